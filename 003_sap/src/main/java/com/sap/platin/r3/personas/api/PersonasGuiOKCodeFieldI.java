/*
 * Redeclares getText and setText from PersonasGuiAtomicControlI and adds nothing.
 */
package com.sap.platin.r3.personas.api;

public interface PersonasGuiOKCodeFieldI extends PersonasGuiAtomicControlI
{

    @Override
    public String getText();
    @Override
    public void setText(java.lang.String _text);

}
