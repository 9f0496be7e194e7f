/*
 * Collects search options and hands each search to a Listener, which does the searching and
 * reports hits back through a FindRequest. Each FIND_NEXT or MARK_ALL press builds a FindRequest
 * from the controls. If it equals the previous one, the previous request object is reused, so its
 * found array and position carry over and repeated FIND_NEXT presses step through the hits.
 * Changing any checkbox marks the stored request as new and clears the status label, which
 * otherwise shows the hit count passed to setFound. Closing the window reports rc_ to the
 * listener: 0 after CANCEL and -1 when the search text is empty.
 */
package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.types.JNetTypeBorder;
import com.sap.jnet.u.U;
import com.sap.jnet.u.g.c.UGCColumnGridLayout;
import com.sap.jnet.u.g.c.UGCComboBox;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

/**
 * Dialog for finding objects.
 */
public class JNcFindDialog extends JNcDialogFrame implements ItemListener {
	private static final String FIND_NEXT = "FIND_NEXT";
	private static final String MARK_ALL = "MARK_ALL";

	/**
	 * isMultipleSelectionSupported is read once in the constructor to decide whether a MARK_ALL
	 * button exists, and findDialogClosed receives rc_ once the window has closed.
	 */
	public interface Listener {
		boolean isMultipleSelectionSupported();

		void findNext(FindRequest request);

		void markAll(FindRequest request);

		void findDialogClosed(int rc);
	}

	/**
	 * Holds the search text, the option flags and the hits the listener reports. External requests
	 * have no owner, so they never touch the status label and getCommand returns null for them.
	 */
	public class FindRequest {
		private boolean isNew = true;
		private String find;
		private boolean bCase = false;
		private boolean bWord = false;
		private boolean bEdges = false;
		private boolean bInvisibles = false;
		private boolean bTable = false;
		private Object found[] = null;
		/**
		 * Index into found of the hit to use next; incFoundIndex wraps it back to 0.
		 */
		private int iFindNext = 0;
		private JNcFindDialog owner_ = null;
		/**
		 * Marker frame from an external request; when set, doSelectFoundObjects returns false.
		 */
		private JNetTypeBorder frame_ = null;

		/** External find request. */
		public FindRequest(String find, boolean bCase, boolean bWord, boolean bInvisibles, boolean bEdges, boolean bTable,
				JNetTypeBorder markFrame) {
			this.find = find;
			this.bCase = bCase;
			this.bWord = bWord;
			this.bInvisibles = bInvisibles;
			this.bEdges = bEdges;
			this.bTable = bTable;
			frame_ = markFrame;
		}

		/** Find request of the dialog itself */
		private FindRequest(JNcFindDialog owner) {
			// Reads the editor text first so typed but uncommitted text counts, then falls back to
			// the selected item; options whose checkbox was not created stay false.
			owner_ = owner;
			if (cb_.getEditor() != null)
				find = (String) cb_.getEditor().getItem();
			if (!U.isString(find))
				find = (String) cb_.getSelectedItem();
			bEdges = cbxEdges_.isSelected();
			bCase = cbxCase_.isSelected();
			bWord = cbxWord_.isSelected();
			if (cbxTable_ != null)
				bTable = cbxTable_.isSelected();
			if (cbxInvisibles_ != null)
				bInvisibles = cbxInvisibles_.isSelected();
		}

		/** Is the same request as other? */
		private boolean isEqual(FindRequest r) {
			// find is dereferenced here, so this request's text must be non-null; hits and
			// position are not compared.
			if (r == null)
				return false;
			if (bEdges != r.bEdges || bCase != r.bCase || bWord != r.bWord || bInvisibles != r.bInvisibles
					|| bTable != r.bTable || !find.equals(r.find))
				return false;
			return true;
		}

		/** Marks the request as new and clears the status. */
		private void invalidate() {
			// Keeps found and iFindNext; only the new flag and the status label change.
			isNew = true;
			if (owner_ != null)
				owner_.lStatus_.setValue("");
		}

		public String toString() {
			return "F(" + find + "), e=" + bEdges + ", c=" + bCase + ", w=" + bWord + ", I=" + bInvisibles + ", next="
					+ iFindNext;
		}

		public boolean isNew() {
			return isNew;
		}

		public String getWhat() {
			return find;
		}

