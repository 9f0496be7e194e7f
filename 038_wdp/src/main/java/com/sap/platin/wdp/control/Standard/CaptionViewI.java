/*
 * View contract for a caption, adding text on top of the abstract caption view.
 */
package com.sap.platin.wdp.control.Standard;

public interface CaptionViewI extends AbstractCaptionViewI
{

    public abstract void setText(String s);
}
