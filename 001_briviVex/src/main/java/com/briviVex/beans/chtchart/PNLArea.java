/*
 * Builds and runs the chart panel that edits a fill (a CHTInterior): six radio buttons pick the
 * fill style, and combos pick colour indexes, gradient type, pattern, texture and image style,
 * with a checkbox and spinner for transparency. set(CHTInterior, boolean) copies the interior into
 * the controls, then registers this panel as listener and selects the radio that matches the
 * stored style. Each listener callback then swaps which combos fill the shared option rows and
 * calls get(CHTInterior) to write every control back into that same interior, so the model and the
 * previews follow each edit. set must run before any callback or get, because it assigns interior
 * and, in the series variant, groupMemberType.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.dialog.ICFileFilter;
import com.briviVex.gui.dialog.control.ICSpinNumber;
import com.briviVex.gui.dialog.control.color.ICColorList;
import com.briviVex.gui.dialog.control.color.ICGradientList;
import com.briviVex.gui.dialog.control.pattern.ICPatternList;
import com.briviVex.gui.dialog.control.texture.ICTextureList;
import com.briviVex.gui.dialog.control.texture.ICTextureStyleList;
import com.briviVex.util.ICGroupMapMember;

import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.io.File;
import java.text.ParseException;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Listens to its own radios and spinner (ChangeListener), combos and checkboxes (ItemListener) and
 * the image button (ActionListener); all registration happens in set, not in the constructor.
 */
class PNLArea extends ChartPanel implements ChangeListener, ItemListener, ActionListener {
	// member variables ___________________________________________________________________

	JComboBox cmbArOpt1;
	/**
	 * cmbArOpt1 to cmbArOpt3 are aliases for the three option rows; stateChanged repoints
	 * cmbArOpt1 and cmbArOpt2 at the real combo the chosen style needs, while cmbArOpt3 always
	 * stays cmbColorBack.
	 */
	JComboBox cmbArOpt2;
	JComboBox cmbArOpt3;
	JComboBox cmbColor;
	JComboBox cmbColorFore;
	JComboBox cmbColorBack;
	JComboBox cmbImageBack;
	JComboBox cmbGradient;
	JComboBox cmbPattern;
	JComboBox cmbTexture;
	JComboBox cmbImageStyle;
	/**
	 * Shown only when set(CHTSeries, CHTInterior) finds the series in the "Portfolio" chart-type
	 * group; otherwise set(CHTInterior, boolean) leaves it hidden.
	 */
	JCheckBox chkAr3DEffect;
	JCheckBox chkArTransparent;
	JRadioButton radArAutomatic;
	JRadioButton radArColor;
	JRadioButton radArGradient;
	JRadioButton radArPattern;
	JRadioButton radArTexture;
	JRadioButton radArImage;
	JButton butSelImage;
	JLabel lblArOpt1;
	JLabel lblArOpt2;
	JLabel lblArOpt3;
	JLabel lblPercent;
	ICSpinNumber spnArTransparency;
	ICColorList listColor;
	ICColorList listFore;
	ICColorList listBack;
	ICColorList listImageBack;
	ICGradientList listGradient;
	ICPatternList listPattern;
	ICTextureList listTexture;
	ICTextureStyleList listImageStyle;
	/**
	 * Assigned only in set(CHTSeries, CHTInterior); get(CHTSeries) reads it, so that set must come
	 * first.
	 */
	ICGroupMapMember groupMemberType;
	/**
	 * The model every callback writes into through get(interior); it stays the same object until
	 * set is called again.
	 */
	CHTInterior interior;
	CHTSeries series;
	/**
	 * Comes from the stored textureCustomPath on load or from the file chooser; get copies it back
	 * even when it is null.
	 */
	String imagePath;
	/**
	 * When false, set hides the transparency checkbox, spinner and percent label.
	 */
	boolean hasTransparency=true;
	/**
	 * Last radio handled by stateChanged, so repeated change events from an already selected radio
	 * are dropped.
	 */
	private JRadioButton radSelected;

	// constructors _________________________________________________________________________

