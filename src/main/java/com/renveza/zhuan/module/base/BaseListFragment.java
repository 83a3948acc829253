package com.renveza.zhuan.module.base;

import android.app.Activity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renveza.zhuan.R;
import com.renveza.zhuan.utils.ToastUtils;

import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Base of the list screens. Subclasses call super.initView first, then build mAdapter on
 * mOldItems and set it on mRecyclerView; new lists reach them through onDoSetAdapter on the UI
 * thread.
 */
public abstract class BaseListFragment<T extends IBasePresenter> extends BaseFragment<T> implements IBaseListView<T> {

    protected RecyclerView mRecyclerView;
    protected MultiTypeAdapter mAdapter;
    /**
     * Backing list shared with the adapter. It is always refilled in place, never reassigned.
     */
    protected Items mOldItems = new Items();
    private View mLoadingLayout;
    private SwipeRefreshLayout mRefreshLayout;

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        if (mRecyclerView.getLayoutManager() == null) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        // Layouts without a loading view simply show no loading state.
        mLoadingLayout = view.findViewById(R.id.loading);
        mRefreshLayout = view.findViewById(R.id.refresh_layout);
    }

    /**
     * Called on the UI thread with a non-null list.
     */
    protected abstract void onDoSetAdapter(List<?> list);

    @Override
    public void onSetAdapter(final List<?> list) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showList();
                onDoSetAdapter(list);
            }
        });
    }

    @Override
    public void onShowLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mLoadingLayout != null) {
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onShowNoMore() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showList();
                ToastUtils.makeText("没有更多了", true);
            }
        });
    }

    @Override
    public void onShowNetError() {
        super.onShowNetError();
        // Back from loading to the list, and a pull-to-refresh ends; the items on screen stay as
        // they are.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showList();
                if (mRefreshLayout != null) {
                    mRefreshLayout.setRefreshing(false);
                }
            }
        });
    }

    private void showList() {
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
        }
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    /**
     * Results may arrive from SDK threads, and after the fragment has left its activity; those
     * late ones are dropped.
     */
    private void runOnUiThread(Runnable runnable) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }
}
