package com.sap.plaf.graphics.animation;

import com.sap.platin.trace.T;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * This class creates fade, clip, move and fade-scale animation effects.
 */
public class BasicGlassPaneAnimation implements BasicDoAnimationI {
    public static final int kEffect_Fade = 1;
    public static final int kEffect_Clip = 2;
    public static final int kEffect_Move = 3;
    public static final int kEffect_Fade_Scale = 4;

    // The effect that will be shown
    private int mAnimationEffect = kEffect_Fade;

    // The old and new buffered images
    private BufferedImage mOldBufferedImage = null;
    private BufferedImage mNewBufferedImage = null;

    // The buffered image used to draw the effect
    private BufferedImage mAnimationBufferedImage = null;

    // The location the animation image is drawn at
    private Point mLocation = null;

    // The graphics
    private Graphics2D mG2D = null;

    // The background color to fill in the animation buffer image
    private Color mAnimationBackColor = null;

    /**
     * Set animation mode.
     */
    public void setAnimationMode(int mode) {
        mAnimationEffect = mode;
    }

    /**
     * Paints the selected JComponent including its children into an image
     * and returns it. The border is not painted.
     */
    public BufferedImage doSnapshot(JComponent c) {
        // The border is removed while painting so the snapshot holds only the content, and it is
        // put back before returning.
        BufferedImage  bufImg         = null;
        Border         border         = c.getBorder();
        c.setBorder(null);
        Dimension dim = c.getSize();
        // A zero or negative size yields null, which later makes doAnimation skip the animation.
        if (dim.width > 0 && dim.height > 0) {
            bufImg = new  BufferedImage(
                    dim.width, dim.height, BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = bufImg.createGraphics();
            c.paint(g);
        }
        c.setBorder(border);
        return bufImg;
    }

    /**
     * Sets the old image.
     */
    public void setOldImage(BufferedImage oldImage) {
        mOldBufferedImage = oldImage;
    }

    /**
     * Sets the new image.
     */
    public void setNewImage(BufferedImage newImage) {
        mNewBufferedImage = newImage;
    }

    /**
     * Does the animation, creates all the neccesary data and starts the
     * animation.
     * @param listener The listener to call at start and end of animation.
     * @param g The graphics to draw the animation
     * @param location The location to do the animation
     * @param animationBackColor The background color
     */
    public void doAnimation(BasicAnimationI listener, Graphics2D g, 
    Point location, Color animationBackColor) {

        // This must run before the null check below, since it is what fills
        // mAnimationBufferedImage.
        createAnimationImage();

        // With any image missing the listener still gets both callbacks, so callers waiting for
        // animationEnd are never left hanging.
        if (mOldBufferedImage == null || mNewBufferedImage == null || 
            mAnimationBufferedImage == null) {
            // Just return to listener.
            listener.animationStart();
            listener.animationEnd();
            return;
        }
        mG2D = g;
        mLocation = location;
        mAnimationBackColor = animationBackColor;

        BasicAnimator animator = new BasicAnimator(this, listener);
        // Runs the animation over 500 with a step of 30, in the units BasicAnimator uses.
        animator.setAnimationTime(500, 30);
        animator.startAnimation();
    }

    /**
     * Paints one animaton slice
     * @param fraction The fraction of the animation done.
     */
    public void animate(float fraction) {
        // An unknown effect mode paints nothing for that slice.
        switch (mAnimationEffect) {
            case kEffect_Fade: {
                doFade(fraction);
            } break;
            case kEffect_Clip: {
                effect_Clip(fraction);
            } break;
            case kEffect_Move: {
                effect_Move(fraction);
            } break;
            case kEffect_Fade_Scale: {
                doFade_Scale(fraction);
            } break;
        }
    }

    /**
     * This method is demo code. Just keep it around to debug code.
     */
    public static void dumpPNG(BufferedImage img, String filename) {
        if (img == null) {
            return;
        }
        try {
            File file = new File(filename);
            ImageIO.write(img, "png", file);
        }
        catch (Exception e) {
            T.raceError("dump file: " + filename + " failed. Exception: " + e, e);
        }
    }

    /**
     * This method is demo code. Just keep it around to debug code.
     */
    public static void dumpImageToFrame(final BufferedImage img) {
        if (img == null) {
            return;
        }
        try {
            JFrame testFrame = new JFrame();
            testFrame.setContentPane(new JPanel() { 
                public void paint(Graphics g) { 
                    Graphics2D g2D = (Graphics2D)g;
                    g2D.drawImage(img, null, 0, 0);
                }
            });
            testFrame.setSize(img.getWidth(), img.getHeight() + 50);
            testFrame.setVisible(true);
        }
        catch (Exception e) {
            T.raceError("dumpJPEGtoFrame failed: " + e, e);
        }
    }

    /**
     * Creates the animation image.
     */
    private void createAnimationImage() {
        if (mOldBufferedImage == null || mNewBufferedImage == null) {
            return;
        }
        // The buffer is sized to the larger of both images in each direction, so either fits, e.g.
        // 200x50 and 150x80 give 200x80.
        int width = Math.max(
            mOldBufferedImage.getWidth(), mNewBufferedImage.getWidth());
        int height = Math.max(
            mOldBufferedImage.getHeight(), mNewBufferedImage.getHeight());
        mAnimationBufferedImage = new BufferedImage(
            width, height, BufferedImage.TYPE_INT_ARGB);
    }

    /**
     * Clears the data in the animation image.
     */
    private void clearAnimationImage(BufferedImage animationImage, 
    Color backColor) {
        Graphics2D g = animationImage.createGraphics();
        g.setColor(backColor);
        g.fillRect(0, 0, animationImage.getWidth(), animationImage.getHeight());
    }

    /**
     * Uses the fraction as scale and alpha values and
     * calls the effect to draw
     * @parm fraction Fraction done of animation
     */
    private void doFade_Scale(float fraction) {
        effect_Fade_Scale(fraction, fraction);
    }

    /**
     * Calculates the new alpha values based on fraction and
     * calls the effect to draw
     * @parm fraction Fraction done of animation
     */
    private void doFade(float fraction) {
        
        float oldAlphaChannel = 1.0f;
        float newAlphaChannel = 0.0f;
        // Scales a 0.7 span of fraction onto 0..1, e.g. 0.35 * 10/7 = 0.5.
        float mult = 10.0f/7.0f; 
        // Between fraction 0.3 and 0.7 both images are blended at once. The old image composite is
        // 1 - oldAlpha, so it is fully drawn at fraction 0 and gone from 0.7 on.
        if (fraction <= 0.7f) {
            oldAlphaChannel = fraction * mult;
        }
        // The new image starts at 0.3 and reaches alpha 1 at fraction 1.0: (1.0 - 0.3) * 10/7 = 1.
        if (fraction >= 0.3f) {
            newAlphaChannel = (fraction - 0.3f) * mult;
        }
        
        effect_Fade(oldAlphaChannel, newAlphaChannel);
    }

    /**
     * Calculates the new alpha values based on fraction and
     * calls the effect to draw
     * @parm fraction Fraction done of animation
     */
    private void doFade1(float fraction) {
        
        float oldAlphaChannel = 1.0f;
        float newAlphaChannel = 0.0f;
        // 2.5 maps a 0.4 span onto 0..1. Between 0.4 and 0.6 the old image is gone and the new one
        // not yet shown, so only the back color is visible.
        float mult = 2.5f;
        if (fraction <= 0.4f) {
            oldAlphaChannel = fraction * mult;
        }
        if (fraction >= 0.6f) {
            newAlphaChannel = (fraction - 0.6f) * mult;
        }
        
        effect_Fade(oldAlphaChannel, newAlphaChannel);
    }

    /**
     * Uses the calculated old and new alphas to fade the old image out
     * and the new image in. The new image is scaled from the center
     * with an affine transformation.
     * @param alphaDeltaOld The alpha channel for old image. 0 means completly
     *						transparent, 1 means completly opaque
     * @param alphaDeltaNew The alpha channel for new image. 0 means completly
     *						transparent, 1 means completly opaque
     */
    private void effect_Fade_Scale(float alphaDeltaOld, float alphaDeltaNew) {
        if (mAnimationBufferedImage == null || mOldBufferedImage == null || 
            mNewBufferedImage == null) {
            return;
        }
        // Make sure the alpha channels are in the range of 0-1
        alphaDeltaOld = Math.min(1.0f, alphaDeltaOld);
        alphaDeltaOld = Math.max(0.0f, alphaDeltaOld);
        alphaDeltaNew = Math.min(1.0f, alphaDeltaNew);
        alphaDeltaNew = Math.max(0.0f, alphaDeltaNew);

        clearAnimationImage(mAnimationBufferedImage, mAnimationBackColor);

        Graphics2D animationG = mAnimationBufferedImage.createGraphics();
        // Setting alpha channel
        animationG.setComposite (AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, 1.0f - alphaDeltaOld));
        // Draw the old image with its alpha
        animationG.drawImage(mOldBufferedImage, null, 0, 0);

        animationG.setComposite (AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, alphaDeltaNew));
        // Centers the scaled image, e.g. width 200 at scale 0.5 gives diff 100 and an x offset of
        // 50.
        double diff_x = mNewBufferedImage.getWidth() - mNewBufferedImage.getWidth() * alphaDeltaNew;
        double diff_y = mNewBufferedImage.getHeight() - mNewBufferedImage.getHeight() * alphaDeltaNew;
        double x_offset = diff_x / 2.0;
        double y_offset = diff_y / 2.0;
        AffineTransform at = AffineTransform.getTranslateInstance(x_offset, y_offset);
        // The alpha also serves as the scale, so the new image grows from a point to full size as
        // it fades in.
        at.scale(alphaDeltaNew, alphaDeltaNew);
        animationG.drawImage(mNewBufferedImage, at, null);
        
