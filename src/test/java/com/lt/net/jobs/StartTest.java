/*
 * Checks where SplashActivity routes: to the SMS login screen with flag 0 before login, and to
 * MainActivity after.
 */
package com.lt.net.jobs;

import android.content.Intent;

import com.lt.net.AppTestCase;
import com.lt.net.activity.MainActivity;
import com.lt.net.activity.SmsCodeLoginActivity;
import com.lt.net.activity.SplashActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The start: SplashActivity opens the SMS login screen, or MainActivity once logged in. */
public class StartTest extends AppTestCase {

    @Test
    public void splashOpensLoginThenMainOnceLoggedIn() {
        start(SplashActivity.class);
        Intent intent = nextIntent();
        assertEquals(SmsCodeLoginActivity.class.getName(), intent.getComponent().getClassName());
        // The default of -1 tells a missing flag apart from the expected 0.
        assertEquals(0, intent.getIntExtra("flag", -1));

        loginAs("13900000001");
        start(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
