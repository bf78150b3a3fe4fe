/*
 * Wraps each server endpoint the app calls in a static method. Each method copies its arguments
 * into a freshly built payload, picks a path string and one of FirstCamproCoreRequest's transport
 * calls, and hands over the caller's success and error listeners. Most payloads are String-keyed
 * maps, or null, given to httpGet, httpPost, httpPost2 or httpPostObject. Some are first turned
 * into JSON text by JsonUtils.toJson or fastjson and sent with httpPostJson or httpPostNew, and
 * uploadImage passes a file path to sendImage. Results reach callers only through the listeners,
 * except uploadLog, which returns the String of a synchronous call. The class has no fields, so
 * calls share no state here and the class itself imposes no order; related calls are tied together
 * only by the ids the caller passes from one to the next.
 */
package com.galmeto.firstcampro.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.galmeto.firstcampro.bean.CameraParameter;
import com.galmeto.firstcampro.bean.CameraParameter_785;
import com.galmeto.firstcampro.bean.CameraParameter_L3;
import com.galmeto.firstcampro.bean.CameraSonParameter;
import com.galmeto.firstcampro.bean.RouterParameter;
import com.galmeto.firstcampro.utils.DateUtils;
import com.galmeto.firstcampro.utils.FirstCamproUtils;
import com.galmeto.firstcampro.utils.exception.SystemUtils;
import com.galmeto.firstcampro.utils.exception.util.JsonUtils;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * 接口请求
 *
 */
public class FirstCamproRequest {

    //APP后台上传日志
    public static String uploadLog(Context context, String sessionid, String fileName, String logContent) throws Throwable {
        // URLEncoder.encode applies form-style percent encoding with the UTF-8 charset, so a space
        // becomes "+" and each non-ASCII byte becomes a %XX escape; for example "a b=c" turns into
        // "a+b%3Dc". The encode call declares UnsupportedEncodingException, which the method's
        // throws Throwable clause covers, and the encoded text replaces logContent before it is
        // handed on.
        logContent = URLEncoder.encode(logContent, "UTF-8");
        // This is the one method in the class whose result is the return value of the core call
        // instead of a listener callback. The caller receives the String from httpPostLogSync
        // directly and must catch whatever Throwable it raises.
        return FirstCamproCoreRequest.httpPostLogSync(context, logContent, "user/logException");
    }

    //APP加载时检查用户是否已经登录
    public static void checkLogin(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // No parameter map is built (null is passed), and the answer to whether a session is still
        // logged in can only arrive through the two listeners, since the method returns nothing.
        FirstCamproCoreRequest.httpGet(context, null, "user/checkLogin", successResponseListener, errorResponseListener);
    }

    // 登陆接口
    public static void login(Context context, String user, String password, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Login sends the credentials together with a description of the phone: timezone, a device
        // id, a fixed devicetype, and brand, model, hardware and software versions read through
        // SystemUtils. Every value is a String because the map is typed Map<String, String>.
        Map<String, String> parameters = new HashMap<>();
        // The account is identified by the key "email" here, whereas guestLogin identifies the
        // user by "name"; the password key "pwd" is shared by login, signUp, resetPassword and
        // guestLogin.
        parameters.put("email", user);
        parameters.put("pwd", password);
        // String.valueOf turns whatever DateUtils.getTimezone returns into text. The same tz
        // conversion is repeated in autoLogin and guestLogin, so the three stay consistent only if
        // they are edited together.
        parameters.put("tz", String.valueOf(DateUtils.getTimezone()));
        // The deviceid value comes from FirstCamproUtils.getIMEI with the caller's Context;
        // guestLogin fills the same key the same way.
        parameters.put("deviceid", FirstCamproUtils.getIMEI(context));
        // The literal "2" is also sent as devicetype by autoLogin, guestLogin and
        // aliyunRegCallback; changing it in one place leaves the others sending the old value.
        parameters.put("devicetype", "2");
        // Brand, model, hardware version and software version are read fresh on every login call,
        // and only login sends them; guestLogin and autoLogin omit all four.
        parameters.put("brand", SystemUtils.getDeviceBrand());
        parameters.put("model", SystemUtils.getSystemModel());
        parameters.put("hardwarever", SystemUtils.getHardwareVersion());
        parameters.put("softwarever", SystemUtils.getSystemVersion());
        // Posted with httpPost to visitingUser/login. guestLogin and autoLogin use the same
        // visitingUser prefix with their own path endings.
        FirstCamproCoreRequest.httpPost(context, parameters, "visitingUser/login", successResponseListener, errorResponseListener);
    }

    // 企业版：打开P2P的命令 json 提交
    public static void sendOpenP2PCommand(Context context, String deviceId, String orderId, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // The map is raw-typed and is turned into a JSON string by JsonUtils.toJson before
        // posting. As a result the three keys become fields of a JSON body handed to httpPostJson,
        // not entries of a parameter map.
        Map hashMap = new HashMap<>();
        hashMap.put("imei", deviceId);
        // The message code "15" is the only field that differs from sendOpenDelayP2PCommand ("12")
        // and sendUpgradeCommand ("11"). All three post the same imei, message and id keys to the
        // same param/sendSms path.
        hashMap.put("message", "15");
        hashMap.put("id", orderId);
        FirstCamproCoreRequest.httpPostJson(context, "param/sendSms", JsonUtils.toJson(hashMap), successResponseListener, errorResponseListener);
    }

    // 企业版：某个接口触发的用于关闭视频流的接口
    public static void equitStreaming(Context context, String orderId,
                                      FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                      FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // orderId is the only field. This call and getCmdStatus both key it as "orderId", while
        // most other order-related calls in this class use "id".
        Map<String, String> parameters = new HashMap<>();
        parameters.put("orderId", orderId);
        // Uses httpPost2, the variant also used by verifyPwd, delAccount and both
        // getDeviceListAndPhotoList overloads, instead of plain httpPost.
        FirstCamproCoreRequest.httpPost2(context, parameters, "p2p/quitStreaming", successResponseListener, errorResponseListener);
    }

    // 企业版：获取命令状态是否已经回应
    public static void getCmdStatus(Context context, String orderId,
                                    FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                    FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Carries the same single orderId payload as equitStreaming, but goes out through httpGet
        // to p2p/cmdRetrieved. A caller that wants to wait for a reply has to repeat this call
        // itself, because nothing here retries.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("orderId", orderId);
        FirstCamproCoreRequest.httpGet(context, parameters, "p2p/cmdRetrieved", successResponseListener, errorResponseListener);
    }

    // 企业版：获取p2p状态
    public static void getP2PStatus(Context context, String cameraCode,
                                    FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                    FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // The camera is identified by the key "cameraCode", a key no other method in this class
        // sends.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("cameraCode", cameraCode);
        String jsonString = JsonUtils.toJson(parameters);
        // The request that goes out is the parameter map passed to httpGet, carrying only
        // cameraCode, at servlet/p2pStatus.
        FirstCamproCoreRequest.httpGet(context, parameters, "servlet/p2pStatus", successResponseListener, errorResponseListener);
    }

    // 打开P2P的命令 json提交
    public static void sendOpenDelayP2PCommand(Context context, String deviceId, String orderId, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Builds the same imei, message and id body as sendOpenP2PCommand and serializes it the
        // same way with JsonUtils.
        Map hashMap = new HashMap<>();
        hashMap.put("imei", deviceId);
        // Code "12" here versus "15" in sendOpenP2PCommand; this value is the only field that
        // differs between the two requests.
        hashMap.put("message", "12");
        hashMap.put("id", orderId);
        FirstCamproCoreRequest.httpPostJson(context, "param/sendSms", JsonUtils.toJson(hashMap), successResponseListener, errorResponseListener);
    }

    // 自动登陆接口
    public static void autoLogin(Context context, String user, String password, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Writes a fixed debug line under the tag "Kestrel" each time auto-login is attempted, so
        // the attempts can be found by filtering logcat on that tag.
        Log.d("Kestrel", "call autoLogin interface-----A");
        // Only tz and devicetype are placed in this map, both computed exactly as in login.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("tz", String.valueOf(DateUtils.getTimezone()));
        parameters.put("devicetype", "2");
        // Posted to visitingUser/autoLogin with httpPost, the same transport login uses.
        FirstCamproCoreRequest.httpPost(context, parameters, "visitingUser/autoLogin", successResponseListener, errorResponseListener);
    }

    // 获取验证码接口
    public static void getCode(Context context, String mailbox, int type, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // The address goes under "email", the same key signUp, resetPassword and verifyCode use
        // for it.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("email", mailbox);
        // type is an int turned into text with String.valueOf, e.g. 1 becomes "1". Its meaning
        // belongs to the mail/send endpoint and is not checked here.
        parameters.put("type", String.valueOf(type));
        FirstCamproCoreRequest.httpPost(context, parameters, "mail/send", successResponseListener, errorResponseListener);
    }

    // 邮箱注册
    public static void signUp(Context context, String name, String email, String password, String code, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Sends name, email, pwd and code. None of the device fields that login adds are included.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("name", name);
        parameters.put("email", email);
        parameters.put("pwd", password);
        parameters.put("code", code);
        // Posted to visitingUser/register with httpPost; on success or failure only the listeners
        // are informed.
        FirstCamproCoreRequest.httpPost(context, parameters, "visitingUser/register", successResponseListener, errorResponseListener);
    }

    // 重置密码
    public static void resetPassword(Context context, String email, String password, String code, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Sends the same email, pwd and code trio as signUp without the name, posted to
        // visitingUser/resetPwd.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("email", email);
        parameters.put("pwd", password);
        parameters.put("code", code);
        FirstCamproCoreRequest.httpPost(context, parameters, "visitingUser/resetPwd", successResponseListener, errorResponseListener);
    }

