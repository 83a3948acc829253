/*
 * Process-wide singleton that counts the distinct articles read today against a daily target. Read
 * article ids are stored as a string set in preferences under a key made from today's date, so
 * each day starts from an empty set. init sets the target and reward and clears the completion
 * flag, and the text helpers format progress from these values.
 */
package com.renveza.zhuan.module.feed.news;

import android.content.res.Resources;

import com.renveza.zhuan.InitApp;
import com.renveza.zhuan.R;
import com.renveza.zhuan.utils.PreferenceUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;

public class NewsManager {
    private static volatile NewsManager sInstance;
    private int mNum;

    public int getNum() {
        return mNum;
    }

    private int mReward;
    private boolean mComplete;


    private NewsManager() {
    }

    public static NewsManager getInstance() {


        if (sInstance == null) {
            synchronized (NewsManager.class) {
                if (sInstance == null) {
                    sInstance = new NewsManager();
                }
            }
        }

        return sInstance;
    }


    public void readArticle(String articleId) {
        String currentDateKey = getCurrentDateKey();
        // Adds an id only while fewer than mNum ids are stored, so the set never grows past the
        // target. Re-reading an id adds nothing, and before init mNum is 0, so nothing is stored.
        HashSet<String> readArticles = new HashSet<>(PreferenceUtils.getStringSet(currentDateKey, new HashSet<String>()));
        if (readArticles.size() < mNum) {
            readArticles.add(articleId);
            PreferenceUtils.putStringSet(currentDateKey, readArticles);
        }
    }

    public void clearArticle() {
        String currentDateKey = getCurrentDateKey();
        HashSet<String> readArticles = new HashSet<>();
        PreferenceUtils.putStringSet(currentDateKey, readArticles);
    }

    private String getCurrentDateKey() {
        Date date = new Date();
        // The key is an eight-digit year-month-day string of the device's local date.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        return simpleDateFormat.format(date);
    }


    public int getReadTimes() {
        String currentDateKey = getCurrentDateKey();
        HashSet<String> readArticles = (HashSet<String>) PreferenceUtils.getStringSet(currentDateKey, new HashSet<String>());
        if (readArticles == null || readArticles.isEmpty()) {
            return 0;
        }
        // Caps the count at mNum; for example, seven stored ids with a target of five give 5.
        return readArticles.size() >= mNum ? mNum : readArticles.size();
    }

    public boolean isAdd() {
        // With a target of 0 and no reads this is already true, since 0 equals 0.
        return getReadTimes() == mNum;
    }

    public String getReadText() {

        Resources resources = InitApp.sContext.getResources();

        if (mComplete) {
            return resources.getString(R.string.read_complete);
        }

        int readTimes = getReadTimes();

        if (mComplete) {
            return resources.getString(R.string.read_complete);
        }

        // The format string receives the target, the reward and today's capped count, in that
        // order.
        return String.format(resources.getString(R.string.read_award), mNum, mReward, readTimes);
    }

    public boolean isReadArticle(String articleId) {
        String currentDateKey = getCurrentDateKey();
        HashSet<String> readArticles = (HashSet<String>) PreferenceUtils.getStringSet(currentDateKey, new HashSet<String>());

        return readArticles.contains(articleId);
    }


    public void init(int num, int reward) {
        mNum = num;
        mReward = reward;
        mComplete = false;
    }

    public void setComplete(boolean complete) {
        mComplete = complete;
    }

    public boolean isComplete() {
        return mComplete;
    }

    public String getProgressTxt(int times) {
        // -1 means the target is shown as met, so target 5 gives "5/5"; any other value t gives
        // "t/5".
        if (times == -1) {
            return mNum + "/" + mNum;
        } else {
            return times + "/" + mNum;
        }

    }
    public void reset() {

    }
}
