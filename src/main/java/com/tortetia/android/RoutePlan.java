/*
 * Holds a named route as a list of integer points, a list of segments, a sample rate and an index
 * that starts at -1.
 */
package com.tortetia.android;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class RoutePlan {
  private String name;
  private ArrayList<Point> points;
  private List<RouteSegment> segments;
  private int sampleRate;
  private int index = -1;

  public final String getName() {
    return name;
  }

  public final void setName(String name) {
    this.name = name;
  }

  public final ArrayList<Point> getPoints() {
    return points;
  }

  /**
   * Expects lat,lng pairs separated by semicolons; each value is scaled by 10^7 and has 0.5 added
   * before the int cast, so 31.2345678 becomes 312345678. Each call replaces the whole list. Null
   * input throws; empty input or a pair without a comma throws and leaves the list partly filled.
   */
  public final void parsePoints(String points) {
    this.points = new ArrayList<>();
    String[] strings = points.split(";");
    for (String string : strings) {
      String[] latlng = string.split(",");
      int lat = (int) (Double.parseDouble(latlng[0]) * 10000000 + 0.5);
      int lng = (int) (Double.parseDouble(latlng[1])  * 10000000 + 0.5);
      // Latitude goes in x and longitude in y.
      this.points.add(new Point(lat, lng));
    }
  }

  public final List<RouteSegment> getSegments() {
    return segments;
  }

  public final void setSegments(List<RouteSegment> segments) {
    this.segments = segments;
  }

  public final int getSampleRate() {
    return sampleRate;
  }

  public final void setSampleRate(int sampleRate) {
    this.sampleRate = sampleRate;
  }

  public final int getIndex() {
    return index;
  }

  public final void setIndex(int index) {
    this.index = index;
  }
}