        // Copy the result to the target graphics
        mG2D.drawImage(mAnimationBufferedImage, null, mLocation.x, mLocation.y);
    }

    /**
     * Uses the calculated old and new alphas to fade the old image out
     * and the new image in.
     * @param alphaDeltaOld The alpha channel for old image. 0 means completly
     *						transparent, 1 means completly opaque
     * @param alphaDeltaNew The alpha channel for new image. 0 means completly
     *						transparent, 1 means completly opaque
     */
    private void effect_Fade(float alphaDeltaOld, float alphaDeltaNew) {
        if (mAnimationBufferedImage == null || mOldBufferedImage == null || 
            mNewBufferedImage == null) {
            return;
        }
        // Make sure the alpha channels are in the range of 0-1
        alphaDeltaOld = Math.min(1.0f, alphaDeltaOld);
        alphaDeltaOld = Math.max(0.0f, alphaDeltaOld);
        alphaDeltaNew = Math.min(1.0f, alphaDeltaNew);
        alphaDeltaNew = Math.max(0.0f, alphaDeltaNew);

        clearAnimationImage(mAnimationBufferedImage, mAnimationBackColor);

        Graphics2D animationG = mAnimationBufferedImage.createGraphics();
        // Setting alpha channel
        animationG.setComposite (AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, 1.0f - alphaDeltaOld));
        // Draw the old image with its alpha
        animationG.drawImage(mOldBufferedImage, null, 0, 0);

        animationG.setComposite (AlphaComposite.getInstance(
            AlphaComposite.SRC_OVER, 0.0f + alphaDeltaNew));
        // Draw the new image with its alpha
        animationG.drawImage(mNewBufferedImage, null, 0, 0);

        // Copy the result to the target graphics
        mG2D.drawImage(mAnimationBufferedImage, null, mLocation.x, mLocation.y);
    }

    /**
     * Uses the fraction to move the old image out and the new image in.
     */
    private void effect_Move(float fraction) {
        // Both images slide left by the same offset, so the new one follows directly behind the
        // old one's right edge.
        int clipDelta = (int)(mOldBufferedImage.getWidth() * fraction);

        if (mAnimationBufferedImage == null || mOldBufferedImage == null || 
            mNewBufferedImage == null) {
            return;
        }

        clearAnimationImage(mAnimationBufferedImage, mAnimationBackColor);

        Graphics2D animationG = mAnimationBufferedImage.createGraphics();

        animationG.drawImage(mOldBufferedImage, null, 0 - clipDelta, 0);

        animationG.drawImage(mNewBufferedImage, null, 
            mOldBufferedImage.getWidth() - clipDelta, 0);

        mG2D.drawImage(mAnimationBufferedImage, null, mLocation.x, mLocation.y);
    }

    /**
     * Uses the fraction to reveal the new image over the old one
     * through a growing clip.
     */
    private void effect_Clip(float fraction) {
        // The new image's visible strip widens from the right edge as fraction goes from 0 to 1,
        // e.g. width 200 at 0.25 shows 150..200.
        int clipDelta = (int)(
            mOldBufferedImage.getWidth() * (1.0f - fraction));

        if (mAnimationBufferedImage == null || mOldBufferedImage == null || 
            mNewBufferedImage == null) {
            return;
        }

        clearAnimationImage(mAnimationBufferedImage, mAnimationBackColor);

        Graphics2D animationG = mAnimationBufferedImage.createGraphics();
        animationG.drawImage(mOldBufferedImage, null, 0, 0);

        // Only the part right of clipDelta shows the new image
        animationG.setClip(clipDelta, 0, mOldBufferedImage.getWidth() - clipDelta, 
            mOldBufferedImage.getHeight());

        // Draw the new image into the clip
        animationG.drawImage(mNewBufferedImage, null, 0, 0);

        mG2D.drawImage(mAnimationBufferedImage, null, mLocation.x, mLocation.y);
    }
}
