/*
 * Carries upload, storage and retry settings as integer codes and integer lists, written through
 * setters and read back only through toString, so an instance is filled field by field and then
 * printed.
 */
package com.tortetia.android;

import java.util.List;

public class ControlInfo {
    /**
     * Keeps the list object passed in, not a copy, so later changes to the caller's list appear in
     * toString.
     */
    private List<Integer> uploadAllowNet;
    private int uploadInterval;
    private int storageType;
    private int storageCapacity;
    private int storagePreSize;
    private int storageMaxSize;
    private int storageStrategy;
    private int retryStrategyMaxSize;
    /**
     * Follows the same reference rule as uploadAllowNet; a null list prints as null.
     */
    private List<Integer> retryStrategyInterval;

    public final void setUploadAllowNet(List<Integer> uploadAllowNet) {
        this.uploadAllowNet = uploadAllowNet;
    }

    public final void setUploadInterval(int uploadInterval) {
        this.uploadInterval = uploadInterval;
    }

    public final void setStorageType(int storageType) {
        this.storageType = storageType;
    }

    public final void setStorageCapacity(int storageCapacity) {
        this.storageCapacity = storageCapacity;
    }

    public final void setStoragePreSize(int storagePreSize) {
        this.storagePreSize = storagePreSize;
    }

    public final void setStorageMaxSize(int storageMaxSize) {
        this.storageMaxSize = storageMaxSize;
    }

    public final void setStorageStrategy(int storageStrategy) {
        this.storageStrategy = storageStrategy;
    }

    public final void setRetryStrategyMaxSize(int retryStrategyMaxSize) {
        this.retryStrategyMaxSize = retryStrategyMaxSize;
    }

    public final void setRetryStrategyInterval(List<Integer> retryStrategyInterval) {
        this.retryStrategyInterval = retryStrategyInterval;
    }

    @Override
    public String toString() {
        // Labels use snake_case names such as upload_allowNet rather than the field names, so
        // anything matched against this output must use these labels.
        return "ControlInfo{" +
                "upload_allowNet=" + uploadAllowNet +
                ", upload_interval=" + uploadInterval +
                ", storage_type=" + storageType +
                ", storage_capacity=" + storageCapacity +
                ", storage_preSize=" + storagePreSize +
                ", storage_maxSize=" + storageMaxSize +
                ", storage_strategy=" + storageStrategy +
                ", retryStrategy_maxSize=" + retryStrategyMaxSize +
                ", retryStrategy_interval=" + retryStrategyInterval +
                '}';
    }
}
