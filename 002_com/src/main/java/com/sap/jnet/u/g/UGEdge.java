package com.sap.jnet.u.g;

import com.sap.jnet.u.U;
import com.sap.jnet.u.UNamedEnum;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.RenderingHints;
import java.awt.geom.Arc2D;

/**
 * Description	: Class for edges
 *
 */


public class UGEdge extends UGSelectionObject
{
	private int stroke_ = 0;
	private int thickness_ = 1;
	private int orientation_ = 2;
	
	private java.awt.Point path_[] = null;
	private int angles_[] = null;		// orientation of the first segment: 1 or 3 horizontal, 0 or 2 vertical
	private java.awt.geom.GeneralPath gPath_ = null; 
	
	private float dashedPatOpaque_ = 5f;
	private float dashedPatTransparent_ = 2f;
	
	
	
	
	private void setGPath ()
	{
		if(U.isArray (path_, 2, 2) == false)
			return;
		
		// The path is rebuilt from path_ on every call, so gPath_ always matches the current
		// points; a path with fewer than 2 points leaves the previous gPath_ in place.
		gPath_ = new java.awt.geom.GeneralPath (java.awt.geom.GeneralPath.WIND_EVEN_ODD, 2);
		if(gPath_ == null)
			return;

		java.awt.Point path[] = path_;
		int curveStyle = -1;
		if(curveStyle_ != null) curveStyle = curveStyle_.style_;
		
		// FOUR_POINT replaces the points with a computed through curve only when there are at
		// least 4 points; shorter paths fall through and are drawn as straight segments.
		if(CurveStyle.FOUR_POINT == curveStyle && path.length >= 4)
		{
			path = UG.get4PointCurve (path, ((CurveStyle.FourPoint)curveStyle_.properties_).quality_);
		}
		
		gPath_.moveTo (path[0].x, path[0].y);

		// Only one curve style applies; with no curve style (-1) or CUBIC the points are joined by
		// straight lines.
		if(CurveStyle.BENT_ROUNDED == curveStyle)
			RoundedBend.buildPath (gPath_, path);
		else if(CurveStyle.QUADRATIC == curveStyle)
		{
			// QUADRATIC uses only the first two points: the control point copies path[0] and takes
			// one coordinate from path[1], so the curve leaves path[0] along the first segment's
			// orientation.
			if(angles_ == null)
				throw new IllegalArgumentException ("CurveStyle.QUADRATIC requires angles");
			
			java.awt.Point ctrlPnt = new java.awt.Point (path[0]);
			
			
			// For angles_[0] 1 or 3 the control point shares path[0].y, so the curve starts
			// horizontal; for 0 or 2 it shares path[0].x and starts vertical.
			if(angles_[0] == 1 || angles_[0] == 3)
				ctrlPnt.x = path[1].x;
			if(angles_[0] == 2 || angles_[0] == 0)
				ctrlPnt.y = path[1].y;
			
			
			gPath_.quadTo (ctrlPnt.x, ctrlPnt.y, path[1].x, path[1].y);
		}
		else
		{
			for(int i=1; i < path.length; ++i)
				gPath_.lineTo (path[i].x, path[i].y);
		}
		
		
		// Position is the first point and size the bounding box of the drawn path, which may lie
		// above or left of the first point.
		setPos (path[0].x, path[0].y);
		java.awt.Rectangle bBox = gPath_.getBounds ();
		if(dim_ != null)
		{
			dim_.width = bBox.width;
			dim_.height = bBox.height;
		}
	}
	
	public final static class CurveStyle extends UNamedEnum
	{
		public final static int BENT_ROUNDED = 0;
		public final static int QUADRATIC = 1;
		public final static int CUBIC = 2;
		public final static int FOUR_POINT = 3;	// uses the four points of path to compute a smooth through curve
		
		/**
		 * The last argument 3 is passed as it stands to U.getEnumNames.
		 */
		public final static String names[] = U.getEnumNames (CurveStyle.class, false, 3);
		
		public static class FourPoint
		{
			private int quality_ = 3;
			
			private FourPoint ()
			{}
			
