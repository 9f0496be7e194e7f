package com.briviVex.graphics.gfx3D;

import com.briviVex.graphics.ICInsets;
import com.briviVex.util.ICVectorObject;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

public class ICPiePiece3D extends ICGfxObject3D implements IICGfxObject3D {

	//-----------------------------------------------------------------------
	//  Instance variables
	//-----------------------------------------------------------------------
	
  public ICInsets offsets = new ICInsets();   //additional offsets

	private double posX 				 = 0.0; 	// x-position of the center
	private double posY          = 0.0;   // y-position of the center
	private double posZ          = 0.0;   // z-position of the center
	private double radius        = 0.0;   // radius
	private double height        = 0.0;   // height
	private double startAngle    = 0.0;   // Start angle
	private double stopAngle     = 0.0;   // Stop angle
  private int    pieIndex      = 0;    	// Number of pie for multiple pie
	
	private ICListVertex3D pointsTop   = null;  // 3D Points on top of pie
	private ICListVertex3D pointsBot   = null;  // 3D Points on bottom of pie
	
	private ICVectorPoint tPointsTop  = null; // 2D Points on top of pie (transformed)
	private ICVectorPoint tPointsBot  = null; // 2D Points on bottom of pie (transformed)

	private boolean[]  visibleflags  = null; // Visibility of the side facets
	private boolean    visibleTop    = false; // Pie top visible
	private boolean    visibleBot    = false; // Pie bottom visible
  private boolean    drawBorderAlways = false;  // always draw outline
	
  // statics
	private static ICVectorObject listObjects = new ICVectorObject(); // VectorObject of All List Objects
  
  private static ICPiePiece3D   minObj       = null;            
  private static ICPiePiece3D   maxObj       = null;            
  private static int            numberOfPies = 1;
  private static int            numberOfRows = 1;
  private static int            numberOfCols = 1;

	//-----------------------------------------------------------------------
	//  Constructor
	//-----------------------------------------------------------------------
	
	public ICPiePiece3D (ICGfxEnvironment3D _envGfx, int xResolution,boolean isHalfAngle) {
						
		super(_envGfx);
	
	}
	
	//-----------------------------------------------------------------------
	//  Methods
	//-----------------------------------------------------------------------
			
	/**
	 * Sets the properties of the piece
	 */
 	public void set (
		double radius, 
		double height,
		double startAngle, 
		double stopAngle,
		double distFromCenter) {
					
		// Normalize Start & Stop angles
		while (stopAngle < startAngle) stopAngle += 360.0;
		// This midAngle is never read. The same value is recomputed inline below.
		double midAngle = (startAngle + stopAngle) / 2.0;
		
		this.radius = radius;
		this.height = height;
		this.startAngle = startAngle;
		this.stopAngle = stopAngle;
		// (start + stop) * PI / 360 is the mid angle in radians, (start + stop) / 2 * PI / 180.
		// The piece is moved out from the pie center along its bisector by distFromCenter.
		this.posX = Math.sin((startAngle + stopAngle) * Math.PI / 360.0) * distFromCenter; 
		this.posY = 0; 
		this.posZ = -Math.cos((startAngle + stopAngle) * Math.PI / 360.0) * distFromCenter;
		
	}

  public ICPoint3D getCenter (boolean legends) {
    
    if (pointsBot == null) createPoints();
  
    // The top and bottom lists always hold at least start, center and stop, so this test is always
    // true after createPoints(). The result is the rim point on the bisector at radius, relative
    // to the pie center and ignoring posX/posZ.
    if (pointsBot.getSize() > 2)
		  return new ICPoint3D(Math.sin((startAngle + stopAngle) * Math.PI / 360.0) * radius,this.posY, -Math.cos((startAngle + stopAngle) * Math.PI / 360.0) * radius); 
    else
      return new ICPoint3D(this.posX,this.posY,this.posZ);

  }
  
