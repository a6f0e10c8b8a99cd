/*
 * Tracks the last selected SegmentData and swaps the active prop on the engine's k() by item type,
 * handing h the previous prop and the new one. a() replays the stored item.
 */
package com.faceunity.data;

import ar.ArBundle;
import avatar.AvatarBundle;
import control.ControlBundle;
import data.SegmentData;
import effect.ControlBundleProp;
import loader.ArLoader;
import singletons.Instances;

public class e extends Instances {
    private com.faceunity.core.faceunity.c_2 b = com.faceunity.core.faceunity.c_2.g();
    private SegmentData f;
    private ArBundle d;
    private AvatarBundle e;
    private com.faceunity.core.model.prop.a_2 c;

    public void a() {
        // Nothing happens before b has been called once; after a replay, the a_2 singleton also
        // receives m(4) and n(1).
        if (this.f != null) {
            this.b(this.f);
            com.faceunity.core.faceunity.a_2.e().m(4);
            com.faceunity.core.faceunity.a_2.e().n(1);
        }
    }

    /**
     * 切换道具
     *
     * @param propItem 道具数据
     */
    public void b(SegmentData propItem) {
        // 贴纸的切换
        this.f = propItem;
        // Type 20 uses an avatar bundle, 19 an AR bundle and 16 a fresh prop, while -1 clears all
        // props; other types are stored but change nothing.
        switch (propItem.getType()) {
            case 20:
                // Built once from the first item's path and reused afterwards, even if a later
                // type-20 item has another path.
                if (e == null) {
                    e = new AvatarBundle(new ControlBundle(propItem.getPath()));
                }
                b.k().h(c, e);
                c = e;
                break;
            case 19:
                if (d == null) {
                    d = ArLoader.load(propItem.getPath());
                }
                b.k().h(c, d);
                c = d;
                break;
            case 16:
                ControlBundleProp pm = new ControlBundleProp(new ControlBundle(propItem.getPath()));
                b.k().h(c, pm);
                c = pm;
                break;
            case -1:
                b.k().f();
                c = null;
                break;
        }
    }
}
