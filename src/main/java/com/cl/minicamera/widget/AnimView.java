/*
 * Covers a target's parent at full size and passes every draw to the BaseAnimator set on it.
 */
package com.cl.minicamera.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.cl.minicamera.animation.BaseAnimator;

/**
 * Overlay that hosts a BaseAnimator: it covers the target's parent, so the animator draws in the
 * parent's coordinates.
 */
public class AnimView extends View {

    private BaseAnimator mAnimator;

    public AnimView(Context context) {
        super(context);
    }

    /**
     * The target's parent must be a ViewGroup; addView without an index appends the overlay last,
     * so it is drawn above its siblings.
     */
    public void cloneView(View target) {
        ((ViewGroup) target.getParent()).addView(this,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setAnimator(BaseAnimator animator) {
        mAnimator = animator;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // setAnimator must be called before the first draw, as mAnimator is not checked for null.
        mAnimator.draw(canvas);
    }
}
