// Stands in for UltraViewPager (com.tmall.ultraviewpager.UltraViewPager; Maven Central serves
// com.alibaba.android:ultraviewpager only for the old support library, not for AndroidX): a
// layout around a ViewPager that it hands its adapter, listener and current item to. Its loop,
// auto-scroll and indicator are only switched off by the app, so this one has none.
package com.tmall.ultraviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class UltraViewPager extends RelativeLayout {
  private final ViewPager viewPager;

  public UltraViewPager(Context context) {
    this(context, null);
  }

  public UltraViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
    viewPager = new ViewPager(context);
    viewPager.setId(generateViewId());
    addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
  }

  public ViewPager getViewPager() {
    return viewPager;
  }

  public PagerAdapter getAdapter() {
    return viewPager.getAdapter();
  }

  public void setAdapter(PagerAdapter adapter) {
    viewPager.setAdapter(adapter);
  }

  @SuppressWarnings("deprecation")
  public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
    viewPager.setOnPageChangeListener(listener);
  }

  public int getCurrentItem() {
    return viewPager.getCurrentItem();
  }

  public void setCurrentItem(int item) {
    viewPager.setCurrentItem(item);
  }

  /** The app only turns the loop off, which is how this pager always runs. */
  public void setInfiniteLoop(boolean enableLoop) {
  }

  /** Nothing turns auto-scroll on, so there is none to stop. */
  public void disableAutoScroll() {
  }

  /** Nothing turns the indicator on, so there is none to hide. */
  public void disableIndicator() {
  }
}
