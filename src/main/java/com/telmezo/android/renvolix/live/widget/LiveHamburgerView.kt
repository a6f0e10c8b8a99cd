/*
 * Shows a live-room banner with a title, an optional level and up to three gift slots with
 * progress text, and keeps it hidden until data arrives. setUpContext stores the view model and
 * fragment and subscribes to hamburgerData. Each value delivered goes to setUpHamburger, which
 * redraws only the parts that differ from model.hamburgerCurrent and then replaces it. The view
 * model thus holds the state shared between updates and the click handler.
 */
package com.telmezo.android.renvolix.live.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.databinding.ViewHamburgerLayoutBinding
import com.telmezo.android.renvolix.live.fragment.BaseAvFragment
import com.telmezo.android.renvolix.live.util.observeWhen
import com.telmezo.android.renvolix.live.viewmodels.LiveViewModel
import com.telmezo.android.renvolix.liveroom.HamburgerResultFragment
import com.telmezo.android.renvolix.liveroom.data.HamburgerInfo
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import image.loadStaticImageWithDefaults

class LiveHamburgerView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

  private val mViewBinding: ViewHamburgerLayoutBinding =
    ViewHamburgerLayoutBinding.inflate(LayoutInflater.from(context), this)
  /**
   * True until the first non-null data arrives; that call logs a show, makes the view visible and
   * skips comparison so that every field is written.
   */
  private var first = true
  /**
   * Both lateinit fields are set only by setUpContext, which must run before any data reaches
   * setUpHamburger or any click happens.
   */
  private lateinit var model: LiveViewModel
  private lateinit var fragment: BaseAvFragment<*>

  init {
    // Stays hidden until setUpHamburger receives its first non-null data.
    this.visibility = View.GONE
  }

  private fun setUpHamburger(hamburger: HamburgerInfo?) {
    hamburger ?: return
    // A new view instance has nothing displayed yet, so it compares against no previous data.
    val current = if (first) null else model.hamburgerCurrent
    if (first) {
      first = false
      model.liveLog.logHamburgerShow(hamburger)
      setVisibleOrGone(this@LiveHamburgerView, true)
    }
    if (!hamburger.bannerTitle.isNullOrEmpty()) {
      mViewBinding.hamburgerTitle.text = hamburger.bannerTitle.toString()
    } else {
      mViewBinding.hamburgerTitle.setTextRes(R.string.live_hamburger_hot)
    }
    // A null level hides both the number and its label.
    if (hamburger.level == null) {
      setVisibleOrGone(mViewBinding.hamburgerNum, false)
      setVisibleOrGone(mViewBinding.hamburgerLv, false)
    } else {
      setVisibleOrGone(mViewBinding.hamburgerNum, true)
      setVisibleOrGone(mViewBinding.hamburgerLv, true)
      //仅等级变更才更新lv
      if (hamburger.level != current?.level) {
        mViewBinding.hamburgerNum.text = hamburger.level.toString()
      }
    }
    // Each slot takes the gift at its index or null, so a list shorter than three leaves the later
    // slots null.
    val gift1 = hamburger.gifts?.let { if (it.size > 0) it[0] else null }
    val gift2 = hamburger.gifts?.let { if (it.size > 1) it[1] else null }
    val gift3 = hamburger.gifts?.let { if (it.size > 2) it[2] else null }
    // Every slot is compared against the previous data, including slots missing from the new data
    val size = hamburger.gifts?.size ?: 0
    val gifts = current?.gifts
    val gift1Last = gifts?.getOrNull(0)
    val gift2Last = gifts?.getOrNull(1)
    val gift3Last = gifts?.getOrNull(2)

    // Example: previous gifts [A 1/5] and new gifts [A 2/5, B 0/3]. Slot 1 keeps its image and
    // shows "2 / 5", slot 2 loads B's panel icon and shows "0 / 3", and slot 3, null on both
    // sides, is left untouched. A slot that becomes empty loads a null url and gets empty text.
    if (gift1?.giftId != gift1Last?.giftId) {
      mViewBinding.hamburger1.loadStaticImageWithDefaults(GiftManager.getGiftResources()[gift1
        ?.giftId]?.iconUrl?.panel)
    }
    if (!(gift1?.count == gift1Last?.count && gift1?.threshold == gift1Last?.threshold)) {
      mViewBinding.hamburgerTv1.text = gift1?.let { "${it.count} / ${it.threshold}" } ?: ""
    }
    if (gift2?.giftId != gift2Last?.giftId) {
      mViewBinding.hamburger2.loadStaticImageWithDefaults(GiftManager.getGiftResources()[gift2
        ?.giftId]?.iconUrl?.panel)
    }
    if (!(gift2?.count == gift2Last?.count && gift2?.threshold == gift2Last?.threshold)) {
      mViewBinding.hamburgerTv2.text = gift2?.let { "${it.count} / ${it.threshold}" } ?: ""
    }
    if (gift3?.giftId != gift3Last?.giftId) {
      mViewBinding.hamburger3.loadStaticImageWithDefaults(GiftManager.getGiftResources()[gift3
        ?.giftId]?.iconUrl?.panel)
    }
    if (!(gift3?.count == gift3Last?.count && gift3?.threshold == gift3Last?.threshold)) {
      mViewBinding.hamburgerTv3.text = gift3?.let { "${it.count} / ${it.threshold}" } ?: ""
    }

    // Stored only after all comparisons, because current above was read from this same field.
    model.hamburgerCurrent = hamburger

    // A result dialog opens, under the fragment's child fragment manager, for each delivered value
    // that is flagged as an upgrade.
    if (hamburger.upgrade == true) {
      HamburgerResultFragment.newInstance(hamburger)
        .show(fragment.childFragmentManager, "HamburgerResultFragment")
    }
  }

  fun setUpContext(model: LiveViewModel, fragment: BaseAvFragment<*>) {
    this.model = model
    this.fragment = fragment
    // Updates are only delivered while the fragment should receive live data
    model.hamburgerData.observeWhen(fragment.viewLifecycleOwner,
      { fragment.shouldReceiveLiveData() }) { hamburger ->
      setUpHamburger(hamburger)
    }
    // Clicks use the latest stored data, which is still null before the first update arrives.
    this.setOnClickListener {
      model.liveLog.logHamburgerClick(model.hamburgerCurrent)
      WebViewLauncher.open(
        fragment.requireContext(),
        model.hamburgerCurrent?.openUrl
      )
    }
  }
}
