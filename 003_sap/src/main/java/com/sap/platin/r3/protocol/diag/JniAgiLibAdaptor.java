/*
 * Wraps a native adaptor handle, created once in the constructor, and forwards logon, session,
 * event and automation-result traffic to native methods keyed by that handle. The handle is a long
 * kept in mAgiLibAdaptorId, where 0 means no live adaptor. When the handle is 0, most public
 * methods do nothing or return null, but getConnectInfo throws. A nonzero int status from a native
 * call is treated as failure and raised as an Exception. destroy releases the native side and
 * resets the handle to 0, so later calls fall through the zero checks. Events and automation
 * results are first packed into a JniAutomationResultList built against the same handle and
 * content encoding.
 */
package com.sap.platin.r3.protocol.diag;

import com.sap.platin.base.automation.GuiAutomationId;
import com.sap.platin.base.automation.GuiAutomationResultList;
import com.sap.platin.base.cfw.event.GuiExternalEvent;
import com.sap.platin.base.util.policies.GuiFocusTraversalPolicyManager;
import com.sap.platin.micro.PathInfo;
import com.sap.platin.micro.Version;
import com.sap.platin.r3.logon.GuiConnectionDocument;
import com.sap.platin.r3.util.GuiJniDataBlock;
import com.sap.platin.r3.util.GuiJniLoader;
import com.sap.platin.trace.T;

import java.io.File;

public  class JniAgiLibAdaptor {
    public static final String __PerforceId
    = "$Id: //javagui/750_REL/src/java_r3/com/sap/platin/r3/protocol/diag/JniAgiLibAdaptor.java#7 $";
    /**
     * Native handle returned by jniCreateAgiLibAdaptor, where 0 stands for no live adaptor. It is
     * read and written only through the synchronized getter and setter, so threads see a
     * consistent value.
     */
    private long mAgiLibAdaptorId;
    /**
     * Encoding given to the native side at creation and reused for every JniAutomationResultList
     * this adaptor builds, so strings sent later are converted the same way.
     */
    private String mContentEncoding = null;
    /**
     * The native create call receives the connection's numeric automation id, the code page, the
     * parser callback and two resolved directory paths. Whatever handle comes back is stored as
     * is, so a 0 result leaves the adaptor inert instead of throwing here.
     */
    public JniAgiLibAdaptor(        
        GuiAutomationId connectionAutoId,
        int codePage,
        GuiJniParserCallbackI parser,
        String contentEncoding
    ) throws Exception {
        if (T.race("PAR")) {
            T.race("PAR", "new JniAgiLibAdaptor");
        }

        // The library must be loaded before any native method can be invoked. On failure this
        // throws before a handle is stored.
        if (! GuiJniLoader.loadPlatinLibrary()) {
            throw new Exception("JniAgiLibAdaptor.<init>: Cannot load JNI library");
        }
        // Trace and binary directories are handed to the native adaptor
        File tracePath = PathInfo.getCurrent().locatePath(10028, true);
        File binPath = PathInfo.getCurrent().locatePath(10006, false);
        // The encoding is stored before the native call, so getContentEncoding returns it even if
        // creation yields handle 0.
        setContentEncoding(contentEncoding);
        setAgiLibAdaptorId(
            jniCreateAgiLibAdaptor(
                connectionAutoId.getId(),
                codePage,
                parser,
                contentEncoding,
                tracePath.getAbsolutePath(),
                binPath.getAbsolutePath()
            )
        );
    }
    /**
     * Synchronized so the value written here is seen by the other synchronized methods on any
     * thread, including the reset to 0 done by destroy.
     */
    synchronized public void setAgiLibAdaptorId(long agiLibAdaptorId) {
        if (T.race("PAR")) {
            T.race("PAR", "JniAgiLibAdaptor.setAgiLibAdaptorId(0x" + Long.toHexString(agiLibAdaptorId) + ")");
        }
        mAgiLibAdaptorId = agiLibAdaptorId;
    }
    synchronized public long getAgiLibAdaptorId() {
        return mAgiLibAdaptorId;
    }

