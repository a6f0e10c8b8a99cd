/*
 * Open base that passes null to its parent; both overrides throw AbstractMethodError, so calling
 * either without a subclass override fails.
 */
package faceModel

import java.util.LinkedHashMap

open class FaceModelBase protected constructor() : com.faceunity.core.model.a_2(null) {
    protected override fun f(): LinkedHashMap<*, *> {
        throw AbstractMethodError()
    }

    protected override fun j(): com.faceunity.core.controller.a_2 {
        throw AbstractMethodError()
    }
}
