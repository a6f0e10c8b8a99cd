package com.telmezo.android.renvolix.data.bean

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.basic.utils.TimeUtils

class XConfig {
    data class SingFuncConfig(
            @SerializedName("min_space_threshold_sing")
            val minSpaceThresholdSing: Int? = null,
            @SerializedName("mv_duration_limit")
            val mvDurationLimit: Long? = null,
            @SerializedName("enable_horizontal_sing")
            val enableHorizontalSing: Boolean = false,
            @SerializedName("midi_avatar_min_duration")
            val midiAvatarMinDuration: Float = 0.5f,
            @SerializedName("voice_log_samplerate")
            val voiceLogSampleRate: VoiceLogSampleRate? = null,
    )

    data class SongDetailEventEntryConfig(
            @SerializedName("key")
            val key: String = "",
            @SerializedName("title")
            val title: String = "",
            @SerializedName("icon")
            val icon: String = "",
            @SerializedName("open_url")
            val openUrl: String = "",
            @SerializedName("open_url_right")
            val openUrlRight: String = "",
            @SerializedName("title_right")
            val titleRight: String = "",
            @SerializedName("width")
            val width: Int = 0,
            @SerializedName("height")
            val height: Int = 0,
            @SerializedName("start")
            val start: Int = 0,
            @SerializedName("end")
            val end: Int = 0,
            @SerializedName("color")
            val color: String? = null,
            @SerializedName("width_v2")
            val widthV2: Int = 0,
            @SerializedName("height_v2")
            val heightV2: Int = 0,
            @SerializedName("icon_v2")
            val iconV2: String? = null,
            @SerializedName("closable")
            val closable: Int = 1,
    ) {
        // Date on which the entry was last closed; loaded from prefs when still empty.
        var closeDate: String = ""

        // closable defaults to 1, so an entry without the field can be closed.
        fun shouldClose(): Boolean = closable == 1

        fun close() {
            val sysDate = TimeUtils.getSysDate()

            StoragePrefs.getNewDevicePrefs().edit().apply {
                putString("pref_immersion_event_close", sysDate)
                apply()
            }

            // Set in memory as well because apply() writes prefs asynchronously, so validEvent
            // sees the close at once.
            closeDate = sysDate
        }

        // Hidden for the rest of the day it was closed and shown again once the system date
        // changes. The pref key is shared by every entry, so closing one hides all of them that
        // day.
        fun validEvent(): Boolean {
            if (!validV2()) {
                return false
            }

            // Prefs are read only while closeDate is empty. After that, each instance keeps its
            // own copy.
            if (TextUtils.isEmpty(closeDate)) {
                closeDate = StoragePrefs.getNewDevicePrefs().getString("pref_immersion_event_close", "")
                        ?: ""
            }

            val curDate = TimeUtils.getSysDate()
            return !TextUtils.equals(curDate, closeDate)
        }

        fun validV2(): Boolean {
            // An entry counts as valid only if it has an open URL.
            return openUrl.isNotEmpty()
        }
    }
}
