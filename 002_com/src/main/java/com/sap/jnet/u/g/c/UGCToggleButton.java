/*
 * Toggle buttons that can paint their own background from color arrays, one for the off state and
 * one for the on state, with one pixel row per array entry. The constructor or setColors stores
 * the arrays in fields. getImage builds a background image from them on demand and caches it per
 * state, and paint draws that image stretched to the button before the UI delegate paints icon and
 * text on top. Selection changes and setColors clear the cache so the next paint rebuilds it.
 * Nested subclasses fix colors, borders, fonts and icons for particular looks, two of them
 * recoloring themselves in doLayout according to their predecessor in a UGCAccordion, and
 * createForName builds any of them by class name through reflection.
 */
package com.sap.jnet.u.g.c;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UArray;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.UG;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ItemEvent;
import java.lang.reflect.InvocationTargetException;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JToggleButton;
import javax.swing.plaf.ButtonUI;

/**
 * This class represents standard and specialized toggle buttons (e.g. those
 * for ViewSwitch, Accordion, and Navigation Bars) providing possibilities
 * for e.g. gradient background or alpha channels.
 *
 */
public class UGCToggleButton extends JToggleButton
{
    /**
     * The colors for the background of this button (when switched off).
     */
    private int[] clrs_;

    /**
     * The colors for the background of this button (when switched on).
     */
    private int[] clrsSel_;

    /**
     * The colors for the foreground when button is switched off.
     */
    private Color clrText_;

    /**
     * The colors for the foreground when button is switched on.
     */
    private Color clrTextSel_;

    /**
     * Component whose visibility is tied to this button: setVisible shows it only while the button
     * is both visible and selected.
     */
    private JComponent comp_;
  //======================
  // constructors
  //======================

    public UGCToggleButton(String text, Icon icon, boolean selected,
                           int[] clrs, int[] clrsSel,
                           Color clrText, Color clrTextSel)
    {
        // Passing null for clrs keeps the standard JToggleButton look; the three-argument
        // constructor does exactly that by passing null for every color.
        super(text, icon, selected);

        if(clrs!=null)
        {
            // Turning off content-area filling keeps the UI delegate from filling over the
            // background image that paint draws first.
            setContentAreaFilled(false);
            setMargin(null);
            // Goes through setColors rather than plain field writes so the image caches are reset
            // in one place.
            setColors(clrs, clrsSel, clrText, clrTextSel);
        }
    }

    public UGCToggleButton(String text, Icon icon, boolean selected)
    {
        // All colors null, so getImage returns null and paint always falls back to default
        // painting.
        this(text, icon, selected, null, null, null, null);
    }

  //=======================
  // public toggle methods
  //=======================

    /**
     * Sets the colors for the background when button is selected or not selected.<br>
     * If set to <code>null</code>, then the default background is used.
     */
    public void setColors(int[] clrs, int[] clrsSel,
                          Color clrText, Color clrTextSel)
    {
        clrs_ = clrs;
        clrsSel_ = clrsSel;
        clrText_ = clrText;
        clrTextSel_ = clrTextSel;

        // Both cached images depend on the arrays, so both are dropped; getImage rebuilds each one
        // lazily on the next paint in that state.
        img_ = imgSel_ = null;
    }

    public void setSelectedComponent(JComponent comp)
    {
        // Stored only; the component is not shown or hidden here, just on the next setVisible
        // call.
        comp_ = comp;
    }

    public JComponent getSelectedComponent()
    {
        return comp_;
    }

    public void setVisible(boolean flag)
    {
        // Skipping comp_ when it is this button stops comp_.setVisible from calling back into this
        // method without end.
        if(comp_!= null && ! comp_.equals(this))
            comp_.setVisible(flag && isSelected());

        super.setVisible(flag);
    }

   /**
    * Overwritten to adapt height automatically.
    */
    public java.awt.Dimension getPreferredSize()
    {
        // Width comes from the UI delegate and is kept as is.
        java.awt.Dimension dim = super.getPreferredSize();

        // Height becomes the number of color entries whatever the font, e.g. 24 for URViewSwitch
        // and 20 for ExpandCollapseButton; without colors the normal preferred height is used.
        if(clrs_!=null)
            dim.height = clrs_.length;

        return dim;
    }

