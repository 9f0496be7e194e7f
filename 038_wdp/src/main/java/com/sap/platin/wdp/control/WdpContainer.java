/*
 * A component that is also a structured container. Storing children, finding them, handling
 * events, traversing the tree and passing on value changes are all forwarded to a
 * BasicHashContainerImpl delegate whose host is this container. It also keeps a lowercase list of
 * supported aggregation roles, starting with "children", and one set of child constraints per
 * role. addAggregation adds a child under a role and, for a WdpComponent child, also hands over
 * that role's constraints and the role name. cleanUp releases the delegate, and afterwards only
 * the methods that check for a missing delegate still work.
 */
package com.sap.platin.wdp.control;

import com.sap.platin.base.cfw.BasicComponent;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.BasicHashContainerImpl;
import com.sap.platin.base.cfw.StructuredContainerI;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.TraverseTreeAction;
import com.sap.platin.trace.T;
import com.sap.platin.wdp.event.WdpEventType;

import java.util.ArrayList;
import java.util.HashMap;

public class WdpContainer extends BasicComponent 
  implements StructuredContainerI, Cloneable {

  /**
   * Holds the children and does the container work; cleanUp sets it to null.
   */
  private BasicHashContainerImpl mContainerDelegate=null;

  /**
   * Supported role names, stored lowercase and without duplicates.
   */
  private ArrayList<String> mAggregationRoles =null;
  /**
   * Constraints keyed by lowercase role, handed to children added through addAggregation.
   */
  private HashMap<String, Object> mChildConstraints=null;


	public WdpContainer() {
    super();
    mAggregationRoles = new ArrayList<String>();
    mChildConstraints = new HashMap<String, Object>();

		mContainerDelegate = new BasicHashContainerImpl();
		mContainerDelegate.setHost(this);
    // Every container supports the "children" role from construction on.
    addAggregationRole("children");
  
  }
	
	public WdpContainer(BasicContainerI aParent) {
    this();
  	// Adds itself to the parent only after its own fields and delegate are set up.
  	aParent.add((BasicComponentI) this);
  }

  /**
   * Own implementation is needed for a correct clone of the Structured Container part
   * @return a new clone of this object including a cloned delegate
   * @throws CloneNotSupportedException
   */
  public synchronized Object clone() throws CloneNotSupportedException
  {
    WdpContainer c = (WdpContainer) super.clone();
    // super.clone copies fields shallowly, so without this the clone would share the original's
    // delegate and children; the copied delegate is also re-hosted to the clone.
    c.mContainerDelegate = (BasicHashContainerImpl) mContainerDelegate.clone();
		c.mContainerDelegate.setHost(c);
    return c;
  }

	public void add(BasicComponentI aComp) {
    // A null child is ignored; -1 is passed through to the delegate as the position.
    if (aComp == null) return;
		mContainerDelegate.add(aComp,-1);
	} 

	public boolean contains(BasicComponentI aComp) {
		return mContainerDelegate.contains(aComp);
	}

	public void cleanUp() {
		// A repeated cleanUp finds no delegate, traces an error and still runs the base cleanup.
		if (mContainerDelegate == null) {
        T.raceError(getClass().getName() + ".cleanUp(): mContainerDelegate is null");            
			super.cleanUp();			
		} else {
      // Failures in the delegate's cleanup are caught so the base cleanup and the release below
      // still run.
      try {
        mContainerDelegate.cleanUp();
      } catch (Exception ex) {
        T.raceError("WdpContainer.cleanUp() exception occured: " + ex);
        ex.printStackTrace();
      }
			super.cleanUp();			
			// Detaching the host and clearing the reference leave this container with no delegate.
			mContainerDelegate.setHost(null);		
			mContainerDelegate = null;
		}		
	}

  public int getMaxEventType() {
    return WdpEventType.MAX_EVENT_TYPE;
	}

	public BasicComponentI findById(String aId) {
		BasicComponentI retAction = null;
		// A null id returns null without asking the delegate.
		if(aId == null) return retAction;
		retAction = mContainerDelegate.findById(aId);


		return retAction;
	}

	public void fireValueChanges(BasicContainerI aContainer, boolean aUpdateAll) {
		// The delegate's children are notified first, then this component itself.
		mContainerDelegate.fireValueChanges(aContainer,aUpdateAll);
		super.fireValueChanges(aContainer,aUpdateAll);		
	}

	public GuiCollection getChildren()
	{
		return mContainerDelegate.getChildren();
	}
 
	public BasicComponentI[] getComponents() {
		BasicComponentI[] retVal = mContainerDelegate.getComponents();
		// Callers always get an array, which is empty when the delegate returns null.
		if (retVal == null)
      retVal = new BasicComponentI[0];
    return retVal;
	}
  
	public String getIdForChild(BasicComponentI aChild) {	
    String retId = null;
    if(aChild == null) return retId; 
    retId = mContainerDelegate.getIdForChild(aChild);
		return retId;
	}

  /**
	 * Simply let the delegate handle these events.
	 * @param aEvent - the event to handle
	 */
	public void guiEventOccurred(GuiEventI aEvent)
	{
		mContainerDelegate.guiEventOccurred(aEvent);
	}

	public void remove(BasicComponentI aComp) {
    if (aComp == null) return;
		mContainerDelegate.remove(aComp);
	}  

  public void trace(String offset) {
    mContainerDelegate.trace(offset);
  }

	public void traverseTree(String role, BasicComponentI aCWrapper, TraverseTreeAction aAction) {
    // If the start component or the action is null, nothing is traversed.
    if (aCWrapper==null || aAction==null) return;
		mContainerDelegate.traverseTree(role, aCWrapper, aAction);
	}

	public void traverseTree(BasicComponentI aCWrapper, TraverseTreeAction aAction) {
    if (aCWrapper==null || aAction==null) return;
		mContainerDelegate.traverseTree(aCWrapper, aAction);
	}

  public void add(String aRole, BasicComponentI aChild) {
    // A null role or child is ignored silently. An unsupported role is only traced and the child
    // is not added. For example, add("Children", c) passes the case-insensitive check, but the
    // delegate receives "Children" unchanged.
    if(aRole != null && aChild != null){
      if(isRoleSupported(aRole)) {
        mContainerDelegate.add(aRole,aChild);
      } else {
        T.raceError(getClass().getName() + ".add(role, object): role " + aRole + " not supported");
      }       
    }
  }
 
  public BasicComponentI[] getComponents(String aRole) {
    BasicComponentI[] retObjs = new BasicComponentI[0];    
    // Returns an empty array for a null role or after cleanUp.
    if(aRole != null && mContainerDelegate != null){
      retObjs = mContainerDelegate.getComponents(aRole);
    }
    return retObjs;
  }

  /**
   * Tests whether a passed role string is supported.
   * @param pRole the role string to test.
   * @return true if supported false otherwise.
   */
  public final boolean isRoleSupported(String pRole){
    boolean retVal = false;
    
    if(pRole==null) return retVal;
    // Lowercasing only the local copy makes the lookup case-insensitive, so "Children" matches the
    // stored "children".
    pRole = pRole.toLowerCase();
    retVal = mAggregationRoles.contains(pRole);
          
    return retVal;
  }

  final public void addChildConstraints(String pRole, Object pConstraints){
    if(pRole!= null && pConstraints != null){
      // A null role or null constraints are ignored; a later call for the same role replaces the
      // earlier value.
      pRole = pRole.toLowerCase();
      mChildConstraints.put(pRole, pConstraints);
    }   
  }

  final public Object getChildConstraints(String pRole){
    Object retVal = null;
    if(pRole==null) return retVal;
    pRole = pRole.toLowerCase();
    // Returns null when no constraints were stored for the role.
    return mChildConstraints.get(pRole);
  }

  /**
   * Adds a role name to the supported list.
   * @param role the role string to add as supported string.
   */
  final public void addAggregationRole(String role){
    if(role== null) return;
    role = role.toLowerCase();
    // Skipping duplicates keeps each role in the list once.
    if(!mAggregationRoles.contains(role)) 
      mAggregationRoles.add(role);
  }
 
  public void addAggregation(String pRoleId, BasicComponentI pValue) {    
    if (T.race("AGGR")) {
      T.race("AGGR", "WdpContainer.addAggregation: role: " + pRoleId + " Component: " + (pValue != null ? pValue.getName() : null));
    }
    if(pRoleId != null && pValue != null){
      add(pRoleId,pValue);
      if (pValue instanceof WdpComponent){
        WdpComponent wdc = (WdpComponent) pValue;
        // If no constraints were stored for this role, the child receives null.
        Object constraints = getChildConstraints(pRoleId);
        wdc.setConstraints(constraints);
        wdc.setComponentRole(pRoleId);
      }
    }    
  }
}
