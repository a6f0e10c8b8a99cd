/*
 * Keeps a show or hide mode for each live room effect type, read lazily from the jank preferences
 * into an in-memory list. getItems fills the list on first use, shouldShow reads it to decide
 * whether something is shown, and setReduceItemState replaces the changed item and writes its new
 * mode back. Loading also posts the portrait pendant item to JankLiveData.itemLiveData. Until
 * getItems has run, getItemState returns SHOW_ALL and setReduceItemState changes nothing.
 */
package com.telmezo.android.renvolix.liveroom.jank

import androidx.core.content.edit
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.ToastUtils
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class JankReducer {
    companion object {
        const val TAG = "JankReducer"
        private const val PREF_KEY_FLOAT_WINDOW_SHOW = "jank_reducer_float_window"
    }

    private var items: List<JankItemBean>? = null
    private val scope = Dispatchers.IO

    /**
     * On a "LOW" device only the portrait pendant defaults to SHOW_ALL and every other type to
     * HIDDEN_ALL; on any other device level every type defaults to SHOW_ALL.
     */
    private fun computeDefaultState(type: JankEffectType): Int {
        return if (ClientConfigManager.deviceLevelV2 == "LOW") {
            when (type) {
                // 头像挂件默认展示
                JankEffectType.PORTRAIT_PENDANT -> JankFloatWindowMode.SHOW_ALL.ordinal
                else -> JankFloatWindowMode.HIDDEN_ALL.ordinal
            }
        } else {
            JankFloatWindowMode.SHOW_ALL.ordinal
        }
    }

    private fun resolveTitle(jankItemType: JankEffectType): String {
        return when (jankItemType) {
            JankEffectType.GIFT_ANIMATION -> ToastUtils.getAppString(R.string.jank_reducer_gift_animation)
            JankEffectType.ENTER_ANIMATION -> ToastUtils.getAppString(R.string.jank_reducer_enter_animation)
            JankEffectType.SOUND_WAVE -> ToastUtils.getAppString(R.string.jank_reducer_sound_wave)
            JankEffectType.PORTRAIT_PENDANT -> ToastUtils.getAppString(R.string.jank_reducer_pendant)
        }
    }

    // 加载本地数据
    private suspend fun loadFromLocal() {
        return withContext(scope) {
            val temp = mutableListOf<JankItemBean>()
            JankEffectType.values().forEach {
                val state =
                    StoragePrefs.jankReducePrefs.getInt(
                        it.name,
                        computeDefaultState(it)
                    )
                DebugLog.log(Logger.tag(TAG), "lowDevice: ${ClientConfigManager.deviceLevelV2 == "LOW"}  loadFromLocal: type = $it, state = $state")

                // The stored int is an ordinal index into JankFloatWindowMode.values(), so it has
                // to lie within that enum's range; for example, a stored 1 selects values()[1].
                val itemBean = JankItemBean(it, resolveTitle(it), JankFloatWindowMode.values()[state])
                temp.add(itemBean)
                // 头像挂件是入口数据
                if (it == JankEffectType.PORTRAIT_PENDANT) {
                    // This runs on the IO dispatcher, so postValue hands the value to the main
                    // thread instead of setting it directly.
                    JankLiveData.itemLiveData.postValue(itemBean)
                }
            }
            // The list is published only after every effect type has been read, so callers never
            // see a partial list.
            items = temp
        }
    }

    private suspend fun saveToLocal(type: JankEffectType, state: JankFloatWindowMode) {
        DebugLog.log(Logger.tag(TAG), "saveToLocal: type = $type, state = $state")
        return withContext(scope) {
            // commit = true writes synchronously, which is why this is wrapped in the IO context.
            StoragePrefs.jankReducePrefs.edit(commit = true) {
                putInt(type.name, state.ordinal)
            }
        }
    }

    suspend fun getItems(): List<JankItemBean>? {
        if (items == null) {
            loadFromLocal()
        }
        return items
    }

    fun getItemState(type: JankEffectType): JankFloatWindowMode {
        // This also falls back to SHOW_ALL when the list has not been loaded or the type is
        // missing.
        return items?.firstOrNull { it.type == type }?.state ?: JankFloatWindowMode.SHOW_ALL
    }

    suspend fun shouldShow(isAvatarMode: Boolean, isLowDevice: Boolean) : Boolean {
        return withContext(scope) {
            val items = getItems()
            if (items == null) {
                false
            } else {
                if (isLowDevice) {
                    // On a low device only the sound wave item decides the result.
                    items.firstOrNull { it.type == JankEffectType.SOUND_WAVE }?.state == JankFloatWindowMode.SHOW_ALL
                } else {
                    // 不是头像模式且展示开关开启
                    // 头像模式且挂件开关打开
                    if (isAvatarMode) {
                        items.firstOrNull { it.type == JankEffectType.PORTRAIT_PENDANT }?.state == JankFloatWindowMode.SHOW_ALL
                    } else {
                        // Outside avatar mode, a single item in SHOW_ALL is enough to show.
                        items.any { it.state == JankFloatWindowMode.SHOW_ALL }
                    }
                }
            }

        }

    }

    suspend fun setJankReducerFloatWindowShow(show: Boolean) {
        withContext(scope) {
            StoragePrefs.jankReducePrefs.edit(commit = true) {
                putBoolean(PREF_KEY_FLOAT_WINDOW_SHOW, show)
            }
        }

    }

    suspend fun setReduceItemState(type: JankEffectType, state: JankFloatWindowMode) {
        val list = items
        // If the list was never loaded, nothing is persisted and the new state is dropped.
        if (list == null) {
            items = null
            return
        }

        items = list.map {
            if (it.type == type) {
                // The list holds one item per enum value, so this save runs at most once per call.
                saveToLocal(type, state)
                return@map it.copy(state = state)
            } else {
                return@map it
            }
        }
    }
}
