package com.sap.platin.base.automation;

import com.sap.platin.base.notification.Notify;
import com.sap.platin.base.util.GuiObjectInfo;
import com.sap.platin.base.util.GuiStringConverter;
import com.sap.platin.trace.T;

import java.security.AccessControlException;

/**
 * GuiAutomationCall is a single automation layer method call.
 *
 */
public class GuiAutomationCall implements GuiAutomationReferenceI
{
    //Id for Versioning of java-gui
    public static final String __PerforceId="$Id: //javagui/750_REL/src/java_base/com/sap/platin/base/automation/GuiAutomationCall.java#3 $";

    /**
     * The target may be a GuiAutomationId or another GuiAutomationCall, so calls can be chained:
     * invoke resolves it, and a prior call resolves to its raw result.
     */
    private GuiAutomationReferenceI mTargetReference;
    private String mName;
    private Object[] mParams;
    private Object mResult;
    private GuiAutomationResult mAutomationResult;
    private int mFlags;
    /**
     * The next free slot in mParams. It is never reset, so adding more parameters than numParams
     * throws ArrayIndexOutOfBoundsException.
     */
    private int mIdx = 0;
    /**
     * Shared boxed values, so every boolean parameter reuses one of these two instances.
     */
    private static final Boolean TRUE = new Boolean(true);
    private static final Boolean FALSE = new Boolean(false);

    
    /**
     * Returns the target of this automation call, which automation object the method call refers to.
     * @return The target of this automation call
     */
    public GuiAutomationReferenceI getTarget() {
        return mTargetReference;
    }

    /**
     * Returns the name of this automation call.
     * 
     * @return The name of this automation call
     */
    public String getName() {
        return mName;
    }

    /**
     * Returns the flags of this automation call.
     * 
     * @return The flags of this automation call
     */
    public int getFlags() {
        return mFlags;
    }

    /**
     * Returns the parameters of this automation call.
     * 
     * @return The parameters of this automation call
     */
    public Object[] getParams() {
        return mParams;
    }

    /**
     * Returns the number of parameters of this automation call.
     * 
     * @return The number of parameters of this automation call
     */
    public int getNumParams() {
        return mParams.length;
    }

    /**
     * Returns the i'th parameter of this automation call.
     * 
     * @param idx the index of the requested parameter
     * 
     * @return The parameter
     */
    public Object getParamAt(int idx) {
        return mParams[idx];
    }
    
    /**
     * Creates a new GuiAutomationCall.
     * @param target the target object of the automation call
     * @param name the method name
     * @param numParams the number of parameters of the call
     * @param flags flags
     */
    public GuiAutomationCall(GuiAutomationReferenceI target, String name, int numParams, int flags) {
        this.mTargetReference = target;
        this.mName = name;
        // The array size is fixed here; each addParameter fills the next slot, and unfilled slots
        // stay null and are passed on as null arguments.
        this.mParams = new Object[numParams];
        this.mFlags = flags;
    }
    
    /**
     * Adds an int parameter.
     * @param parameter the parameter value 
     */
    public void addParameter(int parameter) {
        addParameter(new Integer(parameter));
    }

    /**
     * Adds a boolean parameter.
     * @param parameter the parameter value 
     */
    public void addParameter(boolean parameter) {
        if (parameter) {
            addParameter(TRUE);
        } else {
            addParameter(FALSE);
        }
    }
    
    /**
     * Adds a double parameter.
     * @param parameter the parameter value 
     */
    public void addParameter(double parameter) {
        addParameter(new Double(parameter));
    }
    
    /**
     * Adds a parameter to the call.
     * @param parameter the parameter
     */
    public void addParameter(Object parameter) {
        // There is no bounds check; the caller has to add exactly as many parameters as were
        // declared in the constructor.
        mParams[mIdx++] = parameter;
    }

    /**
     * Adds a parameter to the call, converted to a string using an encoding.
     * @param parameterArray the byte array containing the parameter value 
     * @param contentEncoding the encoding 
     */
    public void addConvertedParameter(byte[] parameterArray, String contentEncoding) {
        addParameter(GuiStringConverter.byteArrayToString(parameterArray, contentEncoding));
    }
    
