/*
 * Wraps the audiences list from the linked audiences reply and formats it for logs through
 * ComposeHelper.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

import app.util.ComposeHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class ResponseLinkedAudiences implements Serializable
{
    @SerializedName("audiences")
    public List<String> linkedAudiences = new ArrayList<>();
    private static final long serialVersionUID = 6578556902367936049L;

    public List<String> getLinkedAudiences()
    {
        return linkedAudiences;
    }

    @Override
    public String toString()
    {
        StringBuilder builder = new StringBuilder();
        builder.append("ResponseLinkedAudiences{");
        builder.append("linkedAudiences=");
        // ComposeHelper appends the list and the closing brace and returns the finished text.
        return ComposeHelper.appendListChar(builder, linkedAudiences, '}');
    }
}
