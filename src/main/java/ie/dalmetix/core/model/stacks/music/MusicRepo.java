/*
 * The single shared StackRepoImpl for the music feed. It supplies the feed name and reads its URL
 * from Api.INSTANCE each time getUrl is called.
 */
package ie.dalmetix.core.model.stacks.music;

import ie.dalmetix.core.model.api.Api;
import ie.dalmetix.core.model.stacks.StackRepoImpl;

public final class MusicRepo extends StackRepoImpl {
    public static final MusicRepo INSTANCE = new MusicRepo();

    private MusicRepo() {
        super();
    }

    @Override
    public String getFeedName() {
        return "Music Feed";
    }

    @Override
    public String getUrl() {
        return Api.INSTANCE.getMusicStacksFeedUrl();
    }
}
