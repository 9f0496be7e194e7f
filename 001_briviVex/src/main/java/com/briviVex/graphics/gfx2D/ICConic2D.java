/*
 * Draws and hit-tests a circular chart figure made of pieces, and hands all geometry to a
 * pluggable model. Before each geometric query or paint, convertTo rebuilds the shared info from
 * the bounds in device units and updates every piece. The model then computes device-space points
 * from that info, and the methods that return single points or selection points convert them back
 * with toLog. The model keeps a back-reference to this conic, set through model.set. A successful
 * hit test records the index of the hit piece in selectedPiece.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICGfxConstant;
import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICGfxObject2D;
import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.ICPaint;
import com.briviVex.math.ICMathUtil;
import com.briviVex.math.ICVector2D;
import com.briviVex.util.ICVectorObject;
import com.briviVex.util.ICVectorPoint;
import com.briviVex.util.Size;

import java.awt.Insets;
import java.awt.Point;
import java.awt.Rectangle;

public class ICConic2D extends ICGfxObject2D
	implements ICGfxConstant
{
/**
 * Used together with the inherited stroke for every piece that paint and paintPiece draw.
 */
public ICPaint paint;

/**
 * Geometry shared with the model: the bounds in device units as of the last convertTo, plus the
 * explosion, hole size and closed settings.
 */
protected ICConicInfo2D info = new ICConicInfo2D();
protected ICConicAbstractModel2D model;
protected ICVectorObject conicPieces = new ICVectorObject();
/**
 * Index of the piece found by the last successful hit test; isHit resets it to -1 before testing.
 */
protected int selectedPiece = -1;

// --------------------------------------------------------------------------
public ICConic2D(ICGfxEnvironment em, ICConicAbstractModel2D model,
	ICInsets bounds)
{
	super(em, bounds);
	paint = em.createPaint();
	this.model = model;
	// Gives the model its back-reference to this conic before any query uses it.
	model.set(this);
	info.set(this.bounds);
}

// --------------------------------------------------------------------------

/**
	Create a copy of the given object
*/
public ICConic2D(ICConic2D o)
{
	super(o);
	paint = envGfx.createPaint(o.paint);

	// A fresh model of the same class is built for the copy, because a model holds a
	// back-reference to a single conic.
	if(o.model instanceof ICConicDoughnutModel2D)
	{
		model = new ICConicDoughnutModel2D();
		model.set(this);
	}
	else if(o.model instanceof ICConicCircleModel2D)
	{
		model = new ICConicCircleModel2D();
		model.set(this);
	}

	// Takes over the source's info first, then sets this object's own bounds so position and size
	// follow the copy.
	info.set(o.info);
	info.set(bounds);

	// Each piece is added through its clone() rather than shared with the source.
	for(int i = 0; i < o.conicPieces.getSize(); i++)
		conicPieces.add(((ICConicPiece2D)o.conicPieces.getAt(i)).clone());
}

// --------------------------------------------------------------------------

public double getExplosion() {return info.explosion;}

// --------------------------------------------------------------------------

public void setExplosion(double explosion) {info.explosion = explosion;}

// --------------------------------------------------------------------------

public double getHoleSize() {return info.hole;}

// --------------------------------------------------------------------------

public void setHoleSize(double hole) {info.hole = hole;}

// --------------------------------------------------------------------------

public boolean getClosed() {return info.closed;}

// --------------------------------------------------------------------------

public void setClosed(boolean closed) {info.closed = closed;}

// --------------------------------------------------------------------------

public void setBounds(Rectangle bounds)
	{super.setBounds(bounds); info.set(this.bounds);}

// --------------------------------------------------------------------------

public void setBounds(Insets bounds)
	{super.setBounds(bounds); info.set(this.bounds);}

// --------------------------------------------------------------------------

public void setBounds(ICInsets bounds)
	{super.setBounds(bounds); info.set(this.bounds);}

// --------------------------------------------------------------------------

public int getPieceCount() {return conicPieces.getSize();}

// --------------------------------------------------------------------------

public void addPiece(ICConicPiece2D o) {conicPieces.add(o);}

// --------------------------------------------------------------------------

public ICConicPiece2D getPiece(int i)
{
	// Indices at or past the end give null.
	if(i >= conicPieces.getSize()) return null;
	return (ICConicPiece2D)conicPieces.getAt(i);
}

// --------------------------------------------------------------------------

public void removePieces() {conicPieces.removeAll();}

// --------------------------------------------------------------------------

public ICConicAbstractModel2D getModel() {return model;}

// --------------------------------------------------------------------------

public void setModel(ICConicAbstractModel2D model) {this.model = model;}

// --------------------------------------------------------------------------
public void getPoints(ICVectorPoint points)
{
	// Like getPointByAngle and getPiecePoints, this leaves the model's result in device units; the
	// methods further down convert theirs to logical units.
	if(model != null)
	{
		convertTo();
		model.getPoints(envGfx, info, points);
	}
}

// --------------------------------------------------------------------------

public void getPointByAngle(Point out, double degree)
{
	if(model != null)
	{
		convertTo();
		model.getPointByAngle(envGfx, info, out, degree);
	}
}

