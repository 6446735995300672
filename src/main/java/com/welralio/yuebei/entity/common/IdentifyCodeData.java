/*
 * Holds the login verification code result, exposed only through a getter.
 */
package com.welralio.yuebei.entity.common;

import java.io.Serializable;

/**
 * 获取登录验证码的结果
 */
public class IdentifyCodeData implements Serializable {
    private String loginCode;

    public String getLoginCode() {
        return loginCode;
    }
}
