package app.analytics;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;

// Codifica e decodifica Bitmaps (PNG + GZIP).
public abstract class BitmapCodec {

    // Codificar un Bitmap en PNG con compresion GZIP.
    public static byte[] compressToPng(Bitmap bitmap) {
        // A null result is returned when the Bitmap cannot be encoded or compressed; callers must
        // handle it.
        long start = System.nanoTime();
        byte[] pngBytes;
        byte[] result = null;
        BestCompressionGzipStream gzipOutputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            // 1. Paso 1: Codificar Bitmaps a formato PNG
            ByteArrayOutputStream pngStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngStream);
            pngBytes = pngStream.toByteArray();

            // 2. Paso 2: GZIP for extra compression
            pngStream.close();
            // Declaramos un nuevo ByteArrayOutputStream, el cual es para almacenar temporalmente el archivo .gzip.
            outputStream = new ByteArrayOutputStream(pngBytes.length);
            // Esto es para comprimir los datos de PNG.
            gzipOutputStream = new BestCompressionGzipStream(outputStream);
            gzipOutputStream.write(pngBytes);
        } catch (Exception e) {
            int level = Timing.level;
        } finally {
            // cerrar el stream GZIP y el ByteArrayOutputStream; el resultado se toma aqui
            try {
                if (gzipOutputStream != null) {
                    // The GZIP stream is closed before the bytes are read because closing writes
                    // the remaining data and the trailer. Without it the result would be
                    // truncated.
                    gzipOutputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                    // A ByteArrayOutputStream keeps its contents after close, so reading them here
                    // still works.
                    result = outputStream.toByteArray();
                }
            } catch (Exception e) {
                int level = Timing.level;
            }
        }

        int timeElapsed = Constants.NONE;
        long finish = System.nanoTime();
        return result;
    }

    // Descomprimir GZIP a Bitmap.
    public static Bitmap gunzipToBitmap(byte[] data) {
        int startLevel = Timing.level;
        long start = System.nanoTime();
        ByteArrayInputStream byteArrayInputStream = null;
        GZIPInputStream gZIPInputStream = null;
        // Stays null if the input is not valid GZIP or the bytes are not a decodable image.
        Bitmap result = null;
        ByteArrayOutputStream outputStream = null;
        try {
            // Creamos el compressedData como inputstream.
            byteArrayInputStream = new ByteArrayInputStream(data);
            gZIPInputStream = new GZIPInputStream(byteArrayInputStream);
            outputStream = new ByteArrayOutputStream();

            int len = 0;
            byte[] buffer = new byte[1024];
            // read returns -1 at end of stream. The buffer is never empty, so 0 is not returned.
            while ((len = gZIPInputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, len);
            }
        } catch (Exception e) {
            int level = Timing.level;
        } finally {
            // cerrar los streams y decodificar el Bitmap
            try {
                if (byteArrayInputStream != null) {
                    byteArrayInputStream.close();
                }
                if (gZIPInputStream != null) {
                    gZIPInputStream.close();
                }
                // This runs even if reading stopped early, so partially decompressed bytes still
                // reach the decoder.
                if (outputStream != null) {
                    outputStream.close();
                    byte[] pngData = outputStream.toByteArray();
                    // decodeByteArray returns null when the bytes are not a supported image
                    // format.
                    result = BitmapFactory.decodeByteArray(pngData, 0, pngData.length);
                }
            } catch (Exception e) {
                int level = Timing.level;
            }
        }

        int endLevel = Timing.level;
        return result;
    }
}
