/*
 * The single shared StackRepoImpl for the podcast home feed. It supplies only the feed name and
 * reads its URL from Api.INSTANCE on each call.
 */
package ie.dalmetix.core.model.stacks.podcast;

import ie.dalmetix.core.model.api.Api;
import ie.dalmetix.core.model.stacks.StackRepoImpl;

public final class PodcastHomeStackRepo extends StackRepoImpl {
    public static final PodcastHomeStackRepo INSTANCE = new PodcastHomeStackRepo();

    /**
     * Being private, the constructor keeps INSTANCE as the only object.
     */
    private PodcastHomeStackRepo() {
        super();
    }

    @Override
    public String getFeedName() {
        return "Podcast Home Stack Feed";
    }

    @Override
    public String getUrl() {
        return Api.INSTANCE.getPodcastHomeStacksFeedUrl();
    }
}
