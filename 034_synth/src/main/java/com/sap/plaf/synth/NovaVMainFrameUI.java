/*
 * Paints the panes of a main window according to each panel's "style" client property, which picks
 * both an empty-border inset and a grid of images drawn behind the panel's content. The image
 * grids are static fields shared by every instance and are loaded once, lazily. A property
 * listener applies the border again whenever the style changes, while painting reads the style
 * afresh on every update.
 */
package com.sap.plaf.synth;

import com.sap.plaf.graphics.PaintUtility;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.beans.PropertyChangeEvent;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.ComponentUI;

/**
 * Panel UI painting the main window panes according to their "style" client property.
 */
public class NovaVMainFrameUI extends SynthPanelUI {
   /**
    * Prefix joined to each file name before it is loaded through NovaUtilities.loadImage.
    */
   private static String ROOTPATH = "HMainWindow/";
   /**
    * Image grids for the four recognized styles, shared by all instances; initImages fills all
    * four together, so a null top grid means none has been loaded yet.
    */
   private static Image[][] mTopPaneImages;
   private static Image[][] mToolBarPaneImages;
   private static Image[][] mBodyPaneImages;
   private static Image[][] mFooterPaneImages;

   /**
    * Each component gets its own UI instance, though all of them paint from the same static image
    * grids.
    */
   public static ComponentUI createUI(JComponent c) {
       return new NovaVMainFrameUI();
   }

   protected void installDefaults(JPanel c) {
       super.installDefaults(c);
       updateBorder(c);
       // Registers this UI as a listener so that propertyChange can reset the border when "style"
       // changes later; without it, only the style present at install time would set the insets.
       c.addPropertyChangeListener(this);
       // The update method repeats this check, so whichever of the two runs first does the
       // loading.
       if (mTopPaneImages == null) {
           initImages();
       }
   }

