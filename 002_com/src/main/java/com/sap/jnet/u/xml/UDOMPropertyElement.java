package com.sap.jnet.u.xml;

import com.sap.jnet.u.U;

/**
 * A UDOMElement whose attributes are properties addressed by index; the index selects the
 * attribute name from the names given to the constructor. Used to save and restore views.
 */
public class UDOMPropertyElement extends UDOMElement {

    private String[] propNames_;

    public UDOMPropertyElement(UDOMPropertyElement parent, String name, String[] propNames) {
        super(parent, name);
        propNames_ = propNames;
    }

    public boolean hasProperty(int index) {
        return getProperty(index) != null;
    }

    public String getProperty(int index) {
        // index must lie within the names given to the constructor, else the array access throws.
        return getAttribute(propNames_[index]);
    }

    public int getPropertyInt(int index) {
        // A missing property yields the 0 passed as the default.
        return U.parseInt(getProperty(index), 0);
    }

    public double getPropertyDouble(int index) {
        return U.parseDouble(getProperty(index), 0d);
    }

    public void setProperty(int index, String value) {
        // A null value removes the property, as addAttribute does.
        addAttribute(propNames_[index], value);
    }

    public void setProperty(int index, int value) {
        setProperty(index, Integer.toString(value));
    }

    public void setProperty(int index, double value) {
        setProperty(index, Double.toString(value));
    }

    public void unsetProperty(int index) {
        removeAttribute(propNames_[index]);
    }

    /** the child at that index, if it is a property element */
    public UDOMPropertyElement getChild(int index) {
        // Out of range or not a property element gives null instead of an exception.
        if (index < 0 || index >= children_.size()) return null;
        Object child = children_.get(index);
        return child instanceof UDOMPropertyElement ? (UDOMPropertyElement) child : null;
    }

    /** makes <code>child</code> a child of this element at that index */
    public void setChildToIndex(UDOMPropertyElement child, int index) {
        if (child == null) return;
        if (child.parent_ != null) {
            // Removal happens before the index is used: moving the child at 1 of a, b, c to index
            // 2 puts it last, after c.
            child.parent_.children_.remove(child);
        }
        child.parent_ = this;
        // The index is clamped: -3 inserts first, any index past the end appends.
        children_.add(Math.min(Math.max(index, 0), children_.size()), child);
    }
}
