/*
 * Hands out Bezier evaluators. The first 100 calls to getEvaluator each build a new one from the
 * given control points and store it under keys 1 to 100. Later calls ignore their arguments and
 * return a stored one picked at random. clearCache empties the map and sets it to null.
 */
package app.anim.bezier;

import android.animation.TypeEvaluator;
import android.graphics.PointF;
import android.util.SparseArray;

import java.util.Random;

public class BezierEvaluatorCache {
    public int count;
    public final Random random = new Random();
    public SparseArray<TypeEvaluator<PointF>> evaluatorCache = new SparseArray<>();

    public final TypeEvaluator<PointF> createEvaluator(PointF pointF1, PointF pointF2) {
        return new BezierEvaluator(pointF1, pointF2);
    }

    public void clearCache() {
        if (evaluatorCache != null) {
            evaluatorCache.clear();
            evaluatorCache = null;
        }
    }

    public TypeEvaluator<PointF> getEvaluator(PointF pointF1, PointF pointF2) {
        TypeEvaluator<PointF> cache;
        count += 1;

        if (count > 100) { // after 100 evaluators, reuse a random cached one
            // nextInt() % 100 lies in -99..99, abs maps it to 0..99, and +1 gives 1..100, the keys
            // stored by the first 100 calls; for example -250 becomes -50, then 50, then key 51.
            cache = evaluatorCache.get(Math.abs(random.nextInt() % 100) + 1);
        } else {
            cache = createEvaluator(pointF1, pointF2);
            evaluatorCache.put(count, cache);
        }

        return cache;
    }
}
