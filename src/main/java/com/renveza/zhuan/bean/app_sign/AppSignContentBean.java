package com.renveza.zhuan.bean.app_sign;

/**
 * 软件签约内容
 */

public class AppSignContentBean {

}
