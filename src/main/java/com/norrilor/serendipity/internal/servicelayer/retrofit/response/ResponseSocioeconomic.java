/*
 * Holds the socioeconomic codes per tile for one classification and version, as parsed by Gson,
 * and builds a one-line text form of them.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

import app.util.ComposeHelper;

import com.norrilor.serendipity.internal.servicelayer.serialisable.socioeconomic.SeiTile;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The response for the socioeconomic codes by tile ids
 */

public class ResponseSocioeconomic implements Serializable
{
    /**
     * Stays 0 when the reply has no version key.
     */
    @SerializedName("version")
    public int version;

    @SerializedName("classification")
    public String classification;

    /**
     * Read from tile_ids, but each element is a full SeiTile object.
     */
    @SerializedName("tile_ids")
    public List<SeiTile> seiTiles;

    private static final long serialVersionUID = 7101552404061115582L;


    public String getClassification()
    {
        return classification;
    }

    public List<SeiTile> getSeiTiles()
    {
        return seiTiles;
    }

    public int getVersion()
    {
        return version;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("ResponseClientPoi{");
        builder.append("classification=");
        builder.append(classification);
        builder.append("seiTiles=");
        // Appending the list calls its toString, so a null list is written as the text null.
        builder.append(seiTiles);
        builder.append("version=");
        // appendIntChar adds the version and the closing brace, and its result is the returned
        // string.
        return ComposeHelper.appendIntChar(builder, version, '}');
    }
}
