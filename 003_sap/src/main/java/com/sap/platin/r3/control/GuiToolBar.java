package com.sap.platin.r3.control;

import com.sap.platin.base.api.event.GuiValueChangeEvent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.util.GuiMetric;
import com.sap.platin.base.util.GuiObjectCache;
import com.sap.platin.base.util.GuiPoint;
import com.sap.platin.base.util.GuiRectangle;
import com.sap.platin.r3.api.GuiToolBarProxyI;
import com.sap.platin.r3.api.event.GuiSizeChange;
import com.sap.platin.r3.cfw.GuiVContainerI;
import com.sap.platin.r3.control.sapawt.SAPToolBar;
import com.sap.platin.r3.personas.api.PersonasGuiToolBarI;
import com.sap.platin.r3.personas.util.PersonasElementOrderComparator;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JToolBar;
import javax.swing.UIManager;

/**
 * Toolbar container, system (type 0) or application (type 1). Personas can reorder its children
 * and later restore them.
 */
public class GuiToolBar extends GuiGenericContainer implements GuiToolBarI, GuiToolBarProxyI
{  

  /** Perforce id */
  public final static String __PerfId = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/control/GuiToolBar.java#19 $";
  
  //The type of the toolbar (System or Application)
  protected int mToolbarType;

  private boolean mFloatable = false;

  // Store the height of the App Tb so we can sniff for changes:
  private int mToolbarHeight = 0;
  // remember the old elementOrder within this Toolbar to be able to revert to this order
  // when the Personas element order is no longer set
  private ArrayList<String> mOldSortOrder = new ArrayList<>();

  /**
   * GuiToolBar constructor
   */
  public GuiToolBar() {
    if(T.race("COM"))
      T.race("COM", "new " + "GuiToolBar");
  }
  /**
   * attachListeners - add listeners to a component
   */
  public void attachListeners(Component component)  {
    component.addMouseListener(this);
  }
  /**
   * detachListeners - remove listeners from component
   */
  public void detachListeners(Component component) {
    component.removeMouseListener(this);
  }
  /**
   * createDefaultRendenderer
   */
  public Component createDefaultRenderer()  {
    // The SAPToolBar comes from the object cache rather than being constructed directly.
    JToolBar toolBar = (JToolBar) GuiObjectCache.createObject(SAPToolBar.class, mCacheDelegate);
    mAWTComponent = toolBar;
    toolBar.setFloatable(false);
    return toolBar;
  }
  
  public Component createDefaultEditor() {
    return createDefaultRenderer();
  }
  
  /**
   * In Personas, the control's name is recomputed from the parent container before the update is finished.
   */
  public void endComponentUpdate() {
    if (isPersonasProxyInitialized()) {
      // we in Personas. our name may have changed, show it:
      mOriginalName = "";
      // Outside Personas this method does nothing, not even the superclass update.
      mName = getParentContainer().getIdForChild(this);
      super.endComponentUpdate();
    } // if
  } // endComponentUpdate

  /**
   * The toolbar does not set up its GuiBounds here.
   */
  protected void setupGuiBounds(Component c) {
  }
  
  /**
   * The toolbar does not set up layout constraints.
   */
  protected void setupLayoutConstraints(Component comp, Dimension area) {
  }

  /**
   * Calculates the dimension of the component relative to the parent
   * 
   * @param dim the GuiPoint
   * @return a GuiPoint with the dimension (in the parent's metric!)
   */
  public GuiPoint calcDimension(GuiPoint dim) {
    GuiPoint result;
    result = super.calcDimension(dim);

    // Get parent width
    GuiVContainerI parent = (GuiVContainerI) getParentContainer();
    GuiRectangle parentBounds = null;
    // Without a parent the toolbar reports 200 x 1. Its width is otherwise the parent's width
    // converted to metric 3.
    result.y = 1;
    result.x = 200;
    if(parent != null) {
      parentBounds = parent.getGuiBounds();
      result.x = getSessionMetric().convertWidth(parentBounds.width, parentBounds.metric, GuiMetric.PIXEL);
      if(parent instanceof GuiModalWindow) {
        BasicComponentI []components = getComponents();

        // A toolbar of a modal window without subcomponents gets no height
        if(components.length == 0) {
          // A modal window's toolbar with no children takes no height.
          result.y = 0;
        } else
          result.y = 1;
      }
    }
    return result;
  }

  private PersonasGuiToolBarI getPersonasDelegate() {
  	return (PersonasGuiToolBarI) getBasicPersonasDelegate();
  }

  /**
   * Applies the Personas element order, or restores the original order when it is no longer set.
   */
  protected void setupR3Configuration() {
  	super.setupR3Configuration();
    PersonasGuiToolBarI pd = getPersonasDelegate();
  	
    if (pd != null && pd.getElementOrder() != null) {
	  ArrayList<String> personasElementOrder = pd.getElementOrder();
      BasicComponentI[] guiComponents = getComponents();
      
      // The server order is captured only once, before the first Personas sort, so a later restore
      // returns to it rather than to a Personas order.
      if (mOldSortOrder.isEmpty()) {
    	  for (BasicComponentI guiComp: guiComponents) {
    		  mOldSortOrder.add(guiComp.getScriptingID());
    	  }
      }
     
      // Create a element order comparator and sort the object ids
      PersonasElementOrderComparator elementOrderComparator = new PersonasElementOrderComparator(personasElementOrder);
      Arrays.sort(guiComponents, elementOrderComparator);
      
      // Set the sorted components
      setComponents(guiComponents);	  
  	} else if (!mOldSortOrder.isEmpty()){
  	  // Not (or no longer) persona view. revert to old order
      BasicComponentI[] guiComponents = getComponents();

      // Create a element order comparator and sort the object ids
      PersonasElementOrderComparator elementOrderComparator = new PersonasElementOrderComparator(mOldSortOrder);
      Arrays.sort(guiComponents, elementOrderComparator);
      
      // Set the sorted components
      setComponents(guiComponents);	  
      // Cleared so that the next Personas order captures the order in effect at that point.
      mOldSortOrder.clear();
  	}
  }        
  
