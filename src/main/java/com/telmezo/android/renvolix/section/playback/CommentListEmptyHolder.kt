/*
 * Wraps the given view in the base view holder and adds no fields or behavior of its own.
 */
package com.telmezo.android.renvolix.section.playback

import android.view.View
import com.telmezo.android.renvolix.widget.KaraBaseViewHolder

class CommentListEmptyHolder(view: View) : KaraBaseViewHolder(view)
