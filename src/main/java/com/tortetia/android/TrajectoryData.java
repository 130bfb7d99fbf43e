/*
 * One collected location fix, every value held as a long: record id, trajectory id, system and fix
 * time, latitude, longitude, speed, bearing, altitude, accuracy, and record creation and update
 * times. equals and hashCode use only id, trajectoryId, sysTime, time, lat and lng. Fixes that
 * differ only in the other fields are therefore equal and share a hash. clone gives a
 * field-by-field copy.
 */
package com.tortetia.android;

/**
 * 采集的轨迹数据对象，用来保存数据并持久化。{@link TrajectoryData}
 */
public class TrajectoryData implements Cloneable{
    private long id;
    private long trajectoryId;
    private long sysTime;
    private long time;
    private long lat;
    private long lng;
    private long speed;
    private long bearing;
    private long altitude;
    private long accuracy;
    private long createTime; // 数据采集时间
    private long updateTime; // 数据更新时间

    /**
     * id, trajectoryId, createTime and updateTime have setters but no getters here; they appear in
     * toString, and the first two also in equals and hashCode.
     */
    public final void setId(long id) {
        this.id = id;
    }

    public final void setTrajectoryId(long trajectoryId) {
        this.trajectoryId = trajectoryId;
    }

    public final long getSysTime() {
        return sysTime;
    }

    public final void setSysTime(long sysTime) {
        this.sysTime = sysTime;
    }

    public final long getTime() {
        return time;
    }

    public final void setTime(long time) {
        this.time = time;
    }

    public final long getLat() {
        return lat;
    }

    public final void setLat(long lat) {
        this.lat = lat;
    }

    public final long getLng() {
        return lng;
    }

    public final void setLng(long lng) {
        this.lng = lng;
    }

    public final long getSpeed() {
        return speed;
    }

    public final void setSpeed(long speed) {
        this.speed = speed;
    }

    public final long getBearing() {
        return bearing;
    }

    public final void setBearing(long bearing) {
        this.bearing = bearing;
    }

    public final long getAltitude() {
        return altitude;
    }

    public final void setAltitude(long altitude) {
        this.altitude = altitude;
    }

    public final long getAccuracy() {
        return accuracy;
    }

    public final void setAccuracy(long accuracy) {
        this.accuracy = accuracy;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        return "TrajectoryData{" +
                "id=" + id +
                ", tId=" + trajectoryId +
                ", sysTime=" + sysTime +
                ", time=" + time +
                ", lat=" + lat +
                ", lng=" + lng +
                ", speed=" + speed +
                ", bearing=" + bearing +
                ", altitude=" + altitude +
                ", accuracy=" + accuracy +
                ", createTime=" + createTime +
                ", updateTime=" + updateTime +
                '}';
    }

    /**
     * 以下只比较索引id、轨迹id、系统时间、时间、坐标、不关注历史记录创建修改时间
     * @param o 比较参数
     * @return 如果相等则返回true，反之则false
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass and a plain
        // TrajectoryData are never equal.
        if (o == null || getClass() != o.getClass()) return false;

        TrajectoryData that = (TrajectoryData) o;

        if (id != that.id) return false;
        if (trajectoryId != that.trajectoryId) return false;
        if (sysTime != that.sysTime) return false;
        if (time != that.time) return false;
        if (lat != that.lat) return false;
        return lng == that.lng;
    }

    @Override
    public int hashCode() {
        // Each long is folded to an int by xor-ing its high 32 bits into its low 32, e.g. id 1L <<
        // 32 gives 1. The parts are chained as 31 * result + part over the same six fields that
        // equals compares, so equal objects hash alike.
        int result = (int) (id ^ (id >>> 32));
        result = 31 * result + (int) (trajectoryId ^ (trajectoryId >>> 32));
        result = 31 * result + (int) (sysTime ^ (sysTime >>> 32));
        result = 31 * result + (int) (time ^ (time >>> 32));
        result = 31 * result + (int) (lat ^ (lat >>> 32));
        result = 31 * result + (int) (lng ^ (lng >>> 32));
        return result;
    }

    @Override
    public Object clone(){
        Object copy = null;
        try{
            // Works because the class implements Cloneable, and with only primitive fields the
            // copy shares no state with this object; were it to fail, null is returned after
            // Logger2.log.
            copy = super.clone();
        }catch(CloneNotSupportedException e){
            Logger2.log();
        }
        return copy;
    }
}
