/*
 * Hosts a FeedTabLayout fragment for one news channel under a toolbar titled for news earnings.
 * The left toolbar button first lets the fragment step back through its own history and only
 * finishes the activity when it cannot. The right button, labelled home, calls goHome on the
 * fragment. launch starts the activity from a given Context with no extras.
 */
package com.renveza.zhuan.binder.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.feed.Channel;
import com.renveza.zhuan.bean.feed.ChannelManager;
import com.renveza.zhuan.module.base.BaseBackActivity;
import com.renveza.zhuan.module.feed.FeedTabLayout;
import com.renveza.zhuan.utils.ActivityUtils;
import com.renveza.zhuan.widget.Toolbar;

public class FeedActivity extends BaseBackActivity{
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.back_container);
    initToolbar("新闻赚钱");
    // Takes the eighth channel entry; fewer than eight entries throws IndexOutOfBoundsException.
    Channel channel = ChannelManager.getInstance().getChannelItemList().get(7).getChannel();
    // Declared final so both toolbar listeners below can capture the same fragment instance.
    final FeedTabLayout fragment = FeedTabLayout.getInstance(channel);
    ActivityUtils.replaceFragmentToActivity(this, R.id.container, fragment);
    mToolbar.setOnLeftOnClickListener(new Toolbar.OnItemClickListener() {
      @Override
      public void onClick(View v) {
        if (fragment.canGoBack()) {
          fragment.goBack();
        } else {
          finish();  // 直接 退出
        }
      }
    });
    mToolbar.setRightText("首页");
    mToolbar.setOnRightOnClickListener(new Toolbar.OnItemClickListener() {
      @Override
      public void onClick(View v) {
        fragment.goHome();
      }
    });

  }

  /**
   * Passes no extras, because onCreate always picks the same channel from ChannelManager.
   */
  public static void launch(Context context) {
    Intent intent = new Intent(context, FeedActivity.class);
    context.startActivity(intent);
  }
}
