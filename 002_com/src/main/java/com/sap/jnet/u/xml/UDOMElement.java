package com.sap.jnet.u.xml;

import com.sap.jnet.u.U;

import java.util.ArrayList;

/**
 * A light-weight XML element: a name, attributes in their order, an optional text and child
 * elements. An element created with a parent is added to that parent's children.
 */
public class UDOMElement {

    private String name_;
    private String text_;
    UDOMElement parent_;
    private ArrayList attributes_ = new ArrayList();
    ArrayList children_ = new ArrayList();

    /**
     * An element added through addElement gets parent_ set there; with a null parent it starts as
     * a root.
     */
    public UDOMElement(UDOMElement parent, String name) {
        name_ = name;
        if (parent != null) {
            parent.addElement(this);
        }
    }

    public UDOMElement(UDOMElement parent, String name, String text) {
        this(parent, name);
        text_ = text;
    }

    public String getName() {
        return name_;
    }

    public void setName(String name) {
        name_ = name;
    }

    public String getText() {
        return text_;
    }

    public void setText(String text) {
        text_ = text;
    }

    public UDOMElement getParent() {
        return parent_;
    }

    /** the nearest ancestor (or this, if <code>includeThis</code>) with the given name */
    public UDOMElement getParent(String name, boolean includeThis) {
        // name must not be null. With includeThis false the search starts at parent_, so this
        // element is skipped even if its name matches.
        for (UDOMElement e = includeThis ? this : parent_; e != null; e = e.parent_) {
            if (name.equals(e.name_)) return e;
        }
        return null;
    }

    /** this element, its parent, ..., the root */
    public UDOMElement[] getPathToRoot() {
        ArrayList l = new ArrayList();
        for (UDOMElement e = this; e != null; e = e.parent_) {
            l.add(e);
        }
        // For a grandchild of a root the result is [grandchild, child, root], so its length is the
        // depth plus one.
        return (UDOMElement[]) l.toArray(new UDOMElement[l.size()]);
    }

    //-- attributes ----------------------------------------------------------------------------

    private int indexOfAttribute(String name) {
        // Names are compared exactly and case matters. addAttribute keeps names unique, so the
        // first match is the only one.
        for (int i = 0; i < attributes_.size(); i++) {
            if (((UDOMAttribute) attributes_.get(i)).getName().equals(name)) return i;
        }
        return -1;
    }

    /** sets the attribute; a null value removes it */
    public void addAttribute(String name, String value) {
        // A null value is never stored, so every stored value is non-null, which escape() in
        // write() relies on.
        if (value == null) {
            removeAttribute(name);
            return;
        }
        int idx = indexOfAttribute(name);
        // An existing attribute keeps its place in the order; a new one goes to the end.
        if (idx >= 0) {
            ((UDOMAttribute) attributes_.get(idx)).setValue(value);
        } else {
            attributes_.add(new UDOMAttribute(name, value));
        }
    }

    public String getAttribute(String name) {
        int idx = indexOfAttribute(name);
        return idx >= 0 ? ((UDOMAttribute) attributes_.get(idx)).getValue() : null;
    }

    public void removeAttribute(String name) {
        int idx = indexOfAttribute(name);
        if (idx >= 0) attributes_.remove(idx);
    }

    /** the attributes (an empty array if there are none) */
    public UDOMAttribute[] getAttributes() {
        return (UDOMAttribute[]) attributes_.toArray(new UDOMAttribute[attributes_.size()]);
    }

    //-- children ------------------------------------------------------------------------------

    public void addElement(UDOMElement child) {
        // Detaching from the old parent first keeps an element in at most one children list.
        // Adding a child to its own parent again moves it to the end.
        if (child.parent_ != null) {
            child.parent_.children_.remove(child);
        }
        child.parent_ = this;
        children_.add(child);
    }

    public void removeElement(UDOMElement child) {
        // parent_ is cleared only when something was removed, so an element that was no child
        // keeps its parent.
        if (children_.remove(child)) {
            child.parent_ = null;
        }
    }

    /** removes all children of that name */
    public void removeElement(String name) {
        // Iterates a snapshot array, so removing does not disturb the loop.
        UDOMElement[] children = getChildren(name);
        for (int i = 0; i < children.length; i++) {
            removeElement(children[i]);
        }
    }

    public int getNumChildren() {
        return children_.size();
    }

    /** the children (an empty array if there are none) */
    public UDOMElement[] getChildren() {
        return (UDOMElement[]) children_.toArray(new UDOMElement[children_.size()]);
    }

