package com.telmezo.android.renvolix.live.fragment

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * ChooseSongTabFragment's arguments: type, the song list the tab shows (LiveConstants, HOT when
 * absent).
 */
data class ChooseSongTabFragmentArgs(val type: String? = null) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("type", type) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ChooseSongTabFragmentArgs =
            ChooseSongTabFragmentArgs(bundle.getString("type"))
    }
}
