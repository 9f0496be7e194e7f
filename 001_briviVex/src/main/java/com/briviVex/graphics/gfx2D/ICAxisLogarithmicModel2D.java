/*
 * Maps values to offsets along an axis by their natural logarithm between scaleMin and scaleMax,
 * and places ticks, labels and grid lines on powers of ten and their multiples. autoScale rounds a
 * data range out to powers of ten, then hands off to the base class. calcValuesAxis turns the
 * resulting limits into the tick values that the painting, point-collection and hit-test methods
 * walk, converting each with axis.scale. Most minor variants drop a value whose pixel position
 * lies within 2 pixels of the value before it. The speedometer and radar painters, point
 * collectors and grid hit tests act only when axis.direction is 1, and the radar hit tests store
 * the hit spoke in axis.selectionIndexAxisRadar for the radar point collectors.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICAxis;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.RangeD;
import com.briviVex.util.Size;

import java.awt.Point;

public class ICAxisLogarithmicModel2D extends ICAxisModel2D {

	public ICAxisLogarithmicModel2D(ICAxis2D axis) {
		super(axis);
	}

	/**
	 * Returns 0.5 plus the offset of value along length len, proportional to ln(value) between
	 * ln(scaleMin) and ln(scaleMax). Values at or below 1e-7, including zero and negatives, map to
	 * 0 and no logarithm is taken. Example: scaleMin 1, scaleMax 100 and len 200 give proportion
	 * 200/ln(100) ≈ 43.43, so value 10 maps to 0.5 + 43.43·2.303 ≈ 100.5. It needs positive,
	 * distinct scaleMin and scaleMax, otherwise the logarithms or the division yield NaN or
	 * infinity.
	 */
	@Override
	public double scale(double len, double value) {
		double min = Math.log(scaleMin);
		double proportion = (len) / (Math.log(scaleMax) - min);

		if (value > 1.E-7) {
			double vLog = Math.log(value);

			return .5 + proportion * (vLog - min);
		} else {
			return 0;
		}
	}

	/**
	 * Reverses scale without its 0.5 offset: an offset below len becomes exp(ln(scaleMin) +
	 * value·(ln(scaleMax) − ln(scaleMin))/len). With scaleMin 1, scaleMax 100 and len 200, offset
	 * 100 gives exp(2.303) ≈ 10. Offsets at or beyond len return the fixed value 0.01.
	 */
	@Override
	public double descale(double len, double value) {
		if (value < len) {
			double min = Math.log(scaleMin);
			double proportion = (Math.log(scaleMax) - min);

			return Math.pow(Math.E, min + (value * proportion / len));
		} else {
			return 1.E-2;
		}
	}

	/**
	 * Widens the data range to whole powers of ten and writes each limit only where its
	 * autoScaleMin or autoScaleMax flag is set. It then repairs a too-small or inverted span and
	 * calls the base class. range.min can be rewritten in place, so the caller's range object may
	 * change.
	 */
	@Override
	public void autoScale(RangeD range, boolean zeroIncluded) {
		// jeżeli range.min i range.max są sobie równe lub dodatnia jest
		// ujemna
		// wystawiamy limity do wartości domyślnych
		if (range.min == range.max || (range.min < 0 && range.max < 0)) {
			setDefaults();
			return;
		}

		// min spada o rząd w dół
		// pobieram ilość parametrów przed kropką
		// robie liczbę 10^x gdzie x to ilość parametrów przed kroja
		double minEx;

		// Lower bound for a minimum of at least 1 is ten to one less than
		// getNonZoreDigitsForPoint(range.min); if that call gives 3 for 250, minEx is 10^2 = 100.
		if (range.min >= 1) {// gdy range.min jest dodatnia pobieram ilość
			// znaków i wyliczam potege 10
			minEx = getNonZoreDigitsForPoint(range.min) - 1;
			minEx = Math.pow(10, minEx);

		} else {
			int countZore;

			// Double.MIN_VALUE is the smallest positive double, so this branch catches a zero or
			// negative minimum. It is replaced by a thousandth of range.max (5 becomes 0.005), or
			// by 1e-6 if the max is not positive.
			if (range.min <= Double.MIN_VALUE) {
				if (range.max > 0) {
					range.min = range.max / 1000;
				} else {
					range.min = 1.E-6;
				}

				int b = (int) range.min;
				countZore = -getZoreDigitsAfterPoint(range.min);
			} else {
				countZore = -getZoreDigitsAfterPoint(range.min);
			}

			// w przypadku gdy 10^countZore wychodzi z double bierze range.min
			if (countZore > (int) Math.log(Double.MAX_VALUE)) {
				minEx = range.min;
			} else {
				minEx = Math.pow(10, countZore);
			}
		}

		double maxEx;

		// For the upper bound the full count is the exponent, one more than the lower-bound rule,
		// so a max of 250 with a count of 3 gives 1000. Once the exponent passes 709, range.max
		// itself is used.
		if (range.max >= 1) {
			int x = getNonZoreDigitsForPoint(range.max);

			if (x > (int) Math.log(Double.MAX_VALUE)) {
				maxEx = range.max;
			} else {
				maxEx = Math.pow(10, x);
			}
		} else
		{
			// For a max below 1 the exponent is one above the negated getZoreDigitsAfterPoint
			// result, which lifts the bound by one decade.
			int countZore = -getZoreDigitsAfterPoint(range.max);

			if ((countZore + 1) > (int) Math.log(Double.MAX_VALUE)) {
				maxEx = range.max;
			} else {
				maxEx = Math.pow(10, countZore + 1);
			}
		}

		if (autoScaleMin) {
			scaleMin = minEx;
		}

		// Only a scaleMin that was just set automatically is checked; below 1e-7 it becomes 1, so
		// scale never takes the logarithm of zero or a negative number.
		if (autoScaleMin && scaleMin < 1.E-7) {
			scaleMin = 1;
		}

		if (autoScaleMax) {
			scaleMax = maxEx;
		}

		// A span under 1e-7 is widened by one unit. The next check also catches an inverted span,
		// keeping ln(scaleMax) − ln(scaleMin) nonzero for scale and descale.
		if ((scaleMax - scaleMin) < 1.E-7) {
			scaleMax += 1;
		}

		if (scaleMax <= scaleMin) {
			scaleMax = scaleMin + 1;
		}

		super.autoScale(range, zeroIncluded);
	}

	/**
	 * Measures the largest tick-label size over the major values, each padded by eG.toLog(2), and
	 * caches it in extText. The cache is reused while both fields differ from -1, so invalidating
	 * it means setting them back to -1. With labels off (NONE), the zeroed extText itself is
	 * returned rather than a copy.
	 */
	@Override
	protected Size getExtentLabel(Size extent, Size graphicsResolution) {
		if (extText.cx != -1 && extText.cy != -1) {
			return new Size(extText.cx, extText.cy);
		} else {
			extText.cx = 0;
			extText.cy = 0;
		}

		if (axis.tickLabelPosition == ICAxis.NONE) {
			return extText;
		}

		// paintLabel applies the same three settings, so measured and painted text are laid out
		// alike.
		axis.tickLabels.setLineWidth(-1);
		axis.tickLabels.setAutoLineWidth(true);
		axis.tickLabels.setUseTextFormat(true);

		ICGfxEnvironment eG = axis.getEnvGfx();

		Size sText;

		int i = 0;

		for (double[] ar = calcValuesAxis(unitMajor); i < ar.length; i++) {
			// String concatenation formats the double, so the value 1000 is passed as "1000.0".
			axis.tickLabels.setText("" + ar[i]);
			sText = axis.tickLabels.getPreferredSize();

			extText.cx = Math.max(extText.cx, sText.cx + eG.toLog(2));
			extText.cy = Math.max(extText.cy, sText.cy + eG.toLog(2));
		}

		return new Size(extText.cx, extText.cy);
	}

	/**
	 * zwraca tablicę z wartościami podziałek osi logarytmicznej
	 */
	protected double[] calcValuesAxis(double unit) {
		// With unit equal to unitMajor only the decade values base·1 are kept; any other unit
		// keeps every multiple 1 to 9 of each decade. Example, scaleMin 250 and scaleMax 10000:
		// base is 100 and the start multiplier 3. A minor unit then yields 300…900, 1000…9000,
		// 10000, while unitMajor yields 1000 and 10000. The bound is tested before each value is
		// computed, so the last value can equal or pass scaleMax.
		ICVectorDouble v = new ICVectorDouble();
		double count1 = scaleMin;
		double base;
		double scaleMinTemp;

		scaleMinTemp = scaleMin;

		// zerowe scaleMin zastępujemy wartością 1.E-3
		if (scaleMinTemp == 0) {
			scaleMinTemp = 1.E-3;
		}

		// wyliczenie 10^n, gdzie n jest to największy indeks przed przeskokiem
		// poza scaleMin
		if (scaleMinTemp > 1) {
			base = 1.E-1;

			while (scaleMinTemp > 1) {
				scaleMinTemp /= 10;
				base *= 10;
			}
		} else {
			base = 1;

			while (scaleMinTemp < 1) {
				scaleMinTemp *= 10;
				base /= 10;
			}
		}

		int i = 1;

		// pierwszy mnożnik, dla którego base * i nie jest mniejsze od scaleMin
		double next = base;

		// i ends as the first multiplier with base·i at or above scaleMin; for 250 and base 100
		// that is 3 (300), so 100 and 200 are not emitted.
		while (next < scaleMin) {
			next = base * (++i);
		}

		v.setGrowBy(5);

		// Each outer pass moves up one decade and restarts the multiplier at 1. The inner loop
		// stops after multiplier 9, or once the last computed value reached scaleMax.
		while (count1 < scaleMax) {
			while (count1 < scaleMax && i < 10) {
				count1 = base * (i++);

				// i was already incremented, so i == 2 means the value just computed is base·1, a
				// power of ten. The mode is picked by exact equality of unit with unitMajor.
				if (unit != unitMajor || (i == 2 && i > 1)) {
					v.add(count1);
				}
			}

			i = 1;
			base *= 10;
		}

		v.releaseElements();

		double[] values = v.toArray();

		return values;
	}

	@Override
	public void paintTicksMajor(ICGraphics target) {
		if (axis.tickMarkMajor == ICAxis.NONE) {
			return;
		}

		double[] ar = calcValuesAxis(unitMajor);

		for (int i = 0; i < ar.length; i++) {
			paintTickLine(target, axis.scale(ar[i]), axis.tickMarkMajor, axis.tickMarkLengthMajor);
		}
	}

	@Override
	public void paintTicksMinor(ICGraphics target) {
		if (axis.tickMarkMinor == ICAxis.NONE || unitMinor < 1.E-7) {
			return;
		}

		double[] ar = calcValuesAxis(unitMinor);
		// Each minor value is compared with the position of the value before it, drawn or not, and
		// painted only when more than 2 pixels away. Starting pFirst at ar[0] means the first
		// value is never drawn.
		int pFirst = axis.scale(ar[0]);
		int pNew;

		for (int i = 0; i < ar.length; i++) {
			pNew = axis.scale(ar[i]);

			if (Math.abs(pNew - pFirst) > 2) {
				paintTickLine(target, pNew, axis.tickMarkMinor, axis.tickMarkLengthMinor);
			}

			pFirst = pNew;
		}
	}

	@Override
	public void paintLabel(ICGraphics target) {
		if (axis.tickLabelPosition == ICAxis.NONE || temporaryInvisibleLabels) {
			return;
		}

		// Labels go on major values only, and nothing is drawn while temporaryInvisibleLabels is
		// set. distance is the getExtentTickMark result, passed to the base-class overload for
		// each label.
		double[] ar = calcValuesAxis(unitMajor);
		int distance = getExtentTickMark();

		axis.tickLabels.setLineWidth(-1);
		axis.tickLabels.setAutoLineWidth(true);
		axis.tickLabels.setUseTextFormat(true);

		for (int i = 0; i < ar.length; i++) {
			axis.tickLabels.setText("" + ar[i]);
			paintLabel(target, distance, axis.scale(ar[i]));
		}
	}

	@Override
	public void paintGridMajor(ICGraphics target) {
		if (!axis.visibleGridMajor || unitMajor < 1.E-7) {
			return;
		}

		double[] ar = calcValuesAxis(unitMajor);

		for (int i = 0; i < ar.length; i++) {
			paintGridLine(target, axis.strokeGridMajor, axis.scale(ar[i]));
		}
	}

	@Override
	public void paintGridMinor(ICGraphics target) {
		if (!axis.visibleGridMinor || unitMinor < 1.E-7) {
			return;
		}

		double[] ar = calcValuesAxis(unitMinor);
		// Uses the same 2-pixel spacing rule as paintTicksMinor, so the first minor value gets no
		// grid line here either.
		int pFirst = axis.scale(ar[0]);
		int pNew;

		for (int i = 0; i < ar.length; i++) {
			pNew = axis.scale(ar[i]);

			if (Math.abs(pNew - pFirst) > 2) {
				paintGridLine(target, axis.strokeGridMinor, pNew);
			}

			pFirst = pNew;
		}
	}

	@Override
	public void getLabelPt(ICVectorPoint pts, boolean selectionOnly) {
	}

	@Override
	public void getGridMajorPt(ICVectorPoint pts) {
		// Collects points for every major value with no visibility or unit check, unlike
		// paintGridMajor.
		double[] ar = calcValuesAxis(unitMajor);

		for (int i = 0; i < ar.length; i++) {
			getGridLinePt(pts, axis.scale(ar[i]));
		}
	}

	@Override
	public void getGridMinorPt(ICVectorPoint pts) {
		double[] ar = calcValuesAxis(unitMinor);
		// Spacing starts from the position of scaleMin rather than ar[0], so the first minor value
		// is kept unless it lies within 2 pixels of scaleMin; isHitGridMinor starts the same way.
		int pFirst = axis.scale(scaleMin);
		int pNew;

		for (int i = 0; i < ar.length; i++) {
			pNew = axis.scale(ar[i]);

			if (Math.abs(pNew - pFirst) > 2) {
				getGridLinePt(pts, pNew);
			}

			pFirst = pNew;
		}
	}

	@Override
	public boolean isHitGridMajor(Point pt) {
		if (!axis.visibleGridMajor || unitMajor < 1.E-7) {
			return false;
		}

		double[] ar = calcValuesAxis(unitMajor);

		for (int i = 0; i < ar.length; i++) {
			if (isHitGridLine(pt, axis.scale(ar[i]))) {
				return true;
			}
		}

		return false;
	}

	@Override
	public boolean isHitGridMinor(Point pt) {
		if (!axis.visibleGridMinor || unitMinor < 1.E-7) {
			return false;
		}

		double[] ar = calcValuesAxis(unitMinor);
		int pFirst = axis.scale(scaleMin);
		int pNew;

		for (int i = 0; i < ar.length; i++) {
			pNew = axis.scale(ar[i]);

			// The spacing test runs first, so values skipped as too close are never hit-tested.
			if (Math.abs(pNew - pFirst) > 2 && isHitGridLine(pt, pNew)) {
				return true;
			}

			pFirst = pNew;
		}

		return false;
	}

	@Override
	public void paintSpeedometerTicksMajor(ICGraphics target) {
		if (axis.tickMarkMajor == ICAxis.NONE) {
			return;
		}

		switch (axis.direction) {
		case 1:
			Point ptCentr = new Point();
			double[] ar = calcValuesAxis(unitMajor);

			for (int i = 0; i < ar.length; i++) {
				axis.scale(ptCentr, ar[i]);
				// The angle is scale(180, value) − 90, spreading the range over a half circle from
				// about −90 to +90 degrees. With scaleMin 1 and scaleMax 100, value 10 gives 90.5
				// − 90 = 0.5 degrees.
				paintSpeedometerTickLine(target, ptCentr, scale(180, ar[i]) - 90,
						axis.tickMarkMajor, axis.tickMarkLengthMajor);
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void paintSpeedometerTicksMinor(ICGraphics target) {
		if (axis.tickMarkMinor == ICAxis.NONE || unitMinor < 1.E-7) {
			return;
		}

		switch (axis.direction) {
		case 1:
			Point ptCentr = new Point();
			double[] ar = calcValuesAxis(unitMinor);
			double aRad;
			double arTemp;

			for (int i = 0; i < ar.length; i++) {
				arTemp = ar[i];
				// (value − scaleMin)/unitMajor is at or below 1e-7 for the value at scaleMin when
				// unitMajor is positive, so that tick is skipped, as is a value exactly equal to
				// crossesAt. No pixel-spacing filter applies here.
				arTemp -= scaleMin;
				arTemp /= unitMajor;

				if (arTemp > 1.E-7 && ar[i] != crossesAt) {
					axis.scale(ptCentr, ar[i]);
					aRad = scale(180, ar[i]) - 90;
					paintSpeedometerTickLine(target, ptCentr, aRad,
							axis.tickMarkMinor, axis.tickMarkLengthMinor);
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void paintSpeedometerLabel(ICGraphics target) {
		if (axis.tickLabelPosition == ICAxis.NONE) {
			return;
		}

		double[] ar;

		switch (axis.direction) {
		case 1:
			Point center = new Point();
			int distanceTextToTick = getExtentTickMark();
			ar = calcValuesAxis(unitMajor);

			for (int i = 0; i < ar.length; i++) {
				axis.tickLabels.setText("" + ar[i]);
				axis.scale(center, ar[i]);
				paintSpeedometerLabel(target, center, scale(180, ar[i]) - 90,
						distanceTextToTick);
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void paintRadarTicksMajor(ICGraphics target) {
		if (axis.tickMarkMajor == ICAxis.NONE) {
			return;
		}

		switch (axis.direction) {
		case 1:
			Point ptOut = new Point();
			double[] ar = calcValuesAxis(unitMajor);
			double aGrad;
			// One spoke per whole unit of the corresponding axis span, truncated to a long: a span
			// of 6 gives 60-degree steps and spokes at 0, 60 … 300. The step never drops below 1
			// degree, so a span of 720 still uses 1-degree steps.
			double aStepDegree = Math.max(1,
					360.0 / (long) (axis.axisCorresponds.getScaleMax() - axis.axisCorresponds.getScaleMin()));

			for (aGrad = 0; aGrad < 360; aGrad += aStepDegree) {
				for (int i = 0; i < ar.length; i++) {
					axis.scale(ptOut, ar[i], aGrad);
					paintRadarTickLine(target, ptOut, aGrad + 90, axis.tickMarkMajor,
							axis.tickMarkLengthMajor);
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void paintRadarTicksMinor(ICGraphics target) {
		if (axis.tickMarkMinor == ICAxis.NONE || unitMinor < 1.E-7) {
			return;
		}

		switch (axis.direction) {
		case 1:
			Point ptOut = new Point();
			double[] ar = calcValuesAxis(unitMinor);
			double aGrad;
			double aStepDegree = Math.max(1,
					360.0 / (long) (axis.axisCorresponds.getScaleMax() - axis.axisCorresponds.getScaleMin()));
			// pFirst is set once before the spoke loop and never reset, so on each later spoke the
			// first value is compared with the last value of the spoke before.
			int pFirst = axis.scale(ar[0]);
			int pNew;

			for (aGrad = 0; aGrad < 360; aGrad += aStepDegree) { // pętla
				// przechoduje
				// kolejno
				// osie
				for (int i = 0; i < ar.length; i++) { // ta pętla odpowiedzialna
					// jest za paintowanie
					// minorów
					pNew = axis.scale(ar[i]);

					if (Math.abs(pNew - pFirst) > 2) {
						axis.scale(ptOut, ar[i], aGrad);
						paintRadarTickLine(target, ptOut, aGrad + 90, axis.tickMarkMinor,
								axis.tickMarkLengthMinor);
					}

					pFirst = pNew;
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void paintRadarLabel(ICGraphics target) {
		if (axis.tickLabelPosition == ICAxis.NONE) {
			return;
		}

		double[] ar;

		switch (axis.direction) {
		case 1:
			Point center = new Point();
			int distanceTextToTick = getExtentTickMark();
			ar = calcValuesAxis(unitMajor);

			for (int i = 0; i < ar.length; i++) {
				// Radar labels are placed only along the 0-degree spoke.
				axis.scale(center, ar[i], 0.0);
				axis.tickLabels.setText("" + ar[i]);
				paintRadarLabel(target, center, distanceTextToTick);
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void paintRadarGridMajor(ICGraphics target) {
		if (!axis.visibleGridMajor || unitMajor < 1.E-7) {
			return;
		}

		switch (axis.direction) {
		case 1:
			Point ptOut = new Point();
			Point ptCentr = new Point();
			double[] ar = calcValuesAxis(unitMajor);
			double aGrad;
			double aStepDegree = Math.max(1,
					360.0 / (long) (axis.axisCorresponds.getScaleMax() - axis.axisCorresponds.getScaleMin()));

			for (aGrad = 0; aGrad < 360; aGrad += aStepDegree) {
				for (int i = 0; i < ar.length; i++) {
					axis.scale(ptCentr, ar[i], aGrad);
					// Each segment joins a value's point on one spoke to the same value on the
					// next spoke, giving one polygonal ring per value.
					axis.scale(ptOut, ar[i], aGrad + aStepDegree);
					paintRadarGridLine(target, axis.strokeGridMajor, ptCentr, ptOut);
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void paintRadarGridMinor(ICGraphics target) {
		if (!axis.visibleGridMinor || unitMinor < 1.E-7) {
			return;
		}

		switch (axis.direction) {
		case 1:
			Point ptOut = new Point();
			Point ptCentr = new Point();
			double[] ar = calcValuesAxis(unitMinor);
			double aGrad;
			double aStepDegree = Math.max(1,
					360.0 / (long) (axis.axisCorresponds.getScaleMax() - axis.axisCorresponds.getScaleMin()));
			// Spacing starts from scaleMin here, and as in paintRadarTicksMinor pFirst carries
			// across spokes.
			int pFirst = axis.scale(scaleMin);
			int pNew;

			for (aGrad = 0; aGrad < 360; aGrad += aStepDegree) {
				for (int i = 0; i < ar.length; i++) {
					pNew = axis.scale(ar[i]);

					if (Math.abs(pNew - pFirst) > 2) {
						axis.scale(ptCentr, ar[i], aGrad);
						axis.scale(ptOut, ar[i], aGrad + aStepDegree);
						paintRadarGridLine(target, axis.strokeGridMinor, ptCentr, ptOut);
					}

					pFirst = pNew;
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void getRadarLabelPt(ICVectorPoint pts, boolean selectionOnly) {
	}

	@Override
	public void getRadarGridMajorPt(ICVectorPoint pts) {
		switch (axis.direction) {
		case 1:
			break;
		default:
			return;
		}

		ICGfxEnvironment eG = axis.getEnvGfx();
		// A scratch line feeds the base-class radar segment collector. Only the segment from spoke
		// selectionIndexAxisRadar to the next is collected, the index the radar grid hit tests
		// store.
		ICLine2D line = new ICLine2D(eG, new ICLineLinearModel2D());
		double[] ar = calcValuesAxis(unitMajor);
		double aStepDegree = Math.max(1,
				360.0 / (long) (axis.axisCorresponds.getScaleMax() - axis.axisCorresponds.getScaleMin()));

		for (int i = 0; i < ar.length; i++) {
			axis.scale(line.getPt1(), ar[i], aStepDegree * axis.selectionIndexAxisRadar);
			axis.scale(line.getPt2(), ar[i], aStepDegree * (axis.selectionIndexAxisRadar + 1));
			getRadarGridLinePt(pts, line);
		}
	}

	@Override
	public void getRadarGridMinorPt(ICVectorPoint pts) {
		switch (axis.direction) {
		case 1:
			break;
		default:
			return;
		}

		ICGfxEnvironment eG = axis.getEnvGfx();
		ICLine2D line = new ICLine2D(eG, new ICLineLinearModel2D());
		double[] ar = calcValuesAxis(unitMinor);
		double aStepDegree = 360.0
				/ (long) (axis.axisCorresponds.getScaleMax() - axis.axisCorresponds.getScaleMin());
		int pFirst = axis.scale(scaleMin);
		int pNew;

		for (int i = 0; i < ar.length; i++) {
			pNew = axis.scale(ar[i]);

			if (Math.abs(pNew - pFirst) > 2) {
				axis.scale(line.getPt1(), ar[i], aStepDegree * axis.selectionIndexAxisRadar);
				axis.scale(line.getPt2(), ar[i],
						aStepDegree * (axis.selectionIndexAxisRadar + 1));
				getRadarGridLinePt(pts, line);
			}

			pFirst = pNew;
		}
	}

	/**
	 * zawsze zwraca false
	 */
	@Override
	public boolean isHitRadarLabel(Point pt) {
		return false;
	}

	@Override
	public boolean isHitRadarGridMajor(Point pt) {
		if (!axis.visibleGridMajor || unitMajor < 1.E-7) {
			return false;
		}

		switch (axis.direction) {
		case 1:
			break;
		default:
			return false;
		}

		ICGfxEnvironment eG = axis.getEnvGfx();
		ICLine2D line = new ICLine2D(eG, new ICLineLinearModel2D());
		double[] ar = calcValuesAxis(unitMajor);
		double aGrad;
		double aStepDegree = Math.max(1,
				360.0 / (long) (axis.axisCorresponds.getScaleMax() - axis.axisCorresponds.getScaleMin()));

		for (aGrad = 0; aGrad < 360; aGrad += aStepDegree) {
			for (int i = 0; i < ar.length; i++) {
				axis.scale(line.getPt1(), ar[i], aGrad);
				axis.scale(line.getPt2(), ar[i], aGrad + aStepDegree);

				if (isHitRadarGridLine(line, pt)) {
					// With a 60-degree step, a hit at aGrad 120 stores 2, and getRadarGridMajorPt
					// then collects the segment from 120 to 180 degrees.
					axis.selectionIndexAxisRadar = (int) Math.round(aGrad / aStepDegree);

					return true;
				}
			}
		}

		return false;
	}

	@Override
	public boolean isHitRadarGridMinor(Point pt) {
		if (!axis.visibleGridMinor || unitMinor < 1.E-7) {
			return false;
		}

		switch (axis.direction) {
		case 1:
			break;
		default:
			return false;
		}

		ICGfxEnvironment eG = axis.getEnvGfx();
		ICLine2D line = new ICLine2D(eG, new ICLineLinearModel2D());
		double[] ar = calcValuesAxis(unitMinor);
		double aGrad;
		double aStepDegree = Math.max(1,
				360.0 / (long) (axis.axisCorresponds.getScaleMax() - axis.axisCorresponds.getScaleMin()));
		int pFirst = axis.scale(scaleMin);
		int pNew;

		for (aGrad = 0; aGrad < 360; aGrad += aStepDegree) {
			for (int i = 0; i < ar.length; i++) {
				pNew = axis.scale(ar[i]);

				if (Math.abs(pNew - pFirst) > 2) {
					axis.scale(line.getPt1(), ar[i], aGrad);
					axis.scale(line.getPt2(), ar[i], aGrad + aStepDegree);

					if (isHitRadarGridLine(line, pt)) {
						// Stores the spoke index as the major test does; values skipped by the
						// spacing rule are never tested.
						axis.selectionIndexAxisRadar = (int) Math.round(aGrad / aStepDegree);

						return true;
					}
				}

				pFirst = pNew;
			}
		}

		return false;
	}
}
