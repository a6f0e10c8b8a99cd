/*
 * Shows a full-screen dialog where the user picks interests from a wrapping tag list, and saves
 * the picks when the dialog is dismissed. The interest list arrives serialized in the arguments,
 * is copied into data and handed to the adapter, which toggles isClick on those same objects. The
 * adapter reports the selection count back through clickItem, which restyles the done button and
 * the count subtitle and stores the count that gates the done button. On dismiss, the items whose
 * isClick is set are collected and passed to InterestSaver.
 */
package com.telmezo.android.renvolix.section.discover.dialog

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup

import com.google.android.flexbox.FlexboxLayoutManager
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.mini_anko.setTextColor as setTextColorExt
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.UserInterests
import com.telmezo.android.renvolix.databinding.DialogRecommendFeedInterestChooseLayoutBinding
import com.telmezo.android.renvolix.section.discover.InterestSaver
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment

class RecommendFeedInterestChooseDialogFragment : KaraDialogFragment<DialogRecommendFeedInterestChooseLayoutBinding>(), RecommendFeedInterestChooseAdapter.ChooseCountListener {

    companion object {
    }

    /**
     * Shared with the adapter, so selections made by taps are visible here when saving.
     */
    private val data: MutableList<UserInterests> = mutableListOf()
    private var clickCount: Int = 0
    private lateinit var itemAdapter: RecommendFeedInterestChooseAdapter

    /**
     * If the key is missing or holds another type, the list stays empty but the adapter is still
     * built; the fragment registers itself as listener so count changes reach clickItem.
     */
    private fun parseData(bundle: Bundle) {
        (bundle.getSerializable("recommend_interest") as? ArrayList<UserInterests>)?.let {
            data.addAll(it)
        }
        mViewBinding.interestChooseRecyclerview.apply {
            // Flexbox lets tags of different widths wrap across lines.
            layoutManager = FlexboxLayoutManager(context)
            itemAdapter = RecommendFeedInterestChooseAdapter(context, data)
            adapter = itemAdapter
            itemAdapter.setListener(this@RecommendFeedInterestChooseDialogFragment)
        }
    }

    private fun requestInterestSave() {
        // Only items with isClick set are saved, gathered into a new ArrayList; if the adapter
        // list is null, null is passed on.
        InterestSaver.saveInterests(itemAdapter.datas?.filter { it.isClick }?.toCollection(ArrayList()))
    }

    override fun bindingView(): DialogRecommendFeedInterestChooseLayoutBinding {
        return DialogRecommendFeedInterestChooseLayoutBinding.inflate(layoutInflater)
    }

    override fun dismiss() {
        // Saving runs before the parent dismissal on every dismiss call.
        requestInterestSave()
        super.dismiss()
    }

    /**
     * Zero and non-zero counts get different button backgrounds, text colours and font weights;
     * clickCount is the value the done handler checks.
     */
    override fun clickItem(count: Int) {
        clickCount = count
        mViewBinding.interestChooseDone.apply {
            if (count == 0) {
                setBackgroundRes(R.drawable.common_btn_bg_able)
                setTextColorExt(context.resources.getColor(R.color.color_242424))
                typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            } else {
                setBackgroundRes(R.drawable.common_btn_bg_unable)
                setTextColorExt(context.resources.getColor(R.color.color_white))
                typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            }
        }
        mViewBinding.interestChooseSubTitle.apply {
            text = if (count == 0) {
                "(0/${ClientConfigManager.interestMax})"
            } else {
                SpannableStringBuilder("($count/${ClientConfigManager.interestMax})").apply {
                    // Colours only the digits of count: for count 3 and max 5 the text is "(3/5)"
                    // and the span covers index 1 to 2; for count 12 it covers 1 to 3.
                    setSpan(ForegroundColorSpan(this@RecommendFeedInterestChooseDialogFragment.resources.getColor(R.color.color_FF2CBA)), 1, 1 + count.toString().length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The non-null assertion throws if the fragment has no dialog at this point.
        dialog!!.window?.run {
            attributes?.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes?.height = ViewGroup.LayoutParams.MATCH_PARENT

            // re-apply the changed layout params to the window
            attributes = attributes
            // Zero removes the dimming behind the window.
            setDimAmount(0f)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.run {
            parseData(this)
        }
        mViewBinding.apply {
            interestChooseClose.setOnClickListener {
                UmengLogger.logEvent("feed_api_feed_recommend", "interest_choice_click_close")
                dismissDialog()
            }
            interestChooseDone.setOnClickListener {
                // With nothing selected, a tap on done is ignored and nothing is logged.
                if (clickCount > 0) {
                    dismissDialog()
                    UmengLogger.logEvent("feed_api_feed_recommend", "interest_choice_click_complete")
                }
            }
            // consumes clicks so they don't fall through the content area
            interestChooseRootView.setOnClickListener {

            }
        }
        // Paints the zero-count state up front; later row binds overwrite it with the adapter's
        // count.
        clickItem(0)
        UmengLogger.logEvent("feed_api_feed_recommend", "interest_choice_impression")
        // Records that the dialog has been shown; apply writes the preference asynchronously.
        StoragePrefs.defaultPrefs.edit().apply {
            putBoolean("already_show_recommend_interest_dialog", true)
        }.apply()
    }

}
