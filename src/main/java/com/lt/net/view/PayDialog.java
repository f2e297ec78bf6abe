/*
 * Bottom sheet for choosing one of two payment options and paying a given amount. Tapping either
 * option row records it as 0 or 1 and swaps the check images. The pay button passes the recorded
 * choice to ClickListener.click and closes the dialog, while the back icon only closes it.
 */
package com.lt.net.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lt.net.R;

public class PayDialog extends Dialog {
    private Activity context;

    private ImageView ivBack;
    private LinearLayout llLayout1;
    private ImageView ivImg1;
    private LinearLayout llLayout2;
    private ImageView ivImg2;
    private TextView tvPay;
    /**
     * Chosen option, 0 for the first row and 1 for the second; it starts at 0, so paying without
     * tapping a row reports the first option.
     */
    private int flag = 0;
    private String price2;
    private ClickListener clickListener;

    private void findViews() {
        ivBack = findViewById(R.id.ivBack);
        llLayout1 = findViewById(R.id.llLayout1);
        ivImg1 = findViewById(R.id.ivImg1);
        llLayout2 = findViewById(R.id.llLayout2);
        ivImg2 = findViewById(R.id.ivImg2);
        tvPay = findViewById(R.id.tvPay);
    }

    /**
     * context is cast to Activity, so a non-Activity context throws ClassCastException here.
     */
    public PayDialog(Context context, String price2, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.clickListener = clickListener;
        this.price2 = price2;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_bzj);
        Window window = this.getWindow();
        // Stretches the window to full width and pins it to the bottom of the screen.
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);

        findViews();

        // price2 is shown as given after the label and currency sign, with no formatting applied.
        tvPay.setText("立即支付  ¥ " + price2);


        llLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 0;
                ivImg1.setImageResource(R.mipmap.ico_select_pay);
                ivImg2.setImageResource(R.drawable.bg_c5c5c5_circular_);
            }
        });

        llLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flag = 1;
                ivImg2.setImageResource(R.mipmap.ico_select_pay);
                ivImg1.setImageResource(R.drawable.bg_c5c5c5_circular_);
            }
        });


        tvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and the dialog closes whether or not it is set.
                if (clickListener != null)
                    clickListener.click(flag);
                PayDialog.this.dismiss();
            }
        });


        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayDialog.this.dismiss();
            }
        });

    }

    public interface ClickListener {

        void click(int payType);
    }
}
