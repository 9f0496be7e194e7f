package com.sap.plaf.graphics.animation;

/**
 * Paints or applies one step of an animation driven by a {@link BasicAnimator}.
 */
public interface BasicDoAnimationI {

    /**
     * Performs one animation slice.
     * @param fraction the part of the animation done, from 0 to 1
     */
    public void animate(float fraction);
}