  private boolean containsAngle(double angle) {
    
    double startAngle = 0.0, stopAngle = 0.0, container = 0.0;
    
    // The Java % keeps the sign of the dividend, so a negative angle stays negative here. The loop
    // below then lifts it above startAngle. For example, with start 350 and stop 400, angle 20
    // becomes 380 and is contained.
    container = angle % 360;
    stopAngle = this.stopAngle;
    startAngle = this.startAngle;

    //normalize angles
    while (container < startAngle) container += 360.0;
    
    // Compares offsets from startAngle, so a piece whose stop was normalised past 360 still
    // matches angles that wrap through 0.
    return ((container - startAngle) <= (stopAngle - startAngle));
    
  }
    
  /*
   * Create selection points
   */
  public void getSelectionPts(ICVectorPoint selectionPoints, boolean addVertices) {

    ICInsets insView = envGfx.insView;
 
    calcTable(insView); 
    setTable(envGfx,insView,this.offsets,this.pieIndex);

    createPoints();

    tPointsTop = envGfx.to2D(pointsTop);
    tPointsBot = envGfx.to2D(pointsBot);
  
    // Add Vertices of the list objects according to the elevation
    if (addVertices) {
      // For a positive or zero elevation the top face is in view, so the start, center and stop
      // corners of the top face are offered; otherwise the bottom face corners are offered.
      if (envGfx.elevation >= 0) {
        selectionPoints.add(tPointsTop.getAt(0));
        selectionPoints.add(tPointsTop.getAt(1));
        selectionPoints.add(tPointsTop.getAt(2));
      } else {
        selectionPoints.add(tPointsBot.getAt(0));
        selectionPoints.add(tPointsBot.getAt(1));
        selectionPoints.add(tPointsBot.getAt(2));
      }
    }
    
    // Add selection Point on the outer edge at the middle angle
    double midAngle = (startAngle + stopAngle) / 2.0;
    selectionPoints.add(envGfx.to2D(new ICPoint3D(posX + Math.sin(midAngle * Math.PI / 180.0) * radius, posY + (envGfx.elevation >= 0 ? height / 2 : -height / 2), posZ - Math.cos(midAngle * Math.PI / 180.0) * radius)));
    
    // calcTable/setTable narrowed the environment viewport to this pie's cell. Restoring it is
    // required, or later drawing stays confined to that cell.
    envGfx.setViewPort(insView); // restore the view port

  }
  
  protected void paintlabel(ICGraphics3D grx, double x, double y, double z) {}

	protected void getLabelSelectionPts(double x, double y, double z,ICVectorPoint selectionPoints, boolean addVertices) {}

	protected boolean isHitLabel(double x, double y, double z, Point mousePoint) {
		return false;
	}
  
  /*
   * Create selection points
   */
  public void getLabelSelectionPts(ICVectorPoint selectionPoints, boolean addVertices) {

    ICInsets insView = envGfx.insView;
 
    calcTable(insView); 
    setTable(envGfx,insView,this.offsets,this.pieIndex);

    getLabelSelectionPts(posX + Math.sin((startAngle + stopAngle) * Math.PI / 360.0) * radius, posY, posZ - Math.cos((startAngle + stopAngle) * Math.PI / 360.0) * radius,selectionPoints,addVertices);

    envGfx.setViewPort(insView); // restore the view port

  }
  
 	/**
	 * Check if the given point is inside the pie piece
	 */
 	public boolean isHit (Point mousePoint,int flag) {
		
    // The label is tested first and, when hit, sets selection to 2. Otherwise selection is 1 while
    // the body is tested, and is reset to 0 on a miss.
    if (isHitLabel(posX + Math.sin((startAngle + stopAngle) * Math.PI / 360.0) * radius, posY, posZ - Math.cos((startAngle + stopAngle) * Math.PI / 360.0) * radius,mousePoint)) {
      
      selection = 2;
      
      return true;
      
    } else {
      
      selection = 1;
  
      if (pointsBot == null) createPoints();
      
      tPointsTop = envGfx.to2D(pointsTop);
      tPointsBot = envGfx.to2D(pointsBot);
      
      if (contains(mousePoint,tPointsTop)) return true;
      if (contains(mousePoint,tPointsBot)) return true;
  
      // Tests each side quad between consecutive outline points, including the inner start-center
      // and center-stop walls (i = 0 and 1).
      for (int i = 0,size = tPointsTop.getSize(); i < size; i++) {
        if (contains(mousePoint,tPointsBot.getAt(i),tPointsBot.getAt((i + 1) % size),
                     tPointsTop.getAt((i + 1) % size),tPointsTop.getAt(i))) return true;
      }
      
      selection = 0;
      
      return false;
      
    }
    
  }

