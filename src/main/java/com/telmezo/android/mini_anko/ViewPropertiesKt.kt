package com.telmezo.android.mini_anko

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat

/**
 * Sets a View's background color to `color`
 */
var View.backgroundColor: Int
    get() {
        // These properties are write-only. Every getter in this file throws IllegalStateException
        // through error().
        error("Can't get a View's background color")
    }
    set(value) {
        setBackgroundColor(value)
        // Each setter except singleLine also records the value in the view's tag under its own id.
        setTag(R.id.view_background_color_tag, value)
    }

/**
 * Sets a View's background resource to `drawable`
 */
var View.backgroundResource: Int
    get() {
        error("Can't get a View's background resource")
    }
    set(value) {
        setBackgroundResource(value)
        setTag(R.id.view_background_resource_tag, value)
    }

/**
 * Sets a View's background color to `colorResource`
 */
var View.backgroundColorResource: Int
    get() {
        error("Can't get a View's background color resource")
    }
    set(value) {
        // The color is resolved through the view's context. The tag keeps the resource id, not the
        // resolved color.
        setBackgroundColor(ContextCompat.getColor(context, value))
        setTag(R.id.view_background_color_resource_tag, value)
    }

/**
 * Sets a TextView's hint to `stringResource`
 */
var TextView.hintResource: Int
    get() {
        error("Can't get a TextView's hint resource")
    }
    set(value) {
        setHint(value)
        setTag(R.id.testview_hint_resource_tag, value)
    }

/**
 * Sets a TextView's hint text color to `color`
 */
var TextView.hintColor: Int
    get() {
        error("Can't get a TextView's hint color")
    }
    set(value) {
        setHintTextColor(value)
        setTag(R.id.testview_hint_text_color_tag, value)
    }

/**
 * Sets whether a TextView shows a single line
 */
var TextView.singleLine: Boolean
    get() {
        error("Can't get a TestView's singleLine setting")
    }
    set(value) {
        // Unlike the other setters, this stores no tag.
        setSingleLine(value)
    }

/**
 * Sets a TestView's text color to `color`
 */

var TextView.textColor: Int
    get() {
        error("Can't get a TestView's text color")
    }
    set(value) {
        setTextColor(value)
        setTag(R.id.testview_textcolor_tag, value)
    }

/**
 * Sets a TestView's text color to `colorResource`
 */
var TextView.textColorResource: Int
    get() {
        error("Can't get a TestView's text color resource")
    }
    set(value) {
        // As with the background color resource, the tag holds the id rather than the resolved
        // color.
        setTextColor(ContextCompat.getColor(context, value))
        setTag(R.id.testview_textcolor_resource_tag, value)
    }

/**
 * Sets a TextView's text to `stringResource`
 */
var TextView.text: Int
    get() {
        error("Can't get a TextView's text resource")
    }
    set(value) {
        // Takes a string resource id, not text. The tag keeps that id.
        setText(value)
        setTag(R.id.testview_text_resource_tag, value)
    }

/**
 * Sets a ImageView's image to `resource`
 */
var ImageView.imageResource: Int
    get() {
        error("Can't get a ImageView's image resource")
    }
    set(value) {
        setImageResource(value)
        setTag(R.id.image_resource_tag, value)
    }

/**
 * Callers set the properties above through these functions, as an extension or with the view as
 * first argument. A null view is left alone.
 */
fun View?.setBackgroundRes(drawableRes: Int) {
    this?.backgroundResource = drawableRes
}

@JvmName("setBackgroundResOf")
fun setBackgroundRes(view: View?, drawableRes: Int) = view.setBackgroundRes(drawableRes)

fun TextView?.setTextColorRes(colorRes: Int) {
    this?.textColorResource = colorRes
}

@JvmName("setTextColorResOf")
fun setTextColorRes(view: TextView?, colorRes: Int) = view.setTextColorRes(colorRes)

infix fun TextView?.setTextRes(stringResource: Int) {
    if (this == null) return
    // The member TextView.text hides the extension property here, so its setter is done inline.
    setText(stringResource)
    setTag(R.id.testview_text_resource_tag, stringResource)
}

@JvmName("setTextResOf")
fun setTextRes(view: TextView?, stringResource: Int) = view.setTextRes(stringResource)

fun ImageView?.setImageRes(resource: Int) {
    this?.imageResource = resource
}

@JvmName("setImageResOf")
fun setImageRes(view: ImageView?, resource: Int) = view.setImageRes(resource)
