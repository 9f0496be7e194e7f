/*
 * Concrete bar code reader control that adds nothing to BarCodeReaderBase.
 */
package com.sap.platin.wdp.control.Mobile;

import com.sap.platin.wdp.api.Mobile.BarCodeReaderBase;

public class BarCodeReader
    extends BarCodeReaderBase {}
