/*
 * Shows a performer's detail screen: the actor id comes from the launching URI, the view model
 * fetches the detail, and observers fill the header, follow buttons and tip from its LiveData.
 * onCreate sets the order: the view model and id come first, then the two-tab pager whose
 * fragments receive that id, then observers and click listeners, and only then the fetch. The
 * collapsing app bar drives a cross-fade between the large header and the compact navigation bar.
 * The title bar, app bar, pager and background are all shifted or grown by the status-bar height.
 */
package com.miridor.lineup

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.ctetin.expandabletextviewlibrary.ExpandableTextView
import com.ctetin.expandabletextviewlibrary.app.StatusType
import com.obdelia.azeroth.SpannyHelper
import com.obdelia.azeroth.utils.Tinter
import com.google.android.material.appbar.AppBarLayout
import com.miridor.android.R
import com.miridor.helpers.NavigationHelper
import com.miridor.lib.base.Utils
import com.miridor.lib.network.HttpURL
import com.miridor.lib.span.PnCustomSpan
import com.miridor.lib.titlebar.BaseTitleBar
import com.miridor.main.GlideApp
import com.miridor.main.PNBaseActivity
import com.miridor.share.ShareBean
import com.miridor.share.ShareListener
import com.miridor.share.ShareManager

import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.android.synthetic.main.layout_star_detail.*

class ActorDetailActivity : PNBaseActivity() {

