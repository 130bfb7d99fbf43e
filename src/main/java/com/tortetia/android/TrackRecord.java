/*
 * Mutable record for one track: type code, name, point list, file path, upload status, speed,
 * creation and update times, a TimedPoint configuration, start and end times, photo interval,
 * retry count and table index values. Every accessor just reads or writes its field with no
 * checks. The ranges listed in the field comments are therefore not enforced here, and the
 * defaults hold until a setter runs.
 */
package com.tortetia.android;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

/**
 * 采集轨迹数据结构对象{@link TrackRecord}.
 */
public class TrackRecord {
	/** 轨迹类型：
　	 	(Movement)移动过程拍照	0
	 	(Stay）停留	1
	 	(Timing)定时拍照	2
	 	(Gps）采集GPS轨迹数据	3
	 	(Distance)距离	4
	 	(Timing_Distance)定时与定距	5
	 	(Click)点击拍照	6
	 	(Plan)计划性轨迹	7*/
	private int type;
	/*
	 * 轨迹名字
	 */
	private String name;
	/*
	 * 轨迹点的坐标Point(x,y)、Point(lon,lat)
	 */
	private ArrayList<Point> points;
	private String filePath;
	/*
	 * 轨迹状态(0、待上传，1、正在上传，2、已上传,3,处理失败)
	 */
	private int status;
	/*
	 * 拍照速度
	 */
	private float speed = -1;
	/*
	 * 创建时间，默认为-1，当时间为-1时，表示时间未初始化
	 */
	private long createTime = -1;
	/*
	 * 更新时间，默认为-1，当时间为-1时，表示时间未初始化
	 */
	private long updateTime = -1;
	/*
	 * 轨迹配置信息Point(interval,startTime,endTime，startDate,endDate)
	 */
	private TimedPoint config;
	/*
	 * 轨迹配置开始时间
	 */
	private long startTime;
	/*
	 * 轨迹配置结束时间
	 */
	private long endTime;

	/*
	 * 定时拍照间隔 单位：秒
	 */
	private int interval = 1;
	/*
	 * 拍照重试次数
	 */
	private int retryCount = 1;

	private int index; // 对应表index
	private List<Integer> indexes; // 对应表indexes

	public final int getType() {
		return type;
	}

	/**
	 * Any int is stored; nothing limits it to the codes 0 to 7 listed on the field.
	 */
	public final void setType(int type) {
		this.type = type;
	}

	public final String getName() {
		return name;
	}

	public final void setName(String name) {
		this.name = name;
	}

	/**
	 * Returns the stored list itself, so changes made through it alter this record.
	 */
	public final ArrayList<Point> getPoints() {
		return points;
	}

	/**
	 * Keeps the caller's list rather than a copy; points may be null, since it starts null and
	 * nothing here initializes it.
	 */
	public final void setPoints(ArrayList<Point> points) {
		this.points = points;
	}

	public final String getFilePath() {
		return filePath;
	}

	public final void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public final int getStatus() {
		return status;
	}

	public final void setStatus(int status) {
		this.status = status;
	}

	/**
	 * Returns -1, the field's initial value, until setSpeed is called.
	 */
	public final float getSpeed() {
		return speed;
	}

	public final void setSpeed(float speed) {
		this.speed = speed;
	}

	public final long getCreateTime() {
		return createTime;
	}

	public final void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public final long getUpdateTime() {
		return updateTime;
	}

	public final void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public final TimedPoint getConfig() {
		return config;
	}

	public final void setConfig(TimedPoint config) {
		this.config = config;
	}

	public final long getStartTime() {
		return startTime;
	}

	public final void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public final long getEndTime() {
		return endTime;
	}

	public final void setEndTime(long endTime) {
		this.endTime = endTime;
	}

	public final int getInterval() {
		return interval;
	}

	public final void setInterval(int interval) {
		this.interval = interval;
	}

	public final int getRetryCount() {
		return retryCount;
	}

	public final void setRetryCount(int retryCount) {
		this.retryCount = retryCount;
	}

	public final int getIndex() {
		return index;
	}

	public final void setIndex(int index) {
		this.index = index;
	}

	public final List<Integer> getIndexes() {
		return indexes;
	}

	/**
	 * Stores the given list reference as is, like setPoints.
	 */
	public final void setIndexes(List<Integer> indexes) {
		this.indexes = indexes;
	}

}
