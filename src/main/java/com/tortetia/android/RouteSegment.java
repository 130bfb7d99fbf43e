package com.tortetia.android;

/***
 * 路线分段
 */
public class RouteSegment {

}
