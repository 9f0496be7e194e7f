/*
 * Creates a native result list against an adaptor handle and fills it with one entry per array
 * element, in array order, choosing the native add call from each element's Java type. Results
 * with a nonzero return code become exception entries. Successful results are unwrapped and their
 * inner object goes through the same dispatch recursively. Integral numbers travel as long and
 * other numbers as double. Strings are converted to bytes with the content encoding first. An
 * unsupported type throws IOException, and entries added before it stay in the native list.
 */
package com.sap.platin.r3.protocol.diag;

import com.sap.platin.base.automation.GuiAutomationId;
import com.sap.platin.base.automation.GuiAutomationResult;
import com.sap.platin.base.util.GuiStringConverter;
import com.sap.platin.r3.util.GuiJniLoader;
import com.sap.platin.trace.T;

import java.io.IOException;
import java.math.BigInteger;

public class JniAutomationResultList {
    /**
     * Native id of the list, handed to native processing through getId.
     */
    private long mAutomationResultListId;
    private String mContentEncoding = null;

    /**
     * Fails with a plain Exception before any native list is created if the library cannot be
     * loaded. A null results array would throw NullPointerException at the loop after the list is
     * created.
     */
    public JniAutomationResultList(
        long agiLibAdaptorId,
        Object [] automationResults,
        String contentEncoding
    ) throws Exception {
        if (T.race("PAR")) {
            T.race("PAR", "new JniAutomationResultList");
        }
        mContentEncoding = contentEncoding;
        if (! GuiJniLoader.loadPlatinLibrary()) {
            throw new Exception();
        }
        if (T.race("JNI")) {
            T.race("JNI", "jniCreateAutomationResultList(" + agiLibAdaptorId + ")");
        }
        mAutomationResultListId = jniCreateAutomationResultList(agiLibAdaptorId);

        for (int i = 0; i < automationResults.length; ++i) {
            addResult(automationResults[i]);
        }
    }
    public long getId() {
        return mAutomationResultListId;
    }

    private void addResult(Object resultObject) throws Exception {
        // A null element still adds an empty entry, through the one-argument overload, so entry
        // positions stay aligned with the input array.
        if (resultObject == null) {
            if (T.race("JNI")) {
                T.race("JNI", "jniAddResult(" + mAutomationResultListId + ")");
            }
            jniAddResult(mAutomationResultListId);
        } else if (resultObject instanceof GuiAutomationResult) {
            GuiAutomationResult automationResult = (GuiAutomationResult)resultObject;
            // Return code 0 means success, and the wrapped object is dispatched again. For
            // example, a result holding Integer 5 is added as long 5, while any nonzero code adds
            // only the exception text.
            if (automationResult.getReturnCode() == 0) {
                addResult(automationResult.getResultObject());
            } else {
                if (T.race("JNI")) {
                    T.race(
                        "JNI",
                        "jniAddException(" +
                        mAutomationResultListId +
                        ", " +
                        automationResult.getExceptionText() + 
                        ")"
                    );
                }
                jniAddException(mAutomationResultListId, automationResult.getExceptionText());
            }
        } else if (resultObject instanceof GuiAutomationId) {
            if (T.race("JNI")) {
                T.race(
                    "JNI",
                    "jniAddResult(" +
                    mAutomationResultListId +
                    ", " +
                    ((GuiAutomationId)resultObject).getId() + 
                    ")"
                );
            }
            // Automation ids are sent through jniAddObject as their numeric id, so the native side
            // can tell them apart from plain numbers.
            jniAddObject(mAutomationResultListId, ((GuiAutomationId)resultObject).getId());
        } else if (resultObject instanceof Number) {
            // Integer, Short, Long, Byte and BigInteger go as long, and Float, Double and any
            // other Number go as double. For example, Byte 7 becomes 7L and Float 1.5f becomes
            // 1.5. BigInteger.longValue keeps only the low 64 bits of larger values.
            boolean mustBeLong = 
                ((resultObject instanceof Integer) ||
                 (resultObject instanceof Short) ||
                 (resultObject instanceof Long) ||
                 (resultObject instanceof Byte) ||
                 (resultObject instanceof BigInteger));
            if (mustBeLong) {
                if (T.race("JNI")) {
                    T.race(
                        "JNI",
                        "jniAddResult(" +
                        mAutomationResultListId +
                        ", " +
                        ((Number)resultObject).longValue() +
                        ")"
                    );
                }
                if (T.race("JNI0")) {
                    T.race(
                        "JNI0",
                        "jniAddResult(" +
                        mAutomationResultListId +
                        ", " +
                        ((Number)resultObject).longValue() +
                        ")"
                    );
                }
                jniAddResult(mAutomationResultListId, ((Number)resultObject).longValue());
            } else {
                if (T.race("JNI")) {
                    T.race(
                        "JNI",
                        "jniAddResult(" +
                        mAutomationResultListId +
                        ", " +
                        ((Number)resultObject).doubleValue() +
                        ")"
                    );
                }
                jniAddResult(mAutomationResultListId, ((Number)resultObject).doubleValue());
            }
        } else if (resultObject instanceof Boolean) {
            if (T.race("JNI")) {
                T.race(
                    "JNI",
                    "jniAddResult(" +
                    mAutomationResultListId +
                    ", " +
                    ((Boolean)resultObject).booleanValue() +
                    ")"
                );
            }
            jniAddResult(mAutomationResultListId, ((Boolean)resultObject).booleanValue());
        } else if (resultObject instanceof String) {
            // The string is encoded with this list's content encoding and sent through
            // jniAddConvertedResult, so the native side receives bytes rather than a Java string.
            byte[] resultBytes = GuiStringConverter.stringToByteArray(
                (String) resultObject,
                getContentEncoding()
            );
            if (T.race("JNI")) {
                T.race(
                    "JNI",
                    "jniAddResult(" +
                    mAutomationResultListId +
                    ", " +
                    resultBytes +
                    ")"
                );
            }
            jniAddConvertedResult(mAutomationResultListId, resultBytes);
        } else if (resultObject instanceof byte[]) {
            if (T.race("JNI")) {
                T.race(
                    "JNI",
                    "jniAddResult(" +
                    mAutomationResultListId +
                    ", " +
                    resultObject +
                    ")"
                );
            }
            // Byte arrays are passed unchanged, with no encoding step, unlike strings.
            jniAddResult(mAutomationResultListId, (byte[])resultObject);
        } else {
            // Any other type is traced and rejected. The exception propagates out of the
            // constructor, and the partly filled native list is left behind.
            T.raceError("JniAutomationResultList.addResult: invalid type " + resultObject.getClass());
            throw new IOException();
        }
    }
    public String getContentEncoding() {
        return mContentEncoding;
    }
    public void setContentEncoding(String contentEncoding) {
        mContentEncoding = contentEncoding;
    }
    synchronized private native long jniCreateAutomationResultList(long agiLibAdaptorId);
    synchronized private native void jniAddConvertedResult(long resultListId, byte[] resultBytes);
    synchronized private native void jniAddResult(long resultListId, long value);
    synchronized private native void jniAddResult(long resultListId, boolean value);
    synchronized private native void jniAddResult(long resultListId, double value);
    synchronized private native void jniAddResult(long resultListId, int value);
    synchronized private native void jniAddResult(long resultListId, byte[] value);
    synchronized private native void jniAddObject(long resultListId, long objectId);
    synchronized private native void jniAddResult(long resultListId);
    synchronized private native void jniAddException(
        long resultListId,
        String exceptionText
    );
}
