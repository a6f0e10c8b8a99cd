/*
 * Lets an owner receive a map of AvatarMenuRvAdapter instances keyed by Int.
 */
package avatar.callback

import android.util.ArrayMap

import com.telmezo.android.renvolix.avatar.avatarself.adapter.rv.AvatarMenuRvAdapter

interface AvatarMenuAdapterHost {
    fun setMenuRvAdapterMap(adapterMap: ArrayMap<Int, AvatarMenuRvAdapter>)
}
