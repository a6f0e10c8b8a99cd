/*
 * Binds the family square header row, wiring the create, rank and search buttons to the shared
 * click callback with codes 3, 4 and 5 and no payload.
 */
package com.telmezo.android.renvolix.family.ui

import android.view.View
import com.telmezo.android.renvolix.databinding.ItemFamilySquareHeaderBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class FamilySquareHeaderViewHolder(
    val mViewBinding: ItemFamilySquareHeaderBinding
) : KaraViewHolder<ItemFamilySquareHeaderBinding>(mViewBinding) {

    // Click codes: 3 create family, 4 family rank, 5 search family
    fun bind(hasOwnFamily: Boolean, clickAction: ((Int, Any?) -> Unit)? = null) {
        mViewBinding.familySquareHeaderCreate.setOnClickListener {
            clickAction?.invoke(3, null)
        }
        // Hidden when the user already owns a family; a null clickAction leaves all three buttons
        // inert.
        mViewBinding.familySquareHeaderCreate.visibility = if (hasOwnFamily) View.GONE else View.VISIBLE
        mViewBinding.familySquareHeaderRank.setOnClickListener {
            clickAction?.invoke(4, null)
        }
        mViewBinding.familySquareHeaderSearch.setOnClickListener {
            clickAction?.invoke(5, null)
        }
    }


}
