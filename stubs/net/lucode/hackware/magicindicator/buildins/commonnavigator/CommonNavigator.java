// Stands in for MagicIndicator's CommonNavigator (not on Maven Central): a row of tab titles from
// its adapter, scrollable unless in adjust mode (then the titles share the width), with the
// adapter's indicator drawn over them; it selects titles and moves the indicator as the pager
// scrolls and selects pages.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class CommonNavigator extends FrameLayout implements IPagerNavigator {
  private CommonNavigatorAdapter adapter;
  private boolean adjustMode;
  private boolean followTouch = true;
  private int leftPadding;
  private int rightPadding;
  private HorizontalScrollView scrollView;
  private LinearLayout titleContainer;
  private FrameLayout indicatorContainer;
  private IPagerIndicator indicator;
  private int currentIndex;
  private final List<PositionData> positions = new ArrayList<>();
  private final DataSetObserver observer = new DataSetObserver() {
    @Override
    public void onChanged() {
      notifyDataSetChanged();
    }
  };

  public CommonNavigator(Context context) {
    super(context);
  }

  public CommonNavigatorAdapter getAdapter() {
    return adapter;
  }

  public void setAdapter(CommonNavigatorAdapter adapter) {
    if (this.adapter == adapter) {
      return;
    }
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(observer);
    }
    this.adapter = adapter;
    if (adapter != null) {
      adapter.registerDataSetObserver(observer);
    }
    // the titles are built once the navigator is attached (onAttachToMagicIndicator); a later adapter builds them anew
    if (titleContainer != null) {
      notifyDataSetChanged();
    }
  }

  public boolean isAdjustMode() {
    return adjustMode;
  }

  public void setAdjustMode(boolean adjustMode) {
    this.adjustMode = adjustMode;
  }

  public boolean isFollowTouch() {
    return followTouch;
  }

  public void setFollowTouch(boolean followTouch) {
    this.followTouch = followTouch;
  }

  public int getLeftPadding() {
    return leftPadding;
  }

  public void setLeftPadding(int leftPadding) {
    this.leftPadding = leftPadding;
  }

  public int getRightPadding() {
    return rightPadding;
  }

  public void setRightPadding(int rightPadding) {
    this.rightPadding = rightPadding;
  }

  public LinearLayout getTitleContainer() {
    return titleContainer;
  }

  public IPagerTitleView getPagerTitleView(int index) {
    if (titleContainer == null || index < 0 || index >= titleContainer.getChildCount()) {
      return null;
    }
    return (IPagerTitleView) titleContainer.getChildAt(index);
  }

  @Override
  public void onAttachToMagicIndicator() {
    build();
  }

  @Override
  public void onDetachFromMagicIndicator() {
  }

  @Override
  public void notifyDataSetChanged() {
    build();
  }

  private void build() {
    removeAllViews();
    FrameLayout content = new FrameLayout(getContext());
    titleContainer = new LinearLayout(getContext());
    titleContainer.setPadding(leftPadding, 0, rightPadding, 0);
    indicatorContainer = new FrameLayout(getContext());
    indicator = null;
    content.addView(indicatorContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    content.addView(titleContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));
    if (adjustMode) {
      scrollView = null;
      addView(content, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
    } else {
      scrollView = new HorizontalScrollView(getContext());
      scrollView.setHorizontalScrollBarEnabled(false);
      scrollView.addView(content, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
      addView(scrollView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.MATCH_PARENT));
    }
    if (adapter == null) {
      return;
    }
    int count = adapter.getCount();
    for (int i = 0; i < count; i++) {
      IPagerTitleView title = adapter.getTitleView(getContext(), i);
      if (title instanceof View) {
        LinearLayout.LayoutParams lp = adjustMode
            ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
            : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        titleContainer.addView((View) title, lp);
      }
    }
    indicator = adapter.getIndicator(getContext());
    if (indicator instanceof View) {
      indicatorContainer.addView((View) indicator, new LayoutParams(
          ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
    if (currentIndex >= count) {
      currentIndex = Math.max(0, count - 1);
    }
    selectTitles(currentIndex);
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (titleContainer == null) {
      return;
    }
    positions.clear();
    for (int i = 0; i < titleContainer.getChildCount(); i++) {
      View v = titleContainer.getChildAt(i);
      PositionData data = new PositionData();
      data.mLeft = v.getLeft();
      data.mTop = v.getTop();
      data.mRight = v.getRight();
      data.mBottom = v.getBottom();
      // The content span is centred on the view and, for a TextView, is as wide as its measured
      // text, otherwise the whole view. The library's navigator instead asks a title that
      // implements IMeasurablePagerTitleView for its content bounds, and otherwise uses the view's
      // own left and right.
      int contentWidth = v instanceof TextView
          ? (int) ((TextView) v).getPaint().measureText(((TextView) v).getText().toString())
          : v.getWidth();
      data.mContentLeft = data.horizontalCenter() - contentWidth / 2;
      data.mContentRight = data.mContentLeft + contentWidth;
      positions.add(data);
    }
    if (indicator != null) {
      indicator.onPositionDataProvide(positions);
      indicator.onPageScrolled(currentIndex, 0f, 0);
    }
  }

  private void selectTitles(int index) {
    int count = titleContainer == null ? 0 : titleContainer.getChildCount();
    for (int i = 0; i < count; i++) {
      IPagerTitleView title = getPagerTitleView(i);
      if (i == index) {
        title.onSelected(i, count);
      } else {
        title.onDeselected(i, count);
      }
    }
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    if (!followTouch || titleContainer == null) {
      return;
    }
    int count = titleContainer.getChildCount();
    if (indicator != null) {
      indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }
    if (position >= 0 && position < count) {
      // Both calls always pass true for leftToRight, whichever way the pager moves. The library's
      // navigator works out the direction from how the scroll offset changes, and passes false
      // when the user swipes back.
      getPagerTitleView(position).onLeave(position, count, positionOffset, true);
    }
    if (position + 1 < count) {
      getPagerTitleView(position + 1).onEnter(position + 1, count, positionOffset, true);
    }
  }

  @Override
  public void onPageSelected(int position) {
    currentIndex = position;
    selectTitles(position);
    if (indicator != null) {
      indicator.onPageSelected(position);
      if (!followTouch) {
        indicator.onPageScrolled(position, 0f, 0);
      }
    }
    if (scrollView != null && position < positions.size()) {
      PositionData data = positions.get(position);
      scrollView.smoothScrollTo(data.horizontalCenter() - scrollView.getWidth() / 2, 0);
    }
  }

  @Override
  public void onPageScrollStateChanged(int state) {
    if (indicator != null) {
      indicator.onPageScrollStateChanged(state);
    }
  }
}
