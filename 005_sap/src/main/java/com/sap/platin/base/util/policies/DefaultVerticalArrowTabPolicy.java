package com.sap.platin.base.util.policies;

import com.sap.platin.base.control.accessibility.basic.BasicGroupContainerUtils;
import com.sap.platin.base.plaf.DefaultTableActions;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.SAPFocusContainerI;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.KeyboardFocusManager;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.text.BadLocationException;
import javax.swing.text.JTextComponent;

/**
 * Extension of <code>DefaultTabPolicy</code>
 * supporting the vertical arrow navigation.
 *
*/
public class DefaultVerticalArrowTabPolicy extends DefaultTabPolicy {
  /**
   * Orientation used by isUnder only: true means a candidate below must not start right of the
   * current caret x, false means it must not start left of it. isAbove ignores this flag.
   */
  boolean isHorizontal  = true;
  /**
   * Pixel slack for rows. With rowTolerance 1 and current y 100, isUnder accepts a candidate only
   * at y 101 or more, isAbove only at y 99 or less.
   */
  int rowTolerance = 1;

    /**
     * Returns the Component after the passed one within the given
     * focus cycle root.
     * Depending on the specified pixel tolerance value and whether or not the
     * component orientation is horizontal (left-to-right) or vertical
     * (right-to-left) in the given focus cycle root, the next 'lowest'
     * component is determined.
     *
	 * @param focusCycleRoot Root container of a focus cycle
	 * @param aComponent Component to start search
     * @return Component that will come after aComponent
     */
  @Override
  public Component getComponentAfter(Container focusCycleRoot,
				      Component aComponent) {
      Component retComponent = null;

      // Looked up before the null check below, so a null aComponent reaches getTableContainer
      // before the IllegalArgumentException is thrown.
      SAPFocusContainerI sapFC = DefaultTableActions.getTableContainer (aComponent);

      if (focusCycleRoot==null||aComponent==null)
          throw new IllegalArgumentException("focusCycleRoot and aComponent cannot be null");

      if (!focusCycleRoot.isFocusTraversalPolicyProvider() &&
           !aComponent.isFocusCycleRoot(focusCycleRoot))
          throw new IllegalArgumentException(
          "Container is NOT a focus traversal policy provider AND " +
          "NOT the cycle root for the defined component!");

      GuiKeyboardFocusManager gkfm = (GuiKeyboardFocusManager) KeyboardFocusManager.getCurrentKeyboardFocusManager();
      // Returning null here means no focus change is computed for this component.
      if (gkfm.shouldAvoidFocusCalculation(aComponent)) {
          return null;
      }
	
      // ensure correct orientation
      Comparator<? super Component> comparator = getComparator();
      // The shared comparator must see the root's current orientation before getComponent sorts
      // with it.
      if (comparator instanceof DefaultTabComparator)
          ((DefaultTabComparator)comparator).setComponentOrientation(focusCycleRoot.getComponentOrientation());

      // Get first next component
      retComponent = getComponent(focusCycleRoot, aComponent, false, true);

      if(sapFC != null) {

          Component table = sapFC.getEditorContainer(aComponent);
          // While the table is handling navigation, a result outside the table, or the unchanged
          // component, is replaced by the table. This does not apply when aComponent is itself the
          // table.
          if(table != null && sapFC.isProcessingNavigation() && (!SwingUtilities.isDescendingFrom(retComponent, table) || retComponent == aComponent) && !aComponent.equals(table)) {
              // Dereferences retComponent, which getComponent never returns as null here, because
              // it falls back to aComponent.
              T.race("TABCHAIN", "DefaultVerticalArrowTab switched from: "+ GuiObjectInfo.trimClassName(retComponent.getClass().getName()) + " to: "+ GuiObjectInfo.trimClassName(table.getClass().getName()) + " to set table as next");
              retComponent = table;
          }

      }

      return retComponent;

  }

