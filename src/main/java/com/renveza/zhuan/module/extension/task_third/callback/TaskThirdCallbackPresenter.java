/*
 * Lets the user attach one picture for each required image of a third-party task order, fill extra
 * text fields, and submit it all as one signed multipart request. initData collects the required
 * image URLs and gives each an empty bitmap slot in mCropBitmaps, keyed 0 to size()-1.
 * selectFromAlbum, doSelectedBitmap and removeWithIndex change those slots, and each change calls
 * merge to rebuild the view's item list. submit stops while any slot is empty. Otherwise doSubmit
 * sends the form fields from obtainRequestMap, including text read from EditTexts registered
 * through addStringValue, along with the images from getUploadImage.
 */
package com.renveza.zhuan.module.extension.task_third.callback;

import android.graphics.Bitmap;
import android.widget.EditText;

import com.renveza.zhuan.api.ApiException;
import com.renveza.zhuan.api.IApi;
import com.renveza.zhuan.api.SignHelper;
import com.renveza.zhuan.bean.CommonBean;
import com.renveza.zhuan.bean.LoadingEndBean;
import com.renveza.zhuan.bean.LoadingStartBean;
import com.renveza.zhuan.bean.login.LoginManager;
import com.renveza.zhuan.bean.task_third.TaskThirdBean;
import com.renveza.zhuan.module.base.BasePresenter;
import com.renveza.zhuan.module.base.IBaseView;
import com.renveza.zhuan.utils.BitmapUtils;
import com.renveza.zhuan.utils.RetrofitFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class TaskThirdCallbackPresenter extends BasePresenter implements ITaskThirdCallback.Presenter {

    /**
     * Order the callback is for; its task_id and order_id go into both the request fields and the
     * signature.
     */
    private TaskThirdBean.ListBean mListBean;

    /**
     * Slot index to chosen picture; null means the slot still has no picture.
     */
    private Map<Integer, Bitmap> mCropBitmaps;
    /**
     * Slot waiting for an album result, or -1 when no selection is pending.
     */
    private int mSelectIndex = -1;
    /**
     * Field name to the EditText whose text is sent under that name at submit time.
     */
    private Map<String, EditText> mOtherMaps = new HashMap<>();
    /**
     * URLs of the required images; position i here matches key i in mCropBitmaps.
     */
    List<String> urls = new ArrayList<>();

    public TaskThirdCallbackPresenter(IBaseView view) {
        super(view);
    }

    @Override
    public void initData(TaskThirdBean.ListBean listBean) {
        mListBean = listBean;

        List<TaskThirdBean.ImageText> imageTexts = listBean.getRemarks_content_show();
        if (imageTexts != null) {
            for (TaskThirdBean.ImageText imageText : imageTexts) {
                // Only entries of type "image" (any case) with must == 1 get a slot; other entries
                // get none.
                if (imageText.getType().equalsIgnoreCase("image") && imageText.getMust() == 1) {
                    urls.add(imageText.getData());
                }
            }
        }
        int size = urls.size();
        // Every slot starts as null, so submit treats each required image as missing until one is
        // chosen.
        mCropBitmaps = new HashMap<>(urls.size());
        for (int i = 0; i < size; ++i) {
            mCropBitmaps.put(i, null);
        }
        merge();
    }

    /**
     * List item for one required image: its source URL and the picture chosen for it, null until
     * chosen.
     */
    public static class CallbackBean {
        private String mSourceImg;
        private Bitmap mCropBitmap;

        private ITaskThirdCallback.Presenter mPresenter;

        public CallbackBean(String sourceImg, Bitmap cropBitmap, ITaskThirdCallback.Presenter presenter) {
            mSourceImg = sourceImg;
            mCropBitmap = cropBitmap;
            mPresenter = presenter;
        }

        public String getSourceImg() {
            return mSourceImg;
        }

        public void setSourceImg(String sourceImg) {
            mSourceImg = sourceImg;
        }

        public Bitmap getCropBitmap() {
            return mCropBitmap;
        }

        public void setCropBitmap(Bitmap cropBitmap) {
            mCropBitmap = cropBitmap;
        }

        public ITaskThirdCallback.Presenter getPresenter() {
            return mPresenter;
        }

        public void setPresenter(ITaskThirdCallback.Presenter presenter) {
            mPresenter = presenter;
        }
    }

    /**
     * List item for one custom column entry, with its key and value.
     */
    public static class EditKv {
        private String mKey;
        private String mValue;

        private ITaskThirdCallback.Presenter mPresenter;

        public ITaskThirdCallback.Presenter getPresenter() {
            return mPresenter;
        }

        public void setPresenter(ITaskThirdCallback.Presenter presenter) {
            mPresenter = presenter;
        }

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

    @Override
    public Integer size() {
        if (urls == null) {
            return 0;
        }

        return urls.size();
    }

    @Override
    public void submit() {
        if (mView == null) {
            return;
        }

        // Example: with three slots where only slot 2 is null, the loop stops at i = 2 and reports
        // 3 to the view.
        ITaskThirdCallback.View view = (ITaskThirdCallback.View) mView;
        // 1-based position of the first missing image, 0 if all are set
        int index = 0;
        int size = size();
        for (int i = 0; i < size; ++i) {
            if (mCropBitmaps.get(i) == null) {
                index = i + 1;
                break;
            }
        }

        if (index != 0) {
            view.onCropEmptyWithIndex(index);
            return;
        }

        doSubmit();
    }

    @Override
    public void addStringValue(String key, EditText value) {
        mOtherMaps.put(key, value);
    }

    /**
     * Calls onSubmitStart before sending; onSubmitEnd is called on both the success path and the
     * error path.
     */
    private void doSubmit() {
        if (mView == null) {
            return;
        }

        ITaskThirdCallback.View view = (ITaskThirdCallback.View) mView;
        view.onSubmitStart();
        RetrofitFactory.getRetrofit().create(IApi.class)
                .taskThirdCallback(obtainRequestMap(), getUploadImage())
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<CommonBean, CommonBean>() {
                    @Override
                    public CommonBean apply(CommonBean commonBean) throws Exception {
                        // This runs on the main thread, after observeOn. The thrown
                        // ApiException also reaches the error consumer, so the view receives the
                        // server message first and then the generic one.
                        if (commonBean.getErrno() != 0) {
                            view.onSubmitError(commonBean.getErrmsg());
                            throw new ApiException(commonBean.getErrno(), commonBean.getErrmsg());
                        }

                        return commonBean;
                    }
                })
                .subscribe(new Consumer<CommonBean>() {
                    @Override
                    public void accept(CommonBean commonBean) throws Exception {
                        view.onSubmitEnd();
                        view.onSubmitSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        view.onSubmitEnd();
                        view.onSubmitError("提交失败，请检查是否有必填项后重试");
                    }
                });
    }

    /**
     * Every value is wrapped as a multipart text part.
     */
    private Map<String, RequestBody> obtainRequestMap() {
        String form = "multipart/form-data";
        Map<String, RequestBody> map = new HashMap<>();
        // The same third_type and task_type literals are also placed in the signed map in getSign.
        map.put("third_type", RequestBody.create(MediaType.parse(form), "90"));
        map.put("task_type", RequestBody.create(MediaType.parse(form), "31"));
        map.put("access_id", RequestBody.create(MediaType.parse(form), "pocket"));
        map.put("task_id", RequestBody.create(MediaType.parse(form), mListBean.getTask_id()));
        map.put("order_id", RequestBody.create(MediaType.parse(form), mListBean.getOrder_id()));
        map.put("sign", RequestBody.create(MediaType.parse(form), getSign()));

        // These entries are added after the fixed fields, so a registered key such as "task_id"
        // replaces the fixed value.
        for (Map.Entry<String, EditText> entry : mOtherMaps.entrySet()) {
            String key = entry.getKey();
            EditText value = entry.getValue();
            map.put(key, RequestBody.create(MediaType.parse(form), value.getText().toString()));
        }

        return map;
    }

    /**
     * One part per slot, in slot order; submit has already checked that no slot is null.
     */
    private MultipartBody.Part[] getUploadImage() {
        MultipartBody.Part[] parts = new MultipartBody.Part[size()];
        int n = size();
        for (int i = 0; i < n; ++i) {
            parts[i] = obtainPartFromBitmap(mCropBitmaps.get(i));
        }
        return parts;
    }

    private MultipartBody.Part obtainPartFromBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Encodes as JPEG at quality 100; every part uses the same form name "upload_img[]" and a
        // millisecond-based file name.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), baos.toByteArray());
        return MultipartBody.Part.createFormData("upload_img[]", System.currentTimeMillis() + ".jpg", requestBody);
    }

    private String getSign() {
        // Keys iterate in ascending String order: order_id, task_id, task_type, third_type,
        // unionid.
        Map<String, String> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String o1, String o2) {
                return o1.compareTo(o2);
            }
        });

        // Signs with the logged-in user's unionid, which is not itself sent as a form field here.
        map.put("unionid", LoginManager.getInstance().getMap().get("unionid"));
        map.put("third_type", "90");
        map.put("task_type", "31");
        map.put("task_id", mListBean.getTask_id());
        map.put("order_id", mListBean.getOrder_id());

        return SignHelper.sign("/api/taskthird/callback", map);
    }

    @Override
    public void selectFromAlbum(int index) {
        if (mView == null) {
            return;
        }

        // Remembers the target slot before asking the view to open the album, so doSelectedBitmap
        // knows where to put the result.
        mSelectIndex = index;
        ITaskThirdCallback.View view = (ITaskThirdCallback.View) mView;
        view.onSelectFromAlbum();
    }

    @Override
    public void doSelectedBitmap(Bitmap bitmap) {
        // A bitmap that arrives with no pending selection is ignored.
        if (mSelectIndex == -1) {
            return;
        }

        // Stores a compressed copy and clears the pending index, so a second result cannot
        // overwrite this slot.
        mCropBitmaps.put(mSelectIndex, BitmapUtils.compress(bitmap));
        mSelectIndex = -1;

        merge();
    }

    /**
     * Empties the slot, so submit will report it as missing again until a new picture is chosen.
     */
    @Override
    public void removeWithIndex(int index) {
        mCropBitmaps.put(index, null);
        merge();
    }

    private void merge() {
        if (mView == null) {
            return;
        }

        int size = size();
        // Capacity covers the image items plus the start and end markers; custom columns can still
        // grow the list.
        List<Object> list = new ArrayList<>(size + 2);
        list.add(new LoadingStartBean(this));
        for (int i = 0; i < size; ++i) {
            list.add(new CallbackBean(urls.get(i), mCropBitmaps.get(i), this));
        }

        // Custom columns follow HashMap iteration order, which is not guaranteed to match their
        // insertion order.
        HashMap<String, String> map = mListBean.getCustom_col();
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                String key = entry.getKey();
                String value = entry.getValue();
                EditKv editKv = new EditKv();
                editKv.setmKey(key);
                editKv.setmValue(value);
                editKv.setPresenter(this);
                list.add(editKv);
            }
        }

        // The list is always wrapped by a start marker and an end marker around the image and
        // custom-column items.
        list.add(new LoadingEndBean(this));
        ITaskThirdCallback.View view = (ITaskThirdCallback.View) mView;
        view.onSetAdapter(list);
    }
}
