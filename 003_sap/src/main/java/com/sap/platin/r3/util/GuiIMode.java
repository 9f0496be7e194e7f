/*
 * Keeps the client side of one iMode, with at most one current GuiCtlMgr. add() passes every
 * component to the inherited container, and a GuiCtlMgr that arrives becomes the current one,
 * tagged with the iMode name from the constructor. Any manager already held is destroyed first.
 * cleanUp() destroys all children through the automation dispatcher before the inherited cleanup
 * runs.
 */
package com.sap.platin.r3.util;

import com.sap.platin.base.automation.GuiAutomationDispatcher;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.r3.cet.GuiCtlMgr;
import com.sap.platin.r3.cfw.GuiContainer;
import com.sap.platin.trace.T;

/**
 * Container for an iMode holding its CtrlMgr on the client side.
 */
public class GuiIMode extends GuiContainer
{
   public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/util/GuiIMode.java#2 $";

   String mImode;
   /* The corresponding CtrlMgr that has a list of all controls */
   GuiCtlMgr mCtlMgr;

   public GuiIMode(String iMode)
   {
      if (T.race("IMODE"))
      {
         T.race("IMODE", "new GuiIMode");
      }
      mImode = iMode;
      // Stays null until add() receives a GuiCtlMgr, so getCtlMgr_2() can return null.
      mCtlMgr = null;
   }


   @Override
   public String getTypeId()
   {
      return "imode";
   }

   @Override
   protected boolean shouldRegisterScriptingID()
   {
      // the imode is not registered with the automation dispatcher
      return false;
   }

   @Override
   protected void finalize() throws Throwable
   {
      if (T.race("IMODE"))
      {
         T.race("IMODE", "GuiIMode.finalize()");
      }
      super.finalize();
   }

   public GuiCtlMgr getCtlMgr_2() {
      return mCtlMgr;
   }

   @Override
   public void add(BasicComponentI component, int index)
   {
      if (T.race("IMODE"))
      {
         T.race("IMODE", "GuiIMode.add() "+component);
      }
      super.add(component, index);
      if ((component != null) && (component instanceof GuiCtlMgr))
      {
         if (mCtlMgr == null)
         {
            mCtlMgr = (GuiCtlMgr)component;
            mCtlMgr.setIMode(mImode);
         }
         else
         {
            T.race("CET", "GuiIMode.add(). Got a new CtrlMr for IMode: " + mImode
                          + ". Delete the old one!");
            // The earlier manager is destroyed whatever its reference count, then replaced by the
            // new one, which takes the same iMode name.
            GuiAutomationDispatcher.destroyObjectIgnoringRefCount(mCtlMgr);
            mCtlMgr = (GuiCtlMgr)component;
            mCtlMgr.setIMode(mImode);
         }
      }
   }

   @Override
   public void cleanUp() {
      // Each child in this array is destroyed, ignoring reference counts, before the inherited
      // cleanup runs.
      BasicComponentI[] components = getComponents();
      for (BasicComponentI comp : components) {
         GuiAutomationDispatcher.destroyObjectIgnoringRefCount(comp);
      }
      super.cleanUp();
   }
}
