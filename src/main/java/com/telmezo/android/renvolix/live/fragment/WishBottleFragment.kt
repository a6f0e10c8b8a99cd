/*
 * Shows a form where the user picks a gift and types a count from 1 to 999 for a wish bottle. It
 * shows the coin total as count times the gift's costCoin, and checks the input. It then asks the
 * activity-scoped BottleVM to create the bottle and reports the result through the getWishBottle
 * callback. The sure flag, set by newInstance or updateShow when an existing bottle is passed in,
 * locks the gift picker and the confirm button. onViewCreated must run initView before initData,
 * because initData's setText relies on the text watcher that initView installs.
 */
package com.telmezo.android.renvolix.live.fragment

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.telmezo.android.mini_anko.setHintRes
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.baseview.KaraFragment
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog
import com.telmezo.android.renvolix.common.karaemoji.keyboardListener.KeyboardWatcher
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.GiftPanelItem
import com.telmezo.android.renvolix.databinding.FragmentWishBottleBinding
import com.telmezo.android.renvolix.live.data.BottleData
import com.telmezo.android.renvolix.live.viewmodels.BottleVM
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.utils.hideFragment
import com.telmezo.android.renvolix.utils.hideSoftKeyboard
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import image.GlideImageOptions
import kotlinx.coroutines.delay
import logging.Logger2

class WishBottleFragment : KaraFragment<FragmentWishBottleBinding>() {

    /**
     * Passed as the room id to createBottle and to the analytics events, where null is sent as an
     * empty string.
     */
    private var liveId: String? = null
    private var liverId: String? = null
    /**
     * The gift currently selected, or the locked gift from an existing bottle; a gift without
     * giftItem counts as 0 coins in every total.
     */
    internal var chooseGift: GiftPanelItem? = null
    /**
     * Expected amount of an existing bottle; initData reads it only when sure is true.
     */
    private var sureCount: Int? = null

    /**
     * The first argument is true when the user dismisses the form by tapping outside it, with a
     * null bottle. It is false when a bottle has been created, with that bottle.
     */
    private var getWishBottle: ((Close: Boolean, BottleData?) -> Unit)? = null
    private val viewModel: BottleVM by activityViewModels()
    /**
     * Once set to true it is never reset here, so the form stays locked for the rest of this
     * instance's life.
     */
    private var sure = false
    private var keyboardWatcher: KeyboardWatcher? = null

    companion object {
        /**
         * The values are stored straight into fields rather than in an arguments Bundle. A
         * non-null sureGift prefills the gift and count and switches the form into the locked
         * state.
         */
        fun newInstance(
            liveId: String,
            liverId: String?,
            sureGift: BottleData?,
            getWishBottle: (Close: Boolean, BottleData?) -> Unit
        ): WishBottleFragment {
            val fragment = WishBottleFragment()
            fragment.liveId = liveId
            fragment.liverId = liverId
            sureGift?.let {
                fragment.sure = true
                fragment.chooseGift = it.giftPanelItem
                fragment.sureCount = it.expectAmount
            }
            fragment.getWishBottle = getWishBottle
            return fragment
        }
    }

    private fun initObservers() {
        // Reacts only to results that carry a bottleId. It attaches the locally chosen gift to the
        // bottle, because the view model result is used together with chooseGift here, logs both
        // events, and hands the bottle back as a non-closing callback.
        viewModel.createBottle.observe(viewLifecycleOwner, { bottle ->
            if (bottle?.bottleId != null) {
                bottle?.giftPanelItem = chooseGift

                //埋点 - 显示愿望瓶
                AppLog.logEvent("wishing_bottle", "show", hashMapOf(
                    "room_id" to (this.liveId ?: ""),
                    "owner_id" to (this.liverId ?: ""),
                    "is_wished" to "1"
                ))
                //埋点 - 愿望瓶设置成功
                AppLog.logEvent("wishing_bottle", "setting_successes", hashMapOf(
                    "room_id" to (this.liveId ?: ""),
                    "owner_id" to (this.liverId ?: ""),
                    "gift_id" to "${chooseGift?.giftId}",
                    "gift_count" to "${bottle.expectAmount}",
                    "gift_coin" to "${bottle.expectCoinAmount}"
                ))

                getWishBottle?.invoke(false, bottle)
            }
        })
    }

