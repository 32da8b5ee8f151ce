/*
 * Reads and writes ConfigTopicsPlugin as a four-field JSON object. fromJson matches each name to
 * an index in options, decodes the value with the matching adapter, and records in a bitmask which
 * fields appeared. When all four appear it calls the primary constructor directly. Otherwise it
 * looks up the Kotlin defaults constructor by reflection, caches it in constructorRef and passes
 * the mask so absent fields get their declared defaults. toJson writes all four fields in a fixed
 * order.
 */
package com.obleno.core.topics.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import kotlin.jvm.Volatile

class ConfigTopicsPluginJsonAdapter(moshi: Moshi) : JsonAdapter<ConfigTopicsPlugin>() {

    /**
     * Index order must match the when branches in fromJson: 0 enabled, 1 shouldRecordObservation,
     * 2 sessionLifetime, 3 cacheType.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("enabled", "shouldRecordObservation", "sessionLifetime", "cacheType")

    /**
     * Serves both boolean fields.
     */
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.javaPrimitiveType!!,
        emptySet(), "enabled",
    )

    private val longAdapter: JsonAdapter<Long> = moshi.adapter(
        Long::class.javaPrimitiveType!!,
        emptySet(), "sessionLifetime",
    )

    private val cacheTypeAdapter = moshi.adapter<TopicsCacheType>(
        TopicsCacheType::class.java, emptySet(), "cacheType",
    )

    /**
     * Volatile so a constructor cached by one thread is visible to others; threads that race both
     * run the lookup and store the same constructor.
     */
    @Volatile
    private var constructorRef: Constructor<ConfigTopicsPlugin>? = null

    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("ConfigTopicsPlugin").append(')')
    }


    override fun fromJson(reader: JsonReader): ConfigTopicsPlugin {
        // Placeholder values; when a field is absent its bit stays set and the defaults
        // constructor uses the declared default instead.
        var enabled = false
        var shouldRecordObservation = false
        var sessionLifetime = 0L
        var cacheType: TopicsCacheType? = null
        // Each property read clears its bit; -16 means all four were present.
        var bitCache = -1

        reader.beginObject()

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    enabled = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "enabled",
                            "enabled",
                            reader
                        )
                    // Example: -1 has all bits set, so clearing bit 0 gives -2; clearing bits 0 to
                    // 3 gives -16. A repeated key clears the same bit again, and its last value
                    // wins.
                    bitCache = bitCache and 1.inv()
                }

                1 -> {
                    shouldRecordObservation = booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "shouldRecordObservation",
                            "shouldRecordObservation",
                            reader
                        )
                    bitCache = bitCache and 2.inv()
                }

                2 -> {
                    sessionLifetime = longAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "sessionLifetime",
                            "sessionLifetime",
                            reader
                        )
                    bitCache = bitCache and 4.inv()
                }

                3 -> {
                    cacheType = cacheTypeAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "cacheType",
                            "cacheType",
                            reader
                        )
                    bitCache = bitCache and 8.inv()
                }

                -1 -> {
                    // Unknown names are skipped together with their values, so extra keys are
                    // ignored.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }

        reader.endObject()
        // Example: JSON holding only enabled leaves the mask at -2, so the reflective path runs
        // and the rest become true, 7200 and OVERRIDE.
        return if (bitCache == -16) {
            // cacheType is non-null here because its bit is cleared only after a non-null read.
            ConfigTopicsPlugin(


                enabled,
                shouldRecordObservation,
                sessionLifetime,
                cacheType as TopicsCacheType
            )
        } else {
            // The parameters are the four fields, an Int mask of absent fields and a marker type.
            val localConstructor: Constructor<ConfigTopicsPlugin> =
                this.constructorRef ?: (ConfigTopicsPlugin::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType,
                    Boolean::class.javaPrimitiveType,
                    Long::class.javaPrimitiveType,
                    TopicsCacheType::class.java,
                    Int::class.javaPrimitiveType,
                    Util.DEFAULT_CONSTRUCTOR_MARKER
                )
                    ).also {
                        this.constructorRef = it
                    }
            // Set bits in bitCache tell the constructor which arguments to replace with defaults;
            // cacheType is still null here only when its bit is set.
            localConstructor.newInstance(
                enabled,
                shouldRecordObservation,
                sessionLifetime,
                cacheType,
                bitCache,
                null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: ConfigTopicsPlugin?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Every field is written, including those equal to their defaults.
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, value.enabled)
        writer.name("shouldRecordObservation")
        booleanAdapter.toJson(writer, value.shouldRecordObservation)
        writer.name("sessionLifetime")
        longAdapter.toJson(writer, value.sessionLifetime)
        writer.name("cacheType")
        cacheTypeAdapter.toJson(writer, value.cacheType)
        writer.endObject()
    }
}
