/*
 * Resource manager that exposes the ClassDescriptor it belongs to.
 */
package classcontext

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor

interface ClassDescriptorOwner: AvatarResourceManager {
  val classDescriptor: ClassDescriptor
}