// --------------------------------------------------------------------------

public void getPiecePoints(ICVectorPoint points, int iPiece)
{
	if(model != null)
	{
		convertTo();
		model.getPiecePoints(envGfx, info, points, iPiece);
	}
}

// --------------------------------------------------------------------------

public void getPiecePointByAngle(Point point, double degree)
{
	if(model != null)
	{
		convertTo();
		model.getPiecePointByAngle(envGfx, info, point, degree);
		// Maps the model's device-space result back to logical units for the caller.
		envGfx.toLog(point);
	}
}

// --------------------------------------------------------------------------

public void getPiecePointByAngle(Point point, double degree, int iPiece)
{
	if(model != null)
	{
		convertTo();
		model.getPiecePointByAngle(envGfx, info, point, degree, iPiece);
		envGfx.toLog(point);
	}
}

// --------------------------------------------------------------------------

public void getFirstPiecePoint(Point point, int iPiece)
{
	if(model != null)
	{
		convertTo();
		model.getFirstPiecePoint(envGfx, info, point, iPiece);
		envGfx.toLog(point);
	}
}

// --------------------------------------------------------------------------

public void getLastPiecePoint(Point point, int iPiece)
{
	if(model != null)
	{
		convertTo();
		model.getLastPiecePoint(envGfx, info, point, iPiece);
		envGfx.toLog(point);
	}
}

// --------------------------------------------------------------------------

public void getSelectionPts(ICVectorPoint points)
{
	if(model != null)
	{
		convertTo();
		int i;
		// Remembers where the new entries start, so only the points the model appends are
		// converted to logical units and earlier entries stay as they were.
		int iFirst = points.getSize();
		model.getSelectionPt(envGfx, info, points);
		for(i = points.getSize() - 1; i >= iFirst; i--)
			points.setAt(i, envGfx.toLog(points.getAt(i)));
	}
}

// --------------------------------------------------------------------------

public void getSelectionPiecePt(Point out, int iPiece)
{
	if(model != null)
	{
		convertTo();
		model.getSelectionPiecePt(envGfx, info, out, iPiece);
		envGfx.toLog(out);
	}
}

// --------------------------------------------------------------------------

public void getSelectionPiecePts(ICVectorPoint out, int iPiece)
{
	if(model != null)
	{
		convertTo();
		int iFirst = out.getSize();
		model.getSelectionPiecePts(envGfx, info, out, iPiece);
		for(int i = out.getSize() - 1; i >= iFirst; i--)
			out.setAt(i, envGfx.toLog(out.getAt(i)));
	}
}

// --------------------------------------------------------------------------

public ICInsets getTextRect(Size size, int iPiece)
{
	// Stays an all-zero rect when the index is past the end or the slot is null.
	ICInsets rect = new ICInsets(0, 0, 0, 0);

	if(iPiece >= conicPieces.getSize()) return rect;
	ICConicPiece2D piece = (ICConicPiece2D)conicPieces.getAt(iPiece);

	if(piece != null)
	{
		// Angles run clockwise from straight up: sin gives the x offset and minus cos the y
		// offset. The anchor sits outside the radius by half the text size plus a margin of 150,
		// so a piece centred at 90 degrees gets (centerX + radiusX + cx/2 + 150, centerY).
		double dAngle = ICMathUtil.degtoRad(piece.degreeCenter());
		convertTo();
		Point center = new Point(info.getCenterX()
			+ (int)(Math.sin(dAngle)*
			(info.getRadiusX() + size.cx/2.0 + 150.0)),
			info.getCenterY()
			- (int)(Math.cos(dAngle)*
			(info.getRadiusY() + size.cy/2.0 + 150.0)));

		// Moves the anchor by the piece's explosion offset so the label follows an exploded piece,
		// then applies the piece's own adjustment.
		center.x+= info.getExplosionOffsetX(piece.degreeCenter());
		center.y+= info.getExplosionOffsetY(piece.degreeCenter());
		piece.modifyPointLog(center);
		// Both corners are the anchor point, so the rect has no size.
		rect.set(center.y, center.x, center.y, center.x);
	}

	return rect;
}

// --------------------------------------------------------------------------

public double toDegree(Point point, int iPiece)
{
	// Pieces out of range give 0. The method uses info as left by the last convertTo, so after the
	// bounds change a converting method must run first.
	if(iPiece >= conicPieces.getSize()) return 0;
	ICConicPiece2D piece =(ICConicPiece2D)conicPieces.getAt(iPiece);

	Point center = new Point(point.x, point.y);
	// Undoes the piece's adjustment so the angle is measured around the plain center.
	piece.remodifyPointLog(center);

	double result = new ICVector2D(center.x - info.getCenterX(),
		center.y - info.getCenterY()).
		getAngleBetween(new ICVector2D(0, -100));

	// Points left of the center are mirrored to 360 minus the angle, which gives a clockwise angle
	// from up: a point straight left measures 90 and becomes 270.
	if(center.x < info.getCenterX())
		result = 360.0 - result;
	return result;
}

