/*
 * The submission screen's list view. It takes the task bean from its arguments, gives it to the
 * presenter, and shows the presenter's items through a diffed multi-type adapter. Picking an image
 * runs dialog, storage permission, album picker and onActivityResult, which scales the bitmap and
 * hands it to the presenter. Submit callbacks show and hide one reused progress dialog, toast
 * errors, or signal the detail screen and close.
 */
package com.renveza.zhuan.module.extension.task_third.callback;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.renveza.zhuan.DLog;
import com.renveza.zhuan.DiffCallback;
import com.renveza.zhuan.R;
import com.renveza.zhuan.Register;
import com.renveza.zhuan.RxBus;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.bean.task_third.TaskThirdBean;
import com.renveza.zhuan.module.base.BaseFragment;
import com.renveza.zhuan.module.base.BaseListFragment;
import com.renveza.zhuan.utils.BitmapUtils;
import com.renveza.zhuan.utils.BuilderUtils;
import com.renveza.zhuan.utils.ToastUtils;
import com.renveza.zhuan.widget.CustomerDialog;

import io.reactivex.functions.Consumer;

import java.io.Serializable;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class TaskThirdCallbackFragment extends BaseListFragment<ITaskThirdCallback.Presenter>
    implements ITaskThirdCallback.View {

  private static final String TAG = "TaskThirdCallbackFragment";
  private final static int MAX_WIDTH = 720;
  private final static int MAX_HEIGHT = 1280;

  private CustomerDialog mDialog;

  public TaskThirdCallbackFragment() {

  }

  /**
   * The adapter was built on mOldItems, so after the diff sends change notices mOldItems is
   * refilled to match the new data.
   */
  @Override protected void onDoSetAdapter(List<?> taskList) {
    Items newData = new Items();
    newData.addAll(taskList);
    DiffCallback.notifyDataSetChanged(mOldItems, newData,
        19, mAdapter);
    mOldItems.clear();
    mOldItems.addAll(newData);
  }

  @Override protected void initData() throws NullPointerException {
    Serializable serializable = getArguments().getSerializable(TAG);
    mPresenter.initData((TaskThirdBean.ListBean) serializable);
  }

  @Override public void setPresenter(ITaskThirdCallback.Presenter presenter) {
    // A null presenter means a default one is created for this fragment.
    mPresenter = presenter == null ? new TaskThirdCallbackPresenter(this) : presenter;
  }

  @Override protected void initView(View view) {
    super.initView(view);
    mRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
    mAdapter = new MultiTypeAdapter(mOldItems);
    Register.registerTaskThirdCallback(mAdapter);
    mRecyclerView.setAdapter(mAdapter);
  }

  @Override public void onSelectFromAlbum() {
    // A one-option dialog; choosing it dismisses the dialog and starts the permission request.
    BuilderUtils.theme2Builder(getActivity(), "从相册选择", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        doSelectFromAlbum();
      }
    });
  }

  @Override public void onCropEmptyWithIndex(int index) {
    ToastUtils.makeText(getString(R.string.app_name) + ": 第" + index + "张图片不能为空");
  }

  @Override public void onSubmitSuccess() {
    // Posts true on RxBus under the detail screen's key before closing, so that screen can react
    // to the submission.
    RxBus.getInstance().post("TaskThirdDetailFragment", true);
    getActivity().finish();
  }

  @Override public void onSubmitError(String msg) {
    ToastUtils.makeText(msg);
  }

  @Override public void onSubmitStart() {
    // Created on first use and then reused for later submits.
    if (mDialog == null) {
      mDialog = BuilderUtils.createProgressDialog(getActivity());
    }
    mDialog.show();
  }

  @Override public void onSubmitEnd() {
    if (mDialog != null) mDialog.dismiss();
  }

  private void doSelectFromAlbum() {
    RxPermissions rxPermissions = new RxPermissions(getActivity());
    // The picker opens only if permission is granted; a denial does nothing, and an error goes to
    // ErrorConsumer.
    rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        .subscribe(new Consumer<Boolean>() {
          @Override public void accept(Boolean aBoolean) throws Exception {
            if (aBoolean) {
              Intent intent = new Intent(Intent.ACTION_PICK);
              intent.setType("image/*");
              startActivityForResult(intent, 2);
            }
          }
        }, new ErrorConsumer(this));
  }

  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 2 must match the one in doSelectFromAlbum; the result code is not checked, and
    // a null intent is ignored.
    if (requestCode == 2 && data != null) {
      Uri uri = data.getData();
      try {
        // The image is read within the screen-bounded limits; any failure is logged and no bitmap
        // is passed on.
        Bitmap bitmap = BitmapUtils.getBitmapFromAlbum(uri, getMaxWidth(), getMaxHeight());
        mPresenter.doSelectedBitmap(bitmap);
      } catch (Exception e) {
        DLog.d(TAG, e.getMessage());
      }
    }
  }

  public static BaseFragment newInstance(TaskThirdBean.ListBean bean) {
    TaskThirdCallbackFragment fragment = new TaskThirdCallbackFragment();
    Bundle bundle = new Bundle();
    bundle.putSerializable(TAG, bean);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * 图片允许的最大宽度
   *
   * @return the max width
   */
  public int getMaxWidth() {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    // For example, a 1080-pixel-wide screen gives 720, and a 480-pixel one gives 480.
    return Math.min(displayMetrics.widthPixels, MAX_WIDTH);
  }

  /**
   * 图片允许的最大高度
   *
   * @return the max height
   */
  public int getMaxHeight() {
    DisplayMetrics displayMetrics = new DisplayMetrics();
    getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
    // The same rule using the screen height and 1280, so a 1920-pixel-high screen gives 1280.
    return Math.min(displayMetrics.heightPixels, MAX_HEIGHT);
  }
}
