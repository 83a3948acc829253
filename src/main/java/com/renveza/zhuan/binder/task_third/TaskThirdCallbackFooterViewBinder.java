/*
 * Renders the footer row of a task callback form; tapping it submits the form through the
 * presenter carried by the LoadingEndBean item. Taps are throttled with RxBinding, so several
 * clicks in quick succession trigger a single submit.
 */
package com.renveza.zhuan.binder.task_third;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.view.RxView;
import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.LoadingEndBean;
import com.renveza.zhuan.module.extension.task_third.callback.ITaskThirdCallback;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import me.drakeet.multitype.ItemViewBinder;

public class TaskThirdCallbackFooterViewBinder extends ItemViewBinder<LoadingEndBean, TaskThirdCallbackFooterViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_task_third_callback_footer,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull final LoadingEndBean item) {
        // throttleFirst passes the first click and drops any others for the next 2 seconds, so a
        // double tap calls submit only once.
        RxView.clicks(holder.itemView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // getPresenter() must return an ITaskThirdCallback.Presenter; any other
                        // object makes this cast throw ClassCastException at click time.
                        ITaskThirdCallback.Presenter presenter = (ITaskThirdCallback.Presenter) item.getPresenter();
                        presenter.submit();
                    }
                });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
