package com.sap.components.util;

import java.awt.Image;

import javax.swing.JFrame;

/**
 * Static helpers for loading images through one shared ImageProvider and for showing
 * PopUpToConfirm.
 */
public class SAPUtil {

   /**  SAP-Methoden für GetSAPR3Image()

   */

   public static final int SAPGIFBYURL  = 0;
   public static final int SAPGIFBYPKG  = 1;
   public static final int SAPBTMP16x15 = 2;
   public static final int SAPBTMP22x22 = 3;
   public static final int SAPBTMP24x15 = 4;
   public static final int SAPBTMP32x15 = 5;
   public static final int SAPBTMP      = 6;

   /**
    * Created lazily on first image request and reused afterwards.
    */
   static ImageProvider ip;

   // possible return buttons of showPopUpToConfirm

   public static final int RETRY  =  3;
   public static final int OK     =  2;
   public static final int YES    =  1;
   public static final int NO     =  0;
   public static final int CANCEL = -1;
   public static final int IGNORE = -2;
   public static final int ABORT  = -3;

   /**

    * getSAPR3Image: Liest das Image aus dem Standard SAP-Image-Pool
    *
    * @param    name      der Bildername
    * @return   Image     Rückgabe des gefundenen Bildes
    * @see com.sap.components.util.ImageProvider
    * @throws   Exception   Bitmap nicht gefunden
   	*/
   	public static Image getSAPR3Image(String name) throws Exception{
		if(ip == null)
			ip = new ImageProvider();
		// Mode 6 is the same value as SAPBTMP.
		Image image = ip.getImage(name,6);					// SAPBTMP
		// A missing image becomes an exception rather than a null return, so callers must catch
		// it.
		if(image == null)
			throw new Exception("SAP Bitmap " + name +" not found");
		return image;
	}

   /**

	* getSAPR3Image: Liest das Image aus dem Standard SAP-Image-Pool
    *
    * @param    name      der Bildername
    * @param    mode      Methode wie das Bild geladen werden soll
    * @return   Image     Rückgabe des gefundenen Bildes
    * @see com.sap.components.util.ImageProvider
    * @throws   Exception   Bitmap nicht gefunden
   	*/
	public static Image getSAPR3Image(String name, int mode) throws Exception{
		if(ip == null)
			ip = new ImageProvider();
		Image image = ip.getImage(name,mode);
		if(image == null)
			throw new Exception("SAP Bitmap " + name + " not found");
		return image;
	}

   /**

    * showPopUpToConfirm: Popup-Dialog werden angezeigt
    * 								 Buttons: ABORTRETRYIGNORE, JUSTOK, OKCANCEL, RETRYCANCEL, YESNO, YESNOCANCEL
    *
    * @param    parent    übergeordnetes JFrame
    * @param    title     Überschrift des Dialogs
    * @param    text 	Dialogtext
    * @param    icon     ausgewähltes Icon (NOICON, EXCLAMATION, INFORMATION, QUESTION, STOP, ERROR)
    * @param    buttons   auszuwählende Buttons (ABORTRETRYIGNORE, JUSTOK, OKCANCEL, RETRYCANCEL, YESNO, YESNOCANCEL)
    * @return   int       gedrückter Button (CANCEL, NO, YES, OK, RETRY, IGNORE, ABORT)
    * @see com.sap.components.util.PopUpToConfirm
    */
	public static int showPopUpToConfirm( JFrame parent, String title, String text, int icon, int buttons ) {
		PopUpToConfirm pop;
		pop = new PopUpToConfirm( parent, title, text, icon, buttons );
   	    // Blocks until the modal dialog closes.
   	    return pop.showBox();
   	}
}
