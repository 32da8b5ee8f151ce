/*
 * A serializable BaseItem describing one offering through title, external id, image URL and
 * description fields, each with a plain getter and setter. getId passes the public id string
 * through String.valueOf, so a null id becomes the text "null". toString prints every field on one
 * line.
 */
package ie.dalmetix.core.model.offering;

import androidx.annotation.NonNull;

import ie.dalmetix.core.model.BaseItem;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * Offering entry; the @SerializedName annotations carry the payload key names for each field.
 */
@SuppressWarnings({"NullableProblems", "unused"})
public final class OfferingItem
		implements BaseItem, Serializable {

	// Unlike the other fields, id has no @SerializedName and no accessor pair, so it is read and
	// written directly.
	public String id;

	@Override
	@NonNull
	public final String getId() {
		return String.valueOf(id);
	}

	@SerializedName("title")
	private String title;
	@NonNull
	public final String getTitle() {
		return title;
	}
	public final void setTitle(@NonNull final String title) {
		this.title = title;
	}

	@SerializedName("external_id")
	private String externalId;
	@NonNull
	public final String getExternalId() {
		return externalId;
	}
	public final void setExternalId(@NonNull final String externalId) {
		this.externalId = externalId;
	}

	@SerializedName("image_url")
	private String imageUrl;
	@NonNull
	public final String getImageUrl() {
		return imageUrl;
	}
	public final void setImageUrl(@NonNull final String imageUrl) {
		this.imageUrl = imageUrl;
	}

	@SerializedName("description")
	private String description;
	@NonNull
	public final String getDescription() {
		return description;
	}
	public final void setDescription(@NonNull final String description) {
		this.description = description;
	}

	@NonNull
	@Override
	public String toString() {
		// Builds the text field by field, e.g. id 5 and title Intro with nothing else set give
		// OfferingItem(id=5, title=Intro, externalId=null, imageUrl=null, description=null).
		final StringBuilder sb = new StringBuilder();
		sb.append("OfferingItem(");
		sb.append("id=").append(id);
		sb.append(", title=").append(title);
		sb.append(", externalId=").append(externalId);
		sb.append(", imageUrl=").append(imageUrl);
		sb.append(", description=").append(description);
		sb.append(")");
		return sb.toString();
	}

}
