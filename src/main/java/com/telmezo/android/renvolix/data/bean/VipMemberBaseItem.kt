/*
 * Pairs an adapter view type with an untyped payload, for multi-type list adapters.
 */
package com.telmezo.android.renvolix.data.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class VipMemberBaseItem(override val itemType: Int) : MultiItemEntity {

    constructor(type: Int, data: Any?) : this(type) {
        this.data = data
    }

    var data: Any? = null
}
