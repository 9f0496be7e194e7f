/*
 * Page layout with nine slots: five outer regions and four inner ones. Its public constants are
 * the constraint keys the layout understands, and the constructor binds each child aggregation
 * name to one of them so children can be placed by slot.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.PageLayoutBase;

public class PageLayout
    extends PageLayoutBase
{
  public static final String CONSTRAINT_TOP     = "Top";
  public static final String CONSTRAINT_BEGIN   = "Begin";
  public static final String CONSTRAINT_END     = "End";
  public static final String CONSTRAINT_BOTTOM  = "Bottom";
  public static final String CONSTRAINT_CENTER  = "Center";

  public static final String CONSTRAINT_INNERTOP     = "InnerTop";
  public static final String CONSTRAINT_INNERBOTTOM  = "InnerBottom";
  public static final String CONSTRAINT_INNERBEGIN   = "InnerBegin";
  public static final String CONSTRAINT_INNEREND     = "InnerEnd";


  public PageLayout()
  {
    // Each call pairs a lowercase aggregation name with its capitalized constraint key, for
    // example "innerTop" with CONSTRAINT_INNERTOP, whose value is "InnerTop".
    addChildConstraints("top", CONSTRAINT_TOP);
    addChildConstraints("bottom", CONSTRAINT_BOTTOM);
    addChildConstraints("begin", CONSTRAINT_BEGIN);
    addChildConstraints("end", CONSTRAINT_END);
    addChildConstraints("center", CONSTRAINT_CENTER);
    
    addChildConstraints("innerTop", CONSTRAINT_INNERTOP);
    addChildConstraints("innerBottom", CONSTRAINT_INNERBOTTOM);
    addChildConstraints("innerBegin", CONSTRAINT_INNERBEGIN);
    addChildConstraints("innerEnd", CONSTRAINT_INNEREND);
    

  }



}
