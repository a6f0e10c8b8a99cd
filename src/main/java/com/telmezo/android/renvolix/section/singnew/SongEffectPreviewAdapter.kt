/*
 * Shows the audio effects a user can choose for a song as a selectable RecyclerView list, using
 * one of three item sets depending on the screen that created the adapter. The companion object
 * holds lists shared by every instance. Its applyEffectParameters keeps the global
 * AudioParameter.effectId and effectPosition consistent with whichever list is active. Each
 * instance copies one list into effectData and tracks the chosen row in selectPosition. Bind draws
 * the selection dot, the VIP lock, ad or coin badges and user-level labels, and every click passes
 * through a fixed chain of gates before the selection moves and itemListener hears about it.
 * Reward state comes from AdManager and AccountManager only inside updateMemberState, so preview
 * adapters fetch it at construction and other sources only if that method is called later.
 */
package com.telmezo.android.renvolix.section.singnew

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.AudioEffect
import com.telmezo.android.renvolix.media.AudioParameter
import com.telmezo.android.renvolix.media.audioeffect.AudioEffectStyleEnum
import com.telmezo.android.renvolix.section.ad.AdManager
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.createImageSpanFromResource
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastCenterString
import com.telmezo.android.renvolix.utils.toastResource
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder
import image.GlideImageOptions
import image.loadResourceIdImage
import image.loadStaticImageWithDefaults

/**
 * The source value decides the layout, the initial list (see init), the analytics event names and
 * which list applyEffectParameters searches. lastEffectId exempts one effect id from both the VIP
 * lock cover and the VIP click gate. With the default of -1, the exemption only covers an effect
 * whose id is -1.
 */
