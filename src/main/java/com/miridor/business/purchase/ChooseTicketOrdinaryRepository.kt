/*
 * Wraps ChooseTicketService calls for the ordinary ticket-choosing flow: group-buy (pin-tuan)
 * campaigns, activity info, ticket categories, ticket packages and ticket lists, and credit-pay
 * amount. Each method forwards its arguments to one service call and returns that Observable with
 * subscription on the IO scheduler and delivery on the Android main thread. The only state is the
 * one service instance, and this class itself imposes no order on the calls.
 */
package com.miridor.business.purchase

import com.alibaba.fastjson.JSONObject
import com.miridor.lib.enums.TicketType
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ChooseTicketBean
import com.miridor.lib.model.HttpResult
import com.miridor.lib.model.PinTuanCampaignMap
import com.miridor.lib.model.TicketCategory
import com.miridor.lib.model.TicketPackagePagination
import com.miridor.lib.model.TicketPagination
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ChooseTicketService

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ChooseTicketOrdinaryRepository {
    /**
     * Created once per repository instance and shared by every method below.
     */
    private val chooseTicketService: ChooseTicketService = OkHttpUtil.createService(ChooseTicketService::class.java)

    fun fetchPinTuanInfo(pinTuanCampaignId: Int): Observable<ActivityBean> {
        // subscribeOn moves the subscription work off the caller's thread onto IO; observeOn then
        // hands emissions and errors to the main thread, so subscribers may update views directly.
        return chooseTicketService.fetchPinTuanCampaign(pinTuanCampaignId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchPinTuanTicketCategories(pinTuanCampaignId: Int, eventId: Int): Observable<List<TicketCategory>> {
        return chooseTicketService.fetchPinTuanTicketCategories(pinTuanCampaignId, eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchPinTuanTicket(pinTuanCampaignId: Int, ticketCategoryId: Int): Observable<PinTuanCampaignMap> {
        return chooseTicketService.fetchPinTuanTicket(pinTuanCampaignId, ticketCategoryId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Always sends TicketType.NORMAL.code as the ticket type; a null targetShopId is forwarded
     * unchanged.
     */
    fun fetchActivityInfo(targetActivityId: Int, targetShopId: Int?): Observable<ActivityBean> {
        return chooseTicketService.fetchActivity(targetActivityId, TicketType.NORMAL.code, targetShopId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The same two fetches for one way of buying (buyType), as the proxy-buy screens ask them.
     */
    fun fetchActivityInfo(targetActivityId: Int, targetShopId: Int?, buyType: Int?): Observable<ActivityBean> {
        // Same as the two-argument overload, but buyType is passed through as a fourth argument,
        // and null is allowed.
        return chooseTicketService.fetchActivity(targetActivityId, TicketType.NORMAL.code, targetShopId, buyType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Differs from the next overload only in forwarding buyType.
     */
    fun fetchTicketCategories(eventId: Int, targetShopId: Int?, buyType: Int?): Observable<List<TicketCategory>> {
        return chooseTicketService.fetchTicketCategories(eventId, targetShopId, buyType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchTicketCategories(eventId: Int, targetShopId: Int?): Observable<List<TicketCategory>> {
        return chooseTicketService.fetchTicketCategories(eventId, targetShopId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Takes the same arguments as fetchTicketGroup but calls a different service method and yields
     * a TicketPackagePagination instead.
     */
    fun fetchTicketPackage(
        eventId: Int,
        categoryId: Int,
        needSpeedPackBuy: Boolean,
        targetShopId: Int?
    ): Observable<TicketPackagePagination> {
        return chooseTicketService.fetchTicketPackage(eventId, categoryId, needSpeedPackBuy, targetShopId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    fun fetchTicketGroup(
        eventId: Int,
        categoryId: Int,
        needSpeedPackBuy: Boolean,
        targetShopId: Int?
    ): Observable<TicketPagination> {
        return chooseTicketService.fetchTicket(eventId, categoryId, needSpeedPackBuy, targetShopId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the other methods, the result keeps its HttpResult wrapper, so the caller receives
     * the envelope around the list.
     */
    fun fetchTickets(
        eventId: Int,
        categoryId: Int,
        needSpeedPackBuy: Boolean,
        targetShopId: Int?,
        buyType: Int?
    ): Observable<HttpResult<List<ChooseTicketBean>>> {
        return chooseTicketService.fetchTickets(eventId, categoryId, needSpeedPackBuy, targetShopId, buyType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Takes no arguments and returns an untyped JSONObject, so callers must read the fields by key
     * themselves.
     */
    fun fetchCreditPayAmount(): Observable<JSONObject> {
        return chooseTicketService.fetchCreditPayAmount()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
