// Stand-in for Tencent's LiteAV SDK (com.tencent.liteav:LiteAVSDK_*: served, but native code that cannot load on this JVM):
// the live player's definitions.
package com.tencent.live2;

public class V2TXLiveDef {
    public enum V2TXLiveFillMode {
        V2TXLiveFillModeFill
    }
}
