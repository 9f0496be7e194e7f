/*
 * Supplies the JavaFX threading for CallbackBase: tasks are queued with Platform.runLater, and
 * only the FX application thread counts as valid.
 */
package com.sap.components.controls.html.utils;

import javafx.application.Platform;

public abstract class CallbackFX<T> extends CallbackBase<T>
{
    @Override
    protected final void run(Runnable task)
    {
        Platform.runLater(task);
    }

    @Override
    protected final boolean isValidThread()
    {
        return Platform.isFxApplicationThread();
    }
}
