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
		// All media fields start out null; the false flag and 255 are fixed values passed to the
		// MediaService constructor.
		super(null,
				null,
				null,
				null,
				null,
				null,
				null,
				false, 255,
				null);
	}

	@Override
	@NonNull
	public String getId() {
		// Gives "null" while id is unset.
		return String.valueOf(id);
	}
}
