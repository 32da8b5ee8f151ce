/*
 * Holds a single PodcastItem under data together with the Links and Meta objects of the same
 * response. Every field is nullable and changes only through its setter, and each getter returns
 * the stored reference as it is.
 */
package ie.dalmetix.core.model.podcasts;

import androidx.annotation.Nullable;

import ie.dalmetix.core.model.misc.Links;
import ie.dalmetix.core.model.misc.Meta;

public final class PodcastResponse {

    private PodcastItem data;
    private Links links;
    private Meta meta;

    @Nullable
    public final PodcastItem getData() {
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

    public final void setData(@Nullable final PodcastItem data) {
        this.data = data;
    }

    public final void setLinks(@Nullable final Links links) {
        this.links = links;
    }

    public final void setMeta(@Nullable final Meta meta) {
        this.meta = meta;
    }

}
