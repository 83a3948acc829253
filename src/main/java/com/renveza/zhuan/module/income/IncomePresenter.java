/*
 * Minimal income presenter that keeps its view and does nothing on network errors.
 */
package com.renveza.zhuan.module.income;

public class IncomePresenter implements IIncome.Presenter {
    private IIncome.View mView;

    public IncomePresenter(IIncome.View view) {
        mView = view;
    }

    @Override
    public void doShowNetError() {

    }
}
