/*
 * Wraps an ItemSharePlatformBinding in a KaraViewHolder, the same shape as SharePlatformAdapter's
 * ShareViewHolder.
 */
package com.telmezo.android.renvolix.widget.share

import com.telmezo.android.renvolix.databinding.ItemSharePlatformBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class ViewHolder(val v: ItemSharePlatformBinding) :
    KaraViewHolder<ItemSharePlatformBinding>(v)
