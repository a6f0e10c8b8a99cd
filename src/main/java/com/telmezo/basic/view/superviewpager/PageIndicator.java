package com.telmezo.basic.view.superviewpager;

/**
 * Extends the pager's page change listener, so an indicator can also be registered to receive page
 * events.
 */
public interface PageIndicator extends PokeViewPager.OnPokePageChangeListener {

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view
     */
    void setViewPager(PokeViewPager view);

    /**
     * Bind the indicator to a ViewPager.
     *
     * @param view
     * @param initialPosition
     */
    void setViewPager(PokeViewPager view, int initialPosition);

    /**
     * The controller passes 2 here when infinite looping is turned on, one for each edge page.
     */
    void setInvalidCount(int invalid);

    /**
     * The controller calls this with 0 just before binding the pager.
     */
    void setSeen(int pos);

    /**
     * <p>Set the current page of both the ViewPager and indicator.</p>
     *
     * @param item
     */
    void setCurrentItem(int item);

    /**
     * Set a page change listener which will receive forwarded events.
     *
     * @param listener
     */
    void setOnPageChangeListener(PokeViewPager.OnPokePageChangeListener listener);

    /**
     * Notify the indicator that the fragment list has changed.
     */
    void notifyDataSetChanged();

}