    // 验证验证码接口
    public static void verifyCode(Context context, String mailbox, String code, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Sends the same email and code keys that signUp and resetPassword post.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("email", mailbox);
        parameters.put("code", code);
        // This call goes through httpGet, unlike signUp and resetPassword, which use httpPost.
        FirstCamproCoreRequest.httpGet(context, parameters, "user/verifyCode", successResponseListener, errorResponseListener);
    }

    // 验证密码
    public static void verifyPwd(Context context, String password, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // The password is keyed as "password" here, whereas login, signUp, resetPassword and
        // guestLogin use "pwd". Keep each key exactly as written, because the map key is what goes
        // out.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("password", password);
        // Sent through httpPost2, like delAccount, rather than the httpPost used by the login
        // calls.
        FirstCamproCoreRequest.httpPost2(context, parameters, "user/verifyPassword", successResponseListener, errorResponseListener);
    }

    // 删除账号接口
    public static void delAccount(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Passes null for the parameters, so the request names no account, and the call goes
        // through httpPost2.
        FirstCamproCoreRequest.httpPost2(context, null, "user/delAccount", successResponseListener, errorResponseListener);
    }

    /**
     * Deprecated: posts an empty, non-null map to productService!product2. The annotation is
     * placed above the line comment, but it still applies to getProducts.
     */
    @Deprecated
    // 获取产品列表
    public static void getProducts(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // The empty HashMap differs from the null passed by calls such as checkLogin. What each
        // transport does with an empty map versus null is decided inside FirstCamproCoreRequest.
        FirstCamproCoreRequest.httpPost(context, parameters, "productService!product2", successResponseListener, errorResponseListener);
    }

    // 添加相机接口
    public static void addCamera(Context context, String sn, String imei, String cameraName, String desc, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Registers a camera by sn, imei, display name and description. HashMap accepts null
        // values, so a null desc is placed in the map as is.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("name", cameraName);
        parameters.put("sn", sn);
        parameters.put("imei", imei);
        parameters.put("desc", desc);
        // Posted to order/add; deleteCamera removes a camera through order/del with an "id" key
        // instead of these four.
        FirstCamproCoreRequest.httpPost(context, parameters, "order/add", successResponseListener, errorResponseListener);
    }

    /**
     * Deprecated: sends deviceSn under the key "orderid" to orderService!index2.
     * getSingleDeviceInfo posts the same key to orderService!index2cam.
     */
    @Deprecated
    // 获取单个相机参数和列表
    public static void getDeviceSingleAndPhotoList(Context context, String deviceSn, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("orderid", deviceSn);
        FirstCamproCoreRequest.httpPost(context, parameters, "orderService!index2", successResponseListener, errorResponseListener);
    }

    // 获取列表页接口
    public static void getDeviceListAndPhotoList(Context context, int pages, int pagesize, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // pages and pagesize are ints converted by string concatenation, e.g. page 2 with size 20
        // gives "2" and "20". The key is "pageSize" here, whereas getMessage, getMyInquirys and
        // multiConditionSearch use "pagesize".
        parameters.put("page", pages+"");
        parameters.put("pageSize", pagesize+"");
        FirstCamproCoreRequest.httpPost2(context, parameters, "order/list", successResponseListener, errorResponseListener);
    }

    // 获取列表页接口
    public static void getDeviceListAndPhotoList(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // This overload sends an empty map to the same order/list path, leaving page and pageSize
        // out entirely, through the same httpPost2 transport.
        Map<String, String> parameters = new HashMap<>();
        FirstCamproCoreRequest.httpPost2(context, parameters, "order/list", successResponseListener, errorResponseListener);
    }

    // 登出接口
    public static void LoginOut(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Sends no map (null), like checkLogin, but as an httpPost to user/logout.
        FirstCamproCoreRequest.httpPost(context, null, "user/logout", successResponseListener, errorResponseListener);
    }

    // 获取单个订单信息接口
    public static void getSingleDeviceInfo(Context context, String orderid, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // The key "orderid" is lowercase here; getOneDeviceInfo asks a different path with the key
        // "cameraId".
        Map<String, String> parameters = new HashMap<>();
        parameters.put("orderid", orderid);
        FirstCamproCoreRequest.httpPost(context, parameters, "orderService!index2cam", successResponseListener, errorResponseListener);
    }

    /**
     * Deprecated: posts the device serial under "id" to prmService!rtplongitude2; updateLonLat
     * writes coordinates using the same "id" key.
     */
    @Deprecated
    // 获取相机经纬度接口
    public static void getCameraLocation(Context context, String deviceSn, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", deviceSn);
        FirstCamproCoreRequest.httpPost(context, parameters, "prmService!rtplongitude2", successResponseListener, errorResponseListener);
    }

    // 云相机详情页获取实时相片
    public static void getPicture(Context context, String deviceid, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // Posts id to param/getRealtimePhoto with no cmd key. getOriginalCommand posts to the same
        // path but adds cmd "07", so the cmd entry is the only difference between the two
        // requests.
        parameters.put("id", deviceid);
        FirstCamproCoreRequest.httpPost(context, parameters, "param/getRealtimePhoto", successResponseListener, errorResponseListener);
    }

    // 获取远程控制器参数
    public static void getRemoteControl(Context context, String deviceid, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // getRemoteControl and getRemoteControl4LiveVideo both send cmd "04" to param/getHint and
        // differ only in name: "rtphoto2" here, "livevideo" there. getDialogText and
        // queryUpgradeHintText reach the same path with other cmd values.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("cmd", "04");
        parameters.put("id", deviceid);
        parameters.put("name", "rtphoto2");
        FirstCamproCoreRequest.httpPost(context, parameters, "param/getHint", successResponseListener, errorResponseListener);
    }

    // 获取云相机直播信息
    public static void getRemoteControl4LiveVideo(Context context, String deviceid, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // The same three-key request as getRemoteControl, except that name is "livevideo".
        Map<String, String> parameters = new HashMap<>();
        parameters.put("cmd", "04");
        parameters.put("id", deviceid);
        parameters.put("name", "livevideo");
        FirstCamproCoreRequest.httpPost(context, parameters, "param/getHint", successResponseListener, errorResponseListener);
    }

    // 获取筛选list
    public static void getCameraList(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // No parameters (null map), sent with httpGet to order/getCamList.
        FirstCamproCoreRequest.httpGet(context, null, "order/getCamList", successResponseListener, errorResponseListener);
    }

    // 获取高清包列表
    public static void getHQList(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Sends null parameters to plan/getHqPlan. getuml3HQList, getRenewHQPlan and
        // getuml3RenewHQPlan call the same path and differ only in which of phrase and cameraId
        // they add.
        FirstCamproCoreRequest.httpGet(context, null, "plan/getHqPlan", successResponseListener, errorResponseListener);
    }

    /**
     * Same path as getHQList, but with an explicit map in which phrase is fixed to "uml3". Every
     * plan lookup here that has a uml3 twin follows this pattern of adding that one key.
     */
    public static void getuml3HQList(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("phrase", "uml3");
        FirstCamproCoreRequest.httpGet(context, parameters, "plan/getHqPlan", successResponseListener, errorResponseListener);
    }

    // 检查用户输入的ICCID与imei是否匹配
    public static void checkICCID(Context context, String imei, String iccid, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Sends imei and iccid together in one httpGet. The answer to whether they match can only
        // arrive through the listeners.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("imei", imei);
        parameters.put("iccid", iccid);
        FirstCamproCoreRequest.httpGet(context, parameters, "order/checkIccid", successResponseListener, errorResponseListener);
    }
    // 获取套餐列表
    public static void getTrafficePlanList(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Null map to plan/getTrafficPlan; getuml3TrafficePlanList differs only by the phrase
        // entry.
        FirstCamproCoreRequest.httpGet(context, null, "plan/getTrafficPlan", successResponseListener, errorResponseListener);
    }

    /**
     * UML3 variant of getTrafficePlanList: an explicit map with phrase "uml3" replaces the null
     * map.
     */
    public static void getuml3TrafficePlanList(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("phrase", "uml3");
        FirstCamproCoreRequest.httpGet(context, parameters, "plan/getTrafficPlan", successResponseListener, errorResponseListener);
    }

    // 获取套餐列表
    public static void getTrafficeChoosePlanList(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Null map to plan/getChoosePlan through httpGet.
        FirstCamproCoreRequest.httpGet(context, null, "plan/getChoosePlan", successResponseListener, errorResponseListener);
    }
    /**
     * Adds phrase "uml3" to the plan/getChoosePlan request, mirroring getuml3TrafficePlanList.
     */
    public static void getuml3TrafficeChoosePlanList(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("phrase", "uml3");
        FirstCamproCoreRequest.httpGet(context, parameters, "plan/getChoosePlan", successResponseListener, errorResponseListener);
    }

    // 获取可续费的高清包列表
    public static void getRenewHQPlan(Context context, int cameraId, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // cameraId is an int converted by concatenation, e.g. 42 becomes "42". Adding it to
        // plan/getHqPlan is the only difference between this renewal lookup and getHQList.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("cameraId", cameraId+"");
        FirstCamproCoreRequest.httpGet(context, parameters, "plan/getHqPlan", successResponseListener, errorResponseListener);
    }

