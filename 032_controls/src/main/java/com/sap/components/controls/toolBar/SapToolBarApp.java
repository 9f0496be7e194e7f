/*
 * A standalone Swing harness that shows a SapToolBar in a frame, with a row of controls that
 * change its colour, button states, contents and layout while it runs. main first makes a
 * reflective setup call and picks a look and feel from the first argument, then creates the app
 * and calls start. start lays out the frame, applies a locale-based component orientation through
 * a shared container listener, fills the toolbar and finally sizes and shows the frame. The
 * listener registers itself on every container it visits, so children added later get the same
 * orientation.
 */
package com.sap.components.controls.toolBar;

import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.ComponentOrientation;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ContainerEvent;
import java.awt.event.ContainerListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.lang.reflect.Method;
import java.util.Locale;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * Stand alone application for testing the SapToolBar
 */
public class SapToolBarApp {

    public static final String __PerforceId =
        "$Id: //javagui/750_REL/src/java_r3/com/sap/components/controls/toolBar/SapToolBarApp.java#4 $";

    JFrame frame;
    SapToolBar toolBar;
    /**
     * Holds the toolbar in its centre and sits in the centre of the frame.
     */
    JPanel toolbarPanel = new JPanel();
    /**
     * Lays the test controls out left to right along the bottom of the frame.
     */
    JPanel buttonPanel = new JPanel();

    /**
     * Only the frame is built here; start must be called to create and show the content.
     */
    public SapToolBarApp() {
        frame = new JFrame();
    }

