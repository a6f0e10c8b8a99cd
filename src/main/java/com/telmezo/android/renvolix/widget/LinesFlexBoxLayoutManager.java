/*
 * Caps a FlexboxLayoutManager at maxLines lines and reports where the last allowed line ends. It
 * counts lines as the flexbox library adds them, records the line numbered maxLines, and trims the
 * line list it hands back. After each layout with items and a positive cap, the listener gets
 * these values on the next animation frame.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

public class LinesFlexBoxLayoutManager extends FlexboxLayoutManager {
  public LinesFlexBoxLayoutManager(Context context) {
    super(context);
  }

  public LinesFlexBoxLayoutManager(Context context, int flexDirection) {
    super(context, flexDirection);
  }

  public LinesFlexBoxLayoutManager(Context context, int flexDirection, int wrap) {
    super(context, flexDirection, wrap);
  }

  /**
   * Adapter position of the last item on line maxLines, and that line's main size; both stay 0
   * until such a line is laid out.
   */
  public int lastPosition = 0;
  public int lastEndX = 0;

  private int maxLines = -1;
  private int currentLine = 0;
  /**
   * layout lines listener
   */
  private OnExceedMaxLinesListener mMaxLinesListener;

  @Override
  public List<FlexLine> getFlexLinesInternal() {
    List<FlexLine> lines = super.getFlexLinesInternal();
    int size = lines.size();
    // Truncates in place: with maxLines 2 and 5 lines, the third to fifth lines are removed from
    // the list that super returned.
    if (maxLines > 0 && size > maxLines) {
      lines.subList(maxLines, size).clear();
    }
    return lines;
  }

  @Override
  @Deprecated
  public int getMaxLine() {
    // Always -1; the cap is applied only through maxLines and the trimming above.
    return -1;
  }

  public int getMaxLines() {
    return maxLines;
  }

  @Override
  public void onLayoutCompleted(RecyclerView.State state) {
    super.onLayoutCompleted(state);

    if (mMaxLinesListener != null && getItemCount() > 0) {
      if (maxLines > 0) {
        postOnAnimation(new Runnable() {
          @Override
          public void run() {
            // Fires after every such layout, whether or not the line count passed maxLines.
            mMaxLinesListener.onExceedMaxLines(currentLine, lastPosition, lastEndX);
          }
        });
      }
    }
  }

  @Override
  public void onNewFlexItemAdded(View view, int index, int spanIndex, FlexLine flexLine) {
    super.onNewFlexItemAdded(view, index, spanIndex, flexLine);
    // Index 0 on a line starting at 0 marks a pass from the first item, so counting restarts.
    if (index == 0 && flexLine.getFirstIndex() == 0) {
      currentLine = 0;
    }
  }

  @Override
  public void onNewFlexLineAdded(FlexLine flexLine) {
    currentLine++;
    if (maxLines > 0) {
      if (currentLine == maxLines) {
        // Example: if the capped line starts at item 5 and holds 3 items, lastPosition is 5 + 3 -
        // 1 = 7.
        lastPosition = flexLine.getFirstIndex() + flexLine.getItemCount() - 1;
        lastEndX = flexLine.getMainSize();
      }
    }
  }

  public void setMaxLines(int maxLines) {
    // The counters reset only on a real change; no new layout is requested here.
    if (this.maxLines != maxLines) {
      this.maxLines = maxLines;
      currentLine = 0;
      lastPosition = 0;
      lastEndX = 0;
    }
  }

  public void setOnExceedMaxLinesListener(OnExceedMaxLinesListener listener) {
    mMaxLinesListener = listener;
  }

  public interface OnExceedMaxLinesListener {
    void onExceedMaxLines(int lines, int lastPosition, float lastEndX);
  }
}
