/*
 * Shows a paged list of after-sales orders with pull-to-refresh and scroll-to-load-more. initView
 * wires the swipe layout, the recycler with its load-more footer, and an adapter fed by the view
 * model's LiveData. initData and onRefresh request the first page, and onLoadMore requests the
 * next one. Every response comes back to the same pair of listeners, which read the shared
 * currPage to decide whether to replace or append rows and to undo a failed page step. So currPage
 * must be set before each request is sent.
 */
package com.galmeto.firstcampro.account.order_info;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoAfterSalesListEntity;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoAfterSalesResponse;
import com.galmeto.firstcampro.account.order_info.view_model.OrderInfoAfterSalesListViewModel;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.application.Lazy2Fragment;
import com.galmeto.firstcampro.application.widget.recycler.IUovRecyclerItemHandler;
import com.galmeto.firstcampro.application.widget.recycler.UovRecyclerAdapter;
import com.galmeto.firstcampro.databinding.OrderInfoFragmentAllListRecyclerItemBinding;
import com.galmeto.firstcampro.databinding.OrderInfoFragmentSubviewBinding;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoFragmentAfterSalesList extends Lazy2Fragment<OrderInfoFragmentSubviewBinding, OrderInfoAfterSalesListViewModel> implements IUovRecyclerItemHandler, SwipeRefreshLayout.OnRefreshListener, SwipeRecyclerView.LoadMoreListener {

    public static OrderInfoFragmentAfterSalesList newInstance() {
        return new OrderInfoFragmentAfterSalesList();
    }

    /**
     * Zero-based page counter; requests send currPage + 1, so currPage 0 asks the server for page
     * 1. The listeners read it when a reply arrives, so it must still match the page that was
     * requested.
     */
    private int currPage = 0;

    private RecyclerViewAdapter adapter;

    /**
     * Handles every successful page reply. It stops the refresh spinner first, so the spinner
     * clears even when handleBasicResponse rejects the reply. Any exception thrown while parsing
     * or updating is caught and printed, and the list is left unchanged.
     */
    private FirstCamproCoreRequest.SuccessResponseListener findPlanSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
            try{
                binding.swipeRefresh.setRefreshing(false);
                if (!handleBasicResponse(result)) {
                    return;
                }
                OrderInfoAfterSalesResponse response = JsonUtils.fromJson(result, OrderInfoAfterSalesResponse.class);
                if (response != null && response.getData() != null) {
                    List<OrderInfoAfterSalesListEntity> list = viewModel.transform(response.getData().getContent());
                    if (list != null && !list.isEmpty()) {
                        // Page 0 replaces the whole list, which discards stale rows after a
                        // pull-to-refresh. Later pages append to the rows already shown.
                        if (currPage == 0) {
                            viewModel.resetListData(list);
                        } else {
                            viewModel.addListData(list);
                        }
                        showNoOrderFound(false);
                    } else {
                        // An empty first page clears the list so old rows don't linger. An empty
                        // later page keeps the rows already loaded.
                        if (currPage == 0) {
                            viewModel.resetListData(new ArrayList<OrderInfoAfterSalesListEntity>());
                        }
                        showNoOrderFound(true);
                    }
                    // The first argument says the data is not empty. The second asks the view
                    // model whether more rows exist, using the server total, and this controls
                    // whether the footer keeps offering load-more.
                    binding.recyclerView.loadMoreFinish(false, viewModel.hasMoreData(response.getData().getTotal()));
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener findPlanErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            binding.swipeRefresh.setRefreshing(false);
            // A failed load-more takes back the page step made in onLoadMore, so the next attempt
            // asks for the same page again. Passing true keeps load-more enabled so the user can
            // retry.
            if (currPage > 0) {
                currPage--;
                binding.recyclerView.loadMoreFinish(false, true);
            }
            setLoadFinished();
            showLoadOrderError();
        }
    };

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.order_info_fragment_subview;
    }

    @Override
    protected OrderInfoAfterSalesListViewModel generateViewModel() {
        return ViewModelProviders.of(this).get(OrderInfoAfterSalesListViewModel.class);
    }

    @Override
    protected void initView() {
        binding.swipeRefresh.setColorSchemeColors(Color.parseColor("#ff6600"));
        binding.swipeRefresh.setOnRefreshListener(this);
        // A vertical linear layout shows one order per row.
        LinearLayoutManager mManager = new LinearLayoutManager(getActivity());
        mManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(mManager);
        // The adapter observes the view model's list LiveData with this fragment as lifecycle
        // owner. Calls to resetListData and addListData therefore reach the screen without an
        // explicit notify.
        adapter = new RecyclerViewAdapter(this, viewModel.getListLiveData());
        adapter.setItemEventListener(this);
        // The same view is added as a footer and registered as the load-more view, so the
        // load-more state shows at the end of the list.
        OrderInfoLoadMoreView loadMoreView = new OrderInfoLoadMoreView(getActivity());
        binding.recyclerView.addFooterView(loadMoreView);
        binding.recyclerView.setLoadMoreView(loadMoreView);
        binding.recyclerView.setLoadMoreListener(this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // initData and onRefresh follow the same steps. Both reset to page 0 before the request,
        // so the reply replaces the list instead of appending to it.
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
        // The counter moves forward before the request, so the success listener sees currPage > 0
        // and appends. The error listener undoes this step.
        ++currPage;
        viewModel.loadListData(getContext(), currPage + 1, findPlanSuccessListener, findPlanErrorListener);
    }

    /**
     * Called with true when a reply brought no rows. If the list is empty, the empty label is
     * shown; if rows are already loaded, the label stays hidden and a short toast appears instead.
     * Called with false, it hides the label.
     */
    private void showNoOrderFound(boolean showToast) {
        if (showToast) {
            if (viewModel.isListEmpty()) {
                binding.tvNoOrderFound.setVisibility(View.VISIBLE);
            } else {
                binding.tvNoOrderFound.setVisibility(View.GONE);
                Toast.makeText(getActivity(), R.string.order_info_no_order_found, Toast.LENGTH_SHORT).show();
            }
        } else {
            binding.tvNoOrderFound.setVisibility(View.GONE);
        }
    }

    private void showLoadOrderError() {
        Toast.makeText(getActivity(), R.string.pageLoadFail, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d("Http", "onActivityResult");
    }

    /**
     * Binds each order entity to the after-sales item layout through data binding, taking its rows
     * from the LiveData passed in at construction.
     */
    private class RecyclerViewAdapter extends UovRecyclerAdapter<OrderInfoAfterSalesListEntity, OrderInfoFragmentAllListRecyclerItemBinding> {

        public RecyclerViewAdapter(LifecycleOwner owner, MutableLiveData liveData) {
            super(owner, liveData, R.layout.order_info_fragment_after_sales_list_recycler_item);
        }

        // data-binding variable id of the item data
        @Override
        protected int getDataVariableId() {
            return 6;
        }

        // data-binding variable id of the item event handler
        @Override
        protected int getHandlerVariableId() {
            return 11;
        }

    }

}
