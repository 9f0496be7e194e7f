package com.sap.platin.r3.control.policies;

import com.sap.platin.base.util.policies.DefaultVerticalArrowTabPolicy;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;

import java.awt.Component;
import java.awt.Container;

/**
 * Vertical arrow policy for SAP toolbars. The items of a toolbar stand in one row or one column,
 * so the up and down arrow keys move through them in tab order: down to the next item, up to the
 * previous one.
 */
public class ToolbarVerticalArrowPolicy extends DefaultVerticalArrowTabPolicy {

  @Override
  public Component getComponentAfter(Container focusCycleRoot, Component component) {
    // The manager's default tab policy decides the order, so the arrow keys follow tab order and
    // not the inherited vertical logic.
    return GuiFocusTraversalPolicyManager.instance().getDefaultTabPolicy().getComponentAfter(focusCycleRoot, component);
  }

  @Override
  public Component getComponentBefore(Container focusCycleRoot, Component component) {
    return GuiFocusTraversalPolicyManager.instance().getDefaultTabPolicy().getComponentBefore(focusCycleRoot, component);
  }
}
