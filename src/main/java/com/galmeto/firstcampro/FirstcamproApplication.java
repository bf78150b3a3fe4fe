package com.galmeto.firstcampro;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.push.CloudPushService;
import com.alibaba.sdk.android.push.CommonCallback;
import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.danikula.videocache.HttpProxyCacheServer;
import com.galmeto.firstcampro.api.FirstCamproConfig;
import com.galmeto.firstcampro.api.FirstCamproCoreRequest;
import com.galmeto.firstcampro.api.FirstCamproRequest;
import com.galmeto.firstcampro.bean.BaseResponseBean;
import com.galmeto.firstcampro.bean.PhotoInfo;
import com.galmeto.firstcampro.utils.SharedPreferencUitls;
import com.galmeto.firstcampro.utils.UovBaseUtils;
import com.galmeto.firstcampro.utils.exception.LogCollector;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.List;

/**
 * The application. At start it readies what the screens rely on: the xUtils framework, the image
 * loader of the full-size photo pages, the p2p log collector and the push service.
 */
public class FirstcamproApplication extends Application {

    private static FirstcamproApplication instance;

    /**
     * The home page's camera list (Camera and Camera_Son entries), kept for the device details
     * screen.
     */
    public static List<Object> list;

    /**
     * The photos handed from the photo list to the photo detail screens.
     */
    public static List<PhotoInfo> mphotos;

    /**
     * The SSID of the Wi-Fi the phone was last seen on by the home page.
     */
    public static String wifiName;

    private HttpProxyCacheServer proxy;

    public static FirstcamproApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        UovBaseUtils.init(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // p2p logs carry the id of the user logged in when they are collected.
        LogCollector.init(this, new LogCollector.LogCollectorListener() {
            @Override
            public String onGetUserId() {
                return SharedPreferencUitls.getSetting("UserId");
            }
        });
        initCloudChannel(this);
    }

    /**
     * True for a debuggable build, which talks to the debug hosts.
     */
    public boolean isAppDebug() {
        return (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * One caching proxy for remote videos, made on first use.
     */
    public static HttpProxyCacheServer getProxy(Context context) {
        FirstcamproApplication app = (FirstcamproApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer(app);
        }
        return app.proxy;
    }

    private void initCloudChannel(Context context) {
        PushServiceFactory.init(context);
        CloudPushService pushService = PushServiceFactory.getCloudPushService();
        pushService.register(context, new CommonCallback() {
            @Override
            public void onSuccess(String response) {
                Log.d(Constant.PUSH_TAG, "push register success: " + response);
            }

            @Override
            public void onFailed(String errorCode, String errorMessage) {
                Log.d(Constant.PUSH_TAG, "push register failed: " + errorCode + " " + errorMessage);
            }
        });
    }

    /**
     * Tells the server the push device id of the logged-in user. Login clears
     * Customer/isFirstRegCallback when another user logs in, so the id is sent once per user.
     */
    public void setRegisterData(String deviceId) {
        boolean registered = (Boolean) SharedPreferencUitls.getSetting(FirstCamproConfig.CustomerFile, "isFirstRegCallback", Boolean.class);
        if (registered || TextUtils.isEmpty(deviceId)) {
            return;
        }
        FirstCamproRequest.aliyunRegCallback(this, deviceId, regSuccessListener, regErrorListener);
    }

    // Held here because the request keeps its listeners only weakly.
    private final FirstCamproCoreRequest.SuccessResponseListener regSuccessListener = new FirstCamproCoreRequest.SuccessResponseListener() {
        @Override
        public void onResponse(String response) {
            try {
                BaseResponseBean bean = JsonUtils.fromJson(response, BaseResponseBean.class);
                if (bean != null && bean.isSuccess()) {
                    SharedPreferencUitls.setSetting(FirstCamproConfig.CustomerFile, "isFirstRegCallback", true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    private final FirstCamproCoreRequest.ErrorResponseListener regErrorListener = new FirstCamproCoreRequest.ErrorResponseListener() {
        @Override
        public void onErrorResponse(String errorMsg) {
            Log.d(Constant.PUSH_TAG, "saveDeviceId failed: " + errorMsg);
        }
    };
}
