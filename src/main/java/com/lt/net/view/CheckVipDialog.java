/*
 * A centered dialog that back presses and outside taps cannot close, so it has only two exits. The
 * close icon reports type 1 to the listener and the tvLq button reports type 2. The context must
 * be an Activity, because the constructor casts it and onCreate reads its resources.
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

public class CheckVipDialog extends Dialog {

    private TextView tvLq;
    private ImageView ivClose;
    private Activity context;
    private ClickListener clickListener;

    private void findViews() {
        tvLq = findViewById(R.id.tvLq);
        ivClose = findViewById(R.id.ivClose);
    }


    public CheckVipDialog(Context context, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.clickListener = clickListener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both calls are needed: the first blocks outside taps and the second blocks the back key,
        // so only the two buttons can close it.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setContentView(R.layout.dialog_check_vip);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) context.getResources().getDimension(R.dimen.dp_270); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        findViews();
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This button dismisses before notifying, while the tvLq button notifies first and
                // dismisses afterwards.
                dismiss();
                if (clickListener != null) {
                    clickListener.click(1);
                }
            }
        });
        tvLq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.click(2);
                }
                dismiss();
            }
        });
    }

    /**
     * type is 1 for the close icon and 2 for the tvLq button.
     */
    public interface ClickListener {
        void click(int type);
    }
}
