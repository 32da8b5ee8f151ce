package ie.dalmetix.core.model.ondemand;

import androidx.annotation.NonNull;

import com.renvolia.framework.player.MediaService;

import ie.dalmetix.core.model.BaseItem;

import java.io.Serializable;

/**
 * A MediaService that also acts as a BaseItem, keyed by its Integer id.
 */
public class OnDemandService
		extends MediaService
		implements BaseItem, Serializable {
	public Integer id;

	public OnDemandService() {
		// All media fields start out null, with MediaService's own defaults for the duration (-1)
		// and for skipping (allowed).
		super(null,
				null,
				null,
				null,
				null,
				null,
				-1L,
				true);
	}

	@Override
	@NonNull
	public String getId() {
		// Gives "null" while id is unset.
		return String.valueOf(id);
	}
}
