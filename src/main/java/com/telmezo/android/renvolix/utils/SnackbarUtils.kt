package com.telmezo.android.renvolix.utils

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.LayoutRes
import com.google.android.material.snackbar.Snackbar
import com.telmezo.android.renvolix.R

/**
 * A null or empty message shows nothing.
 */
fun showSnackbar(view: View, message: CharSequence?, duration: Int = Snackbar.LENGTH_SHORT) {
    if (message.isNullOrEmpty()) {
        return
    }
    buildSnackbar(view, message, duration, R.layout.me_view_common_action_menu_snackbar)
}

private fun buildSnackbar(
    view: View,
    message: CharSequence?,
    duration: Int,
    @LayoutRes layoutId: Int
) {
    // The bar's own text is left empty; the message goes into the custom view added at index 0.
    val snackbar = Snackbar.make(view, "", duration)
    val customView= LayoutInflater.from(snackbar.view.context).inflate(layoutId, null)
    val snackbarLayout = snackbar.view as Snackbar.SnackbarLayout
    customView.findViewById<TextView>(R.id.message).text = message
    snackbarLayout.setBackgroundResource(R.drawable.common_action_menu_dialog_bg)

    // Padding is cleared so the custom layout alone sets the spacing.
    snackbarLayout.setPadding(0, 0, 0, 0)
    val params = snackbarLayout.layoutParams
            as FrameLayout.LayoutParams
    // Wrap content and bottom centre make the bar fit the message instead of spanning the width.
    params.height = ViewGroup.LayoutParams.WRAP_CONTENT
    params.width = ViewGroup.LayoutParams.WRAP_CONTENT
    params.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
    snackbarLayout.layoutParams = params
    snackbarLayout.addView(customView, 0)
    snackbar.show()
}
