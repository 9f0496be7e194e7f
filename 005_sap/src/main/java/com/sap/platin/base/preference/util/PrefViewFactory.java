package com.sap.platin.base.preference.util;

import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.preference.PrefFrame;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.util.GuiInterfaceDescriptor;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import javax.swing.SwingUtilities;
import javax.swing.tree.TreeModel;

/**
 * This class provides the access to the preference views.<br>
 * It creates the tree model for the preference GUI.<br>
 * The view list will be taken from the GuiInterfaceDescriptor class.<br>
 * In addition it creates the instances for the given View Components.
 */

public class PrefViewFactory {

    /** Stores the one and only instance of this class. */
    private static PrefViewFactory mInstance = null;

    /**
     * Internal view folder. This folder should be searched for internal
     * views.<br>
     * It contains a package string.
     */
    private static final String BASE_VIEW_FOLDER = "com.sap.platin.base.preference.views";

    /**
     * R3 view folder. This folder should be searched for R3 specific views.<br>
     * It contains a package string.
     */
    private static final String R3_VIEW_FOLDER = "com.sap.platin.r3.preference.views";

    /**
     * WebDynpro view folder. This folder should be searched for WebDynpro
     * specific views.<br>
     * It contains a package string.
     */
    private static final String WDP_VIEW_FOLDER = "com.sap.platin.wdp.preference.views";

    /**
     * NWBC view folder. This folder should be searched for NWBC specific
     * views.<br>
     * It contains a package string.
     */
    private static final String NWBC_VIEW_FOLDER = "com.sap.platin.base.nwbc.preference.views";

    /** Base technology name which will be used for displaying that persistency information. */
    private static final String BASE_NAME = "General";

    /** R3 technology name which will be used for displaying that persistency information. */
    private static final String R3_NAME = "R/3";

    /** WebDynpro technology name which will be used for displaying that persistency information. */
    private static final String WDP_NAME = "WebDynpro";

    /** NWBC technology name which will be used for displaying that persistency information. */
    private static final String NWBC_NAME = "NWBC";

    /** Index number for stuff which is valuable for all GUIs. */
    public static final int BASE_NR = 0;
    /** Index number for stuff in the preferences which should only appear in NWBC.  */
    public static final int NWBC_NR = 1;
    /** Index number for stuff which is only valuable for SAPGUI/R3. */
    public static final int R3_NR = 2;
    /** Index number for stuff which is only valuable for Webdynpro. */
    public static final int WDP_NR = 3;


    /**
     * These constants are not read anywhere in this class.
     */
    public static final int MORE_IMPORTANT = 2;
    public static final int NORM_IMPORTANT = 1;
    public static final int LESS_IMPORTANT = 0;


    /** Number of different view lists. */
    public final static int LIST_COUNT = 4;

    /** List which contains all valuable Components for every GUI. */
    private ArrayList<Class<?>> mBaseClassList;

    /** List which contains all SAPGUI/R3 specific Components. */
    private ArrayList<Class<?>> mR3ClassList;

    /** List which contains all WebDynpro specific Components. */
    private ArrayList<Class<?>> mWdpClassList;

    /** List which contains all NWBC Components. */
    private ArrayList<Class<?>> mNWBCClassList;

    /**
     * Contains the one and only instance from the View Components.
     * Key is the class, value is the instance of the given class.
     */
    private HashMap<Class<?>, AbstractViewComponent> mInstanceMap = new HashMap<Class<?>, AbstractViewComponent>();

    /** Reference to the current used tree model. */
    private TreeModel mTreeModel = null;

    /**
     * Returns the one and only instance from PrefViewFactory.
     *
     * @return PrefViewFactory  Instance of PrefViewFactory
     */
    public static PrefViewFactory getInstance() {
        // Creation is lazy and has no synchronisation, so the first call from two threads at once
        // can build two factories.
        if (mInstance == null) {
            mInstance = new PrefViewFactory();
        }

        return mInstance;
    }

