package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Plain stand-in for com.alipay.sdk.app.PayTask (Alipay SDK, not served by Maven Central). There is
 * no Alipay here, so every payment ends unpaid: payV2 answers resultStatus 6001 (用户取消).
 */
public class PayTask {
    private final Activity mActivity;

    public PayTask(Activity activity) {
        this.mActivity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户取消");
        result.put("result", "");
        return result;
    }
}
