/*
 * Keeps the filter and sort choices for a series as serializable booleans and mirrors whether any
 * filter is on in a MutableLiveData that observers can watch. The setters and reset change only
 * the booleans. The live value is refreshed only by updateFiltering or by deserialization, so a
 * change to the filters reaches observers only once updateFiltering is called. reset restores the
 * defaults: no filters and newest first.
 */
package ie.dalmetix.core.model.podcasts;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;

@SuppressWarnings("unused")
public final class SeriesFilterSortInfo
        implements Serializable {

    /**
     * Transient because MutableLiveData is not serializable; it starts false, which matches the
     * all-false filter defaults.
     */
    @NonNull
    private transient MutableLiveData isFiltering =
            new MutableLiveData(Boolean.FALSE);

    /**
     * Field initializers do not run on deserialization, so without this the transient field would
     * be null; a new MutableLiveData is built from the restored filters, e.g. a saved
     * filterDownloaded=true gives a live value of true.
     */
    private void readObject(final ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        isFiltering = new MutableLiveData(hasActiveFilter());
    }
    @NonNull
    public final MutableLiveData isFiltering() {
        return isFiltering;
    }
    /**
     * LiveData.setValue must run on the main thread, so this method may only be called there.
     */
    public final void updateFiltering() {
        isFiltering.setValue(hasActiveFilter());
    }
    /**
     * The sort flags play no part; only the three filter flags count.
     */
    public final boolean hasActiveFilter() {
        return filterPlayed || filterDownloaded || filterNotDownloaded;
    }

    private boolean filterPlayed;

    public final boolean getFilterPlayed() {
        return filterPlayed;
    }
    public final void setFilterPlayed(final boolean filterPlayed) {
        this.filterPlayed = filterPlayed;
    }

    private boolean filterDownloaded;

    public final boolean getFilterDownloaded() {
        return filterDownloaded;
    }
    public final void setFilterDownloaded(final boolean filterDownloaded) {
        this.filterDownloaded = filterDownloaded;
    }

    private boolean filterNotDownloaded;

    public final boolean getFilterNotDownloaded() {
        return filterNotDownloaded;
    }
    public final void setFilterNotDownloaded(final boolean filterNotDownloaded) {
        this.filterNotDownloaded = filterNotDownloaded;
    }

    /**
     * Newest first is the default order, the same one reset restores.
     */
    private boolean sortNewOld = true;

    public final boolean getSortNewOld() {
        return sortNewOld;
    }
    public final void setSortNewOld(final boolean sortNewOld) {
        this.sortNewOld = sortNewOld;
    }

    private boolean sortOldNew;

    public final boolean getSortOldNew() {
        return sortOldNew;
    }
    public final void setSortOldNew(final boolean sortOldNew) {
        this.sortOldNew = sortOldNew;
    }

    private boolean sortPopular;

    public final boolean getSortPopular() {
        return sortPopular;
    }
    public final void setSortPopular(final boolean sortPopular) {
        this.sortPopular = sortPopular;
    }

    @Override
    @NonNull
    public String toString() {
        return "FilterSortInfo(" +
                "filterPlayed=" + filterPlayed +
                ", filterDownloaded=" + filterDownloaded +
                ", filterNotDownloaded=" + filterNotDownloaded +
                ", sortNewOld=" + sortNewOld +
                ", sortOldNew=" + sortOldNew +
                ", sortPopular=" + sortPopular +
                ")";
    }

    public final void reset() {
        filterPlayed = false;
        filterDownloaded = false;
        filterNotDownloaded = false;
        sortNewOld = true;
        sortOldNew = false;
        sortPopular = false;
    }

}
