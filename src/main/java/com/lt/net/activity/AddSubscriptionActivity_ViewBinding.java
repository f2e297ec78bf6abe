/*
 * Connects AddSubscriptionActivity's layout views to its fields and sends clicks on six views to
 * its onClick(View). The save-click view is both stored as mSaveTextView and given a listener. The
 * five other clickable views are only kept so their listeners can be removed. unbind nulls every
 * field, detaches all six listeners, and throws if it is called a second time.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;

/**
 * Implements Unbinder, so the activity can undo every binding made here with a single unbind call.
 */
public class AddSubscriptionActivity_ViewBinding implements Unbinder {
    private AddSubscriptionActivity target;

    /**
     * These six views are held so that unbind can take the click listener off each one.
     */
    private View view7f0801e3;
    private View view7f080102;
    private View view7f08004e;
    private View view7f08024c;
    private View view7f0801e4;
    private View view7f0801d0;

    public AddSubscriptionActivity_ViewBinding(AddSubscriptionActivity target) {
        // Looks views up under the window's decor view, so the activity's content view must
        // already be set.
        this(target, target.getWindow().getDecorView());
    }

    public AddSubscriptionActivity_ViewBinding(final AddSubscriptionActivity target, View source) {
        this.target = target;

        View view;
        target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
        // One lookup serves both the field and the click binding. The description string names
        // both, so a missing id reports each use.
        view = Utils.findRequiredView(source, R.id.saveOnClickView, "field 'mSaveTextView' and method 'onClick'");
        // castView checks that the found view is a TextView before it is stored, and fails with a
        // message naming the field if it is not.
        target.mSaveTextView = Utils.castView(view, R.id.saveOnClickView, "field 'mSaveTextView'", TextView.class);
        view7f0801e3 = view;
        // The debouncing listener passes only the first of rapid repeat clicks to onClick, which
        // keeps a double tap from sending a request twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'mLinearLayout'", LinearLayout.class);
        target.mKeyEditText = Utils.findRequiredViewAsType(source, R.id.keyEditText, "field 'mKeyEditText'", EditText.class);
        target.mRegionTextVie = Utils.findRequiredViewAsType(source, R.id.regionTextView, "field 'mRegionTextVie'", TextView.class);
        target.mInfoTypeTextView = Utils.findRequiredViewAsType(source, R.id.infoTypeTextView, "field 'mInfoTypeTextView'", TextView.class);
        target.mPushSwitch = Utils.findRequiredViewAsType(source, R.id.pushSwitch, "field 'mPushSwitch'", Switch.class);
        target.mPushTimeTextView = Utils.findRequiredViewAsType(source, R.id.pushTimeTextView, "field 'mPushTimeTextView'", TextView.class);
        // The back image, address, time, save and region views get listeners but are not stored in
        // any activity field.
        view = Utils.findRequiredView(source, R.id.imageOnClickView, "method 'onClick'");
        view7f080102 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.addressLayout, "method 'onClick'");
        view7f08004e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.timeLayout, "method 'onClick'");
        view7f08024c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.saveTextView, "method 'onClick'");
        view7f0801e4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.regionLayout, "method 'onClick'");
        view7f0801d0 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AddSubscriptionActivity target = this.target;
        // Nulling target first makes any later unbind throw instead of running on fields that were
        // already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mView = null;
        target.mTitleTextView = null;
        target.mSaveTextView = null;
        target.mLinearLayout = null;
        target.mKeyEditText = null;
        target.mRegionTextVie = null;
        target.mInfoTypeTextView = null;
        target.mPushSwitch = null;
        target.mPushTimeTextView = null;

        // Detaching the listeners releases the anonymous classes that reference the activity, so
        // the views stop holding it.
        view7f0801e3.setOnClickListener(null);
        view7f0801e3 = null;
        view7f080102.setOnClickListener(null);
        view7f080102 = null;
        view7f08004e.setOnClickListener(null);
        view7f08004e = null;
        view7f08024c.setOnClickListener(null);
        view7f08024c = null;
        view7f0801e4.setOnClickListener(null);
        view7f0801e4 = null;
        view7f0801d0.setOnClickListener(null);
        view7f0801d0 = null;
    }
}
