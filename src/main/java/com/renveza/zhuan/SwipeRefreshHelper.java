package com.renveza.zhuan;

import android.support.v4.widget.SwipeRefreshLayout;

/**
 * Common look of the pull-to-refresh spinners; callers set their own listener.
 */
public class SwipeRefreshHelper {
    public static void config(SwipeRefreshLayout layout) {
        layout.setColorSchemeResources(android.R.color.holo_red_light, android.R.color.holo_orange_light,
                android.R.color.holo_blue_light);
    }
}
