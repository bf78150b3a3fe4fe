/*
 * Shows the user's orders in a four-page ViewPager under a tab strip, with an end-side drawer that
 * filters the "all orders" page by order status and by camera. initView builds the pages and the
 * two selection grids, then sends three requests: the status list, the camera list and the to-pay
 * count. Their success listeners fill the shared lists, select every entry and refresh the grids
 * or the to-pay label. Swiping and tapping a tab both go through updateIndicator, which checks one
 * radio button and centres its tab. Confirm hands the selections to mallorderlist, which
 * PageAdapter keeps pointing at the fragment actually attached.
 */
package com.galmeto.firstcampro.account.order_info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.recyclerview.CommonAdapter;
import com.recyclerview.MultiItemTypeAdapter;
import com.recyclerview.base.ViewHolder;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.account.order_info.model.OrderInfoUsingResponse;
import com.galmeto.firstcampro.account.order_info.view_model.OrderInfoUsingListViewModel;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.application.Base2Activity;
import com.galmeto.firstcampro.application.Base2ViewModel;
import com.galmeto.firstcampro.bean.OrderCamera;
import com.galmeto.firstcampro.bean.OrderCameraResponse;
import com.galmeto.firstcampro.bean.OrderStatusListResponse;
import com.galmeto.firstcampro.databinding.OrderInfoActivityMainBinding;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

public class OrderInfoActivityMain extends Base2Activity<OrderInfoActivityMainBinding, Base2ViewModel> {
    private List<Fragment> fragments;
    private PageAdapter pageAdapter;
    private DrawerLayout mdrawerLayout;
    private Button mconfirm;
    private Button mreset;
    private RecyclerView mcameras;
    private RecyclerView mstatus;
    private CommonAdapter mstatusAdapter;
    /**
     * Status names as the server sends them; index 0 is treated by the click handler as "select
     * all".
     */
    private List<String> status=new ArrayList<>();
    /**
     * Selected status names, compared with equals, so two equal names in the list select and
     * deselect together.
     */
    private List<String> selectstatus=new ArrayList<>();
    private CommonAdapter mcameraAdapter;
    /**
     * Cameras shown in the drawer; after loading, index 0 is a made-up entry with id 0 that acts
     * as "select all".
     */
    private List<OrderCamera> cameras=new ArrayList<>();
    /**
     * Selected camera ids; the grid and the confirm button both read this list.
     */
    private List<Integer> selectcameras=new ArrayList<>();
    /**
     * Receives the filter on confirm; set here and replaced again in PageAdapter.instantiateItem.
     */
    private OrderInfoFragmentAllList mallorderlist;

    /**
     * Starts the screen with a plain intent that carries no extras.
     */
    public static void openActivity(Activity context) {
        context.startActivity(new Intent(context, OrderInfoActivityMain.class));
    }

    /**
     * The right-hand title button opens the filter drawer from the end side.
     */
    @Override
    protected void clickRight() {
        mdrawerLayout.openDrawer(GravityCompat.END);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.order_info_activity_main;
    }

