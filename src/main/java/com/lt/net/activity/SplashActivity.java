/*
 * Routes to MainActivity when the stored login flag is true, otherwise to SmsCodeLoginActivity
 * with flag 0. It then finishes itself, so Back never returns here.
 */
package com.lt.net.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.lt.net.utils.SharedPreferenceUtils;

/**
 * 启动页: 已登录进入首页, 未登录进入验证码登录
 */
public class SplashActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SharedPreferenceUtils.getInstance(this).getBoolean("loginState")) {
            startActivity(new Intent(this, MainActivity.class));
        } else {
            Intent intent = new Intent(this, SmsCodeLoginActivity.class);
            intent.putExtra("flag", 0);
            startActivity(intent);
        }
        finish();
    }
}
