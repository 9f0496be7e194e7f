/*
 * Adds nothing to ShuttleBase; all shuttle behavior comes from that base class.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.ShuttleBase;

public class Shuttle extends ShuttleBase  {
}
