/*
 * A custom ConstraintLayout header for the home screen holds a city label, a search button and a
 * schedule icon with a text label, and it can morph between a normal row and an expanded row. In
 * the expanded row the city label vanishes, the search button widens and slides left, and the
 * schedule icon shifts left to reveal its label. onFinishInflate wires the clicks: search opens
 * the search route with the current hint attached, city opens the city list, and both schedule
 * views call calendarListener. Expand and fold share one AnimatorSet, and each call cancels and
 * replaces it, so a new transition interrupts the old one. Geometry is measured lazily on the
 * first expand and cached until onCitySwitched clears it; fold reuses the cached values, so it
 * relies on an expand having run first.
 */
package com.miridor.home.entrance

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.animation.PathInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.coorchice.library.SuperTextView
import com.obdelia.azeroth.utils.ActivityUtils
import com.obdelia.azeroth.utils.toPx
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.R
import com.miridor.lib.analytics.JsonGenerator
import com.miridor.lib.analytics.PNSensorsDataAPI
import com.miridor.lib.base.Utils
import com.miridor.lib.city.CityHelper
import com.miridor.lib.wrapper.TextViewAlphaWrapper
import com.miridor.lib.wrapper.ViewLayoutChangeAbleWrapper

class HomeToolbar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver {

    var calendarListener: OnToolbarListener? = null
    /**
     * Replaced on every expand or fold after the previous one is cancelled, so only one transition
     * is live and onLifecycleDestroy can stop whichever is current.
     */
    private var animatorSet = AnimatorSet()

    //正常状态的toolbar中各元素的宽度
    private var normalWidthOfTvCity = 0f
    /**
     * Normal widths in pixels. City and search widths are read from the laid-out views in
     * initAnimationData; the calendar width is a fixed 49 dp, not measured.
     */
    private var normalWidthOfBtnSearch = 0f
    private var normalWidthOfCalendar = 0f

    //展开状态的toolbar中各元素的宽度
    private var expendWidthOfLeftPadding = 0f
    /**
     * Expanded widths. The search width is derived so that left padding plus the expanded widths
     * equals the sum of the normal widths, keeping the row's total width unchanged.
     */
    private var expendWidthOfCalendar = 0f
    private var expendWidthOfBtnSearch = 0f

    //平移的距离
    private var translationXOfBtnSearch = 0f
    /**
     * Leftward shifts, applied as negative translationX when expanding and returned to 0 when
     * folding.
     */
    private var translationXOfCalendar = 0f

    /**
     * Makes initAnimationData read widths only once. onCitySwitched clears it because a new city
     * name changes the label width and the search width.
     */
    private var hasInit = false
    private val normalSearchTextHint = "搜索明星、演出、场馆、景点"
    /**
     * Used only when hint is empty; see calculateHintStr.
     */
    private val expendSearchTextHint = "搜索"//该字段作为displayHint， 用以在展开状态下hint的显示

    /**
     * Length of the whole transition; the text fades and the schedule label alpha use half of it.
     */
    private val durationOfAnimation = 500L
    private val interpolator = PathInterpolator(0.4f, 0.0f, 0.6f, 1f)

    /**
     * Last value given to setSearchHint. It is sent along with search navigation and written back
     * into the button after each fade-out.
     */
    var hint: String? = ""

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The layout preview skips initView because it needs the status bar height, click wiring
        // and CityHelper.
        if (isInEditMode) {
            return
        }

