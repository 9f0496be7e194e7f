/*
 * Measures, draws and hit-tests one axis of a 2D chart, and drives a Swing scroll bar that pages
 * through a zoomed part of the scale. Geometry comes from the owning axis: its plot area insets,
 * axis order, direction, tick and label settings, and the axis it crosses (axisCorresponds). For
 * rectangular, speedometer and radar layouts, each paint routine has a matching get...Pt routine
 * that collects key points and an isHit... routine that rebuilds the same geometry to test a mouse
 * point. Subclasses supply the abstract scaling and per-tick routines. getExtentAxis reports the
 * margins the axis needs, using a cached label size that invalidate clears. setZoomValue
 * configures the scroll bar, paintAxis places and shows it, and its adjustments are filtered and
 * passed on to registered listeners.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICAxis;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGfxMouseEvent;
import com.briviVex.graphics.ICGfxUtil;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.ICLabel;
import com.briviVex.graphics.ICStroke;
import com.briviVex.math.ICVector2D;
import com.briviVex.util.ICVectorObject;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.RangeD;
import com.briviVex.util.Size;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComponent;
import javax.swing.JScrollBar;

/**
 * Listens to its own scroll bar. The mouse handlers only record the press point, and adjustment
 * events are filtered before they reach listeners added through addAdjustmentListener.
 */
abstract public class ICAxisModel2D implements MouseListener,MouseMotionListener,AdjustmentListener {
	/**
	 * Owning axis. Nearly every method reads its plot area, axis order, direction, tick settings
	 * and crossing axis, so it must be set before anything is measured or drawn.
	 */
	protected ICAxis2D axis;
	/**
	 * In this class these flags are only stored and returned. The ...Auto fields below hold the
	 * automatically computed counterparts of the manual values.
	 */
	protected boolean autoScaleMax = true,
							autoScaleMin = true,
							autoScaleUnitMajor = true,
							autoScaleUnitMinor = true;
	protected boolean zoomAutomatic = true;
	protected boolean showScrollBar = true;

	/**
	 * Each manual value has an ...Auto twin. The twins' setters store their value without any
	 * check, while setScaleMax and setScaleMin keep scaleMax above scaleMin.
	 */
	protected double scaleMax = 100, scaleMaxAuto = 100,
   					  scaleMin = 0, scaleMinAuto = 0;
	protected double unitMajor = 10, unitMajorAuto = 10,
   					  unitMinor = 5, unitMinorAuto = 5;
	/**
	 * Value on this axis at which the other axis is drawn. The crossing cases in this class read
	 * the corresponding axis's crossesAt and scale it to a pixel position.
	 */
	protected double crossesAt = 0, crossesAtAuto = 0;
	/**
	 * A value above 1 means zoomed: the scroll bar is configured, margin is reserved for it and it
	 * is shown. A value of 1 or less means the whole range is in view.
	 */
	protected double zoomValue = 1;
	/**
	 * First scale value in view while zoomed. setViewStartAt clamps it into the scale range, and
	 * autoScale moves it back to scaleMin.
	 */
	protected double viewStartAt = 0;
	/**
	 * Extra device pixels added to the scroll bar's preferred size when getExtentAxis reserves
	 * room for the bar.
	 */
	protected int scrollBarOffset = 0;

	//местоположение отображения скроллбара
	protected JComponent scrollBarParent;
	//скроллбар
	protected JScrollBar scrollBar;
	/**
	 * Holds the AdjustmentListeners that fireAdjustmentValueChanged calls in turn.
	 */
	protected ICVectorObject scrollBarListener;

	//для отрисовки
	protected ICLine2D axisLine;
	/**
	 * Scratch lines shared by the grid paint, point and hit routines. gridLine is the full grid
	 * line, sqrLine is the plot diagonal used in triangular mode, and tmpLine1 and tmpLine2
	 * receive the two cut pieces, so each call overwrites what the previous call left there.
	 */
	protected ICLine2D gridLine;
	protected ICLine2D sqrLine;
	protected ICLine2D tmpLine1;
	protected ICLine2D tmpLine2;

	//для draggin scrollBar
	protected Point dragStartScroll = new Point(-1,-1);

	/**
	 * Cached label extent. invalidate sets it to -1,-1, and getExtentLabel returns this very
	 * object.
	 */
	protected Size extText = new Size(-1,-1);

	//отрисовывать ось или нет
	protected boolean paintAxisLine = true;

	//suppresses adjustment events while the scroll bar is being reconfigured
	protected boolean scrollBarUpdate = false;

	//labels are left out of the axis extent
	public boolean temporaryInvisibleLabels = false;

	/**
	 * The axis must be non-null, because its graphics environment is read at once. The scroll bar
	 * starts vertical and hidden, with value 0, visible amount 250 and range 0..500. setZoomValue
	 * later replaces its maximum, amount and orientation.
	 */
	public ICAxisModel2D(ICAxis2D ax) {
		axis = ax;

		axisLine = new ICLine2D(axis.getEnvGfx(), new ICLineLinearModel2D());
		gridLine = new ICLine2D(axis.getEnvGfx(), new ICLineLinearModel2D());
		sqrLine = new ICLine2D(axis.getEnvGfx(), new ICLineLinearModel2D());
		tmpLine1 = new ICLine2D(axis.getEnvGfx(), new ICLineLinearModel2D());
		tmpLine2 = new ICLine2D(axis.getEnvGfx(), new ICLineLinearModel2D());

		scrollBar = new JScrollBar(JScrollBar.VERTICAL,0, 250, 0, 500);
		scrollBarListener = new ICVectorObject();
		scrollBar.setVisible(false);

		scrollBar.addMouseListener(this);
		scrollBar.addMouseMotionListener(this);
		scrollBar.addAdjustmentListener(this);
	}

//-----------------------------------------------------------------------------
// интерфейс доступа
//-----------------------------------------------------------------------------
	public double getScaleMax() {
		return scaleMax;
	}

	/**
	 * Keeps scaleMax strictly above scaleMin. With scaleMin 10, setScaleMax(5) stores 11, and
	 * scaleMin itself is never changed here.
	 */
	public void setScaleMax(double sm) {
		scaleMax = sm;
		if ( scaleMax <= scaleMin ) {
			scaleMax = scaleMin+1;
		}
	}

	public double getScaleMaxAuto() {
		return scaleMaxAuto;
	}

	public void setScaleMaxAuto(double sm) {
		scaleMaxAuto = sm;
	}

	public double getScaleMin() {
		return scaleMin;
	}

	/**
	 * The minimum is taken as given, and scaleMax is pushed up when needed. With scaleMax 50,
	 * setScaleMin(80) leaves a minimum of 80 and a maximum of 81.
	 */
	public void setScaleMin(double sm) {
		scaleMin = sm;
		if ( scaleMax <= scaleMin ) {
			scaleMax = scaleMin+1;
		}
	}

	public double getScaleMinAuto() {
		return scaleMinAuto;
	}

	public void setScaleMinAuto(double sm) {
		scaleMinAuto = sm;
	}

	public double getUnitMajor() {
		return unitMajor;
	}

	public void setUnitMajor(double um) {
		unitMajor = um;
	}

	public double getUnitMajorAuto() {
		return unitMajorAuto;
	}

	public void setUnitMajorAuto(double um) {
		unitMajorAuto = um;
	}

	public double getUnitMinor() {
		return unitMinor;
	}

	public void setUnitMinor(double um) {
		unitMinor = um;
	}

	public double getUnitMinorAuto() {
		return unitMinorAuto;
	}

	public void setUnitMinorAuto(double um) {
		unitMinorAuto = um;
	}

	public double getCrossesAt() {
		return crossesAt;
	}

	public void setCrossesAt(double ca) {
		crossesAt = ca;
	}

	public double getCrossesAtAuto() {
		return crossesAtAuto;
	}

	public void setCrossesAtAuto(double ca) {
		crossesAtAuto = ca;
	}

	public double getViewStartAt() {
		return viewStartAt;
	}

	/**
	 * Clamps the value into the scale range. With a range of 0..100, 150 becomes 100 and -5
	 * becomes 0.
	 */
	public void setViewStartAt(double val) {
		viewStartAt = Math.max(scaleMin, Math.min(scaleMax,val));
	}

	public double getZoomValue() {
		return zoomValue;
	}

	/**
	 * A value above 1 turns off automatic zoom and sizes the scroll bar to the plot extent divided
	 * by the zoom. A value of 1 or less only switches back to automatic zoom.
	 */
	public void setZoomValue(double val) {
		ICGfxEnvironment env = axis.getEnvGfx();
		if ( val > 1 ) {
			// The flag is raised before the bar is touched, so that the adjustment events its
			// setters fire are dropped by adjustmentValueChanged.
			scrollBarUpdate = true;
			zoomAutomatic = false;
			switch(axis.direction) {
				case 0 :
					// Direction 0 uses the plot width and direction 1 the plot height, in device
					// pixels, and the thumb covers extent/val. For example, 400 pixels at zoom 4
					// give a maximum of 400 and visible and block amounts of 100. Any other
					// direction leaves these settings untouched.
					scrollBar.setMaximum(env.toDev(axis.plotAreaD.getWidth()));
					scrollBar.setVisibleAmount((int)Math.round((env.toDev(axis.plotAreaD.getWidth()))/val));
					scrollBar.setBlockIncrement((int)Math.round((env.toDev(axis.plotAreaD.getWidth()))/val));
					break;
				case 1 :
					scrollBar.setMaximum(env.toDev(axis.plotAreaD.getHeight()));
					scrollBar.setVisibleAmount((int)Math.round((env.toDev(axis.plotAreaD.getHeight()))/val));
					scrollBar.setBlockIncrement((int)Math.round((env.toDev(axis.plotAreaD.getHeight()))/val));
					break;
			}
			scrollBar.setUnitIncrement(1);

			// zoomValue still holds the old zoom here. Only when coming from an unzoomed state
			// does the view restart at scaleMin with the thumb at the start. A vertical bar puts
			// the thumb at maximum minus visible amount, e.g. 400-100 = 300. Later zoom changes
			// keep the current position.
			if ( zoomValue <= 1 ) {
				viewStartAt = scaleMin;
				switch(axis.direction) {
					case 0 :
						scrollBar.setOrientation(JScrollBar.HORIZONTAL);
						scrollBar.setValue(0);
						break;
					case 1 :
						scrollBar.setOrientation(JScrollBar.VERTICAL);
						scrollBar.setValue(scrollBar.getMaximum()-scrollBar.getVisibleAmount());
						break;
				}
			}
			scrollBarUpdate = false;
		} else {
			// The bar keeps its configuration. paintAxis hides it once zoomValue is no longer
			// above 1.
			zoomAutomatic = true;
		}
		// Stored last so that the check above sees the previous zoom. The value is stored as
		// given, even when it is 0 or negative.
		zoomValue = val;
	}