    // Stays 0 when the scheme value cannot be parsed, and both fragments and the share link then
    // receive 0.
    private var mActorId: Int = 0
    private var mPagerAdapter: ActorDetailPagerAdapter? = null
    private var viewModel: ActorDetailViewModel? = null
    private var mFrameList: ArrayList<Fragment> = ArrayList()
    // App-bar scroll distance, in pixels, over which the header cross-fade runs from 0 to 1.
    private val offsetChangeHeight = 200
    // Whether the description is contracted or expanded, as recorded by the text view's click
    // callback and the mask click; it starts contracted.
    internal var descState: StatusType = StatusType.STATUS_CONTRACT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Tinter.enableIfSupport(this)
        setContentView(R.layout.layout_star_detail)
        findView()
        initData()
        initView()
        setListener()
        getData()
    }

    override fun findView() {

    }

    fun initData() {
        // The view model must exist before the id is assigned to it below.
        viewModel = ViewModelProviders.of(this).get(ActorDetailViewModel::class.java)
        try {
            // A missing or non-numeric value throws NumberFormatException, which is only logged,
            // so mActorId keeps 0 and the view model's actorId is left unset.
            mActorId = getValueFromScheme(ACTOR_ID).toInt()
            viewModel?.actorId = mActorId
        } catch (e: NumberFormatException) {
            e.printStackTrace()
        }
    }

    override fun initView() {
        val title: MutableList<CharSequence> = arrayListOf("全部演出 ", "大家在说")
        mPagerAdapter = ActorDetailPagerAdapter(
                supportFragmentManager,
                mFrameList,
                title
        )
        view_pager.adapter = mPagerAdapter
        view_pager_sliding_tab.setViewPager(view_pager)
        // The fragments are added after the adapter is attached, so notifyDataSetChanged is needed
        // to show them; both get mActorId, which initData has already set.
        mFrameList.clear()
        mFrameList.add(ActorDetailShowFragment.newInstance(mActorId))
        mFrameList.add(ActorDetailFeedFragment.newInstance(mActorId))
        mPagerAdapter?.notifyDataSetChanged()
        // Runs once from onCreate; each helper adds to the current layout values, so a second call
        // would add the height twice.
        notifyStatusBarHeight(Utils.getStatusBarHeight(this))
    }

    override fun setListener() {
        setDataOberve()
        setViewListener()
    }

    private fun setDataOberve() {
        // A null bean leaves every view as it is.
        viewModel?.actorBeanLiveData?.observe(this, Observer {
            if (it == null) {
                return@Observer
            }
            // 头像
            GlideApp.with(this@ActorDetailActivity)
                    .load(it.avatar)
                    .error(com.miridor.map.R.drawable.user_avatar_default)
                    .into(iv_avatar.getIvAvatar())

            // 背景
            GlideApp.with(this@ActorDetailActivity)
                    .load(it.backgroundImage)
                    .error(com.miridor.map.R.drawable.user_avatar_default)
                    .into(view_scale)

            // 背景模糊
            if (!TextUtils.isEmpty(it.backgroundImage)) {
                GlideApp.with(this@ActorDetailActivity)
                        .load(it.backgroundImage)
                        .transform(BlurTransformation(40, 3))
                        .into(iv_background_blur)
            } else {
                // Without a background image, the default drawable is blurred instead.
                GlideApp.with(this@ActorDetailActivity)
                        .load(com.miridor.map.R.drawable.user_avatar_default)
                        .transform(BlurTransformation(40, 3))
                        .into(iv_background_blur)
            }

            // 名字
            tv_nav_name.text = it.name
            tv_title_name.text = SpannyHelper()
                    .append(it.name, PnCustomSpan())

            // 粉丝数和演出数
            tv_title_number.text = "粉丝数 ${it.followNum} | 全部演出 ${it.activityCount}"

            // 描述
            tv_desc.setContent(it.showDesc ?: "")

            // 有演出时显示演出数量
            if (it.activityCount > 0) {
                // A zero count skips the call.
                mPagerAdapter?.bindShowCount(it.activityCount)
            }
            // Called after each bean is shown; its result arrives through tipsShow and
            // FollowTipsObserver.
            viewModel?.checkTips()
        })

        viewModel?.followed?.observe(this, Observer {
            // "it == true" treats a null follow state as not followed, and both buttons always
            // show the same state.
            btn_nav_follow.followed = it == true
            btn_header_follow.followed = it == true
        })
        viewModel?.tipsShow?.observe(
                this,
                FollowTipsObserver(this)
        )
    }

    // Stops any running fade and hides the tip whenever the activity stops.
    override fun onStop() {
        super.onStop()
        follow_tips.clearAnimation()
        follow_tips.visibility = View.GONE
    }

    private fun setViewListener() {
        // 关注
        btn_nav_follow.setOnClickListener {
            // Both follow buttons call the same toggle; the new state comes back through the
            // followed observer.
            viewModel?.followOrUnFollow()
        }
        btn_header_follow.setOnClickListener {
            viewModel?.followOrUnFollow()
        }

        // 滑动改变背景
        abl_actor_detail.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { _, verticalOffset ->
            val alphaProgress = calculateOffsetProgress(verticalOffset)
            // The header fades out as the blurred background, compact name and nav follow button
            // fade in. For example, offset -50 gives progress 0.25, so the header alpha is 0.75
            // and the others are 0.25.
            cl_actor_detail_info_header.alpha = 1 - alphaProgress
            iv_background_blur.alpha = alphaProgress
            tv_nav_name.alpha = alphaProgress
            btn_nav_follow.alpha = alphaProgress
        })

        // 返回
        iv_back.setOnClickListener {
            finishAfterTransition()
        }
        iv_share.setOnClickListener {
            // Share does nothing until a bean has loaded; the link carries mActorId and is passed
            // through NavigationHelper.getMSiteUrl.
            viewModel?.actorBeanLiveData?.value?.let {
                val option = ShareBean()
                option.setTitle("我推荐：" + it.name!!)
                option.setDesc(it.showDesc)
                option.setImgUrl(it.avatar)
                option.setLink(NavigationHelper.getMSiteUrl("https://m.ticketing.example/discover/performer.html?actorId=$mActorId"))
                // Every share callback is empty, so share results are not acted on.
                ShareManager.share(context, option, object : ShareListener {
                    override fun onCancel(channel: String) {
                    }

                    override fun onSuccess(channel: String) {
                    }

                    override fun onError(channel: String) {
                    }

                    override fun onSelect(channel: String) {
                    }

                })
            }
        }

        // 展开
        val expandListener = object : ExpandableTextView.OnExpandOrContractClickListener {
            // type is the state before the click, so the opposite state is stored.
            override fun onClick(type: StatusType) {
                // 记录点击后的展开状态
                descState = if (type == StatusType.STATUS_CONTRACT) {
                    StatusType.STATUS_EXPAND
                } else {
                    StatusType.STATUS_CONTRACT
                }
            }
        }
        tv_desc.setExpandOrContractClickListener(expandListener)
        // Tapping the mask sets tv_desc directly, then calls the same listener with the old state
        // so that descState stays in step with the text view.
        view_desc_mask.setOnClickListener {
            if (descState == StatusType.STATUS_CONTRACT) {
                tv_desc.currStatus = StatusType.STATUS_EXPAND
                expandListener.onClick(StatusType.STATUS_CONTRACT)
            }
            else if (descState == StatusType.STATUS_EXPAND) {
                tv_desc.currStatus = StatusType.STATUS_CONTRACT
                expandListener.onClick(StatusType.STATUS_EXPAND)
            }
        }
    }

    // Maps verticalOffset, which is 0 when the app bar is fully expanded and negative as it
    // collapses, to the range 0 to 1. Offset -100 gives 100 / 200 = 0.5, and offset -300 gives
    // 1.5, which is clamped to 1; positive offsets clamp to 0.
    private fun calculateOffsetProgress(verticalOffset: Int): Float {
        return Math.min(1f, Math.max(0f, (-verticalOffset).toFloat() / offsetChangeHeight))
    }

    override fun getData() {
        viewModel?.fetchActorDetail()
    }

    private fun notifyStatusBarHeight(statusBarHeight: Int) {
        notifyTitleBar(statusBarHeight)
        notifyAppBarLayout(statusBarHeight)
        notifyViewPager(statusBarHeight)
        notifyBackground(statusBarHeight, true)
    }

    private fun notifyTitleBar(height: Int) {
        val params = cl_title_bar.layoutParams
        params.height += height
        cl_title_bar.layoutParams = params
    }

    private fun notifyAppBarLayout(height: Int) {
        val params = abl_actor_detail.layoutParams
                as ViewGroup.MarginLayoutParams
        params.topMargin += height
        abl_actor_detail.layoutParams = params
    }

    private fun notifyViewPager(height: Int) {
        val params = view_pager.layoutParams
                as ViewGroup.MarginLayoutParams
        params.bottomMargin += height
        view_pager.layoutParams = params
    }

    // When append is true, targetHeight is added to the current height; when false, it replaces
    // the height. The width is always forced to match the parent. Only the append form is called
    // here.
    internal fun notifyBackground(targetHeight: Int, append: Boolean) {
        val params = view_scale.layoutParams
                as ConstraintLayout.LayoutParams
        if (append) {
            params.height += targetHeight
        } else {
            params.height = targetHeight
        }
        params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
        view_scale.layoutParams = params
    }

    // Returns null in place of a default title bar; the screen uses its own title views from the
    // layout.
    override fun createDefaultTitleBar(): BaseTitleBar? {
        return null
    }

    companion object {

        private const val ACTOR_ID = "actorId"

        @JvmStatic
        fun actionStart(context: Context, actorId: Int) {
            // Builds a custom-scheme URI with the actor id as a query parameter and opens it with
            // ACTION_VIEW; initData reads the id back under the same ACTOR_ID key.
            val url = HttpURL("soltebex://actor_detail")
            url.addQueryParam(ACTOR_ID, actorId.toString() + "")
            context.startActivity(Intent(Intent.ACTION_VIEW, url.toUri()))
        }

        @JvmStatic
        fun actionStart(context: Context, actorId: Int, actorDetailSchema: String?) {
            // A non-empty schema is opened as given, and actorId is then ignored; a null or empty
            // schema falls back to the id-based overload.
            if (!TextUtils.isEmpty(actorDetailSchema)) {
                NavigationHelper.goTo(context, actorDetailSchema)
            } else {
                actionStart(context, actorId)
            }
        }
    }
}
