/*
 * Paints a split pane divider with a short row of small square dots across its middle and places
 * the two one-touch arrow buttons on it. The constructor reads the button size, offset and
 * centering flag from UIManager, falls back to fixed values, and installs NovaDividerLayout. That
 * layout reads the button size from UIManager again on every pass. propertyChange writes a capped
 * divider size under that same key, so a change of divider size reaches the button layout through
 * the shared UIManager defaults. The UI delegate reports mouse hover through setMouseEntered.
 */
package com.sap.plaf.synth;

import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.plaf.basic.BasicSplitPaneDivider;
import javax.swing.plaf.basic.BasicSplitPaneUI;

public class NovaSplitPaneDivider extends SynthSplitPaneDivider {

    /**
     * Thickness in pixels of a one-touch button; the constructor sets it, and each layout pass
     * overwrites it when UIManager holds a positive value.
     */
    private int oneTouchSize;

    private int oneTouchOffset;

    protected boolean mMouseEntered;

    /**
     * One touch buttons are centered in the divider.
     */
    private boolean centerOneTouchButtons;

    public NovaSplitPaneDivider(BasicSplitPaneUI ui) {
        super(ui);

        // UIManager.getInt yields 0 when the key is missing or not an Integer, and the next line
        // turns that into the fallback.
        oneTouchSize = UIManager.getInt("SplitPane.oneTouchButtonSize",
                ui.getSplitPane().getLocale());

        oneTouchSize = oneTouchSize > 0 ? oneTouchSize : 6;

        oneTouchOffset = UIManager.getInt("SplitPane.oneTouchButtonOffset",
                ui.getSplitPane().getLocale());

        oneTouchOffset = oneTouchOffset > 0 ? oneTouchOffset : 2;

        centerOneTouchButtons = UIManager.getBoolean(
                "SplitPane.centerOneTouchButtons", ui.getSplitPane().getLocale());

        setLayout(new NovaDividerLayout());
    }

    /* (non-Javadoc)
     * @see javax.swing.JComponent#paint(java.awt.Graphics)
     */
    public void paint(Graphics g) {
        super.paint(g);
        drawSplitPaneDividerHandle(g, splitPane, splitPane.getOrientation(),
                getBounds());

    }

    /* (non-Javadoc)
     * @see java.beans.PropertyChangeListener#propertyChange(java.beans.PropertyChangeEvent)
     */
    public void propertyChange(PropertyChangeEvent e) {
        super.propertyChange(e);
        String propName = e.getPropertyName();

        if (JSplitPane.DIVIDER_SIZE_PROPERTY.equals(propName)) {
            int dividerSize = ((Integer) e.getNewValue()).intValue();
            // Stores the divider size, capped at 10, as the application-wide button size; a size
            // of 14 stores 10 and a size of 8 stores 8. NovaDividerLayout picks the value up on
            // its next pass.
            UIManager.put("SplitPane.oneTouchButtonSize",
                    dividerSize > 10 ? 10 : dividerSize);
        }
    }

    /*
     * called from the MouseListener to indicate if mouse is over divider
     */
    public void setMouseEntered(boolean entered) {
        mMouseEntered = entered;
    }

    /**
     * The NORTH direction is replaced at once by mapDirection(true), and the square minimum size
     * comes from lookupOneTouchSize.
     */
    protected JButton createLeftOneTouchButton() {
        NovaArrowButton b = new NovaArrowButton(SwingConstants.NORTH);
        int oneTouchSize = lookupOneTouchSize();
        b.setName("SplitPaneDivider.leftOneTouchButton");
        b.setMinimumSize(new Dimension(oneTouchSize, oneTouchSize));
        b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        b.setDirection(mapDirection(true));
        b.setFocusPainted(true);
        b.setRequestFocusEnabled(true);
        b.setBorderPainted(true);
        b.setFocusable(false);
        return b;
    }

    protected JButton createRightOneTouchButton() {
        NovaArrowButton b = new NovaArrowButton(SwingConstants.NORTH);

        int oneTouchSize = lookupOneTouchSize();

        b.setName("SplitPaneDivider.rightOneTouchButton");
        b.setMinimumSize(new Dimension(oneTouchSize, oneTouchSize));
        b.setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
        b.setDirection(mapDirection(false));
        b.setFocusPainted(true);
        b.setRequestFocusEnabled(true);
        b.setBorderPainted(true);
        b.setFocusable(false);

        return b;
    }

