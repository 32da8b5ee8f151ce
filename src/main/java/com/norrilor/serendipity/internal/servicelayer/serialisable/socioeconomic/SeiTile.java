package com.norrilor.serendipity.internal.servicelayer.serialisable.socioeconomic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One map tile of the socio-economic codes answer: its id and the postcodes in it.
 */
public class SeiTile implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("tile_id")
    private String id;
    @SerializedName("postcodes")
    private List<SeiPostcode> postcodes;

    public String getId() {
        return id;
    }

    public List<SeiPostcode> getPostcodes() {
        return postcodes;
    }

    @Override
    public String toString() {
        return "SeiTile{" + "id=" + id + ", postcodes=" + postcodes + '}';
    }
}