    public void setSelected(boolean b)
    {
      //force recreation of background image
        img_ = null;
        // Only the unselected cache is cleared; because getImage re-applies the text color
        // whenever img_ is null, this makes the foreground follow the new state on the next paint.
        super.setSelected(b);
    }

    protected void fireItemStateChanged(ItemEvent event)
    {
      //force recreation of background image
        img_ = null;
        // Selection changes made on the button model, such as clicks, arrive as item events
        // without passing through setSelected above, so the cache is cleared here as well.
        super.fireItemStateChanged(event);
    }


  //=========================
  // painting
  //=========================

    public void paint(Graphics g)
    {
        // getImage may also change the foreground color, so it has to run before paintComponent
        // draws the text.
        Image img = getImage();

        if (img != null)
        {
            // The image is as many pixels high as the color array and is scaled to the current
            // size, so a button taller than its preferred height stretches the rows vertically.
            g.drawImage(img, 0, 0, getWidth(), getHeight(), null);
            // paintComponent lets the UI delegate draw icon and text over the image; the else
            // branch is the normal painting used when no colors are set.
            paintComponent(g);      //needed to draw icon !!
        }
        else
            super.paint(g);
    }

  //============================
  // private helper for painting
  //============================

    static ButtonUI UI = null;
    public void updateUI()
    {
        // One static delegate, created from the first button, is shared by every instance, so a
        // look-and-feel change through the UIManager never replaces it for these buttons.
        if(UI == null) UI = (ButtonUI)javax.swing.plaf.basic.BasicToggleButtonUI.createUI(this);
        setUI(UI);
    }

  /**
   * Cached background image (not selected).
   */
    private Image img_ = null;

  /**
   * Cached background image (selected).
   */
    private Image imgSel_ = null;

    /**
     * Returns the cached background image for the current state, building it on demand; returns
     * null only when neither color array is set, which makes paint use default painting.
     */
    private Image getImage()
    {
        if(img_==null)
        {
            // The foreground is reset only while img_ is null, which setColors, setSelected and
            // fireItemStateChanged arrange after each change that can alter the text color; a null
            // color leaves the foreground untouched.
            Color clr = isSelected() ? clrTextSel_ : clrText_;

            if(clr!=null)
                setForeground(clr);
        }


    //depending on "selected"-state, another color is used
        Image img = isSelected() ? imgSel_ : img_;

        if(img==null)
        {
            // The selected state falls back to the unselected colors when no selected array
            // exists; e.g. with clrs set and clrsSel null, both states get images built from
            // clrs_, cached in separate slots.
            int[] clrs = isSelected() ? clrsSel_ : clrs_;
            if(clrs==null) clrs=clrs_;
            // With neither array set there is nothing to draw.
            if(clrs==null) return null;

            // Width is the button width at the time of building, height is clrs.length; a later
            // resize is only stretched in paint until something clears the cache.
            img = UG.createGradientImage(this, getWidth(), clrs.length, clrs, true);

            // Stored in the slot of the state it was built for, so toggling back reuses it without
            // rebuilding.
            if(isSelected()) imgSel_ = img;
            else             img_ = img;
        }
        return img;
    }

  //========================
  // specialized classes
  //========================

   /**
    * To represent switching of different views in a specific way.
    */
    public static class URViewSwitch extends UGCToggleButton
    {
        //-----------------------
        // properties of ViewSwitch
        //-----------------------

        static final private int[] CLRS = new int[]
                                              {
                     -1, -4535072, -1051401, -1117449, -1314571, -1511692, -1708814, -1905935,
                     -2168849, -2366227, -2563349, -2760726, -2957591, -3089176, -3220761, -3352090,
                     -3220761, -3089176, -2957591, -2760726, -2563348, -2366227, -2366227, -7429710,
                                              };