			public FourPoint (int quality)
			{
				quality_ = quality;
			}
		}
		
		/**
		 * style_ is overwritten by the constructor, which accepts only BENT_ROUNDED, QUADRATIC and
		 * FOUR_POINT; CUBIC is rejected.
		 */
		private int		style_ = FOUR_POINT;
		private Object	properties_ = null;
		
		private CurveStyle (int style, Object props)
		{
			switch(style)
			{
				case BENT_ROUNDED:
				{
					properties_ = props;
					if(properties_ != null)
					{
						// The arc size is static in RoundedBend, so setting "arcSize" here changes
						// rounded bends for every edge, not just this one.
						RoundedBend.setArcSize (U.parseInt (((java.util.Properties)properties_).getProperty ("arcSize"), RoundedBend.SZ_ARC));
					}
				}
				break;
				case QUADRATIC:
					break;
				case FOUR_POINT:
				{
					// A null props gets the default quality 3; any other type fails here rather
					// than in a ClassCastException while the path is built.
					if(props == null)
						props = new FourPoint ();
					else if(props instanceof FourPoint == false)
						throw new IllegalArgumentException ("UGEdge: Curve Style Propteries for style FOUR_POINT must be of class CurveStyle.FourPoint");
					
					properties_ = props;
				}
				break;
				default:
					throw new IllegalArgumentException ("UGEdge: Curve Style not supported: " + style);
			}
			
			style_ = style;
		}
	}
	
	private CurveStyle curveStyle_ = null;
	
	
	
	
	public final static class Default
	{
		public final static int THICKNESS = 1;
		
		public final static java.awt.Color CLR_LINE = new java.awt.Color (0x30,0x30, 0x47);
		public final static java.awt.Color CLR_SHADOW = null;
	}
	 
	public UGEdge ()
	{
		clr_ = Default.CLR_LINE;
		clrShadow_ = Default.CLR_SHADOW;
	}
	
	
	public void setCurveStyle (int style, Object props)
	{
		// A negative style removes the curve style, so the edge is drawn with straight segments
		// and without antialiasing.
		if(style >= 0)
			curveStyle_ = new CurveStyle (style, props);
		else
			curveStyle_ = null;
	}

	
	
	/**
	 * sets the orientations of the segments of the edge. Note that
	 * this only works for horizontal and vertical orientation.
	 */
	public void setAngles (int an[])
	{
		angles_ = an;
	}
	
	
	public void setPath (int x[], int y[])
	{
		// Extra coordinates in the longer array are ignored.
		int nrPnts = Math.min (x.length, y.length);
		path_ = new java.awt.Point [nrPnts];
		for(int i=0; i < nrPnts; ++i)
			path_[i] = new Point (x[i],y[i]);
		
		setGPath ();
	}
	
	/**
	 * Set the path for the edge. Points are interpreted global
	 * @param path	the array of points of the path. If null then the position and
	 * 				size are set to (0, 0) and the drawn path is removed
	 */
	public void setPath (java.awt.Point path[])
	{
		// A null path clears position, size, path_ and gPath_, so draw() has nothing to rebuild.
		if(path == null)
		{
			setPos (0, 0);
			setSize (0, 0);
			path_ = null;
			gPath_ = null;
			return;
		}
		else
		{
			// The array and its points are copied, so moveBy does not shift a caller's points twice.
			path_ = new java.awt.Point [path.length];
			for(int i=0; i < path_.length; ++i)
				path_[i] = new java.awt.Point (path[i]);
		}
		
		setGPath ();
		
		// endPos_ is kept in step with the last point so getEndPos stays consistent if the path is
		// later cleared.
		if(endPos_ != null)
		{
			endPos_.x = path_[path_.length-1].x;
			endPos_.y = path_[path_.length-1].y;
		}
	}

	/**
	 * Set the path for the edge from the start to the end point.
	 */
	private java.awt.Point endPos_ = null;	// remember the end point if there is no path
	public void setPath (int startX, int startY, int endX, int endY)
	{
		path_ = new java.awt.Point [2];
		path_[0] = new java.awt.Point (startX, startY);
		path_[1] = new java.awt.Point (endX, endY);
		setGPath ();
		
		if(endPos_ != null)
		{
			endPos_.x = endX;
			endPos_.y = endY;
		}
	}
	

