/*
 * Drives the account screens against the test server, one test per flow. Each test starts an
 * activity, types into its fields and clicks. It then checks the toast, the prompt dialog's text,
 * the next started screen and the saved preferences. Each test that logs in uses its own mobile
 * number, and it reads verification codes back from the server by that number. The private helpers
 * walk the latest dialog's view tree to find its texts.
 */
package com.lt.net.jobs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lt.net.AppTestCase;
import com.lt.net.R;
import com.lt.net.activity.LoginActivity;
import com.lt.net.activity.MainActivity;
import com.lt.net.activity.RegisterActivity;
import com.lt.net.activity.SettingActivity;
import com.lt.net.activity.SmsCodeLoginActivity;
import com.lt.net.activity.SplashActivity;
import com.lt.net.utils.SharedPreferenceUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** 账号: 验证码登录, 注册与密码登录, 找回密码, 安全中心, 退出登录. */
public class AccountsTest extends AppTestCase {

    /**
     * Validation is checked before any code is sent. With both fields empty the phone toast comes
     * first. With a phone but no code, the second toast is expected instead.
     */
    @Test
    public void smsCodeLogsInAndSavesTheUser() {
        String mobile = "13900000201";
        SmsCodeLoginActivity login = start(SmsCodeLoginActivity.class);
        click(login, R.id.loginTextView);
        assertEquals("请输入手机号", toast());
        type(login, R.id.phoneEditText, mobile);
        click(login, R.id.loginTextView);
        assertEquals("请输入密码", toast());
        click(login, R.id.getItNowTextView);
        // Waits until the server has issued a code for this number; by then the send button is
        // expected to show its countdown text.
        waitFor(() -> server.lastCode(mobile) != null);
        assertTrue(text(login, R.id.getItNowTextView).endsWith("s后重新获取"));
        // Types a code that cannot match the issued one. If the server issued 000000 the test
        // types 111111, otherwise 000000. Either way the wrong-code toast must appear.
        type(login, R.id.verificationCodeEditText, server.lastCode(mobile).equals("000000") ? "111111" : "000000");
        click(login, R.id.loginTextView);
        assertEquals("验证码错误", toast());

        // With the issued code the login must succeed. MainActivity is expected next and this
        // screen must finish. The mobile and the server's token for that user must be saved to
        // preferences.
        type(login, R.id.verificationCodeEditText, server.lastCode(mobile));
        click(login, R.id.loginTextView);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertEquals(mobile, pref("mobile"));
        assertEquals(server.store.user(mobile).get("token").getAsString(), pref("token"));
    }

