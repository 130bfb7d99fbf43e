package com.tortetia.android;

import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A class meant to process raw GPS data and try to represent it geographically as a route. It's
 * simple to use by first providing it with a route to snap points to, then simply feeding it with the
 * raw GPS data via Location objects.
 * <p/>
 * Handles the case where points that are too far off from the provided route, and it can adapt to
 * fixes that fall back on track after heavy deviations.
 */
public class LocationFilter {
    /**
     * Route points hold x = longitude and y = latitude in microdegrees, the same order as the
     * Points built in updateTrack.
     */
    private List<Point> route;
    private Point anchor;
    /**
     * Match tolerance in metres: 100, or 50 when the latest fix is faster than 5 m/s.
     */
    private int threshold;
    private int outlierCount;
    private int missCount;
    private boolean locked;
    private int segmentIndex;
    private Point lastPoint;
    /**
     * -99 means no bearing is known yet; otherwise this is a whole-degree compass bearing.
     */
    private int lastBearing;
    private float speed;
    /**
     * Holds at most 6 fixes, oldest first.
     */
    private ArrayList<Location> recentLocations;
    private long lastTime;
    private int rejectCount;
    /**
     * Rejected fixes since the last accepted one.
     */
    private ArrayList<Location> pendingLocations;

    public LocationFilter() {
        outlierCount = 0;
        missCount = 0;
        recentLocations = new ArrayList<>();
        threshold = 100;
        locked = false;
        segmentIndex = 0;
        lastBearing = -99;
        lastTime = 0;
        rejectCount = 0;
        pendingLocations = new ArrayList<>();
    }

    private static int distanceBetween(Point p1, Point p2, boolean isMapMatch) {
        // Points are read as y latitude and x longitude in microdegrees; the result is in metres.
        return new GeoPoint(p1.y, p1.x).distanceTo(new GeoPoint(p2.y, p2.x));
    }

    /**
     * Figures out what segment of the route the given point should be snapped to. If no segment
     * is found - then return value is less than 0.
     *
     * @param req Receives the point snapped onto the found segment
     * @param minSegment The segment index to start looking for the snapping segment.
     * @param pPrev The start point of the first segment searched.
     * @param target The coordinate point to snap to track
     * @return The index of the segment found, or -1 if nothing found.
     */
    private int findNearestSegment(Point req, int minSegment, Point pPrev, Point target) {

        Point segmentStart, segmentEnd;
        int routeSize = route.size();
        int i, dist;
        int wouldBe = -1, minimum = 9999999;
        double segmentAngle;
        float currentBearing;

        segmentStart = new Point(pPrev.x, pPrev.y);
        segmentEnd = new Point();

        int lastRecent = recentLocations.size();

        // With fewer than 5 recent fixes no segment is returned, so the filter cannot lock until 5
        // fixes have been kept.
        if (lastRecent < 5)
            return wouldBe;

        // segmentAngle below runs clockwise from east (east 0, south 90, west 180, north 270).
        // Subtracting 90 from the compass bearing puts it in the same frame, e.g. north 0 becomes
        // 270.
        currentBearing = this.recentLocations.get(lastRecent - 1).getBearing() - 90;
        if (currentBearing < 0.0f)
            currentBearing += 360.0f;

        //. Only segments after minSegment whose map angle is within 10 degrees
        //. of the current bearing are candidates.
        for (i = minSegment + 1; i < routeSize; i++) {
            Point prev = route.get(i - 1);
            segmentEnd.set(route.get(i).x, route.get(i).y);

            if (prev.x != segmentEnd.x) {
                // The east–west extent is scaled by 0.8, as in GeoPoint.bearingTo, before the
                // angle is taken.
                double h = Math.abs(prev.x - segmentEnd.x) * .8;
                double v = Math.abs(prev.y - segmentEnd.y);
                //. now figure out the map angle and use that to do the comparison.
                if (segmentEnd.x >= prev.x) {
                    if (segmentEnd.y < prev.y) {
                        segmentAngle = Math.atan(v / h) / Math.PI * 180.0;
                    } else {
                        segmentAngle = 360.0 - Math.atan(v / h) / Math.PI * 180.0;
                    }
                } else {
                    if (segmentEnd.y < prev.y) {
                        segmentAngle = 180.0 - Math.atan(v / h) / Math.PI * 180.0;
                    } else {
                        segmentAngle = Math.atan(v / h) / Math.PI * 180.0 + 180.0;
                    }
                }
            } else {            //. have vertical line.. all cases covered.
                if (segmentEnd.y > prev.y) {
                    segmentAngle = 270.0;
                } else {
                    segmentAngle = 90.0;
                }
            }

            if (Math.abs(((float)segmentAngle - currentBearing + 540.0f) % 360.0f - 180.0f) > 10.0f)
                continue;

            //. now figure out the distance from the target to its projection on
            //. the segment; the first segment starts at pPrev.
            if (i != minSegment + 1) {
                segmentStart.set(prev.x, prev.y);
            }
            Point proj = projectOntoSegment(segmentStart, new Point(route.get(i).x, route.get(i).y), target);
            dist = distanceBetween(proj, target, true);
            // Because of <=, a later segment at equal distance replaces an earlier one.
            if (dist <= minimum) {
                minimum = dist;
                // The result is the index of the segment's start vertex, so it is at least
                // minSegment.
                wouldBe = i - 1;
                req.set(proj.x, proj.y);
            }
        }

        //. discard the best candidate if it is too far from the target.
        double d = distanceBetween(req, target, true);
        // Even the best candidate is dropped if it lies more than threshold metres from the
        // target.
        if (d > threshold) {
            wouldBe = -1;
        }
        return wouldBe;
    }

