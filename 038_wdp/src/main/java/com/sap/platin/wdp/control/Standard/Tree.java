package com.sap.platin.wdp.control.Standard;

import com.sap.platin.trace.T;
import com.sap.platin.wdp.api.Standard.TreeBase;
import com.sap.platin.wdp.contmgr.WdpContentManagerI;
import com.sap.platin.wdp.control.WdpComponent;
import com.sap.platin.wdp.session.WdpSessionRootI;
import com.sap.platin.wdp.util.WdpSize;

/**
 * A TreeBase UIElement.
 */
public class Tree extends TreeBase {
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/Tree.java#1 $";


    /**
     * The Default node and item icons as used by renderer/converter.
     */
    private Object mDefaultNodeIcon = null;
    private Object mDefaultItemIcon = null;

    /**
     * Tree state fetched from the session in restoreDelegateState and handed out once by getState.
     */
    private Object mSavedState;

    
    public Tree() {
        // consider as block element
        mIsBlockElement = true;
        
        // disable delegate caching
        setCacheDelegate(false);
    }

    
    /**
     * @overwrite WdpGeneratedUIElement
     * End update cycle. Restores the saved delegate state first.
     */
    public void endComponentUpdate() {
        // The saved state must be fetched before the superclass ends the update, so the view can
        // read it through getState.
        restoreDelegateState();
        super.endComponentUpdate();
    }


    /**
     * Called after the entire view has been setup 
     * Is the appropriate place to place final setup.
     */
    protected void postSetup() {
        // Assumes an attached AWT component; a null component throws NullPointerException here.
        TreeViewI treePane = (TreeViewI)getAWTComponent();
        treePane.postSetup();
    }
    
    /**
     * Do what is needed to setup this UIElement for the current rendering
     * mode.
     * @param component the new AwtComponent
     */
    protected void setupComponentImpl(Object component) {
        if (component == null)
            return;
        
        if (treetrace()) treetrace("Tree.setupComponentImpl(Object c)");
        
        // Load Content 
        loadContent(true);
        super.setupComponentImpl(component);
     
        TreeViewI treePane = (TreeViewI)component; 

        // setupComponent runs before the single properties, which then override what it set.
        treePane.setupComponent(this);

        treePane.setTitle(getWdpTitle());
        treePane.setDefaultNodeIcon(getDefaultNodeIcon());
        treePane.setDefaultItemIcon(getDefaultItemIcon());
        
        treePane.setRootVisible(isWdpRootVisible());

        treePane.setTitleVisible(getWdpTitleVisible());
        
        treePane.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
        treePane.setLocalHeight(WdpSize.valueOf(getWdpMinHeight()));
        
    }

    

    /**
     * Creates a renderer for a child component.
     *
     * @param child The child component.
     *
     * @return A TreeNodeViewI.
     */
    public Object createRendererForChild(WdpComponent child) {
        return super.createRendererForChild(child);
    }


    /**
     * Creates a editor for a child component.
     *
     * @param child A TreeNodeType.
     *
     * @return A TreeNodeViewI.
     */
    public Object createEditorForChild(WdpComponent child) {
        Object rendererCopy = super.createEditorForChild(child);
        
        return rendererCopy;
    }


    /**
     * @overwrite 
     * Preloads the default icons after setup.
     */
    protected void processAfterSetup() {
        super.processAfterSetup();
        if(treetrace()) treetrace("Tree.processAfterSetup()");
        
        // Load Content again asynchron
        loadContent(false);
    }
    
