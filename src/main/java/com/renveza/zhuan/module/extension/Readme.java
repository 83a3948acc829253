package com.renveza.zhuan.module.extension;

/**
 * 应用赚：
 * 详情页面设计见 {@link BaseAppDetailFragment}
 */
public class Readme {
}
