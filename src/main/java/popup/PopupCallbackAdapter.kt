package popup

import com.lxj.xpopup.interfaces.XPopupCallback

/** A popup callback that does nothing, for callers that override only the events they need. */
open class PopupCallbackAdapter : XPopupCallback
