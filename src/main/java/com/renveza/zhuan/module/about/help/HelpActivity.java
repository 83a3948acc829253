/*
 * Hosts the newcomer help screen: it shows a back-navigation container layout with a toolbar
 * titled for newcomer help, and places a fresh HelpFragment into its container.
 */
package com.renveza.zhuan.module.about.help;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;

public class HelpActivity extends BaseBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_container);
        initToolbar("新手帮助");
        ActivityUtils.replaceFragmentToActivity(this,R.id.container,HelpFragment.newInstance());
    }

    /**
     * Starts the screen without extras, because the fragment loads its own data.
     */
    public static void launch(Context context){
        Intent intent = new Intent(context,HelpActivity.class);
        context.startActivity(intent);
    }
}
