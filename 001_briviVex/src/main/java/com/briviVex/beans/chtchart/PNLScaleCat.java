/*
 * Sets up the scale of a category axis, or of the category or series axis of a 3D chart, depending
 * on the type passed in. The constructor builds every control but hides those that the 3D types do
 * not use, and installEvList registers only the visible ones against resource ids. set fills the
 * controls from a CHTAxis and then attaches the listeners. get writes the controls back: for
 * CATEGORY into axis2D and modelCat2D, and for the 3D types into axis3D. Two listeners link
 * controls: typing a crossing value selects the custom crossing choice, and the automatic-count
 * box enables or disables the count and start fields.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.control.ICEditNumber;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.text.ParseException;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A customized panel which setup the scale parameters for category and series axes.
 */
class PNLScaleCat extends ChartPanel implements DocumentListener, ChangeListener
{
	/**
	 * The type selects which controls are visible, which resource ids are registered and which
	 * part of CHTAxis get and set use.
	 */
	static final int CATEGORY = 0, CATEGORY3D = 1, SERIES3D = 2;
	
	ICEditNumber edtCrossesAt, edtTmSpacing, edtTlSpacing, edtCatCount, edtStartAt;
	JComboBox cmbCrosses;
	JCheckBox chkReverse, chkAxisBetween, chkCatCountAuto;
	JLabel lblScaleCat, lblCrossesAt, lblTmSpacing, lblTlSpacing, lblCatCount, lblStartAt;
	int type;
	
