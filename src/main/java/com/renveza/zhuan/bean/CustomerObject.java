/*
 * Pairs an AppSummaryObject with an extra index and a start time, and orders instances by start
 * time alone, so sorting a list of them puts the earliest start time first.
 */
package com.renveza.zhuan.bean;

import android.support.annotation.NonNull;

import ml.sd.ugt.os.df.AppSummaryObject;

public class CustomerObject implements Comparable<CustomerObject> {
    private AppSummaryObject mAppSummaryObject;
    private int mExtraIndex;
    private long mStartTime;

    public AppSummaryObject getAppSummaryObject() {
        return mAppSummaryObject;
    }

    public void setAppSummaryObject(AppSummaryObject appSummaryObject) {
        mAppSummaryObject = appSummaryObject;
    }

    public int getExtraIndex() {
        return mExtraIndex;
    }

    public void setExtraIndex(int extraIndex) {
        mExtraIndex = extraIndex;
    }

    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    @Override
    public int compareTo(@NonNull CustomerObject o) {
        // Compares with > and < rather than subtracting, which avoids the overflow of casting a
        // long difference to int; equal start times give 0 regardless of the other fields.
        if (getStartTime() > o.getStartTime()) {
            return 1;
        } else if (getStartTime() < o.getStartTime()) {
            return -1;
        }
        return 0;
    }
}
