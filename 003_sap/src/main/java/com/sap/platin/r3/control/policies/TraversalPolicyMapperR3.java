package com.sap.platin.r3.control.policies;

import com.sap.components.controls.toolBar.SapToolBar;
import com.sap.components.controls.tree.ShiftableTree;
import com.sap.platin.base.util.policies.ContainerPolicyI;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicySet;
import com.sap.platin.r3.control.sapawt.SAPGroupBox;
import com.sap.platin.r3.control.sapawt.SAPTable;
import com.sap.platin.r3.control.sapawt.SAPToolBar;
import com.sap.platin.r3.control.sapawt.SAPUserArea;

import java.awt.Component;
import java.util.Hashtable;

/**
 * The <code>TraversalPolicyMapperR3</code> class maps R3 components
 * with the focus traversal policies.
 */
public class TraversalPolicyMapperR3 {
  
  /**
   * The putR3Policies method maps the components with the policies. It
   * means the <code>policyMap</code> contains a correspondence between a component
   * and its appropriate traversal policies.
   *
   * @param pm GuiFocusTraversalPolicyManager
   * @param policyMap policies Hashtable
   */
  public void putR3Policies(GuiFocusTraversalPolicyManager pm, Hashtable<Class<? extends Component>, GuiFocusTraversalPolicySet> policyMap) {
    // Set entries are policy classes, not instances; only SAPToolBar gets the custom toolbar tab
    // policy.
    policyMap.put(SAPToolBar.class,
       new GuiFocusTraversalPolicySet(ToolbarTabPolicy.class,
                                       pm.getDefaultGroupTabPolicy().getClass(),
                                       pm.getDefaultElementTabPolicy().getClass(),
                                       ToolbarVerticalArrowPolicy.class));

    // This toolbar class uses the default group tab policy in both of its first two slots, with
    // the same vertical arrow policy as SAPToolBar.
    policyMap.put(SapToolBar.class,
       new GuiFocusTraversalPolicySet(pm.getDefaultGroupTabPolicy().getClass(),
                                      pm.getDefaultGroupTabPolicy().getClass(),
                                      pm.getDefaultElementTabPolicy().getClass(),
                                      ToolbarVerticalArrowPolicy.class));
    // The table control tab policy sits in the second slot here, so it applies when navigating
    // into the table from another container.
    policyMap.put(SAPTable.class,
       new GuiFocusTraversalPolicySet(pm.getDefaultTabPolicy().getClass(),
                                      TableControlGroupTabPolicy.class,
                                      pm.getDefaultElementTabPolicy().getClass(),
                                      pm.getDefaultVerticalArrowTabPolicy().getClass()));
    // The tree uses only default policies, with the plain tab policy filling both of its first two
    // slots.
    policyMap.put(ShiftableTree.class,
      new GuiFocusTraversalPolicySet(pm.getDefaultTabPolicy().getClass(),
                                     pm.getDefaultTabPolicy().getClass(),
                                     pm.getDefaultElementTabPolicy().getClass(),
                                     pm.getDefaultVerticalArrowTabPolicy().getClass()));
  }  
  
  /**
   * Setup the parameters of the <code>ContainerPolicyI</code> particular for
   * R3
   *
   * @param policy 
   */
  public static void setupPolicy(ContainerPolicyI policy) {
    // These classes tell the shared container policy which components to treat as group boxes and
    // user areas in this component set.
    policy.setGroupBoxClass(SAPGroupBox.class);
    policy.setUserAreaClass(SAPUserArea.class);
  }
  
}
