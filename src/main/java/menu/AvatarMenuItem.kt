package menu

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * One entry of the avatar menus: any is untyped, so readers cast it according to itemType.
 */
class AvatarMenuItem(override val itemType: Int, val any: Any?) : MultiItemEntity {
    /** The payload (any), under the names its readers use. */
    val value: Any?
        get() = any

    val data: Any?
        @JvmName("dataValue") get() = any

    fun getData(): Any? = any
}
