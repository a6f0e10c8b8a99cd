package ui.state

/** The app's short name for XPopup's popup animation. */
typealias PopupAnimation = com.lxj.xpopup.enums.PopupAnimation
