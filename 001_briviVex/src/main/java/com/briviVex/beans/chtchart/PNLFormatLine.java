/*
 * Builds a chart formatting panel for lines, whose visible sub-panels depend on the type passed
 * in: line style, marker, tick marks and labels, error bar end style and pointer label, plus a
 * stroke preview. Each set overload copies the edited object's border into the shared working
 * border, loads the sub-panels from it, and points the preview at that border's stroke. The
 * matching get overload writes the sub-panel values back onto the object. installEvList registers
 * the components under numeric item ids chosen by the same type.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.gui.ICGuiUtil;
import com.briviVex.gui.ICUIItemEvaluationList;
import com.briviVex.gui.dialog.control.ICPreviewStroke;

import java.awt.FlowLayout;
import java.awt.GridBagLayout;
import java.text.ParseException;

import javax.swing.JPanel;

class PNLFormatLine extends ChartPanel {
	/**
	 * Values for the type argument; they decide both which sub-panels stay visible and which item
	 * ids installEvList registers.
	 */
	final static int LINE_CHART = 0;
	final static int LINE_AXIS = 1;
	final static int LINE_GRID = 2;
	final static int LINE_CHARTPOINTER = 3;

	PNLLine pnlLine;
	PNLMarker2D pnlMarker;
	PNLTickLabel pnlTkLabel;
	PNLTickMajor pnlTkMajor;
	PNLTickMinor pnlTkMinor;
	PNLErrorBarEndStyle pnlEbEndStyle;
	PNLPointerLabel pnlPointerLabel;
	/**
	 * The set overloads point its stroke at the working border's stroke and, where a marker
	 * applies, its marker at the marker panel's marker.
	 */
	ICPreviewStroke pnlLinePrv;

	//0:chart 1:axis 2:grid 3:chart pointer
	int type; 

	//working copy of the edited border, shown in pnlLine and the preview
	CHTBorder border;

	/**
	Constructs default PNLFormatLine.
	*/
	PNLFormatLine(ICShapeChart owner, int type) {
		super(owner,new FlowLayout(FlowLayout.LEFT));
		this.type = type;

		// Created once and reused by every set overload, which fills it through border.set instead
		// of replacing the reference.
		border = new CHTBorder(owner);
		
		pnlLine = new PNLLine(owner, type);
		
		// The preview text comes from the list item whose id installEvList registers for
		// pnlLinePrv under the same type: axis and grid have their own id, and chart and chart
		// pointer both take the default.
		switch(this.type) {
		case LINE_AXIS: pnlLinePrv = new ICPreviewStroke(envSys,uiManager.listItems.get(25523).text); break;
		case LINE_GRID: pnlLinePrv = new ICPreviewStroke(envSys,uiManager.listItems.get(25908).text); break;
		default: pnlLinePrv = new ICPreviewStroke(envSys,uiManager.listItems.get(26222).text); break;
		}
		pnlMarker = new PNLMarker2D(owner);
		pnlTkLabel = new PNLTickLabel(owner);
		pnlTkMajor = new PNLTickMajor(owner);
		pnlTkMinor = new PNLTickMinor(owner);
		pnlEbEndStyle = new PNLErrorBarEndStyle(owner);
		pnlPointerLabel = new PNLPointerLabel(owner);

		//set visibility of inner panels according to parameter
		switch(type) {
		// Chart keeps line and marker; axis keeps line and the three tick panels; grid keeps only
		// the line; chart pointer keeps line, marker and pointer label. The error bar end style
		// starts hidden for every type, and only set(CHTErrorBars) shows it.
		case LINE_CHART:
			pnlTkLabel.setVisible(false);
			pnlTkMajor.setVisible(false);
			pnlTkMinor.setVisible(false);
			pnlEbEndStyle.setVisible(false);
			pnlPointerLabel.setVisible(false);
			break;
		case LINE_AXIS:
			pnlMarker.setVisible(false);
			pnlEbEndStyle.setVisible(false);
			pnlPointerLabel.setVisible(false);
			break;
		case LINE_GRID:
			pnlMarker.setVisible(false);
			pnlTkLabel.setVisible(false);
			pnlTkMajor.setVisible(false);
			pnlTkMinor.setVisible(false);
			pnlEbEndStyle.setVisible(false);
			pnlPointerLabel.setVisible(false);
			break;
		case LINE_CHARTPOINTER:
			pnlTkLabel.setVisible(false);
			pnlTkMajor.setVisible(false);
			pnlTkMinor.setVisible(false);
			pnlEbEndStyle.setVisible(false);
			break;
      }

		JPanel pnlMain = new JPanel();
		pnlMain.setLayout(new GridBagLayout());

		JPanel pnlPrivate = new JPanel();
		pnlPrivate.setLayout(new GridBagLayout());

		ICGuiUtil.addComponent(pnlPrivate, pnlLine,
			2, 0, 0, 1, 1, 1.0, 0.0);
		ICGuiUtil.addComponent(pnlPrivate, pnlLinePrv,
			1, 0, 1, 1, 1, 1.0, 1.0);
		ICGuiUtil.addComponent(pnlMain, pnlPrivate,
			1, 0, 0, 1, 1, 1.0, 1.0);

		JPanel pnlPrivate2 = new JPanel();
		pnlPrivate2.setLayout(new GridBagLayout());
		ICGuiUtil.addComponent(pnlPrivate2, pnlMarker, 
			1, 0, 0, 1, 1, 1.0, 1.0);
		ICGuiUtil.addComponent(pnlPrivate2, pnlTkMajor,
			2, 0, 0, 1, 1, 1.0, 1.0);
		ICGuiUtil.addComponent(pnlPrivate2, pnlTkMinor,
			2, 0, 1, 1, 1, 1.0, 1.0);
		ICGuiUtil.addComponent(pnlPrivate2, pnlTkLabel,
			2, 0, 2, 1, 1, 1.0, 1.0);
		// pnlEbEndStyle and pnlPointerLabel reuse the position arguments of pnlTkMajor and
		// pnlTkMinor. After construction, the type switch hides at least one panel of each pair.
		ICGuiUtil.addComponent(pnlPrivate2, pnlEbEndStyle,
			2, 0, 0, 1, 1, 1.0, 0.0);	
		ICGuiUtil.addComponent(pnlPrivate2, pnlPointerLabel,
			2, 0, 1, 1, 1, 1.0, 0.0);	

		JPanel pnlPrivate3 = new JPanel();
		// A left-aligned FlowLayout with no gaps keeps pnlPrivate2 at its preferred size instead
		// of letting the outer grid bag stretch it.
		pnlPrivate3.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
		pnlPrivate3.add(pnlPrivate2);

		ICGuiUtil.addComponent(pnlMain, pnlPrivate3,
			1, 1, 0, 1, 1, 1.0, 1.0);

		add(pnlMain);
	}

	@Override
	protected void installEvList() {
		// Rebuilds the id-to-component mapping for this panel's type. Chart and chart pointer
		// register most components under the same ids, so those items apply alike to both; the
		// chart pointer case adds further ids for the marker size and the preview. Grid registers
		// the end style panel and its list, which only become visible after set(CHTErrorBars).
		uiItemEvList = new ICUIItemEvaluationList(uiManager);
		switch(type) {
		case LINE_CHART:
			uiItemEvList.add(26200, this);
			uiItemEvList.add(26201, pnlLine);
			uiItemEvList.add(26202, pnlLine.radLnAuto);
			uiItemEvList.add(26203, pnlLine.radLnCustom);
			uiItemEvList.add(26204, pnlLine.lblLnStyle);
			uiItemEvList.add(26205, pnlLine.cmbLnStyle);
			uiItemEvList.add(26206, pnlLine.lblLnColor);
			uiItemEvList.add(26207, pnlLine.cmbLnColor);
			uiItemEvList.add(26227, pnlLine.lblLnWeight);
			uiItemEvList.add(26228, pnlLine.spnLnWeight);
			uiItemEvList.add(26208, pnlLine.chkLnSmooth);
			uiItemEvList.add(26209, pnlMarker);
			uiItemEvList.add(26210, pnlMarker.radMkAuto);
			uiItemEvList.add(26211, pnlMarker.radMkNone);
			uiItemEvList.add(26212, pnlMarker.radMkCustom);
			uiItemEvList.add(26213, pnlMarker.lblMkType);
			uiItemEvList.add(26214, pnlMarker.cmbMkType);
			uiItemEvList.add(26215, pnlMarker.lblMkFore);
			uiItemEvList.add(26216, pnlMarker.cmbMkFore);
			uiItemEvList.add(26217, pnlMarker.lblMkBack);
			uiItemEvList.add(26218, pnlMarker.cmbMkBack);
			uiItemEvList.add(26219, pnlMarker.lblMkSize);
			uiItemEvList.add(26221, pnlMarker.spnMkSize);
			uiItemEvList.add(26222, pnlLinePrv);
			break;
		case LINE_AXIS:
			uiItemEvList.add(25500, this);
			uiItemEvList.add(25501, pnlLine);
			uiItemEvList.add(25502, pnlLine.radLnAuto);
			uiItemEvList.add(25503, pnlLine.radLnCustom);
			uiItemEvList.add(25504, pnlLine.lblLnStyle);
			uiItemEvList.add(25505, pnlLine.cmbLnStyle);
			uiItemEvList.add(25506, pnlLine.lblLnColor);
			uiItemEvList.add(25507, pnlLine.cmbLnColor);
			uiItemEvList.add(26227, pnlLine.lblLnWeight);
			uiItemEvList.add(26228, pnlLine.spnLnWeight);
			uiItemEvList.add(25508, pnlTkMajor);
			uiItemEvList.add(25509, pnlTkMajor.radTkMaNone);
			uiItemEvList.add(25510, pnlTkMajor.radTkMaInside);
			uiItemEvList.add(25511, pnlTkMajor.radTkMaOutside);
			uiItemEvList.add(25512, pnlTkMajor.radTkMaCross);
			uiItemEvList.add(25513, pnlTkMinor);
			uiItemEvList.add(25514, pnlTkMinor.radTkMiNone);
			uiItemEvList.add(25515, pnlTkMinor.radTkMiInside);
			uiItemEvList.add(25516, pnlTkMinor.radTkMiOutside);
			uiItemEvList.add(25517, pnlTkMinor.radTkMiCross);	
			uiItemEvList.add(25518, pnlTkLabel);
			uiItemEvList.add(25519, pnlTkLabel.radTkLbNone);
			uiItemEvList.add(25520, pnlTkLabel.radTkLbLow);
			uiItemEvList.add(25521, pnlTkLabel.radTkLbHigh);
			uiItemEvList.add(25522, pnlTkLabel.radTkLbNear);
			uiItemEvList.add(25523, pnlLinePrv);
			break;
		case LINE_GRID:
			uiItemEvList.add(25900, this);
			uiItemEvList.add(25901, pnlLine);
			uiItemEvList.add(25902, pnlLine.radLnAuto);
			uiItemEvList.add(25903, pnlLine.radLnCustom);
			uiItemEvList.add(25904, pnlLine.lblLnStyle);
			uiItemEvList.add(25905, pnlLine.cmbLnStyle);
			uiItemEvList.add(25906, pnlLine.lblLnColor);
			uiItemEvList.add(25907, pnlLine.cmbLnColor);
			uiItemEvList.add(25909, pnlEbEndStyle);
			uiItemEvList.add(25910, pnlEbEndStyle.mslEbEndStyle);
			uiItemEvList.add(25908, pnlLinePrv);
			break;
		case LINE_CHARTPOINTER:
			uiItemEvList.add(28400, this);
			uiItemEvList.add(26201, pnlLine);
			uiItemEvList.add(26202, pnlLine.radLnAuto);
			uiItemEvList.add(26203, pnlLine.radLnCustom);
			uiItemEvList.add(26204, pnlLine.lblLnStyle);
			uiItemEvList.add(26205, pnlLine.cmbLnStyle);
			uiItemEvList.add(26206, pnlLine.lblLnColor);
			uiItemEvList.add(26207, pnlLine.cmbLnColor);
			uiItemEvList.add(26227, pnlLine.lblLnWeight);
			uiItemEvList.add(26228, pnlLine.spnLnWeight);
			uiItemEvList.add(26223, pnlLine.lblLnWeight);
			uiItemEvList.add(26208, pnlLine.spnLnWeight);
			uiItemEvList.add(26226, pnlLine.lblLnWeight);
			uiItemEvList.add(26224, pnlLine.spnLnWeight);
			uiItemEvList.add(26209, pnlMarker);
			uiItemEvList.add(26210, pnlMarker.radMkAuto);
			uiItemEvList.add(26211, pnlMarker.radMkNone);
			uiItemEvList.add(26212, pnlMarker.radMkCustom);
			uiItemEvList.add(26213, pnlMarker.lblMkType);
			uiItemEvList.add(26214, pnlMarker.cmbMkType);
			uiItemEvList.add(26215, pnlMarker.lblMkFore);
			uiItemEvList.add(26216, pnlMarker.cmbMkFore);
			uiItemEvList.add(26217, pnlMarker.lblMkBack);
			uiItemEvList.add(26218, pnlMarker.cmbMkBack);
			uiItemEvList.add(26219, pnlMarker.lblMkSize);
			uiItemEvList.add(26221, pnlMarker.spnMkSize);
			uiItemEvList.add(26222, pnlLinePrv);
			uiItemEvList.add(28401, pnlMarker.lblMkSize);
			uiItemEvList.add(28402, pnlMarker.spnMkSize);
			uiItemEvList.add(28403, pnlLinePrv);
			break;		
		}
	}

	/**
	 * Get.
	 */
	void get(CHTSeries series) throws ParseException {
			// Smooth is read straight from the check box rather than through pnlLine.get. If any
			// getter below throws, the fields already written on series stay changed.
			series.smooth = pnlLine.chkLnSmooth.isSelected();
			pnlLine.get( series.border );
			// Pointer data is only read for the two speedometer chart types. Combo index 0 maps to
			// style -2, and index n maps to style n-1; for example, index 3 gives style 2.
			if(series.isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER)) {
				//line pointer, first entry means no pointer
				if(pnlLine.cmbLnEnd.getSelectedIndex() == 0) {
					series.pointer.style = -2;
				} else {
					series.pointer.style = pnlLine.cmbLnEnd.getSelectedIndex() - 1;
				}
				// Pointer size passes through logToLog with arguments 0 and 2 and is rounded to
				// int; set uses logToLog with 2 and 0 to fill the spinner.
				series.pointer.size = (int)Math.round(
					ICGfxEnvironment.logToLog(0, 2,
						pnlLine.spnLnEndSize.doubleValue()));
				//pointer label
				pnlPointerLabel.get(series.pointer);
			} 
			pnlMarker.get( series.marker );
	}

	/**
	 * Set.
	 */
	void set(CHTSeries series) {		
			// The border is loaded into the working copy before pnlLine.set, so the line panel and
			// the preview show the working copy, while get writes to series.border directly.
			border.set(series.border);
			pnlLine.chkLnSmooth.setSelected(series.smooth);
			pnlLine.set(border);
			if(series.isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER)) {
				//line pointer: -2 no pointer, -1 automatic
				if(series.pointer.style == -2) {
					pnlLine.cmbLnEnd.setSelectedIndex(0);
				} else if(series.pointer.style == -1) {
					// A stored -1 is displayed as the concrete style styleAutomatic; reading back
					// through get then stores that style rather than -1.
					pnlLine.cmbLnEnd.setSelectedIndex(series.pointer.styleAutomatic + 1);
				} else {
					// Style s sits at combo index s+1, so style 2 shows as index 3, which undoes
					// the subtraction in get.
					pnlLine.cmbLnEnd.setSelectedIndex(series.pointer.style + 1);
				}
				pnlLine.spnLnEndSize.setValue(
					ICGfxEnvironment.logToLog(2, 0, (double)series.pointer.size));
				//pointer label
				pnlPointerLabel.set(series.pointer); 
			} 
			pnlMarker.set( series.marker );
			
			// The preview is wired after pnlMarker.set so it takes the marker the marker panel now
			// holds; the marker panel also receives the preview reference.
			pnlMarker.pnlPrev = pnlLinePrv;
			pnlLinePrv.stroke = border.stroke;
			pnlLinePrv.marker = pnlMarker.marker;
	}

	/**
	 * Get.
	 */
	void get(CHTPoint point) throws ParseException {
		pnlLine.get( point.border );
		// Unlike get(CHTSeries), only the pointer style and label are read here; the pointer size
		// and smooth flag are left alone.
		if( point.series.isChartTypeOf( CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER ) )
		{
			if(pnlLine.cmbLnEnd.getSelectedIndex() == 0) {
				point.pointer.style = -2;
			} else {
				point.pointer.style = (pnlLine.cmbLnEnd.getSelectedIndex() - 1);
			}
			pnlPointerLabel.get( point.pointer );
		} 
		pnlMarker.get( point.marker );
	}

	/**
	 * Set.
	 */
	void set(CHTPoint point) {
			border.set(point.border);
			pnlLine.set(border);
			
			// Same flow as set(CHTSeries) without smooth and pointer size, so the end size spinner
			// keeps whatever value it already had.
			if(point.series.isChartTypeOf(CT_SPEEDOMETER_MAX, CT_SPEEDOMETER_OUTER)) {
				//line pointer: -2 no pointer, -1 automatic
				if(point.pointer.style == -2) {
					pnlLine.cmbLnEnd.setSelectedIndex(0);
				} else if(point.pointer.style == -1) {
					pnlLine.cmbLnEnd.setSelectedIndex(point.pointer.styleAutomatic + 1);
				} else {
					pnlLine.cmbLnEnd.setSelectedIndex(point.pointer.style + 1);
				}
				//pointer label
				pnlPointerLabel.set(point.pointer); 			
			} 
			pnlMarker.set( point.marker );
			
			pnlMarker.pnlPrev = pnlLinePrv;
			pnlLinePrv.stroke = border.stroke;
			pnlLinePrv.marker = pnlMarker.marker;
	}

	/**
	 * Get.
	 */
	void get(CHTLegendKey key) throws ParseException {
		// A legend key only gets its border and marker written; no pointer or tick fields are
		// touched.
		pnlLine.get( key.border );
		pnlMarker.get( key.marker );
	}

	/**
	 * Set.
	 */
	void set(CHTLegendKey key) {
			border.set(key.border);
			pnlLine.set(border);
			pnlMarker.set( key.marker );
			
			pnlMarker.pnlPrev = pnlLinePrv;
			pnlLinePrv.stroke = border.stroke;
			pnlLinePrv.marker = pnlMarker.marker;
	}

	/**
	 * Get.
	 */
	void get(CHTAxis axis) throws ParseException {
		// Tick mark and label positions come from the three tick panels, which only the axis type
		// shows.
		pnlLine.get( axis.border );
		axis.axis2D.tickMarkMajor = pnlTkMajor.get();
		axis.axis2D.tickMarkMinor = pnlTkMinor.get();
		axis.axis2D.tickLabelPosition = pnlTkLabel.get();
	}

	/**
	 * Set.
	 */
	void set(CHTAxis axis) {
			border.set(axis.border);
			pnlLine.set(border);
			// No marker is wired here, so the preview keeps whatever marker an earlier set left on
			// it.
			pnlLinePrv.stroke = border.stroke;
			pnlTkMajor.set(axis.axis2D.tickMarkMajor);
			pnlTkMinor.set(axis.axis2D.tickMarkMinor);
			pnlTkLabel.set(axis.axis2D.tickLabelPosition);
	}

	/**
	 * Get.
	 */
	void get(CHTBorder border) throws ParseException {
		// Writes straight into the given border; the working copy is not updated.
		pnlLine.get( border );
	}

	/**
	 * Set.
	 */
	void set(CHTBorder border) {
			// The explicit this is needed because the parameter shadows the working-border field.
			this.border.set(border);
			pnlLine.set(this.border);
			pnlLinePrv.stroke = this.border.stroke;
	}

	/**
	 * Get.
	 */
	void get(CHTErrorBars bars) throws ParseException {
		pnlLine.get( bars.border );
		bars.endStyle = pnlEbEndStyle.get();
	}

	/**
	 * Set.
	 */
	void set(CHTErrorBars bars) {
			border.set(bars.border);
			pnlLine.set(border);
			pnlLinePrv.stroke = border.stroke;
			pnlEbEndStyle.set( bars.endStyle );
			// Shown explicitly because the constructor hides the end style panel for every type.
			pnlEbEndStyle.setVisible(true);
	}

}
