/*
 * Implements SkipBehaviour by passing both skip decisions unchanged to the interface's default
 * methods, so it keeps no state and adds no logic.
 */
package app.resources5;

import java.util.List;

import app.media.SkipBehaviour;
import app.media.MediaService;

/**
 * Default skip strategy: skip forward / backward decisions are left to the interface's
 * default behaviour.
 *
 */
public final class DefaultSkipStrategy implements SkipBehaviour {

    public DefaultSkipStrategy() {}

    @Override
    public final boolean shouldSkipBackward(MediaService mediaService, List<? extends MediaService> services) {
        return SkipBehaviour.super.shouldSkipBackward(mediaService, services);
    }

    @Override
    public final boolean shouldSkipForward(MediaService mediaService, List<? extends MediaService> services, boolean flag) {
        return SkipBehaviour.super.shouldSkipForward(mediaService, services, flag);
    }

    /**
     * The int argument is ignored; this builds the same stateless object as the no-argument
     * constructor.
     */
    public DefaultSkipStrategy(int ignored) {}
}
