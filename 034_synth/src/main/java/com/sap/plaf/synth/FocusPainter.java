package com.sap.plaf.synth;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Stroke;

/**
 * FocusPainter paints a dotted border around the component when it has the focus.
 */
public class FocusPainter extends SynthPainter {

  /** 
   *  paint the component border when the focus in in the component 
   */
  private void paintFocusBorder(SynthContext ss, Graphics g, int x, int y,
                                int width, int height) 
  { 
	  
	 // Nothing is painted unless the component owns the focus.
	 if(ss.getComponent().hasFocus())
	 {
	    	
      Graphics2D g2 = (Graphics2D) g;
      // set the line color 
      Stroke origStroke = g2.getStroke();
      g2.setColor(Color.black);            
	  // A dash pattern of 1 on, 1 off gives alternating one-pixel dots. The 3.0 phase offsets
	  // where the pattern starts.
	  Stroke stroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND,0.0f, new float[] {1.0f, 1.0f}, 3.0f);
      g2.setStroke(stroke);
      //draw the transversal dotted lines
      g2.drawLine(x, y, x + width - 1, y );
      // The minus 1 keeps each line inside the bounds; a width of 10 draws from x to x+9.
      g2.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
    	  //draw the longwise dotted lines
	  stroke = new BasicStroke(1.0f, BasicStroke.CAP_BUTT, BasicStroke.JOIN_ROUND,0.0f, new float[] {1.0f, 1.0f}, 3.0f);
      g2.setStroke(stroke);
      g2.drawLine(x, y, x, y + height - 1);
      g2.drawLine(x + width - 1, y, x + width -1 , y + height -1 );
      
      // The original stroke is restored so later painting is unaffected. The colour is left as
      // black.
      g2.setStroke(origStroke);
     }
  }
    /*
     * Draw the border of the button
     * 
     * @param ss SynthContext identifying the <code>JComponent</code> and
     * <code>DefaultSynthStyle</code> to paint  the border. 
     * @param g the <code>Graphics</code> specifies where to paint the border.
     * @param x an <code>int</code> to specify the X coordinate of the painting 
     * location.
     * @param y an <code>int</code> to specify the Y coordinate of the painting 
     * location.
     * @param width an <code>int</code> to specify the width of the painting 
     * location.
     * @param height an <code>int</code> to specify the height of the painting 
     * location.
     */
   public void paintButtonBorder(SynthContext ss, Graphics g, int x, int y,
                       int width, int height) {
    paintFocusBorder(ss, g, x, y, width, height);
  }
   /*
    * Draw the border of the combo box
    * 
    * @param ss SynthContext identifying the <code>JComponent</code> and
    * <code>DefaultSynthStyle</code> to paint  the border. 
    * @param g the <code>Graphics</code> specifies where to paint the border.
    * @param x an <code>int</code> to specify the X coordinate of the painting 
    * location.
    * @param y an <code>int</code> to specify the Y coordinate of the painting 
    * location.
    * @param width an <code>int</code> to specify the width of the painting 
    * location.
    * @param height an <code>int</code> to specify the height of the painting 
    * location.
    */
  public void paintComboBoxBorder(SynthContext ss, Graphics g, int x, int y,
                       int width, int height) {
   paintFocusBorder(ss, g, x, y, width, height);
 }

}