    /**
     * Gathers logon parameters from the connection document and asks the native adaptor to build a
     * connect data block. It throws if the handle is 0 or the native call returns block id 0, so a
     * returned block always wraps a nonzero id. Unlike the process methods, this method is not
     * synchronized.
     */
    public GuiJniDataBlock getConnectInfo(GuiConnectionDocument connectionDocument) throws Exception {
        if (T.race("PAR")) {
            T.race("PAR", "JniAgiLibAdaptor.getConnectInfo");
        }
        long dataBlockId = 0;
        if (getAgiLibAdaptorId() != 0) {
            boolean hasTransactionData = connectionDocument.hasTransactionData();
            boolean hasSSO2Token       = connectionDocument.hasSSO2Token();
            boolean isSncOn            = connectionDocument.isSncOn();
            boolean isInAccMode = GuiFocusTraversalPolicyManager.instance().isInGlobalAccessibilityModus();
            // The accessibility flags are sent as enabled unless the system property is exactly
            // "no". An unset property, or any other value, keeps them true.
            boolean activateAccRelatedFlags = true;
            if ("no".equals(System.getProperty("com.sap.platin.r3.protocol.diag.activateAccRelatedFlags"))) {
                activateAccRelatedFlags = false;
            }
            
            dataBlockId = jniGetConnectInfo(
                getAgiLibAdaptorId(),
                Version.CURRENT.getCodeline(),
                connectionDocument.resolve(),
                connectionDocument.getClient(),
                connectionDocument.getLanguage(),
                hasTransactionData,
                connectionDocument.getTransaction(),
                connectionDocument.getCodepage(),
                connectionDocument.getAutoCodepage(),
                connectionDocument.getUseUnicode(),
                connectionDocument.isWanConnection(),
                connectionDocument.isWorkplace(),
                hasSSO2Token,
                connectionDocument.getSSO2Token(),
                isSncOn,
                connectionDocument.isManualLogin(),
                connectionDocument.getSncName(),
                connectionDocument.getSncQop(),
                connectionDocument.getRfcId(),
                isInAccMode,
                activateAccRelatedFlags
            );
        }            
        // Block id 0 arises both when the adaptor was already destroyed and when the native call
        // failed, so both cases raise the same exception.
        if (dataBlockId == 0) {
            T.raceError("JniAgiLibAdaptor.getConnectInfo failed");
            throw new Exception("JniAgiLibAdaptor.getConnectInfo failed");
        }
        return new GuiJniDataBlock(dataBlockId);
    }
    /**
     * Returns null once the handle is 0; otherwise it wraps the native id produced for the given
     * bytes. The native wrap call itself takes no adaptor handle.
     */
    public GuiJniDataBlock wrapBlob(byte[] blob) {
        GuiJniDataBlock retVal = null;
        if (getAgiLibAdaptorId() != 0) {
            retVal = new GuiJniDataBlock(jniWrapBlob(blob));
        }
        return retVal;
    }
    /**
     * Mirrors wrapBlob by reading the bytes back through the block's content id, and returns null
     * once the handle is 0. jniBlob must be non-null whenever the handle is nonzero.
     */
    public byte []unwrapBlob(GuiJniDataBlock jniBlob) {
        byte[] retVal = null;
        if (getAgiLibAdaptorId() != 0) {
            retVal = jniUnwrapBlob(jniBlob.getContentId());
        }
        return retVal;
    }
    /**
     * A null data block is sent as content id 0. A nonzero native status throws, while handle 0
     * skips the call silently. processSessionDestroy and processSessionData follow the same
     * pattern.
     */
    synchronized public void processSessionCreate(int modusId, GuiJniDataBlock dataBlock) throws Exception {
        if (getAgiLibAdaptorId() != 0) {
            if (T.race("PAR")) {
                T.race("PAR", "JniAgiLibAdaptor.processSessionCreate");
            }
            long contentId = 0;
            if (dataBlock != null) {
                contentId = dataBlock.getContentId();
            }
            if (jniProcessSessionCreate(getAgiLibAdaptorId(), modusId, contentId) != 0) {
                throw new Exception("JniAgiLibAdaptor.processSessionCreate failed");
            }
        }
    }
    synchronized public void processSessionDestroy(int modusId, GuiJniDataBlock dataBlock) throws Exception {
        if (getAgiLibAdaptorId() != 0) {
            if (T.race("PAR")) {
                T.race("PAR", "JniAgiLibAdaptor.processSessionDestroy");
            }
            long contentId = 0;
            if (dataBlock != null) {
                contentId = dataBlock.getContentId();
            }
            if (jniProcessSessionDestroy(getAgiLibAdaptorId(), modusId, contentId) != 0) {
                throw new Exception("JniAgiLibAdaptor.processSessionDestroy failed");
            }
        }
    }
    synchronized public void processSessionData(int modusId, GuiJniDataBlock dataBlock) throws Exception {
        if (getAgiLibAdaptorId() != 0) {
            if (T.race("PAR")) {
                T.race("PAR", "JniAgiLibAdaptor.processDiagRequest");
            }
            long contentId = 0;
            if (dataBlock != null) {
                contentId = dataBlock.getContentId();
            }
            if (jniProcessSessionData(getAgiLibAdaptorId(), modusId, contentId) != 0) {
                throw new Exception("JniAgiLibAdaptor.processSessionData failed");
            }
        }
    }

