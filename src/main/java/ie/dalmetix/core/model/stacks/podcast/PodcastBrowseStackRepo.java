/*
 * The single shared StackRepoImpl for the podcast browse feed. It supplies only the feed name and
 * reads its URL from Api.INSTANCE on each call.
 */
package ie.dalmetix.core.model.stacks.podcast;

import ie.dalmetix.core.model.api.Api;
import ie.dalmetix.core.model.stacks.StackRepoImpl;

public final class PodcastBrowseStackRepo extends StackRepoImpl {
    public static final PodcastBrowseStackRepo INSTANCE = new PodcastBrowseStackRepo();

    /**
     * Being private, the constructor leaves INSTANCE as the only instance.
     */
    private PodcastBrowseStackRepo() {
        super();
    }

    @Override
    public String getFeedName() {
        return "Podcast Browse Stack Feed";
    }

    @Override
    public String getUrl() {
        return Api.INSTANCE.getPodcastBrowseStacksFeedUrl();
    }
}
