/*
 * Binds ticket packages, each either one fixed group or a list of random groups, to seat-map rows,
 * and highlights the selected group. Every refresh runs through refreshDataList into the
 * overridden setNewData. There sortTicketList drops unusable packages and orders the rest by
 * mSortMode, and the first package becomes the selection when none is set. convert resolves each
 * package to a group and marks the row whose findAdativeTicketGroupId matches mCurrentTicket.
 * selectIndex must be set before a refresh, because both the default selection and convert index
 * random lists with it.
 */
package com.miridor.business.purchase

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.utils.ConvertUtils
import com.obdelia.azeroth.utils.toPx
import com.miridor.adapter.AbstractPnLoadingQuickAdapter
import com.miridor.android.R
import com.miridor.lib.base.Utils
import com.miridor.lib.model.TicketGroup
import com.miridor.lib.model.TicketPackage
import com.miridor.lib.util.PnDrawableUtil
import kotlinx.android.synthetic.main.item_ticket_seat_map.view.*

class TicketListAdapter : AbstractPnLoadingQuickAdapter<TicketPackage, BaseViewHolder>(R.layout.item_ticket_seat_map) {

  // Holds one of the companion MODE constants; any other value keeps the filtered order unchanged.
  private var mSortMode = MODE_DEFAULT
  // This one list is reused across refreshes: its contents are replaced, and setNewData then sorts
  // them into a new list.
  private val dataList = mutableListOf<TicketPackage>()
  private var mCurrentTicket: TicketGroup? = null
  // Ticket count minus one, used as the position in a random package's group list.
  private var selectIndex = 0

  /**
   * 用于自定义不同item的背景
   */
  private fun returnGradientDrawable(color: Int): GradientDrawable? {
    // Resolves the color resource through mContext and builds a drawable from it with 4 dp
    // converted to pixels.
    return PnDrawableUtil.getGradientDrawable(ContextCompat.getColor(mContext, color), ConvertUtils.dp2px(4f))
  }

  /**
   * 仅仅进行排序
   */
  fun setSortMode(sortMode: Int, data: List<TicketPackage>?) {
    mSortMode = sortMode
    // Null data becomes an empty list, so the adapter is cleared instead of keeping the old rows.
    refreshDataList(data ?: emptyList())
  }

  fun getSortMode(): Int = mSortMode

  fun setCurrentTicketGroup(currentTicket: TicketGroup?) {
    mCurrentTicket = currentTicket
  }

  /**
   * 根据票类型、张数刷新
   */
  fun setCurrentTicketGroupWithNumberAndRefresh(currentTicket: TicketGroup?, ticketNumber: Int = 1, data: List<TicketPackage>?) {
    setCurrentTicketGroup(currentTicket)
    // For example, ticketNumber 3 gives index 2, while 0 or -2 both give index 0.
    selectIndex = if (ticketNumber >= 1) {
      ticketNumber - 1
    } else {
      0
    }
    val list = data ?: emptyList()
    // The selection is assigned before the refresh, so setNewData keeps it instead of falling back
    // to the first package.
    refreshDataList(list)
  }

  /**
   * 依据票包
   */
  fun setCurrentTicketPackage(currentTicketPackage: TicketPackage?) {
    when {
      currentTicketPackage == null -> {
        setCurrentTicketGroup(null)
        return
      }
      currentTicketPackage.type == TicketPackage.TYPE_TICKETGROUP -> {
        setCurrentTicketGroup(currentTicketPackage.ticket)
      }
      currentTicketPackage.type == TicketPackage.TYPE_RANDOMTICKET -> {
        // The `!= false` test is true for both a null list and an empty list, and either case
        // clears the selection.
        setCurrentTicketGroup(if (currentTicketPackage.randomTicket?.isEmpty() != false) {
          null
        } else {
          currentTicketPackage.randomTicket[selectIndex]
        })
      }
      else -> setCurrentTicketGroup(null)
    }
  }

  /**
   * 必须标准刷新
   */
  private fun refreshDataList(originDataList: List<TicketPackage>) {
    dataList.clear()
    dataList.addAll(originDataList)
    setNewData(dataList)
  }

