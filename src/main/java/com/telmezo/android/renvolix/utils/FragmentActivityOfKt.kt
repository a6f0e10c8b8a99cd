/*
 * Looks up the FragmentActivity behind a context, callable either way.
 */
@file:JvmName("FragmentActivityOfKt")

package com.telmezo.android.renvolix.utils

import android.content.Context
import androidx.fragment.app.FragmentActivity

/** The FragmentActivity behind context (ActivityUtils.findFragmentActivity), or null. */
fun getFragmentActivity(context: Context?): FragmentActivity? = ActivityUtils.findFragmentActivity(context)

/**
 * Without this, both forms would compile to the same Java method, getFragmentActivity(Context).
 */
@JvmName("fragmentActivityOf")
fun Context.getFragmentActivity(): FragmentActivity? = getFragmentActivity(this)
