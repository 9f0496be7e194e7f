/*
 * Combines an area-fill panel, a border panel and a paint preview into one left-aligned form. Each
 * set overload copies the caller's border and interior into the working fields, hands the
 * evaluation list to the area panel, loads both sub-panels and points the preview at the copied
 * paint and stroke. Each get overload writes the sub-panel values back into caller-supplied
 * objects and may throw ParseException from parsing input. Every set overload ends with the same
 * block that locks the fill controls when the colour index is above 64.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.control.ICPreviewPaint;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.text.ParseException;

import javax.swing.JPanel;

class PNLFormatArea extends ChartPanel {
	PNLBorder pnlBorder;
	PNLArea pnlArea;
	ICPreviewPaint pnlAreaPreview;

	/**
	 * Working copies filled by each set overload; the sub-panels and the preview read from these
	 * rather than from the caller's objects.
	 */
	CHTInterior interior;
	CHTBorder border;




	PNLFormatArea(ICShapeChart ch) {
		super(ch, new FlowLayout(FlowLayout.LEFT));

		interior = new CHTInterior(ch);
		border = new CHTBorder(ch);

		pnlArea	= new PNLArea(ch);
		pnlBorder= new PNLBorder(ch);
		// The preview caption uses id 26522, the same id that installEvList later binds to the
		// preview itself.
		pnlAreaPreview	=	new ICPreviewPaint(envSys, uiManager.listItems.get(26522).text);

		JPanel pnlLeft = 	new JPanel(new GridBagLayout());
		ICGuiUtil.addComponent(pnlLeft, pnlArea, 2, 0, 0, 2, 1, 1D, 0D);
		ICGuiUtil.addComponent(pnlLeft, pnlBorder, 3, 0, 1, 1, 1, 1D, 0D);
		ICGuiUtil.addComponent(pnlLeft, pnlAreaPreview, 1, 1, 1, 1, 1, 1D, 1D);
		add(pnlLeft);
	}

	protected void installEvList()	{
		uiItemEvList	=	new ICUIItemEvaluationList(uiManager);
		uiItemEvList.add(26500, this);
		uiItemEvList.add(26501, pnlArea);
		uiItemEvList.add(26502, pnlArea.radArAutomatic);
		uiItemEvList.add(26503, pnlArea.radArColor);
		uiItemEvList.add(26504, pnlArea.radArPattern);
		uiItemEvList.add(26505, pnlArea.radArGradient);
		uiItemEvList.add(26506, 	  pnlArea.radArTexture);
		uiItemEvList.add(26526,              		pnlArea.radArImage);
		uiItemEvList.add(26507,                  pnlArea.lblArOpt1);
		uiItemEvList.add(26508, 		pnlArea.cmbArOpt1);
		uiItemEvList.add(26509, 	pnlArea.lblArOpt2);
		uiItemEvList.add(26510,      	pnlArea.cmbArOpt2);
		uiItemEvList.add(26511, pnlArea.lblArOpt3);
		uiItemEvList.add(26512, 		pnlArea.cmbArOpt3);
		uiItemEvList.add(26527, pnlArea.butSelImage);
		uiItemEvList.add(26523, 		pnlArea.chkArTransparent);
		uiItemEvList.add(26524, pnlArea.spnArTransparency);
		uiItemEvList.add(26513, 		pnlArea.chkAr3DEffect);
		uiItemEvList.add(26514, pnlBorder);
		uiItemEvList.add(26515, pnlBorder.radLnAuto);
		uiItemEvList.add(26516, pnlBorder.radLnColor);
		uiItemEvList.add(26517, pnlBorder.lblLnStyle);
		uiItemEvList.add(26518, pnlBorder.cmbLnStyle);
		uiItemEvList.add(26519, pnlBorder.lblLnColor);
		uiItemEvList.add(26520, pnlBorder.cmbLnColor);
		uiItemEvList.add(26522, pnlAreaPreview);
	}
	/**
	 * Reads back only the fill, matching set(CHTAxis, CHTBorder), which hides the border panel.
	 */
	void get(CHTAxis ax)	throws ParseException {
		pnlArea.get(ax.interior);
	}
	void set(CHTAxis ax,CHTBorder axBorder)		{
		// The axis border is loaded only so that the preview can draw its stroke; pnlBorder is
		// never filled on this path.
		border.set(axBorder);
		interior.set(ax.interior);

		// The list is handed over before pnlArea.set so the area panel uses this panel's id
		// bindings.
		pnlArea.uiItemEvList=uiItemEvList;
		pnlArea.set(interior, true);
		pnlAreaPreview.paint=interior.paint;
		pnlAreaPreview.stroke=border.stroke;
		// Above 64, every fill-type radio button, option label, colour and style combo, the image
		// button and the 3D check box are disabled. The transparency check box and spinner stay
		// enabled, and nothing here re-enables the disabled controls.
		if (interior.paint.colorIndex>64)	{
			pnlArea.radArAutomatic.setEnabled(false);
			pnlArea.radArColor.setEnabled(false);
			pnlArea.radArGradient.setEnabled(false);
			pnlArea.radArPattern.setEnabled(false);
			pnlArea.radArTexture.setEnabled(false);
			pnlArea.radArImage.setEnabled(false);
			pnlArea.lblArOpt1.setEnabled(false);
			pnlArea.lblArOpt2.setEnabled(false);
			pnlArea.lblArOpt3.setEnabled(false);
			pnlArea.cmbColor.setEnabled(false);
			pnlArea.cmbColorFore.setEnabled(false);
			pnlArea.cmbColorBack.setEnabled(false);
			pnlArea.cmbGradient.setEnabled(false);
			pnlArea.cmbPattern.setEnabled(false);
			pnlArea.cmbTexture.setEnabled(false);
			pnlArea.cmbImageStyle.setEnabled(false);
			pnlArea.butSelImage.setEnabled(false);
			pnlArea.chkAr3DEffect.setEnabled(false);
		}
		// Hidden on every axis set, so the border half of the form is never shown for an axis.
		pnlBorder.setVisible(false);

	}
	/**
	 * The border is written before the fill; the series-aware pnlArea.get receives the whole
	 * series, not just its interior.
	 */
	void get(CHTSeries ser)	throws ParseException {
		pnlBorder.get(ser.border);
		pnlArea.get(ser);
	}
	void set(CHTSeries ser)		{
		border.set(ser.border);
		interior.set(ser.interior);
		// Series borders are always loaded with automatic false.
		pnlBorder.set(border,false);
		pnlArea.uiItemEvList=uiItemEvList;
		pnlArea.set(ser, interior);
		pnlAreaPreview.paint=interior.paint;
		pnlAreaPreview.stroke=border.stroke;
		if (interior.paint.colorIndex>64)	{
			pnlArea.radArAutomatic.setEnabled(false);
			pnlArea.radArColor.setEnabled(false);
			pnlArea.radArGradient.setEnabled(false);
			pnlArea.radArPattern.setEnabled(false);
			pnlArea.radArTexture.setEnabled(false);
			pnlArea.radArImage.setEnabled(false);
			pnlArea.lblArOpt1.setEnabled(false);
			pnlArea.lblArOpt2.setEnabled(false);
			pnlArea.lblArOpt3.setEnabled(false);
			pnlArea.cmbColor.setEnabled(false);
			pnlArea.cmbColorFore.setEnabled(false);
			pnlArea.cmbColorBack.setEnabled(false);
			pnlArea.cmbGradient.setEnabled(false);
			pnlArea.cmbPattern.setEnabled(false);
			pnlArea.cmbTexture.setEnabled(false);
			pnlArea.cmbImageStyle.setEnabled(false);
			pnlArea.butSelImage.setEnabled(false);
			pnlArea.chkAr3DEffect.setEnabled(false);
		}
	}

	void get(CHTBorder axBorder, CHTInterior ax)	throws ParseException {
		pnlBorder.get(axBorder);
		pnlArea.get(ax);
	}

	/**
	 * Shorthand with automatic false and enableLabels true.
	 */
	void set(CHTBorder axBorder, CHTInterior ax)	{
		set(axBorder, ax,false, true);
	}
	/**
	 * Shorthand keeping enableLabels true.
	 */
	void set(CHTBorder axBorder, CHTInterior ax,boolean automatic)	{
		set(axBorder,ax,automatic,true);
	}
	void set(CHTBorder axBorder, CHTInterior ax,boolean automatic, boolean enableLabels)		{
		border.set(axBorder);
		interior.set(ax);
		// automatic goes to the border panel and enableLabels to the area panel; they are
		// otherwise the same steps as the series overload.
		pnlBorder.set(border,automatic);
		pnlArea.uiItemEvList=uiItemEvList;
		pnlArea.set(interior, enableLabels);
		pnlAreaPreview.paint=interior.paint;
		pnlAreaPreview.stroke=border.stroke;
		if (interior.paint.colorIndex>64)	{
			pnlArea.radArAutomatic.setEnabled(false);
			pnlArea.radArColor.setEnabled(false);
			pnlArea.radArGradient.setEnabled(false);
			pnlArea.radArPattern.setEnabled(false);
			pnlArea.radArTexture.setEnabled(false);
			pnlArea.radArImage.setEnabled(false);
			pnlArea.lblArOpt1.setEnabled(false);
			pnlArea.lblArOpt2.setEnabled(false);
			pnlArea.lblArOpt3.setEnabled(false);
			pnlArea.cmbColor.setEnabled(false);
			pnlArea.cmbColorFore.setEnabled(false);
			pnlArea.cmbColorBack.setEnabled(false);
			pnlArea.cmbGradient.setEnabled(false);
			pnlArea.cmbPattern.setEnabled(false);
			pnlArea.cmbTexture.setEnabled(false);
			pnlArea.cmbImageStyle.setEnabled(false);
			pnlArea.butSelImage.setEnabled(false);
			pnlArea.chkAr3DEffect.setEnabled(false);
		}

	}

}
