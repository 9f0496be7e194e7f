/*
 * Bread-crumb step control that is repeated per data element and serves as a table cell editor. On
 * setup it makes itself the host of its view, and it keeps an element index that callers set.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.MultipleBreadCrumbStepBase;
import com.sap.platin.wdp.api.Standard.TableCellEditorI;

public class MultipleBreadCrumbStep extends MultipleBreadCrumbStepBase
		                                implements TableCellEditorI {
    public static final String _PerforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/MultipleBreadCrumbStep.java#1 $";

    //
    // members
    //
    private int mElementIndex;
	
	//
    // constructors
    //
    public MultipleBreadCrumbStep() {
        super();
        // Avoid delegate caching for this component
        setCacheDelegate(false);
    }

    //
    // inherited methods
    //
	@Override
	protected void setupComponentImpl(Object c) {
		// A null view returns at once, so the superclass setup is skipped too.
		if (c == null) {
			return;
		}
		super.setupComponentImpl(c);
		MultipleBreadCrumbStepViewI theView = (MultipleBreadCrumbStepViewI) c;
		theView.setHost(this);
	}

	
	//
	// MultipleBreadCrumbStep specific methods
	//
	public void setIndex(int idx) {
		mElementIndex = idx;
	}
	
	public int getIndex() {
		return mElementIndex;
	}

	// Returns the part of the key after the last dot
	protected static String getAttributeName(String wdpKey) {
		// With no dot, lastIndexOf gives -1, so the whole key is returned; for "node.attr" the
		// result is "attr".
		return wdpKey.substring(wdpKey.lastIndexOf(".") + 1);
	}

}
