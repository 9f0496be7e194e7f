package com.briviVex.graphics.gfx2D;

import com.briviVex.math.ICEquation;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

/**
 * Cubic line model: the segment between the start and end point of the owning ICLine2D, shaped
 * by its two reference points (the control points before the start and after the end, as
 * ICPolyline2D.setToSegment sets them). The extended style 2 draws a curve through the start and
 * end point (Catmull-Rom), any other a uniform cubic B-spline. An unset reference point (-1,-1)
 * is taken as the neighbouring end point.
 */
public class ICLineCubicModel2D implements IICLineModel2D
{
	/** Extended style of the curve that passes through its points. */
	public static final int THROUGH_POINTS = 2;

	/** Number of straight pieces a segment is drawn with. */
	private static final int PATH_STEPS = 16;

	protected ICLine2D line = null;

	protected int extendedStyle = 0;

	public ICLineCubicModel2D()
	{
	}

	public ICLineCubicModel2D(int extendedStyle)
	{
		this.extendedStyle = extendedStyle;
	}

	public ICLineCubicModel2D(ICLineCubicModel2D other)
	{
		// The line is not copied; setLine must be called before the model is used.
		extendedStyle = other.extendedStyle;
	}

	public int getDegree()
	{
		return ICLine2D.CUBIC;
	}

	public boolean isValid()
	{
		// -1 marks an unset coordinate.
		return (line.getLeft() != -1) && (line.getTop() != -1) && (line.getRight() != -1) && (line.getBottom() != -1);
	}

	public void setLine(ICLine2D line)
	{
		this.line = line;
	}

	/**
	 * Returns the four control values of one direction: reference 1, start, end, reference 2.
	 */
	private double[] getControls(int direction)
	{
		boolean x = direction == X;
		double p1 = x ? line.getLeft() : line.getTop();
		double p2 = x ? line.getRight() : line.getBottom();
		Point r1 = line.referencePt1;
		Point r2 = line.referencePt2;
		// An unset reference needs both coordinates at -1; the end point then stands in for it.
		double p0 = (r1.x == -1 && r1.y == -1) ? p1 : (x ? r1.x : r1.y);
		double p3 = (r2.x == -1 && r2.y == -1) ? p2 : (x ? r2.x : r2.y);
		return new double[] { p0, p1, p2, p3 };
	}

	/**
	 * The coordinate of one direction as a cubic in t, coefficients from t^3 down to the constant.
	 */
	private double[] getPolynomial(int direction)
	{
		double[] p = getControls(direction);
		// Catmull-Rom: at t = 0 this gives p1 and at t = 1 the coefficients sum to p2, so the
		// curve meets both end points.
		if (extendedStyle == THROUGH_POINTS)
			return new double[] {
				0.5 * (-p[0] + 3 * p[1] - 3 * p[2] + p[3]),
				0.5 * (2 * p[0] - 5 * p[1] + 4 * p[2] - p[3]),
				0.5 * (-p[0] + p[2]),
				p[1] };
		// Uniform B-spline: the curve only approaches its points, e.g. controls 0, 0, 12 give a
		// start of (0 + 0 + 12) / 6 = 2 instead of 0.
		return new double[] {
			(-p[0] + 3 * p[1] - 3 * p[2] + p[3]) / 6.0,
			(3 * p[0] - 6 * p[1] + 3 * p[2]) / 6.0,
			(-3 * p[0] + 3 * p[2]) / 6.0,
			(p[0] + 4 * p[1] + p[2]) / 6.0 };
	}

	private static double eval(double[] c, double t)
	{
		double r = 0;
		// Horner scheme with the highest power first; an empty array gives 0.
		for (int i = 0; i < c.length; i++)
			r = r * t + c[i];
		return r;
	}

	public Point getPt(double t)
	{
		return new Point((int)Math.round(eval(getPolynomial(X), t)), (int)Math.round(eval(getPolynomial(Y), t)));
	}

	public ICVectorPoint getPath()
	{
		ICVectorPoint result = new ICVectorPoint(PATH_STEPS + 1);
		double[] px = getPolynomial(X);
		double[] py = getPolynomial(Y);
		for (int i = 0; i <= PATH_STEPS; i++)
		{
			// Seventeen points, t = 0, 1/16, ..., 1, each rounded to whole pixels.
			double t = (double)i / PATH_STEPS;
			result.setAt(i, new Point((int)Math.round(eval(px, t)), (int)Math.round(eval(py, t))));
		}
		return result;
	}

