package com.sap.components.controls.image;

import com.sap.componentServices.dragdrop.SapDragDropComponentI;
import com.sap.platin.r3.personas.api.PersonasEnum_horizontalAlign;
import com.sap.platin.r3.personas.api.PersonasEnum_stretch;
import com.sap.platin.r3.personas.api.PersonasEnum_verticalAlign;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.dnd.DragGestureEvent;
import java.util.Hashtable;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;

/**
 * This class is a helper-component which calculates image-scaling for the
 * ContainerComponent SapImage.
 */
public class Jic extends JPanel implements SapDragDropComponentI
{
    public static final String __PerforceId =
        "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/image/Jic.java#1 $";

    private static final String uiClassID = "SAPJicUI";

    /** the original Image */
    private Image mOriginalImage = null;

    /** the scaled Image */
    private Image mScaledImage = null;

    /** Dimension of the original image */
    private Dimension mOriginalSize;

    /** Dimension of the size the image should have on drawing after scaling */
    private Dimension mScaledSize;

    /** flag whether new scaled image needs to be calculated */
    private boolean mScaledSizeChanged;


    /** the display mode of the image (0 = original size) */
    private int mDisplayMode = 0;
    private PersonasEnum_stretch mStrechMode = PersonasEnum_stretch.NONE;
    private PersonasEnum_horizontalAlign    mHAlign      = PersonasEnum_horizontalAlign.LEFT;
    private PersonasEnum_verticalAlign      mVAlign      = PersonasEnum_verticalAlign.TOP;

    private Point drawPos = new Point(0,0);

    /** the control to which this jic object belongs */
    private SapImage controlContainer;

    /** Creates a new instance of Jic */
    Jic()
    {
        clearImage();
    }

    /**
     * Create a new <code>Jic</code> linked to <code>controlContainer</code>
     */
    Jic(SapImage controlContainer)
    {
        this.controlContainer = controlContainer;
        clearImage();
    }

    public String getUIClassID() {
        return uiClassID;
    }


    public JComponent getControlContainer() {
        return controlContainer;
    }
    
    private void trace(String text) {
        if (controlContainer != null)
            controlContainer.trace(text);
    }

    private void trace2(String text) {
        if (controlContainer != null)
            controlContainer.trace2(text);
    }

    private boolean trace() {
        if (controlContainer != null)
            return controlContainer.trace();
        return false;
    }

      /**
   * get the display mode
   */
  public int getDisplayMode()
  {
    return mDisplayMode;
  }

    /**
     * With mode 0, setImage keeps the scaled size equal to the original image size; other modes
     * leave it to setScaledSize callers.
     */
    void setDisplayMode(int mode)
    {
        mDisplayMode = mode;
    }

    void setStretchMode(PersonasEnum_stretch stretchMode) {
        mStrechMode = stretchMode;
    }

    PersonasEnum_stretch getStretchMode() {
        return mStrechMode;
    }

    void setHAlign(PersonasEnum_horizontalAlign align) {
        mHAlign = align;
    }

    PersonasEnum_horizontalAlign getHAlign() {
        return mHAlign;
    }

    void setVAlign(PersonasEnum_verticalAlign align) {
        mVAlign = align;
    }

    PersonasEnum_verticalAlign getVAlign() {
        return mVAlign;
    }



    /**
     * get the original size of the image
     */
    Dimension getOriginalSize()
    {
        return mOriginalSize.getSize();
    }

    /**
    * get the size the scaled image should have on drawing
    */
    Dimension getScaledSize()
    {
        // return copy of scaled size, or of the original size when no scaled size is set
        if (mScaledSize == null)
            return mOriginalSize.getSize();
        return mScaledSize.getSize();
    }

    /**
   * set the Dimension the image should have on drawing
   *
   * Important: if the width or height is 0 the size is set to 1/1 */
     void setScaledSize(Dimension size)
    {
        trace2("Jic.setScaledSize( " + size + " )");
        if (size != null)
        {
            // The size is copied, so later changes to the caller's Dimension have no effect. Any
            // zero side collapses both sides, e.g. 0x50 becomes 1x1.
            Dimension shTemp = size.getSize();
            if (shTemp.width == 0 || shTemp.height == 0)
            {
                shTemp.width = 1;
                shTemp.height = 1;
            }

            // check if scaled size changed
            if (!shTemp.equals(mScaledSize))
            {
                // Only a real change sets the flag, so repeated equal sizes reuse the cached
                // scaled image.
                mScaledSize = shTemp;
                mScaledSizeChanged = true;
            }

        } // if
        else {
            // Null clears the size, and scaleImage then falls back to the original image.
            if(mScaledSize != null){mScaledSize = null;mScaledSizeChanged=true; }
        }
        scaleImage();
    } // setScaledSize


