/*
 * Creates a 20×20 button whose icon comes from the resource resource/TimeSelect.gif relative to
 * this class; if reading it throws an IOException, the error is printed and the button is left
 * without an icon.
 */
package com.briviVex.gui.dialog.control.dateandtime;

/** Button for selecting time
 */
public class ICTimeSelectButton extends javax.swing.JButton
{
    public ICTimeSelectButton ()
        {
        super ();
        try
            {
            // load image
            java.awt.Image image        = java.awt.Toolkit.getDefaultToolkit ().createImage ((java.awt.image.ImageProducer)getClass ().getResource ("resource/TimeSelect.gif").getContent ());
            // set image
            super.setIcon (new javax.swing.ImageIcon (image));
            super.setPreferredSize (new java.awt.Dimension (20, 20));
            }
        catch (java.io.IOException e)
            {
            System.out.println ("ICTimeSelectButton : " + e);
            }
        }
}
