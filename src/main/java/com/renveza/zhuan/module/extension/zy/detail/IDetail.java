/*
 * The contract between the app detail view and its presenter. The presenter loads the detail and
 * runs the download, and the view renders the detail and follows the download from start, through
 * progress, to success or error.
 */
package com.renveza.zhuan.module.extension.zy.detail;

import com.renveza.zhuan.bean.extension.ZyDetailBean;
import com.renveza.zhuan.module.base.IBasePresenter;
import com.renveza.zhuan.module.base.IBaseView;

public interface IDetail {

    interface View extends IBaseView<Presenter>{

        void onUpdateViewByDetail(ZyDetailBean detail);

        void onDownloadError();

        void onDownloadStart();

        /**
         * The progress value is shown directly as a percentage.
         */
        void onDownloadProgressUpdate(int progress);

        void onDownloadSuccess();

    }

    interface Presenter extends IBasePresenter{

        void loadData();

        void download();

        void setAid(String aid);

        boolean isPackageExist();

    }


}