    /**
     * Returns the Component before the passed one within the given
     * focus cycle root.
     * Depending on the specified pixel tolerance value and whether or not the
     * component orientation is horizontal (left-to-right) or vertical
     * (right-to-left) in the given focus cycle root, the next 'highest'
     * component is determined.
     *
	 * @param focusCycleRoot Root container of a focus cycle
	 * @param aComponent Component to start search
     * @return Component that will com before aComponent
     */
  @Override
  public Component getComponentBefore(Container focusCycleRoot,
				       Component aComponent) {
      Component retComponent = null;


      SAPFocusContainerI sapFC = DefaultTableActions.getTableContainer (aComponent);

      if (focusCycleRoot==null||aComponent==null)
          throw new IllegalArgumentException("focusCycleRoot and aComponent cannot be null");

      if (!focusCycleRoot.isFocusTraversalPolicyProvider() &&
           !aComponent.isFocusCycleRoot(focusCycleRoot))
          throw new IllegalArgumentException(
          "Container is NOT a focus traversal policy provider AND " +
          "NOT the cycle root for the defined component!");

      GuiKeyboardFocusManager gkfm = (GuiKeyboardFocusManager) KeyboardFocusManager.getCurrentKeyboardFocusManager();
      if (gkfm.shouldAvoidFocusCalculation(aComponent)) {
          return null;
      }
	
      // ensure correct orientation
      Comparator<? super Component> comparator = getComparator();
      if (comparator instanceof DefaultTabComparator)
          ((DefaultTabComparator)comparator).setComponentOrientation(focusCycleRoot.getComponentOrientation());

      // Get first 'highest' component
      retComponent = getComponent(focusCycleRoot, aComponent, false, false);


      //Give priority to the table:
      //if the returned component is not inside the table while the table
      //is processing the navigation, the table is returned instead.
      if(sapFC != null) {
          Component table = sapFC.getEditorContainer(aComponent);


          // Same table rule as in getComponentAfter: a result outside the table, or no movement at
          // all, hands focus back to the table.
          if(table != null && sapFC.isProcessingNavigation() && (!SwingUtilities.isDescendingFrom(retComponent, table) || retComponent == aComponent)&& !aComponent.equals(table)) {
              T.race("TABCHAIN", "DefaultVerticalArrowTab switched from: "+ GuiObjectInfo.trimClassName(retComponent.getClass().getName()) + " to: "+ GuiObjectInfo.trimClassName(table.getClass().getName()) + " to set table as next");
              retComponent = table;
          }

      }

      return retComponent;
  }


