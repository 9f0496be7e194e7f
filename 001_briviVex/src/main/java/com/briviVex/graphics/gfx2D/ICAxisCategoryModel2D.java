package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICAxis;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.ICVectorString;
import com.briviVex.util.RangeD;
import com.briviVex.util.Size;

import java.awt.Point;
import java.awt.event.AdjustmentEvent;
import java.awt.event.MouseEvent;

public class ICAxisCategoryModel2D extends ICAxisModel2D
{
	//***********************************************************************
	//******************************************** Variables privees

	protected double valueScroll = 0;
	protected boolean axisBetweenCategories = true;

	//***********************************************************************
	//******************************************** Constructeurs
	/**
	 * Constructeur standard
	 * @param _axis
	 */
	public ICAxisCategoryModel2D (ICAxis2D _axis)
	{
		super (_axis);
		scrollBar.setUnitIncrement (1);
		scrollBar.setBlockIncrement (1);
	}

	//***********************************************************************
	//******************************************** Set, Get, Is, 

	public boolean getAxisBetweenCategories ()
	{
		return this.axisBetweenCategories;
	}

	public void setAxisBetweenCategories (boolean _axisBetweenCategories)
	{
		this.axisBetweenCategories = _axisBetweenCategories;
	}

	public void setViewStartAt (double _viewStartAt)
	{
		super.setViewStartAt (_viewStartAt);
		switch (axis.direction)
		{
		case 0:
			scrollBar.setValue ((int)_viewStartAt);
			break;         
		case 1:
			// In direction 1 the scrollbar runs opposite to the view: value = scaleMax -
			// viewStartAt - visibleAmount, so the top of the bar shows the highest categories.
			// adjustmentValueChanged applies the inverse of this formula.
			scrollBar.setValue ((int) (scaleMax - _viewStartAt) - scrollBar.getVisibleAmount());
			break;         
		}
	}

	public void setZoomValue (double _zoomValue)
	{   
		int val = 0; 
		if (_zoomValue <= 1.)
		{
			// At zoom 1 or below everything is visible, so the scrollbar is hidden and its values
			// are left as they were.
			scrollBar.setVisible (false);     
		}
		else
		{
			val = scrollBar.getValue ();
			// The starting position is reset only when the zoom goes from unzoomed (<= 1) to
			// zoomed; while already zoomed the current scrollbar value is kept so the view does
			// not jump.
			if (zoomValue <= 1.)
			{
				switch (axis.direction)
				{
				case 0:
					scrollBar.setOrientation (0);
					val = 0;
					break;         
				case 1:
					scrollBar.setOrientation (1);
					// Direction 1 starts the view at the top end. Example: scale 0..10, zoom 2
					// gives visible 5 and value 10 - 5 = 5.
					val = (int) (scaleMax - ((scaleMax - scaleMin) / _zoomValue));
					break;  
				}
			}
			// Visible amount is the span divided by the zoom and the maximum is the whole span,
			// both truncated to int, so a span or visible part under one category becomes 0.
			scrollBar.setValues (val, (int) ((scaleMax - scaleMin) / _zoomValue), 0, (int) (scaleMax - scaleMin));
			scrollBar.setVisible (axis.visible);
		}
		zoomValue = _zoomValue;
	}

	public ICVectorString getCustomLabels ()
	{
		return new ICVectorString ();
	}
	//***********************************************************************
	//******************************************** Interrogation et dialogue

	public double scale (double max, double value)
	{
		// With axisBetweenCategories the half-unit shift puts each category value in the middle of
		// its slot instead of on a tick. Example: max 400, zoom 1, scale 0..4, viewStartAt 0,
		// value 1 gives 100*(1.5) = 150 rather than 100.
		return(axisBetweenCategories) ? (max * zoomValue) / (scaleMax - scaleMin) * (0.5 + value - viewStartAt) : (max * zoomValue) / (scaleMax - scaleMin) * (value - viewStartAt);
	}

	public double scaleTick (double max, double value)
	{
		return (max * zoomValue) / (scaleMax - scaleMin) * (value - viewStartAt);
	}

