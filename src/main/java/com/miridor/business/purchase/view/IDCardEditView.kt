/*
 * Builds one real-name row whose ID type label opens a ChooseIdCardTypeDialog, provided a
 * non-empty list of types is given. The chosen type is stored in idCardType and shown on the
 * label. With a null or empty list, the row gets no arrow and no click handler, and idCardType
 * stays null.
 */
package com.miridor.business.purchase.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.toPx
import com.miridor.android.R
import com.miridor.business.purchase.dialog.ChooseIdCardTypeDialog
import com.miridor.lib.model.IDCardType

class IDCardEditView constructor(
  context: Context, idCardTypes: ArrayList<IDCardType>?
) : LinearLayout(context),
  ChooseIdCardTypeDialog.Companion.IdCardTypeSelectListener {

  var idCardType: IDCardType? = null

  init {
    orientation = VERTICAL
    LayoutInflater.from(context).inflate(R.layout.layout_order_realname_row, this)
    if (idCardTypes != null && idCardTypes.isNotEmpty()) {
      findViewById<TextView>(R.id.tv_idcard).setCompoundDrawablesWithIntrinsicBounds(
        0, 0, R.drawable.icon_arrow_down_gray, 0
      )
      findViewById<TextView>(R.id.tv_idcard).compoundDrawablePadding = toPx(7)
      // Defaults to the first type in the list; the label falls back to "身份证" when that type's
      // desc is null.
      idCardType = idCardTypes[0]
      findViewById<TextView>(R.id.tv_idcard).text = idCardType?.desc ?: "身份证"

      findViewById<TextView>(R.id.tv_idcard).setOnClickListener(View.OnClickListener {
        (ActivityUtils.findActivity(context) as? FragmentActivity)?.let { activity ->
          activity.supportFragmentManager?.let {
            // The current type is passed in so the dialog knows the existing choice.
            val dialogFragment = ChooseIdCardTypeDialog.newInstance(idCardTypes, idCardType)
            dialogFragment.setIdCardTypeSelectListener(this@IDCardEditView)
            dialogFragment.show(it, "IDCard")
          }
        }
      })
    }
  }

  override fun onIdCardTypeSelected(type: IDCardType?) {
    this.idCardType = type
    // A null type clears both the stored type and the label text.
    findViewById<TextView>(R.id.tv_idcard).text = type?.desc
  }
}
