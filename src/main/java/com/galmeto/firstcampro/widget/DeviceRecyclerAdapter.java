/*
 * Feeds a RecyclerView with three kinds of rows from one mixed list of cameras: ordinary cameras,
 * cameras whose center flag is "1" (shown as a router row), and sub cameras. getItemViewType picks
 * the holder type, onCreateViewHolder inflates its layout, and each holder's onBindViewHolder
 * fills in status, storage, battery and up to three thumbnails. The adapter keeps per-position
 * state that the holders read: clickToday (today or history pictures), clickStatus (router arrow)
 * and map (the pictures shown). setCameraChange and setCameraNoFile update that state and send
 * numeric payloads 1 to 5, which the payload bind turns into small partial refreshes. User actions
 * are passed to a single ItemClickListener with the row's bind-time position.
 */
package com.galmeto.firstcampro.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.xutils.image.ImageOptions;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproAPIConfig;
import com.galmeto.firstcampro.bean.BaseCamera;
import com.galmeto.firstcampro.bean.Camera;
import com.galmeto.firstcampro.bean.Camera_Son;
import com.galmeto.firstcampro.bean.HomePagePhoto;
import com.galmeto.firstcampro.homepage.GuestMainActivity;
import com.galmeto.firstcampro.utils.DrawableUtils;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.UovBaseUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Every list entry is cast to BaseCamera in setCameraNoFile and setCameraChange, so the list is
 * expected to hold only Camera and Camera_Son objects; Camera entries become camera or router rows
 * and everything else becomes a sub camera row.
 */
