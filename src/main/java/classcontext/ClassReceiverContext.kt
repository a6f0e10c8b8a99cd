package classcontext

import app.names.Name
import kotlin.reflect.jvm.internal.impl.descriptors.e
import kotlin.reflect.jvm.internal.impl.types.g0_2

class ClassReceiverContext(
  private val classDescriptor: e,
  receiverType: g0_2,
  private val typeContext: Name?,
  resourceManager: AvatarResourceManager?
) : BaseCoverRenderer(receiverType, resourceManager), ReceiverContext {

  override fun getContext(): Name? = typeContext

  /**
   * Prints the type from getType() first, then the class descriptor inside braces.
   */
  override fun toString(): String = "${getType()}: Ctx { $classDescriptor }"
}
