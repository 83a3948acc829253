/*
 * Minimal presenter for the message screen: it only keeps its view and does nothing on network
 * errors.
 */
package com.renveza.zhuan.module.message;

public class MessagePresenter implements IMessage.Presenter {
	
	private IMessage.View mView;

	public MessagePresenter(IMessage.View view) {
		mView = view;
	}

	@Override
	public void doShowNetError() {
		
	}
}
