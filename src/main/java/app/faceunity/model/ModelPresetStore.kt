/*
 * Subclass of a_2, built with a null argument, whose two overrides throw AbstractMethodError
 * whenever they are called.
 */
package app.faceunity.model

import com.faceunity.core.model.a_2

class ModelPresetStore protected constructor() : a_2(null) {

    override fun j(): com.faceunity.core.controller.a_2 {
        throw AbstractMethodError()
    }

    override fun f(): LinkedHashMap<Any, Any> {
        throw AbstractMethodError()
    }
}
