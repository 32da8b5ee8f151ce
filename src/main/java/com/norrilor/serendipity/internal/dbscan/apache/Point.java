package com.norrilor.serendipity.internal.dbscan.apache;

import projection.EarthProjection;

/**
 * One location fix of a cluster: its coordinates, its axes in the projected plane the cluster
 * radius is measured in, and whether it is a core point of the cluster (enough neighbours within
 * the radius) or lies on its border.
 */
public class Point {

    public enum PointStatus {
        CORE_POINT,
        BORDER_POINT
    }

    private final double latitude;
    private final double longitude;
    private final double[] pointsAxis;
    private final PointStatus status;

    public Point(double latitude, double longitude, PointStatus status) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.pointsAxis = EarthProjection.project(latitude, longitude);
        this.status = status;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double[] getPointsAxis() {
        return pointsAxis;
    }

    public PointStatus getStatus() {
        return status;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Point)) return false;
        Point other = (Point) o;
        return Double.compare(latitude, other.latitude) == 0
                && Double.compare(longitude, other.longitude) == 0
                && status == other.status;
    }

    @Override
    public int hashCode() {
        return 31 * (31 * Double.hashCode(latitude) + Double.hashCode(longitude)) + (status == null ? 0 : status.hashCode());
    }

    @Override
    public String toString() {
        return "Point{" + latitude + ", " + longitude + ", " + status + '}';
    }
}