  override fun convert(holder: BaseViewHolder, ticketPackage: TicketPackage) {
    val item: TicketGroup? = when {
      ticketPackage.type == TicketPackage.TYPE_RANDOMTICKET -> {
        if (ticketPackage.randomTicket?.isEmpty() != false) {
          null
        } else {
          // selectIndex is the chosen ticket count minus one, so a random package shows its group
          // for that count, or its first non-null group when that slot is null (none if all are).
          ticketPackage.randomTicket[selectIndex] ?: ticketPackage.randomTicket.filterNotNull().firstOrNull()
        }
      }
      ticketPackage.type == TicketPackage.TYPE_TICKETGROUP -> {
        ticketPackage.ticket
      }
      else -> null
    }
    if (item != null) {
      // 区域名称
      holder.setText(R.id.tv_area, item.areaName)
      // 价格
      holder.setText(R.id.tv_price, "${Utils.valueOf(item.salePrice)}元")
      // The label shows only for a positive originPrice with a lower salePrice: sale 80 against
      // origin 100 shows it, while 100 against 100 hides it.
      if (item.originPrice > 0) {
        if (item.salePrice > item.originPrice) {
          holder.itemView.tv_label.visibility = View.GONE
        } else if (item.salePrice == item.originPrice) {
          holder.itemView.tv_label.visibility = View.GONE
        } else {
          holder.itemView.tv_label.visibility = View.VISIBLE
        }
      } else {
        holder.itemView.tv_label.visibility = View.GONE
      }
      val currentTicket = mCurrentTicket
      // Rows match the selection by findAdativeTicketGroupId, not by object identity.
      if (currentTicket != null && currentTicket.findAdativeTicketGroupId() == item.findAdativeTicketGroupId()) {
        holder.itemView.isSelected = true
        holder.itemView.background = returnGradientDrawable(com.miridor.lib.R.color.lightest_pink)
        // Without a context the method returns here and skips the remaining text colors, badges
        // and padding.
        if (mContext == null) return
        holder.setTextColor(R.id.tv_area, ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_red))
        holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_red))
        holder.setTextColor(R.id.tv_sale_tag, ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_red))
      } else {
        holder.itemView.isSelected = false
        holder.itemView.background = returnGradientDrawable(com.miridor.lib.R.color.lighter_gray)
        if (mContext == null) return

        holder.setTextColor(R.id.tv_area, ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_0))
        holder.setTextColor(R.id.tv_price, ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_0))
        holder.setTextColor(R.id.tv_sale_tag, ContextCompat.getColor(mContext, com.miridor.lib.R.color.text_3))
      }

      // In this holder setGone(id, true) makes the view visible, so the stock hint appears only
      // when 1 to 6 tickets remain.
      if (item.sellingAmount in 1..6) {
        holder.setText(R.id.tv_selling_amount, "仅剩${item.sellingAmount}张")
        holder.setGone(R.id.tv_selling_amount, true)
      } else {
        holder.setText(R.id.tv_selling_amount, "")
        holder.setGone(R.id.tv_selling_amount, false)
      }

      // 极速出票
      holder.setGone(R.id.cl_speed_express, true == item.speedExpress)

      // The spacer block is shown or hidden together with the sale tag.
      if (item.saleTag.isNullOrEmpty()) {
        holder.setGone(R.id.view_empty_block, false)
        holder.setGone(R.id.tv_sale_tag, false)
      } else {
        holder.setGone(R.id.view_empty_block, true)
        holder.setGone(R.id.tv_sale_tag, true)
        holder.setText(R.id.tv_sale_tag, item.saleTag)
      }

      // 根据标签和余票提示是否显示，调整区域名称右侧留白
      try {
        // Visibility was set just above, so it can be read back here.
        val hasLabel = holder.itemView.tv_label.visibility == View.VISIBLE
        val hasSellingAmount = holder.itemView.tv_selling_amount.visibility == View.VISIBLE
        var rightMargin = when (hasLabel){
          true ->90
          false ->60
        }
        if(!hasSellingAmount){
          // The right padding works out as 90 dp with label and stock hint, 40 dp with label only,
          // 60 dp with stock hint only and 10 dp with neither.
          rightMargin -= 50
        }
        holder.itemView.tv_area.setPadding(16.toPx(),0, rightMargin.toPx(),0)
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }

  override fun setNewData(data: List<TicketPackage>?) {
    val sortedTicketList = sortTicketList(data)
    // An empty sorted list leaves the selection untouched.
    if (sortedTicketList.isNotEmpty()) {
      val currentTicket = mCurrentTicket
      if (currentTicket != null) {
        // 指定了票
        setCurrentTicketGroup(currentTicket)
      } else {
        // With no selection set, the first sorted package supplies it, and random packages use
        // selectIndex for this.
        setCurrentTicketPackage(sortedTicketList[0])
      }
    }
    super.setNewData(sortedTicketList)
  }

  /**
   * 根据不同的排序方式对票进行重新排序
   */
  private fun sortTicketList(data: List<TicketPackage>?): List<TicketPackage> {
    val ticketList = data?.toMutableList() ?: mutableListOf()
    // Keeps fixed-group packages and random packages whose list is non-null; every other type is
    // dropped.
    val newList = ticketList.filter {
      (it.type == TicketPackage.TYPE_TICKETGROUP || (it.type == TicketPackage.TYPE_RANDOMTICKET && it.randomTicket != null))
    }
    return when (mSortMode) {
      MODE_LOW_PRICE_FIRST -> { // 按价格由低到高
        // The sort key is the fixed group's salePrice, or that of the first non-null random group;
        // a null key sorts first and ties keep their order.
        newList.sortedBy {
          (if (it.type == TicketPackage.TYPE_TICKETGROUP) it.ticket!! else it.randomTicket.filterNotNull().firstOrNull())?.salePrice
        }
      }
      MODE_FRONT_SEAT_FIRST -> { // 按排数由前到后
        // Uses the same key rule as the price sort, but with rowIndex.
        newList.sortedBy {
          (if (it.type == TicketPackage.TYPE_TICKETGROUP) it.ticket!! else it.randomTicket.filterNotNull().firstOrNull())?.rowIndex
        }
      }
      else -> {
        newList
      }
    }
  }

  companion object {
    const val MODE_DEFAULT = 100
    const val MODE_LOW_PRICE_FIRST = 101
    const val MODE_FRONT_SEAT_FIRST = 102
  }

}
