package com.sap.platin.wdp.awt;

import com.sap.platin.wdp.control.WdpArchitectureDelegaterI;

import java.awt.Component;
import java.awt.Container;

import javax.swing.JComponent;

/**
 * Delegates the architecture specific behavior to the AWT/Swing implementation.
 */
public class SwingDelegater implements WdpArchitectureDelegaterI {

    /**
     * Returns the parent container of the given element.
     *
     * @param awtC  the component
     * @return the parent of the component.
     */
    public Object getParentOfComponent(Object awtC) {
        // Returns null for a non-Component argument or for a component without a parent.
        Object retVal = null;
        if (awtC instanceof Component) {
            retVal = ((Component) awtC).getParent();
        }
        return retVal;
    }

    /**
     * Removes the given component from the given parent, if the parent is a
     * <code>java.awt.Container</code> and the child is a <code>java.awt.Component</code>,
     * otherwise nothing happens.
     *
     * @param currentParent
     * @param awtC
     *
     * @see java.awt.Container#remove(java.awt.Component)
     */
    public void removeComponentInContainer(Object currentParent, Object awtC) {
        // Arguments of other types are ignored silently.
        if (currentParent instanceof java.awt.Container
                && awtC instanceof java.awt.Component) {
            ((Container) currentParent).remove((java.awt.Component) awtC);
        }
    }

    /**
     * Adds the given component to the given responsible container.
     * The container must be a <code>java.awt.Container</code> and the component
     * a <code>java.awt.Component</code>, otherwise nothing happens.
     * The constraints can be <i>null</i> and a negative position appends the component.
     *
     * @param awtResponsible
     * @param awtC
     * @param constraints may also be null
     * @param position
     */
    public void addComponentToContainer(Object awtResponsible, Object awtC,
                                        Object constraints, int position) {
        if (awtResponsible instanceof Container
                && awtC instanceof Component) {

            Container container = (Container) awtResponsible;
            Component component = (Component) awtC;
            // Picks the Container.add overload that matches what was supplied. A negative position
            // appends the component, and null constraints are not passed on.
            if (constraints != null && position >= 0) {
                container.add(component, constraints, position);
            }
            else if(constraints != null) {
                container.add(component, constraints);
            }
            else if (position >= 0) {
                container.add(component, position);
            }
            else {
                container.add(component);
            }
        }
    }

    /**
     * The method resetAWTComponent resets some attributes of the given AWT component:
     * the gui host client property and the preferred, maximum and minimum sizes.
     *
     * @param component
     * 
     */
    public void resetAWTComponent(Object component) {
        if (component instanceof javax.swing.JComponent) {
            javax.swing.JComponent jcomponent = ((javax.swing.JComponent) component);
            //remove old reference to the gui host
            jcomponent.putClientProperty("guihostcomponent", null);

            // Null sizes make Swing compute the sizes from the component's UI again, discarding
            // any values fixed earlier.
            jcomponent.setPreferredSize(null);
            jcomponent.setMaximumSize(null);
            jcomponent.setMinimumSize(null);
        }
    }

}
