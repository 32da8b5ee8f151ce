package com.norrilor.serendipity.internal.cvcql.parser;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The "serendipity" object of a push message: it wraps one profile action.
 */
public class CvcqlActionParent implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("profile_action")
    private CvcqlProfileAction profileAction;

    public CvcqlProfileAction getProfileAction() {
        return profileAction;
    }

    @Override
    public String toString() {
        return "CvcqlActionParent{profileAction=" + profileAction + '}';
    }
}