	PNLScaleCat(ICShapeChart chart, int type)
	{
		super(chart, new FlowLayout(FlowLayout.LEFT));
		
		this.type = type;
		
		// Four crossing choices; get applies edtCrossesAt only when index 3 is selected.
		String[] items = {	uiManager.listItems.get(23040).text,  
							uiManager.listItems.get(23041).text,
							uiManager.listItems.get(23042).text, 
							uiManager.listItems.get(23043).text };
		
		cmbCrosses   = new JComboBox(items);
		edtCrossesAt = new ICEditNumber("#0"); 
		edtTmSpacing = new ICEditNumber("#0"); 
		edtTlSpacing = new ICEditNumber("#0"); 
		edtCatCount  = new ICEditNumber("#0");
		edtStartAt   = new ICEditNumber("#0");
		chkAxisBetween = uiManager.createCheckBox(26709);
		chkCatCountAuto = uiManager.createCheckBox(26712);
		
		lblCrossesAt = uiManager.createLabel(26703, cmbCrosses); 
		lblCatCount = uiManager.createLabel(26713, edtCatCount); 
		lblStartAt = uiManager.createLabel(26715, edtStartAt); 

		// type must be one of the three constants, because only these cases create chkReverse and
		// the three type-specific labels used by the layout below.
		switch (this.type){
			case CATEGORY :
			case CATEGORY3D:
				chkReverse = uiManager.createCheckBox(26710);
				lblScaleCat  = new JLabel(uiManager.listItems.get(26702).text); 
				lblTmSpacing = uiManager.createLabel(26707, edtTmSpacing);
				lblTlSpacing = uiManager.createLabel(26705, edtTlSpacing);
				// CATEGORY3D keeps only the scale label, the two spacing fields and the reverse
				// checkbox.
				if (type == CATEGORY3D){
					chkAxisBetween.setVisible(false);
					chkCatCountAuto.setVisible(false);
					lblCrossesAt.setVisible(false); edtCrossesAt.setVisible(false); cmbCrosses.setVisible(false);
					lblCatCount.setVisible(false);   edtCatCount.setVisible(false);
					lblStartAt.setVisible(false);   edtStartAt.setVisible(false);
				}
				break;
			case SERIES3D:
				chkReverse = uiManager.createCheckBox(26806);
				lblScaleCat  = new JLabel(uiManager.listItems.get(26801).text); 
				lblTmSpacing = uiManager.createLabel(26804, edtTmSpacing);
				lblTlSpacing = uiManager.createLabel(26802, edtTlSpacing);
				chkAxisBetween.setVisible(false);
				chkCatCountAuto.setVisible(false);
				lblCrossesAt.setVisible(false); edtCrossesAt.setVisible(false); cmbCrosses.setVisible(false);
				lblCatCount.setVisible(false);   edtCatCount.setVisible(false);
				lblStartAt.setVisible(false);   edtStartAt.setVisible(false);
				break;
		}

		// panelMain stacks three rows: a grid with the crossing and spacing controls, a column of
		// checkboxes, and the count and start fields.
		JPanel panelMain = new JPanel(new GridBagLayout());
		
//		First add the components to grid bag layout and then to panel main
		JPanel panel = new JPanel(new GridBagLayout());
		ICGuiUtil.addComponent(panel,lblScaleCat,2,
				0,0,1,1,1.0,1.0);
		ICGuiUtil.addComponent(panel,lblCrossesAt,2,
				0,1,1,1,1.0,1.0);
		ICGuiUtil.addComponent(panel, cmbCrosses ,2, 
				1,1,1,1,1.0,1.0);
		ICGuiUtil.addComponent(panel,edtCrossesAt,2, 
				2,1,1,1,1.0,1.0);
		ICGuiUtil.addComponent(panel, lblTlSpacing,2,
				0,2,2,1,1.0,1.0);
		ICGuiUtil.addComponent(panel, edtTlSpacing,2,
				2,2,1,1,1.0,1.0);
		ICGuiUtil.addComponent(panel, lblTmSpacing, 2,
				0,3,2,1,1.0,1.0);
		ICGuiUtil.addComponent(panel, edtTmSpacing,2,
				2,3,1,1,1.0,1.0);
		ICGuiUtil.addComponent(panelMain, panel, 2,
				0,0,1,1,1.0,1.0);
		JPanel panel1 = new JPanel(new GridBagLayout());
		ICGuiUtil.addComponent(panel1, chkAxisBetween, 2,
				0,0,1,1,1.0,1.0);
		ICGuiUtil.addComponent(panel1, chkReverse, 2,
				0,1,1,1,1.0,1.0);
		ICGuiUtil.addComponent(panel1, chkCatCountAuto,2,
				0,2,1,1,1.0,1.0);
		ICGuiUtil.addComponent(panelMain,panel1,2,
				0,1,1,1,1.0,1.0);
		JLabel l1 = new JLabel(" ");
		JPanel panelDummy = new JPanel(new GridBagLayout());
		ICGuiUtil.addComponent(panelDummy, l1 , 2,
				0,0,1,1,1.0,1.0);
		ICGuiUtil.addComponent(panelDummy, lblCatCount,2,
				1,0,1,1,1.0,1.0);
		ICGuiUtil.addComponent(panelDummy, edtCatCount, 2,
				2,0,1,1, 1.0,1.0);
		JLabel l2 = new JLabel(" ");// TO have gap b/w catcount and start at 
		ICGuiUtil.addComponent(panelDummy, l2, 2,
				0,1,1,1,1.0,1.0);
		ICGuiUtil.addComponent(panelDummy, lblStartAt, 2,
				1,1,1,1,1.0,1.0);
		ICGuiUtil.addComponent(panelDummy, edtStartAt, 2,
				2,1,1,1,1.0,1.0);
		// The left-aligned flow panel keeps the count and start grid at its preferred width, with
		// the blank labels in column 0 indenting it.
		JPanel panelFlow = new JPanel(new FlowLayout(FlowLayout.LEFT));
		panelFlow.add(panelDummy);
		ICGuiUtil.addComponent(panelMain,panelFlow, 2,0,2,1,1,1.0,1.0);
		add(panelMain);
	};
	
