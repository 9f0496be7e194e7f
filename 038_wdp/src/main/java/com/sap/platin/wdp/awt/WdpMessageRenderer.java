/*
 * Shows a message as a small undecorated popup window: an icon picked from the message type beside
 * a wrapped, read-only text area, placed side by side by WdpMessageLayout. setupDialog must build
 * the content before showMessage packs the dialog, shows it and starts a timer that disposes it
 * after five seconds. SymWindow also closes it early. A key press stores the key in mKeyEvent and
 * disposes the dialog. When the window is deactivated with a stored key, that key is replayed on
 * the delegate or on the window's AWT component. Without a stored key, deactivation just disposes
 * the dialog.
 */
package com.sap.platin.wdp.awt;

import com.sap.platin.base.awt.swing.BasicJTextArea;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.control.WindowRootI;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

/**
 * Displays a java Message Dialog 
 */
public class WdpMessageRenderer extends JDialog implements ActionListener {

    /** Support serialization */
	private static final long serialVersionUID = 6799387732691835664L;
    
	/**
	 * Set by showMessage and stopped and cleared by dispose; null means no automatic close is
	 * pending.
	 */
	Timer mTimer = null;
    WindowRootI mWindow = null;
    /**
     * The key press that closed the dialog; while it is non-null, windowDeactivated replays it
     * instead of disposing, and it is cleared once replayed.
     */
    KeyEvent mKeyEvent = null;
    
    /**
     * Target for the replayed key; when null, the AWT component of mWindow is used, so mWindow
     * must then be non-null.
     */
    private Component mDelegate = null;
    
    /**
     * Builds the content but leaves the dialog hidden. A null or unrecognised type gives a label
     * with no icon.
     */
    public void setupDialog (WindowRootI window, Point p, String message, String type, Component delegate) {
        mWindow = window;
        mDelegate = delegate;
        SymWindow symWindow = new SymWindow();
        addWindowListener (symWindow);
        setUndecorated(true);
        // With no title bar and DO_NOTHING_ON_CLOSE, the dialog closes only through the timer, a
        // key press or deactivation.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setVisible(false);
        JPanel messagePanel = new JPanel();
        messagePanel.setBorder(new EmptyBorder(2, 2, 2, 2));
        messagePanel.setOpaque(true);
        messagePanel.setBackground(Color.white);
        messagePanel.setLayout(new WdpMessageLayout());
        getContentPane().add(messagePanel);
        JLabel iconLabel = new JLabel();
        if (type != null) {
            if (type.equals("standard")) {
                iconLabel.setIcon(UIManager.getIcon("Messagebar.successIcon")); //$NON-NLS-1$
            } else if (type.equals("warning")) {                
                iconLabel.setIcon(UIManager.getIcon("Messagebar.warningIcon")); //$NON-NLS-1$
            } else if (type.equals("error")) {                
                iconLabel.setIcon(UIManager.getIcon("Messagebar.errorIcon")); //$NON-NLS-1$
            } else if (type.equals("text")) {                
                iconLabel.setIcon(UIManager.getIcon("Messagebar.loadingIcon")); //$NON-NLS-1$
            }
        }
        // The icon is added before the scroll pane because WdpMessageLayout places children left
        // to right in insertion order.
        messagePanel.add(iconLabel);
        JScrollPane scrollPane = new JScrollPane();
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        scrollPane.setBorder(null);
        // With both scroll bars disabled, the scroll pane only clips the text area and never adds
        // bars to the size.
        scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        messagePanel.add(scrollPane);
        JTextArea textArea = new BasicJTextArea();
        textArea.setBorder(null);
        textArea.setOpaque(false);
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);
        textArea.setText(message);
        textArea.setEditable(false);
        // Gives the wrapping text area a 150 pixel width, so its preferred size follows the
        // wrapped lines rather than one long line.
        textArea.setSize(150, 1);
        scrollPane.getViewport().add(textArea);
        
        // The listener is on both the dialog and the text area, because either one may hold the
        // focus when a key arrives.
        addKeyListener(symWindow);
        textArea.addKeyListener(symWindow);
        
