/*
 * Renders one song row in a live-room song picker: the title, badges, a singer or champion-score
 * line, and one or two order buttons whose labels track the song's order and download state. bind
 * fills the fixed parts and sets the click listeners, clears the views left by an earlier song,
 * then picks by scenes whether handleAnchor or handleAudience labels the buttons. The anchor path
 * labels from the status code stored on the Song. handleStatus then lets the repository's live
 * state replace those labels through addSinging, addDownloading or addDownloadError, each of which
 * writes its own code back onto the Song. Clicks set downloadHq, disable the tapped button, and
 * call clickCallBack with true for the high-quality button and false for the normal one.
 */
package com.telmezo.android.renvolix.live.adapter.holder

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import com.airbnb.lottie.LottieDrawable
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.account.NewUserBenefitManager
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.databinding.ItemChooseSongTabLayoutBinding
import com.telmezo.android.renvolix.dialog.SongPurchaseDialogs
import com.telmezo.android.renvolix.live.data.LiveRepository
import com.telmezo.android.renvolix.utils.getAppString
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setPinkEmText
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import kotlinx.coroutines.CoroutineScope

/**
 * 展示Item
 *
 */
class ChooseSongHolder(val mViewBinding: ItemChooseSongTabLayoutBinding,
                       coroutineScope: CoroutineScope,
                       val repository: LiveRepository,
                       val isAnchor: Boolean,
                       var scenes: Int,
                       val refer: String,
                       val clickCallBack: (Song, ChooseSongHolder, Boolean) -> Unit)
    : KaraViewHolder<ItemChooseSongTabLayoutBinding>(mViewBinding) {

    /**
     * Each label is read from the app context the first time it is used and then kept for the life
     * of this holder.
     */
    val loadingString: String by lazy { App.getAppContext().getString((R.string.downloading)) }
    val normalString: String by lazy { App.getAppContext().getString((R.string.normal)) }
    val playString: String by lazy { App.getAppContext().getString((R.string.play)) }
    val hqString: String by lazy { App.getAppContext().getString((R.string.hq)) }
    val retryString: String by lazy { App.getAppContext().getString((R.string.state_retry)) }
    val orderCancelString: String by lazy { App.getAppContext().getString((R.string.order_cancel)) }
    val orderString: String by lazy { App.getAppContext().getString((R.string.order)) }
    val fansOrderString: String by lazy { App.getAppContext().getString((R.string.fans_order)) }

    /**
     * Sets status 5 on the song and shows retry on the button that matches the failed download. If
     * downloadHq is 1, the HQ button shows retry and the normal button shows normal. For any other
     * value, the HQ button shows hq and the normal button shows retry. Both buttons are made
     * clickable again so the user can retry.
     */
    private fun addDownloadError(song: Song) {
        song.songStatusInLiveForAnchor = 5
        val isMv = song.isMv

        setVisibleOrGone(mViewBinding.songTabHolderSingVip, (song.isHq() == 1) && !isMv)
        setVisibleOrGone(mViewBinding.songTabHolderSingNormal, true)
        mViewBinding.songTabHolderSingVip.isClickable = true
        mViewBinding.songTabHolderSingNormal.isClickable = true

        if (isMv) {//MV只有一个按钮
            mViewBinding.songTabHolderSingNormal.setText(retryString)
        } else {
            //下载失败
            if (song.downloadHq != 1) {
                mViewBinding.songTabHolderSingVip.setText(hqString)
                mViewBinding.songTabHolderSingNormal.setText(retryString)
            } else {
                mViewBinding.songTabHolderSingVip.setText(retryString)
                mViewBinding.songTabHolderSingNormal.setText(normalString)
            }
        }

    }


    /**
     * Sets status 3 and shows the loading label on the button whose download is in progress,
     * making that button unclickable while the other one stays usable.
     */
    private fun addDownloading(song: Song) {
        song.songStatusInLiveForAnchor = 3

        val isMv = song.isMv

        setVisibleOrGone(mViewBinding.songTabHolderSingVip, (song.isHq() == 1) && !isMv)
        setVisibleOrGone(mViewBinding.songTabHolderSingNormal, true)

        if (isMv) {
            mViewBinding.songTabHolderSingNormal.setText(loadingString)
        } else {
            // This reads downloadHq from the song the repository is downloading right now, not
            // from the song argument. If downloadSong holds no value, the check is false and the
            // normal button shows loading.
            if (repository.downloadSong.value?.first?.downloadHq == 1) {
                mViewBinding.songTabHolderSingVip.setClickable(false)
                mViewBinding.songTabHolderSingVip.setText(loadingString)

                mViewBinding.songTabHolderSingNormal.setClickable(true)
                mViewBinding.songTabHolderSingNormal.setText(normalString)
            } else {
                mViewBinding.songTabHolderSingVip.setClickable(true)
                mViewBinding.songTabHolderSingVip.setText(hqString)

                mViewBinding.songTabHolderSingNormal.setClickable(false)
                mViewBinding.songTabHolderSingNormal.setText(loadingString)
            }
        }
    }

    /**
     * Sets status 2, hides both order buttons and shows a singing label instead. MV songs use the
     * audience-singing text. A looping Lottie animation plays beside the label.
     */
    private fun addSinging(song: Song) {
        song.songStatusInLiveForAnchor = 2
        setVisibleOrGone(mViewBinding.songTabHolderSingNormal, false)
        setVisibleOrGone(mViewBinding.songTabHolderSingVip, false)

        setVisibleOrGone(mViewBinding.songTabHolderSinging, true)
        mViewBinding.songTabHolderSinging.setText(
                if (song.isMv) getAppString(R.string.audience_singing) else
                    getAppString(R.string.singing)
        )
        // repeatCount INFINITE keeps the animation running until bind cancels and hides it the
        // next time this holder is bound.
        setVisible(mViewBinding.songTabHolderSingingLottie)
        with(mViewBinding.songTabHolderSingingLottie) {
            setImageAssetsFolder("ktv_room_dm_enter/")
            setAnimation(R.raw.list_singing)
            repeatCount = LottieDrawable.INFINITE
            playAnimation()
        }
    }

    /**
     * Restores the default visibility and clickability of the buttons, because a reused holder may
     * still have them disabled. It then sets labels from the stored status code, and finally lets
     * handleStatus replace them from the repository's live state.
     */
    private fun handleAnchor(song: Song) {
        val isMv = song.isMv

        setVisibleOrGone(mViewBinding.songTabHolderSingVip, (song.isHq() == 1) && !isMv)
        setVisibleOrGone(mViewBinding.songTabHolderSingNormal, true)
        mViewBinding.songTabHolderSingVip.isClickable = true
        mViewBinding.songTabHolderSingNormal.isClickable = true
        // For example, status 1 on a non-MV HQ song gives an hq button and a normal button. On an
        // MV only the normal button is visible and it reads play. Status 2 has no case of its own
        // and gets the order label.
        when (song.songStatusInLiveForAnchor) {
            0 -> {
                setVisibleOrGone(mViewBinding.songTabHolderSingVip, false)
                mViewBinding.songTabHolderSingNormal.setText(orderString)
            }
            1 -> {
                mViewBinding.songTabHolderSingVip.setText(hqString)
                if (isMv) {//MV只有一个按钮
                    mViewBinding.songTabHolderSingNormal.setText(playString)
                } else {
                    mViewBinding.songTabHolderSingNormal.setText(normalString)
                }
            }
            3 -> {
                if (isMv) {//MV只有一个按钮
                    mViewBinding.songTabHolderSingNormal.setText(loadingString)
                } else {
                    // This mirrors addDownloading, but it decides by the song's own downloadHq,
                    // not by the repository's current download.
                    if (song.downloadHq != 1) {
                        mViewBinding.songTabHolderSingNormal.setClickable(false)
                        mViewBinding.songTabHolderSingNormal.setText(loadingString)

                        mViewBinding.songTabHolderSingVip.setText(hqString)
                    } else {
                        mViewBinding.songTabHolderSingVip.setClickable(false)
                        mViewBinding.songTabHolderSingVip.setText(loadingString)

                        mViewBinding.songTabHolderSingNormal.setText(normalString)
                    }
                }
            }
            5 -> {//同addDownloadError方法
                if (isMv) {//MV只有一个按钮
                    mViewBinding.songTabHolderSingNormal.setText(retryString)
                } else {
                    //下载失败
                    if (song.downloadHq != 1) {
                        mViewBinding.songTabHolderSingVip.setText(hqString)
                        mViewBinding.songTabHolderSingNormal.setText(retryString)
                    } else {
                        mViewBinding.songTabHolderSingVip.setText(retryString)
                        mViewBinding.songTabHolderSingNormal.setText(normalString)
                    }
                }
            }
            else -> {
                setVisibleOrGone(mViewBinding.songTabHolderSingVip, false)
                mViewBinding.songTabHolderSingNormal.setText(orderString)
            }
        }
        // Runs last so that singing, downloading or failure state from the repository wins over
        // the stored code. If none of these match, the labels set above stay as they are.
        handleStatus(song)

    }

    /**
     * The audience always gets a single button. Status 1 shows cancel styling with
     * semi-transparent white text. Every other value shows the fans-order style.
     */
    private fun handleAudience(song: Song) {
        setVisibleOrGone(mViewBinding.songTabHolderSingVip, false)
        setVisibleOrGone(mViewBinding.songTabHolderSingNormal, true)

        when (song.songStatusInLiveForAudience) {
            1 -> {
                mViewBinding.songTabHolderSingNormal.setText(orderCancelString)
                mViewBinding.songTabHolderSingNormal?.setBackgroundResource(R.drawable.btn_choose_song_sing_cancel)
                mViewBinding.songTabHolderSingNormal?.setTextColor(Color.parseColor("#b3ffffff"))
            }
            else -> {//未选中状态
                // The background and text colour are set again here because a reused holder may
                // still carry the cancel style from an earlier row.
                mViewBinding.songTabHolderSingNormal?.setBackgroundResource(R.drawable.btn_choose_song_sing)
                mViewBinding.songTabHolderSingNormal?.setTextColor(
                    itemView.resources.getColor(
                        R.color.colorBtnChooseSong
                    ))
                mViewBinding.songTabHolderSingNormal.setText(fansOrderString)
            }
        }
        mViewBinding.songTabHolderSingNormal.isClickable = true

    }

    /**
     * Only the first matching state is applied, checked in this order: singing, then downloading,
     * then download error. It is called only from handleAnchor.
     */
    private fun handleStatus(song: Song) {
        if (repository.isSingSing(song)) {
            addSinging(song)
        } else if (repository.isDownloading(song)) {
            addDownloading(song)
        } else if (repository.isDownloadError(song)) {
            addDownloadError(song)
        }
    }

    /**
     * Sets the title, then the badges. The priority badge appears only when the HQ badge was just
     * set to GONE, so the HQ badge must be set first. scenes is read at the time of each bind.
     */
    @SuppressLint("SuspiciousIndentation")
    fun bind(song: Song, position: Int) {
        //设置歌名和歌手
        song.run {
            // The highlighted title is used only for non-MV songs with a non-empty key. Otherwise
            // the plain name is shown.
            val key = highlightSongName
            val isMv = isMv
            if (isMv) {
                mViewBinding.songTabHolderTitle.setText(song.name)
            } else if (null != key && key.isNotEmpty()) {
                mViewBinding.songTabHolderTitle.setPinkEmText(key)
            } else {
                mViewBinding.songTabHolderTitle.setText(song.name)
            }

            //有原唱标志
            setVisibleOrGone(mViewBinding.songTabHolderIsOriginal,
                (isOriginal() != null && isOriginal() == 1) && !isMv)
            //有高品质音乐标志
            setVisibleOrGone(mViewBinding.songTabHolderHasHqmusic, (isHq() == 1) && !isMv)
            //打分歌曲
            setVisibleOrGone(mViewBinding.songTabHolderCanScore, canScore == 1)
            //优先歌曲
            setVisibleOrGone(mViewBinding.songTabHolderIsPriority,
                (isEarly() == 1) && (mViewBinding.songTabHolderHasHqmusic.visibility == View.GONE)
                    && !isMv)
            //MV歌曲标志
            setVisibleOrGone(mViewBinding.songTabHolderIsMv, isMv && scenes == 2)
            //vip歌曲
            setVisibleOrGone(mViewBinding.songTabHolderMemberLimit,
                NewUserBenefitManager.isSongMemberLimited(song))

            // A non-MV song with extras shows its champion score with three decimals in the
            // default locale, so 95.5 becomes 95.500. If there is no champion user, it shows the
            // no-super text instead. Every other song shows its artist.
            val songExtras = extras
            if (songExtras != null && !isMv) {
                if (null == songExtras.championUser) {
                    mViewBinding.songTabHolderSinger.text = containerView.context.getString(R.string.string_no_super)
                } else {
                    mViewBinding.songTabHolderSinger.text =
                        "%.3f".format(songExtras.championScore)
                }
            } else {
                mViewBinding.songTabHolderSinger.text = artist
            }
        }

        mViewBinding.songTabHolderSingVip.setOnClickListener {
            val context = containerView.context ?: return@setOnClickListener
            // When the dialog call returns true, the handler ends here and any further action
            // comes only from the two lambdas. The first lambda opens the VIP page, and it adds
            // tracking values only when haveBury is true. The second lambda orders in high
            // quality.
            if (!SongPurchaseDialogs.showHighQualityOrderDialog(song, context, refer,
                    { haveBury ->
                        val vipBuryParams = HashMap<String, String>()
                        if (haveBury) {
                            vipBuryParams["popup_refer"] = "room_order_hq"
                            vipBuryParams["type"] = "highQuality"
                            vipBuryParams["song_id"] = "${song.id}"
                        }
                        AccountManager.openVipPage(containerView.context,
                            "highQuality", null, "live", vipBuryParams)
                    },
                    {
                        // This dialog-confirmed path differs from the direct path below only by
                        // setting shouldCost to true.
                        song.shouldCost = true
                        mViewBinding.songTabHolderSingVip.isClickable = false
                        song.downloadHq = 1
                        clickCallBack(song, this, true)
                    })) {
                return@setOnClickListener
            }
            // The button is disabled before the callback so that a second tap cannot send a second
            // order. handleAnchor makes it clickable again on the next bind.
            mViewBinding.songTabHolderSingVip.isClickable = false
            song.downloadHq = 1
            clickCallBack(song, this, true)
        }
        mViewBinding.songTabHolderSingNormal.setOnClickListener { view ->
            if (isAnchor) {
                // In scenes 5 the anchor orders at once and skips the member check and the
                // early-song check.
                if (scenes == 5) {
                    mViewBinding.songTabHolderSingNormal.isClickable = false
                    song.downloadHq = 0
                    clickCallBack(song, this, false)
                    return@setOnClickListener
                }
                //会员限制歌曲且当前非会员: 打开会员页面
                if (NewUserBenefitManager.isSongMemberLimited(song) &&
                    !AccountManager.isMember) {
                    val songBuryParams = HashMap<String, String>()
                    songBuryParams["song_id"] = "${song.id}"
                    NewUserBenefitManager
                        .showLimitedMemberPage(view.context, "live", songBuryParams)
                    return@setOnClickListener
                }
                //优先歌曲
                if (!SongPurchaseDialogs.showEarlySongDialog(song, view.context,
                        "room_order_early", refer,
                        { haveBury ->
                            val vipBuryParams = HashMap<String, String>()
                            if (haveBury) {
                                vipBuryParams["popup_refer"] = "early_taste"
                                vipBuryParams["type"] = "singEarly"
                                vipBuryParams["song_id"] = "${song.id}"
                            }
                            AccountManager.openVipPage(view.context,
                                "singEarly", null, "live", vipBuryParams)
                        }, {
                            mViewBinding.songTabHolderSingNormal.isClickable = false
                            song.downloadHq = 0
                            clickCallBack(song, this, false)
                        })) {
                    return@setOnClickListener
                }
            }
            // The audience, and an anchor who passed both checks, order in normal quality.
            // downloadHq 0 tells the rest of the flow which button was used.
            mViewBinding.songTabHolderSingNormal.isClickable = false
            song.downloadHq = 0
            clickCallBack(song, this, false)
        }

        // Clears the state a reused holder may keep from an earlier song, such as the singing
        // animation started by addSinging.
        setGone(mViewBinding.songTabHolderSinging)
        setGone(mViewBinding.songTabHolderSingingLottie)
        mViewBinding.songTabHolderSingingLottie.cancelAnimation()
        setGone(mViewBinding.songTabHolderOrderNum)
        setInvisible(mViewBinding.viewLine)
        // Scenes 1, 3 and 4 label the buttons for both roles. Scenes 2 and 5 label them only for
        // the anchor. Any other value leaves the buttons without labels from this bind.
        when (scenes) {
            1 -> {
                if (isAnchor) {
                    handleAnchor(song)
                } else {
                    handleAudience(song)
                }
            }
            2->{
                if (isAnchor) {
                    handleAnchor(song)
                }
            }
            3 -> {
                if (isAnchor) {
                    handleAnchor(song)
                } else {
                    handleAudience(song)
                }
            }
            5 -> {
                if (isAnchor) {
                    handleAnchor(song)
                }
            }
            // Scene 4 also shows the fans' order count, formatted into the order_num string, and
            // the divider line.
            4 -> {
                setVisible(mViewBinding.songTabHolderOrderNum)
                setVisible(mViewBinding.viewLine)
                mViewBinding.songTabHolderOrderNum.text =
                    String.format(containerView.context.getString(R.string.order_num), song.fansOrderCnt)
                if (isAnchor) {
                    handleAnchor(song)
                } else {
                    handleAudience(song)
                }
            }
        }
    }

}
