/*
 * Picks which data-binding class to build for a view inflated from one of 33 layout resources, and
 * answers the reverse lookups the binding library asks for. A static SparseIntArray turns a layout
 * resource id into a local constant from 1 to 33. getDataBinder switches on that constant, checks
 * the root view's tag against the one tag string accepted for that layout, and either constructs
 * the matching binding or throws. getLayoutId maps a tag string back to a resource id, and
 * convertBrIdToString maps a small integer variable id to its name. collectDependencies hands the
 * library one more mapper to consult. Every table is filled once in a static initializer and only
 * read afterwards, so there is no call order to keep.
 */
package com.galmeto.firstcampro;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galmeto.firstcampro.databinding.ActivityFlowsubscriptionCheckoutplansBindingImpl;
import com.galmeto.firstcampro.databinding.ActivityHqsubscriptionPlansBindingImpl;
import com.galmeto.firstcampro.databinding.ActivityMyDeviceDetailsBindingImpl;
import com.galmeto.firstcampro.databinding.ActivityMyDeviceReturnBindingImpl;
import com.galmeto.firstcampro.databinding.ActivityP2pMainBindingImpl;
import com.galmeto.firstcampro.databinding.FlowSubscriptionPlansPayWithStripBindingImpl;
import com.galmeto.firstcampro.databinding.FragmentSettingsProduct107BindingImpl;
import com.galmeto.firstcampro.databinding.HomePageActivityFlowsubscriptionPlansBindingImpl;
import com.galmeto.firstcampro.databinding.HomePageActivitySubscriptionPlansBindingImpl;
import com.galmeto.firstcampro.databinding.HomePageActivitySubscriptionPlansL3BindingImpl;
import com.galmeto.firstcampro.databinding.HomePageActivitySubscriptionPlansMaxBindingImpl;
import com.galmeto.firstcampro.databinding.HomePageActivitySubscriptionPlansPayWithPaypalBindingImpl;
import com.galmeto.firstcampro.databinding.HomePageActivitySubscriptionPlansPayWithStripBindingImpl;
import com.galmeto.firstcampro.databinding.HomePageActivityUml3subscriptionPlansBindingImpl;
import com.galmeto.firstcampro.databinding.HqSubscriptionPlansPayWithStripBindingImpl;
import com.galmeto.firstcampro.databinding.OrderInfoActivityAllListRecyclerItemBindingImpl;
import com.galmeto.firstcampro.databinding.OrderInfoActivityFlowTransferBindingImpl;
import com.galmeto.firstcampro.databinding.OrderInfoActivityMainBindingImpl;
import com.galmeto.firstcampro.databinding.OrderInfoActivityRefundBindingImpl;
import com.galmeto.firstcampro.databinding.OrderInfoActivityTransferBindingImpl;
import com.galmeto.firstcampro.databinding.OrderInfoFragmentAfterSalesListRecyclerItemBindingImpl;
import com.galmeto.firstcampro.databinding.OrderInfoFragmentAllListRecyclerItemBindingImpl;
import com.galmeto.firstcampro.databinding.OrderInfoFragmentSubviewBindingImpl;
import com.galmeto.firstcampro.databinding.OrderInfoFragmentSubviewRecyclerItemBindingImpl;
import com.galmeto.firstcampro.databinding.OrderInfoFragmentTopayListRecyclerItemBindingImpl;
import com.galmeto.firstcampro.databinding.WifiDialogActionSheetLayoutBindingImpl;
import com.galmeto.firstcampro.databinding.WifiDialogAlertLayoutBindingImpl;
import com.galmeto.firstcampro.databinding.WifiDialogConfirmLayoutBindingImpl;
import com.galmeto.firstcampro.databinding.WifiDialogProcessLayoutBindingImpl;
import com.galmeto.firstcampro.databinding.WifiDialogTimePickerLayoutBindingImpl;
import com.galmeto.firstcampro.databinding.WifiDialogWaitLayoutBindingImpl;
import com.galmeto.firstcampro.databinding.WifiMainDialogSearchingCameraBindingImpl;
import com.galmeto.firstcampro.databinding.WifiMainTitleLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key.
   * getDataBinder reads 0 as "not one of these layouts". Each constant must be unique and must
   * have its own case in the switch below, or its layout can never be built.
   */
  private static final int LAYOUT_ACTIVITYFLOWSUBSCRIPTIONCHECKOUTPLANS = 1;

  private static final int LAYOUT_ACTIVITYHQSUBSCRIPTIONPLANS = 2;

  private static final int LAYOUT_ACTIVITYMYDEVICEDETAILS = 3;

  private static final int LAYOUT_ACTIVITYMYDEVICERETURN = 4;

  private static final int LAYOUT_ACTIVITYP2PMAIN = 5;

  private static final int LAYOUT_FLOWSUBSCRIPTIONPLANSPAYWITHSTRIP = 6;

  private static final int LAYOUT_FRAGMENTSETTINGSPRODUCT107 = 7;

  private static final int LAYOUT_HOMEPAGEACTIVITYFLOWSUBSCRIPTIONPLANS = 8;

  private static final int LAYOUT_HOMEPAGEACTIVITYSUBSCRIPTIONPLANS = 9;

  private static final int LAYOUT_HOMEPAGEACTIVITYSUBSCRIPTIONPLANSL3 = 10;

  private static final int LAYOUT_HOMEPAGEACTIVITYSUBSCRIPTIONPLANSMAX = 11;

  private static final int LAYOUT_HOMEPAGEACTIVITYSUBSCRIPTIONPLANSPAYWITHPAYPAL = 12;

  private static final int LAYOUT_HOMEPAGEACTIVITYSUBSCRIPTIONPLANSPAYWITHSTRIP = 13;

  private static final int LAYOUT_HOMEPAGEACTIVITYUML3SUBSCRIPTIONPLANS = 14;

  private static final int LAYOUT_HQSUBSCRIPTIONPLANSPAYWITHSTRIP = 15;

  private static final int LAYOUT_ORDERINFOACTIVITYALLLISTRECYCLERITEM = 16;

  private static final int LAYOUT_ORDERINFOACTIVITYFLOWTRANSFER = 17;

  private static final int LAYOUT_ORDERINFOACTIVITYMAIN = 18;

  private static final int LAYOUT_ORDERINFOACTIVITYREFUND = 19;

  private static final int LAYOUT_ORDERINFOACTIVITYTRANSFER = 20;

  private static final int LAYOUT_ORDERINFOFRAGMENTAFTERSALESLISTRECYCLERITEM = 21;

  private static final int LAYOUT_ORDERINFOFRAGMENTALLLISTRECYCLERITEM = 22;

  private static final int LAYOUT_ORDERINFOFRAGMENTSUBVIEW = 23;

  private static final int LAYOUT_ORDERINFOFRAGMENTSUBVIEWRECYCLERITEM = 24;

  private static final int LAYOUT_ORDERINFOFRAGMENTTOPAYLISTRECYCLERITEM = 25;

  private static final int LAYOUT_WIFIDIALOGACTIONSHEETLAYOUT = 26;

  private static final int LAYOUT_WIFIDIALOGALERTLAYOUT = 27;

  private static final int LAYOUT_WIFIDIALOGCONFIRMLAYOUT = 28;

  private static final int LAYOUT_WIFIDIALOGPROCESSLAYOUT = 29;

  private static final int LAYOUT_WIFIDIALOGTIMEPICKERLAYOUT = 30;

  private static final int LAYOUT_WIFIDIALOGWAITLAYOUT = 31;

  private static final int LAYOUT_WIFIMAINDIALOGSEARCHINGCAMERA = 32;

  private static final int LAYOUT_WIFIMAINTITLELAYOUT = 33;

  /**
   * Keys are R.layout resource ids and values are the local constants above. The capacity of 33 is
   * the number of entries put in the static block, but adding more would still work because the
   * array grows. Nothing writes to it after class initialization, so concurrent reads see a fixed
   * table.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(33);

  static {
    // Each put pairs one resource id with one local constant. A layout added here also needs a
    // matching case in getDataBinder, or that method falls out of the switch and returns null. It
    // also needs a tag entry in InnerLayoutIdLookup, or getLayoutId returns 0 for its tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_flowsubscription_checkoutplans, LAYOUT_ACTIVITYFLOWSUBSCRIPTIONCHECKOUTPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_hqsubscription_plans, LAYOUT_ACTIVITYHQSUBSCRIPTIONPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_device_details, LAYOUT_ACTIVITYMYDEVICEDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_my_device_return, LAYOUT_ACTIVITYMYDEVICERETURN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_p2p_main, LAYOUT_ACTIVITYP2PMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.flow_subscription_plans_pay_with_strip, LAYOUT_FLOWSUBSCRIPTIONPLANSPAYWITHSTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_settings_product_107, LAYOUT_FRAGMENTSETTINGSPRODUCT107);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_activity_flowsubscription_plans, LAYOUT_HOMEPAGEACTIVITYFLOWSUBSCRIPTIONPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_activity_subscription_plans, LAYOUT_HOMEPAGEACTIVITYSUBSCRIPTIONPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_activity_subscription_plans_l3, LAYOUT_HOMEPAGEACTIVITYSUBSCRIPTIONPLANSL3);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_activity_subscription_plans_max, LAYOUT_HOMEPAGEACTIVITYSUBSCRIPTIONPLANSMAX);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_activity_subscription_plans_pay_with_paypal, LAYOUT_HOMEPAGEACTIVITYSUBSCRIPTIONPLANSPAYWITHPAYPAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_activity_subscription_plans_pay_with_strip, LAYOUT_HOMEPAGEACTIVITYSUBSCRIPTIONPLANSPAYWITHSTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_page_activity_uml3subscription_plans, LAYOUT_HOMEPAGEACTIVITYUML3SUBSCRIPTIONPLANS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hq_subscription_plans_pay_with_strip, LAYOUT_HQSUBSCRIPTIONPLANSPAYWITHSTRIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_info_activity_all_list_recycler_item, LAYOUT_ORDERINFOACTIVITYALLLISTRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_info_activity_flow_transfer, LAYOUT_ORDERINFOACTIVITYFLOWTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_info_activity_main, LAYOUT_ORDERINFOACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_info_activity_refund, LAYOUT_ORDERINFOACTIVITYREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_info_activity_transfer, LAYOUT_ORDERINFOACTIVITYTRANSFER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_info_fragment_after_sales_list_recycler_item, LAYOUT_ORDERINFOFRAGMENTAFTERSALESLISTRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_info_fragment_all_list_recycler_item, LAYOUT_ORDERINFOFRAGMENTALLLISTRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_info_fragment_subview, LAYOUT_ORDERINFOFRAGMENTSUBVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_info_fragment_subview_recycler_item, LAYOUT_ORDERINFOFRAGMENTSUBVIEWRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.order_info_fragment_topay_list_recycler_item, LAYOUT_ORDERINFOFRAGMENTTOPAYLISTRECYCLERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_dialog_action_sheet_layout, LAYOUT_WIFIDIALOGACTIONSHEETLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_dialog_alert_layout, LAYOUT_WIFIDIALOGALERTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_dialog_confirm_layout, LAYOUT_WIFIDIALOGCONFIRMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_dialog_process_layout, LAYOUT_WIFIDIALOGPROCESSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_dialog_time_picker_layout, LAYOUT_WIFIDIALOGTIMEPICKERLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_dialog_wait_layout, LAYOUT_WIFIDIALOGWAITLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_main_dialog_searching_camera, LAYOUT_WIFIMAINDIALOGSEARCHINGCAMERA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.wifi_main_title_layout, LAYOUT_WIFIMAINTITLELAYOUT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A resource id that was never put into the table yields 0, which skips the whole block and
    // ends at the final return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A missing tag is only an error once the layout is known to be one of these. A null tag for
      // an unmapped layout id never reaches this check.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value the lookup can return, 1 through 33, has a case here. Each case accepts
      // exactly one tag, the layout name plus "_0" under the "layout/" prefix. Any other tag
      // throws IllegalArgumentException naming the layout and echoing the received tag. Passing a
      // view inflated from a different layout is therefore reported here rather than producing a
      // wrong binding.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFLOWSUBSCRIPTIONCHECKOUTPLANS: {
          // The literal is the receiver of equals, so a tag that is not a String simply fails the
          // match and reaches the throw instead of causing a cast error. This tag text must stay
          // identical to the key for the same layout in InnerLayoutIdLookup.
          if ("layout/activity_flowsubscription_checkoutplans_0".equals(tag)) {
            return new ActivityFlowsubscriptionCheckoutplansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_flowsubscription_checkoutplans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHQSUBSCRIPTIONPLANS: {
          if ("layout/activity_hqsubscription_plans_0".equals(tag)) {
            return new ActivityHqsubscriptionPlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_hqsubscription_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYDEVICEDETAILS: {
          if ("layout/activity_my_device_details_0".equals(tag)) {
            return new ActivityMyDeviceDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_device_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMYDEVICERETURN: {
          if ("layout/activity_my_device_return_0".equals(tag)) {
            return new ActivityMyDeviceReturnBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_device_return is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYP2PMAIN: {
          if ("layout/activity_p2p_main_0".equals(tag)) {
            return new ActivityP2pMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_p2p_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FLOWSUBSCRIPTIONPLANSPAYWITHSTRIP: {
          if ("layout/flow_subscription_plans_pay_with_strip_0".equals(tag)) {
            return new FlowSubscriptionPlansPayWithStripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for flow_subscription_plans_pay_with_strip is invalid. Received: " + tag);
        }
        // Cases follow the same order as the constants. This one, local id 7, follows the
        // identical check-then-construct pattern as every other case.
        case  LAYOUT_FRAGMENTSETTINGSPRODUCT107: {
          if ("layout/fragment_settings_product_107_0".equals(tag)) {
            return new FragmentSettingsProduct107BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_settings_product_107 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEACTIVITYFLOWSUBSCRIPTIONPLANS: {
          if ("layout/home_page_activity_flowsubscription_plans_0".equals(tag)) {
            return new HomePageActivityFlowsubscriptionPlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_activity_flowsubscription_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEACTIVITYSUBSCRIPTIONPLANS: {
          if ("layout/home_page_activity_subscription_plans_0".equals(tag)) {
            return new HomePageActivitySubscriptionPlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_activity_subscription_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEACTIVITYSUBSCRIPTIONPLANSL3: {
          if ("layout/home_page_activity_subscription_plans_l3_0".equals(tag)) {
            return new HomePageActivitySubscriptionPlansL3BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_activity_subscription_plans_l3 is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEACTIVITYSUBSCRIPTIONPLANSMAX: {
          if ("layout/home_page_activity_subscription_plans_max_0".equals(tag)) {
            return new HomePageActivitySubscriptionPlansMaxBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_activity_subscription_plans_max is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEACTIVITYSUBSCRIPTIONPLANSPAYWITHPAYPAL: {
          if ("layout/home_page_activity_subscription_plans_pay_with_paypal_0".equals(tag)) {
            return new HomePageActivitySubscriptionPlansPayWithPaypalBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_activity_subscription_plans_pay_with_paypal is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEACTIVITYSUBSCRIPTIONPLANSPAYWITHSTRIP: {
          if ("layout/home_page_activity_subscription_plans_pay_with_strip_0".equals(tag)) {
            return new HomePageActivitySubscriptionPlansPayWithStripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_activity_subscription_plans_pay_with_strip is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEPAGEACTIVITYUML3SUBSCRIPTIONPLANS: {
          if ("layout/home_page_activity_uml3subscription_plans_0".equals(tag)) {
            return new HomePageActivityUml3subscriptionPlansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for home_page_activity_uml3subscription_plans is invalid. Received: " + tag);
        }
        case  LAYOUT_HQSUBSCRIPTIONPLANSPAYWITHSTRIP: {
          if ("layout/hq_subscription_plans_pay_with_strip_0".equals(tag)) {
            return new HqSubscriptionPlansPayWithStripBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for hq_subscription_plans_pay_with_strip is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERINFOACTIVITYALLLISTRECYCLERITEM: {
          if ("layout/order_info_activity_all_list_recycler_item_0".equals(tag)) {
            return new OrderInfoActivityAllListRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_info_activity_all_list_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERINFOACTIVITYFLOWTRANSFER: {
          if ("layout/order_info_activity_flow_transfer_0".equals(tag)) {
            return new OrderInfoActivityFlowTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_info_activity_flow_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERINFOACTIVITYMAIN: {
          if ("layout/order_info_activity_main_0".equals(tag)) {
            return new OrderInfoActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_info_activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERINFOACTIVITYREFUND: {
          if ("layout/order_info_activity_refund_0".equals(tag)) {
            return new OrderInfoActivityRefundBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_info_activity_refund is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERINFOACTIVITYTRANSFER: {
          if ("layout/order_info_activity_transfer_0".equals(tag)) {
            return new OrderInfoActivityTransferBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_info_activity_transfer is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERINFOFRAGMENTAFTERSALESLISTRECYCLERITEM: {
          if ("layout/order_info_fragment_after_sales_list_recycler_item_0".equals(tag)) {
            return new OrderInfoFragmentAfterSalesListRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_info_fragment_after_sales_list_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERINFOFRAGMENTALLLISTRECYCLERITEM: {
          if ("layout/order_info_fragment_all_list_recycler_item_0".equals(tag)) {
            return new OrderInfoFragmentAllListRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_info_fragment_all_list_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERINFOFRAGMENTSUBVIEW: {
          if ("layout/order_info_fragment_subview_0".equals(tag)) {
            return new OrderInfoFragmentSubviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_info_fragment_subview is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERINFOFRAGMENTSUBVIEWRECYCLERITEM: {
          if ("layout/order_info_fragment_subview_recycler_item_0".equals(tag)) {
            return new OrderInfoFragmentSubviewRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_info_fragment_subview_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ORDERINFOFRAGMENTTOPAYLISTRECYCLERITEM: {
          if ("layout/order_info_fragment_topay_list_recycler_item_0".equals(tag)) {
            return new OrderInfoFragmentTopayListRecyclerItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for order_info_fragment_topay_list_recycler_item is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFIDIALOGACTIONSHEETLAYOUT: {
          if ("layout/wifi_dialog_action_sheet_layout_0".equals(tag)) {
            return new WifiDialogActionSheetLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_dialog_action_sheet_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFIDIALOGALERTLAYOUT: {
          if ("layout/wifi_dialog_alert_layout_0".equals(tag)) {
            return new WifiDialogAlertLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_dialog_alert_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFIDIALOGCONFIRMLAYOUT: {
          if ("layout/wifi_dialog_confirm_layout_0".equals(tag)) {
            return new WifiDialogConfirmLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_dialog_confirm_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFIDIALOGPROCESSLAYOUT: {
          if ("layout/wifi_dialog_process_layout_0".equals(tag)) {
            return new WifiDialogProcessLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_dialog_process_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFIDIALOGTIMEPICKERLAYOUT: {
          if ("layout/wifi_dialog_time_picker_layout_0".equals(tag)) {
            return new WifiDialogTimePickerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_dialog_time_picker_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFIDIALOGWAITLAYOUT: {
          if ("layout/wifi_dialog_wait_layout_0".equals(tag)) {
            return new WifiDialogWaitLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_dialog_wait_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_WIFIMAINDIALOGSEARCHINGCAMERA: {
          if ("layout/wifi_main_dialog_searching_camera_0".equals(tag)) {
            return new WifiMainDialogSearchingCameraBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_main_dialog_searching_camera is invalid. Received: " + tag);
        }
        // The last case handles local id 33, the highest value in the lookup table. A new layout
        // would take the next number and need its own case after this one.
        case  LAYOUT_WIFIMAINTITLELAYOUT: {
          if ("layout/wifi_main_title_layout_0".equals(tag)) {
            return new WifiMainTitleLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for wifi_main_title_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known id either
    // returns a binding or throws inside its case.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same table and the same 0-means-unknown rule as the single-view overload.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The Integer is unboxed only after the null test, so an unknown tag gives 0 instead of a
    // NullPointerException.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so the table is built only on the first access to sKeys, which Java
   * class initialization guarantees happens once and completes before any read. The keys run
   * without gaps from 0 to 22, which matches the capacity of 23. The names after "_all" at 0 are
   * in alphabetical order.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(23);

    static {
      // Each entry maps an integer id to a variable name. Inserting a name in the middle would
      // shift every later id, so existing numbers must stay as they are.
      sKeys.put(0, "_all");
      sKeys.put(1, "balance");
      sKeys.put(2, "btnText");
      sKeys.put(3, "cameraImei");
      sKeys.put(4, "cameraName");
      sKeys.put(5, "content");
      sKeys.put(6, "data");
      sKeys.put(7, "days");
      sKeys.put(8, "enableSubmit");
      sKeys.put(9, "eventHandler");
      sKeys.put(10, "firstChangeDeviceName");
      sKeys.put(11, "handler");
      sKeys.put(12, "hqpackageBlance");
      sKeys.put(13, "leftBtnText");
      sKeys.put(14, "packageBlance");
      sKeys.put(15, "packageName");
      sKeys.put(16, "processText");
      sKeys.put(17, "refundCost");
      sKeys.put(18, "refundMonth");
      sKeys.put(19, "rightBtnText");
      sKeys.put(20, "title");
      sKeys.put(21, "type");
      sKeys.put(22, "view_entity");
    }
  }

  /**
   * Inverse of the tag comparison in getDataBinder: tag string to layout resource id, one entry
   * per layout in INTERNAL_LAYOUT_ID_LOOKUP. HashMap rounds the requested capacity of 33 up to a
   * 64-slot table with a resize threshold of 48. All 33 entries therefore fit without rehashing.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(33);

    static {
      // Keys follow the form "layout/" plus the layout name plus "_0", the same text the matching
      // switch case compares against. If a key and its case disagree, getLayoutId and
      // getDataBinder give conflicting answers for that layout.
      sKeys.put("layout/activity_flowsubscription_checkoutplans_0", com.galmeto.firstcampro.R.layout.activity_flowsubscription_checkoutplans);
      sKeys.put("layout/activity_hqsubscription_plans_0", com.galmeto.firstcampro.R.layout.activity_hqsubscription_plans);
      sKeys.put("layout/activity_my_device_details_0", com.galmeto.firstcampro.R.layout.activity_my_device_details);
      sKeys.put("layout/activity_my_device_return_0", com.galmeto.firstcampro.R.layout.activity_my_device_return);
      sKeys.put("layout/activity_p2p_main_0", com.galmeto.firstcampro.R.layout.activity_p2p_main);
      sKeys.put("layout/flow_subscription_plans_pay_with_strip_0", com.galmeto.firstcampro.R.layout.flow_subscription_plans_pay_with_strip);
      sKeys.put("layout/fragment_settings_product_107_0", com.galmeto.firstcampro.R.layout.fragment_settings_product_107);
      sKeys.put("layout/home_page_activity_flowsubscription_plans_0", com.galmeto.firstcampro.R.layout.home_page_activity_flowsubscription_plans);
      sKeys.put("layout/home_page_activity_subscription_plans_0", com.galmeto.firstcampro.R.layout.home_page_activity_subscription_plans);
      sKeys.put("layout/home_page_activity_subscription_plans_l3_0", com.galmeto.firstcampro.R.layout.home_page_activity_subscription_plans_l3);
      sKeys.put("layout/home_page_activity_subscription_plans_max_0", com.galmeto.firstcampro.R.layout.home_page_activity_subscription_plans_max);
      sKeys.put("layout/home_page_activity_subscription_plans_pay_with_paypal_0", com.galmeto.firstcampro.R.layout.home_page_activity_subscription_plans_pay_with_paypal);
      sKeys.put("layout/home_page_activity_subscription_plans_pay_with_strip_0", com.galmeto.firstcampro.R.layout.home_page_activity_subscription_plans_pay_with_strip);
      sKeys.put("layout/home_page_activity_uml3subscription_plans_0", com.galmeto.firstcampro.R.layout.home_page_activity_uml3subscription_plans);
      sKeys.put("layout/hq_subscription_plans_pay_with_strip_0", com.galmeto.firstcampro.R.layout.hq_subscription_plans_pay_with_strip);
      sKeys.put("layout/order_info_activity_all_list_recycler_item_0", com.galmeto.firstcampro.R.layout.order_info_activity_all_list_recycler_item);
      sKeys.put("layout/order_info_activity_flow_transfer_0", com.galmeto.firstcampro.R.layout.order_info_activity_flow_transfer);
      sKeys.put("layout/order_info_activity_main_0", com.galmeto.firstcampro.R.layout.order_info_activity_main);
      sKeys.put("layout/order_info_activity_refund_0", com.galmeto.firstcampro.R.layout.order_info_activity_refund);
      sKeys.put("layout/order_info_activity_transfer_0", com.galmeto.firstcampro.R.layout.order_info_activity_transfer);
      sKeys.put("layout/order_info_fragment_after_sales_list_recycler_item_0", com.galmeto.firstcampro.R.layout.order_info_fragment_after_sales_list_recycler_item);
      sKeys.put("layout/order_info_fragment_all_list_recycler_item_0", com.galmeto.firstcampro.R.layout.order_info_fragment_all_list_recycler_item);
      sKeys.put("layout/order_info_fragment_subview_0", com.galmeto.firstcampro.R.layout.order_info_fragment_subview);
      sKeys.put("layout/order_info_fragment_subview_recycler_item_0", com.galmeto.firstcampro.R.layout.order_info_fragment_subview_recycler_item);
      sKeys.put("layout/order_info_fragment_topay_list_recycler_item_0", com.galmeto.firstcampro.R.layout.order_info_fragment_topay_list_recycler_item);
      sKeys.put("layout/wifi_dialog_action_sheet_layout_0", com.galmeto.firstcampro.R.layout.wifi_dialog_action_sheet_layout);
      sKeys.put("layout/wifi_dialog_alert_layout_0", com.galmeto.firstcampro.R.layout.wifi_dialog_alert_layout);
      sKeys.put("layout/wifi_dialog_confirm_layout_0", com.galmeto.firstcampro.R.layout.wifi_dialog_confirm_layout);
      sKeys.put("layout/wifi_dialog_process_layout_0", com.galmeto.firstcampro.R.layout.wifi_dialog_process_layout);
      sKeys.put("layout/wifi_dialog_time_picker_layout_0", com.galmeto.firstcampro.R.layout.wifi_dialog_time_picker_layout);
      sKeys.put("layout/wifi_dialog_wait_layout_0", com.galmeto.firstcampro.R.layout.wifi_dialog_wait_layout);
      sKeys.put("layout/wifi_main_dialog_searching_camera_0", com.galmeto.firstcampro.R.layout.wifi_main_dialog_searching_camera);
      // Last of the 33 tag entries, paired with the resource id whose switch case is local id 33.
      // The map is not modified after this block, so the static initializer is the only place to
      // add a layout's tag.
      sKeys.put("layout/wifi_main_title_layout_0", com.galmeto.firstcampro.R.layout.wifi_main_title_layout);
    }
  }
}
