/*
 * A mutable bean that the session store can fill in two ways: through the full constructor, or
 * through the empty one followed by setters. It holds only data and has no logic beyond its
 * accessors and toString.
 */
package com.norrilor.serendipity.internal.application.model;

/**
 * One start or stop of an app activity, as stored in the session table: a random id, the
 * activity's name and hash (which pair a start with its stop), when it happened with the
 * time-zone offset then, and whether it was the start.
 */
public final class ContainerSession {

    private String sessionId;
    private String activityName;
    /**
     * Stored alongside the activity name, but not part of the pairing by name and hash.
     */
    private String fragmentName;
    private int activityHash;
    /**
     * The moment of the start or stop, kept with the offset below so that the local time can be
     * rebuilt later.
     */
    private long timestamp;
    private long offset;
    private boolean started;

    /**
     * Leaves the strings null, the numbers 0 and started false until the setters run.
     */
    public ContainerSession() {
    }

    public ContainerSession(String sessionId, String activityName, String fragmentName, int activityHash,
                            long timestamp, long offset, boolean started) {
        this.sessionId = sessionId;
        this.activityName = activityName;
        this.fragmentName = fragmentName;
        this.activityHash = activityHash;
        this.timestamp = timestamp;
        this.offset = offset;
        this.started = started;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getFragmentName() {
        return fragmentName;
    }

    public void setFragmentName(String fragmentName) {
        this.fragmentName = fragmentName;
    }

    public int getActivityHash() {
        return activityHash;
    }

    public void setActivityHash(int activityHash) {
        this.activityHash = activityHash;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getOffset() {
        return offset;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public boolean isStarted() {
        return started;
    }

    /**
     * True marks the start of the activity and false its stop, so a stop row is matched to its
     * start by activityName and activityHash.
     */
    public void setStarted(boolean started) {
        this.started = started;
    }

    @Override
    public String toString() {
        // fragmentName is left out of this text.
        return "ContainerSession{sessionId=" + sessionId + ", activityName=" + activityName
                + ", activityHash=" + activityHash + ", timestamp=" + timestamp + ", offset=" + offset
                + ", started=" + started + '}';
    }
}
