/*
 * Scales a pager title linearly between minScale and full size as the title becomes selected or
 * deselected, on top of the parent's color transition.
 */
package com.ixnenex.karagame.common.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public final class KGScaleTransitionPagerTitleView extends ColorTransitionPagerTitleView {
    private float minScale;

    public final float getMinScale() {
        return this.minScale;
    }

    public final void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    public KGScaleTransitionPagerTitleView(Context context) {
        super(context);
        // The default of 0.75 draws an unselected title at three quarters of its size.
        this.minScale = 0.75f;
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Rises from minScale at enterPercent 0 to 1 at enterPercent 1; halfway, with 0.75, this
        // gives 0.875.
        setScaleX(this.minScale + ((1.0f - this.minScale) * enterPercent));
        setScaleY(this.minScale + ((1.0f - this.minScale) * enterPercent));
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // The mirror of onEnter: 1 at leavePercent 0, falling to minScale at leavePercent 1.
        setScaleX((this.minScale - 1.0f) * leavePercent + 1.0f);
        setScaleY((this.minScale - 1.0f) * leavePercent + 1.0f);
    }

}
