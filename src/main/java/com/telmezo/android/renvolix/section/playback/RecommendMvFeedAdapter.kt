/*
 * Binds each recommended MV into a view_recommend_mv row, showing its view count, cover, uploader
 * avatar, title and a trial-free badge. Tapping the row logs analytics events that depend on the
 * MV type and opens PlaybackActivity with the MV and the "mv_recommend" source. Every item uses
 * the same layout.
 */
package com.telmezo.android.renvolix.section.playback

import android.app.Activity
import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.BaseRecyclerAdapter

class RecommendMvFeedAdapter  constructor(var context: Context, var datas: List<MV>) :
    BaseRecyclerAdapter<MV>(context, datas) {

    override fun bindViewHolder(
        holder: BaseViewHolder,
        mContactsItem: MV?,
        position: Int
    ) {
        // Each setter returns the nullable holder, so the calls chain, and the click listener ends
        // up on itemPanel.
        holder.setText(R.id.tv_title_number, "${mContactsItem?.viewCount}")
            ?.loadImage(R.id.iv_img, mContactsItem?.coverUrl, 2, 0, null)
            ?.loadImage(R.id.iv_head_img, mContactsItem?.user?.avatarUrl, 0, 0, null)
            ?.setText(R.id.tv_content, mContactsItem?.title)
            ?.itemPanel?.setOnClickListener {
                mContactsItem?.let {
                    // Type 0 logs a general play event plus a 1-based position event, so the third
                    // row also sends recommend_mv_play_3; any other type logs only teaching_click.
                    if (mContactsItem.mvType == 0) {
                        UmengLogger.umengLogEvent(
                            "minisite",
                            "recommend_mv_play",
                            mapOf("vocal_type" to mContactsItem.vocalType.toString())
                        )
                        UmengLogger.umengLogEvent(
                            "minisite",
                            "recommend_mv_play_${position + 1}",
                            mapOf("vocal_type" to mContactsItem.vocalType.toString())
                        )
                    } else {
                        UmengLogger.umengLogEvent("minisite", "teaching_click")
                    }

                    // findActivity resolves an Activity from the adapter's context; if none is
                    // found, the tap is still logged but nothing opens.
                    val activity = findActivity(context) as? Activity
                    activity?.let {
                        PlaybackActivity.launchWithMv(
                            mContactsItem,
                            activity,
                            "mv_recommend",
                            null
                        )
                    } }
            }
        val trialMvLabel = holder.getView<ImageView>(R.id.iv_free_trial_vip_tag)
        // Both branches run on every bind, so a recycled row never keeps the badge state of an
        // earlier MV.
        if (mContactsItem == null || !mContactsItem.isTrialLimitFree) {
            trialMvLabel?.setGone()
        } else {
            trialMvLabel?.setVisible()
        }
    }

    /**
     * Always returns null, so this adapter never builds a custom holder view.
     */
    override fun buildHolderView(parent: ViewGroup): BaseViewHolder? {
        return null
    }

    /**
     * The layout does not depend on the item or its position, and a null item gets the same
     * layout.
     */
    override fun calculateLayout(itemData: MV?, position: Int): Int {
        return R.layout.view_recommend_mv
    }
}
