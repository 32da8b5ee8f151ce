/*
 * Wraps the list of banners under a data field; the list is null until setData runs.
 */
package ie.dalmetix.core.model.banners;

import java.util.ArrayList;

public final class BannerResponse {

    private ArrayList<BannerItem> data;

    public final ArrayList<BannerItem> getData() {
        return this.data;
    }

    public final void setData(ArrayList<BannerItem> arrayList) {
        this.data = arrayList;
    }
}
