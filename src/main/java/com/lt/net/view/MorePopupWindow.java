/*
 * Shows a filter popup with three single-choice grids built from a
 * BusinessInquiryResultSearchBean: kinds, statuses and capital ranges. setPopViewValue fills each
 * grid whose list in the bean is non-null, preselects the passed values, and records each grid's
 * chosen index. Taps on grid items update those indices. The cancel button clears all three
 * choices. The save button turns the indices back into strings, hands them to the registered
 * OnItemOnClickListener and then dismisses. setPopViewValue has to be called before showing,
 * because it supplies the adapters and the bean that saving reads.
 */
package com.lt.net.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.lt.net.R;
import com.lt.net.adapter.MoreSelectGridViewAdapter;
import com.lt.net.entity.BusinessInquiryResultSearchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 更多筛选弹窗
 */
public class MorePopupWindow extends PopupWindow implements View.OnClickListener {

    private View mPopView;

    private GridView mCompanySortView;
    private GridView mOnlineStatusView;
    private GridView mRegisterCapitalView;

    private List<String> mList_1;
    private List<String> mList_2;

    private MoreSelectGridViewAdapter mMoreSelectAdapter_1;
    private MoreSelectGridViewAdapter mMoreSelectAdapter_2;
    private MoreSelectGridViewAdapter mMoreSelectAdapter_3;

    /**
     * Kept so that saving can map the chosen capital index back to both the value and the display
     * text of the original capital entry.
     */
    private BusinessInquiryResultSearchBean mBusinessInquiryResultSearchBean;

    /**
     * Assigned after init and setPopupWindow, so only later calls such as setPopViewValue may use
     * it.
     */
    private Context mContext;

    public MorePopupWindow(Context context) {
        super(context);
        init(context);
        setPopupWindow();
        mContext = context;
    }

