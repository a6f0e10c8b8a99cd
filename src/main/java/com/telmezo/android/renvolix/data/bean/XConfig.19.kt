package com.telmezo.android.renvolix.data.bean

import android.util.SparseIntArray
import com.google.gson.annotations.SerializedName

class XConfig {
    data class EnterForeground(
        @SerializedName("source") val source: String? = null,
        @SerializedName("common") val common: AdCommon? = null,
        @SerializedName("admob") val admob: AdConfig? = null,
        @SerializedName("admob_video") val admobVideo: AdConfig? = null,
        @SerializedName("facebook") val facebook: AdConfig? = null,
        @SerializedName("max") val max: AdConfig? = null,
    )

    /**
     * Defaults are in milliseconds: 10 s minimum buffer, 20 s maximum, 2.5 s before playback
     * starts and 5 s after a rebuffer.
     */
    data class ExoBufferConfig(
        @SerializedName("min_buffer_ms") val minBufferMs: Int = 10 * 1000,
        @SerializedName("max_buffer_ms") val maxBufferMs: Int = 20 * 1000,
        @SerializedName("buffer_for_playback_ms") val bufferForPlaybackMs: Int = 250 * 10,
        @SerializedName("buffer_for_playback_after_rebuffer_ms") val bufferForPlaybackAfterRebufferMs: Int = 500 * 10,
    )

    data class FakeGameConfig(
        @SerializedName("content") val content: String? = null,
        @SerializedName("fake_game_new_step") val fakeGameNewStep: Int? = null,
        @SerializedName("fake_game_new_max_days") val fakeGameNewMaxDays: Int? = null,
        @SerializedName("open_url") val openUrl: String? = null,
    ) {
        companion object {
            const val defaultFakeGameNewStep = 7
        }
    }

    data class GiftButtonLabel(
        @SerializedName("immersion") var immersion: GiftLabel? = null,
        @SerializedName("lounge") var lounge: GiftLabel? = null,
        @SerializedName("mv") var mv: GiftLabel? = null,
    )

    data class GiftLabel(
        @SerializedName("image") var image: ImageInfo?
    )

    data class GiftWealthHierarchyConfig(
        @SerializedName("experiences") val experiences: List<Int>? = null,
        @SerializedName("ratio") val ratio: Float? = 1.0f,
        @SerializedName("home_url") val homeUrl: String? = null,
    ) {
        // Maps level (1-based) to the experience needed for it.
        fun toSparseIntArray(): SparseIntArray? {
            // A null list and an empty list both yield null, so callers cannot tell them apart.
            return if (experiences.isNullOrEmpty()) null
            else SparseIntArray().apply {
                // Entry at index i becomes level i + 1; for example, [0, 100, 300] gives {1: 0, 2:
                // 100, 3: 300}, so no level 0 is stored.
                experiences.toList().forEachIndexed { index, i ->
                    put(index + 1, i)
                }
            }
        }
    }

}
