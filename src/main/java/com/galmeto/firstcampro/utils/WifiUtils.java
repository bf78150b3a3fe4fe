/*
 * Static helpers that wrap WifiManager and ConnectivityManager to scan, list, save, forget,
 * disconnect and join Wi-Fi networks and to read the current SSID. connectWifi picks its path by
 * API level: below Q it builds a WifiConfiguration, adds it, finds it again in the configured list
 * and enables it; from Q onward it files a NetworkRequest with a WifiNetworkSpecifier. The only
 * shared state is the last registered network callback, which each Q-path call unregisters before
 * registering its own. The "WEP"/"WPA" strings returned by getEncrypt are the values connectWifi's
 * switch recognises.
 */
package com.galmeto.firstcampro.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSpecifier;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.galmeto.firstcampro.FirstcamproApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class WifiUtils {

	/**
	 * Holds the callback of the most recent Q-path request so the next connectWifi call can
	 * unregister it before registering a new one.
	 */
	private static ConnectivityManager.NetworkCallback sNetworkCallback;

	/**
	 * 开始搜索Wifi
	 * @param wifiManager
	 */
	public static void startScanWifi(WifiManager wifiManager){
		if (wifiManager != null) {
			wifiManager.startScan();
		}
	}
	
	/**
	 * 获取wifi列表
	 * @return
	 */
	public static List<ScanResult> getWifiList(WifiManager wifiManager){
		return wifiManager.getScanResults();
	}
	
	/***
	 * 保存网络配置
	 * 
	 * @param wifiManager
	 * @param netWorkConfigInfos
	 */
	@SuppressWarnings("TryWithIdenticalCatches")
	public static void saveNetworkByConfig(WifiManager wifiManager, WifiConfiguration netWorkConfigInfos){
		if (wifiManager == null) {
			return;
		}
		try {
			// getDeclaredMethod only searches the exact runtime class of wifiManager, so a save
			// method declared elsewhere is not found and ends up in the NoSuchMethodException
			// branch.
			Method mSaveMethod = wifiManager.getClass().getDeclaredMethod("save", WifiConfiguration.class, Class.forName("android.net.wifi.WifiManager$ActionListener"));
            if (mSaveMethod !=null) {
                mSaveMethod.setAccessible(true);
                // The listener argument is null, so no completion is reported; every failure is
                // printed and swallowed, and the caller cannot tell whether the save happened.
                mSaveMethod.invoke(wifiManager, netWorkConfigInfos, null);
            }
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 忽略网络
	 * @param wifiManager
	 * @param networkId
	 */
	public static void forgetNetwork(WifiManager wifiManager, int networkId){
		if (wifiManager == null) {
			return;
		}
		try {
			// Same reflective lookup as saveNetworkByConfig, but for forget(int, ActionListener),
			// keyed by the configured network id.
			Method forget = wifiManager.getClass().getDeclaredMethod("forget",int.class, Class.forName("android.net.wifi.WifiManager$ActionListener"));
			if (forget !=null) {
				forget.setAccessible(true);
				forget.invoke(wifiManager, networkId, null);
			}
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * 断开当前网络
     *
     * @param wifiManager
     * @return
     */
    public static boolean disconnectNetwork(WifiManager wifiManager) {
        // Short-circuits to false for a null manager; otherwise returns the platform's disconnect
        // result.
        return wifiManager != null && wifiManager.disconnect();
    }
	
	/**
	 * 获取Wifi名字
	 * @return
	 */
	public static String getWiFiName(WifiManager wifiManager){
		WifiInfo info = wifiManager.getConnectionInfo();
		return info.getSSID();
	}
	
	/**
	 * 获取加密信息
	 * @param result
	 * @return
	 */
	public static String getEncrypt(WifiManager wifiManager,ScanResult result) {
		if (wifiManager == null) {
			// A null manager yields the same failure string as an empty capabilities field.
			return "获取失败";
		}
		
		String resultString = result.capabilities;
		if (!TextUtils.isEmpty(resultString)) {
			// WPA is tested before WEP, so a capabilities string such as "[WPA2-PSK-CCMP][ESS]"
			// gives "WPA", while "[ESS]" falls through to the no-password string. Only all-upper
			// or all-lower spellings match.
			if (resultString.contains("WPA")|| resultString.contains("wpa")) {
				return "WPA";
			} else if (resultString.contains("WEP")|| resultString.contains("wep")) {
				return "WEP";
			} else {
				return "没密码";
			}
		}else{
			return "获取失败";
		}
	}
	
	/**
	 * 打开wifi
	 * @param wifiManager
	 */
	public static boolean openWifi(WifiManager wifiManager) {
		if (!wifiManager.isWifiEnabled()) {
			return wifiManager.setWifiEnabled(true);
		}
		// Already enabled counts as success without calling setWifiEnabled.
		return true;
	}
	
	/**
	 * 连接wifi
	 *
	 * @param wifiManager
	 * @param SSID
	 * @param password
	 * @param encrypt
	 */
	public static void connectWifi(Context context, WifiManager wifiManager, String SSID, String password, String encrypt) {

	    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            // WifiConfiguration expects ASCII SSIDs and keys wrapped in double quotes, e.g. Cam01
            // becomes "Cam01". The quoted SSID is also what the configured-list comparison below
            // matches against.
            SSID = "\"" + SSID + "\"";
            password = "\"" + password + "\"";
            //1.创建WifiConfiguration对象，配置WIFI相关信息，如SSID、密码、加密类型等
            WifiConfiguration config = new WifiConfiguration();
            config.SSID = SSID;
            // A switch on a String throws NullPointerException when encrypt is null. Any value
            // other than "WEP" or "WPA", including getEncrypt's other strings, is treated as an
            // open network.
            switch (encrypt) {
                //WIFICIPHER_WEP
                case "WEP":
                    config.wepKeys[0] = password;
                    config.wepTxKeyIndex = 0;
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                    break;
                //WIFICIPHER_WPA
                case "WPA":
                    config.preSharedKey = password;
                    break;
                default:
                    config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                    break;
            }
            wifiManager.addNetwork(config);
            //2.查看wifi网络配置列表
            List<WifiConfiguration> list = wifiManager.getConfiguredNetworks();
            for (WifiConfiguration listcf : list) {
                if (listcf.SSID == null) {
                    continue;
                }
                // The first configured entry with the same quoted SSID is used. The current
                // network is dropped before enableNetwork(id, true) disables the others, and
                // reconnect then starts association.
                if (listcf.SSID.equals(SSID)) {
                    //3.从列表中找到需要连接的wifi，断开当前网络连接
                    wifiManager.disconnect();
                    //4.连接新的WiFi网络
                    wifiManager.enableNetwork(listcf.networkId, true);
                    //5.重新连接
                    wifiManager.reconnect();
                    break;
                }
            }
        } else {
            // From Q onward, encrypt is not used on this path; a non-empty password is set as a
            // WPA2 passphrase, otherwise an open network is requested.
            final WifiNetworkSpecifier.Builder specifierBuilder = new WifiNetworkSpecifier.Builder()
                    .setSsid(SSID);
            if (!TextUtils.isEmpty(password)) {
                specifierBuilder.setWpa2Passphrase(password);
            }
            final WifiNetworkSpecifier specifier = specifierBuilder.build();

            final NetworkRequest request = new NetworkRequest.Builder()
                    .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                    .setNetworkSpecifier(specifier)
                    .build();

            final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

            final ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
                @Override
                public void onAvailable(Network network) {
                    super.onAvailable(network);
                }

                @Override
                public void onLost(Network network) {
                    super.onLost(network);
                }

                @Override
                public void onUnavailable() {
                    super.onUnavailable();
                }

            };
            // Unregistering a callback that is no longer registered throws
            // IllegalArgumentException, which is caught here so the new request is still filed.
            if (sNetworkCallback != null) {
                try {
                    connectivityManager.unregisterNetworkCallback(sNetworkCallback);
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                }
            }
            sNetworkCallback = networkCallback;
            // The request stays active until its callback is unregistered. The overrides above
            // only forward to the base class, so the outcome is not passed back to the caller.
            connectivityManager.requestNetwork(request, networkCallback);
        }
	}

    /**
     * 获取当前连接Wifi SSID
     *
     * @return
     */
    public static String getConnectWifiSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        Log.d("wifiInfo", wifiInfo.toString());
        Log.d("SSID", wifiInfo.getSSID());
        if (wifiInfo.getSSID() != null) {
            // Strips every double quote, so a reported "Cam01" comes back as Cam01.
            return wifiInfo.getSSID().replace("\"", "");
        } else {
            return "";
        }
    }


    public static boolean isWifiOpend() {
        // Uses the application instance's context rather than a caller-supplied one, so it works
        // without a Context argument.
        WifiManager wifiManager = (WifiManager) FirstcamproApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            return true;
        } else {
            return false;
        }
    }
}
