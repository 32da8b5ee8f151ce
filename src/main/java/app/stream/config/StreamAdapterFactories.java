/*
 * Builds five Gson RuntimeTypeAdapterFactory instances once, in the static initializer. Each binds
 * a base type to a "type" discriminator field so polymorphic JSON can be written with a label and
 * read back as the matching concrete class. The getters return those same instances on every call,
 * so all callers share one set of registrations.
 */
package app.stream.config;

import com.google.gson.typeadapters.RuntimeTypeAdapterFactory;
import com.renvolia.framework.player.LastKnownService;

import java.io.Serializable;
import java.util.ArrayList;

import com.renvolia.framework.player.MediaService.OfflineSource.FileStream;
import app.media.MediaItem;
import app.media.MediaPlayer2;
import app.media.MediaService;
import app.playlist.SinglePlaylist;

public abstract class StreamAdapterFactories {
    public static final RuntimeTypeAdapterFactory<MediaItem> bearerIPAdapterFactory;
    public static final RuntimeTypeAdapterFactory<FileStream> bearerFileAdapterFactory;
    public static final RuntimeTypeAdapterFactory<MediaPlayer2> sourceAdapterFactory;
    public static final RuntimeTypeAdapterFactory<MediaService> serviceAdapterFactory;
    public static final RuntimeTypeAdapterFactory<Serializable> serializableAdapterFactory;

    // Polymorphic Gson adapters keyed by the "type" field
    static {
        // The label strings are the values stored in JSON; renaming one stops older JSON carrying
        // the old label from resolving to a subtype when read.
        RuntimeTypeAdapterFactory<MediaItem> ipFactory = RuntimeTypeAdapterFactory.of(MediaItem.class, "type");
        ipFactory.registerSubtype(com.renvolia.framework.player.MediaService.Source.MediaStream.class, "SimpleIPStream");
        ipFactory.registerSubtype(com.renvolia.framework.player.MediaService.OfflineSource.OnDemandStream.class, "SimpleIPODStream");
        ipFactory.registerSubtype(SinglePlaylist.DefaultPlaylistItem.class, "DefaultPlaylistItem");
        bearerIPAdapterFactory = ipFactory;

        // The base class FileStream is registered as its own only subtype, so it is written with
        // type "SimpleIPFileStream".
        RuntimeTypeAdapterFactory<FileStream> fileFactory = RuntimeTypeAdapterFactory.of(FileStream.class, "type");
        fileFactory.registerSubtype(FileStream.class, "SimpleIPFileStream");
        bearerFileAdapterFactory = fileFactory;

        // An object whose exact runtime class is not registered here cannot be written through
        // this factory, even if it extends a registered class.
        RuntimeTypeAdapterFactory<MediaPlayer2> sourceFactory = RuntimeTypeAdapterFactory.of(MediaPlayer2.class, "type");
        sourceFactory.registerSubtype(com.renvolia.framework.player.MediaService.Source.class, "SimpleIPSource");
        sourceFactory.registerSubtype(com.renvolia.framework.player.MediaService.OfflineSource.class, "SimpleIPODSource");
        sourceAdapterFactory = sourceFactory;

        RuntimeTypeAdapterFactory<MediaService> serviceFactory = RuntimeTypeAdapterFactory.of(MediaService.class, "type");
        serviceFactory.registerSubtype(com.renvolia.framework.player.MediaService.class, "SimpleIPService");
        // Within one factory each label and each class may be registered only once, or
        // registerSubtype throws.
        serviceFactory.registerSubtype(LastKnownService.class, "WidgetService");
        serviceAdapterFactory = serviceFactory;

        RuntimeTypeAdapterFactory<Serializable> serializableFactory = RuntimeTypeAdapterFactory.of(Serializable.class, "type");
        // Only ArrayList is registered, so no other Serializable type can be written or read
        // through this factory.
        serializableFactory.registerSubtype(ArrayList.class, "ArrayList");
        serializableAdapterFactory = serializableFactory;
    }

    /**
     * Returns the shared instance from the static block; registering more subtypes on it changes
     * it for every caller.
     */
    public static final RuntimeTypeAdapterFactory<FileStream> getBearerFileAdapterFactory() {
        return bearerFileAdapterFactory;
    }

    public static final RuntimeTypeAdapterFactory<MediaItem> getBearerIPAdapterFactory() {
        return bearerIPAdapterFactory;
    }

    public static final RuntimeTypeAdapterFactory<Serializable> getSerializableAdapterFactory() {
        return serializableAdapterFactory;
    }

    public static final RuntimeTypeAdapterFactory<MediaService> getServiceAdapterFactory() {
        return serviceAdapterFactory;
    }

    public static final RuntimeTypeAdapterFactory<MediaPlayer2> getSourceAdapterFactory() {
        return sourceAdapterFactory;
    }
}
