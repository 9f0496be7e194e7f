package com.sap.jnet.u.g;

import com.sap.jnet.u.g.c.UGC;

import javax.swing.JComponent;
import javax.swing.ToolTipManager;

/**
 * Add-on class for UGSelectionObjectManager which adds the possibility
 * to set the ToolTip of a component.
 * 
 * @see UGSelectionObjectManager
 */
public class UGToolTipManager extends UGSelectionObjectManager {

   /**
     * Constructor for UGToolTipManager.
     */
    public UGToolTipManager (JComponent c)
        {
         super(c);
		 // The component must be registered with the tooltip manager before any tooltip text is
		 // set.
		 UGC.enableToolTips(comp_);
    	}

    
    /**
     * Sets or removes the tooltip of comp_ according to the selection state.
     */
    public int checkSelection(int x, int y)
        {
         int state =  super.checkSelection(x,y);
         
		 switch(state)
			{
			 // States 2 and 4 show the tooltip of the last single selected object, which must be a
			 // UGSelectionObject.
			 case 2:
			 case 4:
			  comp_.setToolTipText(((UGSelectionObject)selLastSingle_).getToolTipText());
			  break;
			
		     // State 3 removes the tooltip so no text of an object that is no longer selected
		     // stays visible.
		     case 3:
			  UGC.removeToolTip(comp_);
			  return state;
          }	// end switch
        
         return state;
        }

    // --------------------------------- PUBLIC METHODS --------------------------------

	public void removeObject(UGSelectionObject obj) {
		super.removeObject(obj);
		// The tooltip is cleared so that it cannot still show text of the removed object.
		UGC.removeToolTip(comp_); }

// S T A T I C    M E T H O D S :

   /**
     * Sets the delays of the shared ToolTipManager; negative values leave a delay unchanged.
     */   
    public static void setDelays(int milliSecondsInitial, int milliSecondsDismiss, int milliSecondsReshow)
     {
      ToolTipManager ttm = ToolTipManager.sharedInstance();
      // Negative delays are skipped, so callers can change one delay and keep the others.
      if(milliSecondsInitial >= 0)
        ttm.setInitialDelay(milliSecondsInitial);
      if(milliSecondsDismiss >= 0)
        ttm.setDismissDelay(milliSecondsDismiss);
      if(milliSecondsReshow >= 0)
        ttm.setReshowDelay(milliSecondsReshow);
     }
    // registerComponent-Swing (jComp)
    public static void registerComponent(JComponent jComp)
      {
      ToolTipManager ttm = ToolTipManager.sharedInstance();
      if(ttm != null)
        ttm.registerComponent(jComp);
      }

    // unregisterComponent-Swing (jComp)
    public static void unregisterComponent(JComponent jComp)
      {
      ToolTipManager ttm = ToolTipManager.sharedInstance();
      if(ttm != null)
        ttm.unregisterComponent(jComp);
      }

}