  /**
   * This is used for a piece that contains both the front and back view directions. Only the walls
   * hidden on the first pass need a separate test here.
   */
  private boolean isHitFront(Point mousePoint,int flag) {
    
    selection = 2;
    
    if (isHitLabel(posX + Math.sin((startAngle + stopAngle) * Math.PI / 360.0) * radius, posY, posZ - Math.cos((startAngle + stopAngle) * Math.PI / 360.0) * radius,mousePoint)) {
    
      return true;
    } else {
  
      if (pointsBot == null) createPoints();
      
      // createPoints() always yields at least 3 points, so this guard covers only externally
      // broken lists.
      if (pointsTop == null || pointsTop.getSize() < 3 || pointsBot == null || pointsBot.getSize() < 3) {
        selection = 0;
        return false;
      }
  
      tPointsTop = envGfx.to2D(pointsTop);
      tPointsBot = envGfx.to2D(pointsBot);
  
      int size = tPointsTop.getSize(),i = 0;
  
      // Determine visibility of all facets
      visibleflags = new boolean[size];
  
      // Index 0 is the start wall and index 1 is the stop wall, both inner walls. Indices 2 and
      // above are outer arc facets.
      visibleflags[0] = envGfx.isVisible(pointsBot.vertex[0], pointsBot.vertex[1],pointsTop.vertex[0]);
      visibleflags[1] = envGfx.isVisible(pointsBot.vertex[1], pointsBot.vertex[2],pointsTop.vertex[1]);
  
      for (i = 2; i < size && i < pointsTop.getSize() && i < pointsBot.getSize(); i++) {
        visibleflags[i] = envGfx.isVisible(pointsBot.vertex[i], pointsBot.vertex[(i + 1) % size], pointsTop.vertex[i]);
      }
      
      selection = 1;
      
      if (contains(mousePoint,tPointsTop)) return true;
      if (contains(mousePoint,tPointsBot)) return true;
  
      // Check Invisible FRONT facets
      if (!visibleflags[0]) {
  
        // Find start of the invisible FRONT facets
        for (i = (size - 1); i > 1 && (visibleflags[i - 1] || !visibleflags[i]); i--);
  
        for (i--; i < size; i++) {
          if (contains(mousePoint,tPointsBot.getAt(i),tPointsBot.getAt((i + 1) % size),tPointsTop.getAt((i + 1) % size), tPointsTop.getAt(i))) return true;
        }
      }
  
      // Check Invisible BACK facets
      if (!visibleflags[1]) {
  
        // Find end of the invisible BACK facets
        for (i = 2; i < (size - 1) && (visibleflags[i + 1] || !visibleflags[i]); i++);
  
        for (; i >= 2; i--) {
          if (contains(mousePoint,tPointsBot.getAt(i),tPointsBot.getAt((i + 1) % size),tPointsTop.getAt((i + 1) % size), tPointsTop.getAt(i))) return true;
        }
      }
    }
    
    selection = 0;
    
    return false;
    
  }  

  /*
   * Painting the facets of the piece
   */
  public void paint (ICGraphics3D grx) {

    if (pointsBot == null) createPoints();
    
    tPointsTop = grx.env3D.to2D(pointsTop);
    tPointsBot = grx.env3D.to2D(pointsBot);

    int size = pointsTop.getSize();
    
    // Determine visibility
    visibleflags = new boolean[size];             
    // The winding order of top points 1, 2 and 3 (reversed for the bottom) decides facing. Using 3
    // % size stays in range even when there are no arc points.
    visibleTop = grx.env3D.isVisible(pointsTop.vertex[1], pointsTop.vertex[2],
                                     pointsTop.vertex[3 % size]);
    visibleBot = grx.env3D.isVisible(pointsBot.vertex[3 % size],
                                     pointsBot.vertex[2], pointsBot.vertex[1]);

    // When the paint style is not visible, outlines are drawn regardless of facing so that the
    // shape is still shown.
    drawBorderAlways = !paint.isVisible();

    paintInnerFacets (grx);
    // Arc facets begin at index 2 because 0 and 1 are the inner walls painted just before.
    paintOuterFacets (grx,2,tPointsTop.getSize());
    paintTop (grx);
    
    paintlabel(grx,posX + Math.sin((startAngle + stopAngle) * Math.PI / 360.0) * radius, posY, posZ - Math.cos((startAngle + stopAngle) * Math.PI / 360.0) * radius);

  }


