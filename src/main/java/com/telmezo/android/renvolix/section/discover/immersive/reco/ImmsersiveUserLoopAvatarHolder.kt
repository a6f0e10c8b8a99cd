/*
 * Holder that exposes its item view for the avatar banner.
 */
package com.telmezo.android.renvolix.section.discover.immersive.reco

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ImmsersiveUserLoopAvatarHolder(val view: View) : RecyclerView.ViewHolder(view)