        /**
         * Both arrays of this subclass hold 24 entries, so the button is 24 pixels high in either
         * state.
         */
        static final private int[] CLRS_SEL = new int[]
                                              {
                     -14132862, -14264964, -14132862, -14066554, -13934709, -13802608,
                     -13736299, -13736299, -13736299, -13736299, -13736299, -13736299,
                     -13736299, -13736299, -13736299, -13736299, -13736299, -13736299,
                     -13736299, -13736299, -13736299, -13736299, -13736299, -13934709,
                                              };

       /**
        * opts is not read here; the (String, String, boolean) shape matches the constructor that
        * createForName looks up, and mode is the initial selection.
        */
       public URViewSwitch(String name, String opts, boolean mode)
       {
           // No icon; text black when off and white when on.
           super(name, null, mode, CLRS, CLRS_SEL, Color.black, Color.white);
           setHorizontalAlignment(LEADING);
           // Only horizontal insets, since the preferred height is already fixed by the color
           // array.
           setBorder(new javax.swing.border.EmptyBorder(  0, 10, 0, 10));
       }
    }

   /**
    * (Base class for) specific buttons used to controls
    * expand/collapse and accordion panels.
    *
    */
    public static class ExpandCollapseButton extends UGCToggleButton
    {
       //-----------------------
       // properties of ExpandCollapse-button
       //-----------------------

        private static final int CLR_BORDER = -4208171;
        private static final int CLR_CONTENT = -1446156;
        /**
         * 20 entries, the same count as CLRS_WITH_UPPER_BORDER, so swapping arrays in doLayout
         * keeps the preferred height at 20.
         */
        static final private int[] CLRS = new int[]
                                              {
                       -1051401, CLR_CONTENT,
         CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT,
         CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT,
         CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT,
         CLR_CONTENT, CLR_CONTENT,
                         CLR_BORDER,
                                              };

       /**
        * Background-colors if this button already has an upper neighbour button.
        *
        */
        static final private int[] CLRS_WITH_UPPER_BORDER = new int[]
                                                                  {    //border
                                   CLR_BORDER,
                                   CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT,
                     CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT,
                     CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT,
                     CLR_CONTENT, CLR_CONTENT, CLR_CONTENT,
                                   CLR_BORDER,
                                                                  };

        /**
         * Same text color for both states, as passed in the constructor and in doLayout.
         */
        private static final Color CLR_TEXT = new Color(0, 0, 0);

        /**
         * Pixel values for the icon tables below: CLR_ICON marks icon pixels and CLR_TRANS the
         * rest, which createPixels also uses for padding.
         */
        private static final int CLR_ICON = 0xff000001;
        private static final int CLR_TRANS = 0x00000000;
        private static final int CLRS_ICON_WD = 8;
        private static final int CLRS_ICON_HT = 8;

        /**
         * Row-major table of 8 rows of 8 entries, entry row*8 + col; the static block fills it row
         * by row and must write exactly 64 values.
         */
        private static final int[] CLRS_ICON = new int[CLRS_ICON_WD*CLRS_ICON_HT];
        static
        {
            // The running index i walks the table in order, so each group of 8 writes below is one
            // row.
            int i=0;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;

            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;

            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_TRANS;

            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;

            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;

            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_TRANS;

            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;

            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
        }

       /**
        * height of selected icon is smaller than normal icon.
        *
        */
        private static final int CLRS_ICON_SEL_WD = 8;
        private static final int CLRS_ICON_SEL_HT = 6;

        /**
         * 8 wide and 6 high, 48 entries, filled row by row like CLRS_ICON; width equals the
         * unselected icon so text does not shift when toggling.
         */
        private static final int[] CLRS_ICON_SEL = new int[CLRS_ICON_SEL_WD*CLRS_ICON_SEL_HT];
        static
        {
            int i=0;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;

            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;

            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;

            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_TRANS;

            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;

            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
        }

        /**
         * Transparent columns kept to the right of the icon before the text.
         */
        private static final int SPACE_ICON_TEXT = 1;
        /**
         * Transparent columns added to the left per indent level.
         */
        private static final int SPACE_INDENT = 12;

