/*
 * Shows a two-level picker of data plans for one camera: a grid of plan categories and, under it,
 * a grid of the plans in the chosen category, with the chosen plan's quota, storage, history,
 * extra service and prices below. The launch extras pick one of three server lists (plans,
 * choose-a-plan or renew), and the shared success listener fills the lists and makes a first
 * selection. Clicks on either grid replace the selection and redraw through updatePlanDetail. Next
 * hands the selected plan to the checkout screen, and an OK result from checkout is passed back to
 * this screen's caller.
 */
package com.galmeto.firstcampro.homepage;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.recyclerview.CommonAdapter;
import com.recyclerview.MultiItemTypeAdapter;
import com.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.application.Base2Activity;
import com.galmeto.firstcampro.application.Base2ViewModel;
import com.galmeto.firstcampro.bean.FlowPlan;
import com.galmeto.firstcampro.bean.FlowPlanBean;
import com.galmeto.firstcampro.bean.FlowPlanResponse;
import com.galmeto.firstcampro.databinding.HomePageActivityUml3subscriptionPlansBinding;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionPlansUml3Activity extends Base2Activity<HomePageActivityUml3subscriptionPlansBinding, Base2ViewModel> {

    /**
     * Extra keys built from the class's simple name; the keys below them and the literal
     * "numMonth" and "cameraName" keys are plain strings, so senders and readers must use the same
     * literals.
     */
    public static final String ARGS_KEY_TITLE = SubscriptionPlansUml3Activity.class.getSimpleName() + "_args_key_title";
    public static final String ARGS_KEY_IMEI = SubscriptionPlansUml3Activity.class.getSimpleName() + "_args_key_imei";
    public static final String ARGS_KEY_FIXED = SubscriptionPlansUml3Activity.class.getSimpleName() + "_args_key_fixed";
    public static final String ARGS_KEY_PACKAGE_ID = SubscriptionPlansUml3Activity.class.getSimpleName() + "_args_key_package_id";
    public static final String ARGS_KEY_BINDING_ID = SubscriptionPlansUml3Activity.class.getSimpleName() + "_args_key_binding_id";
    public static final String PLANTYPE = "plantype";
    public static final String CAMERAID = "cameraid";
    public static final String AVTIVEPRICE = "activeprice";

    private String imei;
    private int planType;
    private boolean fixed;
    private double activeprice;
    private int bindingId;
    private int cameraId;
    private String cameraName;
    private int numMonth;

    /**
     * The four lists are cleared and refilled in place and never reassigned, because both adapters
     * were built on these same objects and their convert methods read these fields by index.
     */
    private List<FlowPlanBean> flowPlanBeans = new ArrayList<>();
    /**
     * In this code each selection list holds at most one element, and only element 0 is read; a
     * category and its plan are always added together.
     */
    private List<FlowPlanBean> selectflowPlanBeans = new ArrayList<>();
    private List<FlowPlan> flowPlans = new ArrayList<>();
    private List<FlowPlan> selectflowPlans = new ArrayList<>();

    private CommonAdapter flowplanAdapter, flowplanBeanAdapter;

    /**
     * Shorter launcher with a null title, fixed set to false and package id 0, so the screen's
     * title comes from the plan type.
     */
    public static void openActivityForResult(Activity activity, int resultCode, String imei, int position,double activitedprice,int cameraid,int months,String cameraname) {
        openActivityForResult(activity, resultCode, null, imei, false, 0,position,activitedprice,cameraid,months,cameraname);
    }

    public static void openActivityForResult(Activity activity, int resultCode, String title, String imei, boolean fixed,int packageid,int position,double activitedprice,int cameraid,int months,String cameraname) {
        Intent intent = new Intent(activity, SubscriptionPlansUml3Activity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra(ARGS_KEY_FIXED, fixed);
        intent.putExtra(ARGS_KEY_PACKAGE_ID,packageid);
        intent.putExtra(PLANTYPE,position);
        intent.putExtra(CAMERAID,cameraid);
        intent.putExtra(AVTIVEPRICE,activitedprice);
        intent.putExtra("numMonth",months);
        intent.putExtra("cameraName",cameraname);
        activity.startActivityForResult(intent, resultCode);
    }

    /**
     * Fragment launcher; it writes no fixed or package id extras, so initData reads fixed as false
     * and the grids stay clickable.
     */
    public static void openActivityForResult(Fragment fragment, int resultCode, String title, String imei, int position,double activitedprice,int cameraid,int months,String cameraname,int bindingid) {
        Intent intent = new Intent(fragment.getContext(), SubscriptionPlansUml3Activity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra(PLANTYPE,position);
        intent.putExtra(CAMERAID,cameraid);
        intent.putExtra(AVTIVEPRICE,activitedprice);
        intent.putExtra("numMonth",months);
        intent.putExtra("cameraName",cameraname);
        intent.putExtra(ARGS_KEY_BINDING_ID,bindingid);
        fragment.startActivityForResult(intent, resultCode);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.home_page_activity_uml3subscription_plans;
    }

    @Override
    protected boolean userDefaultStatusBar() {
        return true;
    }

    @Override
    protected Base2ViewModel generateViewModel() {
        return super.generateViewModel();
    }

    @Override
    protected void initView() {
        // For plan types 0, 1 and 2 the passed title is replaced by that type's own string; any
        // other type keeps the passed title, and an empty one falls back to the plans title.
        String title = getIntent().getStringExtra(ARGS_KEY_TITLE);
        planType = getIntent().getIntExtra(PLANTYPE,0);
        if (planType == 0){
            title = getString(R.string.home_page_subscription_plans);
        }else if (planType ==1){
            title = getString(R.string.home_page_subscription_choose_a_plan);
        }else if(planType == 2){
            title = getString(R.string.home_page_subscription_renew);
        }
        super.init(TextUtils.isEmpty(title) ? getString(R.string.home_page_subscription_plans) : title, R.layout.layout_back_with_icon, 0);
        // Both grids lay out three items per row.
        binding.rgCategories.setLayoutManager(new GridLayoutManager(this,3));
        binding.rgPlanTypes.setLayoutManager(new GridLayoutManager(this,3));
        // Gives the data-binding layout this activity as its event handler, through which next and
        // onConfirmClicked can be reached.
        binding.setEventHandler(this);
    }

    @Override
    protected void initData() {
        // The extras are read here rather than in initView; planType was already read there, and
        // the request choice at the end of this method depends on it.
        imei = getIntent().getStringExtra(ARGS_KEY_IMEI);
        fixed = getIntent().getBooleanExtra(ARGS_KEY_FIXED, false);
        activeprice = getIntent().getDoubleExtra(AVTIVEPRICE,0.00);
        bindingId = getIntent().getIntExtra(ARGS_KEY_BINDING_ID,0);
        cameraId = getIntent().getIntExtra(CAMERAID,0);
        cameraName = getIntent().getStringExtra("cameraName");
        numMonth = getIntent().getIntExtra("numMonth",0);
        binding.cameraname.setText(cameraName);
        flowplanBeanAdapter = new CommonAdapter(this,R.layout.plan_item,flowPlanBeans){

            @Override
            protected void convert(ViewHolder holder, Object o, int i) {
                holder.setText(R.id.name,flowPlanBeans.get(i).getName());
                holder.setVisible(R.id.hot,i>0?false:true);
                if (selectflowPlanBeans.contains(flowPlanBeans.get(i))){
                    holder.getConvertView().findViewById(R.id.name).setSelected(true);
                }else {
                    holder.getConvertView().findViewById(R.id.name).setSelected(false);
                }
            }
        };

        flowplanBeanAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Clicks are ignored while fixed is set; clicking the category that is already
                // selected does nothing.
                if (!fixed && position >=0 && position <= flowPlanBeans.size()){
                    if (!selectflowPlanBeans.contains(flowPlanBeans.get(position))){
                        selectflowPlanBeans.clear();
                        selectflowPlanBeans.add(flowPlanBeans.get(position));
                        // The plan grid's list is swapped for the new category's content and its
                        // first plan becomes the selection before the detail panel and both grids
                        // are redrawn, so the panel never shows a plan from the old category.
                        flowPlans.clear();
                        flowPlans.addAll(flowPlanBeans.get(position).getContent());
                        selectflowPlans.clear();
                        selectflowPlans.add(flowPlans.get(0));
                        updatePlanDetail();
                        flowplanAdapter.notifyDataSetChanged();
                        flowplanBeanAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        flowplanAdapter = new CommonAdapter(this,R.layout.plan_item,flowPlans) {
            @Override
            protected void convert(ViewHolder holder, Object o, int i) {
                holder.setText(R.id.name,flowPlans.get(i).getIntervalTypeName());
                // The hot badge is shown only on the first plan, and only when its package type is
                // above 4; for example, type 5 at index 0 shows it, while type 5 at index 1 or
                // type 4 at index 0 does not.
                if (flowPlans.get(i).getPackageType() > 4 && i ==0){
                    holder.setVisible(R.id.hot,true);
                }else {
                    holder.setVisible(R.id.hot,false);
                }
                if (selectflowPlans.contains(flowPlans.get(i))){
                    holder.getConvertView().findViewById(R.id.name).setSelected(true);
                }else {
                    holder.getConvertView().findViewById(R.id.name).setSelected(false);
                }

            }
        };

        flowplanAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!fixed && position >=0 && position <= flowPlans.size()){
                    // Picking a plan changes only the plan selection; the category selection and
                    // the plan list stay as they are.
                    if (!selectflowPlans.contains(flowPlans.get(position))){
                        selectflowPlans.clear();
                        selectflowPlans.add(flowPlans.get(position));
                        flowplanAdapter.notifyDataSetChanged();
                        updatePlanDetail();
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        binding.rgCategories.setAdapter(flowplanBeanAdapter);
        binding.rgPlanTypes.setAdapter(flowplanAdapter);
        // When fixed is set, both grids are disabled as well as having their clicks ignored in the
        // listeners above.
        if (fixed){
            binding.rgCategories.setEnabled(false);
            binding.rgPlanTypes.setEnabled(false);
        }else {
            binding.rgCategories.setEnabled(true);
            binding.rgPlanTypes.setEnabled(true);
        }
        // The plan type picks the server list to load, and the renew list is the only one
        // requested for a given camera id. All three requests share the same listeners, so results
        // are handled the same way.
        if (planType == 0){
            FirstCamproRequest.getuml3TrafficePlanList(this, getPlanListSuccessListener, getPlanListErrorListener);
        }else if (planType ==1){
            FirstCamproRequest.getuml3TrafficeChoosePlanList(this, getPlanListSuccessListener, getPlanListErrorListener);
        }else if (planType ==2){
            FirstCamproRequest.getuml3RenewTrafficePlanList(this,cameraId, getPlanListSuccessListener, getPlanListErrorListener);
        }
    }

    /**
     * Fills the detail panel from the first selected plan, or clears it when nothing is selected.
     * It is called after every change of selection, so the panel follows the grids.
     */
    public void updatePlanDetail(){
        if (selectflowPlans.size() > 0){
            binding.photocs.setText(selectflowPlans.get(0).getTrafficQuota());
            // A quota of 1000000 stands for an unlimited plan
            if (selectflowPlans.get(0).getTrafficQuota().equals("1000000")){
                binding.photocs.setText(getString(R.string.unlimited));
            }
            binding.cloudstorage.setText(selectflowPlans.get(0).getCloudStorage());
            binding.tvPhotoViewHistory.setText(selectflowPlans.get(0).getViewHistory());
            binding.extraservice.setText(selectflowPlans.get(0).getExtraService());
            binding.tvListPrice.setText(""+selectflowPlans.get(0).getActualPrice());
            // The tax tip is hidden only when the actual price is exactly 0.0.
            if (selectflowPlans.get(0).getActualPrice() == 0.00){
                binding.taxtips.setVisibility(View.GONE);
            }else {
                binding.taxtips.setVisibility(View.VISIBLE);
            }
            binding.tvListPriceNoDiscount.setText(getString(R.string.home_page_subscription_plans_list_price_unit)+selectflowPlans.get(0).getInflatedPrice());
            // With no inflated price the struck-through price becomes invisible but keeps its
            // space, unlike the extra-service row, which is removed from the layout when its text
            // is empty.
            binding.tvListPriceNoDiscount.setVisibility(selectflowPlans.get(0).getInflatedPrice() == 0.00 ? View.INVISIBLE:View.VISIBLE);
            // The strike-through is added to the paint's existing flags.
            binding.tvListPriceNoDiscount.getPaint().setFlags(binding.tvListPriceNoDiscount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            binding.extarservicelayout.setVisibility(selectflowPlans.get(0).getExtraService().equals("") ? View.GONE:View.VISIBLE);
            // Package type 3 hides the cloud-storage row and relabels the history row as rules;
            // other types restore both, which matters because the same views are reused across
            // selections.
            if (selectflowPlans.get(0).getPackageType() == 3){
                binding.cloudstoragelayout.setVisibility(View.GONE);
                binding.photoviewhistory.setText(getString(R.string.rules));
            }else {
                binding.cloudstoragelayout.setVisibility(View.VISIBLE);
                binding.photoviewhistory.setText(getString(R.string.home_page_subscription_plans_photo_view_history));
            }
        }else {
            // Only texts and the extra-service row are reset here; the tax tip, cloud-storage row
            // and history label keep whatever state the last selected plan gave them.
            binding.photocs.setText("");
            binding.cloudstorage.setText("");
            binding.tvPhotoViewHistory.setText("");
            binding.extraservice.setText("");
            binding.extarservicelayout.setVisibility(View.GONE);
            binding.tvListPrice.setText("");
            binding.tvListPriceNoDiscount.setText("");
        }
    }

    /**
     * Handles the response of all three plan-list requests. A response that is not successful or
     * has no categories leaves the lists and views unchanged and shows no message.
     */
    private FirstCamproCoreRequest.SuccessResponseListener getPlanListSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                FlowPlanResponse response1 = JsonUtils.fromJson(response,FlowPlanResponse.class);
                if (response1 != null && response1.isSuccess() && response1.getData() != null && response1.getData().size() >0){
                    flowPlanBeans.clear();
                    flowPlanBeans.addAll(response1.getData());

                    // The plan grid starts with the first category's plans, which the
                    // default-option scan below may replace.
                    flowPlans.clear();
                    flowPlans.addAll(response1.getData().get(0).getContent());

                    selectflowPlanBeans.clear();
                    selectflowPlans.clear();
                    // Every category is scanned. The first default option found is selected and
                    // replaces the listed plans with its own category's content.
                    // Only element 0 of each selection list is ever read.
                    for (int j = 0 ;j<response1.getData().size();j++){
                        for (int i = 0 ; i <response1.getData().get(j).getContent().size();i++){
                            if (selectflowPlans.size() == 0 && response1.getData().get(j).getContent().get(i).isDefaultOption()){
                                selectflowPlans.add(response1.getData().get(j).getContent().get(i));
                                selectflowPlanBeans.add(response1.getData().get(j));
                                flowPlans.clear();
                                flowPlans.addAll(response1.getData().get(j).getContent());
                            }
                        }
                    }
                    // Without any default option, the first category and its first plan are
                    // chosen. For example, with categories A (a1, a2) and B (b1, b2), where b2 is
                    // marked default, the scan selects B and b2 and lists b1 and b2; with no
                    // default it selects A and a1 and lists a1 and a2.
                    if (selectflowPlans.size() == 0){
                        selectflowPlanBeans.add(flowPlanBeans.get(0));
                        selectflowPlans.add(flowPlans.get(0));
                    }
                    // Both grids are redrawn before the detail panel, and only after the lists and
                    // selections are complete.
                    flowplanBeanAdapter.notifyDataSetChanged();
                    flowplanAdapter.notifyDataSetChanged();
                    updatePlanDetail();
                }

            }catch (Exception e){
                // Any exception thrown while parsing or while filling the lists and selections is
                // sent to the error listener, so the user gets the same load-failure toast as for
                // a failed request.
                getPlanListErrorListener.onErrorResponse(e.toString());
            }

        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener getPlanListErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            // A failed load only shows a toast; the lists and views keep their earlier contents.
            showToast(R.string.pageLoadFail);
        }
    };

    /**
     * Runs the base class's left-button action, the same one called when checkout returns OK.
     */
    public void onConfirmClicked() {
        clickLeft();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from checkout is forwarded as this screen's own OK result before the base
        // left-button action runs; any other result leaves this screen open so another plan can be
        // chosen.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            super.clickLeft();
        }
    }

    /**
     * Does nothing when no plan is selected. Otherwise it opens checkout with request code 0,
     * passing the selected plan with the camera name, the active price, month count and binding id
     * read from the launch extras, and two true flags.
     */
    public void next(View view){
        if (selectflowPlans.size() > 0){
            SubscriptionPlansCheckoutActivity.openActivityForResult(SubscriptionPlansUml3Activity.this, 0, imei, selectflowPlans.get(0), cameraName,activeprice,numMonth,bindingId,true,true);
        }
    }
}
