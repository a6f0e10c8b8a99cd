// Stands in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout; not on
// Maven Central under this package): a pull-to-refresh and load-more container. A child that is one
// of the app's refresh headers (app.refresh.RefreshHeader) is the header, hidden above the top, a
// refresh footer the footer, hidden below the bottom; of the others, the one that fills the height
// (else the last) is the content, and it fills the layout. Pulling the content down past the header
// (or pulling it up at its end) starts a refresh (load-more) and calls the listener; reaching the
// end of the content starts a load-more by itself; the finish calls put the header and footer away.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import app.refresh.RefreshFooter;
import app.refresh.RefreshHeader;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.api.ScrollBoundaryDecider;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
  private OnRefreshListener refreshListener;
  private OnLoadMoreListener loadMoreListener;
  private ScrollBoundaryDecider boundaryDecider;
  private boolean enableRefresh = true;
  private boolean enableLoadMore;
  private boolean loadMoreSetByCaller;
  private boolean enableAutoLoadMore = true;
  private boolean enableLoadMoreWhenContentNotFull = true;
  private boolean noMoreData;
  private boolean refreshing;
  private boolean loading;
  private View header;
  private View content;
  private View footer;
  private final int touchSlop;
  private float downY;
  private int pullDirection;
  private int offset;
  private ValueAnimator animator;

  public SmartRefreshLayout(Context context) {
    this(context, null);
  }

  public SmartRefreshLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
  }

  @Override
  public ViewGroup getLayout() {
    return this;
  }

  public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
    refreshListener = listener;
    return this;
  }

  public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
    loadMoreListener = listener;
    if (!loadMoreSetByCaller) {
      enableLoadMore = listener != null;
    }
    return this;
  }

  public SmartRefreshLayout setEnableRefresh(boolean enabled) {
    enableRefresh = enabled;
    return this;
  }

  @Override
  public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
    loadMoreSetByCaller = true;
    enableLoadMore = enabled;
    return this;
  }

  public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
    enableAutoLoadMore = enabled;
    return this;
  }

  public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
    enableLoadMoreWhenContentNotFull = enabled;
    return this;
  }

  @Override
  public SmartRefreshLayout setNoMoreData(boolean noMoreData) {
    this.noMoreData = noMoreData;
    return this;
  }

  public SmartRefreshLayout setScrollBoundaryDecider(ScrollBoundaryDecider decider) {
    boundaryDecider = decider;
    return this;
  }

  public boolean autoRefresh() {
    return autoRefresh(0);
  }

  public boolean autoRefresh(int delayed) {
    if (!enableRefresh || refreshing || loading) {
      return false;
    }
    postDelayed(this::startRefresh, delayed);
    return true;
  }

  @Override
  public SmartRefreshLayout finishRefresh() {
    return finishRefresh(0, true);
  }

  public SmartRefreshLayout finishRefresh(int delayed) {
    return finishRefresh(delayed, true);
  }

  public SmartRefreshLayout finishRefresh(boolean success) {
    return finishRefresh(0, success);
  }

  /**
   * delayed only postpones the close, and success is ignored. SmartRefreshLayout hands success to
   * its header's finish call, which shows the outcome before the header is put away. Here the
   * header just slides back over 250 ms, and if no refresh is running when the delay ends, nothing
   * moves.
   */
  public SmartRefreshLayout finishRefresh(int delayed, boolean success) {
    postDelayed(() -> {
      if (refreshing) {
        refreshing = false;
        moveTo(0);
      }
    }, delayed);
    return this;
  }

  @Override
  public SmartRefreshLayout finishLoadMore() {
    return finishLoadMore(0, true, false);
  }

  public SmartRefreshLayout finishLoadMore(int delayed) {
    return finishLoadMore(delayed, true, false);
  }

  public SmartRefreshLayout finishLoadMore(boolean success) {
    return finishLoadMore(0, success, false);
  }

  @Override
  public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
    return finishLoadMore(0, true, true);
  }

  /**
   * success is ignored and the footer is told nothing, unlike SmartRefreshLayout, which passes
   * success and the no-more-data state on to its footer. Here noMore only sets the flag. The flag
   * then blocks startLoadMore and the pull up until setNoMoreData(false) clears it.
   */
  private SmartRefreshLayout finishLoadMore(int delayed, boolean success, boolean noMore) {
    postDelayed(() -> {
      if (loading) {
        loading = false;
        moveTo(0);
      }
      if (noMore) {
        noMoreData = true;
      }
    }, delayed);
    return this;
  }

  private void startRefresh() {
    if (refreshing || loading) {
      return;
    }
    refreshing = true;
    moveTo(header != null ? header.getMeasuredHeight() : 0);
    if (refreshListener != null) {
      refreshListener.onRefresh(this);
    }
  }

  private void startLoadMore() {
    if (refreshing || loading || noMoreData || !enableLoadMore) {
      return;
    }
    loading = true;
    moveTo(footer != null ? -footer.getMeasuredHeight() : 0);
    if (loadMoreListener != null) {
      loadMoreListener.onLoadMore(this);
    }
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    findParts();
  }

  @Override
  public void onViewAdded(View child) {
    super.onViewAdded(child);
    findParts();
  }

  private void findParts() {
    header = null;
    content = null;
    footer = null;
    for (int i = 0; i < getChildCount(); i++) {
      View child = getChildAt(i);
      if (child instanceof RefreshHeader) {
        header = child;
      } else if (child instanceof RefreshFooter) {
        footer = child;
      } else if (content == null || content.getLayoutParams().height != LayoutParams.MATCH_PARENT) {
        content = child;
      }
    }
    if (content != null) {
      content.setOnScrollChangeListener((v, x, y, oldX, oldY) -> {
        if (y > oldY && enableAutoLoadMore && !v.canScrollVertically(1)) {
          startLoadMore();
        }
      });
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    if (content != null && content.getVisibility() != GONE) {
      MarginLayoutParams lp = (MarginLayoutParams) content.getLayoutParams();
      int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight() - lp.leftMargin - lp.rightMargin;
      int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom() - lp.topMargin - lp.bottomMargin;
      content.measure(MeasureSpec.makeMeasureSpec(Math.max(0, width), MeasureSpec.EXACTLY),
          MeasureSpec.makeMeasureSpec(Math.max(0, height), MeasureSpec.EXACTLY));
    }
    // the header and the footer are as high as their own views (the pull that starts a refresh), not as the room left
    for (View part : new View[] {header, footer}) {
      if (part != null && part.getVisibility() != GONE) {
        part.measure(MeasureSpec.makeMeasureSpec(part.getMeasuredWidth(), MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
      }
    }
  }

  @Override
  protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    if (header != null) {
      header.layout(header.getLeft(), getPaddingTop() - header.getMeasuredHeight(), header.getRight(), getPaddingTop());
    }
    if (footer != null) {
      int end = bottom - top - getPaddingBottom();
      footer.layout(footer.getLeft(), end, footer.getRight(), end + footer.getMeasuredHeight());
    }
  }

  private boolean canPullDown() {
    if (content == null) {
      return false;
    }
    return boundaryDecider != null ? boundaryDecider.canRefresh(content) : !content.canScrollVertically(-1);
  }

  private boolean canPullUp() {
    if (content == null) {
      return false;
    }
    if (!enableLoadMoreWhenContentNotFull && !content.canScrollVertically(-1)) {
      return false;
    }
    return boundaryDecider != null ? boundaryDecider.canLoadMore(content) : !content.canScrollVertically(1);
  }

  @Override
  public boolean onInterceptTouchEvent(MotionEvent ev) {
    if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
      downY = ev.getY();
      pullDirection = 0;
    } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && !refreshing && !loading) {
      float dy = ev.getY() - downY;
      if (dy > touchSlop && enableRefresh && canPullDown()) {
        pullDirection = 1;
      } else if (-dy > touchSlop && enableLoadMore && !noMoreData && canPullUp()) {
        pullDirection = -1;
      }
    }
    return pullDirection != 0 || super.onInterceptTouchEvent(ev);
  }

  @Override
  public boolean onTouchEvent(MotionEvent ev) {
    if (pullDirection == 0) {
      return super.onTouchEvent(ev);
    }
    switch (ev.getActionMasked()) {
      case MotionEvent.ACTION_MOVE:
        // Half the finger's travel becomes the offset, with no upper bound. SmartRefreshLayout
        // instead damps the drag past the header's height, so that it tops out at a set multiple
        // of that height.
        float dy = (ev.getY() - downY) / 2;
        setOffset(pullDirection > 0 ? (int) Math.max(0, dy) : (int) Math.min(0, dy));
        return true;
      case MotionEvent.ACTION_UP:
        int threshold = pullDirection > 0
            ? (header != null ? header.getMeasuredHeight() : touchSlop * 4)
            : (footer != null ? footer.getMeasuredHeight() : touchSlop * 4);
        boolean start = Math.abs(offset) >= threshold;
        int direction = pullDirection;
        pullDirection = 0;
        if (start && direction > 0) {
          startRefresh();
        } else if (start) {
          startLoadMore();
        } else {
          moveTo(0);
        }
        return true;
      case MotionEvent.ACTION_CANCEL:
        pullDirection = 0;
        moveTo(0);
        return true;
      default:
        return true;
    }
  }

  private void moveTo(int target) {
    if (animator != null) {
      animator.cancel();
    }
    animator = ValueAnimator.ofInt(offset, target);
    animator.setDuration(250);
    animator.addUpdateListener(a -> setOffset((Integer) a.getAnimatedValue()));
    animator.start();
  }

  private void setOffset(int value) {
    offset = value;
    for (int i = 0; i < getChildCount(); i++) {
      getChildAt(i).setTranslationY(value);
    }
  }
}
