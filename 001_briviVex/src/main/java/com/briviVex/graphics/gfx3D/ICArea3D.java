/*
 * Draws an extruded line or a filled band in 3D. Vertices added to the top list (and, for type 8,
 * to the bottom list) are offset by plus and minus sizeZ in z to form front and back lists.
 * checkTransformedPoints builds and projects those lists only while they are null, so addVertex
 * and addVertexBot force a rebuild on the next paint or hit test. paint chooses the parts to draw
 * by type and orders the strips around the one returned by getDividingSegment, while isHit tests
 * the same projected quads. A bounding box kept by the add methods gives the center and the front
 * and back faces.
 */
package com.briviVex.graphics.gfx3D;

import com.briviVex.graphics.ICGraphics;
import com.briviVex.graphics.ICPaint;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

public class ICArea3D extends ICGfxObject3D implements IICGfxObject3D
{	
	/**
	 * Only 7 and 8 paint or hit. Any other value makes paint draw nothing and makes isHit return
	 * false apart from the label test.
	 */
	private int type=0;
	/**
	 * When set, a type 8 area spreads its painting over four drawing levels. It then draws its top
	 * strips only if it is the environment's maxObj, and its bottom strips only if it is minObj.
	 */
	private boolean stacked=false;
	private double sizeZ=0.0;
	
	protected ICListVertex3D vertexListTop=new ICListVertex3D();
	private ICListVertex3D vertexListBot=new ICListVertex3D();
	private ICListVertex3D vertexListFront=null;
	private ICListVertex3D vertexListBack=null;
	private ICListVertex3D vertexListFrontBot=null;
	private ICListVertex3D vertexListBackBot=null;
	
	private ICVectorPoint pointListFrontTop=null;
	private ICVectorPoint pointListBackTop=null;
	private ICVectorPoint pointListFrontBot=null;
	private ICVectorPoint pointListBackBot=null;
	
	private boolean drawBorderAlways=false;
	
	// type 7 paints only the top band, type 8 paints a closed area with top and bottom
	
	public ICArea3D(ICGfxEnvironment3D env, int type, boolean isStackingEnabled)
	{
		super(env);
		this.type=type;
		stacked=isStackingEnabled;
	}

	/**
	 * The bounding box uses the value current at each add call, while the front and back lists use
	 * the value current when they are next rebuilt. Setting it before adding vertices keeps the
	 * two consistent.
	 */
	public void setSize(double sizeZ)
	{
		this.sizeZ=Math.abs(sizeZ);
	}

	/**
	 * Bounding box widened by every counted vertex, with z widened by sizeZ on both sides. For
	 * example, a vertex at z=3 with sizeZ 0.5 extends the z range to 2.5..3.5.
	 */
	private double minX=Double.MAX_VALUE;
	private double minY=Double.MAX_VALUE;
	private double minZ=Double.MAX_VALUE;
	private double maxX=-Double.MAX_VALUE;
	private double maxY=-Double.MAX_VALUE;
	private double maxZ=-Double.MAX_VALUE;

	public void addVertex(double vx, double vy, double vz)
	{
		vertexListTop.add(vx,vy,vz);
		// Dropping the cached lists makes checkTransformedPoints rebuild and reproject them with
		// the new vertex included.
		vertexListFront=null;
		vertexListBack=null;
		pointListFrontTop=null;
		pointListBackTop=null;
		// A vertex with any coordinate equal to -1 is still stored but is left out of the bounding
		// box.
		if (vx!=-1 && vy!=-1 && vz!=-1)
		{
			if (minX>vx)
				minX=vx;
			if (minY>vy)
				minY=vy;
			if (minZ>vz-sizeZ)
				minZ=vz-sizeZ;

			if (maxX<vx)
				maxX=vx;
			if (maxY<vy)
				maxY=vy;
			if (maxZ<vz+sizeZ)
				maxZ=vz+sizeZ;
		}
	}
	
	public void addVertexBot(double vx, double vy, double vz)
	{
		vertexListBot.add(vx,vy,vz);
		vertexListFrontBot=null;
		vertexListBackBot=null;
		pointListFrontBot=null;
		pointListBackBot=null;
		
		// Unlike in addVertex, every bottom vertex counts toward the bounds.
		if (minX>vx)
			minX=vx;
		if (minY>vy)
			minY=vy;
		if (minZ>vz-sizeZ)
			minZ=vz-sizeZ;
	
		if (maxX<vx)
			maxX=vx;
		if (maxY<vy)
			maxY=vy;
		if (maxZ<vz+sizeZ)
			maxZ=vz+sizeZ;
	}
	
