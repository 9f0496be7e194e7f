/*
 * Paints and lays out Swing panels whose look is chosen by the "flavour" client property.
 * installDefaults loads the shared static 3x3 image tables once, sets an empty border through
 * updateComponent and registers this UI as a property listener, so later changes to "flavour",
 * "type" or the ancestor rebuild the border. On each update the UI records whether the panel's
 * window is the focused window, then picks an active or inactive image table for the flavour and
 * the current look and feel. It hands that table to paintMatrix, which hue-shifts a copy of the
 * cells before PaintUtility draws them; many cases use the superclass's Synth background painting
 * instead. Some flavours also get a colored top strip or a filled background, and paint runs last.
 */
package com.sap.plaf.synth;

import com.sap.plaf.common.LookAndFeelUtil;
import com.sap.plaf.graphics.PaintUtility;
import com.sap.plaf.synth.signature.SigHueShiftUtil;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

/**
 * Panel UI that keeps one instance per component, because it stores the focus flag and listens to
 * the component it was installed on.
 */
public class NovaDecorationUI extends SynthPanelUI implements PropertyChangeListener {
    
    /**
     * Folder prefixes that initImages joins with file names; INACTIVE goes after the root prefix
     * for every table whose name contains "Back".
     */
    private static String HROOTPATH = "HMainWindow/";
    private static String VROOTPATH = "VMainWindow/";    
    private static String DIALOGPATH = "dialogwindow/";
    private static String INTERNALFRAMEPATH = "internalframe/";    
    private static String INACTIVE = "inactive/";    

    /**
     * Each table is a 3x3 grid of images, indexed matrix[row][column]. Cells that initImages never
     * assigns stay null. The "Back" twin of each table is painted when the window is not focused
     * or the internal frame is not selected.
     */
    private static Image[][] mSAPTopPaneImages;
    private static Image[][] mSAPTopPaneBackImages;    
    
    /**
     * Same layout as the top pane tables above; only cell [2][0] loads a different file. Used for
     * the plain "toppane" flavour.
     */
    private static Image[][] mWDPTopPaneImages;    
    private static Image[][] mWDPTopPaneBackImages;    
    
    /**
     * Toolbar tiles. updateComponent also reads the widths of cells [0][1] and [2][1] from this
     * table to size the left and right border of a "toolbarpane".
     */
    private static Image[][] mToolBarPaneImages;    
    private static Image[][] mToolBarPaneBackImages;
    
    /**
     * Body tiles for a tall "workingpane"; mBodySmallPaneImages below is used once the pane is 150
     * px high or less.
     */
    private static Image[][] mHBodyPaneImages;    
    private static Image[][] mHBodyPaneBackImages;
    
    private static Image[][] mVBodyPaneImages;    
    private static Image[][] mVBodyPaneBackImages;    
    
    private static Image[][] mBodySmallPaneImages;    
    private static Image[][] mBodySmallPaneBackImages;    
    
    /**
     * Footer tiles. The height of cell [0][1] sets how much of a "workingpane" is kept for the
     * footer strip.
     */
    private static Image[][] mFooterPaneImages;    
    private static Image[][] mFooterPaneBackImages;
    
    private static Image[][] mHFooterPaneImages;    
    private static Image[][] mHFooterPaneBackImages;

    private static Image[][] mHButtonPanelImage;
    private static Image[][] mHButtonPanelBackImage;        
    
    private static Image[][] mDialaogTitleImages;
    private static Image[][] mDialaogTitleBackImages;
    
    /**
     * Dialog pane tiles. Column 0 is set to null in initImages, so no left-column images are
     * drawn.
     */
    private static Image[][] mDialaogPaneImages;    
    private static Image[][] mDialaogPaneBackImages;
    
    /**
     * Filled only when the current root path does not start with "corbu"; otherwise both tables
     * stay all null.
     */
    private static Image[][] mInternalFrameImages;
    private static Image[][] mInternalFrameBackImages;
    
    /**
     * Set at the start of every update call by comparing the root pane's parent with the keyboard
     * focus manager's focused window. Each paint branch reads it to choose between an active table
     * and its "Back" twin.
     */
    boolean isFocusedWindow;
    
    /**
     * Returns a fresh instance for each component, since the instance holds per-component state
     * (isFocusedWindow) and adds itself as a listener to that component.
     */
    public static ComponentUI createUI(JComponent c){
        return new NovaDecorationUI();
    }
    
    protected void installDefaults(JPanel c) {
        super.installDefaults(c);
        // The image tables are static and shared by every instance. They are loaded once, by
        // whichever instance is installed first, and later installs reuse them. They are loaded
        // before updateComponent, which reads the toolbar tiles for the border.
        if(NovaDecorationUI.mSAPTopPaneImages == null)
            initImages();
        // Sets the border for the current flavour right away; without this a panel would keep its
        // default border until a flavour, type or ancestor change fires.
        updateComponent(c);           
        // Registers this UI so propertyChange can recompute the border. The listener is the UI
        // object itself, so the component keeps a reference to it.
        c.addPropertyChangeListener(this);    
    }
    
