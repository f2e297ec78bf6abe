/*
 * A centered hint dialog with a cancel button and a confirm button, set up by one of four
 * constructors. The title and custom button texts are shown only when a cancel listener is given.
 * isHint hides the cancel button and its divider line. A non-empty ids sends the confirm tap to
 * DeleteClickListener with that value instead of ClickListener. Each button calls its listener, if
 * one is set, and then dismisses. The context must be an Activity, because each constructor casts
 * it.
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
import com.lt.net.utils.StringUtil;

public class BaseHintDialog extends Dialog {
    private TextView tvCancel, tvQueDing, tvHint, tvTitle;
    private View viewLine;
    private String hint="", title="", left="", right="";
    private boolean isHint=false;
    private Activity context;
    private ClickListener clickListener;
    private TvCancelClickListener tvCancelClickListener;
    private DeleteClickListener deleteClickListener;
    private String ids;

    /**
     * The title and button texts given here appear only when tvCancelClickListener is non-null;
     * otherwise the layout's own texts stay.
     */
    public BaseHintDialog(Context context, String title, String hint, String left, String right, TvCancelClickListener tvCancelClickListener, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.hint = hint;
        this.title = title;
        this.left = left;
        this.right = right;
        this.clickListener = clickListener;
        this.tvCancelClickListener = tvCancelClickListener;
    }

    /**
     * Passing isHint as true gives a notice with only the confirm button.
     */
    public BaseHintDialog(Context context, String hint, boolean isHint, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.hint = hint;
        this.isHint = isHint;
        this.clickListener = clickListener;
    }

    public BaseHintDialog(Context context, String hint, ClickListener clickListener) {
        super(context, R.style.BottomDialog);
        this.context = (Activity) context;
        this.hint = hint;
        this.clickListener = clickListener;
    }

    /**
     * Setting ids here switches the confirm button to the delete path.
     */
    public BaseHintDialog(Context mContext, String hint, String ids,DeleteClickListener deleteClickListener) {
        super(mContext, R.style.BottomDialog);
        this.context = (Activity) mContext;
        this.hint = hint;
        this.ids = ids;
        this.deleteClickListener = deleteClickListener;
    }

    private void findViews() {
        tvHint = findViewById(R.id.tvHint);
        tvTitle = findViewById(R.id.tvTitle);
        tvCancel = findViewById(R.id.tvCancel);
        tvQueDing = findViewById(R.id.tvQueDing);
        viewLine = (View) findViewById(R.id.viewLine);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_base_hint);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width comes from the dp_300 dimension, height wraps the content, and the window is
        // centered.
        lp.width = (int) context.getResources().getDimension(R.dimen.dp_300); // 宽度
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
        lp.gravity = Gravity.CENTER;
        dialogWindow.setAttributes(lp);
        findViews();
        // The string concatenation shows a null hint as the text "null" rather than passing null
        // to setText.
        tvHint.setText(""+hint);
        if (tvCancelClickListener!=null){
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(""+title);
            tvCancel.setText(""+left);
            tvQueDing.setText(""+right);
        }
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvCancelClickListener!=null){
                    tvCancelClickListener.click();
                }
                dismiss();
            }
        });
        tvQueDing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Empty ids means a plain confirm; otherwise the ids value is handed to the delete
                // listener.
                if (StringUtil.isEmpty(ids)){
                    if (clickListener != null) {
                        clickListener.click();
                    }
                }else{
                    if (deleteClickListener!=null) {
                        deleteClickListener.click(ids);
                    }
                }
                dismiss();
            }
        });
        // Hiding the divider together with the cancel button keeps the confirm button from sitting
        // next to a stray line.
        if (isHint){
            tvCancel.setVisibility(View.GONE);
            viewLine.setVisibility(View.GONE);
        }
    }

    public interface ClickListener {
        void click();
    }

    public interface TvCancelClickListener {
        void click();
    }

    /**
     * Receives the ids given to the delete constructor.
     */
    public interface DeleteClickListener {
        void click(String ids);
    }

}
