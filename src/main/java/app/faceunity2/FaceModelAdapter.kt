package app.faceunity2

import java.util.LinkedHashMap

// Placeholder model: its members are not implemented and throw when called.
class FaceModelAdapter protected constructor() :
    com.faceunity.core.model.a_2(null) {
    /**
     * Each override throws AbstractMethodError, so nothing may call j() or f().
     */
    override fun j(): com.faceunity.core.controller.a_2 = throw AbstractMethodError()

    override fun f(): LinkedHashMap<*, *> = throw AbstractMethodError()
}
