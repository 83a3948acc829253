/*
 * Hosts the profile editor for a UserBean passed in the launch intent, and adds a save action to
 * the toolbar that forwards to the fragment's modify method.
 */
package com.renveza.zhuan.module.about.profile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.about.user.UserBean;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.utils.ActivityUtils;
import com.renveza.zhuan.widget.Toolbar;

public class ProfileActivity extends BaseBackActivity {

    /**
     * Also used as the intent extra key under which launch stores the user and onCreate reads it
     * back.
     */
    private static final String TAG = "ProfileActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.back_container);

        initToolbar("个人信息");
        mToolbar.setRightText("保存");
        UserBean userBean = (UserBean) getIntent().getSerializableExtra(TAG);

        // Created before the listener so the save click calls modify on this same instance, which
        // is then placed in the container.
        final ProfileFragment fragment =ProfileFragment.newInstance(userBean);

        mToolbar.setOnRightOnClickListener(new Toolbar.OnItemClickListener(){
            @Override
            public void onClick(View v) {
                fragment.modify();
            }
        });
        ActivityUtils.replaceFragmentToActivity(this,R.id.container,fragment);
    }

    public static void launch(Context context,UserBean userBean){
        Intent intent = new Intent(context,ProfileActivity.class);
        intent.putExtra(TAG,userBean);
        context.startActivity(intent);
    }
}
