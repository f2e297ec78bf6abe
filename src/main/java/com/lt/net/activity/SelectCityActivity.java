/*
 * Shows a city-picking screen with two lists: a left list of regions and a right two-column grid
 * of the entries for the selected region. initData finds the views, builds both adapters, and then
 * fetches search conditions from the server. The response's cityList becomes map, whose keys fill
 * key, and a "定位城市" entry is inserted at index 0 of key. clickPosition links the lists: a left
 * click sets it and city, then refills the right list through setRight. A right click posts a
 * SelectCityEvent or a SelectCityEvent1 on EventBus and closes the screen.
 */
package com.lt.net.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lt.net.R;
import com.lt.net.adapter.base.CommonRvAdapter;
import com.lt.net.adapter.base.CommonViewHolder;
import com.lt.net.base.BaseActivity;
import com.lt.net.entity.ReceiveSupplySearchBean;
import com.lt.net.entity.event.SelectCityEvent;
import com.lt.net.entity.event.SelectCityEvent1;
import com.lt.net.okhttp.BasePost;
import com.lt.net.okhttp.HttpUtils;
import com.lt.net.okhttp.NetworkUtil;
import com.lt.net.okhttp.UiTask;
import com.lt.net.utils.DpUtils;
import com.lt.net.utils.GsonUtils;
import com.lt.net.utils.SharedPreferenceUtils;
import com.lt.net.utils.StringUtil;
import com.lt.net.utils.ToastUtil;
import com.lt.net.view.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

//选择城市
public class SelectCityActivity extends BaseActivity {
    private RecyclerView rcyList;
    private RecyclerView rcyList2;
    /**
     * Besides finding the lists, this wires the back arrow to finish, sets the title, and sizes
     * the spacer view to the status bar height.
     */
    private void findViews() {
        rcyList = (RecyclerView) findViewById(R.id.rcyList);
        rcyList2 = (RecyclerView) findViewById(R.id.rcyList2);
        mView = (View) findViewById(R.id.itemAttentionView);
        tvTitle = (TextView) findViewById(R.id.tvTitle);
        findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        tvTitle.setText("选择城市");

        int statusBarHeight = getStatusBarHeight(this);
        ViewGroup.LayoutParams layoutParams = mView.getLayoutParams();
        layoutParams.height = statusBarHeight;
        mView.setLayoutParams(layoutParams);
    }

    @Override
    public void createPresenter() {
    }

    @Override
    public int setContentViewId() {
        return R.layout.activity_seletc_city;
    }

    private View mView;
    private TextView tvTitle;


    @Override
    protected void initData() {
        // findViews must run before initRV, which uses the lists. supplySearch comes last because
        // its callback fills the adapters.
        super.initData();
        findViews();
        initRV();
        supplySearch();
    }

    private CommonRvAdapter leftAdapter;
    private CommonRvAdapter rightAdapter;
    /**
     * -1 means no left row is highlighted until data loads; after that it indexes key and decides
     * which entries setRight shows.
     */
    private int clickPosition = -1;

