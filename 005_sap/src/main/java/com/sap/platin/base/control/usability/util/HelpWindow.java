/*
 * Builds and shows a frame that lists a component's keystrokes in a KeyStrokePanelGroup, with
 * checkboxes for duplicate filtering and expert mode and buttons to copy, check, send focus back
 * and close. Button, checkbox and window events go to one ActionHandler, which branches on the
 * action command string. Focus return goes through FocusBackAction to the registered callback.
 * Later lookups find the group by position, as content pane child 0 and then its child 0, so the
 * constructor's add order matters. Every close path shown ends in closeHelpWindow, which notifies
 * the callback before disposing the frame and dropping both references.
 */
package com.sap.platin.base.control.usability.util;

import com.sap.platin.base.awt.swing.DisposeJFrame;
import com.sap.platin.base.control.accessibility.AccAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.control.usability.HelpWindowManager;
import com.sap.platin.trace.T;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.InputMap;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

/**
 * Implementation of the opened key helper window. 
 * 
 * By default the window is opened as JFrame 
 * and may react with the users through specific features like the component specific keystoke help, copy all keystrokes to clipboard, or the filter of duplicate keystrokes.
 * 
 * As opposed to HelpPopup a JFrame has also the possibility to be shown without providing a component reference because the position of the frame is independent of the component which is accessed.
 * 
 * @see HelpPopup
 */
public class HelpWindow implements HelpWindowFactory.HelpWindowI {

    /**
     * Border width of the panels.
     */
    private static final int BORDER_WIDTH = 5;
    
    /**
     * The Window.
     */
    private HelpJFrame mFrame;
    
    /**
     * Callback reference to the opening instance.
     */
    private HelpWindowFactory.HelpWindowCallbackI mCallback;   
    
