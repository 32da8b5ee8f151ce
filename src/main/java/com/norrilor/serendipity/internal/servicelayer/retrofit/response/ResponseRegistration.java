/*
 * Holds the framework id and password that Gson reads from the registration reply, exposed
 * read-only through getters and joined into one line by toString.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

/**
 * The response when we register with the ServiceLayer
 */

public class ResponseRegistration implements Serializable
{

    @SerializedName("framework_id")
    private String frameworkID;

    @SerializedName("password")
    private String frameworkPassword;

    private static final long serialVersionUID = 5805209148743322448L;

    public String getFrameworkID()
    {
        return frameworkID;
    }


    public String getFrameworkPassword()
    {
        return frameworkPassword;
    }

    @Override
    public String toString()
    {
        return "Framework ID: " + frameworkID + ", password: " + frameworkPassword;
    }
}
