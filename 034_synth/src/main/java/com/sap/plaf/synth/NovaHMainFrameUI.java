/*
 * Paints the panes of the main frame from tiled image matrices chosen by each panel's "style"
 * client property. installDefaults sets an empty border that depends on the style and registers
 * the delegate as a property listener, so a later style change reapplies that border. update fills
 * the Synth background first, then draws the image matrix for the style, then does the normal
 * Synth paint. The image tables are static and shared by every instance. They are loaded once, on
 * the first install or paint that finds them null.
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
 * Paints the main frame panes depending on their "style" client property.
 * 
 */
public class NovaHMainFrameUI extends SynthPanelUI {

    // Additional Directories where the image files are
    // supposed to be located.
    private static String VROOTPATH = "HMainWindow/";
    /**
     * These prefixes are joined to the image file names passed to NovaUtilities.loadImage. Each
     * table mixes images from both folders.
     */
    private static String HROOTPATH = "VMainWindow/";

    /**
     * Each table is sized 3x3 but only some cells are filled. The rest stay null and are handed to
     * PaintUtility.paintMatrix as they are.
     */
    private static Image[][] mTopPaneImages;
    private static Image[][] mToolBarPaneImages;
    private static Image[][] mBodyPaneImages;
    private static Image[][] mFooterPaneImages;
    private static Image[][] mHButtonPanelImage;

    public static ComponentUI createUI(JComponent c) {
        return new NovaHMainFrameUI();
    }

    protected void installDefaults(JPanel c) {
        super.installDefaults(c);
        updateBorder(c);
        c.addPropertyChangeListener(this);

        // The null check on the top pane table stands for all of them, because initImages fills
        // every table in one call.
        if (NovaHMainFrameUI.mTopPaneImages == null)
            initImages();
    }

    /**
     * Only four styles get a border here. Any other style, including "toolbarpaneNoBorder" and
     * "hbuttonpanel", keeps whatever border it already had.
     */
    private void updateBorder(JComponent c) {
        Object style = c.getClientProperty("style");
        if ("toppane".equals(style))
            c.setBorder(BorderFactory.createEmptyBorder(5, 8, 0, 8));
        else if ("toolbarpane".equals(style))
            c.setBorder(BorderFactory.createEmptyBorder(0, 20, 0, 20));
        else if ("workingpane".equals(style))
            c.setBorder(BorderFactory.createEmptyBorder(14, 27, 0, 27));
        else if ("statusbarpane".equals(style))
            c.setBorder(BorderFactory.createEmptyBorder(10, 26, 10, 26));

    }

    public void propertyChange(PropertyChangeEvent pce) {
        super.propertyChange(pce);
        // Reacts to "style" only, so changing the style at runtime updates the border too. The
        // images follow on the next paint, because update reads the style each time.
        if ("style".equals(pce.getPropertyName()))
            updateBorder((JComponent) pce.getSource());
    }

    public void update(Graphics g, JComponent c) {

        SynthContext context = getContext(c);
        Graphics2D g2D = (Graphics2D) g;

        SynthLookAndFeel.update(context, g);

        Object style = c.getClientProperty("style");

        if (NovaHMainFrameUI.mTopPaneImages == null)
            initImages();

        // This is a separate if rather than part of the chain below. For "toppane" none of the
        // later branches match, so exactly one matrix is drawn.
        if ("toppane".equals(style))
            PaintUtility.paintMatrix(g2D, c.getSize(), mTopPaneImages, 0, 0);

        if ("toolbarpane".equals(style))
            PaintUtility.paintMatrix(g2D, c.getSize(), mToolBarPaneImages,
                    0, 0);
        else if ("toolbarpaneNoBorder".equals(style)) {
            // Copies only the middle row of the toolbar images into a new 6x6 array, with every
            // other cell null. Only the centre pieces of the toolbar background are passed on,
            // leaving out the first and third rows.
            Image[][] currentImages = new Image[6][6];
            currentImages[0][0] = null;
            currentImages[0][1] = null;
            currentImages[1][0] = mToolBarPaneImages[1][0];
            currentImages[1][1] = mToolBarPaneImages[1][1];
            currentImages[2][0] = null;
            currentImages[2][1] = null;
            PaintUtility.paintMatrix(g2D, c.getSize(), currentImages, 0, 0);
        } else if ("workingpane".equals(style))
            PaintUtility.paintMatrix(g2D, c.getSize(), mBodyPaneImages, 0, 0);
        else if ("statusbarpane".equals(style))
            PaintUtility.paintMatrix(g2D, c.getSize(), mFooterPaneImages, 0, 0);
        else if ("hbuttonpanel".equals(style))
            PaintUtility.paintMatrix(g2D, c.getSize(), mHButtonPanelImage, 0, 0);

        // Runs after the background image, so Synth content is drawn on top of it. The context is
        // disposed only once painting is finished.
        paint(context, g);
        context.dispose();
    }