        /**
         * Copies a row-major icon of iconWd columns into a wider image of wd columns, padding
         * space transparent columns on the left and the rest on the right; iconRaw must hold
         * rows*iconWd entries and space+iconWd must not exceed wd. E.g. wd=21, space=12, iconWd=8:
         * columns 0-11 are transparent, 12-19 copy the icon row, 20 is transparent.
         */
        private static final int[] createPixels(int[] iconRaw, int iconWd, int rows, int wd, int space)
        {
             int[] pixels = new int[wd*rows];
             for(int idx=0; idx<rows; idx++)
             {
                 // Left padding, the indent.
                 for(int i=0; i<space; i++)
                     pixels[idx*wd + i]  = CLR_TRANS;
                 // Source row idx starts at idx*iconWd and lands after the indent.
                 for(int i=0; i<iconWd; i++)
                     pixels[idx*wd + i + space] = iconRaw[idx*iconWd + i];
                 // Right padding up to the full width.
                 for(int i=space+iconWd; i<wd; i++)
                     pixels[idx*wd + i]  = CLR_TRANS;
             }

             return pixels;
        }

        /**
         * One cached image per indent level and state, shared by every ExpandCollapseButton and
         * subclass; slots start empty and getIconForLevel fills them.
         */
        private static UArray ICONS_     = new UArray(new Image[4]);
        private static UArray ICONS_SEL_ = new UArray(new Image[4]);
        /**
         * Returns the indented expand icon for a level, building and caching the pixel image the
         * first time that level and state are requested.
         */
        private static final ImageIcon getIconForLevel(int level, boolean isSel)
        {
            UArray icons = isSel ? ICONS_SEL_ : ICONS_;

            Image icon = (Image)icons.get(level);

            if(icon==null)
            {
                // Both states use the larger of the two icon widths, so selected and unselected
                // icons are equally wide; e.g. level 1 gives 12 + 8 + 1 = 21 columns.
                int wd = level*SPACE_INDENT + Math.max(CLRS_ICON_WD, CLRS_ICON_SEL_WD) + SPACE_ICON_TEXT;
                // Heights differ: 8 rows unselected, 6 selected.
                int ht = isSel ? CLRS_ICON_SEL_HT : CLRS_ICON_HT;
                int space = level*SPACE_INDENT;
                int iconWd = isSel ? CLRS_ICON_SEL_WD : CLRS_ICON_WD;
                int[] iconRaw = isSel ? CLRS_ICON_SEL : CLRS_ICON;

                int[] iconPixels = createPixels(iconRaw, iconWd, ht, wd, space);
                icon = UG.createImageForPixels(iconPixels, wd, ht, null);
                icons.set(level, icon);
            }

            // A new ImageIcon around the cached image on each call, so setImage on one button's
            // icon, as paint does, changes only that ImageIcon's image reference.
            return new ImageIcon(icon);
        }

        /**
         * True until the first paint has checked the orientation.
         */
        private boolean checkRTL_ = true;
        /**
         * Flips the icons once for right-to-left orientation.
         */
        public void paint(Graphics g)
        {
            // Runs only on the first paint: checkRTL_ is cleared whatever the orientation, so the
            // icons are flipped at most once and an orientation set after the first paint has no
            // effect here.
            if(checkRTL_)
            {
                if(! getComponentOrientation().isLeftToRight())
                {
                    ImageIcon icon;

                    // The casts rely on setLevel having installed ImageIcon instances for both the
                    // normal and the selected icon, which the constructor does.
                    icon = (ImageIcon)getIcon();
                    icon.setImage(UG.flipImage(icon.getImage(), this));

                    icon = (ImageIcon)getSelectedIcon();
                    icon.setImage(UG.flipImage(icon.getImage(), this));
                }
                checkRTL_ = false;
            }

            super.paint(g);
        }

        /**
         * Whether the current colors are the ones with a top border row; starts false to match the
         * CLRS passed in the constructor.
         */
        private boolean isUpper_ = false;

