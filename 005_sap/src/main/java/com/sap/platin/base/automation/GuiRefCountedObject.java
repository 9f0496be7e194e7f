/*
 * Pairs an object with a use count starting at one; incRefCount always hands back the object,
 * decRefCount hands it back only when the count reaches zero.
 */
package com.sap.platin.base.automation;

class GuiRefCountedObject {
	
	private Object mObject;
	private int    mRefCount;

	public GuiRefCountedObject(Object obj) {
		mObject   = obj;
		mRefCount = 1;
	}

	public Object incRefCount() {
		++mRefCount;
		return mObject;
	}

	public Object decRefCount() {
		--mRefCount;
		// Only an exact zero returns the object, so extra decrements below zero return null.
		if (mRefCount == 0) {
			return mObject;
		} else {
			return null;
		}
	}
	
	@Override
	public String toString() {
		return "AutomationID: " + mObject + " RefCount: " + mRefCount;
	}
	
	public String contentToString() {
		return mObject.toString();
	}
	
}
