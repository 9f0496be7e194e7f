package com.briviVex.gui.dialog.control.dateandtime;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.ImageProducer;
import java.io.IOException;

import javax.swing.ImageIcon;
import javax.swing.JButton;

/**
 * Button showing the date selection icon.
 */
public
class
ICDateSelectButton
extends JButton
{
// Definitions
    /** Icon image, shared by all instances. */
    protected static Image image = null;

public
ICDateSelectButton()
{
    // The shared image is loaded only by the first instance. Later buttons reuse the static field.
    super();
    
    // Load the icon image only once
    if (image == null)
    {
        try {
            // The resource is read relative to this class's package. IOException is printed only,
            // and other failures propagate out of the constructor.
            image = Toolkit.getDefaultToolkit().createImage((ImageProducer)getClass().getResource("resource/DateSelect.gif").getContent());
        } catch (IOException ex) { System.out.println("ICDateSelectButton : " + ex); }
    }
    setIcon(new ImageIcon(image));
    // The button is fixed at 20 by 20 pixels, regardless of the icon's size.
    setPreferredSize(new Dimension(20, 20));
}
}
