package com.sap.plaf.synth;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FocusTraversalPolicy;
import java.awt.Graphics;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractButton;
import javax.swing.Box;
import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.plaf.ComponentUI;

/**
 * UI for tool bars for our L&F
 * 
 */
public class NovaToolBarUI extends SynthToolBarUI implements ContainerListener {

  /** specific height for notify window bar, because addinfo and caret are needed in the window bar */
  protected int mHeight = 0;
  
  /**
   * Toolbar height used once a modal window bar holds more than the glue filler, leaving room for
   * the addinfo and caret buttons.
   */
  private static int MODALWINDOWHEIGHT = 36;
  /**
   * Vertical offset where the left section starts in a modal window bar, so it begins below the
   * top line.
   */
  private static int LINEHEIGHT = 13;
  
  public static final String TOOLBARCHILD = "Child";

  /**
   * Create our UI for a tool bar
   * 
   * @param c
   *          Component it's going to render
   * 
   * @return NovaToolBarUI
   */
  public static ComponentUI createUI(JComponent c) {
    return new NovaToolBarUI();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void installUI(JComponent c) {
    super.installUI(c);

    // Reset the style variable for updateStyle(..)
    style = null;
    // The style is cleared just before this, so updateStyle reloads it for this toolbar rather
    // than keeping one from an earlier install.
    updateStyle(this.toolBar);
    // Children already on the toolbar get their flavour here, because componentAdded only fires
    // for later additions.
    updateToolBar();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  protected void installListeners() {
    super.installListeners();
    // The container listener keeps child flavours and the modal window filler in step as buttons
    // come and go; uninstallListeners removes it again.
    toolBar.addContainerListener(this);
  }

  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void uninstallListeners() {
    super.uninstallListeners();
    toolBar.removeContainerListener(this);
  }

  /**
   * We have to override this, because we have ModalWindow special handling
   * 
   * @see javax.swing.plaf.ComponentUI#update(java.awt.Graphics,
   *      javax.swing.JComponent)
   */
  @Override
  public void update(Graphics g, JComponent c) {
    SynthContext context = getContext(c);
    // is modal window?
    if ("modalWindow".equals(context.getComponent().getClientProperty("flavour"))) { 
      // Modal window bars paint the plain background first, then the left, middle and right
      // sections over it in that order, so each section covers the background.
      SynthLookAndFeel.update(context, g);
      
      SynthContext subcontext = getContext(context.getComponent(), Region.LEFTSECTION);
      paintLeftSection(subcontext, g, getLeftSectionBounds(context.getComponent()));
      
      subcontext = getContext(context.getComponent(), Region.MIDDLESECTION);
      paintMiddleSection(subcontext, g, getMiddleSectionBounds(context.getComponent()));

      subcontext = getContext(context.getComponent(), Region.RIGHTSECTION);
      paintRightSection(subcontext, g, getRightSectionBounds(context.getComponent()));
      
      // Only the last subcontext is disposed here; the left and middle ones are replaced without a
      // dispose call.
      subcontext.dispose();
      
    } else {
      // Other flavours follow the normal Synth path: background via update, then content via
      // paint.
      super.update(g, c);
      paint(context, g);
    }
    context.dispose();
  }
  
  /**
   * Returns the context for the given component; the region is not used.
   */
  protected SynthContext getContext(JComponent c, Region region) {
    // Every section gets the same context as the whole toolbar, so the painter methods, not the
    // style, tell the sections apart.
    return getContext(c, SynthLookAndFeel.getComponentState(c));
  }
  
  /**
   * returns the left section bounds of the given component; all bounds of it for windows toolbar
   * @param c component
   * @return left section bounds
   */
  private Rectangle getLeftSectionBounds(JComponent c) {
    Rectangle retVal = SwingUtilities.getLocalBounds(c);
    // With only the filler, or nothing, the left section takes the full bounds. Once a real child
    // exists, it ends where the first child starts, minus the wave width.
    if (c.getComponentCount() > 1) {
      Component firstComp = c.getComponent(1); // the first is the filler
      retVal.y = LINEHEIGHT;
      // Example: first child at x = 200 and wave width 34 give a left width of 166.
      retVal.width = firstComp.getBounds().x - getWaveBounds().width;
    }
    
    return retVal;
  }
  
  /**
   * @return wave bounds
   */
  protected Rectangle getWaveBounds() {
    return new Rectangle(0, 0, 34, 35);
  }
  
  /**
   * get the middle bounds of the toolbar
   * @param c toolbar
   * @return middle bounds
   */
  private Rectangle getMiddleSectionBounds(JComponent c) {
    Rectangle retVal = getWaveBounds();
    // The middle section (the wave) begins where the left section ends, so it sits right before
    // the first child. Example: left x 0 and width 166 put the wave at x = 166.
    retVal.x = getLeftSectionBounds(c).x + getLeftSectionBounds(c).width;
    retVal.height = getLeftSectionBounds(c).height;
    retVal.y = 0;
    
    return retVal;
  }

  /**
   * all the rest
   * @param c
   * @return rest bounds
   */
  private Rectangle getRightSectionBounds(JComponent c) {
    Rectangle retVal =  SwingUtilities.getLocalBounds(c);
    if (c.getComponentCount() > 1) {
      Component firstComp = c.getComponent(1); // the first is the filler
      // The right section starts at the first real child and keeps the full width from the local bounds.
      retVal.x = firstComp.getBounds().x;
    }
    return retVal;
  }
  
  /**
   * paint the background image to the left section
   * @param ss synthcontext to retrieve style etc from
   * @param g graphics
   * @param sectionBounds bounds
   */
  protected void paintLeftSection(SynthContext ss, Graphics g, Rectangle sectionBounds) {
    SynthLookAndFeel.updateSubregion(ss, g, sectionBounds);
    ss.getPainter().paintToolBarLeftSectionBackground(ss, g, sectionBounds.x, sectionBounds.y, sectionBounds.width, sectionBounds.height);
    ss.getPainter().paintToolBarLeftSectionBorder(ss, g, sectionBounds.x, sectionBounds.y, sectionBounds.width, sectionBounds.height);
  }
  
  /**
   * paint the background image to the middle section
   * @param ss synthcontext to retrieve style etc from
   * @param g graphics
   * @param sectionBounds bounds
   */
  protected void paintMiddleSection(SynthContext ss, Graphics g, Rectangle sectionBounds) {
    SynthLookAndFeel.updateSubregion(ss, g, sectionBounds);
    ss.getPainter().paintToolBarMiddleSectionBackground(ss, g, sectionBounds.x, sectionBounds.y, sectionBounds.width, sectionBounds.height);
    ss.getPainter().paintToolBarMiddleSectionBorder(ss, g, sectionBounds.x, sectionBounds.y, sectionBounds.width, sectionBounds.height);
  }
  
  /**
   * paint the background image to the right section
   * @param ss synthcontext to retrieve style etc from
   * @param g graphics
   * @param sectionBounds bounds
   */
  protected void paintRightSection(SynthContext ss, Graphics g, Rectangle sectionBounds) {
    SynthLookAndFeel.updateSubregion(ss, g, sectionBounds);
    ss.getPainter().paintToolBarRightSectionBackground(ss, g, sectionBounds.x, sectionBounds.y, sectionBounds.width, sectionBounds.height);
    ss.getPainter().paintToolBarRightSectionBorder(ss, g, sectionBounds.x, sectionBounds.y, sectionBounds.width, sectionBounds.height);
  }
  
  /**
   * {@inheritDoc}
   */
  @Override
  public void propertyChange(PropertyChangeEvent e) {
    super.propertyChange(e);
    String propName = e.getPropertyName();
    // Switching to modalWindow inserts the filler and sets mHeight; any other flavour is handed
    // down to the buttons as flavour plus "Child".
    if ("flavour".equals(propName)) {
      if ("modalWindow".equals(e.getNewValue())) {
        updateModalWindowStyle();
      } else {
        updateToolBar();
      }
    } else if ("toolbarType".equals(propName)) {
      updateToolBar();
    } else if ("type".equals(propName)) {
      // A "type" value is copied to "flavour", so the flavour branch above then handles it.
      toolBar.putClientProperty("flavour", e.getNewValue());  
    } else if ("ancestor".equals(propName)) {
      JComponent comp = (JComponent) e.getSource(); 
      // A toolbar nested inside another toolbar is unstyled and cannot take focus, so it does not
      // draw a second bar look inside the outer one.
      if (comp.getParent() instanceof JToolBar) {
        comp.putClientProperty("flavour", "NoStyleToolBar");
        comp.setFocusable(false);
      }
    }       
  }

  /**
   * depending on if the toolbar is window or not the toolbar order items
   * getting or setting a given flavour
   */
  protected void updateToolBar() {
    for (int i = 0; i < toolBar.getComponentCount(); i++) {
      Component comp = toolBar.getComponent(i);
      if (comp instanceof JComponent) {
        JComponent jcomp = (JComponent) comp;
        if (jcomp instanceof AbstractButton) {
          // A button's flavour is the toolbar flavour plus "Child", e.g. "modalWindowChild". If
          // the toolbar has no flavour, the result is "nullChild".
          jcomp.putClientProperty("flavour", toolBar.getClientProperty("flavour") + TOOLBARCHILD);
        }
      }
    }
  }
  
  /**
   * set the flavour for the window toolbar
   */
  protected void updateModalWindowStyle() {
    if ("modalWindow".equals(toolBar.getClientProperty("flavour"))) {
      // A horizontal glue is put at index 0 unless index 0 already holds a Box.Filler, so the
      // section bounds can treat component 1 as the first real child.
      if ((toolBar.getComponentCount() > 0 && !(toolBar.getComponent(0) instanceof Box.Filler)) || toolBar.getComponentCount() == 0) {
        toolBar.add(Box.createHorizontalGlue(), 0);
      }
    
      // this is needed for the "status" of a window; ( addinfo and caret button )
      if (toolBar.getComponentCount() > 1) {
        mHeight = MODALWINDOWHEIGHT;
      } else {
        mHeight = 0;
      }  
    }
  }
  
  /**
   * If there isn't any component added to the toolbar then don't paint empty look
   * @{inheritDoc}
   */
  @Override
  public Dimension getMinimumSize(JComponent c) {
    Dimension retVal = super.getMinimumSize(c);
    // An empty toolbar reports a 0x0 minimum size, so it takes up no space.
    if (c.getComponentCount() == 0) {
      return new Dimension();
    }
    return retVal;
  }  
  
  /**
   * {@inheritDoc}
   */
  @Override
  protected void navigateFocusedComp(int direction){
    KeyboardFocusManager kfm = KeyboardFocusManager.getCurrentKeyboardFocusManager();
    FocusTraversalPolicy ftp = kfm.getDefaultFocusTraversalPolicy();
    Component c = null;
    Component focusOwner = kfm.getFocusOwner();
    // Keys outside the four directions leave c null, and focus stays where it is.
    if(direction == SwingConstants.NORTH || direction == SwingConstants.WEST) {
      // focusOwner is used without a null check, so this assumes some component in the application
      // has focus.
      c = ftp.getComponentBefore(focusOwner.getFocusCycleRootAncestor(), focusOwner);
    } else if(direction == SwingConstants.SOUTH || direction == SwingConstants.EAST) {
      c = ftp.getComponentAfter(focusOwner.getFocusCycleRootAncestor(), focusOwner);
    }
    // Focus only moves when the next component in traversal order is inside this toolbar, so arrow
    // keys never leave it.
    if(c != null && SwingUtilities.isDescendingFrom(c, toolBar)) {
      c.requestFocusInWindow();
    }
  }
  
  /**
   * {@inheritDoc}
   */
   public void componentAdded(ContainerEvent e){
     updateModalWindowStyle();
     updateToolBar();
   }

   /**
    * {@inheritDoc}
    */
   public void componentRemoved(ContainerEvent e){
     if (e.getChild() instanceof JComponent) {
       ((JComponent)e.getChild()).putClientProperty("flavour", null);
     }
     // The flavour update is not rerun here, because the remaining children already carry the
     // toolbar flavour.
     updateModalWindowStyle();
   }
   
}
