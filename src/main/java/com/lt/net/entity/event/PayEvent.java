package com.lt.net.entity.event;

/**
 * 支付结束后发出，收到后刷新会员信息、关闭购买页
 */
public class PayEvent {
}
