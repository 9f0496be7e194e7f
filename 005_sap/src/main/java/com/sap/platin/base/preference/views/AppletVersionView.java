/*
 * Shows the system and user default installations, lists every installed version and lets the user
 * choose one as the user default or clear it. initComponents builds the widgets and fills the
 * sorted version list once, and updateComponents reloads the current defaults and resets the
 * buttons and the pending-change flag. The Set and Remove actions only change the pending choice
 * held in mUsrDef and mFieldsChanged and notify the frame's view listener. doApply writes that
 * choice through InstallationInfo and then reloads. Installation data is read inside
 * Subject.doAsPrivileged under the SAPGUI user subject.
 */
package com.sap.platin.base.preference.views;

import com.sap.platin.base.awt.LabelLayout;
import com.sap.platin.base.awt.swing.BasicJButton;
import com.sap.platin.base.awt.swing.BasicJLabel;
import com.sap.platin.base.awt.swing.BasicJList;
import com.sap.platin.base.control.BaseGroupBox;
import com.sap.platin.base.preference.util.LayoutUtilities;
import com.sap.platin.base.preference.util.PrefFrameHandler;
import com.sap.platin.base.preference.views.basics.AbstractViewComponent;
import com.sap.platin.base.preference.views.basics.Category;
import com.sap.platin.base.preference.views.basics.DefaultDescriptionComponent;
import com.sap.platin.base.preference.views.basics.DefaultStatusComponent;
import com.sap.platin.base.preference.views.basics.DefaultTitleComponent;
import com.sap.platin.base.util.Language;
import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.micro.Installation;
import com.sap.platin.micro.InstallationInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.security.PrivilegedAction;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import javax.security.auth.Subject;
import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListModel;
import javax.swing.Icon;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * View component used for selecting the default GUI among the
 * installed versions.
 */