    /**
     * Registration and password login share one number. The second register click with the same
     * details must be refused as already registered, which shows that the first click stored the
     * user.
     */
    @Test
    public void registerThenLogInWithThePassword() {
        String mobile = "13900000202";
        RegisterActivity register = start(RegisterActivity.class);
        click(register, R.id.registerTextView);
        assertEquals(app.getString(R.string.user_tips_phone), toast());
        type(register, R.id.phoneEditText, mobile);
        click(register, R.id.getItNowTextView);
        waitFor(() -> server.lastCode(mobile) != null);
        type(register, R.id.verificationCodeEditText, server.lastCode(mobile));
        type(register, R.id.passwordEditText, "abc123");
        click(register, R.id.registerTextView);
        assertEquals("注册成功", dialogMessage());
        click(register, R.id.registerTextView);
        assertEquals("该手机号已注册，请直接登录", dialogMessage());

        // The go-to-login link opens LoginActivity, whose fields have different ids from the
        // register screen's.
        click(register, R.id.goToLoginTextView);
        Activity login = next();
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.phoneEditTextView, mobile);
        click(login, R.id.loginTextView);
        assertEquals(app.getString(R.string.user_tips_psd), toast());
        // A password one character short of the registered one must give the wrong-credentials
        // dialog before the correct one succeeds.
        type(login, R.id.passwordEditTextView, "abc12");
        click(login, R.id.loginTextView);
        assertEquals("手机号或密码错误", dialogMessage());
        type(login, R.id.passwordEditTextView, "abc123");
        click(login, R.id.loginTextView);
        assertEquals("登陆成功", dialogMessage());
        assertEquals(mobile, pref("mobile"));
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }

    @Test
    public void forgottenPasswordIsResetAndTheNewOneLogsIn() {
        String mobile = "13900000203";
        loginAs(mobile);
        // loginAs leaves a code on the server for this number. It is kept so the wait below can
        // tell the new reset code apart; waiting for any code would pass at once on this old one.
        String smsLoginCode = server.lastCode(mobile);
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.forgetPasswordTextView);
        Activity retrieve = next();
        type(retrieve, R.id.phoneEditText, mobile);
        click(retrieve, R.id.getItNowTextView);
        waitFor(() -> !smsLoginCode.equals(server.lastCode(mobile)));
        type(retrieve, R.id.verificationCodeEditText, server.lastCode(mobile));
        type(retrieve, R.id.passwordEditText, "newpw456");
        click(retrieve, R.id.submitTextView);
        assertEquals("修改成功", dialogMessage());

        // The LoginActivity started before the reset is reused to log in with the new password.
        type(login, R.id.phoneEditTextView, mobile);
        type(login, R.id.passwordEditTextView, "newpw456");
        click(login, R.id.loginTextView);
        assertEquals("登陆成功", dialogMessage());
    }

    /**
     * Runs without logging in. The verify screen is expected to show a fixed number, and its
     * reacquire button only toasts. The save button on the change-password screen only toasts as
     * well.
     */
    @Test
    public void securityCentreLeadsToTheChangePasswordScreen() {
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.safetyRelativeLayout);
        Activity verify = next();
        assertEquals("验证码已发送至 13000000000", text(verify, R.id.phoneTitleTextView));
        click(verify, R.id.reacquireTextView);
        assertEquals("Reacquire", toast());
        click(verify, R.id.nextStepView);
        Activity update = next();
        assertEquals(app.getString(R.string.update_psd), text(update, R.id.titleTextView));
        click(update, R.id.saveOnClickView);
        assertEquals("SaveImgActivity", toast());
    }

    /**
     * Confirming the dialog must set the loginState preference to false, start SplashActivity and
     * finish the settings screen.
     */
    @Test
    public void logoutAsksThenReturnsToTheStart() {
        loginAs("13900000205");
        SettingActivity setting = start(SettingActivity.class);
        click(setting, R.id.exitLoginRelativeLayout);
        assertNotNull(dialogView("你确定要退出登录？"));
        // dialogView finds the confirm button in the latest dialog by its exact text.
        click(dialogView("确定"));
        assertFalse(SharedPreferenceUtils.getInstance(app).getBoolean("loginState"));
        assertEquals(SplashActivity.class.getName(), nextIntent().getComponent().getClassName());
        assertTrue(setting.isFinishing());
    }

    /** The message of the PromptDialog shown last: its last text, after the icon. */
    private static String dialogMessage() {
        // Needs a shown dialog with at least one TextView; with none, texts.get(-1) throws.
        // collect adds parents before children and children in index order, so the last entry is
        // the last TextView in layout order.
        List<TextView> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts.get(texts.size() - 1).getText().toString();
    }

    /**
     * Returns the first TextView in the latest dialog whose text equals the argument exactly, or
     * null. Callers can therefore assert that it is present or click it.
     */
    private static View dialogView(String text) {
        List<TextView> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), texts);
        return texts.stream().filter(t -> text.equals(t.getText().toString())).findFirst().orElse(null);
    }

    /**
     * A depth-first walk that adds every TextView it meets. For a view that is not a ViewGroup the
     * loop condition is false at once, so leaves stop there.
     */
    private static void collect(View v, List<TextView> texts) {
        if (v instanceof TextView) {
            texts.add((TextView) v);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            collect(((ViewGroup) v).getChildAt(i), texts);
        }
    }
}
