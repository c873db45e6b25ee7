/*
 * Static helpers for the ticket-choice screens. They group activity events into calendar data
 * (months with events, one marked day per date, and events per yyyyMMdd day key), show a custom
 * toast, and expand a ticket group or pintuan items into a list indexed by quantity. In those
 * lists index i holds the option for buying i + 1 tickets, and null marks a quantity that cannot
 * be bought. The split-fee variant builds on the available-number variant, and the single-package
 * variant wraps the pintuan list in one random-ticket TicketPackage.
 */
package com.miridor.business.purchase

import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.obdelia.azeroth.utils.LogUtils
import com.obdelia.azeroth.utils.TimeUtils
import com.obdelia.azeroth.utils.Utils
import com.obdelia.azeroth.utils.toPx
import com.haibin.calendarview.Calendar as SchemeCalendar
import com.miridor.android.R
import com.miridor.lib.model.ActivityBean
import com.miridor.lib.model.ActivityEventBean
import com.miridor.lib.model.ChooseTicketCalendarData
import com.miridor.lib.model.PinTuanCampaignItem
import com.miridor.lib.model.TicketGroup
import com.miridor.lib.model.TicketPackage

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale

class ChooseTicketHelper {
    companion object {
        var TAG = javaClass.simpleName ?: ""

        /**
         * Walks each event once, adding its month, its day marker and the event itself under its
         * yyyyMMdd key; events on the same day end up in one list in input order.
         */
        fun getChooseTicketCalendarData(activityBean: ActivityBean): ChooseTicketCalendarData {
            return ChooseTicketCalendarData().apply {
                for (ae in activityBean.events) {
                    addAvailableMonth(months, Calendar.getInstance().apply { timeInMillis = ae.start })
                    addSchemeCalendar(
                        schemeMap,
                        Calendar.getInstance().apply { timeInMillis = ae.start },
                        ae
                    )
                    val dayKey = TimeUtils.millis2String(
                        ae.start,
                        SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                    )
                    if (eventMap[dayKey] == null) {
                        eventMap[dayKey] = mutableListOf()
                    }
                    eventMap[dayKey]?.add(ae)
                }
            }
        }

        /**
         * Same grouping as getChooseTicketCalendarData, but over a given event list instead of an
         * ActivityBean's events.
         */
        fun getChooseTicketCalendarDataWithEventList(eventList: List<ActivityEventBean>): ChooseTicketCalendarData {
            return ChooseTicketCalendarData().apply {
                for (ae in eventList) {
                    addAvailableMonth(months, Calendar.getInstance().apply { timeInMillis = ae.start })
                    addSchemeCalendar(
                        schemeMap,
                        Calendar.getInstance().apply { timeInMillis = ae.start },
                        ae
                    )
                    val dayKey = TimeUtils.millis2String(
                        ae.start,
                        SimpleDateFormat("yyyyMMdd", Locale.getDefault())
                    )
                    if (eventMap[dayKey] == null) {
                        eventMap[dayKey] = mutableListOf()
                    }
                    eventMap[dayKey]?.add(ae)
                }
            }
        }

        /**
         * Keeps one marked day per date. When the date is already present, the first scheme's
         * event is swapped only for a new event that has tickets and is either cheaper or
         * replacing a stored event whose lowPrice is 0 or less. Example: stored 180, new 120 with
         * tickets gives a swap; new 200 keeps 180.
         */
        private fun addSchemeCalendar(schemeMap: MutableMap<String, SchemeCalendar>, cal: Calendar, ae: ActivityEventBean) {
            SchemeCalendar().apply {
                year = cal.get(Calendar.YEAR)
                // Calendar.MONTH is 0-based, while the scheme calendar stores months as 1 to 12.
                month = cal.get(Calendar.MONTH) + 1
                day = cal.get(Calendar.DAY_OF_MONTH)
                var key = toString()
                SchemeCalendar.Scheme().let {

                    if (schemeMap.get(key) != null) {
                        if (schemeMap[key]!!.schemes.isNotEmpty()) {
                            try {
                                // If the stored obj is not an ActivityEventBean this cast throws;
                                // the error is printed and the day stays as it was.
                                val curAE = (schemeMap[key]!!.schemes[0].obj as ActivityEventBean)
                                if (ae.hasTicket && (ae.lowPrice < curAE.lowPrice || curAE.lowPrice <= 0)) {
                                    schemeMap[key]!!.schemes[0].obj = ae
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }

                        }
                        // let is inline, so this returns from addSchemeCalendar itself, and the
                        // new SchemeCalendar and Scheme are dropped.
                        return
                    }
                    it.obj = ae
                    addScheme(it)
                    schemeMap[key] = this
                }
            }
        }

        private fun addAvailableMonth(
            months: MutableList<SchemeCalendar>,
            cal: Calendar
        ) {
            // Adds each year and month pair only once, in first-seen order.
            if (months.find {
                    it.year == cal.get(Calendar.YEAR) && it.month == cal.get(
                        Calendar.MONTH
                    ) + 1
                } == null)
                SchemeCalendar().apply {
                    year = cal.get(Calendar.YEAR)
                    month = cal.get(Calendar.MONTH) + 1
                    months.add(this)
                }
        }

        /**
         * Inflates a custom layout as the toast view. The margin, converted with toPx, is the
         * vertical offset from the given gravity, and the toast is always centred horizontally.
         */
        fun showToastText(text: String, gravity: Int = Gravity.BOTTOM, margin: Int = 100) {
            with(Toast(Utils.getContext())) {
                val layout =
                    LayoutInflater.from(Utils.getContext()).inflate(R.layout.view_toast_choose_ticket, null)
                layout.setBackgroundResource(com.miridor.lib.R.drawable.toast_bg)
                val toastText = layout.findViewById<TextView>(R.id.tv_message)
                toastText.text = text
                setGravity(gravity or Gravity.CENTER_HORIZONTAL, 0, margin.toPx())
                duration = Toast.LENGTH_SHORT
                view = layout
                show()
            }
        }

        /**
         * 当ticket.groups由于购买数量限制可能缺少中间某些档位的票时，为缺失档位加上占位数据
         */
        fun transformTicketGroupToNullableTicketGroupList(ticketGroup: TicketGroup, numMin: Int?, numMax: Int?): List<TicketGroup?> {
            // 检查参数
            if (numMin==null || numMax==null || !(numMin>=0 && numMax>=1 && numMin<=numMax)) {
                // A null limit, a negative minimum, a maximum below 1 or a minimum above the
                // maximum falls back to a one-element list holding the group as-is.
                LogUtils.e(TAG, "票品数量限制异常")
                return arrayListOf(ticketGroup)
            }

            return ArrayList<TicketGroup?>().apply {
                // Slots below numMin are null placeholders. For example, numMin 2 and numMax 4
                // give [null, tg, tg, tg], where index 0 means one ticket; numMin 0 or 1 fills
                // every slot.
                for (i in 1..numMax) {
                    if (i < numMin) {
                        add(null)
                    }
                    else {
                        add(ticketGroup)
                    }
                }
            }
        }

        /**
         * 根据可购买数量列表构建票品列表，不可购买的数量对应位置为null
         */
        fun transformTicketGroupToNullableTicketGroupListFromAvailableNumList(ticketGroup: TicketGroup, availableNumList: List<Int>?): List<TicketGroup?> {
            // 检查参数
            if (availableNumList==null || !availableNumList.any { it > 0 }) {
                // A null list, or one with no positive value, falls back to a single-element list.
                LogUtils.e(TAG, "票品数量限制异常")
                return arrayListOf(ticketGroup)
            }

            // Shadows the parameter: non-positive values are dropped and the rest sorted, so the
            // last element is the largest quantity.
            val availableNumList = availableNumList.filter { it > 0 }.sorted()
            val maxNumAvailable = availableNumList[availableNumList.size-1]

            return ArrayList<TicketGroup?>().apply {
                // The list length equals the largest quantity; e.g. [3, 1, 0] gives [tg, null,
                // tg], and duplicates change nothing.
                for (i in 1..maxNumAvailable) {
                    if (availableNumList.contains(i)) {
                        add(ticketGroup)
                    }
                    else {
                        add(null)
                    }
                }
            }
        }

        /**
         * 处理拆单服务费：splitOrderFee大于0时，非空档位使用服务费为0的副本，
         * sellingAmount - 1张对应的档位使用保留原服务费的副本
         */
        fun transformTicketGroupToNullableTicketGroupListFromAvailableNumListWithSolvingSplitFee(ticketGroup: TicketGroup, availableNumList: List<Int>?): List<TicketGroup?> {
            val nullableTicketGroupList = transformTicketGroupToNullableTicketGroupListFromAvailableNumList(
                ticketGroup, availableNumList
            ).toMutableList()

            val fakeVecs = ArrayList<TicketGroup?>()
            fakeVecs.addAll(nullableTicketGroupList)

            // Checked after the base list is built, so a null list returns that one-element
            // fallback unchanged.
            if (availableNumList==null) {
                return nullableTicketGroupList
            }

            // Without a split fee the result is just a copy of the base list.
            if (ticketGroup.splitOrderFee > 0) {
                try {
                    fakeVecs.clear()
                    // 保留原服务费的副本
                    val ticketGroupWithFee = JSON.parseObject((JSON.toJSON(ticketGroup) as JSONObject).toJSONString(), TicketGroup::class.java)
                    // 服务费为0的副本
                    val ticketGroupCopy = JSON.parseObject((JSON.toJSON(ticketGroup) as JSONObject).toJSONString(), TicketGroup::class.java)
                    // Both copies come from a fastjson round trip, so zeroing the fee here changes
                    // neither ticketGroup nor the with-fee copy; all non-null slots then share
                    // this one copy instance.
                    ticketGroupCopy.splitOrderFee = 0.0
                    // 将非空档位替换成服务费为0的副本
                    for (tg in nullableTicketGroupList) {
                        if (tg == null) {
                            fakeVecs.add(tg)
                        } else {
                            fakeVecs.add(ticketGroupCopy)
                        }
                    }
                    // sellingAmount - 1张对应的档位使用保留原服务费的副本
                    if (ticketGroup.sellingAmount - 1 > 0 && availableNumList.contains(ticketGroup.sellingAmount - 1)) {
                        // The index is quantity minus one; e.g. sellingAmount 5 with 4 available
                        // puts the with-fee copy at index 3.
                        fakeVecs[ticketGroup.sellingAmount - 1 - 1] = ticketGroupWithFee
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failure in copying or indexing restores the unmodified base list, so
                    // callers never get a half-filled result.
                    fakeVecs.clear()
                    fakeVecs.addAll(nullableTicketGroupList.toMutableList())
                }
            }

            return fakeVecs
        }

        /**
         * 拼团，把pintuanMap转成nullableTicketGroupList
         */
        fun transformPintuanMapToNullableTicketGroupList(pintuanMap: HashMap<Int, List<PinTuanCampaignItem>>): List<TicketGroup?> {
            // An empty map, or one with only non-positive keys, yields an empty list.
            val maxValueInTicketQuantityAvailable = pintuanMap.keys.maxOrNull() ?: 0
            if (maxValueInTicketQuantityAvailable <= 0) {
                return arrayListOf()
            }

            val fakeVecs = ArrayList<TicketGroup?>().apply {
                for (quantityAvailable in 1..maxValueInTicketQuantityAvailable) {
                    // Missing or empty lists become null slots, and only the first entry per
                    // quantity is used; e.g. {1: [a], 3: [b]} gives [a's item, null, b's item].
                    val pinTuanList = pintuanMap.get(quantityAvailable)
                    if (pinTuanList == null || pinTuanList.isEmpty()) {
                        add(null)
                    }
                    else {

                        val pinTuanCampaignItem = pinTuanList.get(0).pinTuanCampaignItem
                        // Sets the default area name on the item held in the caller's map, not on
                        // a copy.
                        if (pinTuanCampaignItem.areaName.isEmpty()) pinTuanCampaignItem.areaName = "拼团商品"
                        add(pinTuanCampaignItem)
                    }
                }
            }

            return fakeVecs.toList()
        }

        /**
         * 将pintuanMap转换成只含一个随机票TicketPackage的列表
         */
        fun transformPintuanMapToSingleItemTicketPackageList(pintuanMap: HashMap<Int, List<PinTuanCampaignItem>>): List<TicketPackage> {
            // 先把pintuanMap转成nullableTicketGroupList，再把nullableTicketGroupList封装配置到一个新的TicketPackage里面
            val rFakeVecs = transformPintuanMapToNullableTicketGroupList(pintuanMap)
            // Returns exactly one package even when the pintuan list comes back empty.
            val rFakePg = TicketPackage().apply {
                type = TicketPackage.TYPE_RANDOMTICKET
                randomTicket = rFakeVecs
            }

            return arrayListOf(rFakePg)
        }
    }
}