    // This method initializes the images
    private void initImages() {
        // TopPane Images needed
        NovaHMainFrameUI.mTopPaneImages = new Image[3][3];
        NovaHMainFrameUI.mTopPaneImages[0][0] = NovaUtilities
                .loadImage(NovaHMainFrameUI.VROOTPATH + "Top00.png");
        NovaHMainFrameUI.mTopPaneImages[0][1] = NovaUtilities
                .loadImage(NovaHMainFrameUI.VROOTPATH + "Top01Y.png");
        NovaHMainFrameUI.mTopPaneImages[1][0] = NovaUtilities
                .loadImage(NovaHMainFrameUI.VROOTPATH + "Top10X.png");
        NovaHMainFrameUI.mTopPaneImages[1][1] = NovaUtilities
                .loadImage(NovaHMainFrameUI.VROOTPATH + "Top11XY.png");
        NovaHMainFrameUI.mTopPaneImages[2][0] = NovaUtilities
                .loadImage(NovaHMainFrameUI.VROOTPATH + "Top20.png");
        NovaHMainFrameUI.mTopPaneImages[2][1] = NovaUtilities
                .loadImage(NovaHMainFrameUI.VROOTPATH + "Top21Y.png");

        // ToolBAr Images
        NovaHMainFrameUI.mToolBarPaneImages = new Image[3][3];
        NovaHMainFrameUI.mToolBarPaneImages[0][0] = NovaUtilities
                .loadImage(NovaHMainFrameUI.VROOTPATH + "Toolbar00.png");
        NovaHMainFrameUI.mToolBarPaneImages[0][1] = NovaUtilities
                .loadImage(NovaHMainFrameUI.VROOTPATH + "Toolbar01Y.png");
        NovaHMainFrameUI.mToolBarPaneImages[1][0] = NovaUtilities
                .loadImage(NovaHMainFrameUI.VROOTPATH + "Toolbar10X.png");
        NovaHMainFrameUI.mToolBarPaneImages[1][1] = NovaUtilities
                .loadImage(NovaHMainFrameUI.VROOTPATH + "Toolbar11XY.png");
        NovaHMainFrameUI.mToolBarPaneImages[2][0] = NovaUtilities
                .loadImage(NovaHMainFrameUI.VROOTPATH + "Toolbar20.png");
        NovaHMainFrameUI.mToolBarPaneImages[2][1] = NovaUtilities
                .loadImage(NovaHMainFrameUI.VROOTPATH + "Toolbar21Y.png");

        // Body Pane Images needed
        NovaHMainFrameUI.mBodyPaneImages = new Image[3][3];
        NovaHMainFrameUI.mBodyPaneImages[0][0] = NovaUtilities
                .loadImage(NovaHMainFrameUI.HROOTPATH + "Window02.png");
        NovaHMainFrameUI.mBodyPaneImages[0][1] = NovaUtilities
                .loadImage(NovaHMainFrameUI.HROOTPATH + "Window03Y.png");
        NovaHMainFrameUI.mBodyPaneImages[1][0] = NovaUtilities
                .loadImage(NovaHMainFrameUI.HROOTPATH + "Window12X.png");
        NovaHMainFrameUI.mBodyPaneImages[1][1] = NovaUtilities
                .loadImage(NovaHMainFrameUI.VROOTPATH + "Body11XY.png");
        NovaHMainFrameUI.mBodyPaneImages[2][0] = NovaUtilities
                .loadImage(NovaHMainFrameUI.HROOTPATH + "Window52.png");
        NovaHMainFrameUI.mBodyPaneImages[2][1] = NovaUtilities
                .loadImage(NovaHMainFrameUI.HROOTPATH + "Window53Y.png");

        // Footer Pane Images needed
        NovaHMainFrameUI.mFooterPaneImages = new Image[3][3];
        // The footer table fills columns 1 and 2 plus cell [2][0], leaving [0][0] and [1][0] null.
        // The same Window53Y image is used for both [2][0] and [2][1].
        NovaHMainFrameUI.mFooterPaneImages[0][1] = NovaUtilities
                .loadImage(NovaHMainFrameUI.HROOTPATH + "Window03Y.png");
        NovaHMainFrameUI.mFooterPaneImages[0][2] = NovaUtilities
                .loadImage(NovaHMainFrameUI.HROOTPATH + "Window04.png");
        NovaHMainFrameUI.mFooterPaneImages[1][1] = NovaUtilities
                .loadImage(NovaHMainFrameUI.VROOTPATH + "Body11XY.png");
        NovaHMainFrameUI.mFooterPaneImages[1][2] = NovaUtilities
                .loadImage(NovaHMainFrameUI.HROOTPATH + "Window14X.png");
        NovaHMainFrameUI.mFooterPaneImages[2][0] = NovaUtilities
                .loadImage(NovaHMainFrameUI.HROOTPATH + "Window53Y.png");
        NovaHMainFrameUI.mFooterPaneImages[2][1] = NovaUtilities
                .loadImage(NovaHMainFrameUI.HROOTPATH + "Window53Y.png");
        NovaHMainFrameUI.mFooterPaneImages[2][2] = NovaUtilities
                .loadImage(NovaHMainFrameUI.HROOTPATH + "Window54.png");

        // HButton Panel Images needed
        NovaHMainFrameUI.mHButtonPanelImage = new Image[3][3];
        // The horizontal button panel uses only column 0 of its table: top, middle and bottom
        // pieces.
        NovaHMainFrameUI.mHButtonPanelImage[0][0] = NovaUtilities
                .loadImage(NovaHMainFrameUI.HROOTPATH + "Window20.png");
        NovaHMainFrameUI.mHButtonPanelImage[1][0] = NovaUtilities
                .loadImage(NovaHMainFrameUI.HROOTPATH + "Window30X.png");
        NovaHMainFrameUI.mHButtonPanelImage[2][0] = NovaUtilities
                .loadImage(NovaHMainFrameUI.HROOTPATH + "Window40.png");

    }

}
