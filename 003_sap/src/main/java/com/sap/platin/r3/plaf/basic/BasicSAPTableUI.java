package com.sap.platin.r3.plaf.basic;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicTableUI;

/**
 * Basic UI Delegate for the table of a table control, used when the look and feel defines none.
 */
public class BasicSAPTableUI extends BasicTableUI {

    public static ComponentUI createUI(JComponent c) {
        // A new delegate per table, because BasicTableUI keeps the table it is installed on.
        return new BasicSAPTableUI();
    }
}
