package com.lt.net.entity;

/**
 * 软件著作权列表返回（页面不读取内容）
 */
public class ReceiveSoftwareCopyRightBean {
}
