/*
 * Abstract base for AdvertProvider implementations that are also Android Binder objects, so an
 * instance can be returned as the IBinder of a bound Service. Subclasses must supply every
 * provider method, plus a getter and setter for an AdvertConfig2. Nothing is implemented here.
 */
package app.ads;

import android.content.Context;
import android.os.Binder;

import app.media.MediaService;

import audio.AudioAdvertCallback;

public abstract class AdvertProviderBinder extends Binder implements AdvertProvider
{
    public AdvertProviderBinder()
    {
    }

    /**
     * The int argument is ignored, so this behaves exactly like the no-argument constructor.
     */
    public AdvertProviderBinder(int i)
    {
    }

    /**
     * Paired with setConfig; how the AdvertConfig2 is stored is left to the subclass.
     */
    public abstract AdvertConfig2 getConfig();

    public abstract void setConfig(AdvertConfig2 value);

    // provides a layout render
    @Override
    public abstract AdvertView getAdvertViewFor(Context context, AdvertConfig config);

    @Override
    public abstract boolean getAudioAdvertFor(AdvertConfig config, MediaService mediaService, AudioAdvertCallback callback);

    @Override
    public abstract void addAdvertProviderListener(AdvertProviderListener listener);

    @Override
    public abstract void removeAdvertProviderListener(AdvertProviderListener listener);

    @Override
    public abstract void clearDown();
}
