/*
 * Interpolates a point along a cubic Bézier curve for PointF animations. The animator's start and
 * end values are the endpoints, and the two control points are fixed when the evaluator is built.
 */
package com.telmezo.basic.view.likeview.like.evaluator;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

public class ThreeCurveEvaluator  implements TypeEvaluator<PointF> {
    private final PointF mControlP1;
    private final PointF mControlP2;

    public ThreeCurveEvaluator(PointF p1, PointF p2){
        mControlP1 = p1;
        mControlP2 = p2;
    }
    @Override
    public PointF evaluate(float fraction, PointF t0, PointF t1) {
        PointF result = new PointF();
        // Each coordinate mixes the four points with the weights (1-t)^3, 3t(1-t)^2, 3t^2(1-t) and
        // t^3, which add up to 1. Fraction 0 gives exactly t0 and fraction 1 gives exactly t1.
        result.x = (float) (t0.x*Math.pow(1-fraction,3)+3*fraction*Math.pow(1-fraction,2)*mControlP1.x
                +3*fraction*fraction*(1-fraction)*mControlP2.x+t1.x*Math.pow(fraction,3));
        result.y = (float) (t0.y*Math.pow(1-fraction,3)+3*fraction*Math.pow(1-fraction,2)*mControlP1.y
                +3*fraction*fraction*(1-fraction)*mControlP2.y+t1.y*Math.pow(fraction,3));
        return result;
    }
}
