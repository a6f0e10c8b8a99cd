/*
 * Declares what a pager controller offers: indicator binding, adapter setup, item selection,
 * paging, auto-scroll and infinite looping.
 */
package com.telmezo.basic.view.superviewpager;

public interface PokeViewPagerFeature {

    void setIndicator();

    void disableAutoScroll();

    void setAutoScroll(int inMillis);

    void setPagerAdapter(PokePagerAdapter adapter);

    void setCurrentItem(int item);

    boolean scrollLastPage();

    boolean scrollNextPage();

    void setInfiniteLoop(boolean enable);

}
