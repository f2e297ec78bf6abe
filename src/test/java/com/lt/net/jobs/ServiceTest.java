package com.lt.net.jobs;

import android.app.Dialog;

import com.lt.net.AppTestCase;
import com.lt.net.R;
import com.lt.net.activity.ContactServiceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ServiceTest extends AppTestCase {

    @Test
    public void contactService() {
        loginAs("13900001401");
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> { System.out.println("DBG uncaught in " + t); e.printStackTrace(System.out); });
        ContactServiceActivity service = start(ContactServiceActivity.class);
        waitFor(() -> "微信号:kefu_service01".equals(text(service, R.id.tvWxh)));
        service.findViewById(R.id.ivWX).performLongClick();
        settle();
        Dialog d = ShadowDialog.getLatestDialog();
        click(d.findViewById(R.id.tvQueDing));
        for (int i = 0; i < 20; i++) { settle(); System.out.println("DBG toast " + toast()); }
    }
}
