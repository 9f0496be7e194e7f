/*
 * TagCloud adds no behavior; it inherits everything from TagCloudBase.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.TagCloudBase;

public class TagCloud extends TagCloudBase
{

}
