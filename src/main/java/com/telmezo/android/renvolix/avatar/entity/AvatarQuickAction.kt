/*
 * Holds one quick-action entry whose selected state may be null, exposes that state as a plain
 * flag, and can take another entry's display fields.
 */
package com.telmezo.android.renvolix.avatar.entity

import com.telmezo.android.renvolix.liveroom.avatar.AvatarActionState

/**
 * 快捷动作
 */
data class AvatarQuickAction(
        var id: String,
        var name: String,
        var url: String? = null,
        var src: Int? = null,
        var selected: Boolean? = null,
        var open: AvatarActionState? = null,
        var alpha: Float? = null) {
    /**
     * A null selected reads as false.
     */
    var isSelected: Boolean
        get() = selected == true
        set(value) {
            selected = value
        }

    /**
     * 复制另一个动作的 id、名称、url 和图标
     */
    fun copyToLocal(avatarQuickAction: AvatarQuickAction) {
        // Copies only id, name, url and src; selected, open and alpha keep their current values.
        this.id = avatarQuickAction.id
        this.name = avatarQuickAction.name
        this.url = avatarQuickAction.url
        this.src = avatarQuickAction.src
    }

}
