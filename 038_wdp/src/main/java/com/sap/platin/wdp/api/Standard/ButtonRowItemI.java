package com.sap.platin.wdp.api.Standard;

/**
 * Interface for the dictionary aggregation interface ButtonRowItem.
 */
public interface ButtonRowItemI
{
}
