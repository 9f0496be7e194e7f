/*
 * Shows an icon with a label drawn over it, mirroring the icon and swapping the label's horizontal
 * alignment when the component is right-to-left. getPreferredSize reports the icon size and, in
 * RTL mode, does the one-time alignment swap and builds the mirrored image. paintComponent picks
 * the image by the same UGC.isRTL test and then draws the label on top.
 */
package com.sap.jnet.u.g.c;

import com.sap.jnet.u.g.UG;
import com.sap.jnet.u.g.UGLabel;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/**
 * swing component class that contains an icon and a label. A mirrored version of the icon is
 * created for RTL languages.
 */
public class UGCImageLabel extends JPanel {

    private Image imgIcon_ = null;

    private Image imgIconRTL_ = null;

    private Dimension dimIcon_ = null;

    private UGLabel label_ = null;

    /**
     * Set once the alignment has been swapped, so repeated size queries do not toggle it back.
     */
    private boolean alignSwapped_ = false;

    public UGCImageLabel(Image iconImage, UGLabel label) {
        if (iconImage == null)
            throw new NullPointerException("UGCImageLabel: the icon must not be null!");
        imgIcon_ = iconImage;
        label_ = label;
    }

    public Dimension getPreferredSize() {
        if (dimIcon_ == null)
            dimIcon_ = new Dimension(imgIcon_.getWidth(this), imgIcon_.getHeight(this));
        if (UGC.isRTL(this)) {
            if (label_ != null && !alignSwapped_) {
                alignSwapped_ = true;
                // swap the horizontal text alignment for RTL
                switch (label_.getTextAlignment(true)) {
                    // Values 0 and 1 are exchanged; any other alignment is kept.
                    case 0:
                        label_.setAlignment(1, label_.getTextAlignment(false),
                                false);
                        break;
                    case 1:
                        label_
                                .setAlignment(0, label_.getTextAlignment(false),
                                        false);
                        break;
                }
            }
            // The mirrored image is made only here, so in RTL mode paintComponent can draw it only
            // after a size query.
            if (imgIconRTL_ == null) {
                imgIconRTL_ = UG.flipImage(imgIcon_, this);
            }
        }
        return dimIcon_;
    }

    public void paintComponent(Graphics g) {
        if (UGC.isRTL(this))
            g.drawImage(imgIconRTL_, 0, 0, this);
        else
            g.drawImage(imgIcon_, 0, 0, this);
        if (label_ != null)
            label_.draw(g);
    }

    public void setText(String text) {
        if (label_ != null)
            label_.setText(text);
    }

}
