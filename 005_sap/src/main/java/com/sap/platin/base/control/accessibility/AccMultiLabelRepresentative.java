package com.sap.platin.base.control.accessibility;

import java.awt.Component;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleEditableText;
import javax.swing.JComponent;
import javax.swing.JLabel;

/**
 * Label that represents multiple identifiers or labels of one labeled component.
 * Its accessible name and description combine those of the registered identifiers.
 */

public abstract class AccMultiLabelRepresentative extends JLabel
{
    /** Reference to the identifier left of the labeled component. */
    private WeakReference<Component> mLeftIdentifier = null;

    /** Reference to the identifier right of the labeled component. */
    private WeakReference<Component> mRightIdentifier = null;

    /** The list containing all registered identifiers, including the left and right identifiers. */
    private ArrayList<WeakReference<Component>> mIdentifierList;

    /** The labeled component */
    protected JComponent mLabeledComponent;
    /**
     * Creates a new <code>AccMultiLabelRepresentative</code> with component.
     *
     * @param component
     *            The labeled component.
     */
    protected AccMultiLabelRepresentative(JComponent component)
    {
        mLabeledComponent = component;
        mIdentifierList = new ArrayList<WeakReference<Component>>(5);
    }

    /**
     * Registers the special identifiers. For other identifiers, use {@link AccMultiLabelRepresentative#addIdentifier}.
     * A previously set special identifier that is replaced is removed from the list.
     * @param leftIdentifier  The identifier left of the labeled component.
     * @param rightIdentifier  The identifier right of the labeled component.
     */
    public void setSpecialIdentifiers(Component leftIdentifier, Component rightIdentifier) {
        // Identity comparison; an unchanged identifier is not removed and added again, so the
        // hooks do not fire.
        if (leftIdentifier != getLeftIdentifier()) {
            removeIdentifier(getLeftIdentifier());
            // If the new identifier is null, already registered or the labeled component itself,
            // the reference becomes null and the slot is cleared.
            mLeftIdentifier = addIdentifier(leftIdentifier);
        }
        if (rightIdentifier != getRightIdentifier()) {
            removeIdentifier(getRightIdentifier());
            mRightIdentifier = addIdentifier(rightIdentifier);
        }
    }

    /**
     * Returns the identifier left of the labeled component.
     * @return the left identifier; null if not set
     */
    public Component getLeftIdentifier() {
        Component ret = null;
        if (mLeftIdentifier != null) {
            ret = mLeftIdentifier.get();
        }
        return ret;
    }

    /**
     * Returns the identifier right of the labeled component.
     * @return the right identifier; null if not set
     */
    public Component getRightIdentifier() {
        Component ret = null;
        if (mRightIdentifier != null) {
            ret = mRightIdentifier.get();
        }
        return ret;
    }

    /**
     * Adds an identifer to the internal identifier list.
     * @param identifier the identifier to add
     * @return the weak reference added. Note: if the identifier is not added a <code>null</code> is returned
     */
    public WeakReference<Component> addIdentifier(Component identifier)
    {
        WeakReference<Component> ref=null;
        // The labeled component is never registered as its own identifier, and each component
        // appears at most once.
        if ( (identifier != null) && (!isRegisteredIdentifier(identifier)) && (identifier != mLabeledComponent) ) {
            ref=new WeakReference<Component>(identifier);
            mIdentifierList.add(ref);
            afterAddingIdentifier(identifier);
        }
        return ref;
    }

    /**
     * A hook to react on adding an identifier. 
     */
    protected abstract void afterAddingIdentifier(Component identifier);

    /**
     * Remove the identifier from the internal identifier list.
     * @param identifier the identifier to remove from the list
     */
    public void removeIdentifier(Component identifier)
    {
        if (identifier==null) {
            return;
        }
        Iterator<WeakReference<Component>> iter = mIdentifierList.iterator();
        while (iter.hasNext()) {
            WeakReference<Component> ref = iter.next();
            if (identifier == ref.get()) {
                // The loop ends right after removal, so the iterator is not advanced over the
                // changed list; only the first match is removed.
                mIdentifierList.remove(ref);
                afterRemovingIdentifier(identifier);
                break;
            }
        }
    }

