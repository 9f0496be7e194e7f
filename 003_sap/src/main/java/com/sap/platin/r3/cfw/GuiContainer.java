package com.sap.platin.r3.cfw;

import com.sap.platin.base.api.BasicComponentAutoI;
import com.sap.platin.base.cfw.BasicComponentI;
import com.sap.platin.base.cfw.BasicContainerI;
import com.sap.platin.base.cfw.BasicContainerImpl;
import com.sap.platin.base.cfw.event.GuiEventI;
import com.sap.platin.base.util.GuiCollection;
import com.sap.platin.base.util.TraverseTreeAction;
import com.sap.platin.r3.api.GuiComponentAutoI;
import com.sap.platin.r3.api.GuiContainerAutoI;
import com.sap.platin.r3.api.GuiContainerProxyI;
import com.sap.platin.r3.session.GuiSessionRootI;
import com.sap.platin.r3.util.GuiParentInfo;

/**
 * Container behaviour is forwarded to a BasicContainerImpl delegate. After cleanUp the delegate is
 * null, and the forwarding methods then throw NullPointerException.
 */
public class GuiContainer extends    GuiComponent
                          implements GuiContainerI, GuiContainerAutoI, Cloneable, GuiContainerProxyI {

    public final static String __perforceId =
        "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/cfw/GuiContainer.java#5 $";

    // Delegate associated with this controls container and visual functionality
    private BasicContainerImpl mContainerDelegate = null;

    /**
    * Constructor used for objects, which are created with the 'new' operator.
    */
    public GuiContainer() {
		mContainerDelegate = new BasicContainerImpl();
        mContainerDelegate.setHost(this);
    }

    /**
     * The parent must be non-null; the new container is added through the no-index add.
     */
    public GuiContainer(GuiContainer parent) {
        this();

        parent.add((BasicComponentI) this);
    }


    public boolean hasDelegate() {
        return mContainerDelegate != null;
    }

    /**
     * super.clone copies only the delegate reference. Without the deep copy and re-hosting, the
     * clone would share the original's children and report the original as host.
     */
    public synchronized Object clone() throws java.lang.CloneNotSupportedException {
        GuiContainer c = (GuiContainer) super.clone();
        c.mContainerDelegate = (BasicContainerImpl) c.mContainerDelegate.clone();
        c.mContainerDelegate.setHost(c);
        return c;
    }

/////////////////////// Container content maintenance ////////////////////////////////////

    /**
     * add a component to this control's list of children.
     */
    public void add (BasicComponentI aComponent, int index) {
        mContainerDelegate.add (aComponent, index);
    }

    public void add (BasicComponentI aComponent) {
        this.add (aComponent, -1);
    }

    public void add (GuiComponentAutoI aComponent) {
        this.add((BasicComponentI)aComponent);
    }

    /**
     * see BasicContainerI#contains
     */
    public boolean contains (BasicComponentI object) {
        return mContainerDelegate.contains (object);
    }

    /**
     * Clean up references to other objects and release the container delegate.
     */
    public void cleanUp() {
        // Children are cleaned first, then this component while it still has its delegate, and
        // only then is the delegate detached.
        mContainerDelegate.cleanUp();
        super.cleanUp();

        mContainerDelegate.setHost(null);
        mContainerDelegate = null;
    }


    /**
     * see BasicContainerI#findById
     */
    public BasicComponentI findById (String id) {
        // An id the session root knows as an alias is resolved to its scripting id. Without parent
        // info, or with no alias, the id is searched as given.
        String searchID = id;

        // Resolve the alias, if any
        GuiParentInfo pi = getParentInfo();
        if (pi != null) {
            GuiSessionRootI ses = pi.getSessionRoot();

            String alias = ses.resolveAlias(id);
            if (alias != null) {
                searchID = alias;
            }
        }

        // and search for the correct child..
        return mContainerDelegate.findById(searchID);
    }


	/**
	* Notify all children of the component AND ITSELF (!), that they should check whether their
	* changes have to be propagated to the outside world.
	* The children are notified first, then the component itself.
	*/
    public void fireValueChanges(BasicContainerI container, boolean saveState) {
		// Children are notified before this component itself.
		mContainerDelegate.fireValueChanges(container, saveState);
        super.fireValueChanges(container, saveState);
	}


	/**
	 * @return the collection of all children of this container
	 */
    public GuiCollection getChildren() {
        return mContainerDelegate.getChildren();
    }


    public BasicComponentI[] getComponents() {
        return mContainerDelegate.getComponents();
    }

    /**
     * @param child The component of this container whose scripting id we want to determine
     * @return the Scripting id of the component or null if the component could not be found
     */
    public String getIdForChild(BasicComponentI child) {
        return mContainerDelegate.getIdForChild(child);
    }


    public void guiEventOccurred(GuiEventI ev) {
        mContainerDelegate.guiEventOccurred(ev);
    }

    /**
     * The hash comes from the delegate and drops to 0 after cleanUp, so an instance changes hash
     * when cleaned up.
     */
    public int hashCode() {
        return (mContainerDelegate == null) ? 0 : mContainerDelegate.hashCode();
    }

    /**
     * remove a component from this control's list of children.
     */
    public void remove (BasicComponentI aComponent) {
        mContainerDelegate.remove(aComponent);
    }

    /**
    * Debugging output for the tree.
    */
    public void trace (String offset) {
        mContainerDelegate.trace(offset);
    }

    public void traverseTree (BasicComponentI root, TraverseTreeAction runnable) {
        mContainerDelegate.traverseTree(root, runnable);
    }




    public void remove(BasicComponentAutoI aComponent) {
        this.remove((BasicComponentI)aComponent);
    }


    public void remove(GuiComponentAutoI aComponent) {
        this.remove((BasicComponentI)aComponent);
    }
}