    /**
     * Updates the segment/anchor in the filter.
     *
     * @param loc The Location coordinate to check.
     * @return True if point matched on the route, false if it is too far off
     */
    private synchronized boolean updateTrack(Location loc, float speed) {

        // Nothing can match until setRoute() supplies a route.
        if (route == null) return false;

        int returnedIndex;

        //. when stopped and already locked on the route, accept the fix without matching.
        if (locked && speed == 0.0f)
            return true;

        int lat = (int) Math.round(loc.getLatitude() * 1E6);
        int lng = (int) Math.round(loc.getLongitude() * 1E6);

        Point pt = new Point(lng, lat);
        Point proj = new Point();
        Point lastPointCopy = null;
        int dt;
        int nIndex = segmentIndex;
        int minDist = 9999999;
        int routeSize = route.size();
        // Along-route search budget per elapsed second is speed × 4 m, capped at 100. For example,
        // 10 m/s gives 40 m, so after 3 s the walk stops once it is more than 120 m along.
        int distMove = Math.round(this.speed * 4);
        int rate = distMove > 100 ? 100 : distMove;

        if (lastPoint != null) {
            lastPointCopy = new Point(lastPoint.x, lastPoint.y);
        }

        // Without a previous snapped point, the search starts at the current segment's start
        // vertex.
        if (lastPointCopy == null) {
            lastPointCopy = route.get(segmentIndex);
        }

        Point pPrev = new Point(lastPointCopy.x, lastPointCopy.y);

        //. Locate the matching segment to start from. First we try and find the best
        //. guess.
        returnedIndex = -1;
        // Before locking, the bearing-filtered search picks the segment; once locked, the forward
        // walk below is used instead.
        if (!locked) {
            returnedIndex = findNearestSegment(proj, segmentIndex, pPrev, pt);
            if (returnedIndex == -1) {
                // No segment found (nearby), or is off track
                return false;
            }
        }

        // This is reached only when locked, because an unlocked miss has already returned.
        if (returnedIndex == -1) {
            // Begin matching the route using the previous point(s)
            if (lastTime != 0) {
                long tDiff = loc.getTime() - lastTime;
                // Whole seconds since the last accepted fix, at least 1.
                dt = (int) (tDiff / 1000);
                if (dt <= 1)
                    dt = 1;
            }
            else dt = 1;


            int i, distToTarget;
            int distFromAnchor = 0;

            for (i = segmentIndex + 1; i < routeSize; i++) {

                Point pNext = route.get(i);

                Point projection = projectOntoSegment(pPrev, pNext, pt);

                // distFromAnchor sums the route length walked so far: from the start point to each
                // projection, then on to that segment's end.
                distFromAnchor += distanceBetween(pPrev, projection, true);

                distToTarget = distanceBetween(projection, pt, true);

                if (distToTarget <= minDist) {
                    minDist = distToTarget;
                    nIndex = i - 1;
                    proj.set(projection.x, projection.y);
                }

                if (locked && distFromAnchor > dt * rate)
                    break;

                distFromAnchor += distanceBetween(projection, pNext, true);

                pPrev = pNext;
            }
            returnedIndex = nIndex;
        }

        // proj is the snapped point from whichever search ran above.
        int distToTarget = distanceBetween(proj, pt, true);

        // first decide that this track is within a valid range.
        if (distToTarget <= threshold) {
            // A matching fix resets the counters, so they only count consecutive misses.
            outlierCount = 0;
            missCount = 0;

            Point last = lastPoint;
            Point projLocal = new Point(proj.x, proj.y);

            // The anchor moves to the snapped point on the first match, or after more than 5 s
            // since the last accepted fix.
            if (last == null || loc.getTime() - lastTime > 5000)
                anchor = projLocal;

            lastTime = loc.getTime();
            segmentIndex = returnedIndex;
            lastPoint = new Point(projLocal.x, projLocal.y);
            // Once set, the lock is cleared only by reset().
            locked = true;
            return true;
        }

        //. fixes up to twice the threshold away count as outliers, farther ones as misses.
        if (threshold < distToTarget && threshold * 2 >= distToTarget) {

            outlierCount++;
        } else {

            missCount++;
        }

        return false;
    }

