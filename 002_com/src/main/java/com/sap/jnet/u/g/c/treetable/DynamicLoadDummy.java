/*
 * An empty DefaultNode subtype whose lone presence as a child is what hasDynamicLoadFlag detects.
 */
package com.sap.jnet.u.g.c.treetable;

public class DynamicLoadDummy extends DefaultNode
{
}
