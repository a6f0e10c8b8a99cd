package roomstate

import com.telmezo.android.renvolix.data.bean.ImageInfo

/**
 * What the KTV room's info bar (section/ktv/KtvRoomInfoView) shows: online count, time since the
 * room went up (seconds), the apply button, the room level with its icon and test label, and
 * whether the whole bar is hidden. The view keeps one instance (roomUiState); BasicPresenter
 * writes it under its own names (setNumUsers, upTime, betaText, setLevel*, setApply*) and then
 * calls refreshUiState.
 */
class KtvRoomInfoState {
    private var _applyVisible = false
    private var _levelVisible = false
    private var _applyText = ""
    private var _level = 0
    private var _levelIcon: ImageInfo? = null

    var userCount: Int = 0
    var duration: Long = 0L
    var levelTestText: String = ""
    var hidden: Boolean = false

    val applyVisible: Boolean get() = _applyVisible
    val levelVisible: Boolean get() = _levelVisible
    val applyText: String get() = _applyText
    val level: Int get() = _level
    val levelIcon: ImageInfo? get() = _levelIcon

    /** The room's up time, in seconds. */
    var upTime: Long
        get() = duration
        set(value) {
            duration = value
        }

    /** The level test label (the beta text of the room). */
    var betaText: String
        get() = levelTestText
        set(value) {
            levelTestText = value
        }

    fun setNumUsers(count: Int) {
        userCount = count
    }

    fun setApplyVisible(visible: Boolean) {
        _applyVisible = visible
    }

    fun setLevelVisible(visible: Boolean) {
        _levelVisible = visible
    }

    fun setApplyText(text: String?) {
        _applyText = text.orEmpty()
    }

    fun setLevelNum(level: Int) {
        _level = level
    }

    fun setLevelIcon(icon: ImageInfo?) {
        _levelIcon = icon
    }
}
