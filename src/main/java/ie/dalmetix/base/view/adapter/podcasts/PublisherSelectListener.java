/*
 * Callback interface that passes a selected publisher item to its caller.
 */
package ie.dalmetix.base.view.adapter.podcasts;

import ie.dalmetix.core.model.publishers.PublisherItem;

public interface PublisherSelectListener {
    void onSelect(PublisherItem publisherItem);
}
