/*
 * Edits one value range of a series (a from value, a to value and a colour) in a grid of three
 * label-and-field rows. set loads a CHTSeriesValueRange into the fields, get writes them back, and
 * installEvList registers each control under a numeric key.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.control.ICEditNumber;
import com.briviVex.gui.dialog.control.color.ICColorList;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.text.ParseException;

import javax.swing.JComboBox;
import javax.swing.JLabel;

class PNLSeriesValueRange extends ChartPanel {

	ICEditNumber edtFrom = new ICEditNumber("#0.##");
	ICEditNumber edtTo = new ICEditNumber("#0.##");
	JComboBox cmbColor;
	JLabel lblFrom = uiManager.createLabel(27801, edtFrom);
	JLabel lblTo = uiManager.createLabel(27804, edtTo);
	JLabel lblColor;

	PNLSeriesValueRange(ICShapeChart chart) {
		super(chart, new GridBagLayout());
		// cmbColor
		String sColor[] = new String[64];
		for (int i = 0; i < sColor.length; i++)
			sColor[i] = String.valueOf(i + 1);
		cmbColor = new JComboBox<String>(sColor);
		cmbColor.setEditable(false);
		cmbColor.setRenderer(new ICColorList(envSys, globals.getResourcesControls(), envGfx.facColor, false));
		// CreareEtichete
		lblColor = uiManager.createLabel(27807, cmbColor);
		// Panel -de- cmb
		ICGuiUtil.addComponent(this, lblFrom, GridBagConstraints.HORIZONTAL, 0, 0, 1, 1, 1, 0);
		ICGuiUtil.addComponent(this, edtFrom, GridBagConstraints.HORIZONTAL, 1, 0, 1, 1, 1, 0);
		ICGuiUtil.addComponent(this, lblTo, GridBagConstraints.HORIZONTAL, 0, 1, 1, 1, 1, 0);
		ICGuiUtil.addComponent(this, edtTo, GridBagConstraints.HORIZONTAL, 1, 1, 1, 1, 1, 0);
		ICGuiUtil.addComponent(this, lblColor, GridBagConstraints.HORIZONTAL, 0, 2, 1, 1, 1, 0);
		ICGuiUtil.addComponent(this, cmbColor, GridBagConstraints.HORIZONTAL, 1, 2, 1, 1, 1, 0);
	}

	protected void installEvList() {
		uiItemEvList = new ICUIItemEvaluationList(uiManager);
		uiItemEvList.add(27800, this);
		uiItemEvList.add(27801, lblFrom);
		uiItemEvList.add(27802, edtFrom);
		uiItemEvList.add(27804, lblTo);
		uiItemEvList.add(27805, edtTo);
		uiItemEvList.add(27807, lblColor);
		uiItemEvList.add(27808, cmbColor);
	}

	/**
	 * Fields are written in order, so a ParseException from edtTo leaves valueFrom already
	 * changed. Example: selected index 0 stores colorIndex 1, and index 63 stores 64.
	 */
	void get(CHTSeriesValueRange r) throws ParseException {
		r.valueFrom = edtFrom.doubleValue();
		r.valueTo = edtTo.doubleValue();
		r.colorIndex = cmbColor.getSelectedIndex() + 1;
	}

	void set(CHTSeriesValueRange r) {
		edtFrom.setValue(r.valueFrom);
		edtTo.setValue(r.valueTo);
		// colorIndex 1 selects index 0; colorIndex 0 gives -1, which clears the selection, and
		// values below 0 or above 64 make JComboBox throw IllegalArgumentException.
		cmbColor.setSelectedIndex(r.colorIndex - 1);
	}

}