    /**
     * Chooses an empty border, and for "sapstatusbarpane" a preferred size, from the "flavour"
     * client property, the current look and feel and whether look-and-feel window decoration is
     * used. Flavours that match no branch, and branches with no matching look and feel, leave the
     * border as it was.
     */
    public void updateComponent(JComponent c){
        Object style = c.getClientProperty("flavour");
        boolean useLFWindowDecoration = LookAndFeelUtil.useLFWindowDecoration(c);
        
        if ("toppane".equals(style) || "SAPtoppane".equals(style)) {
            if (useLFWindowDecoration) {
                if(LookAndFeelUtil.getCurrentLAF().equals("Corbu") || LookAndFeelUtil.getCurrentLAF().equals("Blue Crystal") || LookAndFeelUtil.getCurrentLAF().equals("Belize")){
                   c.setBorder( BorderFactory.createEmptyBorder(0, 18, 7, 8));
                }else {
                   c.setBorder( BorderFactory.createEmptyBorder(5, 28, 0, 8));
                }                
            }
            // Runs whether or not decoration is on, so a "SAPtoppane" under "Blue Crystal" gets a
            // 4 px top inset either way. update later fills that top inset with a hue-shifted
            // color strip.
            if ("SAPtoppane".equals(style) && (UIManager.get("lookAndFeel").equals("Blue Crystal"))) {
               c.setBorder( BorderFactory.createEmptyBorder(4, 18, 0, 8));
            }   
        }else if ("SAPtoppaneApplet".equals(style)) {
            if(LookAndFeelUtil.getCurrentLAF().equals("Blue Crystal") || LookAndFeelUtil.getCurrentLAF().equals("Belize")){
               c.setBorder(BorderFactory.createEmptyBorder(0, 3, 0, 3));
            }else{
               c.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            }            
        } else if ("LogonTitlePane".equals(style)) {
            if(LookAndFeelUtil.getCurrentLAF().equals("Corbu") || LookAndFeelUtil.getCurrentLAF().equals("Blue Crystal") || LookAndFeelUtil.getCurrentLAF().equals("Belize")){
               c.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 0));
            }else {
               c.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 9));
            }                
        } else if ("DialogTitlePane".equals(style)) {
             if(LookAndFeelUtil.getCurrentLAF().equals("Corbu") ||LookAndFeelUtil.getCurrentLAF().equals("Blue Crystal") || LookAndFeelUtil.getCurrentLAF().equals("Belize")){
                 c.setBorder( BorderFactory.createEmptyBorder(0, 8, 0, 8));
             }                          
        } else if ("DialogPane".equals(style)) {
            // Dialog panes get the same 8/8/10/8 inset in every look and feel and whether or not
            // decoration is on.
            c.setBorder( BorderFactory.createEmptyBorder(8, 8, 10, 8));            
        } else if("toolbarpane".equals(style)){                 
            // This reads static fields through this, so initImages must have run before.
            c.setBorder(BorderFactory.createEmptyBorder(0,
                                 this.mToolBarPaneImages[0][1] == null ? 0 : this.mToolBarPaneImages[0][1].getWidth(null),
                                 this.mToolBarPaneImages[1][2] == null ? 0 : NovaDecorationUI.mSAPTopPaneImages[1][2].getHeight(null),
                                 this.mToolBarPaneImages[2][1] == null ? 0 : this.mToolBarPaneImages[2][1].getWidth(null)));
        } else if("saptoolbarpane".equals(style)){
            // Only the left and right insets vary: 3 and 20 under "Corbu", 3 and 3 under "Blue
            // Crystal" or "Belize", and 20 and 20 otherwise. Top and bottom stay 0.
            int top=0;
            int leftborder,rightborder,bottomborder;
            if(UIManager.get("lookAndFeel").equals("Corbu")){
                leftborder=3;
                rightborder=20;
                bottomborder=0;
            }else if(UIManager.get("lookAndFeel").equals("Blue Crystal") || LookAndFeelUtil.getCurrentLAF().equals("Belize")){
                leftborder=3;
                rightborder=3;
                bottomborder=0;
            }else{
                leftborder=20;
                rightborder=20;
                bottomborder=0;
            }
            c.setBorder(BorderFactory.createEmptyBorder(top, leftborder, bottomborder, rightborder));
        } else if("workingstatusbarpane".equals(style) ||"workingpane".equals(style)) {
            // The "type" client property must be null or an Integer here; any other type makes the
            // cast throw ClassCastException. Type 0 gives a 4 px left inset and type 1 a 5/6/6/6
            // inset. A null type, or any other number, falls through to the look-and-feel
            // defaults.
            Object type = c.getClientProperty("type");
            if((type != null) && (((Integer) type).intValue() == 0)){                
                c.setBorder( BorderFactory.createEmptyBorder(0, 4, 0, 0));
            }else if((type != null) && (((Integer) type).intValue() == 1)){               
                c.setBorder( BorderFactory.createEmptyBorder(5, 6, 6, 6));
            }else if(UIManager.get("lookAndFeel").equals("Corbu")){
                 c.setBorder( BorderFactory.createEmptyBorder(7, 14, 10, 14));
            }else{
                c.setBorder( BorderFactory.createEmptyBorder(14, 30, 33, 27));
            }               
        } 
        else if("sapdesktoppane".equals(style) ){
            // Without look-and-feel decoration this flavour's border is not touched.
            if (useLFWindowDecoration) {
                if(UIManager.get("lookAndFeel").equals("Corbu")){
                    c.setBorder( BorderFactory.createEmptyBorder(9, 14, 0, 14) );                    
                }                
            if(UIManager.get("lookAndFeel").equals("Blue Crystal") || UIManager.get("lookAndFeel").equals("Belize")){
               if (LookAndFeelUtil.useLFWindowDecoration(c) ) {
                   c.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 0) );
               } else {
                   c.setBorder( BorderFactory.createEmptyBorder(0, 4, 0, 4) );
               }
            }else{
                c.setBorder( BorderFactory.createEmptyBorder(14, 27, 0, 27));
            } 
            }
        }else if ("workingpaneNoBorder".equals(style)){            
                // Clears every inset, whatever the look and feel.
                c.setBorder( BorderFactory.createEmptyBorder(0, 0, 0, 0));               
        } else if("sapmodaldesktoppane".equals(style) && (UIManager.get("lookAndFeel").equals("Blue Crystal") || UIManager.get("lookAndFeel").equals("Belize"))){
            c.setBorder( BorderFactory.createEmptyBorder(3, 1, 1, 1));
        }else if("sapmodaldesktoppane".equals(style) && useLFWindowDecoration){
            c.setBorder( BorderFactory.createEmptyBorder(0, 1, 1, 1));
        } else if("statusbarpane".equals(style)){
            // Fixed 30/30/30/23 inset, used the same way in every look and feel.
            c.setBorder(BorderFactory.createEmptyBorder(30, 30, 30, 23));
        } else if("sapstatusbarpane".equals(style)){
            if (useLFWindowDecoration) {
                // With decoration on, the insets come from the UIManager key "StatusBar.insets".
                // The preferred size is cleared so the layout computes it again, which undoes the
                // fixed 162x29 size set when decoration is off.
                Insets insets = UIManager.getInsets("StatusBar.insets");
                c.setBorder(BorderFactory.createEmptyBorder(insets.top,
                                                            insets.left,
                                                            insets.bottom,
                                                            insets.right ) );
                c.setPreferredSize(null);
            }else{
                c.setPreferredSize(new Dimension(162,29));
            }
        }
    }
    
    /**
     * Calls the superclass first so its own handling of the event still happens. Then the border
     * is rebuilt when the flavour or type changes, or when the component gets a new ancestor and
     * the decoration check may give a different answer.
     */
    public void propertyChange(PropertyChangeEvent pce) {
        super.propertyChange(pce);
        
        String propertyName = pce.getPropertyName();
        if("flavour".equals(propertyName) || "type".equals(propertyName) || "ancestor".equals(propertyName)){
            // The source is the component this UI registered on in installDefaults, so the cast to
            // JComponent holds for events from that registration.
            updateComponent((JComponent)pce.getSource());
        }
    }
    
    /**
     * Adds SynthConstants.FOCUSED to the state when the panel's window ancestor is the focused
     * window, so Synth styles that depend on state can draw a focused look for the whole window.
     */
    protected int getComponentState(JComponent c) {
        int state = super.getComponentState(c);
        Window w = SwingUtilities.getWindowAncestor(c);
        if ( w == KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow()) {
            state |= SynthConstants.FOCUSED;
        }
        
        return state;
    }
    
    /**
     * Delegates to the superclass; update calls this last, after all backgrounds and tiles are
     * drawn.
     */
    public void paint(Graphics g, JComponent c) {
        super.paint(g,c);
    }    
    
    /**
     * Paints the decoration for the panel's flavour. The order is: refresh the focus flag, let an
     * opaque panel fill its background, draw the flavour's tiles or Synth background, then the
     * extra strips or fills for certain flavours, and finally the contents through paint.
     */
    public void update(Graphics g, JComponent c) {        
        isFocusedWindow = c.getRootPane().getParent() == KeyboardFocusManager.
                getCurrentKeyboardFocusManager().
                getFocusedWindow();
        boolean useLFWindowDecoration = LookAndFeelUtil.useLFWindowDecoration(c);
        Graphics2D g2D = (Graphics2D)g;        
        // An opaque panel gets its Synth background first; the tiles drawn below are painted over
        // it.
        if (c.isOpaque()) {
            super.update(g, c);
        }
        Object style = c.getClientProperty("flavour");
        
        // Loads the tables here too, in case update runs before installDefaults has loaded them.
        if(NovaDecorationUI.mSAPTopPaneImages == null)
            initImages();
        
        // Inside a JInternalFrame the frame's selection decides between active and inactive tiles;
        // elsewhere the window focus flag does.
        if ("toppane".equals(style)){            
            Container cont = c.getParent();
            if(cont instanceof JInternalFrame){
                if (((JInternalFrame)cont).isSelected()) {
                    paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mWDPTopPaneImages, 0, 0);
                }
                else {
                    paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mWDPTopPaneBackImages, 0, 0);
                }
            }else if (isFocusedWindow) {
                paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mWDPTopPaneImages, 0, 0);
            }
            else {
                paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mWDPTopPaneBackImages, 0, 0);
            }
        }else if("SAPtoppane".equals(style) || "dialogtoppane".equals(style) || "SAPtoppaneApplet".equals(style)){
            // With decoration the top pane is drawn from the tile tables. Without it, the Synth
            // panel background is painted from the top inset down, leaving the inset band free for
            // the strip below.
            if(useLFWindowDecoration){
                if (isFocusedWindow)
                    paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mSAPTopPaneImages, 0, 0);
                else
                paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mSAPTopPaneBackImages, 0, 0);
            } else{
                SynthContext context = getContext(c);            
                SynthLookAndFeel.update(context, g);
                context.getPainter().paintPanelBackground(context, g, 0, c.getInsets().top, c.getWidth(), c.getHeight());
            if (UIManager.get("lookAndFeel").equals("Blue Crystal")) {
                    g.setColor(SigHueShiftUtil.getHueColor(new Color(0,157,224), c));
                    g.fillRect(0,0,c.getWidth(), c.getBorder().getBorderInsets(c).top);
                }
                paint(context, g);
            }
        }
        else if("toolbarpane".equals(style) || "saptoolbarpane".equals(style)){                
            // Toolbar tiles are drawn only under "Signature Design" with decoration; every other
            // case uses the Synth painting of the superclass.
            if(useLFWindowDecoration && LookAndFeelUtil.getCurrentLAF().equals("Signature Design")){
                 if (isFocusedWindow)
                    paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mToolBarPaneImages, 0, 0);
                 else
                    paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mToolBarPaneBackImages, 0, 0);
            }else{
                super.update(g,c);
            }                
        } else if("saptoolbarpaneNoBorder".equals(style)){
            // Builds a custom table in which only cells [1][0] and [1][1] come from the toolbar
            // tables and every other cell is null. The array is 6x6, but paintMatrix reads only
            // its top-left 3x3 cells.
            Image working[][] = new Image[6][6];
            working[0][0] = null;
            working[0][1] = null;
            if(isFocusedWindow) {
                working[1][0] = NovaDecorationUI.mToolBarPaneImages[1][0];
                working[1][1] = NovaDecorationUI.mToolBarPaneImages[1][1];
            } else {
                working[1][0] = NovaDecorationUI.mToolBarPaneBackImages[1][0];
                working[1][1] = NovaDecorationUI.mToolBarPaneBackImages[1][1];
            }
            working[2][0] = null;
            working[2][1] = null;
            paintMatrix(g2D, c, c.getSize(), working, 0, 0);
        
        }else if ("sapdesktoppane".equals(style)){    
            // Tile painting for the desktop pane is skipped under "Corbu", "Blue Crystal" and
            // "Belize", and when decoration is off; those cases use the superclass painting.
            if (useLFWindowDecoration && !"Corbu".equals(UIManager.get("lookAndFeel")) && !"Blue Crystal".equals(UIManager.get("lookAndFeel")) && !UIManager.get("lookAndFeel").equals("Belize") ) {
               if(isFocusedWindow)
               paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mVBodyPaneImages, 0, 0);
               else
               paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mVBodyPaneBackImages, 0, 0);
            } else{
                  super.update( g,c);
            }            
        } else if("sapmodaldesktoppane".equals(style) &&(!"Corbu".equals(UIManager.get("lookAndFeel")) && !"Blue Crystal".equals(UIManager.get("lookAndFeel")) && !"Belize".equals(UIManager.get("lookAndFeel"))) || "DialogPane".equals(style) && (useLFWindowDecoration && !"Corbu".equals(UIManager.get("lookAndFeel")) && !"Blue Crystal".equals(UIManager.get("lookAndFeel")) && !"Belize".equals(UIManager.get("lookAndFeel")))){            
            if (useLFWindowDecoration) {
                paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mDialaogPaneImages, 0, 0);               
            }
            else{
                super.update( g,c);
            }
        }else if("workingpane".equals(style) ){              
            if(UIManager.get("lookAndFeel").equals("Corbu") || UIManager.get("lookAndFeel").equals("Blue Crystal") || UIManager.get("lookAndFeel").equals("Belize")){
               super.update( g2D,c);
            }else{
                Object type = c.getClientProperty("type");
                // Type null or 2 splits the pane into a body and a footer, but only when the
                // footer tile [0][1] exists. The type must be null or an Integer, as in
                // updateComponent.
                if (((type == null) || (((Integer) type).intValue() == 2)) && (!(mFooterPaneImages[0][1] == null))) {
                    Dimension workingpaneSize = new Dimension(c.getSize());
                    // The body covers everything above the footer. For a 400 px tall pane with a
                    // 20 px footer tile, the body is 380 px, and the footer is drawn 20 px tall
                    // with its offset set to 380.
                    workingpaneSize.height -= mFooterPaneImages[0][1].getHeight(null);
                    // Panes taller than 150 px get the full body tiles; at 150 px or less the
                    // small body tiles are used.
                    if (c.getHeight() > (2*75)) {
                      if (isFocusedWindow)
                         paintMatrix(g2D, c, workingpaneSize, NovaDecorationUI.mHBodyPaneImages, 0, 0);
                      else
                          paintMatrix(g2D, c, workingpaneSize, NovaDecorationUI.mHBodyPaneBackImages, 0, 0);
                    } else {
                      if (isFocusedWindow)
                        paintMatrix(g2D, c, workingpaneSize, NovaDecorationUI.mBodySmallPaneImages, 0, 0);
                      else
                          paintMatrix(g2D, c, workingpaneSize, NovaDecorationUI.mBodySmallPaneBackImages, 0, 0);
                    }
                    Dimension footerSize = new Dimension();
                    footerSize.height = NovaDecorationUI.mFooterPaneImages[0][1].getHeight(null);
                    footerSize.width = c.getWidth();
                    if (isFocusedWindow)
                        paintMatrix(g2D, c, footerSize, NovaDecorationUI.mFooterPaneImages, 0, 0, workingpaneSize.height);
                    else
                        paintMatrix(g2D, c, footerSize, NovaDecorationUI.mFooterPaneBackImages, 0, 0, workingpaneSize.height);
                } else if (type == null || ((Integer) type).intValue() == 1)                    
                    if ((isFocusedWindow)) {
                        paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mDialaogPaneImages, 0, 0);
                    }
                    else {
                        paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mDialaogPaneBackImages, 0, 0);
                    }                 
            }
        } else if("statusbarpane".equals(style)){        
            if (isFocusedWindow)
                PaintUtility.paintMatrix(g2D, c.getSize(), NovaDecorationUI.mFooterPaneImages, 0, 0);
            else
                paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mFooterPaneBackImages, 0, 0);
        } else if("sapstatusbarpane".equals(style)){        
            if (useLFWindowDecoration && !"Corbu".equals(UIManager.get("lookAndFeel")) && !"Blue Crystal".equals(UIManager.get("lookAndFeel")) && !"Belize".equals(UIManager.get("lookAndFeel"))) {
               if (isFocusedWindow)
                 paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mHFooterPaneImages, 0, 0);
               else
                     paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mHFooterPaneBackImages, 0, 0);
            }
            else
                super.update( g,c);
        } else if("hbuttonpanel".equals(style)){                   
            // Button panel tiles are drawn in every look and feel, with no check for decoration.
            if (isFocusedWindow)
                paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mHButtonPanelImage, 0, 0);
            else
                paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mHButtonPanelBackImage, 0, 0);            
        } else if ("dialogtitlepane".equals(style)) {
            // With decoration outside the three named looks and feels, the dialog title tiles are
            // drawn; otherwise the Synth panel background fills the whole pane. The SynthContext
            // is disposed after use.
            if (useLFWindowDecoration && !"Corbu".equals(UIManager.get("lookAndFeel")) && !"Blue Crystal".equals(UIManager.get("lookAndFeel")) && !"Belize".equals(UIManager.get("lookAndFeel"))) {
                if (isFocusedWindow)
                    paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mDialaogTitleImages, 0, 0);
                else
                    paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mDialaogTitleBackImages, 0, 0);                    
            } else{
                  SynthContext context = getContext(c);            
                  if(context!=null)
                {
                  SynthLookAndFeel.update(context, g);
                  context.getPainter().paintPanelBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
                  context.dispose();
                }
            }
            super.update( g2D,c);
        } else if ("internalframeworkingpane".equals(style)) {
            // The active tiles are used only when the parent is a selected JInternalFrame; any
            // other parent gets the inactive tiles.
            Container cont = c.getParent();            
            if(cont instanceof JInternalFrame && ((JInternalFrame)cont).isSelected()){
                paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mInternalFrameImages, 0, 0);
            }
            else {
                paintMatrix(g2D, c, c.getSize(), NovaDecorationUI.mInternalFrameBackImages, 0, 0);
            }
        } else if("LogonTitlePane".equals(style)){            
            // The logon title pane always uses the Synth panel background over its full size,
            // whatever the look and feel.
            SynthContext context = getContext(c);           
            if(context!=null){
                SynthLookAndFeel.update(context, g);
                context.getPainter().paintPanelBackground(context, g, 0, 0, c.getWidth(), c.getHeight());
                context.dispose();
            }
        }
        // Runs the superclass update after the branches above for a panel with no flavour, for
        // "HorizontalDialog", for "DialogPane" under the three named looks and feels, for
        // "dialogtitlepane", and for "sapmodaldesktoppane" when decoration is on.
        if (c.getClientProperty("flavour") == null || "HorizontalDialog".equals(c.getClientProperty("flavour")) || 
                ("DialogPane".equals(c.getClientProperty("flavour")) && ("Corbu".equals(UIManager.get("lookAndFeel")) || "Blue Crystal".equals(UIManager.get("lookAndFeel")) || "Belize".equals(UIManager.get("lookAndFeel")))) || 
                ("dialogtitlepane".equals(c.getClientProperty("flavour"))) || 
                "sapmodaldesktoppane".equals(c.getClientProperty("flavour"))&& useLFWindowDecoration ) {
            super.update(g2D, c);
        }
        // Draws a hue-shifted strip over the top border inset. Under "Blue Crystal" or "Belize",
        // updateComponent gives this flavour a (3,1,1,1) border, so the strip is 3 px tall across
        // the full width.
        if ("sapmodaldesktoppane".equals(c.getClientProperty("flavour")) && (UIManager.get("lookAndFeel").equals("Blue Crystal") ||UIManager.get("lookAndFeel").equals("Belize"))) {
                g.setColor(SigHueShiftUtil.getHueColor(new Color(0,157,224), c));
                g.fillRect(0,0,c.getWidth(), c.getBorder().getBorderInsets(c).top);
        }
        // Fills the whole panel with one color and then draws a one-pixel line of a second color
        // along the bottom row, at y = height - 1.
        if("Sticky".equals(c.getClientProperty("flavour"))) {
            g.setColor(new Color(255, 233, 60));
            g.fillRect(0, 0, c.getWidth(), c.getHeight());
            g.setColor(new Color(188, 169, 0));
            g.drawLine(0, c.getHeight()-1, c.getWidth(), c.getHeight() -1);
        }

        // Drawn last so the panel's contents sit on top of every background painted above.
        paint(g, c);
    }   
    
    /**
     * Hue-shifts the top-left 2x2 cells of the given matrix into a copy, so the static image
     * tables keep their original images. Cells in row or column 2 are passed on untouched.
     * The offset goes to PaintUtility unchanged; the working pane uses it as the y position where
     * the footer starts.
     */
    public static void paintMatrix(Graphics2D g2D, JComponent comp, Dimension compSize, Image[][] matrix, int leftInset, int rightInset, int offset){    
        // Copies each of the first three row arrays, so writing hue-shifted images into helper
        // never touches the shared static tables. The matrix must have at least three rows, and
        // each copied row keeps its original length.
        Image[][] helper = new Image[3][];
        for (int i = 0; i < 3; i++) {
            helper[i] = matrix[i].clone();
        }
        // Cells that are null in the source stay null, because clone copied the null.
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2; j++) {
                Image image = matrix[i][j];
                if (image != null) {
                    helper[i][j] = SigImageManager.getHueImage(comp, image, false);
                }
            }
        }
        // The copy is used only for this call; a new set of hue images is requested from
        // SigImageManager on every paint.
        PaintUtility.paintMatrix(g2D, compSize, helper, leftInset, rightInset, offset);
    }    
    
    public static void paintMatrix(Graphics2D g2D, JComponent comp, Dimension compSize, Image[][] matrix, int leftInset, int rightInset){
        // hue-shifted copy of the 3x3 corner/edge/center images, the source matrix stays untouched
        Image[][] helper = new Image[3][3];
        // Reads only the top-left 3x3 cells, so larger tables such as the 6x6 one built for
        // "saptoolbarpaneNoBorder" pass only those cells on, and a smaller table would throw
        // ArrayIndexOutOfBoundsException. Null cells stay null in helper.
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                Image image = matrix[i][j];
                if (image != null) {
                    helper[i][j] = SigImageManager.getHueImage(comp, image, false);
                }
            }
        }
        // Insets are passed through unchanged; every caller in this class passes 0 and 0.
        PaintUtility.paintMatrix(g2D, compSize, helper, leftInset, rightInset);     
    }    
    
    /**
     * Fills every static table with new arrays and loads each tile by joining a folder prefix with
     * a file name through NovaUtilities.loadImage. Cells that are not assigned stay null, and
     * paintMatrix passes those nulls on to PaintUtility.
     */
    private void initImages(){
          // The top pane tables fill only column 0, one image in each of the three rows.
          mWDPTopPaneImages = new Image[3][3]; 
          mWDPTopPaneImages[0][0] = NovaUtilities.loadImage(VROOTPATH + "Window00.png");
          mWDPTopPaneImages[1][0] = NovaUtilities.loadImage(VROOTPATH + "Window10X.png");
          mWDPTopPaneImages[2][0] = NovaUtilities.loadImage(VROOTPATH + "Window50WDP.png");                
          
          mWDPTopPaneBackImages = new Image[3][3]; 
          mWDPTopPaneBackImages[0][0] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window00.png");
          mWDPTopPaneBackImages[1][0] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window10X.png");
          mWDPTopPaneBackImages[2][0] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window50WDP.png");                
          
          // Loaded after the WDP tables, but its null check is what decides whether initImages
          // runs, in both installDefaults and update.
          mSAPTopPaneImages = new Image[3][3]; 
          mSAPTopPaneImages[0][0] = NovaUtilities.loadImage(VROOTPATH + "Window00.png");
          mSAPTopPaneImages[1][0] = NovaUtilities.loadImage(VROOTPATH + "Window10X.png");
          mSAPTopPaneImages[2][0] = NovaUtilities.loadImage(VROOTPATH + "Window50.png");                
          
          mSAPTopPaneBackImages = new Image[3][3]; 
          mSAPTopPaneBackImages[0][0] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window00.png");
          mSAPTopPaneBackImages[1][0] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window10X.png");
          mSAPTopPaneBackImages[2][0] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window50.png");                
          
          // The toolbar tables fill columns 0 and 1 only; column 2 stays null in every row.
          mToolBarPaneImages = new Image[3][3]; 
          mToolBarPaneImages[0][0] = NovaUtilities.loadImage(HROOTPATH + "Toolbar00.png");
          mToolBarPaneImages[0][1] = NovaUtilities.loadImage(HROOTPATH + "Toolbar01Y.png");
          mToolBarPaneImages[1][0] = NovaUtilities.loadImage(HROOTPATH + "Toolbar10X.png");
          mToolBarPaneImages[1][1] = NovaUtilities.loadImage(HROOTPATH + "Toolbar11XY.png");
          mToolBarPaneImages[2][0] = NovaUtilities.loadImage(HROOTPATH + "Toolbar20.png");
          mToolBarPaneImages[2][1] = NovaUtilities.loadImage(HROOTPATH + "Toolbar21Y.png");                
          
          mToolBarPaneBackImages = new Image[3][3]; 
          mToolBarPaneBackImages[0][0] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "ToolbarBack00.png");
          mToolBarPaneBackImages[0][1] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "ToolbarBack01Y.png");
          mToolBarPaneBackImages[1][0] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "ToolbarBack10X.png");
          mToolBarPaneBackImages[1][1] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "ToolbarBack11XY.png");
          mToolBarPaneBackImages[2][0] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "ToolbarBack20.png");
          mToolBarPaneBackImages[2][1] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "ToolbarBack21Y.png");                
          
          // The body tables fill all nine cells; the [1][2] cell loads the file named "Body21X".
          mHBodyPaneImages = new Image[3][3]; 
          mHBodyPaneImages[0][0] = NovaUtilities.loadImage(HROOTPATH + "Body00.png");
          mHBodyPaneImages[0][1] = NovaUtilities.loadImage(HROOTPATH + "Body01Y.png");
          mHBodyPaneImages[0][2] = NovaUtilities.loadImage(HROOTPATH + "Body02.png");
          mHBodyPaneImages[1][0] = NovaUtilities.loadImage(HROOTPATH + "Body10X.png");
          mHBodyPaneImages[1][1] = NovaUtilities.loadImage(HROOTPATH + "Body11XY.png");
          mHBodyPaneImages[1][2] = NovaUtilities.loadImage(HROOTPATH + "Body21X.png");
          mHBodyPaneImages[2][0] = NovaUtilities.loadImage(HROOTPATH + "Body20.png");
          mHBodyPaneImages[2][1] = NovaUtilities.loadImage(HROOTPATH + "Body21Y.png");
          mHBodyPaneImages[2][2] = NovaUtilities.loadImage(HROOTPATH + "Body22.png");                      
          
          mHBodyPaneBackImages = new Image[3][3]; 
          mHBodyPaneBackImages[0][0] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodyBack00.png");
          mHBodyPaneBackImages[0][1] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodyBack01Y.png");
          mHBodyPaneBackImages[0][2] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodyBack02.png");
          mHBodyPaneBackImages[1][0] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodyBack10X.png");
          mHBodyPaneBackImages[1][1] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodyBack11XY.png");
          mHBodyPaneBackImages[1][2] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodyBack21X.png");
          mHBodyPaneBackImages[2][0] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodyBack20.png");
          mHBodyPaneBackImages[2][1] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodyBack21Y.png");
          mHBodyPaneBackImages[2][2] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodyBack22.png");                   
          
          // Mixes both folders: the center cell [1][1] reuses the horizontal body's center tile,
          // while the edges come from the vertical root folder. Column 2 stays null.
          mVBodyPaneImages = new Image[3][3]; 
          mVBodyPaneImages[0][0] = NovaUtilities.loadImage(VROOTPATH + "Window02.png");
          mVBodyPaneImages[0][1] = NovaUtilities.loadImage(VROOTPATH + "Window03Y.png");
          mVBodyPaneImages[1][0] = NovaUtilities.loadImage(VROOTPATH + "Window12X.png");
          mVBodyPaneImages[1][1] = NovaUtilities.loadImage(HROOTPATH + "Body11XY.png");
          mVBodyPaneImages[2][0] = NovaUtilities.loadImage(VROOTPATH + "Window52.png");
          mVBodyPaneImages[2][1] = NovaUtilities.loadImage(VROOTPATH + "Window53Y.png");                   
          
          mVBodyPaneBackImages = new Image[3][3]; 
          mVBodyPaneBackImages[0][0] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window02.png");
          mVBodyPaneBackImages[0][1] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window03Y.png");
          mVBodyPaneBackImages[1][0] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window12X.png");
          mVBodyPaneBackImages[1][1] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Body11XY.png");
          mVBodyPaneBackImages[2][0] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window52.png");
          mVBodyPaneBackImages[2][1] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window53Y.png");                   
          
          // The small body table reuses the normal body center tile for [1][1]; only its frame
          // tiles differ.
          mBodySmallPaneImages = new Image[3][3]; 
          mBodySmallPaneImages[0][0] = NovaUtilities.loadImage(HROOTPATH + "BodySmall00.png");
          mBodySmallPaneImages[0][1] = NovaUtilities.loadImage(HROOTPATH + "BodySmall01Y.png");
          mBodySmallPaneImages[0][2] = NovaUtilities.loadImage(HROOTPATH + "BodySmall02.png");
          mBodySmallPaneImages[1][0] = NovaUtilities.loadImage(HROOTPATH + "BodySmall10X.png");
          mBodySmallPaneImages[1][1] = NovaUtilities.loadImage(HROOTPATH + "Body11XY.png");
          mBodySmallPaneImages[1][2] = NovaUtilities.loadImage(HROOTPATH + "BodySmall21X.png");
          mBodySmallPaneImages[2][0] = NovaUtilities.loadImage(HROOTPATH + "BodySmall20.png");
          mBodySmallPaneImages[2][1] = NovaUtilities.loadImage(HROOTPATH + "BodySmall21Y.png");
          mBodySmallPaneImages[2][2] = NovaUtilities.loadImage(HROOTPATH + "BodySmall22.png");                      
          
          mBodySmallPaneBackImages = new Image[3][3]; 
          mBodySmallPaneBackImages[0][0] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodySmallBack00.png");
          mBodySmallPaneBackImages[0][1] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodySmallBack01Y.png");
          mBodySmallPaneBackImages[0][2] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodySmallBack02.png");
          mBodySmallPaneBackImages[1][0] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodySmallBack10X.png");
          mBodySmallPaneBackImages[1][1] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodyBack11XY.png");
          mBodySmallPaneBackImages[1][2] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodySmallBack21X.png");
          mBodySmallPaneBackImages[2][0] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodySmallBack20.png");
          mBodySmallPaneBackImages[2][1] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodySmallBack21Y.png");
          mBodySmallPaneBackImages[2][2] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodySmallBack22.png");                     
          
          // Footer tables fill columns 0 and 1. Cell [0][1] must load for the body-plus-footer
          // layout of "workingpane" to run.
          mFooterPaneImages = new Image[3][3]; 
          mFooterPaneImages[0][0] = NovaUtilities.loadImage(HROOTPATH + "Footer00Y.png");
          mFooterPaneImages[0][1] = NovaUtilities.loadImage(HROOTPATH + "Footer01.png");
          mFooterPaneImages[1][0] = NovaUtilities.loadImage(HROOTPATH + "Footer10XY.png");
          mFooterPaneImages[1][1] = NovaUtilities.loadImage(HROOTPATH + "Footer11X.png");
          mFooterPaneImages[2][0] = NovaUtilities.loadImage(HROOTPATH + "Footer20Y.png");
          mFooterPaneImages[2][1] = NovaUtilities.loadImage(HROOTPATH + "Footer21.png");                   
          
          mFooterPaneBackImages = new Image[3][3]; 
          mFooterPaneBackImages[0][0] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "FooterBack00Y.png");
          mFooterPaneBackImages[0][1] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "FooterBack01.png");
          mFooterPaneBackImages[1][0] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "FooterBack10XY.png");
          mFooterPaneBackImages[1][1] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "FooterBack11X.png");
          mFooterPaneBackImages[2][0] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "FooterBack20Y.png");
          mFooterPaneBackImages[2][1] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "FooterBack21.png");   
          
          // Cells [0][0] and [1][0] stay null, and cells [2][0] and [2][1] load the same file.
          mHFooterPaneImages = new Image[3][3]; 
          mHFooterPaneImages[0][1] = NovaUtilities.loadImage(VROOTPATH + "Window03Y.png");
          mHFooterPaneImages[0][2] = NovaUtilities.loadImage(VROOTPATH + "Window04.png");
          mHFooterPaneImages[1][1] = NovaUtilities.loadImage(HROOTPATH + "Body11XY.png");
          mHFooterPaneImages[1][2] = NovaUtilities.loadImage(VROOTPATH + "Window14X.png");
          mHFooterPaneImages[2][0] = NovaUtilities.loadImage(VROOTPATH + "Window53Y.png");
          mHFooterPaneImages[2][1] = NovaUtilities.loadImage(VROOTPATH + "Window53Y.png");
          mHFooterPaneImages[2][2] = NovaUtilities.loadImage(VROOTPATH + "Window54.png");                   
          
          mHFooterPaneBackImages = new Image[3][3]; 
          mHFooterPaneBackImages[0][1] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window03Y.png");
          mHFooterPaneBackImages[0][2] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window04.png");
          mHFooterPaneBackImages[1][1] = NovaUtilities.loadImage(HROOTPATH + INACTIVE + "BodyBack11XY.png");
          mHFooterPaneBackImages[1][2] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window14X.png");
          mHFooterPaneBackImages[2][0] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window53Y.png");
          mHFooterPaneBackImages[2][1] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window53Y.png");
          mHFooterPaneBackImages[2][2] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window54.png");      

          // Dialog title tables fill all nine cells.
          mDialaogTitleImages = new Image[3][3]; 
          mDialaogTitleImages[0][0] = NovaUtilities.loadImage(DIALOGPATH + "PopupWindow00.png");
          mDialaogTitleImages[0][1] = NovaUtilities.loadImage(DIALOGPATH + "PopupWindow01Y.png");      
          mDialaogTitleImages[0][2] = NovaUtilities.loadImage(DIALOGPATH + "PopupWindow02.png");      
          mDialaogTitleImages[1][0] = NovaUtilities.loadImage(DIALOGPATH + "PopupWindow10X.png");      
          mDialaogTitleImages[1][1] = NovaUtilities.loadImage(DIALOGPATH + "PopupWindow11XY.png");      
          mDialaogTitleImages[1][2] = NovaUtilities.loadImage(DIALOGPATH + "PopupWindow12X.png");      
          mDialaogTitleImages[2][0] = NovaUtilities.loadImage(DIALOGPATH + "PopupWindow20.png");      
          mDialaogTitleImages[2][1] = NovaUtilities.loadImage(DIALOGPATH + "PopupWindow21Y.png");                   
          mDialaogTitleImages[2][2] = NovaUtilities.loadImage(DIALOGPATH + "PopupWindow22.png"); 

          mDialaogTitleBackImages = new Image[3][3]; 
          mDialaogTitleBackImages[0][0] = NovaUtilities.loadImage(DIALOGPATH + INACTIVE + "PopupWindowBack00.png");
          mDialaogTitleBackImages[0][1] = NovaUtilities.loadImage(DIALOGPATH + INACTIVE + "PopupWindowBack01Y.png");
          mDialaogTitleBackImages[0][2] = NovaUtilities.loadImage(DIALOGPATH + INACTIVE + "PopupWindowBack02.png");
          mDialaogTitleBackImages[1][0] = NovaUtilities.loadImage(DIALOGPATH + INACTIVE + "PopupWindowBack10X.png");      
          mDialaogTitleBackImages[1][1] = NovaUtilities.loadImage(DIALOGPATH + INACTIVE + "PopupWindowBack11XY.png");
          mDialaogTitleBackImages[1][2] = NovaUtilities.loadImage(DIALOGPATH + INACTIVE + "PopupWindowBack12X.png");
          mDialaogTitleBackImages[2][0] = NovaUtilities.loadImage(DIALOGPATH + INACTIVE + "PopupWindowBack20.png");
          mDialaogTitleBackImages[2][1] = NovaUtilities.loadImage(DIALOGPATH + INACTIVE + "PopupWindowBack21Y.png");                   
          mDialaogTitleBackImages[2][2] = NovaUtilities.loadImage(DIALOGPATH + INACTIVE + "PopupWindowBack22.png");    

          // Column 0 is set to null on purpose, so that column is drawn with no tiles.
          mDialaogPaneImages = new Image[3][3]; 
          mDialaogPaneImages[0][0] = null;      
          mDialaogPaneImages[0][1] = NovaUtilities.loadImage(DIALOGPATH + "PopupWindow03Y.png");      
          mDialaogPaneImages[0][2] = NovaUtilities.loadImage(DIALOGPATH + "PopupWindow04.png");      
          mDialaogPaneImages[1][0] = null;      
          mDialaogPaneImages[1][1] = NovaUtilities.loadImage(DIALOGPATH + "PopupWindow13XY.png");      
          mDialaogPaneImages[1][2] = NovaUtilities.loadImage(DIALOGPATH + "PopupWindow14X.png");      
          mDialaogPaneImages[2][0] = null; 
          mDialaogPaneImages[2][1] = NovaUtilities.loadImage(DIALOGPATH + "PopupWindow23Y.png");                   
          mDialaogPaneImages[2][2] = NovaUtilities.loadImage(DIALOGPATH + "PopupWindow24.png"); 

          mDialaogPaneBackImages = new Image[3][3]; 
          mDialaogPaneBackImages[0][0] = null;      
          mDialaogPaneBackImages[0][1] = NovaUtilities.loadImage(DIALOGPATH + INACTIVE + "PopupWindowBack03Y.png");      
          mDialaogPaneBackImages[0][2] = NovaUtilities.loadImage(DIALOGPATH + INACTIVE + "PopupWindowBack04.png");      
          mDialaogPaneBackImages[1][0] = null;      
          mDialaogPaneBackImages[1][1] = NovaUtilities.loadImage(DIALOGPATH + INACTIVE + "PopupWindowBack13XY.png");      
          mDialaogPaneBackImages[1][2] = NovaUtilities.loadImage(DIALOGPATH + INACTIVE + "PopupWindowBack14X.png");      
          mDialaogPaneBackImages[2][0] = null; 
          mDialaogPaneBackImages[2][1] = NovaUtilities.loadImage(DIALOGPATH + INACTIVE +"PopupWindowBack23Y.png");                   
          mDialaogPaneBackImages[2][2] = NovaUtilities.loadImage(DIALOGPATH + INACTIVE + "PopupWindowBack24.png");
          
          // The button panel tables fill column 0 only.
          mHButtonPanelImage = new Image[3][3];  
          mHButtonPanelImage[0][0] = NovaUtilities.loadImage(VROOTPATH + "Window20.png");     
          mHButtonPanelImage[1][0] = NovaUtilities.loadImage(VROOTPATH + "Window30X.png");     
          mHButtonPanelImage[2][0] = NovaUtilities.loadImage(VROOTPATH + "Window40.png");                   
          
          mHButtonPanelBackImage = new Image[3][3];  
          mHButtonPanelBackImage[0][0] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window20.png");     
          mHButtonPanelBackImage[1][0] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window30X.png");     
          mHButtonPanelBackImage[2][0] = NovaUtilities.loadImage(VROOTPATH + INACTIVE + "Window40.png");                   
          
        // The internal frame tables are filled only when the current root path does not start with
        // "corbu". Otherwise they stay empty, so the internal frame working pane draws no tiles.
        String rootPath = NovaUtilities.getCurrentRootPath(null);        
        // Both arrays are created before the path check, so the internal frame tables are never
        // null even when the loading below is skipped.
        mInternalFrameImages = new Image[3][3];            
        mInternalFrameBackImages = new Image[3][3];              
        if(!rootPath.startsWith("corbu")){
            mInternalFrameImages[0][0] = NovaUtilities.loadImage(INTERNALFRAMEPATH + "Window01.png");      
            mInternalFrameImages[0][1] = NovaUtilities.loadImage(INTERNALFRAMEPATH + "Window03Y.png");      
            mInternalFrameImages[0][2] = NovaUtilities.loadImage(INTERNALFRAMEPATH + "Window04.png");      
            mInternalFrameImages[1][0] = NovaUtilities.loadImage(INTERNALFRAMEPATH + "Window11X.png");      
            mInternalFrameImages[1][1] = NovaUtilities.loadImage(INTERNALFRAMEPATH + "Window13XY.png");      
            mInternalFrameImages[1][2] = NovaUtilities.loadImage(INTERNALFRAMEPATH + "Window14X.png");      
            mInternalFrameImages[2][0] = NovaUtilities.loadImage(INTERNALFRAMEPATH + "Window51.png");      
            mInternalFrameImages[2][1] = NovaUtilities.loadImage(INTERNALFRAMEPATH + "Window53Y.png");                   
            mInternalFrameImages[2][2] = NovaUtilities.loadImage(INTERNALFRAMEPATH + "Window54.png"); 

            mInternalFrameBackImages[0][0] = NovaUtilities.loadImage(INTERNALFRAMEPATH + INACTIVE + "Window01.png");      
            mInternalFrameBackImages[0][1] = NovaUtilities.loadImage(INTERNALFRAMEPATH + INACTIVE + "Window03Y.png");      
            mInternalFrameBackImages[0][2] = NovaUtilities.loadImage(INTERNALFRAMEPATH + INACTIVE + "Window04.png");      
            mInternalFrameBackImages[1][0] = NovaUtilities.loadImage(INTERNALFRAMEPATH + INACTIVE + "Window11X.png");      
            mInternalFrameBackImages[1][1] = NovaUtilities.loadImage(INTERNALFRAMEPATH + INACTIVE + "Window13XY.png");      
            mInternalFrameBackImages[1][2] = NovaUtilities.loadImage(INTERNALFRAMEPATH + INACTIVE + "Window14X.png");      
            mInternalFrameBackImages[2][0] = NovaUtilities.loadImage(INTERNALFRAMEPATH + INACTIVE + "Window51.png");      
            mInternalFrameBackImages[2][1] = NovaUtilities.loadImage(INTERNALFRAMEPATH + INACTIVE + "Window53Y.png");                   
            mInternalFrameBackImages[2][2] = NovaUtilities.loadImage(INTERNALFRAMEPATH + INACTIVE + "Window54.png");                             
        }            
    }  
}
