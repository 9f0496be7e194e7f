/*
 * Holds the settings of one context-menu entry as read from a data-provider row: its kind, depth,
 * function code, text, icon, mnemonic, and its enabled, checked and default flags.
 * ContextMenuService fills it and attaches it to a GuiMenu. Apart from setIconName, which also
 * resolves an Icon, every method only stores or returns a field.
 */
package com.sap.components.controls.contextMenu;

import com.sap.components.util.IconUtil;
import com.sap.guiservices.GuiServiceI;

import javax.swing.AbstractAction;
import javax.swing.Icon;

public class MenuBuildingBlock {
    public static final String _perforceId_ = "$Id: //javagui/810_REL/src/java_r3/com/sap/components/controls/contextMenu/MenuBuildingBlock.java#1 $";

    private GuiServiceI mGuiService = null;
    /**
     * Stays 0 until a type is parsed; ContextMenuService sets 1 for a function, 2 for a submenu
     * and 3 for a separator.
     */
    private int mMenuType = 0;
    private char mDataProviderType = '\0';
    /**
     * 1-based position counted among function entries only; stays 0 for every other entry.
     */
    private int mFunctionPosition = 0;
    private boolean mFunctionChecked = false;
    /**
     * -1 means no level was read. buildUpMenu compares these levels to decide how entries nest.
     */
    private int mLevel = -1;
    private String mFCode = null;
    private String mIconName = null;
    private Icon mIcon = null;
    private String mText = null;
    private boolean mDefaultFunction = false;
    private boolean mEnabled = true;
    /**
     * '\0' means no mnemonic was given.
     */
    private char mMnemonic = '\0';
    /**
     * -1 means no accelerator key code has been set.
     */
    private int mAcceleratorVKey = -1;
    private AbstractAction mAction = null;
    
    public void setDataProviderType(char type) {
        mDataProviderType = type;
    }
    
    public char getDataProviderType() {
        return mDataProviderType;
    }
    
    public void setFunctionPosition(int functionPosition) {
        mFunctionPosition = functionPosition;
    }

    public int getFunctionPosition() {
        return mFunctionPosition;
    }
    
    public void setFunctionChecked(boolean functionChecked) {
        mFunctionChecked = functionChecked;
    }

    public boolean isFunctionChecked() {
        return mFunctionChecked;
    }

    public void setLevel(int level) {
        mLevel = level;
    }

    public int getLevel() {
        return mLevel;
    }
    public void setFunctionCode(String fCode) {
        mFCode = fCode;
    }

    public String getFunctionCode() {
        return mFCode;
    }

    /**
     * The icon is looked up through IconUtil only when a GUI service is already set. Otherwise
     * only the name is stored, and getIcon keeps returning its earlier value, which is null by
     * default.
     */
    public void setIconName(String iconName) {
        mIconName = iconName;
        if(getGuiService() != null) {
            Icon icon = IconUtil.getIcon(getGuiService(),iconName);
            setIcon(icon);
        }
    }

    public String getIconName() {
        return mIconName;
    }
    
    public void setIcon(Icon icon) {
        mIcon = icon;
    }

    public Icon getIcon() {
        return mIcon;
    }

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }

    public void setDefaultFunction(boolean bDefault) {
        mDefaultFunction = bDefault;
    }

    public boolean isDefaultFunction() {
        return mDefaultFunction;
    }

    public void setEnabled(boolean enabled) {
        mEnabled = enabled;
    }

    public boolean isEnabled() {
        return mEnabled;
    }
    
    public void setMnemonic(char mnemonic) {
        mMnemonic = mnemonic;
    }

    public char getMnemonic() {
        return mMnemonic;
    }
    
    public void setAcceleratorVKey(int acceleratorVKey) {
        mAcceleratorVKey = acceleratorVKey;
    }

    public int getAcceleratorVKey() {
        return mAcceleratorVKey;
    }
    
    public void setMenuType(int menuType) {
        mMenuType = menuType;
    }

    public int getMenuType() {
        return mMenuType;
    }
    
    public void setGuiService(GuiServiceI guiService) {
        mGuiService = guiService;
    }

    public GuiServiceI getGuiService() {
        return mGuiService;
    }

    public void setAction(AbstractAction action) {
        mAction = action;
    }

    public AbstractAction getAction() {
        return mAction;
    }
}
