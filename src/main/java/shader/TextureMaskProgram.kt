/*
 * Builds a GLES20 shader program that draws a texture darkened by an even blend with opaque black.
 * The two shader sources go to the MEShaderProgram constructor. Once it has run, each attribute
 * and uniform location is looked up by name on programId and checked with MEGlUtil.checkLocation.
 * The getters then hand these locations to the drawing code, which binds vertices, matrices and
 * the sampler. Because the lookups call GLES20, construction needs a current GL context on the
 * calling thread.
 */
package shader

import android.opengl.GLES20
import com.telmezo.android.renvolix.media.core.opengl.program.MEShaderProgram
import com.telmezo.android.renvolix.media.core.opengl.utils.MEGlUtil

class TextureMaskProgram : MEShaderProgram(VERTEX_SHADER, FRAGMENT_SHADER) {

    companion object {
        /**
         * Transforms the position by uMVPMatrix and the texture coordinate by uTexMatrix, then
         * passes only the resulting xy on to the fragment stage.
         */
        private const val VERTEX_SHADER =
            """
            // uniform变量由顶点着色器和片段着色器共享，必须声明为全局变量
            // 指定这个值从应用程序传递给着色器，保持常量
            uniform mat4 uMVPMatrix;
            uniform mat4 uTexMatrix;
            // 可以根据顶点更新
            attribute vec4 aPosition;
            attribute vec4 aTextureCoord;
            // 内置变量，用于向片段着色器传递数据
            varying vec2 vTextureCoord;
            void main () {
                // 必须由顶点着色器更新
                gl_Position = uMVPMatrix * aPosition;
                //vTextureCoord = aTextureCoord;
                vTextureCoord = (uTexMatrix * aTextureCoord).xy;
            }
            """

        /**
         * Each texel is averaged with black. For example, (1.0, 0.6, 0.2, 1.0) becomes (0.5, 0.3,
         * 0.1, 1.0), and a fully transparent texel ends with alpha 0.5.
         */
        private const val FRAGMENT_SHADER =
            """
            precision mediump float;
            varying vec2 vTextureCoord;
            uniform sampler2D sTexture;
            void main() {
//                gl_FragColor = texture2D(sTexture, vTextureCoord);
                vec4 mask = vec4(0.0, 0.0, 0.0, 1.0); 
                vec4 color = texture2D(sTexture, vTextureCoord);
                gl_FragColor = color * 0.5 + mask * 0.5;
            }
        """
    }

    /**
     * The getter is renamed on the JVM so it does not clash with the explicit getPositionLocation
     * below. This location is queried inline; the other four start at -1, GL's not-found value,
     * until init fills them.
     */
    @get:JvmName("positionLocationValue") var positionLocation = GLES20.glGetAttribLocation(programId, "aPosition")
    @get:JvmName("textureCoordLocationValue") var textureCoordLocation = -1
    @get:JvmName("mvpMatrixLocationValue") var mvpMatrixLocation = -1
    @get:JvmName("texMatrixLocationValue") var texMatrixLocation = -1
    @get:JvmName("samplerLocationValue") var samplerLocation = -1

    /**
     * Initializers and init blocks run in source order, so positionLocation has already been
     * queried when it is checked here.
     */
    init {
        MEGlUtil.checkLocation(positionLocation, "aPosition")

        textureCoordLocation = GLES20.glGetAttribLocation(programId, "aTextureCoord")
        MEGlUtil.checkLocation(textureCoordLocation, "aTextureCoord")

        mvpMatrixLocation = GLES20.glGetUniformLocation(programId, "uMVPMatrix")
        MEGlUtil.checkLocation(mvpMatrixLocation, "uMVPMatrix")

        texMatrixLocation = GLES20.glGetUniformLocation(programId, "uTexMatrix")
        MEGlUtil.checkLocation(texMatrixLocation, "uTexMatrix")

        samplerLocation = GLES20.glGetUniformLocation(programId, "sTexture")
        MEGlUtil.checkLocation(samplerLocation, "sTexture")
    }

    fun getPositionLocation(): Int {
        return positionLocation
    }

    fun getTextureCoordLocation(): Int {
        return textureCoordLocation
    }

    fun getSamplerLocation(): Int {
        return samplerLocation
    }

    fun getMvpMatrixLocation(): Int {
        return mvpMatrixLocation
    }

    fun getTexMatrixLocation(): Int {
        return texMatrixLocation
    }

}