        setLocation(p);
    }
    
    /* (non-Javadoc)
     * @see javax.swing.JDialog#dispose()
     */
    public void dispose () {
        // Stopping the timer first keeps it from firing a second dispose after a key or
        // deactivation has already closed the dialog.
        if (mTimer != null) {
            mTimer.stop();
            mTimer = null;
        }
        super.dispose();
    }
    
    public void showMessage() {
        // pack must run before the dialog is shown, so that the window takes the size from
        // WdpMessageLayout.
        pack();
        setVisible(true);
        // The timer calls actionPerformed after 5000 ms, which disposes the dialog; dispose also
        // stops the timer, so it fires only once.
        mTimer = new Timer(5000, this);
        mTimer.start();
    }
    
    /* (non-Javadoc)
     * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        dispose();
    }

    public class WdpMessageLayout implements LayoutManager2 {

        private static final int kWidthGap = 2;

        /* (non-Javadoc)
         * @see java.awt.LayoutManager2#addLayoutComponent(java.awt.Component, java.lang.Object)
         */
        public void addLayoutComponent(Component comp, Object constraints) {
        }

        /* (non-Javadoc)
         * @see java.awt.LayoutManager#addLayoutComponent(java.lang.String, java.awt.Component)
         */
        public void addLayoutComponent(String name, Component comp) {
        }

        /* (non-Javadoc)
         * @see java.awt.LayoutManager#removeLayoutComponent(java.awt.Component)
         */
        public void removeLayoutComponent(Component comp) {
        }

        /* (non-Javadoc)
         * @see java.awt.LayoutManager2#invalidateLayout(java.awt.Container)
         */
        public void invalidateLayout(Container parent) {
        }

        /* (non-Javadoc)
         * @see java.awt.LayoutManager2#getLayoutAlignmentX(java.awt.Container)
         */
        public float getLayoutAlignmentX(Container parent) {
            return 0f;
        }

        /* (non-Javadoc)
         * @see java.awt.LayoutManager2#getLayoutAlignmentY(java.awt.Container)
         */
        public float getLayoutAlignmentY(Container parent) {
            return 0f;
        }

        /* (non-Javadoc)
         * @see java.awt.LayoutManager#preferredLayoutSize(java.awt.Container)
         */
        public Dimension preferredLayoutSize(Container parent) {
            Dimension dim;
            
            if (T.race("MESSAGEDIALOG")) {
                T.race("MESSAGEDIALOG", "  MESSAGE LAYOUT enter preferredLayoutSize");
            }
            
            synchronized (parent.getTreeLock()) {
                // The width is the sum of the child widths plus a gap after each child, and the
                // height is the tallest child. Example: an icon of 16x16 and text of 150x32 give
                // 16+2+150+2-2 = 168 by 32, then the 2 pixel border insets make it 172x36. With no
                // children the width starts at -2 before insets.
                dim = new Dimension(0, 0); // Sets initial size
                int numOfComponents = parent.getComponentCount();
                for (int i = 0; i < numOfComponents; i++) {
                    Component comp = parent.getComponent(i);
                    Dimension compDim = comp.getPreferredSize();
                    dim.width += compDim.width;
                    dim.width += kWidthGap;
                    if (dim.height < compDim.height) {
                        dim.height = compDim.height;
                    }
                }
                dim.width -= kWidthGap; // removes additional width from the last item
                // Add insets
                Insets insets = parent.getInsets();
                dim.width += insets.left + insets.right;
                dim.height += insets.top + insets.bottom;
                
                if (T.race("MESSAGEDIALOG")) {
                    T.race("MESSAGEDIALOG", "  MESSAGE LAYOUT preferredLayoutSize: " + dim + " for: " + parent.getName());
                }
            }
            return dim;
        }

        /* (non-Javadoc)
         * @see java.awt.LayoutManager#minimumLayoutSize(java.awt.Container)
         */
        public Dimension minimumLayoutSize(Container parent) {
            // Minimum and maximum both equal the preferred size, so the size chosen by pack is the
            // only size.
            return preferredLayoutSize(parent);
        }
        
        /* (non-Javadoc)
         * @see java.awt.LayoutManager2#maximumLayoutSize(java.awt.Container)
         */
        public Dimension maximumLayoutSize(Container parent) {
            return preferredLayoutSize(parent);
        }

        /* (non-Javadoc)
         * @see java.awt.LayoutManager#layoutContainer(java.awt.Container)
         */
        public void layoutContainer(Container parent) {
            synchronized (parent.getTreeLock()) {
                Insets insets = parent.getInsets();
                int numOfComponents = parent.getComponentCount();
                int x = insets.left;
                int y = insets.top;
                for (int i = 0; i < numOfComponents; i++) {
                    Component comp = parent.getComponent(i);
                    comp.setLocation(x, y);
                    // Each child gets exactly its preferred size and the same top y, so shorter
                    // children line up at the top instead of being stretched.
                    comp.setSize(comp.getPreferredSize().width, comp.getPreferredSize().height);
                    x += comp.getSize().width + kWidthGap;
                }
            }
        }
    }
    
    /**
     * Closes the dialog when it loses the focus or a key is pressed, and
     * forwards the pressed key to the previous component.
     */
    class SymWindow extends java.awt.event.WindowAdapter implements KeyListener {
        public void windowDeactivated (WindowEvent event) {
            // A stored key means this deactivation follows a keyPressed; the key is handed back to
            // the component that should receive the typing.
            if (mKeyEvent != null) {
                // forward the key event later on the event dispatch thread
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        final Component theComponent;
                        Object o = (mDelegate != null) ? mDelegate : 
                            mWindow.getAWTComponent();
                        if (o instanceof Component) {
                            theComponent = (Component)o;
                            // Focus is requested first, and the key is dispatched in a second
                            // invokeLater so the focus change is handled before the key arrives.
                            theComponent.requestFocus();
                            SwingUtilities.invokeLater(new Runnable() {
                                public void run() {
                                    theComponent.dispatchEvent(mKeyEvent);
                                    // The replayed KEY_PRESSED alone types no character, so a
                                    // KEY_TYPED with the same character and modifiers is built for
                                    // keys that produce text.
                                    if (mKeyEvent.getKeyChar() != KeyEvent.CHAR_UNDEFINED) {
                                        KeyEvent finishKeyEvent = new KeyEvent(theComponent, 
                                                KeyEvent.KEY_TYPED,
                                                0, mKeyEvent.getModifiers(), 
                                                KeyEvent.VK_UNDEFINED,
                                                mKeyEvent.getKeyChar());
                                       theComponent.dispatchEvent(finishKeyEvent);
                                    }
                                    // Clearing the key means that a later deactivation closes the
                                    // dialog normally.
                                    mKeyEvent = null;
                                }
                            });
                        }

                    }
                });
            } else {
                // Losing the focus without a key press simply closes the dialog.
                dispose();
            }
        }

        /* (non-Javadoc)
         * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent)
         */
        public void keyPressed(KeyEvent e) {
            // The key must be stored before dispose, so that windowDeactivated finds it and
            // replays it.
            mKeyEvent = e;
            dispose();
            
        }

        /* (non-Javadoc)
         * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
         */
        public void keyTyped(KeyEvent e) {
            // Don't do anything here.
        }

        /* (non-Javadoc)
         * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent)
         */
        public void keyReleased(KeyEvent e) {
            // Don't do anything here.
        }
    }
}
