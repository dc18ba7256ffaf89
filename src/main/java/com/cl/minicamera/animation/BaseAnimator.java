/*
 * Value animator base whose subclasses must supply a draw(Canvas) step.
 */
package com.cl.minicamera.animation;

import android.animation.ValueAnimator;
import android.graphics.Canvas;

public abstract class BaseAnimator extends ValueAnimator{ public abstract void draw(Canvas canvas);
}