    // 获取可续费的高清包列表
    public static void getuml3RenewHQPlan(Context context, int cameraId, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Combines both variations: cameraId as text plus phrase "uml3", so plan/getHqPlan
        // receives two keys.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("cameraId", cameraId+"");
        parameters.put("phrase", "uml3");
        FirstCamproCoreRequest.httpGet(context, parameters, "plan/getHqPlan", successResponseListener, errorResponseListener);
    }

    // 获取FW及激活时间等相关信息
    public static void getCAMERAACTIVTYMSG(Context context, String sn, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // The sn argument is sent under the key "cameraId", so callers must pass whatever value
        // that key expects, regardless of the parameter's name.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("cameraId", sn);
        FirstCamproCoreRequest.httpGet(context, parameters, "order/getCameraActiveMsg", successResponseListener, errorResponseListener);
    }

    // 获取可续费的套餐列表
    public static void getRenewTrafficePlanList(Context context, int cameraId, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Renewal traffic plans come from plan/getRenewPlan, not plan/getTrafficPlan. cameraId is
        // an int converted by string concatenation.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("cameraId", cameraId+"");
        FirstCamproCoreRequest.httpGet(context, parameters, "plan/getRenewPlan", successResponseListener, errorResponseListener);
    }

    /**
     * Like getRenewTrafficePlanList, with phrase "uml3" added alongside cameraId.
     */
    public static void getuml3RenewTrafficePlanList(Context context, int cameraId, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("cameraId", cameraId+"");
        parameters.put("phrase", "uml3");
        FirstCamproCoreRequest.httpGet(context, parameters, "plan/getRenewPlan", successResponseListener, errorResponseListener);
    }

    // 获取标签列表
    public static void getTagList(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // count is fixed at "0". getTagList2 sends an otherwise identical request with a
        // caller-chosen count, so getTagList2(context, "0", ...) is equivalent to this method.
        parameters.put("count", "0");
        FirstCamproCoreRequest.httpPost(context, parameters, "resource/getLabels", successResponseListener, errorResponseListener);
    }

    // 获取标签列表2
    public static void getTagList2(Context context, String count, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // The count string is forwarded with no parsing or range check.
        parameters.put("count", count);
        FirstCamproCoreRequest.httpPost(context, parameters, "resource/getLabels", successResponseListener, errorResponseListener);
    }

    // imagelist长按删除接口
    public static void deleteList(Context context, String id, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Sends id to resource/del. delete builds exactly the same request, so the two methods
        // produce the same call.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", id);
        FirstCamproCoreRequest.httpPost(context, parameters, "resource/del", successResponseListener, errorResponseListener);
    }

    // 标签删除
    public static void labelDelete(Context context, String id, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Removes a label by id at resource/delLabel, a separate path from resource/del, which
        // deleteList and delete use.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", id);
        FirstCamproCoreRequest.httpPost(context, parameters, "resource/delLabel", successResponseListener, errorResponseListener);
    }

    // 标签修改
    public static void labelModify(Context context, String id, String name, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // id picks the label and name carries the new text, posted together to resource/editLabel.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", id);
        parameters.put("name", name);
        FirstCamproCoreRequest.httpPost(context, parameters, "resource/editLabel", successResponseListener, errorResponseListener);
    }

    // 多条件搜索接口
    public static void multiConditionSearch(Context context, String cameraid, int type, String filetype, String tirggeMode, String colorMode, String tagId, String datefrom, String dateto, int orderFlag, int page, int entrance, int pageSize,
                                            FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Flattens twelve search filters into string values. Int arguments go through
        // String.valueOf or concatenation, and string arguments pass through unchanged, including
        // null for any filter the caller leaves unset.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("cameraid", cameraid);
        parameters.put("type", String.valueOf(type));
        parameters.put("filetype", filetype);
        parameters.put("tirggermode", tirggeMode);
        parameters.put("colormode", colorMode);
        parameters.put("tagid", tagId);
        parameters.put("datefrom", datefrom);
        parameters.put("dateto", dateto);
        // orderFlag goes under "order_flag", the only key with an underscore in this request.
        parameters.put("order_flag", String.valueOf(orderFlag));
        parameters.put("page", String.valueOf(page));
        // pageSize is sent as "pagesize", in lowercase, unlike order/list and orderInfo/getList,
        // which use "pageSize".
        parameters.put("pagesize", String.valueOf(pageSize));
        // entrance is converted by concatenation, e.g. 1 becomes "1", whereas the other ints in
        // this method use String.valueOf; both give the same text.
        parameters.put("entrance", entrance+"");
        FirstCamproCoreRequest.httpPost(context, parameters, "resource/complexQuery", successResponseListener, errorResponseListener);
    }

    // 加入收藏接口
    public static void storeUp(Context context, String id, String status, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Sends the resource id and the status string to resource/like. No value of status is
        // checked here; the server reply reaches the listeners.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", id);
        parameters.put("status", status);
        FirstCamproCoreRequest.httpPost(context, parameters, "resource/like", successResponseListener, errorResponseListener);
    }

    // 删除接口
    public static void delete(Context context, String resourceId, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Identical request to deleteList: resourceId under "id", posted to resource/del.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", resourceId);
        FirstCamproCoreRequest.httpPost(context, parameters, "resource/del", successResponseListener, errorResponseListener);
    }

    // 根据内容获取标签接口
    @Deprecated
    public static void findTagById(Context context, String resourceId, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Deprecated: posts the resource id to prmService!findById2.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", resourceId);
        FirstCamproCoreRequest.httpPost(context, parameters, "prmService!findById2", successResponseListener, errorResponseListener);
    }

    // 添加标签接口
    public static void addTag(Context context, String labelName, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // Only the label name is sent; no id is chosen on this side.
        parameters.put("name", labelName);
        FirstCamproCoreRequest.httpPost(context, parameters, "resource/addLabel", successResponseListener, errorResponseListener);
    }


    // 获取相机参数接口
    public static void getCameraParameter(Context context, String deviceSn, String orderId, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // deviceSn travels as "flag" and orderId as "id", the same pair the flat save methods
        // below send, so a load and a later save address the camera with the same two values.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("flag", deviceSn);
        parameters.put("id", orderId);
        FirstCamproCoreRequest.httpPost(context, parameters, "param/prm2", successResponseListener, errorResponseListener);
    }

    // 恢复默认参数接口
    public static void getDefaultParameter(Context context, String id, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", id);
        // Posts only the id to param/restore through httpPost.
        FirstCamproCoreRequest.httpPost(context, parameters, "param/restore", successResponseListener, errorResponseListener);
    }

    // 保存相机参数接口
    public static void saveCameraParameter(Context context, String deviceSn, String orderId, String cameraName, CameraParameter cameraParameter, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Copies every field of the CameraParameter bean into a flat map of strings, then posts it
        // to param/save. cameraParameter must be non-null, or the first getter call throws
        // NullPointerException before any request is made.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("flag", deviceSn);
        parameters.put("id", orderId);
        // The camera name is sent as "cameraname1"; saveCameraSonParameter and saveRouterParameter
        // send their name under "devicename1".
        parameters.put("cameraname1", cameraName);
        parameters.put("cameramode", cameraParameter.getCameramode());
        parameters.put("size", cameraParameter.getSize());
        parameters.put("range", cameraParameter.getRange());
        parameters.put("flashpower", cameraParameter.getFlashpower());
        parameters.put("sensitivity", cameraParameter.getSensitivity());
        parameters.put("triggerinterval", cameraParameter.getTriggerinterval());
        parameters.put("triggerintervalunit", cameraParameter.getTriggerintervalunit());
        parameters.put("timelapse", cameraParameter.getTimelapse());
        parameters.put("timelapseunit", cameraParameter.getTimelapseunit());
        parameters.put("start1onoff", cameraParameter.getStart1onoff());
        parameters.put("start1", cameraParameter.getStart1());
        parameters.put("stop1", cameraParameter.getStop1());
        parameters.put("start2onoff", cameraParameter.getStart2onoff());
        parameters.put("start2", cameraParameter.getStart2());
        parameters.put("stop2", cameraParameter.getStop2());
        parameters.put("sendmodeonoff", cameraParameter.getSendmodeonoff());
        parameters.put("sendmode", cameraParameter.getSendmode());
        parameters.put("remotecontrol", cameraParameter.getRemotecontrol());
        // timestamp is read from the bean like every other setting; it is not generated at call
        // time.
        parameters.put("timestamp", cameraParameter.getTimestamp());
        parameters.put("overwrite", cameraParameter.getOverwrite());
        // tzid and summertime are also saved on their own by saveTimeZone at param/saveTz, so a
        // full save and that partial save both carry these two values.
        parameters.put("tzid", cameraParameter.getTzid());
        parameters.put("remotecontroltype", cameraParameter.getRemotecontroltype());
        parameters.put("codecountryid", cameraParameter.getCodecountryid());
        parameters.put("phonenumber", cameraParameter.getPhonenumber());
        parameters.put("productid", cameraParameter.getProductid());
        parameters.put("version", cameraParameter.getVersion());
        parameters.put("lastconnection", cameraParameter.getLastconnection());
        // A null getter result is put into the map as a null value. Whatever the transport does
        // with nulls applies to every field here.
        parameters.put("summertime", cameraParameter.getSummertime());
        // All three flat camera saves and saveRouterParameter post to the same param/save path.
        // The requests differ only in which keys are present.
        FirstCamproCoreRequest.httpPost(context, parameters, "param/save", successResponseListener, errorResponseListener);
    }

