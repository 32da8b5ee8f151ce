/*
 * Holds the pagination counters of a paged response: current and last page, page size, the from
 * and to positions and the total. Every counter is a boxed Integer initialised to 0, so any
 * counter that is never assigned reports 0, not null.
 */
package ie.dalmetix.core.model.misc;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

final public class Meta implements Serializable {

    /**
     * The 0 default only holds until a setter runs; setCurrentPage(null) or any other setter given
     * null leaves that counter null, and unboxing it then throws NullPointerException.
     */
    @SerializedName("current_page")
    private Integer currentPage = 0;

    @SerializedName("from")
    private Integer from = 0;

    @SerializedName("last_page")
    private Integer lastPage = 0;

    @SerializedName("per_page")
    private Integer perPage = 0;

    @SerializedName("to")
    private Integer to = 0;

    @SerializedName("total")
    private Integer total = 0;

    public final Integer getCurrentPage() {
        return currentPage;
    }

    public final Integer getFrom() {
        return from;
    }

    public final Integer getLastPage() {
        return lastPage;
    }

    public final Integer getPerPage() {
        return perPage;
    }

    public final Integer getTo() {
        return to;
    }

    public final Integer getTotal() {
        return total;
    }

    public final void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public final void setFrom(Integer from) {
        this.from = from;
    }

    public final void setLastPage(Integer lastPage) {
        this.lastPage = lastPage;
    }

    public final void setPerPage(Integer perPage) {
        this.perPage = perPage;
    }

    public final void setTo(Integer to) {
        this.to = to;
    }

    public final void setTotal(Integer total) {
        this.total = total;
    }
}