// --------------------------------------------------------------------------

public double toPercent(double degree)
{
	while(degree > 360) degree-=360;
	// Only values above 360 are wrapped: 450 becomes 90 and then 25 percent, 360 gives 100, and
	// negative degrees stay negative.
	return degree*100.0/360.0;
}

// --------------------------------------------------------------------------

/**
	Paint this object.
*/
public void paint(ICGraphics g)
{
	if(model == null) return;
	ICVectorPoint points = new ICVectorPoint();
	int count = getPieceCount();
	convertTo();

	// The model's points are in device units; the metric system stored here is restored once all
	// pieces are drawn.
	g.storeMetricSystem(-1);
	g.use(stroke, paint);

	for(int i = 0; i < count; i++)
	{
		model.getPiecePoints(g.env, info, points, i);

		if(points.getSize() > 0)
		{
			// Closed pieces are filled as polygons and open ones are traced as polylines.
			if(info.closed)
				g.fillPolygon(points.valuesX(), points.valuesY());
			else
				g.drawPolyline(points.valuesX(), points.valuesY());
		}

		// Cleared so each piece starts from an empty list.
		points.removeAll();
	}

	g.restoreMetricSystem();
}

// --------------------------------------------------------------------------

public void paintPiece(ICGraphics g, int iPiece)
{
	if(model == null) return;
	ICVectorPoint points = new ICVectorPoint();
	convertTo();

	g.storeMetricSystem(-1);
	g.use(stroke, paint);
	model.getPiecePoints(envGfx, info, points, iPiece);

	if(points.getSize() > 0)
	{
		if(info.closed)
			g.fillPolygon(points.valuesX(), points.valuesY());
		else
			g.drawPolyline(points.valuesX(), points.valuesY());
	}
	g.restoreMetricSystem();
}

// --------------------------------------------------------------------------

/**
	check if the point is hit or not
*/
public boolean isHit(int xLog, int yLog, int radiusDev)
{
	if(model == null) return false;
	// Reset first, so after a miss it stays -1.
	selectedPiece = -1;
	ICVectorPoint points = new ICVectorPoint();
	// The logical test point is moved to device units to match the model's points.
	Point point = new Point(envGfx.toDev(xLog), envGfx.toDev(yLog));
	int count = getPieceCount();
	convertTo();

	envGfx.storeMetricSystem(-1);

	for(int i = 0; i < count; i++)
	{
		// The point list is emptied before each piece because the model adds to it.
		points.removeAll();
		model.getPiecePoints(envGfx, info, points, i);

		if(info.closed)
		{
			ICPolygon2D poly = new ICPolygon2D(envGfx, points);
			// The first piece that contains the point wins, and the metric system is restored on
			// every return path.
			if(poly.isHit(point.x, point.y, radiusDev))
			{
				selectedPiece = i;
				envGfx.restoreMetricSystem();
				return true;
			}
		}
		else
		{
			ICPolyline2D line = new ICPolyline2D(envGfx);
			line.points = points;
			if(line.isHit(point.x, point.y, radiusDev))
			{
				selectedPiece = i;
				envGfx.restoreMetricSystem();
				return true;
			}
		}

	}

	envGfx.restoreMetricSystem();
	return false;
}

// --------------------------------------------------------------------------

public boolean isHitPiece(Point o, int iPiece, int iRadius)
{
	// Unlike isHit, a miss leaves selectedPiece unchanged.
	if(model == null || iPiece >= getPieceCount()) return false;
	ICVectorPoint points = new ICVectorPoint();
	Point point = new Point(envGfx.toDev(o.x), envGfx.toDev(o.y));
	convertTo();
	envGfx.storeMetricSystem(-1);
	model.getPiecePoints(envGfx, info, points, iPiece);

	if(info.closed)
	{
		ICPolygon2D poly = new ICPolygon2D(envGfx, points);

		if(poly.isHit(point.x, point.y, iRadius))
		{
			selectedPiece = iPiece;
			envGfx.restoreMetricSystem();
			return true;
		}
	}
	else
	{
		ICPolyline2D line = new ICPolyline2D(envGfx);
		line.points = points;
		if(line.isHit(point.x, point.y, iRadius))
		{
			selectedPiece = iPiece;
			envGfx.restoreMetricSystem();
			return true;
		}
	}

	envGfx.restoreMetricSystem();
	return false;
}

// --------------------------------------------------------------------------

protected void convertTo()
{
	// Info is rebuilt from the bounds converted to device units, so every query sees the current
	// bounds.
	info.set(envGfx.toDev(new ICInsets(bounds)));

	for(int i = 0; i < conicPieces.getSize(); i++)
	{
		ICConicPiece2D piece = (ICConicPiece2D)conicPieces.getAt(i);

		if(piece!= null)
		{
			// Each piece gets the logical gap between half the bounds width and the smallest
			// radius, and then converts itself.
			piece.explosionPie = bounds.getWidth()/2 -
				envGfx.toLog(info.getRadiusMin());
			piece.convertTo(envGfx);
		}
	}
}

// --------------------------------------------------------------------------
}
