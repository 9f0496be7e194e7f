package com.sap.platin.r3.control.sapawt;

import com.sap.platin.r3.control.GuiDynproSplitter;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.JSplitPane;

/**
 * Split pane of a dynpro splitter; sash moves are passed to the registered GuiDynproSplitter.
 */
public class SAPDynproSplitter
  extends JSplitPane
{

  private static final long serialVersionUID = 1L;

   /**
   * <code>uiClassID</code> is the UIManager Look and Feel Delegate ID.
   */
  static private final String uiClassID = "SAPDynproSplitterUI";

  /**
   * Returns the UI Class ID
   */
  public String getUIClassID() {
		return uiClassID;
  }

  /** Holds value of property mSashListener. */
  private GuiDynproSplitter mSashListener;

  /**
   * Starts with two empty panels so both sides exist and carry their border context.
   */
  public SAPDynproSplitter() {
    super();
    setLeftComponent(new SAPPanel());
    setRightComponent(new SAPPanel());
  }

  /**
   * Only one listener is kept; a second call replaces the first.
   */
  public void addSashListener( GuiDynproSplitter lis ) {
    mSashListener = lis;
  }

  /**
   * Removal only succeeds for the listener currently registered; any other value is traced as an
   * error and left in place.
   */
  public void removeSashListener( GuiDynproSplitter lis ) {
    if( mSashListener == lis )
      mSashListener = null;
    else
      T.raceError( "SAPSynproSplitter.removeSashListener() unknown splitter. Remove failed." );
  }

  public void setDividerLocation(int location)
  {
    int newSashLocation = location;
    // The listener may move the requested location; its returned value is the one applied.
    if( mSashListener != null )
      newSashLocation = mSashListener.sashMoved( location );
    super.setDividerLocation( newSashLocation );
  }

  public void setLeftComponent(Component comp)
  {
    // Tags the component so the look and feel can pick the matching border.
    if (comp != null && comp instanceof JComponent)
    {
      ((JComponent) comp).putClientProperty("context",
                                            "DynproSplitter.leftBorder");
    }
    super.setLeftComponent(comp);
  }

  public void setRightComponent(Component comp)
  {
    if (comp != null && comp instanceof JComponent)
    {
      ((JComponent) comp).putClientProperty("context",
                                            "DynproSplitter.rightBorder");
    }
    super.setRightComponent(comp);
  }

  /**
   * Adds the specified component to this split pane. If constraints
   * is a <code>String</code> with the value of <code>left</code> or
   * <code>right</code>, the matching border context is set on the component.
   */
  public void add(Component comp, Object constraints)
  {
    if (comp != null && comp instanceof JComponent)
    {
      // Keep a small minimum size so the component is not shrunk to zero width.
      Dimension minimumSize = new Dimension(3, 0);
      comp.setMinimumSize(minimumSize);

      // Constraints must be non-null here, or equals throws NullPointerException.
      if (constraints.equals("left"))
      {
        ((JComponent) comp).putClientProperty( "context", "DynproSplitter.leftBorder");
      }
      else
        if (constraints.equals("right"))
        {
          ((JComponent) comp).putClientProperty( "context", "DynproSplitter.rightBorder");
        }
    }
    super.add(comp, constraints);
  }
}
