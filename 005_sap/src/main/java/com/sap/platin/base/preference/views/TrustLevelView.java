/*
 * Preference pane that loads the trust levels into a PolicyEditor, forwards the editor's edit
 * notifications to the preference frame, and saves the edited levels on apply. updateComponents
 * builds a new editor and hands it a map of descriptors, an ordering list and the default level
 * key. doApply reads these three values back from the editor, stores them through TrustLevel,
 * writes the private user policy file and refreshes the policy. propertyChange turns the editor's
 * "dataChanged" flag into user_interaction or revert_user_interaction events for the frame.
 */
package com.sap.platin.base.preference.views;

import com.sap.platin.base.preference.util.PrefFrameHandler;
import com.sap.platin.base.preference.views.basics.AbstractDescriptionComponent;
import com.sap.platin.base.preference.views.basics.AbstractTitleComponent;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.base.security.TrustLevel;
import com.sap.platin.base.security.TrustLevelDescriptor;
import com.sap.platin.base.security.policyEditor.PolicyEditor;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.PathInfo;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.security.auth.Subject;

/**
 * Default preference pane for editing the trust levels and their permissions.
 */
public class TrustLevelView extends AbstractViewComponent implements PropertyChangeListener {
    
    private static final String mViewName = Language.getLanguageString("pref_trustLevelView_title", "Trust Level Editor");
    private static final String mDescription = Language.getLanguageString("pref_trustLevelView_descr", "User interface to manage trust levels and permissions");
    private PolicyEditor mPolicyEditor = null;
    
    private List<String> mOrderingList = new ArrayList<String>();
    private Map<String, TrustLevelDescriptor> mTrustLevelMap = new HashMap<String, TrustLevelDescriptor>();;
    private String mDefaultLevel = null;
    
    public static Category getCategory() {
        return Category.CONFIG;
    }
    
    public static int getViewRanking() {
        return 0;
    }
    
    public static String getViewName() {
        return mViewName;
    }
    
    public TrustLevelView() {
        super(new DefaultDescriptionComponent(mDescription),
                new DefaultTitleComponent(mViewName, getCategory()));
    }
    
    public TrustLevelView(AbstractDescriptionComponent descr, AbstractTitleComponent title) {
        super(descr, title);
    }
    
    public boolean provideScrollPane() {
        return false;
    }
    
    protected void initComponents() {
    }
    
    /**
     * Both collections are cleared first, so repeated updates never accumulate entries. Each map
     * key is the descriptor key with a "#" prefix: descriptor key "high" becomes "#high". The
     * ordering list keeps the order of getTrustLevels(). The default level is kept as the plain
     * key, without the prefix.
     */
    private void setupTrustLevelDataFromPolicy() {
        mOrderingList.clear();
        mTrustLevelMap.clear();
        for (TrustLevel t : TrustLevel.getTrustLevels()) {
            TrustLevelDescriptor td = t.getTrustLevelDescriptor();
            String key = "#" + td.getKey();
            mTrustLevelMap.put(key, td);
            mOrderingList.add(key);
        }
        mDefaultLevel = TrustLevel.getDefaultLevel().getKey();
    }
    
    protected void initInternalListeners() {
    }

    /**
     * Called by disposeView after removeInternalListeners. It dereferences mPolicyEditor, so
     * updateComponents must have run at least once before disposal.
     */
    protected void removeComponents() {
        mPolicyEditor.removePropertyChangeListener(this);
        removeAll();
        mPolicyEditor = null;
    }
    
    protected void removeInternalListeners() {
    }
    
    /**
     * Called from updateView, which nulls the view listener for the duration. The listener is also
     * registered only after loadCurrentTrustLevel, so loading the editor is not forwarded as a
     * user change.
     */
    protected void updateComponents() {
        if (mPolicyEditor != null) {
            removeAll();
        }
        mPolicyEditor = new PolicyEditor(this);
        setupTrustLevelDataFromPolicy();
        mPolicyEditor.setTrustLevelProperties(mTrustLevelMap, mOrderingList, mDefaultLevel);
        mPolicyEditor.loadCurrentTrustLevel();
        mPolicyEditor.addPropertyChangeListener(this);
    }
    
    protected void updateFonts() {
    }
    
    protected void prepareViewDefaults() {
    }
    
    /**
     * With no defaults, loadViewDefaults only clears the status, because prepareViewDefaults is
     * empty.
     */
    public boolean isProvidingDefaults() {
        return false;
    }
    
    /**
     * performApply has already cleared the status and writes the settings table afterwards. An
     * invalid document adds only an error status and leaves the trust levels and policy file
     * unchanged.
     */
    protected void doApply() {
        PrivilegedAction<Object> a = new PrivilegedAction<Object>() {
            public Object run() {
                if (mPolicyEditor.isDocumentValid()) {
                    // The fields are replaced with the editor's collections, so the view's state
                    // matches exactly what TrustLevel stores.
                    mOrderingList  = mPolicyEditor.getTrustLevelOrder();
                    mTrustLevelMap = mPolicyEditor.getTrustLevelProperties();
                    mDefaultLevel  = mPolicyEditor.getDefaultLevel();
                    
                    TrustLevel.setTrustLevels(mOrderingList, mTrustLevelMap, mDefaultLevel);
                    // location of the private policy file
                    File privatePolicy = PathInfo.getCurrent().locatePath(PathInfo.F_PRIVATEUSERPOLICY);
                    // The same file is passed as both arguments.
                    mPolicyEditor.writePrivatePolicy(privatePolicy, privatePolicy);
                    addStatus(DefaultStatusComponent.APPLY_STATUS);
                    SAPGUIPolicy.getInstance().refreshPolicy();
                } else {
                    addStatus(new DefaultStatusComponent(Language.getLanguageString(
                            "pref_trustLevelView_err", "Permission syntax not valid, Policy not saved."),
                            DefaultStatusComponent.T_ERROR));
                }
                return null;
            }
        };
        // The action runs as the configuration subject. With a null AccessControlContext, the
        // caller's protection domains do not limit the permissions checked inside run().
        Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIConfiguration), a, null);
    }
    
    /**
     * Nothing is forwarded while getViewListener() is null, as during updateView and
     * loadViewDefaults. A "dataChanged" value that is not a Boolean throws ClassCastException at
     * the cast.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        String pName = evt.getPropertyName();
        Object pValue = evt.getNewValue();
        
        if ("dataChanged".equals(pName)) {
            PrefFrameHandler.ViewPropertyChangeListener viewListener = getViewListener();
            boolean changed = ((Boolean)pValue).booleanValue();
            if (changed) {
                if (viewListener != null) {
                    viewListener.propertyChange(new PropertyChangeEvent(this,
                            "user_interaction", Boolean.FALSE, Boolean.TRUE));
                }
            } else {
                if (viewListener != null) {
                    viewListener.propertyChange(new PropertyChangeEvent(this,
                            "revert_user_interaction", Boolean.TRUE, Boolean.FALSE));
                   
                }
            }
        }
    }
}
