/*
 * Holds up to five listener holders, a required intent filter array and an optional tag, and
 * passes incoming wearable events on to those holders. Each static factory builds an instance with
 * exactly one holder set. The forwarding callbacks check their own holder and, if it is set, post
 * a ListenerNotifier to it (or an ArgumentNotifier for channel events); otherwise the event is
 * dropped. clearListeners clears every holder and sets it to null, after which no event reaches a
 * listener, and a data holder with no listener is closed instead.
 */
package app.wearable.nodes;

import android.content.IntentFilter;

import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.common.data.DataHolder;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.wearable.internal.zzas;
import com.google.android.gms.wearable.internal.zzbj;
import com.google.android.gms.wearable.internal.zzgp;
import com.google.android.gms.wearable.internal.zzhf;
import com.google.android.gms.wearable.internal.zzhg;
import com.google.android.gms.wearable.internal.zzk;
import com.google.android.gms.wearable.internal.zzn;

import java.util.List;

import callbacks.ArgumentNotifier;
import notifiers.ListenerNotifier;

public final class ChannelListeners extends WearableListener
{
    /**
     * Holders start null and stay null unless a factory sets one, so each callback that uses a
     * holder null-checks it first.
     */
    public ListenerHolder channelEventListener;
    public ListenerHolder channelListener;
    public ListenerHolder dataHolderListener;
    public ListenerHolder messageListener;
    public ListenerHolder nodeListener;
    public final IntentFilter[] intentFilters;
    public final String tag;

    public ChannelListeners(IntentFilter[] intentFilters, String tag)
    {
        // The filter array is required and a null one throws from checkNotNull. The tag may be
        // null, and every factory except the tagged one leaves it null.
        this.intentFilters = (IntentFilter[])Preconditions.checkNotNull(intentFilters);
        this.tag = tag;
    }

    public static ChannelListeners createWithChannelEventListener(ListenerHolder listener, IntentFilter[] filters)
    {
        // The constructor checks the filters before the listener is checked, so a null filter
        // array fails first. A null listener throws only after the instance has been built, and
        // that instance is then dropped.
        ChannelListeners listeners = new ChannelListeners(filters, null);
        Preconditions.checkNotNull(listener);
        listeners.channelEventListener = listener;
        return listeners;
    }

    public static ChannelListeners createWithChannelListener(ListenerHolder listener, IntentFilter[] filters)
    {
        ChannelListeners listeners = new ChannelListeners(filters, null);
        Preconditions.checkNotNull(listener);
        listeners.channelListener = listener;
        return listeners;
    }

    public static ChannelListeners createWithDataListener(ListenerHolder listener, IntentFilter[] filters)
    {
        ChannelListeners listeners = new ChannelListeners(filters, null);
        Preconditions.checkNotNull(listener);
        listeners.dataHolderListener = listener;
        return listeners;
    }

    public static ChannelListeners createWithMessageListener(ListenerHolder listener, IntentFilter[] filters)
    {
        ChannelListeners listeners = new ChannelListeners(filters, null);
        Preconditions.checkNotNull(listener);
        listeners.messageListener = listener;
        return listeners;
    }

    public static ChannelListeners createWithNodeListener(ListenerHolder listener, IntentFilter[] filters)
    {
        ChannelListeners listeners = new ChannelListeners(filters, null);
        Preconditions.checkNotNull(listener);
        listeners.nodeListener = listener;
        return listeners;
    }

    /**
     * Unlike the other factories, this one checks the tag for null before anything else and stores
     * it so that getTag returns it.
     */
    public static ChannelListeners createWithTagAndNodeListener(ListenerHolder listener, String s, IntentFilter[] filters)
    {
        Preconditions.checkNotNull(s);
        ChannelListeners listeners = new ChannelListeners(filters, s);
        Preconditions.checkNotNull(listener);
        listeners.nodeListener = listener;
        return listeners;
    }

    /**
     * Each holder is cleared and then set to null, so later callbacks find no holder and skip it.
     * A second call does nothing more, because the null checks pass over holders that are already
     * cleared.
     */
    public final void clearListeners()
    {
        if (dataHolderListener != null)
        {
            dataHolderListener.clear();
        }
        dataHolderListener = null;
        if (channelListener != null)
        {
            channelListener.clear();
        }
        channelListener = null;
        if (channelEventListener != null)
        {
            channelEventListener.clear();
        }
        channelEventListener = null;
        if (nodeListener != null)
        {
            nodeListener.clear();
        }
        nodeListener = null;
        if (messageListener != null)
        {
            messageListener.clear();
        }
        messageListener = null;
    }

    /**
     * Returns the stored array itself, so changes made through the result are seen by this
     * instance.
     */
    public final IntentFilter[] getFilters()
    {
        return intentFilters;
    }

    public final String getTag()
    {
        return tag;
    }

    @Override
    public final void zzb(zzbj zzbj) {
        // Node events are posted only when a node listener was set; otherwise the zzbj is dropped.
        if (nodeListener != null) {
            nodeListener.notifyListener(new ListenerNotifier(zzbj, 15));
        }
    }
    @Override
    public final void zzc(zzas zzas) {
        if (messageListener != null) {
            messageListener.notifyListener(new ListenerNotifier(zzas, 12));
        }
    }
    /**
     * List events are ignored here, and so are the zzk, zzn and zzhg callbacks below.
     */
    @Override
    public final void zzd(List list) {
    }
    @Override
    public final void zze(DataHolder dataHolder) {
        // The holder is closed only on the path with no listener; when it is forwarded, this
        // method does not close it.
        if (dataHolderListener != null) {
            dataHolderListener.notifyListener(new ListenerNotifier(dataHolder, 13));
        }
        else {
            // nobody takes ownership, so release the holder here
            dataHolder.close();
        }
    }
    @Override
    public final void zzf(zzk zzk) {
    }
    @Override
    public final void zzg(zzgp zzgp) {
        if (channelListener != null) {
            channelListener.notifyListener(new ListenerNotifier(zzgp, 14));
        }
    }
    @Override
    public final void zzh(zzhf zzhf) {
        // The zzb of the incoming zzhf is closed whether or not any listener is set, and no
        // listener is notified.
        zzhf.zzb.close();
    }
    @Override
    public final void zzi(zzn zzn) {
    }
    @Override
    public final void zzj(zzhg zzhg) {
    }
    @Override
    public final void zzk(zzhg zzhg) {
    }

    @Override
    public final void zzm(zzgp zzgp, ChannelEventData eventData) {
        if (channelEventListener != null) {
            // Channel events carry extra event data, so they use ArgumentNotifier with the zzgp,
            // 28, eventData and false, instead of the two-argument ListenerNotifier.
            channelEventListener.notifyListener(new ArgumentNotifier(zzgp, 28, eventData, false));
        }
    }
}