    // 保存 785相机参数
    public static void saveCameraParameter_785(Context context, String deviceSn, String orderId, String cameraName, CameraParameter_785 cameraParameter, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Starts with the same leading fields as saveCameraParameter, read from a
        // CameraParameter_785 bean. It then adds two more schedule slots, four week fields, burst
        // speed, shutter, video and trigger settings, sending option, summer time and GPS.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("flag", deviceSn);
        parameters.put("id", orderId);
        parameters.put("cameraname1", cameraName);
        parameters.put("cameramode", cameraParameter.getCameramode());
        parameters.put("size", cameraParameter.getSize());
        parameters.put("range", cameraParameter.getRange());
        parameters.put("flashpower", cameraParameter.getFlashpower());
        parameters.put("sensitivity", cameraParameter.getSensitivity());
        parameters.put("triggerinterval", cameraParameter.getTriggerinterval());
        parameters.put("triggerintervalunit", cameraParameter.getTriggerintervalunit());
        parameters.put("timelapse", cameraParameter.getTimelapse());
        parameters.put("timelapseunit", cameraParameter.getTimelapseunit());
        parameters.put("start1onoff", cameraParameter.getStart1onoff());
        parameters.put("start1", cameraParameter.getStart1());
        parameters.put("stop1", cameraParameter.getStop1());
        parameters.put("start2onoff", cameraParameter.getStart2onoff());
        parameters.put("start2", cameraParameter.getStart2());
        parameters.put("stop2", cameraParameter.getStop2());
        parameters.put("sendmodeonoff", cameraParameter.getSendmodeonoff());
        parameters.put("sendmode", cameraParameter.getSendmode());
        parameters.put("remotecontrol", cameraParameter.getRemotecontrol());
        parameters.put("timestamp", cameraParameter.getTimestamp());
        parameters.put("overwrite", cameraParameter.getOverwrite());
        parameters.put("tzid", cameraParameter.getTzid());
        parameters.put("remotecontroltype", cameraParameter.getRemotecontroltype());
        parameters.put("codecountryid", cameraParameter.getCodecountryid());
        parameters.put("phonenumber", cameraParameter.getPhonenumber());

        //新增10个参数
        parameters.put("start3onoff", cameraParameter.getStart3onoff());
        // Slot 3 follows the same onoff, start and stop pattern as slots 1 and 2, and slot 4
        // repeats it below.
        parameters.put("start3", cameraParameter.getStart3());
        parameters.put("stop3", cameraParameter.getStop3());

        parameters.put("start4onoff", cameraParameter.getStart4onoff());
        parameters.put("start4", cameraParameter.getStart4());
        parameters.put("stop4", cameraParameter.getStop4());

        // week1 to week4 are four separate keys, one per getter, not a single combined value.
        parameters.put("week1", cameraParameter.getWeek1());
        parameters.put("week2", cameraParameter.getWeek2());
        parameters.put("week3", cameraParameter.getWeek3());
        parameters.put("week4", cameraParameter.getWeek4());

        // productid, version and lastconnection are put after the new slots here and before
        // summertime. HashMap keeps no insertion order, so the order of these calls has no effect
        // on the request.
        parameters.put("productid", cameraParameter.getProductid());
        parameters.put("version", cameraParameter.getVersion());
        parameters.put("lastconnection", cameraParameter.getLastconnection());
        parameters.put("burstspeed", cameraParameter.getBurstspeed());

        //新增5个参数
        parameters.put("shutter", cameraParameter.getShutter());
        // Video size and length are separate strings taken as the bean returns them; no unit
        // conversion happens here.
        parameters.put("videosize", cameraParameter.getVideosize());
        parameters.put("videolength", cameraParameter.getVideolength());
        parameters.put("triggermode", cameraParameter.getTriggermode());
        // The getter is getSendingOptions, but the key is the singular "sendingoption";
        // saveCameraSonParameter uses the same pairing.
        parameters.put("sendingoption", cameraParameter.getSendingOptions());

        //新增summerTime 参数
        parameters.put("summertime", cameraParameter.getSummertime());

        //新增GPS参数
        parameters.put("gps", String.valueOf(cameraParameter.getGps()));
        // GPS is the only field in this method converted with String.valueOf instead of being
        // passed as the getter returns it; if getGps returns an object that is null, the value
        // sent is the text "null".
        FirstCamproCoreRequest.httpPost(context, parameters, "param/save", successResponseListener, errorResponseListener);
    }

