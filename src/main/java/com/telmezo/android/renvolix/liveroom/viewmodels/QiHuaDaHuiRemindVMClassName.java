/*
 * Supplies the fully qualified QiHuaDaHuiRemindVM class name as a fixed string.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels;

public final class QiHuaDaHuiRemindVMClassName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.liveroom.viewmodels.QiHuaDaHuiRemindVM";
    }
}