    /** the children of that name (an empty array if there are none) */
    public UDOMElement[] getChildren(String name) {
        return getChildren(new String[] { name });
    }

    /** the children whose name is one of <code>names</code>, in their order */
    public UDOMElement[] getChildren(String[] names) {
        ArrayList l = new ArrayList();
        for (int i = 0; i < children_.size(); i++) {
            UDOMElement e = (UDOMElement) children_.get(i);
            // The order follows children_, not names: for names {"b", "a"} and children a, b the
            // result is a, b.
            if (U.indexOf(names, e.name_) >= 0) l.add(e);
        }
        return (UDOMElement[]) l.toArray(new UDOMElement[l.size()]);
    }

    /** the first child of that name, or null */
    public UDOMElement getChild(String name) {
        for (int i = 0; i < children_.size(); i++) {
            UDOMElement e = (UDOMElement) children_.get(i);
            // A child with a null name never matches, and a null argument matches nothing.
            if (e.name_ != null && e.name_.equals(name)) return e;
        }
        return null;
    }

    /** the last child of that name, or null */
    public UDOMElement getLastChild(String name) {
        for (int i = children_.size() - 1; i >= 0; i--) {
            UDOMElement e = (UDOMElement) children_.get(i);
            if (e.name_ != null && e.name_.equals(name)) return e;
        }
        return null;
    }

    /** the first descendant of that name (depth first), or null */
    public UDOMElement findChild(String name) {
        return findChild(name, null, null);
    }

    /** the first descendant of that name whose attribute <code>attr</code> has the value, or null */
    public UDOMElement findChild(String name, String attr, String value) {
        // Pre-order: a child is tested before its own subtree, and a whole subtree before the next
        // sibling. With attr null only the name counts.
        for (int i = 0; i < children_.size(); i++) {
            UDOMElement e = (UDOMElement) children_.get(i);
            if (name.equals(e.name_) && (attr == null || U.equals(value, e.getAttribute(attr)))) return e;
            UDOMElement found = e.findChild(name, attr, value);
            if (found != null) return found;
        }
        return null;
    }

    /** all descendants of that name (depth first) */
    public UDOMElement[] findChildren(String name) {
        ArrayList l = new ArrayList();
        collect(name, l);
        return (UDOMElement[]) l.toArray(new UDOMElement[l.size()]);
    }

    private void collect(String name, ArrayList l) {
        for (int i = 0; i < children_.size(); i++) {
            UDOMElement e = (UDOMElement) children_.get(i);
            // Same pre-order as findChild, so a matching parent is listed before its matching
            // descendants.
            if (name.equals(e.name_)) l.add(e);
            e.collect(name, l);
        }
    }

    /** adds the attributes, the text (if this has none) and copies of the children of another element */
    public void mergeElement(UDOMElement other) {
        for (int i = 0; i < other.attributes_.size(); i++) {
            UDOMAttribute a = (UDOMAttribute) other.attributes_.get(i);
            // Same-named attributes here are overwritten in place and keep this element's order;
            // new ones are appended.
            addAttribute(a.getName(), a.getValue());
        }
        if (!U.isString(text_)) text_ = other.text_;
        for (int i = 0; i < other.children_.size(); i++) {
            // Children are copied so other keeps its own; the copies go after this element's
            // existing children.
            addElement(((UDOMElement) other.children_.get(i)).copy());
        }
    }

    /** no attributes, no text and no children */
    public boolean isEmpty() {
        return attributes_.isEmpty() && !U.isString(text_) && children_.isEmpty();
    }

    /** removes all empty descendants */
    public void compress() {
        // Runs backwards, so a removal at i does not shift the children still to visit. Each child
        // is compressed first, so a child left empty by that is removed too.
        for (int i = children_.size() - 1; i >= 0; i--) {
            UDOMElement e = (UDOMElement) children_.get(i);
            e.compress();
            if (e.isEmpty()) {
                removeElement(e);
            }
        }
    }

    /** a deep copy without a parent */
    public UDOMElement copy() {
        UDOMElement res = new UDOMElement(null, name_, text_);
        for (int i = 0; i < attributes_.size(); i++) {
            UDOMAttribute a = (UDOMAttribute) attributes_.get(i);
            // Added directly: the names are already unique, so the lookup in addAttribute is not
            // needed.
            res.attributes_.add(new UDOMAttribute(a.getName(), a.getValue()));
        }
        for (int i = 0; i < children_.size(); i++) {
            // The copy has no parent, so addElement only attaches it.
            res.addElement(((UDOMElement) children_.get(i)).copy());
        }
        return res;
    }

