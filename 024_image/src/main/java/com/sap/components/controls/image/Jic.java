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
 * Second Generation Image Component, used by the SapImageComp
 * <br><br>
 */
public class Jic extends JPanel implements SapDragDropComponentI {

   /**
    * CRM field used when checking out a file from a Source Code Control system
    */
   public static final String __PerforceId =
      "$Id: //javagui/750_REL/src/java_r3/com/sap/components/controls/image/Jic.java#8 $";

   /**
    * Class ID.
    */
   private static final String uiClassID = "SAPJicUI";

   /**
    * Image to be displayed.
    */
   private Image mOriginalImage = null;

   /**
    * Image with displayed size.
    */
   private Image mScaledImage = null;

   /**
    * Size of the original image.
    */
   private Dimension mOriginalSize;

   /**
    * Size of the scaled image.
    */
   private Dimension mScaledSize;

   /**
    * Boolean flag indicating if size has changed.
    */
   private boolean mScaledSizeChanged;
   
   /**
    * Display mode. Default is 0 (image displayed in its original size).
    */
   private int mDisplayMode = 0;

   /**
    * Stretch mode.
    * TODO: is it really needed?
    */
   private PersonasEnum_stretch mStrechMode = PersonasEnum_stretch.NONE;

   /**
    * Horizontal alignment of the image in the container component.
    * Default is LEFT.
    */
   private PersonasEnum_horizontalAlign mHAlign = PersonasEnum_horizontalAlign.LEFT;

   /**
    * Vertical alignment of the image in the container component.
    * Default is TOP.
    */
   private PersonasEnum_verticalAlign mVAlign = PersonasEnum_verticalAlign.TOP;

   /**
    * Draw position of the image in the container component.
    */
   private Point drawPos = new Point(0, 0);

   /**
    * Reference to the container component (the SapImage instance).
    */
   private SapImage controlContainer;

   /**
    * Creates a new Jic instance.
    */
   Jic() {
      super();

      clearImage();
   }

   /**
    * Creates a new Jic instance.
    *
    * @param controlContainer Reference to the container component.
    */
   Jic(SapImage controlContainer) {
      super();

      this.controlContainer = controlContainer;

      clearImage();
   }

   /**
    * Returns the UI class ID.
    * Returns - The UI class ID.
    */
   public String getUIClassID() {
      return uiClassID;
   }

   /**
    * Returns a reference to the control container (the SapImage instance).
    *
    * @return the reference to the control container.
    */
   public JComponent getControlContainer() {

      return controlContainer;
   }

   /**
    * Trace method delegating to the control container.
    *
    * @param text Text which is added to the trace file.
    */
   private void trace(String text) {
      if (controlContainer != null) controlContainer.trace(text);
   }

   /**
    * Trace method delegating to the control container.
    *
    * @param text Text which is added to the trace file.
    */
   private void trace2(String text) {
      if (controlContainer != null) controlContainer.trace2(text);
   }

   /**
    * Helper method for trace flag to avoid performance loss
    *
    * @return  controlContainer.trace()
    */
   private boolean trace() {
      if (controlContainer != null) return controlContainer.trace();
      else return false;
   }
   
   
   /**
    * Getter for displayMode.
    * 
    * @return displayMode
    */
   public int getDisplayMode() {
       return mDisplayMode;
   }
   
   /**
    * Setter for image displaying mode.
    * 
    * @param mode New setting for display mode.
    */
   void setDisplayMode(int mode) {
       mDisplayMode = mode;  
   }
   
   /**
    * Setter for stretch mode
    * @param stretchMode New setting for stretch mode.
    */
   void setStretchMode(PersonasEnum_stretch stretchMode) {
      mStrechMode = stretchMode;
   }

   /**
    * Getter for stretch mode
    * @return stretchMode
    */
   PersonasEnum_stretch getStretchMode() {
      return mStrechMode;
   }

   /**
    * Setter for horizontal alignment
    * @param align New setting for horizontal alignment.
    */
   void setHAlign(PersonasEnum_horizontalAlign align) {
      mHAlign = align;
   }

   /**
    * Getter for horizontal alignment
    *
    * @return horizontal alignment
    */
   PersonasEnum_horizontalAlign getHAlign() {
      return mHAlign;
   }