        initView()
    }

    /**
     * Adds the status bar height to the toolbar's layout height so its content can sit below the
     * status bar. This runs once per inflate and needs layoutParams to already be set.
     */
    private fun initView() {
        //set view Matrices
        layoutParams.height += Utils.getStatusBarHeight(context)

        //set search listener
        findViewById<SuperTextView>(R.id.btn_search).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PNViewEventRecorder.onClick("搜索", HomeFragment::class.java)
                PNSensorsDataAPI.track(
                    "SearchButtonClick",
                    JsonGenerator("rank_type", "默认排序").get()
                )
                // The hint is added as a query parameter only when it is non-empty; see
                // generateUri.
                navigateToSearchActivity(generateUri(hint))
            }
        })

        //set city select listener
        val tvCity = findViewById<TextView>(R.id.tv_city)
        // Shows the current city at inflate time; later changes arrive through onCitySwitched.
        tvCity.setText(CityHelper.getCityName(CityHelper.instance().currentCityId))
        findViewById<TextView>(R.id.tv_city).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PNViewEventRecorder.onClick("城市选择", HomeFragment::class.java)
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            "soltebex://citylist"
                        )
                    )
                )
            }
        })

        //set select schedule listener
        val listener = object : View.OnClickListener {
            // The icon and the label share this listener, so a tap on either reaches
            // calendarListener; nothing happens while it is null.
            override fun onClick(v: View?) {
                calendarListener?.onCalendarClick()
            }
        }
        findViewById<ImageView>(R.id.btn_schedule).setOnClickListener(listener)
        findViewById<TextView>(R.id.tv_schedule).setOnClickListener(listener)
    }

    /**
     * For example, hint "abc" yields the search route with hint=abc appended, while null or ""
     * leaves the route bare.
     */
    private fun generateUri(hint: String?): Uri {
        var uri = Uri.parse("soltebex://search_activity")
        if (!TextUtils.isEmpty(hint)) {
            uri = uri.buildUpon().appendQueryParameter("hint", hint).build()
        }
        return uri
    }

    private fun navigateToSearchActivity(uri: Uri) {
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // Scene-transition options need the hosting Activity, which ActivityUtils looks up from
        // this view's context.
        val optionsCompat = ActivityOptions.makeSceneTransitionAnimation(
            ActivityUtils.findActivity(context)
        )
        context.startActivity(intent, optionsCompat.toBundle())
    }

    /**
     * Stores the hint and always formats the button text for the normal state, whatever state the
     * toolbar is in. The nullable lookup lets this run when the button is not present.
     */
    fun setSearchHint(hint: String?) {
        this.hint = hint
        findViewById<SuperTextView?>(R.id.btn_search)?.setText(calculateHintStr(false, hint))
    }

    fun onCitySwitched(cityId: Int) {
        findViewById<TextView>(R.id.tv_city).text = CityHelper.getCityName(cityId)
        val btnSearch = findViewById<SuperTextView>(R.id.btn_search)
        val layoutParams = btnSearch.layoutParams
        // In ConstraintLayout a width of 0 means match constraints, which undoes the fixed pixel
        // width left by the width animators so the button can resize around the new city name.
        layoutParams.width = 0
        btnSearch.layoutParams = layoutParams
        hasInit = false
    }

    /**
     * Example with one pixel per dp: city 100 and search 600 give an expanded search width of
     * 100+600+49-(109+16)=624.
     */
    private fun initAnimationData() {
        if (hasInit) {
            return
        }
        hasInit = true
        normalWidthOfTvCity = findViewById<TextView>(R.id.tv_city).width.toFloat()
        normalWidthOfBtnSearch = findViewById<SuperTextView>(R.id.btn_search).width.toFloat()
        // The calendar widths and the calendar shift are fixed dp values converted to pixels.
        normalWidthOfCalendar = 49.toPx().toFloat()
        expendWidthOfLeftPadding = 16.toPx().toFloat()
        expendWidthOfCalendar = 109.toPx().toFloat()
        expendWidthOfBtnSearch =
            normalWidthOfTvCity + normalWidthOfBtnSearch + normalWidthOfCalendar -
                    (expendWidthOfCalendar + expendWidthOfLeftPadding)
        // Distance between the search button's centre in the normal row (city width plus half its
        // width) and in the expanded row (padding plus half the expanded width). With the numbers
        // above that is (100+300)-(16+312)=72.
        translationXOfBtnSearch =
            ((normalWidthOfTvCity + normalWidthOfBtnSearch * 0.5) -
                    (expendWidthOfLeftPadding + expendWidthOfBtnSearch * 0.5))
                .toFloat()
        translationXOfCalendar = 60.toPx().toFloat()
    }

    fun startExpendAnimation() {
        // Cancelling stops the old transition where it is; the new animators then start from fixed
        // values, so a mid-flight switch jumps to those start values.
        animatorSet.cancel()
        animatorSet = AnimatorSet()
        // Must run before the animators below are built, since they read the cached widths and
        // shifts.
        initAnimationData()
        // tv_city gone
        val alphaValueHolder = PropertyValuesHolder.ofFloat("alpha", 1f, 0f)
        val scaleXValueHolder = PropertyValuesHolder.ofFloat("scaleX", 1f, 0f)
        val scaleYValueHolder = PropertyValuesHolder.ofFloat("scaleY", 1f, 0f)
        val tvCityAnimator = ObjectAnimator.ofPropertyValuesHolder(
            findViewById<TextView>(R.id.tv_city),
            alphaValueHolder, scaleXValueHolder, scaleYValueHolder
        ).setDuration(durationOfAnimation)

        //btn_search translation
        val translationXValueHolder =
            PropertyValuesHolder.ofFloat("translationX", 0f, -1 * translationXOfBtnSearch)
        val btnSearchAnimatorTranslation =
            ObjectAnimator.ofPropertyValuesHolder(findViewById<SuperTextView>(R.id.btn_search), translationXValueHolder)
                .setDuration(durationOfAnimation)

        //btn_search expand
        val searchBtnWidthValueHolder = PropertyValuesHolder.ofInt(
            "width", normalWidthOfBtnSearch.toInt(), expendWidthOfBtnSearch.toInt()
        )
        // The width is animated as a "width" property on ViewLayoutChangeAbleWrapper rather than
        // on the button itself.
        val btnSearchAnimatorExpand = ObjectAnimator.ofPropertyValuesHolder(
            ViewLayoutChangeAbleWrapper(findViewById<SuperTextView>(R.id.btn_search)),
            searchBtnWidthValueHolder
        ).setDuration(durationOfAnimation)

        //hint text change visibility
        val textAlphaWrapper = TextViewAlphaWrapper(findViewById<SuperTextView>(R.id.btn_search))
        // Text alpha is an int from 255 to 0 over half the duration.
        val textAnimatorAlphaFadeOut =
            ObjectAnimator.ofInt(
                textAlphaWrapper,
                "textAlpha", 255, 0
            ).setDuration(durationOfAnimation / 2)
        val textAnimatorAlphaFadeIn =
            ObjectAnimator.ofInt(
                textAlphaWrapper,
                "textAlpha", 0, 255
            ).setDuration(durationOfAnimation / 2)
        textAnimatorAlphaFadeOut.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                // Swaps the text while it is invisible, at the fade-out's final frame: the short
                // expanded hint, or the custom hint if one is set.
                if (animator.animatedFraction == 1f) {
                    findViewById<SuperTextView>(R.id.btn_search).text = calculateHintStr(true, hint)
                }
            }
        })

        //btn_calendar translation
        val translationCalendarAnimator = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.btn_schedule), "translationX", 0f, -1 * translationXOfCalendar
        ).setDuration(durationOfAnimation)
        //tv_schedule alpha
        val scheduleStringAnimatorAlpha =
            ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_schedule), "alpha", 0f, 1f)
                .setDuration(durationOfAnimation / 2)
        // These five start together; the fade-in is chained after the fade-out, so new text
        // appears during the second half.
        animatorSet.playTogether(
            tvCityAnimator,
            btnSearchAnimatorTranslation,
            btnSearchAnimatorExpand,
            translationCalendarAnimator,
            textAnimatorAlphaFadeOut
        )
        animatorSet.play(textAnimatorAlphaFadeIn).after(textAnimatorAlphaFadeOut)
        // The schedule label fades in alongside the hint fade-in, during the second half.
        animatorSet.playTogether(textAnimatorAlphaFadeIn, scheduleStringAnimatorAlpha)
        // An interpolator set on the AnimatorSet applies to every child animator.
        animatorSet.interpolator = interpolator
        animatorSet.start()
    }

    /**
     * Reverses expand using the geometry cached by the last initAnimationData. It measures
     * nothing, so calling it before any expand animates with zero values.
     */
    fun startFoldAnimation() {
        animatorSet.cancel()
        animatorSet = AnimatorSet()
        // tv_city visible
        val alphaValueHolder = PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        val scaleXValueHolder = PropertyValuesHolder.ofFloat("scaleX", 0f, 1f)
        val scaleYValueHolder = PropertyValuesHolder.ofFloat("scaleY", 0f, 1f)
        val tvCityAnimator = ObjectAnimator.ofPropertyValuesHolder(
            findViewById<TextView>(R.id.tv_city),
            alphaValueHolder, scaleXValueHolder, scaleYValueHolder
        ).setDuration(durationOfAnimation)

        //btn_search translation
        val translationXValueHolder =
            PropertyValuesHolder.ofFloat("translationX", -1 * translationXOfBtnSearch, 0f)
        val btnSearchAnimatorTranslation =
            ObjectAnimator.ofPropertyValuesHolder(findViewById<SuperTextView>(R.id.btn_search), translationXValueHolder)
                .setDuration(durationOfAnimation)

        //btn_search fold
        val searchBtnWidthValueHolder = PropertyValuesHolder.ofInt(
            "width", expendWidthOfBtnSearch.toInt(), normalWidthOfBtnSearch.toInt()
        )
        val btnSearchAnimatorExpand = ObjectAnimator.ofPropertyValuesHolder(
            ViewLayoutChangeAbleWrapper(findViewById<SuperTextView>(R.id.btn_search)),
            searchBtnWidthValueHolder
        ).setDuration(durationOfAnimation)

        //hint text change visibility
        val textAlphaWrapper = TextViewAlphaWrapper(findViewById<SuperTextView>(R.id.btn_search))
        val textAnimatorAlphaFadeOut =
            ObjectAnimator.ofInt(
                textAlphaWrapper,
                "textAlpha", 255, 0
            ).setDuration(durationOfAnimation / 2)
        val textAnimatorAlphaFadeIn =
            ObjectAnimator.ofInt(
                textAlphaWrapper,
                "textAlpha", 0, 255
            ).setDuration(durationOfAnimation / 2)
        textAnimatorAlphaFadeOut.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            override fun onAnimationUpdate(animator: ValueAnimator) {
                if (animator.animatedFraction == 1f) {
                    // Restores the normal-state text: the custom hint, or the long default.
                    findViewById<SuperTextView>(R.id.btn_search).text = calculateHintStr(false, hint)
                }
            }
        })

        //btn_calendar translation
        val translationCalendarAnimator = ObjectAnimator.ofFloat(
            findViewById<ImageView>(R.id.btn_schedule), "translationX", -1 * translationXOfCalendar, 0f
        ).setDuration(500)
        //tv_schedule alpha
        val scheduleStringAnimatorAlpha =
            ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tv_schedule), "alpha", 1f, 0f)
                .setDuration(durationOfAnimation / 2)
        animatorSet.playTogether(
            tvCityAnimator,
            btnSearchAnimatorTranslation,
            btnSearchAnimatorExpand,
            translationCalendarAnimator,
            textAnimatorAlphaFadeOut
        )
        animatorSet.play(textAnimatorAlphaFadeOut).before(textAnimatorAlphaFadeIn)
        // Here the schedule label fades out during the first half, together with the hint
        // fade-out.
        animatorSet.playTogether(textAnimatorAlphaFadeOut, scheduleStringAnimatorAlpha)
        animatorSet.interpolator = interpolator
        animatorSet.start()
    }

    /**
     * A custom hint wins in both states: "x" returns "x" either way, while null or "" returns the
     * short expanded or long normal default.
     */
    private fun calculateHintStr(isExpanded: Boolean, hint: String?): String {
        if (!TextUtils.isEmpty(hint)) {
            return hint ?: ""
        }
        return if (isExpanded) expendSearchTextHint else normalSearchTextHint
    }

    /**
     * Runs only when this view has been added as an observer to a lifecycle; it cancels the
     * running set so its animators stop updating views.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onLifecycleDestroy() {
        animatorSet.cancel()
    }
}
