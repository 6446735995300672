/*
 * Abstract login-screen base on BaseFragmentActivity, with a public setUserNameListener(View) that
 * subclasses can override.
 */
package com.welralio.yuebei.activity.mime;

import android.view.View;

import com.welralio.core.activity.base.BaseFragmentActivity;

/**
 * 登录基础基类
 */

public abstract class BaseLoginActivity extends BaseFragmentActivity {

   public void setUserNameListener(View targetView) {


   }

}
