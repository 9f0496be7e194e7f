/*
 * Concrete form control that adds no behaviour beyond its inherited base.
 */
package com.sap.platin.wdp.control.Adobe;

import com.sap.platin.wdp.api.Adobe.InteractiveFormBase;

/**
 * InteractiveForm component
 */
public class InteractiveForm extends InteractiveFormBase {

	public InteractiveForm() {
		super();
	}

}