	public ICPoint3D getCenter(boolean xz)
	{
		if (xz)
			return new ICPoint3D((minX+maxX)/2.0,0,(minZ+maxZ)/2.0);
		else
			return new ICPoint3D((minX+maxX)/2.0,(minY+maxY)/2.0,(minZ+maxZ)/2.0);
	}
	
	
	
	public void getSelectionPts(ICVectorPoint controllerPoints)
	{
		// Rotation 0 gives 90, so the front lists are used; rotation 180 gives 270, so the back
		// lists are used.
		boolean front=((envGfx.rotation+90.0)%360<180.0);

		checkTransformedPoints(envGfx);
		
		if (front)
			for (int i=vertexListFront.getSize()-1;i>=0;i--)
			{
		        controllerPoints.add(pointListFrontTop.getAt(i));
		        if (type==8)
		        	controllerPoints.add(pointListFrontBot.getAt(i));
			}
		else
			for (int i=vertexListBack.getSize()-1;i>=0;i--)
			{
		        controllerPoints.add(pointListBackTop.getAt(i));
		        if (type==8)
		        	controllerPoints.add(pointListBackBot.getAt(i));
			}
	}

	protected void paintlabel(ICGraphics3D g, double x, double y, double z)
	{
	}
	
	protected void getLabelSelectionPts(double x, double y, double z, ICVectorPoint controllerPoints, boolean front){}
	protected boolean isHitLabel(double a, double b, double c, Point pt){return false;}
	
	public boolean isHit(Point pt, int modifier)
	{
		checkTransformedPoints(envGfx);
		
		int j=0;
		int n=vertexListTop.getSize();
		if (isHitLabel(0.0,0.0,0.0, pt))
			return true;
		
		
		// selection is set before the tests and cleared on a miss, so an area hit leaves it at 1
		// and a miss leaves it at 0. A label hit returns before selection is touched.
		selection=1;
		switch (type)
		{
			case 8: 
				if (contains(pt, concat(pointListFrontBot, reverse(pointListFrontTop))))
					return true; // front top & bottom
				if (contains(pt, concat(reverse(pointListBackBot), pointListBackTop)))
					return true; // back top & bottom
				if (contains(pt, pointListBackBot.getAt(0), pointListFrontBot.getAt(0),  pointListFrontTop.getAt(0),  pointListBackTop.getAt(0))) 
					return true; // left side
				if (contains(pt, pointListFrontBot.getAt(n-1), pointListBackBot.getAt(n-1), pointListBackTop.getAt(n-1), pointListFrontTop.getAt(n-1)))
					return true; // right side
				
				for (j=0;j<n-1;j++)
					if (contains(pt, pointListBackBot.getAt(j), pointListFrontBot.getAt(j),   pointListFrontBot.getAt(j+1), pointListBackBot.getAt(j+1)))
					    return true; // bottom areas
				// falls through to the top areas
			case 7:
				for (j=0;j<n-1;j++)
					if (contains(pt, pointListBackTop.getAt(j),pointListFrontTop.getAt(j),pointListFrontTop.getAt(j+1),pointListBackTop.getAt(j+1)))
						return true;
				break;

			default: break;
		}
		selection=0;
		return false;
	}
	
	public void paint(ICGraphics3D g)
	{		
		checkTransformedPoints(g.env3D);
		
		switch (type) 
		{
			case 7:
				paintline(g);
				paintlabels(g);
				break;
				
			case 8:
				if (!stacked)
				{
					// With an invisible fill only the outlines would show, so borders are drawn
					// even on faces that fail the visibility test.
					drawBorderAlways=!paint.isVisible();
					paintarea1(g);
					paintarea2(g);
					paintlabels(g);
				}
				else
				{
					// Each call paints only the part for the current drawLevel: 1 draws the
					// outlines of an unfilled area, 2 the strips, 3 the end caps plus the front
					// and back faces, and 4 the labels.
					g.env3D.numberOfDrawingLoops=4;
					switch (g.env3D.drawLevel)
					{
						case 1:
							drawBorderAlways=!paint.isVisible();
							if (drawBorderAlways)
							{
								// Clearing stacked makes paintarea1 draw both top and bottom
								// regardless of minObj and maxObj, and the null paint leaves only
								// borders. Both fields are restored afterwards.
								stacked=false;
								ICPaint backupPaint=paint;
								paint=ICGraphics.PAINT_NULL;
								paintarea1(g);
								paintarea2(g);
								paint=backupPaint;
								drawBorderAlways=false;
								stacked=true;
							}
							break;
						case 2:	paintarea1(g); break;
						case 3:	paintarea2(g); break;
						case 4:	paintlabels(g); break;
					}
				}
				break;
		}
	}
	