public class AppletVersionView extends AbstractViewComponent
    implements ListSelectionListener {

    /**
     * Uses the same language key and fallback as mLabelBrowser, so the description and the view
     * name show the same text.
     */
    private static String mDescription =
        Language.getLanguageString("gpd_BrowserDefVersion", "Embedding");

    private static String mLabelString = Language.getLanguageString(
        "gpd_versionLabel", "Version");
    private static String mLabelBrowser =
        Language.getLanguageString("gpd_BrowserDefVersion", "Embedding");
    /**
     * Static initializers run in textual order, so this must stay below mLabelBrowser; placed
     * above it, mViewName would be null.
     */
    private static String mViewName    = mLabelBrowser;
    private BasicJLabel  mSystemDefault;
    private BasicJLabel  mUserDefault;
    private BasicJLabel  mSystemDefaultLabel;
    private BasicJLabel  mUserDefaultLabel;
    private BasicJList   mVersionList;
    /**
     * True once Set or Remove has acted since the last reload; doApply writes to InstallationInfo
     * only while it is true.
     */
    private boolean      mFieldsChanged;
    private BasicJButton mAddDefaultButton;
    private BasicJButton mRemDefaultButton;
    /**
     * Pending user default: filled from stored data by updateComponents, replaced by SetAction and
     * cleared by RemoveAction; null means no user default.
     */
    private Installation mUsrDef;

    /**
     * Creates a new AppletVersionView
     */
    public AppletVersionView() {
        // getCategory is static because no instance method may be called before the super
        // constructor returns.
        super(new DefaultDescriptionComponent(mDescription),
                new DefaultTitleComponent(mViewName, getCategory()));
    }

    /**
     * A non-null mUsrDef is stored as the default, and null removes the stored one.
     * updateComponents runs even when nothing changed, so the labels are refreshed and the flag is
     * reset either way.
     */
    protected void doApply() {
        if (mFieldsChanged) {
            if (mUsrDef != null) {
                InstallationInfo.setDefault(mUsrDef);
            } else {
                InstallationInfo.removeDefault();
            }

            addStatus(DefaultStatusComponent.APPLY_STATUS);
        }

        updateComponents();
    }

    protected void initComponents() {
        // Passed to setPrototypeCellValue so the list sizes its cells from this 50-character
        // string instead of measuring every entry; the width does not depend on the installed
        // version names.
        String prototype =
            "00000000000000000000000000000000000000000000000000";

        mVersionList        = new BasicJList(new DefaultListModel());
        mSystemDefault      = new BasicJLabel();
        mUserDefault        = new BasicJLabel();
        mSystemDefaultLabel = new BasicJLabel(
            Language.getLanguageString("gpd_systemdefaultlabel", "System Default") + ":");
        mUserDefaultLabel = new BasicJLabel(
            Language.getLanguageString("gpd_userdefaultlabel", "User Default") + ":");
        mAddDefaultButton = new BasicJButton(new SetAction(Language
                    .getLanguageString("gpd_SetDefGui", "Set default GUI")));
        mAddDefaultButton.setToolTipText(Language.getLanguageString(
                "gpd_SetUserDefGui", "Define user defined default GUI"));
        mRemDefaultButton = new BasicJButton(new RemoveAction(Language
                    .getLanguageString("gpd_RemoveDefGui", "Remove default GUI")));
        mRemDefaultButton.setToolTipText(Language.getLanguageString(
                "gpd_RemoveUserDefGui", "Remove the currently defined user default GUI"));
        // Stacks the defaults box above the installed-versions box.
        setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));

        BaseGroupBox panel = new BaseGroupBox(
            Language.getLanguageString("gpd_currentdefaults", "Current default values"));

        panel.setLayout(new LabelLayout());
        com.sap.platin.base.preference.util.LayoutUtilities.addField(panel,
            mSystemDefaultLabel, mSystemDefault, null);
        com.sap.platin.base.preference.util.LayoutUtilities.addField(panel,
            mUserDefaultLabel, mUserDefault, null);
        add(panel);

        panel = new BaseGroupBox(
            Language.getLanguageString("gpd_installedversions", "Installed Versions"));

        BorderLayout bl = new BorderLayout();
        // Puts 10 pixels between the scrolling list and the button row below it.
        bl.setVgap(10);
        panel.setLayout(bl);
        panel.setAlignmentX(Component.LEFT_ALIGNMENT);

        // Single selection means SetAction always reads exactly one selected value.
        mVersionList.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        mVersionList.setPrototypeCellValue(prototype);

        JScrollPane js = new JScrollPane(mVersionList);
        panel.add(js);

        Box hbox = Box.createHorizontalBox();
        hbox.add(Box.createHorizontalGlue());
        hbox.add(mAddDefaultButton);
        hbox.add(Box.createHorizontalStrut(10));
        hbox.add(mRemDefaultButton);
        panel.add(hbox, BorderLayout.SOUTH);
        add(panel);

        // The list is filled only here; updateComponents refreshes the labels and buttons but does
        // not refill the list.
        initInstallationList();
    }

    /**
     * Reloads both defaults from InstallationInfo, shows "Undefined" for a missing one and
     * discards any choice not yet applied.
     */
    protected void updateComponents() {
        // Installation data is read as the SAPGUI user
        Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
                new PrivilegedAction() {
            public Object run() {
                // Refreshes the installation data first, so the defaults read below reflect the
                // current stored state.
                InstallationInfo.updateData();

                Installation sysDef = InstallationInfo.getSystemDefaultInstallation();

                mUsrDef = InstallationInfo.getUserDefaultInstallation();
                mSystemDefault.setText((sysDef == null)
                    ? Language.getLanguageString("gpd_undefined", "Undefined")
                    : String.valueOf(sysDef.getVersion()));
                mUserDefault.setText((mUsrDef == null) ? Language.getLanguageString(
                        "gpd_undefined", "Undefined")
                                                       : String.valueOf(mUsrDef.getVersion()));
                // Clearing the selection leaves nothing for Set to use, so Add is disabled. Remove
                // is enabled only while a user default exists.
                mVersionList.clearSelection();
                mRemDefaultButton.getAction().setEnabled(mUsrDef != null);
                mAddDefaultButton.getAction().setEnabled(false);
                mFieldsChanged = false;

                return null;
            }
        }, null);
    }

    /**
     * Copies the installations into a list, sorts it by natural ordering and loads it into the
     * list model in that order.
     */
    private void initInstallationList() {
        Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser),
                new PrivilegedAction() {
            public Object run() {
                ArrayList tmp = new ArrayList(InstallationInfo.getInstallations());
                DefaultListModel model = (DefaultListModel)mVersionList.getModel();

                // Clears the model first so repeated calls do not duplicate entries.
                model.removeAllElements();
                // Collections.sort uses natural ordering, so every element must be Comparable;
                // otherwise a ClassCastException is thrown.
                Collections.sort(tmp);

                for (Iterator i = tmp.iterator(); i.hasNext(); ) {
                    model.addElement((Installation)i.next());
                }

                return null;
            }
        }, null);
    }

    /**
     * Nothing to prepare, since this view provides no defaults.
     */
    protected void prepareViewDefaults() {
    }

    protected void initInternalListeners() {
        // Selection changes drive the enabled state of the Add button through valueChanged.
        mVersionList.addListSelectionListener(this);
    }

    protected void removeInternalListeners() {
        mVersionList.removeListSelectionListener(this);
    }

    /**
     * This view provides no default values
     *
     * @return false
     */
    public boolean isProvidingDefaults() {
        return false;
    }

    /**
     * Returns help redirect-file
     *
     * @return help location
     */
    public String getHelpURL() {
        return "redirects/install.html";
    }

    /**
     * Drops the widget references. initComponents must run again before any method that touches
     * these fields.
     */
    protected void removeComponents() {
        mFieldsChanged      = false;
        mVersionList        = null;
        mUserDefaultLabel   = null;
        mSystemDefaultLabel = null;
        mUserDefault        = null;
        mSystemDefault      = null;
        mAddDefaultButton   = null;
        mRemDefaultButton   = null;
    }

    protected void updateFonts() {
        //          Updating font of component
        Font genFont = getGeneralFont();
        // Applies the general font to this panel and, through LayoutUtilities, to the components
        // it contains.
        com.sap.platin.base.preference.util.LayoutUtilities.updateFont(this, genFont);
    }

    /**
     * Provides user-readable strings of component
     *
     * @return collection with strings
     */
    public static ArrayList<String> getStrings() {
        ArrayList<String> list = new ArrayList<String>();

        list.add(mDescription);

        list.add(mViewName);

        list.add(mLabelString);

        list.add(mLabelBrowser);

        return list;
    }

    /**
     * This method returns the category of the related component.
     *
     * @return Category-enumeration-object
     */
    public static Category getCategory() {
        return Category.UNDEFINED;
    }

    /**
     * Provides ViewName
     *
     * @return ViewName
     */
    public static String getViewName() {
        return mViewName;
    }

    /**
     * Clears the pending user default only in this view; the stored default is removed later by
     * doApply.
     */
    class RemoveAction extends AbstractAction {
        public RemoveAction() {
            putValue("ActionCommandKey", "removeDefault");
            putValue("Name", "Remove default Gui");
        }

        public RemoveAction(String name) {
            // this() sets the command key "removeDefault", which actionPerformed checks; the
            // localized name then replaces the fallback name.
            this();
            putValue("Name", name);
        }

        public void actionPerformed(ActionEvent e) {
            String command = e.getActionCommand();

            if ("removeDefault".equals(command)) {
                mUsrDef = null;
                mUserDefault.setText(Language.getLanguageString("gpd_undefined", "Undefined"));
                // The action disables itself because there is nothing left to remove;
                // updateComponents enables it again when a user default exists.
                setEnabled(false);
                mVersionList.getSelectionModel().clearSelection();
                mFieldsChanged = true;

                // Reports the user interaction to the frame's listener, with no old or new value;
                // the call is skipped when no listener is set.
                PrefFrameHandler.ViewPropertyChangeListener viewListener = getViewListener();

                if (viewListener != null) {
                    viewListener.propertyChange(new java.beans.PropertyChangeEvent(
                            this, "user_interaction", null, null));
                }
            }
        }
    }

    /**
     * Makes the list's selected installation the pending user default; nothing is stored until
     * doApply.
     */
    class SetAction extends AbstractAction {
        public SetAction() {
            putValue("ActionCommandKey", "setDefault");
            putValue("Name", "Set default Gui");
        }

        /**
         * This constructor sets no command key, so actionPerformed acts only if the event's
         * command is "setDefault".
         */
        public SetAction(String name, Icon icon) {
            super(name, icon);
        }

        public SetAction(String name) {
            this();
            putValue("Name", name);
        }

        public void actionPerformed(ActionEvent e) {
            String command = e.getActionCommand();

            if ("setDefault".equals(command)) {
                // With no Installation selected, mUsrDef keeps its value, yet mFieldsChanged is
                // still set below, so the next apply writes the unchanged value again.
                Object o = mVersionList.getSelectedValue();

                if ((o != null) && o instanceof Installation) {
                    mUsrDef = (Installation)o;
                    mUserDefault.setText((mUsrDef == null)
                        ? Language.getLanguageString("gpd_undefined", "Undefined")
                        : String.valueOf(mUsrDef.getVersion()));
                }

                // Clearing the selection fires valueChanged, which disables the Add button until
                // another version is picked.
                mVersionList.getSelectionModel().clearSelection();
                mFieldsChanged = true;

                PrefFrameHandler.ViewPropertyChangeListener viewListener = getViewListener();

                if (viewListener != null) {
                    viewListener.propertyChange(new java.beans.PropertyChangeEvent(
                            this, "user_interaction", null, null));
                }
            }
        }
    }

    /**
     * Add is enabled exactly while a version is selected. For example, selecting an entry enables
     * it, and the clearSelection calls in updateComponents and both actions disable it.
     */
    public void valueChanged(ListSelectionEvent e) {
        mAddDefaultButton.getAction().setEnabled(!mVersionList.isSelectionEmpty());
    }
}