	/**
	 * Set the end position of the edge.
	 */
	public void setEndPos (int endX, int endY)
	{		
		// Without a path the end point is stored on its own; once a path exists the last point is
		// replaced and the drawn path rebuilt.
		if(path_ == null)	// we store the end point
		{
			if(endPos_ == null)
				endPos_ = new java.awt.Point ();
			endPos_.x = endX;
			endPos_.y = endY;
		}
		else
		{
			// A new Point is stored so a Point shared with a setPath caller is not changed.
			path_[path_.length - 1] = new java.awt.Point (endX, endY);
			setGPath ();
		}
	}
	
	public void setEndPos (java.awt.Point p)
	{
		setEndPos (p.x, p.y);
	}

	/**
	 * Set the start position
	 * @param p		the start point
	 */
	public void setStartPos (Point p)
	{
		if(path_ == null)
			return;
		
		path_[0] = new Point (p);
		
		setGPath ();
	}
	
	/**
	 * Copies the path of the edge into the given array.
	 * @param path
	 */
	public void copyPath (java.awt.Point path[])
	{
		if(path_ == null)
			return;
		
		// Copies at most the shorter length; the Point objects are shared, not cloned.
		System.arraycopy (path_, 0, path, 0, Math.min (path_.length, path.length));
	}

	
	/**
	 * @return the path for the edge.
	 */
	public java.awt.Point[] getPath ()
	{
		// Throws if no path was set, because path_[0] is read first.
		return (java.awt.Point[]) U.createArray (path_[0].getClass (), path_);
	}
	/**
	 * @return the start position of the edge
	 */
	public java.awt.Point getStartPos ()
	{
		if(path_ != null)
			return new java.awt.Point (path_[0].x, path_[0].y);
		else
			return new java.awt.Point (0,0);
	}
	/**
	 * @return the end position of the edge
	 */
	public java.awt.Point getEndPos ()
	{
		if(path_ == null)
		{
			// We might have to set the end position without a path
			return endPos_ == null ? null : new java.awt.Point (endPos_);
		}
		else
			return new java.awt.Point (path_[path_.length-1].x, path_[path_.length-1].y);
	}
	
	/**
	 * @return the number of points of the path
	 */
	public int getPathLength ()
	{
		if(path_ == null)
			return 0;
		
		return path_.length;
	}
	
	/**
	 * @return true if x and y lie within max(4, thickness_) pixels of a segment of the path
	 */
	public boolean contains (int x, int y)
	{
		if(path_ == null)
			return false;
		
		if(path_.length < 2)
			return false;

		// The hit area is at least 4 pixels on each side so thin edges can still be picked.
		int thk = Math.max (4, thickness_);
		int xValues[] = new int[4];
		int yValues[] = new int[4];

		for(int i=0; i < path_.length-1; ++i)
		{
			int dX = Math.abs (path_[i+1].x - path_[i].x);
			int dY = Math.abs (path_[i+1].y - path_[i].y);

			// Each segment is widened sideways to its main direction: vertical segments by x,
			// others by y. Diagonal segments are tested as thin parallelograms, not true
			// distances.
			boolean isVert = dX < dY;
			
			xValues[0] = isVert ? path_[i].x - thk : path_[i].x;
			yValues[0] = isVert ? path_[i].y : path_[i].y - thk;
			xValues[1] = isVert ? path_[i].x + thk : path_[i].x;
			yValues[1] = isVert ? path_[i].y : path_[i].y + thk;
			
			xValues[2] = isVert ? path_[i+1].x + thk: path_[i+1].x;
			yValues[2] = isVert ? path_[i+1].y : path_[i+1].y + thk;
			xValues[3] = isVert ? path_[i+1].x - thk: path_[i+1].x;
			yValues[3] = isVert ? path_[i+1].y : path_[i+1].y - thk;

			java.awt.Polygon poly = new java.awt.Polygon (xValues, yValues, 4);
			if(poly.contains (x, y))
			{
				return true;
			}
		}
		
		return false;
	}
	
