/*
 * Holds one entry tip shown for a performance: a type code, display text, an optional link schema
 * and an optional business payload with refund and compensation details. Every string and list
 * defaults to empty rather than null, so only bizData needs a null check. The class and its nested
 * types implement Serializable, so a ShowTips carrying bizData can go through Java serialization.
 * It also implements Parcelable through the nested Creator published as CREATOR.
 */
package com.miridor.lib.model

import android.os.Parcel
import android.os.Parcelable
import java.io.Serializable

/**
 * 入场提示
 */
class ShowTips : Parcelable, Serializable {
    /**
     * type	string
     * 提示类型。对应取值为： CHILD(儿童)；FORBIDDEN(禁止携带物品)；SHOW_LANGUAGE(演出语言)；SHOW_FORMAT(演出形式)；DURATION(时长)；ENTER_TIME(入场时间)。
     */
    var type: String = ""

    /**
     * content	string
     * 提示文本。
     */
    var content: String = ""

    /**
     * displayType	string
     * 展示类型。
     */
    var displayType: String = ""

    /**
     * schema	string
     * 若提示类型为链接，则展示指向的链接schema。
     */
    var schema: String = ""

    /**
     * desc	string
     * 描述文本。
     */
    var desc: String = ""

    /**
     * bizData object 业务数据
     */
    var bizData: TipsBizData? = null

    /**
     * Pairs a compensation standard text with its amount text. It must stay Serializable because
     * TipsBizData holds a list of these.
     */
    class NoTicketCompensateStandardVO : Serializable {
        /**
         * noTicketCompensateMatchStr	string
         * 赔付标准
         */
        var noTicketCompensateMatchStr: String = ""

        /**
         * noTicketCompensateModeStr	string
         * 赔付金额记录
         */
        var noTicketCompensateModeStr: String = ""
    }

    /**
     * Must stay Serializable, since ShowTips.bizData is serialized together with its parent
     * object.
     */
    class TipsBizData : Serializable {
        /**
         * type	string
         * 类型
         */
        var type: String = ""

        /**
         * refundContent	string
         * 入场凭退票
         */
        var refundContent: String = ""

        /**
         * refundPolicyTips	string
         * 退票政策提示（严格按照品牌方官方政策执行）
         */
        var refundPolicyTips: String = ""

        /**
         * refundRuleList	array<ActivityRefundRuleBean>
         * 退票规则列表
         */
        var refundRuleList: List<ActivityRefundRuleBean> = ArrayList()

        /**
         * noTicketCompensateContent	string
         * 未取票即可赔付
         */
        var noTicketCompensateContent: String = ""

        /**
         * noTicketCompensateTips	string
         * 未取票即可赔付提示（严格按照品牌方官方政策执行）
         */
        var noTicketCompensateTips: String = ""

        /**
         * noTicketCompensateStandardVOList	array<NoTicketCompensateStandardVO>
         * 赔付标准列表
         */
        var noTicketCompensateStandardVOList: List<NoTicketCompensateStandardVO> = ArrayList()

        var title: String = ""
        var startTime: String = ""
        var titleTimeDesc: String = ""

        /**
         * proxyBuyDeclare	string
         * 代购须知
         */
        var proxyBuyDeclare: String = ""

        /**
         * info	array<string>
         */
        var info: List<String> = ArrayList()
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    class Creator : Parcelable.Creator<ShowTips> {
        override fun createFromParcel(parcel: Parcel): ShowTips {
            parcel.readInt()
            return ShowTips()
        }

        override fun newArray(size: Int): Array<ShowTips?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ShowTips> = Creator()
    }
}
