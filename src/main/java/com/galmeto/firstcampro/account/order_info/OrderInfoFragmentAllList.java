/*
 * Shows a paged, pull-to-refresh list of the user's orders and sends each row's actions (pay,
 * refund, transfer, choose plan, renew) to the screen that matches the order's type string. Every
 * load goes through the view model with a 1-based page number, currPage + 1. The shared success
 * and error listeners read currPage to decide whether to replace or append rows, and to roll the
 * counter back when a later page fails. A pull, a resume, a new filter or an activity returning
 * RESULT_OK resets currPage to 0, while the list footer's load-more advances it; the filter fields
 * are reused by every request.
 */
package com.galmeto.firstcampro.account.order_info;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.view_model.OrderInfoAllListViewModel;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.application.Lazy2Fragment;
import com.galmeto.firstcampro.application.widget.recycler.IUovRecyclerItemHandler;
import com.galmeto.firstcampro.application.widget.recycler.UovRecyclerAdapter;
import com.galmeto.firstcampro.bean.FlowPlan;
import com.galmeto.firstcampro.bean.OrderListBean;
import com.galmeto.firstcampro.bean.OrderListResponse;
import com.galmeto.firstcampro.databinding.OrderInfoActivityAllListRecyclerItemBinding;
import com.galmeto.firstcampro.databinding.OrderInfoFragmentSubviewBinding;
import com.galmeto.firstcampro.homepage.HQSubscriptionPlansActivity;
import com.galmeto.firstcampro.homepage.SubscriptionPlansActivity;
import com.galmeto.firstcampro.homepage.SubscriptionPlansCheckoutActivity;
import com.galmeto.firstcampro.homepage.SubscriptionPlansFlowActivity;
import com.galmeto.firstcampro.homepage.SubscriptionPlansMaxStorageActivity;
import com.galmeto.firstcampro.homepage.SubscriptionPlansUml3Activity;
import com.galmeto.firstcampro.homepage.SubscriptionPlansUml3StorageActivity;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class OrderInfoFragmentAllList extends Lazy2Fragment<OrderInfoFragmentSubviewBinding, OrderInfoAllListViewModel>
        implements IUovRecyclerItemHandler, SwipeRefreshLayout.OnRefreshListener, SwipeRecyclerView.LoadMoreListener {
    /**
     * Order type keys compared against bean.getOrderType() in each action method; a type matching
     * none of a method's branches opens no screen.
     */
    private static final String STORAGE = "storage";
    private static final String UML3STORAGE = "uml3Storage";
    private static final String MAXSTORAGE = "maxStorage";
    private static final String TRAFFICHQ = "traffic_hq";
    private static final String UML3HQ = "uml3_hq";
    private static final String TRAFFICPIC = "traffic_pic";
    private static final String UML3PIC = "uml3_pic";

    private RecyclerViewAdapter adapter;
    /**
     * Zero-based count of the page last requested; the server is asked for currPage + 1, so 0
     * means page 1. Load-more raises it before the request and the listeners lower it again if
     * that page fails, keeping it equal to the last page actually shown.
     */
    private int currPage = 0;
    /**
     * Filters set by loadContition; they stay null until then and are passed unchanged to every
     * load.
     */
    private Integer[] cameraids;
    private String[] status;

    /**
     * Request codes for the screens opened from a row; onActivityResult refreshes on RESULT_OK
     * whatever code comes back.
     */
    public static final int REQ_CODE_PAY = 1;
    public static final int REQ_CODE_REFUND = 2;
    public static final int REQ_CODE_TRANSFER = 3;
    private static final int REQ_CODE_COMMOM = 4;

    private FirstCamproCoreRequest.SuccessResponseListener findPlanSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                // When handleBasicResponse rejects the reply, a load-more page is undone so the
                // next scroll asks for the same page again; a refresh stays at 0.
                if (!handleBasicResponse(response)) {
                    if (currPage > 0) {
                        currPage--;
                    }
                    return;
                }
                binding.swipeRefresh.setRefreshing(false);
                OrderListResponse result = JsonUtils.fromJson(response, OrderListResponse.class);

                if (result != null && result.getData() != null) {
                    List<OrderListBean> dataList = result.getData().getOrderList();
                    if (dataList != null && !dataList.isEmpty()) {
                        // Page 0 replaces the whole list, so a refresh drops rows from earlier
                        // pages; any later page is appended.
                        if (currPage == 0) {
                            viewModel.resetListData(dataList);
                        } else {
                            viewModel.addListData(dataList);
                        }
                        showNoOrderFound(false);
                    } else {
                        // An empty page clears the list only on refresh; on load-more the shown
                        // rows stay and showNoOrderFound turns this into a toast.
                        if (currPage == 0) {
                            viewModel.resetListData(null);
                        }
                        showNoOrderFound(true);
                    }

                    // The footer is told whether more pages remain, judged by the view model
                    // against the server's total record count.
                    binding.recyclerView.loadMoreFinish(false, viewModel.hasMoreData(result.getData().getTotalRecords()));
                } else if (currPage == 0) {
                    viewModel.resetListData(null);
                }
            } catch (Exception e) {
                // Parse or view errors are only printed; the list keeps whatever state it had
                // reached.
                e.printStackTrace();
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener findPlanErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            // A failed load-more is rolled back and the footer is told more data remains, so
            // scrolling to the end retries the same page. For example, with page 2 failing,
            // currPage drops from 1 to 0 and the next scroll asks for page 2 again.
            if (currPage > 0) {
                currPage--;
                binding.recyclerView.loadMoreFinish(false, true);
            }
            binding.swipeRefresh.setRefreshing(false);
            OrderInfoFragmentAllList.this.setLoadFinished();
            showLoadOrderError();
        }
    };

    public static OrderInfoFragmentAllList newInstance() {
        return new OrderInfoFragmentAllList();
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.order_info_fragment_subview;
    }

    @Override
    protected OrderInfoAllListViewModel generateViewModel() {
        // Scoped to this fragment, so the list data outlives configuration changes of the
        // fragment.
        return ViewModelProviders.of(this).get(OrderInfoAllListViewModel.class);
    }

    @Override
    protected void initView() {
        binding.swipeRefresh.setColorSchemeColors(Color.parseColor("#ff6600"));
        binding.swipeRefresh.setOnRefreshListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(layoutManager);
        // The adapter is handed the view model's live list with this fragment as lifecycle owner,
        // and this fragment as item event listener so row buttons can reach the action methods
        // below.
        adapter = new RecyclerViewAdapter(this, viewModel.getListLiveData());
        adapter.setItemEventListener(this);
        // The same view serves as footer and load-more view, so the loading state appears at the
        // end of the list.
        OrderInfoLoadMoreView loadListView = new OrderInfoLoadMoreView(getActivity());
        binding.recyclerView.addFooterView(loadListView);
        binding.recyclerView.setLoadMoreView(loadListView);
        binding.recyclerView.setLoadMoreListener(this);
        binding.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        binding.swipeRefresh.setRefreshing(true);
        // The first load always starts from page 1.
        currPage = 0;
        viewModel.loadListData(getContext(), cameraids, status, currPage + 1, findPlanSuccessListener, findPlanErrorListener);
    }

    @Override
    public void onRefresh() {
        binding.swipeRefresh.setRefreshing(true);
        // Resetting to 0 makes the success listener replace rather than append.
        currPage = 0;
        viewModel.loadListData(getContext(), cameraids, status, currPage + 1, findPlanSuccessListener, findPlanErrorListener);
    }


    @Override
    public void onLoadMore() {
        // Increment first, so after page 1 (currPage 0) this asks for page 2 with currPage 1; the
        // listeners lower it back to 0 if that request fails.
        currPage++;
        viewModel.loadListData(getContext(), cameraids, status, currPage + 1, findPlanSuccessListener, findPlanErrorListener);
    }

    /**
     * Stores the filters, then reloads from page 1 so rows from the previous filter are replaced.
     */
    public void loadContition(Integer[] cameraids, String[] status) {
        this.cameraids = cameraids;
        this.status = status;
        onRefresh();
    }

    /**
     * Storage types reopen their family's plan screen with the pay-now title and the order's
     * package and binding ids. The two picture types build a FlowPlan from the order's name and
     * prices and go to checkout, differing only in the last flag (false for traffic_pic, true for
     * uml3_pic). The two HQ types open the HQ plan screen with the same false/true split.
     */
    public void onPayNow(OrderListBean bean) {
        if (bean.getOrderType().equals(STORAGE)) {
            SubscriptionPlansActivity.openActivityForResult(this, REQ_CODE_PAY, getString(R.string.order_info_list_item_pay_now), bean.getCameraCode(), false, true, bean.getPackageId(), bean.getBindingId());
        } else if (bean.getOrderType().equals(UML3STORAGE)) {
            SubscriptionPlansUml3StorageActivity.openActivityForResult(this, REQ_CODE_PAY, getString(R.string.order_info_list_item_pay_now), bean.getCameraCode(), false, true, bean.getPackageId(), bean.getBindingId());
        } else if (bean.getOrderType().equals(MAXSTORAGE)) {
            SubscriptionPlansMaxStorageActivity.openActivityForResult(this, REQ_CODE_PAY, getString(R.string.order_info_list_item_pay_now), bean.getCameraCode(), false, true, bean.getPackageId(), bean.getBindingId());
        } else if (bean.getOrderType().equals(TRAFFICPIC)) {

            FlowPlan plan = new FlowPlan();
            plan.setPlanName(bean.getPackageName());
            plan.setActualPrice(bean.getPackagePrice());
            plan.setInflatedPrice(bean.getInflatedPrice());

            // The buyHq name is passed only when the order carries a buyHq; otherwise null is
            // sent.
            SubscriptionPlansCheckoutActivity.openActivityForResult(
                    this,
                    REQ_CODE_PAY,
                    null,
                    bean.getCameraCode(),
                    false,
                    false,
                    bean.getPackageId(),
                    plan,
                    bean.getCameraName(),
                    bean.getActivePrice(),
                    0,
                    bean.getBindingId(),
                    bean.getBuyHq() != null ? bean.getBuyHq().getName() : null,
                    false
            );
        } else if (bean.getOrderType().equals(UML3PIC)) {

            FlowPlan plan = new FlowPlan();
            plan.setPlanName(bean.getPackageName());
            plan.setActualPrice(bean.getPackagePrice());
            plan.setInflatedPrice(bean.getInflatedPrice());

            SubscriptionPlansCheckoutActivity.openActivityForResult(
                    this,
                    REQ_CODE_PAY,
                    null,
                    bean.getCameraCode(),
                    false,
                    false,
                    bean.getPackageId(),
                    plan,
                    bean.getCameraName(),
                    bean.getActivePrice(),
                    0,
                    bean.getBindingId(),
                    bean.getBuyHq() != null ? bean.getBuyHq().getName() : null,
                    true
            );
        } else if (bean.getOrderType().equals(TRAFFICHQ)) {
            HQSubscriptionPlansActivity.openActivityForResult(this, REQ_CODE_PAY, null, bean.getCameraCode(), bean.getCameraId(), bean.getPackageId(), bean.getBindingId(), false);
        } else if (bean.getOrderType().equals(UML3HQ)) {
            HQSubscriptionPlansActivity.openActivityForResult(this, REQ_CODE_PAY, null, bean.getCameraCode(), bean.getCameraId(), bean.getPackageId(), bean.getBindingId(), true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        onRefresh();
    }

    /**
     * All three storage types open the refund screen with 0 as the last argument, both picture
     * types with 1; other types open nothing.
     */
    public void onClickRefund(OrderListBean bean) {
        if (bean.getOrderType().equals(STORAGE)) {
            OrderInfoActivityRefund.openActivityForResult(this, REQ_CODE_REFUND, bean.getBindingId(), bean.getPackageName(), bean.getCameraCode(), bean.getCameraName(), 0);
        } else if (bean.getOrderType().equals(UML3STORAGE)) {
            OrderInfoActivityRefund.openActivityForResult(this, REQ_CODE_REFUND, bean.getBindingId(), bean.getPackageName(), bean.getCameraCode(), bean.getCameraName(), 0);
        } else if (bean.getOrderType().equals(MAXSTORAGE)) {
            OrderInfoActivityRefund.openActivityForResult(this, REQ_CODE_REFUND, bean.getBindingId(), bean.getPackageName(), bean.getCameraCode(), bean.getCameraName(), 0);
        } else if (bean.getOrderType().equals(TRAFFICPIC)) {
            OrderInfoActivityRefund.openActivityForResult(this, REQ_CODE_REFUND, bean.getBindingId(), bean.getPackageName(), bean.getCameraCode(), bean.getCameraName(), 1);
        } else if (bean.getOrderType().equals(UML3PIC)) {
            OrderInfoActivityRefund.openActivityForResult(this, REQ_CODE_REFUND, bean.getBindingId(), bean.getPackageName(), bean.getCameraCode(), bean.getCameraName(), 1);
        } else if (bean.getOrderType().equals(TRAFFICHQ)) {
        }
    }

    /**
     * Storage types use the plain transfer screen with only the binding id. The traffic and UML3
     * types use the flow transfer screen, passing the buyHq description for picture types when
     * present and always null for HQ types.
     */
    public void onClickTansfer(OrderListBean bean) {
        if (bean.getOrderType().equals(STORAGE)) {
            OrderInfoActivityTransfer.openActivityForResult(this, REQ_CODE_TRANSFER, bean.getBindingId());
        } else if (bean.getOrderType().equals(UML3STORAGE)) {
            OrderInfoActivityTransfer.openActivityForResult(this, REQ_CODE_TRANSFER, bean.getBindingId());
        } else if (bean.getOrderType().equals(MAXSTORAGE)) {
            OrderInfoActivityTransfer.openActivityForResult(this, REQ_CODE_TRANSFER, bean.getBindingId());
        } else if (bean.getOrderType().equals(TRAFFICPIC)) {
            OrderInfoActivityFlowTransfer.openActivityForResult(this, REQ_CODE_TRANSFER, bean.getBindingId(), bean.getCameraName(), bean.getPackageName(), bean.getBuyHq() == null ? null : bean.getBuyHq().getNameDesc());
        } else if (bean.getOrderType().equals(UML3PIC)) {
            OrderInfoActivityFlowTransfer.openActivityForResult(this, REQ_CODE_TRANSFER, bean.getBindingId(), bean.getCameraName(), bean.getPackageName(), bean.getBuyHq() == null ? null : bean.getBuyHq().getNameDesc());
        } else if (bean.getOrderType().equals(TRAFFICHQ)) {
            OrderInfoActivityFlowTransfer.openActivityForResult(this, REQ_CODE_TRANSFER, bean.getBindingId(), bean.getCameraName(), bean.getPackageName(), null);
        } else if (bean.getOrderType().equals(UML3HQ)) {
            OrderInfoActivityFlowTransfer.openActivityForResult(this, REQ_CODE_TRANSFER, bean.getBindingId(), bean.getCameraName(), bean.getPackageName(), null);
        }
    }

    /**
     * Starts a fresh plan choice under REQ_CODE_COMMOM with no package id. Picture types pass 1
     * where onRenew passes 2, and 0 where onRenew passes the camera id.
     */
    public void onChoosePlan(OrderListBean bean) {
        if (bean.getOrderType().equals(STORAGE)) {
            SubscriptionPlansActivity.openActivityForResult(this, REQ_CODE_COMMOM, getString(R.string.order_info_list_item_choose_a_plan), bean.getCameraCode(), false, false, 0);
        } else if (bean.getOrderType().equals(UML3STORAGE)) {
            SubscriptionPlansUml3StorageActivity.openActivityForResult(this, REQ_CODE_COMMOM, getString(R.string.order_info_list_item_choose_a_plan), bean.getCameraCode(), false, false, 0);
        } else if (bean.getOrderType().equals(MAXSTORAGE)) {
            SubscriptionPlansMaxStorageActivity.openActivityForResult(this, REQ_CODE_COMMOM, getString(R.string.order_info_list_item_choose_a_plan), bean.getCameraCode(), false, false, 0);
        } else if (bean.getOrderType().equals(TRAFFICPIC)) {
            SubscriptionPlansFlowActivity.openActivityForResult(this, REQ_CODE_COMMOM, null, bean.getCameraCode(), 1, 0.0, 0, 0, bean.getCameraName(), 0);
        } else if (bean.getOrderType().equals(UML3PIC)) {
            SubscriptionPlansUml3Activity.openActivityForResult(this, REQ_CODE_COMMOM, null, bean.getCameraCode(), 1, 0.0, 0, 0, bean.getCameraName(), 0);
        } else if (bean.getOrderType().equals(TRAFFICHQ)) {
        }
    }

    /**
     * Same screens as onChoosePlan but with the renew title; picture types pass 2 and the order's
     * camera id.
     */
    public void onRenew(OrderListBean bean) {
        // renew button
        if (bean.getOrderType().equals(STORAGE)) {
            SubscriptionPlansActivity.openActivityForResult(this, REQ_CODE_COMMOM, getString(R.string.order_info_list_item_renew), bean.getCameraCode(), false, false, 0);
        } else if (bean.getOrderType().equals(UML3STORAGE)) {
            SubscriptionPlansUml3StorageActivity.openActivityForResult(this, REQ_CODE_COMMOM, getString(R.string.order_info_list_item_renew), bean.getCameraCode(), false, false, 0);
        } else if (bean.getOrderType().equals(MAXSTORAGE)) {
            SubscriptionPlansMaxStorageActivity.openActivityForResult(this, REQ_CODE_COMMOM, getString(R.string.order_info_list_item_renew), bean.getCameraCode(), false, false, 0);
        } else if (bean.getOrderType().equals(TRAFFICPIC)) {
            SubscriptionPlansFlowActivity.openActivityForResult(this, REQ_CODE_COMMOM, null, bean.getCameraCode(), 2, 0.0, bean.getCameraId(), 0, bean.getCameraName(), 0);
        }
        if (bean.getOrderType().equals(UML3PIC)) {
            SubscriptionPlansUml3Activity.openActivityForResult(this, REQ_CODE_COMMOM, null, bean.getCameraCode(), 2, 0.0, bean.getCameraId(), 0, bean.getCameraName(), 0);
        } else if (bean.getOrderType().equals(TRAFFICHQ)) {

        }

    }


    /**
     * Binds each OrderListBean to one row of the order list layout and gives the row the fragment
     * as its handler, set in initView.
     */
    private class RecyclerViewAdapter extends UovRecyclerAdapter<OrderListBean, OrderInfoActivityAllListRecyclerItemBinding> {
        public RecyclerViewAdapter(LifecycleOwner lifecycleOwner, MutableLiveData<List<OrderListBean>> listLiveData) {
            super(lifecycleOwner, listLiveData, R.layout.order_info_activity_all_list_recycler_item);
        }

        // data binding variable id of the item bean
        @Override
        protected int getDataVariableId() {
            return 6;
        }

        // data binding variable id of the item event handler
        @Override
        protected int getHandlerVariableId() {
            return 11;
        }
    }

    /**
     * The empty-list label shows only when no rows exist at all. An empty later page with rows
     * already shown gets a toast instead, leaving the rows visible.
     */
    private void showNoOrderFound(boolean isShow) {
        if (isShow) {
            if (viewModel.isListEmpty()) {
                binding.tvNoOrderFound.setVisibility(View.VISIBLE);
            } else {
                binding.tvNoOrderFound.setVisibility(View.GONE);
                showToast(getString(R.string.order_info_no_order_found));
            }
        } else {
            binding.tvNoOrderFound.setVisibility(View.GONE);
        }
    }

    /**
     * Shown for request errors only; a rejected reply in the success listener does not reach here.
     */
    private void showLoadOrderError() {
        showToast(getString(R.string.pageLoadFail));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any OK result, whatever the request code, reloads page 1 so the order reflects a
        // payment, refund or transfer; cancelled screens leave the list unchanged.
        if(resultCode == Activity.RESULT_OK) {
            onRefresh();
        }
    }


}
