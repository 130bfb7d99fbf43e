/*
 * Mutable holder for one collection result: timestamp, location point, file path, and error code
 * and message, printed by toString.
 */
package com.tortetia.android;

import android.graphics.Point;

import java.util.Arrays;

/**
 * 采集结果数据结构对象{@link TaskResult}.
 */
public class TaskResult {
	private long timeStamp;
	private Point location;
	private String filePath;
	private int errCode;
	private String errMsg;

	public final String getFilePath() {
		return filePath;
	}

	public final void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	/**
	 * timeStamp has a setter but no getter, so toString is the only way to read it.
	 */
	public final void setTimeStamp(long timeStamp) {
		this.timeStamp = timeStamp;
	}

	public final Point getLocation() {
		return location;
	}

	public final void setLocation(Point location) {
		this.location = location;
	}

	public final int getErrCode() {
		return errCode;
	}

	public final void setErrCode(int errCode) {
		this.errCode = errCode;
	}

	public final String getErrMsg() {
		return errMsg;
	}

	public final void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}

	@Override
	public String toString() {
		// imgData and gpsData have no backing fields and always print as null; the other five
		// fields print with their values.
		return "TaskResult{" +
				"timeStamp=" + timeStamp + // long
				", imgData=" + Arrays.toString((byte[])null) +  // byte[]
				", point=" + location + // Point
				", gpsData=" + null +
				", filePath='" + filePath + '\'' + // String
				", errCode=" + errCode + // int
				", errMsg='" + errMsg + '\'' +  // String
				'}';
	}
}
