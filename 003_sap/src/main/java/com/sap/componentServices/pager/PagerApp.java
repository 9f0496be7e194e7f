/*
 * Builds a small demo window holding a SapToolBar filled with push, menu, dropdown and separator
 * buttons. main first installs a look and feel through setupLAF, then constructs PagerApp, whose
 * constructor builds and shows its own JFrame. setupLAF reflectively sets up a focus traversal
 * policy manager, then picks a look and feel from the first command-line argument.
 */
package com.sap.componentServices.pager;

import com.sap.components.controls.toolBar.SapToolBar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.lang.reflect.Method;

import javax.swing.JFrame;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * <p>Title: SapPager10App</p>
 * <p>Description: Test Application for Pager</p>
 * */

public class PagerApp extends JFrame
{

    /** PerforceId keyword */
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/componentServices/pager/PagerApp.java#1 $";


    public PagerApp()
    {
        // The frame created here, not this PagerApp instance, is the one that gets filled and
        // displayed.
        JFrame frame = new JFrame();
        SapToolBar toolBar = new SapToolBar();
        toolBar.setDisplayMode(0);
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(toolBar, BorderLayout.CENTER);
        frame.getContentPane().setBackground(Color.green);
        frame.setDefaultCloseOperation(javax.swing.JFrame.DISPOSE_ON_CLOSE);

        // button types: 0 = push, 1 = dropdown, 2 = menu, 3 = separator
        toolBar.addButton("A", null, true, 0, "Button A", "TT: Button A", false);
        toolBar.addButton("B", null, true, 0, "Button B", "TT: Button B", false);
        toolBar.addButton("C", null, true, 0, "Button C", "TT: Button C", false);

        // Type 3 with empty id and texts adds a separator through the same addButton call.
        toolBar.addButton("", null, true, 3, "", "", false);

        toolBar.addButton("D", "@01@", true, 2, "MenuButt D", "TT: MenuButt D",
                          false);
        toolBar.addButton("E", "@02@", true, 1, "DropDown E 12345678901234567890",
                          "TT: DropDown E", false);
        toolBar.addButton("", null, true, 3, "", "", false);
        toolBar.addButton("F", null, true, 0, "Button F", "TT: Button F", false);
        toolBar.addButton("G", "@03@", true, 0, "Button G", "TT: Button G", false);
        // This separator goes straight onto the internal toolbar instead of through addButton.
        toolBar.getInternalToolbar().addSeparator();
        toolBar.addButton("T1", "@01@", true, 1, "test", "dropbutton",
                          false);

        frame.pack();
        // setSize runs after pack, so the fixed 400x100 size replaces the packed size.
        frame.setSize(400, 100);
        frame.setVisible(true);


    }


    public static void main(String[] args)
    {

        // The look and feel is installed before any component is built, so the toolbar picks up
        // its UI delegates.
        setupLAF(args);

        new PagerApp();
    }

    private static void setupLAF(String[] args)
    {
        try
        {
            try
            {
                // Setup FocusTraversalPolicyManager
                Class<?> gftpmClass = Class.forName("com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager");
                Method setupMethod = gftpmClass.getMethod("setupManager");
                // setupManager is static, so it is invoked with a null target and no arguments.
                setupMethod.invoke(null, (Object[]) null);
            }
            catch (Exception e)
            {
                // A failure here is only printed; look and feel selection still runs.
                e.printStackTrace();
            }

            // Index order matches the argument checks below: FROG gives 0, NOVA 1, SYSTEM 2,
            // anything else 3.
            String[] plaf = {
                    "com.sap.plaf.frog.FrogLookAndFeel", "com.sap.plaf.synth.TradeshowPlusLookAndFeel",
                    UIManager.getSystemLookAndFeelClassName(), UIManager.getCrossPlatformLookAndFeelClassName()};

            // The length check keeps empty args from throwing; matching is case-sensitive, so
            // "frog" falls through to the cross-platform look and feel.
            if (args.length >= 1 && args[0].equals("FROG"))
            {
                UIManager.setLookAndFeel(plaf[0]);
            }
            else if (args.length >= 1 && args[0].equals("NOVA"))
            {
                UIManager.setLookAndFeel(plaf[1]);
            }
            else if (args.length >= 1 && args[0].equals("SYSTEM"))
            {
                UIManager.setLookAndFeel(plaf[2]);
            }
            else
            {
                UIManager.setLookAndFeel(plaf[3]);
            }
        }
        catch (UnsupportedLookAndFeelException e)
        {
            System.err.println("PagerApp.main(String[] args) => UnsupportedLookAndFeelException");
        }
        catch (Exception exc)
        {
            System.err.println("PagerApp.main(String[] args) => Exception");
            exc.printStackTrace();
        }
        // Printed in every case, including after an exception, to show which look and feel is
        // active.
        System.err.println("Current LAF: " + UIManager.getLookAndFeel().getClass().getName());
    }


}