	public int scaleTick (double value)
	{
		// Both branches go through scaleTick, with no half-category shift, so the two orders
		// place ticks at the same offsets.
		if (axis.reversePlotOrder)
		{
			switch (axis.direction)
			{
			case 0:
				return axis.plotArea.right - (int)scaleTick (axis.plotArea.getWidth(), value);         
			default:
				return axis.plotArea.top + (int)scaleTick (axis.plotArea.getHeight(), value);   
			}      
		}      
		else
		{
			switch (axis.direction)
			{
			case 0:
				return axis.plotArea.left + (int)scaleTick (axis.plotArea.getWidth(), value);         
			default:
				return axis.plotArea.bottom - (int)scaleTick (axis.plotArea.getHeight(), value);   
			}
		}
	}

	public double descale (double max, double value)
	{
		return 0.0;
	}

	public void autoScale (RangeD range, boolean update)
	{
		// An empty range (min equal to max) cannot give a usable scale, so the defaults of 0..5
		// are restored instead.
		if (range.min == range.max)
		{
			setDefaults ();
			return;
		}
		scaleMinAuto = range.min;
		scaleMaxAuto = range.max;

		// Double.MAX_VALUE and Double.MIN_VALUE are treated as "no value" markers for the bounds;
		// when one or both are missing the range is widened to at least one unit, for example a
		// missing min with max 3 gives min 0.
		if ((scaleMinAuto == Double.MAX_VALUE) && (scaleMaxAuto == Double.MIN_VALUE))
		{
			scaleMinAuto = 0.;
			scaleMaxAuto = 1.;
		}
		else if (scaleMinAuto == Double.MAX_VALUE)
		{
			scaleMinAuto = Math.min (0., scaleMaxAuto - 1.);
		}
		else if (scaleMaxAuto == Double.MIN_VALUE)
		{
			scaleMaxAuto = Math.max (0., scaleMinAuto + 1.);
		}
		unitMajorAuto = 0.5;      // .5 pour laisser un espace avant et apres
		unitMinorAuto = 1.;
		// Without the between-categories offset the last category sits on the end tick, so the
		// maximum is pulled back by one.
		if (axisBetweenCategories == false) scaleMaxAuto--;

		if (autoScaleMax)
			scaleMax = scaleMaxAuto;
		if (autoScaleMin)
			scaleMin = scaleMinAuto;
		if (autoScaleUnitMajor)
			unitMajor = unitMajorAuto;
		if (autoScaleUnitMinor)
			unitMinor = unitMinorAuto;
		if (axis.crosses == ICAxis.AUTOMATIC)
			crossesAt = 0;

		// Keeps the span positive; scale, descale and the line-width computations divide by
		// scaleMax - scaleMin.
		if (scaleMax <= scaleMin)
			scaleMax = scaleMin + 1.;

		super.autoScale (range, update);
	}

	//***********************************************************************
	//******************************************** Calcule

	protected Size getExtentLabel (Size max, Size boundaryLabel)
	{ 
		// extText acts as a cache; a value of -1 in either field means it must be measured again.
		if ((extText.cx != -1) && (extText.cy != -1)) return new Size (extText.cx, extText.cy);
		extText.cx = 0;
		extText.cy = 0;
		if (axis.tickLabelPosition == ICAxis.NONE) return extText;
		double ticks[];
		ICVectorString customLabels = getCustomLabels ();
		ticks = calcValuesAxis (unitMajor, true);
        int decal = 0;
        // When the first tick is negative, decal shifts the index so the first tick still maps to
        // custom label 0. Example: ticks -2, -1, 0 map to labels 0, 1, 2.
        if ((int)ticks[0] < 0)
           decal = Math.abs ((int)ticks[0]);
		switch (axis.direction)
		{
		case 0:
			// Each label is wrapped to the width of one category slot minus a 100 margin;
			// direction 1 labels are not wrapped.
			axis.tickLabels.setLineWidth ((int)(axis.plotArea.getWidth ()/(scaleMax - scaleMin)*zoomValue) - 100);
			break;
		case 1:
			axis.tickLabels.setLineWidth (-1);
			break;
		}
		for (int i = 0; i < ticks.length; i++)
		{
			if (decal + (int) ticks[i] < customLabels.getSize ())
			{
				axis.tickLabels.setText (customLabels.getAt (decal + (int)ticks[i]));
				axis.tickLabels.setUseTextFormat (false);    
			}
			else
			{
				axis.tickLabels.setText ("" + ticks[i]);
				axis.tickLabels.setUseTextFormat (true);
			}
			boundaryLabel = axis.tickLabels.getPreferredSize ();
			extText.cx = Math.max (extText.cx, boundaryLabel.cx);
			extText.cy = Math.max (extText.cy, boundaryLabel.cy);
		}
		return new Size (extText.cx, extText.cy);
	}

