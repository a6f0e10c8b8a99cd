package com.telmezo.basic.view.karadialog

/**
 * description: 通用Dialog接口
 *
 */
interface KaraDialog {
    fun setOnShowListener(onShowListener: OnShowListener)

    fun setOnDismissListener(onDismissListener: OnDismissListener)

    fun show()

    /** As Dialog.isShowing(), which implementing dialogs inherit. */
    fun isShowing(): Boolean

    var isCanShow : Boolean

    /**
     * Every dismissal must say whether it was crowded out; there is no overload without the flag.
     */
    fun dismiss(isCrowdOut: Boolean)
}