    /**
     * Invokes the automation call.
     * @return the result of the call
     */
    public GuiAutomationResult invoke() {
        if (T.race("AUT")) {
            T.race("AUT", "GuiAutomationCall.invoke");
        }
        // Resolving the target has to happen at invoke time, because a chained target call only
        // has its result after that call has itself been invoked.
        Object targetObject = mTargetReference.resolveReference();
        if (targetObject == null) {
            T.raceError("GuiAutomationCall.invoke("+mName+"): cannot resolve target " + mTargetReference);
            return new GuiAutomationResult(null, "Invalid Target");
        }
        if (T.race("AUT")) {
            T.race("AUT", "    targetObject = " + targetObject);
        }
        Class<?> targetClass = targetObject.getClass();
        if (T.race("AUT")) {
            T.race("AUT", "    targetClass = " + targetClass);
        }
        for (int i = 0; i < mParams.length; i++) {
            if (mParams[i] instanceof GuiAutomationReferenceI) {
                // Reference parameters are replaced in place by their resolved objects, so a
                // second invoke sees the resolved values and no longer the references.
                mParams[i] = ((GuiAutomationReferenceI)mParams[i]).resolveReference();
                if (mParams[i] == null) {
                    T.raceError("*** GuiAutomationCall.invoke("+mName+"): cannot resolve parameter " + i);
                    return new GuiAutomationResult(null, "Invalid Parameters");
                }
            }
            if (T.race("AUT")) {
                T.race("AUT", "    params["+i+"]: " + mParams[i]);
            }
        }
        
        try {
            // Once the loop has finished, no parameter is still a GuiAutomationReferenceI; each
            // has been replaced by a non-null resolved object.
            mResult = GuiAutomationDispatcher.invoke(targetObject, mName, mParams, mFlags);
        }
        catch (AccessControlException e) {
            String errorMessage = "AccessControl  exception calling method: \n"+ dumpTo();
            // After an access violation, execution falls through with mResult unchanged, so the
            // method goes on and returns whatever result was set before.
            Notify.accessViolation(errorMessage, e);
        }
        catch (Throwable t) {
            String exceptionString = targetObject.getClass().getName() + ";" + mName + ";" + t.toString();
            T.raceError("GuiAutomationCall.invoke: method invocation failed: " + exceptionString, t);
            // The failure message includes dumpTo(), which resolves the target a second time to
            // get its class name.
            return new GuiAutomationResult(null, "Automation Call failed. (" + dumpTo() + ")");
        }
       

        if (T.race("AUT")) {
            T.race("AUT", " => result("+mName+") = " + mResult);
        }
        // A null or void result gives back null rather than a result object, so mAutomationResult
        // keeps any value it held before.
        if (mResult == null) {
            return null;
        }
        // The raw result stays in mResult for chained resolveReference calls, while the wrapped
        // form, either an automation id or a simple value, goes to the caller.
        mAutomationResult = new GuiAutomationResult(GuiAutomationDispatcher.wrapObject(mResult), null);
        return mAutomationResult;
    }
    
    /**
     * Returns the wrapped result object of the call.
     * @return the result of the call
     */
    public Object getWrappedResult() {
        if (mAutomationResult == null) {
            return null;
        }
        return mAutomationResult.getResultObject();
    }

    /**
     * Generates trace message depending on given trace key.
     * @param traceKey   Trace key for tracing
     * @param prefix     Prefix of the trace message
     */
    public void traceTo(String traceKey, String prefix) {
        if (!T.race(traceKey)) {
            return;
        }
        String traceString = prefix + dumpTo();
        T.race(traceKey, traceString);
    }

    /**
     * Returns the targets automation id.
     * @return the targets automation id
     */
    public GuiAutomationId getAutomationId() {
        GuiAutomationId targetId = null;
        if (mTargetReference instanceof GuiAutomationCall) {
            // If a previous call returned a simple value rather than an id, this cast throws
            // ClassCastException.
            targetId = (GuiAutomationId)((GuiAutomationCall)mTargetReference).getWrappedResult();
        }
        else if (mTargetReference instanceof GuiAutomationId) {
            targetId = (GuiAutomationId)mTargetReference;
        }
        return targetId;
    }

    /**
     * Dumps the GuiAutomationCall to a trace string.
     * @return the trace string
     */
    public String dumpTo() {
        GuiAutomationId targetId = null;
        if (mTargetReference instanceof GuiAutomationCall) {
            targetId = (GuiAutomationId)((GuiAutomationCall)mTargetReference).getWrappedResult();
        }
        else if (mTargetReference instanceof GuiAutomationId) {
            targetId = (GuiAutomationId)mTargetReference;
        }
        // Only exact flag values get a prefix; INVOKE and any other value print the bare method
        // name.
        final String propertyPrefix = (mFlags == GuiAutomationDispatcher.SETPROPERTY)?"(set)":(mFlags == GuiAutomationDispatcher.GETPROPERTY)?"(get)":"";
        // Resolving the target here can, for an id target, increment nothing but does a table
        // lookup; a null result is handled by GuiObjectInfo.
        final String className = GuiObjectInfo.getClassName(mTargetReference.resolveReference());
        String traceString = (targetId==null ? "null":targetId.toString()) + " " + className + "." + propertyPrefix + mName + "(";
        for (int i = 0; i < mParams.length; i++) {
            if (i > 0) {
                traceString += ", ";
            }
            if (mParams[i] instanceof GuiAutomationCall) {
                // A nested call is shown by its wrapped result, meaning its automation id or
                // simple value, and not by its own dump.
                traceString = traceString + (((GuiAutomationCall) mParams[i]).getWrappedResult());
            } else {
                traceString += mParams[i];
            }
        }
        traceString += ");";
        return traceString;
    }

    /**
     * Resolves the call - Returns the result object.
     * @return the result of the call
     */
    @Override
    public Object resolveReference() {
        // The result is null until invoke has succeeded, so a call that is used as a target before
        // it is invoked resolves to null.
        return mResult;
    }

}