  /**
   * @see com.sap.platin.base.util.policies.DefaultTabPolicy#getComponent(Container, Component, boolean, boolean)
   */
  @Override
  protected Component getComponent(Container focusCycleRoot, Component aComponent, boolean recursivCall, boolean after) {
      // Climbs to the nearest active group container, or stops at focusCycleRoot. The search is
      // limited to that group, not the whole cycle.
      Container aParent = aComponent.getParent();
      List<Component> compList = new ArrayList<Component>();
      // counter is the number of already filtered entries at the front of compList. Each pass only
      // filters entries added after that index.
      int counter = 0;
      // possible this is the root
      if (aParent == null)
          return getFirstComponent(focusCycleRoot);

      // Get the parent-group
      while(!BasicGroupContainerUtils.getInstance().isActiveGroupContainer(aParent) && aParent != focusCycleRoot)
          aParent = aParent.getParent();

      // Get all components from inside this group that are focusable
      for (int i=0; i<aParent.getComponentCount(); i++) {
          // Look for directly focusable components               
          if (super.accept(aParent.getComponent(i)))
              compList.add(aParent.getComponent(i));
          else  // Recursivly look for focusable components in all containers 
             compList = super.getFocusableComponents((Container)aParent.getComponent(i), compList, false, false, true);
          // iterate over all the newly found components and remove the current one and those
          // that are not below (in next mode) / above (in previous mode) the actual component.
          int newElements = compList.size() - counter;
          // Walks backwards so that remove(j) does not shift indexes still to be visited. Only the
          // block appended in this pass is checked.
          for (int j = compList.size()-1 ;j>= counter  ; j--) {
              Component comp = compList.get(j);      
              if(comp == aComponent || 
                 (after  && !isUnder(aComponent, comp)) ||
                 (!after && !isAbove( aComponent, comp)) 
              ) {
                compList.remove(j);
                newElements--;
              }              
          }
          // After this pass, counter equals compList.size(), so counter > 0 means at least one
          // candidate survived.
          counter += newElements;
      }
      // Sort the components according to their location
      Collections.sort(compList, super.getComparator());       
      // if checking for next, the last of the sorted components sharing the smallest y is selected
      if (after) {
          // The loop copies each later component with the minimum y into slot 0 and stops at the
          // first larger y. For sorted y values 40, 40, 55, slot 0 ends up holding the second
          // component at 40.
          if (counter>0) {
            Iterator<Component> iter = compList.iterator();
            Component c = iter.next();
            // Screen position requires the component to be showing; isUnder rejects non-showing
            // candidates when the current one is showing.
            int minY = c.getLocationOnScreen().y;
            while(iter.hasNext()) {
                c = iter.next();
                if (c.getLocationOnScreen().y > minY)
                    break;
                compList.set(0, c);     
            }
            Component retComp = compList.get(0);
            // Caret is carried over only between two text components, keeping the horizontal
            // column when moving between rows.
            if ( (retComp instanceof JTextComponent) && (aComponent instanceof JTextComponent) ) {
                setCaretPosition((JTextComponent) retComp, (JTextComponent) aComponent);
            }
            if(T.race("TABCHAIN"))
                T.race("TABCHAIN","DefaultVerticalArrow select: " + retComp.getClass().getName()
                  + ((retComp instanceof JTextComponent) ? " text: " + ((JTextComponent)retComp).getText() : ""));
            return retComp;             
          }
      // if checking for previous, the last of the sorted components is selected
      } else {
          if (compList.size()>0) {
            // Sorted ascending, so the last candidate is the closest one above; it sits furthest
            // down among those above.
            Component retComp = compList.get(compList.size()-1);   
            if ( (retComp instanceof JTextComponent) && (aComponent instanceof JTextComponent) ) {
                setCaretPosition((JTextComponent) retComp, (JTextComponent) aComponent);
            }
            if(T.race("TABCHAIN"))
              T.race("TABCHAIN","DefaultVerticalArrow select: " + retComp.getClass().getName()
                + ((retComp instanceof JTextComponent) ? " text: " + ((JTextComponent)retComp).getText() : ""));
            return retComp; 
          }          
      }
      // no component found, current one stays selected
      if(T.race("TABCHAIN"))
        T.race("TABCHAIN","DefaultVerticalArrow select: the already focussed component - " 
          + aComponent.getClass().getName() 
          + ((aComponent instanceof JTextComponent) ? " text: " + ((JTextComponent)aComponent).getText() : ""));
      // When there is no candidate in either direction, focus stays on the current component
      // instead of becoming null.
      return aComponent; 
  }

  /**
   * Sets the caret of JTextComponent tc_new to the horizontal screen position of the caret of tc_old
   * 
   * @param tc_new New component
   * @param tc_old Old component
   */
   private void setCaretPosition(JTextComponent tc_new, JTextComponent tc_old) {
     // Converts the old caret's screen x into the new component's own x coordinates. Example: old
     // at screen x 100 with caret offset 30, new at screen x 90 gives 40.
     int caretX = tc_old.getLocationOnScreen().x + getCaretPosition(tc_old) - tc_new.getLocationOnScreen().x;
     // Probes at mid-height so viewToModel hits the first line of single-line fields.
     int caretY = tc_new.getBounds().height / 2;
     tc_new.setCaretPosition(tc_new.viewToModel(new Point(caretX, caretY)));   
  }

