/*
 * Computes points on a cubic Bezier curve for a PointF animation. The animator supplies the
 * fraction t and the start and end points, and the two control points fixed at construction bend
 * the path between them. Each call returns a new PointF.
 */
package app.anim.bezier;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Cubic Bezier curve between the start and end values with two control points.
 */
public class BezierEvaluator implements TypeEvaluator<PointF> {
    public final PointF controlPointF1;
    public final PointF controlPointF2;

    public BezierEvaluator(PointF pointF1, PointF pointF2) {
        this.controlPointF1 = pointF1;
        this.controlPointF2 = pointF2;
    }

    @Override
    public PointF evaluate(float t, PointF startValue, PointF endValue) {
        PointF pointF = new PointF();
        // Standard Bernstein weights: at t = 0.5 they are 0.125, 0.375, 0.375 and 0.125, so x =
        // 0.125·start + 0.375·c1 + 0.375·c2 + 0.125·end; t = 0 gives the start point and t = 1 the
        // end.
        pointF.x = startValue.x * (float) (Math.pow((1 - t), 3)) + 3 * controlPointF1.x * (float) Math.pow((1 - t), 2) * t + 3 * controlPointF2.x * (1 - t) * (float) Math.pow(t, 2) + endValue.x * (float) Math.pow(t, 3);
        pointF.y = startValue.y * (float) (Math.pow((1 - t), 3)) + 3 * controlPointF1.y * (float) Math.pow((1 - t), 2) * t + 3 * controlPointF2.y * (1 - t) * (float) Math.pow(t, 2) + endValue.y * (float) Math.pow(t, 3);
        return pointF;
    }
}
