/*
 * Receiver context tied to a class descriptor. The receiver type and optional resource manager go
 * to BaseCoverRenderer, and getContext returns the Name given at construction.
 */
package classcontext

import app.names.Name
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassReceiverContext(
  private val classDescriptor: ClassDescriptor,
  receiverType: KotlinType,
  private val typeContext: Name?,
  resourceManager: AvatarResourceManager?
) : BaseCoverRenderer(receiverType, resourceManager), ReceiverContext {

  override fun getContext(): Name? = typeContext

  /**
   * getType() comes from the base class.
   */
  override fun toString(): String = "${getType()}: Ctx { $classDescriptor }"
}
