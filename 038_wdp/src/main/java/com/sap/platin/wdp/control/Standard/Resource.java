/*
 * A concrete class that adds nothing to ResourceBase and inherits all behaviour.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.ResourceBase;

public class Resource extends ResourceBase {
}
