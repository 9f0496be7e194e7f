package com.sap.platin.r3.control;

import com.sap.plaf.common.ThemeType;
import com.sap.platin.r3.cet.GuiDockShell;
import com.sap.platin.r3.cfw.GuiVComponentI;
import com.sap.platin.r3.control.sapawt.SAPPane;
import com.sap.platin.r3.control.sapawt.SAPPanel;
import com.sap.platin.r3.control.sapawt.SAPWorkingPane;
import com.sap.platin.r3.control.sapawt.util.SAPGridLayout;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JPanel;
import javax.swing.UIManager;

//--------------- Class declarations ---------------

/** 
 *
 * <b>IMPLEMENTATION NOTES:</b> <br>
 * Contains the layout of the components in the window 
 * of <code>GuiMainWindow</code>.
 *
 */
public class GuiMainWindowLayout
{

  private SAPPane mTopToolBarPane     = null;
  private SAPPane mStatusBarPane      = null;
  private SAPWorkingPane mWorkingPane = null;
  private JPanel mCenterToolBarPanel = null;
  /**
   * The desktop panel holds the center tool bar panel and the working pane; only it, not the
   * working pane, is added to the content pane.
   */
  private JPanel mDesktopPanel = null;  // panel implicitly covering working pane.

  /**
   * Configure GuiMainWindow
   *
   * @param mainWindow Main window, we want to configure
   */
  public void configureWindow(GuiMainWindow mainWindow) {
    GuiMainWindow mainWin = mainWindow;
    
    /* Set border-layout content pane */
    mainWindow.contentPane().setLayout(new BorderLayout());
    
    /* Create top tool bar - upper, to the left and right, pane */
    mTopToolBarPane = new SAPPane();
    
    // A null flavour gets the bordered look; any value other than "borderpainted" gets the
    // borderless one.
    if (mainWindow.mFlavour != null) {
      if("borderpainted".equals(mainWindow.mFlavour)) {
        mTopToolBarPane.putClientProperty("flavour","saptoolbarpane");
      } else {
        mTopToolBarPane.putClientProperty("flavour","saptoolbarpaneNoBorder");
      }
    }
    else {
      mTopToolBarPane.putClientProperty("flavour","saptoolbarpane");
    }
    
    // Applet mode overrides whichever flavour was just chosen.
    if (mainWindow.mAppletMode) {
      mTopToolBarPane.putClientProperty("flavour","SAPtoppaneApplet");
    }
    /* Menu panel on top, tool bar panel below */
    mTopToolBarPane.setLayout(new BorderLayout());
    SAPPanel menuPanel = new SAPPanel();
    menuPanel.setLayout(new BorderLayout());
    menuPanel.setVisible(true);
    // getParentFor relies on this order: child 0 is the menu panel and child 1 the tool bar panel.
    mTopToolBarPane.add(menuPanel, BorderLayout.NORTH);
    SAPPanel toolBarPanel = new SAPPanel();
    // Zero rows and one column, so each added tool bar gets its own row.
    toolBarPanel.setLayout(new SAPGridLayout(0,1));
    toolBarPanel.setVisible(true);
    mTopToolBarPane.add(toolBarPanel, BorderLayout.SOUTH);
    mTopToolBarPane.setVisible(true);
    
    /* Add top tool bar pane to window */
    mainWindow.contentPane().add(mTopToolBarPane, mainWindow.getToolBarOrientation());
    
    /* Create status bar pane */
    mainWin.addStatusBarPane();
        
    /* Now, create real working pane */
    mWorkingPane = new SAPWorkingPane(mainWindow);
    
    // mark the working pane for the look and feel
    mWorkingPane.putClientProperty("workingpane", Boolean.TRUE);
    
    // center tool bar panel, placed above the working pane
    mCenterToolBarPanel = mainWin.createCenterToolbarPane();
    mCenterToolBarPanel.setLayout(new SAPGridLayout(0,1));
    mCenterToolBarPanel.setVisible(true);
    mCenterToolBarPanel.putClientProperty("flavour", "CenterToolBar");
    
    // Create "desktop" panel containing the center tool bar and the working
    // panel.
    mDesktopPanel = mainWin.createDesktopPane();
    
    // With a null flavour no flavour property is set here, unlike the tool bar and status bar
    // panes.
    if (mainWindow.mFlavour != null) {
      if("borderpainted".equals(mainWindow.mFlavour)) {
        mDesktopPanel.putClientProperty("flavour","sapdesktoppane");
      } else {
        mDesktopPanel.putClientProperty("flavour","workingpaneNoBorder");
      }
    }

    mDesktopPanel.setLayout(new BorderLayout());
    // Uses the same orientation constraint as the top tool bar pane, so both tool bar areas sit on
    // the same side.
    mDesktopPanel.add(mCenterToolBarPanel,  mainWindow.getToolBarOrientation());
    mDesktopPanel.add(mWorkingPane, BorderLayout.CENTER);
    
    // Add "desktop" panel to the main window. 
    mainWindow.contentPane().add(mDesktopPanel, BorderLayout.CENTER);
  } 
  
  public Component getCenterToolBarPanel() {
    return mCenterToolBarPanel;
  }

