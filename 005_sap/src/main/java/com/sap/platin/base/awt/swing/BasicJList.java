package com.sap.platin.base.awt.swing;

import com.sap.platin.base.control.accessibility.AccGUIContextDispatcher;
import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.AccBasicTooltipManager;

import java.awt.Point;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleAction;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleSelection;
import javax.accessibility.AccessibleText;
import javax.accessibility.AccessibleValue;
import javax.swing.JList;
import javax.swing.ListModel;

/**
 * JList with Accessibility Support.
*/
public class BasicJList<T> extends JList<T> {

  public BasicJList() {
    super();
    // init runs after each superclass constructor, as a hook for subclasses. It does nothing here.
    init();
  }

  public BasicJList(T[] data) {
    super(data);
    init();
  }

  public BasicJList(ListModel<T> model) {
    super(model);
    init();
  }

  /**
   * Called by contructors for initialization.
   */
  protected void init() {
  }

  /** 
   * @see javax.swing.JComponent#getToolTipText()
   */
  @Override
  public String getToolTipText() {
    // This uses the basic tooltip manager, unlike the other controls in this package. No tooltip
    // is set in the constructors.
    return AccBasicTooltipManager.getExtendedTooltip(this, super.getToolTipText());
  }
  
  /**
   * Return the component key to use in the alias list for this component.
   * @return String
   */
  @SuppressWarnings("static-method")
public String getComponentKey() {
    // This key is used for the whole list. The items use getComponentKeyLightWeight.
    return "AccGUI.List";
  }

  /*
   * Return the light weight component key to use in the alias list for this component.
   * @return String
   */
  @SuppressWarnings("static-method")
public String getComponentKeyLightWeight() {
    return "AccGUI.List.ITEM";
  }

  /*
   * Return the context dispatcher to use in the OO hierarchy.
   * @return AbstractContextDispatcher
   */
  public AccBasicAbstractContextDispatcherFactory getContextDispatcher() {
    // Overriding this changes the dispatcher for both the list and its item contexts, since all
    // lookups go through this method.
    return AccGUIContextDispatcher.getInstance();
  }
  

  @Override
	public AccessibleContext getAccessibleContext() {
    if (accessibleContext == null) {
      accessibleContext = new AccessibleBasicJList();
    }
    return accessibleContext;
  }

  protected class AccessibleBasicJList extends AccessibleJList {

    protected AccessibleBasicJList() {
      super();
    }

    public String getAccessibleName() {
      // The dispatcher and key are fetched on every call, so subclass overrides take effect
      // without rebuilding the context.
      AccBasicAbstractContextDispatcherFactory acd = getContextDispatcher();
      return acd.getAccName(getComponentKey(),
                            BasicJList.this,
                            super.getAccessibleName());
        }

    public String getAccessibleDescription() {
      AccBasicAbstractContextDispatcherFactory acd = getContextDispatcher();
      return acd.getAccDescription(getComponentKey(),
                            BasicJList.this,
                            super.getAccessibleDescription());
    }

    /**
     * Returns the <code>Accessible</code> child, if one exists,
     *     contained at the local coordinate <code>Point</code>.
     *
     * @param p The point defining the top-left corner of the <code>Accessible</code>,
     *    given in the coordinate space of the object's parent.
     * @return the <code>Accessible</code>, if it exists, at the specified location;
     *     else <code>null</code>
     */
    public Accessible getAccessibleAt(Point p) {
      // locationToIndex gives -1 when no item lies at the point, and in that case null is
      // returned.
      int i = locationToIndex(p);
      if (i >= 0) {
          // A new child context is created on every call, so callers must not rely on identity
          // between calls.
          return new AccessibleBasicJListChild(BasicJList.this, i);
      } else {
          return null;
      }
    }

    /**
     * Returns the nth <code>Accessible</code> child of  this object.
     *
     * @param i zero-based index of child
     * @return the nth Accessible child of the object
     */
    public Accessible getAccessibleChild(int i) {
      // For an index at or beyond the model size, null is returned instead of a child.
      if (i >= getModel().getSize()) {
          return null;
      } else {
          return new AccessibleBasicJListChild(BasicJList.this, i);
      }
    }

    protected class AccessibleBasicJListChild extends AccessibleJListChild {

        /**
         * The child keeps its index in the parent, and the checks below compare it against the
         * current model size.
         */
        public AccessibleBasicJListChild(JList<T> parent, int indexInParent) {
            super(parent, indexInParent);
        }

        @Override
        public String getAccessibleName() {
          // Items use the item key, so they can be named separately from the list.
          AccBasicAbstractContextDispatcherFactory acd = getContextDispatcher();
          return acd.getAccName(getComponentKeyLightWeight(),
                                BasicJList.this,
                                super.getAccessibleName());
        }

        @Override
        public String getAccessibleDescription() {
          AccBasicAbstractContextDispatcherFactory acd = getContextDispatcher();
          return acd.getAccDescription(getComponentKeyLightWeight(),
                                BasicJList.this,
                                super.getAccessibleDescription());
        }
        
        @Override
        public AccessibleAction getAccessibleAction(){
          // With no children, or an index no longer inside the model (for example after items were
          // removed), null is returned instead of the inherited result. The same guard is used for
          // selection, text and value.
          if (AccessibleBasicJList.this.getAccessibleChildrenCount()!=0 && getModel().getSize() > this.getAccessibleIndexInParent()){
            return super.getAccessibleAction();
          } else {
            return null;
          }
        	
        }

        @Override
        public AccessibleSelection getAccessibleSelection(){
          if (AccessibleBasicJList.this.getAccessibleChildrenCount()!=0 && getModel().getSize() > this.getAccessibleIndexInParent()){
            return super.getAccessibleSelection();
          } else {
            return null;
          }
        }

        @Override
        public AccessibleText getAccessibleText(){
          if (AccessibleBasicJList.this.getAccessibleChildrenCount()!=0 && getModel().getSize() > this.getAccessibleIndexInParent()){
            return super.getAccessibleText();
          } else {
            return null;
          }
        }
        
        @Override
        public AccessibleValue getAccessibleValue(){
          if (AccessibleBasicJList.this.getAccessibleChildrenCount()!=0 && getModel().getSize() > this.getAccessibleIndexInParent()){
            return super.getAccessibleValue();
          } else {
            return null;
          }
        }

    }
  }
}
