/*
 * Shows a loading dialog over an Activity and keeps only a weak reference to the latest one, so it
 * can dismiss that dialog later. showSafely first dismisses the previous dialog, then builds and
 * shows the new one on the main thread. dismissDialog finds the dialog again through dialogRef,
 * which is the only state the methods share.
 */
package com.telmezo.android.renvolix.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.Window
import com.telmezo.android.renvolix.R
import java.lang.ref.WeakReference

/**
 * 加载弹窗：
 * - 显示在 UI 线程执行；
 * - 非 Activity 或 Activity 正在结束时直接跳过。
 */
object LoadingDialog {

    /**
     * Weak, so this object never keeps a dialog or its Activity alive; once the dialog is
     * collected, dismissDialog does nothing.
     */
    private var dialogRef: WeakReference<Dialog>? = null

    // --- 私有方法 ---

    private fun showDialog(activity: Activity, cancelable: Boolean) {
        if (activity.isFinishing) { // 防止窗口即将销毁时再展示
            return
        }
        val dialog =
            Dialog(activity, R.style.Loading_Dialog)
                .apply {
                    requestWindowFeature(Window.FEATURE_NO_TITLE)
                    setContentView(R.layout.progress_dialog)
                    setCancelable(cancelable)
                    show()
                }

        dialogRef = WeakReference(dialog)
    }

    // 关闭弹窗，先检查 WeakReference 与 Activity 状态
    fun dismiss() = dismissDialog()

    fun dismissDialog() {
        val dialog = dialogRef?.get()
        if (dialog != null) {
            val act = dialog.context.findActivity() as? Activity
            // A dialog whose Activity is already finishing is left alone, while a dialog whose
            // context yields no Activity is still dismissed.
            if (act == null || !act.isFinishing) {
                if (dialog.isShowing) {
                    dialog.dismiss()
                }
            }
        }
    }

    fun showSafely(activity: Context?, cancelable: Boolean = true) {
        if (activity !is Activity) return

        // 立即取消已有的弹窗，避免堆叠
        dismissDialog()

        // 必须在主线程中执行 UI 操作
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showDialog(activity, cancelable)
        } else {
            // A posted show runs later, which is why showDialog checks isFinishing again at that
            // point.
            Handler(Looper.getMainLooper()).post {
                showDialog(activity, cancelable)
            }
        }
    }
}
