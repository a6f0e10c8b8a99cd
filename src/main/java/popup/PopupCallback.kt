package popup

import com.lxj.xpopup.interfaces.XPopupCallback

/** The app's short name for XPopup's popup callback. */
typealias PopupCallback = XPopupCallback
