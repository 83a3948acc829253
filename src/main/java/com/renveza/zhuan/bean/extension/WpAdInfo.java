/*
 * Carries one offer-wall ad, copied from an AdInfo, across a Parcel so another component can
 * rebuild it. The public constructor copies eight fields and writeToParcel writes them in a fixed
 * order. CREATOR hands the Parcel to the protected constructor, which reads them back in that same
 * order. There are no setters, so the fields are assigned only in the two constructors.
 */
package com.renveza.zhuan.bean.extension;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.renveza.zhuan.AdInfo;

/**
 * 万普应用: the offer wall's AdInfo copied into a Parcelable for the detail screen.
 */
public class WpAdInfo implements Parcelable {

    private String mAdId;
    private String mAdName;
    private int mAdPoints;
    private Bitmap mAdIcon;
    private String mFilesize;
    private String mDescription;
    private String[] mImageUrls;
    private String mAdPackage;

    /**
     * Stores each getter's result as is, so mImageUrls and mAdIcon hold whatever references AdInfo
     * returns; adInfo must not be null.
     */
    public WpAdInfo(AdInfo adInfo) {
        mAdId = adInfo.getAdId();
        mAdName = adInfo.getAdName();
        mAdPoints = adInfo.getAdPoints();
        mAdIcon = adInfo.getAdIcon();
        mFilesize = adInfo.getFilesize();
        mDescription = adInfo.getDescription();
        mImageUrls = adInfo.getImageUrls();
        mAdPackage = adInfo.getAdPackage();
    }

    /**
     * Reads must follow writeToParcel field for field: string, string, int, Parcelable, string,
     * string, string array, string. Any mismatch shifts every later read.
     */
    protected WpAdInfo(Parcel in) {
        mAdId = in.readString();
        mAdName = in.readString();
        mAdPoints = in.readInt();
        mAdIcon = in.readParcelable(Bitmap.class.getClassLoader());
        mFilesize = in.readString();
        mDescription = in.readString();
        mImageUrls = in.createStringArray();
        mAdPackage = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mAdId);
        dest.writeString(mAdName);
        dest.writeInt(mAdPoints);
        // writeParcelable also records the class name, which readParcelable uses with Bitmap's
        // class loader to rebuild the icon.
        dest.writeParcelable(mAdIcon, flags);
        dest.writeString(mFilesize);
        dest.writeString(mDescription);
        dest.writeStringArray(mImageUrls);
        dest.writeString(mAdPackage);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel looks up this static field by name when rebuilding a WpAdInfo, so its name and type
     * must stay as declared.
     */
    public static final Creator<WpAdInfo> CREATOR = new Creator<WpAdInfo>() {
        @Override
        public WpAdInfo createFromParcel(Parcel in) {
            return new WpAdInfo(in);
        }

        @Override
        public WpAdInfo[] newArray(int size) {
            return new WpAdInfo[size];
        }
    };

    public String getAdId() {
        return mAdId;
    }

    public String getAdName() {
        return mAdName;
    }

    public int getAdPoints() {
        return mAdPoints;
    }

    public Bitmap getAdIcon() {
        return mAdIcon;
    }

    public String getFilesize() {
        return mFilesize;
    }

    public String getDescription() {
        return mDescription;
    }

    public String[] getImageUrls() {
        return mImageUrls;
    }

    public String getAdPackage() {
        return mAdPackage;
    }
}
