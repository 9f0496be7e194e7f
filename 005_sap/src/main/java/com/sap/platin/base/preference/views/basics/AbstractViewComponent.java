package com.sap.platin.base.preference.views.basics;

import com.sap.platin.base.awt.swing.BasicJGroupPanel;
import com.sap.platin.base.config.GuiConfiguration;
import com.sap.platin.base.preference.PrefViewPanel;
import com.sap.platin.base.preference.util.PrefFrameHandler;
import com.sap.platin.trace.T;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Font;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.UIManager;

/**
 * Abstract class for app option pane component.
 * It holds the view title, view description, status and the view specific components.
 *
 * Title and description are mandatory.
 */
abstract public class AbstractViewComponent extends BasicJGroupPanel {
    
    /** Listener to be informed about changes in the graphic setting. */
    private PrefFrameHandler.ViewPropertyChangeListener mViewListener = null;
    
    /** Descriptive information for the data set in the view. */
    private AbstractDescriptionComponent mDescription;
    
    /** Describes the view. */
    private AbstractTitleComponent mTitle;
    
    /** Contains status and error messages or user information. */
    private ArrayList<AbstractStatusComponent> mStatus;
    
    /** Space for view specific components. */
    private Container mViewArea;
    
    /**
     * Returns the strings of this view to be used for searching.
     *
     * @return string set used for searching
     */
    public static ArrayList<String> getStrings() {
        // Base default; views that should be searchable hide this static method with their own.
        return null;
    }    
    
    /**
     * Creates the viewArea.
     */
    public void createViewArea() {
        mViewArea = new PrefViewPanel();
    }
    
    /**
     * Get the view area.
     * @return view area
     */
    protected Container getViewArea() { return mViewArea; }
    
    /**
     * Get view category.
     *
     * @return view category.
     */
    public static Category getCategory() {
        // Static, so it is hidden rather than overridden; callers must call it on the concrete
        // class to get that view's category.
        return null;
    }
    
    /**
     * Get view name.
     *
     * @return view name.
     */
    public static String getViewName() {
        return null;
    }
    
    /**
     * Indicates if there should be a scrollpane around the view.
     * Can be overridden.
     *
     * @return true if view should be in a scrollpane; false otherwise.
     */
    public boolean provideScrollPane() {
        return true;
    }
    
    /**
     * Get the view ranking.
     *
     * @return the view ranking.
     */
    public static int getViewRanking() {
        return 0;
    }
    
    /**
     * Construct an abstract view app option component.
     * Title and description are mandatory.
     *
     * @param descr description object for specific options.
     * @param title The title area component structure.
     */
    public AbstractViewComponent(AbstractDescriptionComponent descr, AbstractTitleComponent title) {
        // assert minimum requirements
        if (descr == null) {  throw new NullPointerException("Description is missing. Please prepare Description for: " + getClass().toString()); }
        // getClass() resolves to the concrete subclass, so the message names the view that lacks
        // the component.
        if (title == null) {  throw new NullPointerException("Title is missing. Please prepare Title for: " + getClass().toString());             }
        
        // set minimum
        mDescription = descr;
        mTitle = title;
        mStatus = new ArrayList<AbstractStatusComponent>();
    }
    
    /**
     * Initializes the Abstract View.
     * Calls {@link #initComponents} to initialize the components in the view and
     * {@link #initInternalListeners} to init internal listeners.
     */
    public final void initView() {
        // The title must be set, which the constructor guarantees until disposeView clears it.
        T.race("PREFERENCE_1", "Initialize view: " + getTitleComponent().getTitle() + " (" + getClass().getName() + ")");
        createViewArea();
        Container viewArea = getViewArea();
        // The view adds itself into the freshly created view area; createViewArea must run first,
        // or getViewArea returns null.
        viewArea.add(this);
        setBorder(BorderFactory.createEmptyBorder(4, 4, 4, 4));
        setLayout(new BorderLayout(0, 0));
        putClientProperty("view", Boolean.TRUE);
        setOpaque(false);
        // Runs after layout and border are set, so subclass components are added to a
        // BorderLayout.
        initComponents();
        initInternalListeners();
    }
    
    /**
     * Initialize view specific components.
     */
    protected abstract void initComponents();
    
    /**
     * Initialize listeners which listen for changes in the graphic setting,
     * and fire the ViewPropertyChangeListener when needed.
     */
    protected abstract void initInternalListeners();
    
    /**
     * Disposes the Abstract View so that it can be
     * garbage collected. Also removes listeners from the view.
     * Calls the {@link #removeComponents} and {@link #removeInternalListeners} method.
     */
    public final void disposeView() {
        // Traces before the title is cleared; after this method, getTitleComponent returns null
        // and initView or updateView would fail.
        T.race("PREFERENCE_1", "Dispose view: " + getTitleComponent().getTitle());
        // Cleared first so nothing fired during removal reaches the frame.
        setViewListener(null);
        mDescription = null;
        mTitle = null;
        // After disposal, addStatus, clearStatus and font updates throw NullPointerExceptions
        // until a new view is built.
        mStatus = null;
        removeInternalListeners();
        removeComponents();
        // some views have added components to this view, remove these too...
        removeAll();
    }
    
    /**
     * Remove all view specific components.
     */
    protected abstract void removeComponents();
    
    /**
     * Remove listeners which listen for changes in the graphic setting.
     */
    protected abstract void removeInternalListeners();
    