	/**
	 * dest1 runs from the curve's start to the point at t, dest2 from there to its end; the outer
	 * reference points stay with their halves, the inner ones are the far end of each half.
	 */
	public void devideLineAt(ICLine2D dest1, ICLine2D dest2, double t)
	{
		// For a B-spline getPt(0) and getPt(1) are not the stored end points, so the halves start
		// and end on the drawn curve.
		Point start = getPt(0);
		Point mid = getPt(t);
		Point end = getPt(1);
		// Reference points are copied and all three curve points computed before any dest is
		// written, so dest1 or dest2 may be the owning line itself.
		Point r1 = new Point(line.referencePt1);
		Point r2 = new Point(line.referencePt2);

		dest1.setPt1(start.x, start.y);
		dest1.setPt2(mid.x, mid.y);
		dest1.setReferencePt1(r1.x, r1.y);
		dest1.setReferencePt2(end.x, end.y);
		dest2.setPt1(mid.x, mid.y);
		dest2.setPt2(end.x, end.y);
		dest2.setReferencePt1(start.x, start.y);
		dest2.setReferencePt2(r2.x, r2.y);
	}

	/**
	 * Same scheme as ICLineLinearModel2D.intersectionsWith: each side puts its parametric form
	 * into the other's implicit equation and searches the roots in [0,1].
	 */
	public boolean intersectionsWith(ICLine2D other, ICVectorDouble out_intersectionsThis, ICVectorDouble out_intersectionsOther)
	{
		int degreeOther = other.getModel().getDegree();
		ICEquation eqThis = getIntersectionEQ(other.getModel().getExplicitEQ(), getParametricEQ(X), getParametricEQ(Y), degreeOther);
		ICVectorDouble xValuesThis = eqThis.getZeroPointsByHorner(0.0, 1.0, 0.01, 0.00001);
		ICVectorDouble xValuesOther;
		if (degreeOther == ICLine2D.CUBIC)
		{
			ICEquation eqOther = other.getModel().getIntersectionEQ(getExplicitEQ(), other.getModel().getParametricEQ(X), other.getModel().getParametricEQ(Y), ICLine2D.CUBIC);
			xValuesOther = eqOther.getZeroPointsByHorner(0.0, 1.0, 0.01, 0.00001);
		}
		else
		{
			// For a straight other line the parameter follows from the crossing point itself.
			xValuesOther = new ICVectorDouble();
			for (int j = 0; j < xValuesThis.getSize(); j++)
			{
				Point pt = getPt(xValuesThis.getAt(j));
				double dx = other.getRight() - other.getLeft();
				double dy = other.getBottom() - other.getTop();
				double len = dx * dx + dy * dy;
				// Projection onto the segment, e.g. from (0,0) to (10,0) with pt (4,3) gives (40 +
				// 0) / 100 = 0.4; a zero-length line gives 0, which the strict test below then
				// drops.
				xValuesOther.add(len == 0 ? 0 : ((pt.x - other.getLeft()) * dx + (pt.y - other.getTop()) * dy) / len);
			}
		}

		for (int i = 0; i < xValuesOther.getSize(); i++)
		{
			double tOther = xValuesOther.getAt(i);
			Point ptOther = other.getPt(tOther);
			for (int j = 0; j < xValuesThis.getSize(); j++)
			{
				double tThis = xValuesThis.getAt(j);
				Point ptThis = getPt(tThis);
				// Touching exactly at an end point is not counted, and a pair is kept only if both
				// points agree within 3 pixels on each axis.
				if (tThis > 0.0
					&& tThis < 1.0
					&& tOther > 0.0
					&& tOther < 1.0
					&& Math.abs(ptThis.x - ptOther.x) <= 3
					&& Math.abs(ptThis.y - ptOther.y) <= 3)
				{
					out_intersectionsThis.add(tThis);
					out_intersectionsOther.add(tOther);
				}
			}
		}
		// Results are appended, not cleared, so entries already in the vectors also make this
		// return true.
		return (out_intersectionsThis.getSize() > 0) && (out_intersectionsOther.getSize() > 0);
	}

	/**
	 * The cubic of x(t) or y(t), coefficients from t^3 down to the constant.
	 */
	public ICEquation getParametricEQ(int direction)
	{
		return new ICEquation(getPolynomial(direction));
	}

