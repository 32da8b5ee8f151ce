package media.session;

import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.os.ResultReceiver;

public final class MediaItemResult extends ErrorStrings {
        public final ResultReceiver receiver;

        public MediaItemResult(Object key, ResultReceiver receiver) {
            super(key);
            this.receiver = receiver;
        }

        @Override
        public final void onResultSent(Object o) {
            MediaBrowserCompat.MediaItem item = (MediaBrowserCompat.MediaItem)o;
            Bundle bundle;
            // Flag bit 2 makes the reply an error: code -1 with no bundle, and the item is
            // ignored.
            if ((this.flags & 2) != 0) {
                this.receiver.send(-1, null);
            } else {
                bundle = new Bundle();
                // On success the item goes under the key "media_item", sent with result code 0.
                bundle.putParcelable("media_item", item);
                this.receiver.send(0, bundle);
            }

        }
    }
