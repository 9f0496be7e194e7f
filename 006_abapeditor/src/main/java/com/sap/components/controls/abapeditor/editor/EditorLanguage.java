/*
 * Gives the editor its texts in the user's logon language, loading them lazily. The first
 * getString call asks the control handler's GUI service for the logon language, resolves a
 * Language for it, and fills an enum map with one text per EditorLanguageE entry. Every later call
 * only reads that map, and the argument overload passes the looked-up text through MessageFormat.
 */
package com.sap.components.controls.abapeditor.editor;

import com.sap.components.controls.abapeditor.pane.ControlHandlerI;
import com.sap.guiservices.GuiServiceI;
import com.sap.platin.base.util.Language;

import java.text.MessageFormat;
import java.util.EnumMap;
import java.util.Map;

public class EditorLanguage implements EditorLanguageI
{
    private boolean mIsInitialized;
    private ControlHandlerI mControlHandler;
    private Language mLanguage;
    private Map<EditorLanguageE, String> mTranslationMap;


    public EditorLanguage(ControlHandlerI pControlHandler)
    {
        this.mIsInitialized = false;
        this.mControlHandler = pControlHandler;
        this.mTranslationMap = new EnumMap<>(EditorLanguageE.class);
    }


    private void initialize()
    {
        // The map doubles as the lock, and the flag is checked inside it, so concurrent first
        // calls load the texts once.
        synchronized (this.mTranslationMap)
        {
            if (this.mIsInitialized)
            {
                return;
            }
            
            GuiServiceI service = this.mControlHandler.getGuiService();
            String logonLanguage = service.getLogonLanguage();

            this.mLanguage = Language.getLanguage(logonLanguage);

            for (EditorLanguageE enumT : EditorLanguageE.values())
            {
                // Each lookup passes the entry's key together with its default text.
                String str = this.mLanguage.getString(enumT.key, enumT.defaultText);
                this.mTranslationMap.put(enumT, str);
            }

            this.mIsInitialized = true;
        }
    }


    @Override
    public String getString(EditorLanguageE pLanguageE)
    {
        this.initialize();
        return this.mTranslationMap.get(pLanguageE);
    }


    @Override
    public String getString(EditorLanguageE pLanguageE, Object... pArguments)
    {
        String str = this.getString(pLanguageE);
        return MessageFormat.format(str, pArguments);
    }
}
