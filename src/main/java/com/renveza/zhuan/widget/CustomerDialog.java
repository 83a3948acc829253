/*
 * Builds a themed dialog from the R.layout.dialog layout, with a title, text content, an optional
 * custom center view and up to two footer buttons, all set through the nested Builder. The Builder
 * creates the dialog when it is constructed and finds its views once through DialogElement. Every
 * setter then edits those views directly and returns the Builder for chaining. Button and content
 * clicks dismiss the dialog before calling the caller's listener. While the back-intercept flag is
 * on, the dialog ignores the back key.
 */
package com.renveza.zhuan.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renveza.zhuan.R;

public class CustomerDialog extends Dialog {
    /**
     * Set only through the Builder; while true, onKeyDown refuses the back key instead of passing
     * it to Dialog, and Builder.dismiss clears it.
     */
    private boolean mIsInterceptBack;

    public CustomerDialog(Context context) {
        super(context);
        init();
    }

    protected CustomerDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);

        init();
    }

    public CustomerDialog(Context context, int theme) {
        super(context, theme);

        init();
    }

    /**
     * Runs from every constructor, so the layout's views are in the window before the Builder
     * looks them up through the decor view.
     */
    private void init() {
        setContentView(R.layout.dialog);
    }


    /**
     * Returning false for the back key without calling super skips Dialog's own back handling, so
     * the dialog stays open even if it is cancelable. Other keys, and back when the flag is off,
     * go to the base class.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mIsInterceptBack) {
                return false;
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Caches the layout's views, each found once by id under the given root; an id missing from
     * the layout leaves its field null, and the setters that use that field would throw.
     */
    static class DialogElement {
        TextView mTitleTextView;
        TextView mNegativeView;
        TextView mPositiveView;
        RelativeLayout mCenterLayout;
        TextView mContentView;
        LinearLayout mFooterLayout;
        View mDivider;
        public View mRoot;
        View mDivider1;

        public DialogElement(View root) {
            mRoot = root;
            mTitleTextView = (TextView) root.findViewById(R.id.alert_title);
            mNegativeView = (TextView) root.findViewById(R.id.negative_btn);
            mPositiveView = (TextView) root.findViewById(R.id.possitive_btn);
            mCenterLayout = (RelativeLayout) root.findViewById(R.id.dialog_content);
            mContentView = (TextView) root.findViewById(R.id.content_builder);
            mFooterLayout = (LinearLayout) root.findViewById(R.id.footer_layout);
            mDivider = root.findViewById(R.id.divider);
            mDivider1 = root.findViewById(R.id.divider_1);
        }
    }

    public static class Builder {
        private CustomerDialog mDialog;
        private DialogElement mElement;

        private boolean canceledOnTouchOutside;
        private Context mContext;


        /**
         * Creates the dialog at once with the R.style.dialog theme, so every setter acts on a live
         * dialog and build just hands it out.
         */
        public Builder(Context context) {
            mContext = context;

            mDialog = new CustomerDialog(context, R.style.dialog);

            // Defaults: neither the back key nor a touch outside cancels the dialog until
            // setCancelable or setCanceledOnTouchOutside changes it.
            mDialog.setCancelable(false);
            mDialog.setCanceledOnTouchOutside(false);

            //设置dialog 宽度
            WindowManager.LayoutParams wl = mDialog.getWindow().getAttributes();
            DisplayMetrics dm = context.getResources().getDisplayMetrics();

            // Three quarters of the screen width, multiplying before dividing in integer
            // arithmetic: a 1080-pixel screen gives 1080 * 3 / 4 = 810. setWidth can override it.
            wl.width = dm.widthPixels * 3 / 4;

            // The decor view is the window's root, so the lookups cover the whole layout set in
            // init.
            mElement = new DialogElement(mDialog.getWindow().getDecorView());
        }


        public Builder setTitle(int resId) {
            return setTitle(mContext.getText(resId));
        }

        /**
         * 设置能否通过返回键取消
         *
         * @param flag
         */
        public Builder setCancelable(boolean flag){
            mDialog.setCancelable(flag);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            if (TextUtils.isEmpty(title)) {
                mElement.mTitleTextView.setVisibility(View.GONE);
                return this;
            }
            mElement.mTitleTextView.setVisibility(View.VISIBLE);
            mElement.mTitleTextView.setText(title);
            return this;
        }


        /**
         * 设置取消按钮
         *
         * @param resId
         * @param listener
         */
        public Builder setNegativeButton(int resId, final DialogInterface.OnClickListener listener) {
            return setNegativeButton(mContext.getText(resId), listener);
        }

        /**
         * 设置取消按钮
         *
         * @param text
         * @param listener
         */
        public Builder setNegativeButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            // Empty text hides only this button and leaves the footer and dividers as they were.
            // The middle divider depends on whether the positive button is visible at the moment
            // of this call, so the later of the two button calls decides it. Setting negative and
            // then positive shows the divider, because the positive setter sees a visible negative
            // button.
            if (TextUtils.isEmpty(text)) {
                mElement.mNegativeView.setVisibility(View.GONE);
                return this;
            }
            if (mElement.mPositiveView.getVisibility() == View.GONE) {
                mElement.mDivider1.setVisibility(View.GONE);
            } else {
                mElement.mDivider1.setVisibility(View.VISIBLE);
            }
            mElement.mDivider.setVisibility(View.VISIBLE);
            mElement.mFooterLayout.setVisibility(View.VISIBLE);
            mElement.mNegativeView.setVisibility(View.VISIBLE);
            mElement.mNegativeView.setText(text);
            mElement.mNegativeView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 调用监听事件
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.onClick(mDialog, DialogInterface.BUTTON_NEGATIVE);
                    }

                }
            });
            return this;
        }

        /**
         * 设置确定按钮
         *
         * @param resId
         * @param listener
         */
        public Builder setPositiveButton(int resId, final DialogInterface.OnClickListener listener) {
            return setPositiveButton(mContext.getText(resId), listener);
        }

        /**
         * 添加主体内容
         *
         * @param content
         * @return
         */
        public Builder setContent(CharSequence content) {
            if (!TextUtils.isEmpty(content)) {
                mElement.mContentView.setVisibility(View.VISIBLE);
                mElement.mContentView.setText(content);
            } else {
                mElement.mContentView.setVisibility(View.GONE);
            }

            return this;
        }

        /**
         * 添加主体内容
         *
         * @param content
         * @param l
         * @return
         */
        public Builder setContent(CharSequence content, final DialogInterface.OnClickListener l) {
            if (!TextUtils.isEmpty(content)) {
                mElement.mContentView.setVisibility(View.VISIBLE);
                mElement.mContentView.setText(content);
            } else {
                mElement.mContentView.setVisibility(View.GONE);
            }
            // The click listener is attached even when the content is hidden; a click dismisses
            // the dialog and reports BUTTON_NEUTRAL to l when l is not null.
            mElement.mContentView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // 调用监听事件
                    mDialog.dismiss();
                    if (l != null) {
                        l.onClick(mDialog, DialogInterface.BUTTON_NEUTRAL);
                    }

                }
            });

            return this;
        }

        /**
         * 添加主体内容
         *
         * @param resId
         * @return
         */
        public Builder setContent(int resId){
            // Uses getString, so any styling in the resource is dropped, unlike setTitle(int) and
            // the button setters, which use getText.
            return setContent(mContext.getString(resId));
        }

        /**
         * 设置确定按钮
         *
         * @param text
         * @param listener
         */
        public Builder setPositiveButton(CharSequence text, final DialogInterface.OnClickListener listener) {
            // Empty text hides only this button. Otherwise the middle divider is shown only if the
            // negative button is not GONE right now, so the later of the two button calls decides
            // it.
            if (TextUtils.isEmpty(text)) {
                mElement.mPositiveView.setVisibility(View.GONE);
                return this;
            }
            if (mElement.mNegativeView.getVisibility() == View.GONE) {
                mElement.mDivider1.setVisibility(View.GONE);
            } else {
                mElement.mDivider1.setVisibility(View.VISIBLE);
            }
            mElement.mDivider.setVisibility(View.VISIBLE);
            mElement.mFooterLayout.setVisibility(View.VISIBLE);
            mElement.mPositiveView.setVisibility(View.VISIBLE);
            mElement.mPositiveView.setText(text);
            mElement.mPositiveView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // 调用监听事件
                    mDialog.dismiss();
                    if (listener != null) {
                        listener.onClick(mDialog, DialogInterface.BUTTON_POSITIVE);
                    }

                }
            });
            return this;
        }

        public Builder setNegativeButtonColor(int color) {
            mElement.mNegativeView.setTextColor(color);

            return this;
        }

        public Builder setPositiveButtonColor(int color) {
            mElement.mPositiveView.setTextColor(color);

            return this;
        }

        public Builder setTitleColor(int color) {
            mElement.mTitleTextView.setTextColor(color);
            return this;
        }

        /**
         * A null view hides the center area; otherwise any earlier center view is removed, and the
         * new one is added at full width and its own height.
         */
        public Builder setCenterView(View view) {
            if (view == null) {
                mElement.mCenterLayout.setVisibility(View.GONE);
                return this;
            }
            mElement.mCenterLayout.setVisibility(View.VISIBLE);
            mElement.mCenterLayout.removeAllViews();
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            mElement.mCenterLayout.addView(view, params);

            return this;
        }

        /**
         * Turns back-key swallowing on or off for this dialog; Builder.dismiss turns it off again.
         */
        public Builder setIsInterceptBack(boolean isInterceptBack) {
            mDialog.mIsInterceptBack = isInterceptBack;
            return this;
        }


        public void show() {
            mDialog.show();
        }

        /**
         * Replaces the default three-quarter width with a pixel value or a LayoutParams constant,
         * applied through setAttributes.
         */
        public Builder setWidth(int width) {
            WindowManager.LayoutParams wl = mDialog.getWindow().getAttributes();
            wl.width = width;
            mDialog.getWindow().setAttributes(wl);
            return this;
        }

        public Builder setHeight(int height) {
            WindowManager.LayoutParams wl = mDialog.getWindow().getAttributes();
            wl.height = height;
            mDialog.getWindow().setAttributes(wl);
            return this;
        }

        /**
         * Besides placing the window, this paints the root white, which overrides an earlier
         * setBackgroundColor; call setBackgroundColor afterwards to keep another color.
         */
        public Builder setGravity(int g) {
            Window w = mDialog.getWindow();
            w.setGravity(g);
            mElement.mRoot.setBackgroundColor(Color.WHITE);

            return this;
        }

        /**
         * 消失对话框
         */
        public void dismiss() {
            // Clearing the flag first means that if the same dialog is shown again, the back key
            // works unless setIsInterceptBack(true) is called again.
            mDialog.mIsInterceptBack = false;
            mDialog.dismiss();
        }

        public Builder setBackgroundColor(int color) {
            mElement.mRoot.setBackgroundColor(color);
            return this;
        }

        /**
         * Returns the same dialog the Builder keeps, so setters called after build still change
         * it.
         */
        public CustomerDialog build() {
            return mDialog;
        }

        public Builder setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
            mDialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
            return this;
        }


        public boolean isShowing() {
            return mDialog.isShowing();
        }

    }
}
