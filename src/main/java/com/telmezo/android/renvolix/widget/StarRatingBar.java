/*
 * Row of star image views that shows a numeric score as full, half and empty stars and reports
 * changes to a listener. onFinishInflate collects the stars in order, tags each with its 1-based
 * position and sets the scale through setMaxScore. setScore stores a clamped score and calls
 * refresh, which repaints every star and notifies the listener. Flags and icon ids set later show
 * only on the next setScore.
 */
package com.telmezo.android.renvolix.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telmezo.android.renvolix.R;

import java.util.ArrayList;

public class StarRatingBar extends LinearLayout {
    /**
     * Remainder above which a partly covered star rounds up to a full one; always half of
     * sampleStarScore.
     */
    private double halfStarScore;
    public String ratingName;
    /**
     * Score worth one star: maxScore divided by the number of star views.
     */
    private double sampleStarScore;
    private int focusResID;
    private int halfResID;
    private int normalResID;
    private double score;
    public boolean isShowHalfStar;
    private boolean isShowNormalStar;

    private TextView ratingText;
    private OnScoreChangeListener onSocreChangeListener;

    private int[] starimageIds = {
            2131370789,
            2131370790,
            2131370791,
            2131370792,
            2131370793,
    };

    private ArrayList<ImageView> starViews = new ArrayList<>();
    private ArrayList<View> spaces = new ArrayList<>();

    /** The sizes last set (px); the layout's own star views keep their inflated size. */
    private int starSize;
    private int space;
    private int maxScore = 5;


    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarRatingBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttrs(attrs, defStyle);

    }

    private void initAttrs(AttributeSet attrs, int defStyle) {
        // Reads the styleable's first attribute as the label text. The array is recycled in
        // finally even if reading throws.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.StarRatingBar, defStyle, 0);
        try {
            ratingName = a.getString(0);
        } finally {
            a.recycle();
        }
    }

    private void refresh() {
        int realScore = (int) (score / sampleStarScore);
        int halfPoint = -1;
        // With five stars and a max of 5 (one point per star), 3.7 leaves 0.7 > 0.5 and lights
        // four stars. 3.3 leaves 0.3, so with half stars on, index 3 gets the half icon. Exactly
        // 3.5 is not above 0.5, so it also becomes a half star.
        if (score % sampleStarScore > halfStarScore) {
            realScore += 1;
        } else if (isShowHalfStar && score % sampleStarScore > 0) {
            halfPoint = realScore;
        }

        for (int i = 0, size = starViews.size(); i < size; ++i) {
            if (i < realScore) {
                starViews.get(i).setImageResource(focusResID);
                starViews.get(i).setVisibility(VISIBLE);
            } else if (i == halfPoint) {
                starViews.get(i).setImageResource(halfResID);
                starViews.get(i).setVisibility(VISIBLE);
            } else if (isShowNormalStar) {
                starViews.get(i).setImageResource(normalResID);
                starViews.get(i).setVisibility(VISIBLE);
            } else {
                starViews.get(i).setVisibility(INVISIBLE);
            }
        }
        if (onSocreChangeListener != null) {
            // Reports in star units, not the stored score. With a max of 10 (two points per star),
            // a score of 7 yields three full stars plus a half and reports 3.5.
            double s = realScore;
            if (isShowHalfStar && (halfPoint >= 0)) {
                s += 0.5;
            }
            onSocreChangeListener.onScoreChanged(s >= 0 ? s : 0);
        }
    }

    public double getScore() {
        return score;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ratingText = findViewById(2131370110);
        ratingText.setText(ratingName);
        for (int id : starimageIds) {
            ImageView starView = findViewById(id);
            // Tapping the third star sets 3 times sampleStarScore, e.g. 3.0 with one point per
            // star.
            starView.setTag(starViews.size() + 1);
            starView.setOnClickListener(v -> {
                if (!isClickable()) {
                    return;
                }
                double score = (int) v.getTag() * sampleStarScore;
                setScore(score);
            });
            starViews.add(starView);
        }
        // The scale is set only after the views are collected, because setMaxScore divides by
        // their count.
        isShowNormalStar = true;
        setMaxScore(5);
    }

    public void setMaxScore(int maxScore) {
        // Values under 5 are raised to 5. The per-star score divides by the collected view count,
        // so this call must follow onFinishInflate.
        maxScore = maxScore < 5 ? 5 : maxScore;
        this.maxScore = maxScore;
        sampleStarScore = (double) maxScore / starViews.size();
        halfStarScore = sampleStarScore * 0.5;
    }

    public void setOnScoreChangeListener(OnScoreChangeListener onSocreChangeListener) {
        this.onSocreChangeListener = onSocreChangeListener;
    }

    public void setRatingName(String ratingName) {
        this.ratingName = ratingName;
        this.ratingText.setText(ratingName);
    }

    public void setScore(double score) {
        // Negative input clamps to 0 before refresh repaints.
        this.score = score < 0 ? 0 : score;
        refresh();
    }

    public void setShowHalfStar(boolean isShowHalfStar) {
        this.isShowHalfStar = isShowHalfStar;
    }

    public void setShowNormalStar(boolean isShowNormalStar) {
        this.isShowNormalStar = isShowNormalStar;
    }

    public void setSpace(int px) {
        this.space = px;
    }

    public int getSpace() {
        return space;
    }

    public int getStarSize() {
        return starSize;
    }

    public int getMaxScore() {
        return maxScore;
    }

    public void setStarResourceId(int focusResId, int halfResId, int normalResId) {
        this.focusResID = focusResId;
        this.halfResID = halfResId;
        this.normalResID = normalResId;
    }

    public void setStarSize(int px) {
        this.starSize = px;
    }

    public interface OnScoreChangeListener {
        void onScoreChanged(double score);
    }
}
