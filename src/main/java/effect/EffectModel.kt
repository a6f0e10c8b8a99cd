/*
 * Subclass of com.faceunity.core.model.a_2 that passes null to its constructor. Both overrides
 * throw AbstractMethodError, so any call to f or j fails.
 */
package effect

class EffectModel protected constructor() : com.faceunity.core.model.a_2(null) {
    override fun f(): LinkedHashMap<String, Any> {
        throw AbstractMethodError()
    }

    override fun j(): com.faceunity.core.controller.a_2 {
        throw AbstractMethodError()
    }

}
