package com.sap.jnet.types;

import com.sap.jnet.u.U;
import com.sap.jnet.u.g.UGLayouter;
import com.sap.jnet.u.g.UGTableLayout;
import com.sap.jnet.u.g.UGTextLayout;
import com.sap.jnet.u.xml.UDOM;
import com.sap.jnet.u.xml.UDOMElement;

import java.util.Vector;

/**
 *	A Layout type describes how the parts of a component are arranged;
 *	style 2 uses text components, style 5 uses table cells read from
 *	&lt;tr&gt;/&lt;td&gt; elements.
 */
public class JNetTypeLayout extends JNetType {
	/**
	 *	The kind of Layout, an index into UGLayouter.Style.names
	 */
	public int style = 0;

/**************************************************************
 *	the Component Data
 */
	/**
	 *	TextComponent holds the layout information of one text component:
	 *	its index, line break and width/height (absolute or percent)
	 */
	public static class TextComponent extends UGTextLayout.ComponentInfo
			 implements Cloneable, IComponent {
		/***************************************************************
		 *	data
		 */
		private String	id_ = null;
		/**
		 * Slot of this component in the merged components array; -1 means no index attribute was
		 * given, and such components are skipped when merging.
		 */
		private int		index_ = -1;

		/***************************************************************
		 *	constants
		 */
		private static final String PERCENT = "%";

		/***************************************************************
		 *	construction
		 */
		private TextComponent() {
			super();
		}
		/**
		 * Any attribute missing from e is taken from cc[index_], but only when index_ is within cc
		 * and that slot is non-null; otherwise the superclass defaults stay.
		 */
		private TextComponent(UDOMElement e, TextComponent[] cc) {
			super();
			id_ = e.getAttribute("id");
			index_ = UDOM.getAttributeInt(e, "index", index_);
			TextComponent tco = null;
			if (cc != null && index_ >= 0 && index_ < cc.length)
				tco = cc[index_];
			if (tco != null)
				newLine_ = tco.newLine_;
			// An explicit newLine attribute wins over the value copied from the held component.
			newLine_ = UDOM.getAttributeBoolean(e, "newLine", newLine_);
			String tmp = e.getAttribute("width");
			if (U.isString(tmp)) {
				// For example "50%" gives width 50 with isWidthPercent true, and "120" gives 120
				// with false.
				width = getValue(tmp);
				isWidthPercent = tmp.trim().endsWith(PERCENT);
			} else if (tco != null) {
				width = tco.width;
				isWidthPercent = tco.isWidthPercent;
			}
			tmp = e.getAttribute("height");
			if (U.isString(tmp)) {
				height = getValue(tmp);
				isHeightPercent = tmp.trim().endsWith(PERCENT);
			} else if (tco != null) {
				height = tco.height;
				isHeightPercent = tco.isHeightPercent;
			}
		}
		/**
		 * For "40%" the text before the first '%' is parsed, giving 40; other text is parsed
		 * whole; null or empty gives -1, and non-numeric text throws NumberFormatException.
		 */
		private int getValue(String p) {
			if (!U.isString(p))
				return (-1);
			if (p.trim().endsWith(PERCENT)) {
				return (Integer.parseInt(p.substring(0, p.indexOf(PERCENT))));
			} else 
				return (Integer.parseInt(p));
		}
		/***************************************************************
		 *	object explorer
		 */
		public int hashCode() {
			int hash = super.hashCode();
			hash = 37*hash + index_;
			if (id_ != null)
				hash = 37*hash + id_.hashCode();
			return (hash);
		}
		public boolean equals(Object obj) {
			if (this == obj)
				return (true);
			if (!(obj instanceof TextComponent))
				return (false);
			TextComponent tc = (TextComponent)obj;
			boolean b = super.equals(tc)
					&& index_ == tc.index_
					&& U.equals(id_, tc.id_);
			return (b);
		}
		public Object clone() throws CloneNotSupportedException {
			TextComponent c = (TextComponent)super.clone();
			c.id_ = id_;
			return (c);
		}
		/**
		 * Returns null when this equals comp, or a default instance if comp is null, so nothing is
		 * written; width and height are each written, with their percent flag, when either the
		 * value or the flag differs.
		 */
		UDOMElement toDOMElement(
				UDOMElement parent,
				String tname,
				TextComponent comp,
				boolean keepall) {
			TextComponent tc = comp;
			if (tc == null)
				tc = new TextComponent();
			if (this.equals(tc))
				return (null);
			UDOMElement e = new UDOMElement(parent, tname);
			if (U.isString(id_))
				e.addAttribute("id", id_);
			UDOM.addAttributeC(e, "index", index_, tc.index_, keepall);
			UDOM.addAttributeC(e, "newLine", newLine_, tc.newLine_, keepall);
			if (keepall || width != tc.width
					|| isWidthPercent != tc.isWidthPercent)
				e.addAttribute("width", toString(true));
			if (keepall || height != tc.height
					|| isHeightPercent != tc.isHeightPercent)
				e.addAttribute("height", toString(false));
			return (e);
		}

		public String getID() {
			return (id_);
		}

		public String toString() {
			String p = super.toString();
			p = p + ", id=" + id_;
			return (p);
		}
	}

