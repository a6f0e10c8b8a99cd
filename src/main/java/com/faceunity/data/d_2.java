/*
 * Sets or clears the music filter on the shared engine through x; the constructor and a() do
 * nothing.
 */
package com.faceunity.data;

import control.ControlBundle;
import data.MusicFilterItem;
import singletons.BaseMusicData;

public class d_2 extends BaseMusicData {
    private com.faceunity.core.faceunity.c_2 a = com.faceunity.core.faceunity.c_2.g();

    public d_2(int controllerFrom) {
    }

    public void a() {
    }

    public void b(MusicFilterItem musicData) {
        com.faceunity.core.model.musicFilter.a_2 musicFilterModel;
        // A null, empty or whitespace-only path passes null, clearing the filter; otherwise the
        // untrimmed path builds a new model.
        if (musicData.getPath() == null || musicData.getPath().trim().length() <= 0) {
            a.x(null);
        } else {
            musicFilterModel = new com.faceunity.core.model.musicFilter.a_2(new ControlBundle(musicData.getPath()));
            a.x(musicFilterModel);
        }
    }


}