    private void initRV() {
        leftAdapter = new CommonRvAdapter<String>(R.layout.item_left_city) {
            @Override
            protected void convert(CommonViewHolder holder, String bean, final int position) {
                LinearLayout llLayout = (LinearLayout) holder.getView(R.id.llLayout);
                holder.setText(R.id.titleTextView, StringUtil.getString(bean));
                // The highlight follows clickPosition, and notifyDataSetChanged redraws every row,
                // so the previously selected row loses its colour.
                if (position != clickPosition) {
                    llLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                } else {
                    llLayout.setBackgroundColor(Color.parseColor("#F0F2F5"));
                }
                llLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the row that is already selected does nothing, so the right list
                        // is not rebuilt.
                        if (clickPosition != position) {
                            clickPosition = position;
                            city = bean;
                            leftAdapter.notifyDataSetChanged();
                            setRight(clickPosition);
                        }
                    }
                });
            }
        };
        leftAdapter.setDefEmptyView(this);
        rcyList.setLayoutManager(new LinearLayoutManager(this));
        rcyList.setAdapter(leftAdapter);

        rightAdapter = new CommonRvAdapter<String>(R.layout.item_right_address) {
            @Override
            protected void convert(CommonViewHolder holder, final String bean, int position) {
                holder.setText(R.id.titleTextView, StringUtil.getString(bean));

                holder.getView(R.id.titleTextView).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Index 0 of key is the inserted "定位城市" entry, so this branch uses the
                        // location saved in preferences instead of the tapped text.
                        if (clickPosition == 0) {
                            //定位城市的
                            String cunZai = StringUtil.getString(SharedPreferenceUtils
                                    .getInstance(mContext).getString("sheng"));
                            // If the saved "sheng" contains 浙江, the event carries the saved "shi"
                            // and "area". Otherwise both values are 全省.
                            if (cunZai.contains("浙江")) {
                                EventBus.getDefault().post(new SelectCityEvent1(SharedPreferenceUtils
                                        .getInstance(mContext).getString("shi"), SharedPreferenceUtils
                                        .getInstance(mContext).getString("area")));
                            } else {
                                EventBus.getDefault().post(new SelectCityEvent1("全省", "全省"));
                            }

                        } else {
                            // city comes from the last left-row click and bean is the tapped
                            // entry.
                            EventBus.getDefault().post(new SelectCityEvent(city, bean));
                        }
                        finish();
                    }
                });


            }
        };
        rightAdapter.setDefEmptyView(this);
        // Two columns with 10 dp vertical spacing between items.
        rcyList2.setLayoutManager(new GridLayoutManager(this, 2));
        rcyList2.addItemDecoration(new SpaceItemDecoration(0, DpUtils.dp2px(10), false));
        rcyList2.setAdapter(rightAdapter);
    }

    /**
     * map holds each cityList key with its value. key holds those keys in iteration order, with
     * "定位城市" added at the front once loading succeeds.
     */
    private Map<String, Object> map;
    private List<String> key;

    /**
     * 获取查询条件
     */
    private void supplySearch() {
        UiTask task = new UiTask() {
            // The response is shared from onRun to onUiRun. It stays null when there is no network
            // or the request throws, so onUiRun returns early and the lists stay empty.
            String string = null;

            @Override
            public void onRun() {
                BasePost basePost = new BasePost();
                try {
                    if (NetworkUtil.getNetWorkStatus(SelectCityActivity.this)) {
                        string = HttpUtils.getBaseDataReturn("/Company/ItemSearchCondition/supplySearch", basePost);
                    } else {
                        ToastUtil.show(SelectCityActivity.this,"请先连接网络");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onUiRun() {
                if (string == null) return;
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // error 0 means success; any other value shows the server's message text as a
                    // toast.
                    if (jsonObject.getInt("error") == 0) {
                        ReceiveSupplySearchBean bean = HttpUtils.fromJson(string, ReceiveSupplySearchBean.class);
                        if (bean==null||bean.getData()==null){
                            ToastUtil.show(SelectCityActivity.this,"加载数据失败！");
                            return;
                        }
                        // cityList is serialized back to JSON and then parsed into map, so array
                        // values become JSON values whose toString is JSON text that setRight can
                        // parse.
                        map=getMapForJson(GsonUtils.moduleToJson(bean.getData().getCityList()));
                        if (map==null){
                            ToastUtil.show(SelectCityActivity.this,"加载数据失败！");
                            return;
                        }
                        key=new ArrayList<>();
                        // map is a HashMap, so the order of the left list does not follow the
                        // order of the response.
                        for(Map.Entry entry:map.entrySet()){
                            key.add(entry.getKey().toString());
                        }

                        if (key==null||key.size()<=0)return;

                        // The first entry is selected as soon as data arrives, so the right list
                        // is never blank after a successful load.
                        clickPosition=0;
                        leftAdapter.setNewData(key);

                        // Inserting at index 0 shifts every map key to position i+1. setRight(0)
                        // therefore shows the saved "shi", and positions above 0 look up map by
                        // key.get(position).
                        key.add(0,"定位城市");
                        setRight(clickPosition);
                    } else {
                        ToastUtil.show(SelectCityActivity.this, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        task.execute();
    }

    private void setRight(int position) {
        List<String>list=new ArrayList<>();
        if (position==0){
            list.add(SharedPreferenceUtils
                    .getInstance(mContext).getString("shi"));
        }else {
            // Example: the value ["A","B"] loses its brackets to give "A","B", splits on commas,
            // and has its quotes stripped, giving the entries A and B. A single "A" becomes A, and
            // an empty string adds nothing.
            String string=map.get(key.get(position)).toString();
            if (!TextUtils.isEmpty(string)){
                string=string.replace("[","").replace("]","");
                if (string.contains(",")){
                    String[] split = string.split(",");
                    for (String s:split){
                        list.add(s.replace("\"",""));
                    }
                }else {
                    list.add(string.replace("\"",""));
                }
            }
        }
        if (rightAdapter!=null){
            rightAdapter.setNewData(list);
        }
    }

    /**
     * Set by left-row clicks and sent as the first value of SelectCityEvent.
     */
    String city="";

    /**
     * 从json字符串中提取map
     * @return Map<String, Object>
     */
    private static Map<String, Object> getMapForJson(String jsonObj){
        JSONObject jsonObject ;
        try {
            jsonObject = new JSONObject(jsonObj) ;

            Iterator<String> keyIter= jsonObject.keys();
            String key ;
            Object value ;
            Map<String, Object> valueMap = new HashMap<>();
            while (keyIter.hasNext()) {
                key = keyIter.next();
                value = jsonObject.get(key);
                valueMap.put(key, value);
            }
            return valueMap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null ;
    }


}
