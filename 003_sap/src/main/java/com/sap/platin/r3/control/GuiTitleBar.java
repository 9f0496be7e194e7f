package com.sap.platin.r3.control;

import com.sap.platin.base.application.GuiApplication;
import com.sap.platin.base.util.GuiLookAndFeelListenerI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiTitleBarAutoI;
import com.sap.platin.r3.api.GuiTitleBarProxyI;
import com.sap.platin.r3.cet.GuiShellLayoutMgr;
import com.sap.platin.r3.cfw.GuiVContainer;
import com.sap.platin.r3.control.sapawt.SAPFrame;
import com.sap.platin.r3.control.sapawt.SAPToolBar;
import com.sap.platin.r3.personas.api.PersonasGuiTitleBarI;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;
import java.awt.Window;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Title bar shown as a non-floating GOS toolbar holding a single label; it is only ever visible
 * under the "SAP_LF" look and feel.
 */
public class GuiTitleBar extends GuiVContainer implements GuiTitleBarAutoI, GuiLookAndFeelListenerI, GuiTitleBarProxyI {

  /** Perforce id */
  public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiTitleBar.java#6 $";

  JLabel mLabel;
  
  /**
   * Construct a GuiTitleBar.
   */
  public GuiTitleBar() {
    if(T.race("COM"))
      T.race("COM", "new " + "GuiTitleBar");
  }
  
  /**
   * attachListeners - add listeners to a component
   */
  public void attachListeners(Component component) 
  {
    component.addMouseListener(this);
  }
  
  /**
   * detachListeners - remove listeners from component
   */
  public void detachListeners(Component component)
  {
    component.removeMouseListener(this);
  }
  
  public Component createDefaultRenderer() {
      // The toolbar's add() inserts before the last child, but the label is its first child, so it
      // is simply appended.
      GOSToolBar jb = new GOSToolBar(this);
      jb.setFloatable(false);
      mLabel = new JLabel();
      mLabel.putClientProperty("toolbarType", new Integer(2));

      mLabel.updateUI();
      
      mLabel.setForeground(UIManager.getColor("Titlebar.foreground"));
      
      mLabel.putClientProperty("toolbarType", new Integer(2));
      
      mLabel.putClientProperty("flavour", "SAPGosToolBarChild");
      
      jb.add(mLabel);
      jb.putClientProperty("toolbarType", new Integer(2));
      setLayoutMgr(new GuiShellLayoutMgr());
    // Every call registers this object as a look-and-feel listener; cleanUp() removes the
    // registration.
    GuiApplication.currentApplication().addLookAndFeelListener(this);
    return jb;
  }
  
  public Component createDefaultEditor() {
    return createDefaultRenderer();
  }
  
  /* This method sets the label text and the title.
   */
  public void setText(String title) {
    // Only the label gets the trailing space; super.setText() receives the title unchanged.
    if (mLabel != null)
      mLabel.setText(title + " ");
    super.setText(title);
  }
  
  /**
   * The title bar does not set up its GuiBounds here.
   */
  protected void setupGuiBounds(Component c) {
    //Do nothing
    }

  /**
   * Setup general component attributes
   */
  protected void setupComponentImpl(Component c) {
    // The frame title is published twice: first the label's current text, then the Personas text.
    // After this the label shows the Personas text plus a space, and the frame title shows it
    // without one.
    super.setupComponentImpl(c);
    if (mLabel != null) {
      mLabel.putClientProperty("system", mSessionInfo.getSystemName());
      mLabel.putClientProperty("theme", mSessionInfo.getTheme());
    }
    // Publish the current label text to the frame
    ((GOSToolBar)c).publishAppToolbarTitle(mLabel.getText());
    if (mLabel != null) {
      mLabel.setText(getPersonasText() + " ");
    }
    // The stored text value follows the Personas text, so later reads see what the label shows.
    setTextValue(getPersonasText());
    
    // Publish the Personas text as the frame's toolbar title
    ((GOSToolBar)c).publishAppToolbarTitle(getPersonasText());
  }
  