        /**
         * After laying out, picks the color set from the predecessor in a UGCAccordion parent;
         * outside such a parent the colors are left as they are.
         */
        public void doLayout()
        {
            super.doLayout();

            Container prnt = getParent();
            if(prnt instanceof UGCAccordion)
            {
                // Kept so setColors, which drops the caches, only runs when the state really
                // changes, not on every layout.
                boolean wasUpper = isUpper_;

                isUpper_ = false;
                Component pred = ((UGCAccordion)prnt).getPredecessor(this);
                // A top border row is used only when there is a predecessor and it is not a toggle
                // button of any kind.
                if((pred != null) && (! (pred instanceof UGCToggleButton)) )
                    isUpper_ = true;

              //new state is different, so set both (not based on sel) colors
                if(wasUpper != isUpper_)
                {
                    // Both states get the same array, so selection never changes the background of
                    // this button type.
                    if(isUpper_) super.setColors(CLRS_WITH_UPPER_BORDER, CLRS_WITH_UPPER_BORDER, CLR_TEXT, CLR_TEXT);
                    else         super.setColors(CLRS, CLRS, CLR_TEXT, CLR_TEXT);
                }
            }
        }

        /**
         * Installs indented icons for both states; the selected icon shows while the button is
         * selected.
         */
        private void setLevel(int level)
        {
            setIcon(getIconForLevel(level, false));
            setSelectedIcon(getIconForLevel(level, true));
        }

        private static final Font FONT = new Font("Dialog", Font.PLAIN, 11);

        public ExpandCollapseButton(String name, String opts, boolean mode)
        {
            // The same array for both states and no icon yet; setLevel adds the icons once the
            // level is known.
            super(name, null, mode, CLRS, CLRS, CLR_TEXT, CLR_TEXT);

            setFont(FONT);
            setHorizontalAlignment(LEADING);
            setBorder(new javax.swing.border.EmptyBorder(  0, 10, 0, 10));

            int level = 0;
            // Only param[1] is read, so the name before the separator is not checked.
            String[] param = U.parseNameValuePair(opts, "=");
            // Any opts that does not give a pair, including null, leaves level at 0; U.parseInt
            // falls back to that same 0 when the value part does not parse.
            if(U.isArray(param, 2, 2))
                level = U.parseInt(param[1], level);

            setLevel(level);
        }
    }

    /**
     * Button with 24-entry color arrays for both states and different text colors on and off, with
     * wider horizontal insets than URViewSwitch.
     */
    public static class MOMAccordionRoot extends UGCToggleButton
    {
       //properties of MOMAccordionRoot-button

         private static final int CLR_CONTENT = -1577217;
         static final private int[] CLRS = new int[]
                                              {
                     -4535072, -1051401, -1577217, -1577217, -1577217, -1577217, -1577217,
                     -1577217, -1577217, -1577217, -1577217, -1577217, -1577217, -1577217, -1577217, -1577217, -1577217,
                     -1577217, -1577217, -1577217, -1577217, -1577217, -1577217, -4535072,
                                              };

        static final private int[] CLRS_SEL = new int[]
                                              {
                     -1, -5784880, -2497038, -2496780, -2694161, -2891279, -2891279, -2891279,
                     -3219473, -3614230, -3680022, -3942936, -3942680, -4008988, -4008990, -4008990,
                     -4008990, -4008990, -3746073, -3746073, -3417625, -3417625, -4535072, -7429710,
                                              };

        private static final Color CLR_TEXT = new Color(0, 0, 1);
        private static final Color CLR_TEXT_SEL = new Color(45, 78, 109);

        public MOMAccordionRoot(String name, String opts, boolean mode)
        {
            // No icon, and unlike ExpandCollapseButton the colors never change after construction.
            super(name, null, mode, CLRS, CLRS_SEL, CLR_TEXT, CLR_TEXT_SEL);

            setHorizontalAlignment(LEADING);
            setBorder(new javax.swing.border.EmptyBorder(  0, 20, 0, 20));
        }

        /**
         * Class name plus button text, e.g. MOMAccordionRoot[Sales].
         */
        public String toString()
        {
            StringBuffer sb = new StringBuffer();
            sb.append("MOMAccordionRoot[");
            sb.append(getText());
            sb.append("]");
            return sb.toString();
        }
    }

    /**
     * ExpandCollapseButton with its own insets and a bold font; layout recoloring, indent level
     * and icons all come from the parent class.
     */
    public static class MOMAccordionLevel1 extends ExpandCollapseButton
    {
       //properties of MOMAccordionLevel1-button