    /**
     * Returns the TreeModel from the Factory. The PrefViewFactory will
     * create only one grounding TreeModel. So every tree should use this one.
     *
     * @return TreeModel which should be used for all Tree information.
     */
    public TreeModel getTreeModel() {

        // The factory creates only the plain PrefTreeModel. A wrapper only takes effect through
        // the reset check below if it is stored in mTreeModel.
        if (mTreeModel == null) {
            // No mTreeModel currently exists, so create the base model.
            mTreeModel = new PrefTreeModel();
        }

        return mTreeModel;
    }

    /** Constructs a new PrefViewFactory object. */
    private PrefViewFactory() {

        // Every view package is scanned when the singleton is created, so the first getInstance
        // call carries the cost of finding the classes.
        mBaseClassList = getViewClassList(BASE_VIEW_FOLDER);
        mR3ClassList = getViewClassList(R3_VIEW_FOLDER);
        mWdpClassList = getViewClassList(WDP_VIEW_FOLDER);
        mNWBCClassList = getViewClassList(NWBC_VIEW_FOLDER);

        if (T.race("PREFERENCE")) {
            T.race("PREFERENCE", "Found General classes: " + mBaseClassList.toString());
            T.race("PREFERENCE", "Found NWBC classes: " + mNWBCClassList.toString());
            T.race("PREFERENCE", "Found R3 classes: " + mR3ClassList.toString());
            T.race("PREFERENCE", "Found WDP classes: " + mWdpClassList.toString());
        }
    }

    /**
     * This method should generate the view class list from the given folder.
     * Internal views are removed and the list is sorted by priority, but without any
     * filtering information.<br>
     * The filtering will be done on the Tree model.
     *
     * @param folder
     *            String which contains the package where the view components
     *            should be searched from
     *
     * @return list which contains all found classes of the given folder
     */
    private ArrayList<Class<?>> getViewClassList(String folder) {

        // The last argument is passed through to GuiInterfaceDescriptor.findImplementors as given.
        // Its meaning is defined there.
        ArrayList<Class<?>> ret = GuiInterfaceDescriptor.findImplementors(folder, AbstractViewComponent.class, false);

        // Internal views are removed before sorting, so they never take a position in the list
        // indexes that tree nodes refer to.
        ret = removeInternalViewsFromList(ret);
        // The sorted order fixes the index keys held by PrefListNode, so the list must not be
        // reordered once nodes exist.
        ret = sortViewPriority(ret);

        return ret;
    }

    /**
     * From the given list the internal views will be removed.
     * Internal views are views which inherit PrefInternalViewI.
     *
     * @param classList The list to filter.
     *
     * @return The given list with removed internal views.
     */
    private ArrayList<Class<?>> removeInternalViewsFromList(ArrayList<Class<?>> classList) {

        ArrayList<Class<?>> list = new ArrayList<Class<?>>();

        // Run through the view list and remove all internal views.
        for (Class<?> viewClass : classList) {

            // Internal views should not be in the list and only be accessed via direct call.
            if (!PrefInternalViewI.class.isAssignableFrom(viewClass)) {
                // Put the view only in the new list if it is not internal
                list.add(viewClass);
            }
        }

        return list;
    }

    /**
     * This method sorts the given classList for the predefined priority of the views.<br>
     * The sorting will be performed on category and viewranking value.
     *
     * @param classList The list to sort.
     *
     * @return The given list sorted according the category priority.
     */
    private ArrayList<Class<?>> sortViewPriority(ArrayList<Class<?>> classList) {

        // A new list is returned, so the list passed in is left unsorted.
        ArrayList<Class<?>> ret             = new ArrayList<Class<?>>(classList.size());
        ArrayList<ComparableViewClassObject> comparableList = new ArrayList<ComparableViewClassObject>(classList.size());


        for (Class<?> viewClass : classList) {
            // Add the view with Category information to the comparable list
            comparableList.add(new ComparableViewClassObject(viewClass, getCategory(viewClass), getViewRanking(viewClass)));
        }

        // Sort the list according the set abilities
        Collections.sort(comparableList);

        // The new sorted list is available and can be returned.
        for (ComparableViewClassObject comp : comparableList) {
            ret.add(comp.getViewClass());
        }

        return ret;
    }

