package media.session;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.os.ResultReceiver;

import java.util.List;

public final class SearchResult extends ErrorStrings {
        public final ResultReceiver receiver;

        public SearchResult(Object key, ResultReceiver receiver) {
            super(key);
            this.receiver = receiver;
        }

        @Override
        public final void onResultSent(Object o) {
            List list = (List)o;
            // Results are sent only when flag bit 4 is clear and the list is not null; otherwise
            // code -1 is sent.
            if ((this.flags & 4) == 0 && list != null) {
                Bundle bundle = new Bundle();
                // Elements must be MediaItem, or toArray throws ArrayStoreException.
                bundle.putParcelableArray("search_results", (Parcelable[])((MediaBrowserCompat.MediaItem[])list.toArray(new MediaBrowserCompat.MediaItem[0])));
                this.receiver.send(0, bundle);
            } else {
                this.receiver.send(-1, null);
            }

        }
    }
