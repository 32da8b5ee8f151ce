package ie.dalmetix.core.model.streams;

import androidx.annotation.NonNull;

import com.renvolia.framework.player.MediaService;

import ie.dalmetix.core.model.BaseItem;

/**
 * The live counterpart of OnDemandService: a player service that is also a content item. Being
 * Java, its getId() is both the service's id getter and BaseItem's, which a Kotlin subclass
 * overrides with the stream's own id.
 */
public class LiveStreamService extends MediaService implements BaseItem {

	public LiveStreamService() {
		super(null, null, null, null, null, null, -1L, true);
	}

	@Override
	@NonNull
	public String getId() {
		return String.valueOf(getTheId());
	}
}
