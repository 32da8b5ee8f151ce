/*
 * The list form of the podcast response: data holds many PodcastItem entries next to the Links and
 * Meta objects sent with them. All three fields start null and are replaced whole by their
 * setters. getData returns the stored list itself, so edits to it show through here.
 */
package ie.dalmetix.core.model.podcasts;

import androidx.annotation.Nullable;

import ie.dalmetix.core.model.misc.Links;
import ie.dalmetix.core.model.misc.Meta;

import java.util.ArrayList;

@SuppressWarnings("unused")
public final class PodcastsResponse {

    private ArrayList<PodcastItem> data;
    private Links links;
    private Meta meta;

    @Nullable
    public final ArrayList<PodcastItem> getData() {
        return data;
    }

    @Nullable
    public final Links getLinks() {
        return links;
    }

    @Nullable
    public final Meta getMeta() {
        return meta;
    }

    public final void setData(@Nullable final ArrayList<PodcastItem> data) {
        this.data = data;
    }

    public final void setLinks(@Nullable final Links links) {
        this.links = links;
    }

    public final void setMeta(@Nullable final Meta meta) {
        this.meta = meta;
    }

}
