/*
 * Straight-line model that keeps only a back-reference to its line and derives points, path,
 * splits and equations from that line's current left/top and right/bottom. To intersect two lines,
 * each side puts the other's implicit equation (getExplicitEQ) together with its own endpoints
 * (getParametricEQ) to get an equation in its own parameter t, and intersectionsWith pairs and
 * filters the roots. Every method but getDegree dereferences line, so setLine has to be called
 * first.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.math.ICEquation;
import com.briviVex.math.ICEquationSystem;
import com.briviVex.math.ICMatrixDouble;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

public class ICLineLinearModel2D implements IICLineModel2D
{
	protected ICLine2D line = null;

	public ICLineLinearModel2D()
	{
	}

	/**
	 * Copies nothing; the copy gets its line afterwards through setLine, as the ICLine2D copy
	 * constructor does.
	 */
	public ICLineLinearModel2D(ICLineLinearModel2D other)
	{
	}

	public int getDegree()
	{
		return ICLine2D.LINEAR;
	}
	
	/**
	 * -1 marks an unset coordinate, so the line is invalid if any of the four equals -1.
	 */
	public boolean isValid()
	{
		return (line.getLeft() != -1) && (line.getTop() != -1) && (line.getRight() != -1) && (line.getBottom() != -1);
	}
	
	
	/**
	 * Moves from the start by t times the line's width and height, rounding each offset to the
	 * nearest pixel.
	 */
	public Point getPt(double t)
	{
		return new Point(
			line.getLeft() + (int)Math.round(line.getWidth()*t), 
			line.getTop() + (int)Math.round(line.getHeight()*t));
	}

	public ICVectorPoint getPath()
	{
		ICVectorPoint result = new ICVectorPoint(2);
		result.setAt(0, new Point(line.getLeft(), line.getTop()));
		result.setAt(1, new Point(line.getRight(), line.getBottom()));
		return result;
	}

	public void setLine(ICLine2D line)
	{
		this.line = line;
	}

	/**
	 * Splits at the same rounded point getPt(t) gives; dest1 runs from the start to the split and
	 * dest2 from the split to the end, and only their endpoints change, not their models.
	 */
	public void devideLineAt(ICLine2D dest1, ICLine2D dest2, double t)
	{
		int devUnit = line.getLeft() + (int)Math.round(line.getWidth()*t);
		int devUnit2 = line.getTop() + (int)Math.round(line.getHeight()*t);
		
		dest1.setPt1(line.getLeft(), line.getTop());
		dest1.setPt2(devUnit, devUnit2);
		dest2.setPt1(devUnit, devUnit2);
		dest2.setPt2(line.getRight(), line.getBottom());
	}
	
	
	/**
	 * A pair of t values is kept only if both lie strictly inside (0,1), so touching at endpoints
	 * never counts, and their points lie within 3 pixels on each axis. Results are appended, so
	 * entries already in the output vectors also make it return true.
	 */
	public boolean intersectionsWith(ICLine2D other, ICVectorDouble out_intersectionsThis, ICVectorDouble out_intersectionsOther)
	{
		ICEquation 
			intersectionXEqThis, 
			intersectionXEqOther;
		
		ICVectorDouble 
			xValuesThis,
			xValuesOther;
		
		switch (other.getModel().getDegree())
		{
			case ICLine2D.CUBIC:
				intersectionXEqThis = getIntersectionEQ(other.getModel().getExplicitEQ(), getParametricEQ(ICLine2D.X), getParametricEQ(ICLine2D.Y), ICLine2D.CUBIC);
				// Against a cubic, this line's cubic in t is searched for roots over 0 to 1, and
				// the cubic model builds its own equation from this line's implicit form.
				xValuesThis = intersectionXEqThis.getZeroPointsByHorner(0.0, 1.0, 0.01, 0.00001);
				
				intersectionXEqOther = other.getModel().getIntersectionEQ(getExplicitEQ(), other.getModel().getParametricEQ(ICLine2D.X), other.getModel().getParametricEQ(ICLine2D.Y), ICLine2D.LINEAR);
				xValuesOther = intersectionXEqOther.getZeroPointsByHorner(0.0, 1.0, 0.01, 0.00001);
				break;
			default:
				// Two straight lines give one candidate t each, read from the one-coefficient
				// equation.
				xValuesThis = new ICVectorDouble(1);
				xValuesOther = new ICVectorDouble(1);
				intersectionXEqThis = getIntersectionEQ(other.getModel().getExplicitEQ(), getParametricEQ(ICLine2D.X), getParametricEQ(ICLine2D.Y), ICLine2D.LINEAR); 
				intersectionXEqOther = other.getModel().getIntersectionEQ(getExplicitEQ(), other.getModel().getParametricEQ(ICLine2D.X), other.getModel().getParametricEQ(ICLine2D.Y), ICLine2D.LINEAR);
				xValuesThis.setAt(0, intersectionXEqThis.coeffients.getAt(0));
				xValuesOther.setAt(0, intersectionXEqOther.coeffients.getAt(0));
				break;
		}
		
		for(int i = 0; i < xValuesOther.getSize(); i++)
		{
			double tOther = xValuesOther.getAt(i);
			Point ptOther = other.getPt(tOther);
			for(int j = 0; j < xValuesThis.getSize(); j++)
			{
				double tThis = xValuesThis.getAt(j);
				Point ptThis = getPt(tThis);
				if(	tThis > 0.0 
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
		
		return (out_intersectionsThis.getSize() > 0) && (out_intersectionsOther.getSize() > 0);
	}

	public ICEquation getParametricEQ(int direction)
	{
		// Holds the start and end coordinates on the chosen axis, not a start and a slope; the
		// intersection builders treat them as endpoints.
		ICEquation result = new ICEquation(2);
		
		switch (direction)
		{
			case ICLine2D.X:
				result.coeffients.setAt(0, line.getLeft());
				result.coeffients.setAt(1, line.getRight());
				break;
			case ICLine2D.Y:
				result.coeffients.setAt(0, line.getTop());
				result.coeffients.setAt(1, line.getBottom());
				break;
			default:
				break;
		}
		
		return result;
	}
	
	/**
	 * Solves a 2x3 augmented system so that both endpoints give the same weighted sum left+top,
	 * then shifts the two solved weights to indices 1 and 2 and puts -(left+top) at index 0,
	 * making an equation that equals zero on the line.
	 */
	public ICEquation getExplicitEQ()
	{
		ICMatrixDouble l_mat = new ICMatrixDouble();
		double l_sum = (line.getLeft() + line.getTop());
		
		l_mat.init(2, 3);
		l_mat.setAt(0, 0, line.getLeft());
		l_mat.setAt(0, 1, line.getTop());
		l_mat.setAt(0, 2, l_sum);
		
		l_mat.setAt(1, 0, line.getRight());
		l_mat.setAt(1, 1, line.getBottom());
		l_mat.setAt(1, 2, l_sum);
		
		ICEquation result = new ICEquation(2);
		ICEquationSystem.solveLinearSystem(l_mat, result.coeffients);
		result.coeffients.setSize(3);
		result.coeffients.setAt(2, result.coeffients.getAt(1));
		result.coeffients.setAt(1, result.coeffients.getAt(0));
		result.coeffients.setAt(0, -l_sum);
		
		return result;
	}

	public ICEquation getIntersectionEQ(	ICEquation eqOther, 
											ICEquation parametricEQx, 
											ICEquation parametricEQy, 
											int degreeOfOther)
	{
		switch (degreeOfOther)
		{
			case ICLine2D.CUBIC:
				return getIntersectionEQLinearCubic(eqOther, parametricEQx, parametricEQy);
			case ICLine2D.LINEAR:
				return getIntersectionEQLinearLinear(eqOther, parametricEQx, parametricEQy);
			default:
				return new ICEquation();
		}
	}

	/**
	 * Solves c0 + c2·x(t) + c1·y(t) = 0 for t, where x(t) and y(t) run linearly from the
	 * parametric start to end values. Example: x 0 to 10, y 0 to 0, c0=-5, c1=0, c2=1: numerator
	 * -5, denominator -10, t=0.5. Parallel lines give a zero denominator, and the infinite or NaN
	 * t then fails the 0<t<1 test.
	 */
	protected ICEquation getIntersectionEQLinearLinear(	ICEquation eqOther, 
														ICEquation parametricEQx, 
														ICEquation parametricEQy)
	{
		double result = (eqOther.coeffients.getAt(2)*parametricEQx.coeffients.getAt(0) + eqOther.coeffients.getAt(1)*parametricEQy.coeffients.getAt(0) + eqOther.coeffients.getAt(0))
			/(			
				eqOther.coeffients.getAt(2)*parametricEQx.coeffients.getAt(0) 
				- eqOther.coeffients.getAt(2)*parametricEQx.coeffients.getAt(1) 
				+ eqOther.coeffients.getAt(1)*parametricEQy.coeffients.getAt(0)
				- eqOther.coeffients.getAt(1)*parametricEQy.coeffients.getAt(1)
			)	
		;
			
		return new ICEquation(new double[] { result });
	}

	/**
	 * Puts x(t)=ax+(bx-ax)t and y(t)=ay+(by-ay)t into the ten-term cubic; by the constant term,
	 * i3, i2, j1, s1, j2, i1, i0, j0, s0 and m0 multiply x³, y³, x²y, xy², x², y², xy, x, y and 1.
	 * The coefficients come out highest power first, so the last one is the value at t=0.
	 */
	protected ICEquation getIntersectionEQLinearCubic(ICEquation eqOther, ICEquation parametricEQx, ICEquation parametricEQy)
	{
		double
			ax = parametricEQx.coeffients.getAt(0),
			ay = parametricEQy.coeffients.getAt(0),
			bx = parametricEQx.coeffients.getAt(1),
			by = parametricEQy.coeffients.getAt(1),
			
			ax2 = ax*ax,
			ax3 = ax2*ax,
			ay2 = ay*ay,
			ay3 = ay2*ay,
			
			bx2 = bx*bx,
			bx3 = bx2*bx,
			by2 = by*by,
			by3 = by2*by,

			i3 = eqOther.coeffients.getAt(9),
			i2 = eqOther.coeffients.getAt(8),
			j2 = eqOther.coeffients.getAt(7),
			
			i1 = eqOther.coeffients.getAt(6),
			j1 = eqOther.coeffients.getAt(5),
			s1 = eqOther.coeffients.getAt(4),
			
			i0 = eqOther.coeffients.getAt(3),
			j0 = eqOther.coeffients.getAt(2),
			s0 = eqOther.coeffients.getAt(1),
			m0 = eqOther.coeffients.getAt(0);
		
		// the other curve's implicit equation evaluated along this line, as a cubic in t
		return new ICEquation(new double[] {	i3*bx3	- i3*ax3	+ i2*by3	- i2*ay3	+ 3*i3*bx*ax2	- 3*i3*bx2*ax	+ 3*i2*by*ay2	- 3*i2*by2*ay	+ j1*ax2*by	- j1*ax2*ay	+ j1*bx2*by	- j1*bx2*ay	+ s1*bx*ay2	+ s1*bx*by2	- s1*ax*ay2	- s1*ax*by2	+ 2*j1*bx*ax*ay	- 2*j1*bx*ax*by	+ 2*s1*ax*by*ay	- 2*s1*bx*by*ay,
												3*i3*ax3	+ 3*i2*ay3	+ j2*ax2	+ j2*bx2	+ i1*ay2	+ i1*by2	+ 3*i3*bx2*ax	- 6*i3*bx*ax2	+ 3*i2*by2*ay	- 6*i2*by*ay2	- 2*j1*ax2*by	+ j1*bx2*ay	+ 3*j1*ax2*ay	+ s1*ax*by2	- 2*s1*bx*ay2	+ 3*s1*ax*ay2	- 2*j2*bx*ax	- 2*i1*by*ay	+ i0*ax*ay	- i0*ax*by	- i0*bx*ay	+ i0*bx*by	+ 2*j1*bx*ax*by	- 4*j1*bx*ax*ay	- 4*s1*ax*by*ay	+ 2*s1*bx*by*ay,
												-3*i3*ax3	- 3*i2*ay3	- 2*j2*ax2	- 2*i1*ay2	+ 3*i3*bx*ax2	+ 3*i2*by*ay2	- 3*j1*ax2*ay	+ j1*ax2*by	- 3*s1*ax*ay2	+ s1*bx*ay2	- j0*ax	+ j0*bx	- s0*ay	+ s0*by	+ 2*j2*bx*ax	+ 2*i1*by*ay	- 2*i0*ax*ay	+ i0*ax*by	+ i0*bx*ay	+ 2*j1*bx*ax*ay	+ 2*s1*ax*by*ay,
												i3*ax3	+ i2*ay3	+ j2*ax2	+ i1*ay2	+ j1*ax2*ay	+ s1*ax*ay2	+ i0*ax*ay	+ j0*ax	+ s0*ay	+ m0
		});
	}
}
