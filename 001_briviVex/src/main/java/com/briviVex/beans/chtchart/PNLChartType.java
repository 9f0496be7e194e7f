/*
 * A chart-type picker: a list of 21 main chart types sits beside a ChartMultiSelect of sub-types,
 * with an all-series check box below it. Changing the main-type selection fires valueChanged,
 * which retypes the sub-type selector and resets it to its first entry. setType splits a combined
 * code into the two indices. getType and getSubType read the two indices back separately. The
 * numeric ids used for captions are the same ids registered in installEvList.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICUIItemEvaluationList;

import java.awt.BorderLayout;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class PNLChartType extends ChartPanel implements ListSelectionListener {
	JScrollPane pneType = new JScrollPane();
	JPanel pnlType = new JPanel(new BorderLayout());
	JPanel pnlSType = new JPanel(new GridLayout(1,1));
	JCheckBox	chkAllSeries = 	uiManager.createCheckBox(27105);
	/**
	 * Entries come from ids 23050 to 23070 in order, so a selected index of 0 to 20 maps to those
	 * ids.
	 */
	JList	lstChartType	=	new JList(new String[] { uiManager.listItems.get(23050).text,
																								uiManager.listItems.get(23051).text,
																								uiManager.listItems.get(23052).text,
																								uiManager.listItems.get(23053).text,
																								uiManager.listItems.get(23054).text,
																								uiManager.listItems.get(23055).text,
																								uiManager.listItems.get(23056).text,
																								uiManager.listItems.get(23057).text,
																								uiManager.listItems.get(23058).text,
																								uiManager.listItems.get(23059).text,
																								uiManager.listItems.get(23060).text,
																								uiManager.listItems.get(23061).text,
																								uiManager.listItems.get(23062).text,
																								uiManager.listItems.get(23063).text,
																								uiManager.listItems.get(23064).text,
																								uiManager.listItems.get(23065).text,
																								uiManager.listItems.get(23066).text,
																								uiManager.listItems.get(23067).text,
																								uiManager.listItems.get(23068).text,
																								uiManager.listItems.get(23069).text,
																								uiManager.listItems.get(23070).text
																							});
	ChartMultiSelect mslChartSubType;

	PNLChartType(ICShapeChart ch) {
		super(ch, new BorderLayout());
		lstChartType.addListSelectionListener(this);
		lstChartType.setBorder(BorderFactory.createLoweredBevelBorder());
		lstChartType.setCellRenderer(new ChartListType(envSys));
		lstChartType.setVisibleRowCount(10);


		// Caption ids here follow the install order: 27101 titles the list side and 27103 titles
		// the sub-type side.
		mslChartSubType= new ChartMultiSelect(envSys, envGfx.facColor, ch.globals.getResourcesControls(), ch.getShapeContainer(),0);


		// The list goes into the scroll pane's viewport; with a visible row count of 10, the other
		// 11 entries need scrolling.
		pneType.getViewport().add(lstChartType);
		pnlType.setBorder(uiManager.createTitledBorder(27101));
		pnlType.add(BorderLayout.CENTER, pneType);

		pnlSType.setBorder(uiManager.createTitledBorder(27103));
		pnlSType.add(mslChartSubType);

		JPanel pnl = new JPanel(new BorderLayout());
		pnl.add(BorderLayout.CENTER, pnlSType);
		pnl.add(BorderLayout.SOUTH, chkAllSeries);

		add(BorderLayout.WEST, pnlType);
		add(BorderLayout.CENTER, pnl);
	}

	protected void installEvList()	{
		uiItemEvList	=	new ICUIItemEvaluationList(uiManager);
		// Each component is paired with the numeric id used to create or title it, e.g. 27105 for
		// the check box made by createCheckBox(27105).
		uiItemEvList.add(27100, this);
		uiItemEvList.add(27101, pnlType);
		uiItemEvList.add(27102, lstChartType);
		uiItemEvList.add(27103, 	  pnlSType);
		uiItemEvList.add(27104,      mslChartSubType);
		uiItemEvList.add(27105, 	  chkAllSeries);
	}

	/**
	 * Runs on every selection event, including programmatic ones from setType, so any main-type
	 * change discards the previous sub-type choice.
	 */
	public void valueChanged(ListSelectionEvent ls) {
		mslChartSubType.setTypedIndex(lstChartType.getSelectedIndex());
		mslChartSubType.setSelectedIndex(0);
	}

	/**
	 * Returns only the main-type index, or -1 when nothing is selected; it is not the inverse of
	 * setType, so pair it with getSubType.
	 */
	public int getType()		{
		return lstChartType.getSelectedIndex();
	}
	public void setType(int type)	{
		// type is encoded as main type * 10 + sub type
		int base = type/10;
		int sub = type-base*10;

		// The main type must be selected before the sub type: selecting it can fire valueChanged,
		// which resets the sub type to 0 and would overwrite an earlier choice. Example: type 53
		// gives base 5 and sub 3.
		lstChartType.setSelectedIndex(base);
		mslChartSubType.setSelectedIndex(sub);
	}
	public int getSubType()		{
		return mslChartSubType.getSelectedIndex();
	}
	public void setSubType(int subType)	{
		mslChartSubType.setSelectedIndex(subType);
	}
}
