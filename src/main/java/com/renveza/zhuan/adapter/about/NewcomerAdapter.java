/*
 * Shows the help questions in an ExpandableListView. Each question is a group that expands to
 * exactly one child, its answer. Both row kinds are plain platform TextView layouts filled by the
 * shared text helper.
 */
package com.renveza.zhuan.adapter.about;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.renveza.zhuan.bean.about.HelpBean;

import java.util.List;

/**
 * The help questions: one group per question, its answer as the one child.
 */
public class NewcomerAdapter extends BaseExpandableListAdapter {
    /**
     * Assigned only in the constructor and never replaced, so group positions keep pointing at the
     * same questions.
     */
    private List<HelpBean.NewComerBean.QuestionsBean> mList;

    public NewcomerAdapter(List<HelpBean.NewComerBean.QuestionsBean> list) {
        mList = list;
    }

    @Override
    public int getGroupCount() {
        // A null list gives zero groups, so the methods that index mList are not reached for it.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Each group has exactly one child, so childPosition is always 0.
        return 1;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mList.get(groupPosition).getAnswer();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are the positions; hasStableIds returning true holds only because mList is never
        // swapped.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return text(android.R.layout.simple_expandable_list_item_1, mList.get(groupPosition).getQuestion(), convertView, parent);
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return text(android.R.layout.simple_list_item_1, mList.get(groupPosition).getAnswer(), convertView, parent);
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    private View text(int layout, String text, View convertView, ViewGroup parent) {
        // Reuses the recycled view when one is given. The cast relies on both platform layouts
        // having a bare TextView as their root.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        view.setText(text);
        return view;
    }
}