	/**
	 * Test if the selection point lies on the edge
	 * @param sel	the selection
	 * @return true if the selection point is on the edge
	 */
	public boolean testSelection (UGSelectable.Selection sel)
	{	
		return contains (sel.x, sel.y);
	}
	
	
	public java.awt.Rectangle getBounds ()
	{
		if(gPath_ == null)
			return null;
		
		return gPath_.getBounds ();
	}
	
	/**
	 * Move the edges by dx and dy
	 *
	 */
	public void moveBy (int dx, int dy)
	{
		// The cached path is translated in place instead of being rebuilt, so it stays aligned
		// with the moved position.
		super.moveBy (dx, dy);
		
		if(path_ != null)
		{
			for(int i=0; i < path_.length; ++i)
				path_[i] = new java.awt.Point (path_[i].x + dx, path_[i].y + dy);
		}
		
		if(gPath_ != null)
		{
			java.awt.geom.AffineTransform at = new java.awt.geom.AffineTransform ();
			at.translate (dx, dy);
			gPath_.transform (at);
		}
	}
	
	public int getThickness ()
	{
		return thickness_;
	}
	public void setThickness (int t)
	{
		if(thickness_ == t)
			return;	// no change
		thickness_ = t;
		// The cached stroke depends on the thickness and is recreated on the next draw.
		jStroke_ = null;
	}
	/**
	 * sets the stroke of the edge
	 * @param type is one of the constants defined by UGLine.Stroke
	 */
	public void setStroke (int type)
	{
		if(type >= 0 && type < UGLine.Stroke.names.length)
		{
			if(stroke_ != type)
				jStroke_ = null;
			stroke_ = type;
		}
		jStroke_ = null;
	}
		
	// support for drawing a back outline in a different color
	private BasicStroke	jStroke_ = null;
	private java.awt.Color backColor_ = null;
	private BasicStroke	jStrokeBack_ = null;
	
	public void setBackColor (Color c)
	{
		backColor_ = c;
		jStroke_ = null;	// strokes have to be recreated
		jStrokeBack_ = null;
	}
	
	public void setDashedPattern (float opaque, float transparent)
	{
		if(opaque >= 0f)
			dashedPatOpaque_ = opaque;
		if(transparent >= 0f)
			dashedPatTransparent_ = transparent;
	}
	
	private boolean requiresAA ()
	{
		return curveStyle_ != null;
	}
	
	private void doDraw (Graphics g)
	{
		Graphics2D g2 = (Graphics2D) g;
		
		Object gBrokenClipping = UG.getGraphicsProperty (g2, UG.GP_CLIPPING_BUG);
		// When the graphics reports the clipping problem, each segment is clipped by hand and
		// drawn as a plain line, so curve styles and antialiasing are not applied.
		if(Boolean.TRUE == gBrokenClipping)
		{
			Point newPath[] = new Point[2];
			newPath[0] = new Point(); newPath[1] = new Point();
			
			java.awt.Rectangle clipRect = g.getClipBounds ();
			for(int i=0; i < path_.length-1; ++i)
				if(UG.CohenSutherland.clipLine (newPath, path_[i], path_[i+1], clipRect))
					g.drawLine (newPath[0].x, newPath[0].y, newPath[1].x, newPath[1].y);
		}
		else
		{
			Object aaStatus = null;
			if(requiresAA ())
			{
				aaStatus = g2.getRenderingHint (RenderingHints.KEY_ANTIALIASING);
				g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			}
			
			if(gPath_ != null)
				g2.draw (gPath_);
			
			// The previous antialiasing hint is restored only if one was read; a null hint leaves
			// antialiasing on.
			if(aaStatus != null)
				g2.setRenderingHint (RenderingHints.KEY_ANTIALIASING, aaStatus);
		}
	}
	
