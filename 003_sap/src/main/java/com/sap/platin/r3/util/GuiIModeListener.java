package com.sap.platin.r3.util;

 /**
 * Listener interface to listen to iModes that are 
 * attached or detached
 *
 */
public interface GuiIModeListener
{
   /**
    * Never read in this interface.
    */
   final static public String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/util/GuiIModeListener.java#1 $"; //NOI18N

   /**
    * The iMode is new
    * @param iModeName the name of the iMode that is new
    */
   void newIMode(String iModeName);

   /**
    * The iMode has gone
    * @param iModeName the name of the iMode that has gone.
    */
   void delIMode(String iModeName);
}