class SongEffectPreviewAdapter(val context: Context,
                               private val itemListener: SongEffectPreviewAdapter.ItemListener,
                               private val source: Int,
                               private val showSmartEffect: Boolean = false, //是否展示AI智能变声
                               private val smartEffectAvailable: Boolean = false, //智能变声是否可用
                               private val lowScore: Boolean = false, //是否低音质文件
                               private val lastEffectId: Int = -1 // 默认不使用这个判断
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Members here are static, so every adapter instance reads and rebuilds the same lists. A
     * change made through one instance is seen by all of them.
     */
    companion object {
        /**
         * These values are compared against the constructor's source in init,
         * applyEffectParameters, the click handler and onCreateViewHolder. Any other value takes
         * the else branches, which is the sing list and layout.
         */
        const val SOURCE_SING = 0
        const val SOURCE_PREVIEW = 1
        const val SOURCE_KTV = 2
        /**
         * This is the reward key passed to AdManager and AccountManager when checking ad reward
         * counts, ad availability, coin affordability and coin cost.
         */
        private const val effectRewardType = "effect"

        /**
         * This list is first built for the current membership without the smart effect.
         * updateMemberState replaces it with a new list, and that new list's items carry the
         * isSupportAdReward flags.
         */
        var audioEffects =
            createEffectList(false)
            private set

        /** The list the preview page picks from: audioEffects. */
        val effectList: ArrayList<AudioEffect> get() = audioEffects

        // The same list in the call forms of the sing, save and preview screens.
        @JvmName("effectListOf") fun getEffectList(): ArrayList<AudioEffect> = audioEffects
        /**
         * Each alias returns the same list object rather than a copy, so a change made through any
         * of them shows through all of them.
         */
        fun getEffects(): ArrayList<AudioEffect> = audioEffects
        fun effects(): ArrayList<AudioEffect> = audioEffects
        fun effectList(): ArrayList<AudioEffect> = audioEffects

        /** Readies a source's effect list for use (its effect position reconciled): applyEffectParameters. */
        fun buildEffectList(source: Int) = applyEffectParameters(source)

        /**
         * The function rewrites only the global AudioParameter fields and returns nothing. The
         * position it picks is an index into the list for the given source, so callers must use
         * the matching list. Example: in SOURCE_SING with a non-zero config default, an effectId
         * equal to RNB's id gives effectPosition 2, because recordEffects starts with ORIGINAL and
         * POPULAR.
         */
        fun applyEffectParameters(source: Int, showSmartEffect: Boolean = false, smartEffectAvailable: Boolean = false) {
            when (source) {
                SOURCE_SING, SOURCE_KTV -> {
                    // When the configured default is 0, position and id are both forced to 0
                    // without searching either list.
                    if (ClientConfigManager.xConfig.sing.defaultEffectId == 0) {
                        AudioParameter.effectPosition = 0
                        AudioParameter.effectId = 0
                    } else {
                        var found = false
                        // KTV searches the eleven-entry live list, while sing searches the
                        // eight-entry record list. Both lists share their first eight entries, so
                        // those entries have the same index in each.
                        val effectList = if (source == SOURCE_KTV) liveAndRoomEffects else recordEffects
                        // The loop does not break, so if an id appeared twice the last index would
                        // win. Every list here holds each effect id at most once.
                        for ((index, effect) in effectList.withIndex()) {
                            if (effect.id == AudioParameter.effectId) {
                                AudioParameter.effectPosition = index
                                found = true
                            }
                        }
                        // If the current id is not in the list, the selection falls back to
                        // position 1 and id 7.
                        if (!found) {
                            AudioParameter.effectPosition = 1
                            AudioParameter.effectId = 7
                        }
                    }
                }
                SOURCE_PREVIEW -> {
                    var valid = false
                    // Preview searches audioEffects in whatever form the last createEffectList
                    // call left it. A leading smart entry shifts every index by one.
                    for ((index, effect) in audioEffects.withIndex()) {
                        if (effect.id == AudioParameter.effectId) {
                            AudioParameter.effectPosition = index
                            valid = true
                        }
                    }
                    // If the id is not found, the selection resets to position 0 with the POPULAR
                    // id. Without the smart entry, POPULAR is at index 0 in both orderings.
                    if (!valid) {
                        AudioParameter.effectPosition = 0
                        AudioParameter.effectId = AudioEffectStyleEnum.POPULAR.id
                    }
                }
            }
        }

        /**
         * The function builds a new list with new AudioEffect objects on every call, so flags
         * changed on an earlier list's items do not carry over. Both branches hold the same
         * seventeen effects, but in a different order.
         */
        private fun createEffectList(showSmartEffect: Boolean): ArrayList<AudioEffect> {
            return if (AccountManager.instance.isMember()) {
                arrayListOf(
                    AudioEffect(
                        AudioEffectStyleEnum.POPULAR.id,
                        R.string.recbtn_effect_popular,
                        R.string.recbtn_effect_popular_description, R.drawable.recbtn_effect_popular, false),
                    AudioEffect(
                        AudioEffectStyleEnum.ADJUST_ECHO_REVERB.id,
                        R.string.recbtn_effect_echo,
                        R.string.recbtn_effect_echo_des, R.drawable.recbtn_effect_echo, true),
                    AudioEffect(
                        AudioEffectStyleEnum.DOUBLER.id,
                        R.string.recbtn_effect_doubler,
                        R.string.recbtn_effect_doubler_des, R.drawable.recbtn_effect_doubler, true),
                    AudioEffect(
                        AudioEffectStyleEnum.RNB.id,
                        R.string.recbtn_effect_rnb,
                        R.string.recbtn_effect_rnb_description, R.drawable.recbtn_effect_rnb, false),
                    AudioEffect(
                        AudioEffectStyleEnum.ROCK.id,
                        R.string.recbtn_effect_rock,
                        R.string.recbtn_effect_rock_description, R.drawable.recbtn_effect_rock, false),
                    AudioEffect(
                        AudioEffectStyleEnum.DANCE.id,
                        R.string.recbtn_effect_dance,
                        R.string.recbtn_effect_dance_description, R.drawable.recbtn_effect_dance, false),
                    AudioEffect(
                        AudioEffectStyleEnum.NEW_CENT.id,
                        R.string.recbtn_effect_new_cent,
                        R.string.recbtn_effect_new_cent_description, R.drawable.recbtn_effect_new_cent, false),
                    AudioEffect(
                        AudioEffectStyleEnum.GRAMOPHONE.id,
                        R.string.recbtn_effect_gramophone,
                        R.string.recbtn_effect_gramophone_des, R.drawable.recbtn_effect_gramophone, false),
                    AudioEffect(
                        AudioEffectStyleEnum.MINIONS.id,
                        R.string.recbtn_effect_minions,
                        R.string.recbtn_effect_minions_description,R.drawable.recbtn_like_minions, false),
                    AudioEffect(
                        AudioEffectStyleEnum.DOUBLEYOU.id,
                        R.string.recbtn_effects_doubleyou,
                        R.string.recbtn_effects_doubleyou_des, R.drawable.recbtn_effects_doubleyou, true),
                    AudioEffect(
                        AudioEffectStyleEnum.SURROUND.id,
                        R.string.recbtn_effects_c,
                        R.string.recbtn_effects_c_des,R.drawable.recbtn_effects_c, true),
                    AudioEffect(
                        AudioEffectStyleEnum.IRS.id,
                        R.string.recbtn_effects_irs,
                        R.string.recbtn_effects_irs_des, R.drawable.recbtn_effects_irs, true),
                    AudioEffect(
                        AudioEffectStyleEnum.SERI.id,
                        R.string.recbtn_effects_seri,
                        R.string.recbtn_effects_seri_des, R.drawable.recbtn_effects_seri, true),
                    AudioEffect(
                        AudioEffectStyleEnum.AUTO_TUNE.id,
                        R.string.recbtn_effects_auto_tune,
                        R.string.recbtn_effects_auto_tune_des, R.drawable.recbtn_effects_auto_tune, true),
                    AudioEffect(
                        AudioEffectStyleEnum.MINY.id,
                        R.string.recbtn_effects_miny,
                        R.string.recbtn_effects_miny_des, R.drawable.recbtn_effects_miny_icon, true),
                    AudioEffect(
                        AudioEffectStyleEnum.GUF.id,
                        R.string.recbtn_effects_guf,
                        R.string.recbtn_effects_guf_des, R.drawable.recbtn_effects_guf, true),
                    AudioEffect(
                        AudioEffectStyleEnum.ORIGINAL.id,
                        R.string.recbtn_effect_original,
                        R.string.recbtn_effect_original_description, R.drawable.recbtn_effect_original, false)
                ).also {
                    // Inserting at index 0 moves every other effect down one place. This makes the
                    // smart entry position 0, which onSmartEffectTabChange selects.
                    if (showSmartEffect) {
                        it.add(0, AudioEffect(
                            AudioEffectStyleEnum.SMART.id,
                            R.string.record_effect_ai_name,
                            R.string.record_effect_ai_des, R.drawable.ai_effect_smart_tab_chosen, true))
                    }
                }
            } else {
                // For non-members, DOUBLEYOU and IRS come right after ROCK instead of after
                // MINIONS and SURROUND. Any stored position therefore depends on which branch
                // built the list.
                arrayListOf(
                    AudioEffect(
                        AudioEffectStyleEnum.POPULAR.id,
                        R.string.recbtn_effect_popular,
                        R.string.recbtn_effect_popular_description, R.drawable.recbtn_effect_popular, false),
                    AudioEffect(
                        AudioEffectStyleEnum.ADJUST_ECHO_REVERB.id,
                        R.string.recbtn_effect_echo,
                        R.string.recbtn_effect_echo_des, R.drawable.recbtn_effect_echo, true),
                    AudioEffect(
                        AudioEffectStyleEnum.DOUBLER.id,
                        R.string.recbtn_effect_doubler,
                        R.string.recbtn_effect_doubler_des, R.drawable.recbtn_effect_doubler, true),
                    AudioEffect(
                        AudioEffectStyleEnum.RNB.id,
                        R.string.recbtn_effect_rnb,
                        R.string.recbtn_effect_rnb_description, R.drawable.recbtn_effect_rnb, false),
                    AudioEffect(
                        AudioEffectStyleEnum.ROCK.id,
                        R.string.recbtn_effect_rock,
                        R.string.recbtn_effect_rock_description, R.drawable.recbtn_effect_rock, false),
                    AudioEffect(
                        AudioEffectStyleEnum.DOUBLEYOU.id,
                        R.string.recbtn_effects_doubleyou,
                        R.string.recbtn_effects_doubleyou_des, R.drawable.recbtn_effects_doubleyou, true),
                    AudioEffect(
                        AudioEffectStyleEnum.IRS.id,
                        R.string.recbtn_effects_irs,
                        R.string.recbtn_effects_irs_des, R.drawable.recbtn_effects_irs, true),
                    AudioEffect(
                        AudioEffectStyleEnum.DANCE.id,
                        R.string.recbtn_effect_dance,
                        R.string.recbtn_effect_dance_description, R.drawable.recbtn_effect_dance, false),
                    AudioEffect(
                        AudioEffectStyleEnum.NEW_CENT.id,
                        R.string.recbtn_effect_new_cent,
                        R.string.recbtn_effect_new_cent_description, R.drawable.recbtn_effect_new_cent, false),
                    AudioEffect(
                        AudioEffectStyleEnum.GRAMOPHONE.id,
                        R.string.recbtn_effect_gramophone,
                        R.string.recbtn_effect_gramophone_des, R.drawable.recbtn_effect_gramophone, false),
                    AudioEffect(
                        AudioEffectStyleEnum.MINIONS.id,
                        R.string.recbtn_effect_minions,
                        R.string.recbtn_effect_minions_description,R.drawable.recbtn_like_minions, false),
                    AudioEffect(
                        AudioEffectStyleEnum.SURROUND.id,
                        R.string.recbtn_effects_c,
                        R.string.recbtn_effects_c_des, R.drawable.recbtn_effects_c, true),
                    AudioEffect(
                        AudioEffectStyleEnum.SERI.id,
                        R.string.recbtn_effects_seri,
                        R.string.recbtn_effects_seri_des,R.drawable.recbtn_effects_seri, true),
                    AudioEffect(
                        AudioEffectStyleEnum.AUTO_TUNE.id,
                        R.string.recbtn_effects_auto_tune,
                        R.string.recbtn_effects_auto_tune_des, R.drawable.recbtn_effects_auto_tune, true),
                    AudioEffect(
                        AudioEffectStyleEnum.MINY.id,
                        R.string.recbtn_effects_miny,
                        R.string.recbtn_effects_miny_des, R.drawable.recbtn_effects_miny_icon, true),
                    AudioEffect(
                        AudioEffectStyleEnum.GUF.id,
                        R.string.recbtn_effects_guf,
                        R.string.recbtn_effects_guf_des, R.drawable.recbtn_effects_guf, true),
                    AudioEffect(
                        AudioEffectStyleEnum.ORIGINAL.id,
                        R.string.recbtn_effect_original,
                        R.string.recbtn_effect_original_description, R.drawable.recbtn_effect_original, false)
                ).also {
                    if (showSmartEffect) {
                        it.add(0, AudioEffect(
                            AudioEffectStyleEnum.SMART.id,
                            R.string.record_effect_ai_name,
                            R.string.record_effect_ai_des, R.drawable.ai_effect_smart_tab_chosen, true))
                    }
                }
            }
        }

        /**
         * This is the eight-entry list sing adapters copy into effectData. ORIGINAL is at index 0
         * and POPULAR at index 1.
         */
        val recordEffects = arrayListOf(
            AudioEffect(
                AudioEffectStyleEnum.ORIGINAL.id,
                R.string.recbtn_effect_original,
                R.string.recbtn_effect_original_description, R.drawable.recbtn_effect_original, false),
            AudioEffect(
                AudioEffectStyleEnum.POPULAR.id,
                R.string.recbtn_effect_popular,
                R.string.recbtn_effect_popular_description, R.drawable.recbtn_effect_popular, false),
            AudioEffect(
                AudioEffectStyleEnum.RNB.id,
                R.string.recbtn_effect_rnb,
                R.string.recbtn_effect_rnb_description, R.drawable.recbtn_effect_rnb, false),
            AudioEffect(
                AudioEffectStyleEnum.ROCK.id,
                R.string.recbtn_effect_rock,
                R.string.recbtn_effect_rock_description, R.drawable.recbtn_effect_rock, false),
            AudioEffect(
                AudioEffectStyleEnum.DANCE.id,
                R.string.recbtn_effect_dance,
                R.string.recbtn_effect_dance_description, R.drawable.recbtn_effect_dance, false),
            AudioEffect(
                AudioEffectStyleEnum.NEW_CENT.id,
                R.string.recbtn_effect_new_cent,
                R.string.recbtn_effect_new_cent_description, R.drawable.recbtn_effect_new_cent, false),
            AudioEffect(
                AudioEffectStyleEnum.GRAMOPHONE.id,
                R.string.recbtn_effect_gramophone,
                R.string.recbtn_effect_gramophone_des, R.drawable.recbtn_effect_gramophone, false),
            AudioEffect(
                AudioEffectStyleEnum.MINIONS.id,
                R.string.recbtn_effect_minions,
                R.string.recbtn_effect_minions_description,R.drawable.recbtn_like_minions, false)
        )

        /**
         * This list copies the record list's object references, not the objects themselves. It
         * then appends three entries that are gated by user level and not flagged VIP, giving
         * eleven entries at indices 8 to 10.
         */
        val liveAndRoomEffects = arrayListOf<AudioEffect>().apply {
            addAll(recordEffects)
            add(
                AudioEffect(
                    AudioEffectStyleEnum.MINY.id,
                    R.string.recbtn_effects_miny,
                    R.string.recbtn_effects_miny_des, R.drawable.recbtn_effects_miny_icon, false,
                    isUserPrivilege = true, userPrivilegeUnlockLevel = 27))
            // Unlock levels rise along the appended entries (27, 29, 32), and bind prints them
            // through the user_privilege_location_desc string.
            add(
                AudioEffect(
                    AudioEffectStyleEnum.DOUBLER.id,
                    R.string.recbtn_effect_doubler,
                    R.string.recbtn_effect_doubler_des, R.drawable.recbtn_effect_doubler, false,
                    isUserPrivilege = true, userPrivilegeUnlockLevel = 29))
            add(
                AudioEffect(
                    AudioEffectStyleEnum.GUF.id,
                    R.string.recbtn_effects_guf,
                    R.string.recbtn_effects_guf_des, R.drawable.recbtn_effects_guf, false,
                    isUserPrivilege = true, userPrivilegeUnlockLevel = 32))
        }
    }

    /**
     * Within this class, both ad flags are set only by updateRewardAd. For sing and KTV adapters
     * they stay false until updateMemberState is called.
     */
    var hasAdRewardToUse: Boolean = false
    var hasAdToShow: Boolean = false
    /**
     * Once true, this flag lifts both the lock cover in bind and the VIP click gate for every VIP
     * row. Nothing in this class sets it back to false.
     */
    var useFreeReward = false // 用户是否使用过本次积分
    /**
     * This field must be declared before init, because init adds to it. It holds the same
     * AudioEffect objects as the companion list it was filled from.
     */
    var effectData: MutableList<AudioEffect> = arrayListOf()

    /**
     * Preview rebuilds audioEffects and reconciles AudioParameter first. KTV and sing copy their
     * fixed lists unchanged and leave AudioParameter alone.
     */
    init {
        if (source == SOURCE_PREVIEW) {
            updateMemberState(false)
        } else if (source == SOURCE_KTV) {
            effectData.addAll(liveAndRoomEffects)
        } else {
            effectData.addAll(recordEffects)
        }
    }

    /**
     * This initializer runs after init, so it reads AudioParameter.effectPosition after
     * updateMemberState has already set it for preview adapters.
     */
    var selectPosition = AudioParameter.effectPosition

    /**
     * The value selects the animated drawable shown on the smart row. It starts at 1, which takes
     * the else branch.
     */
    var smartEffectTab: Int = 1

    /**
     * Tab 0 and tab 2 each have their own drawable, and every other value, including the default
     * 1, falls back to the delicate one.
     */
    private fun setSmartAPNGDrawable(imageView: ImageView) {
        imageView.loadResourceIdImage(when (smartEffectTab) {
            0 -> {
                R.drawable.ai_effect_smart_tab_popular
            }
            2 -> {
                R.drawable.ai_effect_smart_tab_original
            }
            else -> {
                R.drawable.ai_effect_smart_tab_delicate
            }
        })
    }

    /**
     * The count follows effectData, so it changes only when updateMemberState replaces that list's
     * contents.
     */
    override fun getItemCount(): Int {
        return effectData.size
    }

    /**
     * Each bind resets every badge view to visible or gone, because recycled holders keep whatever
     * state the previous row left on them.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This local name hides the effectData field for the rest of the method, so it refers to
        // the single item at this position.
        val effectData = this.effectData[position]
        if (holder is ViewHolder) {
            holder.apply {
                text.setText(effectData.nameStrId)
                // The smart row shows its tag and animated image and sets its icon directly. Every
                // other row hides those views and loads a circular static icon through Glide.
                if(effectData.id == AudioEffectStyleEnum.SMART.id){
                    smartEffectTag?.setVisible()
                    smartEffectImage?.setVisible()
                    smartEffectImage?.let {
                        setSmartAPNGDrawable(it)
                    }
                    image.setImageResource(effectData.imageResId)
                } else {
                    smartEffectImage?.setGone()
                    smartEffectTag?.setGone()
                    image.loadStaticImageWithDefaults(effectData.imageResId, errorResId = 0,
                        options = GlideImageOptions.Builder().setScaleMode(GlideImageOptions.ScaleMode.CIRCLE))
                }
                //显示选中的Icon图标
                if (position == selectPosition) {
                    // The selection dot is drawn before the VIP check. A selected row that meets
                    // the lock test below has its dot replaced by the VIP cover.
                    imageCover?.setImageDrawable(drawable)
                    imageCover?.setVisible()
                    text.isSelected = true
                } else {
                    imageCover?.setGone()
                    text.isSelected = false
                }
                // Example: a VIP effect that supports ad reward, for a non-member with no stored
                // reward, hasAdToShow true and useFreeReward false, gets the lock cover plus the
                // ad badge instead of the crown.
                if (effectData.isVipPrivate) {
                    // 如果有广告就不显示，否则展示
                    if (
                            !(effectData.isSupportAdReward && hasAdRewardToUse) //有广告不展示
                                    && !AccountManager.instance.isMember() //不是会员才需要展示
                                    && effectData.id != AudioEffectStyleEnum.SMART.id //智能变声不展示
                                    && effectData.id != lastEffectId //上次使用的播放后可用
                                    && !useFreeReward //是否本次已经使用过免费积分
                    ) {
                        // This lock test matches the click gate below, so a row showing the cover
                        // stops at that gate when tapped and never becomes selected.
                        imageCover?.setImageDrawable(vipDrawable)
                        imageCover?.setVisible()
                    }
                    // 有广告奖励
                    if (hasAdToShow && !hasAdRewardToUse && effectData.isSupportAdReward) {
                        // 展示广告奖励
                        vipIv.visibility = View.GONE
                        adIv?.visibility = View.VISIBLE
                        // A user who can afford the coin cost sees a text badge made of a 10dp
                        // coin image span and the formatted cost, in place of the ad icon.
                        if(AccountManager.instance.canAffordPrivilege(effectRewardType)) {
                            val realAdStr = context.resources.getString(R.string.privilege_coin_unlock_button, AccountManager.instance.getPrivilegeCoinCost(effectRewardType).toString())
                            // The "img" text is the placeholder the image span covers, and the
                            // cost string is appended after it.
                            val adCoinAndStr = SpannableStringBuilder().apply {
                                appendWithSpan(
                                    "img",
                                    createImageSpanFromResource(R.drawable.ic_score_coin_enable_10dp,
                                        DisplayUtils.dpIntToPxInt(10),
                                        DisplayUtils.dpIntToPxInt(10), 0))
                                append(realAdStr)
                            }
                            adTv?.text = adCoinAndStr
                            adTv?.setVisible()
                            adIv?.setGone()
                        } else {
                            adTv?.setGone()
                            adIv?.setVisible()
                        }
                    } else {
                        // 展示皇冠
                        vipIv.visibility = View.VISIBLE
                        adIv?.visibility = View.GONE
                        adTv?.setGone()
                    }
                } else {
                    vipIv.visibility = View.GONE
                    adIv?.visibility = View.GONE
                    adTv?.setGone()
                }

                //如果是展示用户等级这显示逻辑， 改覆盖上面逻辑
                userPrivilegeIv?.setVisibleOrGone(effectData.isUserPrivilege)
                // This block runs after the VIP and ad badges and only adds or hides the level
                // label. If the unlock level is null, the label is hidden even when the row is
                // marked privileged.
                if (effectData.isUserPrivilege) {
                    effectData.userPrivilegeUnlockLevel?.let {  level->
                        // 展示用户等级文案
                        userPrivilegeIv?.text = context.getString(R.string.user_privilege_location_desc, level.toString())
                    } ?: run {
                        userPrivilegeIv?.setGone()
                    }
                }
                // The order of gates is: log and pre-click for a new row, then the smart
                // availability check, then the listener veto, then the VIP lock, then re-click
                // filtering, and finally the selection change.
                root.setOnClickListener {
                    // For a new row, sing and KTV log "click_effect_" and preview logs
                    // "preview_click_", each followed by the one-based position. For example,
                    // tapping row 4 logs "click_effect_5".
                    val clickEventSource = if (source == SOURCE_KTV) "ktv_room" else "sing"
                    if (selectPosition != position) {
                        UmengLogger.logEvent(clickEventSource,
                            (if (source == SOURCE_SING || source == SOURCE_KTV) "click_effect_" else "preview_click_")
                                + (position+1)
                        )

                        // The pre-click fires before any gate, so the listener hears about rows
                        // whose selection is then refused below.
                        itemListener.onEffectPreClick(effectData, itemListener.canUseThisEffect(effectData))

                    }
                    // 如果选择智能变声但没有可用的谱面，提示后不变更状态
                    if (effectData.id == AudioEffectStyleEnum.SMART.id && !smartEffectAvailable) {
                        // Only the tip message depends on lowScore. In both cases the selection
                        // and the listener stay untouched.
                        if (lowScore) {
                            toastResource(App.context, R.string.record_smart_un_availble_tip)
                        } else {
                            toastResource(App.context, R.string.record_smart_un_enough_note_tip)
                        }
                        return@setOnClickListener
                    }
                    // canUseThisEffect is called again here, after it was called for the
                    // pre-click, so it should give the same answer for the same effect.
                    if (itemListener.canUseThisEffect(effectData).not()) {
                        itemListener.onCantUseEffect(effectData)
                        return@setOnClickListener
                    }
                    // 点击了vip变声且非会员
                    if ((effectData.isVipPrivate && !AccountManager.instance.isMember()
                        && !effectData.isSupportAdReward // 不能免费试听
                                        || effectData.isVipPrivate && !AccountManager.instance.isMember()
                                        && effectData.isSupportAdReward  && !hasAdRewardToUse //不能广告券试听
                        ) &&
                        !useFreeReward && effectData.id != AudioEffectStyleEnum.SMART.id
                        && effectData.id != lastEffectId
                    ) {
                        // This reports the blocked VIP tap with reclick false. It returns before
                        // selectPosition changes, so the listener decides whether to unlock the
                        // effect.
                        itemListener.onEffectClick(effectData.id, position,
                            effectData.isVipPrivate, false, effectData.isSupportAdReward)
                        return@setOnClickListener
                    }
                    // Echo and smart still fire onEffectClick when tapped while already selected,
                    // with reclick true, so the listener can reopen their settings. Any other
                    // effect tapped while selected does nothing.
                    val isRecclick =
                        effectData.id == AudioEffectStyleEnum.ADJUST_ECHO_REVERB.id ||
                                effectData.id == AudioEffectStyleEnum.SMART.id
                    if (!isRecclick && selectPosition == position) {
                        return@setOnClickListener
                    }
                    // The old position is saved first so both rows are redrawn: the old one loses
                    // its dot and the new one gains it.
                    val selectionPosition = selectPosition
                    selectPosition = position
                    notifyItemChanged(selectionPosition)
                    notifyItemChanged(selectPosition)
                    itemListener.onEffectClick(effectData.id, position, effectData.isVipPrivate,
                        isRecclick, effectData.isSupportAdReward)
                }
                // A long press shows the effect's description and returns true, which consumes the
                // event so no click follows.
                root.setOnLongClickListener {
                    toastCenterString(context = App.context, str = App.context.getString(effectData.descStrId))
                    true
                }
            }
        }
    }

    /**
     * The selection is checked each time a holder is created, not once. effectData must not be
     * empty here, because index 0 is read after clamping.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutId = when(source) {
            SOURCE_PREVIEW -> R.layout.song_effect_preview_item
            else -> R.layout.song_effect_item // SOURCE_SING / SOURCE_KTV
        }
        val v = LayoutInflater.from(parent.context).inflate(
            layoutId,
            parent, false)
        // An out-of-range position resets to 0. For example, 20 with a seventeen-item list becomes
        // 0.
        selectPosition = when {
            selectPosition < 0 -> 0
            selectPosition >= effectData.size -> 0
            else -> selectPosition
        }
        // A selection that would show the VIP lock is moved to position 1. This check does not
        // look at useFreeReward, and the row at position 1 is not checked again.
        if (effectData[selectPosition].id != AudioEffectStyleEnum.SMART.id && effectData[selectPosition].isVipPrivate
            && !AccountManager.instance.isMember() &&
            !(effectData[selectPosition].isSupportAdReward && hasAdRewardToUse)
             && effectData[selectPosition].id != lastEffectId) {
            //如果没有试听券的会员音效锁住的话
            selectPosition = 1
        }
        return ViewHolder(v)
    }

    /**
     * Choosing a smart tab selects position 0, which is the smart row when it was inserted, and
     * rebinds every row so the new drawable loads.
     */
    fun onSmartEffectTabChange(tab: Int) {
        smartEffectTab = tab
        selectPosition = 0
        notifyDataSetChanged()
    }

    /**
     * For any source, this method replaces effectData with the full audioEffects list, even for
     * adapters that started with the record or live list. init passes false so that construction
     * sends no notification.
     */
    fun updateMemberState(refreshUI: Boolean = true) {
        audioEffects = createEffectList(showSmartEffect)
        // 处理音效是否支持广告奖励的逻辑
        ClientConfigManager.xConfig.rewardAdExtraConfig?.effectAdSupport?.forEach { effectId->
            audioEffects.forEach {
                // Config ids are converted with toInt before comparing. The flag goes onto the
                // newly built items, which effectData then shares.
                if (it.id == effectId.toInt()) {
                    it.isSupportAdReward = true
                }
            }
        }
        // The ad flags are refreshed before selectPosition is set and before any rebind, so rows
        // drawn afterwards use the current reward state.
        updateRewardAd()
        // This runs after the list is rebuilt, so the recorded position indexes the new order,
        // including any leading smart entry.
        applyEffectParameters(source, showSmartEffect, smartEffectAvailable)
        selectPosition = AudioParameter.effectPosition
        // Clearing and refilling keeps the same list object, so any holder of the effectData
        // reference still sees the current items.
        effectData.clear()
        effectData.addAll(audioEffects)
        if (refreshUI) {
            notifyDataSetChanged()
        }
    }

    /**
     * The method clears the VIP flag on the selected item itself. That item is shared with the
     * companion list it came from, so other adapters reading that list see the change until the
     * list is rebuilt.
     */
    fun updateMemberStateBySecondEdit() {
        // selectPosition must be a valid index into effectData here.
        if (effectData[selectPosition].isVipPrivate) {
            effectData[selectPosition].isVipPrivate = false
            notifyDataSetChanged()
        }
    }

    /**
     * This sets the session-wide free-use flag, then rebinds every row so that all lock covers
     * drop.
     */
    fun updateUserFreeReward() {
        useFreeReward = true
        notifyDataSetChanged()
    }

    /**
     * Both values are read again on each call, and bind and click use them as they were at the
     * last refresh.
     */
    private fun updateRewardAd() {
        hasAdRewardToUse = AdManager.hasRewardCount(effectRewardType)
        hasAdToShow = AdManager.canShowRewardAd(effectRewardType)
    }

    /**
     * Both drawables load once per adapter from the application context, and bind reuses them for
     * every row's cover.
     */
    private var drawable = ContextCompat.getDrawable(App.context, R.drawable.song_effect_dotchose)
    private var vipDrawable = ContextCompat.getDrawable(App.context, R.drawable.song_effect_vip)

    /**
     * The nullable views may be missing from one of the two layouts, and every use of them goes
     * through safe calls, so a missing view is skipped.
     */
    inner class ViewHolder(val root: View) : KaraBaseViewHolder(root) {
        val image: ImageView = root.findViewById(R.id.image)
        val smartEffectImage: ImageView? = root.findViewById(R.id.smart_effect_image)
        val text: TextView = root.findViewById(R.id.text)
        val vipIv: ImageView = root.findViewById(R.id.vip_iv)
        val adIv: ImageView? = root.findViewById(R.id.adIv)
        val adTv: TextView? = root.findViewById(R.id.adTv)
        val smartEffectTag: ImageView? = root.findViewById(R.id.smart_effect_tag)
        val imageCover: ImageView? = root.findViewById(R.id.image_cover) // preview没有
        // 用户等级展示用户等级
        val userPrivilegeIv: TextView? = root.findViewById(R.id.tv_privilege_level)
    }

    /**
     * The adapter only reports taps through this interface. Blocking effects and unlocking VIP
     * effects are left to the implementer, which canUseThisEffect and onCantUseEffect drive.
     */
    interface ItemListener {
        /**
         * effect is the effect id, not the item, and position is the index in effectData. reclick
         * is true only for re-taps on echo or smart.
         */
        fun onEffectClick(effect: Int, position: Int, isvipeffect: Boolean = false, reclick: Boolean = false, isSupportAdReward: Boolean = false)
        fun onEffectPreClick(effect: AudioEffect, canUse: Boolean)
        fun canUseThisEffect(effect: AudioEffect): Boolean
        fun onCantUseEffect(effect: AudioEffect)
    }
}
