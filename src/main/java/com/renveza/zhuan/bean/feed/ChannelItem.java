/*
 * Pairs a display label with a Channel constant; both can be replaced later through the setters.
 */
package com.renveza.zhuan.bean.feed;

/**
 * Channel对象
 * **/

public class ChannelItem {
    private Channel mChannel;
    private String mText;

    public ChannelItem(String text, Channel channel) {
        this.mChannel = channel;
        this.mText = text;
    }

    @Override
    public String toString() {
        // Returns Object's default text, class name plus hash code, rather than the label.
        return super.toString();
    }

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }

    public Channel getChannel() {
        return mChannel;
    }

    public void setChannel(Channel channel) {
        mChannel = channel;
    }
}
