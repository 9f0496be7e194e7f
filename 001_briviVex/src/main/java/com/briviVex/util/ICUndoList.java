/*
 * Records one list edit for undo: a value to put back at an index, in one list or in two parallel
 * lists, or an index to remove from them. restore replays the edit on the stored list instances
 * and then calls updateComponent.
 */
package com.briviVex.util;

public class ICUndoList extends ICUndoItem
{
	public static final int INSERT = 0;
	public static final int REMOVE = 1;

	public ICVectorObject list = null;
	public ICVectorObject list2 = null;
	public Object object = null;
	public Object object2 = null;
	public int index = -1;
	public int type = -1;

	/**
	 * The null matches both four-argument constructors, and Java picks the more specific
	 * ICVectorObject one, so this builds a REMOVE record indexed by the int argument.
	 */
	public ICUndoList(ICVectorObject list, String name, int type)
	{
		this(list, null, name, type);
	}


	public ICUndoList(ICVectorObject list, Object object, String name, int type)
	{
		this(list, null, object, null, name, type);
	}


	public ICUndoList(ICVectorObject list, ICVectorObject list2, String name, int type)
	{
		super(name);
		this.list = list;
		this.list2 = list2;
		this.index = type; // type is considered to be index when object is null
		this.type = REMOVE;
	}


	public ICUndoList(ICVectorObject list, ICVectorObject list2, Object object, Object object2, String name, int type)
	{
		super(name);
		this.list = list;
		this.list2 = list2;
		this.object = object;
		this.object2 = object2;
		this.index = type;
		this.type = INSERT;
	}


	public boolean equals(ICUndoItem item)
	{
		if (!(item instanceof ICUndoList))
			return false;

		ICUndoList list = (ICUndoList) item;

		if ((this.list != list.list) || !name.equals(list.name) || (index != list.index) || (type != list.type))
			return false;

		return true;
	}


	public void restore()
	{
		switch (type)
		{
		case INSERT:
			// The INSERT branch pads a shorter list with null slots through setSize, so restoring
			// index 5 into a size-3 list first grows it to 6.
			if (index >= list.getSize())
				list.setSize(index + 1);
			list.setAt(index, object);
			if (list2!=null)
			{
				if (index >= list2.getSize())
					list2.setSize(index + 1);
				list2.setAt(index, object2);
			}
			updateComponent();
			break;
		case REMOVE:
			list.removeAt(index);
			if (list2!=null)
				list2.removeAt(index);
			updateComponent();
			break;
		}
	}
}
