package com.talvotia.teacher.Module.User.event;

/**
 * 登录事件
 */
public class LoginEvent {
}
