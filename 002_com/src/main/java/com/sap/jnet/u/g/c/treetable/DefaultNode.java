/*
 * A Swing tree node that holds one user object per table column plus a header object, so that each
 * node can fill a row of a tree table. The tree-table model is stored only on the root, and other
 * nodes reach it through their parent links. Each structural change (add, insert, remove,
 * reparent) ends by calling updateModel on that model. A lone DynamicLoadDummy child marks a node
 * whose children are not loaded yet, and adding or inserting a real child removes that placeholder
 * first. A post-order enumeration replaces the inherited depth-first one.
 */
package com.sap.jnet.u.g.c.treetable;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.MutableTreeNode;

public class DefaultNode extends DefaultMutableTreeNode implements ITreeTableNode
{
    /**
     * Column values in column order; element 0 is what getUserObject() and toString use.
     */
    private List userObjects = new ArrayList();
    private IUserObject headerObject;
    private ITreeTableModel model;
    private Object key;
    private ICustom custom;
    /**
     * Starts at -1 until setHeight assigns a value.
     */
    private int height = -1;

    public DefaultNode(IUserObject userObject)
    {
        this();

        userObjects.add(userObject);
    }

    public DefaultNode()
    {
    }

    public DefaultNode(List userObjects, IUserObject headerObject)
    {
        this();
        // Keeps the caller's list itself rather than a copy, so later changes to that list show in
        // this node.
        this.userObjects = userObjects;
        this.headerObject = headerObject;
    }

    public DefaultNode(IUserObject userObjects[], IUserObject headerObject)
    {
        this();

        if (userObjects != null)
        {
            for (int i = 0; i < userObjects.length; i++)
            {
                this.userObjects.add(userObjects[i]);
            }
        }

        this.headerObject = headerObject;
    }

    public DefaultNode(String userObject[], String header)
    {
        this();

        if (userObject != null)
        {
            for (int i = 0; i < userObject.length; i++)
            {
                this.userObjects.add(new DefaultUserObject(userObject[i]));
            }
        }

        // The header is always wrapped, so a null header string gives a DefaultUserObject with
        // null text, not a null header object.
        this.headerObject = new DefaultUserObject(header);
    }

	public Object clone()
	{
	    DefaultNode clonedNode;
	    
	    // DefaultMutableTreeNode.clone returns a copy with no parent and no children; the lines
	    // below make the copy share the same user-object list, header, model, key and custom as
	    // this node.
	    clonedNode = (DefaultNode)super.clone();
	    
        clonedNode.userObjects = userObjects;
        clonedNode.headerObject = headerObject;
        clonedNode.model = model;
        clonedNode.key = key;
        clonedNode.custom = custom;
        
        return clonedNode;
	}
	
    public boolean hasDynamicLoadFlag()
    {
        // Only a node with exactly one child can carry the flag; a dummy among several children
        // does not count.
        if (getChildCount() != 1)
        {
            return false;
        }

        return getChildAt(0) instanceof DynamicLoadDummy;
    }

    public void setKey(Object key)
    {
        this.key = key;
    }

    public Object getKey()
    {
        return key;
    }

    public void setHeight(int height)
    {
        this.height = height;
    }

    public int getHeight()
    {
        return height;
    }

    public void setCustom(ICustom customer)
    {
        this.custom = customer;
    }

    public ICustom getCustom()
    {
        return custom;
    }

    public Object getUserObject()
    {
        // An empty list makes this throw, as List.get(0) does.
        return userObjects.get(0);
    }

    public IUserObject getUserObject(int index)
    {
        // An index past the end yields null instead of an exception; a negative index still
        // reaches get and throws.
        if (index >= userObjects.size()) return null;

        return (IUserObject) userObjects.get(index);
    }

    public List getUserObjects()
    {
        return userObjects;
    }

    public void setUserObjects(List userObjects)
    {
        this.userObjects = userObjects;
    }

    public String toString()
    {
        // An empty list yields null as well, since the size is checked before get(0).
        if (userObjects == null || userObjects.isEmpty() || userObjects.get(0) == null)
        {
            return null;
        }

        return userObjects.get(0).toString();
    }

    public IUserObject getHeaderObject()
    {
        return headerObject;
    }

    public void setHeaderObject(IUserObject iObj)
    {
        headerObject = iObj;
    }

    public ITreeTableModel getModel()
    {
        // Walks up through the parents, casting each one to DefaultNode, and returns the root's
        // field; a non-root node's own field is not consulted.
        return isRoot() ? model : ((DefaultNode) getParent()).getModel();
    }