    /**
     * A hook to react on removing an identifier. 
     */
    protected abstract void afterRemovingIdentifier(Component identifier);

    /**
     * Removes all stored identifiers from the internal list. The special identifiers are 
     * handled according to the parameter.
     * @param includingSpecialIdentifiers a value of <code>true</code> will force the delete of all registered identifiers.
     */
    public void removeAllIdentifiers(boolean includingSpecialIdentifiers)
    {
        if (includingSpecialIdentifiers) {
            // Removes both special identifiers first, so the loop below treats no entry as
            // special.
            setSpecialIdentifiers(null, null);
        }
        Iterator<WeakReference<Component>> iter = mIdentifierList.iterator();
        Component leftIdentifier= getLeftIdentifier();
        Component rightIdentifier= getRightIdentifier();
       
        while (iter.hasNext()) {
            WeakReference<Component> ref = iter.next();
            Component identifier = ref.get();
            if ( (identifier!=null) ) {
                if  ((identifier!=leftIdentifier) && (identifier != rightIdentifier)) {
                    // Special identifiers are skipped so their hooks do not fire, since their
                    // references are added back below.
                    ref.clear();
                    afterRemovingIdentifier(identifier);
                }
            }
        }
        mIdentifierList.clear();
        if (!includingSpecialIdentifiers) {
            // The same weak reference objects are added back, keeping getLeftIdentifier and
            // getRightIdentifier valid.
            if (mLeftIdentifier!=null) mIdentifierList.add(mLeftIdentifier);
            if (mRightIdentifier!=null) mIdentifierList.add(mRightIdentifier);
        }
    }

    /**
     * @param includingSpecialIdentifiers Flag if the left and right identifiers should be returned.
     * @return a new list with the registered identifiers, or <code>null</code> if none are registered.
     */
    public ArrayList<Component> getIdentifierList(boolean includingSpecialIdentifiers) {
        ArrayList<Component> ret= null;
        // An empty list gives null, not an empty list; callers must check for null.
        if (!mIdentifierList.isEmpty()) {
            ret= new ArrayList<Component>(5);
            Iterator<WeakReference<Component>> iter = mIdentifierList.iterator();
            Component leftIdentifier= getLeftIdentifier();
            Component rightIdentifier= getRightIdentifier();
            Component c;
            // The do-while is safe because the list was checked to be non-empty; collected entries
            // are left out.
            do {
                c=iter.next().get();
                // When special identifiers are excluded, a collected entry equals a null special
                // identifier here, but the null check below drops it anyway.
                if ( (includingSpecialIdentifiers) || (c!=leftIdentifier && c!=rightIdentifier)) {
                    if (c!=null) {
                        ret.add(c);
                    }
                }
            } while (iter.hasNext());
        }
        return ret;
    }

    /**
     * @param component to be tested for whether it is in the internal identifier list or not.
     * @return <code>true</code> if it is in the list <code>false</code> otherwise or if the parameter is <code>null</code>.
     */
    public boolean isRegisteredIdentifier(Component component) {
        if (component==null) {
            return false;
        }
        Iterator<WeakReference<Component>> iter = mIdentifierList.iterator();
        while (iter.hasNext()) {
            if (component == iter.next().get()) {
                return true;
            }
        }
        return false;
    }    
    
    /**
     * Checks if any identifier, including the left and right identifiers, is registered.
     * @return <code>true</code> if an arbitrary identifier is registered, <code>false</code> otherwise.
     */
    public boolean hasMoreIdentifiers() {
        ArrayList<Component> list= getIdentifierList(true);
        if ((list!=null) && (! list.isEmpty())) {
          return true;
        }
        return false;
    }


    /**
     * Returns the labeled component.
     */
    public JComponent getLabeledComponent()
    {
        return mLabeledComponent;
    }

    /**
     * Returns the accessible context.
     */
    public AccessibleContext getAccessibleContext()
    {
        if (accessibleContext == null) {
            accessibleContext = new AccMultiLabelRepresentativeContext();
        }
        return accessibleContext;
    }