	/**
	 *	TableComponent holds the layout information of one table cell
	 */
	public static class TableComponent extends UGTableLayout.ComponentInfo
			 implements Cloneable, IComponent {
		/***************************************************************
		 *	data
		 */
		private String	id_ = null;

		/***************************************************************
		 *	construction
		 */
		private TableComponent() {
			super();
		}
		/**
		 * The index is the running cell number across all rows, and every cell of a row shares
		 * that row's height value.
		 */
		private TableComponent(int index, UDOMElement e, int row, U.VariantNumber height_max) {
			super(index, e.getAttribute("width"), e.getAttribute("weight"), row, height_max);
			id_ = e.getAttribute("id");
		}
		public TableComponent(
				int index,
				String id,
				int width,
				int weight,
				int row,
				int height) {
			super(index, width, weight, row, height);
			id_ = id;
		}
		public Object clone() throws CloneNotSupportedException {
			return (super.clone());
		}
		/**
		 * Writes only id, width and weight; returns null when the cell equals comp, or a default
		 * instance if comp is null.
		 */
		UDOMElement toDOMElement(
				UDOMElement parent,
				String tname,
				TableComponent comp,
				boolean keepall) {
			TableComponent tc = comp;
			if (tc == null)
				tc = new TableComponent();
			if (this.equals(tc))
				return (null);
			UDOMElement e = new UDOMElement(parent, tname);
			if (U.isString(id_))
				e.addAttribute("id", id_);
			UDOM.addAttributeC(e, "width", width_, tc.width_, keepall);
			UDOM.addAttributeC(e, "weight", weight_, tc.weight_, keepall);
			return (e);
		}

		public String getID() {
			return (id_);
		}
	}

	/**
	 * Holds TextComponent entries for style 2 and TableComponent entries for style 5; after a text
	 * merge the positions equal the component indices and may include null slots.
	 */
	public Object[]	components = null;

/**************************************************************
 *	DOM serialization
 */
	void fromDOMElement(UDOMElement e) {
		// An element named "types" leaves this type unchanged.
		if (e.getName().equals("types"))
			return;
		super.fromDOMElement(e);
		style = UDOM.getChildEnum(e, "style", UGLayouter.Style.names, style);
		UDOMElement[] ee = e.getChildren("component");
		// Parsing goes on only for the table style or when <component> children exist; otherwise
		// the held components are kept, and a missing style with components becomes the text
		// style.
		if (style == 5 
				|| U.isArray(ee)) {
			// components without a style default to text layout
			if (style == 0)
				style = 2;
		} else
			return;
		switch (style) {
		case 2:
			// The components held before parsing act as per-index defaults and as the base of the
			// merge.
			TextComponent[] cc = (TextComponent[])components;
			int cr = 0;
			components = new TextComponent[ee.length];
			for (int i = 0; i < ee.length; i++) {
				if (!ee[i].getName().equals("component"))
					continue;
				components[i] = new TextComponent(ee[i], cc);
				// cr ends as the highest index seen and sizes the merged array.
				cr = Math.max(cr, ((TextComponent)components[i]).index_);
			}
			// merge with the inherited components, ordered by their index
			if (U.isArray(cc) || cr >= components.length) {
				int l2 = cr + 1;
				if (cc != null)
					l2 = Math.max(l2, cc.length);
				TextComponent[] tt = new TextComponent[l2];
				if (cc != null)
					System.arraycopy(cc, 0, tt, 0, cc.length);
				for (int i = 0; i < components.length; i++) {
					if (components[i] == null || ((TextComponent)components[i]).index_ < 0)
						continue;
					tt[((TextComponent)components[i]).index_] =
						(TextComponent)components[i];
				}
				components = (Object[])tt;
			}
			break;
		case 5:
			UDOMElement[] rr = e.getChildren("tr");
			// Without any <tr> children the held components stay unchanged.
			if (!U.isArray(rr))
				return;
			Vector v = new Vector();
			// Two rows of 3 and 2 cells give cells 0 to 4, in rows 0 and 1.
			int cell = 0;
			for (int row = 0; row < rr.length; row++) {
				U.VariantNumber r_height = new U.VariantNumber(rr[row].getAttribute("height"), 0);
				UDOMElement[] dd = rr[row].getChildren("td");
				if (dd != null)
					for (int i = 0; i < dd.length; i++, cell++) {
						TableComponent c = new TableComponent(cell, dd[i], row, r_height);
						v.add(c);
					}
			}
			components = v.toArray(new TableComponent[v.size()]);
			break;
		default:
			break;
		}
	}

