/*
 * Combo box that attaches a key listener on construction; the listener's only action is printing
 * each key-release event to standard error.
 */
package com.sap.componentServices.swing;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JComboBox;

public class JKeyNavigationComboBox extends JComboBox
{
    public JKeyNavigationComboBox()
    {
        addKeyListener(new ComboKeyListener());
    }

    class ComboKeyListener extends KeyAdapter
    {
        public void keyReleased(KeyEvent e)
        {
            System.err.println(""+e);
        }
    }
}
