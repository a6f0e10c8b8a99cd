/*
 * Lets an owner receive the suit list's AvatarSuitRvAdapter instances in a HashMap keyed by Int.
 */
package avatar.callback

import com.telmezo.android.renvolix.avatar.avatarself.widget.AvatarSuitListView

import java.util.HashMap

interface AvatarSuitAdapterHost {
    fun setMenuRvAdapterMap(adapterMap: HashMap<Int, AvatarSuitListView.AvatarSuitRvAdapter>)
}
