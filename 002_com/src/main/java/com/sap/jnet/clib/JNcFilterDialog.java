/*
 * Edits the graph's filters: the name combo box picks which filter of the graph is active. The
 * other controls show and edit that filter's reference, its predecessor and successor settings,
 * its invert and include-reference flags, and its action command. setFilter copies a filter into
 * the controls and keeps it as filter_, and setValues writes the controls back into that same
 * object, so setFilter must have run before any button is handled. OK writes back and closes with
 * rc_ 1, CANCEL closes with rc_ 0 without writing, and DOFILTER writes back and asks the owning
 * window to run the filter while the dialog stays open.
 */
package com.sap.jnet.clib;

import com.sap.jnet.JNet;
import com.sap.jnet.JNetCommand;
import com.sap.jnet.JNetError;
import com.sap.jnet.graph.JNetGraphFilter;
import com.sap.jnet.graph.JNetGraphFilter.Dependents;
import com.sap.jnet.graph.JNetGraphPic;
import com.sap.jnet.graph.JNetNodePic;
import com.sap.jnet.u.U;
import com.sap.jnet.u.UTrace;
import com.sap.jnet.u.g.c.UGCColumnGridLayout;
import com.sap.jnet.u.g.c.UGCComboBox;
import com.sap.jnet.u.g.c.UGCFlowLayout;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

/**
 * Graph filter dialog.
 */
public class JNcFilterDialog extends JNcDialogFrame {

	private JCheckBox cbxInvert_;
	private JCheckBox cbxIncludeReference_;
	private UGCComboBox cbName_;
	private UGCComboBox cbAction_;
	private JTextField tfReference_;
	private DependentsPanel pPreds_;
	private DependentsPanel pSuccs_;
	private JNcAppWindow win_;
	private JNetGraphPic graph_;
	private JNetGraphFilter filter_;

	//###############################################################
	// SubPanel
	//###############################################################
	private static class SubPanel extends JPanel {
		String title;
		private final JNcFilterDialog dialog;

		/**
		 * Titled panel whose components flow from the leading edge; titleId becomes the border
		 * text as given, so callers pass already translated text.
		 */
		SubPanel(JNcFilterDialog dialog, String titleId) {
			this.dialog = dialog;
			this.title = titleId;
			setBorder(new TitledBorder(titleId));
			setLayout(new FlowLayout(FlowLayout.LEADING));
		}
	}

	//###########################################################
	// DependentsPanel
	//###########################################################
	private class DependentsPanel implements ItemListener {
		/**
		 * Selects which dependents slot of the filter this panel edits, 1 for successors and 0 for
		 * predecessors, in both setFilter and setValues.
		 */
		private boolean isSucc_ = false;
		JCheckBox cbxDeps;
		JCheckBox cbxCycles;
		UGCComboBox cbMaxLevel;
		private JLabel lLevels_;
		/**
		 * Supplies the level and cycles values shown when the filter has no dependents on this
		 * side.
		 */
		private Dependents depsDefault_ = new Dependents(); // default values

		/**
		 * Adds its controls straight into p in the order checkbox, label, level combo, cycles
		 * checkbox, so p's layout decides where they go; the panel object itself is not a
		 * component.
		 */
		DependentsPanel(boolean isSucc, JPanel p) {
			isSucc_ = isSucc;
			cbxDeps = new JCheckBox(getText(isSucc_ ? "L.SUCCESSORS" : "L.PREDECESSORS"));
			cbxDeps.addItemListener(this);
			p.add(cbxDeps);
			p.add(lLevels_ = new JLabel(getText("L.MAXLEVELS")));
			cbMaxLevel = new UGCComboBox();
			cbMaxLevel.addItem("INFINITE", getText("INFINITE"));
			// Index 0 is INFINITE and the loop adds nine more items, so the code maps a combo
			// index to max level by subtracting one and back by adding one.
			for (int i = 1; i < 10; i++)
				cbMaxLevel.addItem(i + " " + getText("L.LEVELS"));
			p.add(cbMaxLevel);
			cbxCycles = new JCheckBox(getText("L.CYCLES"));
			p.add(cbxCycles);
		}

		void setFilter(JNetGraphFilter filter) {
			Dependents deps = filter.getDependents(isSucc_ ? 1 : 0);
			cbxDeps.setSelected(deps != null);
			// Defaults are applied first and then overwritten only by the filter's own values; a
			// negative max level in the filter keeps the default index, while max level 3 would
			// select index 4.
			cbMaxLevel.setSelectedIndex(depsDefault_.getMaxLevel() + 1);
			cbxCycles.setSelected(depsDefault_.getIncludeCycles());
			if (deps != null) {
				if (deps.getMaxLevel() >= 0)
					cbMaxLevel.setSelectedIndex(deps.getMaxLevel() + 1);
				cbxCycles.setSelected(deps.getIncludeCycles());
			}
			// Passes null only to sync the enabled state of the level and cycles controls with the
			// checkbox just set.
			itemStateChanged(null);
		}

		void setValues() {
			int isSucc = isSucc_ ? 1 : 0;
			Dependents depsNew = null;
			// An unchecked box stores null dependents for this side; otherwise the level is index
			// minus one, so index 4 gives 3 and INFINITE at index 0 gives -1.
			if (cbxDeps.isSelected())
				depsNew = new Dependents(cbMaxLevel.getSelectedIndex() - 1, cbxCycles
						.isSelected());

			// Writes into the dialog's filter_, which setFilter keeps equal to the filter shown in
			// this panel.
			filter_.setDependents(isSucc, depsNew);
		}

