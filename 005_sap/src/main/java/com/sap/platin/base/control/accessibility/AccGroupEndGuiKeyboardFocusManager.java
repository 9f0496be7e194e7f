package com.sap.platin.base.control.accessibility;

import com.sap.platin.base.control.accessibility.basic.AccBasicAbstractContextDispatcherFactory;
import com.sap.platin.base.control.accessibility.basic.BasicGroupContainerUtils;
import com.sap.platin.base.control.accessibility.basic.GroupContainerI;
import com.sap.platin.base.control.accessibility.basic.SpecialGroupContainerUtilsI;
import com.sap.platin.base.util.GuiKeyboardFocusManager;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.GuiTraversalKeys;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.awt.Window;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

/**
 * Keyboard focus manager that announces group ends during tab traversal.
 * While group end marking is active ({@link GuiKeyboardFocusManager#isGroupEndMarkingActivated()}),
 * the key event causing a traversal is remembered. If the traversal would leave one or more
 * groups, the end of the next such group is announced and the traversal is not performed;
 * the focused component is marked instead. The traversal happens once no group is left to announce.
 */
public class AccGroupEndGuiKeyboardFocusManager extends GuiKeyboardFocusManager
{
    /** The key event currently being processed, if it may cause a traversal */
    private static KeyEvent mLastKeyEvent = null;

    /** The last group that had been announced */
    private static GroupContainerI mLastGroup=null;

    @Override
    public void processKeyEvent(Component focusedComponent, KeyEvent e) {
        if (isGroupEndMarkingActivated()) {
            // Typed and consumed events are not remembered, so they can never hold back a
            // traversal; only an unconsumed press or release counts.
            if ((e.getID() == KeyEvent.KEY_TYPED) || (e.isConsumed()) ) {
                mLastKeyEvent=null;
            }
            else {
                mLastKeyEvent=e;
            }
        }
        super.processKeyEvent(focusedComponent,e);
        // Cleared after dispatch, so a traversal requested outside key handling, such as by a
        // mouse click or a programmatic call, is never withheld.
        mLastKeyEvent=null;
    }

    /**
     * Overrides focusNextComponent of the DefaultKeyboardFocusManager. The traversal is withheld
     * while a group end still has to be announced.
     */
    @Override
    public void focusNextComponent(Component aComponent)
    {
        // While this returns true the focus stays where it is; each further traversal key
        // announces the next group until none is left.
        if (shouldWaitForGroupEnd(aComponent,true)) {
            modifyFocusBorderColor(aComponent);            
            T.race("TABCHAIN","AccGroupEndGuiKeyboardFocusManager - no traversal action performed, waiting for group end to be announced!");
        }
        else {
            // Reset so that the next traversal chooses the first group of a fresh list rather than
            // continuing the old sequence.
            mLastGroup=null;    //since a new focus-swap determination is required
            super.focusNextComponent(aComponent);
        }
    }

    /**
     * Overrides focusPreviousComponent of the DefaultKeyboardFocusManager. The traversal is withheld
     * while a group end still has to be announced.
     */
    @Override
     public void focusPreviousComponent(Component aComponent)
    {
        if (shouldWaitForGroupEnd(aComponent,false)) {
            modifyFocusBorderColor(aComponent);
            T.race("TABCHAIN","AccGroupEndGuiKeyboardFocusManager - no traversal action performed, waiting for group end to be announced!");
        }
        else {
            // Reset so that the next traversal chooses the first group of a fresh list rather than
            // continuing the old sequence.
            mLastGroup=null;    //since a new focus-swap determination is required
            super.focusPreviousComponent(aComponent);
        }
    }

    /**
     * Checks whether the traversal triggered by the current key event leaves a group whose end
     * has to be announced first; if so, the announcement is made.
     */
    private boolean shouldWaitForGroupEnd(Component current,boolean next) {
        if (mLastKeyEvent != null && isGroupEndMarkingActivated()) {
            final GuiTraversalKeys gtk = GuiTraversalKeys.instance();
            if (   (gtk.isDefaultTabbingMode(mLastKeyEvent) || gtk.isElementTabbingMode(mLastKeyEvent))
                && isGroupEndMarkingActivated()
                && (current instanceof JComponent)
                ){
                // The target is computed only to find which groups lie between the two components;
                // the focus owner does not change here.
                Component nextComponent=findNextComponentToFocus(current,next);
                return GroupEndAnnouncer.hasGroupToAnnounce(current, nextComponent,next);
            }
        }
        // Without a remembered key event, or with marking off, the traversal always proceeds.
        return false;
    }

    /**
     * Marks the component for group end painting until it loses the focus.
     */
    private void modifyFocusBorderColor(Component component)
    {
        if (component instanceof JComponent) {
            JComponent jc=(JComponent)component;
            // The flag stays set until the component loses focus, so the group end marking remains
            // painted across repeated announcements.
            jc.putClientProperty("paintFocusGroupEnd",Boolean.TRUE);
            component.repaint();
            jc.addFocusListener( new FocusAdapter() {
                    public void focusLost(final FocusEvent e) {
                      final JComponent c = (JComponent)e.getSource();
                      c.putClientProperty("paintFocusGroupEnd",null);
                      // Removing itself after one use keeps repeated withheld traversals from
                      // piling up listeners once the focus has moved.
                      c.removeFocusListener(this);
                      }
                    } );
        }
    }

