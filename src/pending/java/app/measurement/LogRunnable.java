package app.measurement;

import android.util.Log;

import com.google.android.gms.common.internal.y_2;

import java.io.IOException;
import java.util.Map;

public final class LogRunnable implements Runnable {

    // 0: write an error/warn line to the persisted config; otherwise deliver a request result
    public final int mode;
    public final Object target;
    public final int index;
    public final Object error;
    public final Object bytes;
    public final Object extras;
    public final String message;

    public LogRunnable(String message, RequestCallback request, int index, IOException error, byte[] bytes, Map extras) {
        this.mode = 1;
        y_2.checkNotNull(request);
        this.target = request;
        this.index = index;
        this.error = error;
        this.bytes = bytes;
        this.message = message;
        this.extras = extras;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                LoggerBase loggerBase = (LoggerBase) this.extras;
                AppComponentHost host = (AppComponentHost) loggerBase.component;
                ConfigState configState = host.configState;
                AppComponentHost.checkConfigState(configState);
                if (configState.initialized) {
                    if (loggerBase.variant == '\u0000') {
                        if (host.config.isUpperCaseVariant()) {
                            loggerBase.variant = 'C';
                        } else {
                            loggerBase.variant = 'c';
                        }
                    }
                    if (loggerBase.duration < 0) {
                        loggerBase.duration = 92000;
                    }
                    char charAt = "01VDIWEA?".charAt(this.index);
                    char variant = loggerBase.variant;
                    long duration = loggerBase.duration;
                    String msg = this.message;
                    String formatMessage = LoggerBase.formatMessage(true, msg, this.target, this.error, this.bytes);
                    StringBuilder sb = new StringBuilder();
                    sb.append("2");
                    sb.append(charAt);
                    sb.append(variant);
                    sb.append(duration);
                    String line = androidx.compose.ui.platform.h_2.q(sb, ":", formatMessage);
                    if (line.length() > 1024) {
                        line = line.substring(0, 1024);
                    }
                    LogSink sink = configState.sink;
                    if (sink != null) {
                        sink.record(line, 1);
                        return;
                    }
                    return;
                }
                Log.println(6, loggerBase.getTag(), "Persisted config not initialized. Not logging error/warn");
                return;
            default:
                RequestCallback request = (RequestCallback) this.target;
                Throwable err = (Throwable) this.error;
                byte[] pageData = (byte[]) this.bytes;
                Map headers = (Map) this.extras;
                int mode = request.mode;
                int statusCode = this.index;
                switch (mode) {
                    case 0:
                        request.logger.logDetailed(this.message, statusCode, err, pageData, headers);
                        break;
                    default:
                        request.logger.logBasic(true, statusCode, err, pageData);
                        break;
                }
                return;
        }
    }

    public LogRunnable(LoggerBase loggerBase, int index, String message, Object target, Object error, Object bytes) {
        this.mode = 0;
        this.index = index;
        this.message = message;
        this.target = target;
        this.error = error;
        this.bytes = bytes;
        this.extras = loggerBase;
    }
}
