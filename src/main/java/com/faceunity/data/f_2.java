/*
 * Keeps the chosen FilterItem and the FilterProp made from it, and b replaces or clears the
 * engine's filter; a() re-applies the stored item.
 */
package com.faceunity.data;

import control.ControlBundle;
import data.FilterItem;
import brivania.FilterProp;
import singletons.BaseFilterData;

public class f_2 extends BaseFilterData {
    public com.faceunity.core.model.prop.a_2 b;
    public FilterItem c;
    private final com.faceunity.core.faceunity.c_2 a = com.faceunity.core.faceunity.c_2.g();

    public f_2(int controllerFrom) {
    }

    public void a() {
        FilterItem item = c;
        if (item != null) {
            this.b(item);
        }
    }

    public void b(FilterItem filter) {
        this.c = filter;
        // A null item or a blank path both clear the props via f(); otherwise each call builds a
        // new FilterProp, even for the same path.
        if (filter == null) {
            a.k().f();
            b = null;
        } else if (filter.getPath() != null && filter.getPath().trim().length() != 0) {
            FilterProp newFilter = new FilterProp(new ControlBundle(filter.getPath()));
            a.k().h(b, newFilter);
            b = newFilter;
        } else {
            a.k().f();
            b = null;
        }
    }

}