    /**
     * Accessible context combining the accessible names and descriptions of the identifiers.
     */
    protected class AccMultiLabelRepresentativeContext extends AccessibleJLabel {

        protected AccMultiLabelRepresentativeContext() {
            super();
        }

        /**
         * Combines the names of the {@link AccMultiLabelRepresentative#getLeftIdentifier()}, {@link AccMultiLabelRepresentative#getRightIdentifier()}
         * and each other identifier, separated by " - ".
         * For each identifier its editable text is used; if empty, its tooltip, otherwise its accessible name. 
         */
        @Override
        public String getAccessibleName() {
            StringBuilder sb=null;

            // Special identifiers are added separately before the other identifiers, so they are
            // left out here to avoid appearing twice.
            ArrayList<Component> il=getIdentifierList(false);
            if ((getLeftIdentifier()!= null) || (getRightIdentifier()!= null) || ((il!= null) && (! il.isEmpty()))) {
                sb=new StringBuilder();
                concatenateAccessibleName(sb,getLeftIdentifier());
                concatenateAccessibleName(sb,getRightIdentifier());
                if ((il!= null) && (! il.isEmpty())) {
                    Iterator<Component> iter= il.iterator();
                    do {
                        concatenateAccessibleName(sb,iter.next());
                    } while (iter.hasNext());
                }
            }
            // Null when there is no identifier at all; empty when identifiers exist but none of
            // them has a name.
            return (sb != null) ? sb.toString() : null;
        }

        private void concatenateAccessibleName(StringBuilder sb, Component c) {
            if (c!=null) {
                String an=getIdentifierAccessibleName(c);
                if ((an != null) && (an.length() > 0)) {
                    // The separator goes only between parts, so a name such as "A - B" never
                    // begins or ends with " - ".
                    if (sb.length()>0) {
                        sb.append(" - ");
                    }
                    sb.append(an);
                }
            }
        }
        
        protected String getIdentifierAccessibleName(Component c) {
            String name=null;
            AccessibleContext ac=c.getAccessibleContext();
            AccessibleEditableText aet= (ac != null) ? ac.getAccessibleEditableText() : null;
            if (aet!=null) {
                // The whole editable text is taken, from 0 up to the character count.
                name=aet.getTextRange(0, aet.getCharCount());
            }
            if (((name==null) || (name.length()==0)) && (c instanceof JComponent)) {
                name=((JComponent)c).getToolTipText();
            }
            // The accessible name is only the last fallback after editable text and tooltip.
            if ((ac!=null) && ((name==null) || (name.length()==0))) {
                name=ac.getAccessibleName();
            }
            return name;
        }

        /**
         * Combines the descriptions of the {@link AccMultiLabelRepresentative#getLeftIdentifier()}, {@link AccMultiLabelRepresentative#getRightIdentifier()}
         * and each other identifier, separated by " - ". 
         */
        @Override
        public String getAccessibleDescription() {
            StringBuilder sb=null;
            ArrayList<Component> il=getIdentifierList(false);
            if ((getLeftIdentifier()!= null) || (getRightIdentifier()!= null) || ((il!= null) && (! il.isEmpty()))) {
                sb=new StringBuilder();
                concatenateAccessibleDescription(sb,getLeftIdentifier());
                concatenateAccessibleDescription(sb,getRightIdentifier());
                if ((il!= null) && (! il.isEmpty())) {
                    Iterator<Component> iter= il.iterator();
                    do {
                        concatenateAccessibleDescription(sb,iter.next());
                    } while (iter.hasNext());
                }
            }
            return (sb != null) ? sb.toString() : null;
        }

        private void concatenateAccessibleDescription(StringBuilder sb, Component c) {
            if (c!=null) {
                AccessibleContext ac=c.getAccessibleContext();
                if (ac != null) {
                    String an=ac.getAccessibleDescription();
                    if ((an != null) && (an.length() > 0)) {
                        if (sb.length()>0) {
                            sb.append(" - ");
                        }
                        sb.append(an);
                    }
                }
            }
        }
    } 
}