	protected double[] calcValuesAxis (double unit)
	{
		return calcValuesAxis (unit, false);
	}

	/**
	 * Valeurs de l'axe espacees de unit : sur toute l'echelle si valid,
	 * sinon seulement sur la partie visible
	 */
	protected double[] calcValuesAxis (double unit, boolean valid)
	{
		double start = 0, end;
		ICVectorDouble array = new ICVectorDouble ();

		if (valid)
		{
			start = scaleMin;
			// The small epsilon keeps the last tick when repeated addition of unit lands just
			// under end through rounding.
			end = scaleMax + 0.0000001;
		}
		else
		{
			start = viewStartAt;
			// Only the visible window is covered: span / zoom categories starting at viewStartAt.
			end = viewStartAt + ((scaleMax - scaleMin) / zoomValue) + 0.0000001;
		}
		array.setGrowBy (5);
		// unit must be positive, otherwise this loop never ends.
		for (double i = start; i <= end; i = i + unit)
		{
			array.add (i);
		}

		array.releaseElements ();
		return array.toArray ();  
	}

	//***********************************************************************
	//******************************************** Fonctionalites internes

	/**
	 * Fonction qui re-initialise les donnees de l'axis à ses valeurs de base
	 */
	public void setDefaults ()
	{
		scaleMin = 0.;                  // min value of the axis
		scaleMax = 5.;                // max value of the axis
		crossesAt = 0;                  // Crosses at 
		scaleMinAuto = 0.;              // auto min value of the axis
		scaleMaxAuto = 5.;            // auto max value of the axis
		crossesAtAuto = 0;              // Auto Crosses at
		zoomValue = 1.;                 // Valeur du zoom
		viewStartAt = 0;                // Position of the start of the view of the plot (to the left/up)
	}

	//***********************************************************************
	//******************************************** Interface graphique

	/** 
	 * Fonction qui dessine chaques ticks majeurs
	 * @param g le ICGraphics dans lequel il faut dessiner 
	 * 
	 * Utilise les donnees tickMarkSpacing et tickMarkLengthMajor de l'axis 
	 */
	public void paintTicksMajor (ICGraphics g)
	{
		if (axis.tickMarkMajor == ICAxis.NONE) return;
		double ticks[] = calcValuesAxis (axis.tickMarkSpacing);
		for (int i = 0; i < ticks.length; i++)
			paintTickLine (g, scaleTick (ticks[i]), axis.tickMarkMajor, g.env.zoomValue (axis.tickMarkLengthMajor));
	}

	/** 
	 * Fonction qui dessine chaques ticks minor
	 * @param g le ICGraphics dans lequel il faut dessiner 
	 * 
	 * Utilise les donnees tickMarkSpacing et tickMarkLengthMinor de l'axis 
	 */   
	public void paintTicksMinor (ICGraphics g)
	{
		if (axis.tickMarkMinor == ICAxis.NONE) return;
		double ticks[] = calcValuesAxis (axis.tickMarkSpacing * 0.5);
		for (int i = 0; i < ticks.length; i++)
			paintTickLine (g, scaleTick (ticks[i]), axis.tickMarkMinor, g.env.zoomValue (axis.tickMarkLengthMinor));
	}

