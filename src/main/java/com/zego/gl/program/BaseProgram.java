/*
 * Draws a full-viewport quad with a GLSL program so that subclasses can copy one texture into
 * another. initGL compiles and links vShaderStr and fShaderStr, stores a framebuffer id in fboId,
 * and uploads positions and texture coordinates into two VBOs recorded in a VAO at attribute
 * locations 0 and 1. draw selects the program, lets the subclass bind its target and inputs in
 * onPreDraw, draws a four-vertex triangle strip, then calls onAfterDraw. Subclasses replace the
 * shader strings in their constructors, before initGL reads them. Every GL call needs a current
 * OpenGL ES 3 context, because the VAO calls are GLES30.
 */
package com.zego.gl.program;

import android.opengl.GLES20;
import android.opengl.GLES30;
import android.util.Log;

import com.zego.core.ZALog;
import com.zego.gl.GlUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public abstract class BaseProgram {

    public static String TAG = "BaseProgram";

    /**
     * Stays -1 until a link succeeds; destroy deletes the program only when it is >= 0.
     */
    public int mProgramObject = -1;
    /**
     * Corners in the order bottom-left, bottom-right, top-left, top-right, which draw's
     * GL_TRIANGLE_STRIP turns into the triangles (0,1,2) and (1,2,3). There are three floats per
     * vertex, matching elementSize 3 in initVAO.
     */
    public final float mVerticesData[] = {
            // X, Y, Z
            -1.0f, -1.0f, 0.0f,
            1.0f, -1.0f, 0.0f,
            -1.0f, 1.0f, 0.0f,
            1.0f, 1.0f, 0.0f
    };

    /**
     * Paired with mVerticesData by index: vertex (-1,-1) gets (0,1) and vertex (-1,1) gets (0,0).
     * There are two floats per vertex, matching elementSize 2 in initVAO.
     */
    public final float mTexCoordsData[] = {
            //纹理贴图，Y轴方向需要翻转
            0.0f, 1.0f,
            1.0f, 1.0f,
            0.0f, 0.0f,
            1.0f, 0.0f
    };

    /**
     * -1 until initGL runs; destroy uses this to decide whether anything was created.
     */
    public int fboId = -1;

    /**
     * The attribute names must match the glBindAttribLocation calls in comipleAndLinkProgram,
     * which fix them at locations 0 and 1.
     */
    public String vShaderStr =
            "attribute vec4 a_position;    \n"
                    + "attribute vec2 a_texCoords; \n"
                    + "varying vec2 v_texCoords; \n"
                    + "void main()                  \n"
                    + "{                            \n"
                    + "   gl_Position = a_position;  \n"
                    + "   v_texCoords = a_texCoords; \n"
                    + "}                            \n";

    public String fShaderStr =
            "\n"
                    + "precision mediump float;\t\t\t\t\t  \n"
                    + "uniform sampler2D inputTexture; \n"
                    + "varying vec2 v_texCoords; \n"
                    + "void main()                                  \n"
                    + "{                                            \n"
                    + "  gl_FragColor = texture2D(inputTexture, v_texCoords);//vec4(1.0f, 0.0f, 1.0f, 1.0f);\n"
                    + "}                                            \n";

    /**
     * 绑定vbo至顶点属性。
     * @param location 顶点属性的位置；
     * @param vbo vbo的Id；
     * @param elementSize 定点属性的元素大小；
     */
    private void useVBO(int location, int vbo, int elementSize){
        GLES20.glEnableVertexAttribArray(location);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, vbo);
        // The stride is in bytes, four per float, so positions use 12 and texture coordinates use
        // 8. Offset 0 reads from the start of the bound buffer.
        GLES20.glVertexAttribPointer(location, elementSize, GLES20.GL_FLOAT,
                false, 4 * elementSize, 0);
        // The attribute pointer has already captured the bound buffer, so unbinding
        // GL_ARRAY_BUFFER here leaves the VAO's record intact.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GlUtil.checkGlError("useVBO");
    }

    /**
     * 编译连接顶点着色器和片元着色器。
     */
    public void comipleAndLinkProgram() {
        int[] linked = new int[1];
        int vertexShader;
        int fragmentShader;
        int programObject;

        // Load the vertex/fragment shaders
        vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vShaderStr);
        // loadShader returns 0 on failure, which leaves the program without that stage, so the
        // link check below reports failure.
        fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fShaderStr);

        // Create the program object
        programObject = GLES20.glCreateProgram();

        // 0 means program creation failed; both shaders are freed and mProgramObject keeps its old
        // value.
        if (programObject == 0) {
            GLES20.glDeleteShader(vertexShader);
            GLES20.glDeleteShader(fragmentShader);
            return;
        }

        GLES20.glAttachShader(programObject, vertexShader);
        GLES20.glAttachShader(programObject, fragmentShader);

        // Bind a_position to attribute 0 and a_texCoords to attribute 1
        GLES20.glBindAttribLocation(programObject, 0, "a_position");
        // The bindings only take effect if made before glLinkProgram. The fixed locations let
        // initVAO use 0 and 1 without querying them.
        GLES20.glBindAttribLocation(programObject, 1, "a_texCoords");

        // Link the program
        GLES20.glLinkProgram(programObject);

        // Check the link status
        GLES20.glGetProgramiv(programObject, GLES20.GL_LINK_STATUS, linked, 0);
        // A linked program keeps its compiled code, so the shaders can be detached and deleted
        // whether or not the link succeeded.
        GLES20.glDetachShader(programObject, vertexShader);
        GLES20.glDetachShader(programObject, fragmentShader);
        GLES20.glDeleteShader(vertexShader);
        GLES20.glDeleteShader(fragmentShader);

        // On failure, the info log is written and the program is deleted, so mProgramObject is
        // never set to an unlinked program.
        if (linked[0] == 0) {
            Log.e(TAG, "glError Error linking program:");
            Log.e(TAG, "glError " + GLES20.glGetProgramInfoLog(programObject));
            GLES20.glDeleteProgram(programObject);
            return;
        }
        // Store the program object
        mProgramObject = programObject;
        GlUtil.checkGlError("comipleAndLinkProgram");
    }

    /**
     * Set by initVAO and read by draw and destroy.
     */
    private int mVaoId;
    /**
     * GL reads raw memory, so the floats go into a direct buffer in native byte order, four bytes
     * each. The position is reset to 0 so GL reads from the first float.
     */
    private FloatBuffer toBuffer(float[] data) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(data.length * 4)
                .order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) buffer.put(data)).position(0);
        return buffer;
    }

    private int mVerticesVBO, mTexCoordsVBO;

    /**
     * Allocates storage first, then fills it. For example, the 12 position floats take 48 bytes.
     * The buffer is unbound afterwards and its id is returned.
     */
    private int createVBO(float[] data) {
        final int[] buffers = new int[1];
        GLES20.glGenBuffers(1, buffers, 0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, buffers[0]);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, data.length * 4,
                null, GLES20.GL_STATIC_DRAW);
        GLES20.glBufferSubData(GLES20.GL_ARRAY_BUFFER, 0, data.length * 4,
                toBuffer(data));
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
        GlUtil.checkGlError("createVBO");
        return buffers[0];
    }

    /**
     * 初始化vao、vbo等信息。
     */
    private void initVAO() {
        mVerticesVBO = createVBO(mVerticesData);
        mTexCoordsVBO = createVBO(mTexCoordsData);
        final int[] vao = new int[1];
        GLES30.glGenVertexArrays(1, vao, 0);
        mVaoId = vao[0];
        // While this VAO is bound, the enable and pointer calls in useVBO are stored in it, so
        // draw needs only one bind.
        GLES30.glBindVertexArray(mVaoId);
        useVBO(0, mVerticesVBO, 3);
        useVBO(1, mTexCoordsVBO, 2);
        // Unbinding keeps later attribute calls from changing this VAO.
        GLES30.glBindVertexArray(0);
        GlUtil.checkGlError("initVAO");
    }

    /**
     * 释放资源。
     */
    public void destroy(){
        // A negative fboId means initGL never ran, so nothing is deleted. A negative
        // mProgramObject means linking never succeeded, so no program is deleted.
        if (fboId >= 0) {
            ZALog.i(TAG, "do destroy, class:" + this.getClass().getName());
            int[] fs = new int[]{fboId};
            GLES20.glDeleteFramebuffers(1, fs, 0);
            if (mProgramObject >= 0) {
                GLES20.glDeleteProgram(mProgramObject);
            }
            GLES20.glDeleteBuffers(1, new int[]{mVerticesVBO}, 0);
            GLES20.glDeleteBuffers(1, new int[]{mTexCoordsVBO}, 0);
            GLES30.glDeleteVertexArrays(1, new int[]{mVaoId}, 0);
        }
    }

    /**
     * Runs after glUseProgram, so subclasses can set this program's uniforms, bind the target
     * framebuffer and set the viewport here.
     */
    public abstract void onPreDraw();
    public abstract void onAfterDraw();

    /**
     * 绘制方法。
     */
    public void draw(){
        GLES20.glUseProgram(mProgramObject);
        onPreDraw();
        GLES30.glBindVertexArray(mVaoId);
        // Four vertices in a strip fill the whole viewport.
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES30.glBindVertexArray(0);
        onAfterDraw();
    }

    /**
     * 初始化着色器、fbo、vbo等。
     */
    public void initGL() {
        ZALog.i(TAG, "do initGL, class:" + this.getClass().getName());
        // Runs first, but fboId and the VAO are created even if linking fails, so destroy still
        // has objects to release.
        comipleAndLinkProgram();
        fboId = GlUtil.createFrameBuffer();
        initVAO();
    }

    /**
     * 编译顶点/片元着色器。
     * @param type 为GLES20.GL_VERTEX_SHADER(顶点着色器)或者GLES20.GL_FRAGMENT_SHADER(片元着色器)
     * @param shaderSrc  着色器脚本内容；
     * @return 返回着色器Id；
     */
    public int loadShader(int type, String shaderSrc) {
        int shader;
        int[] compiled = new int[1];
        // The "enter" check surfaces errors left pending by earlier calls, so they are not blamed
        // on this compile.
        GlUtil.checkGlError("loadShader enter");
        // Create the shader object
        shader = GLES20.glCreateShader(type);

        // 0 signals failure to the caller.
        if (shader == 0) {
            return 0;
        }

        // Load the shader source
        GLES20.glShaderSource(shader, shaderSrc);

        // Compile the shader
        GLES20.glCompileShader(shader);

        // Check the compile status
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);

        // On compile failure, the info log and the source are logged, the shader is deleted and 0
        // is returned.
        if (compiled[0] == 0) {
            Log.e(TAG, "glError " + GLES20.glGetShaderInfoLog(shader) + "\nshader: " + shaderSrc);
            GLES20.glDeleteShader(shader);
            return 0;
        }

        GlUtil.checkGlError("loadShader");
        return shader;
    }
}
