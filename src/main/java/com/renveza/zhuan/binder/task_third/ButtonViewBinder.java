/*
 * Shows a two-button row for a third-party task link. One button opens the
 * TaskThirdPresenter.ShowButton URL in whatever app handles it; the other copies the URL to the
 * clipboard and confirms with a toast. Both listeners are set on each bind and share the URL read
 * from the item at that moment.
 */
package com.renveza.zhuan.binder.task_third;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.extension.task_third.TaskThirdPresenter;
import com.renveza.zhuan.utils.ToastUtils;

import me.drakeet.multitype.ItemViewBinder;

public class ButtonViewBinder extends ItemViewBinder<TaskThirdPresenter.ShowButton, ButtonViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_open_btn, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull final ViewHolder holder, @NonNull TaskThirdPresenter.ShowButton item) {
        // Read once and captured as final so both click handlers use the same string; re-binding
        // the holder replaces both listeners with ones for the new item.
        final String url = item.getUrl();
        holder.mOpenBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = Uri.parse(url);
                // An ACTION_VIEW intent lets the system choose an activity for the parsed URI,
                // such as a browser for an http address.
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                holder.itemView.getContext().startActivity(intent);
            }
        });
        holder.mCopyBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager cm = (ClipboardManager) holder.itemView.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip's label is "text" and its content is the raw URL string.
                ClipData clipData = ClipData.newPlainText("text", url);
                cm.setPrimaryClip(clipData);
                ToastUtils.makeText("复制成功",true);
            }
        });

    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mCopyBt;
        private TextView mOpenBt;

        public ViewHolder(View itemView) {
            super(itemView);
            mCopyBt = itemView.findViewById(R.id.copy);
            mOpenBt = itemView.findViewById(R.id.open);
        }
    }
}
