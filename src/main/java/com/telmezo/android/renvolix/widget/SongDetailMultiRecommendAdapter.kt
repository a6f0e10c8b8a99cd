/*
 * Builds the song-detail recommendation cards in five layouts: lounge, teach-sing video, tag-sing
 * video, family and live room. extensionOnCreateViewHolder inflates a binding for each view type,
 * and extensionOnBindViewHolder uses typeList[position] to cast the holder and itemList[position],
 * then refreshes the card. Every card sizes itself from screenWidth and heightRatio, logs a view
 * event when bound, and sets a click listener that logs and opens a playback, family, web, login
 * or room screen. Lounge cards share one lazily built RotateAnimation, which onCleared releases.
 * Tag-sing cards with autoPlay attach the global player, and stopPlayer detaches it.
 */
package com.telmezo.android.renvolix.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.Outline
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.telmezo.android.mini_anko.setBackgroundCompat
import com.telmezo.android.mini_anko.setBackgroundRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.SongMultiRecommendData
import com.telmezo.android.renvolix.databinding.ItemSongDetailMultiRecommendFamilyBinding
import com.telmezo.android.renvolix.databinding.ItemSongDetailMultiRecommendLiveBinding
import com.telmezo.android.renvolix.databinding.ItemSongDetailMultiRecommendLiveRoomBinding
import com.telmezo.android.renvolix.databinding.ItemSongDetailMultiRecommendTagSingBinding
import com.telmezo.android.renvolix.databinding.ItemSongDetailMultiRecommendTeachSingBinding
import com.telmezo.android.renvolix.family.ui.FamilyHomeActivity
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import image.loadStaticImageWithDefaults
import app.stats.VisitTracker
import logging.Logger2
import java.util.HashMap

