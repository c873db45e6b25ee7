/*
 * Builds analytics events for app screens and sends them over HTTP. Each public method fixes an
 * action, key, keyname, schema and schemaname for one UI event and passes them to the private
 * sendLog. That method copies the caller's params and adds origin source, activity and user id. It
 * then writes everything into the shared PNLogBean, calls refreshData and posts
 * JSONObject(PNLogBean.dc) asynchronously, once to the tracking endpoint and, when loghubEnabled
 * is set, again to the loghub endpoint. Because PNLogBean is overwritten on every event, the order
 * is fixed: set all fields, refresh, then read dc.
 */
package com.miridor.lib.log

import com.alibaba.fastjson.JSONObject
import com.miridor.lib.account.AccountService
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import java.io.IOException

object PNLogger {
    /**
     * Each entry's value equals its name, and the public String overload of sendLog matches
     * callers' strings against value, so "click" selects click.
     */
    enum class PNLogAction(val value: String) {
        start("start"),          // 应用启动
        end("end"),              // 应用关闭
        enter("enter"),          // 页面进入
        click("click"),          // 页面点击
        install("install"),      // 应用安装
        crashe("crashe"),        // 捕获应用崩溃信息
        launch("launch"),        // 跳转其他应用
        pushclick("pushclick"),  // 点击push
        leave("leave"),          // 页面离开
        popupdisplay("popupdisplay"), // 弹窗浮层显示信息
        popupclick("popupclick"), // 弹窗浮层页面点击
        expose("expose"),
    }

    /**
     *  发送请求
     */
    private fun sendRequest(url: String, data: JSONObject) {
        val client = OkHttpClient.Builder().build()

        // The JSON object is serialized with fastjson's toJSONString and sent as a UTF-8 JSON
        // body; RequestBody.create(MediaType, String) with the media type first is the OkHttp 3
        // argument order.
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"), data.toJSONString()
        )

        val request = Request.Builder()
            .url(url)
            .post(body)
            .build()

