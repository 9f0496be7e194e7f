package com.sap.platin.base.application;

/**
 * Interface für Komponenten, die beim Schließen einer Applikation
 * geschlossen werden.
 *
 */
public interface GuiApplicationComponentI
{

    /**
     * Schließt die Komponente.
     *
     * @return ein Thread
     */
    public Thread closeApplicationComponent();

}