    public void setModel(ITreeTableModel model)
    {
        // Stores the model on the root only, so setting it on any node of a tree changes it for
        // the whole tree.
        if (isRoot())
        {
            this.model = model;
        }
        else
        {
            ((DefaultNode) getParent()).setModel(model);
        }
    }

    private void updateModel()
    {
        ITreeTableModel iModel = getModel();

        // A tree whose root has no model is changed without any notification.
        if (iModel != null)
        {
            iModel.updateModel();
        }
    }

    public void add(MutableTreeNode newChild)
    {
        // A real child replaces the placeholder: remove(0) drops the DynamicLoadDummy and notifies
        // the model before the new child is added.
        if (hasDynamicLoadFlag())
        {
            remove(0);
        }

        if (newChild instanceof ITreeTableNode)
        {
            addNode((ITreeTableNode) newChild);
        }
        else
        {
            throw new IllegalArgumentException("node not an instance of ITreeTableNode");
        }
    }

    public void addNode(ITreeTableNode newChild)
    {
        if (hasDynamicLoadFlag())
        {
            remove(0);
        }

        // A node that is this node or one of its ancestors is ignored without error, which keeps
        // the tree free of cycles.
        if (isNodeAncestor(newChild)) return;

        // super.add works through insert, which this class overrides, so the model is also
        // notified from there before the update below.
        super.add(newChild);
        updateModel();
    }

    public void insert(MutableTreeNode newChild, int childIndex)
    {
        if (hasDynamicLoadFlag())
        {
            remove(0);
        }

        super.insert(newChild, childIndex);

        updateModel();
    }

    public void remove(int childIndex)
    {
        super.remove(childIndex);

        updateModel();
    }

    public void remove(MutableTreeNode aChild)
    {
        super.remove(aChild);

        updateModel();
    }

    public void removeAllChildren()
    {
        super.removeAllChildren();

        updateModel();
    }

    public void removeFromParent()
    {
        super.removeFromParent();

        updateModel();
    }

    public void setParent(MutableTreeNode newParent)
    {
        // The update runs after the parent link changes, so it reaches the model of the tree the
        // node now belongs to, or the node's own field once it is a root.
        super.setParent(newParent);

        updateModel();
    }

    public void remove(ITreeTableNode aChild)
    {
        super.remove(aChild);

        updateModel();
    }

    /**
     * Yields every child subtree in post order before the root. For a root R with children A
     * (which has child A1) and B, the calls return A1, A, B, R: the first call opens a
     * sub-enumeration on A, which opens one on A1 and returns it; the next call finds A1's
     * enumeration spent and returns A; then B's enumeration returns B; finally R.
     */
    final class PostorderEnumeration implements Enumeration
    {
        protected ITreeTableNode root;
        protected Enumeration children;
        protected Enumeration subtree;

        public PostorderEnumeration(ITreeTableNode rootNode)
        {
            super();
            root = rootNode;
            children = root.children();
            subtree = null;
        }
        public boolean hasMoreElements()
        {
            // Stays true until the root itself has been returned, which happens last.
            return (root != null);
        }
        public Object nextElement()
        {
            Object retval;

            // A sub-enumeration that is still running is drained before the next child is opened.
            if (subtree != null && subtree.hasMoreElements())
            {
                retval = subtree.nextElement();

            }
            else if (children.hasMoreElements())
            {
                subtree = new PostorderEnumeration((ITreeTableNode) children.nextElement());

                retval = subtree.nextElement();
            }
            else
            {
                retval = root;

                // Clearing the root ends this enumeration and lets an enclosing one move on to the
                // next sibling.
                root = null;
            }
            return retval;
        }
    }

    public Enumeration depthFirstEnumeration()
    {
        return new PostorderEnumeration(this);
    }

    public boolean isElderSibling(ITreeTableNode node)
    {
        // Both nodes need a parent and must share it. Example: with children [A, B],
        // A.isElderSibling(B) is true (index 0 < 1), while B.isElderSibling(A) and
        // A.isElderSibling(A) are false.
        if (node != null && getParent() != null && node.getParent() != null && isNodeSibling(node))
        {
            ITreeTableNode parent = (ITreeTableNode) getParent();

            return parent.getIndex(this) < parent.getIndex(node);
        }

        return false;
    }
    
    /**
     * Defaults to 0; it is only stored here and read back through getTextOffset.
     */
    private int textOffset_ = 0;
    
    public void setTextOffset(int i)
    {
        textOffset_ = i;
    }
    
    public int getTextOffset()
    {
        return textOffset_;
    }
}
