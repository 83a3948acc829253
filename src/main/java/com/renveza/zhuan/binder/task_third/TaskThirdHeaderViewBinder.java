/*
 * Binds the header of a task callback form: it formats the app_des string resource with the count
 * reported by the item's presenter and shows the result in the description view. The presenter
 * travels inside the LoadingStartBean, so the header reads that count at bind time.
 */
package com.renveza.zhuan.binder.task_third;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.bean.LoadingStartBean;
import com.renveza.zhuan.module.extension.task_third.callback.ITaskThirdCallback;

import me.drakeet.multitype.ItemViewBinder;

public class TaskThirdHeaderViewBinder extends ItemViewBinder<LoadingStartBean, TaskThirdHeaderViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_task_third_header, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull LoadingStartBean item) {
        Context context = holder.itemView.getContext();
        // The cast requires getPresenter() to return an ITaskThirdCallback.Presenter; otherwise it
        // throws ClassCastException.
        ITaskThirdCallback.Presenter presenter = (ITaskThirdCallback.Presenter) item.getPresenter();
        // presenter.size() fills the format argument of app_des, so the text reflects the count
        // when the row is bound and changes only on a re-bind.
        String text = String.format(context.getResources().getString(R.string.app_des), presenter.size());
        holder.mDescTv.setText(text);
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mDescTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mDescTv = itemView.findViewById(R.id.desc);
        }
    }

}
