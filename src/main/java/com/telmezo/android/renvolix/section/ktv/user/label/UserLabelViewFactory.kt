/*
 * Routes a label item to the builder for its runtime type: UserLabelLocal goes to the local
 * builder and UserLabels to the remote one. Anything else, including null, gives null.
 */
package com.telmezo.android.renvolix.section.ktv.user.label

import android.content.Context
import android.view.View
import com.telmezo.android.renvolix.data.bean.UserLabelItem
import com.telmezo.android.renvolix.data.bean.UserLabelLocal
import com.telmezo.android.renvolix.data.bean.UserLabels

object UserLabelViewFactory {
    /**
     * Each builder is created on first use of its branch and then shared for the object's
     * lifetime.
     */
    private val localBuilderLazy = lazy { LocalLabelViewBuilder() }
    private val remoteBuilderLazy = lazy { UserLabelsViewBuilder() }

    private val localBuilder: LocalLabelViewBuilder by localBuilderLazy
    private val remoteBuilder: UserLabelsViewBuilder by remoteBuilderLazy

    fun createView(context: Context, data: UserLabelItem?): View? {
        return when (data) {
            is UserLabelLocal -> localBuilder.createView(context, data)
            is UserLabels -> remoteBuilder.createView(context, data)
            else -> null
        }
    }
}
