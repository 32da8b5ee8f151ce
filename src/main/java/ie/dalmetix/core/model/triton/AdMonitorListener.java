/*
 * Callback contract for an ad finishing and for a podcast service starting or finishing.
 */
package ie.dalmetix.core.model.triton;

import ie.dalmetix.core.model.podcasts.PodcastItem;

public interface AdMonitorListener {
    void adFinished(TritonAudio tritonAudio);

    void serviceFinished(PodcastItem podcastItem);

    void serviceStarted(PodcastItem podcastItem);
}
