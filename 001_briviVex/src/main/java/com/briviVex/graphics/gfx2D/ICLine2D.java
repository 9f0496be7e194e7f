/*
 * Represents a drawable 2D line whose start point is the inherited bounds' left/top and whose end
 * point is its right/bottom, while a pluggable line model computes its shape. Every constructor
 * and setModel give the model a back-reference through setLine, so the model reads the current
 * endpoints whenever it needs them. Painting, hit testing, point evaluation, splitting and
 * intersection all go through the model; the two reference points are only stored here and copied
 * between lines when the model is cubic.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGfxObject2D;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.math.ICVector2D;
import com.briviVex.util.ICVectorDouble;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;
import java.awt.Rectangle;

/**
*	class that represents 2D lines in a <code>ICGfxEnvironment</code>.
*
*	@see com.briviVex.graphics.ICGfxObject2D ICGfxObject2D
*/
public class ICLine2D extends ICGfxObject2D
{
	/**
	 * X and Y pick the coordinate axis that the line models switch on when building a parametric
	 * equation; NONE picks neither.
	 */
	public static final int NONE = -1;

	/** x direction */
	public static final int X = 0;
	/** y direction */
	public static final int Y = 1;

	public int direction = NONE;
	
	/**
	 * Style codes equal the polynomial degree, so getStyle can return the model's degree as it is;
	 * the linear model reports LINEAR.
	 */
	public static final int LINEAR = 1;
	public static final int CUBIC = 3;
	
	protected IICLineModel2D model;

	/**
	 * Reference points start at (-1,-1), the same value the linear model's isValid treats as an
	 * unset endpoint coordinate.
	 */
	protected Point referencePt1 = new Point(-1,-1);
	protected Point referencePt2 = new Point(-1,-1);

	
	public ICLine2D(ICGfxEnvironment env)
	{
		this(env, LINEAR, 0);
	}
	
	public ICLine2D(ICGfxEnvironment env, int style)
	{
		this(env, style, 0);
	}
	
	/**
	 * Only the cubic model receives extendedStyle; LINEAR ignores it.
	 */
	public ICLine2D(ICGfxEnvironment env, int style, int extendedStyle)
	{
		super(env);
		switch (style)
		{
			case CUBIC:
				model = new ICLineCubicModel2D(extendedStyle);
				break;
			case LINEAR:
				model = new ICLineLinearModel2D();
				break;
			default:
		}
		model.setLine(this);
	}

	
	public ICLine2D(ICGfxEnvironment env, Point startPt, Point endPt)
	{
		this(env, startPt.x, startPt.y, endPt.x, endPt.y);
	}
	
	
	public ICLine2D(ICGfxEnvironment env, int x1, int y1, int x2, int y2)
	{
		this(env, new ICLineLinearModel2D(), x1, y1, x2, y2);
	}
	
	
	public ICLine2D(ICGfxEnvironment env, IICLineModel2D model, Point startPt, Point endPt)
	{
		this(env, model, startPt.x, startPt.y, endPt.x, endPt.y);
	}
	
	
	/**
	 * Endpoints are written after the model is attached; the model holds only a reference to this
	 * line, so it sees these values without being told.
	 */
	public ICLine2D(ICGfxEnvironment env, IICLineModel2D model, int x1, int y1, int x2, int y2)
	{
		this(env, model);
		bounds.left = x1;
		bounds.top = y1;
		bounds.right = x2;
		bounds.bottom = y2;
	}

	
	public ICLine2D(ICGfxEnvironment env, Point startPt, Point endPt, Point refPt1, Point refPt2)
	{
		this(env, startPt.x, startPt.y, endPt.x, endPt.y, refPt1.x, refPt1.y, refPt2.x, refPt2.y);
	}
	
	
	public ICLine2D(ICGfxEnvironment env, int x1, int y1, int x2, int y2, int xRef1, int yRef1, int xRef2, int yRef2)
	{
		this(env, new ICLineCubicModel2D(), x1, y1, x2, y2, xRef1, yRef1, xRef2, yRef2);
	}
	
	
	public ICLine2D(ICGfxEnvironment env, IICLineModel2D model, Point startPt, Point endPt, Point refPt1, Point refPt2)
	{
		this(env, model, startPt.x, startPt.y, endPt.x, endPt.y, refPt1.x, refPt1.y, refPt2.x, refPt2.y);
	}
	
	
	public ICLine2D(ICGfxEnvironment env, IICLineModel2D model, int x1, int y1, int x2, int y2, int xRef1, int yRef1, int xRef2, int yRef2)
	{
		this(env, model, x1, y1, x2, y2);
		referencePt1.x = xRef1;
		referencePt1.y = yRef1;

		referencePt2.x = xRef2;
		referencePt2.y = yRef2;
	}

	
	public ICLine2D(ICGfxEnvironment env, IICLineModel2D model)
	{
		super(env);
		this.model = model;
		this.model.setLine(this);
	}
	
