/*
 * Shows the signed-in buyer's profile, order statistics, to-watch items and benefit list in child
 * views looked up by id. Each time getData runs, three Retrofit requests start along with the
 * shared view model's benefit fetch. getData runs from initData and on every AccountUpdateEvent.
 * Each request callback writes into its view only while the fragment still has one. When no
 * account is logged in, the views get empty data instead: a null profile, a blank StatisticBean
 * and an empty list. Benefits arrive through LiveData observed with the view lifecycle, while
 * EventBus registration spans onCreate to onDestroy.
 */
package com.miridor.user.buyer

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.miridor.android.R
import com.miridor.config.ConfigHelper
import com.miridor.lib.account.AccountService
import com.miridor.lib.account.AccountUpdateEvent
import com.miridor.lib.account.UserProfile
import com.miridor.lib.model.StatisticBean
import com.miridor.lib.model.ToWatchBean
import com.miridor.lib.network.OkHttpUtil
import com.miridor.lib.services.UserService
import com.miridor.main.PNLazyFragment
import com.miridor.user.UserInfoView
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UserFragment : PNLazyFragment() {
    /**
     * Cached in initViews so the benefit observer can bind without another lookup; null until
     * then.
     */
    private var userCampaignInfoView: UserCampaignInfoView? = null

    /**
     * Shared service for the statistic and to-watch requests.
     */
    private val mService: UserService = OkHttpUtil.createService(
        UserService::class.java
    )

    companion object {
        fun newInstance(): UserFragment {
            val fragment = UserFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Also caches the campaign view before returning the inflated layout.
     */
    override fun initViews(inflater: LayoutInflater, container: ViewGroup, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.layout_user, container, false)
        userCampaignInfoView = view.findViewById(R.id.view_user_campaign)
        return view
    }

    override fun initData() {
        setForceLoad(true)
        getData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration outlives the view, so an AccountUpdateEvent can trigger getData while no
        // view exists; the view checks in the callbacks cover that case.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
    }

    override fun setListener() {
        // Observing with viewLifecycleOwner drops the observer when the view is destroyed, and it
        // is only valid once the view exists, hence the call from onViewCreated.
        viewModel.benefitList.observe(viewLifecycleOwner, {
            userCampaignInfoView?.bindData(it)
        })
    }

    /**
     * Scoped to the host activity, so the benefit list is shared with it and survives recreation
     * of this fragment.
     */
    private val viewModel by activityViewModels<UserViewModel>()

    /**
     * The requests run concurrently and their callbacks can arrive in any order, since each one
     * updates a different part of the screen.
     */
    override fun getData() {
        fetchUserInfo()
        fetchLoginUserStatistic()
        fetchUserToWatch()
        viewModel.fetchBenefits();
    }

    /**
     * Null statistics are ignored; otherwise the same bean feeds both the info view and the order
     * view.
     */
    fun updateView(data: StatisticBean?) {
        if (data != null) {
            (requireView().findViewById<View>(R.id.view_user_info) as UserInfoView).setData(data)
            (requireView().findViewById<View>(R.id.view_user_order) as UserOrderInfoView).setData(data)
        }
    }

    /**
     * A null profile is passed through to refresh and represents the logged-out state.
     */
    fun updateUserInfo(data: UserProfile?) {
        (requireView().findViewById<View>(R.id.view_user_info) as UserInfoView).refresh(data)
    }

    private fun fetchUserInfo() {
        if (AccountService.getInstance().isLogined) {
            OkHttpUtil.createService(UserService::class.java).fetchUserProfile().enqueue(object : Callback<UserProfile> {
                override fun onResponse(call: Call<UserProfile>, response: Response<UserProfile>) {
                    // The body is also pushed into AccountService so the stored account holds the
                    // fetched profile.
                    if (response.isSuccessful && response.body() != null) {
                        // The response can arrive after the view is gone, and requireView would
                        // then throw.
                        if (view != null) updateUserInfo(response.body())
                        AccountService.getInstance().update(response.body())
                    }
                }

                // Failures are ignored, so the views keep whatever they showed before.
                override fun onFailure(call: Call<UserProfile>, t: Throwable) {}
            })
        } else {
            if (view != null) updateUserInfo(null)
        }
    }

    private fun fetchLoginUserStatistic() {
        if (AccountService.getInstance().isLogined) {
            val call = mService.fetchStatistic()
            call.enqueue(object : Callback<StatisticBean> {
                override fun onResponse(call: Call<StatisticBean>, response: Response<StatisticBean>) {
                    // A successful response with a null body reaches updateView and changes
                    // nothing.
                    if (response.isSuccessful) {
                        if (view != null) updateView(response.body())
                    }
                }

                override fun onFailure(call: Call<StatisticBean>, t: Throwable) {}
            })
        } else {
            // A default StatisticBean replaces any counts shown for a previous account.
            if (view != null) updateView(StatisticBean())
        }
    }

    private fun fetchBenefits() {}

    private fun fetchUserToWatch() {
        if (AccountService.getInstance().isLogined) {
            mService.fetchUserToWatch().enqueue(object : Callback<List<ToWatchBean>> {
                override fun onResponse(call: Call<List<ToWatchBean>>, response: Response<List<ToWatchBean>>) {
                    if (response.isSuccessful) {
                        // A null body is passed to setData as is.
                        if (view != null) (requireView().findViewById<View>(R.id.view_user_order) as UserOrderInfoView).setData(response.body())
                    }
                }

                override fun onFailure(call: Call<List<ToWatchBean>>, t: Throwable) {}
            })
        } else {
            if (view != null) (requireView().findViewById<View>(R.id.view_user_order) as UserOrderInfoView).setData(ArrayList())
        }
    }

    private fun fetchFqlCredits() {
        val fqlCreditsBean = ConfigHelper.fqlCreditsBean
        // The credit view is bound only when a non-empty title is configured.
        if (fqlCreditsBean != null && !TextUtils.isEmpty(fqlCreditsBean.title)) {
            val fqlCreditInfoView: UserFqlPayCreditInfoView = requireView().findViewById(R.id.view_user_fql_credit_icon)
            fqlCreditInfoView.bindData(fqlCreditsBean.title, fqlCreditsBean.desc)
        }
    }

    private fun jumpToFqlCreditsPage() {
        val accountService = AccountService.getInstance()
        // Without a login the user is sent to log in and nothing else happens.
        if (!accountService.isLogined) {
            AccountService.login(context)
            return
        }
        dismissProgressDialog()
        showProgressDialog()
        val fqlCreditInfoView: UserFqlPayCreditInfoView = requireView().findViewById(R.id.view_user_fql_credit_icon)
        // The progress dialog stays up until the credit view reports onFetchFinish.
        fqlCreditInfoView.jumpToFqlCreditsPage(object : FqlCreditsFetchListener {
            override fun onFetchFinish() {
                dismissProgressDialog()
            }
        })
    }

    fun handleParameters(action: String) {}

    /**
     * Any account update refetches everything, including the benefit list.
     */
    @Subscribe
    fun onRefreshProfileEvent(event: AccountUpdateEvent) {
        getData()
    }
}
