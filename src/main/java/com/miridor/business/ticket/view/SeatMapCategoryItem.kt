/*
 * Renders one ticket category as a rounded chip with its name, an optional colour block and an
 * optional tag. bindData first hides and clears the marker and tag, then picks one of three looks:
 * in stock and selected, in stock and not selected, or sold out. The sold-out look always shows a
 * "暂缺" tag. Once visibility is settled, the name's start and end margins are recomputed so the
 * text clears the marker and the tag. The item can be rebound any number of times, for example
 * when the selection changes.
 */
package com.miridor.business.ticket.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.obdelia.azeroth.utils.px
import com.miridor.android.databinding.ItemSeatMapCategoryBinding
import com.miridor.lib.model.TicketCategory

class SeatMapCategoryItem @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Inflates the item layout into this frame at construction time, so bindData can be called
     * right away.
     */
    private var binding = ItemSeatMapCategoryBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    private val colorMarkerCornerRadius = px(5).toFloat()
    private val itemCornerRadius = px(8).toFloat()
    private val itemStrokeWidth = px(1)

    // 票品名称 Margin
    private val nameMarginStartWithoutMarker = px(12)
    /**
     * The wider start margin leaves room for the colour block when it is visible.
     */
    private val nameMarginStartWithMarker = px(26)
    private val nameMarginEndWithoutTag = px(12)
    /**
     * The wider end margin leaves room for the tag when it is visible.
     */
    private val nameMarginEndWithTag = px(30)

    @SuppressLint("NewApi")
    fun bindData(category: TicketCategory, isSelected: Boolean = false) {
        binding.tvCategoryName.text = category.specification

        // 颜色块
        binding.vColorMarker.isGone = true
        // Clearing the tag here keeps an earlier bind's state from carrying over when the item is
        // rebound.
        binding.tvTag.isGone = true
        binding.tvTag.text = ""
        // The check is an exact string match, so only the literal "#FFFFFF" is skipped.
        // Color.parseColor throws IllegalArgumentException for any other value it cannot parse.
        if (!category.seatColor.isNullOrEmpty() && category.seatColor != "#FFFFFF") {
            binding.vColorMarker.isVisible = true
            binding.vColorMarker.background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = colorMarkerCornerRadius
                setColor(Color.parseColor(category.seatColor))
            }
        }

        if (category.isHasTicket) {
            binding.tvCategoryName.setTextColor(Color.parseColor("#262626"))
            binding.tvTag.apply {
                // The tag shows the discount rate followed by 折, so a rate of 8 gives "8折".
                if (category.isDiscountFlag) {
                    isVisible = true
                    text = "${category.discountRate}折"
                    setSolid(Color.parseColor("#FFD9E1"))
                    setTypeface(Typeface.DEFAULT_BOLD)
                    setTextColor(Color.parseColor("#FF2661"))
                } else {
                    isGone = true
                }
            }
            // Selection only changes the look of in-stock items; the sold-out branch ignores
            // isSelected.
            if (isSelected) {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = itemCornerRadius
                    setStroke(itemStrokeWidth, Color.parseColor("#FF2661"))
                    setColor(Color.parseColor("#FFF1F4"))
                }
            } else {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = itemCornerRadius
                    setStroke(itemStrokeWidth, Color.parseColor("#EBEBEB"))
                    setColor(Color.parseColor("#FFFFFF"))
                }
            }
        } else {
            // Sold-out items get grey text, a fixed tag and a grey fill, whatever the selection
            // is.
            binding.tvCategoryName.setTextColor(Color.parseColor("#999999"))
            binding.tvTag.apply {
                isVisible = true
                text = "暂缺"
                setSolid(Color.parseColor("#C9CDD4"))
                setTextColor(Color.parseColor("#FFFFFF"))
                setTypeface(Typeface.DEFAULT)
            }
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = itemCornerRadius
                setStroke(itemStrokeWidth, Color.parseColor("#EBEBEB"))
                setColor(Color.parseColor("#F8F8F8"))
            }
        }
        // Reset Margin
        binding.tvCategoryName.updateLayoutParams<ConstraintLayout.LayoutParams> {
            // MarginStart
            setMarginStart(
                if (binding.vColorMarker.isGone) {
                    // Read after the marker branch above, so an empty or white seat colour gives
                    // the narrower start margin.
                    nameMarginStartWithoutMarker
                } else {
                    nameMarginStartWithMarker
                }
            )
            // MarginEnd
            setMarginEnd(
                if (binding.tvTag.isGone) {
                    // The tag is hidden only for an in-stock item with no discount, so sold-out
                    // items always get the wider end margin.
                    nameMarginEndWithoutTag
                } else {
                    nameMarginEndWithTag
                }
            )
        }
    }
}
