/*
 * Shows an undecorated popup at the editor caret that lets the user narrow a list of completion
 * entries and pick one. display() loads the entries, filters them and positions the popup, and
 * each edit of the popup's text field refilters the list. Enter or a double-click sends the chosen
 * entry's text and kind, the caret parameters and the Shift state to the editor's event trigger.
 * Escape or loss of focus instead hides the popup and writes the typed text into the document at
 * the caret. destroy() drops the references, so display must not be called after it.
 */
package com.sap.components.controls.abapeditor.autocomplete;

import com.sap.components.controls.abapeditor.editor.EditorDocument;
import com.sap.components.controls.abapeditor.editor.EditorI;
import com.sap.components.controls.abapeditor.editor.EventTriggerI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokenI;
import com.sap.components.controls.abapeditor.lexer.token.AbapEditorTokensI;
import com.sap.components.controls.abapeditor.pane.DestructableI;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.BadLocationException;

public class AutocompleteDialog extends JDialog implements DestructableI {
	
	/**
	 * Caps the visible list rows; with 30 matches the list shows 14 rows and scrolls.
	 */
	private static final int MAX_LINES = 14;
	
	private EventTriggerI mEventTrigger;
	private JEditorPane mPane;
	private EditorDocument mDocument;
	private AutocompleteParametersGetterI mParametersGetter;
	
	private JTextField mTextField;
	private JList<String> mOptions;
	private DefaultListModel<String> mModel;
	private JScrollPane mScrollPane;
	private KeyAdapter mKeyListener;
	/**
	 * Set while Shift is held in the list or text field, so a completion can tell a shifted Enter
	 * from a plain one.
	 */
	private boolean mIsShiftPressed = false;
	/**
	 * Entries from the last display call; the list model holds only their texts, so this list maps
	 * a chosen text back to its kind.
	 */
	private List<AutocompleteDataI> mAutocompleteDataList;
	
	public AutocompleteDialog(EditorI editor, AutocompleteParametersGetterI parametersGetter) {
		// The dialog is owned by the window that contains the editor pane.
		super(SwingUtilities.getWindowAncestor(editor.getPane()));
		
		mEventTrigger = editor.getEventTrigger();
		mPane = editor.getPane();
		mDocument = editor.getDocument();
		mParametersGetter = parametersGetter;
		
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		setResizable(true);
		setUndecorated(true);
		
		mTextField = new JTextField();
		mModel = new DefaultListModel<String>();
		mOptions = new JList<String>(mModel);
		mScrollPane = new JScrollPane();
		
		mKeyListener = new KeyAdapter() {
	          public void keyPressed(KeyEvent evt) {
	        	  switch(evt.getKeyCode()) {
	        	  	case KeyEvent.VK_ENTER:
	        	  		complete();
	        	  		// Cleared after each completion, so the next one starts unshifted.
	        	  		mIsShiftPressed = false;
	        	  		break;
	        	  	case KeyEvent.VK_SHIFT:
	        	  		mIsShiftPressed = true;
	        	  		break;
	        	  	case KeyEvent.VK_ESCAPE:
	        	  		AutocompleteDialog.this.setVisible(false);
	        	  		// Hides the popup first, then keeps the typed characters by writing them
	        	  		// into the document.
	        	  		insertTypedText();
	        	  		break;
	        	  }
	          }
	          
	          public void keyReleased(KeyEvent e) {
	        	  switch(e.getKeyCode()) {
	        	  	case KeyEvent.VK_SHIFT:
	        	  		mIsShiftPressed = false;
	        	  		break;
	        	  }
	          }
	      };

	    mOptions.setSelectionMode (ListSelectionModel.SINGLE_SELECTION);
	    
	    mOptions.addKeyListener(mKeyListener);
	    mTextField.addKeyListener(mKeyListener);

	    mOptions.addMouseListener(new MouseAdapter() {
	      public void mouseClicked(MouseEvent evt)
	      {
	        if (evt.getClickCount() == 2)
	        {
	        	complete();
	        	mIsShiftPressed = false;
	        }
	      }
	    });
	    
	    addWindowFocusListener(new WindowFocusListener() {
			 public void windowLostFocus(WindowEvent e) {
				 // Keeps typed text when focus moves elsewhere; insertTypedText clears the field,
				 // so a second call after Escape inserts nothing.
				 insertTypedText();
				 setVisible(false);
			 }

			 public void windowGainedFocus(WindowEvent e) {
				 
			 }
			 
	    });

	    mTextField.getDocument().addDocumentListener(new DocumentListener() {

          @Override
          public void insertUpdate(DocumentEvent e) {
          	// Every text change refilters and then selects the first row if the old selection is
          	// gone.
          	filterModel();                
          	forceSelectionIndex();
          }

          @Override
          public void removeUpdate(DocumentEvent e) {
          	filterModel();
          	forceSelectionIndex();
          }

          @Override
          public void changedUpdate(DocumentEvent e) {
          	filterModel();
          	forceSelectionIndex();
          }
	
	    });
	    
	    mScrollPane.setViewportView(mOptions);
	    
	}
	
