// Stands in for ChipsLayoutManager (com.beloo.widget.chipslayoutmanager.ChipsLayoutManager; not
// on Maven Central): a RecyclerView layout manager that lays its items out left to right in rows,
// starting a new row when the next item doesn't fit, and scrolls vertically.
package com.beloo.widget.chipslayoutmanager;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ChipsLayoutManager extends RecyclerView.LayoutManager {
  private int scrollOffset;
  private int contentHeight;

  private ChipsLayoutManager() {
  }

  public static Builder newBuilder(Context context) {
    return new Builder();
  }

  /**
   * This stub's Builder offers only build(), without the library builder's gravity, orientation or
   * per-row options.
   */
  public static class Builder {
    public ChipsLayoutManager build() {
      return new ChipsLayoutManager();
    }
  }

  @Override
  public RecyclerView.LayoutParams generateDefaultLayoutParams() {
    return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT,
        RecyclerView.LayoutParams.WRAP_CONTENT);
  }

  @Override
  public boolean isAutoMeasureEnabled() {
    return true;
  }

  /**
   * Attaches and lays out every item, offscreen ones too, where the library fills only what is in
   * view; scrolling then just shifts the attached children.
   */
  @Override
  public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
    detachAndScrapAttachedViews(recycler);
    int left = getPaddingLeft();
    int right = getWidth() - getPaddingRight();
    int x = left;
    int y = getPaddingTop();
    int rowHeight = 0;
    for (int i = 0; i < state.getItemCount(); i++) {
      View view = recycler.getViewForPosition(i);
      addView(view);
      measureChildWithMargins(view, 0, 0);
      RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
      int w = getDecoratedMeasuredWidth(view) + lp.leftMargin + lp.rightMargin;
      int h = getDecoratedMeasuredHeight(view) + lp.topMargin + lp.bottomMargin;
      if (x > left && x + w > right) {
        x = left;
        y += rowHeight;
        rowHeight = 0;
      }
      layoutDecorated(view, x + lp.leftMargin, y + lp.topMargin - scrollOffset,
          x + w - lp.rightMargin, y + h - lp.bottomMargin - scrollOffset);
      x += w;
      rowHeight = Math.max(rowHeight, h);
    }
    contentHeight = y + rowHeight + getPaddingBottom();
    scrollOffset = Math.max(0, Math.min(scrollOffset, contentHeight - getHeight()));
  }

  @Override
  public boolean canScrollVertically() {
    return true;
  }

  @Override
  public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
    int max = Math.max(0, contentHeight - getHeight());
    int target = Math.max(0, Math.min(max, scrollOffset + dy));
    int consumed = target - scrollOffset;
    scrollOffset = target;
    offsetChildrenVertical(-consumed);
    return consumed;
  }
}