    private void loadContent(boolean synchron) {
        String wdpNodeIconSource = getWdpDefaultNodeIconSource();
        String wdpItemIconSource = getWdpDefaultItemIconSource();
        
        // Set default images to null
        setContent(null, wdpNodeIconSource, 0);
        setContent(null, wdpItemIconSource, 1);

        // With neither source set there is nothing to load and no session access is needed.
        if (wdpNodeIconSource == null  &&  wdpItemIconSource == null) {
            return;
        }
        
        try {
        	WdpSessionRootI sessionRoot = mViewRoot.getSessionRoot();
        	if (sessionRoot == null) {
        		T.raceError("Tree.processAfterSetup() sessionRoot==null!!");
        		return;
        	}
    
            if(treetrace()) treetrace("   URL: " + wdpNodeIconSource);
            if (wdpNodeIconSource != null) {
                // load synchronously when requested, otherwise only preload
				if (!synchron) {
				    sessionRoot.getContentManager().preLoadContent(wdpNodeIconSource, getComponentId(), WdpContentManagerI.TYPE_IMAGEICON);
				} else {
				    Object obj = sessionRoot.getContentManager().loadContentSynchron(wdpNodeIconSource, getComponentId(), WdpContentManagerI.TYPE_IMAGEICON, false);
					setContent(obj, wdpNodeIconSource, 0);
				}
            }
            
            if (wdpItemIconSource != null) {
                // load synchronously when requested, otherwise only preload
				if (!synchron) {
					sessionRoot.getContentManager().preLoadContent(wdpItemIconSource, getComponentId(), WdpContentManagerI.TYPE_IMAGEICON);
				} else {
				    Object obj = sessionRoot.getContentManager().loadContentSynchron(wdpItemIconSource, getComponentId(), WdpContentManagerI.TYPE_IMAGEICON, false);
					setContent(obj, wdpItemIconSource, 1);					
				}
            }
        }
        catch (Exception exception) { 
            T.raceError("Tree.loadContent() can't load Image: exception: " + exception);
            if (treetrace()) exception.printStackTrace();
        }    
    }

    

    
    /**
     * Set the content of an icon member. The implementation uses "num" to
     * identify the target.
     *
     * @param content The content object.
     * @param urlString The source URL of the content.
     * @param num The type of the icon to be set (0 default node icon, 1 default item icon).
     */
    public void setContent(Object content, String urlString, int num) {
        // Any num other than 0 is traced as DefaultItemIcon but sets no icon.
        if (treetrace()) treetrace("Tree.setContent(): " + ((num==0) 
                                                            ? "DefaultNodeIcon":"DefaultItemIcon")
                                      + " URL=" + urlString);

        switch (num) {
            case 0: setDefaultNodeIcon(content); break;
            case 1: setDefaultItemIcon(content); break;
        }
        
    }

    public Object getDefaultNodeIcon() {
        return mDefaultNodeIcon;
    }

    private void setDefaultNodeIcon(Object icon) {
        mDefaultNodeIcon = icon;
    }

    public Object getDefaultItemIcon() {
        return mDefaultItemIcon;
    }

    private void setDefaultItemIcon(Object icon) {
        mDefaultItemIcon = icon;
    }
    
    /**
     * Fetches the state saved in the session.
     */
    public boolean restoreDelegateState() {
        WdpSessionRootI ses = mViewRoot.getSessionRoot();
        mSavedState = ses.getSessionState(getViewId(), getUIElementId(), "states");
        return false;
    }

    public void saveDelegateState() {
        WdpSessionRootI ses = mViewRoot.getSessionRoot();
        Object state = ((TreeViewI)getAWTComponent()).getCurrentDelegateState();
        // A null view state is not stored, so the previous session entry stays.
        if (state != null) {	
            ses.setSessionState(getViewId(), getUIElementId(), "states", state);
        }
    }

    /**
     * Hands out the saved state once; a second call returns null until the next restore.
     */
    public Object getState() {
        Object state = mSavedState;
        mSavedState = null;
        return state;
    }
    
    /***************************************************************************/
    /**************************** Trace Stuff **********************************/
    /***************************************************************************/
    
    protected static boolean treetrace() {
        return T.race("TREE");
    }

    protected static boolean treetrace2() { // fine grain trace
        return T.race("TREE2");
    }

    protected static void treetrace(String s) {
        if(treetrace())
            T.race("TREE", s);
    }
    
    protected static void treetrace2(String s) { // fine grain trace
        if(treetrace2())
            T.race("TREE2", s);
    }
}
