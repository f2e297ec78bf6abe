package com.lt.net;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import com.lt.net.activity.MainActivity;
import com.lt.net.activity.SmsCodeLoginActivity;
import com.lt.net.utils.SharedPreferenceUtils;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Runs the app's screens under Robolectric against the replacement server (a fresh one per test class). */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected static StubServer server;
    protected Application app;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(Files.createTempDirectory("lt-test").toFile(), 0);
        server.start();
        System.setProperty("lt.server", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void grantPermissions() throws Exception {
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** The screens of earlier tests stay registered on EventBus's static bus: each test starts with a fresh bus. */
    @Before
    public void freshEventBus() throws Exception {
        java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Lets the main looper and the network settle. */
    protected void settle() {
        for (int quiet = 0, i = 0; quiet < 5 && i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(30);
            quiet = shadowOf(Looper.getMainLooper()).isIdle() ? quiet + 1 : 0;
        }
    }

    protected void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            settle();
            if (condition.getAsBoolean()) {
                return;
            }
        }
        fail("condition not reached");
    }

    /** Runs the step with the server out of reach, as on a lost network, and lets it settle. */
    protected void offline(Runnable step) {
        System.setProperty("lt.server", "http://127.0.0.1:1");
        try {
            step.run();
            settle();
        } finally {
            System.setProperty("lt.server", server.baseUrl());
        }
    }

    protected <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(app, cls));
    }

    protected <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    /** The activity that the app started last, built and shown; null when none was started. */
    protected Activity next() {
        Intent intent = shadowOf(app).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected Intent nextIntent() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    protected void click(View view) {
        view.performClick();
        settle();
    }

    /** A row of a list, laid out (scrolled to) as on the screen, ready for click(). */
    protected static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        list.scrollToPosition(position);
        View root = list.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps the view under root that shows this text (a tab, a popup item without id), on its clickable parent. */
    protected void tapText(View root, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        root.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View v = found.get(0);
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        click(v);
    }

    protected void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
        settle();
    }

    protected String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    protected String pref(String key) {
        return SharedPreferenceUtils.getInstance(app).getString(key);
    }

    /** Logs in through the SMS login screen, as a user does; the server creates the user on first use. */
    protected void loginAs(String mobile) {
        SmsCodeLoginActivity login = start(SmsCodeLoginActivity.class);
        type(login, R.id.phoneEditText, mobile);
        click(login, R.id.getItNowTextView);
        waitFor(() -> server.lastCode(mobile) != null);
        type(login, R.id.verificationCodeEditText, server.lastCode(mobile));
        click(login, R.id.loginTextView);
        waitFor(() -> SharedPreferenceUtils.getInstance(app).getBoolean("loginState"));
        assertTrue(login.isFinishing());
        shadowOf(app).clearNextStartedActivities();
    }

    /** Logs in and lets the server make the user a member (test code only); the 我的 tab learns it through memberInfo. */
    protected void loginAsVip(String mobile) {
        loginAs(mobile);
        synchronized (server.store) {
            server.store.user(mobile).addProperty("is_vip", "1");
        }
        tapText(start(MainActivity.class).findViewById(R.id.navigationBar), "我的");
        waitFor(() -> "1".equals(pref("is_vip")));
        ShadowDialog.reset();
        shadowOf(app).clearNextStartedActivities();
    }

    /** A view of the open popup window (the top window that holds it). */
    @SuppressWarnings("unchecked")
    protected static <T extends View> T popup(int id) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).isShown() ? roots.get(i).findViewById(id) : null;
            if (v != null) {
                return (T) v;
            }
        }
        throw new AssertionError("no popup view " + id);
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
