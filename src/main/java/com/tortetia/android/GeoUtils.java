package com.tortetia.android;

import android.graphics.Point;
import android.graphics.Rect;

import java.util.List;

/**
 * Static helpers that use LocationFilter's Point convention: x is longitude and y is latitude, in
 * microdegrees.
 */
public class GeoUtils {

    public static int distanceBetween(Point pt1, Point pt2) {
        // Distance in metres, using GeoPoint's flat-earth approximation.
        return new GeoPoint(pt1.y, pt1.x).distanceTo(new GeoPoint(pt2.y, pt2.x));
    }

    /**
     * Projects pt onto the segment pt1-pt2, clamped to the segment's endpoints.
     * Returns pt1 itself if the segment has zero length.
     */
    public static Point projectOntoSegment(Point pt1, Point pt2, Point pt) {
        double x0 = pt1.x;
        double y0 = pt1.y;
        double x1 = pt2.x;
        double y1 = pt2.y;
        double x = pt.x;
        double y = pt.y;

        double dx = x1 - x0;
        double dy = y1 - y0;

        if ((dx == 0) && (dy == 0))
            return pt1;

        // This is the same clamped projection as in LocationFilter; a point beyond pt2 yields pt2.
        double t = ((x - x0) * dx + (y - y0) * dy) / (dx * dx + dy * dy);

        if (t > 1) t = 1;
        if (t < 0) t = 0;

        int ax = (int) Math.round(x0 + t*dx);
        int ay = (int) Math.round(y0 + t*dy);

        return new Point(ax, ay);
    }

    /**
     * Given a set of points (in no particular order), return the bounding rect that
     * takes in all of those points as well as a buffer zone around them for situations
     * where the coordinates are right by the edge.
     *
     * @param points The list of the coordinates of the route
     * @return A new Rect object that represents the area of the route in map coordinates
     */
    public static Rect boundingRect(List<Point> points) {
        int minx, maxx, miny, maxy;
        Rect result = new Rect();

        // Null or empty input gives an empty Rect at 0,0.
        if (points == null || points.isEmpty())
            return result;

        // Seeding with the first point keeps the extremes within the data without sentinel values.
        minx = maxx = points.get(0).x;
        miny = maxy = points.get(0).y;

        for (Point p : points) {
            minx = Math.min(minx, p.x);
            miny = Math.min(miny, p.y);
            maxx = Math.max(maxx, p.x);
            maxy = Math.max(maxy, p.y);
        }

        // buffer around the edges of the route:
        miny -= 10000;
        maxx += 10000;
        maxy += 10000;
        minx -= 10000;

        // The 10000-microdegree margin is 0.01°, about 1.1 km of latitude. Because y is latitude,
        // top is the southern edge.
        result.set(minx, miny, maxx, maxy);

        return result;
    }

}
