/*
 * A serializable set of search results split into podcast, series and stream lists, with singular
 * field names. Each list starts null and is replaced only through its setter. Getters return the
 * stored list without copying, so changes made by callers show up here. Unlike SearchItem it has
 * no article or show lists.
 */
package ie.dalmetix.core.model.search;

import androidx.annotation.Nullable;

import ie.dalmetix.core.model.podcasts.PodcastItem;
import ie.dalmetix.core.model.series.SeriesItem;
import ie.dalmetix.core.model.streams.StreamItem;

import java.io.Serializable;
import java.util.ArrayList;

public final class SearchListItem
        implements Serializable {

    private ArrayList<PodcastItem> podcast;

    @Nullable
    public final ArrayList<PodcastItem> getPodcast() {
        return podcast;
    }

    public final void setPodcast(@Nullable final ArrayList<PodcastItem> podcast) {
        this.podcast = podcast;
    }

    private ArrayList<SeriesItem> series;

    @Nullable
    public final ArrayList<SeriesItem> getSeries() {
        return series;
    }

    public final void setSeries(@Nullable final ArrayList<SeriesItem> series) {
        this.series = series;
    }

    private ArrayList<StreamItem> stream;

    @Nullable
    public final ArrayList<StreamItem> getStream() {
        return stream;
    }

    public final void setStream(@Nullable final ArrayList<StreamItem> stream) {
        this.stream = stream;
    }

}
