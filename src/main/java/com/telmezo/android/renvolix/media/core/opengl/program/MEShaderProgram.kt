/*
 * Wraps a linked GL program handle that MEShaderHelper.loadShader builds from vertex and fragment
 * shader source, given either as strings or as text resources read through TextResourceReader.
 * Callers bind it with useProgram, unbind with resetProgram and free it with deleteProgram, each
 * on a thread where the GL context is current.
 */
package com.telmezo.android.renvolix.media.core.opengl.program

import android.content.Context
import android.opengl.GLES20

import com.telmezo.android.renvolix.media.core.opengl.MEShaderHelper
import com.telmezo.android.renvolix.media.core.opengl.utils.TextResourceReader

open class MEShaderProgram {

    var programId: Int = 0

    constructor(vertexShaderString: String, fragmentShaderString: String) {
        programId = MEShaderHelper.loadShader(vertexShaderString, fragmentShaderString)
    }


    constructor(context: Context, vertexShaderId: Int, fragmentShaderId: Int) {
        programId = MEShaderHelper.loadShader(
                TextResourceReader.readTextFileFromResource(context, vertexShaderId),
                TextResourceReader.readTextFileFromResource(context, fragmentShaderId))
    }

    fun deleteProgram() {
        GLES20.glDeleteProgram(programId)
    }

    /**
     * Binding program 0 leaves no program bound, whichever program was in use before.
     */
    fun resetProgram() {
        GLES20.glUseProgram(0)
    }

    fun useProgram() {
        GLES20.glUseProgram(programId)
    }

}
