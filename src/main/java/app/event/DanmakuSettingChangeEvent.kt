package app.event

/**
 * @param onlyFans,false全局,true仅粉丝
 */
data class DanmakuSettingChangeEvent(val mvId: String, val onlyFans: Boolean?)
