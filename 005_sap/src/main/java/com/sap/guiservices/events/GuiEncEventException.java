package com.sap.guiservices.events;

/**
 * Thrown by a {@link GuiEncEventListener} to report that handling an
 * encapsulated event failed; it carries the exception that occurred.
 */
public class GuiEncEventException extends Exception {

    private Exception mException;

    /**
     * @param exception the exception raised while the event was handled
     */
    public GuiEncEventException(Exception exception) {
        // Passing the exception to super also makes it the cause, so stack traces show it.
        super(exception);
        mException = exception;
    }

    /**
     * @return the exception raised while the event was handled
     */
    public Exception getException() {
        return mException;
    }

    /**
     * @return the class of the exception raised while the event was handled
     */
    public Class<?> getExceptionClass() {
        // Throws NullPointerException if constructed with null.
        return mException.getClass();
    }
}