	public boolean getAutoScaleMax() {
		return autoScaleMax;
	}

	public void setAutoScaleMax(boolean f) {
		autoScaleMax = f;
	}

	public boolean getAutoScaleMin() {
		return autoScaleMin;
	}

	public void setAutoScaleMin(boolean f) {
		autoScaleMin = f;
	}

	public boolean getAutoScaleUnitMajor() {
		return autoScaleUnitMajor;
	}

	public void setAutoScaleUnitMajor(boolean f) {
		autoScaleUnitMajor = f;
	}

	public boolean getAutoScaleUnitMinor() {
		return autoScaleUnitMinor;
	}

	public void setAutoScaleUnitMinor(boolean f) {
		autoScaleUnitMinor = f;
	}

	public boolean getZoomAutomatic() {
		return zoomAutomatic;
	}

	/**
	 * Turning automatic zoom on hides the bar at once. Turning it off does not show the bar;
	 * paintAxis does that while zoomValue is above 1.
	 */
	public void setZoomAutomatic(boolean f) {
		zoomAutomatic = f;
		if ( zoomAutomatic )
			scrollBar.setVisible(false);
	}

	public boolean getShowScrollBar() {
		return showScrollBar;
	}

	public void setShowScrollBar(boolean f) {
		showScrollBar = f;
	}

	public JScrollBar getScrollBar() {
		return scrollBar;
	}

	/**
	 * Adds the scroll bar as a child of the given component. null only clears the reference.
	 * paintAxis shows the bar only while a parent is set.
	 */
	public void setScrollBarParent(JComponent jc) {
		scrollBarParent = jc;
		if ( scrollBarParent != null && scrollBar != null )
			scrollBarParent.add(scrollBar);
	}

	public void addAdjustmentListener(AdjustmentListener l) {
		scrollBarListener.add(l);
	}

	public void removeAdjustmentListener(AdjustmentListener l) {
		scrollBarListener.remove(l);
	}

	public abstract double scale(double v, double screenDistance);

	public abstract double descale(double v, double screenDistance);

	/**
	 * In automatic zoom, the view is reset to the start of the scale and the zoom to 1. Under
	 * manual zoom, viewStartAt is reset only when it has reached scaleMax or gone past it.
	 */
	public void autoScale(RangeD visibleRange, boolean isMajor) {
		if ( zoomAutomatic ) {
			viewStartAt = scaleMin;
			zoomValue = 1;
		} else if ( scrollBar != null && viewStartAt >= getScaleMax() ) {
			viewStartAt = scaleMin;
		}

		// AUTOMATIC and MIN cross at max(0, scaleMin): a minimum of -20 gives 0, and a minimum of
		// 5 gives 5. MAX crosses at scaleMax. Any other mode leaves crossesAt and crossesAtAuto as
		// they are.
		switch(axis.crosses) {
			case ICAxis.AUTOMATIC :
			case ICAxis.MIN :
				crossesAtAuto = Math.max(0,scaleMin);
				crossesAt = crossesAtAuto;
				break;
			case ICAxis.MAX :
				crossesAtAuto = scaleMax;
				crossesAt = crossesAtAuto;
				break;
			default :
				break;
		}
	}