	/** 
	 * Fonction qui dessine chaques labels de ticks majeurs
	 * @param g le ICGraphics dans lequel il faut dessiner 
	 * 
	 * Utilise les labels de l'axis et tickMarkSpacing 
	 */
	public void paintLabel (ICGraphics g)
	{
		if (axis.tickLabelPosition == ICAxis.NONE || temporaryInvisibleLabels) return;
		axis.tickLabels.setUseTextFormat (false);
		switch (axis.direction)
		{
		case 0:
			axis.tickLabels.setLineWidth ((int)(axis.plotArea.getWidth ()/(scaleMax - scaleMin)*zoomValue) - 100);
			break;
		case 1:
			axis.tickLabels.setLineWidth (-1);
			break;
		}
		ICVectorString customLabels = getCustomLabels ();
		double ticks[] = calcValuesAxis (axis.tickMarkSpacing);

		int space = g.env.zoomValue (getExtentTickMark ());
		int decal = 0;
		if ((int)ticks[0] < 0)
			decal = Math.abs ((int)ticks[0]);
		// With axisBetweenCategories the last tick closes the final slot and has no category of
		// its own, so it gets no label.
		for (int i = ticks.length - (axisBetweenCategories?2:1); i >= 0; i--)
		{
			if (decal + (int) ticks[i] < customLabels.getSize ())
			{
				axis.tickLabels.setText (customLabels.getAt (decal + (int)ticks[i]));
				axis.tickLabels.setUseTextFormat (false);    
			}
			else
			{
				axis.tickLabels.setText ("" + ticks[i]);
				axis.tickLabels.setUseTextFormat (true);
			}
			paintLabel (g, space, axis.scale (ticks[i]));
		}
	}

	/** 
	 * Fonction qui dessine chaques GridLine majeurs
	 * @param g le ICGraphics dans lequel il faut dessiner 
	 * 
	 * Utilise les donnees tickMarkSpacing et strokeGridMajor de l'axis 
	 */
	public void paintGridMajor (ICGraphics g)
	{     
		if (!axis.visibleGridMajor) return;
		double ticks[] = calcValuesAxis (axis.tickMarkSpacing);
		for (int i = 0; i < ticks.length; i++)
			paintGridLine (g, axis.strokeGridMajor, scaleTick (ticks[i]));     
	}

	/** 
	 * Fonction qui dessine chaques GridLine minor
	 * @param g le ICGraphics dans lequel il faut dessiner 
	 * 
	 * Utilise les donnees tickMarkSpacing et strokeGridMinor de l'axis 
	 */
	public void paintGridMinor (ICGraphics g)
	{
		if (!axis.visibleGridMinor) return;
		double ticks[] = calcValuesAxis (axis.tickMarkSpacing);
		double gticks[] = calcValuesAxis (axis.tickMarkSpacing * 0.5); 
		boolean print;
		for (int i = 0; i < gticks.length; i++)
		{
			print = true;
			if (axis.visibleGridMajor)
				for (int j = 0; j < ticks.length; j++)
					if (gticks[i] == ticks[j]) print = false; 
			if (print)
				paintGridLine (g, axis.strokeGridMinor, scaleTick (gticks[i]));
		}
	}

	public void getLabelPt (ICVectorPoint vect, boolean shifted)
	{
		axis.tickLabels.setUseTextFormat (false);
		switch (axis.direction)
		{
		case 0:
			axis.tickLabels.setLineWidth ((int)(axis.plotArea.getWidth ()/(scaleMax - scaleMin)*zoomValue) - 100);
			break;
		case 1:
			axis.tickLabels.setLineWidth (-1);
			break;
		}
		ICVectorString customLabels = getCustomLabels ();
		double ticks[] = calcValuesAxis (axis.tickMarkSpacing);

		int space = axis.getEnvGfx ().zoomValue (getExtentTickMark ());
		int decal = 0;
		if ((int)ticks[0] < 0)
			decal = Math.abs ((int)ticks[0]);
		for (int i = 0; i < ticks.length; i++)
		{
			if (decal + (int) ticks[i] < customLabels.getSize ())
			{
				axis.tickLabels.setText (customLabels.getAt (decal + (int)ticks[i]));
				axis.tickLabels.setUseTextFormat (false);    
			}
			else
			{
				axis.tickLabels.setText ("" + ticks[i]);
				axis.tickLabels.setUseTextFormat (true);
			}
			getLabelPt (vect, space, axis.scale (ticks[i]), shifted);
		}    
	}

	public void getGridMajorPt (ICVectorPoint vect)
	{     
		double ticks[] = calcValuesAxis (axis.tickMarkSpacing);
		for (int i = 0; i < ticks.length; i++)
			getGridLinePt (vect, scaleTick (ticks[i]));     
	}

