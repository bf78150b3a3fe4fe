/*
 * Collects the server endpoint paths the app calls, plus error keys and status codes, as shared
 * static constants. Each path is relative, with no host and no leading slash, and the base URLs in
 * FirstCamproAPIConfig end in a slash, so joining a base and a path gives a URL with a single
 * slash. A small mutable set marks some paths as debug APIs. A static block fills that set after
 * the set is created, and isDebugApi checks it. Nothing here is instantiated or holds per-request
 * state.
 */
package com.galmeto.firstcampro.api;

import java.util.HashSet;
import java.util.Set;

public class ApiConstant {
    /**
     * Each String here is a compile-time constant, so its value is copied into every class that
     * uses it. Changing a value means rebuilding those classes as well.
     */
    public static final String API_CONTINUEPAYHQ = "order/unpaidPayHq";// 继续支付
    public static final String API_CONTINUEPAYTRAFFIC = "order/unpaidPayTraffic";// 继续支付
    public static final String API_PAYHQ = "order/payHq"; // 支付基础套餐
    public static final String API_PAYTRAFFIC = "order/payTraffic"; // 支付流量套餐
    public static final String API_GET_HQLIST = "plan/getHqPlan";//基础套餐列表
    public static final String API_GET_TRAFFICPLAN = "plan/getTrafficPlan";//流量服务
    public static final String API_GET_RENEWTRAFFICPLAN = "plan/getRenewPlan";//续费流量服务
    public static final String API_GET_CHOOSEPLANTRAFFICPLAN = "plan/getChoosePlan";//更新流量服务
    /**
     * Refund paths sit under three prefixes: payment/, order/ and orderInfo/. Pick the constant by
     * its full path, not by its tail.
     */
    public static final String API_QUERY_REFUND_NEW = "orderInfo/getRefundInfo"; // iccid退款判断
    public static final String API_QUERY_REFUND = "payment/refundQuery"; // 查询退款的设备
    /**
     * This differs from API_QUERY_REFUND_NEW only in the order/ versus orderInfo/ prefix, so the
     * two are distinct routes even though both end in getRefundInfo.
     */
    public static final String API_QUERY_REFUND_STORGE = "order/getRefundInfo";
    public static final String API_ORDER_REFUND = "order/refund"; //退款
    public static final String API_ORDER_REFUND_NEW = "orderInfo/refundTraffic"; //退款
    public static final String API_ORDER_REFUND_STORGE = "order/refundStroage";
    public static final String API_TRANSFER_PACKAGE = "payment/transferPackageBinding"; // 流量包结转
    public static final String API_QUERY_TRANSFER = "payment/getTransferPackageInfo";
    /**
     * Payment creation is split by provider. The PayPal pair and the Stripe pair each have one
     * path for a new payment and one for resuming an unpaid order, and all four sit under order/.
     */
    public static final String API_PAYMENT_ADD_FOR_PAYPAL = "order/paymentAdd";//paypal支付
    public static final String API_PAYMENT_CONTINUE_FOR_PAYPAL = "order/paypalUnpaidPaymentAdd";//paypal继续支付
    public static final String API_PAYMENT_ADD_FOR_STRIP = "order/stripePaymentAdd";//strip支付
    public static final String API_PAYMENT_CONTINUE_FOR_STRIP = "order/stripeUnpaidPaymentAdd";//strip继续支付
    /**
     * This has the same tail as API_FLOW_QUERY_TRANSFER but is under order/ instead of orderInfo/,
     * so the two are different routes.
     */
    public static final String API_QUERY_TRANSFER_NEW = "order/getTransferInfo"; // 查询可以结转的流量包
    public static final String API_TRANSFER_PACKAGE_NEW = "order/transferStorage";//查询结转接口
    public static final String API_USER_SAVE_APP = "user/saveApp"; // 反馈
    public static final String API_USER_LOGOUT = "user/logout"; // 退出登录
    public static final String API_USER_CHECK_LOGIN = "user/checkLogin"; // 检查是否已经登录
    public static final String API_USER_INFO = "user/info"; // 获取用户信息
    public static final String API_USER_MOD_PWD = "user/modPwd"; // 修改密码
    public static final String API_MSG_LIST = "msg/list"; // 获取消息列表
    public static final String API_MSG_DEL = "msg/del"; // 删除消息
    public static final String API_MSG_STATUS = "msg/status"; // 修改已读未读
    public static final String API_MSG_SAVE_DEVICE_ID = "msg/saveDeviceId";//上传设备id

