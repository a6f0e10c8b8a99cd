package classcontext

import kotlin.reflect.jvm.internal.impl.types.g0_2

interface ReceiverTypeOwner: AvatarResourceManager {
  /**
   * Non-null, so every owner must supply a receiver type.
   */
  fun getReceiverType(): g0_2
}
