/*
 * Lists the value ranges of a series and lets the user add, edit or delete them through
 * DLGSeriesValueRange, or switch them to automatic. set copies the series' ranges into
 * valueRanges, shows them unless automatic is on, and only then calls initListening. get sorts
 * valueRanges by valueFrom and hands those objects to the series. Whenever the list is filled it
 * shows valueRanges in its stored order, so a list index is also a valueRanges index; with
 * automatic on the list is shown empty but valueRanges keeps its contents.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.ICPropertySheet;
import com.briviVex.util.ICVectorObject;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PNLSeriesValueRanges extends ChartPanel implements ListSelectionListener, ChangeListener, ActionListener,
		MouseListener {

	JPanel panelButton = new JPanel(new GridLayout(4, 1));
	JList lstValueRange;
	JButton butAdd, butEdit, butDel;
	JCheckBox chkAutomatic;
	Frame frame;
	JScrollPane pneValueRanges;

	/**
	 * Working copies of the ranges; they reach the series only when get runs.
	 */
	ICVectorObject valueRanges = new ICVectorObject();

	PNLSeriesValueRanges(Frame frame, ICShapeChart chart) {
		super(chart, new BorderLayout(10, 10));
		setBorder(uiManager.createTitledBorder(27027));
		this.frame = frame;
		// create check boxes
		chkAutomatic = uiManager.createCheckBox(27034);
		// create buttons
		butAdd = uiManager.createButton(27029);
		butEdit = uiManager.createButton(27030);
		butDel = uiManager.createButton(27031);
		// create list
		lstValueRange = new JList<Object>(new String[0]);
		lstValueRange.setCellRenderer(new ChartListSeriesValueRange(envSys, uiManager.listItems, envGfx.facColor));
		lstValueRange.setVisibleRowCount(5);
		panelButton.add(chkAutomatic);
		panelButton.add(butAdd);
		panelButton.add(butEdit);
		panelButton.add(butDel);
		pneValueRanges = new JScrollPane();
		pneValueRanges.setBorder(BorderFactory.createLoweredBevelBorder());
		pneValueRanges.getViewport().add(lstValueRange);
		add("Center", pneValueRanges);
		add("East", panelButton);
	}

	protected void installEvList() {
		uiItemEvList = new ICUIItemEvaluationList(uiManager);
		uiItemEvList.add(27027, this);
		uiItemEvList.add(27034, chkAutomatic);
		uiItemEvList.add(27028, lstValueRange);
		uiItemEvList.add(27029, butAdd);
		uiItemEvList.add(27030, butEdit);
		uiItemEvList.add(27031, butDel);
	}

	void initListening() {
		lstValueRange.addListSelectionListener(this);
		lstValueRange.addMouseListener(this);
		chkAutomatic.addChangeListener(this);
		butAdd.addActionListener(this);
		butEdit.addActionListener(this);
		butDel.addActionListener(this);
	}

	// events
	public void valueChanged(ListSelectionEvent e) {
		// update buttons
		if (lstValueRange.getSelectedIndex() < 0) {
			butEdit.setEnabled(false);
			butDel.setEnabled(false);
		} else {
			butEdit.setEnabled(true);
			butDel.setEnabled(true);
		}
	}

	public void stateChanged(ChangeEvent event) {
		// Pressing or hovering the box also fires ChangeEvents, so each event re-applies the state
		// from isSelected: checked hides the ranges and disables all buttons, unchecked shows
		// valueRanges again with only add enabled.
		if ((event.getSource() == chkAutomatic) && chkAutomatic.isSelected()) {
			lstValueRange.setListData(new Object[0]);
			butAdd.setEnabled(false);
			butEdit.setEnabled(false);
			butDel.setEnabled(false);
		} else {
			lstValueRange.setListData(valueRanges.toArray());
			butAdd.setEnabled(true);
			butEdit.setEnabled(false);
			butDel.setEnabled(false);
		}
	}

	public void actionPerformed(ActionEvent event) {
		// Clicks are ignored while the whole panel is disabled.
		if (!isEnabled())
			return;
		// click on add
		if (event.getSource() == butAdd) {
			// A new range built for the chart is stored only if the dialog closes with OK, and it
			// is sorted in by valueFrom before the list is reloaded.
			DLGSeriesValueRange dlgValRange = new DLGSeriesValueRange(frame, chart);
			CHTSeriesValueRange r = new CHTSeriesValueRange(chart);
			dlgValRange.set(r);
			dlgValRange.setVisible(true);
			if (dlgValRange.buttonClosedWith == ICPropertySheet.OK) {
				valueRanges.add(r);
				sort();
				lstValueRange.setListData(valueRanges.toArray());
			}
		}
		// click on edit
		if (event.getSource() == butEdit) {
			DLGSeriesValueRange dlgValRange = new DLGSeriesValueRange(frame, chart);
			// The dialog gets the stored range itself, not a copy, so any change made to it is
			// already in valueRanges; OK only re-sorts and redraws.
			dlgValRange.set((CHTSeriesValueRange) valueRanges.getAt(lstValueRange.getSelectedIndex()));
			dlgValRange.setVisible(true);
			if (dlgValRange.buttonClosedWith == ICPropertySheet.OK) {
				sort();
				lstValueRange.setListData(valueRanges.toArray());
			}
		}
		// click on del
		if (event.getSource() == butDel) {
			// The selected list index addresses valueRanges directly because the list mirrors it,
			// and this button is enabled only while a row is selected.
			valueRanges.removeAt(lstValueRange.getSelectedIndex());
			lstValueRange.setListData(valueRanges.toArray());
		}
	}

	// MouseListener
	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseClicked(MouseEvent e) {
		// locationToIndex returns the nearest cell, so a double click below the last row edits the
		// last range; it returns -1 only for an empty list, as when automatic is on.
		if ((e.getClickCount() == 2) && (e.getSource() == lstValueRange)
				&& (lstValueRange.locationToIndex(e.getPoint()) >= 0)) {
			DLGSeriesValueRange dlgValRange = new DLGSeriesValueRange(frame, chart);
			dlgValRange.set((CHTSeriesValueRange) valueRanges.getAt(lstValueRange.locationToIndex(e.getPoint())));
			dlgValRange.setVisible(true);
			if (dlgValRange.buttonClosedWith == ICPropertySheet.OK) {
				sort();
				lstValueRange.setListData(valueRanges.toArray());
			}
		}
	}

	/**
	 * Exchange sort ascending by valueFrom: for each i, every later element with a smaller
	 * valueFrom is swapped into place i. Example 5, 2, 8: at i=0, 5 and 2 swap, giving 2, 5, 8,
	 * and no later pair is out of order.
	 */
	void sort() {
		for (int i = 0; i < valueRanges.getSize(); i++)
			for (int j = i + 1; j < valueRanges.getSize(); j++)
				if (((CHTSeriesValueRange) valueRanges.getAt(i)).valueFrom > ((CHTSeriesValueRange) valueRanges
						.getAt(j)).valueFrom) {
					Object oElem;
					oElem = valueRanges.getAt(i);
					valueRanges.setAt(i, valueRanges.getAt(j));
					valueRanges.setAt(j, oElem);
				}

	}

	void get(CHTSeries series) {
		// The series list is cleared and then receives the same objects held in valueRanges, even
		// when automatic is selected.
		sort();
		series.valueRanges.clear();
		for (int i = 0; i < valueRanges.getSize(); i++)
			series.valueRanges.add((CHTSeriesValueRange) valueRanges.getAt(i));
		series.valueRangesAutomatic = chkAutomatic.isSelected();
	}

	void set(CHTSeries s) {
		// Each range is copied, so edits made in this panel stay off the series until get.
		for (int i = 0; i < s.valueRanges.getCount(); i++)
			valueRanges.add(new CHTSeriesValueRange(s.valueRanges.item(i)));
		// is automatic ?
		if (s.valueRangesAutomatic) {
			lstValueRange.setListData(new Object[0]);
			butAdd.setEnabled(false);
			butEdit.setEnabled(false);
			butDel.setEnabled(false);
		} else {
			lstValueRange.setListData(valueRanges.toArray());
			butAdd.setEnabled(true);
			butEdit.setEnabled(false);
			butDel.setEnabled(false);
		}
		chkAutomatic.setSelected(s.valueRangesAutomatic);
		// Listeners are attached only after the initial state is set, so the setSelected call
		// above does not run stateChanged.
		initListening();
	}

}