	@Override
	public void destroy() {
		// After this, display throws on the nulled fields.
		mEventTrigger = null;
		mPane = null;
		mTextField = null;
		mOptions = null;
		mModel = null;
		mScrollPane = null;
		mDocument =  null;
		mKeyListener = null;
		mParametersGetter = null;
		mAutocompleteDataList = null;
	}
	
	public void display(List<AutocompleteDataI> autocompleteDataList) {
		// A null or empty list leaves the popup hidden and its state untouched.
		if(autocompleteDataList == null || autocompleteDataList.isEmpty()) {
			return;
		}
		
		// Clearing the field first means the filter starts empty, so every entry is listed before
		// the layout is sized.
		mTextField.setText("");
		mTextField.requestFocus();
		mModel.removeAllElements();
		
		mAutocompleteDataList = autocompleteDataList;
		
		filterModel();
		forceSelectionIndex();
		
		setupDialog();
	}
	
	private void setupDialog() {
		// Tries the text field above the list first; if the popup then reaches past the screen, it
		// is rebuilt with the field below and moved up.
		setupDialog(true);
		if(!isDialogFullyPrintableOnScreen()) {
			setupDialog(false);
		}
		setVisible(true);
	}
	
	private void setupDialog(boolean shouldDisplayTopDown) {
		// Both parts are removed before re-adding, so the second pass can reverse their order.
		remove(mTextField);
		remove(mScrollPane);
		if(shouldDisplayTopDown) {
			add(mTextField, BorderLayout.NORTH);
			add(mScrollPane, BorderLayout.CENTER);
		}
		else {
			add(mScrollPane, BorderLayout.CENTER);
			add(mTextField, BorderLayout.SOUTH);
		}

        //locate the caret position 
		int caretPosition = mPane.getCaretPosition();
		
		try {
			Rectangle2D caretRectangle = mPane.modelToView2D(caretPosition);

	      //Convert it to view coordinates        
	      Point caretLocation = new Point((int)caretRectangle.getX(), (int)caretRectangle.getY());

	      //Convert to screen coordinates
	      SwingUtilities.convertPointToScreen(caretLocation, mPane);

	      int x = caretLocation.x;
	      int y = caretLocation.y;

	      if(!shouldDisplayTopDown) {
	    	  // Moves the popup up so its bottom text field sits on the caret line; with a
	    	  // 20-pixel field and a 200-pixel dialog it moves up 180 pixels. The height used is
	    	  // the one set by the preceding top-down pass.
	    	  y += mTextField.getHeight() - getHeight();
	      }
	      
	      setLocation(x, y);
	      
	     Font font = mPane.getFont();

	      mTextField.setFont(font);
	      mOptions.setFont(font);
	      
	      doLayout();
	      
	      //avoid cropping the last characters
	      int doubleCharWidth = mOptions.getFontMetrics(mOptions.getFont()).charWidth('M')*2;
	      // The list height follows the match count up to MAX_LINES; with 3 matches the list is
	      // three rows tall.
	      mOptions.setVisibleRowCount(Math.min(mModel.size(),MAX_LINES));
	      pack();
	      // The width adds two 'M' widths to the list's preferred width; the height is the visible
	      // rows plus the text field.
	      setSize(
	    		  new Dimension(mOptions.getPreferredScrollableViewportSize().width+doubleCharWidth, 
	    		  mOptions.getPreferredScrollableViewportSize().height+mTextField.getHeight()));
	
	      mTextField.requestFocus();
		} catch (BadLocationException e) {
			e.printStackTrace();
		}

	}
	
