/*
 * Helpers for the truth-or-dare game UI in a live room. They choose mic, card, question and number
 * images and colors from status and type codes, and drive the next-round Lottie animation. That
 * animation swaps some of its images for generated number badges and downloaded avatars, and
 * starts only after both avatar downloads finish. Question types run 1 to 3 (fun, soft, hard), and
 * picker indexes run 0 to 2. The timing checks compare the round's end time, in seconds, with the
 * server clock in milliseconds.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.text.TextUtils
import android.util.DisplayMetrics
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieImageAsset
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.liveroom.LiveRoomActivity
import com.telmezo.android.renvolix.utils.BitmapUtils2
import com.telmezo.android.renvolix.utils.dpIntToPxInt
import com.telmezo.android.renvolix.utils.isCodeTwo
import com.telmezo.android.renvolix.utils.isLevelOne
import com.telmezo.android.renvolix.utils.launchOnScope
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.basic.R
import gamedata.TruthOrDareGameData
import image.ImageManager
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext

internal object TruthOrDareUtil {
    /**
     * The mic icon comes from one of two sources. For the user currently on the mic it shows the
     * local mute state; for anyone else it uses that user's micStatus from the mic list.
     */
    fun updateMicIcon(activity: FragmentActivity?, targetUid: String?, micView: ImageView) {
        // A null activity, or one that is not a LiveRoomActivity, leaves viewModel null, so the
        // code falls through to the default guest icon.
        val viewModel = (activity as? LiveRoomActivity)?.viewModel
        if (viewModel?.isCurrentMicUser(targetUid ?: "") == true) {
            val resId = if (viewModel.getIsMute()) {
                R.drawable.icon_mic_local_mute_80
            } else {
                R.drawable.icon_mic_local_unmute_80
            }
            micView.setImageResource(resId)
            // Return early so the mic-list lookup below cannot override the local mute icon.
            return
        }

        val micList = viewModel?.chatMicListLiveData?.value
        val target = micList?.firstOrNull { it?.user?.uid == targetUid }

        // When no matching seat is found, micStatus is null and the last branch supplies the
        // default icon.
        val resId = when {
            isLevelOne(target?.micStatus) -> R.drawable.icon_mic_live_disable_small_80
            isCodeTwo(target?.micStatus) -> R.drawable.live_room_blind_date_item_mic_open
            else -> R.drawable.live_room_guest_mic_bg_v3
        }
        micView.setImageResource(resId)
    }

    /**
     * Returns null when the asset has no directory name or the file cannot be opened, and Lottie
     * then leaves that image blank.
     */
    private fun loadAssetBitmap(context: Context, asset: LottieImageAsset, path: String): Bitmap? = try {
        if (TextUtils.isEmpty(asset.dirName)) {
            null
        } else {
            val options = BitmapFactory.Options()
            // Setting inScaled with a 160 dpi source density makes BitmapFactory scale the asset
            // to the device density.
            options.inScaled = true
            options.inDensity = DisplayMetrics.DENSITY_DEFAULT

            // The path is the folder plus the file name, and use closes the stream after decoding.
            context.assets.open(path + asset.fileName).use { input ->
                BitmapFactory.decodeStream(input, null, options)
            }
        }
    } catch (e: IOException) {
        // Could not find bitmap, leave it blank.
        null
    }

    /**
     * Plays the next-round animation once, with the punished and flipping users' avatars and
     * 1-based seat numbers drawn into it.
     */
    fun startNextRoundAnim(
        lottieView: LottieAnimationView,
        flipUserUrl: String?,
        punishUserUrl: String?,
        flipUserIndex: Int,
        punishUserIndex: Int
    ) {
        lottieView.setVisible()
        // Clears any delegate left over from an earlier call before the assets are reset and the
        // new delegate is installed.
        lottieView.setImageAssetDelegate(null)
        lottieView.enableMergePathsForKitKatAndAbove(true)
        lottieView.setCacheComposition(false)

        val assetsFolder = "game_truth_or_dare/next_flip_user/images/"
        val animPath = "game_truth_or_dare/next_flip_user/data.json"

        lottieView.setImageAssetsFolder(assetsFolder)
        lottieView.setAnimation(animPath)
        // A repeat count of zero means the animation plays once.
        lottieView.repeatCount = 0

        // 保存异步下载的头像 Bitmap（img_1, img_4），以便 delegate 使用
        var punishBitmap: Bitmap? = null
        var flipBitmap: Bitmap? = null

        // Lottie asks this delegate for each image by file name. img_0 and img_3 become seat
        // badges, img_1 and img_4 become avatars, and all other images load from the bundled
        // folder.
        lottieView.setImageAssetDelegate { asset ->
            when (asset.fileName) {
                "img_0.png" -> {
                    // Seat indexes are zero-based, so punishUserIndex 0 is drawn as "1" in a 10f
                    // white circle sized to the asset.
                    BitmapUtils2.createCircleTextBitmap(
                        "${punishUserIndex + 1}",
                        10f,
                        Color.WHITE,
                        true,
                        asset.width,
                        asset.height,
                        lottieView.context.getColor(R.color.color_5A56EA)
                    )
                }

                "img_1.png" -> {
                    // The downloaded avatar is scaled to the asset's size and then made circular.
                    // If it is missing or recycled, the bundled placeholder image is used instead.
                    if (punishBitmap != null && !punishBitmap!!.isRecycled) {
                        BitmapUtils2.toCircleBitmap(
                            BitmapUtils2.scaleBitmap(punishBitmap!!, asset.width, asset.height)
                        )
                    } else {
                        loadAssetBitmap(lottieView.context, asset, assetsFolder)
                    }
                }

                "img_3.png" -> {
                    BitmapUtils2.createCircleTextBitmap(
                        "${flipUserIndex + 1}",
                        10f,
                        Color.WHITE,
                        true,
                        asset.width,
                        asset.height,
                        lottieView.context.getColor(R.color.color_5A56EA)
                    )
                }

                "img_4.png" -> {
                    // Same fallback as img_1, but for the flipping user's avatar.
                    if (flipBitmap != null && !flipBitmap!!.isRecycled) {
                        BitmapUtils2.toCircleBitmap(
                            BitmapUtils2.scaleBitmap(flipBitmap!!, asset.width, asset.height)
                        )
                    } else {
                        loadAssetBitmap(lottieView.context, asset, assetsFolder)
                    }
                }

                else -> {
                    loadAssetBitmap(lottieView.context, asset, assetsFolder)
                }
            }
        }
        // 下载受罚用户和翻牌用户的头像（利用协程），下载完成后播放动画
        val lifecycleScope = ViewTreeLifecycleOwner.get(lottieView)?.lifecycleScope
        // If the view has no lifecycle owner in its tree, nothing is launched and playAnimation is
        // never called.
        lifecycleScope?.launchOnScope {
            // 下载并保存到外部变量
            val deferred1 = async(Dispatchers.IO) {
                val bmp = ImageManager.decodeBitmap(
                    lottieView.context,
                    punishUserUrl!!,
                    null,
                    0,
                    dpIntToPxInt(36),
                    dpIntToPxInt(36)
                )
                // The decoded bitmap is stored as a mutable copy in the variable the delegate
                // reads.
                bmp?.let { punishBitmap = it.copy(it.config, true) }
            }
            val deferred2 = async(Dispatchers.IO) {
                val bmp = ImageManager.decodeBitmap(
                    lottieView.context,
                    flipUserUrl!!,
                    null,
                    0,
                    dpIntToPxInt(36),
                    dpIntToPxInt(36)
                )
                bmp?.let { flipBitmap = it.copy(it.config, true) }
            }
            // Waiting for both jobs ensures that playback, and so the delegate's avatar lookups,
            // come after both results are stored.
            deferred1.await()
            deferred2.await()

            withContext(Dispatchers.Main) {
                lottieView.playAnimation()
            }
        }
    }


    /**
     * Index 0 gives select_fun and 1 gives select_soft. Every other index, including negative
     * ones, gives select_hard.
     */
    fun selectModeKey(index: Int): String {
        return when (index) {
            0 -> "select_fun"
            1 -> "select_soft"
            else -> "select_hard"
        }
    }

    @DrawableRes
    fun getCardDrawableRes(
        cardStatus: Int,
        questionType: Int?
    ): Int {
        // cardStatus takes precedence: 2 gives the done back and 1 gives the drawing back.
        // questionType is read only for other statuses, and 3, null or unknown types give the hard
        // back.
        return when (cardStatus) {
            2 -> R.drawable.icon_truth_or_dare_card_back_done_80
            1 -> R.drawable.icon_truth_or_dare_card_back_drawing_80
            else -> when (questionType) {
                1 -> R.drawable.icon_truth_or_dare_card_back_fun_64
                2 -> R.drawable.icon_truth_or_dare_card_back_soft_64
                else -> R.drawable.icon_truth_or_dare_card_back_hard_64
            }
        }
    }

    @DrawableRes
    fun getQuestionIconRes(
        questionType: Int?
    ): Int {
        // Unlike the card back, a null or unknown type here falls back to the type-1 icon.
        return when (questionType) {
            1 -> R.drawable.icon_truth_or_dare_truth_16
            2 -> R.drawable.icon_truth_or_dare_very_ji_16
            3 -> R.drawable.icon_truth_or_dare_very_hard_16
            else -> R.drawable.icon_truth_or_dare_truth_16
        }
    }

    fun getQuestionTypeName(
        questionType: Int?
    ): String {
        // Unknown or null types are reported as "fun", which matches the icon, color and
        // background fallbacks.
        return when (questionType) {
            1 -> "fun"
            2 -> "soft"
            3 -> "hard"
            else -> "fun"
        }
    }

    @ColorRes
    fun getQuestionColorRes(
        questionType: Int?
    ): Int {
        // Unknown types use the type-1 color, the same fallback as getQuestionIconRes.
        return when (questionType) {
            1 -> com.telmezo.basic.R.color.truthOrDareTruthColor
            2 -> com.telmezo.basic.R.color.truthOrDareVeryJiColor
            3 -> com.telmezo.basic.R.color.truthOrDareVeryHardColor
            else -> com.telmezo.basic.R.color.truthOrDareTruthColor
        }
    }

    @ColorRes
    fun getQuestionTextColorRes(
        questionType: Int?,
        isCustomQuestion: Boolean
    ): Int {
        // Custom questions always use white text, whatever their type, and unknown types also fall
        // back to white.
        return if (isCustomQuestion) {
            com.mbridge.msdk.R.color.white
        } else {
            when (questionType) {
                1 -> com.telmezo.basic.R.color.common_blue_5   // fun
                2 -> com.telmezo.basic.R.color.common_orange_3 // soft
                3 -> com.telmezo.basic.R.color.common_pink_3   // hard
                else -> com.mbridge.msdk.R.color.white
            }
        }
    }

    @DrawableRes
    fun getQuestionBgRes(
        questionType: Int?
    ): Int {
        // The three backgrounds line up with the icons and colors above for types 1 to 3.
        return when (questionType) {
            1 -> R.drawable.shape_truth_or_dare_round_card_bg_truth
            2 -> R.drawable.shape_truth_or_dare_round_card_bg_very_ji
            3 -> R.drawable.shape_truth_or_dare_round_card_bg_very_hard
            else -> R.drawable.shape_truth_or_dare_round_card_bg_truth
        }
    }

    @DrawableRes
    fun getNumberDrawableRes(count: Int?): Int {
        if (count == null) return R.drawable.truth_or_dare_num_dice
        // Counts of 1 or less get the dice image and counts of 6 or more get the "more" image. For
        // 2 to 5 the drawable is looked up by name, so count 3 looks for truth_or_dare_num_3, and
        // getIdentifier returns 0 if no such drawable exists.
        return when {
            count <= 1 -> R.drawable.truth_or_dare_num_dice
            count >= 6 -> R.drawable.truth_or_dare_num_more
            // 2..5 按名称查找资源
            else -> App.instance.resources.getIdentifier(
                "truth_or_dare_num_$count",
                "drawable",
                AppResourceCache.getPackageName() ?: ""
            )
        }
    }

    fun hasRoundTimeLeft(gameData: TruthOrDareGameData): Boolean {
        // True only on the first round when more than 9 s are left. For example, resultEndTime
        // 1000 gives 1,000,000 ms; with the clock at 990,500 ms, 9,500 ms remain and the result is
        // true. A null end time counts as 0 and a null isFirstRound as false, and either one gives
        // false.
        return (gameData.isFirstRound == true) &&
                (gameData.resultEndTime ?: 0L) * 1000 - ServerConfig.getCurrentTime() > 9 * 1000
    }

    /** The first round, with more than 9 s left, opens with the 3 s countdown. */
    fun needsCountdown(gameData: TruthOrDareGameData): Boolean = hasRoundTimeLeft(gameData)

    /** The next-round animation waits for that countdown (3 s) when the round has one. */
    fun needsNextRoundDelay(gameData: TruthOrDareGameData?): Boolean =
        gameData != null && hasRoundTimeLeft(gameData)

    /**
     * 将下标映射为 questionType
     */
    fun mapIndexToOrder(index: Int): Int {
        // Index 0 maps to type 1 and index 1 to type 2. Every other index, including negative
        // ones, maps to type 3.
        return when (index) {
            0 -> 1
            1 -> 2
            else -> 3
        }
    }

    /**
     * 将 questionType 转换为下标
     */
    fun questionTypeIndex(questionType: Int): Int {
        // This reverses mapIndexToOrder only for indexes 0 to 2. Type 3 and any unknown type both
        // give index 2.
        return when (questionType) {
            1 -> 0
            2 -> 1
            else -> 2
        }
    }
}
