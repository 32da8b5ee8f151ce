/*
 * Holds one titled section of an aggregated feed, with separate lists for articles, banners,
 * podcasts, series, shows and videos. Every field starts null and stays null until its setter
 * runs, so callers must treat a missing list as absent rather than empty. Getters return the
 * stored list itself, so any change a caller makes to it shows up in this item.
 */
package ie.dalmetix.core.model.aggregated;

import ie.dalmetix.core.model.articles.ArticleItem;
import ie.dalmetix.core.model.banners.BannerItem;
import ie.dalmetix.core.model.podcasts.PodcastItem;
import ie.dalmetix.core.model.series.SeriesItem;
import ie.dalmetix.core.model.shows.ShowItem;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Java serialization writes every list along with the item, so the list elements must also be
 * serializable for it to succeed.
 */
public final class AggregatedListItem implements Serializable {
    private ArrayList<ArticleItem> articles;
    private ArrayList<BannerItem> banners;
    private ArrayList<PodcastItem> podcasts;
    private ArrayList<SeriesItem> series;
    private ArrayList<ShowItem> shows;
    private String title;
    /**
     * Videos use ArticleItem as their element type.
     */
    private ArrayList<ArticleItem> videos;

    public final ArrayList<ArticleItem> getArticles() {
        return this.articles;
    }

    public final ArrayList<BannerItem> getBanners() {
        return this.banners;
    }

    public final ArrayList<PodcastItem> getPodcasts() {
        return this.podcasts;
    }

    public final ArrayList<SeriesItem> getSeries() {
        return this.series;
    }

    public final ArrayList<ShowItem> getShows() {
        return this.shows;
    }

    public final String getTitle() {
        return this.title;
    }

    public final ArrayList<ArticleItem> getVideos() {
        return this.videos;
    }

    public final void setArticles(ArrayList<ArticleItem> arrayList) {
        this.articles = arrayList;
    }

    public final void setBanners(ArrayList<BannerItem> arrayList) {
        this.banners = arrayList;
    }

    public final void setPodcasts(ArrayList<PodcastItem> arrayList) {
        this.podcasts = arrayList;
    }

    public final void setSeries(ArrayList<SeriesItem> arrayList) {
        this.series = arrayList;
    }

    public final void setShows(ArrayList<ShowItem> arrayList) {
        this.shows = arrayList;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final void setVideos(ArrayList<ArticleItem> arrayList) {
        this.videos = arrayList;
    }

    @Override
    public String toString() {
        // Lists title, articles, banners, videos and podcasts in that order; each list prints
        // through its own toString, and a null list prints as null.
        return "AggregatedListItem(title=" + this.title + ", articles=" + this.articles + ", banners=" + this.banners + ", videos=" + this.videos + ", podcasts=" + this.podcasts + ")";
    }
}