    /**
     * Chosen index in each grid, with -1 meaning nothing is chosen; saving turns -1 into an empty
     * string. These initializers run before the constructor body even though they are declared
     * after it.
     */
    private int kindPosition = -1;
    private int statusPosition = -1;
    private int registerPosition = -1;

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.item_more, null);
        mCompanySortView = mPopView.findViewById(R.id.companySortView);
        mOnlineStatusView = mPopView.findViewById(R.id.onlineStatusView);
        mRegisterCapitalView = mPopView.findViewById(R.id.registerCapitalView);

        mPopView.findViewById(R.id.cancelTextView).setOnClickListener(this);
        mPopView.findViewById(R.id.saveTextView).setOnClickListener(this);

        // Transparent selectors remove the grid's own press highlight; the chosen item is passed
        // to the adapters through setSelection instead.
        mCompanySortView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mOnlineStatusView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mRegisterCapitalView.setSelector(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * params is read by position: params[0] for kind, params[1] for status and params[2] for the
     * capital display text. Each entry is read only when the matching list in the bean is
     * non-null, so the array needs that many entries. An empty entry means no preselection. A
     * value absent from its list also yields -1 through indexOf, and with duplicates the first
     * match wins.
     */
    public void setPopViewValue(BusinessInquiryResultSearchBean bean, String... params) {
        if (bean == null)
            return;
        // bean.getData() is dereferenced without a check, so the bean must carry data.
        mBusinessInquiryResultSearchBean = bean;

        if (bean.getData().getKindList() != null) {
            mList_1 = new ArrayList<>();
            mList_1.addAll(bean.getData().getKindList());
            mMoreSelectAdapter_1 = new MoreSelectGridViewAdapter(mContext, mList_1);
            mCompanySortView.setAdapter(mMoreSelectAdapter_1);
            if (TextUtils.isEmpty(params[0])) {
                kindPosition = -1;
            } else {
                kindPosition = mList_1.indexOf(params[0]);
            }
            mMoreSelectAdapter_1.setSelection(kindPosition);
            mCompanySortView.setOnItemClickListener((parent, view, position, id) -> {
                kindPosition = position;
                mMoreSelectAdapter_1.setSelection(kindPosition);
                mMoreSelectAdapter_1.notifyDataSetChanged();
            });
        }

        if (bean.getData().getStatusList() != null) {
            mList_2 = new ArrayList<>();
            mList_2.addAll(bean.getData().getStatusList());
            mMoreSelectAdapter_2 = new MoreSelectGridViewAdapter(mContext, mList_2);
            mOnlineStatusView.setAdapter(mMoreSelectAdapter_2);


            if (TextUtils.isEmpty(params[1])) {
                statusPosition = -1;
            } else {
                statusPosition = mList_2.indexOf(params[1]);
            }
            mMoreSelectAdapter_2.setSelection(statusPosition);

            mOnlineStatusView.setOnItemClickListener((parent, view, position, id) -> {
                statusPosition = position;
                mMoreSelectAdapter_2.setSelection(statusPosition);
                mMoreSelectAdapter_2.notifyDataSetChanged();
            });
        }

        if (bean.getData().getCapiList() != null) {
            // The grid shows only each capital entry's show value. The list is built in the bean's
            // order, so a grid position equals an index into getCapiList, and saving relies on
            // that.
            List<String> list = new ArrayList<>();
            for (BusinessInquiryResultSearchBean.DataBean.CapiListBean capiListBean : bean.getData().getCapiList()) {
                list.add(capiListBean.getShowValue());
            }
            mMoreSelectAdapter_3 = new MoreSelectGridViewAdapter(mContext, list);
            mRegisterCapitalView.setAdapter(mMoreSelectAdapter_3);
            if (TextUtils.isEmpty(params[2])) {
                registerPosition = -1;
            } else {
                // Matching is against the display text, so params[2] must be a show value, not the
                // underlying value.
                registerPosition = list.indexOf(params[2]);
            }
            mMoreSelectAdapter_3.setSelection(registerPosition);
            mRegisterCapitalView.setOnItemClickListener((parent, view, position, id) -> {
                registerPosition = position;
                mMoreSelectAdapter_3.setSelection(registerPosition);
                mMoreSelectAdapter_3.notifyDataSetChanged();
            });
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Clearing resets both the adapters' selection and the stored indices but leaves the
            // popup open; adapters not yet created are skipped.
            case R.id.cancelTextView:
                if (mMoreSelectAdapter_1 != null) {
                    mMoreSelectAdapter_1.setSelection(-1);
                    mMoreSelectAdapter_1.notifyDataSetChanged();
                }
                if (mMoreSelectAdapter_2 != null) {
                    mMoreSelectAdapter_2.setSelection(-1);
                    mMoreSelectAdapter_2.notifyDataSetChanged();
                }
                if (mMoreSelectAdapter_3 != null) {
                    mMoreSelectAdapter_3.setSelection(-1);
                    mMoreSelectAdapter_3.notifyDataSetChanged();
                }
                kindPosition = -1;
                statusPosition = -1;
                registerPosition = -1;
                break;
            case R.id.saveTextView:
                // Without a bean nothing was set up, so save returns without notifying or
                // dismissing.
                if (mBusinessInquiryResultSearchBean == null)
                    return;
                String kind;
                if (kindPosition == -1) {
                    kind = "";
                } else {
                    kind = mList_1.get(kindPosition);
                }
                String status;
                if (statusPosition == -1) {
                    status = "";
                } else {
                    status = mList_2.get(statusPosition);
                }
                String register;
                String registerShowValue;
                if (registerPosition == -1) {
                    register = "";
                    registerShowValue = "";
                } else {
                    // The grid index is used directly on the bean's capital list because the grid
                    // list was built from it in order; the listener gets both the value and its
                    // show text.
                    register = mBusinessInquiryResultSearchBean.getData().getCapiList().get(registerPosition).getValue();
                    registerShowValue = mBusinessInquiryResultSearchBean.getData().getCapiList().get(registerPosition).getShowValue();
                }

                // Values reach the listener in the order kind, status, capital value, capital show
                // text, and each is empty when nothing is chosen; dismiss follows whether or not a
                // listener is set.
                if (onItemOnClickListener != null)
                    onItemOnClickListener.onValue(kind, status, register, registerShowValue);
                dismiss();
                break;
        }
    }


    /**
     * Full width, with height wrapped to the content; being focusable, with a transparent
     * background and outside touch enabled, lets a touch outside the popup close it.
     */
    private void setPopupWindow() {
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(true);
    }

    private OnItemOnClickListener onItemOnClickListener;

    /**
     * Receives the saved choices as varargs; this popup always sends four values.
     */
    public interface OnItemOnClickListener {
        void onValue(String... values);
    }

    public void setOnItemOnClickListener(OnItemOnClickListener onItemOnClickListener) {
        this.onItemOnClickListener = onItemOnClickListener;
    }
}
