/*
 * Draws a divider drawable between the items of a RecyclerView laid out by a LinearLayoutManager,
 * and reserves room for it. The orientation given at construction selects both the side that is
 * inset and the routine that draws: a vertical list gets a line under each item, and a horizontal
 * list gets a line to the right of each item.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telmezo.android.renvolix.R;

public class SongListItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable mLine;
    private final int orientation;

    public SongListItemDecoration(Context context, int orientation){
        this.orientation = orientation;
        Resources resources = context.getResources();
        // Loaded once. Its intrinsic height or width sets the divider thickness for both insets
        // and drawing.
        mLine = resources.getDrawable(R.drawable.line_divider);
    }

    /**
     * Draws horizontal lines, each spanning from the child's left edge to its right edge and
     * running from its bottom down by the drawable's intrinsic height.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state){
        final int childCount = parent.getChildCount();
        for(int i=0; i<childCount; i++){
            final View child = parent.getChildAt(i);
            int left = child.getLeft();
            int bottom = child.getBottom();
            int right = child.getRight();
            int lineBottom = bottom + mLine.getIntrinsicHeight();
            mLine.setBounds(left, bottom, right, lineBottom);
            mLine.draw(c);
        }
    }

    /**
     * Draws vertical strips the full height of each child, starting at its right edge and as wide
     * as the drawable's intrinsic width.
     */
    private void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state){
        final int childCount = parent.getChildCount();
        for(int i=0; i<childCount; i++){
            final View child = parent.getChildAt(i);
            int left = child.getRight();
            int top = child.getTop();
            int right = left + mLine.getIntrinsicWidth();
            int bottom = child.getBottom();

            mLine.setBounds(left, top, right, bottom);
            mLine.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, int position, RecyclerView parent) {
        super.getItemOffsets(outRect, position, parent);

        // Positions 0 and 1 get no inset; from position 2 on, room is reserved on the right or at
        // the bottom.
        if(position > 1) {
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.set(0, 0, mLine.getIntrinsicWidth(), 0);
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.set(0, 0, 0, mLine.getIntrinsicHeight());
            }
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // A divider is drawn for every attached child, including those at positions 0 and 1.
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            drawVertical(c, parent, state);
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            drawHorizontal(c, parent, state);
        }

    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }


}
