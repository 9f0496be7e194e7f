/*
 * Edits the line of a chart border: one radio button picks the automatic colour, the other an
 * explicit one, one combo box picks a line style and weight, and another picks a colour index. set
 * loads a border into the controls, optionally adds six 3D styles, clears changed and only then
 * attaches the listeners. From then on, each radio or combo change copies the whole panel back
 * into that same border through get and repaints the parent. get and set must agree on which combo
 * index stands for which style constant and colour index.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.dialog.control.color.ICColorList;
import com.briviVex.gui.dialog.control.line.ICLineStyleList;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.ButtonGroup;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * 'Border' panel.
 *
 */
class PNLBorder extends ChartPanel implements ChangeListener, ItemListener
{
	/**
	 * Combo box.
	 */
	JComboBox cmbLnColor;

	/**
	 * Combo box.
	 */
	JComboBox cmbLnStyle;

	/**
	 * Radio button.
	 */
	JRadioButton radLnAuto;

	/**
	 * Radio button.
	 */
	JRadioButton radLnColor;

	/**
	 * Combo label.
	 */
	JLabel lblLnColor;

	/**
	 * Combo label.
	 */
	JLabel lblLnStyle;

	/**
	 * The border being edited.
	 */
	CHTBorder border;


	/**
	 * Builds the panel.
	 *
	 * @param chtPlotArea the chart
	 */
	PNLBorder(ICShapeChart chtPlotArea)
	{
		super(chtPlotArea, new BorderLayout());

		setBorder(uiManager.createTitledBorder(26514));

		radLnAuto = uiManager.createRadioButton(26515);
		radLnColor = uiManager.createRadioButton(26516);
		ButtonGroup grpRadio = new ButtonGroup();
		grpRadio.add(radLnAuto);
		grpRadio.add(radLnColor);

		// The index order is a contract with get and set: indices 0 to 11 are these twelve
		// entries, and indices 12 to 17 exist only after set has added the 3D entries.
		cmbLnStyle = new JComboBox(new String[]{
					"none", "lineDot", "lineDash", "lineDashDot",
					"lineDashDotDot", "lineHairline", "line1_4",
					"line1_2", "line3_4", "line1", "line2", "line3"
				});
		cmbLnStyle.setRenderer(new ICLineStyleList(envSys, 
			globals.getResourcesControls(), globals.getLocale()));
		// No style is selected until set picks one, so a style that set does not map leaves the
		// combo empty.
		cmbLnStyle.setSelectedIndex(-1);
		cmbLnStyle.setEditable(false);

		// Entries are labelled 1 to 65, but the index is what counts: index 0 means no line
		// colour, and indices 1 to 64 are used as the stroke colour index as they are; for
		// example, index 5 gives colorIndex 5.
		String[] s = new String[65];
		for (int i = 0; i < 65; i ++)
			s[i] = "" + (i + 1);
		cmbLnColor = new JComboBox(s);
		cmbLnColor.setSelectedIndex(-1);
		cmbLnColor.setEditable(false);
		cmbLnColor.setRenderer(new ICColorList(envSys, 
			globals.getResourcesControls(), envGfx.facColor));

		lblLnStyle = uiManager.createLabel(26517, cmbLnStyle);
		lblLnColor = uiManager.createLabel(26519, cmbLnColor);

		JPanel pnlLine = new JPanel(new GridBagLayout());

		ICGuiUtil.addComponent(pnlLine,
			radLnAuto, 2, 0, 0, 2, 1, 1, 1);
		ICGuiUtil.addComponent(pnlLine,
			radLnColor, 2, 0, 1, 2, 1, 1, 1);

		ICGuiUtil.addComponent(pnlLine,
			lblLnStyle, 2, 0, 2, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlLine,
			cmbLnStyle, 2, 1, 2, 1, 1, 1, 1);

		ICGuiUtil.addComponent(pnlLine,
			lblLnColor, 2, 0, 3, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnlLine,
			cmbLnColor, 2, 1, 3, 1, 1, 1, 1);

		add("North", pnlLine);
	}

	/**
	 * Sets the listeners.
	 */
	protected void initListening()
	{
		// Runs at the end of set, so selecting values while loading a border never calls get on a
		// half-loaded panel.
		radLnAuto.addChangeListener(this);
		radLnColor.addChangeListener(this);
		cmbLnColor.addItemListener(this);
		cmbLnStyle.addItemListener(this);
	}

