package com.sap.plaf.graphics.animation;

/**
 * Listener told by a {@link BasicAnimator} when an animation starts and ends.
 */
public interface BasicAnimationI {

    /**
     * Called before the first animation slice.
     */
    public void animationStart();

    /**
     * Called after the last animation slice.
     */
    public void animationEnd();
}