	@Override
	protected void installEvList(){
		// Each resource id is paired with one component; the 3D cases register only the components
		// their layout leaves visible.
		uiItemEvList = new ICUIItemEvaluationList(uiManager);
		
		switch (type){
			case CATEGORY3D:
				uiItemEvList.add(26701, 	this); 
				uiItemEvList.add(26702, 	lblScaleCat);
				uiItemEvList.add(26705, 	lblTlSpacing); 
				uiItemEvList.add(26706, 	edtTlSpacing);
				uiItemEvList.add(26707, 	lblTmSpacing);
				uiItemEvList.add(26708, 	edtTmSpacing); 
				uiItemEvList.add(26710, 	chkReverse);
				break;
				
			case CATEGORY:
				uiItemEvList.add(26700, 		this);
				uiItemEvList.add(26702, 		lblScaleCat);
				uiItemEvList.add(26703, 		lblCrossesAt);
				uiItemEvList.add(26704, 		edtCrossesAt);
				uiItemEvList.add(26705, 		lblTlSpacing);
				uiItemEvList.add(26706, 		edtTlSpacing);
				uiItemEvList.add(26707, 		lblTmSpacing);
				uiItemEvList.add(26708, 		edtTmSpacing);
				uiItemEvList.add(26709, 	    chkAxisBetween);
				uiItemEvList.add(26712, 		chkCatCountAuto);
				uiItemEvList.add(26713, 		lblCatCount);
				uiItemEvList.add(26714, 		edtCatCount);
				uiItemEvList.add(26715, 		lblStartAt);
				uiItemEvList.add(26716, 		edtStartAt);
				uiItemEvList.add(26718, 		cmbCrosses);
				uiItemEvList.add(26710, 		chkReverse);
				break;

			case SERIES3D:
				uiItemEvList.add(26800,			this);
				uiItemEvList.add(26801,			lblScaleCat);
				uiItemEvList.add(26802,			lblTlSpacing);
				uiItemEvList.add(26803,			edtTlSpacing);
				uiItemEvList.add(26804,			lblTmSpacing);
				uiItemEvList.add(26805,			edtTmSpacing);
				uiItemEvList.add(26806,			chkReverse);
				break;
		}
	}
	
	
	/**
	 * Commands accessed to initialize listeners on buttons and controls from panel.
	 */
	void initListening() {
		// Only the crossing field and the automatic-count box are watched; the other fields are
		// read only when get runs.
		edtCrossesAt.getDocument().addDocumentListener(this);
		chkCatCountAuto.addChangeListener(this);
	};
	
	/**
	 * Metods declared by the <code>ChangeListener</code> interface.
	 */
	public void stateChanged(ChangeEvent e){
		// Ticking the automatic count disables the count and start fields, whose values get skips
		// while the zoom is automatic.
		if (e.getSource() == chkCatCountAuto){
			if (chkCatCountAuto.isSelected()) {
				edtCatCount.setEnabled(false);
				edtStartAt.setEnabled(false);
			}else {
				edtCatCount.setEnabled(true);
				edtStartAt.setEnabled(true);
			}
		};
	};
		
	/**
	 * Metods declared by the <code>DocumentListener</code> interface.
	 */
	public void insertUpdate(DocumentEvent e){
		// Any edit to the crossing text selects choice 3, so get applies the typed value.
		if (e.getDocument() == edtCrossesAt.getDocument())
			cmbCrosses.setSelectedIndex(3);
	};
	
	/**
	 * Metods declared by the <code>DocumentListener</code> interface.
	 */
	public void removeUpdate(DocumentEvent e){
		if (e.getDocument() == edtCrossesAt.getDocument())
			cmbCrosses.setSelectedIndex(3);
	};
	
	/**
	 * Metods declared by the <code>DocumentListener</code> interface.
	 */
	public void changedUpdate(DocumentEvent e){
		if (e.getDocument() == edtCrossesAt.getDocument())
			cmbCrosses.setSelectedIndex(3);
	};
	
