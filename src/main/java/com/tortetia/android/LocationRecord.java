package com.tortetia.android;

/**
 * 交给应用的一个GPS定位点
 */
public class LocationRecord extends TrajectoryData {

}
