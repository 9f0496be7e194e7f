package com.sap.plaf.common.basic;

import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicFileChooserUI;

/**
 * File chooser delegate of the SAP look and feels. Its package holds the
 * shared chooser art, e.g. the application icon "icons/Application.png".
 */
public class BasicBundleFileChooserUI extends BasicFileChooserUI {

    public BasicBundleFileChooserUI(JFileChooser chooser) {
        super(chooser);
    }

    /**
     * The UIManager calls this by reflection. c must be a JFileChooser or the cast throws.
     */
    public static ComponentUI createUI(JComponent c) {
        return new BasicBundleFileChooserUI((JFileChooser) c);
    }
}
