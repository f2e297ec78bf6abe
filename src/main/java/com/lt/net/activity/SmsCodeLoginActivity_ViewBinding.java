/*
 * Connects SmsCodeLoginActivity's annotated fields to views found by id under a root view. It also
 * gives five clickable views listeners that forward to the activity's onClick. unbind clears the
 * fields and listeners, and it may be called only once per instance.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;

public class SmsCodeLoginActivity_ViewBinding implements Unbinder {
    private SmsCodeLoginActivity target;

    /**
     * These references are kept only so that unbind can remove each click listener.
     */
    private View loginClickView;
    private View getItNowClickView;
    private View ivBackClickView;
    private View protocolClickView;
    private View llYsClickView;

    /**
     * Uses the window's decor view as the root, so the activity's content view must already be set
     * when this runs.
     */
    public SmsCodeLoginActivity_ViewBinding(SmsCodeLoginActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required, so a layout without one of these ids fails here instead of leaving
     * a null field.
     */
    public SmsCodeLoginActivity_ViewBinding(final SmsCodeLoginActivity target, View source) {
        this.target = target;

        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'mPhoneEditText'", EditText.class);
        target.mVerificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.verificationCodeEditText, "field 'mVerificationCodeEditText'", EditText.class);
        target.mView = Utils.findRequiredView(source, R.id.mView, "field 'mView'");
        View view;
        view = Utils.findRequiredView(source, R.id.loginTextView, "field 'mLoginTextView' and method 'onClick'");
        target.mLoginTextView = Utils.castView(view, R.id.loginTextView, "field 'mLoginTextView'", TextView.class);
        loginClickView = view;
        // The debouncing listener drops a second click that arrives before the main thread resets
        // it, so one fast double tap sends a single onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.getItNowTextView, "field 'mGetItNowTextView' and method 'onClick'");
        target.mGetItNowTextView = Utils.castView(view, R.id.getItNowTextView, "field 'mGetItNowTextView'", TextView.class);
        getItNowClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        ivBackClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // protocolTextView and llYs have no field in the activity. They only get a click listener.
        view = Utils.findRequiredView(source, R.id.protocolTextView, "method 'onClick'");
        protocolClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.llYs, "method 'onClick'");
        llYsClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        SmsCodeLoginActivity target = this.target;
        // A second unbind call throws, because target was cleared by the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPhoneEditText = null;
        target.mVerificationCodeEditText = null;
        target.mView = null;
        target.mLoginTextView = null;
        target.mGetItNowTextView = null;
        target.ivBack = null;

        // Removing the listeners drops the views' references to the activity through the anonymous
        // listeners.
        loginClickView.setOnClickListener(null);
        loginClickView = null;
        getItNowClickView.setOnClickListener(null);
        getItNowClickView = null;
        ivBackClickView.setOnClickListener(null);
        ivBackClickView = null;
        protocolClickView.setOnClickListener(null);
        protocolClickView = null;
        llYsClickView.setOnClickListener(null);
        llYsClickView = null;
    }
}
