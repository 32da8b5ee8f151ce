/*
 * The content server's one local port, answering both plain HTTP and HTTPS. The app asks for some of
 * its content over https whatever the configured scheme (the series page's episode feed, the pages a
 * feed links to), so each connection goes, by its first byte (22 opens a TLS handshake), to the plain
 * server or to a TLS server with a self-signed certificate for 127.0.0.1 (stubs/server/data/localhost.p12,
 * password "localhost"; the test JVM trusts it through javax.net.ssl.trustStore in pom.xml).
 */
package devserver;

import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class Front {

    private static final char[] PASSWORD = "localhost".toCharArray();

    private final ServerSocket socket;
    private final HttpServer plain;
    private final HttpHandler handler;
    private final ExecutorService relays = Executors.newCachedThreadPool();
    private HttpsServer tls;

    Front(int port, HttpServer plain, HttpHandler handler) throws IOException {
        this.socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        this.plain = plain;
        this.handler = handler;
        relays.execute(this::accept);
    }

    int port() {
        return socket.getLocalPort();
    }

    private void accept() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                relays.execute(() -> relay(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    private void relay(Socket client) {
        try {
            PushbackInputStream in = new PushbackInputStream(client.getInputStream(), 1);
            int first = in.read();
            if (first < 0) {
                client.close();
                return;
            }
            in.unread(first);
            Socket back = new Socket(InetAddress.getLoopbackAddress(), first == 22 ? tlsPort() : plain.getAddress().getPort());
            relays.execute(() -> pump(in, back, client));
            pump(back.getInputStream(), client, back);
        } catch (IOException | GeneralSecurityException e) {
            close(client);
        }
    }

    private static void pump(InputStream in, Socket to, Socket from) {
        try {
            in.transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // the other side closed
        }
        close(to);
        close(from);
    }

    private static void close(Closeable c) {
        try {
            c.close();
        } catch (IOException ignored) {
            // already closed
        }
    }

    /**
     * The TLS server, made at the first TLS connection with the security provider the JVM has then,
     * the one its clients use (under Robolectric, Conscrypt once a test has set it up).
     */
    private synchronized int tlsPort() throws IOException, GeneralSecurityException {
        if (tls == null) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            InputStream in = Front.class.getClassLoader().getResourceAsStream("server-data/localhost.p12");
            try (InputStream stream = in != null ? in : Files.newInputStream(Path.of("stubs/server/data/localhost.p12"))) {
                keys.load(stream, PASSWORD);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            tls = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            tls.setHttpsConfigurator(new HttpsConfigurator(context));
            tls.createContext("/", handler);
            tls.setExecutor(Executors.newFixedThreadPool(4));
            tls.start();
        }
        return tls.getAddress().getPort();
    }

    synchronized void stop() {
        close(socket);
        if (tls != null) {
            tls.stop(0);
            ((ExecutorService) tls.getExecutor()).shutdownNow();
        }
        relays.shutdownNow();
    }
}
