// Stand-in for the short name that some files give XPopup's popup animation enum (com.lxj.xpopup stand-in).
package x4

typealias b_2 = com.lxj.xpopup.enums.PopupAnimation