  private PersonasGuiTitleBarI getPersonasDelegate() {
    return (PersonasGuiTitleBarI) getBasicPersonasDelegate();
  }
  
  public void cleanUp() {
    GuiApplication.currentApplication().removeLookAndFeelListener(this);
    if (mLabel != null)
      delegate().remove(mLabel);
    super.cleanUp();
  }
  
  private GOSToolBar delegate() {
    return (GOSToolBar)mAWTComponent;
  }
  
  public void lookAndFeelChanged(int change) 
  {
    // Change 1 re-evaluates visibility from the look-and-feel id. Change 2 reapplies the title
    // font. Any other value is ignored.
    if (change == 1) 
    {
      if (UIManager.getLookAndFeel().getID().equals("SAP_LF"))  // Asssuming SAPPlatinR3
        setVisible(true);
      else
        setVisible(false);
    }
    else if (change == 2) {
      mLabel.setFont(UIManager.getFont("TitleBar.font"));
    }

  }

  /**
  * isSpyModeContainer  must determine if this component is a container that can contain Spy based child elements.
  * For example a table cell or a calendar... 
  */
  public boolean isSpyModeContainer()
   {
      return false;
   }

  public class GOSToolBar extends SAPToolBar 
  {

    GuiTitleBar mTb;
    
    /**
     * Initialize the toolbar for the given title bar
     */
    public GOSToolBar(GuiTitleBar tb) 
    {
      super();
      mTb = tb;
      putClientProperty("toolbarType", new Integer (2));
      setToolbarType(2);
    }
    
   public void publishAppToolbarTitle(String title) {
       // Nothing is published until the toolbar sits inside an SAPFrame, for example before it is
       // added to a window.
       Window w = SwingUtilities.getWindowAncestor(this);
       if (w instanceof SAPFrame)
        ((SAPFrame)w).setToolbarTitle(title);
   } // publishAppToolbarTitle(String title)
    
  public void updateUI()
  {
    // Visibility is set before super.updateUI(), so the UI delegate is installed on a component
    // already in its final visible state.
    if (UIManager.getLookAndFeel().getID().equals("SAP_LF"))  // Asssuming SAPPlatinR3
      super.setVisible(true);
    else
      super.setVisible(false);
    
    super.updateUI();
    } // updateUI()
    
    public void setForeground(Color fg) {
      if (mLabel != null)
        mLabel.setForeground(fg);
        super.setForeground(fg);
    }
    
    /**
     * Outside "SAP_LF" the toolbar stays hidden whatever the caller asks for.
     */
    public void setVisible(boolean visible) {
      if (UIManager.getLookAndFeel().getID().equals("SAP_LF"))  // Asssuming SAPPlatinR3
        super.setVisible(visible);
      else
        super.setVisible(false);
    }
        
    public void doLayout() {
      super.doLayout();
      // The toolbar's pixel bounds are wrapped in metric 3 and handed to the owning title bar,
      // which then lays out its own children inside them.
      GuiRectangle bounds = new GuiRectangle(getBounds(), GuiMetric.PIXEL);
      if(T.race("LAYOUT"))
        T.race("LAYOUT", "GOSToolBar start GOS layouting: " + bounds.toRectangle());
      mTb.setGuiBoundsRect(bounds);
      mTb.doLayout();
    } // doLayout()

    /**
     *  Add a new item to the toolbar. The item is inserted before the last one,
     *  or added as the first one if the toolbar is empty.
     *
     * @param comp The instance of the new item which have to put into the container
     */
    public Component add(Component comp) {
      int numComponents;

      // With 3 children the new item goes to index 2, so the existing last item stays last. With 0
      // children it is simply appended.
      numComponents = getComponentCount();
      if (numComponents == 0) {
        super.add(comp);
      }
      else {
        super.add(comp, numComponents - 1);
      }
            
        return comp;
    } // add(Component comp)
    
  }
}