        // enqueue runs the call on OkHttp's dispatcher threads, so sendRequest returns at once and
        // callers never learn the outcome.
        client.newCall(request).enqueue(object : Callback {
            // A network failure is dropped here; the event is not retried or stored.
            override fun onFailure(call: Call, e: IOException) {
            }

            override fun onResponse(call: Call, response: Response) {
                // Closing the response returns its connection to OkHttp; the body and status code
                // are not read.
                response.close()
            }
        })
    }

    /**
     * Central path for every event: merge context into a copy of params, load the shared bean,
     * refresh it and send its dc. A null params starts from an empty LinkedHashMap. Context keys
     * are written after the caller's, so a caller key such as "userId" is replaced by the account
     * value.
     */
    private fun sendLog(action: PNLogAction, key: String, keyname: String, schema: String, schemaname: String, params: Map<String, Any>? = null) {
        // 复制一份参数，不修改调用方传入的 map
        val logParams: MutableMap<String, Any> = params?.toMutableMap() ?: LinkedHashMap()

        // originSource is added only when non-null, so the key is absent rather than null when
        // there is no source.
        PNTrackRecoder.originSource?.let {
            logParams["originSource"] = it
        }

        // Id and name are read from the same activity reference captured by let, so they always
        // describe one activity.
        PNTrackRecoder.activity?.let {
            logParams["activityId"] = it.id
            logParams["activityName"] = it.name
        }

        // 登陆用户的userId
        logParams["userId"] = AccountService.getInstance().userId()

        // 日志数据赋值
        PNLogBean.action = action.value
        // Every bean field is assigned before refreshData runs, and dc is read only after the
        // refresh, so moving any of these writes below refreshData would send stale values from
        // the previous event.
        PNLogBean.key = key
        PNLogBean.keyname = keyname
        PNLogBean.schema = schema
        PNLogBean.schemaname = schemaname
        // The bean receives the copied map, so later changes to the caller's own map do not alter
        // what this event logs.
        PNLogBean.params = logParams

        // 刷新日志数据
        PNLogBean.refreshData()

        // 发送日志
        sendRequest(
            "https://track.ticketing.example/log",
            JSONObject(PNLogBean.dc)
        )

        // 开启 loghub 时同时发送
        if (PNLogBean.loghubEnabled) {
            // The second send wraps the same dc in a new JSONObject and puts the device id from
            // AccountService in the dvid query parameter; the two requests are independent, so one
            // failing does not stop the other.
            sendRequest(
                "https://loghub.ticketing.example/api/log?dvid=${AccountService.getInstance().getDeviceId()}",
                JSONObject(PNLogBean.dc)
            )
        }

    }

    /**
     * String entry point: the action text is matched against PNLogAction values, case-sensitively,
     * so "Click" or "view" matches nothing and no request is made.
     */
    fun sendLog(action: String, key: String, keyname: String, schema: String, schemaname: String, params: Map<String, Any>? = null) {
        // Values are distinct, so firstOrNull finds at most one entry.
        PNLogAction.values().firstOrNull { it.value == action }?.let {
            sendLog(it, key, keyname, schema, schemaname, params)
        } ?: run {
            // An unknown action leaves only this console line; nothing is thrown and the bean is
            // untouched.
            println("无效的 action")
        }
    }



    //首页
    fun enterHome() {
        // Page-entry event; the key and schema are both "home_page".
        sendLog(PNLogAction.enter, "home_page", "首页", "home_page", "首页")
    }

    /**
     * Indexes 0 to 3 map to the home, category, found and account tabs. For example, 2 sends key
     * "found-page", keyname 发现 and schema "found_home". Any other index still sends a click, with
     * all four fields empty.
     */
    fun enterHomeTab(index:Int) {
        sendLog(PNLogAction.click,
            if ( index == 0 ){"home-page"} else if (index == 1) {"category-page"} else if(index==2){"found-page"} else if(index==3){"account-page"}else{""},
            if ( index == 0 ){"首页"} else if (index == 1) {"分类"} else if(index==2){"发现"} else if(index==3){"我的"}else{""},
            if ( index == 0 ){"home"} else if (index == 1) {"category_home"} else if(index==2){"found_home"} else if(index==3){"account_home"}else{""},
            if ( index == 0 ){"首页"} else if (index == 1) {"分类"} else if(index==2){"发现"} else if(index==3){"我的"}else{"" }
        )
    }

    /**
     * This and the following home-page clicks share schema "home_page" and schemaname 首页; only key
     * and keyname tell them apart.
     */
    fun clickHomeSearch() {
        sendLog(PNLogAction.click, "home_search", "首页-搜索框", "home_page", "首页")
    }

    fun clickHomeCalendar() {
        sendLog(PNLogAction.click, "home_showCalendar", "首页-日历", "home_page", "首页")
    }

    fun clickHomeCity() {
        sendLog(PNLogAction.click, "home_city", "首页-城市选择", "home_page", "首页")
    }

    /**
     * The params map is forwarded and merged with the context fields in sendLog.
     */
    fun clickHomeBanner(schema: String, schemaname: String, params: Map<String, Any>) {
        sendLog(PNLogAction.click, "home_banner", "首页-banner图", "home_page", "首页", params)
    }

    fun clickHomeFreeShow() {
        sendLog(PNLogAction.click, "home_freeShow", "首页-霸王票", "home_page", "首页")
    }

    /**
     * The promotion details travel only in params; the key and names are fixed.
     */
    fun clickHomeSuperDiscount(params: Map<String, Any>) {
        sendLog(PNLogAction.click, "home_superDiscount", "首页-超折show", "home_page", "首页", params)
    }

    fun clickHomeCategory(schema: String, params: Map<String, Any>) {
        sendLog(PNLogAction.click, "home_categroy", "首页-分类", "home_page", "首页", params)
    }
    fun clickHomeOP(schema: String, schemaname: String, params: Map<String, Any>) {
        sendLog(PNLogAction.click, "home-zt-banner", "首页-中通banner", "home_page", "首页", params)
    }
    fun clickHomeHotActorMore() {
        sendLog(PNLogAction.click, "home_ip_more", "首页-热门艺人-更多", "home_page", "首页")
    }
    fun clickHomePolicy() {
        sendLog(PNLogAction.click, "home_serviceGuarantee", "首页-服务保障", "home_page", "首页")
    }

    /**
     * The artist details come only from params.
     */
    fun clickHomeHotActor(params: Map<String, Any>) {
        sendLog(PNLogAction.click, "home_ip", "首页-热门艺人", "home_page", "首页", params)
    }

    /**
     * The floor details come only from params.
     */
    fun clickHomeRecommend(params: Map<String, Any>) {
        sendLog(PNLogAction.click, "home_floor", "首页-楼层", "home_page", "首页", params)
    }

    /**
     * Types 1 to 4 select the recommend, big-name, collection and top-sale tabs under schema
     * "home". For example, 3 sends key "home-group_tab" and schemaname 合辑. The when has no else
     * branch, so any other type sends nothing.
     */
    fun clickHomeTab(type: Int, params: Map<String, Any>) {
        when(type) {
            1 -> {
                sendLog(PNLogAction.click, "home-recommend_tab", "首页-推荐模块", "home", "推荐", params)
            }
            2 -> {
                sendLog(PNLogAction.click, "home-ip-tab", "首页-大牌模块", "home", "大牌", params)
            }
            3 -> {
                sendLog(PNLogAction.click, "home-group_tab", "首页-合辑模块", "home", "合辑", params)
            }
            4 -> {
                sendLog(PNLogAction.click, "home-topsale_tab", "首页-榜单模块", "home", "榜单", params)
            }
        }
    }

    /**
     * Fixed key "home-recommendBanner"; the banner details come only from params.
     */
    fun clickHomeRecommendBanner(params: Map<String, Any>) {
        sendLog(PNLogAction.click, "home-recommendBanner", "首页-推荐banner", "home_page", "首页", params)
    }

    /**
     * Logged with the popupclick action rather than click, under the fixed home_page schema.
     */
    fun clickHomeSuspend(schema: String, schemaname: String) {
        sendLog(PNLogAction.popupclick, "home_popupRt", "首页-右下角浮窗", "home_page", "首页")
    }

    fun clickHomePopup(schema: String, schemaname: String) {
        sendLog(PNLogAction.popupclick, "home_popup", "首页-弹窗", "home_page", "首页")
    }

    //周年庆-首页弹窗曝光
    fun enter10thCampaignHomePopBox() {
        // The anniversary popup uses its own schema, "10th_campaign_home_popBox", rather than
        // "home_page".
        sendLog(PNLogAction.enter, "10th_campaign_home_popBox_enter", "十周年弹窗曝光", "10th_campaign_home_popBox", "十周年弹窗曝光")
    }

    //周年庆-首页弹窗点击
    fun click10thCampaignHomePopBox() {
        sendLog(PNLogAction.click, "10th_campaign_home_popBox_click", "十周年弹窗点击", "10th_campaign_home_popBox", "十周年弹窗点击")
    }

    //站内位推荐演出
    fun clickHomeRecommendShow(params: Map<String, Any>) {
        sendLog(PNLogAction.click, "home-recommendShow", "首页-推荐演出", "home_page", "首页", params)
    }

    /**
     * The display and the click of the payment-success popup share schema "pay_success";
     * popupdisplay versus popupclick tells them apart.
     */
    fun enterPaySuccessPopup(params: Map<String, Any>) {
        sendLog(PNLogAction.popupdisplay, "order_pay_success_popup", "支付成功弹窗", "pay_success", "支付成功", params)
    }

    fun clickPaySuccessPopup(params: Map<String, Any>) {
        sendLog(PNLogAction.popupclick, "order_pay_success_popup_btn", "支付成功弹窗", "pay_success", "支付成功", params)
    }

    //演出详情页面
    fun enterADetail(params: Map<String, Any>) {
        // The detail-page entry carries the show's data only through params.
        sendLog(PNLogAction.enter, "activity-detail-page", "详情", "activity_detail", "详情", params)
    }

    fun clickADetailShare() {
        sendLog(PNLogAction.click, "activity-detail-share-btn", "分享渠道", "activity_detail", "分享")
    }

    /**
     * The venue button logs schema "venue_detail", unlike the other detail-page buttons, which use
     * "activity_detail".
     */
    fun clickADetailVenue()     {
        sendLog(PNLogAction.click, "activity-detail-venue-btn", "场馆导航", "venue_detail", "场馆导航")
    }

    fun clickADetailDesc()     {
        sendLog(PNLogAction.click, "activity-detail-platform-desc", "平台票源说明", "activity_detail", "平台票源说明")
    }

    fun clickADetailProxybuyRule()     {
        sendLog(PNLogAction.click, "activity-detail-proxybuy-rule", "演出代抢规则", "activity_detail", "演出代抢规则")
    }

    fun clickADetailProxybuyService()     {
        sendLog(PNLogAction.click, "activity-detail-proxybuy-service", "省心代抢说明", "activity_detail", "省心代抢说明")
    }

    fun clickADetailGuarantee()     {
        sendLog(PNLogAction.click, "activity-detail-platfrom-guarantee", "平台服务保障", "activity_detail", "平台服务保障")
    }

    fun clickADetailBuyNotice()     {
        sendLog(PNLogAction.click, "activity-detail-buy-notice", "查看全部购票须知", "activity_detail", "查看全部购票须知")
    }

    /**
     * The comment buttons here and below log schema "search" while keyed as detail-page events.
     */
    fun clickADetailCommentDetail()     {
        sendLog(PNLogAction.click, "activity-detail-comment-btn", "全部评论", "search","全部评论")
    }

    fun clickADetailCommentPost()     {
        sendLog(PNLogAction.click, "activity-detail-post-comment-btn", "写评论", "search", "写评论")
    }

    fun clickADetailCustomer()     {
        sendLog(PNLogAction.click, "activity-detail-customer-btn", "客服按钮", "chat", "客服")
    }

    fun clickADetailFond()     {
        sendLog(PNLogAction.click, "activity-detail-fond-btn", "想看按钮", "activity_detail", "想看")
    }

    /**
     * Only the key is fixed; the caller supplies keyname, schema and schemaname, so one key can
     * arrive under different schemas.
     */
    fun clickADetailBuy(keyname: String, schema: String, schemaname: String, params: Map<String, Any>) {
        sendLog(PNLogAction.click, "activity-detail-buy-btn", keyname, schema, schemaname, params)
    }

    /**
     * The direct, proxy and group purchase clicks share schema "activity_detail_page", distinct
     * from "activity_detail" used above.
     */
    fun clickADetailDirectBuy(params: Map<String, Any>) {
        sendLog(PNLogAction.click, "activity-detail-direct-buy", "直接购买", "activity_detail_page", "活动详情页面", params)
    }

    fun clickADetailProxyBuy(params: Map<String, Any>) {
        sendLog(PNLogAction.click, "activity-detail-proxy-buy", "商家代抢", "activity_detail_page", "活动详情页面", params)
    }

    fun clickADetailGroupBuy(params: Map<String, Any>) {
        sendLog(PNLogAction.click, "activity-detail-group-buy", "超低价拼团", "activity_detail_page", "活动详情页面", params)
    }

    fun clickActivityDetailGuarantee(){
        //点击购票保障
        sendLog(PNLogAction.click, "activity-detail-guarantee",  "点击购票保障", "web", "平台购票保障入口")
    }

    fun clickActivityDetailService(){
        //点击服务权益
        sendLog(PNLogAction.click, "activity-detail-service", "点击服务权益", "activity_detail", "查看服务权益")
    }

    //场次票档选择
    fun enterTicketgroup(params: Map<String, Any>) {
        // Entering the session and ticket-tier chooser logs schema "choose_sku", with params from
        // the caller.
        sendLog(PNLogAction.enter, "event-ticketgroup-page", "场次票档", "choose_sku", "场次票档", params)
    }

    /**
     * The caller-supplied keyname is logged as given, so the event records whatever label the
     * screen passes.
     */
    fun clickTicketgroupEvents(keyname:String) {
        sendLog(PNLogAction.click, "event-ticketgroup-events", keyname, "choose_sku", "场次")
    }

    fun clickTicketgroupTGs(keyname:String) {
        sendLog(PNLogAction.click, "event-ticketgroup-ticketgroups", keyname, "choose_sku", "票档")
    }

    /**
     * This confirm click logs schema "order_confirm", so it groups with the order-confirmation
     * page events rather than with "choose_sku".
     */
    fun clickTicketgroupConfirm(keyname:String, params: Map<String, Any>) {
        sendLog(PNLogAction.click, "event-ticketgroup-confirm-order", keyname, "order_confirm", "确认订单", params)
    }
    //点击直接购买
    fun clickTicketDirectBuy(btnName:String) {
        // btnName goes into schemaname, not keyname; keyname stays fixed for the button type.
        sendLog(PNLogAction.click, "direct-buy", "直接买按钮", "order_confirm", btnName)
    }
    //点击代抢按钮
    fun clickTicketProxyBuy(btnName:String) {
        sendLog(PNLogAction.click, "proxy_buy", "代抢按钮", "order_confirm", btnName)
    }
    //点击加速包
    fun clickTicketSnapUpBuy(btnName:String) {
        sendLog(PNLogAction.click, "snap_up_buy", "加速包按钮", "order_confirm", btnName)
    }
    //场次-选票面选座-切换座位
    fun clickEventTicketgroupSeatTab(btnName:String) {
        // All five fields are fixed strings.
        sendLog(PNLogAction.click, "event-ticketgroup-seat-tab", "选票面选座切换", "choose_sku", "选票面选座tab")
    }

    //确认订单
    fun enterOrder(params: Map<String, Any>) {
        // Entering the order-confirmation page; the order data comes only from params.
        sendLog(PNLogAction.enter, "confirm-order-page", "确认订单页面", "order_confirm", "确认订单", params)
    }

    /**
     * This and the following rule and agreement links log schema "web".
     */
    fun clickOrderCredential()   {
        sendLog(PNLogAction.click, "confirm-order-shop-credential","商家资质", "web", "商家资质")
    }

    fun clickOrderExchangeRule(){
        sendLog(PNLogAction.click, "confirm-order-exchange-rule","平台退换规则", "web", "平台退换规则")
    }

    fun clickOrderProxybuyRule(){
        sendLog(PNLogAction.click, "confirm-order-proxybuy-rule","省心代抢说明", "web", "省心代抢说明")
    }

    fun clickOrderPayRule() {
        sendLog(PNLogAction.click, "confirm-order-pay-rule","无票赔付规则", "web", "无票赔付规则")
    }

    fun clickOrderTradeAgreement() {
        sendLog(PNLogAction.click, "confirm-order-trade-agreement","交易服务协议", "web", "交易服务协议")
    }

    fun clickOrderInfoAuthorize()   {
        sendLog(PNLogAction.click, "confirm-order-info-authorize","个人信息授权书", "web", "个人信息授权书")
    }

    /**
     * Submitting the order carries the order data in params under schema "order_confirm".
     */
    fun clickOrderMakeorder(params: Map<String, Any>)   {
        sendLog(PNLogAction.click, "confirm-order-makeorder-btn","确认下单", "order_confirm", "支付订单", params)
    }


    //收银台
    fun enterOrderPay(keyname:String, params: Map<String, Any>) {
        // The cashier popup entry uses fixed key and keyname; the order data arrives in params.
        sendLog(PNLogAction.enter, "pay_popup_show", "进入收银台弹窗", "pay_popup", "收银台弹窗", params)
    }

    fun clickOrderPayBack()   {
        sendLog(PNLogAction.click, "pay_popup_close" ,"点击关闭", "pay_popup", "收银台弹窗")
    }

    fun clickOrderPayChannel(params: Map<String, Any>)   {
        // The keyname literal ends with a newline, which is sent as part of the JSON string value.
        sendLog(PNLogAction.click, "pay_confirm_select" ,"切换支付方式\n", "pay_popup", "收银台弹窗", params)
    }

    fun clickOrderPayConfirm(params: Map<String, Any>)   {
        sendLog(PNLogAction.click, "pay_confirm_click" ,"点击确认支付", "pay_popup", "收银台弹窗", params)
    }

    /**
     * The payment result is logged with the click action; the result itself is carried only in
     * params.
     */
    fun payResultCallback(params: Map<String, Any>) {
        sendLog(PNLogAction.click, "pay_result_callback" ,"支付结果", "pay_popup", "收银台弹窗", params)
    }

    //点击购票保障
    fun clickConfirmOrderDirectlyGuarantee(){
        // These confirm-order guarantee and service clicks split across schemas "web" and
        // "order_confirm".
        sendLog(PNLogAction.click, "confirm_order_directly_guarantee",  "点击示例购票保障", "web", "直接买平台保障")
    }

    //点击代抢规则
    fun clickConfirmOrderGrabbingInstructions(){
        sendLog(PNLogAction.click, "confirm_order_grabbing_instructions", "点击代抢规则", "web", "代抢规则")
    }

    //点击服务权益
    fun clickConfirmOrderDirectlyService(){
        sendLog(PNLogAction.click, "confirm_order_directly_service", "点击服务权益", "order_confirm", "直接买服务权益")
    }

    //点击服务权益
    fun clickConfirmOrderGrabbingService(){
        sendLog(PNLogAction.click, "confirm_order_grabbing_service", "点击服务权益", "order_confirm", "代抢服务权益")
    }

    //点击场次
    fun clickEventTicketTimeTime(params: Map<String, Any>){
        // This ticket-time event and the select-row and ticket-tier events below send empty schema
        // and schemaname, so all context besides key and keyname must come from params.
        sendLog(PNLogAction.click, "event-ticketTime-time", "点击场次", "", "", params)
    }

    //点击连座/不连座
    fun clickEventTicketTimeSeatTogether(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-ticketTime-seattogether", "连座/不连座按钮", "", "", params)
    }

    //点击【选票档】
    fun clickEventTicketTimeSubmitBtn1(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-ticketTime-submitBtn01", "点击【选票档】", "", "", params)
    }

    //点击【去选座】
    fun clickEventTicketTimeSubmitBtn2(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-ticketTime-submitBtn02", "点击【去选座】", "", "", params)
    }

    //点击【确认】
    fun clickEventTicketTimeSubmitBtn3(params: Map<String, Any>){
        // Buttons 03 and 04 share the keyname 点击【确认】; only the key distinguishes them.
        sendLog(PNLogAction.click, "event-ticketTime-submitBtn03", "点击【确认】", "", "", params)
    }

    //点击【确认】
    fun clickEventTicketTimeSubmitBtn4(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-ticketTime-submitBtn04", "点击【确认】", "", "", params)
    }


    //演出详情-场次页浏览
    fun enterEventTicketTimePage(params: Map<String, Any>){
        // Page entry for the session screen, with empty schema fields like its click events.
        sendLog(PNLogAction.enter, "event-ticketTime-page", "浏览场次页", "", "", params)
    }

    //演出详情-选排信息
    fun enterEventSelectRowsPage(params: Map<String, Any>){
        // Page entry for the row-selection screen; the data arrives in params.
        sendLog(PNLogAction.enter, "event-selectRows-page", "浏览选排页", "", "", params)
    }

    //点击重置按钮
    fun clickEventSelectRowsClearBtn(params: Map<String, Any>){
        // The select-row clicks below differ only in key and keyname.
        sendLog(PNLogAction.click, "event-selectRows-clearBtn", "点击重置", "", "", params)
    }

    //点击场次
    fun clickEventSelectRowsTimeBtn(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-selectRows-timeBtn", "点击场次按钮", "", "", params)
    }

    //点击数量
    fun clickEventSelectRowsQuantityBtn(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-selectRows-quantityBtn", "点击数量按钮", "", "", params)
    }

    //点击座位气泡
    fun clickEventSelectRowsSeatmapPopover(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-selectRows-seatmapPopover", "点击座位气泡", "", "", params)
    }

    //点击票档（前往选票档）
    fun clickEventSelectRowsTicketTierBtn(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-selectRows-ticketTierBtn", "点击票档按钮", "", "", params)
    }

    //点击开启/关闭眼睛
    fun clickEventSelectRowsOpenEyes(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-selectRows-openEyes", "点击开启/关闭眼睛", "", "", params)
    }

    //点击低价排序
    fun clickEventSelectRowsLowPrice(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-selectRows-lowPrice", "点击低价排序", "", "", params)
    }

    //点击前排排序
    fun clickEventSelectRowsFrontRow(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-selectRows-frontRow", "点击前排排序", "", "", params)
    }

    //点击上推按钮
    fun clickEventSelectRowsPushUp(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-selectRows-pushUp", "点击上推按钮", "", "", params)
    }

    //点击购买按钮
    fun clickEventSelectRowsSubmitBtn(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-selectRows-submitBtn", "点击购买按钮", "", "", params)
    }

    //演出详情-选票档页浏览
    fun enterEventTicketTierPage(params: Map<String, Any>){
        // Page entry for the ticket-tier screen, again with empty schema fields.
        sendLog(PNLogAction.enter, "event-ticketTier-page", "浏览选票档页", "", "", params)
    }

    //点击场次按钮
    fun clickEventTicketTierTimeBtn(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-ticketTier-timeBtn", "点击场次按钮", "", "", params)
    }

    //点击数量按钮
    fun clickEventTicketTierQuantityBtn(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-ticketTier-quantityBtn", "点击数量按钮", "", "", params)
    }

    //点击查看座位图按钮
    fun clickEventTicketTierSeatMaps(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-ticketTier-seatMaps", "点击查看座位图按钮", "", "", params)
    }

    //点击票档按钮
    fun clickEventTicketTierTier(params: Map<String, Any>){
        sendLog(PNLogAction.click, "event-ticketTier-tier", "点击票档按钮", "", "", params)
    }

    //点击确认购买按钮
    fun clickEventTicketTierSubmitBtn(params: Map<String, Any>){
        // The final purchase click on the ticket-tier screen; the order details come only from
        // params.
        sendLog(PNLogAction.click, "event-ticketTier-submitBtn", "点击确认购买", "", "", params)
    }

    //分类
    fun enterCategory() {
        // Entering the category page logs schema "category_home", the same schema enterHomeTab
        // sends for index 1.
        sendLog(PNLogAction.enter, "category-page", "分类页","category_home","分类")
    }

    fun clickCategoryCity() {
        // The city filter logs schema "citylist" with schemaname 搜索.
        sendLog(PNLogAction.click, "category-city-btn", "筛选城市按钮", "citylist", "搜索")
    }

    fun clickCategorySearch() {
        sendLog(PNLogAction.click, "category-search-box", "搜索框", "search", "搜索")
    }

    /**
     * The key is always the literal "category-"; the chosen category appears only in keyname.
     */
    fun clickCategoryOne(keyname: String) {
        sendLog(PNLogAction.click, "category-", keyname, "category_home", "一级类目")
    }

    fun clickCategorySort(keyname: String) {
        sendLog(PNLogAction.click, "category-composite-sort", keyname, "category_home", "排序类型")
    }

    fun clickCategorySortTime(keyname: String) {
        sendLog(PNLogAction.click, "category-time-sort", keyname, "category_home", "时间范围")
    }

    /**
     * Both keyname and schemaname come from the caller, and the card data comes from params.
     */
    fun clickCategoryCard(keyname: String, schemaname: String, params: Map<String, Any>) {
        sendLog(PNLogAction.click, "category-activity-card", keyname, "category_home", schemaname, params)
    }

    //搜索
    fun enterSearch() {
        // The search-page events share schema "search" and schemaname 搜索页.
        sendLog(PNLogAction.enter, "search_page", "浏览搜索页","search","搜索页")
    }

    fun clickSearchBox(keyname: String) {
        sendLog(PNLogAction.click, "search_search_box", "点击搜索框", "search", "搜索页")
    }

    fun clickSearchRecord(keyname: String) {
        sendLog(PNLogAction.click, "search_search_record", "点击历史记录", "search", "搜索页")
    }

    fun clickSearchBtn(keyname: String) {
        sendLog(PNLogAction.click, "search_search_btn", "点击【查找】", "search", "搜索页")
    }

    fun clickSearchRecommend() {
        sendLog(PNLogAction.click, "search_search_recommend", "点击搜索推荐", "search", "搜索页")
    }

    fun clickSearchText(keyname: String) {
        // The recommended word is logged in keyname, under schemaname 搜索推荐词.
        sendLog(PNLogAction.click, "search-search-text", keyname, "search", "搜索推荐词")
    }

    //搜索结果页
    fun enterSearchResultPage(){
        // The search-result events share schema "search_result".
        sendLog(PNLogAction.enter, "search_page_result_page", "进入结果页", "search_result", "搜索结果页")
    }

    fun clickSearchPageResultIpPageBtn(params: Map<String, Any>){
        // The result's data comes from params.
        sendLog(PNLogAction.click, "search_page_result_ippage_btn", "点击小站", "search_result", "搜索结果页", params)
    }

    fun clickSearchPageResultCityBtn(params: Map<String, Any>){
        sendLog(PNLogAction.click, "search_page_result_city_btn", "点击巡演城市", "search_result", "搜索结果页", params)
    }

    fun clickSearchPageResultActivity(params: Map<String, Any>){
        sendLog(PNLogAction.click, "search_page_result_activity", "点击相关演出", "search_result", "搜索结果页",params)
    }

    fun clickSearchPageResultGoods(params: Map<String, Any>){
        sendLog(PNLogAction.click, "search_page_result_goods", "点击相关商品", "search_result", "搜索结果页",params)
    }

    fun clickSearchPageResultRelated(){
        sendLog(PNLogAction.click, "search_page_result_related","点击相关结果", "search_result", "搜索结果页")
    }

    fun clickSearchPageResultSuggest(params: Map<String, Any>){
        sendLog(PNLogAction.click, "search_page_result_suggest","点击为你推荐", "search_result", "搜索结果页",params)
    }

    //小站页
    fun enterStationDetail(){
        // The artist station page events mostly use schema "station_detail".
        sendLog(PNLogAction.enter, "ip_page", "浏览小站页", "station_detail", "进入小站页")
    }

    fun clickIpPageShareBtn(){
        sendLog(PNLogAction.click, "ip_page_share_btn", "点击分享", "station_detail", "分享渠道")
    }

    fun clickIpPageVideo(){
        // The video click logs schema "video".
        sendLog(PNLogAction.click, "ip_page_vedio", "点击视频播放", "video","播放视频")
    }

    fun clickIpPageFollowBtn(){
        sendLog(PNLogAction.click, "ip_page_follow_btn","点击加关注", "station_detail", "加关注")
    }

    fun clickIpPageCityBtn(){
        // The city and suggestion clicks log schema "activity_detail" though fired from the
        // station page.
        sendLog(PNLogAction.click, "ip_page_city_btn", "点击巡演城市", "activity_detail", "巡演主题的巡演城市")
    }

    fun clickIpPageSuggest(){
        sendLog(PNLogAction.click, "ip_page_suggest", "点击相关演出", "activity_detail", "小站推荐")
    }

    // 添加企微时的点击上报
    fun clickJoinCommunity(key: String, actorId: String){
        // Builds a fresh map holding only actorId; sendLog then adds origin, activity and user
        // fields. The key is supplied by the caller, and schema and schemaname are empty.
        val params: MutableMap<String, Any> = mutableMapOf()
        params["actorId"] = actorId
        sendLog(PNLogAction.click, key, "点击企微入口", "", "", params)
    }

    //登录页
    fun enterLoginPage() {
        // Entering the login page logs key and schema both as "login_page".
        sendLog(PNLogAction.enter, "login_page", "进入登录页", "login_page", "登录页")
    }

    fun clickLoginBtn(params: Map<String, Any>) {
        // The login click carries the caller's params, merged with the user id available at send
        // time.
        sendLog(PNLogAction.click, "login_loginBtn", "点击登录按钮", "login_page", "登录页", params)
    }
}
