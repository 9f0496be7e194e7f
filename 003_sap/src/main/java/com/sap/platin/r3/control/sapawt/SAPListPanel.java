package com.sap.platin.r3.control.sapawt;

import com.sap.plaf.common.FontInfo;
import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.common.UITextUtilities;
import com.sap.plaf.common.UIUtils;
import com.sap.plaf.frog.hueshift.SystemHueShift;
import com.sap.plaf.synth.NovaFocusPaintI;
import com.sap.plaf.synth.signature.SigHueShiftUtil;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiMetricI;
import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.base.util.SAPFocusContainerI;
import com.sap.platin.micro.SystemInfo;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.control.GuiListContainer;
import com.sap.platin.r3.control.accessibility.AccSAPContextDispatcherFactory;
import com.sap.platin.r3.control.policies.SAPGroupContainerUtils;
import com.sap.platin.r3.util.GuiColor;

import java.awt.AWTKeyStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Set;

import javax.accessibility.AccessibleContext;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Panel that paints the labels and lines of a list and handles the focus
 * navigation between the list elements.
 */
public class SAPListPanel extends SAPHierarchyPanel implements
SAPFocusContainerI, 
SAPListComponentI, 
GroupContainerI,
NovaFocusPaintI 
{
    /**
     * The CVS/Perforce id of this class
     */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/sapawt/SAPListPanel.java#9 $";

    /**
     * Associates elements in the list, labels and icons with rectangles in list.
     */
    private Hashtable<Rectangle, GuiVComponentI> mLabels = null;

    /**
     * Associates line objects with rectangles in list.
     */
    private Hashtable<Rectangle, GuiVComponentI> mLines = null;

    private Rectangle[] mSortedLabelKeys;

    private int mSortedLabelKeysSize;

    private int mFocusedLabelIndex = 0;

    /** Index of the best candidate to focus when moving focus vertically. */
    private int mBestObjectIndex = -1;

    /**
     * Specifies if this SAP List has a hotspot cursor.
     */
    private boolean mHotspotCursor = false;

    /**
     * Specifies the current focused rectangle
     */
    private Rectangle mFocusRect = null;

    private int mFontIndex = 0;

    private Color mForeColor = null;

    private int mListBackColor = 0;

    private int mListForeColor = 0;

    private boolean mElementFocus = false;

    private String mText = null;

    private Icon mIcon = null;

    private boolean mChangeable = false;

    private boolean mHotspot = false;

    private String mToolTip = null;

    private boolean mFromCenter = false;

    private boolean mToCenter = false;

    private boolean mIsVertical = false;

    private boolean mHighlighted = false;

    private Component mFocusComponent = null;

    /**
     * Defines the host GuiComponent in a list i.e. the container
     */
    private GuiListContainer mHostContainer = null;

    /**
     * Defines if comp is in listmode.
     **/
    private boolean mListMode = false;

    /**
     * Initially focused (a group marker)
     */
    private boolean mIsInitiallyFocused = false;

    /**
     * Keeps track of if the "in list" navigation events must be processed 
     * manually in the component.
     */
    private boolean mProcessNavigation = false;
    
    /**
     * Whether the access listener is enabled.
     */
    private boolean mAccessListenerEnabled = false;
    
    /** 
     * Rectangle of the currently selected line.
     */
    private Rectangle mCurrentSelectedRect;

    private static final String uiClassID = "SAPListPanelUI";

    /**
     * ListMode property name - listMode.
     */
    public static final String LISTMODE_PROPERTY = "listMode";
    
    /**
     * Constructs a new SAPListPanel
     */
    public SAPListPanel() {
        super();

        SAPGroupContainerUtils.getInstance().setupGroupContainerFocusListener(this);
    }

    /**
     * Returns a string that specifies the name of the L&F class that renders this component.
     */
    public String getUIClassID() {
        return uiClassID;
    }

    /**
     * Specifies to this container which host container it is inside i.e. which
     * portion of the software must do processing when event occurs
     */
    public void setHostContainer(GuiListContainer container) {
        mHostContainer = container;
    }

    /**
     * Paint the Label components and line objects that have been set for
     * this panel.
     *
     * @param	g	Graphics object used to paint the label and line objects.
     */
    public void paintComponent(Graphics g) {
        // This must be called to show any selection, focus etc.
        super.paintComponent(g);

        // paintComponent dereferences the host container without a check, so setHostContainer must
        // have been called before the first paint.
        if (mHostContainer.isListMode()) {
            // Both tables are needed because paintListElements walks the lines first and then the
            // labels.
            if (mLines != null && mLabels != null) {
                paintListElements(g);
            }
        }
    }

    /**
     * Set the hash tables for use by the list pane.  One table contains 
     * the labels and icons and a second with a key of rectangle in which 
     * the item is to be drawn, and the item to draw.
     *
     * @param	labels hash table containing list labels to be drawn.
     * @param	lines hash table containing line objects to be drawn.
     */
    public void setListElements(Hashtable<Rectangle, GuiVComponentI> labels, Hashtable<Rectangle, GuiVComponentI> lines) {
        // The tables are stored as given, not copied, so later changes to them by the caller show
        // up in painting and hit testing.
        mLabels = labels;
        mLines = lines;
        // The size is reset before sortLabelKeys, which counts it back up from zero while filling
        // the array; without the reset the count would keep growing across calls.
        mSortedLabelKeysSize = 0;

        // Initialize current focused rectangle
        setFocusIndex(0);

        // With null labels the old key array is left in place but the size stays 0, so every
        // navigation method treats the list as empty.
        if (mLabels != null) {
            mSortedLabelKeys = new Rectangle[mLabels.size()];
            // A focus rectangle from the previous tables would no longer be a key of the new
            // table, so it is dropped here.
            mFocusRect = null;
            sortLabelKeys();
        }
            
        repaint();
    }

    /**
     * Sort the label keys.
     */
    private void sortLabelKeys() {
        // Copies the label keys into mSortedLabelKeys and orders them top to bottom, then left to
        // right. All focus navigation indexes into this order, so rows are runs of equal y.
        int i = 0;
        int j = 0;
        Rectangle rect = null;
        Enumeration<Rectangle> en = mLabels.keys();

        while(en.hasMoreElements()) {
            rect = en.nextElement();
            GuiVComponentI element = mLabels.get(rect);
            // Each element is set up on this panel while its key is collected.
            element.setupListComponent(this);
            mSortedLabelKeys[i++] = rect;
            mSortedLabelKeysSize++;
        }

        // Sort by y, and by x within the same row.
        for (i = 0; i < mSortedLabelKeysSize - 1; i++) {
            // Exchange sort, quadratic in the number of labels. Example: keys at (10,20), (0,20)
            // and (5,0) end up as (5,0), (0,20), (10,20). Keys with equal x and y are never
            // swapped.
            for (j = i + 1; j < mSortedLabelKeysSize; j++) {
                if (mSortedLabelKeys[i].y > mSortedLabelKeys[j].y ||
                    (mSortedLabelKeys[i].y == mSortedLabelKeys[j].y &&
                     mSortedLabelKeys[i].x > mSortedLabelKeys[j].x)) {
                    // Swap.
                    rect = mSortedLabelKeys[i];
                    mSortedLabelKeys[i] = mSortedLabelKeys[j];
                    mSortedLabelKeys[j] = rect;
                }
            }
        }
    }

    /**
     * Lines are painted before labels, so a label whose rectangle overlaps a line paints over it.
     * Only entries whose rectangle intersects the clip are painted.
     */
    private void paintListElements(Graphics g) {
        Rectangle clipBounds = g.getClipBounds();

        Enumeration<Rectangle> e = mLines.keys();

        while (e.hasMoreElements()) {
            Rectangle rect = e.nextElement();

            if (rect.intersects(clipBounds)) {

                GuiVComponentI element = mLines.get(rect);
                // The line painters read mIsVertical, mFromCenter, mToCenter, mFontIndex and
                // mForeColor from this panel, so the element is set up on this panel before each
                // paint.
                element.setupListComponent(this);

                if (mIsVertical) {
                    paintVerticalLine(g, rect);
                }
                else {
                    paintHorizontalLine(g, rect);
                }
            }
        }

        Enumeration<Rectangle> e1 = mLabels.keys();

        while(e1.hasMoreElements()) {

            Rectangle rect = e1.nextElement();
    
            if (rect.intersects(clipBounds)) {

                GuiVComponentI element = mLabels.get(rect);
                // paintLabel reads per-element fields such as mText, mIcon, mChangeable and the
                // list colors, so the element must be set up on this panel right before the label
                // is painted.
                element.setupListComponent(this);

                paintLabel(g, rect, clipBounds);
            }
        }
    }

    /**
     * Get offset to the middle of the line or vertical line.
     *
     * @return offset to the middle of the display cell.
     */
    private int getCenterOffset(int cellSize) {
        // This gives the last pixel of the first half of the cell. For example, a cell size of 8
        // gives 3 and a cell size of 9 gives 4, so for even sizes the line sits just before the
        // exact middle.
        int retVal = 0;

        if (cellSize % 2 == 0) {
            retVal = cellSize / 2 - 1;
        }
        else {
            retVal = cellSize / 2;
        }

        return retVal;
    }

    /**
     * Paint a vertical line.  If the from center or to center properties have
     * been set then the initial and ending point need to be adjusted to make
     * the divide in the center of the cell.
     *
     * @param	g	Graphics reference used to paint lines and shapes, may be
     * 			null to only compute the bounds.
     * @param	rect	Rectangle in which the line should be drawn.
     * @return a <code>Rectangle</code> indicating a bound around the drawn line
     */
    private Rectangle paintVerticalLine(Graphics g, Rectangle rect) {
        // Computes and, when g is not null, draws a vertical line through the cell center. Example
        // with an 8x16 cell and a rect at y 0 with height 48: x is rect.x+3; from center moves y
        // to 7 and cuts the height to 41; to center removes 16-7=9 more, leaving 32, so the line
        // runs from y 7 to 39.
        int x;
        int y;
        int y2;

        // Apply an offset to get the line in the middle of the display cell.
        int height = rect.height;
        // Cell size comes from the session metric of the host component when there is one, and
        // from the global metric otherwise.
        GuiVComponent hc = this.getHostComponent();
        GuiMetricI m = GuiMetric.getGlobalMetric();
        if(hc != null)
            m = hc.getSessionMetric();
        Dimension scale = m.getCellDimension(GuiMetric.LIST);

        // A null Graphics is used by getFocusInScreenBounds to get the bounds without painting.
        if (g != null) {
            // Select font for drawing the vertical line
            g.setFont(UIManager.getFont(FontInfo.getFontString(mFontIndex)));

            g.setColor(mForeColor);
        }

        // Calculate actual starting positions for line drawing
        // start X and start Y depending on center calculated values
        x = rect.x + getCenterOffset(scale.width);
        y = rect.y;

        if (mFromCenter) {
            y += getCenterOffset(scale.height);
            height -= getCenterOffset(scale.height);
        }

        if (mToCenter) {
            height -= scale.height - getCenterOffset(scale.height);
        }

        y2 = y + height;
        if (g != null) {
            g.drawLine(x, y, x, y2);
        }
        
        // The returned bounds are offset from the drawn line. With an 8x16 cell and x = rect.x+3,
        // the left edge is at x+5 and the top at y+5.
        return new Rectangle(x+scale.width/2+1, y+scale.height/3, rect.width, height+scale.height/3);
    }
    
    
    /**
     * This only stores the rectangle; nothing shown in this class reads it back.
     */
    public void setLineRect(Rectangle rect) {
        mCurrentSelectedRect = rect;
    }
    

    /**
     * Paint a horizontal line.  If the from center or to center properties have
     * been set then the initial and ending point need to be adjusted to make
     * the divide in the center of the cell.
     *
     * @param	g	Graphics reference used to paint lines and shapes, may be
     * 			null to only compute the bounds.
     * @param	rect	Rectangle in which the line should be drawn.
     * @return a <code>Rectangle</code> indicating a bound around the drawn line
     */
    private Rectangle paintHorizontalLine(Graphics g, Rectangle rect) {
        // Horizontal counterpart of paintVerticalLine. The line runs at the vertical center of the
        // cell. Example with an 8x16 cell and a rect at x 0 with width 40: y is rect.y+7; from
        // center starts at x 3 with width 37; to center removes 8-3=5 more, so the line ends at x
        // 35.
        int x;
        int y;
        int x2;

        GuiVComponent hc = this.getHostComponent();
        GuiMetricI m = GuiMetric.getGlobalMetric();
        if(hc != null)
            m = hc.getSessionMetric();
        Dimension scale = m.getCellDimension(GuiMetric.LIST);

        int width = rect.width;

        if (g != null) {
            // Select font for drawing the horizontal line
            g.setFont(UIManager.getFont(FontInfo.getFontString(mFontIndex)));

            g.setColor(mForeColor);
        }

        // Calculate actual starting positions for line drawing
        // start X and start Y depending on center calculated values
        x = rect.x;
        y = rect.y + getCenterOffset(scale.height);

        if (mFromCenter) {
            x += getCenterOffset(scale.width);
            width -= getCenterOffset(scale.width);
        }

        if (mToCenter) {
            width -= scale.width - getCenterOffset(scale.width);
        }

        x2 = x + width;
        if (g != null)
            g.drawLine(x, y, x2, y);
        
        // The returned bounds start one cell width to the right and are 3 pixels wider than the
        // drawn length.
        return new Rectangle(x+scale.width, y, width+3, rect.height);
    }

    /**
     *	Paint a list label, state information is for the item set here.  The
     * label is composed of an icon and a textual item to be drawn.
     *
     * @param	g	Graphics reference used to paint lines and shapes.
     * @param	rect	Rectangle in which the label should be drawn.
     * @param	clip	Clip bounds for painting.
     */
    private void paintLabel(Graphics g, Rectangle rect, Rectangle clip) {
        // This expects the look and feel to define LabelTextIconGap as an Integer; a missing entry
        // would fail on unboxing.
        int gap = ((Integer)UIManager.get("LabelTextIconGap")).intValue();
        int textIconGap = 0;

        // The clip is restored at the end, so painting one label never narrows the clip for the
        // next one.
        Shape oldClip = g.getClip();

        // This intersection object is widened below for icons, so it is a fresh rectangle and not
        // the caller's clip.
        Rectangle clipRect = clip.intersection(rect);      

        // Whether the icon is drawn scaled
        boolean scaleIcon = true;
        
        Dimension iconDim1 = null;
        Dimension iconDim2 = null;
        
        if (mIcon != null) {
            iconDim1 = new Dimension(mIcon.getIconWidth(), mIcon.getIconHeight());            
            iconDim2 = UITextUtilities.getIconDimension(mIcon, rect);

            // Example: with a preferred width of 16, an allowed width of 14 gives diff -2, so the
            // icon is painted unscaled and the clip grows by 2 pixels to fit it. An allowed width
            // of 12 gives diff -4, so the icon is drawn scaled to the allowed size when it is an
            // ImageIcon.
            int diff = iconDim2.width - iconDim1.width;
            // Only an ImageIcon that is more than 2 pixels wider than the
            // preferred width is scaled; otherwise the clip is widened by
            // 2 pixels and the icon is painted as is.
            if (diff >= -2) {
                clipRect.width += 2;
                scaleIcon = false;
            }      
            scaleIcon &= (mIcon instanceof ImageIcon);
        } 

        // Select font for drawing the fixed width item labels
        g.setFont(UIManager.getFont("fixedFont"));

        // Paint background color for the item label
        if (mChangeable) {
            g.setColor(SystemHueShift.getColor(this, "ListTextField.background"));
        }
        else {
            // Background precedence: a changeable field comes first, then back color 6, then
            // element focus, then the color looked up for the list back color.
            if (mListBackColor == 6) {
                if ("Signature Design".equals(UIManager.get("lookAndFeel"))) {
                    g.setColor(SigHueShiftUtil.getHueColor(UIManager.getColor("userAreaBackground"), this));
                }
                else {
                    g.setColor(SystemHueShift.getColor(this, "userAreaBackground"));
                }
            }
            else if (getElementFocus()) {
                g.setColor(UIManager.getColor("focusEnabledText"));
            }
            else {
                g.setColor(UIManager.getColor(GuiColor.getColorString(mListBackColor)));
            }
        }

        // The background is filled over the whole rect, but the clip limits it to the visible part
        // of the label.
        g.setClip(clipRect);
        g.fillRect(rect.x, rect.y, rect.width, rect.height);

        if (mIcon != null) {
            if (scaleIcon)
            {
                // The vertical position uses the unscaled icon height, while the image is drawn at
                // the scaled size.
                g.drawImage(((ImageIcon) mIcon).getImage(), rect.x, 
                        rect.y + rect.height / 2 - mIcon.getIconHeight() / 2,
                        iconDim2.width, iconDim2.height, null);   
            }
            else
            {
                mIcon.paintIcon(this, g, rect.x, rect.y + rect.height / 2 - mIcon.getIconHeight() / 2);    
            }
            // The text is shifted right by the unscaled icon width plus the look-and-feel gap,
            // whether or not the icon was scaled.
            textIconGap = mIcon.getIconWidth() + gap;
        }

        // Adjust text color for changeable and background colors list color
        if (mHighlighted && mChangeable)
            g.setColor(UIManager.getColor("INPUTINTFOREGROUND"));
        else if (mListForeColor == 4) {
            if (mListBackColor == 6) {
                g.setColor(UIManager.getColor("Label.foreground"));
            }
            else {
                g.setColor(UIManager.getColor("SAPList.foreground"));
            }
        }
        else if (mListForeColor == 0)
            g.setColor(UIManager.getColor("Label.foreground"));
        else
            g.setColor(UIManager.getColor(GuiColor.getColorString(mListForeColor)));
        // The metrics are taken after the font was set to fixedFont, so they match the text being
        // drawn.
        FontMetrics fm = g.getFontMetrics();

        UIUtils.updateRenderingHints(g);
        // The baseline centers the text vertically. Example: rect y 0 and height 20, font height
        // 14, descent 3 and leading 0 give a baseline of (20+14)/2-3 = 14.
        UITextUtilities.drawString(this, g, mText, rect.x + textIconGap,
            rect.y + (rect.height + fm.getHeight()) / 2 - fm.getDescent() - fm.getLeading()); 

        g.setClip(oldClip);
    }

    /**
     * Repaints the previously focused label and makes the label at the
     * given position the focused one.
     *
     * @param   x           current x position of the mouse.
     * @param   y           current y position of the mouse.
     */
    public void paintFocusableLabel(int x, int y) {
        // Repaints the previously focused label at once with a fresh Graphics, then records the
        // label under the given point as focused. The new focus rect is only stored here; it is
        // painted by a later paint.
        if (mLabels == null)
            return;

        if (mFocusRect != null) {
            GuiVComponentI element = 
                mLabels.get(mFocusRect);

            // The old focus rectangle must still be a key of mLabels; setListElements clears it so
            // that a stale key is never looked up.
            element.setupListComponent(this);

            paintLabel(getGraphics(), mFocusRect, getVisibleRect());
        }

        Enumeration<Rectangle> en = mLabels.keys();

        while (en.hasMoreElements()) {
            Rectangle rect = en.nextElement();

            // If labels overlap, the last match in hash table order wins, because the loop does
            // not stop at the first match.
            if (isInsideRectangle(x, y, rect)) {
                mFocusRect = rect;

                GuiVComponentI element = 
                    mLabels.get(rect);

                element.setupListComponent(this);

                // The sorted index is searched separately because mFocusedLabelIndex refers to the
                // sorted array, not to the hash order.
                for (int i = 0; i < mSortedLabelKeysSize; i++) {
                    if (isInsideRectangle(x, y, mSortedLabelKeys[i])) {
                        setFocusIndex(i);
                        break;
                    }
                }
            }
        }
    }

    /**
     * This method updates the mouse cursor for the label under the mouse
     * 
     * @param	e	original mouse event
     */
    public void processMouseMoved(MouseEvent e) {
        // To remove the hotspot cursor we must first
        // check if we account for it.
        if (mHotspotCursor) {
            // The hand cursor is always reset first, so moving off a hotspot restores the default
            // cursor even when no label is under the mouse.
            mHostContainer.getParentInfo().getFrameWindowRoot().setCursor(
                new Cursor(Cursor.DEFAULT_CURSOR));

            mHotspotCursor = false;
            mHotspot = false;
        }

        if (null == mLabels)
            return;

        // Find the label under the mouse.
        Enumeration<Rectangle> en = mLabels.keys();
        int x = 0;
        int y = 0;

        while (en.hasMoreElements()) {
            Rectangle rect = en.nextElement();
    
            x = e.getX();
            y = e.getY();

            // Here both edges are inclusive, unlike isInsideRectangle, which excludes the right
            // edge.
            if ((x >= rect.x) &&
                (x <= rect.x + rect.width) &&
                (y >= rect.y) &&
                (y <= rect.y + rect.height)) {
                GuiVComponentI element = 
                    mLabels.get(rect);

                // setupListComponent is what sets mHotspot for this label; mHotspot was cleared
                // above so that it only reflects the label under the mouse.
                element.setupListComponent(this);

                if (mHotspot) {
                    mHostContainer.getParentInfo().getFrameWindowRoot().setCursor(
                        new Cursor(Cursor.HAND_CURSOR));
                    mHotspotCursor = true;
                    // The loop stops at the first hotspot, so the cursor is set only once per
                    // move.
                    return;
                }
            }
        }
    }

    public void setContentEncoding(String encoding)
    {
        // do nothing
    }

    /**
     * Returns the tooltip of the label under the mouse.
     */
    public String getToolTipText(MouseEvent e)
    {
        // mLabels may not have been set yet
        if (mLabels != null)
        {
            Enumeration<Rectangle> en = mLabels.keys();
            int x = 0;
            int y = 0;

            while (en.hasMoreElements())
            {
                Rectangle rect = en.nextElement();

                x = e.getX();
                y = e.getY();

                if ((x >= rect.x) &&
                        (x <= rect.x + rect.width) &&
                        (y >= rect.y) &&
                        (y <= rect.y + rect.height))
                {
                    GuiVComponentI element =
                            mLabels.get(rect);

                    // mToolTip comes from the label just set up; setToolTip maps an empty string
                    // to null, so a label with an empty tooltip shows none.
                    element.setupListComponent(this);
                    return mToolTip;
                }
            }
        }
        // Off any label, the panel's own tooltip is used.
        return getToolTipText();
    }

    /**
     * Returns modified traversal keys while in list mode.
     */
    public Set<AWTKeyStroke> getFocusTraversalKeys(int id) {
        Set<AWTKeyStroke> keys = null;
        // In list mode, Shift is handed to GuiTraversalKeys together with the default set, so
        // traversal inside the list uses a modified key set.
        if (mListMode) {
            keys = GuiTraversalKeys.getModifiedTraversalSet(
                this, super.getFocusTraversalKeys(id), id, KeyEvent.SHIFT_MASK, false);
        }
        else {
            keys = super.getFocusTraversalKeys(id);
        }
        return keys;
    }

    /**
     * Set the focus to the previous changeable (or, with acc, any accepted)
     * component before the currently focused one. If none is found, the
     * editor is stopped and focus is transferred backward.
     *
     * @return Editor that has been focused, the former focus owner, or null
     *         if a multi line cell reaches the start of the list.
     **/
    public Component focusPreviousComponent(boolean wrap, boolean acc) {
        // Moves backward through the sorted labels from the focused one. It returns the accepted
        // editor, null at a multi-line boundary, or the old focus owner when leaving the list or
        // stopping at a row edge without wrap.
        Component editor;
        int i;
        Component focusOwner = KeyboardFocusManager.
            getCurrentKeyboardFocusManager().getFocusOwner();
        GuiVComponentI c;

        // Check that something valid exists.
        if (mSortedLabelKeysSize <= 0 || mFocusedLabelIndex <= 0) {
            // With nothing before the current label, focus leaves the panel backward and the index
            // returns to the start.
            mHostContainer.stopEditor();
            transferFocusBackward();

            repaint();

            // Set index back to first element.
            setFocusIndex(0);

            // Return to what we had for now.
            return focusOwner;
        }

        // Start looking at the previous object.
        i = mFocusedLabelIndex - 1;

        // Iterate over the rest of the objects in objects array.
        for (; i >= 0; i--) {
            // findGuiComponent must return non-null for every sorted key, because the result is
            // dereferenced without a check.
            c = mHostContainer. findGuiComponent(mSortedLabelKeys[i].x, mSortedLabelKeys[i].y);

            // Multi line, skip the cell belonging to the same component.
            if (c.hashCode() == mHostContainer.findGuiComponent(mSortedLabelKeys[i + 1].x, mSortedLabelKeys[i + 1].y).hashCode()) {
                i--;
                // Reaching index 0 or less after the skip ends the search with null, not with a
                // focus transfer.
                if (i <= 0)
                    // No more on this row.
                    return null;
                c = mHostContainer.findGuiComponent(mSortedLabelKeys[i].x, mSortedLabelKeys[i].y);
            }

            // Without wrap, the search stops as soon as it would enter an earlier row.
            if (!wrap && mSortedLabelKeys[i].y < mSortedLabelKeys[mFocusedLabelIndex].y) {
                // No focus at overflow. The editor of the current focus
                // position is kept.
                return focusOwner;
            }

            // Enters if changeable, or any component with acc.
            if (!acc && c.isChangeable() || acc) {
                editor = mHostContainer.startEditor(mSortedLabelKeys[i].x, mSortedLabelKeys[i].y);
                // The index is moved before the acceptance check, so a rejected candidate still
                // leaves the index on it while the search goes on.
                setFocusIndex(i);
                if (isComponentAccepted(editor)) {
                    repaint();
                    return editor;
                }
            }
            else // Not changeable and not acc.
                continue;
        }

        // If no other editor got started, stop the active ongoing editing.
        mHostContainer.stopEditor();
        transferFocusBackward();
        repaint();

        // Set index back to first element.
        setFocusIndex(0);

        // Return to what we had for now.
        return focusOwner;
    }


    /**
     * Set the focus to the next changeable (or, with acc, any accepted)
     * component after the currently focused one. If none is found, the
     * editor is stopped and focus is transferred forward.
     *
     * @return Editor that has been focused, the former focus owner, or null
     *         if a multi line cell reaches the end of the list.
     **/
    public Component focusNextComponent(boolean wrap, boolean acc) {
        // Forward counterpart of focusPreviousComponent, with the same return rules.
        Component editor;
        int i;
        GuiVComponentI c;
        Component focusOwner = KeyboardFocusManager.
            getCurrentKeyboardFocusManager().getFocusOwner();

        // Check that something valid exists.
        if (mSortedLabelKeysSize <= 0 ||
            mFocusedLabelIndex >= mSortedLabelKeysSize - 1) {
            mHostContainer.stopEditor();
            transferFocus();
            repaint();

            // Set index back to first element.
            setFocusIndex(0);

            // Return to what we had for now.
            return focusOwner;
        }

        // Start looking at the next object.
        i = mFocusedLabelIndex + 1;
        
        // Iterate over the rest of the objects in objects array.
        for (; i < mSortedLabelKeysSize; i++) {
            c = mHostContainer.findGuiComponent(mSortedLabelKeys[i].x, mSortedLabelKeys[i].y);
            
            // Multi line, skip the cell belonging to the same component.
            if (c.hashCode() == mHostContainer.findGuiComponent(mSortedLabelKeys[i - 1].x, mSortedLabelKeys[i - 1].y).hashCode()) {
                i++;
                if (i >= mSortedLabelKeysSize) {
                    // No more on this row.
                    return null;
                }
                c = mHostContainer.findGuiComponent(mSortedLabelKeys[i].x, mSortedLabelKeys[i].y);
            }

            // Without wrap, the search stops when it would move into a later row.
            if (!wrap && mSortedLabelKeys[i].y > mSortedLabelKeys[mFocusedLabelIndex].y) {
                // No focus at overflow. The editor of the current focus
                // position is kept.
                return focusOwner;
            }
                                
            // Enters if changeable, or any component with acc.
            if (!acc && c.isChangeable() || acc) {
                editor = mHostContainer.startEditor(mSortedLabelKeys[i].x, mSortedLabelKeys[i].y);
                setFocusIndex(i); 
                if (isComponentAccepted(editor)) {
                    repaint();
                    return editor;
                }
            }
            else // Not changeable and not acc.
                continue;

        }

        // If no other editor got started, stop the active ongoing editing.
        mHostContainer.stopEditor();
        transferFocus();
        repaint();

        // Set index back to first element.
        setFocusIndex(0);

        // Return to what we had for now.
        return focusOwner;
    }

    /**
     * Set the focus to the first changeable component.  If there is none,
     * the first accepted component is focused.
     *
     * @return the started editor, otherwise the current focus owner
     */
    public Component focusFirstComponent() {
        // Focuses the first changeable component; if none is accepted, a second pass accepts any
        // component.
        Component c;
        int i;
        boolean acc = false;
        GuiVComponentI vComponent;

        // Check that something valid exists.
        if (mSortedLabelKeysSize <= 0) {
            return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        }

        // Trace the content of the list.
        if (com.sap.platin.trace.T.race("TABCHAIN_1")) {
            // This trace starts an editor for every key just to describe it, so turning on
            // TABCHAIN_1 changes the editor state before the search below.
            String trace = "Content of List: ";
            for (i = 0; i < mSortedLabelKeys.length; i++) {
                Rectangle rect = mSortedLabelKeys[i];
                Component comp = mHostContainer.startEditor(rect.x, rect.y);
                GuiVComponentI cont = mHostContainer.findGuiComponent(rect.x, rect.y);
                trace = trace + "\nIndex: " + i + "\t x: " + rect.x + "\t y: " + rect.y
                    + "\t changeable: " + (cont.isChangeable() ? "y" : "n")
                    + " accepted: " + (isComponentAccepted(comp) ? "y" : "n")
                    + " text: " + (comp instanceof SAPTextFieldI && ((SAPTextFieldI) comp).getSapIcon() != null
                        ? "-icon-" : comp instanceof JTextComponent ? ((JTextComponent) comp).getText() : "null");
            }
            com.sap.platin.trace.T.raceError(trace);
        }

        // Set index back to first element.
        setFocusIndex(0);

        // Start looking at the first object.
        for (i = mFocusedLabelIndex; i < mSortedLabelKeysSize; i++) {
            // With acc we focus a component even if it is not changeable.
            vComponent = mHostContainer.findGuiComponent(mSortedLabelKeys[i].x, mSortedLabelKeys[i].y);

            // Any active editor is stopped before a new one is started, so only one editor is
            // active at a time.
            if (!acc && vComponent.isChangeable() || acc) {
                // Stop existing editor if any.
                if (mHostContainer.getActiveEditor() != null) {
                    mHostContainer.stopEditor();
                }
                c = mHostContainer.startEditor(mSortedLabelKeys[i].x,
                                               mSortedLabelKeys[i].y);

                setFocusIndex(i);
                // Set focus to the retrieved component.
                if (isComponentAccepted(c)) {
                    repaint();
                    return c;
                }
            }

            // If no changeable component was found, run the loop a second
            // round with acc set to true, starting from the first element.
            if (i == mSortedLabelKeysSize - 1) {
                // Setting i to -1 makes the loop increment restart the second pass at index 0. The
                // second pass ends at the last index by breaking.
                if (!acc) {
                    i = -1;
                    acc = true;
                }
                else
                    break;
            }
        }

        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    }

    /**
     * Set the focus to the last changeable component.  If there is none,
     * the last accepted component is focused.
     *
     * @return the started editor, otherwise the current focus owner
     */
    public Component focusLastComponent() {
        // Mirror of focusFirstComponent, searching from the last label backward.
        Component c;
        int i;
        boolean acc = false;
        GuiVComponentI vComponent;

        // Check that something valid exists.
        if (mSortedLabelKeysSize <= 0) {
            return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
        }

        // Start behind the last element.
        setFocusIndex(mSortedLabelKeysSize);
        
        // Look at the objects from the last one backward.
        for (i = mFocusedLabelIndex - 1; i >= 0; i--) {
            vComponent = mHostContainer.findGuiComponent(mSortedLabelKeys[i].x, mSortedLabelKeys[i].y);

            // With acc we focus a component even if it is not changeable.
            if (!acc && vComponent.isChangeable() || acc) {
                if (mHostContainer.getActiveEditor() != null) {
                    mHostContainer.stopEditor();
                }
                c = mHostContainer.startEditor(mSortedLabelKeys[i].x,
                                               mSortedLabelKeys[i].y);

                // Set focus to the retrieved component.
                setFocusIndex(i);
                if (isComponentAccepted(c)) {
                    repaint();
                    return c;
                }
            }

            // If no changeable component was found, run the loop a second
            // round with acc set to true.
            if (i == 0) {
                if (!acc) {
                    // The second pass restarts from below mFocusedLabelIndex, which the first pass
                    // may have moved with setFocusIndex.
                    i = mFocusedLabelIndex;
                    acc = true;
                }
                else
                    break;
            }
        }

        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusOwner();
    }

    /*
     * Computes the caret position of the list focus owner and focuses
     * the component above it.
     *
     * @return The component that will next receive focus due to movement.
     */
    public Component focusComponentAbove() {
        // Focuses the component in an earlier row nearest to the caret's x position. When none is
        // found, the current focus owner keeps focus and gets the focus request again.
        Component ret;

        // Get the caret position for the current list focus owner
        // to be used to give a hint of which component to focus next.
        Component focusOwner = KeyboardFocusManager.
            getCurrentKeyboardFocusManager().getFocusOwner();
	
        // There must be a focus owner here; its screen x is the base of the caret hint.
        int caretPos = focusOwner.getLocationOnScreen().x;
        mBestObjectIndex = -1;

        if (focusOwner instanceof JTextComponent) {
            JTextComponent text = (JTextComponent)focusOwner;
            try {
                // Calculate caret position, based on the location
                // of the caret relative component, plus the 
                // component position on the screen.
                caretPos += text.modelToView(text.getCaretPosition()).x;
            }
            catch(BadLocationException e) {
                // Keep the component position.
            }
        }

        // Get the next component to get focus.
        ret = getComponentAboveImpl(caretPos);

        if (ret == null)
            ret = focusOwner;

        setFocus(ret);

        return ret;
    }

    /**
     * This method actually traverses the list to find which object should receive
     * focus normally.
     */
    private Component getComponentAboveImpl(int absXCaretPos) {
        Component c;
        int i;
        GuiVComponentI vComponent;

        // Only labels on a row other than the focused label's row become the first candidate.
        int aComponentIndex = mFocusedLabelIndex;
        Point listXCaretPoint = new Point(absXCaretPos, 0);
        // The caret x is converted from screen coordinates into panel coordinates so that it can
        // be compared with label rectangles.
        SwingUtilities.convertPointFromScreen(listXCaretPoint, this);
        int listXCaretPos = listXCaretPoint.x;

        if (mSortedLabelKeysSize > 0 &&
            mFocusedLabelIndex > 0) {
            // Iterate over the objects before the focused one.
            for (i = mFocusedLabelIndex - 1; i >= 0; i--) {
                vComponent = mHostContainer.findGuiComponent(mSortedLabelKeys[i].x,
                                                   mSortedLabelKeys[i].y);

                // Multi line, skip the cell belonging to the same component.
                if (i > 0 &&
                    vComponent.hashCode() == 
                    mHostContainer.findGuiComponent(mSortedLabelKeys[i-1].x,
                                          mSortedLabelKeys[i-1].y).hashCode()) {
                    i--;
                    if (i <= 0)
                        // No more on this row.
                        return null;
                    vComponent = mHostContainer.findGuiComponent(mSortedLabelKeys[i].x,
                                                       mSortedLabelKeys[i].y);
                }
                
                // Look at candidates for arrow up press.
                if (mBestObjectIndex == -1 &&
                    mSortedLabelKeys[i].y != 
                    mSortedLabelKeys[aComponentIndex].y) {
                    // Check whether the component is located suitably.
                    if (mSortedLabelKeys[i].x <= listXCaretPos) {
                        // Get present location to restore later if no
                        // appropriate focus object could be obtained.
                        int index = mFocusedLabelIndex;
                        // Ok, try to focus the object.
                        c = mHostContainer.startEditor(mSortedLabelKeys[i].x, 
                                                       mSortedLabelKeys[i].y);

                        if (isComponentAccepted(c)) {
                            // Remember as best candidate so far.
                            mBestObjectIndex = i;
                            if (mSortedLabelKeys[mBestObjectIndex].x+mSortedLabelKeys[mBestObjectIndex].width >= listXCaretPos)
                                return c;
                        }
                        // The index is restored because startEditor may move the focus state, and
                        // the search has not committed to this candidate.
                        setFocusIndex(index);
                    }
                }
                // Else if there is already a potential focus object.
                else if (mBestObjectIndex != -1) {
                    // Take the best candidate once the row changes.
                    if (mSortedLabelKeys[mBestObjectIndex].y != mSortedLabelKeys[i].y)
                        return mHostContainer.startEditor(mSortedLabelKeys[mBestObjectIndex].x, 
                                                          mSortedLabelKeys[mBestObjectIndex].y);

                    // Check whether the component is candidate for strict better.
                    if (mSortedLabelKeys[i].x < listXCaretPos) 
                        mBestObjectIndex = i;

                    // Take the candidate if it covers the caret position.
                    if (mBestObjectIndex != -1 &&
                        mSortedLabelKeys[mBestObjectIndex].x+mSortedLabelKeys[mBestObjectIndex].width >= listXCaretPos)
                        return mHostContainer.startEditor(mSortedLabelKeys[mBestObjectIndex].x, 
                                                          mSortedLabelKeys[mBestObjectIndex].y);
                }
            }
        }

        // Without a candidate, the editor on the current label is restarted. When the index is
        // past the end, null is returned and the caller keeps the old focus owner.
        if (mFocusedLabelIndex < mSortedLabelKeys.length) {
            // If no candidate is available, focus the current object.
            return mHostContainer.startEditor(mSortedLabelKeys[mFocusedLabelIndex].x,
                                              mSortedLabelKeys[mFocusedLabelIndex].y);
        }
        else
            return null;
    }

    /*
     * Computes the caret position of the list focus owner and focuses
     * the component below it.
     *
     * @return The component that will next receive focus due to movement.
     */
    public Component focusComponentBelow() {
        // Downward counterpart of focusComponentAbove, using the same caret hint.
        Component ret;

        // Get the caret position for the current list focus owner
        // to be used to give a hint of which component to focus next.
        Component focusOwner = KeyboardFocusManager.
            getCurrentKeyboardFocusManager().getFocusOwner();
	
        int caretPos = focusOwner.getLocationOnScreen().x;
        mBestObjectIndex = -1;

        if (focusOwner instanceof JTextComponent) {
            JTextComponent text = (JTextComponent)focusOwner;
            try {
                // Calculate caret position, based on the location
                // of the caret relative component, plus the 
                // component position on the screen.
                caretPos += text.modelToView(text.getCaretPosition()).x;
            }
            catch(BadLocationException e) {
                // Keep the component position.
            }
        }

        // Get the next component to get focus.
        ret = getComponentBelowImpl(caretPos);

        if (ret == null)
            ret = focusOwner;

        setFocus(ret);

        return ret;
    }

    /**
     * This method actually traverses the list to find which object below
     * the focused one should receive focus, using the caret position as
     * a hint.
     *
     * @return the started editor, or null if no candidate was found.
     */
    private Component getComponentBelowImpl(int absXCaretPos) {
        // Walks forward from the focused label. The first accepted label in a later row that
        // starts at or left of the caret becomes the candidate; later labels in that row that
        // start at or left of the caret replace it. A label that reaches the caret ends the
        // search, and so does a row change. Returns null when nothing qualifies.
        Component c;
        int i;

        // Calculate x position relative the list panel.
        int listXCaretPos;

        // Index of the focused label when the search starts.
        int bestIntermediate = mFocusedLabelIndex;

        // Get the list based caret position.
        Point listXCaretPoint = new Point(absXCaretPos, 0);
        SwingUtilities.convertPointFromScreen(listXCaretPoint, this);
        listXCaretPos = listXCaretPoint.x;

        // Check that something valid exists.
        if (mSortedLabelKeysSize > 0 &&
            mFocusedLabelIndex < mSortedLabelKeysSize - 1) {
            // Iterate over the rest of the objects in objects array.
            for (i = bestIntermediate+1; i < mSortedLabelKeysSize; i++) {
                GuiVComponentI vComponent =
                    mHostContainer.findGuiComponent(mSortedLabelKeys[i].x,
                                          mSortedLabelKeys[i].y);
             
                // Multi line, skip the cell belonging to the same component.
                if (vComponent.hashCode() == 
                    mHostContainer.findGuiComponent(mSortedLabelKeys[i-1].x,
                                          mSortedLabelKeys[i-1].y).hashCode()) {
                    // Hitting the end after a multi-line skip ends the walk, and the method
                    // returns null.
                    i++;
                    if (i >= mSortedLabelKeysSize)
                        break;
                    vComponent =
                        mHostContainer.findGuiComponent(mSortedLabelKeys[i].x,
                                              mSortedLabelKeys[i].y);
                }


                // Look at candidates for arrow down press.
                if (mBestObjectIndex == -1 &&
                    mSortedLabelKeys[i].y != 
                    mSortedLabelKeys[bestIntermediate].y) {
                    // Check if the component is located suitably.
                    if (mSortedLabelKeys[i].x <= listXCaretPos) {
                        // Get present location to restore later if no
                        // appropriate focus object could be obtained.
                        int index = mFocusedLabelIndex;
                        // Ok, try to focus the object.
                        c = mHostContainer.startEditor(mSortedLabelKeys[i].x, 
                                                       mSortedLabelKeys[i].y);

                        if (isComponentAccepted(c)) {
                            mBestObjectIndex = i;
                            if (mSortedLabelKeys[mBestObjectIndex].x+mSortedLabelKeys[mBestObjectIndex].width >= listXCaretPos)
                                return c;
                        }
                        // Reset to initial position.
                        setFocusIndex(index);
                    }
                }
                // Else if there is already a potential focus object.
                else if (mBestObjectIndex != -1) {
                    // Take the best candidate once the row changes.
                    if (mSortedLabelKeys[mBestObjectIndex].y != mSortedLabelKeys[i].y) {
                        // The index is set to i, the first label of the next row, while the editor
                        // is started on the best candidate.
                        setFocusIndex(i);
                        c = mHostContainer.startEditor(mSortedLabelKeys[mBestObjectIndex].x,
                                                       mSortedLabelKeys[mBestObjectIndex].y);
                        return c;
                    }

                    // Check if the component is candidate for strict better.
                    if (mSortedLabelKeys[i].x <= listXCaretPos) 
                        mBestObjectIndex = i;

                    // Take the candidate if it covers the caret position.
                    if (mBestObjectIndex != -1 &&
                        mSortedLabelKeys[mBestObjectIndex].x+mSortedLabelKeys[mBestObjectIndex].width >= listXCaretPos) {
                        int index = mFocusedLabelIndex;
                        c = mHostContainer.startEditor(mSortedLabelKeys[mBestObjectIndex].x,
                                                       mSortedLabelKeys[mBestObjectIndex].y);
                        // As above, the focus index becomes i while the editor is started at
                        // mBestObjectIndex; a rejected editor restores the old index.
                        setFocusIndex(i);
                        if (isComponentAccepted(c))
                            return c;
                        // Reset to initial position.
                        setFocusIndex(index);
                    }
                }
            }
        }

        return null;
    }

    /**
     * Focuses the first accepted component in the row of the focused one.
     *
     * @return the started editor, or null if there is no focused element.
     **/
    public Component focusFirstComponentInRow() {
        // Starts an editor on the leftmost accepted label of the focused row, falling back to the
        // focused label itself. Returns null when the list is empty or the index is past the end.
        int i;
        Rectangle rect;
        Component editor, cand;
        editor = null;

        // Check that something valid exists.
        if (mSortedLabelKeysSize > 0 &&
            mFocusedLabelIndex <= mSortedLabelKeysSize - 1) {
            // Moves i back to the first key of the focused row, where a row is a run of equal y in
            // the sorted array.
            for (i = mFocusedLabelIndex; i > 0; i--)
                if (mSortedLabelKeys[i-1].y < 
                    mSortedLabelKeys[mFocusedLabelIndex].y)
                    break;

            // Walk towards the focused element until an accepted
            // editor is found; the focused element itself is the
            // last resort.
            while (editor == null) {
                if (i == mFocusedLabelIndex) {
                    editor = mHostContainer.startEditor(mSortedLabelKeys[mFocusedLabelIndex].x,
                                                        mSortedLabelKeys[mFocusedLabelIndex].y);
                    break;
                }

                rect = mSortedLabelKeys[i];
                // The focus index is saved and restored around each trial start, so it changes
                // only when the final setFocusIndex runs.
                int fInd = mFocusedLabelIndex;
                cand = mHostContainer.startEditor(rect.x, rect.y);
                if (isComponentAccepted(cand)) {
                    editor = cand;
                }
                else {
                    i++;
                }
                setFocusIndex(fInd);
            }

            // Set index to index of focused cand.
            setFocusIndex(i);
        }

        return editor;
    }

    /**
     * Focuses the last accepted component in the row of the focused one.
     *
     * @return the started editor, or null if there is no focused element.
     **/
    public Component focusLastComponentInRow() {
        // Mirror of focusFirstComponentInRow, working from the right end of the focused row.
        int i;
        Rectangle rect;
        Component editor, cand;
        editor = null;

        // Check that something valid exists.
        if (mSortedLabelKeysSize > 0 &&
            mFocusedLabelIndex <= mSortedLabelKeysSize - 1) {
            // Moves i forward to the last key of the focused row.
            for (i = mFocusedLabelIndex; i < mSortedLabelKeysSize - 1; i++)
                if (mSortedLabelKeys[i+1].y > 
                    mSortedLabelKeys[mFocusedLabelIndex].y)
                    break;

            // Walk towards the focused element until an accepted
            // editor is found; the focused element itself is the
            // last resort.
            while (editor == null) {
                if (i == mFocusedLabelIndex) {
                    editor = mHostContainer.startEditor(mSortedLabelKeys[mFocusedLabelIndex].x,
                                                        mSortedLabelKeys[mFocusedLabelIndex].y);
                    break;
                }

                rect = mSortedLabelKeys[i];
                int fInd = mFocusedLabelIndex;
                cand = mHostContainer.startEditor(rect.x, rect.y);
                if (isComponentAccepted(cand)) {
                    editor = cand;
                }
                else {
                    i--;
                }
                setFocusIndex(fInd);
            }

            // Set index to index of focused cand.
            setFocusIndex(i);
        }

        return editor;
    }

    /**
     * Page-wise vertical focus movement; not handled by this component.
     *
     * @return always null
     **/
    public Component focusComponentPageVertical(boolean up) {
        // A call to this method should not happen since SAPListPanel
        // does not handle focus at this kind of actions.
        com.sap.platin.trace.T.raceError("SAPListPanel.focusComponentPageVertical() - Component should not handle this action!");

        return null;
    }

    /**
     * Used to focus a header cell of the container.
     * Not handled by this component.
     *
     * @return always null
     */
    public Component focusHeaderCell(int column) {
        // A call to this method should not happen since SAPListPanel
        // does not handle focus at this kind of actions.
        com.sap.platin.trace.T.raceError("SAPListPanel.focusHeaderCell() - Component should not handle this action!");

        return null;
    }

    /**
     * Used to get the container of the list editors.
     *
     * @return this panel
     **/
    public Component getEditorContainer(Component editor) {
        return this;
    }
    
    public boolean isProcessingNavigation() {
        if (!isListMode()) {
            return false;
        }
        return mProcessNavigation;
    }
    
    public void setProcessingNavigation(boolean process) {
        mProcessNavigation = process;
    }

	public boolean isAccessListenerEnabled() {
		return mAccessListenerEnabled;
	}	
	
	public void setAccessListenerEnabled(boolean enabled) {
		mAccessListenerEnabled = enabled;
	}	
	
    /**
     * This indexes the array directly; callers must make sure the list is not empty and the index
     * is below the size. focusLastComponent can leave the index equal to the size.
     */
    public Rectangle getEditorPosition() {
        return mSortedLabelKeys[mFocusedLabelIndex];
    }

    private boolean isComponentAccepted(Component c) 
    {
        // Every component is accepted except a read-only SAPTextFieldI that has blank text and no
        // icon. Such a field is skipped during navigation.
        boolean result = true;

        // A non-editable text field without text and icon is not accepted
        if (c instanceof SAPTextFieldI) {
            SAPTextFieldI text = (SAPTextFieldI) c;
            // getText must not return null here, because the result is trimmed without a check.
            if (!text.isEditable() && text.getText().trim().length() == 0 && text.getSapIcon() == null) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Synchronized because the value is written on the calling thread and read on the thread
     * started in setFocus.
     */
    private synchronized void setFocusComponent(Component aComponent){
        mFocusComponent = aComponent;
    }
    
    private synchronized Component getFocusComponent(){
        return mFocusComponent;
    }
    
    private void setFocus(Component aComponent) 
    {
		// For window system 3, the focus request runs on a new thread that reads the component
		// stored just before; otherwise the request is made directly.
		if(SystemInfo.getWindowSystem() == 3)
        {
			setFocusComponent(aComponent);

			Thread myThread = new Thread()
			{

				public void run()
				{
					getFocusComponent().requestFocusInWindow();
				}
			};
            myThread.start();
		}
        else
        {
		  aComponent.requestFocusInWindow();
		}
    }

    /**
     * Focusable only in list mode.
     */
    public boolean isFocusable() {
        // Focusability follows list mode, so outside list mode the panel is skipped by focus
        // traversal.
        return isListMode();
    }

    /**
     * Focus traversable only in list mode.
     */
    public boolean isFocusTraversable() {
        return isFocusable();
    }

    public boolean getFocusTraversalKeysEnabled() {
        // Pass on tabs if we have focus.
        if (isFocusOwner()) {
            return true;
        }
        return isListMode();
    }

    /**
     * mElementFocus
     *
     * This property makes the component accept focus when mouse is clicked on the component
     *
     * @param focus true | false
     **/
    public void setElementFocus(boolean focus) {
        mElementFocus = focus;
    }

    /**
     * mElementFocus
     *
     * returns true if a component is to accept focus on a mouse click
     */
    public boolean getElementFocus() {
        return mElementFocus;
    }

    /**
     * Sets the font to be used in the component onscreen.
     *
     * @param   value       index of selected font
     */
    public void setFontIndex(int value) {
       mFontIndex = value;
    }

    /**
     * Sets the foreground color to be used by the component onscreen.
     *
     * @param   forecolor   color of the foreground.
     */
    public void setForeColor(Color forecolor) {
       mForeColor = forecolor;
    }

    /**
     * Sets an icon to be painted in the label
     *
     * @param   icon    selected icon to be used
     */
    public void setIcon(Icon icon) {
        mIcon = icon;
    }

    /**
     * Sets text to be displayed by the label
     *
     * @param   text        text to be displayed
     */
    public void setText(String text) {
        mText = text;
    }

    /**
     * Used to specify a hotspot on the component.
     *
     * @param   hotspot     if component should act as hotspot
     */
    public void setHotspot(boolean hotspot) {
        mHotspot = hotspot;
    }

    /**
     * Sets the tooltip of this SAPListPanel
     * @param tooltip new Tooltip
     */
    public void setToolTip(String tooltip)
    {
        // An empty tooltip is stored as null, so no tooltip is shown for it.
        if(tooltip != null && tooltip.equals(""))
            mToolTip = null;
        else
            mToolTip = tooltip;
    }

    /**
     * Sets whether a line starts at the center of its cell
     *
     * @param   fromCenter  if starting at center
     */
    public void setFromCenter(boolean fromCenter) {
        mFromCenter = fromCenter;
    }

    /**
     * Sets whether a line ends at the center of its cell
     *
     * @param   toCenter  if ending at center
     */
    public void setToCenter(boolean toCenter) {
        mToCenter = toCenter;
    }

    /**
     * Sets the orientation depending on if the lines are vertical or
     * horizontal.
     *
     * @param isVertical if vertical lines
     */
    public void setIsVertical(boolean isVertical) {
        mIsVertical = isVertical;
    }

    /**
     * Used to indicate if the list content is changeable or not, this is
     * translated to another backcolor
     *
     * @param   changeable  if list content is changeable
     */
    public void setChangeable(boolean changeable) {
        mChangeable = changeable;
    }

    /**
     * Set the background color of the list
     *
     * @param       backcolor       new color
     */
    public void setListColorBackground(int backcolor) {
        mListBackColor = backcolor;
    }

    /**
     * Set the foreground color of the list
     *
     * @param       forecolor       new color
     */
    public void setListColorForeground(int forecolor) {
        mListForeColor = forecolor;
    }
    
    /**
    * Ignored for the list panel.
    *
    * @param       backcolor       new color
    */
    public void setBackColor(Color backcolor) 
    {
    }
    
    /**
     * Used to highlight this list
     *
     * @param       highlighted     new highlighted state
     */
    public void setHighlighted(boolean highlighted) {
        mHighlighted = highlighted;
    }

    /**
     * Sets whether this component should be in list mode or not.
     *
     * @param   listmode     If this component should be in list mode.
     */
    public void setListMode(boolean listmode) {
        // The event is fired before the field changes, so listeners calling isListMode still see
        // the old value. No event is sent when the value does not change.
        firePropertyChange(LISTMODE_PROPERTY, mListMode, listmode);
        mListMode = listmode;
    }

    /*
     * Returns true if the focus container is active, i.e. in list mode.
     *
     * @return true if in list mode.
     */
    public boolean isFocusContainerActive() {
        return isListMode();
    }

    /**
     * Get list mode
     *
     * @return		current list mode
     */
    public boolean isListMode() {
        return mListMode;
    }

    /**
     * Sets the index for the current focused rectangle.
     */
    private void setFocusIndex(int index) {
        mFocusedLabelIndex = index;
    }

    /**
     * This method is used to determine if a valid
     * x,y point is visible inside the rectangle.
     *
     * @param 	x 	x position of the mouse.
     * @param	y 	y position of the mouse.
     * @param	rect 	rectangle object.
     *
     * @return	true if the mouse is hovering over.
     */
    private boolean isInsideRectangle(int x, int y,  Rectangle rect) {
        // The right edge is exclusive and the bottom edge inclusive. For a rect at x 0 with width
        // 10, x 10 is outside, while y equal to y plus height is inside.
        if (x >= rect.x && x < rect.x + rect.width && y >= rect.y &&
            y <= rect.y + rect.height) {
            return true;
        }
        return false;
    }

    /**
     * Returns true if this container participates in the hierarchical 
     * focus policy as a grouping component
     * 
     * @return true always
     */
    public boolean isGroupingContainer() {
        return true;
    }
    
    /**
     * Returns false to let the entire component be treated as the focus traversable component.
     *
     * @return false
     */
    public boolean shouldMindComponentsOnSameLevel() {
        return false;
    }

    /**
     * Returns true if initially focused
     *
     * @return true if initially focused, else false
     */
    public boolean isInitialFocused()
    {
        return mIsInitiallyFocused;
    }

    /**
     * Sets initially focused
     *
     */
    public void setInitialFocused(boolean b)
    {
        mIsInitiallyFocused = b;
    }

    /**
     * Always false because this is not a group marker
     *
     * @return false always
     */
    public boolean shouldReceiveEndMarker()
    {
        return false;
    }

    // ACCESSIBILITY
    /**
     * Get the accessible key for this component.
     *
     * @return the accesible key for this component.
     */
    public String getComponentKey() {
        return "AccSAP.UserArea";
    }

    /**
     * Get the accessible context dispatcher.
     *
     * @return The accessibility dispatcher.
     */
    public AccSAPContextDispatcherFactory getContextDispatcher() {
        return AccSAPContextDispatcherFactory.getInstance();
    }

    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new AccessibleSAPListPanel();
        }
        return accessibleContext;
    }
    
    /**
     * Class for enabling accessibility for this (i.e lists) component. 
     */
    protected class AccessibleSAPListPanel extends JPanel.AccessibleJPanel {
        
        /**
         * Standard constructor
         */
        protected AccessibleSAPListPanel() {
            super();
        }
        
        /**
         * Gets the string for this component that will be printed
         * when rendered by a screenreader.
         * @return the accessible name that will be rendered by a screenreader
         */
        public String getAccessibleName() 
        {
            AccSAPContextDispatcherFactory acd = 
                SAPListPanel.this.getContextDispatcher();
            String ret = 
                acd.getAccName(SAPListPanel.this.getComponentKey(), 
                               SAPListPanel.this, 
                               super.getAccessibleName());
            return ret;
        }
        
        /**
         * The accessible description is not used.
         * @return always null (no description)
         */
        public String getAccessibleDescription() 
        {
            return null;
        }
        
    } // Ends inner class AccessibleSAPListPanel

    /*
    Returns the screen bounds of the focused line. If no line is focused,
    the bounds of an empty rectangle are returned.
    */
    public Rectangle getFocusInScreenBounds()
    {
        Rectangle focusRect = new Rectangle();
        // Line bounds are used only while a line, and no component, is active; otherwise an empty
        // rectangle is converted.
        Rectangle activeCompBounds = mHostContainer.getActiveComponentBounds();
        Rectangle activeLineFocusBounds = mHostContainer.getActiveLineBounds();
        if( activeLineFocusBounds != null && activeCompBounds == null )
        {
            // The active line bounds must be a key of mLines, since the element found is
            // dereferenced without a check.
            GuiVComponentI element = 
            mLines.get(activeLineFocusBounds);

            element.setupListComponent(this);

            if (mIsVertical) {
                // A null Graphics makes the line painters compute the bounds only, without
                // drawing.
                focusRect = paintVerticalLine(null, activeLineFocusBounds);
            }
            else {
                focusRect = paintHorizontalLine(null, activeLineFocusBounds);
            }    
        }

        return LookAndFeelUtil.getScreenBounds(this, focusRect);
    }
    
} // Ends class SAPListPanel