    public static final String API_ORDER_LIST = "order/list"; // 获取设备列表
    public static final String API_GET_CAMERAACTIVITYMSG = "order/getCameraActiveMsg";//获取激活信息
    public static final String API_ORDER_GET_MAP_LIST = "order/getMapList"; // 获取有经纬度的设备列表(在地图上显示用)
    public static final String API_ORDER_GET_CAMERA_LIST = "order/getCamList"; // 获取所有摄像头(有无经纬度)
    public static final String API_ORDER_ONE_DEVICE = "order/myDevice"; // 查看一个设备信息
    public static final String API_ORDER_MY_DEVICES = "order/myDevices"; // 查看多个个设备信息
    /**
     * This is a second device-list path, under orderInfo/, and it is separate from API_ORDER_LIST.
     * The constants without the API_ prefix keep the same relative-path form.
     */
    public static final String GETORDERLIST = "orderInfo/getList"; //  获取设备列表
    public static final String GETCAMERAS = "orderInfo/getCameras"; //  获取设备信息
    public static final String GETORDERSTATUS = "orderInfo/getStatusDescs"; //  获取设备状态描述
    public static final String API_EuitStreaming = "p2p/quitStreaming"; // 主动退出直播
    public static final String API_ORDER_MODI_COORDINATE_LOCK = "order/modiCoordinateLock";//修改坐标锁定状态
    public static final String API_ORDER_SET_MESSAGE = "order/setMessage";
    public static final String API_ORDER_DEL = "order/del"; // 删除设备
    public static final String API_ORDER_TOP = "order/top"; // 置顶或取消置顶
    public static final String API_ORDER_RETURN = "order/orderReturn";//退货
    public static final String API_ORDER_MODI_LON_LAT = "order/modiLonlat"; // 修改经纬度
    public static final String API_GET_AFTER_SALES = "payment/getAfterSales";//收集退货信息
    public static final String API_GET_PLAN_LIST = "payment/planList";//查询流量包
    /**
     * This is the only path under servlet/. FirstCamproAPIConfig also has a separate
     * getP2PStatusApiUrl base, whose debug value is plain http on port 81.
     */
    public static final String API_GET_P2P_STATUS = "servlet/p2pStatus";//设备是否在线
    public static final String API_GET_CMD_Received = "p2p/cmdRetrieved";//获取接收指令
    public static final String API_GET_FW_UPGRADE_SEND_COMMAND = "param/sendSms";//发送升级指令
    public static final String API_CHECK_SN = "product/checkSN";//验证SN
    public static final String API_FIND_PLAN = "payment/findPlan";//查询流量包信息
    public static final String API_CHECKICCID = "order/checkIccid";//验证ICCID

    // 用户注册
    public static final String API_VERIFY_PWD = "user/verifyPassword"; // 验证密码格式
    public static final String API_VERIFY_CODE = "user/verifyCode"; // 获取邮箱验证码
    public static final String API_USER_VERIFY_USER_NAME = "user/verifyUserName"; // 验证登录名
    // 获取提示信息
    public static final String API_GET_FW_UPGRADE_HINT_TEXT = "param/getHint";

    // param
    public static final String API_PARAM_PRM2 = "param/prm2";

