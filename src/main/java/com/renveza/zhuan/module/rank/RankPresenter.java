/*
 * Presenter for the ranking screen that keeps its view but does nothing with it, including on
 * network errors.
 */
package com.renveza.zhuan.module.rank;

public class RankPresenter implements IRank.Presenter {
    private IRank.View mView;
    public RankPresenter(IRank.View view){
        this.mView=view;
    }

    @Override
    public void doShowNetError() {

    }
}
