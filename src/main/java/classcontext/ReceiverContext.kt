/*
 * Resource manager that can report an optional Name as its context.
 */
package classcontext

import app.names.Name

interface ReceiverContext: AvatarResourceManager{
  fun getContext(): Name?
}
