/*
 * Holds a tag row whose inflated root is itself a TextView, since any other root fails the cast.
 */
package com.telmezo.android.renvolix.section.ktv.create

import android.view.View
import android.widget.TextView

import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

class TagViewHolder(itemView: View): KaraBaseViewHolder(itemView) {

    val text: TextView = itemView as TextView
}
