/*
 * Builds one shared list of eight labelled ChannelItem entries on first use and hands that same
 * list to every caller of getChannelItemList.
 */
package com.renveza.zhuan.bean.feed;

import java.util.ArrayList;
import java.util.List;

/**
 * 总的频道类，添加了娱乐、体育、图片、手机、财经、汽车、房产、热点频道类型
 **/

public class ChannelManager {
    private static ChannelManager sInstance;
    private List<ChannelItem> mChannelItemList;

    private ChannelManager() {
        mChannelItemList = new ArrayList<>();
        mChannelItemList.add(new ChannelItem("娱乐", Channel.CHANNEL_ENTERTAINMENT));
        mChannelItemList.add(new ChannelItem("体育", Channel.CHANNEL_SPORT));
        mChannelItemList.add(new ChannelItem("图片", Channel.CHANNEL_PICTURE));
        mChannelItemList.add(new ChannelItem("手机", Channel.CHANNEL_MOBILE));
        mChannelItemList.add(new ChannelItem("财经", Channel.CHANNEL_FINANCE));
        mChannelItemList.add(new ChannelItem("汽车", Channel.CHANNEL_AUTOMOTIVE));
        mChannelItemList.add(new ChannelItem("房产", Channel.CHANNEL_HOUSE));
        mChannelItemList.add(new ChannelItem("热点", Channel.CHANNEL_HOTSPOT));
    }

    // 单例模式，判断ChannelManager空，同步创建对象
    public static ChannelManager getInstance() {
        // The outer check skips locking once the instance exists; the inner check, under the class
        // lock, keeps two callers that both saw null from each constructing one.
        if (sInstance == null) {
            synchronized (ChannelManager.class) {
                if (sInstance == null) {
                    sInstance = new ChannelManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns the stored list itself, so any add or remove by a caller changes the list every
     * later caller gets.
     */
    public List<ChannelItem> getChannelItemList() {
        return mChannelItemList;
    }
}