	/**
	 * Builds a fresh model of the same kind from the other line's model and binds it to this line;
	 * reference points are copied only for a cubic source and otherwise keep their (-1,-1) start.
	 */
	public ICLine2D(ICLine2D other)
	{
		super(other);
		if(other.model instanceof ICLineCubicModel2D)
		{
			model = new ICLineCubicModel2D((ICLineCubicModel2D)other.model);
			model.setLine(this);
			referencePt1.x = other.referencePt1.x;
			referencePt1.y = other.referencePt1.y;

			referencePt2.x = other.referencePt2.x;
			referencePt2.y = other.referencePt2.y;
		}
		else
		{
			model = new ICLineLinearModel2D((ICLineLinearModel2D)other.model);
			model.setLine(this);
		}
	}

	public int getStyle()
	{
		return model.getDegree();
	}
	
	/**
	 * Swaps in a fresh default model while endpoints and reference points stay, since they live on
	 * the line and not in the model; an unknown style keeps the current model.
	 */
	public void setStyle(int style)
	{
		switch (style)
		{
			case CUBIC:
				setModel(new ICLineCubicModel2D());
				break;
			case LINEAR:
				setModel(new ICLineLinearModel2D());
				break;
			default:
		}
	}
	
	public void setStyleExt(int style, int extendedStyle)
	{
		switch (style)
		{
			case CUBIC:
				setModel(new ICLineCubicModel2D(extendedStyle));
				break;
			case LINEAR:
				setModel(new ICLineLinearModel2D());
				break;
			default:
		}
	}
	
	public boolean isValid()
	{
		if (model != null)
			return model.isValid();
		else
			return false;
	}

	
	public Point getPt1()
	{
		return new Point(
			bounds.left,
			bounds.top);
	}

	
	public void setPt1(Point pt1)
	{
		setPt1(pt1.x, pt1.y);
	}

	
	public void setPt1(int x, int y)
	{
		bounds.left = x;
		bounds.top = y;
	}

	
	public Point getPt2()
	{
		return new Point(
			bounds.right,
			bounds.bottom);
	}

	
	public void setPt2(Point pt2)
	{
		setPt2(pt2.x, pt2.y);
	}

	
	public void setPt2(int x, int y)
	{
		bounds.right = x;
		bounds.bottom = y;
	}



	
	public Point getReferencePt1()
	{
		return new Point(referencePt1);
	}

	
	public void setReferencePt1(Point refPt1)
	{
		setReferencePt1(refPt1.x, refPt1.y);
	}

	
	public void setReferencePt1(int x, int y)
	{
		referencePt1.x = x;
		referencePt1.y = y;
	}

	
	public Point getReferencePt2()
	{
		return new Point(referencePt2);
	}

	
	public void setReferencePt2(Point refPt2)
	{
		setReferencePt2(refPt2.x, refPt2.y);
	}

	
	public void setReferencePt2(int x, int y)
	{
		referencePt2.x = x;
		referencePt2.y = y;
	}

	
	public IICLineModel2D getModel()
	{
		return model;
	}

	
	public void setModel(IICLineModel2D model)
	{
		this.model = model;
		this.model.setLine(this);
	}

	
	public void set(int x1, int y1, int x2, int y2)
	{
		setPt1(x1, y1);
		setPt2(x2, y2);
	}
	
	
	public void set(int x1, int y1, int x2, int y2, int xRef1, int yRef1, int xRef2, int yRef2)
	{
		setPt1(x1, y1);
		setPt2(x2, y2);
		setReferencePt1(xRef1, yRef1);
		setReferencePt2(xRef2, yRef2);
	}
	
