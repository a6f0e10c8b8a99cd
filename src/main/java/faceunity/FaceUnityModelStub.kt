/*
 * Subclasses a base model through a protected constructor that passes null upward, overriding two
 * methods that only throw AbstractMethodError.
 */
package faceunity

import java.util.LinkedHashMap

internal class FaceUnityModelStub protected constructor() : com.faceunity.core.model.a_2(null) {
    override fun f(): LinkedHashMap<Any, Any?> {
        throw AbstractMethodError()
    }

    override fun j(): com.faceunity.core.controller.a_2 {
        throw AbstractMethodError()
    }
}
