/*
 * Shows a year, month and day picker built from three wheels in an inflated layout and turns the
 * centered choices into a date string. The year wheel runs from 1900 to the current year. Whenever
 * the year or month wheel's center changes, the day wheel is rebuilt so it only offers days that
 * exist in that month, keeping the chosen day where possible. setTime moves the wheels by their
 * label text, and getTime reads them back as year-month-day.
 */
package com.renveza.zhuan.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.renveza.zhuan.R;

import java.util.Calendar;

public class TimeView extends LinearLayout {
    private WheelView mYearWv;
    private WheelView mMonthWv;
    private WheelView mDayWv;



    public TimeView(Context context) {
        this(context, null);
    }

    public TimeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        View v = LayoutInflater.from(getContext()).inflate(R.layout.view_time, this, true);

        mYearWv = (WheelView) v.findViewById(R.id.year_wv);
        mMonthWv = (WheelView) v.findViewById(R.id.month_wv);
        mDayWv = (WheelView) v.findViewById(R.id.day_wv);

        mYearWv.setTextSize(12.0F);
        mMonthWv.setTextSize(12.0F);
        mDayWv.setTextSize(12.0F);

        int n = getYear();
        for (int i=1900; i<=n; i++) {
            mYearWv.addData(i+"年", i);
        }
        for (int i=1; i<=12; i++) {
            mMonthWv.addData(i+"月", i);
        }
        for (int i=1; i<=31; i++) {
            mDayWv.addData(i+"日", i);
        }

        mYearWv.setCenterItem(0);
        mMonthWv.setCenterItem(0);
        mDayWv.setCenterItem(0);

        mYearWv.setCircle(true);
        mMonthWv.setCircle(true);
        mDayWv.setCircle(true);


        // Only year and month changes trigger the day check; the day wheel has no listener, since
        // changing the day cannot alter the month length.
        mYearWv.setOnCenterItemChangedListener(new WheelView.OnCenterItemChangedListener() {
            @Override
            public void onItemChange() {
                checkDayInvalid();
            }
        });

        mMonthWv.setOnCenterItemChangedListener(new WheelView.OnCenterItemChangedListener() {
            @Override
            public void onItemChange() {
                checkDayInvalid();
            }
        });
    }

    /**
     * 检查天数
     */
    private void checkDayInvalid() {
        int year = (Integer) mYearWv.getCenterItem();
        int month = (Integer) mMonthWv.getCenterItem();
        // The casts rely on getCenterItem returning Integer values, and day must be read before
        // clearData empties the wheel.
        int day = (Integer) mDayWv.getCenterItem();


        mDayWv.clearData();
        int max;
        if(checkMonth31(month)) {
            max = 31;
        } else if(checkMonth30(month)) {
            max = 30;
        } else {
            // && binds tighter than ||, so this is the Gregorian rule: 2000 and 2024 get 29 days,
            // while 1900 and 2023 get 28.
            if((year % 400 == 0) || (year % 4 ==0) && (year % 100 != 0)) {
                max = 29;
            } else {
                max = 28;
            }
        }

        for (int i=1; i<=max; i++) {
            mDayWv.addData(i+"日", i);
        }
        // A day past the new month end is pulled back, so 31 becomes 28 after switching to
        // February 2023.
        day = Math.min(day, max);
        mDayWv.setCenterItem(day+"日");
    }

    private boolean checkMonth31(int month) {
        return (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12);
    }

    private boolean checkMonth30(int month) {
        return (month == 4 || month == 6 || month == 9 || month == 11);
    }

    public void setTime(int year,int month,int day) {
        mYearWv.setCenterItem(year+"年");
        mMonthWv.setCenterItem(month+"月");
        mDayWv.setCenterItem(day+"日");
    }

    public int getYear() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.YEAR);
    }

    public String getTime() {
        int month = (Integer) mMonthWv.getCenterItem();
        int day = (Integer) mDayWv.getCenterItem();

        String monthStr, dayStr;
        // Month and day are zero-padded to two digits but the year is not, so 2024, 3, 5 gives
        // 2024-03-05.
        monthStr = month < 10 ? "0"+ month : month+"";
        dayStr = day < 10 ? "0"+ day : day+"";

        return mYearWv.getCenterItem() +"-"+ monthStr +"-"+ dayStr;
    }
}