		public int getCountNext() {
			return iFindNext;
		}

		public boolean matchWord() {
			return bWord;
		}

		public boolean matchCase() {
			return bCase;
		}

		public boolean includeEdges() {
			return bEdges;
		}

		public boolean includeInvisibles() {
			return bInvisibles;
		}

		public boolean includeTable() {
			return bTable;
		}

		public boolean doSelectFoundObjects() {
			return frame_ == null;
		}

		public JNetTypeBorder getMarkerFrame() {
			return frame_;
		}

		public void incFoundIndex() {
			// Example with 3 hits: the index goes 0, 1, 2 and then back to 0. With no found array
			// it just keeps counting up.
			iFindNext++;
			if (found != null && iFindNext >= found.length)
				iFindNext = 0;
		}

		public void setFound(Object[] found) {
			this.found = found;
			// A null array counts as 0 hits.
			int cnt = 0;
			if (found != null)
				cnt = found.length;
			if (owner_ != null)
				owner_.lStatus_.setValue(cnt);
		}

		public Object[] getFound() {
			return found;
		}

		public Object getCurrentFound() {
			// Returns null when there are no hits or the index is out of range.
			if (found != null && iFindNext >= 0 && iFindNext < found.length)
				return found[iFindNext];
			return null;
		}

		public Object getCommand() {
			// Returns the command passed to showDialog, for dialog-built requests only.
			return (owner_ != null) ? dialogCommand_ : null;
		}
	}

	Listener listener_ = null;
	private Object dialogCommand_ = null;
	private UGCComboBox cb_;
	private JCheckBox cbxWord_;
	private JCheckBox cbxCase_;
	private JCheckBox cbxEdges_;
	private JCheckBox cbxTable_;
	private JCheckBox cbxInvisibles_;
	private JNcStatusLabel lStatus_;
	/**
	 * Last request sent to the listener, reused when the next one is equal so results survive
	 * between presses.
	 */
	private FindRequest lastFind_ = null;

	/**
	 * Builds no controls and sets no listener.
	 */
	protected JNcFindDialog(JNet jnet) {
		super(jnet, "", true, false, false); // no title for now
	}

	/**
	 * Create dialog toolkit.
	 * 
	 * @param jnet
	 *            the global JNet data.
	 */
	public JNcFindDialog(JNet jnet, Component parent, Listener listener) {
		this(jnet, parent, listener, false, false);
	}

	/**
	 * Create dialog toolkit.
	 * 
	 * @param jnet
	 *            the global JNet data.
	 * @param parent
	 * @param listener
	 * @param includeInvisibles
	 *            display "Include invisibles in search" flag.
	 */
	public JNcFindDialog(JNet jnet, Component parent, Listener listener, boolean includeInvisibles, boolean includeTable) {
		super(jnet, "", true, false, false); // no title for now
		setListener(listener);
		addButton(FIND_NEXT, true);
		// MARK_ALL exists only when the listener supports multiple selection, which is why
		// itemStateChanged checks for a missing button.
		if (listener.isMultipleSelectionSupported())
			addButton(MARK_ALL);
		addButton("CANCEL");
		JPanel p = new JPanel();
		p.setBorder(new EmptyBorder(15, 15, 15, 15));

		// Nine components are added to p: the find field, a spacer, four or fewer checkboxes,
		// another spacer and the status label. Each optional checkbox left out removes one, so
		// without both the count is 7.
		int nItems = 9;
		if (!includeTable)
			nItems--;
		if (!includeInvisibles)
			nItems--;
		p.setLayout(new UGCColumnGridLayout(nItems, 1, 0, 0));

		JPanel pWhat = new JPanel();
		pWhat.setLayout(new FlowLayout(FlowLayout.LEADING, 0, 0));
		pWhat.add(new JLabel(getText("L.FIND_WHAT")));
		pWhat.add(Box.createRigidArea(new Dimension(5, 0)));
		cb_ = new UGCComboBox();
		cb_.setEditable(true);

		pWhat.add(cb_);
		p.add(pWhat);

		p.add(Box.createRigidArea(new Dimension(0, 5)));

		cbxWord_ = new JCheckBox(getText("L.MATCH_WORD"));
		cbxWord_.addItemListener(this);
		cbxWord_.setSelected(false);
		p.add(cbxWord_);

		cbxCase_ = new JCheckBox(getText("L.MATCH_CASE"));
		cbxCase_.addItemListener(this);
		cbxCase_.setSelected(false);
		p.add(cbxCase_);

		if (includeInvisibles) {
			cbxInvisibles_ = new JCheckBox(getText("L.INCLUDE_HIDDEN"));
			cbxInvisibles_.addItemListener(this);
			cbxInvisibles_.setSelected(false);
			p.add(cbxInvisibles_);
		}

		cbxEdges_ = new JCheckBox(getText("L.INCLUDE_EDGES"));
		cbxEdges_.addItemListener(this);
		cbxEdges_.setSelected(false);
		p.add(cbxEdges_);

		if (includeTable) {
			cbxTable_ = new JCheckBox(getText("L.INCLUDE_TABLE"));
			cbxTable_.addItemListener(this);
			cbxTable_.setSelected(false);
			p.add(cbxTable_);
		}

		p.add(Box.createRigidArea(new Dimension(0, 5)));

		lStatus_ = new JNcStatusLabel(getText("L.STATUS"), "000000000");
		p.add(lStatus_);

		contentPane_ = p;
		cFocus_ = cb_;
		setPositionParms(parent, 7, 1, 3);
		// Reports the return code to the listener once dispose has closed the window.
		addWindowListener(new WindowAdapter() {
			public void windowClosed(WindowEvent e) {
				if (listener_ != null)
					listener_.findDialogClosed(rc_);
			}
		});
	}