   /**
    * Setter for vertical alignment
    * @param align New setting for vertical alignment.
    */
   void setVAlign(PersonasEnum_verticalAlign align) {
      mVAlign = align;
   }

   /**
    * Getter for vertical alignment
    * @return vertical alignment.
    */
   PersonasEnum_verticalAlign getVAlign() {
      return mVAlign;
   }

   /**
    * Getter for originalSize.
    * 
    * @return Original image size.
    */
   Dimension getOriginalSize() {
       // A copy is returned so that callers cannot change the stored size.
       return mOriginalSize.getSize();
   }
   
   /**
    * Getter for scaledSize.
    * 
    * @return Scaled image size.
    */
   Dimension getScaledSize() {
       return mScaledSize.getSize();
   }
   
   /**
    * Setter for scaled image size
    * 
    * @param size Size of the scaled image.
    */
   void setScaledSize(Dimension size) {
       
       trace2("Jic.setScaledSize( " + size + " )");       
     
       // Zero in either dimension makes the size 1x1. For example, (0,40) becomes (1,1), which
       // scaleImage treats as "not set" and shows the original image.
       if (size != null) {
           
           // Create copy
           Dimension tempSize = size.getSize();
           
           // if new size equals (0, 0)  is set, (1, 1) is set instead -> icon won't be displayed 
           if ((tempSize.width == 0) || (tempSize.height == 0)) {
               tempSize.width = 1;
               tempSize.height = 1;
           }
           
           // The flag is set only on a real change, so scaleImage can keep the cached scaled image
           // when the same size is set again.
           if (!tempSize.equals(mScaledSize)) {
               mScaledSize = tempSize;
               mScaledSizeChanged = true;
           }           
       }
       else { // size == null ==> the original image size will be set
           
           // set scaled size to the original size only if it previously wasn't
           if (!mOriginalSize.equals(mScaledSize)) {
               mScaledSize = mOriginalSize.getSize();
               mScaledSizeChanged = true;
           }
       }
       
       // This runs even when the size is unchanged; in that case scaleImage does nothing when a
       // scaled image already exists.
       scaleImage();
   }
    
    /**
     * Scales the image to the actual scaled size.
     */
   private void scaleImage() {
       
       trace2("Jic.scaleImage()");
       
       // A size of 1x1 or smaller in both dimensions is the uninitialised marker, and the original
       // image is shown unscaled. This check comes before the change flag, so the flag stays set.
       if ((mScaledSize == null) || ((mScaledSize.width <= 1) && (mScaledSize.height <= 1))) {
           // It could happen only if size has been reset to (1, 1) aka size not initialized
           
           trace2("Jic.scaleImage() Draw size not set, setting to original image");
           
           mScaledImage = mOriginalImage;
       }
       else if ((mScaledSizeChanged == false) && (mScaledImage != null)) {
            trace2("Jic.scaleImage() nothing to do");
       }
       else {
                 
            // Draw size equals original size or there is no image, no need to scale the image
            if (mScaledSize.equals(mOriginalSize) || (mOriginalImage == null)) {
               
               trace2("Jic.scaleImage() Draw size equals original size, setting to original image");
               mScaledImage = mOriginalImage;
           }
           else {
            // else scale the image
                
               trace2("Jic.scaleImage() Calculating new scaled image for draw size " + mScaledSize);
               
               // mOriginalImage is non-null in this branch, as the null case is handled above.
               // SCALE_FAST trades quality for speed.
               mScaledImage = mOriginalImage.getScaledInstance(mScaledSize.width, mScaledSize.height, Image.SCALE_FAST);
           }
            
           revalidate();
            
           // The flag is cleared only after a real rescale or an original-size assignment, so the
           // next call takes the "nothing to do" path.
           mScaledSizeChanged = false;
       }
   }
   
