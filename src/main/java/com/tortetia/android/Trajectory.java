/*
 * Mutable record of one trajectory: id, a bounding box of maximum and minimum latitude and
 * longitude held as long values, a file path, and creation and update times.
 */
package com.tortetia.android;

/**
 * 轨迹对象{@link Trajectory}.
 */
public class Trajectory {
	public final long getId() {
		return id;
	}

	public final void setId(long id) {
		this.id = id;
	}

	public final long getMaxLat() {
		return maxLat;
	}

	public final void setMaxLat(long maxLat) {
		this.maxLat = maxLat;
	}

	public final long getMaxLng() {
		return maxLng;
	}

	public final void setMaxLng(long maxLng) {
		this.maxLng = maxLng;
	}

	public final long getMinLat() {
		return minLat;
	}

	public final void setMinLat(long minLat) {
		this.minLat = minLat;
	}

	public final long getMinLng() {
		return minLng;
	}

	public final void setMinLng(long minLng) {
		this.minLng = minLng;
	}

	/**
	 * filepath has a setter but no getter, so it can be read back only through toString.
	 */
	public final void setFilepath(String filepath) {
		this.filepath = filepath;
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

	/**
	 * Fields follow the accessors; all default to 0, and filepath to null, until set.
	 */
	private long id;
	private long maxLat;
	private long maxLng;
	private long minLat;
	private long minLng;
	private String filepath;
	private long createTime;
	private long updateTime;

	/**
	 * Lists every field, filepath included, in declaration order.
	 */
	@Override
	public String toString() {
		return "Trajectory [id=" + id + ", maxLat=" + maxLat + ", maxLng=" + maxLng + ", minLat=" +
				minLat + ", minLng=" + minLng + ", filepath=" + filepath + ", createTime=" + createTime +
				", updateTime=" + updateTime + "]";
	}
}
