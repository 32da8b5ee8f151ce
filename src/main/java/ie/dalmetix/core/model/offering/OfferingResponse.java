/*
 * Carries a nullable data list of OfferingItem entries; getData returns the stored list itself, or
 * null until it is set.
 */
package ie.dalmetix.core.model.offering;

import androidx.annotation.Nullable;

import java.util.ArrayList;

@SuppressWarnings("unused")
public final class OfferingResponse {

	private ArrayList<OfferingItem> data;

	@Nullable
	public final ArrayList<OfferingItem> getData() {
		return data;
	}
	public final void setData(@Nullable final ArrayList<OfferingItem> data) {
		this.data = data;
	}

}
