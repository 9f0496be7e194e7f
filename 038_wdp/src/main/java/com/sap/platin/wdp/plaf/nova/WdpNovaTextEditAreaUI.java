package com.sap.platin.wdp.plaf.nova;

import com.sap.plaf.synth.NovaTextAreaUI;
import com.sap.plaf.synth.SynthContext;
import com.sap.plaf.synth.SynthLookAndFeel;
import com.sap.platin.base.util.GuiUtilities;
import com.sap.platin.base.util.Language;
import com.sap.platin.wdp.awt.WdpTextEdit;
import com.sap.platin.wdp.awt.find.FindDialog;
import com.sap.platin.wdp.awt.find.FindI;

import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.beans.PropertyChangeEvent;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;
import javax.swing.text.JTextComponent;

/**
 * Text area UI for the text edit control, offering a find dialog
 * through a shortcut and a popup menu.
 */
public class WdpNovaTextEditAreaUI extends NovaTextAreaUI implements FindI,MouseListener,ActionListener {

  public static ComponentUI createUI(JComponent ta) {
    return new WdpNovaTextEditAreaUI();
  }
  
   /**
    * The start of the last match selected by findText, or -1 before any match. It is reset to -1
    * each time the dialog opens.
    */
   private int mCurrentPos = -1;
   JPopupMenu mPopup;
   FindDialog fr;

  /**
   * Override and add the mouse listener for the popup menu
   */
  protected void installListeners() {
      super.installListeners();
      getComponent().addMouseListener(this);
  }

  protected int getComponentState(JComponent c) {
    int state = super.getComponentState(c);

	// The cast assumes this UI is installed only on WdpTextEdit.TextEditArea.
	if(((WdpTextEdit.TextEditArea)c).isReadOnly()){
		// read-only state
		state |= 0x800;
	}
    return state;
  }

  /**
   * Uninstall listeners
   */
  protected void uninstallListeners() {
      super.uninstallListeners();
      getComponent().removeMouseListener(this);
  }


  /**
   * Overridded to paint the  background
   *
   * @param g graphics
   * @param c component
   */
  public void update(Graphics g, JComponent c) {
      SynthContext context = getContext(c);
      // This is the "magic" method in SynthLookAndFeel, hooking up
      // the styled look and feel to "normal" swing.
      SynthLookAndFeel.update(context, g);
      // The background is painted across the full component bounds before the text is painted over
      // it.
      context.getPainter().paintTextAreaBackground(context, g, 0, 0,
             c.getWidth(), c.getHeight());
      // The context must be disposed only after painting has finished with it.
      paint(context, g);
      context.dispose();
  }

	  protected void installKeyboardActions(){
	  	super.installKeyboardActions();
	  	modifyInputMap();
	  	modifyActionMap();
	  }
	  private void modifyInputMap() {
		  // The ancestor map's keystrokes are copied into the focused input map, replacing any
		  // bindings the two maps share. If the focused map is missing, nothing is copied. The
		  // UIManager entry must exist, or allKeys fails.
		  InputMap im = SwingUtilities.getUIInputMap(getComponent(), JComponent.WHEN_FOCUSED);
		  InputMap nm = (InputMap) UIManager.get("Nova.TextEdit.anchestorInputMap");
		  KeyStroke[] nk = nm.allKeys();
		  if (im != null) {
			  for (int i = 0; i < nk.length; i++) {
				  im.put(nk[i], nm.get(nk[i]));
			  }
		  }
	  }
	  private void modifyActionMap() {
		  ActionMap map = getComponent().getActionMap();
		  if (map != null) {
			  map.put("find",new FindAction());
		  }
	  }
	  private class FindAction extends AbstractAction {

		/**
		 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
		 */
		public void actionPerformed(ActionEvent e) {
			showFindDialog();
		}
	  }

	/**
	 * Each call creates a new dialog. fr keeps only the most recent one, for disposal on "reset".
	 */
	private void showFindDialog() {
		mCurrentPos = -1;
		fr = new FindDialog(
			(JFrame) GuiUtilities.getParentFrame(getComponent()),
			this);
		fr.pack();
		fr.setLocationRelativeTo(getComponent().getRootPane());
		fr.setVisible(true);
	}
	  
