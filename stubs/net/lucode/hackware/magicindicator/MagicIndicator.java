// Stands in for MagicIndicator's net.lucode.hackware.magicindicator.MagicIndicator (not on Maven
// Central): a frame that shows its navigator and hands it the pager's scroll and selection events.
package net.lucode.hackware.magicindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

public class MagicIndicator extends FrameLayout {
  private IPagerNavigator navigator;

  public MagicIndicator(Context context) {
    super(context);
  }

  public MagicIndicator(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public IPagerNavigator getNavigator() {
    return navigator;
  }

  public void setNavigator(IPagerNavigator navigator) {
    if (this.navigator == navigator) {
      return;
    }
    if (this.navigator != null) {
      this.navigator.onDetachFromMagicIndicator();
    }
    this.navigator = navigator;
    removeAllViews();
    if (navigator instanceof View) {
      addView((View) navigator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
      navigator.onAttachToMagicIndicator();
    }
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (navigator != null) {
      navigator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
  }

  public void onPageSelected(int position) {
    if (navigator != null) {
      navigator.onPageSelected(position);
    }
  }

  public void onPageScrollStateChanged(int state) {
    if (navigator != null) {
      navigator.onPageScrollStateChanged(state);
    }
  }
}
