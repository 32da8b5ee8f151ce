/*
 * An IInterface whose methods pick a WebImage from media metadata, either by an int or by
 * ImageHints, plus one that returns a SessionChannel and may throw RemoteException.
 */
package cast.support;

import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.cast.MediaMetadata;
import com.google.android.gms.cast.framework.media.ImageHints;
import com.google.android.gms.common.images.WebImage;

import remote.SessionChannel;

// 图片服务
public interface ImageService extends IInterface {
    WebImage zze(MediaMetadata mediaMetadata, int i);
    WebImage zzf(MediaMetadata mediaMetadata, ImageHints imageHints);
    SessionChannel zzg() throws RemoteException;
}
