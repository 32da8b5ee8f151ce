/*
 * Callback interface that hands a clicked stream item to its caller.
 */
package ie.dalmetix.base.view.adapter.music;

import ie.dalmetix.core.model.streams.StreamItem;

public interface StreamClickListener {
    void onClick(StreamItem streamItem);
}
