package classcontext

import kotlin.reflect.jvm.internal.impl.descriptors.e
import kotlin.reflect.jvm.internal.impl.types.o0_2

open class ClassTypeHolder(
  final override val classDescriptor: e,
  parent: ClassTypeHolder?
) : AvatarResourceManager, ClassDescriptorOwner {

  /**
   * A holder with no parent is its own outer.
   */
  private val outer = parent ?: this

  private val originalDescriptor = classDescriptor

  override fun getType(): o0_2 = classDescriptor.p()

  /**
   * Holders are equal whenever classDescriptor matches, whatever their parent; hashCode uses the
   * same field.
   */
  override fun equals(other: Any?): Boolean {
    return classDescriptor == (other as? ClassTypeHolder)?.classDescriptor
  }

  override fun hashCode(): Int {
    return classDescriptor.hashCode()
  }

  override fun toString(): String = "Class{${getType()}}"
}