    /**
     * Creates and shows the help window.
     * @param comp the component which instantiated the help window
     */
    public HelpWindow(JComponent comp) 
    {       
        T.race("KEYANALYZER", String.format("Window: Created for component (%s)", comp));        
        mFrame = new HelpJFrame("KeyAnalyzer Window");  
        // Dispose on close runs after the window listeners, so windowClosing below still routes
        // through closeHelpWindow first.
        mFrame.setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        mFrame.setSize(400,650);
        // A single FocusBackAction instance serves both the FocusBack button and the root pane key
        // binding.
        FocusBackAction focusBackAct = new FocusBackAction();
    	// One ActionHandler serves the Close, Copy All and Check buttons, both checkboxes, the
    	// Escape binding and window events.
    	ActionHandler act = new ActionHandler();

        // The group is the only child of groupPane, and groupPane becomes child 0 of the content
        // pane, which is the path getKeyStrokeGroup follows.
        HelpWindowGroup group = new KeyStrokePanelGroup(comp, 7);
        JPanel groupPane = new JPanel();
        groupPane.setBorder(BorderFactory.createEmptyBorder(BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH));
        groupPane.setLayout(new BoxLayout(groupPane, BoxLayout.Y_AXIS));
        groupPane.add(group);
        
        JCheckBox filteCB = new JCheckBox("filter duplicates");
        filteCB.setActionCommand("filterCB"); 
        filteCB.addActionListener(act);
        // The checkbox starts from the group's own filter state, so the two agree until the user
        // toggles it.
        filteCB.setSelected(((KeyStrokePanelGroup) group).isFilterDuplicate());
        
        JCheckBox expertCB = new JCheckBox("expert mode");
        expertCB.setActionCommand("expertCB"); 
        expertCB.addActionListener(act);
        // Expert mode lives in the HelpWindowManager singleton, so this checkbox shows and changes
        // a setting held outside this window.
        expertCB.setSelected(HelpWindowManager.getInstance().isExpertMode());
        
        // GroupPanel reports its minimum size as both preferred and maximum, so this row keeps its
        // natural height in the vertical layout.
        JPanel configPane = new GroupPanel();
        configPane.setBorder(BorderFactory.createEmptyBorder(BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH));
        configPane.setLayout(new BoxLayout(configPane, BoxLayout.X_AXIS));
        configPane.add(Box.createHorizontalGlue());
        configPane.add(filteCB);
        configPane.add(Box.createHorizontalStrut(5));
        configPane.add(expertCB);
        
        JButton closeButton = new JButton("Close");
        closeButton.setActionCommand("close"); 
        closeButton.addActionListener(act);
        JButton focusButton = new JButton("FocusBack");
        focusButton.setActionCommand("focus"); 
        focusButton.addActionListener(focusBackAct);
        JButton copyButton = new JButton("Copy All");
        copyButton.setActionCommand("copyall"); 
        copyButton.setToolTipText("Copy all keyboard actions to clipboard");
        copyButton.addActionListener(act);
        JButton checkButton = new JButton("Check"); 
        checkButton.setActionCommand("check"); 
        checkButton.setToolTipText("Check for duplicate keystrokes");
        checkButton.addActionListener(act);
        
        JPanel buttonPane = new GroupPanel();
        buttonPane.setBorder(BorderFactory.createEmptyBorder(BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH, BORDER_WIDTH));
        buttonPane.setLayout(new BoxLayout(buttonPane, BoxLayout.X_AXIS));
        buttonPane.add(Box.createHorizontalGlue());
        buttonPane.add(copyButton);        
        buttonPane.add(Box.createHorizontalStrut(5));
        buttonPane.add(checkButton);        
        buttonPane.add(Box.createHorizontalStrut(5));        
        buttonPane.add(focusButton);
        buttonPane.add(Box.createHorizontalStrut(5));
        buttonPane.add(closeButton);
        
        Container content = mFrame.getContentPane();
        content.setLayout(new BoxLayout(content, BoxLayout.Y_AXIS));
        content.add(groupPane);
        content.add(Box.createVerticalGlue());
        content.add(configPane);
        content.add(buttonPane);
        mFrame.addWindowListener(act);
        
        // Bindings on the root pane with the ancestor condition fire whichever component inside
        // the frame holds focus.
        InputMap im = mFrame.getRootPane().getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
        ActionMap am = mFrame.getRootPane().getActionMap();
        im.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "kClose");
        am.put("kClose", act);
        // The manager's key-analyze keystroke is bound to focus back, so pressing it inside this
        // window hands focus over through the callback.
        im.put(HelpWindowManager.getInstance().getKeyAnalyzeKeyStroke(), "changeFocusBack");
        am.put("changeFocusBack", focusBackAct);
        
