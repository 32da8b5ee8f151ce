/*
 * Holds an author's name and twitter handle with plain accessors, and is Serializable so it can be
 * stored inside a serialized EventItem.
 */
package ie.dalmetix.core.model.misc;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

final public class Author implements Serializable {
    private String name;

    @SerializedName("twitter_handle")
    private String twitterHandle;

    public final String getName() {
        return name;
    }

    public final String getTwitterHandle() {
        return twitterHandle;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setTwitterHandle(String twitterHandle) {
        this.twitterHandle = twitterHandle;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, for example Author(name=X, twitterHandle=null).
        return "Author(name=" + name + ", twitterHandle=" + twitterHandle + ")";
    }
}
