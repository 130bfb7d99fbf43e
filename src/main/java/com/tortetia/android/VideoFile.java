/*
 * Mutable record of one video: id, name, wall-clock creation and last-modification times, their
 * GPS-time counterparts, and a check that both wall-clock times are set.
 */
package com.tortetia.android;

/**
 * 视频对象
 */
public class VideoFile {
    private long id; // 对应视频ID
    private String name; // 视频名称
    private long createTime; // 创建时间
    private long lastModifyTime; // 最后修改时间
    private long createGpsTime; // 创建时间
    private long lastModifyGpsTime; // 最后修改时间

    /**
     * id has no getter; it can be read only through toString.
     */
    public final void setId(long id) {
        this.id = id;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final long getCreateTime() {
        return createTime;
    }

    public final void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public final long getLastModifyTime() {
        return lastModifyTime;
    }

    public final void setLastModifyTime(long lastModifyTime) {
        this.lastModifyTime = lastModifyTime;
    }

    @Override
    public String toString() {
        // Lists all six fields under the label VedioFileBean.
        return "VedioFileBean{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", createTime=" + createTime +
                ", lastModifyTime=" + lastModifyTime +
                ", createGpsTime=" + createGpsTime +
                ", lastModifyGpsTime=" + lastModifyGpsTime +
                '}';
    }

    public final long getCreateGpsTime() {
        return createGpsTime;
    }

    public final void setCreateGpsTime(long createGpsTime) {
        this.createGpsTime = createGpsTime;
    }

    public final long getLastModifyGpsTime() {
        return lastModifyGpsTime;
    }

    public final void setLastModifyGpsTime(long lastModifyGpsTime) {
        this.lastModifyGpsTime = lastModifyGpsTime;
    }

    /**
     * 该函数用于判断视频是否打上了有效的时间戳，只有打上了有效的时间戳我们才需要让视频
     * 与坐标匹配。否则我们不进行视频的匹配
     * @return 如果时间戳有效则返回true,否则返回false
     */
    public final boolean isTimestamped(){
        // Checks only createTime and lastModifyTime, not the GPS times, and both must be strictly
        // positive; e.g. createTime 0 from an unset field with lastModifyTime 5 gives false.
        return (createTime > 0 && lastModifyTime > 0);
    }
}
