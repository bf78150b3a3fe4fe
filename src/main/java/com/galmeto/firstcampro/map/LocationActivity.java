/*
 * Loads the account's cameras, lists them and plots each one as a numbered marker on a Google map,
 * where the user can open one camera's detail panel to see its weather, coordinates and address
 * and change them. The map-list response fills lists, resolves any camera preselected by the
 * launching intent into mPosition, and only then requests the map; onMapReady builds markers in
 * the same order as lists. mPosition is the shared selection index into lists, marekerList,
 * adapter rows and marker numbers, and list taps, marker taps and the preselection all move it.
 * Panel actions chain requests: using the current location saves coordinates and then locks them,
 * and getting the location reads the remote-control status before asking the camera for its
 * position. enableMyLocation gates every location action on the location service and the
 * fine-location permission.
 */
package com.galmeto.firstcampro.map;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.gson.Gson;
import org.xutils.common.util.LogUtil;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import com.galmeto.firstcampro.BaseActivity;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.Camera;
import com.galmeto.firstcampro.bean.MapCamera;
import com.galmeto.firstcampro.bean.MapData;
import com.galmeto.firstcampro.bean.RemoteControlStautsList;
import com.galmeto.firstcampro.utils.FormatUtils;
import com.galmeto.firstcampro.utils.GpsUtils;
import com.galmeto.firstcampro.utils.PermissionUtils;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.widget.AddressAdapter;
import com.galmeto.firstcampro.widget.AlertDialog;
import com.galmeto.firstcampro.widget.CustomProgressDialog;
import com.galmeto.firstcampro.widget.EditDialog;
import com.galmeto.firstcampro.widget.TwoButtonAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own map callback: the map arrives in onMapReady, marker taps reach
 * onMarkerClick, and the permission answer reaches onRequestPermissionsResult.
 */
