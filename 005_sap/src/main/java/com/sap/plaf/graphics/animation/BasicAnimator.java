package com.sap.plaf.graphics.animation;

import javax.swing.Timer;
import javax.swing.UIManager;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Drives an animation: for the animation time it calls the animation slice
 * every delay milliseconds with the fraction done (0 to 1), optionally
 * accelerated at the start and decelerated at the end.
 * The listener is told at the start and at the end of the animation.
 * When animations are switched off ("animationOn" in the UIManager) the
 * animation jumps straight to its end, unless the animator was created to
 * run always.
 */
public class BasicAnimator implements ActionListener {

    private BasicDoAnimationI mAnimation;
    private BasicAnimationI mListener;
    private boolean mAlwaysAnimate;

    /** total animation time in milliseconds */
    private int mAnimationTime = 500;
    /** time between two slices in milliseconds */
    private int mDelay = 30;
    /** parts of the animation time spent accelerating and decelerating */
    private float mAcceleration = 0.0f;
    private float mDeceleration = 0.0f;

    private Timer mTimer;
    private long mStartTime;

    public BasicAnimator(BasicDoAnimationI animation, BasicAnimationI listener) {
        this(animation, listener, false);
    }

    /**
     * @param alwaysAnimate true to animate even when animations are switched off
     */
    public BasicAnimator(BasicDoAnimationI animation, BasicAnimationI listener, boolean alwaysAnimate) {
        mAnimation = animation;
        mListener = listener;
        mAlwaysAnimate = alwaysAnimate;
    }

    /**
     * @return true if animations are switched on
     */
    public static boolean isAnimationEnabled() {
        Object value = UIManager.get("animationOn");
        // A missing value, or any value other than Boolean.FALSE, counts as switched on.
        return !Boolean.FALSE.equals(value);
    }

    /**
     * @param animationTime the total animation time in milliseconds
     * @param delay the time between two animation slices in milliseconds
     */
    public void setAnimationTime(int animationTime, int delay) {
        // A time of 0 makes startAnimation jump straight to the end. The delay is kept at 1 or
        // more for the Timer.
        mAnimationTime = Math.max(0, animationTime);
        mDelay = Math.max(1, delay);
    }

    /**
     * @param acceleration the part (0 to 1) of the animation spent accelerating
     * @param deceleration the part (0 to 1) of the animation spent decelerating
     */
    public void setAnimationAcceleration(float acceleration, float deceleration) {
        // These values are not checked. The acceleration and deceleration together should stay
        // below 1, or the parts overlap and the speed formula no longer ends at 1.
        mAcceleration = acceleration;
        mDeceleration = deceleration;
    }

    /**
     * Starts the animation. An animation still running is stopped first.
     */
    public synchronized void startAnimation() {
        // The old timer is dropped first, so its queued ticks fail the source check in
        // actionPerformed.
        stopAnimation();
        mListener.animationStart();
        // Even without animating, the listener gets both start and end, and the animation gets the
        // single final slice 1.
        if ((!mAlwaysAnimate && !isAnimationEnabled()) || mAnimationTime == 0) {
            mAnimation.animate(1.0f);
            mListener.animationEnd();
            return;
        }
        mStartTime = System.currentTimeMillis();
        mAnimation.animate(0.0f);
        mTimer = new Timer(mDelay, this);
        // Coalescing drops queued ticks. Because the fraction comes from the clock, a late tick
        // skips ahead and does not stretch the animation.
        mTimer.setCoalesce(true);
        mTimer.start();
    }

    /**
     * Stops a running animation without telling the listener.
     */
    public synchronized void stopAnimation() {
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }
    }

    /**
     * One timer tick: paints the slice for the time passed and ends the animation
     * when the animation time is over.
     */
    public void actionPerformed(ActionEvent e) {
        synchronized (this) {
            // Only this check holds the lock, so the slice and the listener run without it.
            if (mTimer == null || e.getSource() != mTimer) {
                return;
            }
        }
        // mAnimationTime is at least 1 here, because a time of 0 returns early in startAnimation.
        float fraction = (System.currentTimeMillis() - mStartTime) / (float) mAnimationTime;
        boolean done = fraction >= 1.0f;
        // The last slice always gets exactly 1, since interpolate(1) is 1 in every branch.
        mAnimation.animate(interpolate(Math.min(1.0f, fraction)));
        if (done) {
            stopAnimation();
            mListener.animationEnd();
        }
    }

    /**
     * Maps the linear time fraction to the animation fraction: the speed rises
     * linearly during the acceleration part, stays constant and falls linearly
     * during the deceleration part, so that the fraction still ends at 1.
     */
    private float interpolate(float t) {
        if (mAcceleration == 0 && mDeceleration == 0) {
            return t;
        }
        float a = mAcceleration;
        float d = mDeceleration;
        // The top speed makes the area under the speed curve 1. For example, with a = d = 0.2 it
        // is 1.25; t = 0.2 gives 0.125 and t = 0.5 gives 0.5.
        float maxSpeed = 1.0f / (1.0f - a / 2.0f - d / 2.0f);
        float result;
        // With a = 0 this branch is never taken, and with d = 0 the last branch needs t > 1, so
        // neither divides by zero.
        if (t < a) {
            result = maxSpeed * t * t / (2.0f * a);
        } else if (t <= 1.0f - d) {
            result = maxSpeed * (a / 2.0f + (t - a));
        } else {
            float rest = 1.0f - t;
            result = 1.0f - maxSpeed * rest * rest / (2.0f * d);
        }
        // The clamp keeps float rounding from leaving the range 0 to 1.
        return Math.max(0.0f, Math.min(1.0f, result));
    }
}
