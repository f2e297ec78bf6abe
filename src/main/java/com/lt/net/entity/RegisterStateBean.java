package com.lt.net.entity;

/**
 * 注册返回（页面不读取内容）
 */
public class RegisterStateBean {
}
