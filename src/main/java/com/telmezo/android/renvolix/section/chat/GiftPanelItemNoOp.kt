/*
 * A gift panel item callback that does nothing with the item.
 */
package com.telmezo.android.renvolix.section.chat

import com.telmezo.android.renvolix.data.bean.GiftPanelItem

internal object GiftPanelItemNoOp : (GiftPanelItem) -> Unit {
    override fun invoke(it: GiftPanelItem) {
    }
}