    /**
     * Calculates draw position of the image depending on alignment, image size and component size.
     * 
     * @return Point with the draw position
     */
   private Point calculateDrawPosition() {
       
       Dimension drawSize = getScaledSize();
       Point drawPos = new Point(0, 0);

       Dimension size = null;
       // With a Personas delegate the size of the container is used instead of the size of the JIC
       if (controlContainer.getPersonasDelegate() != null)
           size = controlContainer.getSize();
       else   
           size = getSize();
       
       PersonasEnum_horizontalAlign ha = getHAlign();
       
       if (ha == PersonasEnum_horizontalAlign.CENTER) {
          // Centering happens only when the image is narrower than the area or scrolling is off.
          // With scrolling on, a larger image stays at x=0 so it can be scrolled. Without
          // scrolling, a 300-wide image in a 200-wide area gets x=-50.
          if ( (drawSize.width < size.width) || !controlContainer.isScrollBarPolicy()){
              drawPos.x = (size.width - drawSize.width) / 2;
          }
       }
       else if (ha == PersonasEnum_horizontalAlign.RIGHT) {
          if ( (drawSize.width < size.width) || !controlContainer.isScrollBarPolicy()){
              // For example, a width of 200 and an image width of 80 gives x=120. When scrolling
              // is off and the image is wider, x goes negative and the image is clipped on the
              // left.
              drawPos.x = size.width - drawSize.width;
          }
       }
              
       PersonasEnum_verticalAlign va = getVAlign();
       
       if (va == PersonasEnum_verticalAlign.MIDDLE) {
          if ((drawSize.height < size.height) || !controlContainer.isScrollBarPolicy()){
              drawPos.y = (size.height - drawSize.height) / 2;
          }
       }
       else if (va == PersonasEnum_verticalAlign.BOTTOM) {
          if ((drawSize.height < size.height) || !controlContainer.isScrollBarPolicy()){
              drawPos.y = size.height - drawSize.height;
          }
       }

       if (trace()) {
          trace2("Jic.calculateDrawPosition() " + drawPos + "   " + ha + "/" + va);
          trace2("                        JIC:" + getSize() + "   SAPIMG: " + controlContainer.getSize());
          trace2("              drawSize  JIC:" + drawSize);
          
       }
 
       // The field is cached for getDrawPosition and paint, which do not recalculate it; it is
       // only as fresh as the last getScaledImageBounds call.
       this.drawPos = drawPos;
       
       return drawPos;
   }
   
    /**
     * Getter for the draw position.
     * 
     * @return drawPos
     */
   public Point getDrawPosition() {
       // A copy is returned so that callers cannot move the cached draw position.
       return drawPos.getLocation();
   }

    /**
     * Getter for the draw size.
     * 
     * @return drawSize
     */
   public Dimension getDrawSize() {
       return getScaledSize();
   }
   
   /**
    * Return the the presence of an image in the JIC.
    *
    * @return True if an image is set.
    */
   public boolean hasImage() {
     if (mOriginalImage != null) {
       return true;
     }
     else {
       return false;
     }
   }
   
    /**
     * Getter for the scaled image.
     * 
     * @return Scaled image.
     */
   public Image getScaledImage() {
        
       // Make sure that the image has been scaled.
       scaleImage();
       
       return mScaledImage;
   }

   /**
    * Getter for drawn image bounds (relative from the upper left corner of JIC). The draw
    * position is recalculated on each call.
    * 
    * @return Drawn image boundaries.
    */
   public Rectangle getScaledImageBounds() {       
       
       Point drawPos = calculateDrawPosition();       
       Rectangle rect = new Rectangle(drawPos.x, drawPos.y, mScaledSize.width, mScaledSize.height);

       return rect;
   }

   /**
     * Setter for the image from given ImageIcon.
     * This calls <code>setImage(Image image)</code>
     */
   void setImage(ImageIcon imgIcon) {
      
      Image img = null;
                    
      if (imgIcon != null) {
         img = imgIcon.getImage();
      }
      
      setImage(img);
   }

