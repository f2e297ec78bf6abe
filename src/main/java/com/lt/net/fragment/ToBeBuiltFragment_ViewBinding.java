/*
 * Binds ToBeBuiltFragment's recycler view and empty-state layout from its root view by resource
 * id. Both lookups throw if the id is missing or the view has the wrong type. unbind nulls both
 * fields and may run only once per binding.
 */
package com.lt.net.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lt.net.R;

public class ToBeBuiltFragment_ViewBinding implements Unbinder {
    private ToBeBuiltFragment target;

    public ToBeBuiltFragment_ViewBinding(ToBeBuiltFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.toBeBuiltRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.defaultLinearLayout, "field 'mLinearLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ToBeBuiltFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so a repeated unbind fails the check above.
        this.target = null;

        target.mRecyclerView = null;
        target.mLinearLayout = null;
    }
}
