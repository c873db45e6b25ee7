/*
 * Shows a list of agreement rows and opens each one's web page through NavigationHelper when it is
 * tapped. onCreate inflates the view binding and registers the activity itself as the click
 * listener for all five rows. onClick then maps the clicked view's id to a fixed page address.
 */
package com.miridor.user.buyer

import android.os.Bundle
import android.view.View

import com.miridor.android.R
import com.miridor.android.databinding.ActivityAgreementRuleBinding
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.interfaces.IViewInit
import com.miridor.main.PNBaseActivity

class AgreementRuleActivity : PNBaseActivity(), IViewInit, View.OnClickListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val viewBinding = ActivityAgreementRuleBinding.inflate(layoutInflater)
        val view = viewBinding.root
        setContentView(view)
        // Every row shares this one listener, so a new row needs both a registration here and a
        // matching branch in onClick.
        viewBinding.layAgreement.setOnClickListener(this)
        viewBinding.layChildrenAgreement.setOnClickListener(this)
        viewBinding.layRegisterAgreement.setOnClickListener(this)
        viewBinding.layAuthorizationAgreement.setOnClickListener(this)
        viewBinding.layTransactionServiceAgreement.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch, so nothing happens. Any id not
        // listed is ignored the same way.
        when (v?.id) {

            R.id.lay_agreement -> {
                // The address is opened with the activity's context, and NavigationHelper decides
                // how the page is shown.
                NavigationHelper.goTo(
                    // 用户使用协议
                    context, "https://m.ticketapp.example/about/privacy-policy.html"
                );
            }
            R.id.lay_children_agreement -> { // 儿童个人信息保护规则
                NavigationHelper.goTo(
                    context,
                    "https://m.ticketapp.example/about/child.html"
                );
            }
            R.id.lay_register_agreement -> { // 注册协议
                NavigationHelper.goTo(
                    context,
                    "https://m.ticketapp.example/agreement.html"
                );
            }
            R.id.lay_authorization_agreement -> { // 信息授权使用协议
                NavigationHelper.goTo(
                    context,
                    "https://m.ticketapp.example/about/information-authorization-agreement.html"
                );
            }

            R.id.lay_transaction_service_agreement -> { // 交易服务协议
                NavigationHelper.goTo(
                    context,
                    "https://m.ticketapp.example/about/transaction.html"
                );
            }
        }
    }
}
