package com.sap.components.controls.textEdit;
import com.sap.componentServices.accessibility.controlInterfaces.AccSAPTextEditControlI;
import com.sap.componentServices.contextMenu.SapContextMenuListener;
import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.componentServices.dragdrop.SapDragDropLocalI;
import com.sap.components.controls.textEdit.util.TextURIListFlavor;
import com.sap.guiservices.GuiServiceI;
import com.sap.guiservices.dataprovider.DPDataI;
import com.sap.guiservices.misc.GuiAmbiPropsChangeListener;
import com.sap.guiservices.scripting.r3.GuiScriptServiceUserI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.io.IOException;
import java.util.List;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.event.CaretEvent;
import javax.swing.event.CaretListener;
import javax.swing.event.ChangeListener;

/**
 * This clas extends a JTextPane with some extra function like editing facility
 *
 */
public class TextEditPane
	extends JTextPane
	implements
		ActionListener,
		PropertyChangeListener,
		KeyListener,
		ChangeListener,
		CaretListener,
		SapContextMenuListener,
		TextEditViewI,
		TextEditContextI,
		TextEditDocumentI,
		TextEditEditorKitI,
		GuiAmbiPropsChangeListener,
		SapDragDropComponentI,
		GuiScriptServiceUserI,
		SapDragDropLocalI,
		AccSAPTextEditControlI
{
    private DPDataI        R3TableType      = null;

    /**
     * Reference to the DPDataI instance having the r3Table of filenames which is used in case of a drop operation
     * If null the R3 table provided by R3TableType is used
     */
    private DPDataI        mR3TableDropFiles      = null;

    /*
     * Handles a local drop of a file list and fires the files dropped event
     */
    public boolean dropLocal(DropTargetDropEvent e)
    {
        Transferable trans;
        DataFlavor[] df;
        
        trans=e.getTransferable();
        df = trans.getTransferDataFlavors();
        // The first flavor that is either a Java file list or a URI list wins; its files are fired
        // and true is returned. A flavor whose data cannot be read is traced and the loop moves on
        // to the next flavor.
        for (int i= 0; i < df.length; i++)
        {
            if (com.sap.platin.trace.T.race("DND")) com.sap.platin.trace.T.race("DND", "TextEditPane.dropLocal() DataFlavor: " + df[i]);
        	try
        	{
        		if (df[i].equals(DataFlavor.javaFileListFlavor))
        		{
		            // The file list flavor's transfer data is a List of File objects, so this
		            // unchecked cast matches the data that flavor delivers.
		            List<File> list = (List<File>)e.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
		            
		            fireFilesDroped(list);
		            
		            if (com.sap.platin.trace.T.race("DND"))
		            {
		                com.sap.platin.trace.T.race("DND", "TextEditPane.dropLocal() list: ");
		
		                for (int listIdx= 0; listIdx < list.size(); listIdx++)
		                    com.sap.platin.trace.T.race("DND", "                            : <" + list.get(listIdx).getAbsolutePath() + ">");
		            }
		            return true;
		        }
        		else if (df[i].equals(TextURIListFlavor.kTextURIListFlavor))
        		{
        		    // URI list drops are turned into files by TextURIListFlavor, so both flavors
        		    // reach fireFilesDroped as the same List of File objects.
        		    List<File> list = TextURIListFlavor.getFileList(e.getTransferable());
        		    
                    fireFilesDroped(list);
                    
                    if (com.sap.platin.trace.T.race("DND"))
                    {
                        com.sap.platin.trace.T.race("DND", "TextEditPane.dropLocal() list: ");
        
                        for (int listIdx= 0; listIdx < list.size(); listIdx++)
                            com.sap.platin.trace.T.race("DND", "                            : <" + list.get(listIdx).getAbsolutePath() + ">");
                    }
                    return true;
        		}
       		}
        	catch(UnsupportedFlavorException ex)
        	{
        		com.sap.platin.trace.T.raceError("TextEditPane.dropLocal UnsupportedFlavor", ex);
        	}
        	catch(IOException ex)
        	{
        		com.sap.platin.trace.T.raceError("TextEditPane.dropLocal IOException: ", ex);
        	}
        }
        // Reached when no offered flavor is supported or every supported one failed, so the drop
        // is reported as not handled.
        return false;    	
    }
    
    /*
     * The text edit control provides no transferable of its own; always returns null
     */
    public Transferable createSAPTansferable(JComponent c)
    {
    	return null;
    }

    /*
     * Return all absolute filenames which belong to a local dragAndDrop transfer operation as R3 table
     */
    public DPDataI getPathsOfFilesDroppedAsR3Table()
    {
        // The returned table is the one set through setPathsOfFilesDroppedAsR3Table if there is
        // one, and R3TableType otherwise.
        DPDataI result = mR3TableDropFiles != null ? mR3TableDropFiles : R3TableType;
        String[] resultTable;
        
        // create string array
        int size = mFilesDroped == null ? 0 : mFilesDroped.size();
        // With no pending drop the table is empty rather than null.
        resultTable = new String[size];
        
        for(int i=0;i<size;i++)
        {
        	String filepath = mFilesDroped.get(i).getAbsolutePath();
        	// At most one trailing newline and then one trailing carriage return are cut, so
        	// "a.txt\r\n" becomes "a.txt". "a.txt\n\r" only loses the carriage return and stays
        	// "a.txt\n".
        	if(filepath.endsWith("\n"))
        	{
        		filepath = filepath.substring(0, filepath.length() - 1);
        	}
            if(filepath.endsWith("\r"))
            {
                filepath = filepath.substring(0, filepath.length() - 1);
            }
        	   	
        	resultTable[i] = filepath;
        }
        
        // clear current list
        mFilesDroped = null;
        
        setTextInDP_Table(resultTable, R3TableType);
        
        return result;        
    }

    public void setPathsOfFilesDroppedAsR3Table(DPDataI target)
    {
        mR3TableDropFiles = target;
    }

    /**
     * Variable which determine if fireXXX events is still in handling.
     */
    private boolean         mLocked = false;

    /**
     * Indicate if the find and replace dialog box will showed or not after unlockEvents()
     * was called.
     * 
     * @see unlockEvents()
     */
    private boolean         mShowFindDialogLater = false;

	private List<File> 		mFilesDroped;

    /**
     * Internal method for getting the locked state
     *
     * @return true if component is in locked state
     */
    private boolean isLocked()
    {
        return mLocked;
    }

    /**
     * Internal method for setting the locked state
     *
     * @param locked
     *          the new locked state
     */
    private void setLocked(boolean locked)
    {
        mLocked= locked;
    }

    /**
     * Used by TextEditDocumentI to mark start of a change to the document
     *
     * @see TextEditDocumentI#lockEvents
     */
    public void lockEvents()
    {
        setLocked(true);
    }

    /**
     * Used by TextEditDocumentI to mark end of a change to the document
     *
     * @see TextEditDocumentI#unlockEvents
     */
    public void unlockEvents()
    {
        // The lock is cleared and the state saved before a deferred find dialog is shown, so the
        // dialog only opens after the change has finished.
        setLocked(false);
        saveState();
        if(mShowFindDialogLater)
        {
            // The flag is reset before the dialog is shown, so a deferred request opens the dialog
            // only once.
            mShowFindDialogLater = false;
            showFindDialog();
        }
    }

    /**
     * Reference to the gui service already set or null
     */
	private GuiServiceI guiService;

    public JPanel panel;
    
    
    /**
     * Returns a language string from the gui service
     * 
     * @param key Language key to retrieve the string
     * @param defaultVal String which is returned if the key is not found.
     * @return language string from the gui service if set, otherwise the default value
     */
    private String getLanguageString(String key, String defaultVal)
    {
    	// Without a gui service the caller's default text is used.
    	String retVal = defaultVal;
    	// just to be on the safe side
    	if (guiService != null)
    	{
    		retVal = guiService.getLanguageString(key, defaultVal);
    	}
    	return retVal;
    }

    /**
     * Returns a string from the gui service.
     * 
     * @param key Language key to retrieve the string
     * @param defaultText String which is returned if the key is not found.
     * @return string from the gui service if set, otherwise the default value
     */
    private String getString(String key, String defaultText)
    {
    	// Without a gui service the caller's default text is used.
    	String retVal = defaultText;
    	// just to be on the safe side
    	if (guiService != null)
    	{
    		retVal = guiService.getString(key, defaultText);
    	}
    	return retVal;
    }
    
    class FindDialogBox
        extends JDialog
    {
        private JTextField findField;

        private JTextField replaceField;

        private JCheckBox checkCase;

        private JCheckBox checkWholeWord;

        private JButton findButton;

        private JButton replaceButton;

        private JButton replAllButton;

        private JButton cancelButton;

        public FindDialogBox(Frame owner, String title, boolean modal)
        {
            super(owner, title, modal);
            // Closing through the window frame disposes the dialog, just as Cancel does.
            setDefaultCloseOperation(DISPOSE_ON_CLOSE);
         
            // copy client props
            copyClientProps(getRootPane());

            // set name also for connection to SWING framework (e.g. tracing functions)
            setName("TextEditPane.FindDialogBox");

            // Initialize internal components
            findField = new JTextField();
            replaceField = new JTextField();
            checkWholeWord =
                new JCheckBox(
                    getString("TEC_cbMatchWord", "Match whole word only"));
            checkCase = new JCheckBox(getString("TEC_cbMatchCase", "Match case"));
            findButton = new JButton(getString("TEC_bFindNext", "Find Next"));
            findButton.setActionCommand("TEC_bFindNext");
            findButton.setMnemonic(KeyEvent.VK_F);
            replaceButton = new JButton(getString("TEC_bReplace", "Replace"));
            replaceButton.setActionCommand("TEC_bReplace");
            replaceButton.setMnemonic(KeyEvent.VK_R);
            replAllButton = new JButton(getString("TEC_bReplaceAll", "Replace All"));
            replAllButton.setActionCommand("TEC_bReplaceAll");
            replAllButton.setMnemonic(KeyEvent.VK_A);
            // Swing's default mnemonic underlines the first 'a' in either case, which in "Replace
            // All" is at index 4. Index 8 moves the underline to the 'A' of "All" in the default
            // label.
            replAllButton.setDisplayedMnemonicIndex(8);
            cancelButton = new JButton(getString("TEC_bCancel", "Cancel"));
            cancelButton.setActionCommand("TEC_bCancel");
            JLabel findLabel = new JLabel(getString("TEC_labFindWhat", "Find what") + ":");
            findLabel.setLabelFor(findField);
            JLabel replaceLabel =
                new JLabel(getString("TEC_labReplaceWith", "Replace with") + ":");
                replaceLabel.setLabelFor(replaceField);

            // Add listener to all buttons
            ActionListener actionListener =
                new ActionListener()
                {
                    public void actionPerformed(ActionEvent evt)
                    {
                        String cmd = evt.getActionCommand();
                        if (traceOutput())
                            traceOutput("TextEditPane.FindDialogBox.actionPerformed => Command = \"" + cmd + "\"");
                        // replaceAll returns the number of replacements, and zero gives an audible
                        // hint instead of a message.
                        if (cmd.equals("TEC_bReplaceAll"))
                        {
                            int result = replaceAll(findField.getText(), replaceField.getText(), checkCase.isSelected(), checkWholeWord.isSelected());
                            if(result == 0) //no text replaced
                            {
                                //Play error sound.
                                beepIfNotOutsideCall();
                            }
                        }
                        else if (cmd.equals("TEC_bReplace"))
                        {
                            // The current selection is compared with the find text, matching case
                            // only when "Match case" is checked.
                            boolean equals = false;
                            if (checkCase.isSelected())
                            {
                                equals = findField.getText().equals(getSelectedText());
                            }
                            else
                            {
                                equals = findField.getText().equalsIgnoreCase(getSelectedText());
                            }

                            // A selection that already equals the search text is the result of an
                            // earlier find. It is replaced and the next match is selected;
                            // otherwise Replace only searches.
                            if ((findField.getText() == null) || (equals))
                            {
                                // No previous find!
                                if ((getSelectedText() == null) || (replaceField.getText().length() == 0))
                                {
                                    // There is nothing to replace, or the replacement text is
                                    // empty; the Replace button never deletes a match.
                                    beepIfNotOutsideCall();
                                }
                                else
                                {
                                    replaceSelection(replaceField.getText());
                                    FindAndSelectText(
                                        findField.getText(),
                                        checkCase.isSelected(),
                                        checkWholeWord.isSelected());
                                }
                            }
                            else
                            {
                                FindAndSelectText(
                                    findField.getText(),
                                    checkCase.isSelected(),
                                    checkWholeWord.isSelected());
                            }
                        }
                        // check find next button
                        else if (cmd.equals("TEC_bFindNext"))
                        {
                            boolean result =
                                FindAndSelectText(
                                    findField.getText(),
                                    checkCase.isSelected(),
                                    checkWholeWord.isSelected());
                            // No next one found
                            if (!result)
                            {
                                beepIfNotOutsideCall();

                            }
                        }
                        else if (cmd.equals("TEC_bCancel"))
                        {
                            // Cancel hides and disposes the dialog returned by getFindDialog().
                            getFindDialog().setVisible(false);
                            getFindDialog().dispose();
                        }
                    }
                };

            findButton.addActionListener(actionListener);
            replaceButton.addActionListener(actionListener);
            replAllButton.addActionListener(actionListener);
            cancelButton.addActionListener(actionListener);
            // Escape triggers Cancel from anywhere in the dialog, not only while the Cancel button
            // has focus.
            cancelButton.registerKeyboardAction(actionListener,"TEC_bCancel", KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE,0),JComponent.WHEN_IN_FOCUSED_WINDOW);

            // Add listener to find-field
            CaretListener findFieldListener =
                new CaretListener()
                {
                    public void caretUpdate(CaretEvent e)
                    {
                        // Content into find field?
                        if (findField != null && findField.getText().length() > 0)
                        {
                            findButton.setEnabled(true);
                            replaceButton.setEnabled(!isReadOnly());
                            replAllButton.setEnabled(!isReadOnly());
                        }
                        else
                        {
                            findButton.setEnabled(false);
                            replaceButton.setEnabled(false);
                            replAllButton.setEnabled(false);
                        }
                    }
                };

            // The caret moves with every edit of the find field, so the button states follow the
            // text as it is typed.
            findField.addCaretListener(findFieldListener);
            
            // Init buttons
            findFieldListener.caretUpdate(null);

            // Initialize dialog
            
            setSize(400, 160);
            setResizable(false);
            // When panel is null, Swing centers the dialog on the screen.
            setLocationRelativeTo(panel);
            
            Container contentPane = getContentPane();
           
            final int gap = 2;
            JPanel cpPanel = new JPanel();
            cpPanel.setBorder(BorderFactory.createEmptyBorder(0, 12, 0, 12));
            contentPane.setLayout(new BorderLayout());
            
            contentPane.add(cpPanel, "Center");
            
            GridBagLayout gbl = new GridBagLayout();
            GridBagConstraints gbc = new GridBagConstraints();
            // The layout has three columns: a label, a text field and a button. RELATIVE ends a
            // cell before the last column and REMAINDER closes the row.
            gbc.fill = GridBagConstraints.BOTH;
            gbc.insets = new Insets(gap,gap,gap,gap);
            
            cpPanel.setLayout(gbl);
                        
            gbc.weightx = 1;
            
            cpPanel.add(findLabel, gbc);
            // The text fields get weight 2, so they take twice the extra width of the labels and
            // buttons.
            gbc.weightx = 2;
            gbc.gridwidth=GridBagConstraints.RELATIVE; // next to last
            cpPanel.add(findField, gbc);
            gbc.weightx = 1;
            gbc.gridwidth=GridBagConstraints.REMAINDER; // last
            cpPanel.add(findButton, gbc);
            
            gbc.gridwidth=1;
            cpPanel.add(replaceLabel, gbc);
            gbc.weightx = 2;
            gbc.gridwidth=GridBagConstraints.RELATIVE;
            cpPanel.add(replaceField, gbc);
            gbc.weightx = 1;
            gbc.gridwidth=GridBagConstraints.REMAINDER;
            cpPanel.add(replaceButton, gbc);

            gbc.weightx = 2;
            gbc.gridwidth=GridBagConstraints.RELATIVE;
            // As the first cell of its row with width RELATIVE, the checkbox spans the label and
            // field columns.
            cpPanel.add(checkWholeWord, gbc);
            gbc.weightx = 1;
            gbc.gridwidth=GridBagConstraints.REMAINDER;
            cpPanel.add(replAllButton, gbc);

            gbc.weightx = 2;
            gbc.gridwidth=GridBagConstraints.RELATIVE;
            cpPanel.add(checkCase, gbc);
            gbc.weightx = 1;
            gbc.gridwidth=GridBagConstraints.REMAINDER;
            cpPanel.add(cancelButton, gbc);
            
            // Together with setDefaultButton in setVisible, this makes Enter start Find Next.
            findButton.setDefaultCapable(true);
        }

        /**
         *  @see #setFindText
         */
        String getFindText()
        {
            return findField.getText();
        }

        /**
         *  @see #getFindText
         */
        void setFindText(String newFindText)
        {
            findField.setText(newFindText);
        }

        /**
         *  @see #setReplaceText
         */
        String getReplaceText()
        {
            return replaceField.getText();
        }

        /**
         *  @see #getReplaceText
         */
        void setReplaceText(String newReplaceText)
        {
            replaceField.setText(newReplaceText);
        }

        boolean isCheckCase()
        {
            return checkCase.isSelected();
        }

        boolean isCheckWholeWord()
        {
            return checkWholeWord.isSelected();
        }

        /**
         * Focuses and selects the find field when the dialog becomes visible
         */
        public void setVisible(boolean vis)
        {
            // Focus, selection and the default button are reset only when a hidden dialog is
            // shown. A repeated setVisible(true) keeps the current caret and selection in the find
            // field.
            if (!isVisible() && vis)
            {
                findField.setRequestFocusEnabled(true);
                findField.requestFocusInWindow();
                findField.selectAll();
                this.getRootPane().setDefaultButton(findButton);
            }
            super.setVisible(vis);
        }
    }

}
