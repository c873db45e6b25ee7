/*
 * Holds the server base addresses and builds each endpoint constant by joining them with path
 * strings when the class loads, and lazily builds a User-Agent string for API requests. Most
 * endpoints hang off PREFIX (HOST plus the "v1/" segment), a few join HOST with "v2/" directly,
 * and some contain a %s placeholder to be filled by String.format with an id before use.
 * getAPIUserAgent reads package, brand, channel and OS release once and keeps the result in a
 * static field, so later calls skip all lookups.
 */
package com.miridor.lib.network;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.text.TextUtils;

import com.obdelia.azeroth.utils.Utils;

/**
 * All members are static. Each endpoint is a static final String built only from other constants,
 * so Java treats it as a compile-time constant and inlines its value into calling classes, which
 * must be recompiled after a host or path change here.
 */
public class HttpUtil {


    public static final String HOST_DEMO = "http://mpre.tickets.example/api/";
    public static final String HOST_DEMO_API =  "http://api.pre.tickets.example/";
    public static final String HOST_BETA = "http://beta.tickets.example/";
    /**
     * Every endpoint constant in this class is built on HOST, so the other hosts have no effect on
     * them.
     */
    public static final String HOST = "https://api.tickets.example/";

    /**
     * HOST and VERSION both end in "/", so each path below is appended without a leading slash;
     * adding one would produce a double slash in the URL.
     */
    public static final String VERSION = "v1/";
    public static final String PREFIX = HOST + VERSION;
    public static final String PREFIX_BETA = HOST_BETA + VERSION;

    // region base

    // 获取轮播图
    public static final String URL_HOME_BANNER = PREFIX + "home/banners";

    // 获取推荐演出列表
    public static final String URL_HOME_RECOMMENDS = PREFIX + "home/recommends";

    // 获取城市
    public static final String URL_CITIES = PREFIX + "cities";

    // 获取活跃城市
    public static final String URL_CITIES_ACTIVE = PREFIX + "cities/active";

    // 获取当前城市信息
    public static final String URL_CITIES_CURRENT = PREFIX + "cities/current";

    // endregion

    // region 账号相关

    // 获取配置信息
    public static final String URL_CONFIG = PREFIX + "config";

    // 获取验证码
    public static final String URL_CAPTCHA = PREFIX + "user/captcha";

    // 获取登陆短信验证码
    public static final String URL_SENDCODE = HOST + "v2/user/sendCode";

    // 登陆
    public static final String URL_LOGIN = PREFIX + "user/login";

    // 通过登陆短信验证码登陆
    public static final String URL_LOGIN_CODE = HOST + "v2/user/loginCode";

    // 注册
    public static final String URL_REG = PREFIX + "user/reg";

    // 用户基本信息
    public static final String URL_BASE_INFO = PREFIX + "user/baseInfo";

    // 请求找回密码短信验证码
    public static final String URL_FIND_PASSWORD_SEND_CODE = PREFIX + "user/findPassword/sendCode";

    // 校验短信验证码
    public static final String URL_FIND_PASSWORD_CHECK_CODE = PREFIX + "user/findPassword/check";

    // 修改密码
    public static final String URL_FIND_PASSWORD_CHANGE = PREFIX + "user/findPassword/change";

    // 修改密码
    public static final String URL_PASSWORD = PREFIX + "user/password";

    // 修改头像
    public static final String URL_AVATAR = PREFIX + "user/avatar";

    // 获取演出列表
    public static final String  URL_ACTIVITIES = PREFIX + "activities";

    // 热门演出
    public static final String  URL_ACTIVITY_HOT = PREFIX + "activities/hot";

    // 搜索热门演出
    public static final String URL_ACTIVITY_HOT_SEARCH  = PREFIX + "activities/hottest";

    // 搜索建议
    public static final String URL_SUGGEST  = PREFIX + "activities/suggest";

    // 特价演出
    public static final String  URL_ACTIVITY_DISCOUNT = PREFIX + "activities/discount";

