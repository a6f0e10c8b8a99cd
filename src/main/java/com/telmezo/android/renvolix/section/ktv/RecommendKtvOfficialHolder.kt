/*
 * Binds one recommended official KTV room into a home feed card and sends a click on the card
 * either into the room or to login. refresh fills each optional part of the card from a RoomInfo
 * and hides parts whose data is absent. Holders are reused, so refresh also resets what an earlier
 * bind changed, such as the song title width and the click listener. The song title width is
 * capped after layout by a one-shot pre-draw listener, so the title leaves room for whichever
 * event label is shown. The carriage callbacks from CarriageHolder add or remove a level-based
 * background and a one-pixel padding on the card root.
 */
package com.telmezo.android.renvolix.section.ktv

import android.graphics.Color
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import com.bumptech.glide.Glide
import com.telmezo.android.mini_anko.dip
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.data.bean.CarriageInfoData
import com.telmezo.android.renvolix.data.bean.RoomInfo
import com.telmezo.android.renvolix.databinding.ItemHomeRecommendOfficialBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.liveroom.carriage.holder.CarriageHolder
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.utils.gone
import com.telmezo.android.renvolix.utils.visible
import image.clearImage
import image.loadStaticImageWithDefaults

class RecommendKtvOfficialHolder(val itemRoot: ItemHomeRecommendOfficialBinding) : CarriageHolder<ItemHomeRecommendOfficialBinding>(itemRoot) {
    init {
        // Hands the included carriage layout to the CarriageHolder base so its carriage updates
        // act on this card's view.
        christmasBinding = itemRoot.includeKtvChristmasCarriageLayout
    }

    /**
     * Captures the width limit set by the layout once, at construction. refresh restores it before
     * each bind, so a cap computed for an earlier room does not carry over to a reused holder.
     */
    private val defaultSingTextMaxWidth = itemRoot.recommendOfficialSingText.maxWidth

    /**
     * Clears the three images this card loads; visitSource is not used here.
     */
    override fun clearImage(visitSource: String?) {
        itemRoot.recommendOfficialAnimate.clearImage()
        itemRoot.recommendOfficialBg.clearImage()
        itemRoot.recommendUserPlanEventIcon.clearImage()
    }

    /**
     * roomLabel and posForData are used only by the click handler, for reporting and for the refer
     * map passed to the room.
     */
    fun refresh(data: RoomInfo, roomLabel: String = "", posForData: Int? = null) {
        if (!data.effectUrl.isNullOrEmpty()) {
            itemRoot.recommendOfficialAnimate.visible()
            Glide.with(itemView.context).load(data.effectUrl)?.into(itemRoot.recommendOfficialAnimate)
        } else {
            // Hidden rather than just left unloaded, so a reused holder does not keep showing the
            // previous room's effect.
            itemRoot.recommendOfficialAnimate.gone()
        }

        data.currentSong?.apply {
            itemRoot.recommendOfficialSing.visible()
            itemRoot.recommendOfficialSingText.text = name

            // Spins the icon around its own centre: one full turn every 2.5 seconds at constant
            // speed, repeating without end. A new animation is attached on each bind and replaces
            // the previous one.
            val mAnimation = RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f,
                    Animation.RELATIVE_TO_SELF, 0.5f)
            mAnimation.interpolator = LinearInterpolator()
            mAnimation.duration = 2500L
            mAnimation.repeatCount = Animation.INFINITE
            mAnimation.fillAfter = true
            itemRoot.recommendOfficialSingAnimate.animation = mAnimation
        } ?: run {
            itemRoot.recommendOfficialSing.gone()
        }

        itemRoot.recommendOfficialBg.loadStaticImageWithDefaults(data.bgUrl, radius = 5)
        data.roomName?.let {
            itemRoot.recommendOfficialDesContainer.visible()
            itemRoot.recommendOfficialDes.text = it
        } ?: run {
            itemRoot.recommendOfficialDesContainer.gone()
        }
        // A null, zero or negative online count hides the counter instead of showing a number.
        val count = data.currentOnline
        if (count != null && count > 0) {
            itemRoot.recommendOfficialCurrentPeopleCount.text = count.toString()
            itemRoot.recommendOfficialCurrentPeopleCount.visible()
        } else {
            itemRoot.recommendOfficialCurrentPeopleCount.gone()
        }