  /*
   * Paint the invisibles
   */
  private void paintAgain(ICGraphics3D grx) {
    
    int size = tPointsTop.getSize();
    // Runs on a piece that was already painted by paint() earlier in the same pass. It reuses
    // visibleflags and the projected points from that run, so it must not be called before
    // paint().
    int i = 0;
        
    // Paint Invisible FRONT facets
    if (!visibleflags[0]) {

      // Paint Border border of outer FRONT facets (invisible)
      for (i = size - 1; i > 1 && (visibleflags[i - 1] || !visibleflags[i]); i--);
      // i - 1 includes the facet before the hidden run, so the adjoining edges are redrawn over
      // the overlapping pieces.
      paintOuterFacets(grx,i - 1, size);
    }

    // Paint Invisible BACK facets
    if (!visibleflags[1]) {
      
      // Paint Border of outer BACK facets (invisible)
      for (i = 2; i < (size - 1) && (visibleflags[i + 1] || !visibleflags[i]); i++);
      paintOuterFacets(grx,2,i + 1);
    }
    
    paintTop(grx);
    
    paintlabel(grx,posX + Math.sin((startAngle + stopAngle) * Math.PI / 360.0) * radius, posY, posZ - Math.cos((startAngle + stopAngle) * Math.PI / 360.0) * radius);
    
  }
	
	//-------------------------------------------------------------------------
	//  Internal Methods
	//-------------------------------------------------------------------------

  /*
   * Painting of the inner piece of pie
   */
  private void paintInnerFacets (ICGraphics3D grx) {

    // Paint Full inner facets
    
    // FRONT facet
    visibleflags[0] = drawFilledRectIfVisible(grx,
                                              pointsBot.vertex[0],pointsBot.vertex[1],
                                              pointsTop.vertex[1],pointsTop.vertex[0],
                                              tPointsBot.getAt(0),tPointsBot.getAt(1),
                                              tPointsTop.getAt(1),tPointsTop.getAt(0),
                                              paint,null,true);

    // BACK facet
    visibleflags[1] = drawFilledRectIfVisible(grx,
                                              pointsBot.vertex[1],pointsBot.vertex[2],
                                              pointsTop.vertex[2],pointsTop.vertex[1],
                                              tPointsBot.getAt(1),tPointsBot.getAt(2),
                                              tPointsTop.getAt(2),tPointsTop.getAt(1),
                                              paint,null,true);

    // Paint Separator Line
    grx.use(stroke);
    // This is the vertical edge at the pie center, shared by both inner walls.
    grx.drawLine(tPointsBot.getAt(1),tPointsTop.getAt(1));


    // Paint Border border of inner FRONT facet
    if (visibleBot ^ visibleflags[0] || drawBorderAlways)
      grx.drawLine(tPointsBot.getAt(0), tPointsBot.getAt(1));
      
    if (visibleBot ^ visibleflags[1] || drawBorderAlways)
      grx.drawLine(tPointsBot.getAt(1), tPointsBot.getAt(2));

    if (visibleTop ^ visibleflags[0] || drawBorderAlways)
      grx.drawLine(tPointsTop.getAt(0), tPointsTop.getAt(1));

    if (visibleTop ^ visibleflags[1] || drawBorderAlways)
      grx.drawLine(tPointsTop.getAt(1), tPointsTop.getAt(2));

  }



