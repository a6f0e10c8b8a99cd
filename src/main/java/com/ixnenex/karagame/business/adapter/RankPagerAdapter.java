/*
 * Feeds a ViewPager with a fixed list of fragments and their tab titles, both supplied by the
 * caller. The page count follows the fragment list only. getPageTitle reads titles at the same
 * index, so titles must be at least as long as fragments, or reading a title throws
 * IndexOutOfBoundsException.
 */
package com.ixnenex.karagame.business.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class RankPagerAdapter extends FragmentPagerAdapter {

    /**
     * The caller's list is kept by reference. Position i here pairs with titles at position i.
     */
    private final ArrayList<Fragment> fragments;

    private final ArrayList<String> titles;

    @Nullable
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter asks for a fragment only when it has none attached for that
        // position, so the instance held in the list is the one that is shown.
        Fragment fragment = this.fragments.get(position);
        Intrinsics.checkExpressionValueIsNotNull(fragment, "fragments[position]");
        return fragment;
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    public RankPagerAdapter(@NonNull FragmentManager fm, @NonNull ArrayList<Fragment> fragments, @NonNull ArrayList<String> titles) {
        super(fm);
        Intrinsics.checkParameterIsNotNull(fm, "fm");
        Intrinsics.checkParameterIsNotNull(fragments, "fragments");
        Intrinsics.checkParameterIsNotNull(titles, "titles");

        this.fragments = fragments;
        this.titles = titles;
    }
}
