/*
 * Holds the views of one leaderboard row and applies the position-based styling shared by both
 * ranking binders. setRankPosition swaps between a medal icon and a numbered label and alternates
 * the row background; the binders call it before setting the name and total.
 */
package com.renveza.zhuan.binder.rank_record;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renveza.zhuan.R;

/**
 * Fields are public so the ranking binders in this package can set text on them directly.
 */
public class ViewHolder extends RecyclerView.ViewHolder {
    public View mLayout;
    public TextView mRankNumberTv;
    public TextView mRankNameTv;
    public TextView mRankTotalTv;
    public View mRankIconLayout;
    public ImageView mRankIconIv;

    public ViewHolder(View itemView) {
        super(itemView);
        mLayout = itemView.findViewById(R.id.layout);
        mRankNumberTv = itemView.findViewById(R.id.rank_number);
        mRankNameTv = itemView.findViewById(R.id.rank_name);
        mRankTotalTv = itemView.findViewById(R.id.rank_total);
        mRankIconLayout = itemView.findViewById(R.id.rank_icon_layout);
        mRankIconIv = itemView.findViewById(R.id.rank_icon);
    }

    /**
     * Positions 0 to 2 hide the number and show bangdan_1 to bangdan_3. From position 3 on, the
     * icon is hidden and the label shows the 1-based rank, so position 3 reads "No.4". Every
     * branch sets both visibilities because holders are recycled between ranks.
     */
    public void setRankPosition(int position) {
        if (position == 0) {
            mRankNumberTv.setVisibility(View.GONE);
            mRankIconLayout.setVisibility(View.VISIBLE);
            mRankIconIv.setImageResource(R.mipmap.bangdan_1);
        } else if (position == 1) {
            mRankNumberTv.setVisibility(View.GONE);
            mRankIconLayout.setVisibility(View.VISIBLE);
            mRankIconIv.setImageResource(R.mipmap.bangdan_2);
        } else if (position == 2) {
            mRankNumberTv.setVisibility(View.GONE);
            mRankIconLayout.setVisibility(View.VISIBLE);
            mRankIconIv.setImageResource(R.mipmap.bangdan_3);
        } else {
            mRankNumberTv.setVisibility(View.VISIBLE);
            mRankIconLayout.setVisibility(View.GONE);
            mRankNumberTv.setText("No." + (position + 1));
        }

        // Even positions get white and odd ones the background colour, so the rows alternate
        // starting with white at position 0.
        if (position % 2 == 0) {
            mLayout.setBackgroundResource(R.color.white);
        } else {
            mLayout.setBackgroundResource(R.color.background);
        }
    }
}
