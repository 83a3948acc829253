/*
 * A single contact row: a layout with a background drawable, capped in height, holding a key text
 * view and a value text view inflated from view_about_us. init binds both views during
 * construction, and setKey and setValue write straight into them.
 */
package com.renveza.zhuan.module.about.about_us;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.widget.MaxHeightRelativeLayout;

public class AboutUsView extends MaxHeightRelativeLayout {

    private TextView mKeyTv;
    private TextView mValueTv;

    public AboutUsView(Context context) {
        // All constructors chain to the three-argument one, so init runs exactly once per
        // instance.
        this(context, null);
    }

    public AboutUsView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboutUsView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundResource(R.drawable.role_bg);
        // Converts 45 dp to pixels for the current screen density, for example 90 px at density
        // 2.0, and uses that as the row's height cap.
        int maxHeight = dp2px(45);
        setMaxHeight(maxHeight);

        // Inflating with attach set to true adds the layout's children to this row, and the key
        // and value views are then looked up within it.
        View root = LayoutInflater.from(getContext()).inflate(R.layout.view_about_us, this, true);
        mKeyTv = root.findViewById(R.id.key);
        mValueTv = root.findViewById(R.id.value);
    }

    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    public void setKey(CharSequence key) {
        mKeyTv.setText(key);
    }

    public void setValue(CharSequence value) {
        mValueTv.setText(value);
    }

}
