// Stand-in for SmartRefreshLayout's PaintDrawable (internal, short name b_2): a drawable that draws with its paint `a`; subclasses draw.
package com.scwang.smartrefresh.layout.internal;

import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public abstract class b_2 extends Drawable {
    protected Paint a = new Paint();

    protected b_2() {
        a.setStyle(Paint.Style.FILL);
        a.setAntiAlias(true);
        a.setColor(0xffaaaaaa);
    }

    public void setColor(int color) {
        a.setColor(color);
    }

    @Override
    public void setAlpha(int alpha) {
        a.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        a.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
