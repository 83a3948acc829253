package com.renveza.zhuan.bean.extension;

/**
 * 自定义app
 */

public class CustomObject {
}
