/*
 * Shows and edits the current user's profile. The UserBean arrives as a fragment argument, and
 * initData copies it into the views, using the presenter to format the birth date. Sex and birth
 * are picked from bottom sheets. modify is called by the hosting activity's save action; it reads
 * the views back, converts them and hands them to the presenter, whose result sets mModified. On
 * every stop the fragment posts that flag on the RxBus under "refresh".
 */
package com.renveza.zhuan.module.about.profile;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.renveza.zhuan.R;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.bean.about.user.UserBean;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.utils.ImageLoader;
import com.renveza.zhuan.utils.ToastUtils;
import com.renveza.zhuan.widget.BottomSheetDialogFixed;
import com.renveza.zhuan.widget.TimeView;

public class ProfileFragment extends BaseFragment<IProfile.Presenter> implements IProfile.View{

    /**
     * Bundle key for the UserBean argument, written by newInstance and read by initData.
     */
    private static final String TAG = "ProfileFragment";
    private EditText mNicknameEt;
    private TextView mSexTv;
    private TextView mBirthTv;
    private EditText mProfessionEt;
    /**
     * Set to true only after a successful save; it then stays true for the fragment's life and is
     * broadcast on each onStop.
     */
    private boolean mModified;
    private ImageView mHeadIv;

    @Override
    public void setPresenter(IProfile.Presenter presenter) {
        mPresenter = presenter == null ? new ProfilePresenter(this) : presenter;
    }

    @Override
    protected int attachLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    protected void initView(View view) {
        mHeadIv = (ImageView) view.findViewById(R.id.head_img);
        mNicknameEt = (EditText) view.findViewById(R.id.nickname_et);
        mSexTv = (TextView) view.findViewById(R.id.sex_text);
        mBirthTv = (TextView) view.findViewById(R.id.birth_text);
        mProfessionEt = (EditText) view.findViewById(R.id.profession_et);

        view.findViewById(R.id.sex_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialogFixed sheet = new BottomSheetDialogFixed(getContext());
                sheet.setOwnerActivity(getActivity());
                View sheetView = LayoutInflater.from(getContext()).inflate(R.layout.sheet_sex, null);
                View maleV = sheetView.findViewById(R.id.male);
                View femaleV = sheetView.findViewById(R.id.female);
                View.OnClickListener listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Copies the tapped option's label, so the male and female views must be
                        // TextViews; modify later maps this label to a number.
                        mSexTv.setText(((TextView) v).getText().toString());
                        sheet.dismiss();
                    }
                };
                maleV.setOnClickListener(listener);
                femaleV.setOnClickListener(listener);
                sheetView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sheet.cancel();
                    }
                });
                sheet.setContentView(sheetView);
                View parent = (View) sheetView.getParent();
                // Makes the sheet's container background transparent so only the inflated layout
                // draws.
                parent.setBackgroundColor(Color.TRANSPARENT);
                sheet.show();
            }
        });
        view.findViewById(R.id.birth_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final BottomSheetDialogFixed sheet = new BottomSheetDialogFixed(getContext());
                View view = LayoutInflater.from(getContext()).inflate(R.layout.sheet_time,null);
                final TimeView tv = (TimeView) view.findViewById(R.id.time_wheel);
                view.findViewById(R.id.time_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sheet.dismiss();
                    }
                });
                view.findViewById(R.id.time_submit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sheet.dismiss();
                        mBirthTv.setText(tv.getTime());
                    }
                });
                sheet.setContentView(view);
                // Not cancelable, so only the cancel and submit buttons close the time picker.
                sheet.setCancelable(false);
                sheet.setOwnerActivity(getActivity());
                sheet.show();
            }
        });
    }

    @Override
    protected void initData() throws NullPointerException{
        UserBean userBean = (UserBean) getArguments().getSerializable(TAG);
        if(userBean==null){
            // Without a user, the views keep their layout defaults.
            return;
        }

        if(!TextUtils.isEmpty(userBean.getHeadimgurl())) {
            ImageLoader.loadCenterCrop(getContext(), userBean.getHeadimgurl(), mHeadIv, R.mipmap.headpic,R.mipmap.headpic);
        }

        mNicknameEt.setText(userBean.getNickname());
        // Only "1" shows as male; any other value, including null or "2", shows as female.
        if(TextUtils.equals(userBean.getSex(),"1")) {
            mSexTv.setText("男");
        }else {
            mSexTv.setText("女");
        }

        String birth = userBean.getBirth();
        // Empty birth shows "2010-01-01"; otherwise "19900215" shows "1990-02-15".
        mBirthTv.setText(mPresenter.birth2Show(birth));

        mProfessionEt.setText(userBean.getCareer());
    }

    public static ProfileFragment newInstance(UserBean userBean){
        ProfileFragment fragment = new ProfileFragment();
        Bundle arg = new Bundle();
        arg.putSerializable(TAG,userBean);
        // Passing the user through arguments keeps it available when the fragment is recreated.
        fragment.setArguments(arg);
        return fragment;
    }

    public void modify(){
        // Reverses birth2Show, so "1990-02-15" becomes "19900215"; an untouched default date is
        // sent as "20100101".
        String birth = mPresenter.birth2Send(mBirthTv.getText().toString());
        String career = mProfessionEt.getText().toString();
        int sexInt;
        // Inverse of initData's label mapping: the female label sends 2, and anything else sends
        // 1.
        if(mSexTv.getText().toString().equals("女")){
            sexInt = 2;
        }else{
            sexInt = 1;
        }
        // Only birth, career and sex are sent; the result comes back through onModifySuccess or
        // onModifyError.
        mPresenter.modify(birth,career,sexInt);
    }

    @Override
    public void onModifySuccess() {
        ToastUtils.makeText("保存成功",true);
        mModified = true;
    }

    @Override
    public void onModifyError() {
        ToastUtils.makeText("保存失败",true);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Posted on every stop; the value is false unless a save succeeded during this fragment's
        // life.
        RxBus.getInstance().post("refresh",mModified);
    }
}
