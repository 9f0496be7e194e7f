package com.sap.platin.base.cfw;

import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.TraverseTreeAction;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * The BasicHashContainerImpl class is used by components that composed of
 * sub-components. BasicHashContainerImpl manages the sub-components and
 * supplies read access to them and their roles. Component developers may use
 * this helper class to support the BasicContainerI interface. The components
 * using BasicHashContainerImpl use additional roles also.  Use the ancestor if
 * you are not sure wether you will need additional roles.
 * 
 * @see StructuredContainerI
 */
public class BasicHashContainerImpl extends AbstractContainerImpl implements Cloneable {

    /**
     * Maps a lowercased role name to the children added under it, in insertion order; a component
     * added twice under one role appears twice.
     */
    private HashMap<String, Vector<BasicComponentI>>  mChildrenHash = new HashMap<String, Vector<BasicComponentI>>();

    /**
     * @see Object#clone
     */
    public synchronized Object clone() throws CloneNotSupportedException {

        // The clone shares the host reference until it is cleared below.
        BasicHashContainerImpl bci = (BasicHashContainerImpl) super.clone();
        // Only the map is copied: the clone and the original share the same per-role Vector
        // objects, so adding to an existing role in one is seen by the other.
        bci.mChildrenHash = (HashMap<String, Vector<BasicComponentI>>) mChildrenHash.clone();
        // The clone starts without a host, so add() on it needs a host set first, because add()
        // dereferences getHostComponent().
        bci.setHost(null);

        return bci;
    }

    /**
     * Add a subcomponent to the container. This method behaves like
     * 
     * <pre>
     * compoment.setParent(host, host.getParentInfo());
     * </pre>
     * This container add the child to the hash, the key is the lowercase name
     * of the role.
     * 
     * @param role
     *            the role of the component added
     * @param component
     *            the subcomponent to add
     */
    public synchronized void add(String role, BasicComponentI component) {
        //convert the name of the role to lowercase
        role = role.toLowerCase();
        //make sure the hashMap contains an entry for the role
        if (!mChildrenHash.containsKey(role))
            mChildrenHash.put(role, new Vector<BasicComponentI>());
        //now get the entry
        Vector<BasicComponentI> children = mChildrenHash.get(role);
        //and add the data
        children.addElement(component);
        //and set the parent
        component.setParent(getHost(), getHostComponent().getParentInfo());
    }

    /**
     * Get a list of all sub-components including all role.
     * 
     * @return BasicComponentI array, the list of all sub-components
     */
    public synchronized BasicComponentI[] getComponents() {
        //simply return the elements for all roles
        return getComponents("set:all");
    }

    /**
     * Get all sub-components of the specified role.
     * 
     * @param role
     *            the role of which eanted children are wanted, the role should
     *            be lowercase, set:all, set:default, set:columns and a aggregate name may be
     *            used.
     * @return BasicComponentI array containing the children of the role, an
     *         empty array is returned when no such role exists.
     */
    public synchronized BasicComponentI[] getComponents(String role) {
        //the role has to be in lowercase
        role = role.toLowerCase();
        //it may also be that a set of roles is needed
        //a set is realized by a role starting with set:
        //so get the roles contained in the set
        String[] roleSet = parseRoleSet(role);
        // Roles are looked up in the order parseRoleSet returns them, so the result is grouped by
        // role in that order; unknown roles add nothing and an empty array is returned rather than
        // null.
        BasicComponentI[] retVal = null;
        //now collext the elements of the roles in a list
        Vector<BasicComponentI> values = new Vector<BasicComponentI>();
        //for each role in the set
        for (int a = 0; a < roleSet.length; a++) {
            //get it's elements
            Vector<BasicComponentI> element = mChildrenHash.get(roleSet[a]);
            //if there are any
            if (element != null)
                // add them to the list
                values.addAll(element);
        }
        //create a BasicComponentI field, the size of the list
        retVal = new BasicComponentI[values.size()];
        // copy the elements into the field
        values.copyInto(retVal);
        return retVal;
    }
    
    /**
     * Traverse the tree of components 
     * @param role the role of components taken along, the role should
     * be lowercase, set:all, set:default, set:columns and a aggregate name may be
     * used.
     * @param root the root of the tree
     * @param runnable the action to perform for every container
     */
    public void traverseTree(String role, BasicComponentI root, TraverseTreeAction runnable) {
        // Only containers backed by this class are visited and get the action; other component
        // types are skipped together with their subtrees.
        if(root instanceof BasicHashContainerImpl) {
            // The action runs on a container before its children, so the traversal is pre-order.
            runnable.action(root);
            BasicComponentI[] children =((BasicHashContainerImpl)root).getComponents(role);
            for(int i=0; i<children.length; i++) {
                // The recursion also requires BasicContainerI, but a child that is not a
                // BasicHashContainerImpl is then ignored by the check above.
                if(children[i] instanceof BasicContainerI)
                    traverseTree(role, children[i], runnable);
            }
        }
    }