  /**
   * Code to compute the x-position of the caret inside a JTextComponent. 
   * If the component is not a JTextComponent, then 0 is returned.
   *
   * @param component The Component for which the caret position is to be computed
   * @return x-position of the caret if <code>component</code> is a JTextComponent, otherwise 0
   */
  private int getCaretPosition(Component component) {
     int caretPos = 0;
     if (component instanceof JTextComponent) {
        JTextComponent tc = (JTextComponent) component;
        try{
            // modelToView can return null before layout, which would throw a NullPointerException;
            // that exception is not caught here.
            caretPos = tc.modelToView(tc.getCaretPosition()).x;
        }catch(BadLocationException e){}
     }
     return caretPos;
  }

  /**
   * The following code returns true, if the Component 'next' is "under" the Component 
   * 'current'. 
   * This is done by comparing the x- and y-locations and adding the row
   * tolerance value in the Y axis.
   * Checks can be made for horizontal and vertical
   * orientation, but left-right or right-left is not checked.
   *
   * @param current Component that is reference along the two axes
   * @param next Next Component to make the comparison about
   * @return true if the 'next' Component is under 'current'
  */
  private boolean isUnder(Component current, Component next) {
     if (current.isShowing()) {
         Point curPos = current.getLocationOnScreen();
         int cx = (int)curPos.getX();
         int cy = (int)curPos.getY();
         if (next.isShowing()) {
             Point nextPos = next.getLocationOnScreen();
             int nx = (int)nextPos.getX();
             int ny = (int)nextPos.getY();
             // add the caret position, if the current component is a JTextComponent
             // otherwise getCaretPosition returns 0
             cx += getCaretPosition(current);
             // the next component must be below the current in the y-axis 
             // (taking the rowTolerance into consideration) **and** 
             // the next component must not be right of the current in the x-axis for the horizontal mode and
             // not left of it in the x-axis for the vertical mode.
             if (isHorizontal) {
                 // With the caret at cx 120, a field starting at nx 130 is rejected even if it
                 // lies lower.
                 if (ny-rowTolerance < cy || nx > cx)
                     return false;
             } else {
                 if (ny-rowTolerance < cy || nx < cx)
                     return false;
             }
             return true;
         } else {
             T.race("TABCHAIN", "DefaultVerticalArrowTabPolicy.isUnder() next component is not showing!");
             return false;
         }
     } else {
         T.race("TABCHAIN", "DefaultVerticalArrowTabPolicy.isUnder() current component is not showing!");
     }
     // If current is not showing, every candidate counts as under, so all of them stay in the
     // list.
     return true;
  }

  /**
   * The following code returns true, if the Component 'next' is "above" the Component 
   * 'current'. 
   * This is done by comparing the x- and y-locations and adding the row
   * tolerance value in the Y axis.
   *
   * @param current Component that is reference along the two axes
   * @param next Next Component to make the comparison about
   * @return true if the 'next' Component is above 'current'
  */
  private boolean isAbove(Component current, Component next) {
    // Unlike isUnder, there is no isShowing guard; getLocationOnScreen throws if either component
    // is not showing.
    int cx = (int)current.getLocationOnScreen().getX();
    int cy = (int)current.getLocationOnScreen().getY();
    int nx = (int)next.getLocationOnScreen().getX();
    int ny = (int)next.getLocationOnScreen().getY();
    // add the caret position, if the current component is a JTextComponent
    // (otherwise getCaretPosition returns 0)
    cx += getCaretPosition(current);
    // the next component must be above the current in the y-axis
    if (ny+rowTolerance > cy)
       return false;
    // the next component must not be right of the current in the x-axis
    if ( nx > cx )
       return false;
    return true;
  }

    /**
     * Set the orientation used when searching the component below.
     *
     * @param isHorizontal True for horizontal, False for vertical orientation
     */
    public void setComponentOrientation(boolean isHorizontal) {
        this.isHorizontal = isHorizontal;
    }
    
    /**
     * @return vertical tolerance in pixels of rows of components.
     */
    public int getRowTolerance() {
    	return rowTolerance;
    }

    /**
     * Set vertical tolerance of rows of components.
     * This value specifies in pixels by how much the y-coordinate of a component 
     * must differ if the component should be treated as if on another row. 
     */
    public void setRowTolerance(int rowTolerance) {
    	this.rowTolerance = rowTolerance;
    }
}
