package ie.dalmetix.core.model.stacks;

import androidx.lifecycle.j0_2;

/**
 * Contract for a named stack feed with its source URL and observable stacks.
 */
public interface StackRepo {

    void init();

    String getFeedName();

    String getUrl();

    void clearDown();

    j0_2 getStacks();

    void setStacks(j0_2 stacks);

    StackFeed getFeed();

    void stopFeed();
}