    /**
     * Parse a set string and return a String array containg the role names
     * included in the set.
     * 
     * @param role
     *            of the set, starting with set: followed by a list of roles
     *            concatenated by colons
     * @return String array, all roles included in the set.
     */
    private String[] parseRoleSet(String role) {
        // A null role yields an empty array, so getComponents would return an empty result, but
        // getComponents calls toLowerCase first and fails on null before getting here.
        String[] retVal = null;
        if (role == null)
            return new String[0];
        
        //initialise values with an empty list as default
        Vector<String> values = new Vector<String>();
        //if the role starts with "set:" it is a set of elements 
        if (role.startsWith("set:")) {
            // "set:all" takes the keys present right now, in HashMap order, so the order of the
            // result is not stable across roles.
            if ("set:all".equals(role)) {
                Iterator<String> keys = mChildrenHash.keySet().iterator();
                while (keys.hasNext()) {
                    String element = keys.next();
                    values.add(element);
                }
            }
            //is it the set of grouped columns and columns ...
            else if ("set:columns".equals(role)){
                // Fixed set: grouped columns come before plain columns.
                retVal = new String[] {"groupedcolumns", "columns"};
                return retVal; 
            } else if ("set:default".equals(role)){
                // Fixed list of the well-known roles; a role not named here, such as one added
                // with a custom name, is not returned by set:default.
                retVal  = new String[] {"first", "second", "rowelements", "center", 
                        "end", "top", "bottom", "begin", "innerbegin", "innerend", "innertop", 
                        "innerbottom", "buttons", "children", "content", "choices", "header", "tabs", 
                        "toolbar", "toolbaritems", "toolbarrightitems", "steps" , "phases", "menus", "items", "popupmenu",
                        "titlecontent", "areas", "expandfunctions", "patterntray"};
                return retVal;                 
            } else {
                //there may be a list of roles concatenated by a colon
                //so get the single items ...
                StringTokenizer tok = new StringTokenizer(role, ":");
                //skip the first element, it is set: allready detected
                tok.nextElement();
                // For example "set:a:b" yields {"a", "b"}; empty segments such as in "set:a::b"
                // are dropped by StringTokenizer.
                while (tok.hasMoreTokens()) {
                    //and add the single element to the values list
                    String value = tok.nextToken();
                    values.add(value);
                }
            }
        } else
            //if it is only a single role, just add the role name
            //to the list.
            values.add(role);
        //converte the list to a string array
        retVal = values.toArray(new String[values.size()]);
        return retVal;
    }

    /**
     * Add a subcomponent with the role "children". If the host component is a
     * StructuredContainerI the host adds the component, otherwise this container.
     * 
     * @param component
     *            the subcomponent to add
     * @param index
     *            not used
     */
    public void add(BasicComponentI component, int index) {
        // Delegates to the host when it is structured, so the child is placed through the host's
        // own add logic; the index is ignored.
        BasicComponentI bc = getHostComponent();
        try {
            // The cast failing is what picks the fallback: a host that is not a
            // StructuredContainerI throws ClassCastException, and the child is then added here.
            StructuredContainerI sc = (StructuredContainerI)bc;
            sc.add("children", component);
        } catch(ClassCastException e) {
            // A null host also casts fine, so with no host the call reaches sc.add and throws
            // NullPointerException instead of falling back.
            add("children", component);
        }
    }

    /**
     * Asks a structured host; for any other host the catch branch looks the component up in
     * every role of this container.
     */
    public synchronized boolean contains(BasicComponentI component) {
        boolean retVal = false;
        BasicComponentI bc = getHostComponent();
        try {
            StructuredContainerI sc = (StructuredContainerI)bc;
            retVal = sc.contains(component);
        } catch(ClassCastException e) {
            for (Vector<BasicComponentI> children : mChildrenHash.values()) {
                if (children.contains(component)) {
                    retVal = true;
                    break;
                }
            }
        }

        return retVal;
    }

    /**
     * Remove a subcomponent of the container
     * 
     * @param component
     *            the component to remove
     */
    public synchronized void remove(BasicComponentI component) {
        //get the list of ait roles
        Collection<Vector<BasicComponentI>> roles = mChildrenHash.values();            
        // A component is removed from every role it is listed under, but only one occurrence per
        // role, because removeElement drops the first match.
        Iterator<Vector<BasicComponentI>> i = roles.iterator();
        //for each role
        while (i.hasNext()) {
            //get the elements ...
            Vector<BasicComponentI> element = i.next();
            //if the elements realtive to this role contains the searched component
            if (element.contains(component)) {
                //remove it
                element.removeElement(component);
            }
        }
        //and remove the parent info for the component
        //it is no child anymore no parent matters
        component.setParent((BasicContainerI) null, getHostComponent().getParentInfo());
    }
    
    public String toString() {
        // Uses the identity hash so the output does not depend on any overridden hashCode.
        String retVal = "BasicHashContainerImpl@"+Integer.toHexString(System.identityHashCode(this))+", host = " + (getHost()!=null ? getHost().toString() : "<null>");
        retVal += "\n   {\n";
        retVal += "      mChildrenHash = "+GuiObjectInfo.dumpMap(2, mChildrenHash);
        retVal +="   }\n";
        return retVal;
    }
}