  /*
   * Painting of the outer piece of pie
   */
  private void paintOuterFacets(ICGraphics3D grx,int startIndex,int endIndex) {

    int i     = 0,
        size  = tPointsTop.getSize();
        
    int start = 0,
        end   = 0;

    // Styles 0 and 3 are painted one facet at a time. Any other style draws the visible arc as a
    // single polygon, so no seams appear between segments.
    if (paint.style == 0 || paint.style == 3) {
  
      // Determine visibility of all outer facets
      for (i = startIndex; i < endIndex; i++) {
        visibleflags[i] = drawFilledRectIfVisible(grx,
                                                  pointsBot.vertex[i],  pointsBot.vertex[(i+1) % size],
                                                  pointsTop.vertex[(i+1) % size],pointsTop.vertex[i],
                                                  tPointsBot.getAt(i)  ,tPointsBot.getAt((i+1) % size),
                                                  tPointsTop.getAt((i+1) % size),tPointsTop.getAt(i),
                                                  paint,null,true);
      }
   
      grx.use(stroke);
      
      // Paint Border border of outer FRONT/BACK facets
      for (i = startIndex; i < endIndex; i++) {
  
        if ((visibleflags[i] && !visibleBot) || drawBorderAlways)
          grx.drawLine(tPointsBot.getAt(i), tPointsBot.getAt((i+1) % size));

        if ((visibleflags[i] && !visibleTop) || drawBorderAlways)
          grx.drawLine(tPointsTop.getAt(i), tPointsTop.getAt((i+1) % size));

        // This is a vertical silhouette edge where visibility changes between neighbouring facets.
        if (visibleflags[i] ^ visibleflags[(i+1) % size])     
          grx.drawLine(tPointsBot.getAt((i+1) % size),tPointsTop.getAt((i+1) % size));
        
      }
  
      // Paint border of first (start) line
      if (endIndex == size && (visibleflags[0] || visibleflags[size-1] || drawBorderAlways))
        grx.drawLine(tPointsBot.getAt(0), tPointsTop.getAt(0));
  
      // Paint border of second (stop) line
      if (startIndex == 2 && (visibleflags[1] || visibleflags[2] || drawBorderAlways))
        grx.drawLine(tPointsBot.getAt(2), tPointsTop.getAt(2));
  
    } else {
  
      for (i = startIndex; i < endIndex; i++) {
        if (grx.env3D.isVisible(pointsBot.vertex[i], pointsBot.vertex[(i+1) % size],
                                pointsTop.vertex[i]))
          visibleflags[i] = true;
        else
          visibleflags[i] = false;
      }
  
      // Find First Visible facet
      start = i = startIndex;
      end = endIndex - 1;
  
      // Trims the range to the first through last visible facet, unless borders are forced.
      if (!drawBorderAlways) {
        while (i < endIndex && !visibleflags[i]) i++; 
        start = i;
        i = endIndex - 1;
        while (i >= start && !visibleflags[i]) i--;
        end = i;
      }
      
      // Nothing is drawn when no facet is visible, because end must not be below start.
      if ((end - start) >= 0) {
  		  
        // Calc Length of VectorPoint 
        int length = (end - start + 1) * 2;
        i = 0;
        // Adds two slots for the closing corner: point 0 when the range closes the arc, otherwise
        // the point after end. For example, visible facets 2 to 5 give 10 points.
        length += 2;
  		
        ICVectorPoint points = new ICVectorPoint(length);
  			
        // Fills the polygon along the top edge forward, then the corner after end (point 0 when
        // the range closes the arc), then back along the bottom edge.
        for (int counter = start; counter <= end; counter++)
          points.setAt(i++,tPointsTop.getAt(counter));
            
        points.setAt(i++, tPointsTop.getAt((end + 1) % size));
        points.setAt(i++, tPointsBot.getAt((end + 1) % size));
            
        for (int counter = end; counter >= start; counter--)
          points.setAt(i++, tPointsBot.getAt(counter));
  
        grx.drawFilledPolygon(points,paint,stroke);
  
        points.removeAll();
      }
    }  

  }
	
  
  /*
   * Paint the top of the pie
   */
  private void paintTop(ICGraphics3D grx) {

    if (visibleTop) grx.drawFilledPolygon(tPointsTop,paint,stroke);
    if (visibleBot) grx.drawFilledPolygon(tPointsBot,paint,stroke);

  }