	protected void setListener(Listener listener) {
		if (listener == null)
			throw new IllegalArgumentException("Find dialog needs a listener");
		listener_ = listener;
	}

	protected Listener getListener() {
		return listener_;
	}

	/** Shows the dialog and keeps the command that opened it. */
	public int showDialog(Object dialogCommand) {
		dialogCommand_ = dialogCommand;
		return super.showDialog();
	}

	/**
	 * Check if new request is the same as the last request. In that case the
	 * old found array is used.
	 */
	protected FindRequest checkLastFind(FindRequest r) {
		// If r equals the stored request, that stored request is returned instead, keeping its
		// hits and index. If it was still new, its hit count goes to the status label through r
		// and it is marked not new. Either way the returned request becomes lastFind_.
		if (r.isEqual(lastFind_)) {
			if (lastFind_.isNew)
				r.setFound(lastFind_.found);
			r = lastFind_;
			r.isNew = false;
		}
		lastFind_ = r;
		return lastFind_;
	}

	public void itemStateChanged(ItemEvent e) {
		// Any option change means the next press must not reuse old results as they are.
		if (lastFind_ != null)
			lastFind_.invalidate();
		JButton b = getButton(MARK_ALL);
		if (b != null) {
			// MARK_ALL is enabled only while neither the table nor the invisibles option is
			// checked; without a table checkbox the button state is left alone.
			if (cbxTable_ != null) {
				boolean enable = !cbxTable_.isSelected();
				if (cbxInvisibles_ != null)
					enable &= !cbxInvisibles_.isSelected();
				b.setEnabled(enable);
			}
		}
	}

	public void actionPerformed(ActionEvent e) {
		if ("CANCEL".equals(e.getActionCommand())) {
			rc_ = 0;
			dispose();
			return;
		}
		FindRequest r = new FindRequest(this);
		// Empty search text closes the dialog with rc_ -1 instead of searching.
		if (!U.isString(r.find)) {
			rc_ = -1;
			dispose();
			return;
		}
		// Adds new search text to the combo box so it can be chosen again later.
		if (!cb_.containsItem(r.find)) {
			cb_.addItem(r.find);
		}
		cb_.setSelectedItem(r.find);
		// Same reuse rule as checkLastFind.
		if (r.isEqual(lastFind_)) {
			if (lastFind_.isNew)
				r.setFound(lastFind_.found);
			r = lastFind_;
			r.isNew = false;
		}
		lastFind_ = r;

		if (FIND_NEXT.equals(e.getActionCommand())) {
			// The listener searches before the index advances, so on the first press it sees index
			// 0 and the next equal press sees 1.
			listener_.findNext(r);
			r.incFoundIndex();
		} else if (MARK_ALL.equals(e.getActionCommand())) {
			// Marking all leaves the next-hit index unchanged.
			listener_.markAll(r);
		}
	}
}
// end of class
