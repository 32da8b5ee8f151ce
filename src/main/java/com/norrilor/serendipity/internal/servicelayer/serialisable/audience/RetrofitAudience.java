package com.norrilor.serendipity.internal.servicelayer.serialisable.audience;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The audience segment tags linked to this device's client hashes. */
public final class RetrofitAudience {

    @SerializedName("segments")
    private final List<?> segments;

    public RetrofitAudience(List<?> segments) {
        this.segments = segments;
    }
}