class SongDetailMultiRecommendAdapter(
    val screenWidth: Int,
) : BaseRecyclerViewAdapter() {

    /**
     * The ids are taken in declaration order when the companion is first initialised, so the
     * actual numbers depend on how many ids were handed out before, but these five are always
     * distinct from each other. Only this class can reassign them.
     */
    companion object {
        // Each view type takes the next free id from the shared base adapter counter
        var TYPE_TAG_SING = BaseRecyclerViewAdapter.viewTypeIndex++
            private set
        var TYPE_LIVE_ROOM = BaseRecyclerViewAdapter.viewTypeIndex++
            private set
        var TYPE_TEACH_SING = BaseRecyclerViewAdapter.viewTypeIndex++
            private set
        var TYPE_FAMILY = BaseRecyclerViewAdapter.viewTypeIndex++
            private set
        var TYPE_LIVE = BaseRecyclerViewAdapter.viewTypeIndex++
            private set

        // The view type of each list entry type (SongMultiRecommendData's codes).
        fun viewTypeOfKind0() = TYPE_LIVE_ROOM // lounge

        fun viewTypeOfKind1() = TYPE_TEACH_SING // teach-sing MV

        fun viewTypeTagSing() = TYPE_TAG_SING // tag MV

        fun viewTypeOfKind3() = TYPE_FAMILY // family

        fun viewTypeOfKind6() = TYPE_LIVE // live room
    }

    /**
     * Card height is screenWidth * heightRatio, truncated; for example, 1080 * 0.13343328 = 144.1
     * gives 144 px.
     */
    private var heightRatio = 0.13343328f;


    /**
     * The holder cast must match the view type used at creation, or the cast throws
     * ClassCastException. A type with no branch here is left unbound.
     */
    override fun extensionOnBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (typeList[position]) {
            TYPE_LIVE_ROOM -> (holder as LiveRoomViewHolder).refresh(itemList[position] as SongMultiRecommendData, position)
            TYPE_TEACH_SING -> (holder as TeachSingViewHolder).refresh(itemList[position] as SongMultiRecommendData, position)
            TYPE_TAG_SING -> (holder as TagSingViewHolder).refresh(itemList[position] as SongMultiRecommendData, position)
            TYPE_FAMILY -> (holder as FamilyViewHolder).refresh(itemList[position] as SongMultiRecommendData, position)
            // Safe casts are used here: a holder that is not a LiveHolder is skipped, and an item
            // that is not SongMultiRecommendData is passed as null, so onBind hides the card.
            TYPE_LIVE -> (holder as? LiveHolder)?.onBind(item = itemList[position] as? SongMultiRecommendData, position = position)
        }
    }

    /**
     * Any view type not listed gets an empty plain View, so RecyclerView still receives a holder
     * for it.
     */
    override fun extensionOnCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context);
        return when (viewType) {
            TYPE_LIVE_ROOM -> {
                // attachToParent is false because RecyclerView attaches item views itself.
                val binding = ItemSongDetailMultiRecommendLiveRoomBinding.inflate(inflater, parent, false);
                LiveRoomViewHolder(binding);
            }

            TYPE_TEACH_SING -> {
                val binding = ItemSongDetailMultiRecommendTeachSingBinding.inflate(inflater, parent, false);
                TeachSingViewHolder(binding);
            }

            TYPE_TAG_SING -> {
                val binding = ItemSongDetailMultiRecommendTagSingBinding.inflate(inflater, parent, false);
                TagSingViewHolder(binding);
            }

            TYPE_FAMILY -> {
                val binding = ItemSongDetailMultiRecommendFamilyBinding.inflate(inflater, parent, false);
                FamilyViewHolder(binding);
            }

            TYPE_LIVE -> {
                LiveHolder(ItemSongDetailMultiRecommendLiveBinding.inflate(inflater, parent, false))
            }

            else -> {
                KaraBaseViewHolder(View(parent.context));
            }
        }
    }

    /**
     * Returns a tinted label background, or null if the drawable could not be cast to
     * GradientDrawable. If only the color parse fails, the mutated drawable is still returned with
     * its default color. In both cases the failure is logged with the tag, color and mv id.
     */
    private fun getGradientDrawableForMv(view: View, data: SongMultiRecommendData, mv: MV?, drawableId: Int): GradientDrawable? {
        var label: GradientDrawable? = null;
        try {
            // mutate() gives this card its own drawable state, so setColor does not recolor other
            // views that loaded the same resource.
            label = (ContextCompat.getDrawable(
                view.context, drawableId,
            ) as GradientDrawable).mutate() as GradientDrawable;
            // parseColor accepts forms such as "#FF5500" or "#80FF5500". A value like "FF5500",
            // without the '#', throws and goes to the catch block.
            label.setColor(Color.parseColor(data.color));
        } catch (e: Exception) {
            AppLog.logEvent(logObj = "song_detail_multi_recommend", logType = "multi_recommend_parse_color_fail",
                    extra = hashMapOf<String, String>().apply {
                        put("tag", data.tag ?: "");
                        put("color", data.color ?: "");
                        put("mv_id", mv?.mvIdStr ?: "");
                        put("error", e.message.toString());
                    })
        }
        return label;
    }

    /**
     * One animation instance is shared by every lounge card's spinning icon.
     */
    private var rotate: RotateAnimation? = null;

    /**
     * Built on the first call and then reused until onCleared sets it back to null, after which
     * the next call builds a new one.
     */
    private fun getLoungeRotateAnimation(): RotateAnimation? {
        if (rotate == null) {
            // Rotates a full turn around the view's own center (0.5, 0.5 relative to self).
            rotate = RotateAnimation(
                    0f,
                    360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f,
            );
            val lir = LinearInterpolator();
            rotate?.apply {
                interpolator = lir
                duration = 2500;//设置动画持续周期
                // -1 is Animation.INFINITE, so the icon spins until the animation is cancelled.
                repeatCount = -1;//设置重复次数
                fillAfter = true;//动画执行完后是否停留在执行完的状态
            }
        }
        return rotate;
    }

    /**
     * Cancels the shared rotation and drops it. Lounge cards bound after this get a fresh
     * instance.
     */
    fun onCleared() {
        rotate?.cancel()
        rotate = null;
    }


    inner class FamilyViewHolder(val itemRoot: ItemSongDetailMultiRecommendFamilyBinding) : KaraViewHolder<ItemSongDetailMultiRecommendFamilyBinding>(itemRoot) {
        /**
         * The visit log records "official" only when familyType is 1. A null family or null type
         * falls back to 2 and is logged as "diy".
         */
        fun refresh(data: SongMultiRecommendData, position: Int) {
            val family = data.family;

            itemRoot.apply {
                VisitTracker.instance.logVisit(extra = hashMapOf<String, String>().apply {
                    // With no family, toString() logs the literal text "null".
                    put("family_id", family?.familyId.toString())
                    put("family_type", if ((family?.familyType ?: 2) == 1) "official" else "diy")
                });
                AppLog.logEvent(logObj = "song_detail_recommend", logType = "view", extra = hashMapOf<String, String>().apply {
                    put("track_tag", data.trackTag.toString())
                });

                // Only the height is set here; the width stays as the layout defines it.
                root.layoutParams.height = (screenWidth * heightRatio).toInt()
                songDetailRecommendBg.loadStaticImageWithDefaults(family?.avatarUrl, 2)
                songDetailRecommendName.setText(family?.name)
                songDetailRecommendDesc.setText(root.context.getString(R.string.song_detail_recommend_author_list_text))

                root.setOnClickListener {
                    AppLog.logEvent(logObj = "song_detail_recommend", logType = "click", extra = hashMapOf<String, String>().apply {
                        put("track_tag", data.trackTag.toString())
                    });
                    // A click without a family still logs but does not navigate. A null familyId
                    // is passed as 0L.
                    family?.let {
                        root.context.findActivity()?.let { FamilyHomeActivity.launch(it, family.familyId ?: 0L, "song_detail_recommend") }
                    }
                }
            }
        }
    }

    inner class TagSingViewHolder(val itemRoot: ItemSongDetailMultiRecommendTagSingBinding) : KaraViewHolder<ItemSongDetailMultiRecommendTagSingBinding>(itemRoot) {
        fun refresh(data: SongMultiRecommendData, position: Int) {

            itemRoot.apply {
                // logExtra is built once per bind and shared with toPlayBack, which merges it into
                // the mv's own logExtra on click.
                val logExtra = hashMapOf<String, String>().apply {
                    put("recommend_content", data.trackTag ?: "")
                    data.mv?.let { mv ->
                        put("cover_gif", if (mv.coverUrl?.isGif() == true) "1" else "0")
                    }
                    if (!containsKey("log_extra")) put("log_extra", data.mv?.serverLogExtra.toString())
                }
                // These impression events fire on every bind, so a card that scrolls back into
                // view is logged again.
                AppLog.logEvent("visit", "view", logExtra)
                UmengLogger.instance.logUmengEventValue("visit", "recommend_song_imp", data.mv?.mvId.toString())

                AppLog.logEvent(logObj = "song_detail_recommend", logType = "view", extra = hashMapOf<String, String>().apply {
                    put("track_tag", data.trackTag.toString())
                    put("mv_id", data.mv?.mvId.toString())
                    put("dev_type", "TagSingViewHolder")
                });

                // Width is height * 1.3258427, truncated; for example, a 144 px height gives 190
                // px width.
                root.layoutParams.height = (screenWidth * heightRatio).toInt()
                root.layoutParams.width = (root.layoutParams.height * 1.3258427f).toInt()

                val mv = data.mv;
                tagSingBg.loadStaticImageWithDefaults(mv?.coverUrl, 2);
                tagSingUserName.setText(mv?.user?.screenName)
                tagSingUserAvatar.loadStaticImageWithDefaults(mv?.user?.avatarUrl, 0)

                // label may be null when the drawable cast fails; see getGradientDrawableForMv.
                val label = getGradientDrawableForMv(root, data, mv, R.drawable.pk_play_view_tag_sing_label);

                tagSingLabel.setBackgroundCompat(label)
                tagSingLabel.setText(data.tag)

                // Only autoPlay == true shows the inline player. Null or false hides the player
                // and its volume view.
                if (data.autoPlay == true) {
                    // The outline rounds the player's corners with a 7 dp radius. clipToOutline is
                    // needed for the rounding to actually clip the video.
                    tagSingPlayerView.outlineProvider = object : ViewOutlineProvider() {
                        override fun getOutline(view: View?, outline: Outline?) {
                            outline?.setRoundRect(
                                    0,
                                    0,
                                    view?.width ?: 0,
                                    view?.height ?: 0,
                                    DisplayUtils.dpToPxWithContext(root.context, 7F),
                            )
                        }
                    }
                    tagSingPlayerView.clipToOutline = true

                    tagSingPlayerView.setVisible();
                    songDetailMvPlayViewVolume.setVisible();
                    val player = GlobalPlayer.instance.getPlayer(App.getInstance(), 0f, 1, "TagSingViewHolder")
                    // If getPlayer returns null, the view gets no player and nothing is prepared
                    // or started.
                    tagSingPlayerView.player = player?.exoPlayer;
                    tagSingPlayerView.useController = false;
                    tagSingPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH

                    // With no videoUrl, the player is attached but never prepared or started.
                    mv?.videoUrl?.let {
                        player?.prepare(
                                path = it
                        );
                        player?.start();
                    }
                } else {
                    tagSingPlayerView.setGone()
                    songDetailMvPlayViewVolume.setGone()
                }

                // Taps that land on the video surface log and open playback the same way as taps
                // elsewhere on the card.
                tagSingPlayerView.videoSurfaceView?.setOnClickListener {
                    AppLog.logEvent(logObj = "song_detail_recommend", logType = "click", extra = hashMapOf<String, String>().apply {
                        put("track_tag", data.trackTag.toString())
                    });
                    toPlayBack(mv, logExtra, root)
                }
                root.setOnClickListener {
                    AppLog.logEvent(logObj = "song_detail_recommend", logType = "click", extra = hashMapOf<String, String>().apply {
                        put("track_tag", data.trackTag.toString())
                    });
                    toPlayBack(mv, logExtra, root)
                }
            }
        }

        /**
         * Merges logExtra into mv.logExtra, which changes the mv object, so repeated clicks
         * overwrite the same keys. Playback opens only when mv is non-null and an Activity can be
         * found from the view's context.
         */
        private fun toPlayBack(mv: MV?, logExtra: HashMap<String, String>, view: View) {
            UmengLogger.instance.logUmengLabel("visit", "recommend_song_play")

            mv?.logExtra?.putAll(logExtra)
            mv?.run {
                (view.context.findActivity() as? Activity)?.let {
                    PlaybackActivity.launchWithMv(
                            mv = mv,
                            activity = it,
                            source = "song_detail",
                            videoSrc = null,
                    )
                }
            }
        }

        /**
         * Stops whatever player the view holds and detaches it. Any Throwable is logged at debug
         * level and swallowed, and a view with no player is simply left as it is.
         */
        fun stopPlayer() {
            try {
                itemRoot.tagSingPlayerView.run {
                    this.player?.stop()
                    this.player = null
                }
            } catch (e: Throwable) {
                Logger2.debug(e);
            }
        }
    }

    inner class LiveHolder(val itemRoot: ItemSongDetailMultiRecommendLiveBinding) : KaraViewHolder<ItemSongDetailMultiRecommendLiveBinding>(itemRoot) {
        /**
         * A null item or an item without liveRoom hides the card and returns before any logging.
         */
        fun onBind(item: SongMultiRecommendData?, position: Int) {
            if (item?.liveRoom == null) {
                itemRoot.root.setGone();
                return;
            }
            // Shown again explicitly because a recycled holder may have been hidden by an earlier
            // bind.
            itemRoot.root.setVisible();

            AppLog.logEvent(logObj = "song_detail_recommend", logType = "view", extra = hashMapOf<String, String>().apply {
                put("track_tag", item.trackTag.toString())
            });

            itemRoot.apply {
                val data = item.liveRoom;
                val logExtra = hashMapOf<String, String>().apply {
                    put("room_id", data?.roomId.toString())
                    put("owner_id", data?.owner?.uid.toString())
                    put("play_way_type", data?.playWayType.toString())
                }

                // Only liveMode 1 counts as live; any other value, including null, is treated as a
                // radio room. pageName is used for both the preview log and the click log.
                val isLive = data?.liveMode == 1;
                val pageName = if (isLive) "live_room" else "radio_room";
                AppLog.logEvent(logObj = pageName, logType = "room_preview", extra = logExtra);

                root.layoutParams.height = (screenWidth * heightRatio).toInt()
                // Width is height * 1.0384616, truncated; for example, a 144 px height gives 149
                // px width.
                root.layoutParams.width = (root.layoutParams.height * 1.0384616f).toInt()

                liveBg.loadStaticImageWithDefaults(data?.cover, 2);
                liveBgCover.setImageResource(R.drawable.pk_img_home_live_bg_cover);

                liveAvatar.loadStaticImageWithDefaults(data?.owner?.avatarUrl, 0);

                liveUserName.setText(data?.owner?.screenName);

                if (isLive) {
                    liveStateText.setBackgroundRes(R.drawable.pk_play_live_label_bg);
                } else {
                    liveStateText.setBackgroundRes(R.drawable.pk_play_radio_label_bg);
                }

                root.setOnClickListener {
                    // The web view opens only for a non-empty openUrl. room_click is logged either
                    // way, after the launch attempt.
                    if (!data?.openUrl.isNullOrEmpty()) {
                        root.context.findActivity()?.let { WebViewLauncher.launch(context = it, url = data?.openUrl) }
                    }
                    AppLog.logEvent(logObj = pageName, logType = "room_click", extra = logExtra);
                }
            }
        }
    }

    inner class TeachSingViewHolder(val itemRoot: ItemSongDetailMultiRecommendTeachSingBinding) :
            KaraViewHolder<ItemSongDetailMultiRecommendTeachSingBinding>(itemRoot) {

        fun refresh(data: SongMultiRecommendData, position: Int) {
            itemRoot.apply {
                val mv = data.mv;
                // false when there is no mv or no cover URL.
                val needGif = mv?.coverUrl?.run { this.isGif() } ?: false;

                val logExtra = hashMapOf<String, String>().apply {
                    // mv_type falls back to "1" when the mv or its type is missing.
                    this["mv_type"] = mv?.mvType?.toString() ?: "1"
                    this["cover_gif"] = if (needGif) "1" else "0"
                    if (!containsKey("log_extra")) this["log_extra"] = mv?.serverLogExtra.toString()
                }
                AppLog.logEvent("visit", "view", logExtra)
                UmengLogger.instance.logUmengLabel("visit", "recommend_teaching_imp")

                AppLog.logEvent(logObj = "song_detail_recommend", logType = "view", extra = hashMapOf<String, String>().apply {
                    put("track_tag", data.trackTag.toString())
                    put("mv_id", mv?.mvId.toString())
                    put("dev_type", "TeachSingViewHolder")
                });

                // Same sizing as the tag-sing card: height from heightRatio, and width at
                // 1.3258427 times the height.
                root.layoutParams.height = (screenWidth * heightRatio).toInt()
                root.layoutParams.width = (root.layoutParams.height * 1.3258427f).toInt()

                teachSingBg.loadStaticImageWithDefaults(mv?.coverUrl, 2)

                teachSingListenNum.setText(mv?.viewCount?.toString())

                // The colored label and its holder appear only when isTrialLimitFree() is true;
                // otherwise both are hidden.
                if (mv?.isTrialLimitFree() == true) {
                    val label = getGradientDrawableForMv(root, data, mv, R.drawable.pk_play_view_teach_sing_label_bg);
                    teachSingFreeUseLabel.setBackgroundCompat(label);
                    teachSingFreeUseLabel.setText(data.tag)

                    teachSingFreeUseLabel.setVisible();
                    teachSingFreeUseLabelHolder.setVisible()
                } else {
                    teachSingFreeUseLabel.setGone()
                    teachSingFreeUseLabelHolder.setGone()
                }

                teachSingName.setText(mv?.title)

                root.setOnClickListener {
                    // logExtra is captured by this listener, so the first click fills log_extra
                    // and relationship, and later clicks on the same bind reuse those values
                    // instead of recomputing them.
                    if (!logExtra.containsKey("log_extra")) logExtra["log_extra"] = mv?.serverLogExtra.toString()
                    val k = "relationship";
                    if (!logExtra.containsKey(k)) logExtra[k] = VisitTracker.instance.getRelationship(mv);
                    AppLog.logEvent("visit", "play", logExtra)
                    UmengLogger.instance.logUmengLabel("visit", "recommend_teaching_play")

                    AppLog.logEvent(logObj = "song_detail_recommend", logType = "click", extra = hashMapOf<String, String>().apply {
                        put("track_tag", data.trackTag.toString())
                    });
                    // Playback opens only when mv is non-null and an Activity is found.
                    mv?.run {
                        (root.context.findActivity() as? Activity)?.let {
                            PlaybackActivity.launchWithMv(
                                    mv = mv,
                                    activity = it,
                                    source = "song_detail",
                                    videoSrc = null,
                            )
                        }
                    }
                }
            }
        }
    }

    inner class LiveRoomViewHolder(val itemRoot: ItemSongDetailMultiRecommendLiveRoomBinding) :
            KaraViewHolder<ItemSongDetailMultiRecommendLiveRoomBinding>(itemRoot) {
        fun refresh(data: SongMultiRecommendData, position: Int) {
            itemRoot.apply {
                UmengLogger.instance.logUmengLabel("visit", "recommend_ktv_imp")

                AppLog.logEvent(logObj = "song_detail_recommend", logType = "view", extra = hashMapOf<String, String>().apply {
                    put("track_tag", data.trackTag.toString())
                });

                root.layoutParams.height = (screenWidth * heightRatio).toInt()
                root.layoutParams.width = (root.layoutParams.height * 1.3258427f).toInt()

                val lounge = data.lounge;
                liveRoomBg.loadStaticImageWithDefaults(lounge?.coverUrl, 2)
                // The current-song row and spinner appear only when a song name is present.
                if (lounge?.currentSongName != null) {
                    liveRoomCurrentSing.setVisible();
                    liveRoomCurrentSingText.setText(lounge.currentSongName);

                    // The old animation is cleared before the shared one is attached, so a
                    // recycled view does not keep a stale animation.
                    liveRoomCurrentSingAnimate.apply {
                        this.clearAnimation()
                        this.setAnimation(getLoungeRotateAnimation())
                    }
                } else {
                    liveRoomCurrentSing.setGone();
                }
                liveRoomCurrentName.setText(lounge?.roomName)

                root.setOnClickListener {
                    UmengLogger.instance.logUmengLabel("visit", "recommend_ktv_play")

                    AppLog.logEvent(logObj = "song_detail_recommend", logType = "click", extra = hashMapOf<String, String>().apply {
                        put("track_tag", data.trackTag.toString())
                    });
                    // Without lounge data the click is still logged but does nothing else.
                    if (lounge == null) {
                        return@setOnClickListener
                    }

                    // A guest can enter only when anonymousJoin is true; otherwise the login
                    // screen opens with skip disabled.
                    if (!AccountManager.instance.isLoggedIn()
                                    && !lounge.anonymousJoin
                    ) {
                        root.context.findActivity()?.let {
                            LoginActivity.launch(
                                    activity = it,
                                    source = "song_detail_recommend",
                                    showSkip = false,
                            )
                        }
                    } else {
                        root.context.findActivity()?.let {
                            // liveMode 1 and playWayType 14 are passed as fixed values, whatever
                            // the lounge's own fields are.
                            LiveRoomActivity.enterRoom(
                                    activity = it,
                                    liveMode = 1,
                                    roomId = lounge.roomId,
                                    userid = lounge.owner?.uid,
                                    playWayType = 14,
                                    openUrl = lounge.openUrl,
                            )
                        }
                    }
                }
            }
        }
    }
}
