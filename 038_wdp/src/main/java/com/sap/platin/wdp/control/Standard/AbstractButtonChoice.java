/*
 * Adds nothing to AbstractButtonChoiceBase; all behavior is inherited from that base.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.AbstractButtonChoiceBase;

public class AbstractButtonChoice extends AbstractButtonChoiceBase {
  }
