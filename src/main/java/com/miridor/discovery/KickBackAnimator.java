/*
 * Float evaluator that moves from start to end along a back ease-out curve, passing the end value
 * before settling on it.
 */
package com.miridor.discovery;

import android.animation.TypeEvaluator;

/**
 * 带回弹效果的数值估值器（back ease-out）
 */
public class KickBackAnimator implements TypeEvaluator<Float> {

    private final float overshoot = 1.70158F;
    float mDuration = 0F;

    public KickBackAnimator() {

    }

    public void setDuration(float duration) {
        this.mDuration = duration;
    }

    public Float evaluate(float fraction, Float startValue, Float endValue) {
        // mDuration cancels out in t / d, but it must be set non-zero first.
        float tFraction = fraction * this.mDuration;
        return calculate(tFraction, startValue, endValue - startValue, this.mDuration).floatValue();
    }

    public Float calculate(float t, float b, float c, float d) {

        float s = overshoot;

        // With u = t/d - 1, returns b + c*(u²((s+1)u + s) + 1): fraction 0 gives u = -1 and
        // returns b; fraction 1 gives u = 0 and returns b + c.
        return (b + c * ((t = t / d - 1F) * t * ((s + 1F) * t + s) + 1F));
    }
}
