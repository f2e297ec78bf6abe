/*
 * Centered, non-cancelable dialog with a single action: the tvLq button calls the listener and
 * closes the dialog, while the close icon only closes it.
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
import android.widget.TextView;

import com.lt.net.R;

public class QtVipDialog extends Dialog {

    private Activity context;
    private TextView tvLq;
    private ImageView ivClose;
    private ClickListener clickListener;

    private void findViews() {
        tvLq = findViewById(R.id.tvLq);
        ivClose = findViewById(R.id.ivClose);
    }

    /**
     * context must be an Activity because of the cast.
     */
    public QtVipDialog(Context context, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.clickListener = clickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With both disabled, neither an outside touch nor the back key closes the dialog; only
        // the two buttons do.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_qt_vip);
        Window window = this.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Width comes from the dp_270 dimension resource, and height wraps the content.
        params.width = (int) context.getResources().getDimension(R.dimen.dp_270);
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);

        findViews();


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QtVipDialog.this.dismiss();
            }
        });


        tvLq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional, and dismissal happens either way.
                if (clickListener != null)
                    clickListener.click();
                QtVipDialog.this.dismiss();
            }
        });
    }

    public interface ClickListener {
        /**
         * Called once per tap on tvLq, before the dialog is dismissed.
         */
        void click();
    }
}
