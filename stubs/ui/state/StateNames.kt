// Stand-in for the short names under which the files import the popup's state and animation: d_2 is the app's
// DialogState (a popup's status), b_2 XPopup's popup animation.
package ui.state

typealias d_2 = DialogState

typealias b_2 = com.lxj.xpopup.enums.PopupAnimation