	public void draw (Graphics g)
	{ 
		Graphics2D g2 = (Graphics2D) g;
		pushG2 (g2);
		
		// The path is built lazily here; an edge whose path was cleared with setPath(null) has no
		// points and is not drawn.
		if(gPath_ == null)
			setGPath ();
		if(gPath_ == null)
		{
			popG2 (g2, 0);
			return;
		}
		
		int thickness = thickness_;
		
		// The back outline is drawn first at full thickness, solid, and the front line 2 pixels
		// thinner on top, leaving a 1-pixel border on each side; with thickness 2 or less only the
		// back line shows.
		if(backColor_ != null)
		{
			if(jStrokeBack_ == null)
				jStrokeBack_ = UGLine.createStroke (0, thickness);
			g2.setStroke (jStrokeBack_);
			g2.setColor (backColor_);
			doDraw (g);
	
			// jStroke_ is created from this reduced thickness, which is why setBackColor drops it.
			thickness -= 2;
		}
		
		if(thickness > 0)
		{
			if(jStroke_ == null)
				jStroke_ = UGLine.createStroke (stroke_, thickness, dashedPatOpaque_, dashedPatTransparent_);
			g2.setStroke (jStroke_);
		
			if(clrShadow_ != null)
				drawWithOffset (g2, gPath_, 0/*xOffs*/, 1/*yOffs*/, clrShadow_);

			UG.setColor (g2, clr_);
			doDraw (g);
		}
		
		popG2 (g2, 130);
	}
	
	/**
	 * Draw the edge with the given start and end position
	 * @param g	Graphics to draw with
	 */
	 public void draw (Graphics g, int startX, int startY, int endX, int endY)
	 {
		setPath (startX, startY, endX, endY);
		draw (g);	
	 }

	private static class RoundedBend
	{
		private static int SZ_ARC = 4;
		private static Arc2D.Double arcNE = null;
		private static Arc2D.Double arcNW;
		private static Arc2D.Double arcSW;
		private static Arc2D.Double arcSE;
		
		static void setArcSize (int sz)
		{
			// Arcs are shared static objects whose x and y buildPath moves for each bend, so bends
			// must be built one at a time.
			if(sz == SZ_ARC && arcNE != null)
				return;
			
			SZ_ARC = sz;
			arcNE = new Arc2D.Double (0,0, SZ_ARC * 2, SZ_ARC*2, 0, 90, Arc2D.OPEN);
			arcNW = new Arc2D.Double (0,0, SZ_ARC * 2, SZ_ARC*2, 90, 90, Arc2D.OPEN);
			arcSW = new Arc2D.Double (0,0, SZ_ARC * 2, SZ_ARC*2, 180, 90, Arc2D.OPEN);
			arcSE = new Arc2D.Double (0,0, SZ_ARC * 2, SZ_ARC*2, 270, 90, Arc2D.OPEN);
		}
		
		static {
			setArcSize (SZ_ARC);
		}
		
		private int		iArc_ = -1;
		private boolean isLeft_ = false;
		
		private static final void createArc (RoundedBend bend, java.awt.Point p[], int startIndex)
		{
			// The first segment is horizontal when both points share y; otherwise it is taken as
			// vertical. iArc_ picks the quadrant arc and isLeft_ the turn direction, which sets
			// the side the arc is entered from.
			if(p[startIndex].y == p[startIndex+1].y)	// horizontal
			{
				if(p[startIndex+2].y > p[startIndex].y)
				{
					if(p[startIndex+2].x > p[startIndex].x)	
						bend.iArc_ = 1;
					else 
					{
						bend.iArc_ = 7;
						bend.isLeft_ = true;
					}
				}
				else  // p[startIndex+2].y <= p[startIndex].y
				{
					if(p[startIndex+2].x > p[startIndex].x)
					{
						bend.iArc_ = 3;
						bend.isLeft_ = true;
					}
					else
						bend.iArc_ = 5;
				}
			}
			else // vertical
			{
				if(p[startIndex+2].x > p[startIndex].x)
				{
					if(p[startIndex+2].y > p[startIndex].y)	
					{
						bend.iArc_ = 5;
						bend.isLeft_ = true;
					}
					else 
						bend.iArc_ = 7;
				}
				else  // p[startIndex+2].x <= p[startIndex].x
				{
					if(p[startIndex+2].y > p[startIndex].y)
						bend.iArc_ = 3;
					else
					{
						bend.iArc_ = 1;
						bend.isLeft_ = true;
					}
				}
			}
		}
		
