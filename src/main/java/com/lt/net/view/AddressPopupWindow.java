/*
 * A full-width popup for picking a city from a left list and then an area from a right two-column
 * grid, with the chosen pair sent to OnClickItemLisenterClick. display turns the bean's city list
 * into JSON and then into a map keyed by city. It fills the left list with those keys behind a
 * fixed first entry for the located city. onLeftClick splits the picked city's value into strings
 * for the right grid and stores the city label in left, and onRightClick reads that label. The
 * clicks only arrive from the adapters that display builds, so display must run first.
 */
package com.lt.net.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.adapter.LeftAddressAdapter;
import com.lt.net.adapter.RightAddressAdapter;
import com.lt.net.entity.ReceiveSupplySearchBean;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.SharedPreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AddressPopupWindow extends PopupWindow implements View.OnClickListener, LeftAddressAdapter.OnLeftOnClickListenter, RightAddressAdapter.OnRightOnClickListenter {

    private View mPopupView;
    private LeftAddressAdapter leftAdapter;
    private RightAddressAdapter rightAdapter;
    private RecyclerView mLeftRecyclerView, mRightRecyclerView;
    private Context mContext;
    /**
     * Top-level keys of the city-list JSON, mapped to their raw values; display replaces it on
     * every call.
     */
    private Map<String, Object> map;
    /**
     * Labels of the left list: index 0 is the fixed located-city entry and each later index holds
     * a map key, in the map's iteration order.
     */
    private List<String> key;
    /**
     * left holds the label of the last left item clicked, which onRightClick sends as the city.
     */
    private String left, right;
    /**
     * Height passed to the constructor; each list is sized to this minus five 56dp rows.
     */
    private int height;

    public AddressPopupWindow(Context context, int height) {
        super(context);
        this.height = height;
        this.mContext = context;
        init(mContext);
        setPopupWindow();
    }

    private void init(Context context) {
        mPopupView = LayoutInflater.from(context).inflate(R.layout.item_address_view, null);
        mPopupView.findViewById(R.id.closeImageView).setOnClickListener(this);
        mLeftRecyclerView = mPopupView.findViewById(R.id.leftRecyclerView);
        mRightRecyclerView = mPopupView.findViewById(R.id.rightRecyclerView);
    }

    @Override
    public void onClick(View view) {
        dismiss();
    }

    /**
     * A null bean leaves the popup unchanged.
     */
    public void display(ReceiveSupplySearchBean searchBean) {
        if (searchBean != null) {
            ViewGroup.LayoutParams layoutParams = mLeftRecyclerView.getLayoutParams();
            // For example, if dp2px(56) returns 168, a height of 2000 px gives each list 2000 -
            // 840 = 1160 px.
            layoutParams.height = height - DpUtils.dp2px(56) * 5;
            mLeftRecyclerView.setLayoutParams(layoutParams);

            ViewGroup.LayoutParams layoutParamsRight = mRightRecyclerView.getLayoutParams();
            layoutParamsRight.height = height - DpUtils.dp2px(56) * 5;
            mRightRecyclerView.setLayoutParams(layoutParamsRight);

            String json = GsonUtils.moduleToJson(searchBean.getData().getCityList());
            map = getMapForJson(json);
            // getMapForJson returns null when parsing fails, so an empty map is used and the left
            // list shows only the located-city entry.
            if (map == null) {
                map = new HashMap<String, Object>();
            }
            key = new ArrayList<>();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                key.add(entry.getKey().toString());
            }
            // Putting this entry at index 0 shifts every map key up by one, so onLeftClick treats
            // index 0 separately and looks up other indexes in the key list.
            key.add(0,"定位城市");
            leftAdapter = new LeftAddressAdapter(mContext, key);
            leftAdapter.setOnLeftOnClickListenter(this);
            mLeftRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
            mLeftRecyclerView.setAdapter(leftAdapter);
            rightAdapter = new RightAddressAdapter(mContext, new ArrayList<String>());
            rightAdapter.setOnLeftOnClickListenter(this);
            mRightRecyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
            mRightRecyclerView.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(10), false));
            mRightRecyclerView.setAdapter(rightAdapter);
        }
    }

    @Override
    public void onLeftClick(int i, String key) {
        List<String> list = new ArrayList<>();
        if (i==0){
             list.add(SharedPreferenceUtils.getInstance(mContext).getString("shi"));
        }else{
            // this.key is needed because the parameter key hides the field. Dropping brackets,
            // commas and quotes turns the text ["A","B"] into the items A and B, and ["A"] into
            // the single item A.
            String res = map.get(this.key.get(i)).toString();
            if (!TextUtils.isEmpty(res)) {
                res = res.replace("[", "").replace("]", "");
                if (res.contains(",")) {
                    String[] split = res.split(",");
                    for (String str : split) {
                        list.add(str.replace("\"", ""));
                    }
                } else {
                    res = res.replace("\"", "");
                    list.add(res);
                }
            }
        }
        if (rightAdapter != null) {
            rightAdapter.setList(list);
        }
        if (leftAdapter != null) {
            leftAdapter.setSelection(i);
        }
        // Stores the clicked label passed in by the adapter, not the label list.
        left = key;
    }

    @Override
    public void onRightClick(String key) {
        if (onClickItemLisenterClick != null) {
            // If the located-city entry was picked, the city and area both come from the saved
            // "shi" and "area" preferences instead of the clicked labels.
            if ("定位城市".equals(left)){
                left = SharedPreferenceUtils.getInstance(mContext).getString("shi");
                key = SharedPreferenceUtils.getInstance(mContext).getString("area");
            }
            onClickItemLisenterClick.onClick(left, key);
        }
        // The popup closes after a right click even when no listener is set.
        dismiss();
    }

    /**
     * Copies each top-level key and value of a JSON object into a new HashMap, and returns null
     * for text that does not parse.
     */
    private static Map<String, Object> getMapForJson(String jsonStr) {
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            Iterator<String> keyIter = jsonObject.keys();
            String key;
            Object value;
            Map<String, Object> valueMap = new HashMap<String, Object>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Focusable and outside-touchable with a non-null transparent background, so a touch outside
     * the popup or the back key dismisses it.
     */
    private void setPopupWindow() {
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setContentView(mPopupView);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        this.setOutsideTouchable(true);
    }


    private OnClickItemLisenterClick onClickItemLisenterClick;

    public void setOnClickItemLisenterClick(OnClickItemLisenterClick onClickItemLisenterClick) {
        this.onClickItemLisenterClick = onClickItemLisenterClick;
    }

    /**
     * Receives the chosen city and area as strings.
     */
    public interface OnClickItemLisenterClick {
        void onClick(String city, String area);
    }
}