    /** the same name, text, attributes and (if <code>ordered</code>, in the same order) children */
    public boolean equals(UDOMElement other, boolean ordered) {
        if (other == null) return false;
        if (!U.equals(name_, other.name_) || !U.equals(text_, other.text_)) return false;
        // Equal counts are checked first, so the loops below can index both sides. Attributes are
        // matched by name, so their order does not matter.
        if (attributes_.size() != other.attributes_.size() || children_.size() != other.children_.size()) return false;
        for (int i = 0; i < attributes_.size(); i++) {
            UDOMAttribute a = (UDOMAttribute) attributes_.get(i);
            if (!U.equals(a.getValue(), other.getAttribute(a.getName()))) return false;
        }
        // Unordered, each child must match a different remaining child. Matched ones are removed,
        // so a child that occurs twice needs two matches.
        ArrayList rest = new ArrayList(other.children_);
        for (int i = 0; i < children_.size(); i++) {
            UDOMElement c = (UDOMElement) children_.get(i);
            if (ordered) {
                if (!c.equals((UDOMElement) rest.get(i), true)) return false;
            } else {
                int j = 0;
                while (j < rest.size() && !c.equals((UDOMElement) rest.get(j), false)) j++;
                if (j == rest.size()) return false;
                rest.remove(j);
            }
        }
        return true;
    }

    public boolean equals(Object o) {
        return o instanceof UDOMElement && equals((UDOMElement) o, true);
    }

    public int hashCode() {
        // Uses only the name and the two counts, which equal elements share in both modes, so
        // equal elements hash alike.
        return (name_ == null ? 0 : name_.hashCode()) * 37 + children_.size() * 7 + attributes_.size();
    }

    //-- output --------------------------------------------------------------------------------

    private static String escape(String s, boolean attr) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            // Outside an attribute a quote falls through to default and is written as is.
            case '"': if (attr) { sb.append("&quot;"); break; }
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

    private void write(StringBuffer sb, String indent, String current) {
        boolean nl = indent != null;
        if (nl) sb.append(current);
        sb.append('<').append(name_);
        for (int i = 0; i < attributes_.size(); i++) {
            UDOMAttribute a = (UDOMAttribute) attributes_.get(i);
            sb.append(' ').append(a.getName()).append("=\"").append(escape(a.getValue(), true)).append('"');
        }
        // No text and no children: written self-closing, e.g. <a x="1"/>.
        if (!U.isString(text_) && children_.isEmpty()) {
            sb.append("/>");
            if (nl) sb.append('\n');
            return;
        }
        sb.append('>');
        if (U.isString(text_)) {
            // Text that starts with a CDATA marker is written unescaped.
            sb.append(text_.startsWith("<![CDATA[") ? text_ : escape(text_, false));
        }
        if (!children_.isEmpty()) {
            if (nl) sb.append('\n');
            // Each level appends indent to current. With indent null everything stays on one line
            // and current is passed on as null.
            for (int i = 0; i < children_.size(); i++) {
                ((UDOMElement) children_.get(i)).write(sb, indent, nl ? current + indent : null);
            }
            // The closing tag is indented only after children; an element with only text closes on
            // its own line.
            if (nl) sb.append(current);
        }
        sb.append("</").append(name_).append('>');
        if (nl) sb.append('\n');
    }

    /** the element as XML text, each child on a line of its own, indented by <code>indent</code> */
    public String toString(String indent, boolean xmlDecl) {
        StringBuffer sb = new StringBuffer();
        if (xmlDecl) sb.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
        write(sb, indent, "");
        return sb.toString();
    }

    /** the element as indented XML text, starting <code>level</code> indentation steps in */
    public String toString(int level) {
        StringBuffer sb = new StringBuffer();
        StringBuffer current = new StringBuffer();
        // Two spaces per level: level 2 starts the element four spaces in and its children six.
        for (int i = 0; i < level; i++) current.append("  ");
        write(sb, "  ", current.toString());
        return sb.toString();
    }

    /** the element as XML text on one line */
    public String toString(boolean xmlDecl) {
        return toString(null, xmlDecl);
    }

    /** the whole element as indented XML text with the XML declaration of the default encoding */
    public String toStringDefaultEncoded() {
        // The declaration names UTF-8; the bytes are encoded by whoever writes out the string.
        return toString("  ", true);
    }

    public String toString() {
        return toString(false);
    }
}
