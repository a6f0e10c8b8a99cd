/*
 * Creates one holder each for beauty, filter, prop, music and FXAA data. a() re-applies all of
 * them to the engine and then loads the face processor through ProcessorManager.
 */
package com.faceunity.data;

import android.content.Context;

import app.fu.config.ProcessorType;
import keysearch.ProcessorManager;

/**
 * DESC：数据类管理
 */
public class c_2 {

    public com.faceunity.core.faceunity.c_2 f = com.faceunity.core.faceunity.c_2.g();
    public ProcessorManager g = ProcessorManager.getInstance();
    public b_2 a;
    public f_2 b;
    public e c;
    public d_2 d;
    public a_2 e;
    public int h;

    /**
     * @param context 用于获取bundle路径
     */
    public c_2(int h, Context context) {
        this.h = h;
        a = new b_2(context);
        b = new f_2(0);
        c = new e();
        d = new d_2(1);
        e = new a_2(context);
    }

    /**
     * Apply order is beauty, filter, music, FXAA, then the stored prop, and only after that the
     * face processor.
     */
    public void a(){
        a.a();
        b.a();
        d.a();
        e.a();
        c.a();
        g.loadProcessor(ProcessorType.FACE_PROCESSOR);
    }

    /**
     * 在保存base bundle路径时用到context因此context变化时更新已设置参数
     */
    public void b(Context context) {
        this.a.c(context);
    }

}