		/**
		 * The event is not read, which is why setFilter can call this with null.
		 */
		public void itemStateChanged(ItemEvent e) {
			lLevels_.setEnabled(cbxDeps.isSelected());
			cbMaxLevel.setEnabled(cbxDeps.isSelected());
			cbxCycles.setEnabled(cbxDeps.isSelected());
		}
	}

	/**
	 * Create dialog toolkit.
	 * 
	 * @param jnet
	 *            the global JNet data
	 * @param win
	 *            the owning window
	 */
	public JNcFilterDialog(JNet jnet, JNcAppWindow win, JNetGraphPic graph) {
		super(jnet, "", true, false, false); // no title for now
		win_ = win;
		graph_ = graph;
		// These command strings are the ones matched in actionPerformed.
		addButton("OK", true);
		addButton("CANCEL");
		addButton("DOFILTER");
		JPanel p = new JPanel();
		p.setBorder(new EmptyBorder(15, 15, 15, 15));
		p.setLayout(new UGCFlowLayout(FlowLayout.LEFT, 100));

		JPanel pName = new JPanel();
		pName.add(new JLabel(getText("L.NAME")));
		cbName_ = new UGCComboBox(graph_.getFilterNames());
		// Selecting a name fires a comboBoxChanged action to this dialog, which switches the
		// graph's active filter.
		cbName_.addActionListener(this);
		pName.add(cbName_);
		p.add(pName);

		SubPanel panel = new SubPanel(this, getText("TITLE.REFERENCE"));
		panel.add(new JLabel(getText("L.REFERENCE")));
		tfReference_ = new JTextField();
		tfReference_.setPreferredSize(new Dimension(200, tfReference_.getPreferredSize().height));
		panel.add(tfReference_);
		p.add(panel);

		panel = new SubPanel(this, getText("TITLE.FILTER"));
		panel.setLayout(new UGCFlowLayout(FlowLayout.LEFT, 3));
		JPanel pDeps = new JPanel();
		pDeps.setLayout(new UGCColumnGridLayout(2, 4, 5, 5));
		pPreds_ = new DependentsPanel(false, pDeps);
		pSuccs_ = new DependentsPanel(true, pDeps);
		panel.add(pDeps);
		cbxIncludeReference_ = new JCheckBox(getText("L.INC_REF"));
		panel.add(cbxIncludeReference_);
		cbxInvert_ = new JCheckBox(getText("L.INVERT"));
		panel.add(cbxInvert_);
		p.add(panel);

		panel = new SubPanel(this, getText("TITLE.ACTION"));
		panel.add(new JLabel(getText("L.ACTION")));
		cbAction_ = new UGCComboBox();
		int cmds[] = JNetGraphFilter.getActionCommands();
		for (int i = 0; i < cmds.length; i++)
			cbAction_.addItem(JNetCommand.names[cmds[i]], JNetCommand.getDisplayName(jnet_, cmds[i]));
		panel.add(cbAction_);
		p.add(panel);

		contentPane_ = p;
		// Runs last because setFilter fills every control created above.
		setFilter(graph_.getActiveFilter());
	}

	/**
	 * A missing reference shows the DEF_REFERENCE text instead, which setValues treats as no
	 * reference.
	 */
	private void setFilter(JNetGraphFilter filter) {
		filter_ = filter;
		cbName_.setSelectedItem(filter.getName());
		String r = filter.getReferenceAsString();
		if (!U.isString(r))
			r = getText("DEF_REFERENCE");
		tfReference_.setText(r);
		pPreds_.setFilter(filter);
		pSuccs_.setFilter(filter);
		cbxInvert_.setSelected(filter.getInvert());
		cbxIncludeReference_.setSelected(filter.getIncludeReference());
		cbAction_.setSelected(JNetCommand.names[filter.getAction()]);
	}

	private void setValues() {
		String r = tfReference_.getText();
		// Empty text or the unchanged placeholder clears the reference. Other text is parsed
		// against the graph first; a parse failure is traced and reported as error 49, but the
		// text is still stored as the reference.
		if (U.isString(r) && !getText("DEF_REFERENCE").equals(r)) {
			JNetNodePic[] ar = null;
			try {
				ar = (JNetNodePic[]) U.copyArray(graph_.parseGraphComponents(r));
			} catch (Exception e) {
				UTrace.dump(e);
				new JNetError(jnet_, 49, filter_.getName(), r).show();
			}

			filter_.setReference(r);
		} else
			filter_.setReference(null);
		pPreds_.setValues();
		pSuccs_.setValues();
		filter_.setInvert(cbxInvert_.isSelected());
		filter_.setIncludeReference(cbxIncludeReference_.isSelected());
		filter_.setAction(cbAction_.getValue());
	}

	public void actionPerformed(ActionEvent e) {
		if ("OK".equals(e.getActionCommand())) {
			setValues();
			rc_ = 1;
			dispose();
		} else if ("CANCEL".equals(e.getActionCommand())) {
			rc_ = 0;
			dispose();
		} else if ("DOFILTER".equals(e.getActionCommand())) {
			setValues();
			// Filters with the values just written and shows any returned error while the dialog
			// stays open.
			JNetError err = win_.performFilterOperation(null);
			if (err != null)
				err.show();
		} else if ("comboBoxChanged".equals(e.getActionCommand())) {
			// Switches the graph's active filter by name and reloads every control from it; edits
			// made to the previous filter without OK or DOFILTER are not written back.
			String fn = (String) cbName_.getSelectedItem();
			graph_.setActiveFilter(fn);
			setFilter(graph_.getActiveFilter());
		}
	}
}
// end of class
