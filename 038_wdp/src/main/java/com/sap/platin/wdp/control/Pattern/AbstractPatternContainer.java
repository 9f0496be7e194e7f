/*
 * Concrete pattern container that adds nothing to AbstractPatternContainerBase.
 */
package com.sap.platin.wdp.control.Pattern;

import com.sap.platin.wdp.api.Pattern.AbstractPatternContainerBase;

public class AbstractPatternContainer
    extends AbstractPatternContainerBase
{}
