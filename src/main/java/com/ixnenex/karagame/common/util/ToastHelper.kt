/*
 * Shows short toasts from text or from a string resource; showRes is the resource form under
 * another name.
 */
package com.ixnenex.karagame.common.util

import android.content.Context
import android.widget.Toast

object ToastHelper {
    @JvmStatic
    fun show(context: Context, text: String?) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun show(context: Context, resId: Int) = Toast.makeText(context, resId, Toast.LENGTH_SHORT).show()

    @JvmStatic
    fun showRes(context: Context, resId: Int) = show(context, resId)
}
