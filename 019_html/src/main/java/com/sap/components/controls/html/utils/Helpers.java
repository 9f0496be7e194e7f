/*
 * Runs work on the JavaFX application thread and blocks the caller until it has finished. Both
 * methods wrap the work in a Runnable that counts down a one-shot latch in its finally block. If
 * the caller is already on the FX thread, the Runnable runs inline, because queuing it and then
 * waiting would block the very thread that must run it. Otherwise the Runnable is queued with
 * Platform.runLater and the caller waits on the latch.
 */
package com.sap.components.controls.html.utils;

import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;

public class Helpers
{
    /**
     * Execute given task on the FX thread and wait for its result
     */
    public static <T> T doTask(Callable<T> task)
    {
        CountDownLatch barrier = new CountDownLatch(1);
        AtomicReference<T> resultRef = new AtomicReference<T>();

        Runnable r = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    // Any exception from the task is only printed, so the caller then gets null,
                    // the initial value of the reference.
                    resultRef.set(task.call());
                }
                catch (Throwable t)
                {
                    t.printStackTrace();
                }
                finally
                {
                    barrier.countDown();
                }
            }
        };

        if (Platform.isFxApplicationThread())
        {
            r.run();
        }
        else
        {
            Platform.runLater(r);
        }

        // An interrupt is printed and the wait resumes, so this method returns only after the
        // latch reaches zero.
        while (barrier.getCount() > 0)
        {
            try
            {
                barrier.await();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }

        return resultRef.get();
    }

    public static void doAction(final Runnable action)
    {
        CountDownLatch barrier = new CountDownLatch(1);

        Runnable r = new Runnable()
        {
            @Override
            public void run()
            {
                try
                {
                    action.run();
                }
                catch (Throwable t)
                {
                    // As in doTask, failures are printed and the caller still returns normally
                    // once the latch is released.
                    t.printStackTrace();
                }
                finally
                {
                    barrier.countDown();
                }
            }
        };

        if (Platform.isFxApplicationThread())
        {
            r.run();
        }
        else
        {
            Platform.runLater(r);
        }

        while (barrier.getCount() > 0)
        {
            try
            {
                barrier.await();
            }
            catch (InterruptedException e)
            {
                e.printStackTrace();
            }
        }

    }
}
