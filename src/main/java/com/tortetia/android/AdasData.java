package com.tortetia.android;

/***
 * ADAS预警数据
 */
public class AdasData extends BinaryPayload {

}
