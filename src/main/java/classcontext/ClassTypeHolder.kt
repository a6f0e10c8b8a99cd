/*
 * Resource manager bound to one class descriptor, reporting that class's default type.
 */
package classcontext

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.SimpleType

open class ClassTypeHolder(
  final override val classDescriptor: ClassDescriptor,
  parent: ClassTypeHolder?
) : AvatarResourceManager, ClassDescriptorOwner {

  /**
   * Falls back to this holder when there is no parent, so outer is never null.
   */
  private val outer = parent ?: this

  private val originalDescriptor = classDescriptor

  override fun getType(): SimpleType = classDescriptor.defaultType

  /**
   * Equality and hash use only classDescriptor, so holders with different parents still compare
   * equal.
   */
  override fun equals(other: Any?): Boolean {
    return classDescriptor == (other as? ClassTypeHolder)?.classDescriptor
  }

  override fun hashCode(): Int {
    return classDescriptor.hashCode()
  }

  override fun toString(): String = "Class{${getType()}}"
}
