/*
 * Shows the paged list of orders waiting for payment. The view model fetches each page and holds
 * the rows as LiveData, which the adapter observes. initData and onRefresh restart from the first
 * page, and onLoadMore moves on by one page. Both paths report to one shared pair of success and
 * error listeners, which use currPage to choose between replacing and appending rows, and step the
 * counter back when a page fails. Those listeners also drive the swipe spinner and the load-more
 * footer. Paying from a row opens the subscription plans screen, and a successful result reloads
 * the list.
 */
package com.galmeto.firstcampro.account.order_info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoTopayListEntity;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoTopayResponse;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoUsingListEntity;
import com.galmeto.firstcampro.account.order_info.view_model.OrderInfoToPayListViewModel;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.application.Lazy2Fragment;
import com.galmeto.firstcampro.application.widget.recycler.IUovRecyclerItemHandler;
import com.galmeto.firstcampro.application.widget.recycler.UovRecyclerAdapter;
import com.galmeto.firstcampro.databinding.OrderInfoFragmentSubviewBinding;
import com.galmeto.firstcampro.databinding.OrderInfoFragmentTopayListRecyclerItemBinding;
import com.galmeto.firstcampro.homepage.SubscriptionPlansActivity;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class OrderInfoFragmentToPayList extends Lazy2Fragment<OrderInfoFragmentSubviewBinding, OrderInfoToPayListViewModel> implements IUovRecyclerItemHandler, SwipeRefreshLayout.OnRefreshListener, SwipeRecyclerView.LoadMoreListener {

    /**
     * Request code for the pay-now launch; onActivityResult refreshes only when this code comes
     * back with RESULT_OK.
     */
    public static final int REQ_CODE_PAY_NOW = 1;
    /**
     * Zero-based index of the last page asked for. Every request sends currPage + 1, so 0 here
     * fetches server page 1. The listeners read it to tell a first-page load from an appended one.
     */
    private int currPage = 0;
    private RecyclerViewAdapter adapter;

    public static OrderInfoFragmentToPayList newInstance() {
        return new OrderInfoFragmentToPayList();
    }

    @Override
    protected OrderInfoToPayListViewModel generateViewModel() {
        return ViewModelProviders.of(this).get(OrderInfoToPayListViewModel.class);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.order_info_fragment_subview;
    }

    @Override
    protected void initView() {
        binding.swipeRefresh.setColorSchemeColors(Color.parseColor("#ff6600"));
        binding.swipeRefresh.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter observes the view model's LiveData list, so rows change through
        // resetListData and addListData, not through the adapter. This relies on viewModel being
        // set before initView runs.
        adapter = new RecyclerViewAdapter(this, viewModel.getListLiveData());
        adapter.setItemEventListener(this);
        // One view is added as the footer and also registered as the load-more view, so the
        // recycler view both shows it and calls its loading and finish hooks.
        OrderInfoLoadMoreView loadMoreView = new OrderInfoLoadMoreView(getActivity());
        binding.recyclerView.addFooterView(loadMoreView);
        binding.recyclerView.setLoadMoreView(loadMoreView);
        binding.recyclerView.setLoadMoreListener(this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // The spinner is turned on by code because no swipe started this load; the listeners turn
        // it off.
        binding.swipeRefresh.setRefreshing(true);
        currPage = 0;
        viewModel.loadListData(getContext(), currPage + 1, findPlanSuccessListener, findPlanErrorListener);
    }

    @Override
    public void onRefresh() {
        binding.swipeRefresh.setRefreshing(true);
        currPage = 0;
        viewModel.loadListData(getContext(), currPage + 1, findPlanSuccessListener, findPlanErrorListener);
    }

    @Override
    public void onLoadMore() {
        // The counter moves on before the request is sent. For example, 1 becomes 2 and page 3 is
        // requested; if that fails, a listener puts it back to 1, so the next load-more asks for
        // page 3 again.
        currPage++;
        viewModel.loadListData(getContext(), currPage + 1, findPlanSuccessListener, findPlanErrorListener);
    }

    public void onPayNow(OrderInfoTopayListEntity entity) {
        // Opens the plans screen with the pay-now title and this row's IMEI, package id and
        // binding id. The result arrives in onActivityResult under REQ_CODE_PAY_NOW.
        SubscriptionPlansActivity.openActivityForResult(this, REQ_CODE_PAY_NOW, getString(R.string.order_info_list_item_pay_now), entity.getImei(), false, true, entity.getPackageId(), entity.getBindingId());
    }

    /**
     * With load false, the empty-state text is hidden. With load true, it is shown only when the
     * view model's list is empty. If earlier rows are still there, as after an empty later page,
     * the text stays hidden and a short toast appears instead.
     */
    private void showNoOrderFound(boolean load) {
        if (load) {
            if (viewModel.isListEmpty()) {
                binding.tvNoOrderFound.setVisibility(View.VISIBLE);
            } else {
                // 屏蔽空数据页面
                binding.tvNoOrderFound.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.order_info_no_order_found, Toast.LENGTH_SHORT).show();
            }
        } else {
            binding.tvNoOrderFound.setVisibility(View.GONE);
        }
    }

    private FirstCamproCoreRequest.SuccessResponseListener findPlanSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                // The spinner is stopped first, so it ends even when parsing below throws into the
                // catch.
                binding.swipeRefresh.setRefreshing(false);
                // handleBasicResponse from the base fragment decides whether the body is parsed;
                // false takes the failure branch below.
                if (handleBasicResponse(response)) {
                    OrderInfoTopayResponse wrapper = JsonUtils.fromJson(response, OrderInfoTopayResponse.class);
                    if (wrapper != null && wrapper.getData() != null) {
                        ((OrderInfoActivityMain) getActivity()).updateToPay(wrapper.getData().getTotal());

                        // A null or empty result from transform is treated as an empty page.
                        List<OrderInfoTopayListEntity> list = viewModel.transform(wrapper.getData().getContent());
                        if (list != null && !list.isEmpty()) {
                            // Page 0 replaces the whole list, so a refresh drops the old rows;
                            // later pages are appended.
                            if (currPage == 0) {
                                viewModel.resetListData(list);
                            } else {
                                viewModel.addListData(list);
                            }
                            showNoOrderFound(false);
                        } else {
                            // An empty first page still resets the list, so stale rows disappear;
                            // an empty later page keeps the rows already loaded.
                            if (currPage == 0) {
                                viewModel.resetListData(list);
                            }
                            showNoOrderFound(true);
                        }
                        // hasMoreData checks against the server's total, which tells the footer
                        // whether another load-more may fire.
                        binding.recyclerView.loadMoreFinish(false, viewModel.hasMoreData(wrapper.getData().getTotal()));
                    } else {
                        // 显示无数据缺省页
                        showNoOrderFound(true);
                        // With no data section, the footer is told there is nothing more, which
                        // stops further load-more calls.
                        binding.recyclerView.loadMoreFinish(false, false);
                    }
                } else {
                    // The page advance is undone so a retry asks for the same page, and the footer
                    // keeps hasMore true so scrolling can try again.
                    if (currPage > 0) {
                        currPage--;
                    }
                    binding.recyclerView.loadMoreFinish(false, true);
                }
            } catch (Exception e) {
                // Parse or UI exceptions are only logged here; the spinner was already stopped
                // above.
                e.printStackTrace();
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener findPlanErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMessage) {
            // On a load-more failure, the counter is rolled back and the footer stays able to
            // retry. On a first-page failure, the footer is left as it was.
            binding.swipeRefresh.setRefreshing(false);
            if (currPage > 0) {
                currPage--;
                binding.recyclerView.loadMoreFinish(false, true);
            }
            setLoadFinished();
            showLoadOrderError();
        }
    };

    private void showLoadOrderError() {
        Toast.makeText(getActivity(), R.string.pageLoadFail, Toast.LENGTH_SHORT).show();
    }

    private class RecyclerViewAdapter extends UovRecyclerAdapter<OrderInfoUsingListEntity, OrderInfoFragmentTopayListRecyclerItemBinding> {

        /**
         * Uses the view model's LiveData as its source and inflates the to-pay row layout for each
         * item.
         */
        public RecyclerViewAdapter(LifecycleOwner lifecycleOwner, MutableLiveData listMutableLiveData) {
            super(lifecycleOwner, listMutableLiveData, R.layout.order_info_fragment_topay_list_recycler_item);
        }

        @Override
        protected int getDataVariableId() {
            return 6;
        }

        @Override
        protected int getHandlerVariableId() {
            return 11;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK for the pay-now request triggers a reload from page 0; other results
        // leave the list unchanged.
        if (REQ_CODE_PAY_NOW == requestCode && resultCode == Activity.RESULT_OK) {
            // 支付成功刷新待付款列表
            onRefresh();
        }
    }
}