  /**
   * Setup general component attributes
   */
  protected void setupComponentImpl(Component c)  {
    JToolBar tb = (JToolBar)c;
    // A null component returns before any setup is applied.
    if(c == null)
      return;

    super.setupComponentImpl(c);

    if (c instanceof SAPToolBar) {
      ((SAPToolBar)c).setToolbarType(mToolbarType);
    }
    if (tb.isFloatable() != mFloatable)
      tb.setFloatable(mFloatable); 
   

  }

  /**
   * Returns the id of a child. Buttons are identified by their accelerator, other children
   * by their position among the children of the same type if there are several of them.
   * @param childThis the child component
   */

  public String getIdForChild(BasicComponentI childThis) {
      /*---------------------------------------------------------------------------------------
       *    The id for an accelerator is unique we don't need to append the position
       *---------------------------------------------------------------------------------------
       */

    int typeCount = -1;
    // Counters start at -1 so they end as zero-based indexes. With three children of one type, the
    // second gets "[1]". A single child of its type keeps the bare id base.
    int childPos = -1;
    
    if (childThis instanceof GuiButton) {
        // A button's accelerator is unique within the toolbar, so no position is appended.
        return childThis.getIdBase() + "[" + ((GuiButton)childThis).getAccelerator() + "]";
    }
    
    BasicComponentI [] children = getComponents();
    
    // loop t find the return Index for the button
    for(int i = 0; i < children.length; i++) {
        if (children[i].getTypeId().equals(childThis.getTypeId())) {
            typeCount += 1;
        }
        if (childThis.equals(children[i])) {
            childPos = typeCount;
        }
    }

    if (childPos < 0 || typeCount < 1) {
        return childThis.getIdBase();
    }
    return childThis.getIdBase() + "[" + childPos + "]";
  }

  /**
   * If set to true, then this toolbar will be allowed to float, and to be opened as a
   * separatefloating window. IN the ordinary case, i.e. when a toolbar floats, the user
   * doesn't need to use this (since he will have this option in a popup menu), but this
   * method is used when we need to offer the options of hiding and showing a toolbar.
   *
   * @param flt Can this toolbar float?
   */
  public void setFloatable(boolean flt) {
    mFloatable = flt;
    setupComponent();
  }

  /**
   * Here we can define if this is an application toolbar or a system toolbar
   */
  public void setToolbarType(int toolbarType) {
     mToolbarType = toolbarType;
  }
  
  public int getToolbarType() {
     return mToolbarType;
  }
  
  public String getPersonasSubtype() {
    String retVal = null;
    // Only types 0 and 1 have a Personas subtype; any other type yields null.
    switch (mToolbarType) {
      case 0:
        retVal = "system";
        break;
      case 1:
        retVal = "application";
        break;
      default:
        break;
    } // switch
    return retVal;
  } // getPersonasSubtype()
  

    
     protected void getValueChanges(List<GuiValueChangeEvent> eventList) {
        //Send a sizeChange event when the GosAppToolbar has a height change
      if (mToolbarType == 1) {
          int height = mAWTComponent.getSize().height;
          if (mToolbarHeight != height && height != 0) {
              GuiSizeChange sizeChange = new GuiSizeChange(this, 0L, height);
              eventList.add(sizeChange);
              mToolbarHeight = height;
          }
      }

        super.getValueChanges(eventList);
    }

      private JToolBar delegate() {
        return (JToolBar)mAWTComponent;
    }
    
    
    // isInvisibleComponent()
    // Determine if the given menu item should be visible
    // While running in microhelp mode the a
    // single JButton, called seperator is used to 
    // create larger empty spaces
    // Then return true to make this component invisible
    private boolean isInvisibleComponent() {
        int [] invisibleComponentList;
        invisibleComponentList = (int[]) UIManager.get("Toolbar.invisibleComponentList");
        if (invisibleComponentList != null) { 
            for (int i = 0; i < invisibleComponentList.length; i++) {
                if ((delegate().getComponentCount() + 1) == invisibleComponentList[i]) {
                    return true;    // visible = false
                }
            }
            return false;       // visible = true
        } else {
            return false;       // visible is default
        }
    }

    public String getToolbartype() {
        // The "modalWindow" flavour wins over the toolbar type. Unknown types give null.
        if ((mAWTComponent instanceof JComponent) && ("modalWindow".equals(((JComponent)mAWTComponent).getClientProperty("flavour")))) {
            return "modalWindow";
        }
        if (mToolbarType == 0) {
            return "ToolBarComponent";
        }
        else if (mToolbarType == 1) {
            return "AppToolBarComponent";
        }
        return null;
    }//getToolbartype()


    /*
  * isSpyModeContainer  must determine if this component is a container that can contain Spy based child elements.
  * For example a table cell or a calendar... 
  */
  public boolean isSpyModeContainer()
   {
      return false;
   }

}
