package com.sap.components.controls.textEdit.accessories;

import java.util.Stack;

import javax.swing.event.UndoableEditEvent;
import javax.swing.text.JTextComponent;
import javax.swing.undo.UndoManager;

/**
 * The undo/redo manger for text edit supports up to
 * "limit" edits that can be undone/redone. The TextEditUndoManager
 * can collect several edits into one undo/redo step.
 */
public class TextEditUndoManager extends UndoManager
{
    public static final String __PerforceId = "$Id: //javagui/740_REL/src/java_r3/com/sap/components/controls/textEdit/accessories/TextEditUndoManager.java#1 $";
	/**
	 * Maximum number of grouped edits kept for undo
	 */
	private int limit;

	/**
	 * Edit collecting.
	 * Counts number of calls to beginCollecting minus
	 * calls to endCollecting
	 */
	private int collectEdits;

	/**
	 * Stack of edits grouped with edit collection (if any)
	 */
	private Stack<Integer> collectStack;

	/**
	 * Stack of edits to be redone
	 */
	private Stack<Integer> redoStack;
	
	/**
	 * Counts undoable edits during collection of edits
	 */
	private int collectCount;
	
	/**
	 * Flag to control storing of edits
	 */
	private boolean storeEdits;


    public TextEditUndoManager(JTextComponent ed, int limit)
	{
		// The component argument is not stored; only the limit is used.
		this(ed);
		setLimit(limit);
	}


    public TextEditUndoManager(JTextComponent ed)
	{
		this();
	}

    private TextEditUndoManager()
	{
		init();
	}

	/**
	 * Initialize undo manager and shared attributes
	 */
	private void init()
	{
		this.collectEdits = 0;
		this.collectStack = new Stack<Integer>();
		this.collectCount = 0;
		this.storeEdits =  true;
		this.redoStack = new Stack<Integer>();
	}

	/**
	 * Set storing of edits on or off
	 * 
	 * @param store true->on false->off
	 */
	public void setStoreEdits(boolean store)
	{
		storeEdits = store;
	}

	/**
	 * Is storing of edits on or off?
	 * 
	 * @return true->on false->off
	 */
	public boolean isStoreEdits()
	{
		return storeEdits;
	}

	/**
	 * Adds edit to the undo list.
	 */
	@Override
	public void undoableEditHappened(UndoableEditEvent ue)
	{
	    // Edits that arrive while storing is off are dropped and never reach the parent, so they
	    // cannot be undone.
	    if (!storeEdits)
	    {
	    	return;
	    }
    	// Record this edit in count list
    	if (collectEdits > 0)
    	{
    		// During collection the top entry holds the running size of the current group, so it
    		// is replaced rather than stacked. The third edit of a group turns the top value 2
    		// into 3.
    		if (collectCount > 0) // Remove previous value
    		{
    			collectStack.pop();
    		}
    		collectCount++;
    		collectStack.push(Integer.valueOf(collectCount));
    	}
    	else
    		collectStack.push(Integer.valueOf(1));
    	
    	// The limit counts groups, not single edits. With a limit of 3 and groups of 2, 1 and 4
    	// edits, a fourth group drops the oldest two edits at once.
    	if (collectStack.size() > limit)
    	{
    		// Drop the oldest group of edits
    		int number = (collectStack.elementAt(0)).intValue();
    		// The oldest group occupies the first entries of the parent's edit list, so indexes 0
    		// to number-1 remove exactly that group.
    		trimEdits(0,number-1);
    		collectStack.removeElementAt(0);
    	}

    	// The parent limit is raised by one for every stored edit, so the parent never trims on
    	// its own and only the group count above decides what is dropped.
    	super.setLimit(super.getLimit()+1);

    	super.undoableEditHappened(ue);
    }
	
	/**
	 * Undo the last grouped edits
	 */
	@Override
	public void undo()
	{
		if (! canUndo())
		{
			return;
		}
		// Remove count of edits from count list.
		int count = (collectStack.pop()).intValue();
		// and add to redo stack
		redoStack.push(Integer.valueOf(count));
		// Each single undo lowers the parent limit by one, reversing the raise made when the edit
		// was stored, so the parent limit stays one above the number of stored edits.
		for (int i = 1; i <= count;i++)
		{
			super.undo();
			super.setLimit(super.getLimit()-1);
		}
	}
	
	/**
	 * Redo the last grouped edits
	 */
	@Override
	public void redo()
	{
		if (! canRedo())
		{
			return;
		}
		// Remove count of edits from redo stack.
		int count = (redoStack.pop()).intValue();
		// and add to undo stack
		collectStack.push(Integer.valueOf(count));
		// The limit is raised before each single redo, mirroring how the edit was first stored.
		for (int i = 1; i <= count;i++)
		{
			super.setLimit(super.getLimit()+1);
			super.redo();
		}
	}
	
	/**
	 * Returns true if undo of any edit is possible
	 */
	@Override
	public synchronized boolean canUndo()
	{
	    // With no group recorded nothing is undone, even if the parent still holds edits.
	    if (collectStack.size() < 1)
	    {
	    	return false;
	    }
		return super.canUndo();
	}
	
	/**
	 * Returns true if redo of any edit is possible
	 */
	@Override
	public synchronized boolean canRedo()
	{
	    // Redo depends on the group stack filled by undo; without an entry there the parent's redo
	    // state is ignored.
	    if (redoStack.size() < 1)
	    {
	    	return false;
	    }
		return super.canRedo();
	}

	/**
	 * Collect all edits that are done following this
	 * call to beginCollecting. 
	 */
	public void beginCollecting()
	{
		// Only the outermost begin resets the count, so nested begin and end pairs add to one
		// group.
		if (collectEdits == 0)
		{
			// Start anew with each outer collection
			collectCount = 0;
		}
		collectEdits++;
	}

	/**
	 * Collect all edits that are done following this
	 * call to beginCollecting has ended.
	 */
	public void endCollecting()
	{
		// Every begin needs a matching end; an extra end makes the depth negative, and later edits
		// are then stored one by one.
		collectEdits--;
		if (collectEdits == 0)
		{
		    // Start anew with each outer collection
			collectCount = 0;
		}
	}

	/**
	 * Combine last two edits to one undo-operation.
	 * If there are at least two edits are remaining for undoing
	 * @return true -> edits combined, false otherwise
	 */
	public boolean combineLastEdits()
	{
		if (collectStack.size() < 2)
		{
			return false;
		}
		// The two latest groups merge into one entry, so a single undo reverts both; the parent's
		// edit list is left unchanged.
		int count1 = (collectStack.pop()).intValue();
		int count2 = (collectStack.pop()).intValue();
		collectStack.push(Integer.valueOf(count1+count2));
		return true;
	}

	/**
	 * Discard all edits and edit counts
	 */
	@Override
	public synchronized void discardAllEdits()
	{
		// The group and redo stacks are reset before the parent's edits go, so both stay empty
		// together.
		init();
		super.discardAllEdits();
	}

	/**
	 * Get maximum number of edits
	 */
	@Override
	public synchronized int getLimit()
	{
		return limit;
	}

	/**
	 * Set maximum number of edits; the limit is never lowered
	 */
	@Override
	public synchronized void setLimit(int l)
	{
		// A lower value is ignored, so the group limit can only grow. It starts at 0 unless set by
		// the constructor.
		if (l >= getLimit())
		{
			limit = l;
		}
	}
}
