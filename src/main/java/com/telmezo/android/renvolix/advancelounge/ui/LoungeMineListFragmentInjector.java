/*
 * Declares the inject call for a LoungeMineListFragment; FragmentHiltComponent implements it.
 */
package com.telmezo.android.renvolix.advancelounge.ui;

public interface LoungeMineListFragmentInjector {
    void inject(LoungeMineListFragment fragment);
}