        // The frame becomes visible here, while the callback is only registered afterwards, when
        // the factory calls setCallback right after construction.
        mFrame.setVisible(true);
    }  

    /**
     * {@inheritDoc}
     */        
    public void requestShow() {
    	T.race("KEYANALYZER", "Window: Now visible and focused");    	
    	// The frame is already visible from the constructor, so bringing it to the front is all
    	// that is needed.
    	mFrame.toFront();
    }
    

    /**
     * {@inheritDoc}
     */
	public void requestClose() {
		T.race("KEYANALYZER", "Window: ..closing");
        closeHelpWindow();		
	}
	
	/**
	 * Close the help window. Handles callback and resource release.
	 */
	private void closeHelpWindow() {
        // The callback is notified first, while the frame still exists, so focus is transferred
        // before the window goes away.
        notifyHelpWindowClose();
        mFrame.setVisible(false);
        mFrame.dispose();
        // Both references are cleared, so a closed HelpWindow cannot be shown again and a new one
        // has to be created.
        mFrame = null;
        mCallback = null;
	}
	
	/**
	 * Notify the manager that the help window was closed.
	 */
	private void notifyHelpWindowClose() {
        // A window closed before setCallback has no receiver, and this check lets it close without
        // notifying.
        if (mCallback != null)
        {
            // Focus is handed back before the closed notice, so the receiver gets the transfer
            // while it still treats the window as open.
            mCallback.notifyTransferFocus();           
            mCallback.notifyClosed();
        }		
	}
    
    /**
     * {@inheritDoc}
     */
    public void requestFocus() {
    	T.race("KEYANALYZER", "Window: Now visible and focused");    	
    	mFrame.toFront();
    }      
   
    /**
     * {@inheritDoc}
     */
	public boolean componentChanged(JComponent comp) {
		// check if focus change points to one of the windows components (listeners, or model)
		if (comp != null && SwingUtilities.isDescendingFrom(comp, mFrame)) {
			// Returning false tells the caller the focus change was ignored and the listed
			// component stays as it was.
			T.race("KEYANALYZER", String.format("Window: Focus change to own component declided (%s)", comp));
			return false;
		}

        // A null component is replaced by the callback's last component, which requires
        // setCallback to have run.
        if (comp == null) {
            T.race("KEYANALYZER", "Window: Displaying null component, requesting previous component.");          
            comp = mCallback.notifyGetLastComponent();
        }         
        // The existing group rebuilds its content for the new component, and the frame itself is
        // reused.
        getKeyStrokeGroup().changeComponents(comp);
        
        T.race("KEYANALYZER", String.format("Window: Content changed to component (%s)", comp));
        return true;
	}
	   
    /**
     * {@inheritDoc}
     */         
    public void setCallback(HelpWindowFactory.HelpWindowCallbackI callback) {
    	T.race("KEYANALYZER", "Window: Callback registered");    	
        mCallback = callback;
        // The group receives the same callback as the window, so both report to one receiver.
        getKeyStrokeGroup().setCallback(callback);
    }
    
    /**
     * {@inheritDoc}
     */    
    public HelpWindowFactory.HelpWindowCallbackI getCallback() {
        return mCallback;
    }    
    
	    
    /**
     * Return the main panel containing all keystroke groups.
     */
    private JPanel getGroupPane() {
    	// Index 0 is groupPane because the constructor adds it first to the content pane.
    	return (JPanel) mFrame.getContentPane().getComponent(0);
    } 
    
    /**
     * Return a specific keystroke group.
     * @param groupNum index of the group in the group panel
     */
    private HelpWindowGroup getGroup(int groupNum) {
    	// The cast relies on groupPane holding KeyStrokePanelGroup children, and the constructor
    	// adds exactly one.
    	return (KeyStrokePanelGroup) getGroupPane().getComponent(groupNum);
    }
    
    /**
     * Return the default keystroke group.
     */
    private KeyStrokePanelGroup getKeyStrokeGroup() {
    	return (KeyStrokePanelGroup) getGroup(0);
    }
    
	/**
     * Invokes notification because button was pressed.
     * 
     */
    private class FocusBackAction extends AbstractAction implements ActionListener {

		private static final long serialVersionUID = -4266581756308601237L;

		public void actionPerformed(ActionEvent e) {
        	// This only asks the callback to move focus, and the frame stays open.
        	mCallback.notifyTransferFocus();
        }
    } 
   
    /**
     * Button and dialog interaction.
     */
    private class ActionHandler extends AbstractAction implements WindowListener {

		private static final long serialVersionUID = -6881891055278951043L;
		
		/**
		 * {@inheritDoc}
		 */
		public void actionPerformed(ActionEvent e) {
            // The command is matched against the strings set with setActionCommand in the
            // constructor, and a command that matches no branch does nothing.
            String command = e.getActionCommand();       
            T.race("KEYANALYZER", "HelpWindow.ActionHandler.actionPerformed(ActionEvent) command: " + command);           

            if (command.equals("close")) {
                closeHelpWindow();
            } else if(command.equals("focus")) {
            	mCallback.notifyTransferFocus();
            } else if (command.equals("copyall")) {      

                KeyStrokePanelGroup group = getKeyStrokeGroup();
                String text = group.getKeysAsText();     

                Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
                // No clipboard owner is passed, so nothing is told when other content later
                // replaces the text.
                clip.setContents(new StringSelection(text), null);                    
            } else if (command.equals("check")) {
                String msg = getKeyStrokeGroup().checkForDuplicateKeys();
                // An empty message means the group found no duplicate keystrokes.
                if(msg.length() == 0) {
                    JOptionPane.showMessageDialog(mFrame, "No duplicates found!"); 
                } else {
                    // The duplicate report is copied to the clipboard as well as shown, so it can
                    // still be pasted after the dialog is dismissed.
                    Clipboard clip = Toolkit.getDefaultToolkit().getSystemClipboard();
                    clip.setContents(new StringSelection(msg), null);                        
                    JOptionPane.showMessageDialog(mFrame, msg);
                }
            }
            else if(command.equals("filterCB")) {
            	JCheckBox cb = (JCheckBox) e.getSource();
            	// Changing the filter does not refresh the list by itself, so the last component
            	// is fetched from the callback and loaded again.
            	getKeyStrokeGroup().setFilterDuplicate(cb.isSelected());
                
                // we do have to reload the changed component!
               JComponent comp = getCallback().notifyGetLastComponent();
                componentChanged(comp);
            }
            else if(command.equals("expertCB")) {
            	JCheckBox cb = (JCheckBox) e.getSource();
            	// The mode is stored in the manager singleton, and the reload below rebuilds the
            	// list under the new setting.
            	HelpWindowManager.getInstance().setExpertMode(cb.isSelected());
                
                // we do have to reload the changed component!
               JComponent comp = getCallback().notifyGetLastComponent();
                componentChanged(comp);            	
            }

        }       
        /**
         * Closing is handled in windowClosing instead, which runs before the frame is disposed.
         */
        public void windowClosed(WindowEvent e) {          
           
        }
        public void windowActivated(WindowEvent e) {
        	
        }
        public void windowClosing(WindowEvent e) {
        	// Clicking the window's close box takes the same path as the Close button.
        	closeHelpWindow();
        }
        public void windowDeactivated(WindowEvent e) {
        }
        public void windowDeiconified(WindowEvent e) {
        }
        public void windowIconified(WindowEvent e) {
        }
        public void windowOpened(WindowEvent e) {
        }
        
    }
    
    /**
     * Frame with overlay destroy action.
     */
    class HelpJFrame extends DisposeJFrame {
		private static final long serialVersionUID = 2553190121260352382L;

		public HelpJFrame(String title) {
			super(title);
		}
	        
         /**
         * close the key helper window
         */
        public void closeWindow() {
        	// Callers that only hold the frame close it through the same notify-and-dispose path.
        	closeHelpWindow();
        }
    };      
    
    /**
     * Helper grouping panel
     */
    private class GroupPanel extends JPanel implements GroupContainerI {

		private static final long serialVersionUID = -2599335150981113927L;
	    
        /**
         * Keep the panel at its minimum size.
         */
		public Dimension getPreferredSize() {
            // Preferred and maximum sizes both return the minimum, so a BoxLayout parent never
            // stretches this panel.
            return super.getMinimumSize();
        }
		public Dimension getMaximumSize() {
            return super.getMinimumSize();
        }
		
		/**
		 * These methods tell the accessibility layer that this panel groups its children, with no
		 * component key, no context dispatcher and no initial focus.
		 */
		public boolean isGroupingContainer() {
			return true;
		}
	    
		public boolean shouldMindComponentsOnSameLevel() {
			return false;
		}
	    
		public boolean isInitialFocused() {
			return false;
		}
	    
		public void setInitialFocused(boolean initFocus) {
		}
		
		public boolean shouldReceiveEndMarker() {
			return false;
		}
		
		public String getComponentKey() {
			return null;
		}
		
		public AccAbstractContextDispatcherFactory getContextDispatcher() {
			return null;
		}
    };    
 }
