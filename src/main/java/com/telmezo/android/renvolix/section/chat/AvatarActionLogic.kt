package com.telmezo.android.renvolix.section.chat

/**
 * A chat host screen that runs the avatar action logic; ChatFragment checks for it before a sing
 * preview opens.
 */
interface AvatarActionLogic

/**
 * A host with the shared components (players) that must be put away before the avatar mode or a
 * preview opens.
 */
interface CommonComponent {
    fun beforeOpenAvatarMode()
}
