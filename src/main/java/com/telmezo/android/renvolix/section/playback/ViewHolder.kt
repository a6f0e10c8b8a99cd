/*
 * Keeps the row's AdapterChorusAiBinding in root so the adapter can reach its views directly.
 */
package com.telmezo.android.renvolix.section.playback

import com.telmezo.android.renvolix.databinding.AdapterChorusAiBinding
import com.telmezo.android.renvolix.widget.KaraViewHolder

class ViewHolder : KaraViewHolder<AdapterChorusAiBinding> {
    val root: AdapterChorusAiBinding

    constructor(root: AdapterChorusAiBinding) : super(root) {
        this.root = root
    }
}