	  /**
	   * An empty pattern matches at every position.
	   */
	  public void findText(String pattern, boolean down, boolean matchcase) {
		  JTextComponent textcomp = getComponent();
		  String completeText = matchcase ? getComponent().getText() : getComponent().getText().toLowerCase();
		  String key = matchcase ? pattern : pattern.toLowerCase();
		  int currentStart = -1;
		  int lastSelectionStart = -1;
		  if (!down) {
			  currentStart = completeText.indexOf(key, 0);
			  int limit = mCurrentPos < 0 ? completeText.length() + 1 : mCurrentPos;
			  // Searching upward keeps the last match that starts before mCurrentPos. Example:
			  // with matches at 2, 8 and 15 and mCurrentPos=10, the match at 8 is selected.
			  while ( currentStart < limit && currentStart != -1) {
				  lastSelectionStart = currentStart;
				  currentStart = completeText.indexOf(key, currentStart + 1 );
			  }
			  if (lastSelectionStart != -1) {
				  mCurrentPos = lastSelectionStart;
				  textcomp.setSelectionStart(lastSelectionStart);
				  textcomp.setSelectionEnd(lastSelectionStart + pattern.length());
			  } else {
				  showMessageDialog(pattern);
			  }
		  } else {
		  	  // Searching downward skips pattern.length past mCurrentPos, the start of the last
		  	  // match. Example: with mCurrentPos=0 and pattern "ab", the search starts at 2.
		  	  // Before any match the search starts at 0.
		  	  currentStart = completeText.indexOf(key, mCurrentPos < 0 ? 0 : mCurrentPos + key.length());
		  	  if (currentStart != -1) {
		  	  	mCurrentPos = currentStart;
		  	  	textcomp.setSelectionStart(currentStart);
		  	  	textcomp.setSelectionEnd(currentStart + pattern.length());
		  	  } else {
		  	  	showMessageDialog(pattern);
		  	  }
		  	  
		  }
	  }
	  private void showMessageDialog(String pattern) {
	  		JOptionPane.showMessageDialog(
				(JFrame) GuiUtilities.getParentFrame(getComponent()),
				"Can not find \"" + pattern + "\"",
				"Find Dialog",
				JOptionPane.INFORMATION_MESSAGE);	  	
	  }
	
	/**
	 * @see java.awt.event.MouseListener#mouseClicked(MouseEvent)
	 */
	public void mouseClicked(MouseEvent e) {
		
	}
	
	/**
	 * @see java.awt.event.MouseListener#mousePressed(MouseEvent)
	 */
	public void mousePressed(MouseEvent e) {
		// The popup is checked on both press and release, because platforms differ on which event
		// reports isPopupTrigger.
		showPopupMenu(e);
	}
	
	/**
	 * @see java.awt.event.MouseListener#mouseReleased(MouseEvent)
	 */
	public void mouseReleased(MouseEvent e) {
		showPopupMenu(e);
	}
	
	/**
	 * @see java.awt.event.MouseListener#mouseEntered(MouseEvent)
	 */
	public void mouseEntered(MouseEvent e) {
		
	}
	
	/**
	 * @see java.awt.event.MouseListener#mouseExited(MouseEvent)
	 */
	public void mouseExited(MouseEvent e) {
		
	}
	
	private void showPopupMenu(MouseEvent e) {
		if (e.isPopupTrigger()) {
			// The menu is built once, on the first trigger, and reused after that.
			if (mPopup == null) {
				mPopup = new JPopupMenu();
				JMenuItem item = new JMenuItem(Language.getLanguageString("fdlg_title", "Find"));
				item.setActionCommand("find");
				item.addActionListener(new FindAction());
				mPopup.add(item);
			}
			mPopup.show(getComponent(), e.getX(), e.getY());
		}
	}
	
	/**
	 * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {
	}

	/**
	 * @see java.beans.PropertyChangeListener#propertyChange(PropertyChangeEvent)
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		super.propertyChange(evt);
		if ("reset".equals(evt.getPropertyName())) {
			// On "reset" the open find dialog is closed. The field fr itself is kept.
			if (fr != null) {
				fr.dispose();
			}
		}
	}
}
