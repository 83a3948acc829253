/*
 * Shows the user's system messages in a swipe-menu recycler view and reacts to clear requests
 * posted on RxBus under TAG. The presenter calls onShowLoading and onSetAdapter, which run on the
 * UI thread, swap the loading layout with the list and diff the new items into mOldItems, the list
 * the adapter holds. Tapping a row marks it read through the presenter and opens the detail
 * screen. A true value on the bus asks the presenter to clear, and a successful clear reloads the
 * list.
 */
package com.renveza.zhuan.module.message.system_msg;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.res.ResourcesCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.yanzhenjie.recyclerview.swipe.SwipeItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;
import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.R;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.bean.message.MessageBean;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.message.detail.MessageDetailActivity;
import com.renveza.zhuan.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class SystemMsgFragment extends BaseFragment<ISystemMsg.Presenter> implements ISystemMsg.View {

    protected SwipeMenuRecyclerView mRecyclerView;

    protected View mLoadingLayout;
    protected MultiTypeAdapter mAdapter;
    /**
     * Backs the adapter directly and is updated in place, so the adapter and the click handler see
     * the same items.
     */
    protected Items mOldItems = new Items();
    public static final String TAG = "SystemMsgFragment";
    /**
     * Bus stream subscribed in onCreate and unregistered in onDestroy.
     */
    private Observable<Boolean> mObservable;

    @Override
    public void setPresenter(ISystemMsg.Presenter presenter) {
        // A null presenter falls back to a SystemPresenter bound to this view.
        mPresenter = presenter == null ? new SystemPresenter(this) : presenter;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_system_msg;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = view.findViewById(R.id.recycler_view);
        mRecyclerView.setHasFixedSize(true);
        mLoadingLayout = view.findViewById(R.id.loading);
        mAdapter = new MultiTypeAdapter(mOldItems);
        Register.registerSystemMsg(mAdapter);
        mRecyclerView.setSwipeItemClickListener(new SwipeItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The position indexes mOldItems, the list the adapter draws its rows from.
                MessageBean.ListBean bean = (MessageBean.ListBean) mOldItems.get(position);
                // The read request runs in the background and reloads the list on success, while
                // the detail screen opens at once without waiting for it.
                mPresenter.read(bean.get_id());
                MessageDetailActivity.launch(getContext(), bean, 1);
            }
        });
        // Each row gets one full-height red delete item on its right swipe menu.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getContext());
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                deleteItem.setWidth(getResources().getDimensionPixelSize(R.dimen.dp80));
                deleteItem.setBackgroundColor(ResourcesCompat.getColor(getResources(), R.color.material_red, null));
                deleteItem.setImage(R.mipmap.ic_delete);
                swipeRightMenu.addMenuItem(deleteItem);
            }
        };
        mRecyclerView.setSwipeMenuItemClickListener(new SwipeMenuItemClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge) {
                menuBridge.closeMenu();
            }
        });
        mRecyclerView.setSwipeMenuCreator(creator);
        mRecyclerView.setAdapter(mAdapter);
        // The footer row is added after the adapter is set and sits below the message rows.
        mRecyclerView.addFooterView(LayoutInflater.from(getContext()).inflate(R.layout.item_msg_end, null));
    }

    @Override
    protected void initData() throws NullPointerException {
        mPresenter.loadData();
    }

    @Override
    public void onShowLoading() {
        // Posted to the UI thread so it can be called from any thread; getActivity() returning
        // null here would throw.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingLayout.setVisibility(View.VISIBLE);
                mRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onSetAdapter(final List<?> list) {
        // The list is final so the runnable can capture it; a null list from onShowNetError only
        // switches the loading layout back to the list.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingLayout.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                onDoSetAdapter(list);
            }
        });
    }

    private void onDoSetAdapter(List<?> list) {
        // A null list keeps the current items on screen; only the visibility switch above takes
        // effect. An empty one (a cleared inbox) empties the list.
        if (list == null)
            return;
        Items newItems = new Items();
        newItems.addAll(list);
        // The diff runs while mOldItems still holds the old rows, and only then are they replaced.
        DiffCallback.notifyDataSetChanged(mOldItems, newItems, 9, mAdapter);
        mOldItems.clear();
        mOldItems.addAll(newItems);
    }

    public static Fragment newInstance() {
        return new SystemMsgFragment();
    }


    @Override
    public void onShowNetError() {
        super.onShowNetError();
        // Passing null hides the loading layout and shows the current items again without changing
        // them.
        onSetAdapter(null);
    }

    @Override
    public void onNoClear() {
        ToastUtils.makeText("没有可清空的通知", true);
    }

    @Override
    public void onClearSuccess() {
        // Reloading after a successful clear fetches the now empty inbox, and the empty list then
        // clears the rows on screen.
        mPresenter.loadData();
    }

    @Override
    public void onClearError() {
        ToastUtils.makeText("操作失败", true);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null check keeps onCreate from subscribing twice on the same instance.
        if (mObservable == null) {
            mObservable = RxBus.getInstance().register(TAG);
            mObservable.subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                    // Only a true value starts a clear; the presenter itself reports onNoClear
                    // when its list is empty.
                    if (aBoolean)
                        mPresenter.clear();
                }
            }, new Consumer<Throwable>() {
                // Supplying an error consumer means a bus error is ignored rather than raised as
                // an unhandled error.
                @Override
                public void accept(Throwable throwable) throws Exception {

                }
            });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered only when the instance goes, since onCreate subscribes once per instance.
        if (mObservable != null)
            RxBus.getInstance().unregister(TAG, mObservable);
    }
}