    /**
     * Inner class used in sorting of view classes.
     *
     */
    private class ComparableViewClassObject implements Comparable<ComparableViewClassObject> {

    	/** Class of the component. */
        private Class<?> mViewClass;
        /** Ranking of the component. */
        private int mViewRank;
        /** Rankning of the category of that component. */
        private int mCatRank;

        /** Constructs new object. */
        public ComparableViewClassObject (Class<?> pViewClass, Category pCategory, int pViewRank) {

            mViewClass = pViewClass;
            // Views without a category are sorted with the rank of Category.UNDEFINED.
            mCatRank = (pCategory != null ? pCategory.getCategoryRank() : Category.UNDEFINED.getCategoryRank());
            mViewRank = pViewRank;
        }

        /** Getter for view class. */
        public Class<?> getViewClass() {
            return mViewClass;
        }


        @Override
        public int compareTo(ComparableViewClassObject c) {

            // Check if this object has higher category importance
            if (mCatRank < c.mCatRank) {
                // A higher category rank sorts first, giving descending order. Ranks 3 and 1 put
                // the rank-3 view ahead.
                return 1;
            }
            if (mCatRank > c.mCatRank) {
                return -1;
            }

            // We have the same category, so check for viewRanking
            if (mViewRank < c.mViewRank) {
                // Within a category, a higher view rank also sorts first. Views whose ranking
                // could not be read get -1 and go last.
                return 1;
            }

            if (mCatRank == c.mCatRank && mViewRank == c.mViewRank) {
                // We have equal category and viewranking
                return 0;
            }

            return -1;
        }

    }

    /**
     * Returns the list according to the list key.
     *
     * @param tabKey
     *            An int value to indicate the list (BASE_NR, NWBC_NR, R3_NR, WDP_NR)
     *
     * @return List with all views. null if the list is not found.
     */
    public ArrayList<Class<?>> getList(int tabKey) {

        // Any key other than the four list numbers yields null, which getItem and getSize then
        // dereference.
        switch (tabKey) {

        case BASE_NR:
            return mBaseClassList;
        case NWBC_NR:
            return mNWBCClassList;
        case R3_NR:
            return mR3ClassList;
        case WDP_NR:
            return mWdpClassList;
        default:
            return null;
        }

    }

    /**
     * Returns the item according to the key values.
     *
     * @param tabKey
     *            The list key (BASE_NR, NWBC_NR, R3_NR or WDP_NR)
     * @param idxKey
     *            A value between zero and the List.size().
     *
     * @return Class from the list according the given list and index.
     */
    public Class<?> getItem(int tabKey, int idxKey) {

        ArrayList<Class<?>> list = getList(tabKey);

        // The index must be within the list, or ArrayList.get throws IndexOutOfBoundsException.
        return list.get(idxKey);
    }

    /**
     * Gets the view class for the given PrefListNode.
     * It is checked if the current PrefListNode is a leaf.
     *
     * @param node The node which is asked for the view class reference.
     *
     * @return Class for this node when available. Null, if the node is a branch node.
     */
    public Class<?> getItem(PrefListNode node) {

        // Branch nodes have no view, so callers must handle the null result.
        if (node.isLeaf()) {
            return getItem(node.getTableKey(), node.getIndexKey());
        }

        return null;
    }

    /**
     * Returns whether the class instance for the given node is currently created.
     * Therefore the stored instances in this class are analyzed.
     *
     * @param node The node which delivers the class information of the view.
     *
     * @return boolean which is true if the class is cached for future requests.
     */
    public boolean isItemInstanceCached (PrefListNode node) {

        Class<?> currItem = getItem(node);

        // For a branch node the key is null, and HashMap accepts null, so this returns false
        // unless null was ever stored.
        return mInstanceMap.containsKey(currItem);
    }

    /**
     * Gets the instance which belongs to the given PrefListNode.
     *
     * The call of the method can lead to the creation of the wished object.
     * Depending on the weight of the view creation can take a long time.
     * Better don't access it from the EDT.
     *
     *
     * If the requested object was already created the instance will be returned, otherwise a new one will be created.
     *
     * @param node The tree node for which the instance is created.
     *
     * @return Object depending on the node to retrieve.
     */
    public AbstractViewComponent getItemInstance(PrefListNode node) {

        Class<?> currItem = getItem(node);

        AbstractViewComponent view = getView(currItem);

        return view;
    }

