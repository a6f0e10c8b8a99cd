/*
 * Opens a reward check screen for a song, an MV or a bare type. It picks the silver activity when
 * the client config enables silver, and the plain one otherwise. Each entry point builds its own
 * extra map, and both branches get the same map.
 */
package com.telmezo.android.renvolix.section.ad.reward

import android.app.Activity
import android.content.Context
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.data.bean.MV
import com.telmezo.android.renvolix.data.bean.Song

/**
 * 广告校对入口封装。
 *
 * 根据配置选择银豆校对页或普通校对页。
 * 在需要跳转广告页面的地方，直接调用这个方法即可。
 */
object RewardCheckLauncher {
    fun startRewardCheckForSong(
        activity: Activity,
        song: Song,
        sliverCoin: Int? = null
    ) {
        // Both branches build the same extra map; only the target activity and its parameter name
        // for the context differ.
        if (ClientConfigManager.isSilverEnabled()) {
            BeforeCheckRewardSilverActivity.start(
                ctx = activity,
                type = "hq",
                song = song,
                sliverCoin = sliverCoin,
                extra = hashMapOf<String, String>().apply {
                    put("source", "chorus_ai")
                    // The start token is the launch time as a decimal string of epoch
                    // milliseconds, taken when the map is built.
                    put("control_start_token", System.currentTimeMillis().toString())
                }
            )
        } else {
            BeforeCheckRewardActivity.start(
                context = activity,
                type = "hq",
                song = song,
                sliverCoin = sliverCoin,
                extra = hashMapOf<String, String>().apply {
                    put("source", "chorus_ai")
                    put("control_start_token", System.currentTimeMillis().toString())
                }
            )
        }
    }

    /**
     * The caller's extra map is copied into a new map and left unchanged. A control_start_token it
     * already holds is overwritten.
     */
    fun startRewardCheckForMv(
        context: Context,
        mv: MV,
        refer: String,
        extra: HashMap<String, String>?,
        billingStartToken: String?,
    ) {
        if (ClientConfigManager.isSilverEnabled()) {
            BeforeCheckRewardSilverActivity.startWithMv(
                ctx = context, type = "hq", mv = mv, refer = refer, extra = hashMapOf<String, String>().apply {
                    extra?.let {
                        putAll(it)
                    }
                    // A null billing token becomes "0", so this key is always present for MV
                    // launches.
                    put("control_start_token", billingStartToken ?: "0")
                }
            )
        } else {
            BeforeCheckRewardActivity.startWithMv(
                context = context, type = "hq", mv = mv, refer = refer, extra = hashMapOf<String, String>().apply {
                    extra?.let {
                        putAll(it)
                    }
                    put("control_start_token", billingStartToken ?: "0")
                }
            )
        }
    }

    /** startRewardCheck under the emoji panel's name. */
    fun launch(context: Context, type: String, refer: String? = null) = startRewardCheck(context, type, refer)

    /**
     * Unlike the song and MV paths, this adds no source or token. The map is passed on as given,
     * and it may be null when neither extra nor params is set.
     */
    fun startRewardCheck(
        context: Context,
        type: String,
        refer: String? = null,
        extra: HashMap<String, String>? = null,
        params: HashMap<String, String>? = null
    ) {
        // params is the log map some callers give under that name; it stands in for extra.
        @Suppress("NAME_SHADOWING")
        val extra = extra ?: params
        if (ClientConfigManager.isSilverEnabled()) {
            BeforeCheckRewardSilverActivity.start(context, type, refer = refer, extra = extra)
        } else {
            // The plain activity call takes no refer, so refer reaches only the silver screen.
            BeforeCheckRewardActivity.start(context, type, extra = extra)
        }
    }
}
