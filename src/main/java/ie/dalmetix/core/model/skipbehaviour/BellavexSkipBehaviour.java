/*
 * Implements SkipBehaviour by passing both skip checks straight to the interface's default
 * methods, so skipping behaves exactly as those defaults do.
 */
package ie.dalmetix.core.model.skipbehaviour;

import java.util.List;

import app.media.MediaService;
import app.media.SkipBehaviour;

public final class BellavexSkipBehaviour implements SkipBehaviour {

    private final void shouldSkip() {
    }

    @Override // app.media.SkipBehaviour
    public boolean shouldSkipForward(MediaService mediaService, List<? extends MediaService> list, boolean flag) {
        // The SkipBehaviour.super call runs the default method instead of recursing back into this
        // override.
        return SkipBehaviour.super.shouldSkipForward(mediaService, list, flag);
    }

    @Override // app.media.SkipBehaviour
    public boolean shouldSkipBackward(MediaService mediaService, List<? extends MediaService> list) {
        return SkipBehaviour.super.shouldSkipBackward(mediaService, list);
    }
}