        private static final int CLR_CONTENT = -1577217;
        static final private int[] CLRS = new int[]
                                              {
                       -1051401, CLR_CONTENT,
         CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT,
         CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT,
         CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT, CLR_CONTENT,
         CLR_CONTENT, CLR_CONTENT,
                         -4535072,
                                              };

        private static final Color CLR_TEXT = new Color(0, 0, 1);

        private static final int CLR_ICON = 0xff000001;
        private static final int CLR_TRANS = 0x00000000;
        private static final int CLRS_ICON_WD = 6;
        private static final int CLRS_ICON_HT = 8;

        private static final int[] CLRS_ICON = new int[CLRS_ICON_WD*CLRS_ICON_HT];
        static
        {
            int i=0;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;

            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;

            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_TRANS;

            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;

            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;

            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_TRANS;

            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;

            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_ICON;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
            CLRS_ICON[i++] = CLR_TRANS;
        }

       /**
        * height of selected icon is smaller than normal icon.
        *
        */
        private static final int CLRS_ICON_SEL_WD = 8;
        private static final int CLRS_ICON_SEL_HT = 6;

        private static final int[] CLRS_ICON_SEL = new int[CLRS_ICON_SEL_WD*CLRS_ICON_SEL_HT];
        static
        {
            int i=0;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;

            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;

            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;

            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_TRANS;

            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;

            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_ICON;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
            CLRS_ICON_SEL[i++] = CLR_TRANS;
        }

        public MOMAccordionLevel1(String name, String opts, boolean mode)
        {
            // The parent constructor parses the level from opts and installs the icons through its
            // own getIconForLevel; the border and font set afterwards replace the ones it set.
            super(name, opts, mode);
            setBorder(new javax.swing.border.EmptyBorder(  0, 18, 0, 18));
            setFont(new Font("Dialog", Font.BOLD, 12));
        }

        /**
         * Same format as MOMAccordionRoot.toString, with this class name.
         */
        public String toString()
        {
            StringBuffer sb = new StringBuffer();
            sb.append("MOMAccordionLevel1[");
            sb.append(getText());
            sb.append("]");
            return sb.toString();
        }
    }

    /**
     * Button whose background gains an extra top row when it directly follows another
     * DPCAccordionRoot in a UGCAccordion; both color arrays have 23 entries.
     */
    public static class DPCAccordionRoot extends UGCToggleButton
    {
      //-----------------------
      // properties of DPCAccordion root
      //-----------------------

        static final private int[] CLRS_SEL = new int[]
                                              {
                     -5784880, -2497038, -2496780, -2694161, -2891279, -2891279, -2891279,
                     -3219473, -3614230, -3680022, -3942936, -3942680, -4008988, -4008990, -4008990,
                     -4008990, -4008990, -3746073, -3746073, -3417625, -3417625, -4208171, -7429710,
                                              };

        /**
         * Color put in front of the arrays when a DPCAccordionRoot sits directly above.
         */
        static final private int CLR_SPACE = -1051401;
        /**
         * Built lazily on the first doLayout that needs it, then shared by all instances.
         */
        static private int[] CLRS_SEL_WITH_SPACE = null;
        static final private int[] CLRS = new int[]
                                              {
                     -3220760, -1182468, -1182211, -1313798, -1379588, -1379588, -1379588,
                     -1576454, -1905161, -1970697, -2102282, -2102282, -2168076, -2168077, -2168077,
                     -2168077, -2168077, -1971210, -1971210, -1774090, -1774090, -2431759, -4800309,
                                              };
        static private int[] CLRS_WITH_SPACE = null;
        private static final Color CLR_TEXT = new Color(0, 0, 0);
        private static final Color CLR_TEXT_SEL = CLR_TEXT;

        private static final Font FONT = new Font("Dialog", Font.PLAIN, 11);

        /**
         * Text color is the same in both states; only the backgrounds differ.
         */
        public DPCAccordionRoot(String name, String opts, boolean mode)
        {
            super(name, null, mode, CLRS, CLRS_SEL, CLR_TEXT, CLR_TEXT_SEL);

            setHorizontalAlignment(LEADING);
            setBorder(new javax.swing.border.EmptyBorder(  0, 10, 0, 10));
            setFont(FONT);
        }

