/*
 * Collects a user's real-name identity document (name, document type, number and, for passports,
 * the place of issue) and submits it to the server. Text watchers and pickers copy user input into
 * the activity's fields, and updateSaveButton recolours the save button from those fields. On
 * save, the click handler validates the fields in a fixed order. An ID card is then submitted
 * directly; any other type first goes through a confirmation dialog. A successful save returns
 * RESULT_OK and finishes; an HTTP error shows the server's error body in a dialog.
 */
package com.miridor.id

import android.app.Activity
import android.app.AlertDialog
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSONObject
import com.obdelia.azeroth.utils.KeyboardUtils
import com.github.gzuliyujiang.wheelpicker.OptionPicker
import com.miridor.android.R
import com.miridor.android.databinding.LayoutAddIdBinding
import com.miridor.lib.log.Log
import com.miridor.lib.model.CountryArea
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.UserIdService
import com.miridor.main.PNSlideActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class AddIdActivity : PNSlideActivity() {

	companion object {
		const val REQUEST_CODE = 1002
	}

	private lateinit var binding: LayoutAddIdBinding

	/**
	 * The service is created once, when the activity is constructed, and is shared by every save
	 * attempt.
	 */
	private val mService = OkHttpUtil.createService(UserIdService::class.java)
	/**
	 * Required only when the passport type is picked; it is cleared whenever the document type
	 * changes, so a place chosen earlier never carries over.
	 */
	private var mCountryArea: CountryArea? = null
	private var mData: String? = null

	private var idNumber = ""
	private var idName = ""
	/**
	 * The default must match the label that initView writes, which is ID_CARD's description.
	 */
	private var pickedIdType = IdCardTypes.ID_CARD

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The binding has to be inflated and set before initView and setListener run, because both
		// read it.
		binding = LayoutAddIdBinding.inflate(layoutInflater)
		setContentView(binding.root)
		initView()
		setListener()
		getData()
	}

	override fun isNeedLogin() = true

	override fun initView() {
		binding.documentTypeText.text = IdCardTypes.ID_CARD.description
		initAgreement()
	}

	override fun setListener() {
		binding.documentTypeText.setOnClickListener {
			KeyboardUtils.hideKeyboardAndClearFocus(this) {
				chooseIdType()
			}
		}
		// The checks run in order and stop at the first failure, so only one message is shown:
		// name, then number, then the passport's place of issue, then the agreement checkbox.
		binding.btnSaveId.setOnClickListener {
			if (idName.isEmpty()) {
				showToast("请输入姓名")
				return@setOnClickListener
			}
			if (idNumber.isEmpty()) {
				showToast("请输入证件号码")
				return@setOnClickListener
			}
			if (pickedIdType == IdCardTypes.PASS_PORT && mCountryArea == null) {
				showToast("请选择证件签发地")
				return@setOnClickListener
			}
			if (!binding.checkboxAgreement.isChecked) {
				showToast("请阅读并同意《实名须知》")
				return@setOnClickListener
			}
			// An ID card is saved at once; every other type first shows its values in
			// showConfirmDialog, which calls saveId only on confirm.
			if (pickedIdType == IdCardTypes.ID_CARD) {
				saveId()
			} else {
				showConfirmDialog()
			}
		}
		// The watchers mirror the inputs into idName and idNumber, so validation and saveId read
		// these fields rather than the views.
		binding.nameInput.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				idName = s.toString()
				updateSaveButton()
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
		})
		binding.documentNumberInput.addTextChangedListener(object : TextWatcher {
			override fun afterTextChanged(s: Editable?) {
				idNumber = s.toString()
				updateSaveButton()
			}

			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
		})
		binding.layoutPlaceOfIssue.setOnClickListener {
			KeyboardUtils.hideKeyboardAndClearFocus(this) {
				showCountryAreaPicker()
			}
		}
	}

	/**
	 * 证件签发地选择框
	 */
	private fun showCountryAreaPicker() {
		val countryAreaPicker = CountryAreaPicker()
		countryAreaPicker.setOnConfirmListener {
			mCountryArea = it
			updateCountryArea()
			updateSaveButton()
		}
		countryAreaPicker.show(supportFragmentManager, countryAreaPicker.tag)
	}

	private fun updateCountryArea() {
		if (mCountryArea == null) {
			binding.placeOfIssueInput.text = "请选择证件签发地"
			binding.placeOfIssueInput.setTextColor(ContextCompat.getColor(context, R.color.gray_cc))
		} else {
			binding.placeOfIssueInput.text = mCountryArea?.countryAreaName
			binding.placeOfIssueInput.setTextColor(ContextCompat.getColor(context, com.miridor.lib.R.color.text_0))
		}
	}

	/**
	 * Only the fill colour changes here; the button stays clickable, and the click handler does
	 * the real validation. A passport also needs mCountryArea before it gets the ready colour.
	 */
	private fun updateSaveButton() {
		if (pickedIdType == IdCardTypes.PASS_PORT) {
			if (idName.isNotEmpty() && idNumber.isNotEmpty() && mCountryArea != null) {
				binding.btnSaveId.setSolid(Color.parseColor("#FFFF005D"))
			} else {
				binding.btnSaveId.setSolid(Color.parseColor("#FFFFB2CE"))
			}
		} else if (idName.isNotEmpty() && idNumber.isNotEmpty()) {
			binding.btnSaveId.setSolid(Color.parseColor("#FFFF005D"))
		} else {
			binding.btnSaveId.setSolid(Color.parseColor("#FFFFB2CE"))
		}
	}

	/**
	 * 证件类型选择
	 */
	private fun chooseIdType() {
		val picker = OptionPicker(this)
		picker.setData(IdCardTypes.values().toList())
		picker.setDefaultValue(pickedIdType)
		picker.okView.text = "保存"
		picker.okView.setTextColor(ContextCompat.getColor(picker.context, com.miridor.lib.R.color.text_red))
		picker.cancelView.text = "取消"
		picker.setOnOptionPickedListener { _, option ->
			binding.documentTypeText.text = option.toString()
			// The cast relies on the picker data being the IdCardTypes values set above.
			pickedIdType = option as IdCardTypes
			// 选择护照时需要填写签发地信息
			binding.layoutPlaceOfIssue.visibility = if (pickedIdType == IdCardTypes.PASS_PORT) View.VISIBLE else View.GONE
			// Clearing the place and calling updateCountryArea puts the placeholder text back, so
			// switching from passport to another type and back forces a new choice.
			mCountryArea = null
			updateCountryArea()
			updateSaveButton()
		}
		picker.show()
	}

	/**
	 * 保存证件信息
	 */
	private fun saveId() {
		showProgressDialog()
		val params = JSONObject()
		params["name"] = idName
		// The server receives the enum constant's name, not its description.
		params["idCardType"] = pickedIdType.name
		params["idCardNo"] = idNumber
		// countryAreaId is sent only for passports; for other types, a stale mCountryArea would be
		// ignored.
		if (pickedIdType == IdCardTypes.PASS_PORT) {
			mCountryArea?.let {
				params["countryAreaId"] = it.countryAreaId
			}
		}
		// The request runs on the IO scheduler and its results arrive on the main thread. The
		// subscription goes into mCompositeDisposable, so it can be disposed together with the
		// activity's other subscriptions.
		mService.saveUserRealNameInfo(params)
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribeBy(
				onNext = {
					mData = it
					showToast("保存成功")
					setResult(Activity.RESULT_OK)
					finish()
				},
				onError = {
					dismissProgressDialog()
					Log.e("saveUserRealNameInfo", it.message ?: "")
					if (it is HttpException) {
						// For an HTTP error, the raw error body is shown as the message. A
						// missing, null or empty body falls back to the default failure text.
						// Non-HTTP errors are only logged, after the progress dialog is dismissed.
						val response = it.response()
						val errorBody = response?.errorBody()
						val errorMsg = errorBody?.string()?.let { json ->
							if (json.isNotEmpty()) {
								return@let json
							}
							return@let null
						} ?: "保存失败"
						showErrorDialog(errorMsg)
					}
				},
				onComplete = {
					updateView()
					dismissProgressDialog()
				}
			)
			.addTo(mCompositeDisposable)
	}

	/**
	 * 实名须知协议文本
	 */
	private fun initAgreement() {
		// The full string is 13 characters long. The bracketed title starts at index 7, so both
		// spans cover indices 7 to 13, which is the six-character title including its brackets.
		val ssb = SpannableString("我已阅读并同意《实名须知》")
		val clickPart = object : ClickableSpan() {
			override fun onClick(view: View) {
				showAgreementDialog()
			}

			override fun updateDrawState(ds: TextPaint) {
				super.updateDrawState(ds)
				// This keeps the link colour set by colorPart but removes the default link
				// underline.
				ds.isUnderlineText = false
			}
		}
		val start = ssb.indexOf("《实名须知》")
		ssb.setSpan(clickPart, start, start + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

		val colorPart = ForegroundColorSpan(ContextCompat.getColor(context, com.miridor.lib.R.color.text_red))
		ssb.setSpan(colorPart, start, start + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
		binding.agreementText.apply {
			text = ssb
			movementMethod = LinkMovementMethod.getInstance() // 如果不添加这个，点击无效
			highlightColor = Color.TRANSPARENT // 设置点击后高亮的颜色为透明
		}
	}

	/**
	 * 实名须知弹窗
	 */
	private fun showAgreementDialog() {
		val builder = AlertDialog.Builder(this)
		val view = layoutInflater.inflate(R.layout.id_agreement_dialog, null)
		builder.setView(view)
		val dialog = builder.create()
		dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
		dialog.show()
		// The width and the decor padding are adjusted after show(), so the dialog spans the
		// screen width minus dialog_margin on each side.
		dialog.window?.attributes = dialog.window?.attributes?.apply {
			width = WindowManager.LayoutParams.MATCH_PARENT
		}
		val margin = resources.getDimensionPixelSize(R.dimen.dialog_margin)
		dialog.window?.decorView?.setPadding(margin, 0, margin, 0)
		view.findViewById<TextView>(R.id.dialogConfirm).setOnClickListener {
			dialog.dismiss()
		}
	}

	/**
	 * The dialog echoes the current idName, type and idNumber so the user can check them; the save
	 * starts only from its confirm button.
	 */
	private fun showConfirmDialog() {
		val builder = AlertDialog.Builder(this)
		val view = layoutInflater.inflate(R.layout.id_confirm_dialog, null)
		builder.setView(view)
		val dialog = builder.create()
		dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
		dialog.show()
		dialog.window?.attributes = dialog.window?.attributes?.apply {
			width = WindowManager.LayoutParams.MATCH_PARENT
		}
		val margin = resources.getDimensionPixelSize(R.dimen.dialog_margin)
		dialog.window?.decorView?.setPadding(margin, 0, margin, 0)
		view.findViewById<TextView>(R.id.dialogConfirm).setOnClickListener {
			dialog.dismiss()
			saveId()
		}
		view.findViewById<TextView>(R.id.dialogCancel).setOnClickListener {
			dialog.dismiss()
		}
		view.findViewById<TextView>(R.id.nameValue).text = idName
		view.findViewById<TextView>(R.id.documentTypeValue).text = pickedIdType.description
		view.findViewById<TextView>(R.id.documentNumberValue).text = idNumber
		val placeOfIssueLabel: TextView = view.findViewById(R.id.placeOfIssueLabel)
		val placeOfIssueValue: TextView = view.findViewById(R.id.placeOfIssueValue)
		// The place-of-issue rows appear only for passports, matching the only case where
		// mCountryArea is required.
		if (pickedIdType == IdCardTypes.PASS_PORT) {
			placeOfIssueLabel.visibility = View.VISIBLE
			placeOfIssueValue.visibility = View.VISIBLE
			placeOfIssueValue.text = mCountryArea?.countryAreaName
		} else {
			placeOfIssueLabel.visibility = View.GONE
			placeOfIssueValue.visibility = View.GONE
		}
	}

	private fun showErrorDialog(errorMsg: String) {
		// This is the library's own AlertDialog, not the android.app one used elsewhere in this
		// class; it shows a title, the message and a single dismiss label.
		val alertDialog = com.miridor.lib.view.AlertDialog(context)
		alertDialog.setMessage("温馨提示", errorMsg, "知道了")
		alertDialog.show()
	}
}
