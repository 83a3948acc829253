/*
 * Stand-in for the Umeng share SDK's UMWeb (not served by any registry): a web link to share.
 */
package com.umeng.socialize.media;

public class UMWeb {

    private final String mUrl;
    private String mTitle;

    public UMWeb(String url) {
        mUrl = url;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setThumb(UMImage thumb) {
    }

    @Override
    public String toString() {
        return "web " + mTitle + " " + mUrl;
    }
}