    @Override
    protected void initView() {
        super.init(getString(R.string.order_info),R.layout.layout_back_with_icon, R.layout.layout_right_button_with_filter_icon);
        mdrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mconfirm = (Button) findViewById(R.id.bt_confirm);
        mreset = (Button) findViewById(R.id.bt_reset);
        mcameras = (RecyclerView) findViewById(R.id.cameras);
        mstatus = (RecyclerView) findViewById(R.id.status);
        // The to-pay label shows zero until the count reply arrives.
        updateToPay(0);
        pageAdapter = new PageAdapter(getSupportFragmentManager());
        // With four pages, a limit of four keeps every page created, so switching tabs never
        // rebuilds a list.
        binding.viewPager.setOffscreenPageLimit(4);
        // Registered before setCurrentItem(2), so that initial move also reaches onPageSelected
        // and updateIndicator.
        binding.viewPager.addOnPageChangeListener(onPageChangeListener);
        fragments = new ArrayList<>();
        mallorderlist = OrderInfoFragmentAllList.newInstance();
        // One page per tab, in the tabs' order: in use, to pay, all, after sales.
        fragments.add(OrderInfoFragmentUsingList.newInstance());
        fragments.add(OrderInfoFragmentToPayList.newInstance());
        fragments.add(mallorderlist);
        fragments.add(OrderInfoFragmentAfterSalesList.newInstance());
        pageAdapter.setFragments(fragments);
        binding.viewPager.setAdapter(pageAdapter);
        // The "all" tab is the one checked at start.
        binding.viewPager.setCurrentItem(2);
        binding.setEventHandler(this);
        // Both filter grids lay out three entries per row.
        mcameras.setLayoutManager(new GridLayoutManager(this,3));
        mstatus.setLayoutManager(new GridLayoutManager(this,3));
        // Both states are set on every bind because recycled holders keep the selection of their
        // last row.
        mstatusAdapter=new CommonAdapter(this,R.layout.order_status_item,status) {
            @Override
            protected void convert(ViewHolder holder, Object o, int i) {
                holder.setText(R.id.name,status.get(i));
                holder.setVisible(R.id.hot,false);
                if (selectstatus.contains(status.get(i))){
                    holder.getConvertView().findViewById(R.id.name).setSelected(true);
                }else {
                    holder.getConvertView().findViewById(R.id.name).setSelected(false);
                }

            }

        };
        // Item 0 acts as "select all": toggling it toggles every entry
        mstatusAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // Example with [All, A, B]: tapping A gives {A}; tapping B gives {A, B}, whose
                // size equals status.size()-1, so All is added too. Tapping A again removes A and
                // All, leaving {B}. Tapping All while it is selected empties the list.
                if (!selectstatus.contains(status.get(i))){
                    selectstatus.add(status.get(i));
                    if (i==0){
                        for (int m=1;m<status.size();m++){
                            if (!selectstatus.contains(status.get(m))){
                                selectstatus.add(status.get(m));
                            }
                        }
                    }else{
                        if (selectstatus.size()==status.size()-1){
                            if (!selectstatus.contains(status.get(0))){
                                selectstatus.add(status.get(0));
                            }
                        }
                    }
                }else{
                    selectstatus.remove(status.get(i));
                    if (i==0){
                        // Removing the list from itself empties the selection, so deselecting item
                        // 0 clears every entry.
                        selectstatus.removeAll(selectstatus);
                    }else{
                        if (selectstatus.contains(status.get(0))){
                            selectstatus.remove(status.get(0));
                        }
                    }
                }
                // The whole grid is rebound because one tap can change many rows.
                mstatusAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder viewHolder, int i) {
                return false;
            }
        });
        mstatus.setAdapter(mstatusAdapter);
        // Works like the status grid, but keys the selection by camera id instead of by name.
        mcameraAdapter=new CommonAdapter(this,R.layout.order_status_item,cameras) {
            @Override
            protected void convert(ViewHolder holder, Object o, int i) {
                holder.setText(R.id.name,cameras.get(i).getCameraName());
                holder.setVisible(R.id.hot,false);
                if (selectcameras.contains(cameras.get(i).getCameraId())){
                    holder.getConvertView().findViewById(R.id.name).setSelected(true);
                }else {
                    holder.getConvertView().findViewById(R.id.name).setSelected(false);
                }
            }
        };
        mcameraAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int i) {
                // Same rules as the status handler: item 0 selects or clears all, and selecting
                // the last missing entry also selects item 0.
                if (!selectcameras.contains(cameras.get(i).getCameraId())){
                    selectcameras.add(cameras.get(i).getCameraId());
                    if (i==0){
                        for (int m=1;m<cameras.size();m++){
                            if (!selectcameras.contains(cameras.get(m).getCameraId())){
                                selectcameras.add(cameras.get(m).getCameraId());
                            }
                        }
                    }else{
                        if (selectcameras.size()==cameras.size()-1){
                            if (!selectcameras.contains(cameras.get(0).getCameraId())){
                                selectcameras.add(cameras.get(0).getCameraId());
                            }
                        }
                    }
                }else{
                    selectcameras.remove(cameras.get(i).getCameraId());
                    if (i==0){
                        selectcameras.removeAll(selectcameras);
                    }else{
                        if (selectcameras.contains(cameras.get(0).getCameraId())){
                            selectcameras.remove(cameras.get(0).getCameraId());
                        }
                    }
                }
                mcameraAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int i) {
                return false;
            }
        });
        mcameras.setAdapter(mcameraAdapter);
        // Copies both selections into arrays of exactly their size and passes camera ids and
        // status names to the all-orders page. An empty selection is passed as empty arrays.
        mconfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mdrawerLayout.closeDrawer(GravityCompat.END);
                String[] s=new String[selectstatus.size()];
                selectstatus.toArray(s);
                Integer[] c=new Integer[selectcameras.size()];
                selectcameras.toArray(c);
                mallorderlist.loadContition(c,s);
            }
        });
        // Selects every status and camera again, as after loading, but applies nothing until
        // confirm is pressed.
        mreset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectstatus.clear();
                selectstatus.addAll(status);
                selectcameras.clear();
                for (int i=0;i<cameras.size();i++){
                    selectcameras.add(cameras.get(i).getCameraId());
                }
                mstatusAdapter.notifyDataSetChanged();
                mcameraAdapter.notifyDataSetChanged();
            }
        });
        // Both filter lists use the do-nothing error listener, so on failure the drawer stays
        // empty.
        FirstCamproRequest.getOrderStatusList(this,getorderStatusSuccessListener,updateToPayCountErrorListener);
        FirstCamproRequest.getOrderCameraList(this,getCamerasSuccessListener,updateToPayCountErrorListener);
        requestUpdateToPayCount();
    }

    /**
     * The view model comes from this activity's scope, so fragments that use this activity's scope
     * get the same instance.
     */
    public void requestUpdateToPayCount() {
        // The in-use list's reply carries the count of orders to pay.
        ViewModelProviders.of(this).get(OrderInfoUsingListViewModel.class).loadListData(this, 1, updateToPayCountSuccessListener, updateToPayCountErrorListener);
    }

    /**
     * Updates the to-pay label from the count in the in-use list's reply. A reply rejected by
     * handleBasicResponse, a missing body or a parse error leaves the label at its last value,
     * because exceptions are only printed.
     */
    private FirstCamproCoreRequest.SuccessResponseListener updateToPayCountSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                if (!handleBasicResponse(response)) {
                    return;
                }
                OrderInfoUsingResponse data = JsonUtils.fromJson(response, OrderInfoUsingResponse.class);
                if (data != null && data.getData() != null) {
                    updateToPay(data.getData().getToPayTotal());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Replaces the status list and selects every entry, so the filter starts out unrestricted and
     * the grid shows all as selected.
     */
    private FirstCamproCoreRequest.SuccessResponseListener getorderStatusSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                if (!handleBasicResponse(response)) {
                    return;
                }
                OrderStatusListResponse data = JsonUtils.fromJson(response, OrderStatusListResponse.class);
                if (data != null && data.getData() != null) {
                    status.clear();
                    status.addAll(data.getData());
                    selectstatus.clear();
                    selectstatus.addAll(data.getData());
                    mstatusAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Puts an "all" entry with id 0 in front of the server's cameras, so index 0 works as the
     * select-all entry. Then every id, 0 included, is selected and the grid is rebound.
     */
    private FirstCamproCoreRequest.SuccessResponseListener getCamerasSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                if (!handleBasicResponse(response)) {
                    return;
                }
                OrderCameraResponse data = JsonUtils.fromJson(response, OrderCameraResponse.class);
                if (data != null && data.getData() != null) {
                    cameras.clear();
                    cameras.add(new OrderCamera(0,getString(R.string.all)));
                    cameras.addAll(data.getData());
                    selectcameras.clear();
                    for (int i=0;i<cameras.size();i++){
                        selectcameras.add(cameras.get(i).getCameraId());
                    }
                    mcameraAdapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Shared by all three requests; a failure changes nothing on screen.
     */
    private FirstCamproCoreRequest.ErrorResponseListener updateToPayCountErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {

        }
    };

    /**
     * Passes true so a tab tap also moves the pager. The move then fires onPageSelected, which
     * checks the same tab again.
     */
    public void onViewPagerIndicatorClicked(int itemId) {
        updateIndicator(itemId, true);
    }

    /**
     * Checks exactly one of the four radio buttons for pages 0 to 3. Any other value checks
     * nothing and leaves selectedTab null, so nothing scrolls. Swipes pass false, because the
     * pager is already on that page.
     */
    private void updateIndicator(int itemId, boolean smoothScrollTo) {
        RelativeLayout selectedTab = null;
        switch (itemId) {
            case 0:
                binding.rbUsing2.setChecked(true);
                binding.rbToPay2.setChecked(false);
                binding.rbAll2.setChecked(false);
                binding.rbAfterSales2.setChecked(false);
                selectedTab = binding.rlUsing;
                break;
            case 1:
                binding.rbUsing2.setChecked(false);
                binding.rbToPay2.setChecked(true);
                binding.rbAll2.setChecked(false);
                binding.rbAfterSales2.setChecked(false);
                selectedTab = binding.rlToPay;
                break;
            case 2:
                binding.rbUsing2.setChecked(false);
                binding.rbToPay2.setChecked(false);
                binding.rbAll2.setChecked(true);
                binding.rbAfterSales2.setChecked(false);
                selectedTab = binding.rlAll;
                break;
            case 3:
                binding.rbUsing2.setChecked(false);
                binding.rbToPay2.setChecked(false);
                binding.rbAll2.setChecked(false);
                binding.rbAfterSales2.setChecked(true);
                selectedTab = binding.rlAfterSale;
                break;
        }
        if (smoothScrollTo) {
            binding.viewPager.setCurrentItem(itemId);
        }
        if (selectedTab!=null) {
            smoothScrollTo(selectedTab, binding.horizontalScrollView.getWidth());
        }
    }

    /**
     * Scrolls so the tab's centre sits in the middle of the strip. Example: strip 1080 wide, tab
     * 200 wide at left 900 gives an offset of (1080-200)/2 = 440 and a scroll of 460, putting the
     * tab's centre at 540. HorizontalScrollView keeps targets inside its scroll range.
     */
    private void smoothScrollTo(View view, int centralWidth) {
        int selectedTabWidth = view.getWidth();
        int left = view.getLeft();
        int selectedTabMidWidth = (centralWidth - selectedTabWidth) / 2;
        binding.horizontalScrollView.smoothScrollTo(left - selectedTabMidWidth, 0);
    }

    /**
     * The string resource takes the count as a format argument, so the tab reads as its label plus
     * the number.
     */
    public void updateToPay(int count) {
        binding.rbToPay2.setText(getString(R.string.order_info_indicator_to_pay, count));
    }

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {

        }

        @Override
        public void onPageSelected(int i) {
            updateIndicator(i, false);
        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * FragmentPagerAdapter names each fragment it adds with getItemId. Moving baseId gives a new
     * list new names, so fragments of an old list are not found and reused by mistake.
     */
    private class PageAdapter extends FragmentPagerAdapter {
        private List<Fragment> fragments;

        private long baseId = 0;

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * baseId is moved before notifyDataSetChanged so the new ids are in place when the pager
         * asks for them. With four pages, the first call moves baseId from 0 to 5, giving ids 5 to
         * 8.
         */
        public void setFragments(List<Fragment> list) {
            fragments = list;
            changeId(1);
            notifyDataSetChanged();
        }

        @Override
        public long getItemId(int position) {
            return baseId + position;
        }

        /**
         * Adds the current count plus item, so the new id range starts past the last id of the
         * previous range.
         */
        public void changeId(int item) {
            baseId += getCount() + item;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // After recreation this returns the restored fragment, so the filter goes to the one shown.
            Object item = super.instantiateItem(container, position);
            if (item instanceof OrderInfoFragmentAllList) {
                mallorderlist = (OrderInfoFragmentAllList) item;
            }
            return item;
        }

        @Override
        public int getCount() {
            // Reports no pages until setFragments has given it a list.
            return fragments != null ? fragments.size() : 0;
        }
    }

    @Override
    protected boolean userDefaultStatusBar() {
        return true;
    }
}
