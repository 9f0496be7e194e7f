package com.sap.platin.r3.control.accessibility;

import com.sap.platin.base.control.accessibility.AccMultiLabelRepresentative;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.JComponent;

/**
 * Label that stands for all identifiers of one r3 screen element. While it holds identifiers it
 * is the "labeled by" label of the element, so the element's accessible name combines them.
 */
public class AccSAPMultiLabelRepresentative extends AccMultiLabelRepresentative {

    /** Client property under which the labeled component keeps its representative. */
    private static final String kRepresentativeKey = "AccSAPMultiLabelRepresentative";

    protected AccSAPMultiLabelRepresentative(JComponent component) {
        super(component);
    }

    /**
     * Sets the identifiers left and right of the component; either may be null.
     */
    public static void setupSpecialRelations(JComponent component, Component leftIdentifier, Component rightIdentifier) {
        // A representative is created only when at least one identifier is given. When both are
        // null, an existing representative is still updated, but none is created.
        AccSAPMultiLabelRepresentative rep = getRepresentative(component, leftIdentifier != null || rightIdentifier != null);
        if (rep != null) {
            rep.setSpecialIdentifiers(leftIdentifier, rightIdentifier);
        }
    }

    /**
     * Replaces the other identifiers of the component by the given list; the list may be null.
     */
    public static void setupRelations(JComponent component, ArrayList<Component> labeledByList) {
        // When the list is null or empty and no representative exists yet, there is nothing to
        // clear, so none is created.
        AccSAPMultiLabelRepresentative rep = getRepresentative(component, labeledByList != null && !labeledByList.isEmpty());
        if (rep != null) {
            // The old identifiers are dropped first, so the list replaces them rather than adding
            // to them.
            rep.removeAllIdentifiers(false);
            if (labeledByList != null) {
                for (Component identifier : labeledByList) {
                    rep.addIdentifier(identifier);
                }
            }
            // The label stays attached to the component only while identifiers remain.
            rep.updateLabelFor();
        }
    }

    private static AccSAPMultiLabelRepresentative getRepresentative(JComponent component, boolean create) {
        if (component == null) {
            return null;
        }
        Object rep = component.getClientProperty(kRepresentativeKey);
        if (rep == null && create) {
            rep = new AccSAPMultiLabelRepresentative(component);
            // It is stored on the component, so later calls reuse the same representative.
            component.putClientProperty(kRepresentativeKey, rep);
        }
        return (AccSAPMultiLabelRepresentative) rep;
    }

    private void updateLabelFor() {
        setLabelFor(hasMoreIdentifiers() ? mLabeledComponent : null);
    }

    @Override
    protected void afterAddingIdentifier(Component identifier) {
        // After an add there is at least one identifier, so the label is attached without
        // counting.
        setLabelFor(mLabeledComponent);
    }

    @Override
    protected void afterRemovingIdentifier(Component identifier) {
        // This detaches the label once the last identifier is gone.
        updateLabelFor();
    }
}
