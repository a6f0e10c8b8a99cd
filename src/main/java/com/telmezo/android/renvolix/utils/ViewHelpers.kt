package com.telmezo.android.renvolix.utils

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.drawable.Animatable
import android.text.Html
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.R

/**
 * View helpers that callers write as extensions (view.x(...)) or as top-level calls (x(view, ...)).
 */

/** Shown when visible, otherwise gone. */
fun View?.visibleOrGone(visible: Boolean) {
    this?.visibility = if (visible) View.VISIBLE else View.GONE
}

var View.visibleOrGone: Boolean
    get() = visibility == View.VISIBLE
    set(value) = visibleOrGone(value)

/** Enables or disables the view; a disabled view is drawn with endAlpha. */
fun View?.setEnabledWithAlpha(enable: Boolean, endAlpha: Float = 0.5f) {
    this ?: return
    isEnabled = enable
    alpha = if (enable) 1f else endAlpha
}

fun View?.enableHardwareLayer() {
    this?.setLayerType(View.LAYER_TYPE_HARDWARE, null)
}

/** Stops the frame animation (or any animatable drawable) that the image shows. */
fun ImageView?.stopAnimatedDrawable() {
    (this?.drawable as? Animatable)?.stop()
}

@JvmName("stopAnimatedDrawableOf")
fun stopAnimatedDrawable(view: ImageView?) = view.stopAnimatedDrawable()

/** Focuses the view and asks for the soft keyboard on it with the given flags. */
fun View?.showKeyboard(flags: Int = InputMethodManager.SHOW_IMPLICIT) {
    this ?: return
    requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.showSoftInput(this, flags)
}

@JvmName("showKeyboardOf")
fun showKeyboard(view: View?, flags: Int = InputMethodManager.SHOW_IMPLICIT) = view.showKeyboard(flags)

/** Genders 1 (male) and 2 (female) get their icon; any other value hides the view. */
fun ImageView?.setGenderIcon(gender: Int?) {
    this ?: return
    when (gender) {
        1 -> setImageResource(R.drawable.me_boy)
        2 -> setImageResource(R.drawable.me_girl)
        else -> {
            visibility = View.GONE
            return
        }
    }
    visibility = View.VISIBLE
}

/** The gender marker beside a nick name: the gender icon. */
fun ImageView?.setNickColor(gender: Int?) = setGenderIcon(gender)

/**
 * Paints the nick name in the user's nick colours: one colour as the text colour, more as a
 * horizontal gradient. With none, pureColor (if given) is the text colour.
 */
/** setNickColor with the view first. */
@JvmName("setNickColorOf")
fun setNickColor(textView: TextView?, colors: List<String>?, pureColor: Int? = null) = textView.setNickColor(colors, pureColor)

fun TextView?.setNickColor(colors: List<String>?, pureColor: Int? = null) {
    this ?: return
    val parsed = colors.orEmpty().mapNotNull {
        try {
            Color.parseColor(ColorNormalizer.normalizeColor(it))
        } catch (e: IllegalArgumentException) {
            null
        }
    }
    paint.shader = null
    when {
        parsed.size >= 2 -> {
            val width = paint.measureText(text.toString())
            paint.shader = LinearGradient(0f, 0f, width, 0f, parsed.toIntArray(), null, Shader.TileMode.CLAMP)
        }
        parsed.size == 1 -> setTextColor(parsed[0])
        pureColor != null -> setTextColor(pureColor)
    }
    invalidate()
}

/** Relation 1 (following) and 3 (mutual) show their followed icons, others the follow icon. */
fun ImageView?.setRelationIcon(relation: Int?) {
    this?.setImageResource(
        when (relation) {
            1 -> R.drawable.ic_already_follow
            3 -> R.drawable.icon_already_follow_each
            else -> R.drawable.ic_follow
        }
    )
}

/** The outlined follow button: relation 1 subscribed, 3 followed each other, else follow. */
fun ImageView?.setRelationIconOutlined(relation: Int?) {
    this?.setImageResource(
        when (relation) {
            3 -> R.drawable.ic_user_follow_followed
            1 -> R.drawable.ic_user_follow_subscribed
            else -> R.drawable.ic_user_follow
        }
    )
}

@JvmName("setRelationIconOutlinedOf")
fun setRelationIconOutlined(view: View?, relation: Int?) = (view as? ImageView).setRelationIconOutlined(relation)

/** Turns each <em>..</em> span of the html into a <font> of the given colour. */
fun String?.emToFontColorHtml(color: String): String =
    orEmpty().replace("<em>", "<font color=\"$color\">").replace("</em>", "</font>")

@JvmName("emToFontColorHtmlOf")
fun emToFontColorHtml(text: String?, color: String): String = text.emToFontColorHtml(color)

fun TextView?.setHtmlText(html: String?) {
    this?.text = Html.fromHtml(html.orEmpty())
}

@JvmName("setHtmlTextOf")
fun setHtmlText(view: TextView?, html: String?) = view.setHtmlText(html)

/** Shows the html with its <em> spans in the given colour. */
fun TextView?.setColoredHtmlChecked(html: String?, color: String) = setHtmlText(html.emToFontColorHtml(color))

/** Shows a search highlight: the <em> spans in pink. */
fun TextView?.setPinkEmText(html: String?) = setColoredHtmlChecked(html, "#DD47CF")

/**
 * Gives the list a vertical LinearLayoutManager and the adapter (in a ConcatAdapter when
 * setConcatAdapter), with a divider between rows when addLine and no item animator unless useAnim.
 */
fun RecyclerView.setupLinearAdapter(
    adapter: RecyclerView.Adapter<*>,
    addLine: Boolean = true,
    divideHorizontal: Boolean = true,
    setConcatAdapter: Boolean = false,
    useAnim: Boolean = true
) {
    layoutManager = LinearLayoutManager(context)
    if (addLine) {
        addItemDecoration(
            DividerItemDecoration(context, if (divideHorizontal) DividerItemDecoration.VERTICAL else DividerItemDecoration.HORIZONTAL)
        )
    }
    if (!useAnim) itemAnimator = null
    @Suppress("UNCHECKED_CAST")
    this.adapter = if (setConcatAdapter) ConcatAdapter(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>) else adapter
}

@JvmName("setupLinearAdapterOf")
fun setupLinearAdapter(
    recyclerView: RecyclerView,
    adapter: RecyclerView.Adapter<*>,
    addLine: Boolean = true,
    divideHorizontal: Boolean = true,
    setConcatAdapter: Boolean = false,
    useAnim: Boolean = true
) = recyclerView.setupLinearAdapter(adapter, addLine, divideHorizontal, setConcatAdapter, useAnim)
