/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.renveza.zhuan.bean.app;

public class AppBean {

}
