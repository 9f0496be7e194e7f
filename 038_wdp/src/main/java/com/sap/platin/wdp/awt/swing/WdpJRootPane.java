package com.sap.platin.wdp.awt.swing;

import com.sap.plaf.common.TitlePaneI;
import com.sap.platin.wdp.control.usability.HotKeyCatcherComponentI;

import javax.swing.JComponent;
import javax.swing.JMenuBar;
import javax.swing.JRootPane;
import javax.swing.plaf.RootPaneUI;

/**
 * Root pane marked as a "WDP" system pane; it always catches hot keys.
 */
public class WdpJRootPane extends JRootPane implements HotKeyCatcherComponentI {

   private static final String uiClassID = "WdpRootPaneUI";

   /**
    * Returns the L&F class ID.
    *
    * @return a <code>String</code> containing the ID
    * @see JComponent#getUIClassID
    */
   public String getUIClassID()
   {
      return uiClassID;
   }

   /**
    * Constructs a new JRootPane
    */
   public WdpJRootPane()
   {
      super();
      // The UI and hot-key handling can check the "system" client property to tell WDP root panes
      // apart.
      putClientProperty("system", "WDP");
   }

   public void addNotify()
   {
      super.addNotify();
   }

   /**
    * Store reference of MenuBar even if UI supports no menu support 
    */
   protected JMenuBar mMenuBar;

    /**
     * Overriding default of JRootpane to support UIs (Common titlepane)
     * that have no JMenubar support on rootpane level
     */
   public void setJMenuBar(JMenuBar menu)
   {
      final RootPaneUI rootPaneUI = getUI();
      if (rootPaneUI instanceof TitlePaneI)
      {
         final JComponent titlePane = ((TitlePaneI) rootPaneUI).getTitlePane();
         // The old menu bar is removed only if it is still inside this title pane, so a menu bar
         // that has moved elsewhere is left alone.
         if(mMenuBar != null && titlePane != null && titlePane == mMenuBar.getParent()) {
             ((TitlePaneI)rootPaneUI).getTitlePane().remove(mMenuBar);
         }
         // The reference is stored even when the UI has no title pane, so getJMenuBar still
         // returns it.
         mMenuBar = menu;
         if (titlePane != null)
         {
            if (menu != null) {
               titlePane.add(menu);
            }
            titlePane.repaint();
         }
      }
      else
      {
         super.setJMenuBar(menu);
      }
   }

    /**
     * Overriding default of JRootpane to support UIs (Common titlepane)
     * that have no JMenubar support on rootpane level 
     */
   public JMenuBar getJMenuBar()
   {
      final RootPaneUI rootPaneUI = getUI();
      if (rootPaneUI instanceof TitlePaneI)
      {
         // extra storage reference for menubar is needed because not stored in parent
          return mMenuBar;
        
      }
      else
      {
         return super.getJMenuBar();
      }
   }

  public boolean isHotKeyCatchingEnabled() {
    return true;     
  }

}
