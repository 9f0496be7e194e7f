/*
 * Services a host offers to embedded components: data providers for loading content, heavyweight
 * checks, focus, drag-and-drop registration, icons, language and resource strings, byte-string
 * conversion, control state, event registration queries, notes, and per-session identity and
 * directories.
 */
package com.sap.guiservices;

import com.sap.guiservices.dataprovider.GuiDataProviderI;
import com.sap.guiservices.misc.GuiGlobalServiceI;

import java.awt.Component;
import java.awt.Rectangle;
import java.io.File;

import javax.security.auth.Subject;
import javax.swing.Icon;

public interface GuiServiceI
{
    public static final String __PerforceId = "$Id: //javagui/750_REL/src/java_r3/com/sap/guiservices/GuiServiceI.java#1 $";

    /**
     * DPURLConnection.connect calls this for each load attempt, including its retry.
     */
    public GuiDataProviderI createDataProvider();
    public GuiGlobalServiceI getGuiGlobalService();
    public void requestBeanFocus(Object bean);
    public Icon getIcon(String url);
    /**
     * ControlMenu forwards its checks to this overload and the next.
     */
    public boolean checkForHeavyWeight(Component comp);
    public boolean checkForHeavyWeight(Component comp, Rectangle localRect);
    public void registerForDragDropService(Component comp);
    public void unregisterForDragDropService(Component comp);
    public int getCellWidth();
    public String getContentEncoding();
    public String getLogonLanguage();
    public String getLanguageString(String key,  String defValue);
    public String getLanguageString(String key,  String defValue, Object... params);
    public String getString(String resourceBundleName, String key);
    public String getString(String bundleName, String key, Object... objs);
    public byte[] stringToByteArray(String str);
    /**
     * DPURLConnection uses this to turn the bytes read for its HTMLDOC output into text.
     */
    public String byteArrayToString(byte[] bArr);
    public GuiControlStateI createControlState();
    public boolean isEventRegistered(Object source, int ctrlEvent);
    public void addNote(com.sap.platin.base.notification.Notify.Note note);
    public Subject getSessionSubject(String subjectId);
    public String getSessionKey();
    public File getSessionWorkDir();
    public File getSessionTempDir();
    public String getSessionId();
}
