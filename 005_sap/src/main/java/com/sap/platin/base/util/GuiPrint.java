package com.sap.platin.base.util;

import com.sap.platin.base.menu.GuiWindowMenuI;
import com.sap.platin.base.notification.Notify;

import java.awt.Component;

/**
 * This class contains the static methods used for screen printing.
 * The printing implementation (how exactly to print) is in the
 * classes implementing the GuiPrintI interface, e.g. GuiPrintHi (for the Java Printing System).
 * This separation is for different possible printing systems to run inside the java gui.
 */
public class GuiPrint {
    
    private static GuiPrintI mPrint;
    
    //Holds a boolean value which holds true if Print is Active otherwise stores false
    private static boolean mPrintActive = false;
    
    // Hold our implementation of the GuiPrintI interface:
    // - GuiPrintHi (to support the Java Printing System)
    static {
        // Runs when the class loads, so mPrint is never null in the methods below.
        mPrint = new GuiPrintHi(); // use HiPrint as default
    }
    
    /**
     * do a Pagesetup with the currenly chosen printing system.
     * @param aParent the parent component (for centering the dialog)
     * @param isShowDialog true is a dialog should be shown before printing
     * @return true is Pagesetup successful
     */
    static public boolean doPageSetup(Component aParent, boolean isShowDialog) {
        boolean retVal = false;
        
        try {
            // Set before the dialog opens; on success it is not reset here, so it stays true until
            // someone calls setPrintActive(false).
            setPrintActive( true );
            retVal = mPrint.doPageSetup(isShowDialog);
        } catch (Throwable e) {
            // Reset only on failure; catching Throwable also reports Errors raised while the
            // dialog is shown.
            setPrintActive( false );
            Notify.error("Error setting up page", 
                    aParent,
                    "Could not open the java page setup dialog:\n" + e.getMessage(),
                    null, e);
        }
        
        // False when setup threw, so a caller can tell a failure from a success.
        return retVal;
    }
    
    /** do the printing
     * @param gmw GuiWindowMenuI whose window should be printed
     */
    public static void doPrint(GuiWindowMenuI gmw) {
        try {
            setPrintActive( true );
            mPrint.doPrint(gmw.getMainWindowFrame());
            // Reset on both the success and failure paths so the flag does not stay set after a
            // print attempt.
            setPrintActive( false );
        } catch (Exception e) {
            setPrintActive( false );
            Notify.error("Error while printing", 
                    gmw.getMainWindowFrame(),
                    "Could not send data to printer.\n" + e.getMessage(),
                    null, e);
        }
    }
    
    /** do the printing
     * @param comp Component to be printed
     */
    public static void doPrint(Component comp) {
        // No try here: if doPrint throws, the exception reaches the caller and the flag stays
        // true.
        setPrintActive( true );
        mPrint.doPrint(comp);
        setPrintActive( false );
    }
    
    /** 
     * Sets print active
     * @param pa true iff we are currently printing
     */
    public static void setPrintActive( boolean pa ){
        // only used in printing
        mPrintActive = pa;
    }
    
    /** 
     * Returns true if printing is active. 
     * @see #setPrintActive(boolean)
     */
    public static boolean getPrintActive(){
        // A plain static field with no synchronization, so a read from another thread may not see
        // the latest value.
        return mPrintActive;
    }    
    
}// End of GuiPrint class.
