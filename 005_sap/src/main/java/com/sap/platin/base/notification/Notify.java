package com.sap.platin.base.notification;

import com.sap.platin.base.logon.GuiLogonManager;
import com.sap.platin.base.security.SAPGUIPolicy;
import com.sap.platin.base.security.audit.AuditLogI;
import com.sap.platin.base.util.Language;
import com.sap.platin.trace.T;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * Entry-point for MessageBox handling.
 * Interim solution for the sessions coming here
 * from several different sources - to have 
 * a common message handling.
 *
 * Should be Singleton.
 *
 */
public class Notify {
    /* SILENT prevents all side-effects and merely returns false */
    public static final int SILENT = 1;
    /* LOG writes to log file */
    public static final int LOG = 2;
    /* TRACE writes to trace file */
    public static final int TRACE = 4;
    /* DIALOG displays dialog with Notification desc */
    public static final int DIALOG = 8;
    
    /* Message types: */
    /* Information */
    public static final int INFO = 1024;
    /* Warning */
    public static final int WARNING = 2048;
    /* Error */
    public static final int ERROR = 4096;
    /* Question */
    public static final int QUESTION = 8192;
    
    /* Deferral mode - problems are collected in a notification subset */
    public static final int DEFERDIALOG = 1024*1024;
    
    /**
     * Mask of the message-type bits; a Note type is matched against this in getIconForType, so
     * extra mode bits set with the type are ignored there.
     */
    public static final int TYPEMASK = INFO | WARNING | ERROR | QUESTION;
    /* Mask of the mode bits, excluding the message type */    
    public static final int MODEMASK = SILENT | LOG | TRACE | DIALOG;

    /**
     * Created lazily by getCurrent, which is synchronized so only one instance is ever built.
     */
    private static Notify mInstance = null;
    /**
     * Starts at -1 (all bits set) so the first setModeImpl always sees a DEFERDIALOG change
     * against the old value.
     */
    private int mNotifyMode = -1;
    
    
    /* Deferred queue displays aggregated Note objects, not just text */
    private Collection<Note> mDeferredQ = new ArrayList<Note>();
    
    /**
     * The default mode includes DEFERDIALOG, so until setMode clears it, dialogs are suppressed
     * and notes are queued instead.
     */
    private Notify() {
    	/* Default mode: deferred dialogs with tracing */
        setModeImpl(Notify.DEFERDIALOG | Notify.TRACE | Notify.DIALOG);
    }

    /**
     * A notification object - currently struct.
     */
    public static class Note {        
    	/* Potentially non-string heads up message */    	
    	private String mHeadLine = null;
    	/* Parent component for showing dialog box - if not set
    	 * current active window is used.
    	 */
    	private Component mParent = null;
    	/* "Un-wrapped" original short message string */
    	private String mMessage = null;
    	/* String | Properties message - type determines formatting */
    	private Object mActions = null;
    	/* String | Throwable "Technical Details" - optional, classname determines formatting */
    	private Object mDetails = null;
    	/* ERROR etc. */
    	private int mType = -1;
    	/* Modal flag - true for messages without choice */
    	private boolean mModal = false;
    	
        public Note(String headline, Component parent, String message, Object actions, Object details, int type) {                
	        this.mHeadLine = headline;	        
	        setParent(parent);
	        this.mMessage = message;
	        this.mActions = actions;
	        this.mDetails = details;
	        this.mType = type;
	        // Notes whose actions are an audit log entry, as accessViolation builds, are always
	        // modal.
	        if (mActions instanceof AuditLogI) {
	        	mModal = true;
	        }
        }
        
        public boolean isModal() {
        	return mModal; 
        }
        
        public void setModal(boolean flag) {
        	mModal = flag;
        }        
        
        /**
         * Format the notification message into strings of maximum 80 chars
         * with line breaks. 
         * @return the formatted notification message as it will appear in the TextArea
         */
        public String getCombinedText() {
        	// The main message is wrapped at 80 columns; actions and details are appended after it
        	// with newline separators.
        	String combined = formatString(getMessage(), 80);
             
            if (getActions() != null) {
                combined += "\n" + String.valueOf(getActions());
                // When both actions and details exist, this adds a blank line before the
                // "Technical Details" heading.
                if (getDetails() != null) {
                    combined += "\n"; // intro line for techn details
                }
            }
            
            if (getDetails() != null) {
            	// Details that are neither String nor Throwable are left out of the combined text.
            	if (getDetails() instanceof String) {
            		combined += "\nTechnical Details\n" + formatString(getDetails().toString(), 80);
            	}
            	else if (getDetails() instanceof Throwable) {
            		combined += "\nTechnical Details\n" + T.formatStackTrace("", (Throwable) getDetails());
            	}
            }
            
            return combined;
        }
        
