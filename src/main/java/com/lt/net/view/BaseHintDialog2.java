/*
 * A centered one-button notice with an optional title and a hint text; the button runs the
 * optional listener and then dismisses. The context must be an Activity, because each constructor
 * casts it and onCreate reads its resources.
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
import android.widget.TextView;

import com.lt.net.R;

public class BaseHintDialog2 extends Dialog {

    private TextView tvHint, tvQueDing, tvTitle;
    private String hint="", title="";
    private Activity context;
    private ClickListener clickListener;

    /**
     * Without a listener, the button only dismisses the dialog.
     */
    public BaseHintDialog2(Context context, String title, String hint) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.hint = hint;
        this.title = title;
    }


    public BaseHintDialog2(Context context, String title, String hint, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.hint = hint;
        this.title = title;
        this.clickListener = clickListener;
    }

    private void findViews() {
        tvHint = findViewById(R.id.tvHint);
        tvTitle = findViewById(R.id.tvTitle);
        tvQueDing = findViewById(R.id.tvQueDing);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_hint2);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = (int) context.getResources().getDimension(R.dimen.dp_300); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        findViews();
        // A null or empty title hides the title view, so no blank row is shown above the hint.
        if (title == null || "".equals(title)) {
            tvTitle.setVisibility(View.GONE);
        }else{
            tvTitle.setText("" + title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        // Concatenation shows a null hint as the text "null".
        tvHint.setText("" + hint);
        tvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.click();
                }
                // The dialog dismisses after the listener returns.
                dismiss();
            }
        });
    }

    public interface ClickListener {
        void click();
    }
}
