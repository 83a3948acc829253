/*
 * Sets the contract between the task submission screen and its presenter. The presenter gathers
 * text values and picked images by index, then submits them. The view shows the album picker,
 * warns about an empty image at an index, and shows the progress and result of a submit.
 */
package com.renveza.zhuan.module.extension.task_third.callback;

import android.graphics.Bitmap;
import android.widget.EditText;

import com.renveza.zhuan.bean.task_third.TaskThirdBean;
import com.renveza.zhuan.module.base.IBaseListView;
import com.renveza.zhuan.module.base.IBasePresenter;

public interface ITaskThirdCallback {
  interface View extends IBaseListView<ITaskThirdCallback.Presenter> {

    void onSelectFromAlbum();

    void onCropEmptyWithIndex(int index);

    void onSubmitSuccess();

    void onSubmitError(String msg);

    void onSubmitStart();

    void onSubmitEnd();
  }

  interface Presenter extends IBasePresenter {
    void selectFromAlbum(int index);

    void initData(TaskThirdBean.ListBean bean);

    void addStringValue(String s, EditText editText);

    void doSelectedBitmap(Bitmap bitmap);

    void removeWithIndex(int position);

    Integer size();

    void submit();
  }
}