        public static Icon getIconForType(int messageType) {
			Icon retVal = null;
			String propertyName = null;
			// Only the type bits are compared, so a value with mode bits also set still maps to
			// its icon; a combination of two types matches no case and yields null.
			switch (messageType & TYPEMASK) {
				case INFO:
					propertyName = "OptionPane.informationIcon";
					break;
				case ERROR:
					propertyName = "OptionPane.errorIcon";
					break;
				case WARNING:
					propertyName = "OptionPane.warningIcon";
					break;
				case QUESTION:
					propertyName = "OptionPane.questionIcon";
					break;
				default:
					break;
			}
			if (propertyName != null) {
	            retVal = UIManager.getIcon(propertyName);
	        }
			return retVal;
		}

		public int getType() {
			return mType;
		}
		
		public Object getActions() {
			return mActions;
		}
		
		public Object getDetails() {
			return mDetails;
		}
		
		public String getHeadLine() {
			return mHeadLine;
		}
		
		public String getMessage() {
			return mMessage;
		}
		
		/**
		 * Safe cast because setParent only ever stores a Window or null.
		 */
		public Window getParent() {
			return (Window) mParent;
		}
		
		public void setParent(Component parent) {
			if (parent != null) {
				/* Find the topmost window ancestor of parent - subframe views may
				 * be welded into the SAP logon window instance...
				 */
				Component p = parent instanceof Window ? (Window) parent : SwingUtilities.getWindowAncestor(parent);
				
				// getWindowAncestor may return null for a component not yet placed in a window,
				// leaving the parent null.
				mParent = p instanceof Window ? (Window) p : null;
			}
			else {
				mParent = null;
			}
		}
    }
    
    
    /**
     * Synchronized lazy creation of the single shared instance.
     */
    private static synchronized Notify getCurrent() {
        if(mInstance == null) {
            mInstance = new Notify();
        }
        return mInstance;
    }
    
    /**
     * Switching DEFERDIALOG off through this call flushes the queued notes as dialogs.
     */
    public static void setMode(int mode) {
        getCurrent().setModeImpl(mode);
    }
    
    public static int getMode() {
    	return getCurrent().mNotifyMode;
    }
    
    /**
     * The heading is localized; the active window becomes the parent and the last audit log entry
     * becomes the actions, which makes the note modal.
     */
    public static boolean accessViolation(String errorMessage, Throwable exception) {
    	String heading = Language.getLanguageString("ntf_secaccviolation","Security access violation");
    	Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();        
    	Note note = new Note(heading, w, errorMessage,
    			SAPGUIPolicy.getLastAuditLogEntry(), exception, ERROR);
        // Every public entry point returns false, because errorImpl and its siblings always do.
        return getCurrent().errorImpl(note);
    }
    
    public static boolean error(String heading, Component parent, String errorMessage, Object actionsMessage, Object technicalInfo) {
        Note note = new Note(heading, parent, errorMessage, actionsMessage, technicalInfo, ERROR);
        return getCurrent().errorImpl(note);
    }
    
    public static boolean modalError(String heading, Component parent, String errorMessage, Object actionsMessage, Object technicalInfo) {
        Note note = new Note(heading, parent, errorMessage, actionsMessage, technicalInfo, ERROR);
        note.setModal(true);
        return getCurrent().errorImpl(note);
    }
    
    /**
     * Warnings accept only strings for actions and details, unlike error.
     */
    public static boolean warning(String heading, Component parent, String warningMessage, String actionsMessage, String technicalInfo) {    	
        return getCurrent().warningImpl(new Note(heading, parent, warningMessage, actionsMessage, technicalInfo, WARNING));
    }

    public static boolean info(String heading, Component parent, String infoMessage) {
        return getCurrent().infoImpl(new Note(heading, parent, infoMessage, null, null, INFO));
    }
    
    /**
     * The list passed in is cleared after processing, so the caller's list is left empty.
     */
    public static void showNotes(Window w, List<Note> notes) {    	
    	getCurrent().showNotesImpl(w, notes);
    }
    
    /**
     * Converts a string into an array of lines where each line has a certain
     * length (breakinWidth). 
     *
     * @param text     Text to format.
     * @param breakinWidth width of one line
     * @return String[] Parted string.
     */
    public static String[] formatLines(String text, int breakinWidth) {
    	return T.wordWrap(text, breakinWidth);
    }


    public static String formatString(String text, int breakinWidth) {
    	// Wrapped lines are rejoined with "\n"; join does not add a second break after a line that
    	// already ends with one.
    	return join(T.wordWrap(text, breakinWidth), "\n");
    }
    
    /**
     * Joins given array of strings, separating them with given delimiter.
     *
     * @param   strings   Array of strings to join.
     * @param   del       Delimiter to insert between strings.
     * @return  Concatenated string.
     */
    public static String join(String[] strings, String del) {
        return getCurrent().joinImpl(strings, del);
    }
    
