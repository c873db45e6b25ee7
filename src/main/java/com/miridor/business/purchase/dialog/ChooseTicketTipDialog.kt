/*
 * Shows a full-screen list of ticket-label explanations that is filled from the network each time
 * the dialog opens. Construction inflates the layout, points both close controls at dismiss() and
 * gives the list an empty adapter. show() then fetches the notices on an IO thread and hands them
 * to that adapter on the main thread. dismiss() cancels any fetch still running before closing.
 */
package com.miridor.business.purchase.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.miridor.android.databinding.DialogTipChooseTicketBinding
import com.miridor.lib.model.ChooseTicketTipBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.ChooseTicketService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Full-screen panel explaining the ticket labels (premium, discount, seats together or not), read
 * from v6/tickets/notice. Both the outside area and the button close it.
 */
class ChooseTicketTipDialog(context: Context) : Dialog(context, com.miridor.lib.R.style.Dialog_FullScreen) {

    private val binding = DialogTipChooseTicketBinding.inflate(LayoutInflater.from(context))
    private val adapter = ChooseTicketTipAdapter(ArrayList<ChooseTicketTipBean>())
    /**
     * Holds the fetch started by the latest show(); disposing it in dismiss() keeps a late
     * response from reaching the adapter after the dialog is closed.
     */
    private var disposable: Disposable? = null

    init {
        setContentView(binding.root)
        binding.layoutDismiss.setOnClickListener { dismiss() }
        binding.btnDismiss.setOnClickListener { dismiss() }
        binding.rvTicketTip.layoutManager = LinearLayoutManager(context)
        binding.rvTicketTip.adapter = adapter
    }

    override fun show() {
        super.show()
        disposable = OkHttpUtil.createService(ChooseTicketService::class.java)
            .fetchTicketNotice(null)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ adapter.setNewData(it.toMutableList()) }, { it.printStackTrace() })
    }

    override fun dismiss() {
        disposable?.dispose()
        super.dismiss()
    }
}