    /**
     * Applies the locked state only when sure, gift and count are all present. The order matters:
     * setText on the count field fires the text watcher, which restyles the button as pressed. The
     * lines after it then restore the plain look and disable clicks. For example, sureCount 3 and
     * costCoin 20 show "60コイン".
     */
    @SuppressLint("SetTextI18n")
    private fun initData() {
        //自己更新时锁定界面
        if (sure && chooseGift != null && sureCount != null) {
            mViewBinding.wishBottleGetCoinsTv.text =
                "${sureCount!! * (chooseGift?.giftItem?.costCoin ?: 0)}コイン"
            clickChooseGift(chooseGift!!)
            mViewBinding.wishBottleSetNumTv.setText("${sureCount}")
            mViewBinding.wishBottleGetCoinsTv.setTextColorRes(R.color.white)
            mViewBinding.wishBottleSure.apply {
                setBackgroundResource(R.drawable.live_wish_button_normal_normal)
                setTextColorRes(R.color.live_wish_button_normal_normal)
                typeface = Typeface.DEFAULT
                isClickable = false
            }
            mViewBinding.wishBottleSetGiftTv.setCompoundDrawables(null, null, null, null)
            mViewBinding.wishBottleSetNum1Tv.setVisible()
            mViewBinding.wishBottleSetNumIv.setGone()
            // Stops the count field from taking focus, so a locked count cannot be edited.
            mViewBinding.wishBottleSetNumTv.isFocusable = false
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initView() {
        //拦截点击，避免点到根布局而关闭
        mViewBinding.wishBottleContainer.setOnClickListener { }
        // Taps on the root outside the container close the form through the callback.
        mViewBinding.wishBottleRoot.setOnClickListener {
            getWishBottle?.invoke(true, null)
        }

        mViewBinding.wishBottleSetGiftTv.setOnClickListener {
            if (sure) { //半锁定状态
                return@setOnClickListener
            }
            LiveRoomGiftFragment.newInstance(
                from = "wish_bottle",
                onGiftSelected = {
                    if (chooseGift?.giftId != it.giftId) {
                        clickChooseGift(it)
                        if (mViewBinding.wishBottleSetNumTv.text.isNotEmpty()) { //选择礼物后根据输入的数量币及变色
                            mViewBinding.wishBottleGetCoinsTv.text =
                                "${mViewBinding.wishBottleSetNumTv.text.toString()
                                    .toInt() * (chooseGift?.giftItem?.costCoin ?: 0)}コイン"
                            setButtonStatus(1)
                        }
                    }
                }
            ).show(childFragmentManager, "LiveRoomGiftFragment")
        }

        mViewBinding.wishBottleSetNumTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Editing the Editable inside afterTextChanged makes the watcher run again on the
            // edited text, so the checks below run once more on the result.
            override fun afterTextChanged(s: Editable?) {
                // A leading zero clears the whole field rather than stripping the zero, so counts
                // can never start with 0.
                if (s != null && s.toString().startsWith("0")) {
                    s.clear()
                }

                // The check compares as a BigInteger so that very long digit strings cannot
                // overflow before the check. Anything above 999 keeps its first three digits, so
                // "1234" becomes "123".
                if (!s.isNullOrBlank() && s.toString().toBigInteger() > 999.toBigInteger()) {
                    s.delete(3, s.length)
                }

                if (s.toString().isNotEmpty()) {
                    mViewBinding.wishBottleSetNum1Tv.setVisibleOrGone(true)
                    // With no gift chosen yet, only the count label appears and the button keeps
                    // its normal look.
                    if (chooseGift != null) {//已选择礼物后根据输入数量及时变色
                        mViewBinding.wishBottleGetCoinsTv.text =
                            "${s.toString().toInt() * (chooseGift?.giftItem?.costCoin
                                ?: 0)}コイン"
                        setButtonStatus(1)
                    } else {
                        setButtonStatus(0)
                    }
                } else {
                    // An empty field clears the total and shows the hint instead.
                    mViewBinding.wishBottleSetNum1Tv.setVisibleOrGone(false)
                    mViewBinding.wishBottleGetCoinsTv.text = ""
                    mViewBinding.wishBottleGetCoinsTv.setHintRes(R.string.fill_in_feeding_time)
                    setButtonStatus(0)
                }
            }
        })


        mViewBinding.wishBottleSure.setOnClickListener {
            if (sure) { //半锁定状态
                return@setOnClickListener
            }
            // Checks run in order: gift chosen, count entered, then minimum cost. Each failure
            // shows a toast and stops.
            if (chooseGift == null) {
                toastResourceFragmentDefault(this, R.string.please_select_gift)
                return@setOnClickListener
            }
            if (mViewBinding.wishBottleSetNumTv.text.toString().isBlank()) {
                toastResourceFragmentDefault(this, R.string.no_set_gift_num)
                return@setOnClickListener
            }

            val count = mViewBinding.wishBottleSetNumTv
                .text.toString()
                .toInt()
            val costCoin = count * (chooseGift?.giftItem?.costCoin ?: 0)

            // Totals under 50 coins are refused. For example, 2 × 20 = 40 is rejected and 3 × 20 =
            // 60 is sent.
            if (costCoin < 50) {
                toastResourceFragmentDefault(this, R.string.wish_bottle_set_least)
                return@setOnClickListener
            }

            // liveId is non-null because newInstance requires it. giftId is asserted non-null, so
            // a gift without an id throws here. The result arrives through the createBottle
            // observer.
            viewModel.createBottle(
                liveId = liveId!!,
                giftId = chooseGift!!.giftId!!,
                count = count,
                amountCostCoin = costCoin
            )
        }

        mViewBinding.wishBottleIvInfo.setOnClickListener {
            KaraTipDialog(
                requireActivity(),
                R.string.wish_bottle_info_title,
                R.string.wish_bottle_info_content,
                R.string.Common_Ok,
                true
            ).show()
        }

        // Registration waits until the fragment is resumed plus 100 ms. When the keyboard closes,
        // the count field loses focus. The watcher is unregistered in onDestroyView.
        lifecycleScope.launchWhenResumed {
            delay(100)
            (requireActivity() ?: return@launchWhenResumed).let {
                keyboardWatcher = KeyboardWatcher
                    .create()
                    .register(requireContext(), it.window?.decorView) { isOpen, _ ->
                        if (!isOpen) {
                            mViewBinding.wishBottleSetNumTv.clearFocus()
                        }
                    }
            }
        }
    }

    /**
     * Updates both the selection state and the gift label and icon. The panel icon loads through
     * Glide, with the same drawable used as placeholder and error image.
     */
    internal fun clickChooseGift(gift: GiftPanelItem?) {
        chooseGift = gift
        mViewBinding.wishBottleSetGiftTv.text = chooseGift?.giftConfigItem?.name
        mViewBinding.wishBottleSetGiftTv.setTextColorRes(R.color.white)
        mViewBinding.wishBottleSetGiftIv?.apply {
            Glide.with(context)
                .asBitmap()
                .load(chooseGift?.giftConfigItem?.iconUrl?.panel)
                .apply(
                    GlideImageOptions.Builder()
                        .placeholder(R.drawable.pkk_live_wish_customize) // 设置占位图
                        .errorDrawable(R.drawable.pkk_live_wish_customize) // 设置错误图片
                        .build().requestOptions
                )
                .into(this)
        }
    }

    /**
     * Styling only: 0 gives the normal look and any other value the pressed look. Whether a click
     * is accepted is decided in the confirm handler, not here.
     */
    internal fun setButtonStatus(status: Int) {
        if (status == 0) { //normal
            mViewBinding.wishBottleGetCoinsTv.setTextColorRes(R.color.live_wish_item_num)
            mViewBinding.wishBottleSure.apply {
                setBackgroundResource(R.drawable.live_wish_button_normal_normal)
                setTextColorRes(R.color.live_wish_button_normal_normal)
                typeface = Typeface.DEFAULT
            }
        } else { //press
            mViewBinding.wishBottleGetCoinsTv.setTextColorRes(R.color.white)
            mViewBinding.wishBottleSure.apply {
                setBackgroundResource(R.drawable.live_wish_button_normal_press)
                setTextColorRes(R.color.live_wish_button_color)
                typeface = Typeface.DEFAULT_BOLD
            }
        }
    }

    /**
     * commitAllowingStateLoss lets the hide go through even after the host has saved its state, at
     * the cost of the change not being kept in that saved state.
     */
    fun hideFragment() {
        parentFragmentManager.beginTransaction().apply {
            hideFragment(this@WishBottleFragment)
        }.commitAllowingStateLoss()
    }

    /**
     * Any exception while hiding the keyboard is logged and swallowed, so callers such as
     * onDestroyView always continue.
     */
    fun hideSoftInput() {
        try {
            mViewBinding.wishBottleSetNumTv?.let {
                hideSoftKeyboard(it)
            }
        } catch (e: Exception) {
            Logger2.d(e)
        }
    }

    override fun bindingView(): FragmentWishBottleBinding {
        return FragmentWishBottleBinding.inflate(layoutInflater)
    }

    /**
     * The keyboard is hidden and the watcher unregistered before super, while the binding is still
     * usable.
     */
    override fun onDestroyView() {
        hideSoftInput()
        keyboardWatcher?.unregister()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObservers()
        initData()
    }

    /**
     * A null bottle is ignored. Otherwise the form locks and initData reapplies the locked UI, so
     * this needs the view to exist already.
     */
    fun updateShow(sureGift: BottleData?) {
        sureGift?.let {
            sure = true
            chooseGift = it.giftPanelItem
            sureCount = it.expectAmount
            initData()
        }
    }

}
