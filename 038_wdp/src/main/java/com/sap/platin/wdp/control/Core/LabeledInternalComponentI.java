package com.sap.platin.wdp.control.Core;

/**
 * Implemented by components that handle the "labeledBy" property
 * themselves instead of using the labeled-by client property.
 */
public interface LabeledInternalComponentI
{
    /**
     * Sets the label this component is labeled by.
     */
    public void setLabeledByProperty(Object label);
}
