/*
 * Extends a Faceunity core model base class through a protected no-argument constructor that
 * passes null to the superclass.
 */
package app.faceunity

class FaceunityModel protected constructor() : com.faceunity.core.model.a_2(null) {
    protected override fun f(): LinkedHashMap<Any?, Any?> {
        throw AbstractMethodError()
    }

    protected override fun j(): com.faceunity.core.controller.a_2 {
        throw AbstractMethodError()
    }
}
