/*
 * AWT canvas that draws a wireframe preview of a 3D bar chart: an axis frame and three boxes of
 * falling height. The view parameters come from set and are read by draw on each paint. setPixel
 * and drawLine instead draw into a lazily created offscreen image sized by setSize.
 */
package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGfxEnvironment;
import com.briviVex.graphics.ICInsets;
import com.briviVex.graphics.gfx3D.ICGraphics3D;
import com.briviVex.math.ICVector3D;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

public class GraficPane extends Canvas {

    Image offimage;
    Graphics offscreen;

    int sizeX=0;
    int sizeY=0;

    ICGfxEnvironment envGfx;

    public GraficPane(ICGfxEnvironment env){
        super();
        this.envGfx=env;
    }

    /**
     * The stored size is used both for the offscreen image and for the white background fill in
     * draw.
     */
    public void setSize(int x, int y){
        this.sizeX=x;
        this.sizeY=y;
        super.setSize(sizeX,sizeY);
    }


    /**
     * Creates only what is still missing. AWT's createImage returns null while the component is
     * not displayable, and then a message is printed.
     */
    private void init(){
        if (offimage==null)offimage = this.createImage(sizeX, sizeY);

        if (offimage==null)System.out.println("Image nicht bekommen");

        if (offscreen==null)offscreen = offimage.getGraphics();

        if (offscreen==null)System.out.println("Graphics nicht bekommen");

    }


    public void setPixel(int x, int y, Color c){
        if (offscreen==null)init();

        offscreen.setColor(c);
        offscreen.drawLine(x,y,x,y);
    }

    public void drawLine(int x1,int y1, int x2, int y2, Color c){

        if (offscreen==null)init();

        offscreen.setColor(c);
        offscreen.drawLine(x1,y1,x2,y2);
    }

    /**
     * Overridden so AWT does not clear the canvas first; draw fills the background itself.
     */
    public void update(Graphics g) {
        paint(g);
    }

    public void paint(Graphics g)
    {
        if (offimage==null)init();
        draw(g);
    }

    double rotation;
    double elevation;
    int projection;
    int axisHeight;
    boolean rightAngleAxes;

    /**
     * Only stores the values; they take effect on the next draw.
     */
    public void set(double rotation, double elevation, int projection, int axisHeight, boolean rightAngleAxes){
        this.rotation=rotation;
        this.elevation=elevation;
        this.projection=projection;
        this.axisHeight=axisHeight;
        this.rightAngleAxes=rightAngleAxes;
    }

    public void draw(Graphics g)

    {
        g.setColor (Color.white);
        g.fillRect(0,0,sizeX,sizeY);
        g.setColor (Color.black);

        ICGraphics3D gfx3D = new ICGraphics3D(envGfx,g);

        gfx3D.env3D.setRotation(rotation);
        gfx3D.env3D.setElevation(elevation);
        gfx3D.env3D.setPerspective(projection);
        gfx3D.env3D.setRightAngles(rightAngleAxes);

        // The y extent scales with axisHeight as a percentage, using integer math: axisHeight 75
        // gives 750*75/100 = 562.
        gfx3D.env3D.setVtrScaleSpace(new ICVector3D(750.0,750*axisHeight/100,250.0));

        // The viewport is fixed at 128 by 128 whatever size was set.
        gfx3D.env3D.setViewPort(new ICInsets(0,0,128,128));


        // The three axes from the origin, 750 along x, 750 along y and 250 along z.
        this.drawTransformedLine(gfx3D,0,0,0,750,0,0);
        this.drawTransformedLine(gfx3D,0,0,0,0,750,0);
        this.drawTransformedLine(gfx3D,0,0,0,0,0,250);


        // Z-Groesse

        this.drawTransformedLine(gfx3D,0,0,250,0,750,250);
        this.drawTransformedLine(gfx3D,0,750,250,0,750,0);



        this.drawTransformedLine(gfx3D,0,750,0,750,750,0);
        this.drawTransformedLine(gfx3D,750,750,0,750,0,0);
        this.drawTransformedLine(gfx3D,750,0,0,750,0,250);
        this.drawTransformedLine(gfx3D,750,0,250,0,0,250);

        // Three boxes along x (75–175, 325–425, 575–675), all spanning z 75–175, with heights 625,
        // 500 and 375.
        this.drawTransformedCube(gfx3D,75,0,75,175,625,175);
        this.drawTransformedCube(gfx3D,325,0,75,425,500,175);
        this.drawTransformedCube(gfx3D,575,0,75,675,375,175);

    }


    /**
     * Draws the twelve edges: the rectangle at y1, the four verticals, then the rectangle at y2.
     */
    public void drawTransformedCube(ICGraphics3D g, double x1, double y1, double z1, double x2, double y2,
        double z2){

        this.drawTransformedLine(g,x1,y1,z1,x2,y1,z1);
        this.drawTransformedLine(g,x2,y1,z1,x2,y1,z2);
        this.drawTransformedLine(g,x2,y1,z2,x1,y1,z2);
        this.drawTransformedLine(g,x1,y1,z2,x1,y1,z1);

        this.drawTransformedLine(g,x1,y1,z1,x1,y2,z1);
        this.drawTransformedLine(g,x2,y1,z1,x2,y2,z1);
        this.drawTransformedLine(g,x1,y1,z2,x1,y2,z2);
        this.drawTransformedLine(g,x2,y1,z2,x2,y2,z2);

        this.drawTransformedLine(g,x1,y2,z1,x2,y2,z1);
        this.drawTransformedLine(g,x2,y2,z1,x2,y2,z2);
        this.drawTransformedLine(g,x2,y2,z2,x1,y2,z2);
        this.drawTransformedLine(g,x1,y2,z2,x1,y2,z1);

    }

    public void drawTransformedLine(ICGraphics3D g, double x1, double y1, double z1, double x2, double y2,
        double z2){

        // Every y is scaled by axisHeight percent in double arithmetic, so axisHeight 80 turns y
        // 625 into 500.0 without truncation.
        g.drawLine(x1,y1*axisHeight/100.0,z1,x2,y2*axisHeight/100.0,z2);

    }



}