        itemRoot.recommendOfficialSingText.maxWidth = defaultSingTextMaxWidth
        // Plan info takes precedence over eventTag. When plan info is present, the plan label is
        // shown and the plain event text is hidden, so at most one label sits beside the title.
        data.extras?.planInfo?.let { planInfo ->
            // Once laid out, limit the song title so it leaves room for the event label
            itemRoot.recommendUserPlanEventLabel.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                override fun onPreDraw(): Boolean {
                    if (itemRoot.recommendOfficialSing.visibility == View.VISIBLE) {
                        // Example: a root 360 px wide, a label 100 px wide and dip(53) = 106 px at
                        // density 2 leave 154 px for the title. The cap is applied only while the
                        // song row is visible.
                        itemRoot.recommendOfficialSingText.maxWidth = itemRoot.recommendOfficialRoot.width - itemRoot.recommendUserPlanEventLabel.width - itemRoot.root.context.dip(53)
                    }
                    // Removes itself so the cap is computed once per bind. Returning false cancels
                    // the current draw pass, so the next pass uses the new width.
                    itemRoot.recommendUserPlanEventLabel.viewTreeObserver.removeOnPreDrawListener(this)
                    return false
                }
            })
            planInfo.iconUrl?.let {
                itemRoot.recommendUserPlanEventIcon.loadStaticImageWithDefaults(it)
            }
            planInfo.title?.let {
                itemRoot.recommendUserPlanEventText.setText(it)
                val gradientColor = intArrayOf(Color.parseColor("#FFD44F"), Color.parseColor("#1AE7FF"))
                itemRoot.recommendUserPlanEventText.setColor(gradientColor, 180, false)
            }
            itemRoot.recommendUserPlanEventLabel.visibility = View.VISIBLE
            itemRoot.recommendOfficialEventText.visibility = View.GONE
        } ?: run {
            itemRoot.recommendUserPlanEventLabel.visibility = View.GONE
            // Without plan info, the event text label is shown only when eventTag is non-null, and
            // the title gets the same width cap measured against this label.
            data.eventTag?.let {
                itemRoot.recommendOfficialEventText.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        val mView = itemRoot.recommendOfficialRoot
                        if (itemRoot.recommendOfficialSing.visibility == View.VISIBLE) {
                            itemRoot.recommendOfficialSingText.maxWidth = mView.width - itemRoot.recommendOfficialEventText.width - itemRoot.root.context.dip(53)
                        }
                        itemRoot.recommendOfficialEventText.viewTreeObserver.removeOnPreDrawListener(this)
                        return false
                    }
                })
                val mView = itemRoot.recommendOfficialEventText
                mView.visible()
                mView.text = it
                val eventTextGradientColor = intArrayOf(Color.parseColor("#FFD34F"), Color.parseColor("#1AE6FF"))
                mView.setColor(eventTextGradientColor, 180, false)
                itemRoot.recommendOfficialEventText.visibility = View.VISIBLE
            } ?: run { itemRoot.recommendOfficialEventText.visibility = View.GONE }
        }
        // Setting the listener on each bind replaces the previous one, so a click always acts on
        // the room bound last.
        itemRoot.root.setOnClickListener {
            // Example: roomLabel "hot" reports position "feed_hot", and an empty roomLabel reports
            // "recommend".
            val position2Data = "feed_$roomLabel".takeIf { roomLabel.isNotEmpty() } ?: "recommend"
            SongKtvBaseAdapter.reportRoomClick(data, position2Data, "ktv_room_official", roomLabel, posForData)
            // Users who are logged in, and rooms that allow entry without login, go into the room.
            // Everyone else gets the full-screen login page with the KTV visit source flag set.
            if (AccountManager.instance.isLoggedIn() || data.allowUnloginEnter()) {
                LiveRoomRepository.RoomPosition.recordLabel(roomLabel)
                LiveRoomActivity.enterRoom(
                        itemView.context,
                        role = 1,
                        roomId = data.roomId,
                        ownerId = data.owner?.uid,
                        visitSource = 0,
                        referMap = HashMap<String, String>().apply {
                            // refer and position are added only when roomLabel is non-empty;
                            // otherwise the map stays empty. A null posForData is sent as the
                            // string "null".
                            if (roomLabel.isNotEmpty()) {
                                put("refer", "feed_$roomLabel")
                                put("position", posForData.toString())
                            }
                        },
                        openUrl = data.openUrl,
                        logExtra = data.serverLogExtra)
            } else {
                LoginActivity.start(itemRoot.root.context, "", HashMap<String, String>().apply {
                    put("extra_show_visit_source_ktv", "1")
                }, isDialog = false)
            }
        }
    }

    /**
     * A null carriage stops after the base call and leaves the card unchanged. Otherwise the root
     * gets a background chosen by carriage level and a 1-pixel padding on each side.
     */
    override fun updateCarriageComingShow(christmasCarriage: CarriageInfoData?) {
        super.updateCarriageComingShow(christmasCarriage)
        if (christmasCarriage == null) {
            return
        }
        itemRoot.recommendOfficialRoot?.background = getCarriageKtvBg(christmasCarriage.level)
        itemRoot.recommendOfficialRoot?.setPadding(1, 1, 1, 1)
    }

    /**
     * Removes the background and padding whatever carriage is passed, including null, so the card
     * returns to its plain look.
     */
    override fun updateCarriageHide(christmasCarriage: CarriageInfoData?) {
        super.updateCarriageHide(christmasCarriage)
        itemRoot.recommendOfficialRoot?.background = null
        itemRoot.recommendOfficialRoot?.setPadding(0, 0, 0, 0)
    }

    /**
     * Applies the same level background and 1-pixel padding as the coming state when the carriage
     * is shown; a null carriage changes nothing here.
     */
    override fun updateCarriageShow(christmasCarriage: CarriageInfoData?) {
        super.updateCarriageShow(christmasCarriage)
        if (christmasCarriage == null) {
            return
        }
        itemRoot.recommendOfficialRoot?.background = getCarriageKtvBg(christmasCarriage.level)
        itemRoot.recommendOfficialRoot?.setPadding(1, 1, 1, 1)
    }
}
