/*
 * Carries the POI tiles for one set, which Gson reads from set_id and tile_ids, and builds a log
 * string for them through ComposeHelper.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

import app.util.ComposeHelper;

import com.norrilor.serendipity.internal.servicelayer.serialisable.poi.PoiTile;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ResponseClientPoi implements Serializable
{
    @SerializedName("set_id")
    public String setId;

    /**
     * The JSON key is tile_ids, but each element is parsed as a full PoiTile object, not as an id
     * string.
     */
    @SerializedName("tile_ids")
    public List<PoiTile> poiTiles;

    private static final long serialVersionUID = -5236370103931498835L;


    public List<PoiTile> getPoiTiles()
    {
        return poiTiles;
    }

    public String getSetId()
    {
        return setId;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("ResponseClientPoi{");
        builder.append("setId=");
        builder.append(setId);
        builder.append("poiTiles=");
        // appendListChar receives the text built so far, the tile list and the closing brace, and
        // its return value is the whole string.
        return ComposeHelper.appendListChar(builder, poiTiles, '}');
    }
}
