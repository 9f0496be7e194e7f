package com.sap.components.controls.html.utils;

/**
 * An encapsulation for runnable. It is possible to invoke the doIt method directly if the calling thread is matching the required thread
 * (change) or to put it in a asynchronous techniques.
 */
public abstract class CallbackBase<T>
{
    /**
     * @param task
     *            the runnable to execute later in the correct queue.
     */
    protected abstract void run(Runnable task);

    /**
     * Identify the correct thread for an call into the subclass.
     *
     * @return true if the thread is correct.
     */
    protected abstract boolean isValidThread();

    /**
     * exec. In case the thread is right do it directly, otherwise put it into the abstraction layer of callback def.
     *
     * @param value
     */
    public final void call(final T value)
    {
        // Runs synchronously when already on the right thread; otherwise it is queued and runs
        // later, so the caller must not depend on it having finished.
        if (isValidThread())
        {
            doIt(value);
        }
        else
        {
            run(new Runnable()
            {
                @Override
                public void run()
                {
                    doIt(value);
                }
            });
        }
    }

    /**
     * The method say here what is to do.
     *
     * @param value
     */
    protected abstract void doIt(T value);
}
