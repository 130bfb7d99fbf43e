/*
 * Plain holder for one row of task data: a task id, an integer type and an integer distance, each
 * read and written through final accessors with no checks.
 */
package com.tortetia.android;

/**
 * TASK_DATA表的一行
 */
public class BusiData {
    private String taskId;
    private int type;
    private int distance;

    public final String getTaskId() {
        return taskId;
    }

    public final void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public final int getType() {
        return type;
    }

    public final void setType(int type) {
        this.type = type;
    }

    public final int getDistance() {
        return distance;
    }

    public final void setDistance(int distance) {
        this.distance = distance;
    }
}
