/*
 * A FrameLayout that inflates home_dialog into itself and exposes only its close view's clicks, so
 * whoever shows it decides what closing does.
 */
package com.renveza.zhuan.module.home;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.renveza.zhuan.R;

/**
 * The dialog shown on the first login of the day.
 */
public class HomeDialogView extends FrameLayout {

    private View mCloseView;

    public HomeDialogView(@NonNull Context context) {
        super(context);
        // With attachToRoot true, inflate adds the layout to this view and returns this, so the
        // lookup searches the dialog's own tree.
        View v = LayoutInflater.from(getContext()).inflate(R.layout.home_dialog, this, true);
        mCloseView = v.findViewById(R.id.close);
    }

    public void setCloseListener(OnClickListener listener) {
        mCloseView.setOnClickListener(listener);
    }
}
