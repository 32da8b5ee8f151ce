/*
 * Holds the CVCQL profile definitions and their assignments from the profile definitions reply.
 * Setters let code replace either list. The assignments getter substitutes an empty list when none
 * arrived, while the profile getter returns its field as it is, null included.
 */
package com.norrilor.serendipity.internal.servicelayer.retrofit.response;

import android.text.TextUtils;

import com.norrilor.serendipity.internal.cvcql.parser.CvcqlAssignment;
import com.norrilor.serendipity.internal.cvcql.parser.CvcqlProfileParent;

import app.analytics.ListUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The list of cvcql profiles and assignments
 */

public class ResponseProfiles implements Serializable
{
    @SerializedName("profiles")
    public List<CvcqlProfileParent> cvcqlProfileParentList;

    /**
     * Null when the reply omits profile_assignments; read it through getCvcqlAssignmentsList to
     * get an empty list in that case.
     */
    @SerializedName("profile_assignments")
    public List<CvcqlAssignment> cvcqlAssignmentList;

    private static final long serialVersionUID = 2320356148874110149L;

    public void setCvcqlProfileParentList(List<CvcqlProfileParent> cvcqlProfileParentList)
    {
        this.cvcqlProfileParentList = cvcqlProfileParentList;
    }

    public void setCvcqlAssignmentsList(List<CvcqlAssignment> cvcqlAssignmentList)
    {
        this.cvcqlAssignmentList = cvcqlAssignmentList;
    }

    public List<CvcqlProfileParent> getCvcqlProfileParentList()
    {
        return this.cvcqlProfileParentList;
    }

    public List<CvcqlAssignment> getCvcqlAssignmentsList()
    {
        if (cvcqlAssignmentList != null)
        {
            return cvcqlAssignmentList;
        }
        else
        {
            // The empty list is created on each call and is not stored in the field, so items
            // added to it are lost.
            return new ArrayList<>();
        }
    }

    @Override
    public String toString()
    {
        // The local profileParentList holds the joined assignments and assignmentList holds the
        // joined profile parents; each is printed under the label that matches its contents, with
        // null when ListUtils.isNotEmpty rejects that list.
        String profileParentList = ListUtils.isNotEmpty(cvcqlAssignmentList) ? TextUtils.join(",", cvcqlAssignmentList) : "null";
        String assignmentList = ListUtils.isNotEmpty(cvcqlProfileParentList) ? TextUtils.join(",", cvcqlProfileParentList) : "null";
        return "CvcqlProfiles{" +
                "cvcqlProfileParentList=" + assignmentList +
                ", cvcqlAssignmentsList=" + profileParentList +
                '}';
    }
}
