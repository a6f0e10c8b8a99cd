/*
 * Sets up the browser toolbar's right-side button from a uri's query parameters, and routes urls
 * to the right host activity. An icon parameter holding a Base64 image shows a sized image button
 * and hides the text button; otherwise a text parameter shows a text button and hides the image
 * button. When enabled, a tap logs btnExtra and then calls the JavaScript function named by
 * callback, passing extra.
 */
package com.telmezo.android.renvolix.section.webview

import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Base64
import android.widget.ImageView
import android.widget.TextView
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.visible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.section.feedback.UninstallResearchActivity
import com.telmezo.android.renvolix.section.main.MainActivity
import kotlin.jvm.internal.Ref

internal suspend fun openUrlCoroutine(uri: Uri, activity: BrowserActivity, btnExtra: HashMap<String, String>) {
    val icon = uri.getQueryParameterSafely("icon")
    // A missing enabled parameter counts as enabled; any value other than "1" turns the tap into a
    // no-op.
    val enabled = uri.getQueryParameterSafely("enabled") ?: "1"
    val callback = uri.getQueryParameterSafely("callback")
    val extra = uri.getQueryParameterSafely("extra")
    // A non-empty icon takes precedence, so the text parameter is then never read.
    if (icon != null && icon.isNotEmpty()) {
        // If the icon is not valid Base64 (IllegalArgumentException) or does not decode to an
        // image (null bitmap), the function returns without changing the toolbar.
        val bitmap = try {
            val decode = Base64.decode(icon, Base64.DEFAULT)
            BitmapFactory.decodeByteArray(decode, 0, decode.size)
        } catch (e: IllegalArgumentException) {
            null
        } ?: return
        // Decoding above runs on the caller's dispatcher; only the view changes are switched to
        // the main thread.
        withContext(Dispatchers.Main) {
            val rightBtn = activity.findViewById<ImageView?>(R.id.toolbar_right_chat_btn) ?: return@withContext
            val layoutParams = rightBtn.layoutParams
            val intrinsicWidth = bitmap.width
            val intrinsicHeight = bitmap.height
            val iconHeight = DisplayUtils.dpToPxWithContext(rightBtn.context, 44f).toInt()
            // Keeps the bitmap's aspect ratio at a 44dp height with integer division: a 200x100
            // bitmap at 132px height gives 132*200/100 = 264px, and 10dp more is then added to the
            // width.
            val iconWidth = iconHeight * intrinsicWidth / intrinsicHeight
            layoutParams.height = iconHeight
            layoutParams.width = iconWidth + DisplayUtils.dpToPxWithContext(rightBtn.context, 10f).toInt()
            rightBtn.layoutParams = layoutParams
            rightBtn.scaleType = ImageView.ScaleType.CENTER_CROP
            rightBtn.setImageBitmap(bitmap)
            rightBtn.setVisibleOrGone(true)
            // The listener is cleared when the button is disabled or has no callback, so a handler
            // set by an earlier call does not stay active.
            if (enabled == "1" && callback != null) {
                rightBtn.setOnClickListener {
                    activity.rightBtnClickLog(btnExtra)
                    activity.browserFragment?.callJsMethod(callback, extra)
                }
            } else {
                rightBtn.setOnClickListener(null)
            }
            val textHandlerBtn = activity.findViewById<TextView?>(R.id.toolbar_right_text_btn) ?: return@withContext
            textHandlerBtn.setVisibleOrGone(false)
        }
        // Returns so the text-button branch below does not run for an icon.
        return
    }
    val text = uri.getQueryParameterSafely("text")
    withContext(Dispatchers.Main) {
        val rightBtn = activity.findViewById<TextView?>(R.id.toolbar_right_text_btn) ?: return@withContext
        // Null or empty text hides the text button but leaves the image button as it was.
        if (text == null || text.isEmpty()) {
            rightBtn.setVisibleOrGone(false)
        } else {
            rightBtn.text = text
            rightBtn.visible()
            if (enabled == "1" && callback != null) {
                rightBtn.setOnClickListener {
                    activity.rightBtnClickLog(btnExtra)
                    activity.browserFragment?.callJsMethod(callback, extra)
                }
            } else {
                rightBtn.setOnClickListener(null)
            }
            // The image button is hidden only when text is shown.
            val chatIconHandler = activity.findViewById<ImageView?>(R.id.toolbar_right_chat_btn) ?: return@withContext
            chatIconHandler.setVisibleOrGone(false)
        }
    }
}

/** The fragment's form: opens url in the page's host activity. */
internal fun openUrlCoroutine(activity: FragmentActivity?, url: String) =
    openUrlCoroutine(activity, Ref.ObjectRef<String>().apply { element = url })

/**
 * Dispatches on the activity's type: the three known hosts open the url themselves, a null
 * activity is ignored, and any other activity opens it through WebViewLauncher.
 */
private fun openUrlCoroutine(activity: FragmentActivity?, tempUrl: Ref.ObjectRef<String>) {
    when (activity) {
        is BrowserActivity -> activity.openUrl(tempUrl.element)
        is MainActivity -> activity.openUrl(tempUrl.element)
        is UninstallResearchActivity -> activity.openUrl(tempUrl.element)
        null -> {
            // ignore
        }
        else -> {
            WebViewLauncher.openWebView(activity, tempUrl.element)
        }
    }
}