    /**
     * Setter for the image. Image size is calculated and the new image
     * is scaled if needed. If <code>img == null</code> old image is removed and the
     * original size is set to (1,1).
     * 
     * @param img New image.
     */
   void setImage(Image img) {
      
      trace("Jic.setImage() setImage(Image)");
      
      // Check wether the image has been completely loaded or the image is null
      if (img != null) {
         // Waiting on the MediaTracker blocks until the image is loaded (or fails), so the width
         // and height read below are known and not -1.
         MediaTracker tracker = new MediaTracker(this);
         tracker.addImage(img, 0);

         try {    
            tracker.waitForID(0);
            int status = tracker.statusID(0, false);
            trace("Jic.setImage()       MediaTracker status: " + status);
            
            tracker.removeImage(img, 0);
         }
         catch (InterruptedException e) {
            // After an interrupt the image may be incomplete, and getWidth/getHeight can then
            // return -1.
            T.raceError("Jic.setImage(): setImage: imageTracker exception : " + e, e);
         }      
   
         // Set the original size of the image
         mOriginalSize = new Dimension(img.getWidth(this), img.getHeight(this));
      }
      else {
          mOriginalSize = new Dimension(1, 1);
      }
      
      mOriginalImage = img;
      // The cached scaled image is dropped so that scaleImage cannot reuse a scaled copy of the
      // previous image.
      mScaledImage = null;
        
      // Image displaying in normal size
      if (getDisplayMode() == 0) {
         // In mode 0 the scaled size follows the image. In any other mode the scaled size the
         // caller set is kept, and the new image is scaled to it.
         setScaledSize(new Dimension(mOriginalSize.width, mOriginalSize.height));
      }
      
      scaleImage();
      
      revalidate();
   }

   /**
    * Getter for the image.
    * Returns the unscaled image.
    * 
    * @return mOriginalImage.
    */
   protected Image getImage() {
      return mOriginalImage;
   }

   /**
    * Clears the image. Original and scaled images are set to null and
    * the original and scaled sizes are reset to (1, 1).
    */
   void clearImage() {

      trace2("Jic.clearImage() clearImage()");

      mOriginalImage = null;
      mScaledImage = null;

      mOriginalSize = new Dimension(1, 1);

      // setScaledSize is called before mScaledSizeChanged is forced to true, so the next real size
      // is rescaled even if setScaledSize found no change.
      setScaledSize(new Dimension(1, 1));

      mScaledSizeChanged = true;
   }

   /**
    * Stub method get handle for drag-drop. Implemented in SapImage.
    *
    * @param position Position of the event
    *
    * @return An integer representing the handle
    */
   public int getHandle(Point position) {
      if (controlContainer != null)
         return controlContainer.getHandle(position);
      else return 0;
   }

   /**
    * Stub method for accept drop.
    */
   public void acceptDrop(Point dropPoint) {
      return;
   }

   /**
    * Stub method to get the drag source property. Implemented in SapImage.
    *
    * @param position Position of the event
    *
    * @return The hash table with properties
    */
   public Hashtable<String, String> getDragSourcePropertyBag(Point position) {
      if (controlContainer != null)
         return controlContainer.getDragSourcePropertyBag(position);
      else return new Hashtable<>();
   }

   /**
    * Methods to get the property of the drop target. Implemented in SapImage.
    *
    * @return The hash table with properties
    */
   public Hashtable<String, String> getDropTargetPropertyBag(Point position) {
      return getDragSourcePropertyBag(position);
   }

   /**
    * Stub method for drag exit.
    */
   public void dragExit() {
      return;
   }

   /**
    * Stub method for dragDropEnd.
    */
   public void dragDropEnd(boolean dropSuccess, boolean move) {
      return;
   }

   /**
    * Stub method for get drag image.
    * Returns - No image
    */
   public Image getDragImage(DragGestureEvent event) {
      return null;
   }

   /**
    * Stub method.
    */
   public void setDragDropHandleControl(int handle) {
   }

   /**
    * Stub method.
    */
   public void setDragDropHandleImage(int handle) {
   }

   /**
    * Returns the Preferred Size.
    * Returns - Dimension
    */
   public Dimension getPreferredSize()
   {
      // The preferred size is the scaled image size, so layout managers size the panel to the
      // displayed image.
      return getScaledSize();
   }

  /**
   * Sets the background of the control
   * @param bg - the background color
  */
  public void setBackground(Color bg) {
    super.setBackground(bg);
  }

  /**
   * Gets the background of the control
   * Returns the background color
  */
  public Color getBackground() {
    return super.getBackground();
  }

  /**
   * Paints the control. With GCO tracing enabled an orange rectangle is painted around the image.
   * @param g - the graphics context
   */
  public void paint(Graphics g) {
    super.paint(g);
    if (T.race("GCO")) {
      g.setColor(Color.orange);
      // The outline is drawn at the cached drawPos, which may be out of date if
      // getScaledImageBounds has not been called since the last resize.
      g.drawRect(drawPos.x, drawPos.y, mScaledSize.width, mScaledSize.height);
    }
  }
  
}
