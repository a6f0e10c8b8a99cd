/*
 * Receiver context for a callable declaration. The receiver type and optional supervisor go to
 * BaseCoverRenderer, and getContext reports the given Name.
 */
package classcontext

import app.names.Name
import kotlin.reflect.jvm.internal.impl.descriptors.CallableDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class DeclarationContext(
  val declarationDescriptor: CallableDescriptor,
  receiverType: KotlinType,
  private val typeContext: Name?,
  supervisor: AvatarResourceManager?
) : BaseCoverRenderer(receiverType, supervisor), ReceiverContext {

  override fun getContext(): Name? = typeContext

  override fun toString(): String = "Cxt { $declarationDescriptor }"
}
