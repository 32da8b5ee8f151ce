/*
 * Sizes grid cells for the publisher feed: every position is one column wide except the index
 * equal to the publisher list size.
 */
package ie.dalmetix.base.view.adapter.feed;

import androidx.recyclerview.widget.GridLayoutManager;

import ie.dalmetix.core.model.publishers.PublisherRepo;

import java.util.List;

public final class FeedPublisherSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    @Override
    public final int getSpanSize(int i) {
        // The list is read again on each call, so the wide position moves as the list grows or
        // shrinks. A null value gives 1 everywhere.
        List list = (List)PublisherRepo.INSTANCE.getPublisherItems().getValue();
        // The item placed right after the list spans two columns
        if(list == null || i != list.size()) {
            return 1;
        }
        return 2;
    }
}
