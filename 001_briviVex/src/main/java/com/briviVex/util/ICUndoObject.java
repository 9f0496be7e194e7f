/*
 * Snapshots an undoable object's state into a byte array when the record is built, and restore
 * streams those bytes back into the same object before calling updateComponent. Two records match
 * in equals when they hold the same object instance and name.
 */
package com.briviVex.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ICUndoObject extends ICUndoItem
{
	public ICUndoable object = null;
	public byte[] data = null;

	public ICUndoObject(ICUndoable object, String name)
	{
		super(name);
		this.object = object;
		ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
		try
		{
			// An IOException here is ignored, and data then keeps whatever bytes had reached bos.
			ObjectOutputStream out = new ObjectOutputStream(bos);
			object.storeUndo(out);
			out.flush();
		}
		catch (IOException e)
		{
		} 
		data = bos.toByteArray();
	}


	public boolean equals(ICUndoItem item)
	{
		if (!(item instanceof ICUndoObject))
			return false;

		ICUndoObject item2 = (ICUndoObject) item;

		if ((object != item2.object) || !name.equals(item2.name))
			return false;

		return true;
	}


	public void restore()
	{
		ByteArrayInputStream bis = new ByteArrayInputStream(data);
		try
		{
			ObjectInputStream in = new ObjectInputStream(bis);
			object.restoreUndo(in);
			updateComponent();
		}
		catch (ClassNotFoundException e)
		{
		} 
		catch (IOException e)
		{
		} 
	}
}
