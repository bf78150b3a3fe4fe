/*
 * Shows the user's orders in sections and opens the detail of a tapped order. The response is read
 * key by key. The "status" object can stop processing on failure, "total" and "February" are
 * skipped, and every other key's value is parsed as a list of orders and stored under that key.
 * generateDataList then flattens the sections into the list the adapter holds, with each key
 * followed by its orders, and the adapter is notified. The right title button opens a filter
 * popup.
 */
package com.galmeto.firstcampro.account;

import android.content.Intent;
import android.os.Bundle;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.NewStatus;
import com.galmeto.firstcampro.bean.Order;
import com.galmeto.firstcampro.bean.Section;
import com.galmeto.firstcampro.utils.PopupWindowUtil;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AccountOrderAdapter;
import com.galmeto.firstcampro.widget.ItemClickListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人订单记录
 */

public class OrderActivity extends BaseActivity {
    @ViewInject(R.id.recyclerView)
    private RecyclerView mRyPicture;
    @ViewInject(R.id.swipe_refresh)
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * The adapter keeps a reference to mDataArrayList, so the list is refilled in place and then
     * notifyDataSetChanged is called.
     */
    AccountOrderAdapter mAdapter;
    /**
     * Mixed list: String section keys followed by their Order items.
     */
    private ArrayList<Object> mDataArrayList = new ArrayList<>();
    /**
     * Keys keep the order in which they were put. Entries are only put here, so a repeated key
     * replaces its earlier list.
     */
    private LinkedHashMap<String, ArrayList<Order>> mSectionDataMap = new LinkedHashMap<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_layout);
        UovBaseUtils.inject(this);
        super.init(getResources().getString(R.string.order), R.layout.layout_back_with_icon, R.layout.layout_right_button_with_text, getResources().getString(R.string.select));
        // A span count of 1 lays the items out as a single column.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
        mRyPicture.setLayoutManager(gridLayoutManager);

        mAdapter = new AccountOrderAdapter(OrderActivity.this, mDataArrayList, gridLayoutManager, itemClickListener);
        mRyPicture.setAdapter(mAdapter);
        //设置进度条颜色变化，最多可以有四个颜色
        swipeRefreshLayout.setColorSchemeResources(R.color.orange);

        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setRefreshing(false);
        getData();
    }

    /**
     * 获取账单列表
     */
    private void getData() {
        FirstCamproRequest.getOrders(OrderActivity.this, "0", "1", "30", successGetOrderListener, errorGetOrderListener);
    }

    /**
     * 获取账单列表成功后的数据处理
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetOrderListener = new FirstCamproCoreRequest.SuccessResponseListener() {

        @Override
        public void onResponse(String response) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                Iterator iterator = jsonObject.keys();
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    // Only a success value of exactly "false" stops processing. Sections stored
                    // before that point stay in the map, and the list is not rebuilt.
                    if (key.equals("status")) {
                        NewStatus status = new Gson().fromJson(jsonObject.get(key).toString(), NewStatus.class);
                        if (status.getSuccess().equals("false")) {
                            errorGetOrderListener.onErrorResponse(status.getMessage());
                            return;
                        }
                    }

                    // The empty branch skips these keys. Every other key's value must be a JSON
                    // array of orders.
                    if (key.equals("total") || key.equals("status") || key.equals("February")) {

                    } else {
                        Gson gson = new Gson();
                        Type objectType = new TypeToken<List<Order>>() {
                        }.getType();
                        ArrayList<Order> listType = gson.fromJson(jsonObject.get(key).toString(), objectType);
                        mSectionDataMap.put(key, listType);
                    }
                }
            } catch (JSONException e) {
                // On a JSONException, the sections parsed so far are kept, and the code below
                // still rebuilds the list from them.
                e.printStackTrace();
            }
            generateDataList();
            mAdapter.notifyDataSetChanged();
        }
    };
    /**
     * 获取账单列表失败后的数据处理
     */

    private FirstCamproCoreRequest.ErrorResponseListener errorGetOrderListener = new FirstCamproCoreRequest.ErrorResponseListener() {

        @Override
        public void onErrorResponse(String error) {
            showToast(error);
        }
    };

    private void generateDataList() {
        // The list is cleared first so rebuilding does not duplicate rows. For example, a map of
        // {"A":[o1,o2],"B":[o3]} becomes ["A",o1,o2,"B",o3].
        mDataArrayList.clear();
        for (Map.Entry<String, ArrayList<Order>> entry : mSectionDataMap.entrySet()) {
            mDataArrayList.add(entry.getKey());
            mDataArrayList.addAll(entry.getValue());
        }
    }

    /**
     * 刷新布局
     */
    SwipeRefreshLayout.OnRefreshListener refreshListener = new SwipeRefreshLayout.OnRefreshListener() {
        @Override
        public void onRefresh() {
        }
    };

    /**
     * 点击事件监听器
     */
    ItemClickListener itemClickListener = new ItemClickListener() {
        @Override
        public void itemClicked(Section section, int nItemNum) {

        }

        @Override
        public void itemClicked(Object data, int nItemNum) {
            // This overload gets the row's object, which is cast to Order. Its id goes to the
            // detail screen as the "Id" extra.
            Order order = (Order) data;
            Intent intent = new Intent(OrderActivity.this, OrderDetailActivity.class);
            intent.putExtra("Id", order.getId());
            startActivity(intent);
        }
    };

    @Override
    protected void clickRight() {//选择器
        PopupWindow popupWindow = PopupWindowUtil.createPopupWindow3(this, R.layout.popupwindow_account_order_fiflter);
        // The popup drops below the right title button, offset 20 pixels down.
        popupWindow.showAsDropDown(mBtRight, 0, 20);
    }
}
