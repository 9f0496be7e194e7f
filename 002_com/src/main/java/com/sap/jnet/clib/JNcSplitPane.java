package com.sap.jnet.clib;

import com.sap.jnet.u.g.c.UGCSplitPane;

import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * A split pane whose divider can be fixed. When fixed, dragging is disabled by
 * pinning the minimum sizes of both components to their current sizes and the
 * divider cursor is hidden.
 *
 */
public class JNcSplitPane extends UGCSplitPane
{
//////////////////////////////////////////////////////////////////////////////////
////////////  a t t r i b u t e s  ///////////////////////////////////////////////
//////////////////////////////////////////////////////////////////////////////////

private boolean fixedDivider_ = false;

/**
 * Constructor
 *
 * @param leftComp      component at divider's left
 * @param rightComp     component at divider's right
 * @param bVertical     true=vertical divider (components side by side) / false=horizontal divider
 * @param bFixedDivider some split panes have a fixed (<b>non-resizable</b>) divider
 */
public JNcSplitPane(JNcToolsArea leftComp, JNcWorkArea rightComp,
            boolean bVertical, boolean bFixedDivider)
  {
  // A vertical divider means components side by side, which Swing calls HORIZONTAL_SPLIT.
  super(bVertical ? UGCSplitPane.HORIZONTAL_SPLIT : UGCSplitPane.VERTICAL_SPLIT);

  // set components
  setLeftComponent(leftComp);
  setRightComponent(rightComp);
  setOneTouchExpandable(!bFixedDivider);

  // state
  this.fixedDivider_ = bFixedDivider;

  // Only the leading one-touch arrow is wanted.
  putClientProperty("noOneTouchTrailing", Boolean.TRUE); // set one-touch leading
  }

/** flag if the disabling of divider dragging is done */
private boolean disablingDone_ = false;
private Dimension szLeft_;
private Dimension szRight_;
private Cursor cursor_;

/** enforce and clean up no-divider-drag */
private void setFixedDividerLocation(boolean b) {
  setOneTouchExpandable( !b );

  if (b) {
  	// nothing to do before the left component has been laid out
    if ( ((JComponent)leftComponent).getWidth() <= 0 ) return;

    // ensure dragging diabled
  	szLeft_ = ((JComponent)leftComponent).getMinimumSize();
  	szRight_= ((JComponent)rightComponent).getMinimumSize();
  	((JComponent)leftComponent).setMinimumSize(leftComponent.getSize());
  	((JComponent)rightComponent).setMinimumSize(rightComponent.getSize());

  	// hide the divider cursor.
  	Component comp = SwingUtilities.getDeepestComponentAt(this,getDividerLocation()+1, 1);
  	if (comp != null) {
      cursor_ = comp.getCursor();
      comp.setCursor(null);
    }
  	disablingDone_ = true;
  } // one-touch
  else {  // REVERSE dragging diabled
    // If dragging was never disabled there are no saved sizes to restore.
    if (szLeft_ == null) return;

    // reverse dragging diabled
    ((JComponent)leftComponent).setMinimumSize(szLeft_);
    ((JComponent)rightComponent).setMinimumSize(szRight_);

		// activate the cursor if it was hidden
		if (cursor_ != null) {
			Component comp = SwingUtilities.getDeepestComponentAt(this,getDividerLocation()+1, 1);
    	if (comp != null) {
        comp.setCursor(cursor_);
      }
    }
  } // drag
}

public void doLayout() {
  super.doLayout();
  // disablingDone_ is never reset, so pinning happens once, on the first layout with a real width.
  if (fixedDivider_ && !disablingDone_) {
    setFixedDividerLocation(fixedDivider_);
  }
}

} // class JNcSplitPane
