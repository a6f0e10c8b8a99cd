package com.telmezo.android.renvolix.utils

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the adapter positions that come into view once the list settles, each once until the
 * adapter's data changes (addViewImpressionCallback over the list's current adapter). The listener
 * goes with viewLifecycle's destruction; viewLifecycleView is the view of that lifecycle, which
 * the lifecycle already bounds.
 */
fun RecyclerView.observeVisibleItems(
    callback: (List<Int>) -> Unit,
    viewLifecycle: LifecycleOwner? = null,
    @Suppress("UNUSED_PARAMETER") viewLifecycleView: View? = null
) = addViewImpressionCallback(callback, false, adapter, viewLifecycle)