	private void paintlabels(ICGraphics3D g)
	{
    	paintlabel(g, 0.0, 0.0, 0.0);
	}
	
	private void paintline(ICGraphics3D g)
	{
		int mid=0;
		int i=0;
		int i0=0;
		int j=0;
		
		int backTri=getDividingSegment(g, vertexListFront);
		
		int n=vertexListTop.getSize();
	    // For 5 vertices with backTri 2, the loop visits i0 in the order 0, 1, 3, 2 after skipping
	    // values below 0 or above 3. Segments therefore alternate from the ends inward, and the
	    // segment at backTri is painted last.
	    for (i=n*2;i>=0;i--)
	    {
	    	i0=backTri+(i%2==1? (i+1)/2 : -i/2); 
	    	if (i0<0 || i0>=n-1)
				continue;
			paintTopSegment(g, i0, i0+1, false);
	    }
	}
	
	private void paintarea1(ICGraphics3D g)
	{
		int mid=0;
		int i=0;
		int i0=0;
		int j=0;
		
		// In stacked mode only the environment's maxObj paints its top and only minObj paints its
		// bottom; unstacked, both are always painted.
		boolean drawTop=true && !(stacked && this!=g.env3D.maxObj);
		boolean drawBottom=true && !(stacked && this!=g.env3D.minObj);
		
		int n=vertexListTop.getSize();
		ICPoint3D currentPoint,nextPoint,nextBase,currentBase;
		ICPoint3D intPoint1=null,intPoint2=null,intBase1=null,intBase2=null;
		
	    int backTri=getDividingSegment(g, vertexListFront);

	    // paints segments outward from the one nearest to the viewer
	    for (i=n*2;i>=0;i--)
	    {
	    	// Same visiting order as in paintline, so segments further in index from backTri are
	    	// painted before nearer ones.
	    	i0=backTri+(i%2==1? (i+1)/2 : -i/2); 		
	    	if (i0<0 || i0>=n-1)
   				continue; // index outside the segment range
				 			  			
			if (drawTop)
				paintTopSegment(g, i0, i0+1, false);
			
			if (drawBottom)
			{			
				currentBase=vertexListFrontBot.vertex[i0];
				currentPoint=vertexListBackBot.vertex[i0];				
				nextPoint=vertexListBackBot.vertex[i0+1];
				nextBase=vertexListFrontBot.vertex[i0+1];
						
				// l1 and l2 are the heights of the front top edge above the front bottom edge at
				// the segment's two ends. A negative value means the bottom lies above the top at
				// that end.
				double l1=vertexListFront.vertex[i0].y-vertexListFrontBot.vertex[i0].y;
				double l2=vertexListFront.vertex[i0+1].y-vertexListFrontBot.vertex[i0+1].y;
				
				if (l1*l2>=0)
				{
					// Heights of the same sign give one quad, whose visibility test is inverted
					// when the sum shows the bottom above the top.
					paintBottomSegment(g, currentBase, currentPoint, nextPoint, nextBase, (l1+l2<0));
				}
				else // One line is pointing to the front, one is pointing to the back: we need to make 2 trapezia
				{
					// a is the weight of vertex i0 at the point where the height reaches zero. For
					// example, l1=2 and l2=-1 give a=1/3 and b=2/3, so the split point lies two
					// thirds of the way from i0 to i0+1.
					double a=-l2/(l1-l2);
					double b=1.0-a;
					intBase1=new ICPoint3D(a*vertexListFrontBot.vertex[i0].x+b*vertexListFrontBot.vertex[i0+1].x
										,a*vertexListFrontBot.vertex[i0].y+b*vertexListFrontBot.vertex[i0+1].y
										,a*vertexListFrontBot.vertex[i0].z+b*vertexListFrontBot.vertex[i0+1].z);
					intPoint1=new ICPoint3D(a*vertexListBackBot.vertex[i0].x+b*vertexListBackBot.vertex[i0+1].x
										   ,a*vertexListBackBot.vertex[i0].y+b*vertexListBackBot.vertex[i0+1].y
										   ,a*vertexListBackBot.vertex[i0].z+b*vertexListBackBot.vertex[i0+1].z);
							   
					paintBottomSegment(g, currentBase, currentPoint, intPoint1, intBase1, (l1<0));
							   
					paintBottomSegment(g, intBase1,    intPoint1,    nextPoint,  nextBase,  (l2<0));
				}
    		}
    	}
	}

