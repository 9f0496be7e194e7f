/*
 * Builds the standard distribution formatting page and copies a CHTStdDistribution's name, mean,
 * standard deviation and name options between the object and the page's text fields and check
 * boxes. The constructor lays the controls out in one grid panel, and installEvList ties each
 * control to its resource number. set writes the numbers as text, and get parses that text back.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.text.ICTextUtil;

import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

class PNLFormatStdDistribution extends ChartPanel
{
	//.. For Name...
	JTextField edtName = new JTextField();

	//.. Parameters
	JTextField edtMean = new JTextField();
	JTextField edtStdDeviation = new JTextField();

	//.. Options...
	JCheckBox chkAutomaticName;
	JCheckBox chkShowName;

	JLabel lblName, lblMean, lblStdDev;

	CHTBorder border;


	//***********************************************************************
	/**
	* Constructor
	*/
	PNLFormatStdDistribution(ICShapeChart newChart)
	{
		super(newChart, new FlowLayout(FlowLayout.LEFT));

		// This border object is built with the chart, but nothing in this class reads it.
		border = new CHTBorder(newChart);

		//.. CREATE CONTROLS
		lblName = uiManager.createLabel(27601, edtName);
		lblMean = uiManager.createLabel(27604, edtMean);
		lblStdDev = uiManager.createLabel(27606, edtStdDeviation);

		//.. Options
		chkAutomaticName = uiManager.createCheckBox(27603);
		chkShowName = uiManager.createCheckBox(27608);

		//.. Create the group for the Name of the Dataset...
		//..	Dataset
		JPanel panel1 = new JPanel(new GridBagLayout());

		// The name row puts the label in column 0, the text field in column 1 and the
		// automatic-name box in column 2.
		ICGuiUtil.addComponent(panel1,	lblName,		GridBagConstraints.HORIZONTAL,	0, 0, 	1, 1, 1, 0);
		ICGuiUtil.addComponent(panel1,	edtName,		GridBagConstraints.HORIZONTAL,	1, 0, 	1, 1, 1, 0);
		ICGuiUtil.addComponent(panel1,	chkAutomaticName,	GridBagConstraints.HORIZONTAL,	2, 0,	1, 1, 1, 0);

		// The blank label fills an empty row and gives column 1 a minimum width, so the text
		// fields are not drawn narrow; the same spacer repeats at rows 3 and 5.
		ICGuiUtil.addComponent(panel1,	new JLabel("                                      "), GridBagConstraints.HORIZONTAL,	1, 1,	1, 1, 1, 0);

		ICGuiUtil.addComponent(panel1,	lblMean, GridBagConstraints.HORIZONTAL,	0, 2,	1, 1, 1, 0);
		ICGuiUtil.addComponent(panel1,	edtMean, GridBagConstraints.HORIZONTAL,	1, 2,	1, 1, 1, 0);

		ICGuiUtil.addComponent(panel1,	new JLabel("                                      "), GridBagConstraints.HORIZONTAL,	1, 3,	1, 1, 1, 0);

		ICGuiUtil.addComponent(panel1,	lblStdDev, GridBagConstraints.HORIZONTAL,	0, 4,	1, 1, 1, 0);
		ICGuiUtil.addComponent(panel1,	edtStdDeviation, GridBagConstraints.HORIZONTAL,	1, 4,	1, 1, 1, 0);

		ICGuiUtil.addComponent(panel1,	new JLabel("                                      "), GridBagConstraints.HORIZONTAL,	1, 5,	1, 1, 1, 0);

		// The show-name box sits alone in the last row, column 0.
		ICGuiUtil.addComponent(panel1,	chkShowName, GridBagConstraints.HORIZONTAL,	0, 6,	1, 1, 1, 0);

		add(panel1);
	}

	/**
	 * DESCRIPTION:  Instalan los controles al contenedor en el << uiItemList >>.
	 */
	protected void installEvList()
	{
		//.. Create the new list and add the rule for the container
		uiItemEvList = new ICUIItemEvaluationList(uiManager);
		// Numbers registered here match those passed to createLabel and createCheckBox in the
		// constructor.
		uiItemEvList.add(27600, this);

		//.. Dataset...
		uiItemEvList.add(27601, lblName);
		uiItemEvList.add(27602, edtName);
		uiItemEvList.add(27603, chkAutomaticName);
		
		//.. Parameters
		uiItemEvList.add(27604, lblMean);
		uiItemEvList.add(27605, edtMean);
		
		uiItemEvList.add(27606, lblStdDev);
		uiItemEvList.add(27607, edtStdDeviation);

		//.. Show name
		uiItemEvList.add(27608, chkShowName);
	}

	/**
	 * get
	 *
	 * DESCRIPTION:  Obtiene el formato de la serie.
	 */
	public void get(CHTStdDistribution distribution)
	{
		// The typed name goes into the data label's custom text, whatever the automatic-name box
		// says.
		distribution.dataLabel.textCustom = edtName.getText();
	
		distribution.autoName = chkAutomaticName.isSelected();
		distribution.showName = chkShowName.isSelected();

		// Both numbers are parsed with ICTextUtil.getDouble from the field text that set wrote.
		distribution.mean = ICTextUtil.getDouble(edtMean.getText());
		distribution.standardDeviation = ICTextUtil.getDouble(edtStdDeviation.getText());
	}

	/**
	 * set
	 *
	 * DESCRIPTION:   Sets the format of the series.
	 */
	public void set(CHTStdDistribution distribution)
	{
		//.. Dataset...
		edtName.setText(distribution.dataLabel.textCustom);

		// The check boxes are set before the numbers, but the order does not matter because these
		// calls are independent.
		chkAutomaticName.setSelected(distribution.autoName);
		chkShowName.setSelected(distribution.showName);

		// The default double text form is used, so 0.5 shows as "0.5" and 1.0E7 appears in
		// exponent form.
		edtMean.setText("" + distribution.mean);
		edtStdDeviation.setText("" + distribution.standardDeviation);
	}
}