    public static final String API_PARAM_SAVE = "param/save";
    public static final String API_PARAM_RESTORE = "param/restore";
    public static final String API_PARAM_GET_QUICK_SETUPS = "param/getQuickSetups";
    public static final String API_PARAM_ADD_QUICK_SETUP = "param/addQuickSetup";
    public static final String API_PARAM_DEL_QUICK_SETUP = "param/delQuickSetup";
    public static final String API_PARAM_GET_REAL_TIME_PHOTO = "param/getRealtimePhoto";

    public static final String API_PARAM_GET_COUNTRIES = "param/getCountries";
    public static final String API_PARAM_GET_TIME_ZONES = "param/getTimezones";
    public static final String API_PARAM_SAVE_TZ = "param/saveTz";

    // 忘记密码参数
    public static final String API_PARAM_SAVE_PHONE = "param/savePhone";

    /**
     * This holds the same string as API_GET_FW_UPGRADE_HINT_TEXT, so any check on the string value
     * cannot tell the two constants apart.
     */
    public static final String API_PARAM_GET_HINT = "param/getHint";

    // 访客账户
    public static final String API_USER_GUEST_LIST = "user/guestList"; // 访客列表

    // 上传崩溃日志
    public static final String API_USER_LOG_EXCEPTION = "user/logException";

    /**
     * These three paths, together with API_USER_GUEST_LIST, cover listing, adding, deleting and
     * changing guest accounts.
     */
    public static final String API_USER_REGISTER_GUEST = "user/registerGuest"; // 新增访客
    public static final String API_USER_DEL_GUEST = "user/delGuest"; // 删除访客
    public static final String API_USER_MOD_GUEST = "user/modGuest"; // 修改访客

    // 设備列表
    public static final String API_ORDER_ADD = "order/add"; // 添加设备
    public static final String API_ORDER_MODI_LOCATION = "order/modiLocation"; // 修改名称

    /**
     * Unlike the paths, the ERROR_ constants are short error keys. They are snake_case, except
     * ERROR_SPECIAL, which is the camelCase specialError, so match them exactly.
     */
    public static final String ERROR_EMAIL_EMPTY = "email_empty"; // 邮箱为空(email
    // is
    // empty)

    public static final String ERROR_EMAIL_FORMAT_ERROR = "email_format_error";

    // family账号相关
    public static final int API_CODE_88888 = 88888; // code:跳出所有界面进入登录界面
    /**
     * These codes are ints. FirstCamproConfig.COMMON_CODE holds 88888 as a quoted string inside
     * JSON, so comparing a code against it needs a conversion.
     */
    public static final int API_CODE_88889 = 88889; // code:第一个接口请求
    public static final int API_CODE_88890 = 88890; // code:非第一个接口请求
    public static final int API_CODE_88882 = 88882; // code:更换token

    public static final String ERROR_PASSWORD_EMPTY = "password_empty"; // 密码为空
    public static final String ERROR_VERIFY_CODE_NOT_OK = "verify_code_not_ok"; // 邮箱验证码不正确
    public static final String ERROR_PASSWORD_FORMAT_ERROR = "password_format_error";
    public static final String ERROR_SPECIAL = "specialError";// 特殊返回错误
    // visiting
    public static final String API_VISITING_USER_LOGIN = "visitingUser/login";// 用户登录
    /**
     * The visiting-user group has its own login, register, guest login and password reset. These
     * are separate from the user/ paths above.
     */
    public static final String API_VISITING_USER_REGISTER = "visitingUser/register";// 用户注册
    public static final String API_VISITING_USER_GUEST_LOGIN = "visitingUser/guestLogin";// 用户登录
    public static final String API_VISITING_USER_RESET_PWD = "visitingUser/resetPwd";// 重置密码
    //自动登录
    public static final String AUTO_VISITING_USER_AUTO_LOGIN = "visitingUser/autoLogin";


    // 删除账号

    public static final String API_DELACCOUNT = "user/delAccount";