   /**
    * Maps the style to empty-border insets in the order top, left, bottom, right; for example,
    * "toppane" gives 12, 8, 1, 8. An absent or unrecognized style leaves the current border
    * untouched, including one set by an earlier style.
    */
   private void updateBorder(JComponent c) {
       Object style = c.getClientProperty("style");
       if ("toppane".equals(style)) {
           c.setBorder(BorderFactory.createEmptyBorder(12, 8, 1, 8));
       } else if ("toolbarpane".equals(style)) {
           c.setBorder(BorderFactory.createEmptyBorder(0, 20, 20, 20));
       } else if ("workingpane".equals(style)) {
           c.setBorder(BorderFactory.createEmptyBorder(14, 30, 30, 30));
       } else if ("statusbarpane".equals(style)) {
           c.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 30));
       }
   }

   
   /**
	 * {@inheritDoc}
	 */
	public void propertyChange(PropertyChangeEvent pce) {
        // Superclass handling runs first; the border is then recomputed only for "style" changes,
        // using the event source as the component.
        super.propertyChange(pce);
        if ("style".equals(pce.getPropertyName())) {
            updateBorder((JComponent)pce.getSource());
        }
    }

   
	/**
	 * {@inheritDoc}
	 */
	public void update(Graphics g, JComponent c) {
       // Order matters here: the Synth background is filled first, the style's image grid is drawn
       // over it, then paint(context, g) draws on top, and the context is disposed last.
       SynthContext context = getContext(c);
       Graphics2D g2D = (Graphics2D)g;
       SynthLookAndFeel.update(context, g);
       Object style = c.getClientProperty("style");

       if (mTopPaneImages == null) {
           initImages();
       }
       // The grid covers the whole component size from origin 0, 0; a style matching none of the
       // four draws no image at all.
       if ("toppane".equals(style)) {
           PaintUtility.paintMatrix(g2D, c.getSize(), mTopPaneImages, 0, 0);
       } else if ("toolbarpane".equals(style)) {
           PaintUtility.paintMatrix(g2D, c.getSize(), mToolBarPaneImages, 0, 0);
       } else if ("workingpane".equals(style)) {
           PaintUtility.paintMatrix(g2D, c.getSize(), mBodyPaneImages, 0, 0);
       } else if ("statusbarpane".equals(style)) {
           PaintUtility.paintMatrix(g2D, c.getSize(), mFooterPaneImages, 0, 0);
       }
       paint(context, g);
       context.dispose();
   }

   /**
    * Builds 3 by 3 grids; only the body grid sets all nine cells, while the others set the first
    * two columns of each row and leave the third null.
    */
   private void initImages() {
       mTopPaneImages = new Image[3][3];
       mTopPaneImages[0][0] = NovaUtilities.loadImage(ROOTPATH + "Top00.png");
       mTopPaneImages[0][1] = NovaUtilities.loadImage(ROOTPATH + "Top01Y.png");
       mTopPaneImages[1][0] = NovaUtilities.loadImage(ROOTPATH + "Top10X.png");
       mTopPaneImages[1][1] = NovaUtilities.loadImage(ROOTPATH + "Top11XY.png");
       mTopPaneImages[2][0] = NovaUtilities.loadImage(ROOTPATH + "Top20.png");
       mTopPaneImages[2][1] = NovaUtilities.loadImage(ROOTPATH + "Top21Y.png");

       mToolBarPaneImages = new Image[3][3];
       mToolBarPaneImages[0][0] = NovaUtilities.loadImage(ROOTPATH + "Toolbar00.png");
       mToolBarPaneImages[0][1] = NovaUtilities.loadImage(ROOTPATH + "Toolbar01Y.png");
       mToolBarPaneImages[1][0] = NovaUtilities.loadImage(ROOTPATH + "Toolbar10X.png");
       mToolBarPaneImages[1][1] = NovaUtilities.loadImage(ROOTPATH + "Toolbar11XY.png");
       mToolBarPaneImages[2][0] = NovaUtilities.loadImage(ROOTPATH + "Toolbar20.png");
       mToolBarPaneImages[2][1] = NovaUtilities.loadImage(ROOTPATH + "Toolbar21Y.png");

       mBodyPaneImages = new Image[3][3];
       mBodyPaneImages[0][0] = NovaUtilities.loadImage(ROOTPATH + "Body00.png");
       mBodyPaneImages[0][1] = NovaUtilities.loadImage(ROOTPATH + "Body01Y.png");
       mBodyPaneImages[0][2] = NovaUtilities.loadImage(ROOTPATH + "Body02.png");
       mBodyPaneImages[1][0] = NovaUtilities.loadImage(ROOTPATH + "Body10X.png");
       mBodyPaneImages[1][1] = NovaUtilities.loadImage(ROOTPATH + "Body11XY.png");
       mBodyPaneImages[1][2] = NovaUtilities.loadImage(ROOTPATH + "Body21X.png");
       mBodyPaneImages[2][0] = NovaUtilities.loadImage(ROOTPATH + "Body20.png");
       mBodyPaneImages[2][1] = NovaUtilities.loadImage(ROOTPATH + "Body21Y.png");
       mBodyPaneImages[2][2] = NovaUtilities.loadImage(ROOTPATH + "Body22.png");

       mFooterPaneImages = new Image[3][3];
       mFooterPaneImages[0][0] = NovaUtilities.loadImage(ROOTPATH + "Footer00Y.png");
       mFooterPaneImages[0][1] = NovaUtilities.loadImage(ROOTPATH + "Footer01.png");
       mFooterPaneImages[1][0] = NovaUtilities.loadImage(ROOTPATH + "Footer10XY.png");
       mFooterPaneImages[1][1] = NovaUtilities.loadImage(ROOTPATH + "Footer11X.png");
       mFooterPaneImages[2][0] = NovaUtilities.loadImage(ROOTPATH + "Footer20Y.png");
       mFooterPaneImages[2][1] = NovaUtilities.loadImage(ROOTPATH + "Footer21.png");
   }
}
