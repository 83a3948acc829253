/*
 * Stores a start time in seconds and a points count, and renders the start time as a date string
 * followed by the full weekday name in Simplified Chinese.
 */
package com.renveza.zhuan.bean.app_sign;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 软件签约第一步头部信息（点击第一项软件签约进入后）
 */

public class AppSignHeaderBean {
    private long mStartTime;
    private int mPoints;
    private String mTimeDes;


    public long getStartTime() {
        return mStartTime;
    }

    public void setStartTime(long startTime) {
        mStartTime = startTime;
    }

    public int getPoints() {
        return mPoints;
    }

    public void setPoints(int points) {
        mPoints = points;
    }

    public String getTimeDes() {
        // Multiplies seconds by 1000 to get the milliseconds Date expects, so 1500 becomes
        // 1500000; building a new formatter on each call means no SimpleDateFormat instance is
        // shared.
        Date date = new Date(mStartTime * 1000);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd(EEEE)", Locale.SIMPLIFIED_CHINESE);
        return sdf.format(date);
    }
}