  /**
   * Add the status bar pane
   */
  protected void addStatusBarPane(GuiMainWindow mainWindow) {
    
    /* Add the status bar to the real content pane of GuiWindow */
    mStatusBarPane = new SAPPane();
    
    // Same flavour rule as the top tool bar pane: null or "borderpainted" gives the bordered look.
    if (mainWindow.mFlavour != null) {
      if("borderpainted".equals(mainWindow.mFlavour)) {
        mStatusBarPane.putClientProperty("flavour","sapstatusbarpane");
      } else {
        mStatusBarPane.putClientProperty("flavour","statusbarpaneNoBorder");
      }
    }
    else {
      mStatusBarPane.putClientProperty("flavour","sapstatusbarpane");
    }

    // One column, so several status bar children stack vertically.
    mStatusBarPane.setLayout(new GridLayout(0,1));
    mStatusBarPane.setVisible(true);
    
    /* Add status bar pane to window */
    mainWindow.contentPane().add(mStatusBarPane, BorderLayout.SOUTH);
  }
  
  /**
   * Get the working pane
   * @return The working pane
   */
  public SAPWorkingPane getWorkingPane() {
    return mWorkingPane;
  }
 
  public SAPPane getToolbarPane() {
    return mTopToolBarPane;
  }
  
  public SAPPane getStatusPane() {
    return mStatusBarPane;
  }  
  
  public JPanel getDesktopPanel() {
    return mDesktopPanel;
  }
  
  // cares for placing the component at the right SAP specific position
  public Container getParentFor(GuiMainWindow mainWindow, GuiVComponentI component) {
    Container retValue = null;
    
    // Under a Synth look and feel outside applet mode, the menu bar goes to the second
    // layered-pane component when there is one; otherwise null is returned.
    if (component instanceof GuiMenuBar) {
      if (ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
        if (mainWindow.mAppletMode) {
          retValue = mTopToolBarPane;
        } else {
          if(mainWindow.rootPane().getLayeredPane().getComponentCount() > 1) {
            retValue  = (Container) mainWindow.rootPane().getLayeredPane().getComponent(1);
          }
        }
      } else {
	// Child 0 is the menu panel added in configureWindow.
	if(mTopToolBarPane !=  null) {
        Container m = (Container) mTopToolBarPane.getComponent(0);
	retValue = m;
	}
      }
    } else if (component instanceof GuiToolBar) {
	// Child 1 is the tool bar panel; this branch assumes configureWindow has already run.
	Container m = (Container) mTopToolBarPane.getComponent(1);
	// Type 1 tool bars are moved to the center tool bar panel only under a Synth look and feel.
	if (((GuiToolBar)component).getToolbarType() == 1
	    && ThemeType.isSynth(UIManager.get("lookAndFeel"))) {
	  retValue = mCenterToolBarPanel;
	} else {
	  retValue = m;
	}
    } else if (component instanceof GuiTitleBar) {
      if (ThemeType.isSynth(UIManager.get("lookAndFeel"))) {  
	retValue = mCenterToolBarPanel;
      } else {
        retValue = (Container) mTopToolBarPane.getComponent(1);
      }
    } else if(component instanceof GuiStatusBar) {
      retValue = mStatusBarPane;
    } else if (component instanceof GuiDockShell) {
      retValue = mWorkingPane;
    } else {
      // put other stuff into the working panel
      retValue = mWorkingPane;
    }
    
    return retValue;
  }
  
  public void cleanUp(GuiMainWindow mainWindow) {
    if (mTopToolBarPane != null) {
      mainWindow.contentPane().remove(mTopToolBarPane);
    }
    if (mStatusBarPane != null) {
      mainWindow.contentPane().remove(mStatusBarPane);
    }
    // The working pane is a child of the desktop panel, not of the content pane.
    if (mWorkingPane != null) {
      mainWindow.contentPane().remove(mWorkingPane);
    }
    // The center tool bar and desktop panels keep their references after cleanup.
    mTopToolBarPane = null;
    mWorkingPane = null;
    mStatusBarPane = null;
  }
  
  /** 
   * Calculate dimensions of parent window to fit the contents of each
   * pane intrinsically (each pane reports its preferred size). 
   *
   * @return New intrinsic dimensions for parent window
   */
  public Dimension getIntrinsicDimensions() {
    /* Calculate size of working pane to fit intrinsically */
    Dimension retVal = new Dimension(0,0);
    Insets    wpInsets, dpInsets;

    // Both the working pane and the desktop panel must exist, so configureWindow must run first.
    wpInsets = mWorkingPane.getInsets();
    dpInsets = mDesktopPanel.getInsets();

    retVal.height += mStatusBarPane !=null  ? mStatusBarPane.getPreferredSize().height   : 0;
    retVal.height += mTopToolBarPane !=null ? mTopToolBarPane.getPreferredSize().height  : 0;
    retVal.height += mCenterToolBarPanel != null  ? mCenterToolBarPanel.getPreferredSize().height : 0;
    retVal.height += dpInsets.top+dpInsets.bottom;
    retVal.height += wpInsets.top+wpInsets.bottom;
    retVal.width += wpInsets.left+wpInsets.right;
    retVal.width += dpInsets.left+dpInsets.right;

    /* Return result */
    return retVal;
  } // getIntrinsicDimensions()

} // class GuiMainWindowLayout