		/**
		 * Appends the path with rounded bends to the given general path
		 *
		 */
		static void buildPath (java.awt.geom.GeneralPath path, java.awt.Point path_[])
		{
			int tresHold = SZ_ARC;
			// A bend is rounded only when both adjacent segments are at least SZ_ARC long;
			// otherwise the corner stays sharp. Segment length is read from x, or from y when x
			// does not change.
			for(int i = 1; i < path_.length; i++) 
			{
				boolean doCurve = i < path_.length - 1;	// yes if not at the end
				
				if(doCurve)
				{
					int d = Math.abs(path_[i].x - path_[i-1].x);
					if (0 == d)
						d = Math.abs(path_[i].y - path_[i-1].y);
					
					if(d < tresHold)
						doCurve = false;
				}
				
				if(doCurve)
				{		
					int d = Math.abs(path_[i].x - path_[i+1].x);
					if (0 == d)
						d = Math.abs(path_[i].y - path_[i+1].y);
					
					if(d < tresHold)
						doCurve = false;
				}
				
				if(false == doCurve)	// only a straight line
				{
					path.lineTo(path_[i].x, path_[i].y);
				}
				else	// 2 lines and an arc
				{
					
					RoundedBend bend = new RoundedBend (); 
					createArc (bend, path_, i-1);
					
					switch (bend.iArc_) 
					{
						case 1 :
							if (bend.isLeft_) 
								path.lineTo(path_[i].x, path_[i].y+SZ_ARC);	
							else 
								path.lineTo(path_[i].x-SZ_ARC, path_[i].y);
							
							arcNE.x = path_[i].x-2*SZ_ARC;
							arcNE.y = path_[i].y;
							// After the arc the path moves to the arc's other end point so the
							// next segment starts there, not at the corner.
							path.append(arcNE, false);
							
							if (bend.isLeft_) 
								path.moveTo(path_[i].x-SZ_ARC, path_[i].y);
							else 
								path.moveTo(path_[i].x, path_[i].y + SZ_ARC);
							break;
						
						case 3 :
							if (bend.isLeft_) 
								path.lineTo(path_[i].x-SZ_ARC, path_[i].y);
							else 
								path.lineTo (path_[i].x, path_[i].y-SZ_ARC);
						
							arcSE.x = path_[i].x-2*SZ_ARC;
							arcSE.y = path_[i].y-2*SZ_ARC;
							path.append (arcSE, false);
							
							if (bend.isLeft_) 
								path.moveTo (path_[i].x, path_[i].y - SZ_ARC);
							else 
								path.moveTo (path_[i].x - SZ_ARC, path_[i].y);
							break;
						
						case 5 :
							if (bend.isLeft_) 
								path.lineTo (path_[i].x, path_[i].y - SZ_ARC);
							else 
								path.lineTo (path_[i].x + SZ_ARC, path_[i].y);
							
							arcSW.x = path_[i].x;
							arcSW.y = path_[i].y - 2*SZ_ARC;
							path.append (arcSW, false);
							
							if (bend.isLeft_) 
								path.moveTo (path_[i].x +SZ_ARC, path_[i].y);
							else 
								path.moveTo (path_[i].x, path_[i].y - SZ_ARC);
							break;
						
						case 7 :
							if (bend.isLeft_) 
								path.lineTo (path_[i].x +SZ_ARC, path_[i].y);
							else 
								path.lineTo (path_[i].x, path_[i].y+ SZ_ARC);
							
							arcNW.x = path_[i].x;
							arcNW.y = path_[i].y;
							path.append (arcNW, false);
							
							if (bend.isLeft_) 
								path.moveTo (path_[i].x, path_[i].y+ SZ_ARC);
							else 
								path.moveTo (path_[i].x+ SZ_ARC, path_[i].y);
							break;
					}
				}
			}
		}
	}
}
