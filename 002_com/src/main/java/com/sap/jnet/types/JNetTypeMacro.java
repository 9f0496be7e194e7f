/*
 * Holds a named macro value together with the kind of its representation, string or integer, read
 * from a "type" attribute and a <value> child element. When writing, type and value are compared
 * against the base type, which is used when no comparison type is given or this type is typed.
 * equals and hashCode use only the type and the value.
 */
package com.sap.jnet.types;

import com.sap.jnet.u.U;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

/**
 *	A Macro type holds a value together with the type of its representation
 *	(string or integer).
 */
public class JNetTypeMacro extends JNetType {
	/**
	 *	Type specifies the internal representation of the value returned
	 */
	public static final class Type {
		public static final int STRING = 0;
		public static final int INTEGER = 1;
		public static final String[] names = U.getEnumNames(Type.class, false, 1);
	}

/**************************************************************
 *	data
 */
	private int type_ = Type.STRING;
	private String value_ = null;

/**************************************************************
 *	DOM serialization
 */
	void fromDOMElement(UDOMElement e) {
		super.fromDOMElement(e);
		// A missing attribute or child keeps the current value, STRING and null at first.
		type_ = UDOM.getAttributeEnum(e, "type", Type.names, type_);
		value_ = UDOM.getChildText(e, "value", value_);
	}

	public UDOMElement toDOMElement(
			UDOMElement parent,
			String tname,
			JNetType comp,
			boolean keepall) {
		UDOMElement e = super.toDOMElement(parent, tname, comp, keepall);
		if (null == e)
			return (e);
		if (null == comp || isTyped())
			comp = getBaseType();
		JNetTypeMacro jtl = (JNetTypeMacro)comp;
		UDOM.addAttributeC(e, "type", type_, jtl.type_, Type.names, keepall);
		UDOM.addElementC(e, "value", value_, jtl.value_, keepall);
		return (e);
	}

/**************************************************************
 *	object explorer
 */
	public int hashCode() {
		int hash = 17;
		hash = 37*hash + type_;
		if (value_ != null)
			hash = 37*hash + value_.hashCode();
		return (hash);
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return (true);
		if (!(obj instanceof JNetTypeMacro))
			return (false);
		JNetTypeMacro jtl = (JNetTypeMacro)obj;
		boolean b = type_ == jtl.type_
				&& U.equals(value_, jtl.value_);
		return (b);
	}

	public String toString() {
		// tname is the type name held in JNetType.
		return (new StringBuffer("MACRO(" + tname + "=" + value_ + ")").toString());
	}

/**************************************************************
 *	property op implementation
 */
	public int getType() {
		return (type_);
	}
	/**
	 * The value is returned as read, whatever its type; no integer conversion happens here.
	 */
	public String getStringValue() {
		return (value_);
	}
}
