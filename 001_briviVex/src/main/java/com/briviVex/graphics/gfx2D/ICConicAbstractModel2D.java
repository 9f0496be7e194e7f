/*
 * Base for the conic models that turn a conic's info into device-space points. Subclasses
 * implement the abstract queries, and the shared helpers place points on a raster circle. Angles
 * run clockwise from straight up, with y growing downward: 0 is the top, 90 the right, 180 the
 * bottom and 270 the left. internalGetPoint picks the single raster point nearest an angle.
 * internalGetPoints builds the full circle outline from a midpoint walk over one octant, then cuts
 * out the arc between two angles through internalFindPointByAngle and internalGetPointsByAngle.
 */
package com.briviVex.graphics.gfx2D;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.math.ICMathUtil;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

public abstract class ICConicAbstractModel2D
{
/**
 * Back-reference to the conic this model serves; it stays null until set() is called.
 */
protected ICConic2D conic = null;
/**
 * When true, closed partial arcs get the center and the first point appended, which turns the arc
 * into a pie wedge.
 */
protected boolean addCenter = true;

public abstract void getPoints(ICGfxEnvironment g, ICConicInfo2D info,
	ICVectorPoint points);
public abstract void getPointByAngle(ICGfxEnvironment g, ICConicInfo2D info,
	Point out, double degree);
public abstract void getPiecePoints(ICGfxEnvironment g, ICConicInfo2D info,
	ICVectorPoint points, int iPiece);
public abstract void getPiecePointByAngle(ICGfxEnvironment g,
	ICConicInfo2D info, Point out, double degree);
public abstract void getPiecePointByAngle(ICGfxEnvironment g,
	ICConicInfo2D info, Point out, double degree, int iPiece);
public abstract void getFirstPiecePoint(ICGfxEnvironment g, ICConicInfo2D info,
	Point out, int iPiece);
public abstract void getLastPiecePoint(ICGfxEnvironment g, ICConicInfo2D info,
	Point out, int iPiece);
public abstract void getSelectionPt(ICGfxEnvironment g, ICConicInfo2D info,
	ICVectorPoint out);
public abstract void getSelectionPiecePt(ICGfxEnvironment g,
	ICConicInfo2D info, Point out, int iPiece);
public abstract void getSelectionPiecePts(ICGfxEnvironment g,
	ICConicInfo2D info, ICVectorPoint out, int iPiece);

protected void set(ICConic2D conic) {this.conic = conic;}

/**
 * The Hole variants use the same center but take getRadiusMinHole instead of getRadiusMin.
 */
protected void internalGetPoint(ICConicInfo2D info, Point out, double degree)
{internalGetPoint(info, out, degree, info.getCenterX(), info.getCenterY(),
	info.getRadiusMin());}

protected void internalGetPointHole(ICConicInfo2D info, Point out,
	double degree)
{internalGetPoint(info, out, degree, info.getCenterX(), info.getCenterY(),
	info.getRadiusMinHole());}

protected void internalGetPoint(ICConicInfo2D info, Point out, double degree,
	int centerX, int centerY, int radius)
{
	// The best angle difference starts at the largest double, so the first candidate always
	// replaces it.
	final double epsilon = Double.MAX_VALUE;
	double archEpsilon=epsilon;
	int x, y;
	int xChange, yChange;
	double radiusError;

	while(degree >= 360.0) degree-= 360.0;
	while(degree < 0.0) degree+= 360.0;

	// After the wraps, degree lies in [0, 360); the four axis angles are answered exactly without
	// a search.
	if(degree == 0.0)
	{
		out.x = centerX;
		out.y = centerY - radius;
		return;
	}
	else if(degree == 90.0)
	{
		out.x = centerX + radius;
		out.y = centerY;
		return;
	}
	else if(degree == 180.0)
	{
		out.x = centerX;
		out.y = centerY + radius;
		return;
	}
	else if(degree == 270.0)
	{
		out.x = centerX - radius;
		out.y = centerY;
		return;
	}

	// Checks the octant's starting axis point before the walk, because the walk below only yields
	// points after its first step. An angle on a boundary such as 45 falls in two ranges, and the
	// closer candidate from either is kept.
	if(degree >= 0 && degree <= 45.0)
		archEpsilon=internalCheckPointForAngle(out, archEpsilon,
		degree, 0, -radius);
	if(degree >= 45 && degree <= 90.0)
		archEpsilon=internalCheckPointForAngle(out, archEpsilon,
		degree, radius, 0);
	if(degree >= 90 && degree <= 135.0)
		archEpsilon=internalCheckPointForAngle(out, archEpsilon,
		degree, radius, 0);
	if(degree >= 135 && degree <= 180.0)
		archEpsilon=internalCheckPointForAngle(out, archEpsilon,
		degree, 0, radius);
	if(degree >= 180.0 && degree <= 225)
		archEpsilon=internalCheckPointForAngle(out, archEpsilon,
		degree, 0, radius);
	if(degree >= 225 && degree <= 270)
		archEpsilon=internalCheckPointForAngle(out, archEpsilon,
		degree, -radius, 0);
	if(degree >= 270 && degree <= 315)
		archEpsilon=internalCheckPointForAngle(out, archEpsilon,
		degree, -radius, 0);
	if(degree >= 315 && degree <= 360)
		archEpsilon=internalCheckPointForAngle(out, archEpsilon,
		degree, 0, -radius);

	// Midpoint circle walk over one octant, from (0, radius) until x reaches y. radiusError
	// decides whether y steps down, and xChange and yChange are its running increments. For radius
	// 10 the walk yields (1,10), (2,10), (3,10), (4,9), (5,9), (6,8), (7,7).
	x = 0;
	y = radius;
	xChange = 3;
	yChange = -(radius<<1) + 5;
	radiusError = 1 - radius;

	while(y > x)
	{
		if(radiusError < 0)
		{
			radiusError += xChange;
			xChange+= 2;
			yChange+= 2;
		}
		else
		{
			radiusError+= yChange;
			xChange+= 2;
			yChange+= 4;
			y--;
		}
		x++;

		// Each step is mirrored into the octant that holds degree and offered as a candidate
		// relative to the center. For degree 30 and radius 10 the nearest candidate is (5,-9), at
		// about 29.05 degrees.
		if(degree >= 0 && degree <= 45.0)
		archEpsilon=internalCheckPointForAngle(out, archEpsilon,
			degree, x, -y);
		if(degree >= 45 && degree <= 90.0)
		archEpsilon=internalCheckPointForAngle(out, archEpsilon,
			degree, y, -x);
		if(degree >= 90 && degree <= 135.0)
		archEpsilon=internalCheckPointForAngle(out, archEpsilon,
			degree, y, x);
		if(degree >= 135 && degree <= 180.0)
		archEpsilon=internalCheckPointForAngle(out, archEpsilon,
			degree, x, y);
		if(degree >= 180.0 && degree <= 225)
		archEpsilon=internalCheckPointForAngle(out, archEpsilon,
			degree, -x, y);
		if(degree >= 225 && degree <= 270)
		archEpsilon=internalCheckPointForAngle(out, archEpsilon,
			degree, -y, x);
		if(degree >= 270 && degree <= 315)
		archEpsilon=internalCheckPointForAngle(out, archEpsilon,
			degree, -y, -x);
		if(degree >= 315 && degree <= 360)
		archEpsilon=internalCheckPointForAngle(out, archEpsilon,
			degree, -x, -y);
   }

   // The chosen offset becomes absolute, for example (centerX + 5, centerY - 9) in the case above.
   out.x = centerX + out.x;
   out.y = centerY + out.y;
}

protected void internalGetPoints(ICConicInfo2D info, ICVectorPoint points,
	double degreeFirst, double degreeLast)
{internalGetPoints(info, points, degreeFirst, degreeLast, info.getCenterX(),
	info.getCenterY(), info.getRadiusMin());}

protected void internalGetPointsHole(ICConicInfo2D info, ICVectorPoint points,
	double degreeFirst, double degreeLast)
{internalGetPoints(info, points, degreeFirst, degreeLast, info.getCenterX(),
	info.getCenterY(), info.getRadiusMinHole());}

protected void internalGetPoints(ICConicInfo2D info, ICVectorPoint points,
	double degreeFirst, double degreeLast, int centerX, int centerY,
	int radius)
{
	ICVectorPoint points8 = new ICVectorPoint();
	ICVectorPoint fullPoints = new ICVectorPoint();

	int index8 = 0;
	int dia = radius;
	int xChange, yChange;
	int fullPos;
	double radiusError;

	xChange = 3;
	yChange = -(radius<<1) + 5;
	radiusError = 1 - radius;

	// Spans of 0.05 degrees or less collapse to one point, found by internalGetPoint around info's
	// center and min radius.
	if(Math.abs(degreeFirst - degreeLast) <= .05)
	{
		Point p = new Point();
		internalGetPoint(info, p, degreeFirst);
		points.add(p);
		return;
	}

	// Calculate the radius points for 45 deg
	points8.setSize(radius + 1);
	// points8 holds one octant starting at the top, (0, radius), followed by the midpoint walk;
	// for radius 2 it holds (0,2), (1,2), (2,1).
	points8.setAt(index8, new Point(index8, dia));

	while(dia > index8)
	{
		if(radiusError < 0)
		{
			radiusError += xChange;
			xChange+= 2;
			yChange+= 2;
		}
		else
		{
			radiusError+= yChange;
			xChange+= 2;
			yChange+= 4;
			dia--;
		}
		index8++;

		points8.setAt(index8, new Point(index8, dia));
	}

	// index8 becomes the number of octant points, which is 3 for radius 2.
	index8++;
	fullPos = 0;

	Object key = null;
	// Sized for eight copies. The loops that start at 1 skip an axis point the previous loop
	// already wrote, so 8*index8 - 3 points are used and the list is trimmed to that number, 21
	// for radius 2.
	fullPoints.setSize(8*index8);

	// The eight loops lay the octant out clockwise from the top, to the right axis, the bottom,
	// the left axis and back to the top, alternating direction so neighbouring octants join. With
	// 21 points the right, bottom and left axis points sit at indices 5, 10 and 15, and index 20
	// is the top again.
	for (int i=0; i< index8; i++)
	{
		Point p = points8.getAt(i);
		fullPoints.setAt(fullPos, new Point(centerX + p.x, centerY - p.y));
		fullPos++;
	}

	for (int i= (index8-1); i>= 0; i--)
	{
		Point p = points8.getAt(i);
		fullPoints.setAt(fullPos, new Point(centerX + p.y, centerY - p.x));
		fullPos++;
	}

	for (int i=1; i< index8; i++)
	{
		Point p = points8.getAt(i);
		fullPoints.setAt(fullPos, new Point(centerX + p.y, centerY + p.x));
		fullPos++;
	}

	for (int i= (index8-1); i>= 0; i--)
	{
		Point p = points8.getAt(i);
		fullPoints.setAt(fullPos, new Point(centerX + p.x, centerY + p.y));
		fullPos++;
	}

	for (int i=1; i< index8; i++)
	{
		Point p = points8.getAt(i);
		fullPoints.setAt(fullPos, new Point(centerX - p.x, centerY + p.y));
		fullPos++;
	}

	for (int i= (index8-1); i>= 0; i--)
	{
		Point p = points8.getAt(i);
		fullPoints.setAt(fullPos, new Point(centerX - p.y, centerY + p.x));
		fullPos++;
	}

	for (int i=1; i< index8; i++)
	{
		Point p = points8.getAt(i);
		fullPoints.setAt(fullPos, new Point(centerX - p.y, centerY - p.x));
		fullPos++;
	}

	for (int i= (index8-1); i>= 0; i--)
	{
		Point p = points8.getAt(i);
		fullPoints.setAt(fullPos, new Point(centerX - p.x, centerY - p.y));
		fullPos++;
	}

	fullPoints.setSize(fullPos);
	internalGetPointsByAngle(info, fullPoints, points, degreeFirst,
		degreeLast);

	// For a filled partial arc, the center and a copy of the first point are appended, which
	// closes the outline as a wedge.
	if(addCenter && info.closed && degreeLast - degreeFirst != 0
		&& degreeLast - degreeFirst != 360 && points.getSize() > 0)
	{
		points.setSize(points.getSize() + 2);
		points.setAt(points.getSize() - 2, new Point(centerX, centerY));
		points.setAt(points.getSize() - 1, new Point(points.getAt(0)));
	}
}

/**
 * Fills out from index 0 with the run of fullPoints from the point nearest degreeFirst to the
 * point nearest degreeLast, going clockwise.
 */
protected void internalGetPointsByAngle(ICConicInfo2D info,
	ICVectorPoint fullPoints, ICVectorPoint out, double degreeFirst,
	double degreeLast)
{
	Object key = null;
	int iFirst, iLast;

	iFirst = internalFindPointByAngle(info, fullPoints, degreeFirst);
	iLast = internalFindPointByAngle(info, fullPoints, degreeLast);

	if(iFirst == -1 || iLast == -1) return;

	// Equal indices with a span under 180 give a single point; with a wider span they take the
	// wrap branch and give the full circle.
	if(iLast > iFirst || (iLast == iFirst
		&& Math.abs(degreeLast - degreeFirst) < 180.0))
	{
		out.setSize(iLast - iFirst + 1);

		for(int i = 0; i <= iLast - iFirst; i++)
			out.setAt(i, fullPoints.getAt(iFirst + i));
	}
	else
	{
		// Wraps past the end of the list: with 21 points, iFirst 18 and iLast 2, it copies indices
		// 18, 19, 20, 0, 1, 2, which is 21 - 18 + 2 + 1 = 6 points.
		out.setSize(fullPoints.getSize() - iFirst + iLast + 1);

		int i;
		for(i = 0; i < fullPoints.getSize() - iFirst; i++)
			out.setAt(i, fullPoints.getAt(iFirst + i));

		for(; i <= fullPoints.getSize() - iFirst + iLast; i++)
			out.setAt(i, fullPoints.getAt(i - fullPoints.getSize()
				+ iFirst));
	}
}

protected double internalCheckPointForAngle(Point point, double epsilon,
	double angle, int x, int y)
{
   double tmpAngle;
   double archEpsilon;

   // atan2(x, -y) gives the clockwise angle from up in screen coordinates: (0,-r) is 0, (r,0) is
   // 90, and (-r,0) is -90, which is wrapped below to 270.
   tmpAngle = Math.atan2(x, -y) / Math.PI * 180.0;
   archEpsilon = epsilon;

   if(tmpAngle < 0) tmpAngle=360+tmpAngle;

   // The candidate is stored in point only when it is strictly closer, so on a tie the earlier one
   // stays; the returned value is the new best difference.
   if(archEpsilon > Math.abs(tmpAngle - angle))
   {
		archEpsilon = Math.abs(tmpAngle - angle);
		point.x = x;
		point.y = y;
   }
   return archEpsilon;
}

protected int internalFindPointByAngle(ICConicInfo2D info,
	ICVectorPoint fullPoints, double degreeLast)
{
	while(degreeLast > 360.0) degreeLast-= 360.0;
	while(degreeLast < 0.0) degreeLast+= 360.0;

	// Angles are first wrapped into (0, 360], so 360 stays 360. Axis angles map straight to the
	// quarter positions of the list. Anything from 359.5 up maps to the last point, so an arc
	// ending at the top runs to the end of the list and does not fall back to index 0.
	if(degreeLast == 0.0) return 0;
	else if(degreeLast == 90.0) return (fullPoints.getSize() - 1)/4;
	else if(degreeLast == 180.0) return (fullPoints.getSize() - 1)*2/4;
	else if(degreeLast == 270.0) return (fullPoints.getSize() - 1)*3/4;
	else if(degreeLast >= 359.5) return fullPoints.getSize() - 1;

	Object key = null;
	int iPoint = -1;
	double epsilon = Double.MAX_VALUE;

	// Otherwise a linear scan returns the point whose angle about info's center is closest; the
	// result is -1 only when the list is empty.
	for(int i = 0; i < fullPoints.getSize(); i++)
	{
		Point p = fullPoints.getAt(i);
		double angle = ICMathUtil.radtoDeg(Math.atan2(p.x - info.getCenterX(),
			-(double)(p.y - info.getCenterY())));
		if(angle < 0) angle = 360 + angle;
		if(epsilon > Math.abs(angle - degreeLast))
		{
			epsilon= Math.abs(angle - degreeLast);
			iPoint = i;
		}
	}

	return iPoint;
}

// --------------------------------------------------------------------------
}
