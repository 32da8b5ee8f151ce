/*
 * The single shared StackRepoImpl for the discover feed. It supplies only the feed name and reads
 * its URL from Api.INSTANCE on each call.
 */
package ie.dalmetix.core.model.stacks.discover;

import ie.dalmetix.core.model.api.Api;
import ie.dalmetix.core.model.stacks.StackRepoImpl;

public final class DiscoverRepo extends StackRepoImpl {
    public static final DiscoverRepo INSTANCE = new DiscoverRepo();

    /**
     * Being private, the constructor leaves INSTANCE as the only object.
     */
    private DiscoverRepo() {
        super();
    }

    @Override
    public String getFeedName() {
        return "Discover Feed";
    }

    @Override
    public String getUrl() {
        return Api.INSTANCE.getDiscoverStacksFeedUrl();
    }
}