	public void getGridMinorPt (ICVectorPoint vect)
	{
		double ticks[] = calcValuesAxis (axis.tickMarkSpacing);
		double gticks[] = calcValuesAxis (axis.tickMarkSpacing * 0.5); 
		boolean print;
		for (int i = 0; i < gticks.length; i++)
		{
			print = true;
			if (axis.visibleGridMajor)
				for (int j = 0; j < ticks.length; j++)
					if (gticks[i] == ticks[j]) print = false; 
			if (print)
				getGridLinePt (vect, scaleTick (gticks[i]));
		} 
	}

	public boolean isHitGridMajor (Point pt)
	{
		if (!axis.visibleGridMajor) return false;
		double ticks[] = calcValuesAxis (axis.tickMarkSpacing);
		for (int i = 0; i < ticks.length; i++)
			if (isHitGridLine (pt, scaleTick (ticks[i])))
				return true;
		return false;
	}

	public boolean isHitGridMinor (Point pt)
	{
		if (!axis.visibleGridMinor) return false;
		double ticks[] = calcValuesAxis (axis.tickMarkSpacing);
		double gticks[] = calcValuesAxis (axis.tickMarkSpacing * 0.5); 
		boolean print;
		for (int i = 0; i < gticks.length; i++)
		{
			print = true;
			if (axis.visibleGridMajor)         
				for (int j = 0; j < ticks.length; j++)
					if (gticks[i] == ticks[j])
						print = false; 
			if (print && isHitGridLine (pt, scaleTick (gticks[i])))
				return true;
		}
		return false;		 	
	}
	
	//***********************************************************************
	//******************************************** Dessin
	/** 
	 * Pas de ticks majeurs en speedometer pour un axe de categories
	 * 
	 * @param g le ICGraphics dans lequel il faut dessiner
	 *
	 */
	public void paintSpeedometerTicksMajor (ICGraphics g)
	{
		
	}

	/**
	 * Pas de ticks minor en speedometer pour un axe de categories
	 * 
	 * @param g
	 *           le ICGraphics dans lequel il faut dessiner
	 */
	public void paintSpeedometerTicksMinor (ICGraphics g)
	{
		
	}
	/**
	 * Pas de labels en speedometer pour un axe de categories
	 * 
	 * @param g
	 *           le ICGraphics dans lequel il faut dessiner
	 */
	public void paintSpeedometerLabel (ICGraphics g)
	{
		
	}
	
	//***********************************************************************
	//******************************************** RADAR
	/** 
	 * Pas de ticks majeurs en radar pour un axe de categories
	 * 
	 * @param g le ICGraphics dans lequel il faut dessiner
	 *
	 */
	public void paintRadarTicksMajor (ICGraphics g)
	{
		
	}

	/**
	 * Pas de ticks minor en radar pour un axe de categories
	 * 
	 * @param g
	 *           le ICGraphics dans lequel il faut dessiner
	 */
	public void paintRadarTicksMinor (ICGraphics g)
	{
		
	}
	/**
	 * Fonction qui dessine chaques labels de ticks majeurs
	 * 
	 * @param g
	 *           le ICGraphics dans lequel il faut dessiner
	 */
	public void paintRadarLabel (ICGraphics g)
	{
		if (axis.tickLabelPosition == ICAxis.NONE) return;
		axis.tickLabels.setUseTextFormat (false);
		ICVectorString customLabels = getCustomLabels ();
		Point pt = new Point ();
		double ticks[] = calcValuesAxis (axis.tickMarkSpacing);        

		for (int i = 0; i < ticks.length; i++)
		{
			axis.scale (pt, ticks[i], 0.0);
			// Radar labels index custom labels from scaleMin instead of using decal.
			if ((int) (ticks[i] - scaleMin) < customLabels.getSize ())
				axis.tickLabels.setText (customLabels.getAt ((int)(ticks[i] - scaleMin)));
			else
				axis.tickLabels.setText ("" + ticks[i]);
			paintRadarLabel (g, pt, (int)(ticks[i] - scaleMin));
		}
	}

	/** 
	 * Pas de GridLine majeurs en radar pour un axe de categories
	 * @param g le ICGraphics dans lequel il faut dessiner 
	 */
	public void paintRadarGridMajor (ICGraphics g)
	{
		
	}

	/** 
	 * Pas de GridLine minor en radar pour un axe de categories
	 * @param g le ICGraphics dans lequel il faut dessiner 
	 */
	public void paintRadarGridMinor (ICGraphics g)
	{
		
	}