	/**
	 * The implicit cubic f(x,y) = 0 of the curve, with the coefficients in the order that
	 * ICLineLinearModel2D.getIntersectionEQLinearCubic reads them: 0 constant, 1 y, 2 x, 3 xy,
	 * 4 xy^2, 5 x^2y, 6 y^2, 7 x^2, 8 y^3, 9 x^3. It is found as the null space of the monomials
	 * at nine points of the curve.
	 */
	public ICEquation getExplicitEQ()
	{
		double[] px = getPolynomial(X);
		double[] py = getPolynomial(Y);
		int n = 10;
		// Nine sample points at t = 0, 1/8, ..., 1 against ten monomials leave at least one free
		// column, so a non-zero result is always found; it is not normalised.
		double[][] m = new double[n - 1][n];
		for (int i = 0; i < n - 1; i++)
		{
			double t = (double)i / (n - 2);
			double[] mono = monomials(eval(px, t), eval(py, t));
			System.arraycopy(mono, 0, m[i], 0, n);
		}
		// Gaussian elimination with column pivoting to reduced row echelon form.
		int[] pivotCol = new int[n - 1];
		boolean[] isPivot = new boolean[n];
		int row = 0;
		for (int col = 0; col < n && row < n - 1; col++)
		{
			int best = row;
			for (int i = row + 1; i < n - 1; i++)
				if (Math.abs(m[i][col]) > Math.abs(m[best][col]))
					best = i;
			if (Math.abs(m[best][col]) < 1e-9 * (1 + Math.abs(m[best][n - 1])))
				continue;
			double[] tmp = m[row]; m[row] = m[best]; m[best] = tmp;
			double d = m[row][col];
			for (int j = 0; j < n; j++)
				m[row][j] /= d;
			for (int i = 0; i < n - 1; i++)
			{
				if (i == row || m[i][col] == 0)
					continue;
				double f = m[i][col];
				for (int j = 0; j < n; j++)
					m[i][j] -= f * m[row][j];
			}
			pivotCol[row] = col;
			isPivot[col] = true;
			row++;
		}
		// The first free column is set to 1, the pivot columns follow from it.
		int free = 0;
		while (free < n && isPivot[free])
			free++;
		double[] result = new double[n];
		if (free < n)
		{
			result[free] = 1;
			for (int i = 0; i < row; i++)
				result[pivotCol[i]] = -m[i][free];
		}
		return new ICEquation(result);
	}

	private static double[] monomials(double x, double y)
	{
		// This order must match the monomial list in getIntersectionEQ and the order
		// ICLineLinearModel2D reads; changing one without the others breaks intersections.
		return new double[] { 1, y, x, x * y, x * y * y, x * x * y, y * y, x * x, y * y * y, x * x * x };
	}

	/**
	 * Puts this curve's parametric cubics into the other line's explicit equation and returns the
	 * polynomial in t, coefficients from the highest power down to the constant. A straight other
	 * line has the equation c0 + c1*y + c2*x = 0, a cubic one the ten coefficients of
	 * getExplicitEQ.
	 */
	public ICEquation getIntersectionEQ(ICEquation eqOther, ICEquation parametricEQx, ICEquation parametricEQy, int degreeOfOther)
	{
		double[] x = toArray(parametricEQx.coeffients);
		double[] y = toArray(parametricEQy.coeffients);
		double[] c = toArray(eqOther.coeffients);
		double[] one = { 1 };
		double[][] mono;
		switch (degreeOfOther)
		{
			case ICLine2D.LINEAR:
				mono = new double[][] { one, y, x };
				break;
			case ICLine2D.CUBIC:
				double[] xy = mul(x, y), xx = mul(x, x), yy = mul(y, y);
				// mul(xx, x) has length 4 + 4 + 4 - 2 = 10, so the cubic case yields a degree-nine
				// polynomial in t.
				mono = new double[][] { one, y, x, xy, mul(xy, y), mul(xx, y), yy, xx, mul(yy, y), mul(xx, x) };
				break;
			default:
				return new ICEquation();
		}
		double[] sum = { 0 };
		// Coefficients beyond the monomials of the given degree are ignored.
		for (int i = 0; i < mono.length && i < c.length; i++)
			sum = add(sum, scale(mono[i], c[i]));
		return new ICEquation(sum);
	}

	private static double[] toArray(ICVectorDouble v)
	{
		double[] a = new double[v.getSize()];
		for (int i = 0; i < a.length; i++)
			a[i] = v.getAt(i);
		return a;
	}

	// polynomials with the coefficients from the highest power down
	private static double[] mul(double[] a, double[] b)
	{
		double[] r = new double[a.length + b.length - 1];
		for (int i = 0; i < a.length; i++)
			for (int j = 0; j < b.length; j++)
				r[i + j] += a[i] * b[j];
		return r;
	}

	private static double[] add(double[] a, double[] b)
	{
		int n = Math.max(a.length, b.length);
		double[] r = new double[n];
		// Arrays are right-aligned because the constant is last, e.g. {1, 2} + {5} = {1, 7}.
		for (int i = 0; i < a.length; i++)
			r[n - a.length + i] += a[i];
		for (int i = 0; i < b.length; i++)
			r[n - b.length + i] += b[i];
		return r;
	}

	private static double[] scale(double[] a, double f)
	{
		double[] r = new double[a.length];
		for (int i = 0; i < a.length; i++)
			r[i] = a[i] * f;
		return r;
	}
}
