package com.renveza.zhuan.bean;

/**
 * 打开加载动画
 */

public class LoadingBean {

}
