/*
 * Runs callbacks on the AWT event dispatch thread: call invokes doIt directly when already on it,
 * and otherwise queues it through EventQueue.invokeLater.
 */
package com.sap.components.controls.html.utils;

import java.awt.EventQueue;

/**
 * Implementation of {@link CallbackBase} for {@link EventQueue#invokeLater(Runnable)}.
 */
public abstract class CallbackAWT<T> extends CallbackBase<T>
{
    @Override
    protected final void run(Runnable task)
    {
        EventQueue.invokeLater(task);
    }

    @Override
    protected final boolean isValidThread()
    {
        return EventQueue.isDispatchThread();
    }
}
