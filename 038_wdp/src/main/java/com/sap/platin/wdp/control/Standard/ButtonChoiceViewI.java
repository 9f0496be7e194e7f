/*
 * View contract for a button choice, adding access-key support.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.control.Core.AccessKeyViewI;

public interface ButtonChoiceViewI extends AbstractButtonChoiceViewI, AccessKeyViewI
{

   
}