    /**
     * Gets the instance which belongs to the given view class path.
     *
     * The call of the method can lead to the creation of the wished object.
     * Depending on the weight of the view creation can take a long time.
     * Better don't access it from the EDT.
     *
     * If the requested object was already created the instance will be returned, otherwise a new one will be created.
     *
     * @param viewClassPath The fully qualified class name of the view.
     *
     * @return The view instance, or null if the class could not be loaded or created.
     */
    public AbstractViewComponent getItemInstance(String viewClassPath) {

    	Class<?> viewClass = null;

    	try {
    		// Class.forName also runs the class's static initialiser. A failure there arrives as a
    		// LinkageError and is caught below.
    		viewClass = Class.forName(viewClassPath);

        	// The class is not checked to be a view here. A cast failure inside getView is caught
        	// there and reported as a notification.
        	return getView(viewClass);

    	} catch (ClassNotFoundException e) {
			T.raceWarning("PrefViewFactory.getItemInstance() - Class not found for path " + viewClassPath);
		} catch (LinkageError e) {
			T.raceWarning("PrefViewFactory.getItemInstance() - Could not initialize class " + viewClassPath);
		}

	    return null;
    }

    /** Helper Method which creates the view or takes it from cache if it is already created. */
	private AbstractViewComponent getView(Class<?> currItem) {

		AbstractViewComponent view = null;

        // Take the instance from cache. If no instances exists create the instance and put it into the
        // cache
        if (mInstanceMap.containsKey(currItem)) {
            // Each view class is created at most once while its entry stays in the map. Later
            // calls return the same instance.
            view = mInstanceMap.get(currItem);
        } else {
            try {
                // Class.newInstance needs an accessible no-argument constructor. Any failure in it
                // or in initView is caught below.
                view = (AbstractViewComponent) currItem.newInstance();
                view.initView();

                // The view is cached only after initView succeeds, so a failed view is retried on
                // the next request.
                mInstanceMap.put(currItem, view);
            } catch (Throwable e) {
            	view = null;
            	// The notification is queued for the EDT, so a failure on a worker thread does not
            	// block here.
            	showNotification(currItem, e);
            }
        }

		return view;
	}


	/** Shows an error notification on the EDT for a view that could not be loaded. */
	public void showNotification(final Class<?> currItem, final Object e) {

		SwingUtilities.invokeLater(new Runnable() {
	    	public void run() {

	    		// A null class gives an empty name, which keeps the message text valid.
	    		String viewName = currItem == null ? "" : currItem.getSimpleName();

	    		Notify.error(Language.getLanguageString("pref_error", "Preferences Error"), //$NON-NLS-1$ //$NON-NLS-2$
	    				PrefFrame.getInstance(), Language.getLanguageString("pref_errorview", "Error in loading preferences!")+ "\n" + viewName, "", e); //$NON-NLS-1$ //$NON-NLS-2$
	    	}
	    });
	}

    /**
     * Returns the size of the given list.
     *
     * @param tabKey The list to access.
     *
     * @return integer the size of the list.
     */
    public int getSize(int tabKey) {

        ArrayList<Class<?>> list = getList(tabKey);

        return list.size();
    }

    /**
     * Translates the list key to a tab name for displaying in GUI.
     *
     * @param tabKey
     *            An int value to indicate the list (BASE_NR, NWBC_NR, R3_NR, WDP_NR)
     *
     * @return String which is the corresponding name for the list key.
     */
    public String getTableName(int tabKey) {

        switch (tabKey) {

        case BASE_NR:
            return BASE_NAME;
        case NWBC_NR:
        	return NWBC_NAME;
        case R3_NR:
            return R3_NAME;
        case WDP_NR:
            return WDP_NAME;
        default:
            return null;
        }

    }

    /**
     * Returns the view name according to the key values.
     * @param  node The node to retrieve the view information from.
     * @return String The view name
     */
    public String getViewName(PrefListNode node) {
        return getViewName (node.getTableKey(), node.getIndexKey());
    }