    // 保存 L3 相机参数
    public static void saveCameraParameter_L3(Context context, CameraParameter_L3 cameraParameter,
                                              FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                              FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {

        // L3 parameters are not flattened by hand. fastjson's JSON.toJSONString serializes the
        // whole CameraParameter_L3 bean from its getters, and the resulting JSON text goes to
        // httpPostNew. A property added to the bean is therefore sent without changing this
        // method.
        FirstCamproCoreRequest.httpPostNew(context, JSON.toJSONString(cameraParameter), "param/applyPrmUml3", successResponseListener, errorResponseListener);
    }

    // 保存 QS L3 相机参数
    public static void saveCameraParameter_QSL3(Context context, CameraParameter_L3 cameraParameter,
                                                FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                                FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Same serialization as saveCameraParameter_L3, but aimed at param/saveQsUml3, so one bean
        // type feeds both the camera save and the Quick Setup save.
        FirstCamproCoreRequest.httpPostNew(context, JSON.toJSONString(cameraParameter), "param/saveQsUml3", successResponseListener, errorResponseListener);
    }

    // L3 获取相机参数接口
    public static void getUML3Params(Context context, String cameraId,
                                     FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                     FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> params = new HashMap<>();
        // Loads L3 parameters by cameraId with httpGet, while saves of the same data go through
        // httpPostNew as a JSON body.
        params.put("cameraId", cameraId);
        FirstCamproCoreRequest.httpGet(context, params, "param/getPrmUml3",
                successResponseListener, errorResponseListener);
    }

    // L3 获取相机恢复参数接口
    public static void getUML3RestoreParams(Context context, String prmId,
                                            FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                            FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> params = new HashMap<>();
        // The prmId argument is sent under "cameraId", the same key getUML3Params uses, and only
        // the path param/getDefUml3 differs.
        params.put("cameraId", prmId);
        FirstCamproCoreRequest.httpGet(context, params, "param/getDefUml3",
                successResponseListener, errorResponseListener);
    }

    // UML3 Quick Setup 列表
    public static void getUML3QsParams(Context context, String sn,
                                       FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                       FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {

        Map<String, String> params = new HashMap<>();
        // Here the key is "prmId" and the value is the sn argument. The three UML3 getters pair
        // keys and arguments differently, so check which key an endpoint takes before reusing a
        // value.
        params.put("prmId", sn);
        FirstCamproCoreRequest.httpGet(context, params, "param/getQsUml3",
                successResponseListener, errorResponseListener);
    }

    // 保存设备参数
    public static void saveCameraSonParameter(Context context, String deviceSn, String orderId, String cameraName, CameraSonParameter cameraParameter, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Mirrors saveCameraParameter_785 for a device save. devicename1 and devicemode replace
        // cameraname1 and cameramode, and neither remotecontrol nor gps is put into this map.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("flag", deviceSn);
        parameters.put("id", orderId);
        parameters.put("devicename1", cameraName);
        parameters.put("devicemode", cameraParameter.getDevicemode());
        parameters.put("size", cameraParameter.getSize());
        parameters.put("range", cameraParameter.getRange());
        parameters.put("flashpower", cameraParameter.getFlashpower());
        parameters.put("sensitivity", cameraParameter.getSensitivity());
        parameters.put("triggerinterval", cameraParameter.getTriggerinterval());
        parameters.put("triggerintervalunit", cameraParameter.getTriggerintervalunit());
        parameters.put("timelapse", cameraParameter.getTimelapse());
        parameters.put("timelapseunit", cameraParameter.getTimelapseunit());
        parameters.put("start1onoff", cameraParameter.getStart1onoff());
        parameters.put("start1", cameraParameter.getStart1());
        parameters.put("stop1", cameraParameter.getStop1());
        parameters.put("start2onoff", cameraParameter.getStart2onoff());
        parameters.put("start2", cameraParameter.getStart2());
        parameters.put("stop2", cameraParameter.getStop2());
        parameters.put("sendmodeonoff", cameraParameter.getSendmodeonoff());
        parameters.put("sendmode", cameraParameter.getSendmode());
        // timestamp is followed directly by overwrite, because this method has no remotecontrol
        // entry between them as the camera saves do.
        parameters.put("timestamp", cameraParameter.getTimestamp());
        parameters.put("overwrite", cameraParameter.getOverwrite());
        parameters.put("tzid", cameraParameter.getTzid());
        parameters.put("remotecontroltype", cameraParameter.getRemotecontroltype());
        parameters.put("codecountryid", cameraParameter.getCodecountryid());
        parameters.put("phonenumber", cameraParameter.getPhonenumber());

        //新增10个参数
        parameters.put("start3onoff", cameraParameter.getStart3onoff());
        // Slots 3 and 4 and the week fields use the same keys as in saveCameraParameter_785, so
        // the server sees the same names for both device kinds.
        parameters.put("start3", cameraParameter.getStart3());
        parameters.put("stop3", cameraParameter.getStop3());

        parameters.put("start4onoff", cameraParameter.getStart4onoff());
        parameters.put("start4", cameraParameter.getStart4());
        parameters.put("stop4", cameraParameter.getStop4());

        parameters.put("week1", cameraParameter.getWeek1());
        parameters.put("week2", cameraParameter.getWeek2());
        parameters.put("week3", cameraParameter.getWeek3());
        parameters.put("week4", cameraParameter.getWeek4());

        parameters.put("productid", cameraParameter.getProductid());
        parameters.put("version", cameraParameter.getVersion());
        parameters.put("lastconnection", cameraParameter.getLastconnection());
        // burstspeed is sent even though this is a device rather than a camera save; the value is
        // whatever getBurstspeed returns.
        parameters.put("burstspeed", cameraParameter.getBurstspeed());

        //新增5个参数
        parameters.put("shutter", cameraParameter.getShutter());
        parameters.put("videosize", cameraParameter.getVideosize());
        parameters.put("videolength", cameraParameter.getVideolength());
        parameters.put("triggermode", cameraParameter.getTriggermode());
        parameters.put("sendingoption", cameraParameter.getSendingOptions());

        //新增summerTime 参数
        parameters.put("summertime", cameraParameter.getSummertime());
        // Shares the param/save path with the camera saves; the requests differ only in their
        // keys.
        FirstCamproCoreRequest.httpPost(context, parameters, "param/save", successResponseListener, errorResponseListener);
    }

    // 保存路由器参数接口
    public static void saveRouterParameter(Context context, String deviceSn, String orderId, String deviceName, RouterParameter routerParameter, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // A router save sends the identifying flag and id, the name as devicename1, and six
        // settings: remote control, overwrite, timezone, summer time, country code and phone
        // number.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("flag", deviceSn);
        parameters.put("id", orderId);
        parameters.put("devicename1", deviceName);
        parameters.put("remotecontrol", routerParameter.getRemotecontrol());
        parameters.put("overwrite", routerParameter.getOverwrite());
        parameters.put("tzid", routerParameter.getTzid());
        parameters.put("summertime", routerParameter.getSummertime());
        parameters.put("codecountryid", routerParameter.getCodecountryid());
        parameters.put("phonenumber", routerParameter.getPhonenumber());
        // No capture, schedule or trigger keys are included, so this request touches only the six
        // settings listed for the router.
        FirstCamproCoreRequest.httpPost(context, parameters, "param/save", successResponseListener, errorResponseListener);
    }

    // 获取时区接口
    public static void getTimeZone(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Null map through httpGet to param/getTimezones.
        FirstCamproCoreRequest.httpGet(context, null, "param/getTimezones", successResponseListener, errorResponseListener);
    }

    // 获取QuickSetup列表
    public static void getQuickSetupList(Context context, String orderId, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // getQuickSetupList keys its argument as "cameraid"; getQuickSetupList2 sends its argument
        // to the same path as "productid". The two methods differ only in that key.
        parameters.put("cameraid", orderId);
        FirstCamproCoreRequest.httpPost(context, parameters, "param/getQuickSetups", successResponseListener, errorResponseListener);
    }

    // 获取QuickSetup列表
    public static void getQuickSetupList2(Context context, String orderId, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // The orderId argument is sent as "productid" here, whatever its name suggests.
        parameters.put("productid", orderId);
        FirstCamproCoreRequest.httpPost(context, parameters, "param/getQuickSetups", successResponseListener, errorResponseListener);
    }

    // 添加QuickSetup接口
    public static void addQuickSetup(Context context, String orderId, String title, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // addQuickSetup and addQuickSetup2 pair with the two list calls: one keys the target as
        // "cameraid", the other as "productid", and both send a title.
        parameters.put("cameraid", orderId);
        parameters.put("title", title);
        FirstCamproCoreRequest.httpPost(context, parameters, "param/addQuickSetup", successResponseListener, errorResponseListener);
    }

    // 添加QuickSetup接口
    public static void addQuickSetup2(Context context, String orderId, String title, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // Same path and title as addQuickSetup; only the "productid" key differs.
        parameters.put("productid", orderId);
        parameters.put("title", title);
        FirstCamproCoreRequest.httpPost(context, parameters, "param/addQuickSetup", successResponseListener, errorResponseListener);
    }

    // 删除QuickSetup接口
    public static void deleteQuickSetup(Context context, String deviceSn, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // The deviceSn argument is sent as the "id" of the Quick Setup to remove at
        // param/delQuickSetup.
        parameters.put("id", deviceSn);
        FirstCamproCoreRequest.httpPost(context, parameters, "param/delQuickSetup", successResponseListener, errorResponseListener);
    }

    // 修改相机经纬度
    public static void updateLonLat(Context context, String deviceSn, String lon, String lat, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // Longitude and latitude are passed as strings exactly as given. No numeric parsing or
        // range check happens here, so their formatting is up to the caller.
        parameters.put("id", deviceSn);
        parameters.put("longitude", lon);
        parameters.put("latitude", lat);
        FirstCamproCoreRequest.httpPost(context, parameters, "order/modiLonlat", successResponseListener, errorResponseListener);
    }

    // 修改地址
    public static void updateAddress(Context context, String orderId, String location, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // location is free text posted to order/modiLocation together with the order id.
        parameters.put("id", orderId);
        parameters.put("location", location);
        FirstCamproCoreRequest.httpPost(context, parameters, "order/modiLocation", successResponseListener, errorResponseListener);
    }

    // 消息提醒接口
    public static void msgReminder(Context context, String cameraId, String battery, String sd, String datausage, String packages, String cloudstorage, String unread,
                                   String temperaturealarm, String temperaturelowerlimit, String temperaturelowerlimitunit, String receiveSwitch, String receiveEmail, boolean isNewFileReminder, String trafficReminder,
                                   FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                   FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // A Map<String, Object> is used because isNewFileReminder is a boolean placed in the map
        // as a Boolean, while every other value is a String. comment uses the same Object-valued
        // map with httpPostObject.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("cameraid", cameraId);
        parameters.put("battery", battery);
        parameters.put("sd", sd);
        parameters.put("datausage", datausage);
        // The packages argument is sent under the key "package".
        parameters.put("package", packages);
        parameters.put("cloudstorage", cloudstorage);
        parameters.put("unread", unread);
        parameters.put("temperaturealarm", temperaturealarm);
        parameters.put("temperaturelowerlimit", temperaturelowerlimit);
        parameters.put("temperaturelowerlimitunit", temperaturelowerlimitunit);
        // receiveSwitch and receiveEmail are stored under the lowercase keys "receiveswitch" and
        // "receiveemail".
        parameters.put("receiveswitch", receiveSwitch);
        parameters.put("receiveemail", receiveEmail);
        // Autoboxed to Boolean rather than converted to text; it is the only non-String value in
        // this map.
        parameters.put("isNewFileReminder", isNewFileReminder);
        parameters.put("trafficReminder", trafficReminder);
        // Only this method passes context.getApplicationContext() instead of the caller's Context,
        // so the request is given the application-wide Context rather than the calling component.
        FirstCamproCoreRequest.httpPostObject(context.getApplicationContext(), parameters, "order/setMessage", successResponseListener, errorResponseListener);
    }

    // 修改标签
    public static void updateLable(Context context, String resourceId, String labelId, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // Applies a label to a resource: id names the resource and labelid the label.
        parameters.put("id", resourceId);
        parameters.put("labelid", labelId);
        FirstCamproCoreRequest.httpPost(context, parameters, "resource/applyLabel", successResponseListener, errorResponseListener);
    }

    // 我的订单列表
    public static void getDevices(Context context, String type, String date, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // type is sent as "flag" and date as "condition" to order/myDevices.
        parameters.put("flag", type);
        parameters.put("condition", date);
        FirstCamproCoreRequest.httpPost(context, parameters, "order/myDevices", successResponseListener, errorResponseListener);
    }

    // 我的单个设备
    public static void getOneDeviceInfo(Context context, String deviceId, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // deviceId is sent as "cameraId" through httpGet to order/myDevice.
        parameters.put("cameraId", deviceId);
        FirstCamproCoreRequest.httpGet(context, parameters, "order/myDevice", successResponseListener, errorResponseListener);
    }

    // 前端获取支付方式接口
    public static void getPayments(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Null map through httpGet to bankService!list2.
        FirstCamproCoreRequest.httpGet(context, null, "bankService!list2", successResponseListener, errorResponseListener);
    }

    /**
     * Deprecated: date goes under "month", and page and pagesize are forwarded as strings
     * unchanged.
     */
    @Deprecated
    // 根据日期获取订单接口
    public static void getOrders(Context context, String date, String pages, String pagesize, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("month", date);
        parameters.put("page", pages);
        parameters.put("pagesize", pagesize);
        FirstCamproCoreRequest.httpPost(context, parameters, "mobilepackageService!order2", successResponseListener, errorResponseListener);
    }

    /**
     * Deprecated: posts a single id to mobilepackageService!orderbill2.
     */
    @Deprecated
    // 账单列表2
    public static void getOrderDetail(Context context, String id, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", id);
        FirstCamproCoreRequest.httpPost(context, parameters, "mobilepackageService!orderbill2", successResponseListener, errorResponseListener);
    }


    // 消息列表
    public static void getMessage(Context context, int type, int page, int pageSize, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Three ints are turned into text with String.valueOf, e.g. type 1, page 1 and size 20
        // become "1", "1" and "20".
        Map<String, String> parameters = new HashMap<>();
        parameters.put("type", String.valueOf(type));
        parameters.put("page", String.valueOf(page));
        parameters.put("pagesize", String.valueOf(pageSize));
        FirstCamproCoreRequest.httpPost(context, parameters, "msg/list", successResponseListener, errorResponseListener);
    }

    // 未读消息
    public static void getNotReadMessage(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Same msg/list path as getMessage, but with no parameters at all (null map).
        FirstCamproCoreRequest.httpPost(context, null, "msg/list", successResponseListener, errorResponseListener);
    }

    // 修改消息提醒开关状态
    public static void changeReminderStatus(Context context, int type, String enable, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // type selects the reminder and enable is passed through as a string. getReminderStatus
        // posts to the same msg/status path without enable.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("type", String.valueOf(type));
        parameters.put("enable", enable);
        FirstCamproCoreRequest.httpPost(context, parameters, "msg/status", successResponseListener, errorResponseListener);
    }

    // 获取消息提醒开关状态
    @Deprecated
    public static void getReminderStatus(Context context, int type, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Deprecated: same path as changeReminderStatus, carrying only type.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("type", String.valueOf(type));
        FirstCamproCoreRequest.httpPost(context, parameters, "msg/status", successResponseListener, errorResponseListener);
    }

    // 清空消息
    public static void cleanMessage(Context context, int type, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Clears messages of one type at msg/del; type goes through String.valueOf.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("type", String.valueOf(type));
        FirstCamproCoreRequest.httpPost(context, parameters, "msg/del", successResponseListener, errorResponseListener);
    }

    // 获取关于FBCAM的帮助列表
    public static void getHelps(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Null map through httpGet to faq/helpProblems.
        FirstCamproCoreRequest.httpGet(context, null, "faq/helpProblems", successResponseListener, errorResponseListener);
    }

    // 获取常见问题
    public static void getCommonProblems(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Same faq/problem path as getProblemDetail; leaving out id is the only difference between
        // the two requests.
        FirstCamproCoreRequest.httpPost(context, null, "faq/problem", successResponseListener, errorResponseListener);
    }

    // 获取常见问题详情
    public static void getProblemDetail(Context context, String id, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", id);
        // Posts the problem id to faq/problem.
        FirstCamproCoreRequest.httpPost(context, parameters, "faq/problem", successResponseListener, errorResponseListener);
    }

    // 登陆用户获取自己的问讯列表
    public static void getMyInquirys(Context context, int page, int pageSize, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // getMyInquirys pages through faq/list with page and pagesize, while getInquiryDetail
        // posts an id to the same path instead.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("page", String.valueOf(page));
        parameters.put("pagesize", String.valueOf(pageSize));
        FirstCamproCoreRequest.httpPost(context, parameters, "faq/list", successResponseListener, errorResponseListener);
    }

    // 点击我的问讯获取详情列表
    public static void getInquiryDetail(Context context, String id, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", id);
        // Only the id is sent, so no paging keys reach faq/list on this call.
        FirstCamproCoreRequest.httpPost(context, parameters, "faq/list", successResponseListener, errorResponseListener);
    }

    // 我的问讯-评论
    public static void comment(Context context, String id, String contents, String lists, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Uses an Object-valued map and httpPostObject even though all three values are strings,
        // the same route msgReminder takes. contents goes as "content" and lists as "url".
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("id", id);
        parameters.put("content", contents);
        parameters.put("url", lists);
        FirstCamproCoreRequest.httpPostObject(context, parameters, "faq/comment", successResponseListener, errorResponseListener);
    }

    // 获取用户信息
    public static void getPersonalInfo(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Null map through httpGet to user/info.
        FirstCamproCoreRequest.httpGet(context, null, "user/info", successResponseListener, errorResponseListener);
    }

    // 点击保存提交的个人信息
    public static void savePersonalInfo(Context context, String field, String value, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Saves one profile field per call: field names the attribute and value holds its new
        // text, so editing two fields takes two requests.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("field", field);
        parameters.put("value", value);
        FirstCamproCoreRequest.httpPost(context, parameters, "user/saveApp", successResponseListener, errorResponseListener);
    }

    // 上传图片接口
    public static void uploadImage(Context context, String filepath, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // The file path goes straight to sendImage with the faq/upload path. No map is built, and
        // this method does not check that the file exists.
        FirstCamproCoreRequest.sendImage(context, filepath, "faq/upload", successResponseListener, errorResponseListener);
    }

    // 登陆用户给客服发送反馈信息接口
    public static void uploadInquiry(Context context, String cameraId, String title, String contents, String lists, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // Same content and url keys as comment, plus cameraid and title, posted with plain
        // httpPost to faq/add.
        parameters.put("cameraid", cameraId);
        parameters.put("title", title);
        parameters.put("content", contents);
        parameters.put("url", lists);
        FirstCamproCoreRequest.httpPost(context, parameters, "faq/add", successResponseListener, errorResponseListener);
    }

    /**
     * Deprecated overload in which the caller supplies page and pagesize as strings.
     */
    @Deprecated
    // 首页请求数据,三种类型的三张图片
    public static void getPictrueByType(Context context, String cameraId, String type, String page, String pageSize, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("cameraid", cameraId);
        parameters.put("type", type);
        parameters.put("page", page);
        parameters.put("pagesize", pageSize);
        FirstCamproCoreRequest.httpPost(context, parameters, "resource/findByType", successResponseListener, errorResponseListener);
    }

    // 首页请求数据,三种类型的三张图片
    public static void getPictrueByType(Context context, String cameraId, String type, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("cameraid", cameraId);
        parameters.put("type", type);
        // Fixes page at "1" and pagesize at "3", so each call asks resource/findByType for the
        // first three items of the given type.
        parameters.put("page", "1");
        parameters.put("pagesize", "3");
        FirstCamproCoreRequest.httpPost(context, parameters, "resource/findByType", successResponseListener, errorResponseListener);
    }

    // 用户登陆后设置相机置顶
    public static void setCameraTop(Context context, String deviceSn, String flag, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        // The flag argument is sent as "top" and the camera serial as "id" to order/top.
        parameters.put("id", deviceSn);
        parameters.put("top", flag);
        FirstCamproCoreRequest.httpPost(context, parameters, "order/top", successResponseListener, errorResponseListener);
    }


    // 修改密码
    public static void modifyPassword(Context context, String oldPwd, String newPwd1, String newPwd2, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // The old password goes as "pwd" and both copies of the new one as "pwd1" and "pwd2". This
        // method does not compare the two copies.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("pwd", oldPwd);
        parameters.put("pwd1", newPwd1);
        parameters.put("pwd2", newPwd2);
        FirstCamproCoreRequest.httpPost(context, parameters, "user/modPwd", successResponseListener, errorResponseListener);
    }

    // 获取国家区号接口
    public static void countryArea(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Null map through httpGet to param/getCountries.
        FirstCamproCoreRequest.httpGet(context, null, "param/getCountries", successResponseListener, errorResponseListener);
    }

    // 获取APP最新版本号
    public static void getNewVersion(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Null map through httpGet to version/updateInfo.
        FirstCamproCoreRequest.httpGet(context, null, "version/updateInfo", successResponseListener, errorResponseListener);
    }


    // 综合管理里删除相机
    public static void deleteCamera(Context context, String id, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", id);
        // Removes a camera by id at order/del.
        FirstCamproCoreRequest.httpPost(context, parameters, "order/del", successResponseListener, errorResponseListener);
    }

    // 发送获取原始命令
    public static void getOriginalCommand(Context context, String id, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", id);
        parameters.put("cmd", "07");
        // The cmd "07" entry is the only difference between this request and getPicture, which
        // posts to the same param/getRealtimePhoto path without it.
        FirstCamproCoreRequest.httpPost(context, parameters, "param/getRealtimePhoto", successResponseListener, errorResponseListener);
    }

    // 获取参数弹框的文案内容
    public static void getDialogText(Context context, String name, String id, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // The caller chooses the hint name, while cmd stays "07" for every call.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("name", name);
        parameters.put("id", id);
        parameters.put("cmd", "07");
        FirstCamproCoreRequest.httpPost(context, parameters, "param/getHint", successResponseListener, errorResponseListener);
    }

    //获取地图列表信息
    public static void getMapList(Context context, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Null map through httpGet to order/getMapList.
        FirstCamproCoreRequest.httpGet(context, null, "order/getMapList", successResponseListener, errorResponseListener);
    }

    //修改锁的状态
    public static void modifyCoordinataLock(Context context, String id,
                                            String lock,
                                            FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> paramters = new HashMap<>();
        paramters.put("id", id);
        // lock is a string passed unchanged, together with the camera id, to
        // order/modiCoordinateLock.
        paramters.put("lock", lock);
        FirstCamproCoreRequest.httpPost(context, paramters, "order/modiCoordinateLock", successResponseListener, errorResponseListener);
    }

    //在线反馈
    public static void feedBack(Context context, int type,
                                String comment,
                                String email,
                                String url,
                                FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> paramters = new HashMap<>();
        // from is always "android". type is an int converted with String.valueOf, and comment,
        // email and url are passed as given.
        paramters.put("from", "android");
        paramters.put("type", String.valueOf(type));
        paramters.put("comment", comment);
        paramters.put("email", email);
        paramters.put("url", url);
        FirstCamproCoreRequest.httpPost(context, paramters, "faq/addQuestion", successResponseListener, errorResponseListener);
    }

    //阿里云sdk注册成功将deviceId传递给后台服务器
    public static void aliyunRegCallback(Context context, String deviceId,
                                         FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> paramters = new HashMap<>();
        paramters.put("deviceid", deviceId);
        // Registers deviceid with devicetype "2", the same device-type literal the login calls
        // send.
        paramters.put("devicetype", "2");
        FirstCamproCoreRequest.httpPost(context, paramters, "msg/saveDeviceId", successResponseListener, errorResponseListener);
    }


    //=========================访客start======================

    //用户注册访客账号
    public static void guestRegister(Context context, String name,
                                     String relateorderid,
                                     String days,
                                     FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> paramters = new HashMap<>();
        paramters.put("name", name);
        // A new guest account is always created with valid "1"; guestModify is the only method
        // here through which a caller sets valid.
        paramters.put("valid", "1");
        paramters.put("relateorderid", relateorderid);
        // days is a string passed unchanged, with no numeric check.
        paramters.put("days", days);
        FirstCamproCoreRequest.httpPost(context, paramters, "user/registerGuest", successResponseListener, errorResponseListener);
    }

    //获取访客列表
    public static void getGuestList(Context context,
                                    FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> paramters = new HashMap<>();
        // The list is always requested with order "regtime"; the method has no argument for
        // another sort key.
        paramters.put("order", "regtime");
        FirstCamproCoreRequest.httpPost(context, paramters, "user/guestList", successResponseListener, errorResponseListener);
    }

    //用户删除访客账号
    public static void guestdelete(Context context, String id,
                                   FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> paramters = new HashMap<>();
        paramters.put("id", id);
        // Deletes a guest by id at user/delGuest.
        FirstCamproCoreRequest.httpPost(context, paramters, "user/delGuest", successResponseListener, errorResponseListener);
    }

    //用户编辑访客账号
    public static void guestModify(Context context,
                                   String id,
                                   String name,
                                   String valid,
                                   String relateorderid,
                                   String days,
                                   FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Sends every guest field, including valid, so an edit carries the full record rather than
        // only the changed values.
        Map<String, String> paramters = new HashMap<>();
        paramters.put("id", id);
        paramters.put("name", name);
        paramters.put("valid", valid);
        paramters.put("relateorderid", relateorderid);
        paramters.put("days", days);
        FirstCamproCoreRequest.httpPost(context, paramters, "user/modGuest", successResponseListener, errorResponseListener);
    }

    //删除相机资源图片
    public static void clearCameraPic(Context context, String id,
                                      FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> paramters = new HashMap<>();
        paramters.put("id", id);
        // Clears a camera's resources by id at resource/clearout.
        FirstCamproCoreRequest.httpPost(context, paramters, "resource/clearout", successResponseListener, errorResponseListener);
    }

    //=========================访客end======================

    //访客登录
    public static void guestLogin(Context context,
                                  String user, String password, FirstCamproCoreRequest.SuccessResponseListener successResponseListener, FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Guest login keys the user as "name", where login uses "email". It sends tz, deviceid and
        // devicetype, computed as in login, but none of the SystemUtils device details.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("name", user);
        parameters.put("pwd", password);
        parameters.put("tz", String.valueOf(DateUtils.getTimezone()));
        parameters.put("deviceid", FirstCamproUtils.getIMEI(context));
        parameters.put("devicetype", "2");
        FirstCamproCoreRequest.httpPost(context, parameters, "visitingUser/guestLogin", successResponseListener, errorResponseListener);
    }

    //验证用户\访客名是否可用
    public static void verifyUser(Context context,
                                  String name, String flag,
                                  FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                  FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("name", name);
        // name and flag go unchanged to user/verifyUserName through httpPost.
        parameters.put("flag", flag);
        FirstCamproCoreRequest.httpPost(context, parameters, "user/verifyUserName",
                successResponseListener, errorResponseListener);
    }

    //发送异常信息到服务器
    public static void sendExceptionToServer(Context context,
                                             String content,
                                             final FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                             FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("content", content);
        // Sends content through the listener-based httpPost, unlike uploadLog, which URL-encodes
        // its text and returns a result directly. Here the text is not encoded by this method.
        FirstCamproCoreRequest.httpPost(context, parameters, "userService!exception2",
                successResponseListener, errorResponseListener);
    }

    //保存电话号码设置
    public static void savePhoneNumber(Context context, String id,
                                       String codeCountryid,
                                       String phonenumber,
                                       final FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                       FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Saves only the phone settings (id, country code and number) to param/savePhone, rather
        // than resending every parameter through param/save.
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", id);
        parameters.put("codecountryid", codeCountryid);
        parameters.put("phonenumber", phonenumber);
        FirstCamproCoreRequest.httpPost(context, parameters, "param/savePhone",
                successResponseListener, errorResponseListener);
    }

    //保存时区设置
    public static void saveTimeZone(Context context, String id,
                                    String tzid,
                                    String summertime,
                                    final FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                    FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("id", id);
        parameters.put("tzid", tzid);
        parameters.put("summertime", summertime);
        // The timezone and summer-time settings are saved on their own at param/saveTz.
        FirstCamproCoreRequest.httpPost(context, parameters, "param/saveTz",
                successResponseListener, errorResponseListener);
    }


    //检查商品SN是否可用
    public static void checkSN(Context context, String sn,
                               FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                               FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Wraps sn in a one-key raw map and turns it into JSON, so product/checkSN receives a JSON
        // body instead of a parameter map.
        Map paramters = new HashMap<>();
        paramters.put("sn", sn);
        String json = JsonUtils.toJson(paramters);
        FirstCamproCoreRequest.httpPostJson(context, "product/checkSN", json,
                successResponseListener,
                errorResponseListener);
    }

    //获取企业版套餐列表
    public static void getPlanList(Context context,
                                   FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                   FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Passes a new empty map rather than null. With phrase "uml3", the overload
        // getPlanList(context, phrase, ...) builds the same request as getPlanListUML3.
        FirstCamproCoreRequest.httpGet(context,new HashMap(), "payment/planList",
                successResponseListener,
                errorResponseListener);
    }

    //获取企业版 UML3 套餐列表
    public static void getPlanListUML3(Context context,
                                   FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                   FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // phrase is fixed to "uml3" for payment/planList.
        HashMap<String, String> p = new HashMap<>();
        p.put("phrase", "uml3");
        FirstCamproCoreRequest.httpGet(context,p, "payment/planList",
                successResponseListener,
                errorResponseListener);
    }

    //获取企业版通用套餐列表
    public static void getPlanList(Context context, String phrase,
                                   FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                   FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        HashMap<String, String> paramters = new HashMap<>();
        // phrase is passed as given; a null phrase is still put into the map.
        paramters.put("phrase", phrase);
        FirstCamproCoreRequest.httpGet(context,paramters, "payment/planList",
                successResponseListener,
                errorResponseListener);
    }

    //获取订单状态信息
    public static void getOrderStatusList(Context context,
                                          FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                          FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Empty map through httpGet to orderInfo/getStatusDescs.
        FirstCamproCoreRequest.httpGet(context,new HashMap(), "orderInfo/getStatusDescs",
                successResponseListener,
                errorResponseListener);
    }

    //获取订单相机列表
    public static void getOrderCameraList(Context context,
                                          FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                          FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Empty map through httpGet to orderInfo/getCameras.
        FirstCamproCoreRequest.httpGet(context,new HashMap(), "orderInfo/getCameras",
                successResponseListener,
                errorResponseListener);
    }

    //paypal支付--增加额外订单
    public static void paymentAdd(Context context, String sn, String orderId,
                                  int planId,
                                  int key,
                                  int duration,
                                  double amount,
                                  FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                  FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Every value is turned into text before JSON conversion, so the body holds strings even
        // for numbers. amount uses String.valueOf(double), e.g. 9.9 becomes "9.9" and 10 becomes
        // "10.0".
        Map paramters = new HashMap();
        paramters.put("imei", sn);
        paramters.put("paypalOrderId", orderId);
        // The Java arguments are renamed in the body: sn to imei, orderId to paypalOrderId, planId
        // to packageId, key to packageType and duration to intervalType.
        paramters.put("packageId", String.valueOf(planId));
        paramters.put("packageType", String.valueOf(key));
        paramters.put("intervalType", String.valueOf(duration));
        paramters.put("amount", String.valueOf(amount));
        String json = JsonUtils.toJson(paramters);

        // Posts to order/paymentAdd. The Stripe overload of paymentAdd posts to
        // order/stripePaymentAdd, and Java chooses between the two by their argument types.
        FirstCamproCoreRequest.httpPostJson(context, "order/paymentAdd", json,
                successResponseListener,
                errorResponseListener);
    }

    //paypal支付 --续费接口
    /*
         imei	        否	        String		设备唯一号imei
         paypalOrderId	否	        String		商品标识id
         bindingId	    否	        String		分配id
    */
    public static void paymentContinue(Context context, String sn, String orderId, int bindingId,
                                       FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                       FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // The renewal body carries only imei, paypalOrderId and bindingId; no plan or amount is
        // sent.
        Map paramters = new HashMap();
        paramters.put("imei", sn);
        paramters.put("paypalOrderId", orderId);
        // bindingId is always sent, e.g. 0 becomes "0", unlike the Stripe purchase overload, which
        // leaves it out when it is not positive.
        paramters.put("bindingId", String.valueOf(bindingId));
        String json = JsonUtils.toJson(paramters);

        FirstCamproCoreRequest.httpPostJson(context, "order/paypalUnpaidPaymentAdd", json,
                successResponseListener,
                errorResponseListener);
    }

    //stripe支付
    public static void paymentAdd(Context context, String sn,
                                  String paymentMethodId, String paymentIntentId,
                                  int packageId, int packageType,
                                  int intervalType, String amount,int bindingId,
                                  FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                  FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map paramters = new HashMap();
        paramters.put("imei", sn);
        // Exactly one of the two Stripe ids is sent: paymentMethodId when it is non-empty,
        // otherwise paymentIntentId, even if that one is empty or null. TextUtils.isEmpty treats
        // null and "" alike, so a methodId of "" and an intentId of "abc" put only paymentIntentId
        // "abc".
        if (!TextUtils.isEmpty(paymentMethodId)) {
            paramters.put("paymentMethodId", paymentMethodId);
        } else {
            paramters.put("paymentIntentId", paymentIntentId);
        }

        paramters.put("packageId", String.valueOf(packageId));
        paramters.put("packageType", String.valueOf(packageType));
        paramters.put("intervalType", String.valueOf(intervalType));
        // amount is already a String here, unlike the PayPal overload, which takes a double and
        // converts it.
        paramters.put("amount", amount);
        // bindingId is included only when it is greater than zero: 0 or a negative value leaves
        // the key out, while 7 sends "7".
        if(bindingId>0) {
            paramters.put("bindingId",String.valueOf(bindingId));
        }
        // Without a bindingId, this body describes a new purchase by package, type and interval
        // only.
        String json = JsonUtils.toJson(paramters);

        FirstCamproCoreRequest.httpPostJson(context, "order/stripePaymentAdd", json,
                successResponseListener,
                errorResponseListener);
    }

    //stripe支付 --续费接口
    public static void paymentContinue(Context context, String sn,
                                  String paymentMethodId, String paymentIntentId,
                                  String amount,int bindingId,
                                  FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                  FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map paramters = new HashMap();
        paramters.put("imei", sn);

        // Same either-or rule as the Stripe purchase: a non-empty paymentMethodId is sent,
        // otherwise paymentIntentId is sent.
        if(!TextUtils.isEmpty(paymentMethodId)){
            paramters.put("paymentMethodId", paymentMethodId);
        } else {
            paramters.put("paymentIntentId", paymentIntentId);
        }
        paramters.put("amount", amount);

        // Here bindingId is sent unconditionally, so 0 goes out as "0".
        paramters.put("bindingId", String.valueOf(bindingId));

        String json = JsonUtils.toJson(paramters);

        // Posts to order/stripeUnpaidPaymentAdd; the PayPal renewal overload of the same name
        // posts to order/paypalUnpaidPaymentAdd.
        FirstCamproCoreRequest.httpPostJson(context, "order/stripeUnpaidPaymentAdd", json,
                successResponseListener,
                errorResponseListener);
    }

    //统一续费HQ支付--增加额外订单
    public static void paymentHQAdd(Context context, int cameraId, String sn,
                                    int hqPackage, String paymentType,String paymentIntentId,
                                    String paymentMethodId, String orderId,String amount,int point,
                                    FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                    FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map paramters = new HashMap();
        // cameraId is converted to text and sent alongside the imei; paymentTrafficAdd sends the
        // imei without a cameraId.
        paramters.put("cameraId", String.valueOf(cameraId));
        paramters.put("imei", sn);
        // Unlike the Stripe-only methods, the two ids are checked separately. Each is added only
        // if non-empty, so the body may carry both, one or neither.
        if(!TextUtils.isEmpty(paymentIntentId)) {
            paramters.put("paymentIntentId",paymentIntentId);
        }
        if(!TextUtils.isEmpty(paymentMethodId)) {
            paramters.put("paymentMethodId",paymentMethodId);
        }
        paramters.put("hqPackageId",String.valueOf(hqPackage));
        // payType and paypalOrderId are put whichever ids were added, so both keys are present in
        // every request built here.
        paramters.put("payType",paymentType);
        paramters.put("paypalOrderId", orderId);
        paramters.put("amount", amount);
        // points is an int sent as text, e.g. 0 becomes "0".
        paramters.put("points",String.valueOf(point));
        String json = JsonUtils.toJson(paramters);

        // The finished JSON goes to order/payHq with httpPostJson.
        FirstCamproCoreRequest.httpPostJson(context, "order/payHq", json,
                successResponseListener,
                errorResponseListener);
    }

    //统一续费流量支付--增加额外订单
    public static void paymentTrafficAdd(Context context, String sn,int hqPackage,
                                         int numnonth, int planId,
                                         String paymentType,
                                         String paymentIntentId,
                                         String paymentMethodId,
                                         String orderId, String amount,int point,
                                         FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                         FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map paramters = new HashMap();
        paramters.put("imei", sn);
        if(!TextUtils.isEmpty(paymentIntentId)) {
            paramters.put("paymentIntentId",paymentIntentId);
        }
        if(!TextUtils.isEmpty(paymentMethodId)) {
            paramters.put("paymentMethodId",paymentMethodId);
        }
        // numnonth and planId become text through concatenation, e.g. 12 becomes "12".
        paramters.put("numMonth",""+numnonth);
        paramters.put("packageId",""+planId);
        // hqPackageId is sent in this traffic payment as well, converted with String.valueOf.
        paramters.put("hqPackageId", String.valueOf(hqPackage));
        paramters.put("payType",paymentType);
        paramters.put("paypalOrderId", orderId);
        paramters.put("amount", amount);
        // amount is forwarded as the caller's string, and points as the text of the int.
        paramters.put("points",String.valueOf(point));
        String json = JsonUtils.toJson(paramters);

        FirstCamproCoreRequest.httpPostJson(context, "order/payTraffic", json,
                successResponseListener,
                errorResponseListener);
    }

    //统一续费HQ支付--续费接口
    public static void paymentHQContinue(Context context,
                                         String paymentType,
                                         String paymentIntentId,
                                         String paymentMethodId,
                                         String orderId,int bindingId,
                                       FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                       FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map paramters = new HashMap();
        // Renewal bodies carry no imei or amount. Besides paypalOrderId, bindingId is their only
        // reference to an existing order, and the two ids are optional exactly as in paymentHQAdd.
        if(!TextUtils.isEmpty(paymentIntentId)) {
            paramters.put("paymentIntentId",paymentIntentId);
        }
        if(!TextUtils.isEmpty(paymentMethodId)) {
            paramters.put("paymentMethodId",paymentMethodId);
        }
        paramters.put("payType",paymentType);
        paramters.put("paypalOrderId", orderId);
        // bindingId is always sent as text here, with no check for zero.
        paramters.put("bindingId", String.valueOf(bindingId));
        String json = JsonUtils.toJson(paramters);

        FirstCamproCoreRequest.httpPostJson(context, "order/unpaidPayHq", json,
                successResponseListener,
                errorResponseListener);
    }

    //统一续费流量包支付--续费接口
    public static void paymentTrafficContinue(Context context,
                                              String paymentType,
                                              String paymentIntentId,
                                              String paymentMethodId,
                                              String orderId,int bindingId,
                                              FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                              FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map paramters = new HashMap();
        // Same body shape as paymentHQContinue; only the path order/unpaidPayTraffic differs.
        if(!TextUtils.isEmpty(paymentIntentId)) {
            paramters.put("paymentIntentId",paymentIntentId);
        }
        if(!TextUtils.isEmpty(paymentMethodId)) {
            paramters.put("paymentMethodId",paymentMethodId);
        }
        paramters.put("payType",paymentType);
        paramters.put("paypalOrderId", orderId);
        paramters.put("bindingId", String.valueOf(bindingId));
        String json = JsonUtils.toJson(paramters);

        // The JSON body goes to order/unpaidPayTraffic through httpPostJson.
        FirstCamproCoreRequest.httpPostJson(context, "order/unpaidPayTraffic", json,
                successResponseListener,
                errorResponseListener);
    }

    //APP订单查询 按相机或者套餐类型
    public static void findPlan(Context context,
                                Integer[] cameraIds,
                                String[] packageIds,
                                int page,
                                int pageSize,
                                FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        Map paramters = new HashMap();
        // Each filter array is added only when it is non-null and non-empty, so null and a
        // zero-length array both leave that key out. For example, cameraIds {3, 5} with packageIds
        // {} sends cameraIds only.
        if (cameraIds != null && cameraIds.length > 0) {
            paramters.put("cameraIds", cameraIds);
        }
        if (packageIds != null && packageIds.length > 0) {
            // packageIds are sent under the key "orderTypes".
            paramters.put("orderTypes", packageIds);
        }
        // page and pageSize go as strings, with the key spelled "pageSize" with a capital S.
        paramters.put("page", String.valueOf(page));
        paramters.put("pageSize", String.valueOf(pageSize));
        // The arrays sit in the map as Java arrays, and JsonUtils.toJson is left to serialize them
        // together with the string values.
        String json = JsonUtils.toJson(paramters);

        FirstCamproCoreRequest.httpPostJson(context, "orderInfo/getList", json,
                successResponseListener,
                errorResponseListener);
    }


    //查询相机固件升级检测
    /*
    name	是	String				"upgrade"
    cmd		是	String				"11"
    id		是	String				相机orderId
    */
    public static void queryUpgradeHintText(Context context, String orderId,
                                            FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                            FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // Asks param/getHint for the upgrade text with name "upgrade" and cmd "11";
        // sendUpgradeCommand uses the same "11" as its message code.
        Map<String, String> paramters = new HashMap<>();
        paramters.put("name", "upgrade");
        paramters.put("cmd", "11");
        paramters.put("id", orderId);
        FirstCamproCoreRequest.httpPost(context, paramters, "param/getHint",
                successResponseListener, errorResponseListener);
    }

    //服务器下发固件升级
    /*
    imei		是	String		相机IMEI
    message	    是	String		11
    id	        是	String		相机订单ID
    */
    public static void sendUpgradeCommand(Context context, String deviceId, String orderId,
                                          FirstCamproCoreRequest.SuccessResponseListener successResponseListener,
                                          FirstCamproCoreRequest.ErrorResponseListener errorResponseListener) {
        // The third method that posts to param/sendSms, here with message "11". The body is built
        // and serialized exactly as in sendOpenP2PCommand.
        Map hashMap = new HashMap<>();
        hashMap.put("imei", deviceId);
        hashMap.put("message", "11");
        hashMap.put("id", orderId);
        FirstCamproCoreRequest.httpPostJson(context, "param/sendSms", JsonUtils.toJson(hashMap), successResponseListener, errorResponseListener);
    }


}
