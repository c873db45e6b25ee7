/*
 * A footer panel that shows ticket groups in a vertical list and reports a row tap to a purchase
 * listener. Each row shows a colour swatch, a name, an optional description, an e-ticket tag and a
 * sale price. The list and adapter are created in onFinishInflate, so setTickets and
 * setOnTicketPurchaseListener depend on inflation having finished. If setSeatMapBean has been
 * called, setTickets first copies each ticket category's seat colour onto the matching tickets by
 * category id. An empty list shows the empty-state layout.
 */
package com.miridor.business.ticket.view

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.StringUtils
import com.miridor.android.R
import com.miridor.android.databinding.LayoutSelectTicketSeatMapFooterBinding
import com.miridor.business.purchase.view.service.SeatMapBean
import com.miridor.lib.model.TicketGroup

class SelectTicketSeatMapFooter @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Assigned in findView and then asserted non-null by initView.
     */
    private var mRvTicketList: RecyclerView? = null

    private var mTicketListAdapter: TicketListAdapter? = null

    /**
     * Used only by setTickets to look up category seat colours.
     */
    private var mSeatMapBean: SeatMapBean? = null

    private lateinit var binding: LayoutSelectTicketSeatMapFooterBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = LayoutSelectTicketSeatMapFooterBinding.bind(this)
        // findView must run before initView, which dereferences mRvTicketList.
        findView()
        initView()
    }

    private fun findView() {
        mRvTicketList = this.findViewById(R.id.rv_ticket_list)
    }

    private fun initView() {
        mRvTicketList!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        mTicketListAdapter = TicketListAdapter()
        mTicketListAdapter!!.bindToRecyclerView(mRvTicketList)
        // This layout is shown whenever the adapter holds no data.
        mTicketListAdapter!!.setEmptyView(R.layout.layout_ticket_empty, mRvTicketList)
    }

    fun setTickets(tickets: List<TicketGroup>) {
        // Writes seatColor onto the caller's TicketGroup objects: a ticket with category id 7
        // takes the colour of the first category with id 7, and a null category colour leaves the
        // ticket's own colour unchanged.
        if (mSeatMapBean != null) {
            tickets.forEach { ticket ->
                val ticketCategory =
                    mSeatMapBean!!.ticketCategories.find { it.id == ticket.ticketCategoryId }
                ticketCategory?.let {
                    val colorStr = it.seatColor
                    if (colorStr != null) {
                        ticket.seatColor = colorStr
                    }
                }
            }
        }
        mTicketListAdapter!!.replaceData(tickets)
    }

    fun setOnTicketPurchaseListener(listener: OnTicketPurchaseListener?) {
        // Before inflation the adapter is null and the listener is not kept.
        if (mTicketListAdapter != null) {
            mTicketListAdapter!!.setPurchaseListener(listener)
        }
    }

    /**
     * Affects colours only at the next setTickets; rows already shown are not recoloured.
     */
    fun setSeatMapBean(seatMapBean: SeatMapBean) {
        this.mSeatMapBean = seatMapBean
    }

    class TicketListAdapter :
        BaseQuickAdapter<TicketGroup, BaseViewHolder>(R.layout.item_seat_map_ticket) {
        private var mPurchaseListener: OnTicketPurchaseListener? = null

        override fun convert(holder: BaseViewHolder, ticket: TicketGroup) {
            val viewSeatColor = holder.itemView.findViewById<View>(R.id.view_seat_color)
            // Reset first because rows are reused; otherwise a ticket without a colour would keep
            // the swatch of the previous ticket bound to that row.
            viewSeatColor.setBackgroundColor(Color.TRANSPARENT)
            val colorStr = ticket.seatColor
            if (!colorStr.isNullOrEmpty()) {
                // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
                viewSeatColor.setBackgroundColor(Color.parseColor(ticket.seatColor))
            }

            val ticketName = holder.itemView.findViewById<TextView>(R.id.tv_name)

            val builder = StringBuilder()
            // The specification prefix appears only for a negative area id with a non-null
            // specification, so specification S and area name N give "S N".
            if (ticket.ticketAreaId < 0 && ticket.ticketCategorySpecification != null) {
                builder.append(ticket.ticketCategorySpecification).append(" ")
            }
            builder.append(ticket.areaName)
            ticketName.text = builder.toString()

            val tvDesc = holder.itemView.findViewById<TextView>(com.miridor.share.R.id.tv_desc)
            // The description line is hidden entirely when the text is empty, not left blank.
            if (ticket.ticketCategoryDesc.isNotEmpty()) {
                tvDesc.visibility = View.VISIBLE
                tvDesc.text = ticket.ticketCategoryDesc
            } else {
                tvDesc.visibility = View.GONE
            }

            val tvETicketTag = holder.itemView.findViewById<SuperTextView>(R.id.tv_e_ticket_tag)
            tvETicketTag.visibility = if (ticket.isETicket) View.VISIBLE else View.GONE

            val tvPriceSymbol = holder.itemView.findViewById<TextView>(R.id.tv_price_symbol)
            tvPriceSymbol.typeface =
                Typeface.createFromAsset(tvPriceSymbol.context.assets, "fonts/D-DIN-Bold.otf")

            val tvSalePrice = holder.itemView.findViewById<TextView>(R.id.tv_sale_price)
            val salePrice = StringUtils.valueOf(ticket.salePrice)
            tvSalePrice.text = salePrice

            tvSalePrice.typeface =
                Typeface.createFromAsset(tvSalePrice.context.assets, "fonts/D-DIN-Bold.otf")

            holder.itemView.setOnClickListener {
                // Gives brief tap feedback: grey, then set to white after 500ms whatever the row's
                // background was before.
                it.setBackgroundColor(Color.parseColor("#F5F5F5"))
                it.postDelayed({
                    it.setBackgroundColor(Color.WHITE)
                }, 500)
                // Called at once with this row's ticket; with no listener a tap only flashes the
                // row.
                mPurchaseListener?.onPurchase(ticket)
            }
        }

        fun setPurchaseListener(listener: OnTicketPurchaseListener?) {
            this.mPurchaseListener = listener
        }
    }

}