	private boolean isDialogFullyPrintableOnScreen() {
		// Compares against the bounds of the screen that shows the pane, not the whole desktop.
		Rectangle screenBounds = mPane.getGraphicsConfiguration().getBounds();
		Rectangle dialogBounds = AutocompleteDialog.this.getBounds();
		return screenBounds.contains(dialogBounds);
	}
	
	private void complete() {
		// Makes Enter with no selection take the first row.
		forceSelectionIndex();
		String chosenOption = mOptions.getSelectedValue();
		if(chosenOption == null) {
			// With no rows left, the typed text goes into the document instead.
			insertTypedText();
			return;
		}
		
		// Clearing the field refilters through the document listener before the entry is looked
		// up.
		mTextField.setText("");
		
		// Parameters are read from the caret as it is now, before anything is inserted.
		AutocompleteParameterI parameters = mParametersGetter.get();
		
		for(AutocompleteDataI autocompleteData : mAutocompleteDataList) {
			// Matches by text, so if two entries share a text, the first one's kind is sent.
			if(autocompleteData.getValue().equals(chosenOption)) {
				
				mEventTrigger.fireInsertPatternRequest(
					chosenOption, parameters,
					autocompleteData.getKind(), mIsShiftPressed);
				
				setVisible(false);
				break;
			}
		}
	}
	
	/**
	 * Force the selection index after deleting the complete filter string
	 */
	private void forceSelectionIndex() {
		if ((mOptions.getSelectedValue() == null) & (mModel.getSize()>0)) {
			mOptions.setSelectedIndex(0);
		}
	}
	
	private void filterModel() {
	    String filter = mTextField.getText().toLowerCase();
	    
	    // With a non-empty filter, the current token's text from its start up to the caret is put
	    // in front of it; for "WRI" before the caret and "t" typed, the filter becomes "writ". An
	    // empty filter gets no prefix and matches every entry.
	    if((filter != null & !(filter.equals("")))) {
			AbapEditorTokensI tokenList = mDocument.getTokenList();
			// The word being completed ends at the caret, so its token holds the character before it.
			AbapEditorTokenI token = tokenList.get(mPane.getCaretPosition() - 1);
			
			// Assumes a token exists before the caret; a null token here throws.
			String prefix = mPane.getText().substring(token.getOffset(), mPane.getCaretPosition());
			
			filter = (prefix + filter).toLowerCase();
	    }
	    
	    mModel.clear();
	    
	    List<String> lateItems = new ArrayList<String>();
	    
	    for(AutocompleteDataI autocompleteData : mAutocompleteDataList) {
	    	// Entries starting with "<" are held back and listed after all others, each group in
	    	// input order; matching is a case-insensitive prefix test.
	    	if(autocompleteData.getValue().startsWith("<")) {
	    		lateItems.add(autocompleteData.getValue());
	    	}
	    	else if(autocompleteData.getValue().toLowerCase().startsWith(filter)) {
	    		mModel.addElement(autocompleteData.getValue());
	    	}
	    }
	    
	    for(String item : lateItems) {
	    	if(item.toLowerCase().startsWith(filter)) {
	    		mModel.addElement(item);
	    	}
	    }
	}
	
	private void insertTypedText() {
		try {
			if(!mTextField.getText().equals("")) {
				// Inserts straight into the document at the caret without attributes, then clears
				// the field so a repeated call does nothing.
				mDocument.insertString(mPane.getCaretPosition(), mTextField.getText(), null);
				mTextField.setText("");
			}
		} catch (BadLocationException e) {
			e.printStackTrace();
		}
	}

}
