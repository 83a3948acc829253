/*
 * Forces a BottomNavigationView to label every item and turns off shifting on each item view.
 */
package com.renveza.zhuan.module.main;

import android.support.design.bottomnavigation.LabelVisibilityMode;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.support.design.widget.BottomNavigationView;

public class BottomNavigationViewHelper {
    /**
     * Every tab keeps its label and its width, however many tabs there are.
     */
    public static void disableShiftMode(BottomNavigationView view) {
        view.setLabelVisibilityMode(LabelVisibilityMode.LABEL_VISIBILITY_LABELED);
        // The cast assumes the first child is the menu view that holds the item views; every item
        // view is then set to not shift.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) view.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            ((BottomNavigationItemView) menuView.getChildAt(i)).setShifting(false);
        }
    }
}
