/*
 * Holds an attribute's fixed name and its changeable value; only classes in this package can
 * create one or change its value.
 */
package com.sap.jnet.u.xml;

/**
 * A name/value pair of a UDOMElement.
 */
public class UDOMAttribute {

    private String name_;
    private String value_;

    UDOMAttribute(String name, String value) {
        name_ = name;
        value_ = value;
    }

    public String getName() {
        return name_;
    }

    public String getValue() {
        return value_;
    }

    void setValue(String value) {
        value_ = value;
    }
}