	PNLArea(ICShapeChart chart) {
		super(chart, new GridBagLayout());
		String str[];
		setBorder(uiManager.createTitledBorder(26501));
		lblPercent=uiManager.createLabel(26525);
		radArAutomatic=uiManager.createRadioButton(26502);
		radArColor=uiManager.createRadioButton(26503);
		radArPattern=uiManager.createRadioButton(26504);
		radArGradient=uiManager.createRadioButton(26505);
		radArTexture=uiManager.createRadioButton(26506);
		radArImage=uiManager.createRadioButton(26526);
		chkAr3DEffect=uiManager.createCheckBox(26513);
		chkArTransparent=uiManager.createCheckBox(26523);
		butSelImage=uiManager.createButton(26527);
		ButtonGroup group=new ButtonGroup();
		group.add(radArAutomatic);
		group.add(radArColor);
		group.add(radArGradient);
		group.add(radArPattern);
		group.add(radArTexture);
		group.add(radArImage);
		// Whole-number percent from 0 to 100 in steps of 1, read back with intValue in get.
		spnArTransparency=new ICSpinNumber("#0", 0.0, 100.0, 1.0);
		listColor = new ICColorList(envSys, globals.getResourcesControls(), envGfx.facColor);
		listFore = new ICColorList(envSys, globals.getResourcesControls(), envGfx.facColor, false);
		listBack = new ICColorList(envSys, globals.getResourcesControls(), envGfx.facColor, false);
		listGradient=new ICGradientList(envSys, globals.getResourcesControls(), envGfx.facColor);
		listPattern=new ICPatternList(envSys, envGfx.facColor);
		listTexture=new ICTextureList(envSys);
		listImageBack = new ICColorList(envSys, globals.getResourcesControls(), envGfx.facColor);
		listImageStyle=new ICTextureStyleList(envSys, globals.getResourcesControls());
		// Colour combo entries are labelled "1".."65", with one extra entry that maps to -2. The
		// image back-colour combo has 65 entries too, the fore and back colour combos have 64
		// entries, and the style combos list from 0.
		str=new String[65];
		for (int s=0; s<65; s++) {
			str[s]=(s+1)+"";
		}
		// In cmbColor and cmbImageBack a selection index equals the colour index except index 0;
		// in the fore and back combos below the colour index is the selection index plus one, e.g.
		// back index 4 (label "5") gives colour 5.
		cmbColor=new JComboBox<String>(str);
		str=new String[64];
		for (int s=0; s<64; s++) {
			str[s]=(s+1)+"";
		}
		cmbColorFore=new JComboBox<String>(str);
		str=new String[64];
		for (int s=0; s<64; s++) {
			str[s]=(s+1)+"";
		}
		cmbColorBack=new JComboBox<String>(str);
		str=new String[65];
		for (int s=0; s<65; s++) {
			str[s]=(s+1)+"";
		}
		cmbImageBack=new JComboBox<String>(str);
		str=new String[16];
		for (int s=0; s<16; s++) {
			str[s]=s+"";
		}
		cmbGradient=new JComboBox<String>(str);
		str=new String[18];
		for (int s=0; s<18; s++) {
			str[s]=s+"";
		}
		cmbPattern=new JComboBox<String>(str);
		str=new String[16];
		for (int s=0; s<16; s++) {
			str[s]=s+"";
		}
		cmbTexture=new JComboBox<String>(str);
		str=new String[5];
		for (int s=0; s<5; s++) {
			str[s]=s+"";
		}
		cmbImageStyle=new JComboBox<String>(str);
		// Combos start with nothing selected; get skips any combo whose index is below zero, so an
		// untouched combo leaves that part of the model as it was.
		cmbColor.setSelectedIndex(-1);
		cmbColorFore.setSelectedIndex(-1);
		cmbColorBack.setSelectedIndex(-1);
		cmbImageBack.setSelectedIndex(-1);
		cmbPattern.setSelectedIndex(-1);
		cmbGradient.setSelectedIndex(-1);
		cmbTexture.setSelectedIndex(-1);
		cmbImageStyle.setSelectedIndex(-1);
		// The numeric strings are only item values; the list renderers draw each entry.
		cmbColor.setRenderer(listColor);
		cmbColorFore.setRenderer(listFore);
		cmbColorBack.setRenderer(listBack);
		cmbImageBack.setRenderer(listImageBack);
		cmbPattern.setRenderer(listPattern);
		cmbGradient.setRenderer(listGradient);
		cmbTexture.setRenderer(listTexture);
		cmbImageStyle.setRenderer(listImageStyle);
		// Initial aliases match the solid-colour layout.
		cmbArOpt1=cmbColor;
		cmbArOpt2=cmbColorFore;
		cmbArOpt3=cmbColorBack;
		// Created without text; stateChanged applies a resource text to it for whichever combo it
		// currently labels.
		lblArOpt1=new JLabel();
		lblArOpt2=uiManager.createLabel(20027, cmbArOpt2);
		lblArOpt3=uiManager.createLabel(20028, cmbArOpt3);
		// layout
		JPanel pnl=new JPanel(new GridBagLayout());
		ICGuiUtil.addComponent(pnl, radArAutomatic, 2, 0, 0, 2, 1, 1, 0);
		ICGuiUtil.addComponent(pnl, radArColor, 2, 0, 1, 2, 1, 1, 0);
		ICGuiUtil.addComponent(pnl, radArGradient, 2, 0, 2, 2, 1, 1, 0);
		ICGuiUtil.addComponent(pnl, radArPattern, 2, 0, 3, 2, 1, 1, 0);
		ICGuiUtil.addComponent(pnl, radArTexture, 2, 0, 4, 2, 1, 1, 0);
		ICGuiUtil.addComponent(pnl, radArImage, 2, 0, 5, 2, 1, 1, 0);
		ICGuiUtil.addComponent(this, pnl, 2, 0, 0, 1, 1, 1, 0);
		pnl=new JPanel(new GridBagLayout());
		// Several combos share the same grid cell in each row; stateChanged shows only the one the
		// chosen style uses and hides the others, so the cell never shows two at once.
		ICGuiUtil.addComponent(pnl, lblArOpt1, 2, 0, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnl, cmbColor, 2, 1, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnl, cmbPattern, 2, 1, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnl, cmbGradient, 2, 1, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnl, cmbTexture, 2, 1, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnl, cmbImageBack, 2, 1, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnl, lblArOpt2, 2, 0, 1, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnl, cmbColorFore, 2, 1, 1, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnl, cmbImageStyle, 2, 1, 1, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnl, lblArOpt3, 2, 0, 2, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnl, cmbColorBack, 2, 1, 2, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnl, lblArOpt3, 2, 0, 2, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnl, cmbColorBack, 2, 1, 2, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnl, butSelImage, 2, 1, 2, 1, 1, 1, 1);
		ICGuiUtil.addComponent(this, pnl, 2, 1, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(this, chkAr3DEffect, 2, 0, 1, 1, 1, 1, 1);
		ICGuiUtil.addComponent(this, chkArTransparent, 2, 0, 2, 1, 1, 1, 1);
		pnl=new JPanel(new GridBagLayout());
		ICGuiUtil.addComponent(pnl, lblPercent, 2, 0, 0, 1, 1, 1, 1);
		ICGuiUtil.addComponent(pnl, spnArTransparency, 2, 1, 0, 1, 1, 1, 1);
		// The percent label and spinner sit beside the transparency checkbox in column 1 of row 2.
		ICGuiUtil.addComponent(this, pnl, 2, 1, 2, 1, 1, 1, 0);
	};

	// methods UI listeners _________________________________________________________________________

	public void stateChanged(ChangeEvent event) {
		// Both the radios and the transparency spinner reach this method. A radio also fires
		// ChangeEvents for rollover, press and deselection, so only the first event of a newly
		// selected radio gets through.
		if (event.getSource() instanceof JRadioButton) {
			JRadioButton radio=(JRadioButton)event.getSource();
			if (!radio.isSelected() || radio==radSelected) {
				return;
			}
			radSelected=radio;
		}
		// Marks the panel as edited; set clears it again once loading is done.
		changed=true;
		// Automatic hides every option row, since the colour is taken from colorIndexAutomatic
		// rather than a user choice.
		if (event.getSource()==radArAutomatic && radArAutomatic.isSelected()) {
			cmbArOpt1=cmbColor;
			lblArOpt1.setVisible(false);
			cmbArOpt1.setVisible(false);
			lblArOpt2.setVisible(false);
			cmbArOpt2.setVisible(false);
			lblArOpt3.setVisible(false);
			cmbArOpt3.setVisible(false);
			butSelImage.setVisible(false);
			cmbImageBack.setVisible(false);
			cmbGradient.setVisible(false);
			cmbPattern.setVisible(false);
			cmbTexture.setVisible(false);
			cmbImageStyle.setVisible(false);
			interior.paint.style=CT_INTERIOR_STYLE_SOLID;
		}
		else if (event.getSource()==radArColor && radArColor.isSelected()) {
			cmbArOpt1=cmbColor;
			uiManager.apply(lblArOpt1, 20026, cmbArOpt1);
			lblArOpt1.setVisible(true);
			cmbArOpt1.setVisible(true);
			lblArOpt2.setVisible(false);
			cmbArOpt2.setVisible(false);
			lblArOpt3.setVisible(false);
			cmbArOpt3.setVisible(false);
			butSelImage.setVisible(false);
			cmbColorFore.setVisible(false);
			cmbColorBack.setVisible(false);
			cmbImageBack.setVisible(false);
			cmbGradient.setVisible(false);
			cmbPattern.setVisible(false);
			cmbTexture.setVisible(false);
			cmbImageStyle.setVisible(false);
			interior.paint.style=CT_INTERIOR_STYLE_SOLID;
			// uiItemEvList is optional; when present, entry 8 is repointed at the combo now in the
			// first row before entries 7 and 8 are applied again.
			if (uiItemEvList!=null) {
				uiItemEvList.setAt(8, cmbArOpt1);
				uiItemEvList.apply(7);
				uiItemEvList.apply(8);
			}
		}
		else if (event.getSource()==radArGradient && radArGradient.isSelected()) {
			// Gradient and pattern show all three rows: the style combo, the fore colour combo and
			// the back colour combo in row 2.
			cmbArOpt1=cmbGradient;
			uiManager.apply(lblArOpt1, 20034, cmbArOpt1);
			cmbArOpt2=cmbColorFore;
			uiManager.apply(lblArOpt2, 20027, cmbArOpt2);
			lblArOpt1.setVisible(true);
			cmbArOpt1.setVisible(true);
			lblArOpt2.setVisible(true);
			cmbArOpt2.setVisible(true);
			lblArOpt3.setVisible(true);
			cmbArOpt3.setVisible(true);
			butSelImage.setVisible(false);
			cmbColor.setVisible(false);
			cmbImageBack.setVisible(false);
			cmbPattern.setVisible(false);
			cmbTexture.setVisible(false);
			cmbImageStyle.setVisible(false);
			interior.paint.style=CT_INTERIOR_STYLE_GRADIENT;
			if (uiItemEvList!=null) {
				uiItemEvList.setAt(8, cmbArOpt1);
				uiItemEvList.apply(7);
				uiItemEvList.apply(8);
				uiItemEvList.apply(9);
				uiItemEvList.apply(10);
				uiItemEvList.apply(11);
				uiItemEvList.apply(12);
			}
		}
		else if (event.getSource()==radArPattern && radArPattern.isSelected()) {
			cmbArOpt1=cmbPattern;
			uiManager.apply(lblArOpt1, 20032, cmbArOpt1);
			cmbArOpt2=cmbColorFore;
			uiManager.apply(lblArOpt2, 20027, cmbArOpt2);
			lblArOpt1.setVisible(true);
			cmbArOpt1.setVisible(true);
			lblArOpt2.setVisible(true);
			cmbArOpt2.setVisible(true);
			lblArOpt3.setVisible(true);
			cmbArOpt3.setVisible(true);
			butSelImage.setVisible(false);
			cmbColor.setVisible(false);
			cmbImageBack.setVisible(false);
			cmbGradient.setVisible(false);
			cmbTexture.setVisible(false);
			cmbImageStyle.setVisible(false);
			interior.paint.style=CT_INTERIOR_STYLE_PATTERN;
			if (uiItemEvList!=null) {
				uiItemEvList.setAt(8, cmbArOpt1);
				uiItemEvList.apply(7);
				uiItemEvList.apply(8);
				uiItemEvList.apply(9);
				uiItemEvList.apply(10);
				uiItemEvList.apply(11);
				uiItemEvList.apply(12);
			}
		}
		else if (event.getSource()==radArTexture && radArTexture.isSelected()) {
			// Texture needs only the texture combo, so rows 1 and 2 are hidden.
			cmbArOpt1=cmbTexture;
			uiManager.apply(lblArOpt1, 22121, cmbArOpt1);
			lblArOpt1.setVisible(true);
			cmbArOpt1.setVisible(true);
			lblArOpt2.setVisible(false);
			cmbArOpt2.setVisible(false);
			lblArOpt3.setVisible(false);
			cmbArOpt3.setVisible(false);
			butSelImage.setVisible(false);
			cmbColor.setVisible(false);
			cmbColorFore.setVisible(false);
			cmbColorBack.setVisible(false);
			cmbImageBack.setVisible(false);
			cmbGradient.setVisible(false);
			cmbPattern.setVisible(false);
			cmbImageStyle.setVisible(false);
			interior.paint.style=CT_INTERIOR_STYLE_TEXTURE;
			if (uiItemEvList!=null) {
				uiItemEvList.setAt(8, cmbArOpt1);
				uiItemEvList.apply(7);
				uiItemEvList.apply(8);
			}
		}
		else if (event.getSource()==radArImage && radArImage.isSelected()) {
			// Image uses row 0 for the image back colour, row 1 for the image style, and the file
			// button in row 2 instead of the back colour combo.
			cmbArOpt1=cmbImageBack;
			uiManager.apply(lblArOpt1, 20028, cmbArOpt1);
			cmbArOpt2=cmbImageStyle;
			uiManager.apply(lblArOpt2, 22206, cmbArOpt2);
			lblArOpt1.setVisible(true);
			cmbArOpt1.setVisible(true);
			lblArOpt2.setVisible(true);
			cmbArOpt2.setVisible(true);
			lblArOpt3.setVisible(false);
			cmbArOpt3.setVisible(false);
			butSelImage.setVisible(true);
			cmbColor.setVisible(false);
			cmbColorFore.setVisible(false);
			cmbColorBack.setVisible(false);
			cmbGradient.setVisible(false);
			cmbPattern.setVisible(false);
			cmbTexture.setVisible(false);
			interior.paint.style=CT_INTERIOR_STYLE_IMAGE;
			if (uiItemEvList!=null) {
				uiItemEvList.setAt(8, cmbArOpt1);
				uiItemEvList.apply(7);
				uiItemEvList.apply(8);
			}
		}
		// Writes all controls back into interior right away, so the model matches the newly chosen
		// style. A ParseException is swallowed, which leaves the previews and the parent
		// unrefreshed for that event.
		try {
			get(interior);
			// The gradient and pattern lists are handed the updated paint for their rendering.
			listGradient.setPaint(interior.paint);
			listPattern.setPaint(interior.paint);
			// Rows were shown or hidden above, so the parent must lay out again before it
			// repaints.
			if (getParent()!=null) {
				getParent().invalidate();
				getParent().repaint();
			}
		}
		catch (ParseException exc) {}
	}

	/**
	 * Combos fire one ItemEvent for the deselected item and one for the selected item, so this
	 * body can run twice for one change; every step in it can be repeated.
	 */
	public void itemStateChanged(ItemEvent event) {
		changed=true;
		// Picking from cmbColor switches to the solid-colour radio unless gradient or pattern is
		// active; that selection in turn runs stateChanged.
		if (event.getSource()==cmbColor) {
			if (!radArGradient.isSelected() && !radArPattern.isSelected()) {
				radArColor.setSelected(true);
			}
		}
		// The spinner and its label are usable only while transparency is checked, the same rule
		// set applies on load.
		if (event.getSource()==chkArTransparent) {
			if (chkArTransparent.isSelected()) {
				spnArTransparency.setEnabled(true);
				lblPercent.setEnabled(true);
			}
			else {
				spnArTransparency.setEnabled(false);
				lblPercent.setEnabled(false);
			}
		}
		if (uiItemEvList!=null) {
			uiItemEvList.apply();
		}
		try {
			get(interior);
			listGradient.setPaint(interior.paint);
			listPattern.setPaint(interior.paint);
			if (getParent()!=null) {
				getParent().invalidate();
				getParent().repaint();
			}
		}
		catch (ParseException exc) {}
	}

	/**
	 * Offers GIF and JPG filters; only an approved choice that is a file, not a directory,
	 * replaces imagePath.
	 */
	public void actionPerformed(ActionEvent event) {
		if (event.getSource()==butSelImage) {
			JFileChooser dlgFileImage=new JFileChooser();
			dlgFileImage.addChoosableFileFilter(new ICFileFilter("gif", "GIF Image Files"));
			dlgFileImage.addChoosableFileFilter(new ICFileFilter("jpg", "JPG Image Files"));
			if (dlgFileImage.showDialog(chart.getShapeContainer().getParentFrame(), null)==JFileChooser.APPROVE_OPTION) {
				File selectedFile=dlgFileImage.getSelectedFile();
				// A null or directory selection returns early, leaving imagePath and the model
				// untouched.
				if (selectedFile==null || selectedFile.isDirectory()) {
					return;
				}
				imagePath=dlgFileImage.getSelectedFile().getPath();
				try {
					get(interior);
					if (getParent()!=null) {
						getParent().invalidate();
						getParent().repaint();
					}
				}
				catch (ParseException exc) {}
			}
		}
	}

	// methods get/set ______________________________________________________________________

	public void get(CHTSeries series) throws ParseException {
		get(series.interior);
		// The fill is written to series.interior first; the 3D flag is copied only for
		// Portfolio-group series, the only case where the checkbox is shown.
		if (groupMemberType.isMember(chart.groupCharttype.getGroupID("Portfolio"))) {
			series.has3DEffect=chkAr3DEffect.isSelected();
		}
	}

	/**
	 * Loads the fill with the current hasTransparency field, true unless an earlier
	 * set(CHTInterior, boolean) changed it; the interior passed in is kept even if it differs from
	 * series.interior.
	 */
	public void set(CHTSeries series, CHTInterior interior) {
		this.series=series;
		set(interior, hasTransparency);
		groupMemberType=chart.groupCharttype.getMember(series.charttype);
		if (groupMemberType.isMember(chart.groupCharttype.getGroupID("Portfolio"))) {
			// Must follow set(interior, …), which hides the checkbox; the value is loaded before
			// the listener is added, so loading fires no item event.
			chkAr3DEffect.setSelected(series.has3DEffect);
			chkAr3DEffect.addItemListener(this);
			chkAr3DEffect.setVisible(true);
			if (uiItemEvList!=null) {
				uiItemEvList.apply(15);
			}
		}
	}

	public void get(CHTInterior interior) throws ParseException {
		// Automatic and solid take the colour from cmbColor: index 0 gives CT_COLORINDEX_NONE and
		// any other index k gives colour k, e.g. index 5 (label "6") gives 5.
		if (radArAutomatic.isSelected() || radArColor.isSelected()) {
			if (cmbColor.getSelectedIndex()>=0) {
				// the first entry of the colour list maps to colour index -2
				if (cmbColor.getSelectedIndex()==0) {
					interior.paint.colorIndex=CT_COLORINDEX_NONE;
				}
				else {
					interior.paint.colorIndex=cmbColor.getSelectedIndex();
				}
			}
		}
		else {
			// Gradient, pattern, texture and image take the colour from the back combo plus one,
			// e.g. index 2 gives 3; with no selection it falls back to 1.
			if (cmbColorBack.getSelectedIndex()>=0) {
				interior.paint.colorIndex=cmbColorBack.getSelectedIndex()+1;
			}
			else {
				interior.paint.colorIndex=1;
			}
		}
		if (cmbColorFore.getSelectedIndex()>=0) {
			interior.paint.colorIndexFore=cmbColorFore.getSelectedIndex()+1;
		}
		// cmbImageBack follows the same rule as cmbColor: index 0 gives CT_COLORINDEX_NONE, k
		// gives k, and no selection leaves the value.
		if (cmbImageBack.getSelectedIndex()==0) {
			interior.paint.colorIndexTextureCustom=CT_COLORINDEX_NONE;
		}
		else if (cmbImageBack.getSelectedIndex()>0) {
			interior.paint.colorIndexTextureCustom=cmbImageBack.getSelectedIndex();
		}
		// Runs after the colour mapping above, so automatic always ends with
		// CT_COLORINDEX_AUTOMATIC whatever cmbColor holds.
		if (radArAutomatic.isSelected()) {
			interior.paint.style=CT_INTERIOR_STYLE_SOLID;
			interior.paint.colorIndex=CT_COLORINDEX_AUTOMATIC;
		}
		if (radArColor.isSelected()) {
			interior.paint.style=CT_INTERIOR_STYLE_SOLID;
		}
		if (radArGradient.isSelected()) {
			interior.paint.style=CT_INTERIOR_STYLE_GRADIENT;
		}
		// Gradient type, pattern, texture and image style are copied whatever the style, so
		// choices made under another style persist in the model; with no radio selected the style
		// itself stays unchanged.
		if (cmbGradient.getSelectedIndex()>=0) {
			interior.paint.gradientType=cmbGradient.getSelectedIndex();
		}
		if (radArPattern.isSelected()) {
			interior.paint.style=CT_INTERIOR_STYLE_PATTERN;
		}
		if (cmbPattern.getSelectedIndex()>=0) {
			interior.paint.pattern.setType(cmbPattern.getSelectedIndex());
		}
		if (radArTexture.isSelected()) {
			interior.paint.style=CT_INTERIOR_STYLE_TEXTURE;
		}
		if (cmbTexture.getSelectedIndex()>=0) {
			interior.paint.texture.setType(cmbTexture.getSelectedIndex());
		}
		if (radArImage.isSelected()) {
			interior.paint.style=CT_INTERIOR_STYLE_IMAGE;
		}
		if (cmbImageStyle.getSelectedIndex()>=0) {
			interior.paint.styleTextureCustom=cmbImageStyle.getSelectedIndex();
		}
		interior.paint.textureCustomPath=imagePath;
		// The path is stored in every case, but it is loaded into the paint only when image style
		// is active.
		if (radArImage.isSelected()) {
			interior.paint.set(imagePath);
		}
		interior.paint.transparent=chkArTransparent.isSelected();
		interior.paint.transparency=spnArTransparency.intValue();
	}

	/**
	 * Loads the controls from interior before any listener is attached, so loading fires no
	 * events, then selects the style radio with listeners in place.
	 */
	public void set(CHTInterior interior, boolean hasTransparency) {
		this.interior=interior;
		this.hasTransparency=hasTransparency;
		// The load maps colours back the other way: colour 7 selects cmbColor index 7 and back
		// index 6, and get turns either one back into 7. Values outside 1..64 that are neither
		// automatic nor none leave both combos as they were.
		if (interior.paint.colorIndex==CT_COLORINDEX_AUTOMATIC) {
			// colorIndexAutomatic is used directly as a cmbColor selection index.
			cmbColor.setSelectedIndex(interior.paint.colorIndexAutomatic);
			cmbColorBack.setSelectedIndex(0);
		}
		else if (interior.paint.colorIndex==CT_COLORINDEX_NONE) {
			cmbColor.setSelectedIndex(0);
			cmbColorBack.setSelectedIndex(0);
		}
		else if (interior.paint.colorIndex>=1 && interior.paint.colorIndex<=64) {
			cmbColor.setSelectedIndex(interior.paint.colorIndex);
			cmbColorBack.setSelectedIndex(interior.paint.colorIndex-1);
		}
		// A fore colour of 0 gives index -1, which clears the selection; JComboBox rejects any
		// index below -1 or at or past the 64 entries with an IllegalArgumentException.
		cmbColorFore.setSelectedIndex(interior.paint.colorIndexFore-1);
		if (interior.paint.colorIndexTextureCustom==CT_COLORINDEX_NONE) {
			cmbImageBack.setSelectedIndex(0);
		}
		else {
			cmbImageBack.setSelectedIndex(interior.paint.colorIndexTextureCustom);
		}
		// gradientType is used unchecked and must lie from -1 to 15.
		cmbGradient.setSelectedIndex(interior.paint.gradientType);
		// -1 stands for no pattern, texture or image style, and then the combo keeps its previous
		// selection.
		if (interior.paint.pattern.getType()!=-1) {
			cmbPattern.setSelectedIndex(interior.paint.pattern.getType());
		}
		if (interior.paint.texture.getType()!=-1) {
			cmbTexture.setSelectedIndex(interior.paint.texture.getType());
		}
		if (interior.paint.styleTextureCustom!=-1) {
			cmbImageStyle.setSelectedIndex(interior.paint.styleTextureCustom);
		}
		imagePath=interior.paint.textureCustomPath;
		chkArTransparent.setSelected(interior.paint.transparent);
		spnArTransparency.setValue(interior.paint.transparency);
		if (interior.paint.transparent) {
			spnArTransparency.setEnabled(true);
			lblPercent.setEnabled(true);
		}
		else {
			spnArTransparency.setEnabled(false);
			lblPercent.setEnabled(false);
		}
		// Hidden by default; set(CHTSeries, CHTInterior) shows it again for Portfolio-group
		// series.
		chkAr3DEffect.setVisible(false);
		if (!hasTransparency) {
			chkArTransparent.setVisible(false);
			spnArTransparency.setVisible(false);
			lblPercent.setVisible(false);
		}
		radArAutomatic.addChangeListener(this);
		radArColor.addChangeListener(this);
		radArGradient.addChangeListener(this);
		radArPattern.addChangeListener(this);
		radArTexture.addChangeListener(this);
		radArImage.addChangeListener(this);
		cmbColor.addItemListener(this);
		cmbColorFore.addItemListener(this);
		cmbColorBack.addItemListener(this);
		cmbImageBack.addItemListener(this);
		cmbGradient.addItemListener(this);
		cmbPattern.addItemListener(this);
		cmbTexture.addItemListener(this);
		cmbImageStyle.addItemListener(this);
		chkArTransparent.addItemListener(this);
		spnArTransparency.addChangeListener(this);
		butSelImage.addActionListener(this);
		// Selecting a radio here runs stateChanged, which lays out the option rows and writes the
		// controls back through get(interior); a style not matched by any case selects no radio.
		switch (interior.paint.style) {
			case CT_INTERIOR_STYLE_SOLID: {
				// A solid fill whose colour is CT_COLORINDEX_AUTOMATIC is shown as the automatic
				// choice rather than as a colour.
				if (interior.paint.colorIndex==CT_COLORINDEX_AUTOMATIC) {
					radArAutomatic.setSelected(true);
				}
				else {
					radArColor.setSelected(true);
				}
			} break;
			case CT_INTERIOR_STYLE_TEXTURE: {
				radArTexture.setSelected(true);
			} break;
			case CT_INTERIOR_STYLE_GRADIENT: {
				radArGradient.setSelected(true);
			} break;
			case CT_INTERIOR_STYLE_PATTERN: {
				radArPattern.setSelected(true);
			} break;
			case CT_INTERIOR_STYLE_IMAGE: {
				radArImage.setSelected(true);
			}
		}
		// The radio selection above set changed through stateChanged, so it is cleared last; only
		// real user edits then mark the panel.
		changed=false;
	}

}