	public UDOMElement toDOMElement(
			UDOMElement parent,
			String tname,
			JNetType comp,
			boolean keepall) {
		UDOMElement e = super.toDOMElement(parent, tname, comp, keepall);
		if (null == e)
			return (e);
		// Values are compared against the base type when no comparison type is given or this type
		// is typed.
		if (null == comp || isTyped())
			comp = getBaseType();
		JNetTypeLayout jtl = (JNetTypeLayout)comp;
		UDOM.addElementC(e, "style", style, jtl.style, UGLayouter.Style.names, keepall);
		if (!U.isArray(components, 1, -1))
			return (e);
		switch (style) {
		case 5:
			// Table cells are written only when keepall is set; otherwise only the style is
			// written.
			if (!keepall)
				break;
			UDOMElement em = null;
			int rold = -1;
			for (int i = 0; i < components.length; i++) {
				TableComponent c = (TableComponent)components[i];
				// A new <tr> starts whenever the row changes, which relies on cells being in row
				// order, as fromDOMElement builds them.
				if (c.getRow() != rold) {
					em = new UDOMElement(e, "tr");
				}
				c.toDOMElement(em, "td", null, keepall);
				rold = c.getRow();
			}
			break;
		default:
			for (int i = 0; i < components.length; i++) {
				UDOMElement el = null;
				TextComponent tc = null;
				// The comparison component is the base type's entry at the same position, and the
				// position i is written as the index.
				if (jtl.components != null && i < jtl.components.length && jtl.components[i] != null)
					tc = (TextComponent)jtl.components[i];
				if (2 == style)
					el = ((TextComponent)components[i]).toDOMElement(e, "component", tc, keepall);
				if (el != null)
					el.addAttribute("index", Integer.toString(i));
			}
			break;
		}
		return (e);
	}

/**************************************************************
 *	object explorer
 */
	public int hashCode() {
		int hash = 17;
		hash = 37*hash + style;
		hash = 37*hash + U.calcHashCode(components);
		return (hash);
	}

	public boolean equals(Object obj) {
		if (this == obj)
			return (true);
		if (!(obj instanceof JNetTypeLayout))
			return (false);
		JNetTypeLayout jtl = (JNetTypeLayout)obj;
		boolean b = style == jtl.style
				&& U.equals(components, jtl.components);
		return (b);
	}

	/**
	 * The array is copied and each non-null entry is replaced by its own clone for styles 2 and 5;
	 * other styles share the entries.
	 */
	public Object clone() throws CloneNotSupportedException {
		JNetTypeLayout l = (JNetTypeLayout)super.clone();
		if (components != null) {
			l.components = components.clone();
			for (int i = 0; i < components.length; i++) {
				if (components[i] != null) {
					switch (style) {
					case 2:
						l.components[i] = ((TextComponent)components[i]).clone();
						break;
					case 5:
						l.components[i] = ((TableComponent)components[i]).clone();
						break;
					default:
						break;
					}
				}
			}
		}
		return (l);
	}

	public String toString() {
		StringBuffer b = new StringBuffer("LAYOUT(" + UGLayouter.Style.names[style]);
		if (components != null) {
			for (int i = 0; i < components.length; i++) {
				if (components[i] == null)
					continue;
				b.append('\n');
				// Positions are printed 1-based, and null slots are skipped.
				b.append("  (" + (i + 1));
				b.append("," + components[i]);
				b.append(")");
			}
		}
		b.append(")");
		return (new String(b));
	}

/**************************************************************
 *	layout info access
 */
	public boolean hasLayoutInfo() {
		// Only the text and table styles carry component data; otherwise getLayoutInfo returns
		// null and the id lookup returns -1.
		return (2 == style
				|| 5 == style);
	}
	public Object[] getLayoutInfo() {
		if (hasLayoutInfo())
			return (components);
		return (null);
	}
	/**
	 * Returns the position of the first non-null component whose id matches, which in a merged
	 * text layout is its index.
	 */
	public int getComponentIndexForID(String id) {
		if (!U.isString(id))
			return (-1);
		if (!hasLayoutInfo())
			return (-1);
		if (components != null) {
			for (int i = 0; i < components.length; i++) {
				if (components[i] == null)
					continue;
				String s = ((IComponent)components[i]).getID();
				if (U.isString(s) && id.equals(s))
					return (i);
			}
		}
		return (-1);
	}
	/**
	 * Lets the id lookup read ids from both component kinds.
	 */
	private interface IComponent {
		String getID();
	}
}
