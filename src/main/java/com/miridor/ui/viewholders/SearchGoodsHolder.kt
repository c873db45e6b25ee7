/*
 * Binds one goods item into a list row: it loads the item's list image into the poster view with a
 * center crop and 8 dp rounded corners, shows a default background colour if loading fails, then
 * fills in the name and price.
 */
package com.miridor.ui.viewholders

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseViewHolder
import com.obdelia.azeroth.ImgUrlHelper
import com.obdelia.azeroth.utils.ConvertUtils
import com.miridor.android.R
import com.miridor.lib.base.Utils
import com.miridor.lib.model.GoodsBean
import com.miridor.main.GlideApp

open class SearchGoodsHolder(view: View) : BaseViewHolder(view) {

    private val mContext: Context = view.context

    fun bindData(goods: GoodsBean) {

        GlideApp.with(mContext)
            .load(ImgUrlHelper.getListUrl(goods.goodsImage))
            .transform(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(8f)))
            .error(com.miridor.lib.R.color.default_bg).into(getView<View>(R.id.iv_poster) as ImageView)

        setText(R.id.tv_name, goods.goodsName)
        // The price is passed through Utils.valueOf before display, not shown as the raw field.
        setText(R.id.tv_price, Utils.valueOf(goods.goodsPrice))

        // The font is loaded from assets again on every bind, because nothing caches it between
        // rows.
        val dinFont = Typeface.createFromAsset(
            mContext.assets,
            "fonts/D-DIN-Bold.otf"
        )
        setTypeface(R.id.tv_price, dinFont)

    }
}