  /*
   * Create the points of the top/bottom of the pie
   */
  private void createPoints() {

    // Angles are in degrees, with 0 pointing to negative z and increasing toward positive x, so x
    // = sin and z = -cos throughout the class.
    int A = 72;  // number of segments of the full circle

    pointsTop = new ICListVertex3D();
    pointsBot = new ICListVertex3D();
    
    double posX = this.posX;
    double posY = this.posY;
    double posZ = this.posZ;

    // Add initial Start Point Top/Bottom
    pointsTop.add(posX + Math.sin(startAngle * Math.PI / 180.0) * radius, posY + height/2, 
                  posZ - Math.cos(startAngle * Math.PI / 180.0) * radius);  
    pointsBot.add(posX + Math.sin(startAngle * Math.PI / 180.0) * radius, posY - height/2,
                  posZ - Math.cos(startAngle * Math.PI / 180.0) * radius);
  
    // Add points for bottom Center
    pointsTop.add(posX, posY + height/2, posZ);
    pointsBot.add(posX, posY - height/2, posZ);
  
    // Add Secound point Top/Bottom
    pointsTop.add(posX + Math.sin(stopAngle * Math.PI / 180.0) * radius, posY + height/2,
                  posZ - Math.cos(stopAngle * Math.PI / 180.0) * radius);
    pointsBot.add(posX + Math.sin(stopAngle * Math.PI / 180.0) * radius, posY - height/2,
                  posZ - Math.cos(stopAngle * Math.PI / 180.0) * radius);

    // Add Intermediate Points of Segments (from stop angle down to start angle)
    int counter;
    // Skips down from 144 segments (two full turns) to the first segment angle below stopAngle,
    // since set() can push stopAngle past 360. With A = 72 each step is 5 degrees, so for start 30
    // and stop 100 the outline gets points at 95, 90, … 35.
    for (counter = A * 2; counter * (360 / A) >= stopAngle; counter--);
    // Points run from stop back to start, so vertex order is start, center, stop, then arc points
    // descending. Facet i joins vertex i to (i+1) % size, and the last arc facet wraps back to the
    // start point at index 0.
    for (; counter * (360 / A) > startAngle; counter--) {
      
      // 360 / A is integer division (5 with A = 72), so changing A to a value that does not divide
      // 360 shifts the segment angles.
      double angle = counter * (360 / A);
      
  	  // Add Top Points of the Circle to list
 	  	pointsTop.add(posX + Math.sin(angle * Math.PI / 180.0) * radius, posY + height / 2, posZ - Math.cos(angle * Math.PI / 180.0) * radius);
  			
  	  // Add Bottom Points of the Circle to list
  	  pointsBot.add(posX + Math.sin(angle * Math.PI / 180.0) * radius, posY - height / 2, posZ - Math.cos(angle * Math.PI / 180.0) * radius);
      
    }
    
  }
    
	//******************************************************************************************************
	//
	//  Static Methods
	//
	//******************************************************************************************************

	/**
	 * Add a Graphic object to the list 
	 */
	protected static void addObject (ICPiePiece3D object, int index, int count) {	
	
    // numberOfPies only grows until clearObjectList() resets it, and it sizes the grid that
    // calcTable builds.
    if (count > numberOfPies) numberOfPies = count;
    
    object.pieIndex = index;
		ICPiePiece3D.listObjects.add(object);

	}
	
	//------------------------------------------------------------------
	
	/**
	 * Clear/init the list of 3D objects 
	 */
	protected static void clearObjectList() {
  
    numberOfPies = 1;
	
		ICPiePiece3D.listObjects.removeAll();

	}
	
	//------------------------------------------------------------------
	
