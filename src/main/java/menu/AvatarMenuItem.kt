package menu

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One entry of the avatar menus: any is untyped, so readers cast it according to itemType.
 */
class AvatarMenuItem(override val itemType: Int, val any: Any?) : MultiItemEntity
