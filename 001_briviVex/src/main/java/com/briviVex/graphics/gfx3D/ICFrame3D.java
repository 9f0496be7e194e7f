/*
 * Models a four-cornered 3D frame whose corners are projected to 2D through the 3D environment for
 * painting, selection markers and hit testing. Build it with createArea, which allocates the
 * four-slot vertex array that setPoint and every projecting method index.
 */
package com.briviVex.graphics.gfx3D;

import com.briviVex.graphics.ICPaint;
import com.briviVex.graphics.ICStroke;
import com.briviVex.util.ICVectorPoint;

import java.awt.Point;

 public class ICFrame3D extends ICGfxObject3D {
    /**
     * List of 3D points
     */
    private ICPoint3D[] vertexList;
    /**
     * Color to fill
     */
    public ICPaint paint;
    /**
     * Stroke to draw
     */
    public ICStroke stroke;
    /**
     * Flag to shade facets
     */
    public boolean shadeFacets = true;
    
    public ICFrame3D(ICGfxEnvironment3D gfxEnv) {
        super(gfxEnv);
    }
    
    public void paint(ICGraphics3D gfx) {
        // Projects the corners in vertex order 0 to 3, so the vertices must go around the outline
        // rather than across it.
        gfx.drawFilledRect(gfx.env3D.to2D(vertexList[0]), gfx.env3D.to2D(vertexList[1]),
                gfx.env3D.to2D(vertexList[2]), gfx.env3D.to2D(vertexList[3]), paint, stroke);
    }
    
    public void getSelectionPts(ICVectorPoint pts) {
        // Appends the four projected corners to the caller's list without clearing it.
        for (int i = 0; i < 4; i++)
            pts.add(envGfx.to2D(vertexList[i]));
    }
    
    public boolean isHit(Point point, int selBored) {
        // Projects the corners again on every call, so the test follows the current view.
        return contains(point, envGfx.to2D(vertexList[0]), envGfx.to2D(vertexList[1]),
                envGfx.to2D(vertexList[2]), envGfx.to2D(vertexList[3]));
    }
    
    public boolean isHit(int x, int y, int selBored) {
        return contains(new Point(x, y), envGfx.to2D(vertexList[0]), envGfx.to2D(vertexList[1]),
                envGfx.to2D(vertexList[2]), envGfx.to2D(vertexList[3]));
    }
    
    public void setPoint(int index, double x, double y, double z) {
        // The index must be 0 to 3, since the array holds four points.
        vertexList[index] = new ICPoint3D (x, y, z);
    }
    
    public static ICFrame3D createArea(ICGfxEnvironment3D gfxEnv, double x1, double y1, double z1,
            double x2, double y2, double z2, double x3, double y3, double z3, double x4, double y4, double z4) {
        ICFrame3D frame = new ICFrame3D(gfxEnv);
        frame.vertexList = new ICPoint3D[4];
        
        frame.setPoint(0, x1, y1, z1);
        frame.setPoint(1, x2, y2, z2);
        frame.setPoint(2, x3, y3, z3);
        frame.setPoint(3, x4, y4, z4);
        return frame;
    }
}