	/**
	 * Check for hits on any object in the list.
	 * For each pie the front piece is checked first, then the others,
	 * the back piece last.
	 */
	protected static ICGfxObject3D getHitObj(ICGfxEnvironment3D envGfx,Point mousePoint,int flag) {

    // Pieces are looked up by pie index, but listObjects.getAt(i) is used for the offsets. This
    // assumes the sorted list has at least numberOfPies entries.
    if (ICPiePiece3D.listObjects.getSize() > 0) {

      // Sort by perspective view distance
      ICPiePiece3D.sortListObjectsToProjectionReference(envGfx,0,ICPiePiece3D.listObjects.getSize() - 1);
      
      ICInsets insView = envGfx.insView;

      calcTable(insView); 
  
      // Check least distance/max distance for front and draw
      try {
      for (int i = 0,k = 0;i < numberOfPies;i++) {

        //each pie on its own
        setTable(envGfx,insView,((ICPiePiece3D)listObjects.getAt(i)).offsets,i);
          
        maxObj = null;
        minObj = null;
        
        // Find Pie position in surface
        for (int j = 0; j < ICPiePiece3D.listObjects.getSize(); j++) {
          if (((ICPiePiece3D)ICPiePiece3D.listObjects.getAt(j)).pieIndex == i) {
           
            // The maxObj is the piece containing the direction facing away from the viewer, and
            // the minObj is the piece containing the direction 180 degrees from it, which faces
            // the viewer. Hits are tested front first and back last, the reverse of the paint
            // order.
            if (((ICPiePiece3D)ICPiePiece3D.listObjects.getAt(j)).containsAngle(360.0 - envGfx.getRotation())) {
              maxObj = (ICPiePiece3D)ICPiePiece3D.listObjects.getAt(j);
            }

            if (((ICPiePiece3D)ICPiePiece3D.listObjects.getAt(j)).containsAngle((540.0 - envGfx.getRotation()) % 360.0))
              minObj = (ICPiePiece3D)ICPiePiece3D.listObjects.getAt(j);
          
          }
        }
  
        if (minObj != null) {
        
          // When one piece spans both directions, only its front hidden walls are tested first,
          // through isHitFront().
          if (minObj != maxObj) {
          
            if (minObj.isHit(mousePoint,flag)) {
              return minObj;
            }
  
          } else {
  
            if (minObj.isHitFront(mousePoint,flag)) {
              return minObj;
            }
          
          }
        } 
  
        // run through all objects excluding the above
        for (int j = 0; j < ICPiePiece3D.listObjects.getSize(); j++) {
          if (((ICPiePiece3D)ICPiePiece3D.listObjects.getAt(j)).pieIndex == i) {
            if (ICPiePiece3D.listObjects.getAt(j) != maxObj && ICPiePiece3D.listObjects.getAt(j) != minObj) {  
              if (((IICGfxObject3D)ICPiePiece3D.listObjects.getAt(j)).isHit(mousePoint,flag)) {
                return (ICGfxObject3D)ICPiePiece3D.listObjects.getAt(j);
              }
            }
          }
        }
  
        if (maxObj != null) {
          if (maxObj.isHit(mousePoint,flag)) {
            return maxObj;
          }
        }
      }
      } finally {
        envGfx.setViewPort(insView); // restore the view port
      }
    }
		
		return null;

	}
		
	//------------------------------------------------------------------
	
	/**
	 * Paint all objects in the list.
	 * For each pie the back piece is painted first, the front piece last.
	 */