    protected class NovaDividerLayout extends BasicSplitPaneDivider.DividerLayout {
        public void layoutContainer(Container c) {

            int size = 0;
            // Only a positive UIManager value replaces the field, so a missing key keeps the size
            // set by the constructor.
            if ((size = UIManager.getInt("SplitPane.oneTouchButtonSize")) > 0) {
                oneTouchSize = UIManager.getInt("SplitPane.oneTouchButtonSize");
            }

            // There is nothing to place until both buttons exist, and this layout only serves this
            // divider.
            if (leftButton == null || rightButton == null || c != NovaSplitPaneDivider.this) {
                return;
            }
            if (splitPane.isOneTouchExpandable()) {
                Insets insets = getInsets();

                if (orientation == JSplitPane.VERTICAL_SPLIT) {
                    int extraX = (insets != null) ? insets.left : 0;
                    int blockSize = getHeight();

                    if (insets != null) {
                        blockSize -= (insets.top + insets.bottom);
                        blockSize = Math.max(blockSize, 0);
                    }
                    // Button thickness is capped at oneTouchSize. With height 12 and insets of 1
                    // at top and bottom, the usable height is 10, the min with 6 gives 6, and y =
                    // (12 - 6) / 2 = 3 centers the buttons.
                    blockSize = Math.min(blockSize, oneTouchSize);
                    int y = (c.getSize().height - blockSize) / 2;
                    // Without centering, the buttons sit against the top inset and the left inset
                    // is dropped.
                    if (!centerOneTouchButtons) {
                        y = (insets != null) ? insets.top : 0;
                        extraX = 0;
                    }
                    leftButton.setBounds(extraX + oneTouchOffset, y,
                            blockSize * 2, blockSize);
                    // Each button is twice as long as it is thick. With extraX 0, offset 2 and
                    // size 6, the left button spans x 2 to 14 and the right one starts at 14.
                    rightButton.setBounds(extraX + oneTouchOffset
                            + oneTouchSize * 2, y, blockSize * 2, blockSize);
                } else {
                    int extraY = (insets != null) ? insets.top : 0;
                    int blockSize = getWidth();

                    if (insets != null) {
                        blockSize -= (insets.left + insets.right);
                        blockSize = Math.max(blockSize, 0);
                    }
                    blockSize = Math.min(blockSize, oneTouchSize);
                    int x = (c.getSize().width - blockSize) / 2;
                    if (!centerOneTouchButtons) {
                        x = (insets != null) ? insets.left : 0;
                        extraY = 0;
                    }
                    leftButton.setBounds(x, extraY + oneTouchOffset, blockSize,
                            blockSize * 2);
                    rightButton.setBounds(x, extraY + oneTouchOffset + 2
                            * oneTouchSize, blockSize, blockSize * 2);
                }
            } else {
                // When the pane is not one-touch expandable, the buttons stay in the divider but
                // move to a 1x1 spot outside its bounds, so they cannot be seen or clicked.
                leftButton.setBounds(-5, -5, 1, 1);
                rightButton.setBounds(-5, -5, 1, 1);
            }
        }
    }

    /**
     * Draws five 2x2 dots spaced 4 pixels apart along the divider. For a vertical split with
     * bounds x 0 and width 100, startx = 50 - 10 = 40, so the dots start at 40, 44, 48, 52 and 56.
     */
    public static void drawSplitPaneDividerHandle(Graphics g, JComponent c,
            int orientation, Rectangle dividerBounds){
        int cubeline = 2;
        int combi = cubeline * 2;
        int bubbleCount = 5;
        int offset = 1;
        int dividerSize = 0;

        if(c instanceof JSplitPane){
            dividerSize = ((JSplitPane)c).getDividerSize();
        }

        // Pushes the dots inward on thick dividers: size 10 gives (10 - 6) / 2 = 2, then 3, and
        // size 8 gives 2. Sizes 6 and 7 give 0 and smaller sizes go negative, so all of them end
        // at 0. A component that is not a JSplitPane keeps size 0, so its offset is also 0.
        int addOffset = (dividerSize - 6) / 2;

        addOffset = addOffset > 0 ? addOffset + 1 : 0;

        // -1: no orientation
        if(orientation != -1){
            int startx;
            int starty;

            if(orientation == JSplitPane.VERTICAL_SPLIT){
                startx = dividerBounds.x + (int) (dividerBounds.width/2.0f -
                        bubbleCount * cubeline);
                starty = offset +  addOffset;
            }
            else{
                startx = offset + addOffset ;
                starty = dividerBounds.y + (int) (dividerBounds.height/2.0f -
                        bubbleCount * cubeline);
            }
            for (int i = 0; i < bubbleCount; i++) {

                // White goes first, so the colored square painted on top leaves only a one-pixel
                // white rim to the right and below.
                g.setColor(Color.white);
                g.fillRect(startx + 1, starty + 1, cubeline, cubeline);
                g.setColor(new Color(0x8a97a4));
                g.fillRect(startx, starty, cubeline, cubeline);

                if(orientation == JSplitPane.VERTICAL_SPLIT) {
                    startx += combi;
                }
                else if(orientation == JSplitPane.HORIZONTAL_SPLIT){
                    starty += combi;
                }

            }
        }
    }
}
