package com.syvazo.dincore.user.bean;

/**
 * 当用户在别处登录
 */
public class LoginAgainEvent {
}
