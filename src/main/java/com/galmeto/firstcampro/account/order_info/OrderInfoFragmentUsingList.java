/*
 * Shows the paged list of orders in use, with the same refresh and paging flow as the to-pay list.
 * A page counter picks whether each successful page replaces or extends the view model's LiveData
 * list, and the counter is rolled back on failure so the same page is retried. Each response also
 * carries the to-pay count, which is passed to the host activity when it is an
 * OrderInfoActivityMain. A row can open the subscription plans screen to renew or choose a plan.
 * On return, an OK result reloads this list; any other result asks the host to recount to-pay
 * orders.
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
import com.galmeto.firstcampro.account.order_info.model.OrderInfoUsingListEntity;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoUsingResponse;
import com.galmeto.firstcampro.account.order_info.view_model.OrderInfoUsingListViewModel;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.application.Lazy2Fragment;
import com.galmeto.firstcampro.application.widget.recycler.IUovRecyclerItemHandler;
import com.galmeto.firstcampro.application.widget.recycler.UovRecyclerAdapter;
import com.galmeto.firstcampro.databinding.OrderInfoFragmentSubviewBinding;
import com.galmeto.firstcampro.databinding.OrderInfoFragmentSubviewRecyclerItemBinding;
import com.galmeto.firstcampro.homepage.SubscriptionPlansActivity;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class OrderInfoFragmentUsingList extends Lazy2Fragment<OrderInfoFragmentSubviewBinding, OrderInfoUsingListViewModel> implements IUovRecyclerItemHandler, SwipeRefreshLayout.OnRefreshListener, SwipeRecyclerView.LoadMoreListener {

    /**
     * One request code serves both the renew and the choose-plan launches; onActivityResult never
     * compares it.
     */
    private static final int REQ_CODE_COMMOM = 1;
    /**
     * Zero-based page index; each request asks for currPage + 1, so a refresh (0) fetches page 1
     * and the first load-more fetches page 2.
     */
    private int currPage = 0;
    private RecyclerViewAdapter adapter;

    public static OrderInfoFragmentUsingList newInstance() {
        return new OrderInfoFragmentUsingList();
    }

    @Override
    protected OrderInfoUsingListViewModel generateViewModel() {
        return ViewModelProviders.of(this).get(OrderInfoUsingListViewModel.class);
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
        // The rows come from the view model's LiveData, so viewModel has to exist before initView
        // runs.
        adapter = new RecyclerViewAdapter(this, viewModel.getListLiveData());
        adapter.setItemEventListener(this);
        OrderInfoLoadMoreView loadMoreView = new OrderInfoLoadMoreView(getActivity());
        binding.recyclerView.addFooterView(loadMoreView);
        binding.recyclerView.setLoadMoreView(loadMoreView);
        binding.recyclerView.setLoadMoreListener(this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        binding.swipeRefresh.setRefreshing(true);
        currPage = 0;
        viewModel.loadListData(getContext(), currPage + 1, findPlanSuccessListener, findPlanErrorListener);
    }

    @Override
    public void onRefresh() {
        binding.swipeRefresh.setRefreshing(true);
        // Setting currPage to 0 makes the success listener replace the list instead of appending
        // to it.
        currPage = 0;
        viewModel.loadListData(getContext(), currPage + 1, findPlanSuccessListener, findPlanErrorListener);
    }

    @Override
    public void onLoadMore() {
        // A failed load-more steps this back, so the next attempt asks for the same server page.
        currPage++;
        viewModel.loadListData(getContext(), currPage + 1, findPlanSuccessListener, findPlanErrorListener);
    }

    public void onRenewOrChoosePlan(OrderInfoUsingListEntity entity) {
        // An expiry flag of 3 picks the choose-plan title, and any other value picks renew. Both
        // launches pass the camera IMEI and the same literal arguments.
        if (entity.getExpiryFlag() == 3) {
            // 选择服务
            SubscriptionPlansActivity.openActivityForResult(this, REQ_CODE_COMMOM, getString(R.string.order_info_list_item_choose_a_plan), entity.getCameraImei(), false, false, 0);
        } else {
            // 续费
            SubscriptionPlansActivity.openActivityForResult(this, REQ_CODE_COMMOM, getString(R.string.order_info_list_item_renew), entity.getCameraImei(), false, false, 0);
        }
    }

    /**
     * load true shows the empty-state text only if the list is still empty. Otherwise it shows a
     * toast and keeps the existing rows visible. load false always hides the text.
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
                // Stopped before any parsing, so the spinner clears even if an exception is caught
                // below.
                binding.swipeRefresh.setRefreshing(false);
                // When handleBasicResponse returns false, this listener does nothing more: the
                // counter and the footer stay as they are.
                if (handleBasicResponse(response)) {
                    OrderInfoUsingResponse wrapper = JsonUtils.fromJson(response, OrderInfoUsingResponse.class);
                    if (wrapper != null && wrapper.getData() != null) {
                        // The host type is checked before the cast. The to-pay count comes from
                        // getToPayTotal, not from this list's own total.
                        if (getActivity() instanceof OrderInfoActivityMain) {
                            ((OrderInfoActivityMain) getActivity()).updateToPay(wrapper.getData().getToPayTotal());
                        }
                        // transform turns the response content into row entities; null or empty is
                        // treated as an empty page.
                        List<OrderInfoUsingListEntity> list = viewModel.transform(wrapper.getData().getContent());
                        if (list != null && !list.isEmpty()) {
                            // The first page replaces the rows and later pages are appended. For
                            // example, with currPage at 2, the result is added after the rows from
                            // pages 1 and 2.
                            if (currPage == 0) {
                                viewModel.resetListData(list);
                            } else {
                                viewModel.addListData(list);
                            }
                            showNoOrderFound(false);
                        } else {
                            // An empty first page still resets the list so old rows are cleared;
                            // an empty later page leaves them in place.
                            if (currPage == 0) {
                                viewModel.resetListData(list);
                            }
                            showNoOrderFound(true);
                        }
                        // The footer is told whether more pages remain, judged by hasMoreData
                        // against the server's total.
                        binding.recyclerView.loadMoreFinish(false, viewModel.hasMoreData(wrapper.getData().getTotal()));
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener findPlanErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            // Only a load-more failure, where currPage is above 0, rolls back the counter and
            // leaves the footer retryable. Every failure then marks loading finished and shows a
            // toast.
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

    private class RecyclerViewAdapter extends UovRecyclerAdapter<OrderInfoUsingListEntity, OrderInfoFragmentSubviewRecyclerItemBinding> {

        /**
         * Observes the view model's LiveData and inflates the in-use row layout for each item.
         */
        public RecyclerViewAdapter(LifecycleOwner lifecycleOwner, MutableLiveData listMutableLiveData) {
            super(lifecycleOwner, listMutableLiveData, R.layout.order_info_fragment_subview_recycler_item);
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

        // Any OK result, whatever its request code, reloads from page 0. Other results only ask an
        // OrderInfoActivityMain host to recount to-pay orders.
        if (resultCode == Activity.RESULT_OK) {
            // 续费和选择服务成功 刷新在用列表
            onRefresh();
        } else if (getActivity() instanceof OrderInfoActivityMain) {
            // 刷新待付款数量
            ((OrderInfoActivityMain) getActivity()).requestUpdateToPayCount();
        }
    }
}
