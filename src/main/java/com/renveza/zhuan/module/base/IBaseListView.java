package com.renveza.zhuan.module.base;

import java.util.List;

/**
 * View contract of the list screens. Presenters may call it from any thread.
 */
public interface IBaseListView<T> extends IBaseView<T> {
    void onSetAdapter(List<?> list);

    void onShowLoading();

    void onShowNoMore();
}
