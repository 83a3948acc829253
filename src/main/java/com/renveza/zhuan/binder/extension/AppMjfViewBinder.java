/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package com.renveza.zhuan.binder.extension;

public class AppMjfViewBinder
{
}
