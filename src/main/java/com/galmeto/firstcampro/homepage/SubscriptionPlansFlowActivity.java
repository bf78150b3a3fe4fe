/*
 * Shows a two-level picker of data-plan offers: a grid of plan categories (FlowPlanBean) above a
 * grid of the options (FlowPlan) in the chosen category, with a detail panel for the chosen
 * option. Callers start it through the static openActivityForResult overloads, which put the
 * extras that initView and initData read back. initData builds both adapters and asks one of three
 * endpoints for the plan list, chosen by plan type. The success listener fills the shared lists,
 * picks a default selection, then refreshes both grids and the panel. next passes the single
 * selected option to checkout, and an OK result from there is handed back to the caller before
 * this screen closes.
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
import com.galmeto.firstcampro.databinding.HomePageActivityFlowsubscriptionPlansBinding;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Subscription plans flow activity
 *
 */

public class SubscriptionPlansFlowActivity extends
        Base2Activity<HomePageActivityFlowsubscriptionPlansBinding, Base2ViewModel> {

    /**
     * Extra key for the title. initView replaces the passed title for plan types 0, 1 and 2, so it
     * is shown only for other plan types.
     */
    public static final String ARGS_KEY_TITLE = SubscriptionPlansFlowActivity.class.getSimpleName() + "_args_key_title";

    public static final String ARGS_KEY_IMEI = SubscriptionPlansFlowActivity.class.getSimpleName() + "_args_key_imei";

    /**
     * Read from the intent in initData and forwarded unchanged to checkout by next.
     */
    private String imei;

    public static final String ARGS_KEY_FIXED = SubscriptionPlansFlowActivity.class.getSimpleName() + "_args_key_fixed";

    /**
     * When true, both click handlers ignore taps and both grids are disabled. The Fragment
     * overload never puts this extra, so it reads as false there.
     */
    private boolean fixed;

    /**
     * Extra key under which the Activity overload stores its packageId argument.
     */
    public final static String ARGS_KEY_PACKAGE_ID = SubscriptionPlansFlowActivity.class.getSimpleName() + "_args_key_package_id";

    /**
     * Key for the active price, read in initData and forwarded to checkout.
     */
    public static final String AVTIVEPRICE = "activeprice";

    /**
     * Key for the plan type, which picks both the title and the endpoint used to load plans.
     */
    public static final String PLANTYPE = "plantype";

    public static final String CAMERAID = "cameraid";

    /**
     * Sent only with the renew request, when planType is 2.
     */
    private int cameraId;

    /**
     * Only the Fragment overload puts this extra, so launches through the Activity overloads leave
     * it at 0.
     */
    private int bindingId;

    public final static String ARGS_KEY_BINDING_ID = SubscriptionPlansFlowActivity.class.getSimpleName() + "_args_key_binding_id";

    private int planType;

    private double activeprice;

    private String cameraName;

    /**
     * Read from the "numMonth" extra and forwarded to checkout without being used here.
     */
    private int numMonth;

    /**
     * Categories backing the upper grid. They are replaced in place on each successful load.
     */
    private List<FlowPlanBean>flowPlanBeans=new ArrayList<>();

    /**
     * The selected category. It holds at most one entry and is cleared before each add.
     */
    private List<FlowPlanBean>selectflowPlanBeans=new ArrayList<>();

    /**
     * Options of the selected category, backing the lower grid. The list is changed in place with
     * clear and addAll, then the adapter is notified.
     */
    private List<FlowPlan>flowPlans=new ArrayList<>();

    /**
     * The selected option, with at most one entry. updatePlanDetail and next read only index 0.
     */
    private List<FlowPlan>selectflowPlans=new ArrayList<>();

    private CommonAdapter flowplanAdapter;

    private CommonAdapter flowplanBeanAdapter;




    /**
     * Short form: no title, not fixed, packageId 0. It puts no binding id, so bindingId stays 0.
     */
    public static void openActivityForResult(Activity activity, int requestCode, String imei, int plantype, double activeprice,int cameraId,int numMonth, String cameraName) {
        openActivityForResult(activity, requestCode, null, imei, false, 0,plantype,activeprice,cameraId, numMonth,cameraName);
    }


    /**
     * "numMonth" and "cameraName" use literal keys, and initData must read them back with the same
     * literals.
     */
    public static void openActivityForResult(Activity activity,
                                             int requestCode,
                                             String title,
                                             String imei,
                                             boolean fixed,
                                             int packageId,
                                             int plantype,
                                             double activeprice,int cameraID,int numMonth, String cameraName) {
        Intent intent = new Intent(activity, SubscriptionPlansFlowActivity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra(ARGS_KEY_FIXED, fixed);
        intent.putExtra(ARGS_KEY_PACKAGE_ID, packageId);
        intent.putExtra(PLANTYPE, plantype);
        intent.putExtra(CAMERAID, cameraID);
        intent.putExtra(AVTIVEPRICE, activeprice);
        intent.putExtra("numMonth", numMonth);
        intent.putExtra("cameraName", cameraName);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Fragment variant, so the result goes to the fragment's onActivityResult. It omits the fixed
     * and package id extras but adds the binding id.
     */
    public static void openActivityForResult(Fragment fragment,
                                             int requestCode,
                                             String title,
                                             String imei,
                                             int plantype,
                                             double activeprice,
                                             int cameraID,int numMonth, String cameraName,int bindingId) {
        Intent intent = new Intent(fragment.getContext(), SubscriptionPlansFlowActivity.class);
        intent.putExtra(ARGS_KEY_TITLE, title);
        intent.putExtra(ARGS_KEY_IMEI, imei);
        intent.putExtra(PLANTYPE, plantype);
        intent.putExtra(CAMERAID, cameraID);
        intent.putExtra(AVTIVEPRICE, activeprice);
        intent.putExtra("numMonth", numMonth);
        intent.putExtra("cameraName", cameraName);
        intent.putExtra(ARGS_KEY_BINDING_ID, bindingId);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected Base2ViewModel generateViewModel() {
        return super.generateViewModel();
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.home_page_activity_flowsubscription_plans;
    }

    @Override
    protected boolean userDefaultStatusBar() {
        return true;
    }

    @Override
    protected void initView() {
        // The plan type overrides the passed title. For example, planType 2 gives the renew title.
        // planType 7 keeps the passed title, or the default plans title if that is empty.
        String title = getIntent().getStringExtra(ARGS_KEY_TITLE);
        planType = getIntent().getIntExtra(PLANTYPE, 0);
        if (planType == 0) {
            title = getString(R.string.home_page_subscription_plans);
        } else if (planType == 1) {
            title = getString(R.string.home_page_subscription_choose_a_plan);
        } else if (planType == 2) {
            title = getString(R.string.home_page_subscription_renew);
        }
        super.init(TextUtils.isEmpty(title) ? getString(R.string.home_page_subscription_plans) : title, R.layout.layout_back_with_icon, 0);
        // Both grids lay out three cells per row.
        binding.rgCategories.setLayoutManager(new GridLayoutManager(this, 3));
        binding.rgPlanTypes.setLayoutManager(new GridLayoutManager(this, 3));
        binding.setEventHandler(this);
    }

    @Override
    protected void initData() {
        imei = getIntent().getStringExtra(ARGS_KEY_IMEI);
        fixed = getIntent().getBooleanExtra(ARGS_KEY_FIXED, false);
        activeprice= getIntent().getDoubleExtra(AVTIVEPRICE, 0);
        bindingId = getIntent().getIntExtra(ARGS_KEY_BINDING_ID, 0);
        cameraId= getIntent().getIntExtra(CAMERAID, 0);
        cameraName= getIntent().getStringExtra("cameraName");
        numMonth = getIntent().getIntExtra("numMonth", 0);

        binding.cameraname.setText(cameraName);
        (flowplanBeanAdapter=new CommonAdapter<FlowPlanBean>(this,R.layout.plan_item,flowPlanBeans) {
            @Override
            protected void convert(ViewHolder holder, FlowPlanBean flowPlanBean, int position) {
                holder.setText(R.id.name,flowPlanBeans.get(position).getName());
               if (position>0){
                   holder.setVisible(R.id.hot,false);
               }else {
                   holder.setVisible(R.id.hot,true);
               }
                if (selectflowPlanBeans.contains(flowPlanBeans.get(position))){
                    holder.getConvertView().findViewById(R.id.name).setSelected(true);
                }else {
                    holder.getConvertView().findViewById(R.id.name).setSelected(false);

                }
            }

        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                 // Taps are ignored while fixed. Choosing a different category replaces the option
                 // list with that category's content and preselects its first option. Tapping the
                 // category that is already selected changes nothing.
                 if (!fixed&&position>=0&&position<=flowPlanBeans.size()){
                     if (!selectflowPlanBeans.contains(flowPlanBeans.get(position))){
                         selectflowPlanBeans.clear();
                         selectflowPlanBeans.add(flowPlanBeans.get(position));
                         flowPlans.clear();
                         flowPlans.addAll(flowPlanBeans.get(position).getContent());
                         selectflowPlans.clear();
                         selectflowPlans.add(flowPlans.get(0));
                         updatePlanDetail();
                         // Both adapters are refreshed because both selections changed.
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
        (flowplanAdapter=new CommonAdapter<FlowPlan>(this,R.layout.plan_item,flowPlans) {
            @Override
            protected void convert(ViewHolder holder, FlowPlan flowPlan, int position) {
                holder.setText(R.id.name,flowPlans.get(position).getIntervalTypeName());
                if (flowPlans.get(position).getPackageType()>4&&position==0){
                    holder.setVisible(R.id.hot,true);
                }else {
                    holder.setVisible(R.id.hot,false);
                }
                if (selectflowPlans.contains(flowPlans.get(position))){
                    holder.getConvertView().findViewById(R.id.name).setSelected(true);
                }else {
                    holder.getConvertView().findViewById(R.id.name).setSelected(false);

                }
            }

        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Option tap: replaces the single selected option, then redraws the option grid
                // and the panel. The category selection is left as it was.
                if (!fixed&&position>=0&&position<=flowPlans.size()){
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
        // This matches the fixed check that the click handlers make on every tap.
        if (fixed){
            binding.rgCategories.setEnabled(false);
            binding.rgPlanTypes.setEnabled(false);
        }else {
            binding.rgCategories.setEnabled(true);
            binding.rgPlanTypes.setEnabled(true);

        }
        // Any plan type other than 0, 1 or 2 sends no request, so both grids stay empty and next
        // does nothing.
        if (planType == 0) {
            FirstCamproRequest.getTrafficePlanList(this, getPlanListSuccessListener, getPlanListErrorListener);
        } else if (planType == 1) {
            FirstCamproRequest.getTrafficeChoosePlanList(this, getPlanListSuccessListener, getPlanListErrorListener);

        } else if (planType == 2) {
            FirstCamproRequest.getRenewTrafficePlanList(this,cameraId, getPlanListSuccessListener, getPlanListErrorListener);
        }

    }
    /**
     * Fills the panel from the selected option at index 0. With no selection, it blanks the text
     * fields and hides the extra-service row.
     */
    public void updatePlanDetail(){
        if (selectflowPlans.size()>0){
            binding.photocs.setText(selectflowPlans.get(0).getTrafficQuota());
            // A quota string equal to "1000000" is shown as the unlimited label instead of the raw
            // value.
            if (selectflowPlans.get(0).getTrafficQuota().equals("1000000")){
                binding.photocs.setText(getString(R.string.unlimited));
            }
            binding.cloudstorage.setText(selectflowPlans.get(0).getCloudStorage());
            binding.tvPhotoViewHistory.setText(selectflowPlans.get(0).getViewHistory());
            binding.extraservice.setText(selectflowPlans.get(0).getExtraService());
            binding.tvListPrice.setText(""+selectflowPlans.get(0).getActualPrice());
            // The tax hint is hidden only when the actual price is exactly 0.
            if (selectflowPlans.get(0).getActualPrice() == 0) {
                binding.taxtips.setVisibility(View.GONE);
            } else {
                binding.taxtips.setVisibility(View.VISIBLE);
            }
            binding.tvListPriceNoDiscount.setText(getString(R.string.home_page_subscription_plans_list_price_unit) + selectflowPlans.get(0).getInflatedPrice());
            // INVISIBLE rather than GONE, so the struck-through price keeps its space when the
            // inflated price is 0.
            binding.tvListPriceNoDiscount.setVisibility(selectflowPlans.get(0).getInflatedPrice() == 0 ? View.INVISIBLE : View.VISIBLE);
            // setFlags adds strike-through to the paint's existing flags, and it is applied on
            // every update.
            binding.tvListPriceNoDiscount.getPaint().setFlags(binding.tvListPriceNoDiscount.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            // The extra-service row is shown only when the text is not the empty string.
            binding.extarservicelayout.setVisibility(selectflowPlans.get(0).getExtraService().equals("") ?  View.GONE :  View.VISIBLE);
            // Package type 3 hides the cloud-storage row and relabels the history row with the
            // rules text. Any other type restores both.
            if (selectflowPlans.get(0).getPackageType()==3){
                binding.cloudstoragelayout.setVisibility( View.GONE);
                binding.photoviewhistory.setText(getString(R.string.rules));
            }else {
                binding.cloudstoragelayout.setVisibility( View.VISIBLE);
                binding.photoviewhistory.setText(getString(R.string.home_page_subscription_plans_photo_view_history));

            }
        }else {
            binding.photocs.setText("");
            binding.cloudstorage.setText("");
            binding.tvPhotoViewHistory.setText("");
            binding.extraservice.setText("");
            binding.extarservicelayout.setVisibility( View.GONE);
            binding.tvListPrice.setText("");
            binding.tvListPriceNoDiscount.setText("");
        }
    }

    /**
     * Parses the list response. A null parse, an unsuccessful flag or empty data leaves every list
     * and the screen as they were.
     */
    private FirstCamproCoreRequest.SuccessResponseListener getPlanListSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String message) {
            try {
                FlowPlanResponse flowPlanResponse = JsonUtils.fromJson(message, FlowPlanResponse.class);
                if (flowPlanResponse == null) {
                    return;
                }
                if (flowPlanResponse.isSuccess()) {
                    if (flowPlanResponse.getData() != null && flowPlanResponse.getData().size() > 0) {
                        flowPlanBeans.clear();
                        flowPlanBeans.addAll(flowPlanResponse.getData());
                        flowPlans.clear();
                        flowPlans.addAll(flowPlanResponse.getData().get(0).getContent());
                        selectflowPlanBeans.clear();
                        selectflowPlans.clear();
                        // The first option flagged as default is selected, and flowPlans holds
                        // its category's content. updatePlanDetail and next read only index 0.
                        for (int i=0;i<flowPlanResponse.getData().size();i++){
                            for (int j=0;j<flowPlanResponse.getData().get(i).getContent().size();j++){
                                // For example, categories A [a1, a2] and B [b1 default, b2
                                // default] give b1 and B as the selection, with flowPlans holding
                                // B's content. b2 is skipped because a selection already exists.
                                if (selectflowPlans.size()==0&&flowPlanResponse.getData().get(i).getContent().get(j).isDefaultOption()){
                                    selectflowPlans.add(flowPlanResponse.getData().get(i).getContent().get(j));
                                    selectflowPlanBeans.add(flowPlanResponse.getData().get(i));
                                    flowPlans.clear();
                                    flowPlans.addAll(flowPlanResponse.getData().get(i).getContent());
                                }
                            }
                        }
                        // When no option is flagged default, the first category and the first
                        // option are used. flowPlans still holds the first category's content
                        // here, because the loop did not replace it.
                        if (selectflowPlans.size()==0){
                            selectflowPlanBeans.add(flowPlanBeans.get(0));
                            selectflowPlans.add(flowPlans.get(0));
                        }

                        // The grids are redrawn before the panel, and both read the selection
                        // lists filled above.
                        flowplanBeanAdapter.notifyDataSetChanged();
                        flowplanAdapter.notifyDataSetChanged();
                        updatePlanDetail();

                    }
                }
            } catch (Exception e) {
                // Parse or data errors end in the same toast as a failed request.
                getPlanListErrorListener.onErrorResponse(e.toString());
            }
        }
    };

    /**
     * Shows a load-failure toast and leaves the lists untouched.
     */
    private FirstCamproCoreRequest.ErrorResponseListener getPlanListErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String message) {
            showToast(R.string.pageLoadFail);
        }
    };


    public void onConfirmClicked() {
        // Delegates to the base class's clickLeft and sets no result here.
        clickLeft();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code is not checked, so RESULT_OK from any started activity is passed to
        // this screen's caller, and then the screen closes.
        if (resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            super.clickLeft();
        }
    }


    /**
     * Does nothing until a selection exists, for example before the plan list has loaded. It
     * starts checkout with request code 0, whose OK result reaches onActivityResult above.
     */
    public  void next(View view){
        if (selectflowPlans.size()>0) {
            SubscriptionPlansCheckoutActivity.openActivityForResult(this, 0, imei, selectflowPlans.get(0), cameraName,activeprice,numMonth,bindingId,true,false);

        }
    }


}
