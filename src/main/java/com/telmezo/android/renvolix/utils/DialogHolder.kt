/*
 * Keeps one shared weak reference to a Dialog, null until assigned.
 */
package com.telmezo.android.renvolix.utils

import android.app.Dialog
import java.lang.ref.WeakReference

/**
 * DialogHolder 用于持有对Dialog的弱引用
 */
internal object DialogHolder {
        var dialog: WeakReference<Dialog>? = null
}
