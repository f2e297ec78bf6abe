/*
 * Checks the 我的 tab of MainActivity and the screens it opens against the test server. These cover
 * profile and membership state read from the store, and the push switch writing
 * "allow_notification" to both the server and the local preferences. They also cover profile
 * editing in MineInformationActivity with popup pickers and an avatar upload, the share popup and
 * the two agreement pages. mineTab logs in, opens the tab and waits until the profile has loaded;
 * calling it with null reuses the session, so store edits made in between become visible.
 */
package com.lt.net.jobs;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.lt.net.AppTestCase;
import com.lt.net.R;
import com.lt.net.activity.MainActivity;
import com.lt.net.activity.MineInformationActivity;
import com.lt.net.activity.UrlActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** 我的: profile and VIP state, push switch, editing the profile and avatar, sharing and the agreements. */
public class MineTest extends AppTestCase {

    @Test
    public void mineTabShowsProfileAndMembershipFromServer() {
        MainActivity main = mineTab("13900001401");
        assertEquals("13900001401", text(main, R.id.nameTextView));
        // A new user with no real name shows the mobile as the name, is not a member and has push
        // switched on.
        assertEquals("立即开通", text(main, R.id.onClickTextView));
        assertEquals(View.GONE, main.findViewById(R.id.ivVip).getVisibility());
        assertTrue(((Switch) main.findViewById(R.id.TsKg)).isChecked());

        // A real name and membership are written into the store under its lock, and a freshly
        // started MainActivity must pick them up.
        synchronized (server.store) {
            JsonObject u = server.store.user("13900001401");
            u.addProperty("realname", "张三");
            u.addProperty("is_vip", "1");
            u.addProperty("vip_endtime", "2030-01-01");
        }
        MainActivity again = mineTab(null);
        assertEquals("张三", text(again, R.id.nameTextView));
        assertEquals("2030-01-01到期", text(again, R.id.vipTitleTextView));
        assertEquals("点我缴费", text(again, R.id.onClickTextView));
        assertEquals(View.VISIBLE, again.findViewById(R.id.ivVip).getVisibility());
    }

    @Test
    public void pushSwitchShowsTheServersAnswer() {
        MainActivity main = mineTab("13900001402");
        Switch push = main.findViewById(R.id.TsKg);
        // Each tap toggles the setting through the server; the switch state is checked only after
        // the preference has changed.
        click(push);
        waitFor(() -> "0".equals(pref("allow_notification")));
        assertFalse(push.isChecked());
        assertEquals("0", server.store.user("13900001402").get("allow_notification").getAsString());
        click(push);
        waitFor(() -> "1".equals(pref("allow_notification")));
        assertTrue(push.isChecked());
    }

    @Test
    public void editProfileWithPickersAndAvatar() {
        MainActivity main = mineTab("13900001403");
        click(main, R.id.infoLayout);
        MineInformationActivity info = (MineInformationActivity) next();
        type(info, R.id.nameTextView, "李四");
        type(info, R.id.companyNameTextView, "台州路桥建设有限公司");
        click(info, R.id.industryLayout);
        // The industry and region pickers are popup windows; the region popup takes a city and
        // then a district, and the field shows the district.
        tapText(shadowOf(app).getLatestPopupWindow().getContentView(), "制造业");
        click(info, R.id.regionLayout);
        PopupWindow region = shadowOf(app).getLatestPopupWindow();
        tapText(region.getContentView(), "台州市");
        tapText(region.getContentView(), "路桥区");
        assertEquals("路桥区", text(info, R.id.regionTextView));

        click(info, R.id.avatarLayout);
        Intent picker = nextIntent();
        // The avatar goes through the picture library's selector activity, and the test hands back
        // a picked file as its result.
        assertEquals("com.luck.picture.lib.PictureSelectorActivity", picker.getComponent().getClassName());
        LocalMedia picked = new LocalMedia();
        picked.setPath(new File("src/main/res/mipmap/logo.png").getAbsolutePath());
        shadowOf(info).receiveResult(picker, Activity.RESULT_OK, PictureSelector.putIntentResult(new ArrayList<>(List.of(picked))));
        // The picked image is uploaded before save is pressed.
        waitFor(() -> server.store.table("uploads").size() == 1);
        click(info, R.id.saveOnClickView);
        waitFor(info::isFinishing);
        // The editor's result code is delivered to main by hand, so main refreshes the name as it
        // would on a real return.
        shadowOf(main).receiveResult(new Intent(main, MineInformationActivity.class), shadowOf(info).getResultCode(), null);

        assertEquals("李四", text(main, R.id.nameTextView));
        JsonObject u = server.store.user("13900001403");
        assertEquals("制造业", u.get("industry_name").getAsString());
        assertEquals("路桥区", u.get("city").getAsString());
        // The server stores the upload's relative path as the avatar, while the preference holds
        // that path prefixed with the server base URL.
        String avatar = server.store.table("uploads").get(0).getAsJsonObject().get("path").getAsString();
        assertEquals(avatar, u.get("avatar").getAsString());
        assertEquals(server.baseUrl() + avatar, pref("avatar"));
    }

    @Test
    public void shareTheAppAndReadTheAgreements() {
        MainActivity main = mineTab("13900001404");
        click(main, R.id.RlShare);
        PopupWindow share = shadowOf(app).getLatestPopupWindow();
        // Sharing to WeChat friends without the client gives the not-installed toast and closes
        // the popup.
        tapText(share.getContentView(), "微信好友");
        assertEquals("您还未安装微信客户端", toast());
        assertFalse(share.isShowing());

        click(main, R.id.Rlyhxy);
        Intent agreement = nextIntent();
        assertEquals(UrlActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("用户协议", agreement.getStringExtra("title"));
        click(main, R.id.Rlyszc);
        Intent privacy = nextIntent();
        assertEquals("隐私政策", privacy.getStringExtra("title"));
        // Both agreements open UrlActivity with their own title but the same url.
        assertEquals(agreement.getStringExtra("url"), privacy.getStringExtra("url"));
    }

    /** MainActivity with its 我的 tab shown; logs in first when a mobile is given. */
    private MainActivity mineTab(String mobile) {
        // With null, the login is skipped and the current session is kept.
        if (mobile != null) {
            loginAs(mobile);
        }
        MainActivity main = start(MainActivity.class);
        tapText(main.getWindow().getDecorView(), "我的");
        // The tab counts as loaded once the push preference exists and the phone field is filled.
        waitFor(() -> pref("allow_notification") != null && !text(main, R.id.phoneTextView).isEmpty());
        return main;
    }
}