    /**
     * Returns the view name according to the key values.
     *
     * @param tabKey
     *            The list to access
     * @param idxKey
     *            The index to access
     *
     * @return String which is the view name according the given list and index.
     */
    public String getViewName(int tabKey, int idxKey) {

        Class<?> view = getItem(tabKey, idxKey);
        try {
            Method viewNameMethod = view.getMethod("getViewName", (Class<?>[]) null);
            // getViewName must be static. Method.invoke ignores the receiver for static methods,
            // and an instance method would fail and land in the catch block.
            return (String) viewNameMethod.invoke(this, (Object[])null);
        }
        catch (Exception e) {
        	T.raceError("Preference ViewList: Could not find method getViewName of Class " + view);
            return null;
        }
    }

    /**
     * Returns the category name according to the key values.
     *
     * @param tabKey
     *            The list to access
     * @param idxKey
     *            The index to access
     * @param catKey
     *            The category key; a negative value means no category.
     *
     * @return String which is the category name according the given list and index.
     */
    public String getCategoryName(int tabKey, int idxKey, int catKey) {

        Category category = getCategory(tabKey, idxKey);
        // A negative category key means the node is a leaf or uncategorised, so no name is
        // returned even when the view has a category.
        if (category != null && catKey >= 0) {
            return category.getCategoryName();
        }
        return null;
    }

    /**
     * Returns the category according to the key values.<br>
     *
     * The retrieved view is not instantiated. Only the class method is called.
     *
     * @param tabKey
     *            The list to access
     * @param idxKey
     *            The index to access
     *
     * @return The category enum reference.
     */
    public Category getCategory(int tabKey, int idxKey) {

        return getCategory(getItem(tabKey, idxKey));
    }

    /**
     * Returns the category for the given view class.
     *
     * The retrieved view is not instantiated. Only the class method is called.
     *
     * @param view The view to query the category property.
	 * @return The category of the view. null if the category could not be called.
	 */
	public Category getCategory(Class<?> view) {

        try {
            Method viewNameMethod = view.getMethod("getCategory", (Class<?>[]) null);
            // As with getViewName, this works only for a static method. Any reflection failure
            // gives null, which callers treat as no category.
            return (Category) viewNameMethod.invoke(this, (Object[])null);
        }
        catch (Exception e) {
        	T.raceError("Preference ViewList: Could not find method getCategory of Class " + view);
            return null;
        }
	}


    /**
     * Returns the viewranking inside in its category for the given view class.
     *
     * The retrieved view is not instantiated. Only the class method is called.
     *
     * @param view The view to query the ranking property.
	 * @return The ranking inside its category. -1 if the ranking could not be called.
	 */
	public Integer getViewRanking(Class<?> view) {

		// -1 is lower than any real ranking, so views that fail here sort to the end of their
		// category.
		Integer invalid = -1;

		try {
			Method viewNameMethod = view.getMethod("getViewRanking", (Class<?>[]) null);
			// Any failure, including a non-Integer return value that fails the cast, results in
			// -1.
			return (Integer) viewNameMethod.invoke(this, (Object[])null);
		}
		catch (Exception e) {
			T.raceError("Preference ViewList: Could not find method getViewRanking of Class " + view);
			return invalid;
		}
	}


	/**
     * Resets the filter setting of the current model.
     */
    public void reset() {

        TreeModel tm = getTreeModel();

        // getTreeModel only ever stores a plain PrefTreeModel, so this branch runs only if the
        // field holds a wrapper.
        if (tm instanceof PrefStrainedTreeModelWrapper) {
            // The current tree model works with filtering.
            ((PrefStrainedTreeModelWrapper)tm).setFilterPattern(null);
        }
    }

    /** Called on deletion just for removing the instance. */
    public void dispose() {

        // Clear and set to null all important fields.
        mInstanceMap.clear();
        // Clearing the map drops the references to the cached views. A later getInstance builds a
        // new factory and scans the view packages again.
        mTreeModel       = null;
        mInstance        = null;
    }
}