	/**
	 * Responds to the change state.
	 *
	 * @param ce the change event
	 */
	public void stateChanged(ChangeEvent ce)
	{
		// Each radio change copies every control into the border at once; when the selection moves
		// from one grouped button to the other, both buttons report a change, so get can run
		// twice.
		changed = true;
		get(border);
		if (getParent() !=  null)
		{
			getParent().invalidate();
			getParent().repaint();
		}
	}

	/**
	 * For combo list items.
	 *
	 * @param ie the item event
	 */
	public void itemStateChanged(ItemEvent ie)
	{
		changed = true;
		get(border);
		// Choosing a colour or a style implies explicit settings, so the colour radio is selected;
		// that change also reaches stateChanged, which calls get again with the new radio state.
		if (ie.getSource() == cmbLnColor || ie.getSource() == cmbLnStyle)
			radLnColor.setSelected(true);
		if (getParent() !=  null)
		{
			getParent().invalidate();
			getParent().repaint();
		}
	}

	/**
	 * Gets the panel data associated with an object.
	 *
	 * @param border the object of reference
	 */
	public void get(CHTBorder border)
	{
		// With the explicit radio, combo index 0 becomes the none colour and any other index is
		// copied; if neither radio is selected, the colour index is left as it was.
		if (radLnColor.isSelected())
		{
			//exception for -none-
			if (cmbLnColor.getSelectedIndex() == 0)
				border.stroke.colorIndex = CT_COLORINDEX_NONE;
			else
				border.stroke.colorIndex = cmbLnColor.getSelectedIndex();
		}
		// Automatic mode ignores the style combo and forces a continuous hairline.
		if (radLnAuto.isSelected())
		{
			border.stroke.colorIndex = CT_COLORINDEX_AUTOMATIC;
			border.stroke.style = CT_BORDER_STYLE_CONTINUOUS;
			border.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
		}
		else
		{
			// Each index gives a style and weight pair; for example, index 7 gives a continuous
			// line of weight 50. Index -1, or an index outside 0 to 17, leaves style and weight
			// unchanged.
			switch (cmbLnStyle.getSelectedIndex())
			{
				//-none-
				case 0:
					border.stroke.style = CT_BORDER_STYLE_LINESTYLENONE;
					border.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
					break;
					//lineDot
					case 1:
						border.stroke.style = CT_BORDER_STYLE_DOT;
						border.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
						break;
					case 2:
						border.stroke.style = CT_BORDER_STYLE_DASH;
						border.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
						break;
					case 3:
						border.stroke.style = CT_BORDER_STYLE_DASHDOT;
						border.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
						break;
					case 4:
						border.stroke.style = CT_BORDER_STYLE_DASHDOTDOT;
						border.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
						break;
					case 5:
						border.stroke.style = CT_BORDER_STYLE_CONTINUOUS;
						border.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
						break;
					case 6:
						border.stroke.style = CT_BORDER_STYLE_CONTINUOUS;
						border.stroke.weight = CT_BORDER_WEIGHT_25;
						break;
					case 7:
						border.stroke.style = CT_BORDER_STYLE_CONTINUOUS;
						border.stroke.weight = CT_BORDER_WEIGHT_50;
						break;
					case 8:
						border.stroke.style = CT_BORDER_STYLE_CONTINUOUS;
						border.stroke.weight = CT_BORDER_WEIGHT_75;
						break;
					case 9:
						border.stroke.style = CT_BORDER_STYLE_CONTINUOUS;
						border.stroke.weight = CT_BORDER_WEIGHT_THIN;
						break;
					case 10:
						border.stroke.style = CT_BORDER_STYLE_CONTINUOUS;
						border.stroke.weight = CT_BORDER_WEIGHT_MEDIUM;
						break;
					case 11:
						border.stroke.style = CT_BORDER_STYLE_CONTINUOUS;
						border.stroke.weight = CT_BORDER_WEIGHT_THICK;
						break;
					case 12:
						border.stroke.style = CT_BORDER_STYLE_3DDOWN;
						border.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
						break;
					case 13:
						border.stroke.style = CT_BORDER_STYLE_3DUP;
						border.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
						break;
					case 14:
						border.stroke.style = CT_BORDER_STYLE_3DFRAME;
						border.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
						break;
					case 15:
						border.stroke.style = CT_BORDER_STYLE_3DCTL;
						border.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
						break;
					case 16:
						border.stroke.style = CT_BORDER_STYLE_3DHEAVYDOWN;
						border.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
						break;
					case 17:
						border.stroke.style = CT_BORDER_STYLE_3DHEAVYUP;
						border.stroke.weight = CT_BORDER_WEIGHT_HAIRLINE;
						break;
			}
		}
	}