    /**
     * Updates fonts and all view specific components.
     * <code>clearStatus</code> is called automatically after the update.
     */
    public final void updateView() {
        T.race("PREFERENCE_1", "Update view: " + getTitleComponent().getTitle());
        
        /*
         *  Setting the PrefFrameListener to null prevents the update firing a 'reset' or 'user_interaction'.
         */
        PrefFrameHandler.ViewPropertyChangeListener temp = mViewListener;
        // The listener is restored only on normal return; an exception in an update step leaves it
        // null.
        mViewListener = null;
        updateFonts();
        updateViewExternalFonts();
        updateComponents();
        // Clears status after the update, so any status added by updateComponents is dropped.
        clearStatus();
        /* restore original PrefFrameListener */
        mViewListener = temp;
    }
    
    /**
     * Update view specific components.
     */
    protected abstract void updateComponents();
    
    /**
     * Update view specific fonts.
     */
    protected abstract void updateFonts();
    
    /**
     * Gets the "genFont" from the UI-Manager.
     *
     * @return the "genFont" object in the UI-Manager.
     */
    protected Font getGeneralFont() {
        return UIManager.getFont("genFont");
    }
    
    /**
     * Updates the fonts of description, title and status components.
     * It is automatically called by <i>updateView()</i>.
     */
    private void updateViewExternalFonts() {
        // Reads the UI manager directly; a missing "genFont" passes null to every updateFont, and
        // DefaultStatusComponent then fails.
        Font genFont = UIManager.getFont("genFont");
        mDescription.updateFont(genFont);
        mTitle.updateFont(genFont);
        Iterator<AbstractStatusComponent> statusIter = mStatus.iterator();
        while (statusIter.hasNext()) {
            statusIter.next().updateFont(genFont);
        }
    }
    
    /**
     * Lets the view prepare its default values and clears the status.
     */
    public final void loadViewDefaults() {
        T.race("PREFERENCE_1", "Load defaults for view: " + getTitleComponent().getTitle());
        
        /*
         *  Setting the PrefFrameListener to null prevents the update firing a 'reset' or 'user_interaction'.
         */
        PrefFrameHandler.ViewPropertyChangeListener temp = mViewListener;
        // As in updateView, the listener is hidden only while defaults are prepared and is not
        // restored if an exception occurs.
        mViewListener = null;
        prepareViewDefaults();
        clearStatus();
        /* restore original PrefFrameListener */
        mViewListener = temp;
    }
    
    /**
     * Prepare Defaults.
     * Each view is responsible for doing it's own work.
     * This method delegates the view to prepare internals to default value.
     */
    protected abstract void prepareViewDefaults();
    
    /**
     * Indicates if defaults are provided for this view.
     *
     * @return true: if this view pane supports defaults
     *         false: if this view pane doesn't support defaults
     */
    public abstract boolean isProvidingDefaults();
    
    /**
     * Gets a help URL associated with this view or null if there is
     * no URL.  By default returns null and can be overridden by concrete
     * views.
     *
     * @return String help URL
     */
    public String getHelpURL() {
        return null;
    }
    
    /**
     * Performs the OK and APPLY action on a view: clears the status,
     * calls <code>doApply</code> and writes the settings table.
     */
    public final void performApply() {
        // Status is cleared first so the list shows only the result of this apply.
        clearStatus();
        doApply();
        
        // The settings table is written even when doApply has reported an error status.
        GuiConfiguration.getSettingsTable().writeData();
    }
    
    /**
     * Write View changes to specific configuration object by the view.
     * This method must be implemented by each view and should add
     * a status describing the result via <code>addStatus</code>.
     */
    protected abstract void doApply();
    
    /**
     * Returns the list of status messages.
     *
     * @return list of status messages.
     */
    public final ArrayList<AbstractStatusComponent> getStatus() {
        // Returns the live list, not a copy; it is null after disposeView.
        return mStatus;
    }
    
    /**
     * Adds a status object to the list of status messages.
     *
     * @param status status to add.
     */
    protected final void addStatus(AbstractStatusComponent status) {
        T.race("PREFERENCE_1", "Add Status: " + getTitleComponent().getTitle() + " Status: " + status.toString());
        // Shared constants such as APPLY_STATUS may be added, so the same instance can appear in
        // several views' lists.
        mStatus.add(status);
    }
    
    /**
     * Clear status.
     */
    protected final void clearStatus() {
        mStatus.clear();
    }
    
    /**
     * Returns the title component.
     *
     * @return title component.
     */
    public final AbstractTitleComponent getTitleComponent() {
        return mTitle;
    }
    
    /**
     * Returns the description component.
     *
     * @return description component.
     */
    public final AbstractDescriptionComponent getDescriptionComponent() {
        return mDescription;
    }
    
    /**
     * Sets the listener for the PrefFrame.
     * The listener can react on different changes in the View.
     *
     * @param listener PrefFrameListener
     * @see PrefFrameHandler.ViewPropertyChangeListener PrefFrameListener
     */
    public void setViewListener(PrefFrameHandler.ViewPropertyChangeListener listener) {
        // Traces the title, so this fails if called after the title was cleared; disposeView calls
        // it before clearing.
        T.race("PREFERENCE_1", "Register PrefFrameListener: " + getTitleComponent().getTitle());
        mViewListener = listener;
    }
    
    /**
     * Returns the listener for the PrefFrame.
     * The listener can react on different changes in the View.
     *
     * @return PrefFrameListener
     */
    protected final PrefFrameHandler.ViewPropertyChangeListener getViewListener() {
        return mViewListener;
    }
}