	public void devideLineAt(ICLine2D dest1, ICLine2D dest2, double t)
	{
		model.devideLineAt(dest1, dest2, t);
	}
	
	public boolean intersectionsWith(ICLine2D other, ICVectorDouble out_intersectionsThis, ICVectorDouble out_intersectionsOther)
	{
		return model.intersectionsWith(other, out_intersectionsThis, out_intersectionsOther);
	}
	
	public Point getPt(double t)
	{
		return model.getPt(t);
	}
	
	/**
	 * Draws nothing when there is no model or the stroke is hidden; the stroke is selected with
	 * use before the polyline is drawn.
	 */
	public void paint(ICGraphics g)
	{
		if (model == null) return;

		if (!stroke.isVisible()) return;
		
		ICVectorPoint path = model.getPath();
		
		g.use(stroke);
		g.drawPolyline(path.valuesX(), path.valuesY());
	}
	
	/**
	 * Only the two endpoints become selection handles; reference points are not added.
	 */
	public void getSelectionPts(ICVectorPoint out_pts)
	{
	    out_pts.add(getPt1());
	    out_pts.add(getPt2());
	}

	
	/**
	 * Tests each consecutive pair of path points as a segment, so n points give n-1 segments; the
	 * last index is skipped because it has no successor.
	 */
	public boolean isHit(int marginX, int marginY, int hitTolerance)
	{
		if (model == null) return false;
		ICVectorPoint path = model.getPath();
		
		for(int i=0;i<path.getSize();i++)
		{
			if(i >= path.getSize() - 1) continue;
			if(isHitLine(path.getAt(i), path.getAt(i+1), marginX, marginY, hitTolerance))
				return true;
		}
		return false;
	}
	
	public static boolean isHitLine(Point a, Point b, int mx, int my, int hitTolerance)
	{
		return isHitLine(a.x, a.y, b.x, b.y, mx, my, hitTolerance);
	}
	
	/**
	 * First rejects the mouse point if it lies outside the segment's bounding box widened by
	 * hitTolerance on every side, then measures its perpendicular distance by removing the
	 * projection onto the segment from the start-to-mouse vector. Example: segment (0,0)-(10,0),
	 * mouse (5,2), tolerance 3: the box spans x -3..13 and y -3..3, so the point passes; (5,2)
	 * projects to (5,0), leaving (0,2), and 2 < 3 is a hit.
	 */
	public static boolean isHitLine(int x0, int y0, int x1, int y1, int mx, int my, int hitTolerance)
	{
		int
			left = Math.min(x0, x1),
			top = Math.min(y0, y1);
		
		Rectangle hitArea = new Rectangle(
			left - hitTolerance, 
			top - hitTolerance, 
			Math.max(x0, x1) - left + 2*hitTolerance,
			Math.max(y0, y1) - top + 2*hitTolerance);
			
		if (!hitArea.contains(mx, my)) return false;
			
		ICVector2D hitting = new ICVector2D(mx - x0, my - y0);
		// projects the hitting vector onto the line direction in place
		hitting.setProjectionOn(new ICVector2D(x1 - x0, y1 - y0));
		ICVector2D hitting2D = new ICVector2D(mx - x0 - hitting.x, my - y0 - hitting.y);
		
		// The distance is cut to an int before the strict comparison, so 2.9 with tolerance 3 hits
		// and 3.0 does not.
		return ((int)hitting2D.getAmount() < hitTolerance);
	}
}