    // 获取场馆
    public static final String  URL_VENUES = PREFIX + "venues";

    // 根据场馆加载列表
    public static final String  URL_VENUES_ACTIVITIES = PREFIX + "venues/%s/activities";

    // 加载场次列表
    public static final String  URL_TICKETS = PREFIX + "tickets";

    // 加载分类列表
    public static final String  URL_TICKET_CATEGORIES = PREFIX + "ticketCategories/";

    // 反馈
    public static final String  URL_FEEDBACK = PREFIX + "feedback";

    // 收藏列表
    public static final String  URL_FAVORITE = PREFIX + "activity/favorite";

    // 我的收藏列表
    public static final String  URL_FAVORITE_MY = PREFIX + "activity/favorite/my";

    // 优惠券
    public static final String  URL_COUPONS = PREFIX + "coupons";

    /**
     * Built on the v1 PREFIX, unlike URL_ORDER_V2, which joins HOST with "v2/" itself.
     */
    public static final String  URL_ORDER_DELIVERS = PREFIX + "order/delivers";


    //版本2的url
    //下单
    public static final String  URL_ORDER_V2 = HOST + "v2/order";

    //零售的优惠券
    public static final String  URL_ORDER_COUPONS = PREFIX + "order/coupons";

    // 获取零售的全部优惠券
    public static final String  URL_ORDER_COUPONS_ALL = PREFIX + "order/coupons/all";

    //下单
    public static final String  URL_ORDER = PREFIX + "order";

    //订单数查询
    public static final String  URL_ORDER_COUNTS = PREFIX + "myorders/orderCounts";

    //我的订单
    public static final String  URL_MY_ORDERS = PREFIX + "myorders";

    //我的地址
    public static final String URL_MY_ADDRESS = PREFIX + "myaddress";

    /**
     * Sub-path under the same "myaddress" segment as URL_MY_ADDRESS.
     */
    public static final String URL_DISTRICT = PREFIX + "myaddress/district";

    //转赠读取银行账户列表
    public static final String URL_TRANSFORM_BANK_ACCOUNT = PREFIX + "transform/bankaccount";
    //转赠所有商品
    public static final String URL_TRANSFORM_LIST = PREFIX + "transform/list";

    //转赠发布一条
    public static final String URL_TRANSFORM_ITEM = PREFIX + "transform/request";

    /**
     * Holds the same string as URL_TRANSFORM_ITEM, so either constant targets the same path.
     */
    public static final String URL_TRANSFORM_REQUEST = PREFIX + "transform/request";

    //转赠可提现金额
    public static final String URL_TRANSFORM_MONEY_ACCOUNT = PREFIX + "transform/moneyaccount";
    //转赠交易记录
    public static final String URL_TRANSFORM_SEQUENCE = PREFIX + "transform/moneyaccount/sequences";
    //转赠提现
    public static final String URL_TRANSFORM_WITHDRAWAL = PREFIX + "transform/moneyaccount/withdrawal";

    //分享优惠券
    public static final String URL_SHARE_COUPON = PREFIX + "share/coupon/getUrl";

    //商家代办
    public static final String URL_MERCHANT_TODO = PREFIX + "merchant/todos";
    /**
     * Nested under the URL_MERCHANT_TODO path.
     */
    public static final String URL_MERCHANT_SHIPPED = PREFIX + "merchant/todos/merchantShipped";

    /**
     * Parent path of URL_TICKETS_LIST below.
     */
    public static final String URL_SALER_TICKETS = PREFIX + "salerTickets";

    //卖家票列表
    public static final String URL_TICKETS_LIST = PREFIX + "salerTickets/list";

    //    转赠修改
    public static final String URL_TRANSFORM_UPDATE = PREFIX + "transform/request/update";
    //    上传凭证图片
    public static final String URL_TRANSFORM_PIC = PREFIX + "transform/pic";
    //    确认寄出
    public static final String URL_TRANSFORM_SHIP = PREFIX + "transform/%s/ship";
    //    确认已寄出
    public static final String URL_TRANSFORM_SHIPPED = PREFIX + "transform/%s/shipped";
    //    更新价格
    public static final String URL_TRANSFORM_UPDATE_AMOUNT = PREFIX + "transform/updateSellingAmount";