       //set if the predecessor in the accordion is another DPCAccordionRoot
        private boolean hasUpper_ = false;
        /**
         * After laying out, picks the arrays from the predecessor in a UGCAccordion parent;
         * hasUpper_ starts false to match the arrays set in the constructor.
         */
        public void doLayout()
        {
            super.doLayout();

            Container prnt = getParent();
            if(prnt instanceof UGCAccordion)
            {
                boolean hadUpper = hasUpper_;
                hasUpper_ = false;
                Component pred = ((UGCAccordion)prnt).getPredecessor(this);

                // Only another DPCAccordionRoot counts as an upper neighbour here, unlike
                // ExpandCollapseButton, which reacts to any non-toggle predecessor.
                if((pred != null) && (pred instanceof DPCAccordionRoot) )
                    hasUpper_ = true;

                // When the predecessor goes away, both states fall back to CLRS, so from then on
                // the selected background matches the unselected one.
                if(hadUpper != hasUpper_)
                {
                    if(hasUpper_)
                    {
                      //init once
                        if(CLRS_WITH_SPACE==null)
                        {
                            // Copies keep the original arrays unchanged for buttons without an
                            // upper neighbour.
                            CLRS_WITH_SPACE     = U.copyArray(CLRS);
                            CLRS_SEL_WITH_SPACE = U.copyArray(CLRS_SEL);

                            // The first entry moves to index 1 and CLR_SPACE takes index 0,
                            // overwriting the old second entry; e.g. CLRS_WITH_SPACE becomes
                            // CLR_SPACE, -3220760, then CLRS[2] onward, still 23 entries, so the
                            // preferred height does not change.
                            CLRS_WITH_SPACE [1] = CLRS_WITH_SPACE[0];
                            CLRS_SEL_WITH_SPACE[1] = CLRS_SEL_WITH_SPACE[0];

                            CLRS_WITH_SPACE [0] = CLR_SPACE;
                            CLRS_SEL_WITH_SPACE[0] = CLR_SPACE;
                        }

                        // Each state keeps its own array here, unlike the fallback branch.
                        super.setColors(CLRS_WITH_SPACE, CLRS_SEL_WITH_SPACE, CLR_TEXT, CLR_TEXT);
                    }
                    else
                        super.setColors(CLRS, CLRS, CLR_TEXT, CLR_TEXT);
                }
            }
        }
    }

  //=================
  // factory methods
  //=================

    public static final UGCToggleButton createForName(String clsName, String name, String opts, boolean mode)
    {
        try
        {
            // Nested classes need their binary name with a dollar sign, e.g.
            // com.sap.jnet.u.g.c.UGCToggleButton$URViewSwitch.
            Class cls = Class.forName(clsName);
            // Looks up a public (String, String, boolean) constructor; Boolean.TYPE matches the
            // primitive parameter that each nested class declares. The base class has no such
            // constructor, so naming it ends in NoSuchMethodException.
            UGCToggleButton ret = (UGCToggleButton)
                                  cls.getConstructor(new Class[] {  String.class,
                                                                    String.class,
                                                                    Boolean.TYPE
                                                                 }
                                                    ).newInstance(new Object[]
                                                                 { name, opts, new Boolean(mode) });
            return ret;
        }
        catch (InstantiationException e)
        { UTrace.dump(e); }
        catch (ClassNotFoundException e)
        { UTrace.dump(e); }
        catch (IllegalAccessException e)
        { UTrace.dump(e); }
        catch (NoSuchMethodException e)
        { UTrace.dump(e); }
        catch (ClassFormatError e)
        { UTrace.dump(e); }
        catch (InvocationTargetException e)
        { UTrace.dump(e, ""); }
        catch (Exception e)
        {
            // Any other failure, including a ClassCastException when the class is not a
            // UGCToggleButton, is traced here as well.
            UTrace.dump(e, "");
        }

        // Reached after any failure: errors are only traced, so callers get null instead of an
        // exception and must check for it.
        return null;
    }
}