    private void setModeImpl(int mode) {
        final int oldMode = mNotifyMode;
                
        // The new mode takes effect before the flush check, so displayDeferredNotes sees dialogs
        // as enabled.
        mNotifyMode = mode;
        
        
        /* Notification mode change - display deferred messages first
         * Collection for DEFERRED messages is emptied, sub-method
         * handles sync...
         */
        if (!isDeferred() &&
                (oldMode & DEFERDIALOG) != (mode & DEFERDIALOG)) {
            displayDeferredNotes();
        }
    }
    
    
    private String joinImpl(String[] lines, String del) {
        StringBuffer retVal = new StringBuffer();
        // Every line but the last receives the delimiter unless it already ends with it; for
        // example {"a","b\n","c"} with "\n" gives "a\nb\nc". An empty array returns "".
        for (int i = 0; i < lines.length - 1; i++) {
            retVal.append(lines[i]);
            if (!lines[i].endsWith(del)) {
                retVal.append(del);
            }
        }
        if (lines.length > 0) {
	        retVal.append(lines[lines.length - 1]);
        }    
        return retVal.toString();
    }

    private boolean errorImpl(Note note) {
    	// Tracing runs regardless of whether the note is shown or deferred.
    	if (toTrace()) {
	    	T.raceError(note.getCombinedText());
    	}
    	/* Display dialog when dialog mode is set and notes are not deferred */
    	if (toDialog()) {
    		showDialog(note);
    	}
    	/* Note object goes to deferred queue if this mode is set */
    	if (isDeferred()) {
    		storeNotification(note);
    	}
        return false;
    }
    
    private boolean warningImpl(Note note) {
    	if (toTrace()) {
	    	T.raceWarning(note.getCombinedText());
    	}
    	if (toDialog()) {
    		showDialog(note);
    	}
    	if (isDeferred()) {
    		storeNotification(note);
    	}
        return false;
    }

    private boolean infoImpl(Note note) {
    	if (toTrace()) {
	    	T.race("TRC", note.getCombinedText());
    	}
    	if (toDialog()) {
    		showDialog(note);
    	}
    	if (isDeferred()) {
    		storeNotification(note);
    	}
        return false;
    }
    
	/**
	 * Shows multiple deferred queued Notes. 
	 * If a top level window is provided it is preferred over the 
	 * parent component set in the note. Currently sends them all
	 * sequentially, not as joined string or similar.
	 * 
	 * @param w top level frame (may be null)
	 * @param notesToShow current note list 
	 */
	private void showNotesImpl(Window w, List<Note> notesToShow) {
		// In deferred mode the notes are requeued, and their parents are left unchanged.
		for (Note n : notesToShow) {
			// Use explicit parent when given, assuming that it is our
			// own local active frame w...
			if (toDialog()) {
				// The given window replaces each note's own parent, even when w is null.
				n.setParent(w);
				showDialog(n);
			}
			if (isDeferred()) {
				storeNotification(n);
			}
		}
		notesToShow.clear();
	}

	private boolean isDeferred() {
	    return (mNotifyMode & Notify.DEFERDIALOG) != 0;
	}

    private boolean toTrace() {
    	return (mNotifyMode & Notify.TRACE) != 0;
    }
    
	private boolean toDialog() {
		// The DIALOG bit is ignored while deferral is active.
		return (mNotifyMode & Notify.DIALOG) != 0 && !isDeferred();
	}

    /**
     * Returns true if error should be logged to log file.
     *
     * @return true if error should be logged to log file.
     */
    private boolean toLogFile() {
        // Do nothing yet        
        return false;
    } 
    
    /**
     * Synchronized addition of Note objects to deferred notifications
     * @param note
     */
    private synchronized void storeNotification(Note note) {
    	// The queue is a plain ArrayList, so every access goes through the synchronized methods.
    	mDeferredQ.add(note);
    }
    
    /**
     * Empty deferred queue, if it contains anything
     */
    private synchronized void displayDeferredNotes() {
    	/* Unzip Notes collection into separate dialogs: */
    	if (!mDeferredQ.isEmpty()) {
    		Iterator<Note> i = mDeferredQ.iterator();
        	// A single active window is looked up for the whole batch and used only for notes that
        	// have no parent.
        	Window w = KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();            
    		while (i.hasNext()) {
    			Note note = i.next();
                if (note.getParent() == null) {
                	note.setParent(w);
                }                
    			showDialog(note);
    		}
    		// The queue is cleared only after all dialogs have been created, under the same lock.
    		mDeferredQ.clear();
    	}
    }

    /**
     * Shows a notification dialog for the given note.
     * @param note
     */
    private boolean showDialog(Note note) {
    	boolean failed = false;
    	/* Fast 'NOP' return when message is null: */
    	if (note.getMessage() == null) {
    		return failed;
    	}
    	
    	/* Check for multi-window: If note has valid parent it should be used,
    	 * other wise try to find GuiLogonManager instance:
    	 */
    	if (note.getParent() == null || !note.getParent().isDisplayable()) {    		
    		note.setParent(GuiLogonManager.get().getLogonFrameInstance());
    	}

    	if (note.getParent() != null) {
    		// The dialog is presumably shown by its constructor; no reference to it is kept.
    		new NotificationDialog(note, note.getParent());
    	}
    	else {
    		new NotificationDialog(note);
    	}
    	
    	return failed;
	}

	private boolean logError() {
        return false;
    }
}
