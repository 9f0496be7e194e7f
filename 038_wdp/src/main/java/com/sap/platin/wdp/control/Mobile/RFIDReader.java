/*
 * Concrete RFID reader control that adds nothing to RFIDReaderBase.
 */
package com.sap.platin.wdp.control.Mobile;

import com.sap.platin.wdp.api.Mobile.RFIDReaderBase;

public class RFIDReader
    extends RFIDReaderBase {}
