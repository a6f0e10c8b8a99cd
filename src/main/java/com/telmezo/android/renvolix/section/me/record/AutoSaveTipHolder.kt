/*
 * Renders the settings row above auto-saved recordings. It shows a duration-limit tip taken from
 * client config and a switch that mirrors the stored auto-save preference. The state argument
 * chooses between an enabled switch in full colors and a dimmed, disabled switch forced off.
 * Clicking the switch flips it, logs an analytics event and writes the new value back to the same
 * preference key that refresh reads.
 */
package com.telmezo.android.renvolix.section.me.record

import androidx.core.content.ContextCompat
import androidx.core.content.edit
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.ItemHistoryAutoSaveTipBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder
import com.telmezo.basic.R

class AutoSaveTipHolder(val context: HistoryActivity, val itemRoot: ItemHistoryAutoSaveTipBinding) : KaraViewHolder<ItemHistoryAutoSaveTipBinding>(itemRoot) {

    fun refresh(state: Int) {
        val singFuncConfig = ClientConfigManager.xConfig.singFuncConfig
        // Falls back to 20 when singFuncConfig or its mvDurationLimit is null.
        val autoTime = singFuncConfig?.mvDurationLimit ?: 20L

        // The limit is substituted into the localized Sing_TimeLimit format string, so a limit of
        // 20 fills its placeholder with 20.
        itemRoot.localRecordTip.text = String.format(itemRoot.root.resources.getString(com.telmezo.android.renvolix.R.string.Sing_TimeLimit), autoTime)
        // A missing key defaults to true, so the switch starts on until the user turns it off.
        itemRoot.autoSaveSwitch.check = StoragePrefs.localSongRecordPrefs.getBoolean("local_song_open_auto_save", true)

        // State 0 is the only enabled case; every other value takes the dimmed branch.
        if (state == 0) {
            itemRoot.autoSaveSwitch.rectFillColor = ContextCompat.getColor(context, R.color.color_5)
            itemRoot.autoSaveSwitch.norFillColor = ContextCompat.getColor(context, com.mbridge.msdk.R.color.white)
            itemRoot.autoSaveSwitch.rectUnSelectedFillColor = ContextCompat.getColor(context, R.color.color_96)
            itemRoot.autoSaveSwitch.unSelectedFillColor = ContextCompat.getColor(context, R.color.color_96)
            itemRoot.autoSaveSwitch.isEnabled = true
            // The fill colors are plain properties, so the switch is redrawn explicitly to show
            // them.
            itemRoot.autoSaveSwitch.invalidate()
        } else {
            // Any other state: dim the switch, force it off and disable it
            itemRoot.autoSaveSwitch.rectFillColor = ContextCompat.getColor(context, R.color.color_5_alpha40)
            itemRoot.autoSaveSwitch.norFillColor = ContextCompat.getColor(context, com.telmezo.android.renvolix.R.color.color_white_alpha40)
            itemRoot.autoSaveSwitch.rectUnSelectedFillColor = ContextCompat.getColor(context, R.color.color_96_alpha40)
            itemRoot.autoSaveSwitch.unSelectedFillColor = ContextCompat.getColor(context, R.color.color_96_alpha40)
            itemRoot.autoSaveSwitch.isEnabled = false
            // This only changes what is displayed; the stored preference keeps its value and
            // reappears when refresh runs with state 0.
            itemRoot.autoSaveSwitch.check = false
            itemRoot.autoSaveSwitch.invalidate()
        }


        // The listener is set again on every refresh and replaces the previous one.
        itemRoot.autoSaveSwitch.setOnClickListener {
            // The view is toggled first, so the logged "open" value and the stored boolean both
            // match the state the user now sees.
            itemRoot.autoSaveSwitch.check = !itemRoot.autoSaveSwitch.check
            val param = HashMap<String, String>()
            if (itemRoot.autoSaveSwitch.check) {
                param["open"] = "1"
                AnalyticsTracker.logEvent("local_mv", "switch_auto_save", param)
                // The core-ktx edit block applies the change asynchronously by default.
                StoragePrefs.localSongRecordPrefs.edit { putBoolean("local_song_open_auto_save", true) }
            } else {
                param["open"] = "0"
                AnalyticsTracker.logEvent("local_mv", "switch_auto_save", param)
                StoragePrefs.localSongRecordPrefs.edit { putBoolean("local_song_open_auto_save", false) }
            }
        }
    }
}
