/*
 * Contract for a stack feed source that names its feed and URL and publishes stacks through a raw
 * MutableLiveData.
 */
package ie.dalmetix.core.model.stacks;

import androidx.lifecycle.MutableLiveData;

public interface StackRepo {

    void init();

    String getFeedName();

    String getUrl();

    void clearDown();

    MutableLiveData getStacks();

    void setStacks(MutableLiveData stacks);

    StackFeed getFeed();

    void stopFeed();
}
