/*
 * Resource manager that exposes the KotlinType of its receiver.
 */
package classcontext

import kotlin.reflect.jvm.internal.impl.types.KotlinType

interface ReceiverTypeOwner: AvatarResourceManager {
  fun getReceiverType(): KotlinType
}
