package com.renveza.zhuan.module.extension.zy.detail;

import android.os.Environment;

import com.renveza.zhuan.bean.extension.ZyDetailBean;
import com.renveza.zhuan.module.base.BasePresenter;
import com.renveza.zhuan.module.base.IBaseView;
import com.renveza.zhuan.utils.Utils;

import java.io.File;

/**
 * Holds the app id and the loaded detail for the detail screen. It answers the view's questions
 * about install state. isPackageExist reports false while no detail is held. Otherwise it checks
 * the detail's package name against installed packages through Utils.
 */
public class DetailPresenter extends BasePresenter implements IDetail.Presenter {

    private String mAid;
    private ZyDetailBean mDetail;
    private int mProgress;

    public DetailPresenter(IBaseView view){
        super(view);
    }

    @Override
    public void loadData() {
    }

    @Override
    public void download() {
        if (mDetail == null){
            return;
        }
    }

    private void download(String url){
        String apkFileName = mAid + ".apk";
        String savePath = Environment.getExternalStorageDirectory()+ "/download/";
        File file = new File(savePath);
        if(!file.exists()){
            file.mkdir();
        }
    }

    @Override
    public void setAid(String aid) {
        // Must be called before loadData, because the id is the only input this presenter has for
        // identifying the app.
        mAid = aid;
    }

    @Override
    public boolean isPackageExist() {
        if (mDetail == null) {
            return false;
        } else {
            String packageName = mDetail.getPackName();
            return Utils.isPackageExist(packageName);
        }
    }

}
