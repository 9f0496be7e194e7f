package com.sap.platin.wdp.plaf.common;

import com.sap.platin.wdp.layout.WdpCellDesign;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Defines method for retrieve the Background Design of the LayoutCells 
 * BackgroundPainter class works with any layout manager which implements 
 * this interface and returns proper values
 */
public interface BackgroundDesignI {
  /**
   * Gets the Enumeration of all Areas, where the Background Color has to 
   * be painted differently from the surrounding Component Color 
   * @return Enumeration of DesignRectI  
   */
  public Enumeration getBackgroundInfo();
	
	
  /**
   * Gets the Vector of all Areas, where the Background Color has to 
   * be painted differently from the surrounding Component Color 
   * @return Vector of WdpCellDesign  
   */
  public Vector<WdpCellDesign> getBackgroundInfoAsVector();
	
	
  /**
   * Gets the Enumeration of all areas, where a Background Image (Gutter) has 
   * to be painted
   * @return Enumeration of DesignRectI 
   */
  public Enumeration getVGutterInfo();
	
  /** 
   * This method computes the Background Info if something changed on the
   * Layout.
   * Only returns/paints the Background if returned value is true! 
   * @return  true, if background/gutters need to be repainted
   */
  public boolean updateBackground();
	
}
