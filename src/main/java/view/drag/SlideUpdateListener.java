/*
 * Animation step that moves the snapping window to each animated x while keeping y at the value
 * fixed when the animation was created.
 */
package view.drag;

import android.animation.ValueAnimator;

class SlideUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SnapDragListener owner;

    final float endValue;

    SlideUpdateListener(SnapDragListener owner, float endValue) {
        this.owner = owner;
        this.endValue = endValue;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (Float) valueAnimator.getAnimatedValue();
        // y保持不变
        owner.moveTo(value, endValue);
    }
}