public class DeviceRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; any code
     * other than CAMERA_ITEM or ROUTER_ITEM falls through to the sub camera layout.
     */
    static final int CAMERA_ITEM = 0;
    static final int ROUTER_ITEM = 1;
    static final int CAMERA_SON_ITEM = 2;
    /**
     * The caller's list itself, not a copy: the constructor and setList store the reference, so
     * ClearData empties the caller's list too.
     */
    private List<Object> mList;
    private Context context;
    private ItemClickListener itemClickListener;
    /**
     * Built only on screens of high density or lower (see the constructor); on denser screens it
     * stays null.
     */
    ImageOptions options;
    private int density;
    private String TAG = "DeviceRecyclerAdapter";
    /**
     * Set once in the constructor from the context type; read by every full bind to hide
     * guest-only widgets and by CameraViewHolder to hide the subscription button.
     */
    private boolean isGuest = false;
    private String currentSsid;
    /**
     * Pending counters and pictures keyed by camera id, filled by setCameraChange.
     * CameraSonViewHolder.onBindViewHolder reads them once for a matching sub camera and then
     * removes the entries; temphis is only written and removed in this file.
     */
    private Map<String, String> tempid = new HashMap<>();
    private Map<String, List<HomePagePhoto>> tempdata = new HashMap<>();
    private Map<String, String> temphis = new HashMap<>();
    /**
     * One flag per list position telling whether a router row's sub camera list is shown; false
     * flips to true and back through setPositionStatus and picks the arrow icon in
     * RouterViewHolder.
     */
    ArrayList<Boolean> clickStatus = new ArrayList<>();
    /**
     * Pictures per adapter position. The payload bind and setCameraChange call clear() and
     * addAll() on map.get(position) without a null check, so callers that send payloads must first
     * supply a list for that position through setTodayPicture.
     */
    private SparseArray<List<HomePagePhoto>> map = new SparseArray<>();
    /**
     * One flag per list position: true shows today's pictures, false the history. It starts true,
     * is set by setToday and by payloads 1 to 4, and decides which payload setCameraChange sends
     * for a sub camera.
     */
    ArrayList<Boolean> clickToday = new ArrayList<>();
    /**
     * Parent camera id mapped to whether its sub camera rows are expanded. The full bind unboxes
     * the value directly, so every parent id of a sub camera in the list needs an entry, or the
     * bind throws NullPointerException.
     */
    private HashMap<String, Boolean> showCameraSon = new HashMap<>();

    /**
     * Sizes clickStatus and clickToday to the initial list, with routers collapsed and today's
     * pictures selected for every position. A null list leaves both lists empty, and getItemCount
     * then reports zero rows.
     */
    public DeviceRecyclerAdapter(Context context, List<Object> cs) {
        mList = cs;
        this.context = context;
        // Guest mode depends only on the kind of context that is passed in; it cannot be changed
        // later.
        if (context instanceof GuestMainActivity) {
            isGuest = true;
        }
        if (null != cs) {
            for (int i = 0; i < cs.size(); i++) {
                clickStatus.add(i, false);
                clickToday.add(i, true);
            }
        }
        // densityDpi is compared with DENSITY_HIGH (240 dpi); a 160 dpi screen builds the image
        // options, a 480 dpi screen skips them.
        density = context.getResources().getDisplayMetrics().densityDpi;
        if (density <= DisplayMetrics.DENSITY_HIGH) {
            createOptions();
        }

    }

    /**
     * Inserts one entry per item at indices 0 through size-1 of clickStatus and clickToday, so the
     * new false/true pairs go to the front and existing entries move back. With two existing
     * entries and a list of three, the lists grow to five and the old values end up at indices 3
     * and 4.
     */
    public void addClick(List<Object> cs) {
        if (null != cs) {
            for (int i = 0; i < cs.size(); i++) {
                clickStatus.add(i, false);
                clickToday.add(i, true);
            }

        }
    }

    /**
     * Clears the pictures of the camera with the given id.
     * @param id camera id
     * @param b true clears today's pictures, false the history
     */
    public void setCameraNoFile(String id, boolean b, String type) {
        // Matches ids without regard to case and checks every entry, so each entry with that id is
        // cleared. The position used for the map lookup and the notification comes from indexOf,
        // which finds the first entry equal to the element.
        for (Object c : mList) {
            BaseCamera camera = (BaseCamera) c;
            if (camera.getId().equalsIgnoreCase(id)) {
                // Today's case zeroes the today counter and sends payload 3; the history case
                // zeroes the total and sends payload 4. Both empty the shared picture list in map,
                // so the visible gallery and the payload handler agree.
                if (b) {
                    camera.setTotal_today("0");
                    // Throws NullPointerException if map has no list for that position, so
                    // setTodayPicture must already have filled it.
                    map.get(mList.indexOf(c)).clear();
                    notifyItemChanged(mList.indexOf(c), 3);
                } else {
                    camera.setPhoto_total("0");
                    map.get(mList.indexOf(c)).clear();
                    notifyItemChanged(mList.indexOf(c), 4);
                }
            }
        }

    }

    /**
     * Updates the pictures and counters of the camera or sub camera with the given id.
     *
     * @param id    camera id
     * @param data  pictures
     * @param today number of today's pictures
     * @param total total number of pictures
     */
    public void setCameraChange(String id, List<HomePagePhoto> data, String today, String total, boolean b, boolean c) {
        // Each entry is first compared by id without regard to case; a Camera entry that doesn't
        // match is then searched through its sub camera list with a case-sensitive equals. A sub
        // camera match refreshes the parent's row, not a row of its own. Every match stores the
        // new values on the bean and in the three pending maps under the camera's id.
        for (Object obj : mList) {
            BaseCamera camera = (BaseCamera) obj;
            if (camera.getId().equalsIgnoreCase(id)) {
                camera.setPhotoApp(data);
                camera.setTotal_today(today);
                camera.setPhoto_total(total);
                // These pending values let the next full bind of a sub camera row show them even
                // when map still holds older pictures; the bind consumes and removes them.
                tempid.put(camera.getId(), today);
                temphis.put(camera.getId(), total);
                tempdata.put(camera.getId(), data);

                // Payload choice for a direct match: b true sends 2 (history), b false with c true
                // sends 1 (today), b false with c false sends 5 (counter only). For example,
                // b=false and c=true makes the row reload today's gallery from getPhotoApp.
                if (!b) {
                    if (c) {
                        notifyItemChanged(mList.indexOf(obj), 1);

                    } else {
                        notifyItemChanged(mList.indexOf(obj), 5);
                    }

                } else {
                    notifyItemChanged(mList.indexOf(obj), 2);
                }
            } else {
                // Only Camera entries carry sub cameras, so a Camera_Son entry whose id doesn't
                // match is skipped.
                if (obj instanceof Camera) {
                    Camera camera1 = (Camera) obj;
                    if (camera1.getSubcamlist() != null) {
                        for (Camera_Son s : camera1.getSubcamlist()) {
                            if (s.getId().equals(id)) {
                                s.setPhotoApp(data);
                                s.setTotal_today(today);
                                s.setPhoto_total(total);
                                tempid.put(s.getId(), today);
                                temphis.put(s.getId(), total);
                                tempdata.put(s.getId(), data);
                                // The parent's picture list in map is replaced only while that row
                                // shows today's pictures; in history mode the list stays as it is.
                                if (clickToday.get(mList.indexOf(obj))) {
                                    map.get(mList.indexOf(obj)).clear();
                                    map.get(mList.indexOf(obj)).addAll(data);
                                }
                                // The payload follows the parent's current mode: today sends 1,
                                // history sends 2, so the partial bind reloads the same mode it is
                                // already in.
                                if (getToday(mList.indexOf(obj))) {
                                    notifyItemChanged(mList.indexOf(obj), 1);
                                } else {
                                    notifyItemChanged(mList.indexOf(obj), 2);
                                }

                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * RGB_565 uses two bytes per pixel instead of four for ARGB_8888, halving the memory per
     * decoded picture; images are cropped, fit centred and kept in the memory cache.
     */
    private void createOptions() {
        options = new ImageOptions.Builder()
                .setConfig(Bitmap.Config.RGB_565)
                .setCrop(true)
                .setUseMemCache(true)

                .setImageScaleType(ImageView.ScaleType.FIT_CENTER)
                .build();
    }

    public String getCurrentSsid() {
        return currentSsid;
    }

    public void setCurrentSsid(String currentSsid) {
        this.currentSsid = currentSsid;
    }

    /**
     * Builds the name of the network to look for: "UOV" plus the last four characters of the IMEI,
     * so an IMEI ending in 1234 gives "UOV1234". An IMEI shorter than four characters throws
     * StringIndexOutOfBoundsException, and a non-Camera entry throws ClassCastException.
     */
    public String getTargetSsid(int position) {
        String imei = ((Camera) mList.get(position)).getImei();
        return "UOV" + imei.substring(imei.length() - 4);
    }

    public String getTargetCameraName(int position) {
        return ((Camera) mList.get(position)).getName();
    }

    public String getIemi(int position) {
        return ((Camera) mList.get(position)).getImei();
    }

    /**
     * Returns the IMEI of the Camera at that position, the same value getIemi returns.
     */
    public String getUid(int position) {
        return ((Camera) mList.get(position)).getImei();
    }

    /**
     * Flips the router row's expanded flag without notifying; the arrow icon changes only on the
     * next bind of that row.
     */
    public void setPositionStatus(int position) {

        clickStatus.set(position, !clickStatus.get(position));

    }

    /**
     * Returns true when the position already has the requested mode and nothing changes. Otherwise
     * it stores the new mode, redraws the whole list and returns false. Example: clickToday[3] is
     * true, setToday(3, false) stores false, refreshes and returns false; a second identical call
     * returns true.
     */
    public boolean setToday(int position, boolean t) {
        boolean istry;
        if (t == clickToday.get(position)) {
            istry = true;
        } else {
            istry = false;
        }

        if (!istry) {
            clickToday.set(position, t);
            notifyDataSetChanged();
        }

        return istry;
    }

    public boolean getToday(int position) {
        return clickToday.get(position);
    }

    /**
     * Only the list reference changes; clickStatus, clickToday and map stay indexed by the old
     * positions, so they must still fit the new list's positions.
     */
    public void setList(List<Object> list) {
        mList = list;
        notifyDataSetChanged();
    }

    /**
     * Empties the shared list in place and redraws; a null list just triggers the redraw, which
     * then shows zero rows.
     */
    public void ClearData() {
        if (null != mList) {
            mList.clear();
        }

        notifyDataSetChanged();
    }

    /**
     * Replaces the whole position-to-pictures table; the lists inside are what the binds and
     * payload handlers read and change afterwards.
     */
    public void setTodayPicture(SparseArray<List<HomePagePhoto>> m) {
        map = m;
        notifyDataSetChanged();
    }

    /**
     * Returns null only when there is no list; an index out of range still throws.
     */
    public Object getItem(int position) {
        return mList == null ? null : mList.get(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Each call inflates a new row with the parent as layout root but not attached, so
        // RecyclerView attaches it itself.
        if (viewType == CAMERA_ITEM) {
            return new CameraViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_mydevices2, parent, false));
        } else if (viewType == ROUTER_ITEM) {
            return new RouterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_device_router, parent, false));
        } else {
            return new CameraSonViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_item_camera_son, parent, false));
        }

    }

    /**
     * Only the first payload is read and cast to int, so every notifyItemChanged here has to pass
     * an Integer; combined payloads after the first are ignored. Payloads 1 and 2 first set the
     * position's mode and reload the picture list in map from the bean's getPhotoApp, then the
     * holder updates its views; 3, 4 and 5 go to the holder alone. An empty payload list means a
     * full bind.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List payloads) {
        if (!payloads.isEmpty()) {
            Log.d(TAG, "onBindViewHolder: !payloads.isEmpty()");
            // Partial refresh
            int m = (int) payloads.get(0);
            // The mode is set before the check, so the check always passes; the picture list in
            // map for this position must exist, or clear() throws NullPointerException.
            if (m == 1) {
                // Today
                clickToday.set(position, true);
                if (clickToday.get(position)) {
                    map.get(position).clear();
                    map.get(position).addAll(((BaseCamera) mList.get(position)).getPhotoApp());
                }
            } else if (m == 2) {
                // History
                clickToday.set(position, false);
                if (!clickToday.get(position)) {
                    map.get(position).clear();
                    map.get(position).addAll(((BaseCamera) mList.get(position)).getPhotoApp());
                }
            }

            // Router rows ignore payloads entirely; only camera and sub camera holders redraw
            // partially.
            if (holder instanceof CameraViewHolder) {
                CameraViewHolder c = ((CameraViewHolder) holder);
                c.onBindViewHolderWithPayloads(m, (Camera) mList.get(position), position);
            } else if (holder instanceof CameraSonViewHolder) {
                CameraSonViewHolder c = ((CameraSonViewHolder) holder);
                c.onBindViewHolderWithPayloads(m, (Camera_Son) mList.get(position), position);
            }

        } else {
            // Full refresh
            onBindViewHolder(holder, position);
        }

    }

    /**
     * Does nothing without a list. Camera rows are bound first and then guest widgets are hidden,
     * so the guest settings win over anything the bind made visible.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (null == mList) {
            return;
        }
        // The holder type decides the cast, which matches getItemViewType: a CameraViewHolder
        // always holds a Camera and a CameraSonViewHolder a Camera_Son.
        if (holder instanceof CameraViewHolder) {
            CameraViewHolder c = ((CameraViewHolder) holder);
            c.onBindViewHolder((Camera) mList.get(position), position);
            c.setWidgetsVisibility(isGuest);
        } else if (holder instanceof RouterViewHolder) {
            RouterViewHolder c = ((RouterViewHolder) holder);
            c.onBindViewHolder((Camera) mList.get(position), position);
        } else if (holder instanceof CameraSonViewHolder) {
            Camera_Son son = (Camera_Son) mList.get(position);
            CameraSonViewHolder c = ((CameraSonViewHolder) holder);
            // A collapsed parent hides the row but skips the data bind, so a hidden sub camera row
            // keeps whatever data the recycled view held until it is expanded and bound again.
            if (showCameraSon.get(son.getParentid())) {
                c.setVisibility(true);
                c.onBindViewHolder((Camera_Son) mList.get(position), position);
            } else {
                c.setVisibility(false);
            }
            c.setWidgetsVisibility(isGuest);
        }
    }

    /**
     * Decides the type from the entry: a Camera with center "1" is a router, any other Camera a
     * camera row, and anything else a sub camera. getCenter() must not be null for Camera entries,
     * or equals throws.
     */
    @Override
    public int getItemViewType(int position) {
        // getItemCount returns 0 when the list is null, so RecyclerView does not ask for a type in
        // that case.
        if (null == mList) {
            return CAMERA_SON_ITEM;
        }
        if (mList.get(position) instanceof Camera) {
            if (((Camera) mList.get(position)).getCenter().equals("1")) {
                return ROUTER_ITEM;

            } else {
                return CAMERA_ITEM;
            }
        } else {
            return CAMERA_SON_ITEM;
        }
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    /**
     * Holds the views of one ordinary camera row; its binds read the adapter's map, clickToday and
     * listener directly, because it is an inner class.
     */
    public class CameraViewHolder extends RecyclerView.ViewHolder {
        private ImageView ivCameraIcon;
        private TextView tvCameraIconExpiredCover;
        private RelativeLayout rlReturnCover;
        private RelativeLayout camerainfolayout;
        private ImageButton btnWifiEntry;
        private TextView tvCameraName;
        private ImageButton btnStickTop;
        private Button btnSubscription;
        private TextView tvImei;
        private TextView tvModel;
        private LinearLayout llBatteryFrame;
        private BatteryView cBatteryIcon;
        private TextView tvBatteryPercent;
        private ImageView ivSignal;
        private LinearLayout llSdcardContainer;
        private ImageView ivSdcardIcon;
        private TextView tvSdcardPercent;
        private RelativeLayout rlCloudStorageContainer;
        private ImageView ivCloudStorageIcon;
        private ImageView ivCloudStorageLowWarning;
        private TextView tvCloudStoragePercent;
        private TextView tvCloudStoragePercent1;
        private View btnClearStorage;
        private MyGridView cPictureGallery;
        private TextView tvNoFileCover;
        private ImageButton btnGetPicture;
        private ImageButton btnP2pEntry;
        private TextView tvToday;
        private TextView tvHistory;

        public CameraViewHolder(@NonNull View itemView) {
            super(itemView);
            ivCameraIcon = (ImageView) itemView.findViewById(R.id.iv_camera_icon);
            tvCameraIconExpiredCover = (TextView) itemView.findViewById(R.id.tv_subscription_expired_icon_cover);
            rlReturnCover = (RelativeLayout) itemView.findViewById(R.id.rl_return_cover);
            camerainfolayout = itemView.findViewById(R.id.camerainfolayout);
            btnWifiEntry = (ImageButton) itemView.findViewById(R.id.btn_wifi_entry);
            tvCameraName = (TextView) itemView.findViewById(R.id.tv_camera_name);
            btnStickTop = (ImageButton) itemView.findViewById(R.id.btn_stick_top);
            btnSubscription = (Button) itemView.findViewById(R.id.btn_subscription);
            tvImei = (TextView) itemView.findViewById(R.id.tv_imei);
            tvModel = (TextView) itemView.findViewById(R.id.tv_model);
            llBatteryFrame = (LinearLayout) itemView.findViewById(R.id.ll_battery_icon_container);
            cBatteryIcon = (BatteryView) itemView.findViewById(R.id.c_battery_icon);
            tvBatteryPercent = (TextView) itemView.findViewById(R.id.tv_battery_percent);
            ivSignal = (ImageView) itemView.findViewById(R.id.iv_signal);
            llSdcardContainer = (LinearLayout) itemView.findViewById(R.id.ll_sdcard_container);
            ivSdcardIcon = (ImageView) itemView.findViewById(R.id.iv_sdcard_icon);
            tvSdcardPercent = (TextView) itemView.findViewById(R.id.tv_sdcard_percent);
            rlCloudStorageContainer = (RelativeLayout) itemView.findViewById(R.id.rl_cloud_storage_container);
            ivCloudStorageIcon = (ImageView) itemView.findViewById(R.id.iv_cloud_storage_icon);
            ivCloudStorageLowWarning = (ImageView) itemView.findViewById(R.id.v_cloud_storage_low);
            tvCloudStoragePercent = (TextView) itemView.findViewById(R.id.tv_cloud_storage_percent);
            tvCloudStoragePercent1 = (TextView) itemView.findViewById(R.id.tv_cloud_storage_percent1);
            btnClearStorage = (View) itemView.findViewById(R.id.btn_clear_storage);
            cPictureGallery = (MyGridView) itemView.findViewById(R.id.c_grid_view_pictures);
            tvNoFileCover = (TextView) itemView.findViewById(R.id.tv_no_file_cover);
            btnGetPicture = (ImageButton) itemView.findViewById(R.id.btn_get_picture);
            btnP2pEntry = (ImageButton) itemView.findViewById(R.id.btn_p2p_entry);
            tvToday = (TextView) itemView.findViewById(R.id.tv_today);
            tvHistory = (TextView) itemView.findViewById(R.id.tv_history);
        }

        /**
         * Partial redraw codes: 1 and 2 update the today label and rebuild the gallery from all of
         * the camera's getPhotoApp pictures (not only three); 3 and 4 show the "no file" cover and
         * set the mode; 5 only rewrites the today label. Any other code changes nothing.
         */
        public void onBindViewHolderWithPayloads(int id, Camera camera, int position) {
            // The gallery is shown again only if it was GONE, which undoes the cover that payloads
            // 3 and 4 or an empty full bind left in place.
            if (id == 2) {
                tvToday.setText(String.format(context.getResources().getString(R.string.today1), camera.getTotal_today()));
                if (cPictureGallery.getVisibility() == View.GONE) {
                    cPictureGallery.setVisibility(View.VISIBLE);
                    tvNoFileCover.setVisibility(View.GONE);
                }
                PhotoAdapter photoAdapter = new PhotoAdapter(context, camera.getPhotoApp());
                cPictureGallery.setAdapter(photoAdapter);

                photoAdapter.setItemClickListener(new PhotoAdapter.ItemClickListener() {
                    @Override
                    public void onClickItem(int position_photo) {
                        if (itemClickListener != null) {
                            // Picture clicks report the row position, the tapped index and the
                            // current list in map for that row, which the adapter payload handler
                            // has just refilled from getPhotoApp.
                            itemClickListener.onClickGridViewItem(position, position_photo, map.get(position));
                        }
                    }
                });
            } else if (id == 3) {// today's pictures cleared
                // Today's pictures were cleared, so the label shows "0" without reading the bean,
                // and the row switches to today's mode with the empty-gallery cover.
                tvToday.setText(String.format(context.getResources().getString(R.string.today1), "0"));
                clickToday.set(position, true);
                tvNoFileCover.setVisibility(View.VISIBLE);
                cPictureGallery.setVisibility(View.GONE);
            } else if (id == 4) {// history cleared
                tvToday.setText(String.format(context.getResources().getString(R.string.today1), camera.getTotal_today()));
                // After a history clear the today count stays as the bean has it; the row switches
                // to history mode and shows the cover.
                clickToday.set(position, false);
                tvNoFileCover.setVisibility(View.VISIBLE);
                cPictureGallery.setVisibility(View.GONE);
            } else if (id == 5) {// only the counter changed
                tvToday.setText(String.format(context.getResources().getString(R.string.today1), camera.getTotal_today()));
            } else if (id == 1) {
                tvToday.setText(String.format(context.getResources().getString(R.string.today1), camera.getTotal_today()));

                PhotoAdapter photoAdapter = new PhotoAdapter(context, camera.getPhotoApp());
                if (cPictureGallery.getVisibility() == View.GONE) {
                    cPictureGallery.setVisibility(View.VISIBLE);
                    tvNoFileCover.setVisibility(View.GONE);
                }
                cPictureGallery.setAdapter(photoAdapter);
                photoAdapter.setItemClickListener(new PhotoAdapter.ItemClickListener() {
                    @Override
                    public void onClickItem(int position_photo) {
                        if (itemClickListener != null) {
                            itemClickListener.onClickGridViewItem(position, position_photo, map.get(position));
                        }
                    }
                });
            }
        }

        /**
         * Fills every part of a camera row on a full bind; every listener captures position at
         * bind time. Several fields are parsed without checks: the IMEI needs at least four
         * characters, battery and SD card strings need a leading integer before "%", and other
         * than products 106, 107, 111 and 109 cloud storage used and max must parse as doubles.
         */
        public void onBindViewHolder(Camera camera, int position) {
            // Camera image

            if (null != camera.getImgurl() && camera.getImgurl().length() > 0 && !camera.getImgurl().equals("null")) {
                // The image path is relative and is joined to the API base URL; a null, empty or
                // literal "null" path clears the icon instead, so a recycled row doesn't keep
                // another camera's picture.
                UovBaseUtils.loadImage(ivCameraIcon, FirstCamproAPIConfig.getCamproApiUrl() + camera.getImgurl());
            } else {
                ivCameraIcon.setImageDrawable(null);
            }
            // The icon is clickable in both cases, even when no image loaded.
            ivCameraIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClickCamera(position);
                    }
                }
            });
            // Expired and returned covers
            if ("106".equals(camera.getProductid()) || "107".equals(camera.getProductid()) || "111".equals(camera.getProductid()) || "traffic".equals(camera.getCameraType()) || "uml3Traffic".equals(camera.getCameraType()) || "109".equals(camera.getProductid())) {
                // For these products and the traffic types the expired cover follows
                // expireFlagShow == 1; every other product hides both covers.
                if (camera.getExpireFlagShow() == 1) {
                    tvCameraIconExpiredCover.setVisibility(View.VISIBLE);
                } else {
                    tvCameraIconExpiredCover.setVisibility(View.GONE);
                }
                // Status 2 or a returned camera shows the return cover and hides the expired
                // cover, so the two covers never show together here.
                if (camera.getStatus() == 2 || camera.isReturn()) {
                    rlReturnCover.setVisibility(View.VISIBLE);
                    tvCameraIconExpiredCover.setVisibility(View.GONE);
                } else {
                    rlReturnCover.setVisibility(View.GONE);
                }
            } else {
                tvCameraIconExpiredCover.setVisibility(View.GONE);
                rlReturnCover.setVisibility(View.GONE);
            }

            // Wifi and P2P entries
            if ("106".equals(camera.getProductid())) {
                // Only product 106 gets entry listeners. Status 2 disables both buttons but keeps
                // the listeners left over from an earlier bind of the recycled view; the Wi-Fi
                // button is hidden in every case, and only P2P stays visible.
                if (camera.getStatus() == 2) {
                    btnWifiEntry.setEnabled(false);
                    btnP2pEntry.setEnabled(false);
                } else {
                    btnWifiEntry.setEnabled(true);
                    btnWifiEntry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onClickWifi(position);
                            }
                        }
                    });
                    btnP2pEntry.setEnabled(true);
                    btnP2pEntry.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onClickP2p(position);
                            }
                        }
                    });
                }
                // Hidden and disabled at the same time: GONE drops the Wi-Fi button from the
                // layout, while other products set P2P to INVISIBLE so it keeps its space.
                btnWifiEntry.setVisibility(View.GONE);
                btnP2pEntry.setVisibility(View.VISIBLE);
            } else {
                btnWifiEntry.setEnabled(false);
                btnWifiEntry.setVisibility(View.GONE);
                btnP2pEntry.setEnabled(false);
                btnP2pEntry.setVisibility(View.INVISIBLE);
            }
            // Camera name
            tvCameraName.setText(FormatUtils.formatReceive(camera.getName()));
            // Stick-to-top icon
            if (camera.getTop().equals("1")) {
                // Top equal to "1" selects the icon_top_y image and any other value icon_top_b; a
                // null top throws NullPointerException.
                btnStickTop.setImageResource(R.mipmap.icon_top_y);
            } else {
                btnStickTop.setImageResource(R.mipmap.icon_top_b);
            }
            btnStickTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClickStrickTop(position);
                    }
                }
            });
            // Subscription button
            if ("106".equals(camera.getProductid()) || "107".equals(camera.getProductid()) || "111".equals(camera.getProductid()) || "109".equals(camera.getProductid())) {
                // Guests and cameras with status 2 never get the button here; products outside
                // this group hide it as well, though the traffic branch further down can show it
                // again.
                if (!isGuest && camera.getStatus() != 2) {
                    // expireflag 3 offers a plan; expireflag 1 offers renewal only when
                    // renewFlagIsShow is also 1; every other combination hides the button. The
                    // listener is set even while the button is hidden.
                    if (camera.getExpireflag() == 3) {
                        btnSubscription.setText(context.getString(R.string.home_page_subscription_choose_a_plan));
                        btnSubscription.setVisibility(View.VISIBLE);
                    } else if (camera.getExpireflag() == 1 && camera.getRenewFlagIsShow() == 1) {
                        btnSubscription.setText(context.getString(R.string.home_page_subscription_renew));
                        btnSubscription.setVisibility(View.VISIBLE);
                    } else {
                        btnSubscription.setVisibility(View.GONE);
                    }
                    btnSubscription.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onClickSubscription(position);
                            }
                        }
                    });
                } else {
                    btnSubscription.setVisibility(View.GONE);
                }
            } else {
                btnSubscription.setVisibility(View.GONE);
            }
            // Last four digits of the IMEI
            if ("106".equals(camera.getProductid()) || "107".equals(camera.getProductid()) || "111".equals(camera.getProductid()) || "108".equals(camera.getProductid()) || "109".equals(camera.getProductid())) {
                // Status 2 switches to the returned-IMEI string for these products; every other
                // case formats the last four IMEI characters with the plain string.
                if (camera.getStatus() == 2) {
                    String s = camera.getImei();
                    String ids = s.substring((s.length() - 4));
                    tvImei.setText(String.format(context.getResources().getString(R.string.inquiryImei_for_returnd), ids));
                } else {
                    String s = camera.getImei();
                    String ids = s.substring((s.length() - 4));
                    tvImei.setText(String.format(context.getResources().getString(R.string.inquiryImei), ids));
                }
            } else {
                String s = camera.getImei();
                String ids = s.substring((s.length() - 4));
                tvImei.setText(String.format(context.getResources().getString(R.string.inquiryImei), ids));
            }

            // Model
            String s1 = camera.getModel();
            tvModel.setText(String.format(context.getResources().getString(R.string.mode2), s1));
            // Battery
            tvBatteryPercent.setText(camera.getBattery_description());
            // Takes the text before the first "%" as an integer: "15%" gives 15 and the red icon,
            // "45%" gives 45 and orange, "80%" gives 80 and the normal colour. A value without a
            // leading integer throws NumberFormatException.
            String battery = camera.getBattery_description().split("%")[0];
            if (Integer.parseInt(battery) <= 20) {
                llBatteryFrame.setBackgroundResource(R.mipmap.icon_battery_r);
                tvBatteryPercent.setTextColor(context.getResources().getColor(R.color.red));
            } else if (Integer.parseInt(battery) > 20 && Integer.parseInt(battery) <= 50) {
                llBatteryFrame.setBackgroundResource(R.mipmap.icon_battery_y);
                tvBatteryPercent.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                llBatteryFrame.setBackgroundResource(R.mipmap.icon_battery_g);
                tvBatteryPercent.setTextColor(context.getResources().getColor(R.color.black_title_text));
            }
            cBatteryIcon.setBattery(camera.getBattery_description());
            // Signal
            if (camera.getProductid().equals("302")) {
                // Product 302 shows a Wi-Fi strength icon; every other product shows the signal
                // icon, both made from the same getSignal value.
                ivSignal.setImageDrawable(DrawableUtils.getWifiBitmap(context, camera.getSignal()));
            } else {
                ivSignal.setImageDrawable(DrawableUtils.getSignalBitmap(context, camera.getSignal()));
            }
            // SD card
            tvSdcardPercent.setText(camera.getSdcardstorage());
            // Same thresholds as the battery: at most 20 is red, 21 to 50 orange, above 50 the
            // normal colour.
            String sdcard = camera.getSdcardstorage().split("%")[0];
            if (Integer.parseInt(sdcard) <= 20) {
                ivSdcardIcon.setImageResource(R.mipmap.icon_sd_r);
                tvSdcardPercent.setTextColor(context.getResources().getColor(R.color.red));
            } else if (Integer.parseInt(sdcard) > 20 && Integer.parseInt(sdcard) <= 50) {
                ivSdcardIcon.setImageResource(R.mipmap.icon_sd_y);
                tvSdcardPercent.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                ivSdcardIcon.setImageResource(R.mipmap.icon_sd_b);
                tvSdcardPercent.setTextColor(context.getResources().getColor(R.color.black_title_text));
            }
            // Cloud storage or traffic quota
            if ("106".equals(camera.getProductid()) || "107".equals(camera.getProductid()) || "111".equals(camera.getProductid()) || "109".equals(camera.getProductid())) {
                // These four products show no storage block and their clear button stops taking
                // clicks; any listener set by an earlier bind of the recycled view stays attached.
                rlCloudStorageContainer.setVisibility(View.GONE);
                btnClearStorage.setClickable(false);
            } else {
                rlCloudStorageContainer.setVisibility(View.VISIBLE);
                // Used divided by max gives the fraction in use, rounded half up to two decimals
                // through BigDecimal. Example: used 300 and max 1000 give 0.3, so the label reads
                // "70%" free and no warning shows. A max of "0" gives Infinity or NaN, which new
                // BigDecimal rejects with NumberFormatException.
                double percent = Double.parseDouble(camera.getCloudstorageused()) / Double.parseDouble(camera.getCloudstoragemax());
                BigDecimal b = new BigDecimal(percent);
                percent = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                if (percent > 0.9) {
                    // Low cloud storage warning
                    RelativeLayout.LayoutParams btnLayout = (RelativeLayout.LayoutParams) ivCloudStorageLowWarning.getLayoutParams();
                    // Negative margins of half the warning icon's width and height move it half
                    // outside its anchor, to the left and down; this assumes the layout gives the
                    // icon a fixed size rather than WRAP_CONTENT or MATCH_PARENT.
                    int margin_x = btnLayout.width / 2;
                    int margin_y = btnLayout.height / 2;
                    btnLayout.leftMargin = -margin_x;
                    btnLayout.bottomMargin = -margin_y;
                    ivCloudStorageLowWarning.setLayoutParams(btnLayout);
                    ivCloudStorageLowWarning.setVisibility(View.VISIBLE);
                } else {
                    ivCloudStorageLowWarning.setVisibility(View.INVISIBLE);
                }
                tvCloudStoragePercent1.setVisibility(View.GONE);

                // Cloud cameras show the free percentage and can clear storage; traffic cameras
                // show their quota text and handle the subscription button and covers differently.
                if (!("traffic".equals(camera.getCameraType()) || "uml3Traffic".equals(camera.getCameraType()))) {
                    btnSubscription.setVisibility(View.GONE);
                    // "%1.0f" rounds to a whole number, so 0.95 used becomes "5%" and 0.3 used
                    // becomes "70%".
                    String percentStr = String.format("%1.0f", (1 - percent) * 100) + "%";
                    tvCloudStoragePercent.setText((percentStr));
                    ivCloudStorageIcon.setBackground(context.getResources().getDrawable(R.mipmap.icon_data));

                    btnClearStorage.setClickable(true);
                    btnClearStorage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onClickClearPic(position);
                            }
                        }
                    });
                } else {
                    // The quota text is shown as given. A returned or suspended camera gets the
                    // red flow icon and orange text; without that, a camera with no quota and
                    // expireFlagShow 0 switches the label to the unused quota with "/total" in the
                    // second label.
                    tvCloudStoragePercent.setText(camera.getTrafficQuota());
                    if ((camera.isReturn() || camera.isSuspended())) {
                        ivCloudStorageIcon.setBackground(context.getResources().getDrawable(R.mipmap.index_icon_flow_r));
                        tvCloudStoragePercent.setTextColor(context.getColor(R.color.orange));
                    } else {
                        // Both conditions must hold; a camera with no quota but another
                        // expireFlagShow value keeps the normal icon and colour.
                        if (camera.isNoQuota() && camera.getExpireFlagShow() == 0) {
                            ivCloudStorageIcon.setBackground(context.getResources().getDrawable(R.mipmap.index_icon_flow_r));
                            tvCloudStoragePercent.setTextColor(context.getColor(R.color.orange));
                            tvCloudStoragePercent.setText(camera.getUnUsedQuota() + "");
                            tvCloudStoragePercent1.setVisibility(View.VISIBLE);
                            tvCloudStoragePercent1.setText("/" + camera.getTotalQuota());
                        } else {
                            ivCloudStorageIcon.setBackground(context.getResources().getDrawable(R.mipmap.index_icon_flow_n));
                            tvCloudStoragePercent.setTextColor(context.getColor(R.color.black_title_text));
                        }
                    }


                    // The checks go in order, so return beats suspension, suspension beats a free
                    // trial, and so on. The free-trial listener set here is replaced by the
                    // subscription listener set further down in the same bind.
                    if (!isGuest) {

                        if (camera.isReturn()) {
                            btnSubscription.setVisibility(View.GONE);
                        } else if (camera.isSuspended()) {
                            btnSubscription.setVisibility(View.VISIBLE);
                            btnSubscription.setText(context.getString(R.string.activate));

                        } else if (camera.isFreeTrial()) {
                            btnSubscription.setVisibility(View.VISIBLE);
                            btnSubscription.setText(context.getString(R.string.home_page_subscription_choose_a_plan));
                            btnSubscription.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                        } else if ((camera.getExpireflag() == 1 && camera.getRenewFlagIsShow() == 1) || (camera.isNoQuota() && camera.getExpireFlagShow() != 2)) {
                            btnSubscription.setText(context.getString(R.string.home_page_subscription_renew));
                            btnSubscription.setVisibility(View.VISIBLE);
                        } else {
                            btnSubscription.setVisibility(View.GONE);
                        }
                    } else {
                        btnSubscription.setVisibility(View.GONE);
                    }
                    // A returned camera keeps the cover chosen earlier in this bind. Otherwise
                    // running out of quota with expireFlagShow 0 shows the out-of-flow text,
                    // expireFlagShow 1 shows the expired text, and anything else hides the cover.
                    if (!camera.isReturn()) {
                        if (camera.isNoQuota() && camera.getExpireFlagShow() == 0) {
                            tvCameraIconExpiredCover.setVisibility(View.VISIBLE);
                            tvCameraIconExpiredCover.setText(context.getString(R.string.outofflow));

                        } else if (camera.getExpireFlagShow() == 1) {
                            tvCameraIconExpiredCover.setVisibility(View.VISIBLE);
                            tvCameraIconExpiredCover.setText(context.getString(R.string.home_page_subscription_expired));
                        } else {
                            tvCameraIconExpiredCover.setVisibility(View.GONE);
                        }
                    }


                    // Set after the branches so that, for traffic cameras, every visible state of
                    // the button reports onClickSubscription.
                    btnSubscription.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onClickSubscription(position);
                            }
                        }
                    });
                }
            }

            // Picture gallery, at most three pictures
            if (map != null && map.get(position) != null && map.get(position).size() > 0) {
                // The gallery uses the row's list in map; an empty or missing list shows the "no
                // file" cover.
                cPictureGallery.setVisibility(View.VISIBLE);
                tvNoFileCover.setVisibility(View.GONE);
                List<HomePagePhoto> lis = map.get(position);
                // subList returns a view of the first three pictures, not a copy; the click
                // listener still reports the full list from map, whose first three entries match
                // the shown indexes.
                if (lis.size() > 3) {
                    lis = lis.subList(0, 3);
                }
                if (lis != null) {
                    cPictureGallery.setVisibility(View.VISIBLE);
                    tvNoFileCover.setVisibility(View.GONE);

                    PhotoAdapter photoAdapter = new PhotoAdapter(context, lis);
                    cPictureGallery.setAdapter(photoAdapter);
                    photoAdapter.setItemClickListener(new PhotoAdapter.ItemClickListener() {
                        @Override
                        public void onClickItem(int position_photo) {
                            if (itemClickListener != null) {
                                itemClickListener.onClickGridViewItem(position, position_photo, map.get(position));
                            }
                        }
                    });
                } else {
                    cPictureGallery.setVisibility(View.GONE);
                    tvNoFileCover.setVisibility(View.VISIBLE);
                }

            } else {
                cPictureGallery.setVisibility(View.GONE);
                tvNoFileCover.setVisibility(View.VISIBLE);
            }
            // Product 301 never allows fetching pictures. Products 106, 107, 111, 108, 110 and 109
            // allow it only when status isn't 2 and the camera is not out of quota, returned or
            // suspended; every other product always allows it.
            boolean isBtnClickable = !"301".equals(camera.getProductid()) && (("106".equals(camera.getProductid()) || "107".equals(camera.getProductid()) || "111".equals(camera.getProductid()) || "108".equals(camera.getProductid()) || "110".equals(camera.getProductid()) || "109".equals(camera.getProductid())) ? !(camera.getStatus() == 2 || camera.isNoQuota() || camera.isReturn() || camera.isSuspended()) : true);
            if (isBtnClickable) {
                btnGetPicture.setImageResource(R.mipmap.icon_get_picture);
                btnGetPicture.setClickable(true);
                btnGetPicture.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (itemClickListener != null) {
                            itemClickListener.onClickGetPicture(mList.get(position));
                        }
                    }
                });
            } else {
                btnGetPicture.setImageResource(R.mipmap.icon_getpicture_d);
                btnGetPicture.setClickable(false);
            }
            // The today label always shows the bean's today count, whichever mode is selected.
            tvToday.setText(String.format(context.getResources().getString(R.string.today1), camera.getTotal_today()));
            boolean today = clickToday.get(position);

            // History clicks only report the position; switching the mode is left to the listener,
            // for example through setToday.
            tvHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClickHistory(position);
                    }
                }
            });

        }

        /**
         * Hides the entries a guest may not use.
         */
        public void setWidgetsVisibility(boolean isGuest) {
            // Only hides widgets; a guest value of false restores nothing, which works because
            // isGuest never changes during the adapter's life.
            if (isGuest) {
                btnStickTop.setVisibility(View.INVISIBLE);
                btnStickTop.setClickable(false);
                btnGetPicture.setVisibility(View.INVISIBLE);
                btnGetPicture.setClickable(false);
                camerainfolayout.setVisibility(View.GONE);

            }
        }
    }

    /**
     * Holds the views of a router row, which shows its own status, the number of sub cameras and
     * the total picture count, and toggles its sub camera rows.
     */
    public class RouterViewHolder extends RecyclerView.ViewHolder {
        View mLowCloudSign;
        TextView mTvMode;
        TextView mTvImei;
        TextView mTvCameraName;
        TextView mTvAddress;
        TextView mTvBattery;
        View mVSingal;
        TextView mTvSdCard;
        View mVSdStorage;
        TextView mTvSdStorage;
        ImageButton mVStrickTop;
        LinearLayout mLlBattery;
        BatteryView mBatteryView;
        View mVDivider;
        LinearLayout mLlCameraNumber;
        LinearLayout mLlTotalPicture;
        TextView mTvCameraNumber;
        TextView mTvTotalPicture;
        View mVCameraNumberArrow;
        private ImageView ivCameraIcon;
        View mVStrickTop1;
        LinearLayout llClearSdcard;

        public RouterViewHolder(@NonNull View itemView) {
            super(itemView);
            mLowCloudSign = itemView.findViewById(R.id.v_storage_low);
            ivCameraIcon = (ImageView) itemView.findViewById(R.id.iv_camera_icon);
            mTvMode = (TextView) itemView.findViewById(R.id.tv_mode);
            mTvImei = (TextView) itemView.findViewById(R.id.tv_imei);
            mTvCameraName = (TextView) itemView.findViewById(R.id.tv_camera);
            mTvAddress = (TextView) itemView.findViewById(R.id.tv_address);
            mTvBattery = (TextView) itemView.findViewById(R.id.tv_batteray);
            mVSingal = itemView.findViewById(R.id.v_signal);
            mTvSdCard = (TextView) itemView.findViewById(R.id.tv_sdcard);
            mVSdStorage = itemView.findViewById(R.id.v_sdcard_icon);
            mTvSdStorage = (TextView) itemView.findViewById(R.id.tv_sd_card_storage);
            mVStrickTop = (ImageButton) itemView.findViewById(R.id.btn_stick_top);
            mLlBattery = (LinearLayout) itemView.findViewById(R.id.ll_batteray);
            mBatteryView = (BatteryView) itemView.findViewById(R.id.bv);
            mVDivider = itemView.findViewById(R.id.v_divider);
            mLlCameraNumber = (LinearLayout) itemView.findViewById(R.id.ll_camera_number);
            mLlTotalPicture = (LinearLayout) itemView.findViewById(R.id.ll_total_picture);
            mTvCameraNumber = (TextView) itemView.findViewById(R.id.tv_camera_number);
            mTvTotalPicture = (TextView) itemView.findViewById(R.id.tv_total_picture);
            mVCameraNumberArrow = itemView.findViewById(R.id.v_camera_number_arrow);
            llClearSdcard = (LinearLayout) itemView.findViewById(R.id.ll_sd);
        }

        /**
         * Hides the entries a guest may not use.
         */
        protected void setWidgetsVisible(boolean isGuest) {
            // Only guests lose the battery, signal and SD clear views; a non-guest bind doesn't
            // make them visible again, which holds because isGuest is fixed.
            if (isGuest) {
                mLlBattery.setVisibility(View.GONE);
                mTvBattery.setVisibility(View.GONE);
                mVSingal.setVisibility(View.GONE);
                llClearSdcard.setVisibility(View.GONE);
            }
        }

        /**
         * Reads the entry at position from the list instead of the camera argument; both are the
         * same object when called from the adapter's bind. The router bind doesn't depend on map
         * or clickToday.
         */
        public void onBindViewHolder(Camera camera, int position) {
            Camera c = (Camera) mList.get(position);

            if (null != c.getImgurl() && c.getImgurl().length() > 0 && !c.getImgurl().equals("null")) {
                UovBaseUtils.loadImage(ivCameraIcon, FirstCamproAPIConfig.getCamproApiUrl() + c.getImgurl());
            } else {
                ivCameraIcon.setImageDrawable(null);
            }

            String mode = c.getModel();
            mTvMode.setText(String.format(context.getResources().getString(R.string.mode2), mode));
            mTvCameraName.setText(FormatUtils.formatReceive(c.getName()));
            mTvBattery.setText(c.getBattery_description());


            // Routers always use the signal icon, never the Wi-Fi one, and set it as the
            // background.
            mVSingal.setBackgroundDrawable(DrawableUtils.getSignalBitmap(context, c.getSignal()));

            mTvSdCard.setText(c.getSdcardstorage());
            String battery = c.getBattery_description().split("%")[0];
            if (Integer.parseInt(battery) <= 20) {
                mLlBattery.setBackgroundResource(R.mipmap.icon_battery_r);
                mTvBattery.setTextColor(context.getResources().getColor(R.color.red));
            } else if (Integer.parseInt(battery) > 20 && Integer.parseInt(battery) <= 50) {
                mLlBattery.setBackgroundResource(R.mipmap.icon_battery_y);
                mTvBattery.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                mLlBattery.setBackgroundResource(R.mipmap.icon_battery_g);
                mTvBattery.setTextColor(context.getResources().getColor(R.color.black_title_text));
            }
            mBatteryView.setBattery(c.getBattery_description());

            String sdcard = c.getSdcardstorage().split("%")[0];
            if (Integer.parseInt(sdcard) <= 20) {
                mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_r);
                mTvSdCard.setTextColor(context.getResources().getColor(R.color.red));
            } else if (Integer.parseInt(sdcard) > 20 && Integer.parseInt(sdcard) <= 50) {
                mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_y);
                mTvSdCard.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                mVSdStorage.setBackgroundResource(R.mipmap.icon_sd_b);
                mTvSdCard.setTextColor(context.getResources().getColor(R.color.black_title_text));
            }

            // Like the camera row, this needs at least four IMEI characters and a numeric battery
            // and SD card prefix.
            String s = c.getImei();
            String ids = s.substring((s.length() - 4), s.length());
            mTvImei.setText(String.format(context.getResources().getString(R.string.inquiryImei), ids));
            // getSubcamlist() must not be null here, or size() throws NullPointerException.
            mTvCameraNumber.setText(String.format(context.getString(R.string.camera0), c.getSubcamlist().size()));
            mTvTotalPicture.setText(String.format(context.getString(R.string.total0), c.getTotal()));
            if (c.getTop().equals("1")) {
                mVStrickTop.setImageResource(R.mipmap.icon_top_y);
            } else {
                mVStrickTop.setImageResource(R.mipmap.icon_top_b);
            }
            mLlCameraNumber.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The callback is skipped when the shown text contains "(0)", so an empty
                    // router doesn't try to expand.
                    if ((itemClickListener != null) && !(mTvCameraNumber.getText().toString().contains("(0)"))) {
                        itemClickListener.onClickRouterCameraNumber(position);
                    }
                }
            });
            // The arrow reflects clickStatus at bind time; the list calls setPositionStatus and
            // then has to redraw the row for the arrow to flip.
            if (clickStatus.get(position)) {
                mVCameraNumberArrow.setBackgroundResource(R.mipmap.icom_more_cameras_up);
            } else {
                mVCameraNumberArrow.setBackgroundResource(R.mipmap.icom_more_cameras_down);
            }


            ivCameraIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClickCamera(position);
                    }
                }
            });

            mVStrickTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClickStrickTop(position);
                    }
                }
            });


            mLlTotalPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same "(0)" rule as the camera count: with no pictures the total picture
                    // click is ignored.
                    if ((itemClickListener != null) && !(mTvTotalPicture.getText().toString().contains("(0)"))) {
                        itemClickListener.onClickMore(position);
                    }
                }
            });
            mTvAddress.setText(c.getLocation());
            mTvAddress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClickAddress(position);
                    }
                }
            });
            // Guest hiding runs at the end of this bind, unlike the other holders, whose hiding is
            // called by the adapter after their bind.
            setWidgetsVisible(isGuest);

        }
    }

    /**
     * Holds the views of one sub camera row, drawn under its parent router and shown or collapsed
     * according to showCameraSon.
     */
    public class CameraSonViewHolder extends RecyclerView.ViewHolder {
        private View vTopLine;
        private ImageView ivCameraIcon;
        private TextView tvCameraName;
        private ImageButton btnStickTop;
        private TextView tvImei;
        private TextView tvModel;
        private RelativeLayout llBatteryContainer;
        private LinearLayout llBatteryIconFrame;
        private BatteryView cBatteryIcon;
        private TextView tvBatteryPercent;
        private ImageView ivSignal;
        private ImageView ivSdcardIcon;
        private TextView tvSdcardPercent;
        private ImageView ivCloudStorageIcon;
        private ImageView ivCloudStorageLowWarning;
        private TextView tvCloudStoragePercent;
        private MyGridView pictureGallery;
        private TextView tvNoFileCover;
        private ImageButton btnGetPicture;
        private TextView tvToday;
        private TextView tvHistory;
        private ImaginaryLineView vLine;
        private RelativeLayout camerainfolayout;

        public CameraSonViewHolder(@NonNull View itemView) {
            super(itemView);
            camerainfolayout = itemView.findViewById(R.id.camerainfolayout);
            vTopLine = itemView.findViewById(R.id.v_cut_off_line_top);
            ivCameraIcon = (ImageView) itemView.findViewById(R.id.iv_camera_icon);
            tvCameraName = (TextView) itemView.findViewById(R.id.tv_camera_name);
            btnStickTop = (ImageButton) itemView.findViewById(R.id.btn_stick_top);
            tvImei = (TextView) itemView.findViewById(R.id.tv_imei);
            tvModel = (TextView) itemView.findViewById(R.id.tv_model);
            llBatteryContainer = (RelativeLayout) itemView.findViewById(R.id.rl_battery_container);
            llBatteryIconFrame = (LinearLayout) itemView.findViewById(R.id.ll_battery_icon_frame);
            cBatteryIcon = (BatteryView) itemView.findViewById(R.id.c_battery_icon);
            tvBatteryPercent = (TextView) itemView.findViewById(R.id.tv_battery_percent);
            ivSignal = (ImageView) itemView.findViewById(R.id.iv_signal);
            ivSdcardIcon = (ImageView) itemView.findViewById(R.id.iv_sdcard_icon);
            tvSdcardPercent = (TextView) itemView.findViewById(R.id.tv_sdcard_percent);
            ivCloudStorageIcon = (ImageView) itemView.findViewById(R.id.iv_cloud_storage);
            ivCloudStorageLowWarning = (ImageView) itemView.findViewById(R.id.iv_cloud_storage_low_warning);
            tvCloudStoragePercent = (TextView) itemView.findViewById(R.id.tv_cloud_storage_percent);
            pictureGallery = (MyGridView) itemView.findViewById(R.id.c_grid_view_pictures);
            tvNoFileCover = (TextView) itemView.findViewById(R.id.tv_no_file_cover);
            btnGetPicture = (ImageButton) itemView.findViewById(R.id.btn_get_picture);
            tvToday = (TextView) itemView.findViewById(R.id.tv_today);
            tvHistory = (TextView) itemView.findViewById(R.id.tv_history);
            vLine = (ImaginaryLineView) itemView.findViewById(R.id.v_cut_off_line_left);

        }

        /**
         * Changes both visibility and size: false sets the row GONE with zero width and height, so
         * a collapsed sub camera takes no space; true restores WRAP_CONTENT height and
         * MATCH_PARENT width, which a recycled holder needs after being collapsed.
         */
        public void setVisibility(boolean b) {
            RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            if (b) {
                param.height = RecyclerView.LayoutParams.WRAP_CONTENT;
                param.width = RecyclerView.LayoutParams.MATCH_PARENT;
                itemView.setVisibility(View.VISIBLE);
            } else {
                itemView.setVisibility(View.GONE);
                param.height = 0;
                param.width = 0;
            }
            itemView.setLayoutParams(param);

        }

        /**
         * Hides the entries a guest may not use.
         */
        protected void setWidgetsVisibility(boolean isGuest) {
            // Same one-way hiding as the other holders: guest mode hides the battery, signal,
            // picture fetch and info views.
            if (isGuest) {
                llBatteryContainer.setVisibility(View.GONE);
                ivSignal.setVisibility(View.GONE);
                btnGetPicture.setVisibility(View.GONE);
                camerainfolayout.setVisibility(View.GONE);
            }
        }

        /**
         * Same payload codes as the camera row. Case 1 reads pictures from the son argument, while
         * cases 2, 4 and 5 read the bean from the list at position; the adapter passes the same
         * object for both. There is no default, so unknown codes change nothing.
         */
        public void onBindViewHolderWithPayloads(int id, Camera_Son son, int position) {
            switch (id) {
                case 1:
                    tvToday.setText(String.format(context.getResources().getString(R.string.today1), son.getTotal_today()));
                    PhotoAdapter photoAdapter = new PhotoAdapter(context, son.getPhotoApp());
                    if (pictureGallery.getVisibility() == View.GONE) {
                        pictureGallery.setVisibility(View.VISIBLE);
                        tvNoFileCover.setVisibility(View.GONE);

                    }
                    pictureGallery.setAdapter(photoAdapter);
                    photoAdapter.setItemClickListener(new PhotoAdapter.ItemClickListener() {
                        @Override
                        public void onClickItem(int position_photo) {
                            if (itemClickListener != null) {
                                itemClickListener.onClickGridViewItem(position, position_photo, map.get(position));
                            }
                        }
                    });
                    break;
                case 2:
                    // Shows every picture from the bean's getPhotoApp, not only three, and
                    // rebuilds the gallery adapter so the new list replaces the old one.
                    tvToday.setText(String.format(context.getResources().getString(R.string.today1), ((BaseCamera) mList.get(position)).getTotal_today()));
                    if (pictureGallery.getVisibility() == View.GONE) {
                        pictureGallery.setVisibility(View.VISIBLE);
                        tvNoFileCover.setVisibility(View.GONE);
                    }
                    PhotoAdapter photoAdapter2 = new PhotoAdapter(context, ((BaseCamera) mList.get(position)).getPhotoApp());
                    pictureGallery.setAdapter(photoAdapter2);
                    photoAdapter2.setItemClickListener(new PhotoAdapter.ItemClickListener() {
                        @Override
                        public void onClickItem(int position_photo) {
                            if (itemClickListener != null) {
                                itemClickListener.onClickGridViewItem(position, position_photo, map.get(position));
                            }
                        }
                    });
                    break;
                case 3:
                    tvToday.setText(String.format(context.getResources().getString(R.string.today1), "0"));
                    // Payload 3 puts the row into today's mode with an empty gallery, and payload
                    // 4 into history mode, matching setCameraNoFile's two cases.
                    clickToday.set(position, true);
                    tvNoFileCover.setVisibility(View.VISIBLE);
                    pictureGallery.setVisibility(View.GONE);

                    break;
                case 4:
                    tvToday.setText(String.format(context.getResources().getString(R.string.today1), ((BaseCamera) mList.get(position)).getTotal_today()));
                    clickToday.set(position, false);
                    tvNoFileCover.setVisibility(View.VISIBLE);
                    pictureGallery.setVisibility(View.GONE);
                    break;
                case 5:
                    tvToday.setText(String.format(context.getResources().getString(R.string.today1), ((BaseCamera) mList.get(position)).getTotal_today()));
                    break;
            }

        }

        /**
         * Binds a sub camera row. The layout differs from the camera row: the top line depends on
         * the child's position under its parent, the stick-to-top button on the number of
         * siblings, and pending pictures from setCameraChange can replace the gallery contents
         * once.
         */
        public void onBindViewHolder(Camera_Son son, int position) {
            // Position 0 marks the first child under its parent and hides the separating line
            // above it; every later child shows it.
            if (son.getPosition() == 0) {
                vTopLine.setVisibility(View.GONE);
            } else {
                vTopLine.setVisibility(View.VISIBLE);
            }
            if (null != son.getImgurl() && son.getImgurl().length() > 0 && !son.getImgurl().equals("null")) {
                UovBaseUtils.loadImage(ivCameraIcon, FirstCamproAPIConfig.getCamproApiUrl() + son.getImgurl());
            } else {
                ivCameraIcon.setImageDrawable(null);
            }

            tvCameraName.setText(FormatUtils.formatReceive(son.getName()));
            // Stick-to-top icon, hidden when there is only one sub camera
            if (son.getSize() == 1) {
                // A single sub camera has nothing to reorder, so the button is hidden; its click
                // listener is still set further down.
                btnStickTop.setVisibility(View.GONE);
            } else {
                btnStickTop.setVisibility(View.VISIBLE);
                if (son.getTop().equals("1")) {
                    btnStickTop.setImageResource(R.mipmap.icon_top_y);
                } else {
                    btnStickTop.setImageResource(R.mipmap.icon_top_b);
                }
            }


            // Needs at least four IMEI characters, or substring throws.
            String s = son.getImei();
            String ids = s.substring((s.length() - 4));
            tvImei.setText(String.format(context.getResources().getString(R.string.inquiryImei), ids));

            // Model
            String model = son.getModel();
            tvModel.setText(String.format(context.getResources().getString(R.string.mode2), model));
            // Battery
            String battery = son.getBattery_description().split("%")[0];
            // Same thresholds as the camera row: at most 20 is red, 21 to 50 orange, above 50 the
            // normal colour, with the text before "%" parsed as an integer.
            if (Integer.parseInt(battery) <= 20) {
                llBatteryIconFrame.setBackgroundResource(R.mipmap.icon_battery_r);
                tvBatteryPercent.setTextColor(context.getResources().getColor(R.color.red));
            } else if (Integer.parseInt(battery) > 20 && Integer.parseInt(battery) <= 50) {
                llBatteryIconFrame.setBackgroundResource(R.mipmap.icon_battery_y);
                tvBatteryPercent.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                llBatteryIconFrame.setBackgroundResource(R.mipmap.icon_battery_g);
                tvBatteryPercent.setTextColor(context.getResources().getColor(R.color.black_title_text));
            }
            cBatteryIcon.setBattery(son.getBattery_description());
            tvBatteryPercent.setText(son.getBattery_description());


            // Signal
            ivSignal.setBackground(DrawableUtils.getWifiBitmap(context, son.getSignal()));
            // Sub cameras always use the Wi-Fi strength icon, unlike camera rows, which choose by
            // product.
            String sdcard = son.getSdcardstorage().split("%")[0];
            if (Integer.parseInt(sdcard) <= 20) {
                ivSdcardIcon.setBackgroundResource(R.mipmap.icon_sd_r);
                tvSdcardPercent.setTextColor(context.getResources().getColor(R.color.red));
            } else if (Integer.parseInt(sdcard) > 20 && Integer.parseInt(sdcard) <= 50) {
                ivSdcardIcon.setBackgroundResource(R.mipmap.icon_sd_y);
                tvSdcardPercent.setTextColor(context.getResources().getColor(R.color.orange));
            } else {
                ivSdcardIcon.setBackgroundResource(R.mipmap.icon_sd_b);
                tvSdcardPercent.setTextColor(context.getResources().getColor(R.color.black_title_text));
            }

            // SD card
            tvSdcardPercent.setText(son.getSdcardstorage());
            // Remaining cloud storage
            double percent = Double.parseDouble(son.getCloudstorageused()) / Double.parseDouble(son.getCloudstoragemax());
            // Same calculation as the camera row: 950 used out of 1000 gives 0.95, which shows the
            // warning and "5%" free. Unlike the camera row, sub cameras always show this block, so
            // cloud storage used and max must always parse as doubles.
            BigDecimal b = new BigDecimal(percent);
            percent = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            if (percent > 0.9) {
                // Low cloud storage warning
                RelativeLayout.LayoutParams btnLayout = (RelativeLayout.LayoutParams) ivCloudStorageLowWarning.getLayoutParams();
                int margin_x = btnLayout.width / 2;
                int margin_y = btnLayout.height / 2;
                btnLayout.leftMargin = -margin_x;
                btnLayout.bottomMargin = -margin_y;
                ivCloudStorageLowWarning.setLayoutParams(btnLayout);
                ivCloudStorageLowWarning.setVisibility(View.VISIBLE);
            } else {
                ivCloudStorageLowWarning.setVisibility(View.INVISIBLE);
            }
            // Formats the free share rounded to a whole percent, for example 0.3 used gives "70%".
            String percentStr1 = String.format("%1.0f", (1 - percent) * 100) + "%";
            tvCloudStoragePercent.setText((percentStr1));


            tvToday.setText(String.format(context.getResources().getString(R.string.today1), son.getTotal_today()));
            boolean today = clickToday.get(position);
            // Pending data is only looked at when map already has a non-empty list for this
            // position; otherwise the cover shows even if setCameraChange stored new pictures.
            if (map != null && map.get(position) != null && map.get(position).size() > 0) {

                pictureGallery.setVisibility(View.VISIBLE);
                tvNoFileCover.setVisibility(View.GONE);
                List<HomePagePhoto> lis = map.get(position);
                // Shows at most three pictures from map, as a subList view on the stored list.
                if (lis.size() > 3) {
                    lis = lis.subList(0, 3);
                }


                // Pending values from setCameraChange are shown once and then dropped
                if (tempid.containsKey(((Camera_Son) mList.get(position)).getId())) {
                    // Pending pictures replace the three-picture view and are not cut down, and
                    // the pending today count replaces the bean's count. All three pending entries
                    // for this id are removed, so the next bind goes back to map and the bean.
                    lis = tempdata.get(((Camera_Son) mList.get(position)).getId());
                    tvToday.setText(String.format(context.getResources().getString(R.string.today1), tempid.get(((Camera_Son) mList.get(position)).getId())));
                    ((Camera_Son) mList.get(position)).getId().equals("0");
                    temphis.remove(((Camera_Son) mList.get(position)).getId());
                    tempid.remove(((Camera_Son) mList.get(position)).getId());
                    tempdata.remove(((Camera_Son) mList.get(position)).getId());

                }


                // A null pending list, for example from setCameraChange called with null data,
                // hides the gallery and shows the cover.
                if (lis != null) {
                    pictureGallery.setVisibility(View.VISIBLE);
                    tvNoFileCover.setVisibility(View.GONE);

                    PhotoAdapter photoAdapter = new PhotoAdapter(context, lis);
                    pictureGallery.setAdapter(photoAdapter);
                    photoAdapter.setItemClickListener(new PhotoAdapter.ItemClickListener() {
                        @Override
                        public void onClickItem(int position_photo) {
                            if (itemClickListener != null) {
                                itemClickListener.onClickGridViewItem(position, position_photo, map.get(position));
                            }
                        }
                    });
                } else {
                    pictureGallery.setVisibility(View.GONE);
                    tvNoFileCover.setVisibility(View.VISIBLE);
                }

            } else {
                pictureGallery.setVisibility(View.GONE);
                tvNoFileCover.setVisibility(View.VISIBLE);
            }

            // Picture fetching always reports the list entry, with no product or status check as
            // on camera rows; guest mode hides the button instead.
            btnGetPicture.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClickGetPicture(mList.get(position));
                    }
                }
            });
            btnStickTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClickStrickTop(position);
                    }
                }
            });
            tvHistory.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        System.out.println("CameraSonViewHolder:onClickHistory" + position);
                        itemClickListener.onClickHistory(position);
                    }
                }
            });
            ivCameraIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onClickCamera(position);
                    }
                }
            });
        }
    }


    /**
     * Stores the caller's map reference; expanding or collapsing a parent takes effect on the next
     * full bind of its sub camera rows.
     */
    public void setShowCameraSon(HashMap<String, Boolean> showCameraSon) {
        this.showCameraSon = showCameraSon;
    }


    /**
     * Stored once and checked for null in every click handler, so clicks made before a listener is
     * set are dropped.
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Callbacks for row actions. Position arguments are the adapter positions captured at bind
     * time, so they refer to the list as it was at the last bind of that row.
     */
    public interface ItemClickListener {
        void onClickWifi(int position);

        void onClickSubscription(int position);

        void onClickClearPic(int position);

        void onClickHistory(int position);

        void onClickStrickTop(int position);

        void onClickCamera(int position);

        /**
         * Receives the list entry itself, a Camera or a Camera_Son, instead of a position.
         */
        void onClickGetPicture(Object object);

        void onClickMore(int position);

        void onClickRouterCameraNumber(int position);

        void onClickAddress(int position);

        void onClickToday(int position);

        void onClickP2p(int position);

        void onClickCameraStatus(int position);

        /**
         * Gets the row position, the tapped index in the gallery and the row's picture list from
         * map; the index counts only shown pictures, at most three in a full bind but all of them
         * after a partial refresh.
         */
        void onClickGridViewItem(int camera_position, int photo_position, List<HomePagePhoto> list);
    }
}