    public void start() {
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(toolbarPanel, "Center");
        frame.getContentPane().add(buttonPanel, "South");
        // Runs after both panels are added, so they are visited and listened to at once; the
        // toolbar added later to toolbarPanel is oriented through componentAdded.
        SapToolBarApp.getInstance().setOrientation(frame);
        toolbarPanel.setLayout(new BorderLayout());
        buttonPanel.setLayout(new BoxLayout(buttonPanel, BoxLayout.X_AXIS));

        toolBar = new SapToolBar();
        toolBar.TEST_MODE = true;
        toolBar.setGuiService(null);
        toolBar.setDisplayMode(SapToolBarConstants.DISPLAY_MODE_HORIZONTAL);
        toolbarPanel.add(toolBar, BorderLayout.CENTER);

        frame.addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                System.exit(0);
            }
        });

        JButton changer = new JButton("change background");
        changer.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                Color c = toolBar.getBackground();
                // Shifts each channel and wraps it modulo 255, which keeps every value in 0..254;
                // for example 238,238,238 becomes 32,10,40.
                c = new Color((c.getRed() + 49) % 255, (c.getGreen() + 27) % 255, (c.getBlue() + 57) % 255);
                toolBar.setBackground(c);
                toolBar.repaint();
            }
        });
        buttonPanel.add(changer);

        JButton changerBSendis = new JButton("change EnDisable");
        changerBSendis.addActionListener(new ActionListener() {
            // Counter kept per listener instance, so each click moves on to the next button name.
            int num = 0;
            public void actionPerformed(ActionEvent e) {
                // (num+6)%7 is the previous index, so each click re-enables the button disabled
                // last time and then disables the next one: the first click enables button6 and
                // disables button0, the second enables button0 and disables button1.
                toolBar.setButtonState("button"+(num+6)%7, true, true);
                toolBar.setButtonState("button"+(num++)%7, false, true);
            }
        });
        changerBSendis.setToolTipText("change enDisable state of button0-6");
        buttonPanel.add(changerBSendis);
        
        JButton changerBS = new JButton("button button state");
        changerBS.addActionListener(new ActionListener() {
            int num = 0;
            public void actionPerformed(ActionEvent e) {
                // Cycles through Tbutton0, Tbutton1 and Tbutton2, calling setButtonState with true
                // on one of them per click.
                toolBar.setButtonState("Tbutton"+(num++)%3, true, true);
            }
        });
        changerBS.setToolTipText("change select state of Tbutton0-2");
        buttonPanel.add(changerBS);
        
        JButton addButtonBS = new JButton("Add a button");
        addButtonBS.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                String text = "Add a button";
                String FCode = "Abutton";
                // The lookup by function code decides between adding and deleting, so repeated
                // clicks toggle the button, and the label tells which action the next click takes.
                Component comp = toolBar.getToolbarPanel().getComponentFromFCode(FCode);
                if (comp == null) {
                    toolBar.getInternalToolbar().addSeparator();
                    toolBar.addButton(FCode, "@03@", true, 0, "A button", "A button", false);
                    text = "remove a button";
                } else {
                    toolBar.deleteButton(FCode);
                }
                // Prints the toolbar size after each change so the effect on layout can be
                // checked.
                System.err.println("SapToolBarApp.actionPerformed() "+toolBar.getSize());
                ((JButton)e.getSource()).setText(text);
            }
        });
        addButtonBS.setToolTipText("addAButton");
        buttonPanel.add(addButtonBS);
        
        String[] cbValues = {"Horizontal NOwrap", "Horizontal wrap", "VERTICAL",};
        JComboBox combo = new JComboBox(cbValues);
        combo.setEditable(false);
        // The initial selection mirrors the toolbar's current mode and wrap flag; it is set before
        // the listener is added at 153 below, so it does not re-apply the mode.
        if (toolBar.getDisplayMode() == SapToolBarConstants.DISPLAY_MODE_HORIZONTAL) {
            if (toolBar.isToolBarWrap()) {
                combo.setSelectedIndex(1);
            } else {
                combo.setSelectedIndex(0);
            }
        } else {
            combo.setSelectedIndex(2);
        }
        combo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                int idx = ((JComboBox)e.getSource()).getSelectedIndex();
                // A negative index means nothing is selected; the first entry is selected instead
                // and the toolbar is not changed in this call.
                if (idx < 0) {
                    ((JComboBox)e.getSource()).setSelectedIndex(0);
                    return;
                }
                switch (idx) {
                    case 0:
                        toolBar.setDisplayMode(SapToolBarConstants.DISPLAY_MODE_HORIZONTAL);
                        toolBar.setToolBarWrap(false);
                        break;
                    case 1:
                        // The display mode is set to horizontal as well, so choosing this entry
                        // straight after VERTICAL switches to the horizontal wrapped layout.
                        toolBar.setDisplayMode(SapToolBarConstants.DISPLAY_MODE_HORIZONTAL);
                        toolBar.setToolBarWrap(true);
                        break;
                    case 2:
                        // The wrap flag is left as it was; only the display mode changes.
                        toolBar.setDisplayMode(SapToolBarConstants.DISPLAY_MODE_VERTICAL);
                        break;
                }
            }
        });
        buttonPanel.add(combo);

        // The first argument is the function code that setButtonState, deleteButton and
        // getComponentFromFCode use later to find a button.
        toolBar.addButton("button", "@03@", true, 0, "button", "button", false);
        toolBar.getInternalToolbar().addSeparator();
        toolBar.addButton("drop", "@01@", true, 1, "drop", "dropbutton", false);
        toolBar.addButton("menu", "@02@", true, 2, "menu", "menubutton", false);
        toolBar.getInternalToolbar().addSeparator();
        for (int i=0; i<6; i++) {
            toolBar.addButton("button"+i, "@0"+i+"@", true, i, "button"+i, "QuickInfo: button"+i, false);
        }
        for (int j=0; j<3; j++) {
            // The three Tbuttons share the same fourth argument, and only Tbutton1 passes true as
            // the last argument.
            toolBar.addButton("Tbutton"+j, "@0"+j+"@", true, 4, "Tbutton"+j, "Buttongroup: Tbutton"+j, (j==1));
        }
        
        toolBar.revalidate();
        toolBar.repaint();
        // These calls come after the buttons exist, since they look them up by function code.
        toolBar.setButtonVisible("drop", false);
        toolBar.setButtonState("button4", true, false);

        // pack lays out the components first; the fixed size then overrides the packed size, and
        // the toolbar was set to horizontal above, so 800 by 100 is used unless the mode has
        // changed.
        frame.pack();
        // set some useable size for the frame
        if (toolBar.getDisplayMode() == SapToolBarConstants.DISPLAY_MODE_HORIZONTAL) {
            frame.setSize(800, 100);
        } else {
            frame.setSize(200, 800);
        }
        frame.setVisible(true);
    }

    /**
     * Starting the application
     * @param args the first argument selects the LookAndFeel:
     *             -N nova, -C cross platform, -S system, -D design, otherwise frog
     */
    public static void main(String[] args) {
        // set the LookAndFeel before creating ANY components
        try {
            // The manager class is loaded and its static setupManager method invoked by
            // reflection; any failure is printed and ignored, so the look and feel is still set.
            try {
                Class<?> gftpmClass = Class.forName("com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager");
                Method setupMethod = gftpmClass.getMethod("setupManager");
                setupMethod.invoke(null, (Object[])null);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only the first argument is read; no argument or any other value falls through to the
            // final branch.
            if (args.length > 0 && args[0].equals("-N")) {
                System.out.println("Application1.main(String[] args) => NOVA");
                UIManager.setLookAndFeel("com.sap.plaf.synth.TradeshowPlusLookAndFeel");
                UIManager.put("lookAndFeel","Signature Design");
            } else if (args.length > 0 && args[0].equals("-C")) {
                System.out.println("Application1.main(String[] args) => CLASSIC");
                UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
            } else if (args.length > 0 && args[0].equals("-S")) {
                System.out.println("Application1.main(String[] args) => SYSTEM");
                UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            } else if (args.length > 0 && args[0].equals("-D")) {
                System.out.println("Application1.main(String[] args) => DesignLookAndFeel");
                UIManager.setLookAndFeel("com.sap.platin.base.plaf.DesignLookAndFeel");
            } else {
                System.out.println("Application1.main(String[] args) => FROG");
                UIManager.setLookAndFeel("com.sap.plaf.frog.FrogLookAndFeel");
            }
        } catch (UnsupportedLookAndFeelException e) {
            // If the look and feel cannot be set, the error is printed and start still runs with
            // whichever look and feel is active.
            System.out.println("Application1.main(String[] args) => UnsupportedLookAndFeelException "+e);
        } catch (Exception exc) {
            System.out.println("Application1.main(String[] args) => Exception "+exc);
            exc.printStackTrace();
        }
        // Reports the look and feel actually in effect after the attempt above.
        System.err.println("LookAndFeel: "+UIManager.getLookAndFeel());

        T.raceSetup("TBCL:TBCL_EXT",":");

        // create a toolBar
        SapToolBarApp toolBarApp1 = new SapToolBarApp();
        toolBarApp1.start();
    }

    /**
     * Created on the first getInstance call and reused, so one listener instance is shared by
     * every container it is registered on.
     */
    private static ContainerOrientationListener listiner = null;

    public static ContainerOrientationListener getInstance() {
        if (listiner == null) {
            listiner = new ContainerOrientationListener();
        }
        return listiner;
    }


    /**
     * Keeps component orientation in step with the user.language property for a component tree,
     * including components added after the first pass.
     */
    static class ContainerOrientationListener implements ContainerListener {
        public void componentAdded(ContainerEvent e) {
            setOrientation(e.getChild());
        }

        /**
         * Removals are ignored; the listener stays registered on removed containers.
         */
        public void componentRemoved(ContainerEvent e) {
        }

        /**
         * The orientation is rebuilt from user.language on each call and applied to the whole
         * subtree. The method then walks containers itself, last child first, adding this listener
         * at each level so later additions anywhere in the tree are oriented too.
         */
        public void setOrientation(Component comp) {
            ComponentOrientation orientation =
                ComponentOrientation.getOrientation(new Locale(System.getProperty("user.language")));
            comp.applyComponentOrientation(orientation);

            if (comp instanceof Container) {
                Container cont = (Container) comp;
                cont.addContainerListener(this);
                Component[] childs = cont.getComponents();
                for (int i = childs.length - 1; i >= 0; i--) {
                    setOrientation(childs[i]);
                }
            }
        }
    }

}
