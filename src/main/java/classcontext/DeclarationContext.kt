package classcontext

import app.names.Name
import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.types.g0_2

class DeclarationContext(
  val declarationDescriptor: a_2,
  receiverType: g0_2,
  private val typeContext: Name?,
  supervisor: AvatarResourceManager?
) : BaseCoverRenderer(receiverType, supervisor), ReceiverContext {

  override fun getContext(): Name? = typeContext

  /**
   * Unlike ClassReceiverContext, this string omits the type and shows only the descriptor.
   */
  override fun toString(): String = "Cxt { $declarationDescriptor }"
}
