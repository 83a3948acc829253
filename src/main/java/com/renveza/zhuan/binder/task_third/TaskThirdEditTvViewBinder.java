/*
 * Binds one labelled input row of a task callback form from a TaskThirdCallbackPresenter.EditKv.
 * The key becomes the label, and the item's value together with the row's EditText are passed to
 * the item's presenter. This binder never sets the EditText's text itself; it hands both to the
 * presenter.
 */
package com.renveza.zhuan.binder.task_third;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.extension.task_third.callback.ITaskThirdCallback;
import com.renveza.zhuan.module.extension.task_third.callback.TaskThirdCallbackPresenter;

import me.drakeet.multitype.ItemViewBinder;

public class TaskThirdEditTvViewBinder extends ItemViewBinder<TaskThirdCallbackPresenter.EditKv, TaskThirdEditTvViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_task_third_editext,parent,false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskThirdCallbackPresenter.EditKv item) {
        // The key gets a colon and space appended, so a key "Name" is shown as "Name: ".
        holder.mKey.setText(item.getmKey()+": ");
        ITaskThirdCallback.Presenter presenter = item.getPresenter();
        // Called on every bind, so the presenter receives this holder's EditText again each time
        // the row is bound or rebound.
        presenter.addStringValue(item.getmValue(),holder.mValue);
    }

    class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mKey;
        private EditText mValue;

        public ViewHolder(View itemView) {
            super(itemView);
            mKey = itemView.findViewById(R.id.key);
            mValue = itemView.findViewById(R.id.value);
        }
    }
}