    /**
     * Determines the component that the focus traversal policy would focus next (or previous)
     * without changing the focus owner.
     */
    private static Component findNextComponentToFocus(Component component,boolean next)
    {
        Component toFocus=null;
        Container rootAncestor = component.getFocusCycleRootAncestor();
        // skip focus cycle roots that cannot take part in the traversal
        while (rootAncestor != null
                && (!rootAncestor.isShowing() || !rootAncestor.isFocusable() || !rootAncestor.isEnabled())) {
            // A hidden, unfocusable or disabled cycle root is treated as the current component,
            // and the search moves one level up from it.
            component = rootAncestor;
            rootAncestor = component.getFocusCycleRootAncestor();
        }
        if (rootAncestor != null) {
            FocusTraversalPolicy policy = rootAncestor.getFocusTraversalPolicy();
            T.race("TABCHAIN","AccGroupEndGuiKeyboardFocusManager - following steps will not change focusOwner!!");
            if (next) {
                toFocus= policy.getComponentAfter(rootAncestor, component);
            }
            else {
                toFocus= policy.getComponentBefore(rootAncestor, component);
            }
            if (toFocus==null) {
                // When the policy has no neighbour, for example past the end of the cycle, the
                // default component is used, matching a wrap-around.
                toFocus= policy.getDefaultComponent(rootAncestor);
            }
            T.race("TABCHAIN","AccGroupEndGuiKeyboardFocusManager ------------------- done -----------------------");
        }
        // Null when no usable focus cycle root exists; that null is passed on as the next
        // component.
        return toFocus;
    }

    /**
     * Determines and announces the group whose end is passed by a focus traversal.
     */
    private static class GroupEndAnnouncer {
        /**
         * @param current the component that currently has the focus and would lose it.
         * @param nextComponent the component that would be focused next.
         * @param next <code>true</code> for forward traversal, <code>false</code> for backward traversal.
         * @return <code>true</code> if a group end has been announced, or <code>false</code> otherwise.
         */
        public static boolean hasGroupToAnnounce(Component current, Component nextComponent, boolean next)
        {
            BasicGroupContainerUtils gcu = BasicGroupContainerUtils.getInstance();
            // A window that supplies its own group utilities overrides the shared instance for
            // this lookup.
            Window w = SwingUtilities.getWindowAncestor(nextComponent);
            if (w instanceof SpecialGroupContainerUtilsI) {
                gcu = ((SpecialGroupContainerUtilsI) w).getGroupContainerUtils();
            }
            List<GroupContainerI> groupList=gcu.getDisjunctGroupContainerList(current,nextComponent);

            /* Determine the group to announce */
            if ((groupList!=null) && (groupList.size()>0)) {
                GroupContainerI group=null;

                // Continues from the group announced last; for example, with list [A,B,C] and A
                // announced last, a forward step picks B and a backward step finds nothing.
                if ((AccGroupEndGuiKeyboardFocusManager.mLastGroup!=null) && (groupList.contains(AccGroupEndGuiKeyboardFocusManager.mLastGroup))) { /* incrementing the index */
                    final int index=groupList.indexOf(AccGroupEndGuiKeyboardFocusManager.mLastGroup) + (next ? 1 : -1);
                    // Stepping beyond either end of the list gives no group, so the traversal goes
                    // ahead.
                    if ((index>=0) && (index < groupList.size())) {
                        group=groupList.get(index);
                    }
                }
                else {  /* initial case, just announce the first */
                    if (T.race("R3ACCPROPERTIES_1") ) {
                        String tmp="";
                        for (int i=0;i<groupList.size();i++) {
                            tmp+=GuiObjectInfo.getClassId(groupList.get(i))+", ";
                        }
                        T.race("R3ACCPROPERTIES_1","GroupEndAnnouncer.hasGroupToAnnounce() - disjunct group list: "+tmp);
                    }
                    // Forward traversal starts at the first group of the list and backward
                    // traversal starts at the last.
                    group=groupList.get( (next ? 0 : (groupList.size()-1)));
                }
                if (group!=null) {
                    // The cast holds because shouldWaitForGroupEnd only calls this for a
                    // JComponent.
                    announceGroupEnd((JComponent)current,group);
                    AccGroupEndGuiKeyboardFocusManager.mLastGroup=group;
                    return true;
                }
            }
            return false;
        }

        /**
         * Announces the group end via the context dispatcher of the group, if there is one.
         */
        private static void announceGroupEnd(JComponent current,GroupContainerI group)
        {
            AccBasicAbstractContextDispatcherFactory cd=group.getContextDispatcher();
            if (cd!=null) {
                cd.announceGroupEnd(current,group);
            }
        }
    }
}
