package com.sap.components.controls.contextMenu;

import com.sap.components.util.IconUtil;
import com.sap.guiservices.GuiServiceI;

import javax.swing.AbstractAction;
import javax.swing.Icon;

/**
 * This class holds the information for building up the MenuItems which are
 * based on the information delivered by DPs.
 *
 */

public class MenuBuildingBlock
{
    /** Version string */
    public static final String _perforceId_ = "$Id: //javagui/750_REL/src/java_r3/com/sap/components/controls/contextMenu/MenuBuildingBlock.java#6 $";

    /**
     * Plain holder of one parsed data provider row; the defaults apply to any column that was
     * missing.
     */
    private GuiServiceI mGuiService = null;
    /**
     * 0 means unknown type; 1 function, 2 submenu, 3 separator.
     */
    private int mMenuType = 0;
    private char mDataProviderType = '\0';
    private int mFunctionPosition = 0;
    private boolean mFunctionChecked = false;
    /**
     * -1 means no level was read.
     */
    private int mLevel = -1;
    private String mFCode = null;
    private String mIconName = null;
    private Icon mIcon = null;
    private String mText = null;
    private boolean mDefaultFunction = false;
    private boolean mEnabled = true;
    private char mMnemonic = '\0';
    /**
     * -1 means no accelerator virtual key was set; nothing shown here sets it.
     */
    private int mAcceleratorVKey = -1;
    private AbstractAction mAction = null;


    public MenuBuildingBlock()
    {
    }


    public void setDataProviderType( char type)
    {
        mDataProviderType = type;
    }

    public char getDataProviderType()
    {
        return mDataProviderType;
    }

    /**
     * see Function.java
     */
    public void setFunctionPosition( int functionPosition)
    {
        mFunctionPosition = functionPosition;
    }

    /**
     * see Function.java
     */
    public int getFunctionPosition()
    {
        return mFunctionPosition;
    }

    /**
     * Wrapper for DP information
     */
    public void setFunctionChecked( boolean functionChecked)
    {
        mFunctionChecked = functionChecked;
    }


    public boolean isFunctionChecked()
    {
        return mFunctionChecked;
    }

    /**
     * Level of the entry within the menu hierarchy.
     */
    public void setLevel( int level)
    {
        mLevel = level;
    }


    public int getLevel()
    {
        return mLevel;
    }


    public void setFunctionCode( String fCode)
    {
        mFCode = fCode;
    }


    public String getFunctionCode()
    {
        return mFCode;
    }


    /**
     * Do memorize the name.
     * If setIconName() is called, we look for the icon immediately
     */
    public void setIconName( String iconName)
    {
        // The icon is resolved only if the gui service is already set, so setGuiService must be
        // called first; otherwise only the name is stored.
        mIconName = iconName;
        if ( getGuiService() != null)
        {
            Icon icon = IconUtil.getIcon( getGuiService(), iconName);
            setIcon( icon);
        }
    }


    public String getIconName()
    {
        return mIconName;
    }


    /**
     * Set the icon
     */
    public void setIcon( Icon icon)
    {
        mIcon = icon;
    }


    public Icon getIcon()
    {
        return mIcon;
    }


    /**
     * DataProvider setter/getter
     */
    public void setText( String text)
    {
        mText = text;
    }
    public String getText()
    {
        return mText;
    }


    /**
     * DataProvider wrapper
     */
    public void setDefaultFunction( boolean bDefault)
    {
        mDefaultFunction = bDefault;
    }


    public boolean isDefaultFunction()
    {
        return mDefaultFunction;
    }


    /**
     * DataProvider wrapper
     */
    public void setEnabled( boolean enabled)
    {
        mEnabled = enabled;
    }


    public boolean isEnabled()
    {
        return mEnabled;
    }


    /**
     * Memorize mnemonic
     */
    public void setMnemonic( char mnemonic)
    {
        mMnemonic = mnemonic;
    }


    public char getMnemonic()
    {
        return mMnemonic;
    }

    /**
     * Virtual key of the accelerator
     */
    public void setAcceleratorVKey( int acceleratorVKey)
    {
        mAcceleratorVKey = acceleratorVKey;

    }

    public int getAcceleratorVKey()
    {
        return mAcceleratorVKey;
    }

    /**
     * Set and get the menu type, which is a translation of the single character
     * in the dataprovider entry.
     */
    public void setMenuType( int menuType)
    {
        mMenuType = menuType;
    }

    public int getMenuType()
    {
        return mMenuType;
    }


    public void setGuiService( GuiServiceI guiService)
    {
        mGuiService = guiService;
    }


    public GuiServiceI getGuiService()
    {
        return mGuiService;
    }


    /**
     * Setter for the action. May be null.
     */
    public void setAction( AbstractAction action)
    {
        mAction = action;
    }


    /**
     * Getter. May be null.
     */
    public AbstractAction getAction()
    {
        return mAction;
    }

}
