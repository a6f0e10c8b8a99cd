/*
 * Movement method that turns taps in a TextView into clicks on a ClickableSpan or a
 * ClickableImageSpan at the touched character. A down event selects the span's text and an up
 * event fires its onClick. When both kinds cover the offset, the ClickableSpan wins. getInstance
 * lazily creates one shared instance and hands it out.
 */
package com.telmezo.android.renvolix.widget;

import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

public class ImageLinkMovementMethod extends LinkMovementMethod {
    private static ImageLinkMovementMethod instance;

    public static ImageLinkMovementMethod getInstance() {
        if (instance == null) {
            instance = new ImageLinkMovementMethod();
        }
        return instance;
    }

    @Override
    public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        //获取事件动作
        int action = event.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            //x,y就是TextView中的xy位置
            int x = (int) event.getX();
            int y = (int) event.getY();

            // Touch coordinates are relative to the view, so padding is removed and scroll added
            // to reach layout coordinates before mapping them to a line and a character offset.
            x -= widget.getTotalPaddingLeft();
            y -= widget.getTotalPaddingTop();

            x += widget.getScrollX();
            y += widget.getScrollY();
            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(y);
            int off = layout.getOffsetForHorizontal(line, x);

            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);
            ClickableImageSpan[] aimageSpans = buffer.getSpans(off, off, ClickableImageSpan.class);

            if (link.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(link[0]), buffer.getSpanEnd(link[0]));
                }

                return true;
            } else if (aimageSpans.length != 0) {
                if (action == MotionEvent.ACTION_UP) {
                    aimageSpans[0].onClick(widget);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    Selection.setSelection(buffer, buffer.getSpanStart(aimageSpans[0]), buffer.getSpanEnd(aimageSpans[0]));
                }

                return true;
            } else {
                // When no span lies under the tap, the selection is cleared and the method returns
                // false. Move, cancel and other actions also return false without reaching
                // LinkMovementMethod's own handling.
                Selection.removeSelection(buffer);
            }
        }
        return false;
    }
}
