package com.telmezo.basic.view.superviewpager;

import androidx.viewpager.widget.PagerAdapter;

/**
 * The pager adapter that PokeViewPager and its controller take: a PagerAdapter whose pages
 * the subclass makes.
 */
public abstract class PokePagerAdapter extends PagerAdapter {
}
