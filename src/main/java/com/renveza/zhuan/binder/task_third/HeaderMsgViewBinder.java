/*
 * Binds the header block of a third-party task. The name and description are always set, while the
 * remarks and message views are hidden when their strings are null or empty. Remarks are parsed as
 * HTML, and the ViewHolder makes their links clickable once, when it is created.
 */
package com.renveza.zhuan.binder.task_third;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.module.extension.task_third.TaskThirdPresenter;

import me.drakeet.multitype.ItemViewBinder;

public class HeaderMsgViewBinder extends ItemViewBinder<TaskThirdPresenter.HeaderMsg, HeaderMsgViewBinder.ViewHolder> {

    @NonNull
    @Override
    protected ViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_header_msg, parent, false);
        return new ViewHolder(view);
    }

    @Override
    protected void onBindViewHolder(@NonNull ViewHolder holder, @NonNull TaskThirdPresenter.HeaderMsg item) {
        holder.mNameTv.setText(item.getName());
        holder.mDescTv.setText(item.getDesc());
        // Visibility is set in both directions on every bind because a recycled holder may have
        // hidden either view for a previous item.
        holder.mRemarksTv.setVisibility(TextUtils.isEmpty(item.getRemarks()) ? View.GONE : View.VISIBLE);
        holder.mHeaderMsgTv.setVisibility(TextUtils.isEmpty(item.getMsg()) ? View.GONE : View.VISIBLE);
        // Html.fromHtml is called only with non-empty text; when the remarks are empty, the view
        // keeps its old text but is hidden.
        if (!TextUtils.isEmpty(item.getRemarks())) {
            holder.mRemarksTv.setText(Html.fromHtml(item.getRemarks()));
        }
        // Set even when empty; in that case the view is already GONE, so the text is not seen.
        holder.mHeaderMsgTv.setText(item.getMsg());
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView mNameTv;
        private TextView mDescTv;
        private TextView mHeaderMsgTv;
        private TextView mRemarksTv;

        public ViewHolder(View itemView) {
            super(itemView);
            mNameTv = itemView.findViewById(R.id.name);
            mDescTv = itemView.findViewById(R.id.desc);
            mHeaderMsgTv = itemView.findViewById(R.id.msg);
            mRemarksTv = itemView.findViewById(R.id.remarks);
            // LinkMovementMethod makes links inside the HTML remarks respond to taps; it is set
            // once because the holder keeps the same TextView.
            mRemarksTv.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
}