    /**
     * Projects pt onto the segment pt1-pt2, clamped to the segment's endpoints.
     * Returns pt1 itself if the segment has zero length.
     */
    private static Point projectOntoSegment(Point pt1, Point pt2, Point pt) {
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

        // t is the fraction along pt1→pt2. For example, pt1 (0,0), pt2 (10,0) and pt (4,3) give t
        // = 0.4 and the point (4,0).
        double t = ((x - x0) * dx + (y - y0) * dy) / (dx * dx + dy * dy);

        if (t > 1) t = 1;
        if (t < 0) t = 0;

        int ax = (int) Math.round(x0 + t*dx);
        int ay = (int) Math.round(y0 + t*dy);

        return new Point(ax, ay);
    }

    /**
     * With a predicted point, this checks the distance from that point. Without one, it checks the
     * distance between the fixes minus the distance covered at the reported speed.
     */
    private static boolean isPlausibleJump(Location from, Location to, Point pPredict) {

        float errorRadius;
        GeoPoint gp1, gp2;
        long tDiff = to.getTime() - from.getTime();

        // Fixes with an equal or earlier timestamp are always accepted.
        if (tDiff <= 0)
            return true;

        errorRadius = to.getAccuracy();
        float fix1Accuracy = from.getAccuracy();

        // compare against the predicted position; the allowed drift grows with the elapsed seconds.
        if (pPredict != null) {
            int lat = (int) Math.round(to.getLatitude() * 1E6);
            int lng = (int) Math.round(to.getLongitude() * 1E6);

            gp1 = new GeoPoint(pPredict.y, pPredict.x);
            gp2 = new GeoPoint(lat, lng);

            double tFactor;
            // Whole seconds, at least 1. For example, 3.5 s gives 3, which allows to's accuracy
            // plus 3 × from's accuracy.
            if (tDiff/1000 < 1) tFactor = 1;
            else tFactor = (tDiff/1000);

            // reject the fix if it lies farther from the prediction than the accuracies allow.
            int distBetween = gp1.distanceTo(gp2);
            if (distBetween > (errorRadius + (float) tFactor * fix1Accuracy)) {
                return false;
            }
            return true;
        }

        // take the distance between the two fixes and subtract out the distance
        // covered at the current speed (assuming a straight line).
        float theoreticalSpeed = to.getSpeed();
        // Speed in m/s times milliseconds, divided by 1000, gives metres.
        float speedDistance = (theoreticalSpeed * tDiff)/1000;
        int lat1 = (int) Math.round(from.getLatitude() * 1E6);
        int lng1 = (int) Math.round(from.getLongitude() * 1E6);
        int lat2 = (int) Math.round(to.getLatitude() * 1E6);
        int lng2 = (int) Math.round(to.getLongitude() * 1E6);

        gp1 = new GeoPoint(lat1, lng1);
        gp2 = new GeoPoint(lat2, lng2);

        // For example, fixes 50 m apart at 10 m/s over 2 s leave 50 − 20 = 30 m, which is rejected
        // only if the two accuracies sum to less than 30.
        float distBetween = gp1.distanceTo(gp2) - speedDistance;
        if (distBetween > fix1Accuracy + errorRadius)
            return false;

        return true;
    }

