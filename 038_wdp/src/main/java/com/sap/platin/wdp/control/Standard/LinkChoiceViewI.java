package com.sap.platin.wdp.control.Standard;

/**
 * View side of LinkChoice: a link that opens a menu of actions.
 */
public interface LinkChoiceViewI extends AbstractActionChoiceViewI, PopupMenuViewI
{
}