	/**
	 * Sets the panel data associated with an object.
	 *
	 * @param border the object of reference
	 * @param dimensions3d if true, the 3D line styles are offered as well
	 */
	public void set(CHTBorder border, boolean dimensions3d)
	{
		// The reference is kept because every later listener event writes into this same border.
		this.border = border;
		// For an automatic colour, the combo shows the automatic colour index, so switching to the
		// explicit radio starts from that colour.
		if (border.stroke.colorIndex == CT_COLORINDEX_AUTOMATIC)
		{
			cmbLnColor.setSelectedIndex(border.stroke.colorIndexAutomatic);
			radLnAuto.setSelected(true);
		}
		//-none-
		if (border.stroke.colorIndex == CT_COLORINDEX_NONE)
		{
			cmbLnColor.setSelectedIndex(0);
			radLnColor.setSelected(true);
		}
		// Indices 1 to 64 select the same combo index; a value matching none of the three checks
		// leaves both radios and the colour combo as they were.
		if (border.stroke.colorIndex >= 1 && border.stroke.colorIndex <= 64)
		{
			cmbLnColor.setSelectedIndex(border.stroke.colorIndex);
			radLnColor.setSelected(true);
		}
		// The six 3D entries become indices 12 to 17, matching the 3D cases in get and in the
		// switch below.
		if (dimensions3d)
		{
			cmbLnStyle.addItem("line3DDown");
			cmbLnStyle.addItem("line3DUp");
			cmbLnStyle.addItem("line3DFrame");
			cmbLnStyle.addItem("line3DCtrl");
			cmbLnStyle.addItem("line3DDownHeavy");
			cmbLnStyle.addItem("line3DUpHeavy");
		}
		// Maps style and weight back to a combo index, the reverse of get: a null style clears the
		// selection, and a continuous stroke with a weight not listed here, or an unknown style,
		// keeps the current selection.
		switch (border.stroke.style)
		{
			case CT_BORDER_STYLE_NULL:
				cmbLnStyle.setSelectedIndex(-1);
				break;
			case CT_BORDER_STYLE_CONTINUOUS:
				switch (border.stroke.weight)
				{
					case CT_BORDER_WEIGHT_HAIRLINE:
						cmbLnStyle.setSelectedIndex(5);
						break;
					case CT_BORDER_WEIGHT_25:
						cmbLnStyle.setSelectedIndex(6);
						break;
					case CT_BORDER_WEIGHT_50:
						cmbLnStyle.setSelectedIndex(7);
						break;
					case CT_BORDER_WEIGHT_75:
						cmbLnStyle.setSelectedIndex(8);
						break;
					case CT_BORDER_WEIGHT_THIN:
						cmbLnStyle.setSelectedIndex(9);
						break;
					case CT_BORDER_WEIGHT_MEDIUM:
						cmbLnStyle.setSelectedIndex(10);
						break;
					case CT_BORDER_WEIGHT_THICK:
						cmbLnStyle.setSelectedIndex(11);
						break;
				}
				break;
			case CT_BORDER_STYLE_DOT:
				cmbLnStyle.setSelectedIndex(1);
				break;
			case CT_BORDER_STYLE_DASH:
				cmbLnStyle.setSelectedIndex(2);
				break;
			case CT_BORDER_STYLE_DASHDOT:
				cmbLnStyle.setSelectedIndex(3);
				break;
			case CT_BORDER_STYLE_DASHDOTDOT:
				cmbLnStyle.setSelectedIndex(4);
				break;
			case CT_BORDER_STYLE_LINESTYLENONE:
				cmbLnStyle.setSelectedIndex(0);
				break;
			case CT_BORDER_STYLE_3DDOWN:
				cmbLnStyle.setSelectedIndex(12);
				break;
			case CT_BORDER_STYLE_3DUP:
				cmbLnStyle.setSelectedIndex(13);
				break;
			case CT_BORDER_STYLE_3DFRAME:
				cmbLnStyle.setSelectedIndex(14);
				break;
			case CT_BORDER_STYLE_3DCTL:
				cmbLnStyle.setSelectedIndex(15);
				break;
			case CT_BORDER_STYLE_3DHEAVYDOWN:
				cmbLnStyle.setSelectedIndex(16);
				break;
			case CT_BORDER_STYLE_3DHEAVYUP:
				cmbLnStyle.setSelectedIndex(17);
				break;
			default:
				break;
		}
		// Cleared after loading, so changed reports only edits made by the user after set returns.
		changed = false;
		initListening();
	}
}
