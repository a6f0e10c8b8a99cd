/*
 * Fills the new-user entry card of the KTV box page from a KtvBoxItem2's activeTask: the
 * activeness count, a help link, the feed and reward texts, and their status styling. Texts that
 * contain "<em>" are rebuilt as spannables, with the emphasized part set bold through a span that
 * does nothing on click. When the reward status is 1, a clickable underlined link is added that
 * forwards to the caller's clickAction. The help link opens a PokeDialog, but only when the view
 * sits inside a FragmentActivity.
 */
package com.telmezo.android.renvolix.section.ktv.box

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.common.dialog.PokeDialog
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.KtvBoxItem2
import com.telmezo.android.renvolix.databinding.ItemBoxKtvNewUserLayoutBinding
import com.telmezo.android.renvolix.utils.NumberUtils
import com.telmezo.android.renvolix.utils.findActivityOfView
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.android.renvolix.widget.StyledClickableSpan
import com.telmezo.android.renvolix.widget.UnderlineClickableSpan
import com.mbridge.msdk.R

/**
 * 宝箱页入口处
 */
class KtvBoxNewUserHolder(val mViewBinding: ItemBoxKtvNewUserLayoutBinding) :
    KaraViewHolder<ItemBoxKtvNewUserLayoutBinding>(mViewBinding) {

    fun bind(
        data: KtvBoxItem2? = null,
        isAnchor: Boolean,
        position: Int,
        clickAction: (data: KtvBoxItem2, position: Int) -> Unit
    ) {
        // A null item, or a null activeTask, returns without touching any view, so the views keep
        // whatever the previous bind left on them.
        if (data != null) {
            data.activeTask?.run {

                // 今天闯劲
                runAt(mViewBinding.boxKtvNewNum) {
                    text = "$activeness"
                }

                // 如何提升闯劲
                runAt(mViewBinding.boxKtvNewMore) {
                    this.setOnClickListener {
                        AppLog.logLabelEvent("ktv_room", "active_task_instructions_click")
                        // The activity lookup can give null, and the dialog needs a
                        // FragmentActivity, so any other host silently skips it.
                        findActivityOfView(mViewBinding.root)?.apply {
                            if (this is FragmentActivity) {
                                val activity = this
                                PokeDialog().apply {
                                    initUI()
                                    initTitle(title = activity.getString(2131889592))
                                    initDesc(desc = activity.getString(2131889590) + "\n" + activity.getString(2131889591))
                                    // showDialog receives the activity found above, not the
                                    // dialog, because this call sits outside the PokeDialog apply
                                    // block.
                                    initButton(false, false)
                                }.showDialog(this)
                            }
                        }
                    }
                }

                // 提升闯劲性
                runAt(mViewBinding.boxKtvNewExposureTv) {
                    setTextRes(if (feedStatus == true) 2131889583 else 2131889593)
                }
                // The firm view is shown only for feedStatus true; both false and null hide it.
                setVisibleOrGone(mViewBinding.boxKtvNewFirm, feedStatus == true)

                // 每日闯劲奖励
                runAt(mViewBinding.boxKtvNewDesc, mViewBinding.boxKtvNewGet) { descView, getView ->

                    if (rewardStatus == 2) {
                        setVisibleOrGone(getView, true)
                        descView.setTextColorRes(2131101535)
                    } else if (rewardStatus == 1) {
                        setVisibleOrGone(getView, false)
                        descView.setTextColorRes(R.color.white)
                    }
                    // 未达标 文字
                    else if (rewardStatus == 0) {
                        setVisibleOrGone(getView, false)
                        descView.setTextColorRes(R.color.white)
                    }
                    SpannableStringBuilder().run {
                        // The three NumberUtils parts are appended in order around the emphasized
                        // middle. The span's color -1 is the ARGB int for opaque white, and its
                        // empty listener makes the middle clickable without doing anything.
                        if (rewardDesc?.contains("<em>") == true) {
                            append(NumberUtils.textBeforeEmphasis(rewardDesc))
                            appendWithSpan(
                                NumberUtils.emphasizedText(rewardDesc),
                                StyledClickableSpan(
                                    color = -1,
                                    typeface = Typeface.DEFAULT_BOLD,
                                    listener = {})
                            )
                            append(NumberUtils.textAfterEmphasis(rewardDesc))
                        } else {
                            append(rewardDesc)
                        }
                        // start is taken before the space, and the span begins at start + 1, so
                        // the space stays un-underlined. For example, with a 10-character
                        // description the space is at 10 and the link runs from 11 to the end.
                        val start = this.length
                        if (rewardStatus == 1) {
                            append(" ")
                            val linkStr = mViewBinding.root.context.getString(2131889585)
                            append(linkStr)
                            val listener = View.OnClickListener {
                                // The lambda captures the data and position from this bind, so a
                                // tap reports the item that was bound at that moment.
                                clickAction(data, position)
                            }
                            setSpan(UnderlineClickableSpan(listener),
                                start + 1, this.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                        }
                        mViewBinding.boxKtvNewDesc.text = this
                        // Without LinkMovementMethod, the TextView would not send taps to the
                        // clickable spans.
                        mViewBinding.boxKtvNewDesc.movementMethod = LinkMovementMethod.getInstance()
                    }
                }

                // 提升闯劲性
                runAt(mViewBinding.boxKtvNewExposureTv) {
                    // The same emphasis handling as for the reward text, applied to feedDesc. This
                    // sets the view's text after the setTextRes call above.
                    SpannableStringBuilder().run {
                        if (feedDesc?.contains("<em>") == true) {
                            append(NumberUtils.textBeforeEmphasis(feedDesc))
                            appendWithSpan(
                                NumberUtils.emphasizedText(feedDesc),
                                StyledClickableSpan(
                                    color = -1,
                                    typeface = Typeface.DEFAULT_BOLD,
                                    listener = {})
                            )
                            append(NumberUtils.textAfterEmphasis(feedDesc))
                        } else {
                            append(feedDesc)
                        }
                        mViewBinding.boxKtvNewExposureTv.text = this
                        mViewBinding.boxKtvNewExposureTv.movementMethod = LinkMovementMethod.getInstance()
                    }
                }
            }
        }
    }
}
