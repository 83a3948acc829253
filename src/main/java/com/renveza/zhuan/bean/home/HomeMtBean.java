/*
 * Empty class with no fields or methods; it holds no state at all.
 */
package com.renveza.zhuan.bean.home;

public class HomeMtBean {
}