    /**
     * Converts the event parameters into a native result list tied to this adaptor, then passes
     * that list's id along with the source's automation id and the event type. Building the list
     * inside the lock keeps it from interleaving with destroy.
     */
    synchronized public void processEvent(GuiExternalEvent event) throws Exception {
        if (getAgiLibAdaptorId() != 0) {
            if (T.race("PAR")) {
                T.race("PAR", "JniAgiLibAdaptor.processEvent");
            }
            JniAutomationResultList jniParamList = new JniAutomationResultList(
                getAgiLibAdaptorId(),
                event.getEventParams(),
                getContentEncoding()
            );
            if (jniProcessEvent(
                    getAgiLibAdaptorId(),
                    event.getEventSourceId().getId(),
                    event.getEventType(),
                    jniParamList.getId()
                    ) != 0
            ) {
                throw new Exception("JniAgiLibAdaptor.processEvent failed");
            }
        }
    }

    /**
     * Packs a session's automation results, keyed by modusId, the same way processEvent packs
     * event parameters. A conversion error inside JniAutomationResultList propagates before any
     * native processing call is made.
     */
    synchronized public void processAutomationResultList(
        int modusId,
        GuiAutomationResultList automationResultList
    ) throws Exception {
        if (getAgiLibAdaptorId() != 0) {
            if (T.race("PAR")) {
                T.race("PAR", "JniAgiLibAdaptor.processAutomationResultList");
            }
            JniAutomationResultList jniAutomationResultList = new JniAutomationResultList(
                    getAgiLibAdaptorId(),
                    automationResultList.getAutomationResults(),
                    getContentEncoding()
            );
            if (jniProcessAutomationResultList(getAgiLibAdaptorId(), modusId, jniAutomationResultList.getId()) != 0) {
                throw new Exception("JniAgiLibAdaptor.processAutomationResultList failed");
            }
        }
    }


    /**
     * Repeat calls do nothing beyond tracing, because the first call resets the handle to 0. That
     * reset also keeps every other method from handing a released handle to native code.
     */
    synchronized public void destroy() {
        long id = getAgiLibAdaptorId();
        if (T.race("PAR")) {
            T.race("PAR", "JniAgiLibAdaptor.destroy(): id: 0x" + Long.toHexString(id));
        }
        if (id != 0) {
            jniDestroy(id);
            setAgiLibAdaptorId(0);
        }
    }
    /**
     * Does nothing once the adaptor has been destroyed.
     */
    synchronized public void clearFocus() {
        long id = getAgiLibAdaptorId();
        if (id != 0) {
            jniClearFocus(id);
        }
    }

    /**
     * Status-returning natives report success as 0, which is what the callers check.
     */
    synchronized private native long jniCreateAgiLibAdaptor(
        int connectionAutoId,
        int codePage,
        GuiJniParserCallbackI parser,
        String contentEncoding,
        String tracePath,
        String binPath
    );
    synchronized private native long jniGetConnectInfo(
        long agiLibAdaptorId,
        String codeline,
        String resolve,
        String client,
        String language,
        boolean hasTransactionData,
        String transaction,
        int codepage,
        boolean autoCodepage,
        int  useUnicode,
        boolean wanConnection,
        boolean workplace,
        boolean hasSSO2Token,
        String SSO2Token,
        boolean isSncOn,
        boolean isManualLogin,
        String sncName,
        int sncQop,
        String rfcId,
        boolean isInAccMode,
        boolean activateAccRelatedFlags
    );
    synchronized private native int jniProcessSessionCreate(
        long agiLibAdaptorId,
        int modusId,
        long contentId
    );
    synchronized private native int jniProcessSessionDestroy(
        long agiLibAdaptorId,
        int modusId,
        long contentId
    );
    synchronized private native int jniProcessSessionData(
        long agiLibAdaptorId,
        int modusId,
        long contentId
    );
    synchronized private native int jniProcessEvent(
        long agiLibAdaptorId,
        int eventSourceId,
        int eventType,
        long paramListId
    );
    synchronized private native int jniProcessAutomationResultList(
        long agiLibAdaptorId,
        int modusId,
        long resultListId
    );
    /**
     * Unlike the natives above, these are not synchronized at the Java level.
     */
    private native long jniWrapBlob(byte[] blob);
    private native void jniClearFocus(long agiLibAdaptorId);
    private native byte[] jniUnwrapBlob(long contentId);
    private native void jniDestroy(long agiLibAdaptorId);

    public String getContentEncoding() {
        return mContentEncoding;
    }
    public void setContentEncoding(String contentEncoding) {
        mContentEncoding = contentEncoding;
    }
}
