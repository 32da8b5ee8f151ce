/*
 * Groups search results by kind into four nullable lists: articles, podcasts, series and shows.
 * Each list is set and read as a whole through its own setter and getter, and the getter returns
 * the stored list itself. A list that was never set stays null rather than empty, so callers need
 * a null check before iterating.
 */
package ie.dalmetix.core.model.search;

import androidx.annotation.Nullable;

import ie.dalmetix.core.model.articles.ArticleItem;
import ie.dalmetix.core.model.podcasts.PodcastItem;
import ie.dalmetix.core.model.series.SeriesItem;
import ie.dalmetix.core.model.shows.ShowItem;

import java.util.ArrayList;

public final class SearchItem {

    private ArrayList<ArticleItem> articles;
    private ArrayList<PodcastItem> podcasts;
    private ArrayList<SeriesItem> series;
    private ArrayList<ShowItem> shows;

    @Nullable
    public final ArrayList<ArticleItem> getArticles() {
        return articles;
    }

    @Nullable
    public final ArrayList<PodcastItem> getPodcasts() {
        return podcasts;
    }

    @Nullable
    public final ArrayList<SeriesItem> getSeries() {
        return series;
    }

    @Nullable
    public final ArrayList<ShowItem> getShows() {
        return shows;
    }

    public final void setArticles(@Nullable final ArrayList<ArticleItem> articles) {
        this.articles = articles;
    }

    public final void setPodcasts(@Nullable final ArrayList<PodcastItem> podcasts) {
        this.podcasts = podcasts;
    }

    public final void setSeries(@Nullable final ArrayList<SeriesItem> series) {
        this.series = series;
    }

    public final void setShows(@Nullable final ArrayList<ShowItem> shows) {
        this.shows = shows;
    }

}