    /**
     * scaleImage() if necessary
     */
    private void scaleImage()
    {
        trace2("Jic.scaleImage()");
        // A null or 1x1 size means no draw size is set, so the original image is shown unscaled.
        // 1x1 is also what clearImage and zero sizes produce.
        if (mOriginalImage != null && mScaledSize != null && (mScaledSize.width > 1 || mScaledSize.height > 1))
        {
            if (!mScaledSizeChanged && mScaledImage != null)
            {
                trace2("Jic.scaleImage() nothing to do");
                // nothing to do
                return;
            } // if

            if (mScaledSize.equals(mOriginalSize))
            {
                trace2("Jic.scaleImage() Draw size equals original size, setting to original image");
                mScaledImage = mOriginalImage;
            }
            else
            {
                trace2("Jic.scaleImage() Calculating new scaled image for draw size " + mScaledSize);
                // SCALE_FAST favours speed over quality. The result is cached until the size or
                // the image changes.
                mScaledImage = mOriginalImage.getScaledInstance(mScaledSize.width, mScaledSize.height, Image.SCALE_FAST);
            }

            // The preferred size follows the scaled size, so layout must be redone.
            revalidate();
            mScaledSizeChanged = false;
        }
        else
        {
            trace2("Jic.scaleImage() Draw size not set, setting to original image");
            mScaledImage = mOriginalImage;
        }
    } // scaleImage


    /**
     * Calculate position the image has to be drawn into
     * considering the horizontal and vertical alignment
     *
     */
    private Point calculateDrawPosition()
    {
        // Offsets stay 0 for LEFT and TOP. With an area 200 wide and an image 150 wide, CENTER
        // gives x = 25 and RIGHT gives x = 50.
        Dimension drawSize = getScaledSize();
        Point drawPos = new Point(0,0);
        Dimension size = null;
        // get size for calculatione
        if (controlContainer.getPersonasDelegate() != null) {
            size = controlContainer.getSize();
        } else {
            size = getSize();
        }

        // horizontal align
        PersonasEnum_horizontalAlign ha = getHAlign();
        if (ha == PersonasEnum_horizontalAlign.CENTER)
        {
            // If the image is larger than the area and scroll bars are in use, the offset stays 0
            // so scrolling starts at the image origin. Without scroll bars it goes negative: an
            // image 150 wide centred in 100 gives x = -25, cropping both sides equally.
            if (drawSize.width < size.width || !controlContainer.isScrollBarPolicy())
                drawPos.x = (size.width - drawSize.width) / 2;
        }
        else if (ha == PersonasEnum_horizontalAlign.RIGHT)
        {
            if (drawSize.width < size.width || !controlContainer.isScrollBarPolicy())
                drawPos.x = size.width - drawSize.width;
        }

        // vertical align
        PersonasEnum_verticalAlign va = getVAlign();
        if (va == PersonasEnum_verticalAlign.MIDDLE)
        {
            if (drawSize.height < size.height || !controlContainer.isScrollBarPolicy())
                drawPos.y = (size.height - drawSize.height) / 2;
        }
        else if (va == PersonasEnum_verticalAlign.BOTTOM)
        {
            if (drawSize.height < size.height || !controlContainer.isScrollBarPolicy())
                drawPos.y = size.height - drawSize.height;
        }
        if (trace())
        {        
            trace2("Jic.calculateDrawPosition() " + drawPos + "   " +ha +"/"+ va);
            trace2("                        JIC:" + getSize() +"   SAPIMG: " + controlContainer.getSize());
            trace2("              drawSize  JIC:" + drawSize);
        }

        // Stored so that getDrawPosition and paint see the last computed position; it changes only
        // when this method runs.
        this.drawPos = drawPos;    
        return drawPos;
    }


  /**
   * Get the top/left corner of the image, NOTE: there is no size, all sizes must be calculated
   * with getScaledSize()
   */
  public Point getDrawPosition()
  {
      // Returns a copy of the position from the last calculateDrawPosition call (triggered by
      // getScaledImageBounds); nothing is recomputed here.
      return drawPos.getLocation();
  }

  /**
   * Get the size the image has when drawn
   */
  public Dimension getDrawSize()
  {
      return getScaledSize();
  }


