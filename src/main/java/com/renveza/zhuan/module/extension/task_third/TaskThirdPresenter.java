/*
 * Drives the task detail screen. It loads one task's detail from the server, flattens it into a
 * list of mixed display items for the view, and lets the user accept a task that has not been
 * applied for. initData must be called first, because every request and both signing helpers read
 * the task id from mListBean. Each reply with a non-zero errno becomes an ApiException handled by
 * ErrorConsumer. A good reply replaces mListBean on the main thread, and setupWithData then
 * rebuilds the list and picks the view state from the task status. Every request shares one
 * CompositeDisposable, which onDestroy clears before it reports any status change.
 */
package com.renveza.zhuan.module.extension.task_third;

import android.text.TextUtils;

import com.renveza.zhuan.BuildConfig;
import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.ErrorConsumer;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.api.SignHelper;
import com.renveza.zhuan.bean.CommonBean;
import com.renveza.zhuan.bean.LoadingEndBean;
import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.bean.task_third.TaskDetailBean;
import com.renveza.zhuan.bean.task_third.TaskThirdBean;
import com.renveza.zhuan.module.base.BasePresenter;
import com.renveza.zhuan.module.base.IBaseView;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class TaskThirdPresenter extends BasePresenter implements ITaskThird.Presenter {
  // for comparing with exist action
  private int mStartStatus;
  private TaskThirdBean.ListBean mListBean;

  /**
   * Reused on every rebuild and handed to the view by reference, so the view sees the same list
   * object each time.
   */
  private List<Object> mTaskList = new ArrayList<>();

  /** The requests under way; disposed when the screen goes. */
  private CompositeDisposable mDisposables = new CompositeDisposable();

  public TaskThirdPresenter(IBaseView view) {
    super(view);
  }

  /**
   * The bean passed in is a seed: requestData reads only its task id, and the server's copy
   * replaces it once the reply arrives.
   */
  @Override public void initData(TaskThirdBean.ListBean listBean) {
    mListBean = listBean;
    requestData();
  }

  @Override public void requestData() {
    // map turns a non-zero errno into an exception, so only a successful reply reaches the
    // consumer, on the main thread.
    mDisposables.add(RetrofitFactory.getRetrofit()
        .create(IApi.class)
        .getTaskThirdDetail(90, 31, "pocket",
            mListBean.getTask_id(), getDetailSign(),
            "patch20180915")
        .map(new Function<TaskDetailBean, TaskThirdBean.ListBean>() {
          @Override public TaskThirdBean.ListBean apply(TaskDetailBean taskDetailBean) throws Exception {
            if (taskDetailBean.getErrno() != 0) {
              throw new ApiException(taskDetailBean.getErrno(), taskDetailBean.getErrmsg());
            }
            return taskDetailBean.getInfo();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<TaskThirdBean.ListBean>() {
          @Override public void accept(TaskThirdBean.ListBean listBean) throws Exception {
            mListBean = listBean;

            // to compare action status
            mStartStatus = mListBean.getTask_status();

            setupWithData(mListBean);
          }
        }, new ErrorConsumer(mView)));
  }

  @Override public void handleTask() {
    // Does nothing until a detail bean and a view exist.
    if (null == mListBean || mView == null) return;
    ITaskThird.View view = (ITaskThird.View) mView;

    int task_status = mListBean.getTask_status();

    // -1 sends the accept request, 0 hands the bean to the view to submit; any other status is
    // passed on only in debug builds, and release builds ignore it.
    if (task_status == -1) { // first would accept task
      applyTask();
    } else if (task_status == 0) { // on going
      view.submitTask(mListBean);
    } else if (BuildConfig.DEBUG) {
      view.submitTask(mListBean);
    }
  }

  @Override public void onDestroy() {
    // Dispose pending requests first, so no late reply calls into a view that is going away.
    mDisposables.clear();
    if (mView == null) return;

    ITaskThird.View view = (ITaskThird.View) mView;

    int status = mListBean.getTask_status();
    // For example, a task loaded at -1 and then accepted into 0 differs here, so the view is told;
    // one left at -1 is not.
    if (mStartStatus != status) {
      view.onStatusChanged();
    }
  }

  @Override public void setTaskStatus(int task_status) {
    // Changes only the cached bean, not the server; handleTask and the comparison in onDestroy
    // then read the new value.
    mListBean.setTask_status(task_status);
  }

  private void applyTask() {
    // Accept and detail are chained with flatMap, so the view is refreshed and applySuccess is
    // called only if both calls succeed; a failure in either goes to ErrorConsumer.
    mDisposables.add(RetrofitFactory.getRetrofit()
        .create(IApi.class)
        .acceptTaskThirdTask(90, 31, "pocket",
            mListBean.getTask_id(),
            getApplySign())
        .flatMap(new Function<CommonBean, Observable<TaskThirdBean.ListBean>>() {
          @Override public Observable<TaskThirdBean.ListBean> apply(CommonBean commonBean) throws Exception {
            if (commonBean.getErrno() != 0) {
              // failed
              throw new ApiException(commonBean.getErrno(), commonBean.getErrmsg());
            }
            // later we would get order detail for the order id
            return getDetail();
          }
        })
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<TaskThirdBean.ListBean>() {
          @Override public void accept(TaskThirdBean.ListBean listBean) throws Exception {
            mListBean = listBean;
            setupWithData(listBean);

            ((ITaskThird.View) mView).applySuccess();
          }
        }, new ErrorConsumer(mView)));
  }

  /**
   * The same detail request as requestData, returned unsubscribed so applyTask can chain it; its
   * signature is built when this is called.
   */
  private Observable<TaskThirdBean.ListBean> getDetail() {
    return RetrofitFactory.getRetrofit()
        .create(IApi.class)
        .getTaskThirdDetail(90, 31, "pocket",
            mListBean.getTask_id(), getDetailSign(),
            "patch20180915")
        .map(new Function<TaskDetailBean, TaskThirdBean.ListBean>() {
          @Override public TaskThirdBean.ListBean apply(TaskDetailBean taskDetailBean) throws Exception {
            if (taskDetailBean.getErrno() != 0) {
              throw new ApiException(taskDetailBean.getErrno(), taskDetailBean.getErrmsg());
            }
            return taskDetailBean.getInfo();
          }
        });
  }

  private String getApplySign() {
    // A sorted map, so the parameters reach SignHelper in ascending key order; this comparator
    // gives the same order as String's natural ordering.
    Map<String, String> map = new TreeMap<>(new Comparator<String>() {
      @Override public int compare(String o1, String o2) {
        return o1.compareTo(o2);
      }
    });

    // we need to sign it self!!!
    map.put("unionid", LoginManager.getInstance().getMap().get("unionid"));
    map.put("third_type", "90");
    map.put("task_type", "31");
    map.put("task_id", mListBean.getTask_id());

    // The detail signature differs from this one only in the path passed here, so each path must
    // match the endpoint it signs.
    return SignHelper.sign("/api/taskthird/accept", map);
  }

  private String getDetailSign() {
    Map<String, String> map = new TreeMap<>(new Comparator<String>() {
      @Override public int compare(String o1, String o2) {
        return o1.compareTo(o2);
      }
    });

    // we need to sign it self!!!
    map.put("unionid", LoginManager.getInstance().getMap().get("unionid"));
    map.put("third_type", "90");
    map.put("task_type", "31");
    map.put("task_id", mListBean.getTask_id());

    return SignHelper.sign("/api/taskthird/detail", map);
  }

  /**
   * Rebuilds the list in a fixed order: failure reason, header, optional download button, remark
   * entries, audit message, end marker. A null bean leaves the list empty, and it is still sent to
   * the view.
   */
  private void setupWithData(TaskThirdBean.ListBean bean) {
    if (!mTaskList.isEmpty()) {
      mTaskList.clear();
    }
    if (null != bean) {
      if (!TextUtils.isEmpty(bean.getAudit_reason())) {
        mTaskList.add("审核不通过原因：" + bean.getAudit_reason());
      }

      HeaderMsg headerMsg = new HeaderMsg(bean.getDesc(), bean.getDescribe(),
          bean.getHeader_msg(), bean.getRemarks());
      mTaskList.add(headerMsg);

      if (!TextUtils.isEmpty(bean.getDownload_url())) {
        ShowButton button = new ShowButton(bean.getDownload_url());
        mTaskList.add(button);
      }

      List<TaskThirdBean.ImageText> imageTexts = bean.getRemarks_content_show();
      if (null != imageTexts) {
        for (TaskThirdBean.ImageText imageText : imageTexts) {
          // Entries whose type is neither "text" nor "image" (any case) are skipped.
          if (imageText.getType().equalsIgnoreCase("text")) {
            mTaskList.add(new ShowText(imageText.getData()));
          } else if (imageText.getType().equalsIgnoreCase("image")) {
            mTaskList.add(new ShowImage(imageText.getData()));
          }
        }
      }

      if (!TextUtils.isEmpty(bean.getAudit_msg())) {
        mTaskList.add(bean.getAudit_msg());
      }

      // The end marker is always the last item when a bean is present.
      mTaskList.add(new LoadingEndBean());
    }

    ((ITaskThird.View) mView).onSetAdapter(mTaskList);
    // Reads mListBean, not bean; both callers assign mListBean from the same bean just before
    // calling.
    setupWithOrderStatus(mListBean.getTask_status());
  }

  private void setupWithOrderStatus(int status) {
    // Status values other than the five listed below leave the view's state unchanged.
    if (mView == null) return;

    ITaskThird.View view = (ITaskThird.View) mView;
    //任务状态 -1=未申请 0=进行中" 1=审核中 2=已完成 3=已失败
    if (status == -1) {
      view.apply();
    } else if (status == 0) {
      view.submitting();
    } else if (status == 1) {
      view.verifying();
    } else if (status == 2) {
      view.verifySuccess();
    } else if (status == 3) {
      view.verifyFailed();
    }
  }

  /**
   * Header row data. The constructor is given desc, describe, header_msg and remarks from the
   * bean, in that order.
   */
  public static class HeaderMsg {
    private String mName;

    private String mDesc;
    private String mMsg;
    private String mRemarks;

    public HeaderMsg() {
    }

    public HeaderMsg(String name, String desc, String msg, String remarks) {
      mName = name;
      mDesc = desc;
      mMsg = msg;
      mRemarks = remarks;
    }

    public String getName() {
      return mName;
    }

    public void setName(String name) {
      mName = name;
    }

    public String getDesc() {
      return mDesc;
    }

    public void setDesc(String desc) {
      mDesc = desc;
    }

    public String getMsg() {
      return mMsg;
    }

    public void setMsg(String msg) {
      mMsg = msg;
    }

    public String getRemarks() {
      return mRemarks;
    }

    public void setRemarks(String remarks) {
      mRemarks = remarks;
    }
  }

  /**
   * Carries the download URL; it is added only when that URL is not empty.
   */
  public static class ShowButton {
    private String mUrl;

    public ShowButton(String url) {
      mUrl = url;
    }

    public String getUrl() {
      return mUrl;
    }

    public void setUrl(String url) {
      mUrl = url;
    }
  }

  public static class NoPass {
    private String mUrl;

    public NoPass(String url) {
      mUrl = url;
    }

    public String getUrl() {
      return mUrl;
    }

    public void setUrl(String url) {
      mUrl = url;
    }
  }

  public static class ShowImage {
    private String mUrl;

    public ShowImage(String url) {
      mUrl = url;
    }

    public String getUrl() {
      return mUrl;
    }

    public void setUrl(String url) {
      mUrl = url;
    }
  }

  /**
   * The field named mUrl holds the text of a "text" remark entry, not a URL.
   */
  public static class ShowText {
    private String mUrl;

    public ShowText(String url) {
      mUrl = url;
    }

    public String getUrl() {
      return mUrl;
    }

    public void setUrl(String url) {
      mUrl = url;
    }
  }

  public static class EditKv {
    private String mKey;
    private String mValue;

    public String getmKey() {
      return mKey;
    }

    public void setmKey(String mKey) {
      this.mKey = mKey;
    }

    public String getmValue() {
      return mValue;
    }

    public void setmValue(String mValue) {
      this.mValue = mValue;
    }
  }
}
