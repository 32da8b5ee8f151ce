package media.session;

import android.os.Bundle;
import android.support.v4.os.ResultReceiver;

public final class ReceiverResult extends ErrorStrings {
        public final ResultReceiver receiver;

        public ReceiverResult(Object key, ResultReceiver receiver) {
            super(key);
            this.receiver = receiver;
        }

        /**
         * Result codes: 0 for a result, -1 for an error, 1 for progress, each with the given
         * bundle.
         */
        @Override
        public final void onResultSent(Object o) {
            Bundle bundle = (Bundle)o;
            this.receiver.send(0, bundle);
        }

        @Override
        public final void onErrorSent(Bundle bundle) {
            this.receiver.send(-1, bundle);
        }

        @Override
        public final void onProgressUpdateSent(Bundle bundle) {
            this.receiver.send(1, bundle);
        }
    }