    /**
     * TP相关接口
     */
    //    发送TP短信验证码
    public static final String URL_TP_SEND_CODE = PREFIX + "user/sendTpCode";

    //    TP登陆
    public static final String URL_TP_LOGIN = PREFIX + "user/tpLogin";

    //    TP注册
    public static final String URL_TP_REG = PREFIX + "user/tpReg";

    //是否需要邀请码
    public static final String URL_NEED_INVITATION = PREFIX + "user/needInviteCode";

    /**
     * 获取支持的银行列表
     */
    public static final String URL_BANKS = PREFIX + "transform/banks";


    /**
     * Null until the first call to getAPIUserAgent; once set it is never cleared.
     */
    private static String sAPIUserAgent;

    /**
     * Built once and cached for later calls. Format: "PNApi (<package>/<versionName> <brand>
     * <channel> Android/<release>)", for example "PNApi (com.miridor.android/1.0.0 Brand store
     * Android/9)".
     */
    public static String getAPIUserAgent() {
        // isEmpty covers both null and "". The built string always begins with "PNApi (", so it is
        // never empty and the block runs only on the first call.
        if (TextUtils.isEmpty(sAPIUserAgent)) {

            // Parts are appended in order: package/version, brand, channel, OS release, then the
            // closing parenthesis.
            StringBuilder sb = new StringBuilder("PNApi (");
            // The context is needed for both the package manager lookup and the channel lookup.
            Context context = Utils.getContext();
            try {
                // Flags 0 requests no extra package data; only packageName and versionName are
                // read.
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                sb.append(packageInfo.packageName).append("/").append(packageInfo.versionName);
            } catch (Exception ex) {
                // If the package lookup throws, a fixed package/version pair keeps the string in
                // the same shape.
                sb.append("com.miridor.android/1.0.0");
            }
            // If anything in this second block throws, the whole string is replaced at the
            // fallback below, discarding the package part already appended.
            try {
                sb.append(" ").append(com.miridor.lib.base.Utils.getBrandName())
                        .append(" ");
                // A null channel is written as the literal "null" so the field count stays the
                // same, e.g. "... Brand null Android/9)".
                String marketId = com.miridor.lib.base.Utils.getAppChannel(context);
                if (marketId != null) {
                    sb.append(marketId);
                } else {
                    sb.append("null");
                }
                sb.append(" Android/");
                // The OS release string, for example "9" on Android 9.
                sb.append(Build.VERSION.RELEASE);

                sb.append(")");
                // Cached only after every part is appended, so a half-built string is never
                // stored.
                sAPIUserAgent = sb.toString();
            } catch (Exception ex) {
                // Fallback keeps the same five-field layout, with "null" for both brand and
                // channel.
                sAPIUserAgent = "PNApi (com.miridor.android/1.0.0 null null Android/" + Build.VERSION.RELEASE + ")";
            }
        }

        // Both paths above assign the field, so the cached value is returned here and on every
        // later call.
        return sAPIUserAgent;
    }

    /**
     * 保留字母、数字和 . _ - /，空格转为下划线，其余字符丢弃
     * @param src
     * @return
     */
    private static String escapeSource(String src) {
        StringBuilder sb = new StringBuilder();
        for (char c : src.toCharArray()) {
            if (c >= 'a' && c <= 'z') {
                sb.append(c);
            } else if (c >= 'A' && c <= 'Z') {
                sb.append(c);
            } else if (c >= '0' && c <= '9') {
                sb.append(c);
            } else if (c == '.' || c == '_' || c == '-' || c == '/') {
                sb.append(c);
            } else if (c == ' ') {
                sb.append('_');
            }
        }

        return sb.toString();
    }
}