	//////////////////////////////////////////////////
	public void getRadarLabelPt (ICVectorPoint vect, boolean shifted)
	{
		axis.tickLabels.setUseTextFormat (false);
		ICVectorString customLabels = getCustomLabels ();
		Point start = new Point ();
		double ticks[] = calcValuesAxis (axis.tickMarkSpacing);        

		for (int i = 0; i < ticks.length; i++)
		{
			axis.scale (start, ticks[i], 0.0);
			if ((int) (ticks[i] - scaleMin) < customLabels.getSize ())
				axis.tickLabels.setText (customLabels.getAt ((int)(ticks[i] - scaleMin)));
			else
				axis.tickLabels.setText ("" + ticks[i]);
			getRadarLabelPt (vect, start, (int)(ticks[i] - scaleMin), shifted);
		}    
	}

	public void getRadarGridMajorPt (ICVectorPoint vect)
	{     
	}

	public void getRadarGridMinorPt (ICVectorPoint vect)
	{
	}


	//////////////////////////////////////////////////
	public boolean isHitRadarGridMajor (Point pt)
	{
		return false;
	}

	public boolean isHitRadarGridMinor (Point pt)
	{
		return false;		 	
	}

	public boolean isHitRadarLabel (Point pt)
	{
		axis.tickLabels.setUseTextFormat (false);
		ICVectorString customLabels = getCustomLabels ();
		Point start = new Point ();
		double ticks[] = calcValuesAxis (axis.tickMarkSpacing);        

		for (int i = 0; i < ticks.length; i++)
		{
			axis.scale (start, ticks[i], 0.0);
			if ((int) (ticks[i] - scaleMin) < customLabels.getSize ())
				axis.tickLabels.setText (customLabels.getAt ((int)(ticks[i] - scaleMin)));
			else
				axis.tickLabels.setText ("" + ticks[i]);
			if (isHitRadarLabel (pt, start, (int)(ticks[i] - scaleMin)))
			{
				// 16 is the selection code set on the axis when a radar label is hit.
				axis.setSelection (16);
				return true;
			}
		}    
		return false;
	}
	
	//***********************************************************************
	//******************************************** Evenements

	public void adjustmentValueChanged(AdjustmentEvent e) 
	{
      // The scrollbar is only followed once dragging has ended and when the change does not come
      // from the model itself (scrollBarUpdate), avoiding feedback loops with setViewStartAt.
      if (e.getSource () == scrollBar && !scrollBarUpdate && scrollBar.getValueIsAdjusting () == false)
      { 
         switch (axis.direction)
         {
         case 0:
            viewStartAt = scaleMin + e.getValue ();
            break;
         case 1:
            // Inverse of the mapping in setViewStartAt for direction 1.
            viewStartAt = scaleMax - e.getValue() - scrollBar.getVisibleAmount ();
            break;
         }
         axis.getEnvGfx ().component.invalidate (); 
         axis.getEnvGfx ().component.revalidate (); 
         axis.getEnvGfx ().component.repaint ();         
      }
      super.adjustmentValueChanged (e);
	}
	public void mousePressed (MouseEvent e)
	{
		super.mousePressed (e);
		double value = 0;
		ICVectorString customLabels = getCustomLabels ();
		// The value computed below is kept only in a local variable; the method changes nothing
		// beyond the call to super.
		if (scrollBar.getValue () >= customLabels.getSize ())
		{
			switch (axis.direction)
			{     
			case 0:
				value = scaleMin + scrollBar.getValue (); 
				break;
			case 1:
				value = scaleMax - scrollBar.getValue () - scrollBar.getVisibleAmount ();
				break;
			}
		}
	}
	public void mouseReleased (MouseEvent e) 
	{
		super.mouseReleased (e);
		axis.getEnvGfx ().component.repaint ();
	}

	public void mouseDragged (MouseEvent e )
	{
		super.mouseDragged (e);
		double value = 0;
		ICVectorString customLabels = getCustomLabels ();
		if (scrollBar.getValue () >= customLabels.getSize ())
		{
			switch (axis.direction)
			{     
			case 0:
				value = scaleMin + scrollBar.getValue ();
				break;
			case 1:
				value = scaleMax - scrollBar.getValue () - scrollBar.getVisibleAmount ();
				break;
			}
		}
	}
}
