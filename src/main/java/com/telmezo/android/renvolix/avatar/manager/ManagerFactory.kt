/*
 * Singleton supplier that builds a new AvatarResourceLoader on every call.
 */
package com.telmezo.android.renvolix.avatar.manager

internal object ManagerFactory : () -> AvatarResourceLoader {
  override fun invoke(): AvatarResourceLoader {
    return AvatarResourceLoader()
  }
}
