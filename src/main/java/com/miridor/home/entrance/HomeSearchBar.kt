/*
 * A home search bar with a city label and rotating hot-search words. After inflation it binds its
 * views, registers for city switches and wires the click handlers. Tapping the button or a marquee
 * word opens the search screen, passing the word on show as a hint. setHotSearchData chooses
 * between the placeholder and the marquee. binding is lateinit, so setHotSearchData or
 * onCitySwitched throws if called before onFinishInflate, or at any time in edit mode.
 */
package com.miridor.home.entrance

import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleObserver
import com.obdelia.azeroth.utils.ActivityUtils
import com.miridor.analytics.PNViewEventRecorder
import com.miridor.android.databinding.HomeSearchBarBinding
import com.miridor.lib.city.CityHelper
import com.miridor.lib.city.CitySwitchListener
import com.miridor.lib.log.PNLogger

class HomeSearchBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), LifecycleObserver, CitySwitchListener {

  /**
   * binding
   */
  private lateinit var binding: HomeSearchBarBinding

  /**
   *
   * 数据
   *
   */

  /**
   * 搜索栏的搜索热词
   */
  private var _hotSearchData: List<String> = emptyList()

  /*******************************生命周期************************************/

  override fun onFinishInflate() {
    super.onFinishInflate()
    // In the layout editor, binding and listener registration are skipped.
    if (isInEditMode) {
      return
    }
    //view binding
    binding = HomeSearchBarBinding.bind(this)
    // Registration routes city changes to onCitySwitched, which refreshes the label.
    CityHelper.addCitySwitchListener(this)
    initView()
  }



  override fun onCitySwitched(cityId: Int) {
    binding.tvCity.text = CityHelper.getCityName(cityId)
  }
  /*******************************初始化************************************/

  /**
   * initView
   */
  private fun initView() {
    binding.btnSearch.setOnClickListener { search() }
    // Only a marquee tap logs clickHomeSearch; the search button does not.
    binding.tvMarquee.setOnItemClickListener { _, _ ->
      search()
      PNLogger.clickHomeSearch()
    }
    binding.tvCity.text = CityHelper.getCityName(CityHelper.instance().currentCityId)
    binding.tvCity.setOnClickListener {
      PNLogger.clickHomeCity()
      PNViewEventRecorder.onClick(
          "\u57ce\u5e02\u9009\u62e9",
          HomeFragment::class.java)
      context.startActivity(
          Intent(Intent.ACTION_VIEW, Uri.parse("soltebex://citylist"))
      )
    }
  }

  /**
   * 以当前显示的热搜词打开搜索页
   */
  private fun search() {
    // A marquee position outside the list gives null, which becomes an empty hint. With three
    // words, position 1 gives the second word and position 5 gives "". Any exception also gives
    // "".
    val hint: String = try {
      _hotSearchData.getOrNull(binding.tvMarquee.position) ?: ""
    } catch (e: java.lang.Exception) {
      ""
    }
    navigateToSearchActivity(generateUri(hint))
  }

  // 带 hint 的uri
  private fun generateUri(hint: String): Uri {
    var uri = Uri.parse("soltebex://search_activity")
    // An empty hint leaves the bare search URI. A hint "abc" yields the same URI with hint=abc,
    // encoded by appendQueryParameter.
    if (!TextUtils.isEmpty(hint)) {
      uri = uri.buildUpon().appendQueryParameter("hint", hint).build()
    }
    return uri
  }

  private fun navigateToSearchActivity(uri: Uri) {
    val intent = Intent(Intent.ACTION_VIEW, uri)
    val activity = ActivityUtils.findActivity(context)
    // The scene transition needs the Activity that hosts this view, found from its context.
    val options: ActivityOptions = ActivityOptions.makeSceneTransitionAnimation(activity)
    context.startActivity(intent, options.toBundle())
  }

  fun setHotSearchData(hotSearchData: List<String>) {
    // Kotlin list == compares contents, so an equal list does not restart the marquee. This
    // includes a first empty list, which leaves visibility as the layout set it.
    if (hotSearchData == this._hotSearchData) return
    this._hotSearchData = hotSearchData
    val isEmpty = hotSearchData.isEmpty()
    when {
      isEmpty -> {
        // 没有热搜词，显示默认的placeHolder
        binding.tvPlaceholder.visibility = View.VISIBLE
        binding.tvMarquee.visibility = View.GONE
      }
      else -> {
        // 有热搜词，展示热搜词
        binding.tvPlaceholder.visibility = View.GONE
        binding.tvMarquee.visibility = View.VISIBLE
        // The marquee restarts with the new words, so the marquee position used in search follows
        // this list.
        binding.tvMarquee.startWithList(hotSearchData)
      }
    }
  }
}
