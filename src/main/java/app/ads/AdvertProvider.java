/*
 * Contract for supplying adverts: audio adverts go through an AudioAdvertCallback, and advert
 * views are built for a Context. Listeners are added and removed through AdvertProviderListener,
 * and clearDown is part of the contract.
 */
package app.ads;

import android.content.Context;

import app.media.MediaService;

import audio.AudioAdvertCallback;

public interface AdvertProvider
{
    boolean getAudioAdvertFor(AdvertConfig config, MediaService mediaService, AudioAdvertCallback ready);

    // provides a layout render
    AdvertView getAdvertViewFor(Context context, AdvertConfig config);

    void addAdvertProviderListener(AdvertProviderListener listener);

    void removeAdvertProviderListener(AdvertProviderListener listener);

    void clearDown();
}
