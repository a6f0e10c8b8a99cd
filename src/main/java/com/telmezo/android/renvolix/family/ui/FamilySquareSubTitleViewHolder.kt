/*
 * Binds a family square subtitle row. It shows the title and shows the "more" view only when
 * hasMore is true. A tap on "more" calls clickAction with the given action and a null payload. A
 * null familySquare hides "more" and sets the title to null.
 */
package com.telmezo.android.renvolix.family.ui

import android.view.View
import com.telmezo.android.renvolix.databinding.ItemFamilySquareSubTitleBinding
import com.telmezo.android.renvolix.family.data.bean.FamilySquare
import com.telmezo.android.renvolix.widget.KaraViewHolder

class FamilySquareSubTitleViewHolder(val v: ItemFamilySquareSubTitleBinding) :
    KaraViewHolder<ItemFamilySquareSubTitleBinding>(v) {

    fun bind(familySquare: FamilySquare?, action: Int, clickAction: ((Int, Any?) -> Unit)? = null) {
        v.familySquareSubTitleMore.visibility =
            if (familySquare?.hasMore == true) View.VISIBLE else View.GONE
        v.familySquareSubTitleMore.setOnClickListener {
            clickAction?.invoke(action, null)
        }
        v.familySquareSubTitleInfo.text = familySquare?.title
    }
}