	/**
	 * Sets spacing values for axes.
	 * @param axis the axis thet was moddify.
	 */
	void get(CHTAxis axis) throws ParseException{
		// For CATEGORY, a ParseException from an edit field propagates after the fields before it
		// have already been written to the axis.
		switch (type){
			case CATEGORY : 
				axis.axis2D.tickMarkSpacing = edtTmSpacing.intValue(); 
				axis.axis2D.tickLabelSpacing = edtTlSpacing.intValue(); 
				axis.modelCat2D.setAxisBetweenCategories(chkAxisBetween.isSelected()); 
				axis.axis2D.reversePlotOrder = chkReverse.isSelected();
				// The crossing value is written only for choice 3, while the crossing index is
				// always stored.
				if (cmbCrosses.getSelectedIndex() == 3) 
					axis.axis2D.setCrossesAt(edtCrossesAt.intValue());
				axis.axis2D.crosses = cmbCrosses.getSelectedIndex();
				axis.modelCat2D.setZoomAutomatic(chkCatCountAuto.isSelected());
				if (!axis.modelCat2D.getZoomAutomatic()){				
                    // The category count becomes a zoom value: a scale from 0 to 12 with 4
                    // categories shown gives 12 / 4 = 3.0. A count of 0 gives an infinite value
                    // under double division.
                    axis.modelCat2D.setZoomValue((axis.modelCat2D.getScaleMax() - axis.modelCat2D.getScaleMin()) / edtCatCount.doubleValue());
					// Start at is shown from 1 but stored from 0, so an entry of 1 becomes view
					// start 0.
					axis.modelCat2D.setViewStartAt(edtStartAt.intValue() - 1);
				};
				break;
			case CATEGORY3D:
			case SERIES3D:
				// The 3D types store only the spacings and the reverse flag; crossing,
				// between-categories and count settings do not apply.
				axis.axis3D.tickMarkSpacing = edtTmSpacing.intValue(); 
				axis.axis3D.tickLabelSpacing = edtTlSpacing.intValue(); 
				axis.axis3D.reversePlotOrder = chkReverse.isSelected();
				break;
		};
	};
	
	/**
	 * Sets spacing values for axes in panel.
	 * @param axis the axis thet was moddify.
	 */
	void set(CHTAxis axis){
		switch (type){
			case CATEGORY:
				edtTmSpacing.setText("" + axis.axis2D.tickMarkSpacing); 
				edtTlSpacing.setText("" + axis.axis2D.tickLabelSpacing); 
				chkAxisBetween.setSelected(axis.modelCat2D.getAxisBetweenCategories()); 
				chkReverse.setSelected(axis.axis2D.reversePlotOrder); 
				// The crossing text is filled before the combo is set and before initListening
				// runs, so on the first fill it does not force choice 3.
				edtCrossesAt.setText("" + (int)axis.axis2D.getCrossesAt()); 
				cmbCrosses.setSelectedIndex(axis.axis2D.crosses);
				chkCatCountAuto.setSelected(axis.modelCat2D.getZoomAutomatic()); 
				
                // This inverts get: a scale from 0 to 12 with zoom 3.0 shows 12 / 3 = 4; the cast
                // truncates fractional counts.
                edtCatCount.setText("" + 
                    (int)((axis.modelCat2D.getScaleMax() - axis.modelCat2D.getScaleMin())
                        / axis.modelCat2D.getZoomValue()));
				edtStartAt.setText("" + (int)(axis.modelCat2D.getViewStartAt() + 1)); 
				// The fields are disabled explicitly because the change listener is attached only
				// by initListening, so the setSelected call above does not reach stateChanged on
				// the first fill.
				if (axis.modelCat2D.getZoomAutomatic()) {
					edtCatCount.setEnabled(false);
					edtStartAt.setEnabled(false);
				}
				break;
			case CATEGORY3D:
			case SERIES3D:
				edtTmSpacing.setText("" + axis.axis3D.tickMarkSpacing); 
				edtTlSpacing.setText("" + axis.axis3D.tickLabelSpacing); 
				chkReverse.setSelected(axis.axis3D.reversePlotOrder); 
				break;
		};
		// The listeners are attached after the controls are filled, so filling them does not
		// trigger the crossing or count handlers on the first fill.
		initListening() ;
	};
};