    /**
     * check if a current image exists
     */
    public boolean hasImage()
    {
        return mOriginalImage != null;
    }

    public Image getScaledImage() {
        scaleImage();
        return mScaledImage;
    } // getScaledImage


    public Rectangle getScaledImageBounds()
    {
        Point drawPos = calculateDrawPosition();
        Dimension drawSize = getScaledSize();

        Rectangle rect = new Rectangle(drawPos.x, drawPos.y, 
                                       drawSize.width, drawSize.height);


        return rect;
    } // getScaledImageBounds


    void setImage(ImageIcon imgIcon)
    {
        Image img = null;
        if (imgIcon != null)
        img = imgIcon.getImage();
        setImage(img);
    } //setImage(ImageIcon imgIcon)


    /**
     * set the image which should be drawn
     */
    void setImage( Image img )
    {
        trace("Jic.setImage() setImage(Image)");
	
        if (img != null)
        {
            // Waits until the image is fully loaded, because getWidth and getHeight report -1
            // while the size is still unknown.
            MediaTracker tracker = new MediaTracker(this);
            tracker.addImage(img, 0);
            try
            {   
                tracker.waitForID(0);  
		int status = tracker.statusID(0, false);
                trace("Jic.setImage()       MediaTracker status: " + status);
		tracker.removeImage(img, 0);
            }
            catch (InterruptedException e)
            {   
                // An interrupt is only traced, and the size is taken from whatever the image then
                // reports.
                T.raceError("Jic.setImage(): setImage: imageTracker exception : " + e, e);
	    }

            mOriginalSize = new Dimension(img.getWidth(this), img.getHeight(this));
        } // if
        else
        {
            // With no image the original size is 1x1, which scaleImage treats as unset.
            mOriginalSize = new Dimension(1, 1);
        }

        mOriginalImage = img;
        // Dropping the cached scaled image forces scaleImage to rebuild it even when the scaled
        // size is unchanged.
        mScaledImage = null;

        if (getDisplayMode() == 0)
        {
            // in case we get a zero image or a zero dimension the function
            // below will take care for that and set the scaledSize to 1
            this.setScaledSize(new Dimension(mOriginalSize.width, mOriginalSize.height));
        }

        scaleImage();

        revalidate();
    } // setImage(Image img)


    /**
     * get the image which is drawn by this component.
     */
    protected Image getImage()
    {
        return mOriginalImage;
    }


    /**
     * clear the image
     */
    void clearImage()
    {   
        trace2("Jic.clearImage() clearImage()");

        mOriginalImage = null;
        mScaledImage = null;

        mOriginalSize = new Dimension(1, 1);
        setScaledSize(new Dimension(1, 1));

        // Forced true whatever setScaledSize decided, so the next size above 1x1 is always
        // rescaled.
        mScaledSizeChanged = true;
    } // clearImage

    //
    // SapDragDropComponentI methods.
    // They mostly pass to SapImage.
    //

    public int getHandle(Point position) {
        if (controlContainer != null)
            return controlContainer.getHandle(position);
        return 0;
    }

    public void acceptDrop(Point p) {}

    public Hashtable<String,String> getDragSourcePropertyBag(Point position)
    {
        if (controlContainer != null)
            return controlContainer.getDragSourcePropertyBag(position);
        return new Hashtable<String,String>();
    }

    public Hashtable<String,String> getDropTargetPropertyBag(Point position)
    {
        return getDragSourcePropertyBag(position);
    }

    public void dragExit() {}
    public void dragDropEnd(boolean dropSuccess, boolean move) {}


    public Image getDragImage(DragGestureEvent event){ return null; }


    public void setDragDropHandleControl(int i){}
    public void setDragDropHandleImage(int i){}

    //
    // Overriden Jcomponent methods


    public Dimension getPreferredSize() {
        return getScaledSize();
    }

    /**
     * setBackground()  sets background for the pane
     */
    public void setBackground(Color bg)
    {
        super.setBackground(bg);
    } // setBackground


    /**
     *  getBackground()
     */
    public Color getBackground()
    {
        return super.getBackground();
    } // getBackground


    public void paint(Graphics g)
    {
        super.paint(g);

        // With the GCO trace active, an orange frame marks the last computed draw position and the
        // scaled size.
        if (T.race("GCO"))
        {
            g.setColor(Color.orange);
            g.drawRect(drawPos.x, drawPos.y, mScaledSize.width, mScaledSize.height);
        }
    } // paint

} // Jic
