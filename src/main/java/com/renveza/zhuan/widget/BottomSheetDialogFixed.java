package com.renveza.zhuan.widget;

import android.content.Context;
import android.support.design.widget.BottomSheetDialog;

/**
 * The app's bottom sheet. It keeps BottomSheetDialog's container, whose background callers may
 * clear after setContentView.
 */
public class BottomSheetDialogFixed extends BottomSheetDialog {
    public BottomSheetDialogFixed(Context context) {
        super(context);
    }
}
