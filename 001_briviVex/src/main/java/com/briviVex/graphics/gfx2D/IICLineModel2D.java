package com.briviVex.graphics.gfx2D;

import com.briviVex.math.ICEquation;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

public interface IICLineModel2D
{

	public static final int X=0;
	public static final int Y=1;
	
	public int getDegree();

	public boolean isValid();
	
	/**
	 * t is the curve parameter; the result is the point of the line at t.
	 */
	public Point getPt(double t);

	public ICVectorPoint getPath();
	
	public void setLine(ICLine2D thisLine);
	
	public void devideLineAt(ICLine2D new_first_line, ICLine2D new_second_line, double t);

	// compute array of t and y, where a line from (0.0,y) to direction (1.0,0.0) meet this b-curve
	public boolean intersectionsWith(ICLine2D thisLine, ICVectorDouble t_vector, ICVectorDouble y_vector);
	
	/**
	 * The result is the equation for the X or the Y coordinate as a function of the parameter t.
	 */
	public ICEquation getParametricEQ(int name); // name is IICLineModel2D.X or IICLineModel2D.Y
	
	public ICEquation getExplicitEQ();
	
	/**
	 * name picks X or Y in the same way as getParametricEQ.
	 */
	public ICEquation getIntersectionEQ(ICEquation equation1, ICEquation equation2, ICEquation equation3, int name);
	
}
