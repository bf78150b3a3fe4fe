/*
 * Shows a list of cameras as expandable cards with their images, battery, signal and SD-card
 * levels, last IMEI digits, photo counts and up to three of today's photos. Two per-position flag
 * lists sit alongside the camera list: clickStatus for expanded details and clickToday for the
 * today/history tab. setPositionStatus and setToday change these flags and redraw, while setList
 * only grows them. Today's photos arrive separately through setTodayPicture as a SparseArray keyed
 * by list position. Taps inside a card go out by position through the ItemClickListener, and
 * updateSingleRow rebinds one visible card without redrawing the whole list.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.xutils.common.util.LogUtil;
import org.xutils.image.ImageOptions;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.bean.Camera;
import com.galmeto.firstcampro.bean.HomePagePhoto;
import com.galmeto.firstcampro.utils.DrawableUtils;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.util.ArrayList;
import java.util.List;

public class GuestDevicesAdapter extends BaseAdapter {

    ViewHolder mVH;
    private Context context;
    private LayoutInflater mInflater;
    private List<Camera> mCameras;
    ImageOptions options;
    ArrayList<Boolean> clickStatus = new ArrayList<Boolean>();//是否展开更多信息的标识位
    private int density;//手机屏幕分辨率

    private SparseArray<List<HomePagePhoto>> map = new SparseArray<>();//记录今日图片
    ArrayList<Boolean> clickToday = new ArrayList<>();//今日和历史标识位，true表示点击显示今日，否则显示历史

    /**
     * The list must not be null here, because its size is read to seed the flags; every camera
     * starts collapsed and on the today tab.
     */
    public GuestDevicesAdapter(Context context, List<Camera> list) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mCameras = list;
        // clickStatus and clickToday are sized here. setList only extends them for new positions,
        // so existing positions keep their flags.
        for (int i = 0; i < mCameras.size(); i++) {
            clickStatus.add(i, false);
            clickToday.add(i, true);
        }
        // densityDpi is the screen's dots-per-inch bucket, not a pixel resolution. At DENSITY_HIGH
        // (240) or below, brand icons load with the options built below; on denser screens options
        // stays null and the default loader settings apply.
        density = context.getResources().getDisplayMetrics().densityDpi;
        if (density <= DisplayMetrics.DENSITY_HIGH) {//小图片优化
            createOptions();
        }
    }

    private void createOptions() {
        // RGB_565 stores two bytes per pixel instead of four and drops alpha, which cuts bitmap
        // memory for these icons; the memory cache stays on.
        options = new ImageOptions.Builder().setConfig(Bitmap.Config.RGB_565)
                .setCrop(true)
                .setUseMemCache(true)
                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .build();
    }

    @Override
    public int getCount() {
        // A null camera list counts as empty.
        return mCameras == null ? 0 : mCameras.size();
    }

    @Override
    public Camera getItem(int i) {
        // Returns null while no list is set; with a list, an out-of-range index throws as List.get
        // does.
        return mCameras == null ? null : mCameras.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so it follows the list order rather than the camera.
        return i;
    }

    public void setItemClickListenr(ItemClickListener itemClickListenr) {
        this.itemClickListener = itemClickListenr;
    }

    public void setPositionStatus(final int position) {
        //记录点击更多的标识位
        clickStatus.set(position, !clickStatus.get(position));
        notifyDataSetChanged();
    }

    public boolean setToday(final int position, boolean d) {
        // Returns true when the card is already on the requested tab and changes nothing;
        // otherwise it stores the flag, redraws and returns false. With position 2 on today
        // (true), setToday(2, false) switches to history and returns false, and repeating the call
        // returns true.
        boolean result = d == clickToday.get(position);
        if (!result) {
            clickToday.set(position, d);
            notifyDataSetChanged();
        }
        return result;
    }

    public boolean getToday(final int position) {
        return clickToday.get(position);
    }

    public void setList(List<Camera> list) {
        this.mCameras = list;
        // The loop starts at the current flag count, so a shorter or reordered list keeps the old
        // flags by index. A null list adds nothing.
        for (int i = clickStatus.size(); list != null && i < list.size(); i++) {
            clickStatus.add(false);
            clickToday.add(true);
        }
        notifyDataSetChanged();
    }


    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        LogUtil.i("getview=====position=" + position);
        // A recycled card keeps its holder through the tag, so every view set below must be set
        // for each position, or it keeps showing the previous camera's data.
        mVH = new ViewHolder();
        if (view == null) {
            view = mInflater.inflate(R.layout.adapter_item_mydevices_guest, null);
            mVH.mIvCameraIcon = (ImageView) view.findViewById(R.id.iv_camera_icon);
            mVH.mIvCamera = (ImageView) view.findViewById(R.id.iv_camera);
            mVH.mTvMode = (TextView) view.findViewById(R.id.tv_mode);
            mVH.mTvImei = (TextView) view.findViewById(R.id.tv_imei);
            mVH.mTvCameraName = (TextView) view.findViewById(R.id.tv_camera);
            mVH.mTvAddress = (TextView) view.findViewById(R.id.tv_address);
            mVH.mTvBattery = (TextView) view.findViewById(R.id.tv_batteray);
            mVH.mVSingal = view.findViewById(R.id.v_signal);
            mVH.mTvSdCard = (TextView) view.findViewById(R.id.tv_sdcard);
            mVH.mVStorage = view.findViewById(R.id.v_storage);
            mVH.mVSdStorage = view.findViewById(R.id.v_sdcard_icon);
            mVH.mTvSdStorage = (TextView) view.findViewById(R.id.tv_sd_card_storage);
            mVH.mTvCloundStorage = (TextView) view.findViewById(R.id.tv_first_clound_storage);
            mVH.mTvToday = (TextView) view.findViewById(R.id.tv_today);
            mVH.mTvHistory = (TextView) view.findViewById(R.id.tv_history);
            mVH.mLlMore = (LinearLayout) view.findViewById(R.id.ll_more);
            mVH.mLlExplain = (LinearLayout) view.findViewById(R.id.ll_expalain);
            mVH.mRlCameraStatus = (RelativeLayout) view.findViewById(R.id.rl_camera_status);
            mVH.mVGetPicture = view.findViewById(R.id.v_get_picture);
            mVH.mVGetPicture1 = view.findViewById(R.id.v_get_picture1);
            mVH.mVStrickTop = view.findViewById(R.id.v_stick_top);
            mVH.mVStrickTop1 = view.findViewById(R.id.v_stick_top1);
            mVH.mVArrow = view.findViewById(R.id.v_arrow);
            mVH.mTvNoFile = (TextView) view.findViewById(R.id.tv_no_file_cover);
            mVH.gridView = (MyGridView) view.findViewById(R.id.c_grid_view_pictures);
            mVH.mLlBattery = (LinearLayout) view.findViewById(R.id.ll_batteray);
            mVH.mBatteryView = (BatteryView) view.findViewById(R.id.bv);
            mVH.mVDivider = view.findViewById(R.id.v_divider);
            view.setTag(mVH);
        } else {
            mVH = (ViewHolder) view.getTag();
        }

        Camera camera = mCameras.get(position);
        // An image path that is null, empty or the literal text "null" clears the picture, which
        // also drops whatever the recycled card showed before. Any other path is appended directly
        // to the API base URL.
        if (camera.getImgurl() != null && camera.getImgurl().length() > 0 && !camera
                .getImgurl().equals("null")) {
            UovBaseUtils.loadImage(mVH.mIvCamera, FirstCamproAPIConfig
                    .getCamproApiUrl() + camera.getImgurl());
        } else {
            mVH.mIvCamera.setImageDrawable(null);
        }
        // The brand path gets a "/" between base URL and path, unlike the camera image. It uses
        // the low-density options only when the constructor built them.
        if (camera.getBrandurl() != null && camera.getBrandurl().length() > 0 && !camera.getBrandurl().equals("null")) {
            if (options != null) {
                UovBaseUtils.loadImage(mVH.mIvCameraIcon, FirstCamproAPIConfig
                        .getCamproApiUrl() + "/" + camera.getBrandurl(), options);
            } else {
                UovBaseUtils.loadImage(mVH.mIvCameraIcon, FirstCamproAPIConfig
                        .getCamproApiUrl() + "/" + camera.getBrandurl());
            }
        } else {
            mVH.mIvCameraIcon.setImageDrawable(null);
        }


        mVH.mTvMode.setText(String.format(context.getResources().getString(R
                .string.mode2), camera.getModel()));

        mVH.mTvCameraName.setText(FormatUtils.formatReceive(camera.getName()));
        mVH.mTvAddress.setText(FormatUtils.formatReceive(camera.getLocation()));

        mVH.mTvBattery.setText(camera.getBattery_description());
        mVH.mVSingal.setBackgroundDrawable(DrawableUtils.getSignalBitmap(context, camera.getSignal()));
        mVH.mTvSdCard.setText(camera.getSdcardstorage());

        // The battery text must start with an integer before the first "%", or Integer.parseInt
        // throws NumberFormatException. For "45%" the value is 45, which lies in 31–60 and gives
        // the yellow icon with orange text; 30 or less is red, and above 60 is green with normal
        // text.
        int battery = Integer.parseInt(camera.getBattery_description().split
                ("%")[0]);
        if (battery <= 30) {
            mVH.mLlBattery.setBackgroundResource(R.mipmap.icon_battery_r);
            mVH.mTvBattery.setTextColor(context.getResources().getColor(R
                    .color.red));
        } else if (battery > 30 && battery <= 60) {
            mVH.mLlBattery.setBackgroundResource(R.mipmap.icon_battery_y);
            mVH.mTvBattery.setTextColor(context.getResources().getColor(R
                    .color.orange));
        } else {
            mVH.mLlBattery.setBackgroundResource(R.mipmap.icon_battery_g);
            mVH.mTvBattery.setTextColor(context.getResources().getColor(R
                    .color.black_title_text));
        }
        mVH.mBatteryView.setBattery(camera.getBattery_description());

        // The SD-card text is read the same way but with other bands: up to 20 is red, 21–50 is
        // yellow with orange text, and above 50 uses the third icon with normal text. "15%" gives
        // 15 and the red icon.
        int storage = Integer.parseInt(camera.getSdcardstorage().split
                ("%")[0]);
        if (storage <= 20) {
            mVH.mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_r);
            mVH.mTvSdCard.setTextColor(context.getResources().getColor(R
                    .color.red));
        } else if (storage > 20 && storage <= 50) {
            mVH.mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_y);
            mVH.mTvSdCard.setTextColor(context.getResources().getColor(R
                    .color.orange));
        } else {
            mVH.mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_b);
            mVH.mTvSdCard.setTextColor(context.getResources().getColor(R
                    .color.black_title_text));
        }
        //获取IMEI后4位
        String imei = camera.getImei();
        // The IMEI must have at least four characters, or substring throws; a null IMEI throws one
        // line earlier.
        String temp = imei.substring(imei.length() - 4, imei.length());
        mVH.mTvImei.setText(String.format(context.getResources().getString(R
                .string.inquiryImei), temp));
        mVH.mTvSdStorage.setText(String.format(context.getResources().getString(R
                .string.camera_detail_sd_card_storage), camera.getSdcardstorage_description()));

        mVH.mTvCloundStorage.setText(String.format(context.getResources().getString(R
                .string.camera_detail_cloud_storage), camera.getCloudstorage()));

        mVH.mTvToday.setText(String.format(context.getResources().getString(R
                .string.today1), camera.getTotal_today()));

        mVH.mTvHistory.setText(String.format(context.getResources().getString(R
                .string.history1), camera.getTotal_history()));
        // The active tab is drawn orange and the other in the title color, following clickToday
        // for this position.
        if (clickToday.get(position)) {
            mVH.mTvToday.setTextColor(context.getResources().getColor(R
                    .color.orange));
            mVH.mTvHistory.setTextColor(context.getResources().getColor(R
                    .color.black_title_text));
        } else {
            mVH.mTvToday.setTextColor(context.getResources().getColor(R
                    .color.black_title_text));
            mVH.mTvHistory.setTextColor(context.getResources().getColor(R
                    .color.orange));
        }
        // An expanded card shows the detail block with an up arrow; a collapsed card hides it and
        // shows a down arrow.
        if (clickStatus.get(position)) {
            mVH.mLlExplain.setVisibility(View.VISIBLE);
            mVH.mVArrow.setBackgroundResource(R.mipmap.icon_more_up);
        } else {
            mVH.mVArrow.setBackgroundResource(R.mipmap.icon_more_down);
            mVH.mLlExplain.setVisibility(View.GONE);
        }

        // Only a top value of exactly "1" shows the highlighted pin icon, and getTop must not
        // return null.
        if (camera.getTop().equals("1")) {
            mVH.mVStrickTop.setBackgroundResource(R.mipmap.icon_top_y);
        } else {
            mVH.mVStrickTop.setBackgroundResource(R.mipmap.icon_top_b);
        }

        //展示今日图片数据
        List<HomePagePhoto> homePagePhotos;
        // Photos are looked up by list position. A missing or empty entry hides the grid and shows
        // the no-file text instead.
        if (map != null && map.get(position) != null && map.get(position).size() > 0) {
            mVH.gridView.setVisibility(View.VISIBLE);
            mVH.mTvNoFile.setVisibility(View.GONE);
            homePagePhotos = map.get(position);
            PhotoAdapter mPhotoAdapter;
            // Only the first three photos are shown. subList is a view over the stored list, so
            // the photo adapter works on the same objects without a copy.
            if (homePagePhotos.size() > 3) {
                homePagePhotos = homePagePhotos.subList
                        (0, 3);
                mPhotoAdapter = new PhotoAdapter
                        (context, homePagePhotos);
            } else {
                mPhotoAdapter = new PhotoAdapter
                        (context, homePagePhotos);
            }
            mVH.gridView.setAdapter(mPhotoAdapter);
        } else {
            mVH.gridView.setVisibility(View.GONE);
            mVH.mTvNoFile.setVisibility(View.VISIBLE);
        }

        // Every click listener is set again on each bind and captures this position, so recycled
        // cards report the camera they now show. Each one does nothing while no ItemClickListener
        // is set.
        mVH.mRlCameraStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    itemClickListener.onClickCameraStatus(position);
                }
            }
        });
        mVH.mVGetPicture1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //图片补正
                if (itemClickListener != null) {
                    itemClickListener.onClickGetPicture(position);
                }
            }
        });
        mVH.mVStrickTop1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //置顶
                if (itemClickListener != null) {
                    itemClickListener.onClickStrickTop(position);
                }
            }
        });
        mVH.mTvToday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击今日图片
                if (itemClickListener != null) {
                    itemClickListener.onClickToday(position);
                }
            }
        });
        mVH.mTvHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击分时历史
                if (itemClickListener != null) {
                    itemClickListener.onClickHistory(position);
                }
            }
        });
        mVH.mLlMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //展开更多
                if (itemClickListener != null) {
                    itemClickListener.onClickMore(position);
                }
            }
        });
        mVH.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                if (itemClickListener != null) {
                    // The full stored photo list is passed, not the three-item sublist; grid
                    // indexes 0..2 point to the same photos in both.
                    itemClickListener.onClickGridViewItem(position, i, map.get(position));
                }
            }
        });
        mVH.mIvCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击设备头像
                if (itemClickListener != null) {
                    itemClickListener.onClickCamera(position);
                }
            }
        });
        mVH.mTvAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击地址
                if (itemClickListener != null) {
                    itemClickListener.onClickAddress(position);
                }
            }
        });
        return view;
    }

    /**
     * Replaces the whole photo array reference and redraws. Entries match rows by index, so they
     * line up only while the camera list keeps the order the array was built for.
     */
    public void setTodayPicture(SparseArray<List<HomePagePhoto>> array) {
        this.map = array;
        notifyDataSetChanged();
    }

    private ItemClickListener itemClickListener;

    /**
     * Rebinds one card in place. It scans only the visible positions, compares ids with
     * TextUtils.equals, which accepts nulls, and hands the existing child view back to getView.
     * The child index is the position minus the first visible one, so with rows 5–9 on screen a
     * match at 7 uses child 2. Nothing happens when the camera is off screen or the list view is
     * null.
     */
    public void updateSingleRow(ListView listView, String cameraId) {
        if (listView != null) {
            int firstVisiblePosition = listView.getFirstVisiblePosition();
            int lastVisiblePosition = listView.getLastVisiblePosition();
            for (int i = firstVisiblePosition; i <= lastVisiblePosition; i++) {
                if (TextUtils.equals(cameraId, ((Camera) listView.getItemAtPosition(i)).getId())) {
                    View view = listView.getChildAt(i - firstVisiblePosition);
                    getView(i, view, listView);
                    return;
                }
            }
        }
    }

    /**
     * Each callback gets the adapter position of the tapped card; onClickGridViewItem also gets
     * the tapped photo index and the stored photo list for that card.
     */
    public interface ItemClickListener {
        void onClickCameraStatus(int position);

        void onClickGetPicture(int position);

        void onClickStrickTop(int position);

        void onClickToday(int position);

        void onClickHistory(int position);

        void onClickMore(int position);

        void onClickCamera(int position);

        void onClickAddress(int position);

        void onClickGridViewItem(int position, int i, List<HomePagePhoto> homePagePhotos);

    }

    /**
     * Holds the child views found once per inflated card and kept as that card's tag.
     */
    static class ViewHolder {
        ImageView mIvCameraIcon, mIvCamera;
        TextView mTvMode, mTvImei, mTvCameraName, mTvAddress, mTvHistory,
                mTvBattery, mTvSdCard, mTvSdStorage, mTvCloundStorage, mTvToday, mTvNoFile;
        View mVDivider, mVSingal, mVStorage, mVGetPicture, mVGetPicture1, mVStrickTop, mVStrickTop1,
                mVSdStorage, mVArrow;
        LinearLayout mLlExplain, mLlMore, mLlBattery;
        RelativeLayout mRlCameraStatus;
        MyGridView gridView;
        BatteryView mBatteryView;
    }
}
