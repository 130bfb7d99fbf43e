/*
 * Pins exact numbers for the geometry helpers: GeoPoint distances and bearings on coordinates in
 * microdegrees, GeoUtils projection onto a segment and a padded bounding rectangle, and RoutePlan
 * parsing of "lat,lng;lat,lng" text into Points in 1E-7 degrees. Worked values make a change in
 * rounding or argument order show up at once.
 */
package com.tortetia.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.graphics.Point;
import android.graphics.Rect;
import java.util.Arrays;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeoTest {
    @Test
    public void measuresDistanceAndBearing() {
        // 1000 microdegrees of latitude are 111 m; at 60° N a degree of longitude is half as long
        assertEquals(111, new GeoPoint(39900000, 116000000).distanceTo(new GeoPoint(39901000, 116000000)));
        // Traced: 1000 microdegrees along a meridian are about 111 m, and cos 60° is 0.5, so about
        // 55.6 m, which rounds to 56.
        assertEquals(56, new GeoPoint(60000000, 10000000).distanceTo(new GeoPoint(60000000, 10001000)));
        // across the date line
        assertEquals(56, new GeoPoint(60000000, 179999500).distanceTo(new GeoPoint(60000000, -179999500)));
        // across the prime meridian
        assertEquals(56, new GeoPoint(60000000, -500).distanceTo(new GeoPoint(60000000, 500)));
        // GeoUtils reads Points as x = longitude, y = latitude
        assertEquals(111, GeoUtils.distanceBetween(new Point(116000000, 39900000), new Point(116000000, 39901000)));

        // Arguments run as latitude, longitude of the start, then of the end, then a flag: the
        // third argument moves north, the fourth east. Due north comes out as 360, not 0.
        assertEquals(360, GeoPoint.bearingTo(0, 0, 1000, 0, false)); // north
        assertEquals(90, GeoPoint.bearingTo(0, 0, 0, 1000, false));
        assertEquals(180, GeoPoint.bearingTo(0, 0, -1000, 0, false));
        assertEquals(270, GeoPoint.bearingTo(0, 0, 0, -1000, false));
        // 1000 east times 0.8 is 800, equal to the 800 north, so the angle is 45 degrees.
        assertEquals(45, GeoPoint.bearingTo(0, 0, 800, 1000, false)); // longitude scaled by 0.8
    }

    @Test
    public void projectsAndBoundsPoints() {
        Point a = new Point(0, 0);
        Point b = new Point(10, 0);
        // Projection drops the perpendicular part: (4,3) onto the segment along the x-axis gives
        // (4,0).
        assertEquals(new Point(4, 0), GeoUtils.projectOntoSegment(a, b, new Point(4, 3)));
        assertEquals(a, GeoUtils.projectOntoSegment(a, b, new Point(-5, 2)));
        // Points beyond either end clamp to that endpoint rather than landing on the line's
        // extension.
        assertEquals(b, GeoUtils.projectOntoSegment(a, b, new Point(15, -2)));
        // A zero-length segment returns the start point itself, the same instance.
        assertSame(a, GeoUtils.projectOntoSegment(a, a, new Point(3, 3)));

        // 10000 microdegrees of margin on every side
        assertEquals(new Rect(-12000, -5000, 13000, 17000), GeoUtils.boundingRect(Arrays.asList(
                new Point(1000, 5000), new Point(-2000, 7000), new Point(3000, 6000))));
        // Above, x runs from -2000 to 3000 and y from 5000 to 7000, padded to left -12000, top
        // -5000, right 13000, bottom 17000; with no points, or a null list, the result is an
        // all-zero Rect.
        assertEquals(new Rect(), GeoUtils.boundingRect(Collections.<Point>emptyList()));
        assertEquals(new Rect(), GeoUtils.boundingRect(null));
    }

    @Test
    public void parsesRouteText() {
        RoutePlan plan = new RoutePlan();
        // 1E-7 degrees, rounded: 39.9000029 * 1E7 is 399000028.99999994 as a double
        plan.parsePoints("39.9000029,116.3975;40,116.5");
        // Each decimal degree is multiplied by 1E7 and rounded, so 39.9000029 becomes 399000029
        // rather than the truncated 399000028.
        assertEquals(Arrays.asList(new Point(399000029, 1163975000), new Point(400000000, 1165000000)),
                plan.getPoints());
        // A pair with no comma has no longitude field, and parsing throws instead of skipping it.
        assertThrows(ArrayIndexOutOfBoundsException.class, () -> plan.parsePoints("39.9"));
    }
}