    // 获取服务器的前台生产的key（AL的物理模型参数）
    public static final String API_UML3_PARAM_GET = "param/getPrmUml3";
    // 保存服务器的前台生产的key（AL的物理模型参数）
    public static final String API_UML3_PARAM_SAVE = "param/applyPrmUml3";
    // 获取AL配置的参数（快速设置）
    public static final String API_UML3_QSPARAM_GET = "param/getQsUml3";
    // 保存AL配置的参数（快速设置）
    public static final String API_UML3_QSPARAM_SAVE = "param/saveQsUml3";
    // restore缺省参数
    public static final String API_UML3_RESTOREPARAM_GET = "param/getDefUml3";
    // 帮助模块相关
    public static final String API_FAQ_LIST = "faq/list";// 获取所有帮助类型
    public static final String API_FAQ_UPLOAD = "faq/upload";// 图片上传
    public static final String API_FAQ_ADD = "faq/add";// 添加问题
    public static final String API_FAQ_PROBLEM = "faq/problem";// 获取帮助列表
    public static final String API_FAQ_HELP_PROBLEMS = "faq/helpProblems";// 问题是否有帮助
    public static final String API_FAQ_COMMENT = "faq/comment";// 问题评论
    public static final String API_FAQ_ADD_QUESTION = "faq/addQuestion";// 我要提问
    public static final String API_FLOW_QUERY_TRANSFER = "orderInfo/getTransferInfo";//流量包结转
    public static final String API_FLOW_TRANSFER_PACKAGE = "orderInfo/transferTraffic";//流量包结转
    public static final String API_RESOURCE_LIKE = "resource/like";// 视频点赞
    /**
     * This value is also added to DEBUG_API by its literal string, so isDebugApi returns true for
     * it.
     */
    public static final String API_RESOURCE_COMPLEX_QUERY = "resource/complexQuery";// 媒体库查询
    public static final String API_RESOURCE_FIND_BY_TYPE = "resource/findByType";// 媒体库查询
    public static final String API_RESOURCE_DEL = "resource/del";// 删除媒体库图片
    public static final String API_RESOURCE_ADD_LABEL = "resource/addLabel";// 添加标签
    public static final String API_RESOURCE_APPLY_LABEL = "resource/applyLabel";// 添加标签
    public static final String API_RESOURCE_DEL_LABEL = "resource/delLabel";// 删除标签
    public static final String API_RESOURCE_EDIT_LABEL = "resource/editLabel";// 修改标签
    public static final String API_RESOURCE_CLEAR_OUT = "resource/clearout";// 删除设备
    /**
     * This value is also in DEBUG_API. If its value changes here, the literal in the static block
     * must change too, or isDebugApi stops matching it.
     */
    public static final String API_RESOURCE_GET_LABELS = "resource/getLabels";// 获取标签列表

    // 版本管理
    public static final String API_VERSION_UPDATE_INFO = "version/updateInfo";// 版本管理
    //主动发邮件接口
    public static final String API_MAIL_SEND = "mail/send";

    /**
     * This is a plain "Http" string. It is not an endpoint path and is not in DEBUG_API.
     */
    public static final String TAG = "Http";

    // 调试接口（报log）
    public static final Set<String> DEBUG_API = new HashSet<String>();

    /**
     * This flag is separate from DEBUG_API. isDebugApi does not read it, so the two switches act
     * independently.
     */
    public static final boolean HTTP_DEBUG = false;

    static {
        // Static initializers run in source order, so DEBUG_API already exists when these adds
        // run. The set is final only as a reference, so other code can still add or remove
        // entries.
        DEBUG_API.add("resource/getLabels");
        DEBUG_API.add("resource/complexQuery");
    }

    /**
     * This is an exact, case-sensitive match against the set. For example, "resource/getLabels"
     * returns true, but "/resource/getLabels" or "resource/getLabels?x=1" returns false, and null
     * returns false because null was never added.
     */
    public static boolean isDebugApi(String api) {
        if(DEBUG_API.contains(api)) {
            return true;
        }
        return false;
    }
}