	private void paintarea2(ICGraphics3D g)
	{
		int i=0;
		
		int n=vertexListTop.getSize();
		boolean leftVisible;
		
		// The corner order is reversed when the bottom lies above the top at this end, which flips
		// the winding that the visibility test sees.
		if (vertexListFront.vertex[0].y>=vertexListFrontBot.vertex[0].y)
			   leftVisible=drawFilledRectIfVisible(g, vertexListBackBot.vertex[0], vertexListFrontBot.vertex[0], vertexListFront.vertex[0], vertexListBack.vertex[0],
		                               pointListBackBot.getAt(0),   pointListFrontBot.getAt(0),   pointListFrontTop.getAt(0),    pointListBackTop.getAt(0),
		                               paint, null, true);
		else
			   leftVisible=drawFilledRectIfVisible(g, vertexListBack.vertex[0], vertexListFront.vertex[0], vertexListFrontBot.vertex[0], vertexListBackBot.vertex[0],
		                               pointListBackTop.getAt(0),   pointListFrontTop.getAt(0),   pointListFrontBot.getAt(0),    pointListBackBot.getAt(0),
		                               paint, null, true);
		
		// drawBorderAlways outlines the cap even when drawFilledRectIfVisible reports it as not
		// drawn.
		if (leftVisible || this.drawBorderAlways)
		{
			g.use(stroke);
			g.drawLine(pointListBackBot.getAt(0), pointListFrontBot.getAt(0));
			g.drawLine(pointListFrontBot.getAt(0), pointListFrontTop.getAt(0));
			g.drawLine(pointListFrontTop.getAt(0), pointListBackTop.getAt(0));
			g.drawLine(pointListBackTop.getAt(0), pointListBackBot.getAt(0));
		}
		
		boolean rightVisible;
		if (vertexListFront.vertex[n-1].y>=vertexListFrontBot.vertex[n-1].y)
			   rightVisible=drawFilledRectIfVisible(g, vertexListFrontBot.vertex[n-1], vertexListBackBot.vertex[n-1], vertexListBack.vertex[n-1], vertexListFront.vertex[n-1],
                                      pointListFrontBot.getAt(n-1),   pointListBackBot.getAt(n-1),   pointListBackTop.getAt(n-1),    pointListFrontTop.getAt(n-1),
                                      paint, null, true);
		else
		       rightVisible=drawFilledRectIfVisible(g, vertexListFront.vertex[n-1], vertexListBack.vertex[n-1], vertexListBackBot.vertex[n-1], vertexListFrontBot.vertex[n-1],
                                      pointListFrontTop.getAt(n-1),   pointListBackTop.getAt(n-1),   pointListBackBot.getAt(n-1),    pointListFrontBot.getAt(n-1),
                                      paint, null, true);
		
		if (rightVisible || this.drawBorderAlways)
		{
			g.use(stroke);
			g.drawLine(pointListBackBot.getAt(n-1), pointListFrontBot.getAt(n-1));
			g.drawLine(pointListFrontBot.getAt(n-1), pointListFrontTop.getAt(n-1));
			g.drawLine(pointListFrontTop.getAt(n-1), pointListBackTop.getAt(n-1));
			g.drawLine(pointListBackTop.getAt(n-1), pointListBackBot.getAt(n-1));
		}
		
			// Draw front area
			ICPoint3D ipt1=new ICPoint3D(minX,minY,maxZ);
			ICPoint3D ipt2=new ICPoint3D(maxX,minY,maxZ);
			ICPoint3D ipt3=new ICPoint3D(minX,maxY,maxZ);
			
			// The three bounding-box corners at z=maxZ span the front plane, and their normal and
			// a center point feed doShading. The polygon joins the front bottom points to the
			// reversed front top points so that the outline closes.
			if (g.env3D.isVisible(ipt1,ipt2,ipt3))
			{
				ICPaint ipaint=doShading(g.env3D, this.paint, g.env3D.getNormVector(ipt1,ipt2,ipt3), new ICPoint3D((minX+maxX)/2.0, (minY+maxY)/2.0, maxZ));	
			    g.drawFilledPolygon(concat(pointListFrontBot,reverse(pointListFrontTop)),ipaint, stroke);
			}

			// Draw back area
			ipt1=new ICPoint3D(maxX,minY,minZ);
			ipt2=new ICPoint3D(minX,minY,minZ);
			ipt3=new ICPoint3D(maxX,maxY,minZ);
			
			// The back face uses the z=minZ corners in the opposite x order, and joins the
			// reversed back bottom points to the back top points.
			if (g.env3D.isVisible(ipt1,ipt2,ipt3))
			{
				ICPaint ipaint=doShading(g.env3D, this.paint, g.env3D.getNormVector(ipt1,ipt2,ipt3), new ICPoint3D((minX+maxX)/2.0, (minY+maxY)/2.0, maxZ));	
			    g.drawFilledPolygon(concat(reverse(pointListBackBot),pointListBackTop),ipaint, stroke);
			}
	}
	
	
	private void paintTopSegment(ICGraphics3D g, int front, int back, boolean checkVisibility)
	{
		// checkVisibility is false in every call here, so forceClose starts true and only an
		// invalid corner turns it off.
		boolean forceClose=!(checkVisibility) || g.env3D.isVisible(vertexListBack.vertex[front], vertexListFront.vertex[front], vertexListBack.vertex[back]);
		
	    if (!vertexListBack.vertex[front].isValid() || !vertexListFront.vertex[front].isValid() || 
	        !vertexListFront.vertex[back].isValid() || !vertexListBack.vertex[back].isValid())
			forceClose=false; // Trying to paint across a gap		

	    if (forceClose)
			g.drawFilledRect(pointListBackTop.getAt(front), pointListFrontTop.getAt(front), pointListFrontTop.getAt(back), pointListBackTop.getAt(back), paint, null);
		
		if (forceClose || drawBorderAlways)
		{
			g.use(stroke);
			g.drawLine(pointListFrontTop.getAt(front), pointListBackTop.getAt(front));
			g.drawLine(pointListFrontTop.getAt(back), pointListBackTop.getAt(back));
			g.drawLine(pointListFrontTop.getAt(front), pointListFrontTop.getAt(back));
			g.drawLine(pointListBackTop.getAt(front), pointListBackTop.getAt(back));
		}
	}
	
