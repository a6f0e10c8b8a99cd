/*
 * Draws one MIDI unit as a filled rectangle in the context's unit foreground color, shifted left
 * by the context's horizontal offset. The unit and context go to MidiUnitDrawable and are also
 * kept here; the edges come from the inherited getStartX, getStartY, getEndX and getEndY. Alpha
 * and color filters are ignored, so the color comes only from the context, and the drawable
 * reports itself as opaque.
 */
package com.telmezo.basic.view.midi;

import android.annotation.SuppressLint;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.RectF;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;

public final class MidiVocalDrawable extends MidiUnitDrawable {

    @NotNull
    private final MidiUnit midiUnit;
    @NotNull
    private final MidiContext midiContext;
    @NotNull
    @Override
    public MidiUnit getMidiUnit() {
        return this.midiUnit;
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public void draw(@NotNull Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        // The paint belongs to the context, so its color is set again on every draw.
        this.midiContext.getPaint().setColor(this.midiContext.getUnitForegroundColor());
        // Subtracting the offset from both x edges scrolls the unit, e.g. start 300, end 420,
        // offset 100 draws from 200 to 320; the reused rectF means draw allocates nothing.
        this.rectF.set(getStartX() - this.midiContext.getOffsetX(), getStartY(), getEndX() - this.midiContext.getOffsetX(), getEndY());
        canvas.drawRect(this.rectF, this.midiContext.getPaint());
    }

    @SuppressLint("WrongConstant")
    @Override
    public int getOpacity() {
        // -1 equals PixelFormat.OPAQUE; the lint check is silenced because a bare literal is
        // returned.
        return -1;
    }

    @NotNull
    private final RectF rectF = new RectF();

    public MidiVocalDrawable(@NotNull MidiUnit midiUnit, @NotNull MidiContext midiContext) {
        super(midiUnit, midiContext);
        Intrinsics.checkParameterIsNotNull(midiUnit, "midiUnit");
        Intrinsics.checkParameterIsNotNull(midiContext, "midiContext");
        this.midiUnit = midiUnit;
        this.midiContext = midiContext;
    }
}