	protected static void paintListObjects(ICGraphics3D grx) {

		if (ICPiePiece3D.listObjects.getSize() > 0) {

      // Sort by perspective view distance
			ICPiePiece3D.sortListObjectsToProjectionReference(grx.env3D,0,ICPiePiece3D.listObjects.getSize() - 1);
	
      ICInsets insView = grx.env3D.insView;

      calcTable(insView); 

			// Check least distance for front

      for (int i = 0,k = 0;i < numberOfPies;i++) {
        
        setTable(grx.env3D,insView,((ICPiePiece3D)listObjects.getAt(i)).offsets,i);
          
        maxObj = null;
        minObj = null;
        
        // Find Pie position in surface
        for (int j = 0; j < ICPiePiece3D.listObjects.getSize(); j++) {
          if (((ICPiePiece3D)ICPiePiece3D.listObjects.getAt(j)).pieIndex == i) {
            
            if (((ICPiePiece3D)ICPiePiece3D.listObjects.getAt(j)).containsAngle(360.0 - grx.env3D.getRotation())) {
              maxObj = (ICPiePiece3D)ICPiePiece3D.listObjects.getAt(j);
            }
  
            if (((ICPiePiece3D)ICPiePiece3D.listObjects.getAt(j)).containsAngle((540.0 - grx.env3D.getRotation()) % 360.0)) {
              minObj = (ICPiePiece3D)ICPiePiece3D.listObjects.getAt(j);
            }
          }
        }
  
  
        //paint background objects
        if (maxObj != null) {
          maxObj.paint(grx);
        }

        // run through all objects excluding the above
        for (int j = ICPiePiece3D.listObjects.getSize()-1; j >= 0; j--) {
          if (((ICPiePiece3D)ICPiePiece3D.listObjects.getAt(j)).pieIndex == i) {
            if (ICPiePiece3D.listObjects.getAt(j) != maxObj && ICPiePiece3D.listObjects.getAt(j) != minObj) {
              ((IICGfxObject3D)ICPiePiece3D.listObjects.getAt(j)).paint(grx);
            }
          }
        }
        
        if (minObj != null) {
          if (minObj != maxObj) {
            minObj.paint(grx);
          } else {
            // This is the same piece as maxObj, already painted first. Its front walls and top are
            // repainted over the pieces painted since.
            minObj.paintAgain(grx);
          }
        }  
      }

      grx.env3D.setViewPort(insView);
    }

	}
	
	//------------------------------------------------------------------

	/**
	 * Sort objects according to view distance from projection reference point
	 */
	private static void sortListObjectsToProjectionReference (ICGfxEnvironment3D envGfx, int start, int end) {
		
		// This is a quicksort on view distance of getCenter(), ascending, using the middle element
		// as the pivot.
		int 		i 	= (start + end) / 2;	
		double dist = envGfx.getViewDistance(((IICGfxObject3D)listObjects.getAt(i)).getCenter(false));
		int 		l 	= start;
		int 		r 	= end;
	
		while (l <= r) {
			
			while (envGfx.getViewDistance(((IICGfxObject3D)listObjects.getAt(l)).getCenter(false)) < dist) l++;
			while (envGfx.getViewDistance(((IICGfxObject3D)listObjects.getAt(r)).getCenter(false)) > dist) r--;
			
			if (l <= r) {
				
				Object swap = listObjects.getAt(l);
				
				listObjects.setAt(l, listObjects.getAt(r));
				listObjects.setAt(r, swap);
				
				l++;
				r--;
			}
		}
		
		if (start < r)
			sortListObjectsToProjectionReference (envGfx, start, r);
	
		if (l < end)
			sortListObjectsToProjectionReference (envGfx, l, end);
	
	}
  
  //------------------------------------------------------------------

  private static void calcTable(ICInsets insets) {

    // Calc # of Rows, Columns
    double temp = Math.sqrt(numberOfPies);  
    // This gives the ceiling of the square root. For 5 pies the grid has 3 columns and then ceil(5
    // / 3) = 2 rows.
    numberOfCols = (int)temp;
    if (Math.IEEEremainder(temp,1.0) != 0.0) numberOfCols++;
    temp = (double)numberOfPies/numberOfCols;
    numberOfRows = (int)temp;
    if (Math.IEEEremainder(temp,1.0) != 0.0) numberOfRows++; 

  }

  //------------------------------------------------------------------
  
  private static void setTable(ICGfxEnvironment3D envGfx, ICInsets insets,ICInsets gap,int index) {

    // Create insets for all pies
    int w = insets.getWidth() / numberOfCols;
    int h = insets.getHeight() / numberOfRows;
    
    // Cells are filled row by row. For 3 columns, index 4 falls in row 1, column 1.
    int row = index / numberOfCols;
    int col = index - (row * numberOfCols);

    insets = new ICInsets(insets.top + h * row,insets.left + w * col,insets.top + h * (row + 1),insets.left + w * (col + 1));
    
    insets.left   += gap.left;
    insets.top    += gap.top;
    insets.right  -= gap.right;
    insets.bottom -= gap.bottom;

    // Shrinks the cell by 150 units on each side after the per-piece gap is applied.
    insets.deflate(150,150);
    
    envGfx.setViewPort(insets);
    
  }


}
