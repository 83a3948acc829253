package com.renveza.zhuan.bean.message;

import java.io.Serializable;

/**
 * 公告
 */
public class AnnounceBean implements Serializable{
}
