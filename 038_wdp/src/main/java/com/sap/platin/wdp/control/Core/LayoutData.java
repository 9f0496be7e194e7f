/*
 * Adds no members; every property comes from LayoutDataBase unchanged.
 */
package com.sap.platin.wdp.control.Core;

import com.sap.platin.wdp.api.Core.LayoutDataBase;

public class LayoutData extends LayoutDataBase
{
} // class
