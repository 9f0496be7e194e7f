package com.sap.platin.base.api.scripting;

import com.sap.guiservices.scripting.base.GuiScriptWrapper;
import com.sap.platin.base.scripting.GuiUtils;

import java.security.PrivilegedAction;

import javax.security.auth.Subject;

/**
 * This class is for file functions of the platin level
 * Implemented methods in the object
 * 
 * GuiUtils 
 *     -> object
 *         -> long showMessageBox(String title, String text, long msgType, long msgOption)
 *         -> long openFile(String name)
 *         -> void closeFile(long handle)
 *         -> void write(long handle, String text)
 *         -> void writeLine(long handle, String text)
 */
public class GuiUtilsWrapper extends GuiScriptWrapper
{
    /**
     * Values for msgType in showMessageBox; they are passed to the utils object as long values.
     */
    public static final int MESSAGE_TYPE_INFORMATION = 0;
    public static final int MESSAGE_TYPE_QUESTION    = 1;
    public static final int MESSAGE_TYPE_WARNING     = 2;
    public static final int MESSAGE_TYPE_ERROR       = 3;
    public static final int MESSAGE_TYPE_PLAIN       = 4;

    /**
     * Values for msgOption, which choose the set of buttons shown in the message box.
     */
    public static final int MESSAGE_OPTION_OK       = 0;
    public static final int MESSAGE_OPTION_YESNO    = 1;
    public static final int MESSAGE_OPTION_OKCANCEL = 2;

    /**
     * Values that showMessageBox can return; 0 means cancel.
     */
    public static final int MESSAGE_RESULT_CANCEL = 0;
    public static final int MESSAGE_RESULT_OK     = 1;
    public static final int MESSAGE_RESULT_YES    = 2;
    public static final int MESSAGE_RESULT_NO     = 3;
    
    /**
     * GuiUtilsWrapper 
     * 
     * @param obj the wrapped object.
     * @param session the session the wrapper belongs to.
     */
    public GuiUtilsWrapper(Object obj, Object session)
    {
        super(obj, session);
    }

    /**
     * Show a message box
     * title retaliated with title text
     * text retaliated with the shown message box text
     * msgType retaliated with the defined type of message see MESSAGE_TYPE
     * msgOption retaliated with the defined kind of buttons see MESSAGE_OPTION
     */
    public long showMessageBox(final String title, final String text, final long msgType, final long msgOption) 
    {
        checkToken(); 
        if (mScriptObject == null)
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        // The subject's privileges cover the dialog shown by this call, as they do for the file
        // calls below.
        Long _retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<>()
        {
            public Long run()
            {
                long retval = 0;
                // The int constants are widened to long, and the type and option values are passed
                // through unchecked.
                retval = ((GuiUtils)mScriptObject).showMessageBox(title,text,msgType,msgOption);
                return retval;
            }
        }, null);
        checkToken();
        return _retval;
   }

    /**
     * Opens a file
     * name retaliated with the file path /file name
     * return a handle of the file
     */
    public long openFile(final String name)
    {
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Long _retval = Subject.doAsPrivileged(getSubject(), new PrivilegedAction<>()
        {
            public Long run()
            {
                long retval = 0;
                // The handle from this call is the value closeFile, write and writeLine expect.
                retval = ((GuiUtils)mScriptObject).openFile(name);
                return retval;
            }
        }, null);
        checkToken();
        return _retval;
    }

   /**
    * Closes a file
    * handle retaliated the identifier of a already opened existing file
    */
    public void closeFile(final long handle)
    {
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
       Subject.doAsPrivileged(getSubject(), new PrivilegedAction<>()
        {
            public Object run()
            {
                ((GuiUtils)mScriptObject).closeFile(handle);
                return null;
            }
        }, null);
        checkToken();
    }

    /**
     * Writes text in the a given file
     * handle retaliated the identifier of a already opened existing file
     * text retaliated the text to be written in the given file
     */
    public void write(final long handle,final String text)
    {
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), new PrivilegedAction<>()
        {
            public Object run()
            {
                ((GuiUtils)mScriptObject).write(handle,text);
                return null;
            }
        }, null);
        checkToken();
    }

    /**
     * Writes text in the a given file like the write method of this object, but as a line.
     * handle retaliated the identifier of a already opened existing file
     * text retaliated the text to be written in the given file
     */
    public void writeLine(final long handle,final String text)
    {
        checkToken();
        if (mScriptObject == null)
        {
            throw new RuntimeException ("script object " + this.getClass().getName() + " is no longer valid.");
        }
        Subject.doAsPrivileged(getSubject(), new PrivilegedAction<>()
        {
            public Object run()
            {
                ((GuiUtils)mScriptObject).writeLine(handle,text);
                return null;
            }
        }, null);
        checkToken();
    }
}
