package com.sap.platin.wdp.plaf.common;

import com.sap.plaf.ResManager;
import com.sap.plaf.ur.UrUtilities;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.CellBackgroundDesign;
import com.sap.platin.wdp.api.Standard.LayoutCellSeparator;

import java.awt.Container;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Enumeration;

import javax.swing.ImageIcon;
import javax.swing.JComponent;

/**
 * This class utilises the special methods of BackgroundDesignI to paint 
 * background of differently grouped fields (LayoutCells) and the 
 * background of LayoutCellSeparators.
 * This Class works with any Layout Manager which implements 
 * and interprets BackgroundDesignI properly
 */
public class BackgroundPainter {
	
  public final static String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/plaf/common/BackgroundPainter.java#1 $";

  /**
   * Shared by every call, so their values only mean something during a single tryPainting run.
   */
  private static Enumeration mEnum = null;
  private static DesignRectI designRect = null;
  private static final String BACKGROUNDDESIGN = "Ur.BackgroundDesign";


  /**
   * Paints the background for LayoutCells and the background for vertical 
   * gutters into GroupPanel
   * (true if there is any info to paint)
   * @return boolean 
   */
  public static boolean tryPainting(Graphics g, Container c) {
		
    // access interface
    BackgroundDesignI designInfo = null;  

    // check whether the layout is a proper one and obtain uptodate interface into layout
    if (c.getLayout() instanceof BackgroundDesignI){
      designInfo = (BackgroundDesignI)c.getLayout();
      // Nothing is painted unless the layout reports a change; false tells the caller that no
      // background was drawn.
      if (designInfo.updateBackground() == true){
        // paint Areas representing grouped fields (LayoutCells) with backgroundcolors
        // (transparent DesignRectI are not painted)
        mEnum = designInfo.getBackgroundInfo();
	// Each loop has its own try, so an error in one cell stops the remaining cells but the gutters
	// are still painted.
	try{
	  while(mEnum.hasMoreElements()) {
	    designRect = (DesignRectI)mEnum.nextElement();
	    paintCellRect(g, designRect, c);
	  }
	} catch (Exception e){
	  T.raceError("BackgroundPainter.tryPainting() failed");
	  e.printStackTrace();
	}

	//paint image icons into area for gutters
	mEnum = designInfo.getVGutterInfo();
	try{
          // A null gutter enumeration means there are no gutters to paint.
          if (mEnum != null){
            while(mEnum.hasMoreElements()){
              designRect = (DesignRectI)mEnum.nextElement();
              paintGutterRect(g, designRect, c);
            }
          }
	} catch (Exception e){
	  T.raceError("BackgroundPainter.tryPainting() failed");
	  e.printStackTrace();
	}
        // Returned even when one of the loops failed and its exception was caught above.
        return true;
      } else 
        return false;
    } else
      return false;
  }
	
	
  // paints the background color for the areas of normal LayoutCells
  private static void paintCellRect(Graphics g, DesignRectI designRect, Container c) {
    CellBackgroundDesign design = designRect.getBackGroundDesign();
    // Compared by identity; transparent cells keep the container's own background.
    if (design == CellBackgroundDesign.TRANSPARENT ) {
      // transparent "none" is not a background design, there is nothing to paint
    } else{
      Rectangle rect = designRect.getRectangle();
      // The resource key is "Ur.BackgroundDesign." followed by the design's string value.
      // WdpDynamicColor resolves that key against the component on every colour access, so the
      // current theme value is used.
      g.setColor(new WdpDynamicColor((JComponent)c,
      BACKGROUNDDESIGN+"."+design.stringValue()));
      g.fillRect(rect.x, rect.y, rect.width, rect.height);
    }
  }
  
  
  //paints the image icon for the area of a LayoutCellSeparator
  private static void paintGutterRect(Graphics g, DesignRectI designRect, Container c){
    LayoutCellSeparator design = designRect.getGutterDesign();
      Rectangle rect = designRect.getRectangle();
      ImageIcon icon = null;
      JComponent comp = (JComponent)c; 
      // Limit the gutter height to the height of the container
      rect.height =  (rect.height < c.getHeight()) ? 
                        rect.height : c.getHeight();
      // Only separator values 2, 4 and 6 draw an image, each with its own image and position
      // resources. Any other value paints nothing.
      switch (design.intValue()) {
        case LayoutCellSeparator.MEDIUMWITHRULE_VALUE: 
          icon = (ImageIcon)ResManager.getIcon(null, "Ur.LayoutGutter.narrowImage");
          UrUtilities.paintImageIcon(g, icon, comp, rect, rect.x, rect.y, 
               ResManager.getResource(comp, "Ur.LayoutGutter.narrowImagePos"),
               ResManager.getResource (comp, "Ur.LayoutGutter.imageRep"), 
                comp.getInsets()); 
          break;
        case LayoutCellSeparator.LARGEWITHRULE_VALUE: 
           icon = (ImageIcon)ResManager.getIcon(null, "Ur.LayoutGutter.wideImage");
           UrUtilities.paintImageIcon(g, icon, comp, rect, rect.x, rect.y,
           ResManager.getResource (comp, "Ur.LayoutGutter.wideImagePos"), 
           ResManager.getResource (comp, "Ur.LayoutGutter.imageRep"),
                  comp.getInsets());
           break;
        case LayoutCellSeparator.XLARGEWITHRULE_VALUE: 
           icon = (ImageIcon)ResManager.getIcon(null, "Ur.LayoutGutter.xlImage");
           UrUtilities.paintImageIcon(g, icon, comp, rect, rect.x, rect.y,
           ResManager.getResource (comp, "Ur.LayoutGutter.xlImagePos"), 
           ResManager.getResource (comp, "Ur.LayoutGutter.imageRep"),
                  comp.getInsets());
           break;
        default: break;
      }
 }
}