public class LocationActivity extends BaseActivity implements
        GoogleMap.OnMyLocationButtonClickListener,
        OnMapReadyCallback,
        ActivityCompat.OnRequestPermissionsResultCallback,
        GoogleMap.OnMarkerClickListener {
    @ViewInject(R.id.bt_header_left)
    private LinearLayout mBtLeft;

    /**
     * Request code for the system location-source settings; onActivityResult re-runs
     * enableMyLocation for this code and for REQ_CODE_OPEN_PERMISSION_SETTING.
     */
    private static final int OPEN_GPS = 100;
    private static final int REQ_CODE_OPEN_PERMISSION_SETTING = 101;
    @ViewInject(R.id.lv_devices_location)
    private ListView mLvDevicesList;
    @ViewInject(R.id.tv_temper)
    private TextView mTvTemper;
    @ViewInject(R.id.tv_huminity)
    private TextView mTvHuminity;
    @ViewInject(R.id.tv_speed)
    private TextView mTvSpeed;
    @ViewInject(R.id.iv_wearther_type)
    private ImageView mIvWeartherType;
    @ViewInject(R.id.tv_is_show_list)
    private TextView mTvIsShowList;
    /**
     * Shown only while the selected camera's coordinatelock is "1"; tapping it asks whether to
     * unlock.
     */
    @ViewInject(R.id.bt_coordinate_lock)
    private Button mBtCoordLock;
    private SupportMapFragment mapFragment;
    private GoogleMap mMap;
    private CustomProgressDialog mProgressDialog;

    /**
     * Bounds of every marker, rebuilt on each addMarkerToMap call and read later by the posted
     * camera move.
     */
    private LatLngBounds.Builder builder;
    /**
     * Cameras from the last non-empty map-list response, cleared and refilled in place; index i
     * here is row i of the list, marker i of marekerList and the label i + 1.
     */
    private List<MapCamera> lists = new ArrayList<>();
    /**
     * True only when the intent asks for it and a preselected camera was found; it stretches the
     * first camera-move delay to 1500 ms and is cleared once that move runs.
     */
    private boolean isFromMainActivity = false;
    /**
     * Set after an address edit or a coordinate update succeeds, so going back reports RESULT_OK
     * to the caller.
     */
    private boolean refresh = false;
    private EditDialog editDialog;
    private int selecPosition = -1;
    /**
     * 从首页选中的点
     */
    private int mPosition = -1;


    /**
     * The detail panel; while it is visible list taps are ignored and the list itself is hidden.
     */
    @ViewInject(R.id.rl_modify_address)
    private RelativeLayout mRlModifyLayout;

    @ViewInject(R.id.rl_location)
    private RelativeLayout mRlLocation;

    @ViewInject(R.id.tv_location)
    private TextView tvLocation;

    @ViewInject(R.id.ll_use_current_location)
    LinearLayout mLlUseCurrentLocation;

    @ViewInject(R.id.bt_get_location)
    Button mBtGetLocation;

    @ViewInject(R.id.tv_camera_location)
    TextView tv_address;

    @ViewInject(R.id.tv_number)
    TextView tv_number;

    @ViewInject(R.id.tv_camera_name)
    TextView tv_camera;

    @ViewInject(R.id.tv_close)
    TextView tv_close;

    /**
     * Stays null until a response with at least one camera arrives.
     */
    private AddressAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception while inflating, injecting views or starting the load shows the Play
        // services error dialog instead of letting onCreate fail.
        try {
            setContentView(R.layout.activity_location_layout);
            UovBaseUtils.inject(this);
            initView();
        } catch (Exception e) {
            Dialog dialog = GoogleApiAvailability.getInstance().getErrorDialog(this, 2, 2404);
            dialog.show();
        }

    }

    public void initView() {
        // Only starts the list request; the map fragment is asked for its map after the list
        // arrives.
        getMapListAndWearther();
    }

    /**
     * 获取设备地图列表及天气
     */
    private void getMapListAndWearther() {
        // The progress dialog is dismissed by either the success or the error listener.
        showProgressDialog();
        FirstCamproRequest.getMapList(getApplicationContext(), successGetMapListListener, errorGetMapListListener);
    }

    /**
     * Weather fields are filled only when the item has a weather type; each empty value leaves its
     * text blank, otherwise a unit is appended, so a humidity of "60" shows as "60%". The values
     * are read through mPosition, so callers point mPosition at the item's index first.
     */
    private void initWeather(MapCamera item) {

        if (item.getCurr_weathertype() != null) {
            mIvWeartherType.setImageResource(FormatUtils.getWeartherTypeDrawableId(lists.get(mPosition).getCurr_weathertype()));
            mTvHuminity.setText(lists.get(mPosition).getCurr_humidity().equals("") ? "" : lists.get(mPosition).getCurr_humidity() + "%");
            mTvTemper.setText(lists.get(mPosition).getCurr_temp().equals("") ? "" : lists.get(mPosition).getCurr_temp() + "K");
            mTvSpeed.setText(!lists.get(mPosition).getCurr_speed().equals("") ? lists.get(mPosition).getCurr_speed() + "m/s" : "");
        }

        // INVISIBLE rather than GONE keeps the button's space in the layout when the camera is
        // unlocked.
        if (lists.get(mPosition).getCoordinatelock() != null && lists.get(mPosition).getCoordinatelock().equals("1")) {
            mBtCoordLock.setVisibility(View.VISIBLE);
            mBtCoordLock.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    creatUnlockLoactionDialog();
                }
            });
        } else {
            mBtCoordLock.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * 初始化listView 数据
     */
    private void initListViewValues() {


        // An adapter is built only for a non-empty list, so mAdapter can stay null.
        if (lists != null && lists.size() > 0) {

            mAdapter = new AddressAdapter(LocationActivity.this, lists);
            mLvDevicesList.setAdapter(mAdapter);

        }

        // The selection and the origin flag are read from the launching intent only after the
        // camera list has loaded, so onMapReady and the popup delay see them. -1 means no
        // preselected camera. "Position" indexes the caller's Cameralist, so the camera it picks
        // is looked up in lists.
        int picked = getIntent().getIntExtra("Position", -1);
        // Reset before the search so an index left from an earlier load is not reused when the id
        // is not found.
        mPosition = -1;
        if (picked != -1) {
            // "Cameralist" must be present whenever "Position" is not -1; the camera is matched by
            // id because the caller's order can differ from lists.
            String id = ((List<Camera>) getIntent().getSerializableExtra("Cameralist")).get(picked).getId();
            // Scans the whole list, so with duplicate ids the last match wins; for example, picked
            // 3 whose id sits at index 1 of lists gives mPosition 1.
            for (int i = 0; i < lists.size(); i++) {
                if (lists.get(i).getId().equals(id)) {
                    mPosition = i;
                }
            }
        }
        // The flag only turns on when a camera was actually found, so the long delay never applies
        // to a failed lookup.
        isFromMainActivity = mPosition != -1 && getIntent().getBooleanExtra("IsFromMainActivity", false);
    }

    /**
     * 添加markerList 到地图当中
     */
    private void addMarkerToMap(final List<Marker> marekerList) {
        // A fresh builder per call, so bounds from an earlier marker set are not merged in.
        builder = new LatLngBounds.Builder();

        for (int i = 0; i < marekerList.size(); i++) {
            builder.include(marekerList.get(i).getPosition());
        }
        if (mMap != null) {
            // The move is posted to the map view's queue, because a bounds-based camera update on
            // a map that has not been laid out yet throws; 50 is the padding in pixels around the
            // bounds.
            mapFragment.getView().post(new Runnable() {
                @Override
                public void run() {
                    mMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), 50));
                }
            });
        }
    }

    //用于缓存marker
    private List<Marker> marekerList = null;

    /**
     * Renders the marker layout with the label i + 1 into a bitmap icon, so index 0 shows "1"; the
     * snippet carries the same label. The default layout background is used here, not the red or
     * blue set by changeMarkerBackground.
     */
    private MarkerOptions createMarkerOptions(LatLng latLng, int i) {
        View markerItemlayout = LayoutInflater.from(this).inflate(R.layout.marker_layout, null);
        TextView tvMarker = (TextView) markerItemlayout.findViewById(R.id.tv_number);
        tvMarker.setText(String.valueOf(i + 1));
        MarkerOptions markerOptions = new MarkerOptions();
        //自定义样式
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(markerItemlayout)));
        markerOptions.draggable(false);
        markerOptions.position(latLng);
        markerOptions.snippet(String.valueOf(i + 1));
        return markerOptions;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setOnMyLocationButtonClickListener(this);
        // The map's own my-location button is hidden; moving to the user's position goes through
        // onGotoMyLocation instead.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.getUiSettings().setCompassEnabled(false);
        mMap.setOnMarkerClickListener(this);

        if (lists != null && lists.size() > 0) {
            marekerList = new ArrayList<>();
            for (int i = 0; i < lists.size(); i++) {
                // 经纬度为空时按 0 处理
                String latitude = lists.get(i).getLatitude().equals("") ? "0" : lists.get(i).getLatitude();
                String longitude = lists.get(i).getLongitude().equals("") ? "0" : lists.get(i).getLongitude();
                LatLng latLng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
                Marker marker = mMap.addMarker(createMarkerOptions(latLng, i));
                // The index tag is what onMarkerClick compares to find the tapped marker's
                // position.
                marker.setTag(String.valueOf(i));
                marekerList.add(marker);
            }
            // The camera is fitted only after every marker has been added, so the bounds cover all
            // of them.
            addMarkerToMap(marekerList);

            // A preselected camera is highlighted and its panel opened as soon as the markers
            // exist.
            if (mPosition != -1) {
                changeMarkerBackground(marekerList.get(mPosition), String.valueOf(mPosition + 1), false);
                showAddressPopupWindow(lists.get(mPosition));
            }
        }
    }


    @Event(R.id.bt_header_left)
    private void clickBack(View view) {
        // Without refresh the result stays at its default, telling the caller nothing changed.
        if (refresh) {
            setResult(RESULT_OK);
        }
        finish();
    }

    @Event(2131296446)
    private void onGotoMyLocation(View view) {
        // enableMyLocation returns false only when the location service is off; it has then
        // already shown the dialog leading to settings.
        if (!enableMyLocation()) {
            return;
        }

        if (mMap != null && mMap.isMyLocationEnabled() && mMap.getMyLocation() != null) {
            Location currentLocation = mMap.getMyLocation();
            if (currentLocation != null) {
                LatLng latLng = new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude());
                float zoomLevel = mMap.getCameraPosition().zoom;
                // Zoom is raised to at least 16 but never lowered: a current zoom of 12 becomes
                // 16, while 18 stays 18.
                if (zoomLevel < 16) {
                    zoomLevel = 16;
                }
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoomLevel));
            }
        }
    }

    @Event(type = AdapterView.OnItemClickListener.class, value = R.id.lv_devices_location)
    private void onItemDevicesClick(AdapterView<?> parent, View view, int position, long id) {

        // Taps are ignored while the panel is open.
        if (mRlModifyLayout.isShown()) return;

        // The previously selected marker goes back to red before the new one is drawn blue and on
        // top.
        if (mPosition >= 0 && marekerList != null) {
            Marker oldMarker = marekerList.get(mPosition);
            changeMarkerBackground(oldMarker, String.valueOf(mPosition + 1), true);
        }

        mPosition = position;
        Marker newMarker = marekerList != null ? marekerList.get(position) : null;
        if (newMarker != null) {
            changeMarkerBackground(newMarker, String.valueOf(mPosition + 1), false);
        }

        // The adapter item at the tapped row is the same camera as lists.get(position).
        showAddressPopupWindow((MapCamera) parent.getItemAtPosition(mPosition));
    }

    /**
     * Undoes showAddressPopupWindow: the list and its toggle come back, the selected marker
     * returns to red, and mPosition keeps its value. Refreshing the adapter shows any address
     * changed while the panel was open.
     */
    private void dismissPopupWindow() {
        mTvIsShowList.setClickable(true);
        mLvDevicesList.setVisibility(View.VISIBLE);
        mRlModifyLayout.setVisibility(View.GONE);
        tvLocation.setVisibility(View.GONE);

        if (mPosition >= 0 && marekerList != null) {
            Marker oldMarker = marekerList.get(mPosition);
            if (oldMarker != null) {
                changeMarkerBackground(oldMarker, String.valueOf(mPosition + 1), true);
            }
        }

        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes a changed address into the panel; a new instance is assigned each time the panel
     * opens.
     */
    private IEditeAddress editInterface;

    private void showAddressPopupWindow(MapCamera item) {

        // When the list is hidden, toggling it first sets the toggle text to the hide-list string,
        // so the text matches once the list reappears after the panel closes.
        if (!mLvDevicesList.isShown()) {
            showDevicesLocationList(mTvIsShowList);
        }

        mRlModifyLayout.setVisibility(View.VISIBLE);
        tvLocation.setVisibility(View.VISIBLE);
        tvLocation.setText(getLatLngString(item.getLatitude(), item.getLongitude()));

        // The list toggle is disabled while the panel covers the list.
        mTvIsShowList.setClickable(false);
        mLvDevicesList.setVisibility(View.GONE);
        initWeather(item);
        tv_address.setText(item.getLocation());
        tv_number.setText(String.valueOf(mPosition + 1));
        tv_camera.setText(item.getName());

        // Listeners are re-registered on every opening and read mPosition at click time, so each
        // acts on the camera selected when it is tapped; all are gated by clickable.
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) dismissPopupWindow();
            }
        });

        mRlLocation.setOnClickListener(new View.OnClickListener() {//詳細位置

            @Override
            public void onClick(View v) {
                if (clickable) {
                    // Request code 0 routes the edited address back into the first branch of
                    // onActivityResult.
                    Intent intent = new Intent(LocationActivity.this, ModifyCameraAddressActivity.class);
                    intent.putExtra("Address", lists.get(mPosition).getLocation());
                    intent.putExtra("CameraId", lists.get(mPosition).getId());
                    startActivityForResult(intent, 0);
                }
            }
        });

        mLlUseCurrentLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickable) createUseCurrentLocationDialog();
            }
        });

        mBtGetLocation.setOnClickListener(new View.OnClickListener() {//取得位置

            @Override
            public void onClick(View v) {
                if (clickable) {
                    // Starts the chain: remote-control status, then a confirmation dialog, then
                    // the camera location request.
                    FirstCamproRequest.getRemoteControl(getApplicationContext(),
                            lists.get(mPosition).getId(), successGetRemoteControlListener, errorGetRemoteControlListener);
                }
            }
        });


        editInterface = new IEditeAddress() {
            @Override
            public void addressChanged(String address) {
                tv_address.setText(address);
            }
        };

        // 100 ms normally; 1500 ms for the first opening after preselection from the main screen,
        // when the map may still be loading.
        Long time = 100L;
        if (isFromMainActivity) {
            time = 1500L;
        }

        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                // The map, the markers or the selection may not exist yet when the panel opens
                // early, so the move is skipped rather than attempted.
                if (mMap == null || marekerList == null || mPosition == -1) {
                    return;
                }
                float zoomLevel = mMap.getCameraPosition().zoom;
                if (zoomLevel < 16) {
                    zoomLevel = 16;
                }

                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(marekerList.get(mPosition).getPosition(), zoomLevel));
                // Cleared so later openings use the short delay.
                isFromMainActivity = false;

            }
        }, time);
    }

    /**
     * Turns signed coordinate strings into hemisphere form: "-33.5","151.2" gives "33.5S,151.2E",
     * and for a negative value substring(1) drops the leading minus sign. Both zero gives
     * "NULL,NULL", a single zero gives "0" for that half, such as "0,151.2E", and null or
     * unparseable input lands in the catch and gives "NULL, NULL".
     */
    private String getLatLngString(String latitudeStr, String longitudeStr) {
        String retString = "";
        try {
            StringBuffer latLngStr = new StringBuffer();
            Double latitude = Double.valueOf(latitudeStr);
            Double longitude = Double.valueOf(longitudeStr);

            if (latitude == 0 && longitude == 0) {
                latLngStr.append("NULL,NULL");
            } else {
                if (latitude > 0) {
                    latLngStr.append(latitudeStr).append("N");
                } else if (latitude < 0) {
                    latLngStr.append(latitudeStr.substring(1)).append("S");
                } else {
                    latLngStr.append("0");
                }

                latLngStr.append(",");

                if (longitude > 0) {
                    latLngStr.append(longitudeStr).append("E");
                } else if (longitude < 0) {
                    latLngStr.append(longitudeStr.substring(1)).append("W");
                } else {
                    latLngStr.append("0");
                }
            }

            retString = latLngStr.toString();
        } catch (Exception e) {
            e.printStackTrace();
            retString = "NULL, NULL";
        }
        return retString;
    }

    /**
     * create use current location dialog
     */
    protected void createUseCurrentLocationDialog() {

        // Needs the location service on, the permission granted and the my-location layer enabled;
        // enableMyLocation turns the layer on once permission exists.
        if (!enableMyLocation()){
            return;
        }

        if (mMap == null
                || !mMap.isMyLocationEnabled()) {
            return;
        }

        // Nothing happens while the map has no location fix.
        Location currentLocation = mMap.getMyLocation();
        if (currentLocation != null) {

           final double latitude = currentLocation.getLatitude();
           final double longitude = currentLocation.getLongitude();

            String message = String.format(getResources().getString(R.string.useCurrentLonAndLat_format),
                    latitude, longitude);

            TwoButtonAlertDialog dialog = TwoButtonAlertDialog.createTwoButton(this);
            dialog.setMsg(message);
            dialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                @Override
                public void onDismiss() {

                    // The coordinates are kept in fields because the success listener that moves
                    // the marker cannot see these locals; note updateLonLat takes longitude before
                    // latitude.
                    pendingLatitude = latitude;
                    pendingLongitude = longitude;
                    FirstCamproRequest.updateLonLat(LocationActivity.this, lists.get(mPosition).getId(),
                            String.valueOf(longitude), String.valueOf(latitude), successUpdateLonLatListener,
                            errorGetRemoteControlListener);
                }
            });
            dialog.setOnCancle(null);
            dialog.show();
        }
    }

    /**
     * The visible state is read from the toggle's text: the hide-list string means the list is
     * showing.
     */
    @Event(R.id.tv_is_show_list)
    private void showDevicesLocationList(View view) {

        if (mTvIsShowList.getText().toString().equals(getResources().getString(R.string.hideList))) {
            mTvIsShowList.setText(getResources().getString(R.string.showList));
            mLvDevicesList.setVisibility(View.GONE);
        } else {
            mTvIsShowList.setText(getResources().getString(R.string.hideList));
            mLvDevicesList.setVisibility(View.VISIBLE);
        }
    }

    public interface IEditeAddress {
        void addressChanged(String address);
    }

    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    /**
     * Set when the location permission request is refused.
     */
    private boolean mPermissionDenied = false;

    /**
     * Gates every listener in the detail panel.
     */
    private boolean clickable = true;

    /**
     * When MapHelper.isMiui() is true, a custom permission-editor intent is tried and the activity
     * finishes if it cannot be started; otherwise the app-details settings screen opens. Both
     * return through REQ_CODE_OPEN_PERMISSION_SETTING so the permission is checked again.
     */
    private void openSettings() {

        if (MapHelper.isMiui()) {
            try {
                Intent localIntent = new Intent();
                localIntent.setAction("miui.intent.action.APP_PERM_EDITOR");
                localIntent.addCategory("android.intent.category.DEFAULT");
                localIntent.putExtra("extra_pkgname", getPackageName());
                startActivityForResult(localIntent, REQ_CODE_OPEN_PERMISSION_SETTING);
            } catch (Exception e) {
                finish();
            }
        } else {
            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", this.getPackageName(), null));
            startActivityForResult(intent, REQ_CODE_OPEN_PERMISSION_SETTING);
        }
    }

    /**
     * Returns whether the location service is on, not whether permission is granted, so callers
     * still check isMyLocationEnabled afterwards. Service off shows a dialog leading to the
     * location settings; permission missing requests it or leads to app settings; permission
     * granted enables the map's my-location layer.
     */
    private boolean enableMyLocation() {

        boolean locationServiceEnabled = GpsUtils.isGPSOPen(this);
        if (locationServiceEnabled) {
            // Permission to access the location is missing.
            if (ContextCompat.checkSelfPermission(LocationActivity.this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {

                // The stored flag separates "never asked" from "refused for good": before the
                // first request shouldShowRequestPermissionRationale also returns false, so
                // without the flag a first-time user would be sent to settings.
                if (SharedPreferencUitls.getSetting("requestPermissionLocation").equals("")) {
                    ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                            LOCATION_PERMISSION_REQUEST_CODE);
                    SharedPreferencUitls.setSetting("requestPermissionLocation", "1");
                } else {

                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                        ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                                LOCATION_PERMISSION_REQUEST_CODE);
                    } else {
                        showTwoButtonDialog(getResources().getString(R.string.allowLocationAccessForLinckEazi),
                                new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                                    @Override
                                    public void onDismiss() {
                                        openSettings();
                                    }
                                }, null);
                    }
                }

            } else if (mMap != null) {
                // Access to the location has been granted to the app.
                mMap.setMyLocationEnabled(true);
            }
        } else {
            AlertDialog dialog = AlertDialog.createOneButton(this);
            dialog.setMsg(getString(R.string.enableLocationService));
            dialog.setOnDissmiss(new AlertDialog.IDialogDismiss() {
                @Override
                public void onDismiss() {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivityForResult(intent, OPEN_GPS);
                }
            });
            dialog.show();
        }

        return locationServiceEnabled;
    }

    @Override
    public boolean onMyLocationButtonClick() {
        enableMyLocation();
        // Return false so that we don't consume the event and the default behavior still occurs
        // (the camera animates to the user's current position).
        // by default the MyLocation button is disabled
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // Results for other request codes are ignored.
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            return;
        }

        if (PermissionUtils.isPermissionGranted(permissions, grantResults,
                android.Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Calling enableMyLocation again now takes the granted branch and turns on the
            // my-location layer.
            enableMyLocation();
        } else {
            mPermissionDenied = true;
        }
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing is dismissed before the activity's window goes away.
        if (editDialog != null) {
            if (editDialog.isShowing()) {
                editDialog.dismiss();
            }
            editDialog = null;
        }

        super.onDestroy();
    }

    /**
     * A failed basic check stops here; only a successful response with at least one camera
     * replaces lists, so an empty list keeps earlier data and the map is never requested.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetMapListListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
            dismissProgressDialog();
            if (!handleBasicResponse(result)) {
                return;
            }

            MapData mapBean = new Gson().fromJson(result, MapData.class);
            if (mapBean.isSuccess() && mapBean.getData().getCamlist() != null && mapBean.getData().getCamlist().size() > 0) {
                lists.clear();
                lists.addAll(mapBean.getData().getCamlist());

                //初始化ListView数据
                initListViewValues();

                // initListViewValues runs first so mPosition and isFromMainActivity are set before
                // onMapReady reads them.
                mapFragment = (SupportMapFragment) getSupportFragmentManager()
                        .findFragmentById(R.id.map);
                mapFragment.getMapAsync(LocationActivity.this);

                // With a preselected camera the weather row is filled now, before the map and the
                // panel are ready.
                if (isFromMainActivity) {
                    initWeather(lists.get(mPosition));
                }
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorGetMapListListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            dismissProgressDialog();
            // Empty error strings are not shown.
            if (error != null && !error.equals("")) {
                showToast(error);
            }
        }
    };

    /**
     * mPosition is read once at the start. Locking sends "1" only when the camera is currently
     * "0"; unlocking always sends "0"; a lock request for an already locked camera just closes the
     * progress dialog, for example coordinatelock "1" with isLock true sends nothing.
     */
    private void LockCurrentLocation(final boolean isLock) {
        final int selectMapCamera = mPosition;
        showProgressDialog();

        if (lists.get(selectMapCamera).getCoordinatelock().equals("0") && isLock) {
            FirstCamproRequest.modifyCoordinataLock(getApplicationContext(),
                    lists.get(selectMapCamera).getId(), "1",
                    successLockListener, errorGetLocationListener);

        } else if (!isLock) {
            FirstCamproRequest.modifyCoordinataLock(getApplicationContext(),
                    lists.get(selectMapCamera).getId(), "0",
                    successUnLockListener, errorGetLocationListener);
        } else {
            dismissProgressDialog();
        }
    }

    /**
     * Confirming the dialog unlocks the selected camera's coordinates.
     */
    private void creatUnlockLoactionDialog() {

        TwoButtonAlertDialog twoButtonAlertDialog = TwoButtonAlertDialog.createTwoButton(this);
        twoButtonAlertDialog.setMsg(getString(R.string.updateLocationFromCamera));
        twoButtonAlertDialog.setOnCancle(null);
        twoButtonAlertDialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
            @Override
            public void onDismiss() {
                LockCurrentLocation(false);
            }
        });
        twoButtonAlertDialog.show();
    }

    /**
     * On success the cached flag becomes "1" and initWeather shows the lock button.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successLockListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {

            dismissProgressDialog();
            if (!handleBasicResponse(response)) {
                return;
            }

            BaseResponseBean responseBean = new Gson().fromJson(response, BaseResponseBean.class);
            if (responseBean.isSuccess()) {
                lists.get(mPosition).setCoordinatelock("1");
                initWeather(lists.get(mPosition));
            }
        }
    };

    /**
     * On success the cached flag becomes "0" and initWeather hides the lock button.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successUnLockListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {

            dismissProgressDialog();
            if (!handleBasicResponse(response)) {
                return;
            }

            BaseResponseBean responseBean = new Gson().fromJson(response, BaseResponseBean.class);
            if (responseBean.isSuccess()) {
                lists.get(mPosition).setCoordinatelock("0");
                initWeather(lists.get(mPosition));
            }
        }
    };

    /**
     * Every marker is redrawn: the one whose tag matches turns blue and on top and sets mPosition,
     * all others turn red. Returning true consumes the tap, so the map's default centering and
     * info window do not occur.
     */
    @Override
    public boolean onMarkerClick(Marker marker) {

        String markerId = (String) marker.getTag();

        for (int i = 0; i < marekerList.size(); i++) {
            Marker mMarkerFromList = marekerList.get(i);
            if (((String) marker.getTag()).equalsIgnoreCase((String) mMarkerFromList.getTag())) {
                changeMarkerBackground(mMarkerFromList, String.valueOf(i + 1), false);
                mPosition = i;
            } else {
                changeMarkerBackground(mMarkerFromList, String.valueOf(i + 1), true);
            }
        }

        if (mPosition >= 0) {
            showAddressPopupWindow(lists.get(mPosition));
        }

        return true;
    }

    /**
     * Inflates a fresh marker view each call; isChangeBig true gives the red, unselected look at
     * z-index 0, false gives the blue, selected look at z-index 1 so it draws above the rest.
     */
    public synchronized void changeMarkerBackground(Marker marker, String number, boolean isChangeBig) {
        View markerCircleBig = LayoutInflater.from(this).inflate(R.layout.marker_layout, null);
        markerCircleBig.setBackgroundResource(isChangeBig ? R.mipmap.icon_marker_big_red : R.mipmap.icon_marker_big_blue);
        TextView textView = (TextView) markerCircleBig.findViewById(R.id.tv_number);
        textView.setText(number);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(convertViewToBitmap(markerCircleBig)));
        if (!isChangeBig) {
            marker.setZIndex(1.0f);
        } else {
            marker.setZIndex(0.0f);
        }
    }


    /**
     * Measures with UNSPECIFIED specs so the view takes its natural size, lays it out at that size
     * and returns its drawing cache as the bitmap; without measure and layout the view would have
     * no size to draw.
     */
    public static Bitmap convertViewToBitmap(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 0 is the address editor; with RESULT_OK the new address is stored into the
        // panel, lists and adapter, and refresh makes the way back report the change.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            refresh = true;
            String returnAddress = data.getStringExtra("Address");

            tv_address.setText(returnAddress);

            lists.get(mPosition).setLocation(returnAddress);

            mAdapter.notifyDataSetChanged();
        } else if (requestCode == OPEN_GPS || requestCode == REQ_CODE_OPEN_PERMISSION_SETTING) {
            enableMyLocation();
        }
    }

    @Override
    public void onBackPressed() {
        // Back behaves like the header button, so the refresh result is set on both paths.
        clickBack(mBtLeft);
    }

    /**
     * Written just before updateLonLat and read by successUpdateLonLatListener.
     */
    private double pendingLatitude;
    private double pendingLongitude;

    /**
     * On success the selected marker moves to the saved coordinates and is highlighted, then
     * LockCurrentLocation(true) locks them if they are still unlocked; a failed result is passed
     * to the error listener as a toast.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successUpdateLonLatListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String result) {
            if (!handleBasicResponse(result)) {
                return;
            }

            BaseResponseBean mComonBaseResponseBean = new Gson().fromJson(result, BaseResponseBean.class);
            if (mComonBaseResponseBean.isSuccess()) {
                // The coordinates were saved, so the marker moves to the saved position and the
                // coordinate lock is then requested for the camera.
                refresh = true;

                Marker marker = marekerList.get(mPosition);

                final double latitude = pendingLatitude;
                final double longitude = pendingLongitude;

                marker.setPosition(new LatLng(latitude, longitude));
                changeMarkerBackground(marker, String.valueOf(mPosition + 1), false);
                // Dismissing first lets LockCurrentLocation create and show a fresh progress
                // dialog.
                dismissProgressDialog();
                LockCurrentLocation(true);
            } else {
                errorGetRemoteControlListener.onErrorResponse(mComonBaseResponseBean.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.SuccessResponseListener successGetRemoteControlListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response)) {
                return;
            }

            // rc "0" and "1" map to fixed messages; any other value must be a numeric index into
            // the RemoteControl array. That entry minus its last character fills the first
            // placeholder, and the entry with "Delay" and "H" removed fills the second.
            RemoteControlStautsList statusResult = new Gson().fromJson(response, RemoteControlStautsList.class);
            if (statusResult.isSuccess()) {
                String rc = statusResult.getData().getContent().getRemotecontrol();
                LogUtil.i("status==" + rc);
                String msg = "";
                if (rc.equals("0")) {
                    msg = getResources().getString(R.string.remoteControlOff);
                } else if (rc.equals("1")) {
                    msg = getResources().getString(R.string.setatREALTIME);
                } else {
                    final String[] array = getResources().getStringArray(R.array.RemoteControl);
                    String temp = array[Integer.parseInt(rc)];
                    String option = temp.substring(0, temp.length() - 1);
                    String standByTime = temp.replace("Delay", "").replace("H", "");
                    msg = String.format(getResources().getString(R.string.setatDELAY), option, standByTime);
                }

                TwoButtonAlertDialog twoButtonAlertDialog = TwoButtonAlertDialog.createTwoButton(LocationActivity.this);
                twoButtonAlertDialog.setMsg(msg);
                // Confirming asks the server for the camera's location; cancelling ends the chain.
                twoButtonAlertDialog.setOnDissmiss(new TwoButtonAlertDialog.ITwoButtonDialogDismiss() {
                    @Override
                    public void onDismiss() {
                        FirstCamproRequest.getCameraLocation(getApplicationContext(),
                                lists.get(mPosition).getId(), successGetLocationListener, errorGetLocationListener);
                    }
                });
                twoButtonAlertDialog.setOnCancle(null);
                twoButtonAlertDialog.show();
            } else {
                errorGetRemoteControlListener.onErrorResponse(statusResult.getResultMsg());
            }

        }
    };

    /**
     * Empty strings and the "specialError" marker are not shown to the user.
     */
    private FirstCamproCoreRequest.ErrorResponseListener errorGetRemoteControlListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            if (error != null && !error.equals("") && !error.equals("specialError")) {
                showToast(error);
            }
        }
    };

    /**
     * Only a failed result is reported; a successful request shows nothing here.
     */
    private FirstCamproCoreRequest.SuccessResponseListener successGetLocationListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            if (!handleBasicResponse(response)) {
                return;
            }

            BaseResponseBean bean = new Gson().fromJson(response, BaseResponseBean.class);
            if (!bean.isSuccess()) {
                errorGetLocationListener.onErrorResponse(bean.getResultMsg());
            }
        }
    };

    private FirstCamproCoreRequest.ErrorResponseListener errorGetLocationListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String error) {
            // Also closes the progress dialog, since this listener serves the lock requests as
            // well.
            dismissProgressDialog();
            if (error != null && !error.equals("") && !error.equals("specialError")) {
                showToast(error);
            }
        }
    };

    /**
     * Created on first use with a 15 s timeout and no cancel on outside touch;
     * dismissProgressDialog drops the instance, so each show after a dismiss builds a new one.
     */
    @Override
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = CustomProgressDialog.createDialog(this);
            mProgressDialog.setTimeOut(15000, new CustomProgressDialog.OnTimeOutListener() {
                @Override
                public void onTimeOut(CustomProgressDialog dialog) {
                }
            });
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        mProgressDialog.show();
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
    }
}