	/**
	 * Grows topLeft and bottomRight by the room this axis needs outside the plot: label size plus
	 * tick length on the side set by the label position or axis order, plus room for the scroll
	 * bar when zoomed. Both sizes are added to, never reset, so callers can add up several axes.
	 */
	public void getExtentAxis(Size topLeft, Size bottomRight) {
		Size szLabel;
		ICGfxEnvironment env = axis.getEnvGfx();

		// Hidden labels count as zero size.
		if ( temporaryInvisibleLabels ) {
			szLabel = new Size(0,0);
		} else {
			szLabel = getExtentLabel(topLeft, bottomRight);
		}

		// Tick length and label size are zoomed to the current view before they are compared and
		// added.
		int szNumber = env.zoomValue(getExtentTickMark());

		szLabel.cx = env.zoomValue(szLabel.cx);
		szLabel.cy = env.zoomValue(szLabel.cy);

		int dx = 0;

		// Label and tick room are added together, and only when both zoomed label dimensions are
		// positive, so a label size of zero also drops the tick-mark margin.
		if ( szLabel.cx > 0 && szLabel.cy > 0 ) {
			switch (axis.tickLabelPosition) {
				// For example, a 30x12 label with ticks of 8 adds 20 to bottomRight.cy on a
				// direction 0 axis, and 38 to bottomRight.cx on a direction 1 axis.
				case ICAxis.LOW :
					switch ( axis.direction ) {
						case 0 :
							bottomRight.cy += szLabel.cy+szNumber;
							break;
						case 1 :
							bottomRight.cx += szLabel.cx+szNumber;
							break;
					}
					break;
				case ICAxis.HIGH :
					switch ( axis.direction ) {
						case 0 :
							topLeft.cy += szLabel.cy+szNumber;
							break;
						case 1 :
							topLeft.cx += szLabel.cx+szNumber;
							break;
					}
					break;
				case ICAxis.NEXTTOAXIS :
					// Axis orders fall into the same groups that paintAxis uses. The fixed groups
					// receive the full label plus tick size. Orders 4, 5, 24 and 25 receive an
					// amount computed from the crossing pixel, clamped between 0 and label plus
					// tick.
					switch ( axis.getAxisOrder() ) {
						case 0 :
						case 3 :
						case 7 :
						case 8 :
							topLeft.cy += szLabel.cy+szNumber;
							break;
						case 1 :
						case 2 :
						case 6 :
						case 9 :
							bottomRight.cy += szLabel.cy+szNumber;
							break;
						// Example: label height 30, tick 10, plotAreaD.top 100, crossing at 110
						// gives dx = 30-(10-100+110) = 10, so 10 is added to topLeft.cy.
						case 4 :
							dx = szLabel.cy-(szNumber-axis.plotAreaD.top+
                                             axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt()));
							topLeft.cy += Math.max(0,Math.min(szLabel.cy+szNumber,dx));

							break;
						case 5 :
							// The corresponding axis's plotArea is swapped for a copy with a
							// quarter of the label height more bottom inset while the crossing
							// pixel is computed. The original object is put back right after.
							// Example: label 40, tick 10, bottom 500, crossing 480 gives 50-20 =
							// 30.
							ICInsets plotAreaOld = axis.axisCorresponds.plotArea;
							ICInsets newInsets = new ICInsets(plotAreaOld);
							newInsets.bottom += szLabel.cy/4;
							axis.axisCorresponds.plotArea = newInsets;
							dx = (szLabel.cy+szNumber-(axis.plotAreaD.bottom-
                                                      axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt())));
							bottomRight.cy += Math.max(0,Math.min(szLabel.cy+szNumber,dx));
							axis.axisCorresponds.plotArea = plotAreaOld;
							break;
						case 20 :
						case 23 :
						case 27 :
						case 28 :
							topLeft.cx += szLabel.cx+szNumber;
							break;
						case 21 :
						case 22 :
						case 26 :
						case 29 :
							bottomRight.cx += szLabel.cx+szNumber;
							break;
						case 24 :
							// Example: label width 50, tick 10, plotAreaD.right 600, crossing at
							// 580 gives 50-(10+20) = 20, which is added to topLeft.cx.
							dx = szLabel.cx-(szNumber+axis.plotAreaD.right-
                                 axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt()));
							topLeft.cx += Math.max(0,Math.min(szLabel.cx+szNumber, dx));
							break;
						case 25 :
							// Same swap as order 5, widening the left inset by a quarter of the
							// label width. Example: width 50, tick 10, left 80, crossing 100 gives
							// 60-20 = 40.
							plotAreaOld = axis.axisCorresponds.plotArea;
							newInsets = new ICInsets(plotAreaOld);
							newInsets.left += szLabel.cx/4;
							axis.axisCorresponds.plotArea = newInsets;
							dx = (szLabel.cx+szNumber-
                                 (axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt())-axis.plotAreaD.left));
							bottomRight.cx += Math.max(0,Math.min(szLabel.cx+szNumber, dx));
							axis.axisCorresponds.plotArea = plotAreaOld;
							break;
					}
					break;
			}
		}

		// Room for the scroll bar is reserved only when zoomed and not in print preview. The
		// preferred device size plus one plus scrollBarOffset is converted to logical units. Here
		// order 4 joins the topLeft group and order 5 the bottomRight group, and 24 and 25 split
		// the same way on cx.
		if (zoomValue > 1 && !env.previewPrint) {
			Dimension dim = scrollBar.getPreferredSize();

			switch ( axis.getAxisOrder() ) {
				case 0 :
				case 3 :
				case 4 :
				case 7 :
				case 8 :
					topLeft.cy += env.toLog(dim.height+1+scrollBarOffset);
					break;
				case 1 :
				case 2 :
				case 5 :
				case 6 :
				case 9 :
					bottomRight.cy += env.toLog(dim.height+1+scrollBarOffset);
					break;
				case 20 :
				case 23 :
				case 24 :
				case 27 :
				case 28 :
					topLeft.cx += env.toLog(dim.width+1+scrollBarOffset);
					break;
				case 21 :
				case 22 :
				case 25 :
				case 26 :
				case 29 :
					bottomRight.cx += env.toLog(dim.width+1+scrollBarOffset);
					break;
			}
		}
	}

	/**
	 * A major or minor length counts only when its tick type is neither NONE nor INSIDE, and the
	 * larger counted length wins. For example, a major length of 80 of any other type and a minor
	 * length of 40 with INSIDE give 80, and two NONE types give 0. The result is unzoomed.
	 */
	public int getExtentTickMark() {
		int lng=0;

		//наибольшая длина засечек, кроме типов 0 и 1
		switch(axis.tickMarkMajor) {
			case ICAxis.NONE :
			case ICAxis.INSIDE :
				break;
			default :
				lng=axis.tickMarkLengthMajor;
				break;
		}

		switch(axis.tickMarkMinor) {
			case ICAxis.NONE :
			case ICAxis.INSIDE :
				break;
			default :
				lng=Math.max(lng,axis.tickMarkLengthMinor);
				break;
		}
		return lng;
	}

	/**
	 * Form with throwaway sizes, used by isHitAxis.
	 */
	protected Size getExtentLabel() {
		return getExtentLabel(new Size(), new Size());
	}

	/**
	 * This base version resets the tick label line width with -1 and returns the extText field
	 * itself, so writes to the result land in the cache.
	 */
	protected Size getExtentLabel(Size topLeft, Size bottomRight) {
		axis.tickLabels.setLineWidth(-1);
		return extText;
	}

	/**
	 * Leaves zoomAutomatic and viewStartAt unchanged.
	 */
	public void resetScrollBar() {
		if ( scrollBar != null ) {
			scrollBar.setVisible(false);
			zoomValue = 1;
		}
	}

	/**
	 * Resets the values and their Auto twins to a 0..100 range with minor unit 10 and major unit
	 * 20. These differ from the field initializers, 5 and 10. The flags, scroll bar and crossing
	 * mode are left alone. The bar is hidden on the next paintAxis.
	 */
	public void setDefaults() {
		scaleMin = 0;
		scaleMax = 100;
		unitMinor = 10;
		unitMajor = 20;
		crossesAt = 0;

		scaleMinAuto = 0;
		scaleMaxAuto = 100;
		unitMinorAuto = 10;
		unitMajorAuto = 20;
		crossesAtAuto = 0;

		zoomValue = 1;
		viewStartAt = 0;
	}

	/**
	 * Marks the cached label size as not yet measured by setting both dimensions to -1.
	 */
	public void invalidate() {
		extText.cx = -1;
		extText.cy = -1;
	}

	/**
	 * Draws the axis line on the plot edge chosen by the axis order, then positions the scroll
	 * bar. The bar is shown only when zoomed, a parent is set, print preview is off and
	 * showScrollBar is on. It is hidden in every other case.
	 */
	public void paintAxis(ICGraphics gfx) {
		int pos=0;
		if ( paintAxisLine ) {
			gfx.use(axis.stroke);
			switch ( axis.getAxisOrder() ) {
				case 0 :
				case 3 :
				case 7 :
				case 8 :
					gfx.drawLine(axis.plotAreaD.left,axis.plotAreaD.top,axis.plotAreaD.right,axis.plotAreaD.top);
					break;
				case 1 :
				case 2 :
				case 6 :
				case 9 :
					gfx.drawLine(axis.plotAreaD.left,axis.plotAreaD.bottom,axis.plotAreaD.right,axis.plotAreaD.bottom);
					break;
				case 4 :
				case 5 :
					// The crossing pixel is clamped into the plot area. With top 100 and bottom
					// 400, a crossing at 450 draws at 400. Orders 24 and 25 do the same
					// horizontally.
					pos = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
					pos = Math.max(axis.plotAreaD.top, Math.min(axis.plotAreaD.bottom,pos));

					gfx.drawLine(axis.plotAreaD.left,pos,axis.plotAreaD.right,pos);
					break;
				case 20 :
				case 23 :
				case 27 :
				case 28 :
					gfx.drawLine(axis.plotAreaD.right,axis.plotAreaD.top,axis.plotAreaD.right,axis.plotAreaD.bottom);
					break;
				case 21 :
				case 22 :
				case 26 :
				case 29 :
					gfx.drawLine(axis.plotAreaD.left,axis.plotAreaD.top,axis.plotAreaD.left,axis.plotAreaD.bottom);
					break;
				case 24 :
				case 25 :
					pos = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
					pos = Math.max(axis.plotAreaD.left, Math.min(axis.plotAreaD.right,pos));

					gfx.drawLine(pos,axis.plotAreaD.top,pos,axis.plotAreaD.bottom);
					break;
			}
		}

		if (zoomValue > 1 && scrollBarParent != null ) {
			if ( !gfx.env.previewPrint && showScrollBar ) {
				Size topLeft = new Size();
				Size bottomRight = new Size();
				Dimension dim = scrollBar.getPreferredSize();

				getExtentAxis(topLeft,bottomRight);

				// Bounds are in device pixels. Horizontal groups span the plot width at the bar's
				// preferred height: at axisArea's top for 0,3,4,7,8 and flush with its bottom for
				// 1,2,5,6,9. Vertical groups span the plot height at the preferred width: flush
				// with axisArea's right for 20,23,24,27,28 and at its left for the rest.
				switch ( axis.getAxisOrder() ) {
					case 0 :
					case 3 :
					case 4 :
					case 7 :
					case 8 :
						scrollBar.setBounds(gfx.toDev(axis.plotAreaD.left),
						                    gfx.toDev(axis.axisArea.top),
						                    gfx.toDev(axis.plotAreaD.getWidth()),
						                    dim.height);
						break;
					case 1 :
					case 2 :
					case 5 :
					case 6 :
					case 9 :
						scrollBar.setBounds(gfx.toDev(axis.plotAreaD.left),
						                    gfx.toDev(axis.axisArea.bottom)-dim.height,
						                    gfx.toDev(axis.plotAreaD.getWidth()),
						                    dim.height);
						break;
					case 20 :
					case 23 :
					case 24 :
					case 27 :
					case 28 :
						scrollBar.setBounds(gfx.toDev(axis.axisArea.right)-dim.width,
						                    gfx.toDev(axis.plotAreaD.top),
						                    dim.width,
						                    gfx.toDev(axis.plotAreaD.getHeight()));
						break;
					case 21 :
					case 22 :
					case 25 :
					case 26 :
					case 29 :
						scrollBar.setBounds(gfx.toDev(axis.axisArea.left),
						                    gfx.toDev(axis.plotAreaD.top),
						                    dim.width,
						                    gfx.toDev(axis.plotAreaD.getHeight()));
						break;
				}
				// The thumb is laid out again after the bounds change, and setVisible is called
				// only when the state actually changes.
				scrollBar.doLayout();

				if (!scrollBar.isVisible() ) {
					scrollBar.setVisible(true);
				}
			} else {
				scrollBar.setVisible(false);
			}
		} else
			scrollBar.setVisible(false);

	}

	public abstract void paintTicksMajor(ICGraphics gfx);

	public abstract void paintTicksMinor(ICGraphics gfx);

	public abstract void paintLabel(ICGraphics gfx);

	public abstract void paintGridMajor(ICGraphics gfx);

	public abstract void paintGridMinor(ICGraphics gfx);

	/**
	 * Appends the two endpoints of the axis line for the same groups as paintAxis. The crossing
	 * cases use the raw crossing pixel without clamping it into the plot area. An unmatched order
	 * adds nothing.
	 */
	public void getAxisPt(ICVectorPoint vetorPoint) {
		int pos=0;
		switch ( axis.getAxisOrder() ) {
			case 0 :
			case 3 :
			case 7 :
			case 8 :
				vetorPoint.add(new Point(axis.plotAreaD.left,axis.plotAreaD.top));
				vetorPoint.add(new Point(axis.plotAreaD.right,axis.plotAreaD.top));
				break;
			case 1 :
			case 2 :
			case 6 :
			case 9 :
				vetorPoint.add(new Point(axis.plotAreaD.left,axis.plotAreaD.bottom));
				vetorPoint.add(new Point(axis.plotAreaD.right,axis.plotAreaD.bottom));
				break;
			case 4 :
			case 5 :
				pos = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());

				vetorPoint.add(new Point(axis.plotAreaD.left,pos));
				vetorPoint.add(new Point(axis.plotAreaD.right,pos));
				break;
			case 20 :
			case 23 :
			case 27 :
			case 28 :
				vetorPoint.add(new Point(axis.plotAreaD.right,axis.plotAreaD.top));
				vetorPoint.add(new Point(axis.plotAreaD.right,axis.plotAreaD.bottom));
				break;
			case 21 :
			case 22 :
			case 26 :
			case 29 :
				vetorPoint.add(new Point(axis.plotAreaD.left ,axis.plotAreaD.top));
				vetorPoint.add(new Point(axis.plotAreaD.left ,axis.plotAreaD.bottom));
				break;
			case 24 :
			case 25 :
				pos = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());

				vetorPoint.add(new Point(pos,axis.plotAreaD.top));
				vetorPoint.add(new Point(pos,axis.plotAreaD.bottom));
				break;
		}
	}

	public abstract void getLabelPt(ICVectorPoint vetorPoint, boolean isVec);

	public abstract void getGridMajorPt(ICVectorPoint vetorPoint);

	public abstract void getGridMinorPt(ICVectorPoint vetorPoint);

	/**
	 * Builds a rectangle reaching outward from the axis line by label size, tick length and one
	 * logical pixel, all unzoomed. A point inside it is a hit and sets the axis selection to 2.
	 * Example for orders 0,3,7,8: top 200, label height 30, ticks 10 and toLog(1) of 5 give a band
	 * from 155 to 200.
	 */
	public boolean isHitAxis(Point ptMouse) {
		boolean hit = false;
		ICGfxEnvironment env = axis.getEnvGfx();
		ICInsets insets = new ICInsets();
		Size topLeft = getExtentLabel();
		int dx = 0;

		int szNumber = getExtentTickMark();

		switch ( axis.getAxisOrder() ) {
			case 0 :
			case 3 :
			case 7 :
			case 8 :
				insets.top = axis.plotAreaD.top-topLeft.cy-szNumber-env.toLog(1);
				insets.left = axis.plotAreaD.left;
				insets.bottom = axis.plotAreaD.top;
				insets.right = axis.plotAreaD.right;
				break;
			case 1 :
			case 2 :
			case 6 :
			case 9 :
				insets.top = axis.plotAreaD.bottom;
				insets.left = axis.plotAreaD.left;
				insets.bottom = axis.plotAreaD.bottom+topLeft.cy+szNumber+env.toLog(1);
				insets.right = axis.plotAreaD.right;
				break;
			// For the crossing orders, the band starts from the crossing pixel clamped into the
			// plot, just as paintAxis draws it.
			case 4 :
				dx = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
				dx = Math.max(axis.plotAreaD.top,Math.min(axis.plotAreaD.bottom,dx));

				insets.top = dx-topLeft.cy-szNumber-env.toLog(1);
				insets.left = axis.plotAreaD.left;
				insets.bottom = dx;
				insets.right = axis.plotAreaD.right;
				break;
			case 5 :
				dx = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
				dx = Math.max(axis.plotAreaD.top,Math.min(axis.plotAreaD.bottom,dx));

				insets.top = dx;
				insets.left = axis.plotAreaD.left;
				insets.bottom = dx+topLeft.cy+szNumber+env.toLog(1);
				insets.right = axis.plotAreaD.right;
				break;
			case 20 :
			case 23 :
			case 27 :
			case 28 :
				insets.top = axis.plotAreaD.top;
				insets.left = axis.plotAreaD.right;
				insets.bottom = axis.plotAreaD.bottom;
				insets.right = axis.plotAreaD.right+topLeft.cx+szNumber+env.toLog(1);
				break;
			case 21 :
			case 22 :
			case 26 :
			case 29 :
				insets.top = axis.plotAreaD.top;
				insets.left = axis.plotAreaD.left-topLeft.cx-szNumber-env.toLog(1);
				insets.bottom = axis.plotAreaD.bottom;
				insets.right = axis.plotAreaD.left;
				break;
			case 24 :
				dx = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
				dx = Math.max(axis.plotAreaD.left,Math.min(axis.plotAreaD.right,dx));

				insets.top = axis.plotAreaD.top;
				insets.left = dx;
				insets.bottom = axis.plotAreaD.bottom;
				insets.right = dx+topLeft.cx+szNumber+env.toLog(1);
				break;
			case 25 :
				dx = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
				dx = Math.max(axis.plotAreaD.left,Math.min(axis.plotAreaD.right,dx));

				insets.top = axis.plotAreaD.top;
				insets.left = dx-topLeft.cx-szNumber-env.toLog(1);
				insets.bottom = axis.plotAreaD.bottom;
				insets.right = dx;

				break;
		}

		if (insets.contains(ptMouse)) {
			hit = true;
			axis.setSelection(2);
		}

		return hit;
	}

	public abstract boolean isHitGridMajor(Point ptMouse);

	public abstract boolean isHitGridMinor(Point ptMouse);

	/**
	 * pos is the tick's pixel position along the axis, and ticks outside the plot span are
	 * skipped. On edge axes, tickType 1 points into the plot, 2 points away from it and 3 spans
	 * both sides. Orders 4 and 24 follow the top and right edges, and 5 and 25 the bottom and
	 * left. Any other tickType draws nothing.
	 */
	protected void paintTickLine(ICGraphics gfx, int pos,int tickType,int number) {
		gfx.use(axis.stroke);

		switch ( axis.getAxisOrder() ) {
			case 0 :
			case 3 :
			case 7 :
			case 8 :
				if ( pos >= axis.plotAreaD.left && pos <= axis.plotAreaD.right) {
					switch (tickType) {
						case 1 :
							gfx.drawLine(pos,axis.plotAreaD.top,pos,axis.plotAreaD.top+number);
							break;
						case 2 :
							gfx.drawLine(pos,axis.plotAreaD.top,pos,axis.plotAreaD.top-number);
							break;
						case 3 :
							gfx.drawLine(pos,axis.plotAreaD.top-number,pos,axis.plotAreaD.top+number);
							break;
					}
				}
				break;
			case 1 :
			case 2 :
			case 6 :
			case 9 :
				if ( pos >= axis.plotAreaD.left && pos <= axis.plotAreaD.right) {
					switch (tickType) {
						case 1 :
							gfx.drawLine(pos,axis.plotAreaD.bottom,pos,axis.plotAreaD.bottom-number);
							break;
						case 2 :
							gfx.drawLine(pos,axis.plotAreaD.bottom,pos,axis.plotAreaD.bottom+number);
							break;
						case 3 :
							gfx.drawLine(pos,axis.plotAreaD.bottom-number,pos,axis.plotAreaD.bottom+number);
							break;
					}
				}
				break;
			case 4 :
				if ( pos >= axis.plotAreaD.left && pos <= axis.plotAreaD.right) {
					int dx = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
					dx = Math.max(axis.plotAreaD.top,Math.min(axis.plotAreaD.bottom,dx));
					switch (tickType) {
						case 1 :
							gfx.drawLine(pos,dx,pos,dx+number);
							break;
						case 2 :
							gfx.drawLine(pos,dx,pos,dx-number);
							break;
						case 3 :
							gfx.drawLine(pos,dx-number,pos,dx+number);
							break;
					}
				}
				break;
			case 5 :
				if ( pos >= axis.plotAreaD.left && pos <= axis.plotAreaD.right) {
					int dx = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
					dx = Math.max(axis.plotAreaD.top,Math.min(axis.plotAreaD.bottom,dx));
					switch (tickType) {
						case 1 :
							gfx.drawLine(pos,dx,pos,dx-number);
							break;
						case 2 :
							gfx.drawLine(pos,dx,pos,dx+number);
							break;
						case 3 :
							gfx.drawLine(pos,dx-number,pos,dx+number);
							break;
					}
				}
				break;
			case 20 :
			case 23 :
			case 27 :
			case 28 :
				if ( pos >= axis.plotAreaD.top && pos <= axis.plotAreaD.bottom) {
					switch (tickType) {
						case 1 :
							gfx.drawLine(axis.plotAreaD.right,pos,axis.plotAreaD.right-number,pos);
							break;
						case 2 :
							gfx.drawLine(axis.plotAreaD.right,pos,axis.plotAreaD.right+number,pos);
							break;
						case 3 :
							gfx.drawLine(axis.plotAreaD.right-number,pos,axis.plotAreaD.right+number,pos);
							break;
					}
				}
				break;
			case 21 :
			case 22 :
			case 26 :
			case 29 :
				if ( pos >= axis.plotAreaD.top && pos <= axis.plotAreaD.bottom) {
					switch (tickType) {
						case 1 :
							gfx.drawLine(axis.plotAreaD.left,pos,axis.plotAreaD.left+number,pos);
							break;
						case 2 :
							gfx.drawLine(axis.plotAreaD.left,pos,axis.plotAreaD.left-number,pos);
							break;
						case 3 :
							gfx.drawLine(axis.plotAreaD.left-number,pos,axis.plotAreaD.left+number,pos);
							break;
					}
				}
				break;
			case 24 :
				if ( pos >= axis.plotAreaD.top && pos <= axis.plotAreaD.bottom) {
					int dx = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
					dx = Math.max(axis.plotAreaD.left, Math.min(axis.plotAreaD.right,dx));
					switch (tickType) {
						case 1 :
							gfx.drawLine(dx,pos,dx-number,pos);
							break;
						case 2 :
							gfx.drawLine(dx,pos,dx+number,pos);
							break;
						case 3 :
							gfx.drawLine(dx-number,pos,dx+number,pos);
							break;
					}
				}
				break;
			case 25 :
				// For order 25, a tick exactly at plotAreaD.bottom is skipped, unlike the other
				// vertical cases.
				if ( pos >= axis.plotAreaD.top && pos <= axis.plotAreaD.bottom-1) {
					int dx = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt());
					dx = Math.max(axis.plotAreaD.left, Math.min(axis.plotAreaD.right,dx));
					switch (tickType) {
						case 1 :
							gfx.drawLine(dx,pos,dx+number,pos);
							break;
						case 2 :
							gfx.drawLine(dx,pos,dx-number,pos);
							break;
						case 3 :
							gfx.drawLine(dx-number,pos,dx+number,pos);
							break;
					}
				}
				break;
		}
	}

	/**
	 * Computes the center of one tick label and paints it there. pos is the tick's pixel position,
	 * and interval is the gap between the label and the axis. Example for LOW on direction 0:
	 * bottom 400, label height 20, interval 5 and a one-unit gap of 1 give a center at 416, moved
	 * up by half the descent.
	 */
	protected void paintLabel(ICGraphics gfx, int interval, int pos) {
		Size szLabel = axis.tickLabels.getPreferredSize();
		// szDescent is half the font descent in logical units. szNumber and szDescent1 are two and
		// one logical units, zoomed.
		int szDescent = gfx.env.toLog(axis.tickLabels.font.getDescentZoomed()) / 2;
		int szNumber = gfx.env.zoomValue(gfx.env.toLog(2));
		int szDescent1 = gfx.env.zoomValue(gfx.env.toLog(1));
		int dx = 0;
		int dy = 0;

		szLabel.cx = gfx.env.zoomValue(szLabel.cx);
		szLabel.cy = gfx.env.zoomValue(szLabel.cy);

		switch ( axis.tickLabelPosition ) {
			case ICAxis.LOW :
				switch ( axis.direction ) {
					case 0 :
						dx = pos;
						dy = axis.plotAreaD.bottom+szLabel.cy/2+interval+szDescent1;
						break;
					case 1 :
						dx = axis.plotAreaD.left-szLabel.cx/2-interval-szDescent1;
						dy = pos;
						break;
				}
				break;
			case ICAxis.HIGH :
				switch ( axis.direction ) {
					case 0 :
						dx = pos;
						dy = axis.plotAreaD.top-szLabel.cy/2-
							interval-szDescent1;
						break;
					case 1 :
						dx = axis.plotAreaD.right+szLabel.cx/2+
							interval+szNumber;
						dy = pos;
						break;
				}
				break;
			// Next to the axis, plotArea rather than plotAreaD is the reference.
			case ICAxis.NEXTTOAXIS :
				switch ( axis.getAxisOrder() ) {
					case 0 :
					case 3 :
					case 7 :
					case 8 :
						dx = pos;
						dy = axis.plotArea.top-szLabel.cy/2-
							interval-szDescent1;
						break;
					case 1 :
					case 2 :
					case 6 :
					case 9 :
						dx = pos;
						dy = axis.plotArea.bottom+szLabel.cy/2+
							interval+szNumber;
						break;
					// The label sits above the crossing line and is clamped into the plot's
					// vertical span.
					case 4 :
						dx = pos;
						dy = axis.axisCorresponds.scale(
							axis.axisCorresponds.getCrossesAt())-
							szLabel.cy/2-interval;
						dy = Math.max(axis.plotArea.top,
						              Math.min(axis.plotArea.bottom,dy));
						break;
					// The label sits below the crossing line, clamped between top and bottom each
					// shifted down by label height plus interval. With top 0, bottom 300, height
					// 20 and interval 5, a crossing at -50 gives -35, which becomes 25.
					case 5 :
						dx = pos;
						dy = axis.axisCorresponds.scale(
							axis.axisCorresponds.getCrossesAt())+szLabel.cy/2+
							interval;
						dy = Math.max(axis.plotArea.top+szLabel.cy+
						              interval,Math.min(axis.plotArea.bottom+szLabel.cy+interval,dy));
						break;
					case 20 :
					case 23 :
					case 27 :
					case 28 :
						dx = axis.plotArea.right+szLabel.cx/2+
							interval+szNumber;
						dy = pos;
						break;
					case 21 :
					case 22 :
					case 26 :
					case 29 :
						dx = axis.plotArea.left-szLabel.cx/2-
							interval-szDescent1;
						dy = pos;
						break;
					case 24 :
						dy = pos;
						dx = axis.axisCorresponds.scale(
							axis.axisCorresponds.getCrossesAt())+
							interval+szLabel.cx/2;
						dx = Math.max(axis.plotArea.left,
						              Math.min(axis.plotArea.right,dx));
						break;
					case 25 :
						dy = pos;
						dx = axis.axisCorresponds.scale(
							axis.axisCorresponds.getCrossesAt())-
							szLabel.cx/2-interval;
						// The left limit lets the label hang half its width past plotArea.left.
						dx = Math.max(axis.plotArea.left-szLabel.cx/2,
						              Math.min(axis.plotArea.right,dx));
						break;
				}
				break;
		}
		// Horizontal labels are nudged by half the descent: up on direction 0 axes and down on
		// direction 1 axes. Every branch then sizes, centers and paints the label in that order.
		switch ( axis.tickLabels.getOrientation() ) {
			case ICLabel.AUTOMATIC :
			case ICLabel.HORIZONTAL :
				switch ( axis.direction ) {
					case 0 :
						dy -= szDescent;
						axis.tickLabels.setSize(szLabel);
						axis.tickLabels.centerTo(dx,dy);
						axis.tickLabels.paint(gfx);
						break;
					case 1 :
						dy += szDescent;
						axis.tickLabels.setSize(szLabel);
						axis.tickLabels.centerTo(dx,dy);
						axis.tickLabels.paint(gfx);
						break;
					default :
						axis.tickLabels.setSize(szLabel);
						axis.tickLabels.centerTo(dx,dy);
						axis.tickLabels.paint(gfx);
				}
				break;
			default :
				axis.tickLabels.setSize(szLabel);
				axis.tickLabels.centerTo(dx,dy);
				axis.tickLabels.paint(gfx);
		}
	}

	/**
	 * Draws one grid line at pixel pos across the plot: vertical for orders below 20, horizontal
	 * for 20..29. Positions outside plotArea draw nothing. The scratch pieces are zeroed first,
	 * and their validity after the cut decides what is drawn.
	 */
	protected void paintGridLine(ICGraphics gfx, ICStroke stroke, int pos) {
		tmpLine1.set(0,0,0,0);
		tmpLine2.set(0,0,0,0);

		gfx.use(stroke);

		switch ( axis.getAxisOrder() ) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
			case 4 :
			case 5 :
			case 6 :
			case 7 :
			case 8 :
			case 9 :
				if ( pos >= axis.plotArea.left && pos <= axis.plotArea.right) {
					// In triangular mode, the grid line is cut against the diagonal from the
					// plot's top-right to its bottom-left corner. Only orders 0,3,5,7,8 and
					// 21,22,25,26,29 draw a piece, the first valid one; other orders draw nothing
					// in this mode.
					if (axis.plotTriangular) {
						gridLine.set(pos,axis.plotArea.top,pos,axis.plotArea.bottom);
						sqrLine.set(axis.plotArea.right,axis.plotArea.top, axis.plotArea.left,axis.plotArea.bottom);

						ICGfxUtil.getCuttedLines(gridLine,sqrLine,tmpLine1,tmpLine2);

						if ( axis.getAxisOrder() == 3 ||
							  axis.getAxisOrder() == 0 ||
							  axis.getAxisOrder() == 5 ||
							  axis.getAxisOrder() == 7 ||
							  axis.getAxisOrder() == 8) {
							if ( tmpLine1.isValid() ) {
								tmpLine1.paint(gfx);
							} else if ( tmpLine2.isValid() ) {
								tmpLine2.paint(gfx);
							}
						}
					} else {
						gfx.drawLine(pos,axis.plotArea.top,
						             pos,axis.plotArea.bottom);
					}
				}
				break;
			case 20 :
			case 21 :
			case 22 :
			case 23 :
			case 24 :
			case 25 :
			case 26 :
			case 27 :
			case 28 :
			case 29 :
				if ( pos >= axis.plotArea.top && pos <= axis.plotArea.bottom) {
					if (axis.plotTriangular) {
						gridLine.set(axis.plotArea.left,pos,axis.plotArea.right,pos);
						sqrLine.set(axis.plotArea.right,axis.plotArea.top,axis.plotArea.left,axis.plotArea.bottom);

						ICGfxUtil.getCuttedLines(gridLine,sqrLine,tmpLine1,tmpLine2);
						if ( axis.getAxisOrder() == 21 ||
							  axis.getAxisOrder() == 22 ||
							  axis.getAxisOrder() == 25 ||
							  axis.getAxisOrder() == 29 ||
							  axis.getAxisOrder() == 26 ) {
							if ( tmpLine1.isValid() ) {
								tmpLine1.paint(gfx);
							} else if ( tmpLine2.isValid() ) {
								tmpLine2.paint(gfx);
							}
						}
					} else {
						gfx.drawLine(axis.plotArea.left,pos,
						             axis.plotArea.right,pos);
					}
				}
				break;
		}
	}

	/**
	 * Computes the same label center as paintLabel and appends its outline points instead of
	 * painting. Positions 1, 2 and 3 are matched by number. LOW on direction 0 adds szNumber
	 * rather than szDescent1, and the descent nudge uses the full descent, not half of it.
	 */
	protected void getLabelPt(ICVectorPoint vetorPoint, int interval, int pos, boolean isVec) {
		Size szLabel = axis.tickLabels.getPreferredSize();
		int szDescent = axis.getEnvGfx().toLog(axis.tickLabels.font.getDescentZoomed());
		int szNumber = axis.getEnvGfx().zoomValue(axis.getEnvGfx().toLog(2));
		int szDescent1 = axis.getEnvGfx().zoomValue(axis.getEnvGfx().toLog(1));
		int dx = 0;
		int dy = 0;

		szLabel.cx = axis.getEnvGfx().zoomValue(szLabel.cx);
		szLabel.cy = axis.getEnvGfx().zoomValue(szLabel.cy);

		switch ( axis.tickLabelPosition ) {
			case 1 :
				switch ( axis.direction ) {
					case 0 :
						dx = pos;
						dy = axis.plotAreaD.bottom+szLabel.cy/2+interval+szNumber;
						break;
					case 1 :
						dx = axis.plotAreaD.left-szLabel.cx/2-interval-szDescent1;
						dy = pos;
						break;
				}
				break;
			case 2 :
				switch ( axis.direction ) {
					case 0 :
						dx = pos;
						dy = axis.plotAreaD.top-szLabel.cy/2-
							interval-szDescent1;
						break;
					case 1 :
						dx = axis.plotAreaD.right+szLabel.cx/2+
							interval+szNumber;
						dy = pos;
						break;
				}
				break;
			case 3 :
				switch ( axis.getAxisOrder() ) {
					case 0 :
					case 3 :
					case 7 :
					case 8 :
						dx = pos;
						dy = axis.plotArea.top-szLabel.cy/2-
							interval-szDescent1;
						break;
					case 1 :
					case 2 :
					case 6 :
					case 9 :
						dx = pos;
						dy = axis.plotArea.bottom+szLabel.cy/2+
							interval+szNumber;
						break;
					case 4 :
						dx = pos;
						dy = axis.axisCorresponds.scale(
							axis.axisCorresponds.getCrossesAt())-szLabel.cy/2-
							interval;
						dy = Math.max(axis.plotArea.top,Math.min(axis.plotArea.bottom,dy));
						break;
					case 5 :
						dx = pos;
						dy = axis.axisCorresponds.scale(
							axis.axisCorresponds.getCrossesAt())+szLabel.cy/2+
							interval;
						dy = Math.max(axis.plotArea.top+szLabel.cy+interval,Math.min(axis.plotArea.bottom+szLabel.cy+interval,dy));
						break;
					case 20 :
					case 23 :
					case 27 :
					case 28 :
						dx = axis.plotArea.right+szLabel.cx/2+
							interval+szNumber;
						dy = pos;
						break;
					case 21 :
					case 22 :
					case 26 :
					case 29 :
						dx = axis.plotArea.left-szLabel.cx/2-
							interval-szDescent1;
						dy = pos;
						break;
					case 24 :
						dy = pos;
						dx = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt())+interval+szLabel.cx/2;
						dx = Math.max(axis.plotArea.left,Math.min(axis.plotArea.right,dx));
						break;
					case 25 :
						dy = pos;
						dx = axis.axisCorresponds.scale(axis.axisCorresponds.getCrossesAt())-szLabel.cx/2-interval;
						dx = Math.max(axis.plotArea.left-szLabel.cx/2,Math.min(axis.plotArea.right,dx));
						break;
				}
				break;
		}
		switch ( axis.tickLabels.getOrientation() ) {
			case ICLabel.AUTOMATIC :
			case ICLabel.HORIZONTAL :
				switch ( axis.direction ) {
					case 0 :
						dy -= szDescent;
						break;
					case 1 :
						dy += szDescent;
						break;
				}
		}

		// isVec adds the four box corners in the order top-left, top-right, bottom-left,
		// bottom-right. Otherwise it adds the two ends of the horizontal center line. A center of
		// (100,50) and a size of 40x20 give (80,40),(120,40),(80,60),(120,60), or
		// (80,50),(120,50).
		if (isVec) {
			vetorPoint.add(new Point(dx-(int)Math.round(szLabel.cx/2.0),
			                         dy-(int)Math.round(szLabel.cy/2.0)));
			vetorPoint.add(new Point(dx+(int)Math.round(szLabel.cx/2.0),
			                         dy-(int)Math.round(szLabel.cy/2.0)));
			vetorPoint.add(new Point(dx-(int)Math.round(szLabel.cx/2.0),
			                         dy+(int)Math.round(szLabel.cy/2.0)));
			vetorPoint.add(new Point(dx+(int)Math.round(szLabel.cx/2.0),
			                         dy+(int)Math.round(szLabel.cy/2.0)));
		} else {
			vetorPoint.add(new Point(dx-(int)Math.round(szLabel.cx/2.0),dy));
			vetorPoint.add(new Point(dx+(int)Math.round(szLabel.cx/2.0),dy));
		}
	}

	/**
	 * Appends the endpoints of the grid line that paintGridLine would draw at pos, under the same
	 * order and triangular rules. Without triangular mode, the full line is added only if it is
	 * valid.
	 */
	protected void getGridLinePt(ICVectorPoint vetorPoint, int pos) {

		switch ( axis.getAxisOrder() ) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
			case 4 :
			case 5 :
			case 6 :
			case 7 :
			case 8 :
			case 9 :
				if ( pos >= axis.plotArea.left && pos <= axis.plotArea.right) {
					gridLine.set(pos,axis.plotArea.top,pos,axis.plotArea.bottom);

					if (axis.plotTriangular) {
						sqrLine.set(axis.plotArea.right,axis.plotArea.top, axis.plotArea.left,axis.plotArea.bottom);
						ICGfxUtil.getCuttedLines(gridLine,sqrLine,tmpLine1, tmpLine2);

						if ( axis.getAxisOrder() == 3 ||
							  axis.getAxisOrder() == 0 ||
							  axis.getAxisOrder() == 5 ||
							  axis.getAxisOrder() == 7 ||
							  axis.getAxisOrder() == 8) {
							if ( tmpLine1.isValid() ) {
								vetorPoint.add(new Point(tmpLine1.getPt1()));
								vetorPoint.add(new Point(tmpLine1.getPt2()));
							} else if ( tmpLine2.isValid() ) {
								vetorPoint.add(new Point(tmpLine2.getPt1()));
								vetorPoint.add(new Point(tmpLine2.getPt2()));
							}
						}
					} else {
						if ( gridLine.isValid() ) {
							vetorPoint.add(new Point(gridLine.getPt1()));
							vetorPoint.add(new Point(gridLine.getPt2()));
						}
					}
				}
				break;
			case 20 :
			case 21 :
			case 22 :
			case 23 :
			case 24 :
			case 25 :
			case 26 :
			case 27 :
			case 28 :
			case 29 :
				if ( pos >= axis.plotArea.top && pos <= axis.plotArea.bottom) {
					gridLine.set(axis.plotArea.left,pos,axis.plotArea.right,pos);
					if (axis.plotTriangular) {
						sqrLine.set(axis.plotArea.right,axis.plotArea.top,axis.plotArea.left, axis.plotArea.bottom);
						ICGfxUtil.getCuttedLines(gridLine,sqrLine,tmpLine1,tmpLine2);

						if ( axis.getAxisOrder() == 21 ||
							  axis.getAxisOrder() == 22 ||
							  axis.getAxisOrder() == 25 ||
							  axis.getAxisOrder() == 29 ||
							  axis.getAxisOrder() == 26) {
							if ( tmpLine1.isValid() ) {
								vetorPoint.add(new Point(tmpLine1.getPt1()));
								vetorPoint.add(new Point(tmpLine1.getPt2()));
							} else if ( tmpLine2.isValid() ) {
								vetorPoint.add(new Point(tmpLine2.getPt1()));
								vetorPoint.add(new Point(tmpLine2.getPt2()));
							}
						}
					} else {
						if ( gridLine.isValid() ) {
							vetorPoint.add(new Point(gridLine.getPt1()));
							vetorPoint.add(new Point(gridLine.getPt2()));
						}
					}
				}
				break;
		}
	}

	/**
	 * Tests the mouse point against the grid line at pos with a tolerance of two logical units.
	 * The result is false when pos is outside the plot, and in triangular mode when the order is
	 * not listed or neither cut piece is valid.
	 */
	protected boolean isHitGridLine(Point ptMouse, int pos) {
		ICGfxEnvironment env = axis.getEnvGfx();

		switch ( axis.getAxisOrder() ) {
			case 0 :
			case 1 :
			case 2 :
			case 3 :
			case 4 :
			case 5 :
			case 6 :
			case 7 :
			case 8 :
			case 9 :
				if ( pos >= axis.plotArea.left && pos <= axis.plotArea.right) {
					gridLine.set(pos,axis.plotArea.top,pos,axis.plotArea.bottom);
					if (axis.plotTriangular) {
						sqrLine.set(axis.plotArea.right,axis.plotArea.top, axis.plotArea.left,axis.plotArea.bottom);
						ICGfxUtil.getCuttedLines(gridLine,sqrLine,tmpLine1, tmpLine2);

						if ( axis.getAxisOrder() == 3 ||
							  axis.getAxisOrder() == 0 ||
							  axis.getAxisOrder() == 5 ||
							  axis.getAxisOrder() == 7 ||
							  axis.getAxisOrder() == 8) {
							if ( tmpLine1.isValid() ) {
								return (tmpLine1.isHit(ptMouse,env.toLog(2)));
							} else if ( tmpLine2.isValid() ) {
								return (tmpLine2.isHit(ptMouse,env.toLog(2)));
							}
						}
					} else {
						return gridLine.isHit(ptMouse,env.toLog(2));
					}
				}
				break;
			case 20 :
			case 21 :
			case 22 :
			case 23 :
			case 24 :
			case 25 :
			case 26 :
			case 27 :
			case 28 :
			case 29 :
				if ( pos >= axis.plotArea.top && pos <= axis.plotArea.bottom) {
					gridLine.set(axis.plotArea.left,pos,axis.plotArea.right,pos);
					if (axis.plotTriangular) {
						sqrLine.set(axis.plotArea.right,axis.plotArea.top,axis.plotArea.left, axis.plotArea.bottom);
						ICGfxUtil.getCuttedLines(gridLine,sqrLine,tmpLine1,tmpLine2);
						if ( axis.getAxisOrder() == 21 ||
							  axis.getAxisOrder() == 22 ||
							  axis.getAxisOrder() == 25 ||
							  axis.getAxisOrder() == 29 ||
							  axis.getAxisOrder() == 26) {
							if ( tmpLine1.isValid() ) {
								return (tmpLine1.isHit(ptMouse,env.toLog(2)));
							} else if ( tmpLine2.isValid() ) {
								return (tmpLine2.isHit(ptMouse,env.toLog(2)));
							}
						}
					} else {
						return gridLine.isHit(ptMouse,env.toLog(2));
					}
				}
				break;
		}
		return false;
	}

	/**
	 * Only direction 1 draws, as an open arc from 270 to 90 on a circle of radius sz, the plot
	 * height. The circle's box is centered at the horizontal middle of plotArea's bottom edge, so
	 * a plot from top 100 to bottom 400 gives a radius of 300.
	 */
	public void paintSpeedometerAxis(ICGraphics gfx) {
		if ( paintAxisLine ) {
			switch ( axis.direction ) {
				case 1 :
					int sz = axis.plotArea.bottom-axis.plotArea.top;

					ICConic2D cp = new ICConic2D(axis.getEnvGfx(),
												new ICConicCircleModel2D(),new ICInsets(
												axis.plotArea.bottom-sz,
												(axis.plotArea.left+axis.plotArea.right)/2-
												sz,axis.plotArea.bottom+sz,
												(axis.plotArea.left+axis.plotArea.right)/2+
												sz));

					cp.stroke = axis.stroke;
					cp.setClosed(false);
					cp.addPiece(new ICConicPiece2D(270,90));
					cp.paint(gfx);
					break;
			}
		}
	}

	public abstract void paintSpeedometerTicksMajor(ICGraphics gfx);

	public abstract void paintSpeedometerTicksMinor(ICGraphics gfx);

	public abstract void paintSpeedometerLabel(ICGraphics gfx);

	/**
	 * Appends the ends of the speedometer baseline, the bottom corners of plotArea, for direction
	 * 1 only.
	 */
	public void getSpeedometerAxisPt(ICVectorPoint vetorPoint) {
		if ( paintAxisLine ) {
			switch ( axis.direction ) {
				case 1 :
					vetorPoint.add(new Point(axis.plotArea.left,axis.plotArea.bottom));
					vetorPoint.add(new Point(axis.plotArea.right,axis.plotArea.bottom));
					break;
			}
		}
	}

	/**
	 * Rebuilds the arc from paintSpeedometerAxis and tests the point against its piece. On a hit,
	 * the axis selection is set to 2.
	 */
	public boolean isHitSpeedometerAxis(Point ptMouse) {
		boolean hit = false;

		if ( paintAxisLine ) {
			switch ( axis.direction ) {
				case 1 :
					int sz = axis.plotArea.bottom-axis.plotArea.top;

					ICConic2D cp = new ICConic2D(axis.getEnvGfx(),new ICConicCircleModel2D(),new ICInsets(axis.plotArea.bottom-sz, (axis.plotArea.left+axis.plotArea.right)/2-sz,axis.plotArea.bottom+ sz, (axis.plotArea.left+axis.plotArea.right)/2+sz));

					cp.stroke = axis.stroke;
					cp.setClosed(false);
					cp.addPiece(new ICConicPiece2D(270,90));
					if (cp.isHitPiece(ptMouse,0,2)) {
						hit = true;
						axis.setSelection(2);
					}
					break;
			}
		}

		return hit;
	}

	/**
	 * Two vectors of length number are turned to the rounded angle plus and minus 90, the first
	 * one shortened by half a logical unit. pos 1 draws along the first vector, 2 along the
	 * second, and 3 across both. y is subtracted because screen y grows downward.
	 */
	protected void paintSpeedometerTickLine(ICGraphics gfx, Point pt, double angle, int pos, int number) {

		ICConicInfo2D cp = new ICConicInfo2D(new ICInsets(axis.plotAreaD));
		ICVector2D vecTickL=new ICVector2D(0,number-gfx.toLog(0.5)); // для отрисовки
		ICVector2D vecTickS=new ICVector2D(0,number); // для отрисовки

		vecTickL.setAngle(Math.round(angle)+90);
		vecTickS.setAngle(Math.round(angle)-90);
		gfx.use(axis.stroke);

		switch (pos) {
			case 1 :
				gfx.drawLine(pt.x+(int)vecTickL.x,pt.y-(int)vecTickL.y,pt.x,pt.y); // Tick Line (линия засечека)
				break;
			case 2 :
				gfx.drawLine(pt.x ,pt.y,pt.x+(int)vecTickS.x,pt.y-(int)vecTickS.y); // Tick Line (линия засечека)
				break;
			case 3 :
				gfx.drawLine(pt.x+(int)vecTickL.x,pt.y-(int)vecTickL.y,pt.x+(int)vecTickS.x,pt.y-(int)vecTickS.y); // Tick Line (линия засечека)
		}
	}

	/**
	 * Direction 0 paints nothing. Otherwise the label is offset 100 logical units from pt, chosen
	 * by the angle: from -0.5 to 0.5 below; -89 or less right and up; other negatives right and
	 * down; 90 or more left and up; the rest, e.g. 45, left and down.
	 */
	protected void paintSpeedometerLabel(ICGraphics gfx, Point pt, double angle, int number) {
		Size szLabel=axis.tickLabels.getPreferredSize();

		switch (axis.direction) {
			case 0 :
				break;
			default :
				axis.tickLabels.setSize(szLabel);

				if (( angle >= -0.5 ) && (angle <= 0.5) )
					axis.tickLabels.centerTo(pt.x,pt.y+(int)Math.round((szLabel.cy)/2.0)+100);
				else if (( angle <= -89.0 ) )
					axis.tickLabels.centerTo(pt.x+(int)Math.round((szLabel.cx)/2.0)+100,pt.y-(int)Math.round((szLabel.cy)/2.0));
				else if ( angle < 0.0 )
					axis.tickLabels.centerTo(pt.x+(int)Math.round((szLabel.cx)/2.0)+100,pt.y+(int)Math.round((szLabel.cy)/2.0)+100);
				else if ( angle >= 90.0 )
					axis.tickLabels.centerTo(pt.x-(int)Math.round((szLabel.cx)/2.0)-100,pt.y-(int)Math.round((szLabel.cy)/2.0));
				else
					axis.tickLabels.centerTo(pt.x-(int)Math.round((szLabel.cx)/2.0)-100,pt.y+(int)Math.round((szLabel.cy)/2.0)+100);
				axis.tickLabels.paint(gfx);
		};
	}

	/**
	 * Draws spokes from the plotArea center, one every max(1, 360/(long)range) degrees, where
	 * range is the corresponding axis's max minus min. A range of 8 gives 45 degrees and 8 spokes.
	 * A range of 1000 is held at 1 degree, giving 360 spokes. A range under 1 truncates to 0,
	 * gives an infinite step and draws one spoke.
	 */
	public void paintRadarAxis(ICGraphics gfx) {
		if ( paintAxisLine ) {
			switch ( axis.direction ) {
				case 1 :
					double k = 0;

					ICConicInfo2D cp = new ICConicInfo2D(new ICInsets(axis.plotArea));
					int x0 = cp.getCenterX();
					int y0 = cp.getCenterY();
					gfx.use(axis.stroke);

					for( Point pt = null;k<360;k=k+Math.max(1,360.0/(long)((axis.axisCorresponds.getScaleMax()-axis.axisCorresponds.getScaleMin())))) {

						pt = cp.getPoint(k);
						gfx.drawLine(x0,y0,pt.x,pt.y);
					}
					break;
			}
		}
	}

	public abstract void paintRadarTicksMajor(ICGraphics gfx);

	public abstract void paintRadarTicksMinor(ICGraphics gfx);

	public abstract void paintRadarLabel(ICGraphics gfx);

	public abstract void paintRadarGridMajor(ICGraphics gfx);

	public abstract void paintRadarGridMinor(ICGraphics gfx);

	public void getRadarAxisPt(ICVectorPoint vetorPoint) {
		if ( paintAxisLine ) {
			switch ( axis.direction ) {
				case 1 :
					double k = 0;
					int x0 = 0;
					int y0 = 0;

					ICConicInfo2D cp = new ICConicInfo2D(new ICInsets(axis.plotAreaD));
					ICLine2D ln = new ICLine2D(axis.getEnvGfx(),new ICLineLinearModel2D());

					x0 = cp.getCenterX();
					y0 = cp.getCenterY();

					//угловой шаг между радиальными осями
					k = Math.max(1,360.0/(long)((axis.axisCorresponds.getScaleMax()-
	                             axis.axisCorresponds.getScaleMin())));
					// Appends the center and the end of the selected spoke. Its angle is the step
					// times selectionIndexAxisRadar, e.g. 45 times 2 gives 90. plotAreaD is used
					// here, while paintRadarAxis uses plotArea.
					vetorPoint.add(new Point(x0,y0));
					vetorPoint.add(cp.getPoint(k*axis.selectionIndexAxisRadar));
					break;
			}
		}
	}

	public abstract void getRadarLabelPt(ICVectorPoint vetorPoint, boolean isVec);

	public abstract void getRadarGridMajorPt(ICVectorPoint vetorPoint);

	public abstract void getRadarGridMinorPt(ICVectorPoint vetorPoint);

	/**
	 * Tests the spokes in order, with a tolerance of two logical units. The first hit sets
	 * selection 2, stores the spoke index round(k/step), e.g. 90/45 = 2, and returns at once.
	 */
	public boolean isHitRadarAxis(Point ptMouse) {
		boolean hit = false;
		if ( paintAxisLine ) {
			switch ( axis.direction ) {
				case 1 :
					int x0 = 0;
					int y0 = 0;
					double k = 0;

					ICConicInfo2D cp = new ICConicInfo2D(new ICInsets(axis.plotAreaD));
					x0 = cp.getCenterX();
					y0 = cp.getCenterY();

					ICLine2D ln = new ICLine2D(axis.getEnvGfx(),new ICLineLinearModel2D());
					double step = Math.max(1,360.0/(long)((axis.axisCorresponds.getScaleMax()-axis.axisCorresponds.getScaleMin())));
					for( k=0;k<360;k=k+step) {
						Point pt = cp.getPoint(k);
						ln.set(x0,y0,pt.x,pt.y);
						if (ln.isHit(ptMouse,axis.getEnvGfx().toLog(2)) ) {
							axis.setSelection(2);
							axis.selectionIndexAxisRadar = (int)Math.round(k/step);
							return true;
						}
					}
					break;
			}
		}
		return hit;
	}

	public abstract boolean isHitRadarLabel(Point ptMouse);

	public abstract boolean isHitRadarGridMajor(Point ptMouse);

	public abstract boolean isHitRadarGridMinor(Point ptMouse);

	/**
	 * On direction 0, the label's angle is its value's share of the scale times 360. With range
	 * 0..100, pos 25 gives 90, so the label goes right of pt. Exactly 0 goes above and exactly 180
	 * below, less than 180 right and otherwise left, each with a zoomed gap of 150. Other
	 * directions center the label left of pt by half its width, pos and one unit, without resizing
	 * it first.
	 */
	protected void paintRadarLabel(ICGraphics gfx, Point pt, int pos) {
		Size szLabel = axis.tickLabels.getPreferredSize();
		int szNumber = gfx.env.zoomValue(gfx.env.toLog(1));

		int length = gfx.env.zoomValue(150);

		szLabel.cx = gfx.env.zoomValue(szLabel.cx);
		szLabel.cy = gfx.env.zoomValue(szLabel.cy);

		switch (axis.direction) {
			case 0 :
				double k = (pos - scaleMin) / (scaleMax - scaleMin) * 360.0;
				axis.tickLabels.setSize(szLabel);
				if (k == 0.0)
					axis.tickLabels.centerTo(pt.x,pt.y-szLabel.cy/2-length);
				else if (k == 180.0)
					axis.tickLabels.centerTo(pt.x,pt.y+szLabel.cy/2+length);
				else if (k <180.0 )
					axis.tickLabels.centerTo(pt.x+szLabel.cx/2+length,pt.y);
				else
					axis.tickLabels.centerTo(pt.x-szLabel.cx/2-length,pt.y);
				break;
			default :
				axis.tickLabels.centerTo(pt.x-szLabel.cx/2-pos-szNumber,pt.y);
		}
		axis.tickLabels.paint(gfx);
	}

	/**
	 * Only pos 3 draws, as a rounded line across both sides of pt, perpendicular to the angle.
	 */
	protected void paintRadarTickLine(ICGraphics gfx, Point pt, double angle, int pos, int number) {
		ICConicInfo2D cp = new ICConicInfo2D(new ICInsets(axis.plotAreaD));
		ICVector2D vecTickL=new ICVector2D(0,number);
		ICVector2D vecTickS=new ICVector2D(0,number);

		vecTickL.setAngle(angle+90);
		vecTickS.setAngle(angle-90);
		gfx.use(axis.stroke);

		switch (pos) {
			case 3 :
				gfx.drawLine(pt.x+(int)Math.round(vecTickL.x),pt.y-
							 (int)Math.round(vecTickL.y),pt.x+(int)Math.round(vecTickS.x),pt.y-
							 (int)Math.round(vecTickS.y)); // Tick Line (линия засечека)
		}
	}

	protected void paintRadarGridLine(ICGraphics gfx, ICStroke stroke, Point from, Point to) {
		gfx.use(stroke);
		gfx.drawLine(from.x,from.y,to.x,to.y);
	}

	/**
	 * Mirrors the direction 0 placement of paintRadarLabel, with fixed unzoomed margins of 100 to
	 * 300. It appends a box of four points when isVec is set, and two points otherwise. Other
	 * directions add nothing.
	 */
	protected void getRadarLabelPt(ICVectorPoint vetorPoint, Point pt, int pos, boolean isVec) {
		switch (axis.direction) {
			case 0 :
				Size szLabel = axis.tickLabels.getPreferredSize();
				double k = (pos - scaleMin) / (scaleMax - scaleMin) * 360.0;

				if (k == 0.0) {
					if (isVec) {
						vetorPoint.add(new Point(pt.x-(int)Math.round((szLabel.cx)/2.0)-150,pt.y-szLabel.cy-200));
						vetorPoint.add(new Point(pt.x+(int)Math.round((szLabel.cx)/2.0)+150,pt.y-szLabel.cy-200));
						vetorPoint.add(new Point(pt.x-(int)Math.round((szLabel.cx)/2.0)-150,pt.y));
						vetorPoint.add(new Point(pt.x+(int)Math.round((szLabel.cx)/2.0)+150,pt.y));
					} else {
						vetorPoint.add(new Point(pt.x-(int)Math.round((szLabel.cx)/2.0)-150 ,pt.y-(int)Math.round((szLabel.cy)/2.0)-150));
						vetorPoint.add(new Point(pt.x+(int)Math.round((szLabel.cx)/2.0)+150 ,pt.y-(int)Math.round((szLabel.cy)/2.0)-150));
					}
				} else if (k == 180.0) {
					if (isVec) {
						vetorPoint.add(new Point(pt.x-(int)Math.round((szLabel.cx)/2.0)-150,pt.y));
						vetorPoint.add(new Point(pt.x+(int)Math.round((szLabel.cx)/2.0)+150,pt.y));
						vetorPoint.add(new Point(pt.x-(int)Math.round((szLabel.cx)/2.0)-150,pt.y+szLabel.cy+200));
						vetorPoint.add(new Point(pt.x+(int)Math.round((szLabel.cx)/2.0)+150,pt.y+szLabel.cy+200));
					} else {
						vetorPoint.add(new Point(pt.x-(int)Math.round((szLabel.cx)/2.0)-150,
								 pt.y+(int)Math.round((szLabel.cy)/2.0)+150));
						vetorPoint.add(new Point(pt.x+(int)Math.round((szLabel.cx)/2.0)+150,
								 pt.y+(int)Math.round((szLabel.cy)/2.0)+150));

					}
				} else if (k < 180.0) {
					if (isVec) {
						vetorPoint.add(new Point(pt.x,pt.y-(int)Math.round((szLabel.cy)/2.0)-100));
						vetorPoint.add(new Point(pt.x+szLabel.cx+300,
								 pt.y-(int)Math.round((szLabel.cy)/2.0)-100));
						vetorPoint.add(new Point(pt.x,pt.y+(int)Math.round((szLabel.cy)/2.0)+100));
						vetorPoint.add(new Point(pt.x+szLabel.cx+300,
								 pt.y+(int)Math.round((szLabel.cy)/2.0)+100));
					} else {
						vetorPoint.add(new Point(pt.x,pt.y));
						vetorPoint.add(new Point(pt.x+szLabel.cx+300,pt.y));
					}
				} else {
					if (isVec) {
						vetorPoint.add(new Point(pt.x-szLabel.cx-300,pt.y-(int)Math.round((szLabel.cy)/2.0)-100));
						vetorPoint.add(new Point(pt.x,pt.y-(int)Math.round((szLabel.cy)/2.0)-100));
						vetorPoint.add(new Point(pt.x-szLabel.cx-300,pt.y+(int)Math.round((szLabel.cy)/2.0)+100));
						vetorPoint.add(new Point(pt.x,pt.y+(int)Math.round((szLabel.cy)/2.0)+100));
					} else {
						vetorPoint.add(new Point(pt.x-szLabel.cx-300, pt.y));
						vetorPoint.add(new Point(pt.x,pt.y));
					}
				}

		}
	}

	/**
	 * Appends the rounded midpoint of the line. (0,0)-(10,5) gives (5,3).
	 */
	protected void getRadarGridLinePt(ICVectorPoint vetorPoint, ICLine2D ln) {
		vetorPoint.add(new Point(ln.getPt1().x+(int)Math.round((ln.getPt2().x-ln.getPt1().x)/2.0),
							  ln.getPt1().y+(int)Math.round((ln.getPt2().y-ln.getPt1().y)/2.0)));
	}

	/**
	 * Moves the shared tick label to where paintRadarLabel would place it, with unzoomed offsets
	 * of 150, and asks the label itself for a hit with a tolerance of two logical units. The label
	 * is left at that position. Other directions return false.
	 */
	protected boolean isHitRadarLabel(Point ptMouse, Point pt, int pos) {
		ICGfxEnvironment env = axis.getEnvGfx();

		switch (axis.direction) {
			case 0 :
				Size szLabel = axis.tickLabels.getPreferredSize();
				double k = (pos - scaleMin) / (scaleMax - scaleMin) * 360.0;
				axis.tickLabels.setSize(szLabel);

				if (k == 0.0)
					axis.tickLabels.centerTo(pt.x,pt.y-(int)Math.round((szLabel.cy)/2.0)-150);
				else if (k == 180.0)
					axis.tickLabels.centerTo(pt.x,pt.y+(int)Math.round((szLabel.cy)/2.0)+150);
				else if (k <180.0 )
					axis.tickLabels.centerTo(pt.x+(int)Math.round((szLabel.cx)/2.0)+150,pt.y);
				else
					axis.tickLabels.centerTo(pt.x-(int)Math.round((szLabel.cx)/2.0)-150,pt.y);
				return axis.tickLabels.isHit(ptMouse,env.toLog(2));
		}
		return false;
	}

	protected boolean isHitRadarGridLine(ICLine2D ln, Point ptMouse) {
		if ( ln.isHit(ptMouse,axis.getEnvGfx().toLog(2)) ) {
			return true;
		}
		return false;
	}

	/**
	 * Forwards only events from this model's own visible bar. Events are dropped while
	 * setZoomValue reconfigures the bar and while a drag is still in progress, so listeners get
	 * the settled value.
	 */
	public void adjustmentValueChanged(AdjustmentEvent e) {
		if ( e.getSource() == scrollBar && scrollBar.isVisible() && !scrollBarUpdate) {
			if ( !scrollBar.getValueIsAdjusting() )
				fireAdjustmentValueChanged(e);
		}
	}

	/**
	 * Walks the listener vector with its own cursor, reset first, and calls each listener in turn
	 * with the same event.
	 */
	protected void fireAdjustmentValueChanged(AdjustmentEvent e) {
		scrollBarListener.reset();
		while(scrollBarListener.hasMoreElements()) {
			AdjustmentListener l = (AdjustmentListener)scrollBarListener.next();
			l.adjustmentValueChanged(e);
		}
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	/**
	 * Stores the press point in the scroll bar parent's coordinates, the bar's location plus the
	 * event offset.
	 */
	public void mousePressed(MouseEvent e) {
		Point p = scrollBar.getLocation();
		dragStartScroll.x = p.x+e.getX();
		dragStartScroll.y = p.y+e.getY();
	}

	public void mouseReleased(MouseEvent e) {
	}

	public void mouseDragged(MouseEvent e) {
	}

	public void mouseMoved(MouseEvent e) {
	}

	public void processMouseEvent(ICGfxMouseEvent e) {
	}

	public void processMouseMotionEvent(ICGfxMouseEvent e) {
	}
  /**
   * Counts the digits before the decimal point of a positive value by dividing by 10 until it
   * drops below 1. For example, 250 gives 3, and any value below 1 gives 0.
   */
  static public int getNonZoreDigitsForPoint(double scalePar)
  {
    double val = scalePar;
    int i = 0;
    while(val>=1 && val != 0)
    {
      i++;
      val = val/10;
    }
    return i;
  }

  /**
   * Counts how many times a positive value up to 1 must be multiplied by 10 to exceed 1. For
   * example, 0.5 gives 1, 0.05 gives 2, 1 gives 1, and 0 or values above 1 give 0.
   */
  static public int getZoreDigitsAfterPoint(double scalePar)
  {
    double val = scalePar;
    int i = 0;
    while(val<=1 && val != 0)
    {
      i++;
      val = val*10;
    }
    return i;
  }
}
