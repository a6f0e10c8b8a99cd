/*
 * Base RecyclerView holder with a no-op clearImage and a helper that picks a coroutine scope from
 * the item view's context, so row work can follow the host's lifecycle.
 */
package com.telmezo.android.renvolix.widget

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope

open class KaraBaseViewHolder(view: View) :
    RecyclerView.ViewHolder(view), ImageRecyclable {
    open val containerView: View = itemView

    override fun clearImage(visitSource: String?) {
    }

    /**
     * Returns the lifecycle-bound scope when the context provides one; otherwise it returns
     * GlobalScope, which is not cancelled along with the screen.
     */
    fun getScope(): CoroutineScope {
        val context = itemView.context
        //Since that each Activity/Fragment is also a LifecycleOwner
        return if (context is LifecycleOwner) {
            context.lifecycle.coroutineScope
        } else {
            GlobalScope
        }
    }
}
