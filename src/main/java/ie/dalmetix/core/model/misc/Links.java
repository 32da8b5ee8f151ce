/*
 * Holds four pagination links: first, last, next and prev. Setters store strings as given, and
 * each getter rewrites its value on read, so the stored value and the returned value can differ; a
 * null field stays null.
 */
package ie.dalmetix.core.model.misc;

import java.io.Serializable;

import kotlin.text.StringsKt;

import com.google.gson.annotations.SerializedName;

final public class Links implements Serializable {
    @SerializedName("first")
    private String first;

    @SerializedName("last")
    private String last;

    @SerializedName("next")
    private String next;

    @SerializedName("prev")
    private String prev;

    public final String getFirst() {
        if (first != null) {
            return StringsKt.replace(first, "http://", "https://", false);
        }
        return null;
    }

    public final String getLast() {
        if (last != null) {
            return StringsKt.replace(last, "http://", "https://", false);
        }
        return null;
    }

    public final String getNext() {
        if (next != null) {
            return StringsKt.replace(next, "http://", "https://", false);
        }
        return null;
    }

    public final String getPrev() {
        if (prev != null) {
            return StringsKt.replace(prev, "http://", "https://", false);
        }
        return null;
    }

    public final void setFirst(String first) {
        this.first = first;
    }

    public final void setLast(String last) {
        this.last = last;
    }

    public final void setNext(String next) {
        this.next = next;
    }

    public final void setPrev(String prev) {
        this.prev = prev;
    }
}
