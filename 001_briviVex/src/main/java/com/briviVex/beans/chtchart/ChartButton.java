package com.briviVex.beans.chtchart;

import com.briviVex.graphics.ICGfxUtil;
import com.briviVex.graphics.ICTexture;
import com.briviVex.gui.shapes.ICShapeButton;
import com.briviVex.gui.shapes.ICShapeContainer;
import com.briviVex.gui.shapes.ICShapeLayer;
import com.briviVex.gui.shapes.event.ICShapeEvent;

//
// This class represents a button of the chart. The button
// textures are shared by all instances.
class ChartButton extends ICShapeButton implements CHTConstant
{
  static final int SAPSEM_BUT1_ID = 22044;
  static final int SAPSEM_BUT2_ID = 22045;
  static final int SAPSEM_BUT3_ID = 22046;

  static ICTexture SAPSEM_BUT1;
  static ICTexture SAPSEM_BUT2;
  static ICTexture SAPSEM_BUT3;

  ChartGlobalData globals;
  ICShapeChart chart;
  int index;

  // Constructor
  //
  // Parameters:
  // parent - shape that contains this shape
  public ChartButton(ICShapeContainer parent, ICShapeLayer layer, ICShapeChart chart, int id)
  {
    super(parent, layer);

    this.chart = chart;
    this.globals = chart.globals;
    // The textures are static and loaded only on first use, then shared by every button.
    createTextures();
  }

  // Is hit method.
  protected boolean isHitShape(int x, int y)
  {
    if (!super.isHitShape(x,y))
      return false;
    return true;
  }

  // Process the event for this button.
  protected void processShapeEvent(ICShapeEvent e)
  {
    super.processShapeEvent(e);
    switch (e.getID())
    {
    // Event 30 forwards the click to the chart together with this button's index.
    case 30:
      {
        chart.fireButtonClickEvent(index);
        break;
      }
    }
  }

  // Load the button textures.
  protected void createTextures()
  {
    if (SAPSEM_BUT1 == null)
      SAPSEM_BUT1 = new ICTexture(ICGfxUtil.getImageResource("sapsem_but1.gif", this));
    if (SAPSEM_BUT2 == null)
      SAPSEM_BUT2 = new ICTexture(ICGfxUtil.getImageResource("sapsem_but2.gif", this));
    if (SAPSEM_BUT3 == null)
      SAPSEM_BUT3 = new ICTexture(ICGfxUtil.getImageResource("sapsem_but3.gif", this));
  }
}