    /**
     * Return the index of the currently matching segment.
     *
     * @return The currently matched segment index by the filter.
     */
    public final int getIndex() {
        return segmentIndex;
    }

    /**
     * Apply the filter to this route.
     *
     * @param newRoute The reference points that make up a route.
     */
    public final void setRoute(List<Point> newRoute) {

        // A null or empty route is ignored and the previous route is kept. The list is stored by
        // reference, not copied.
        if (newRoute == null || newRoute.isEmpty())
            return;

        route = newRoute;
        // The anchor starts at the route's first point.
        anchor = route.get(0);
    }

    public final boolean addLocation(TrajectoryData data) {

        if (data == null) return false;

        Location drop, currentLocation = new Location(LocationManager.GPS_PROVIDER);
        currentLocation.setAccuracy(data.getAccuracy());
        currentLocation.setAltitude(data.getAltitude());
        currentLocation.setBearing(data.getBearing());
        // TrajectoryData coordinates are in 1E-7 degrees.
        currentLocation.setLatitude(data.getLat() / 1E7);
        currentLocation.setLongitude(data.getLng() / 1E7);
        currentLocation.setSpeed(data.getSpeed());
        currentLocation.setTime(data.getTime());

        boolean dropPoint = false;

        if (currentLocation.getSpeed() > 5.0f)
            threshold = 50;
        else
            threshold = 100;

        // The first fix has nothing to compare with, so it skips the plausibility checks.
        if (!recentLocations.isEmpty()) {

            boolean nearAnchor = false;

            if (route != null) {

                // A location within the threshold distance of the anchor resets the rejection state.
                int lat = (int) Math.round(currentLocation.getLatitude() * 1E6);
                int lng = (int) Math.round(currentLocation.getLongitude() * 1E6);
                GeoPoint gp1, gp2;

                gp1 = new GeoPoint(anchor.y, anchor.x);
                gp2 = new GeoPoint(lat, lng);

                int d = gp1.distanceTo(gp2);
                // A fix within threshold metres of the anchor is accepted outright and clears any
                // pending rejections.
                nearAnchor = d <= threshold;
            }

            if (nearAnchor) {
                rejectCount = 0;
                pendingLocations.clear();
                dropPoint = false;

            } else if (!recentLocations.isEmpty()) {

                int lastIdx = recentLocations.size() - 1;

                // The prediction works in units of 1E-5 degree. The metre offset is added in those
                // units, and × 10 converts the result to microdegrees for the Point.
                double x1 = 100000.0 * recentLocations.get(lastIdx).getLongitude();
                double y1 = 100000.0 * recentLocations.get(lastIdx).getLatitude();
                double speed = recentLocations.get(lastIdx).getSpeed();
                double bearing = lastBearing;

                // The stored bearing is used unless none exists yet or the last fix was faster
                // than 3 m/s.
                if (bearing == -99 || speed > 3.0)
                    bearing = recentLocations.get(lastIdx).getBearing();

                if (bearing < 0)
                    bearing += 360;

                bearing = Math.round(bearing > 360 ? bearing - 360 : bearing);

                if (bearing < 0) bearing += 360;

                bearing = (bearing * Math.PI) / 180.0;

                long timeDiff = currentLocation.getTime() - recentLocations.get(lastIdx).getTime();
                // The bearing is a compass bearing: sin gives the east (x) part and cos the north
                // (y) part.
                double xPredictM = x1 + Math.sin(bearing) * speed * timeDiff / 1000.0;
                double yPredictM = y1 + Math.cos(bearing) * speed * timeDiff / 1000.0;
                Point pred = new Point((int) Math.round(xPredictM * 10.0), (int) Math.round(yPredictM * 10.0));

                //. the fix is too far from the position predicted from the last one
                if (!isPlausibleJump(recentLocations.get(lastIdx), currentLocation, pred)) {

                    // Count rejected fixes that are coherent with each other
                    if (!pendingLocations.isEmpty()) {
                        int lastInvalid = pendingLocations.size() - 1;
                        drop = pendingLocations.get(lastInvalid);
                        // Only rejected fixes consistent with the previous rejected fix raise
                        // rejectCount; inconsistent ones neither raise nor reset it.
                        if (isPlausibleJump(drop, currentLocation, null))
                            rejectCount++;
                    }
                    pendingLocations.add(currentLocation);

                    // Drop the fix until enough coherent rejected fixes have accumulated
                    if (rejectCount < 10) {
                        dropPoint = true;
                    } else {
                        // The rejected fixes agree with each other, so accept this one
                        // and reset the rejection state.
                        rejectCount = 0;
                        pendingLocations.clear();
                        dropPoint = false;
                    }
                } else {
                    // Coherent jump: reset status variables
                    rejectCount = 0;
                    pendingLocations.clear();
                    dropPoint = false;
                }
            }
        }

        // Skip fixes that were judged implausible.
        if (dropPoint)
            return false;

        speed = currentLocation.getSpeed();

        // Removing before adding keeps at most 6 fixes.
        if (recentLocations.size() > 5)
            recentLocations.remove(0);

        recentLocations.add(currentLocation);

        int size = recentLocations.size();

        // The bearing is refreshed when faster than 3 m/s, when none exists yet, or while moving
        // during the first 5 fixes; otherwise the last one is kept.
        if (speed > 3.0f || lastBearing == -99 || (size < 5 && speed != 0.0f)) {

            if (size > 0) {

                float rawBearing = recentLocations.get(size - 1).getBearing();

                if (rawBearing < 0.0f)
                    rawBearing += 360.0f;

                lastBearing = Math.round(rawBearing > 360 ? rawBearing - 360 : rawBearing);
            }
        }

        return updateTrack(currentLocation, speed);
    }

    /**
     * Reset the filter to be ready for new input.
     */
    public final void reset() {

        // The route is cleared too, so setRoute() must be called again before any fix can match.
        outlierCount = 0;
        missCount = 0;
        recentLocations.clear();
        route = null;
        anchor = null;
        threshold = 100;
        locked = false;
        lastPoint = null;
        segmentIndex = 0;
        lastBearing = -99;
        lastTime = 0;
        speed = 0;
        rejectCount = 0;
        pendingLocations.clear();
    }
}
