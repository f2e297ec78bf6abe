/*
 * Wires JoinSupplierEditActivity's view fields and its click handler to a view tree. The
 * constructor looks up each id under source, casts the view to the field's type and stores it on
 * the target. It also gives six views a debounced listener that passes the clicked view to
 * target.onClick. unbind() undoes this exactly once: it nulls the fields, removes those listeners
 * and rejects any second call.
 */
package com.lt.net.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lt.net.R;

/**
 * Written by hand in the form of the generated bindings: JoinSupplierEditActivity declares
 * @BindView/@OnClick but had no binding, so nothing filled its fields.
 */
public class JoinSupplierEditActivity_ViewBinding implements Unbinder {
    /**
     * Held so that unbind can clear the activity's fields. It becomes null after unbind, which is
     * how a repeated unbind is detected.
     */
    private JoinSupplierEditActivity target;
    /**
     * The six clickable views are kept so unbind can detach their listeners. Each listener
     * captures the activity.
     */
    private View imageOnClickViewView;
    private View industryLayoutView;
    private View regionLayoutView;
    private View llYyzzView;
    private View llZzzsView;
    private View tjView;

    public JoinSupplierEditActivity_ViewBinding(JoinSupplierEditActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public JoinSupplierEditActivity_ViewBinding(final JoinSupplierEditActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws, with this description in its message, if the id is absent or
        // the view has another type. The field is never silently left null.
        target.mRelativeLayout = Utils.findRequiredViewAsType(source, R.id.relativeLayout, "field 'mRelativeLayout'", RelativeLayout.class);
        target.mTitleTextView = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'mTitleTextView'", TextView.class);
        target.mSaveTextView = Utils.findRequiredViewAsType(source, R.id.saveOnClickView, "field 'mSaveTextView'", TextView.class);
        target.mIndustryTextView = Utils.findRequiredViewAsType(source, R.id.industryTextView, "field 'mIndustryTextView'", TextView.class);
        // Click-bound views are first found untyped. The same view is then kept for its listener
        // and cast for its field.
        view = Utils.findRequiredView(source, R.id.industryLayout, "field 'industryLayout' and method 'onClick'");
        target.industryLayout = Utils.castView(view, R.id.industryLayout, "field 'industryLayout'", RelativeLayout.class);
        industryLayoutView = view;
        // Quick repeat clicks are dropped, so a double tap runs onClick once. The view is passed
        // on so onClick can branch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.regionTextView = Utils.findRequiredViewAsType(source, R.id.regionTextView, "field 'regionTextView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.regionLayout, "field 'regionLayout' and method 'onClick'");
        target.regionLayout = Utils.castView(view, R.id.regionLayout, "field 'regionLayout'", RelativeLayout.class);
        regionLayoutView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.addressTextView = Utils.findRequiredViewAsType(source, R.id.addressTextView, "field 'addressTextView'", EditText.class);
        target.addressLayout = Utils.findRequiredViewAsType(source, R.id.addressLayout, "field 'addressLayout'", RelativeLayout.class);
        // The field is a plain View, so no cast step is needed.
        target.mView = Utils.findRequiredView(source, R.id.itemAttentionView, "field 'mView'");
        view = Utils.findRequiredView(source, R.id.imageOnClickView, "field 'imageOnClickView' and method 'onClick'");
        target.imageOnClickView = Utils.castView(view, R.id.imageOnClickView, "field 'imageOnClickView'", RelativeLayout.class);
        imageOnClickViewView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.etCompanyName, "field 'etCompanyName'", EditText.class);
        target.etOperName = Utils.findRequiredViewAsType(source, R.id.etOperName, "field 'etOperName'", EditText.class);
        target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
        target.ivYyzz = Utils.findRequiredViewAsType(source, R.id.ivYyzz, "field 'ivYyzz'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llYyzz, "field 'llYyzz' and method 'onClick'");
        target.llYyzz = Utils.castView(view, R.id.llYyzz, "field 'llYyzz'", LinearLayout.class);
        llYyzzView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.erZz = Utils.findRequiredViewAsType(source, R.id.erZz, "field 'erZz'", EditText.class);
        target.ivZzzs = Utils.findRequiredViewAsType(source, R.id.ivZzzs, "field 'ivZzzs'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.llZzzs, "field 'llZzzs' and method 'onClick'");
        target.llZzzs = Utils.castView(view, R.id.llZzzs, "field 'llZzzs'", LinearLayout.class);
        llZzzsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etScope = Utils.findRequiredViewAsType(source, R.id.etScope, "field 'etScope'", EditText.class);
        target.rcyList = Utils.findRequiredViewAsType(source, R.id.rcyList, "field 'rcyList'", RecyclerView.class);
        // This view is bound for its click only; the activity has no field for it.
        view = Utils.findRequiredView(source, R.id.tj, "method 'onClick'");
        tjView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        JoinSupplierEditActivity target = this.target;
        // A repeated unbind fails fast instead of touching already-cleared state.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the binding itself stops referencing the activity.
        this.target = null;

        target.mRelativeLayout = null;
        target.mTitleTextView = null;
        target.mSaveTextView = null;
        target.mIndustryTextView = null;
        target.industryLayout = null;
        target.regionTextView = null;
        target.regionLayout = null;
        target.addressTextView = null;
        target.addressLayout = null;
        target.mView = null;
        target.imageOnClickView = null;
        target.etCompanyName = null;
        target.etOperName = null;
        target.etName = null;
        target.etPhone = null;
        target.ivYyzz = null;
        target.llYyzz = null;
        target.erZz = null;
        target.ivZzzs = null;
        target.llZzzs = null;
        target.etScope = null;
        target.rcyList = null;

        // Dropping the references is not enough: the listeners capture target and would keep the
        // activity reachable through these views.
        imageOnClickViewView.setOnClickListener(null);
        imageOnClickViewView = null;
        industryLayoutView.setOnClickListener(null);
        industryLayoutView = null;
        regionLayoutView.setOnClickListener(null);
        regionLayoutView = null;
        llYyzzView.setOnClickListener(null);
        llYyzzView = null;
        llZzzsView.setOnClickListener(null);
        llZzzsView = null;
        tjView.setOnClickListener(null);
        tjView = null;
    }
}
