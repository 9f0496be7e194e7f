package com.sap.platin.base.util;

import com.sap.platin.base.awt.swing.BasicJComboBox;
import com.sap.platin.base.printing.GuiPrintingModel;
import com.sap.platin.base.printing.PrintOption;

import java.awt.Dimension;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

/**
 * The PrintOptionSelector class can display a JLable and a JComboBox.
 * If this PrintOptionSelector has to display a PrintOption with valueType PRINTOPTION_TYPE_SELECTION,
 * it displays a JComboBox, otherwise (PRINTOPTION_TYPE_STRING) a JTextField is used to display the option value.
 * Also, the width of the JLable can be set.
 */
public class PrintOptionSelector extends JPanel{
	/**
	 * Each selector shows either the combo box or the text field, never both; updateData hides
	 * both before choosing one.
	 */
	private JLabel mLabel = new JLabel();
	private JComboBox mBox = null;
	private JTextField mField = null;
	private PrintOption mPrintOption = null;
	private GuiPrintingModel mModel = null;
	private DefaultComboBoxModel mBoxModel = null;
	private int mLabelWidth = 100;
	private Dimension refDimension = null;
	private int type=-1;

	/**
	 * The reference button fixes the editors' preferred height to a standard button height, while
	 * the width is forced to 300 pixels.
	 */
	public PrintOptionSelector(GuiPrintingModel model, PrintOption option, int width){
		JButton referenceButton=new JButton("Test");
		refDimension = referenceButton.getPreferredSize();
		refDimension.width=300;
		setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
		// initComponents runs before setData, so its first updateData sees a null option and type
		// -1 and only sets an empty, hidden label.
		initComponents();
		setData(model, option, width);
		setOpaque(false);
	}

	private void initComponents() {
		mBoxModel = new DefaultComboBoxModel();
		mBox = new BasicJComboBox(mBoxModel);
		mBox.setPreferredSize(refDimension);
		mBox.setMaximumSize(refDimension);
		mBox.setVisible(false);
		mField = new JTextField();
		mField.setPreferredSize(refDimension);
		mField.setMaximumSize(refDimension);
		mField.setAlignmentX(SwingConstants.LEFT);
		mField.setVisible(false);
		updateData();
		add(mLabel);
		add(Box.createHorizontalStrut(4));
		add(mBox);
		add(mField);
		add(Box.createHorizontalGlue());
	}

	/**
	 * Set data in this PrintOptionSelector. This will update the components according
	 * the data provided.
	 */
	public void setData(GuiPrintingModel model, PrintOption option, int width) {
		mPrintOption = option;
		// A null option is treated as type 1, so resetToDefault acts on the text field;
		// updateOptionValue has no option to write to.
		type = option==null?1:mPrintOption.getValueType();
		mLabelWidth = width;
		mModel = model;
		updateData();
	}

	/**
	 * Returns the PrintOption which is displayed by this PrintOptionSelector.
	 * @return printOption The PrintOption which is displayed.
	 */
	public PrintOption getData(){
		return mPrintOption;
	}

	/**
	 * Update data inside the GUI components.
	 */
	public void updateData() {
		mBox.setVisible(false);
		mField.setVisible(false);
		String labelText = mPrintOption == null ? "" : mPrintOption.getLabel();
		// The preferred size is cleared first so the label reports the natural height of the new
		// text; only the width is then overridden with mLabelWidth.
		mLabel.setPreferredSize(null);
		mLabel.setText(labelText);
		Dimension pSize = new Dimension(mLabel.getPreferredSize());
		pSize.width = mLabelWidth;
		mLabel.setPreferredSize(pSize);
		mLabel.setVisible(!labelText.equals(""));
		String value = mPrintOption==null?null:mPrintOption.getValue();
		// Type 0 fills the combo box from the model's supported values, so mModel must be non-null
		// for selection options.
		if (type == 0) {
			mBox.setVisible(true);
			mBoxModel.removeAllElements();
			String [] values = mModel.getSupportedPrintOptionValues(mPrintOption);
			for (int i = 0; i < values.length; i++) {
				mBoxModel.addElement(values[i]);
			}
			if (value != null)
				mBox.setSelectedItem(value);
		} else if (value != null) {
			mField.setVisible(true);
			mField.setText(value);
		}
	}

	/**
	 * Writes the edited value back into the PrintOption; an empty combo box selection leaves the
	 * option unchanged.
	 */
	public void updateOptionValue() {
		if (type == 0) {
			Object selectedValue = mBox.getSelectedItem();
			if (selectedValue != null) {
				mPrintOption.setValue(selectedValue.toString());
			}
		}
		else if (type == 1 && mPrintOption != null) {
			mPrintOption.setValue(mField.getText());
		}
	}

	/**
	 * For selection options this selects the literal "default" entry, which has an effect only if
	 * the model supplied that value.
	 */
	public void resetToDefault() {
		if (type == 0) {
			mBox.setSelectedItem("default");
		}
		else if (type == 1) {
			mField.setText("");
		}
	}
}
