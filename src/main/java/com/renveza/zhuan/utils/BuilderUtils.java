/*
 * Builds CustomerDialog instances in three fixed styles: a titled two-button dialog, a small
 * cancelable progress dialog, and a borderless dialog whose only content is one clickable text.
 */
package com.renveza.zhuan.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.widget.CustomerDialog;

public final class BuilderUtils {
    private BuilderUtils(){

    }

    /**
     * The left text and listener go to the positive button and the right ones to the negative
     * button; the dialog is shown at once.
     */
    public static void theme1Builder(final Context context, final String title, final String content,
    final String leftBtnText, final DialogInterface.OnClickListener leftClickListener,
            final String rightText, final DialogInterface.OnClickListener rightClickListener) {

        CustomerDialog.Builder builder = new CustomerDialog.Builder(context);
        builder.setTitle(title);
        builder.setContent(content);
        builder.setPositiveButton(leftBtnText, leftClickListener);
        builder.setNegativeButton(rightText, rightClickListener);
        builder.show();
    }

    /**
     * Returns the progress dialog unshown, so the caller decides when to show and dismiss it; a
     * null activity throws IllegalStateException.
     */
    public static CustomerDialog createProgressDialog(final Activity context) {
        if (context == null) {
            throw new IllegalStateException("context should not be null");
        }
        CustomerDialog.Builder builder = new CustomerDialog.Builder(context);
        builder.setTitle(null);
        // The dialog width comes from the dp80 dimension, converted to pixels for this device.
        builder.setWidth((int) context.getResources().getDimension(R.dimen.dp80));
        builder.setCancelable(true);
        View contentView = context.getLayoutInflater().inflate(R.layout.progress, null);
        builder.setCenterView(contentView);

        return  builder.build();
    }

    /**
     * Shows a dialog with no title and no buttons whose content is the given text and listener; a
     * tap outside it closes it. A null activity throws NullPointerException.
     */
    public static void theme2Builder(final Activity context, final String leftBtnText, final DialogInterface.OnClickListener leftClickListener) {
        if (context == null) {
            throw new NullPointerException("context should not be null");
        }
        CustomerDialog.Builder builder = new CustomerDialog.Builder(context);
        builder.setTitle(null)
        .setPositiveButton(null, null)
        .setNegativeButton(null, null)
        .setCancelable(true)
        .setCanceledOnTouchOutside(true)
        .setContent(leftBtnText, leftClickListener)
        .show();
    }
}
