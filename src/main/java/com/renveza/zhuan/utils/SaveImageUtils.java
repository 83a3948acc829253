/*
 * Declares an empty public class with no fields or methods.
 */
package com.renveza.zhuan.utils;

public class SaveImageUtils {
}
