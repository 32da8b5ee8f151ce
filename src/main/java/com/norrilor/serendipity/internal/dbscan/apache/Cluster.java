package com.norrilor.serendipity.internal.dbscan.apache;

import com.norrilor.serendipity.internal.modules.location.model.LatLng;

import app.analytics.TileUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A place the device stays at: a labelled set of clustered fixes, with how often it was visited
 * and the tags (point-of-interest set ids) attached to it.
 */
public class Cluster {

    public enum ClusterType {
        VANILLA
    }

    private final String label;
    private final Set<Point> points;
    private final ClusterType type;
    private final int visitCount;
    private final List<String> tags;

    public Cluster(String label, Set<Point> points, ClusterType type, int visitCount, List<String> tags) {
        this.label = label;
        this.points = points != null ? points : new LinkedHashSet<Point>();
        this.type = type;
        this.visitCount = visitCount;
        this.tags = tags != null ? tags : new ArrayList<String>();
    }

    public String getLabel() {
        return label;
    }

    public Set<Point> getPoints() {
        return points;
    }

    public int getPointsCount() {
        return points.size();
    }

    public ClusterType getType() {
        return type;
    }

    public int getVisitCount() {
        return visitCount;
    }

    public List<String> getTags() {
        return tags;
    }

    /** The mean position of the cluster's points, or null when it has none. */
    public LatLng getCentroid() {
        if (points.isEmpty()) {
            return null;
        }
        double latitude = 0;
        double longitude = 0;
        for (Point point : points) {
            latitude += point.getLatitude();
            longitude += point.getLongitude();
        }
        return new LatLng(latitude / points.size(), longitude / points.size());
    }

    /** The quad-tree key of the map tile holding the centroid at the given zoom, or null. */
    public String getQuadTree(int zoom) {
        LatLng centroid = getCentroid();
        return centroid == null ? null : TileUtils.toTileCoordinate(centroid, zoom).getQuadKey();
    }

    @Override
    public String toString() {
        return "Cluster{label=" + label + ", type=" + type + ", points=" + points.size()
                + ", visits=" + visitCount + ", tags=" + tags + '}';
    }
}