	private void paintBottomSegment(ICGraphics3D g, ICPoint3D topFront, ICPoint3D topBack, ICPoint3D bottomBack, ICPoint3D bottomFront, boolean invert)
	{
		// The test uses topFront, topBack and bottomFront. Corners are projected here with to2D
		// because the split points built in paintarea1 are not in the cached point lists.
		boolean visible=g.env3D.isVisible(topFront,topBack,bottomFront);
		
		if (visible^invert)
		{
			g.drawFilledRect(g.env3D.to2D(topFront), g.env3D.to2D(topBack), g.env3D.to2D(bottomBack), g.env3D.to2D(bottomFront),
				             (paint.isVisible()? ICGraphics.PAINT_BLACK : ICGraphics.PAINT_NULL), null);
		}
			
		if (visible^invert || drawBorderAlways)
		{
			g.use(stroke);
			g.drawLine(g.env3D.to2D(topFront), g.env3D.to2D(topBack));
			g.drawLine(g.env3D.to2D(bottomFront), g.env3D.to2D(bottomBack));
			g.drawLine(g.env3D.to2D(topFront), g.env3D.to2D(bottomFront));
			g.drawLine(g.env3D.to2D(topBack), g.env3D.to2D(bottomBack));
		}
	}


	// returns the segment whose midpoint is nearest to the viewer
	private int getDividingSegment(ICGraphics3D g, ICListVertex3D vectorFront)
	{
		int n=vectorFront.getSize();
		
		// With fewer than two vertices the loop never runs and n-2 is returned, which is -1 for
		// one vertex. The callers' index checks then skip every strip.
		int res=n-2;
		double distMin=Double.MAX_VALUE;
		
		for (int i=n-2;i>=0;i--)
		{
			// Only x and z of the segment's midpoint are used, with y fixed at 0. On equal
			// distances the higher index is kept, because the scan runs downward with a strict
			// comparison.
			double average3D=g.env3D.getViewDistance(new ICPoint3D((vectorFront.vertex[i].x+vectorFront.vertex[i+1].x)/2.0,
			                                    				 0,
			                                    				 (vectorFront.vertex[i].z+vectorFront.vertex[i+1].z)/2.0));
			if (average3D<distMin)
			{
				res=i;
				distMin=average3D;
			}
		}
		
		return res;
	}
	
