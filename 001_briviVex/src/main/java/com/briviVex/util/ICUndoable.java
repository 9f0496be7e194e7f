/*
 * Contract for objects that write their state to an object stream and read it back for undo.
 */
package com.briviVex.util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public interface ICUndoable
{
	public void storeUndo(ObjectOutputStream out) throws IOException;

	public void restoreUndo(ObjectInputStream in) throws ClassNotFoundException, IOException;
}
