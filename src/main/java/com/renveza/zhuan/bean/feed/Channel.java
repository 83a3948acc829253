/*
 * Maps each channel to a fixed numeric id returned by getValue.
 */
package com.renveza.zhuan.bean.feed;

/**
 *  通过不同的频道id获取不同的data
 * **/

public enum Channel {
    CHANNEL_ENTERTAINMENT(1001),                // 娱乐
    CHANNEL_SPORT(1002),                        // 体育
    CHANNEL_PICTURE(1003),                      // 图片
    CHANNEL_MOBILE(1005),                       // 手机
    CHANNEL_FINANCE(1006),                      // 财经
    CHANNEL_AUTOMOTIVE(1007),                   // 汽车
    CHANNEL_HOUSE(1008),                        // 房产
    CHANNEL_HOTSPOT(1021);                      // 热点

    /**
     * Ids are not consecutive (1004 is absent and the last is 1021), so ordinal() cannot stand in
     * for getValue.
     */
    private int value;

    Channel(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
