/*
 * Holder for the anchor's fan club "no member" row; bind sets no view, so the row shows exactly as
 * its layout inflates.
 */
package com.telmezo.android.renvolix.live.adapter.holder

import com.telmezo.android.renvolix.databinding.ItemLiveFansClubDetailAnchorNoMemberBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class LiveFansClubDetailAnchorNoMemberViewHolder(
        val v: ItemLiveFansClubDetailAnchorNoMemberBinding
) : KaraViewHolder<ItemLiveFansClubDetailAnchorNoMemberBinding>(v) {

    fun bind() {

    }
}