	private void checkTransformedPoints(ICGfxEnvironment3D env)
	{
		int n=vertexListTop.getSize();
		boolean forward=true;
		// forward is false when the first top vertex has a greater x than the last. The extruded
		// lists are then stored in reverse, so index 0 holds the end vertex with the smaller x.
		if (n>1)
			forward=!(vertexListTop.vertex[0].x>vertexListTop.vertex[n-1].x);
		
		if (vertexListFront==null || vertexListBack==null)
		{
			vertexListFront=new ICListVertex3D(n);
			vertexListBack=new ICListVertex3D(n);
			if (forward)
			{
				for (int i=0;i<n;i++)
				{
					vertexListFront.vertex[i]=new ICPoint3D(vertexListTop.vertex[i].x,vertexListTop.vertex[i].y,vertexListTop.vertex[i].z+this.sizeZ);
					vertexListBack.vertex[i]=new ICPoint3D(vertexListTop.vertex[i].x,vertexListTop.vertex[i].y,vertexListTop.vertex[i].z-this.sizeZ);
				}
			}
			else
			{
				for (int i=0;i<n;i++)
				{
					vertexListFront.vertex[n-i-1]=new ICPoint3D(vertexListTop.vertex[i].x,vertexListTop.vertex[i].y,vertexListTop.vertex[i].z+this.sizeZ);
					vertexListBack.vertex[n-i-1]=new ICPoint3D(vertexListTop.vertex[i].x,vertexListTop.vertex[i].y,vertexListTop.vertex[i].z-this.sizeZ);
				}
			}
			// Projection happens only on a rebuild; later calls reuse these point lists.
			pointListFrontTop=env.to2D(vertexListFront);
			pointListBackTop=env.to2D(vertexListBack);
		}
		
		// The bottom lists are built with the top list's count n and ordered by the top list's
		// forward flag. Type 8 therefore needs at least n bottom vertices, added in the same
		// direction as the top ones.
		if (type==8 && (vertexListFrontBot==null || vertexListBackBot==null))
		{
			vertexListFrontBot=new ICListVertex3D(n);
			vertexListBackBot=new ICListVertex3D(n);
			if (forward)
			{
				for (int i=0;i<n;i++)
				{
					vertexListFrontBot.vertex[i]=new ICPoint3D(vertexListBot.vertex[i].x,vertexListBot.vertex[i].y,vertexListBot.vertex[i].z+this.sizeZ);
					vertexListBackBot.vertex[i]=new ICPoint3D(vertexListBot.vertex[i].x,vertexListBot.vertex[i].y,vertexListBot.vertex[i].z-this.sizeZ);
				}
			}
			else
			{
				for (int i=0;i<n;i++)
				{
					vertexListFrontBot.vertex[n-i-1]=new ICPoint3D(vertexListBot.vertex[i].x,vertexListBot.vertex[i].y,vertexListBot.vertex[i].z+this.sizeZ);
					vertexListBackBot.vertex[n-i-1]=new ICPoint3D(vertexListBot.vertex[i].x,vertexListBot.vertex[i].y,vertexListBot.vertex[i].z-this.sizeZ);
				}
			}
			pointListFrontBot=env.to2D(vertexListFrontBot);
			pointListBackBot=env.to2D(vertexListBackBot);
		}
	}	
}
