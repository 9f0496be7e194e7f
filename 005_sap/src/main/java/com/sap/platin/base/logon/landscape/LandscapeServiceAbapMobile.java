/*
 * ABAP mobile service that reaches its system in one of two ways, chosen in getConData by the mode
 * property. It goes either through a message server referenced by the msid property, or directly
 * through a server named in the server property. The msid helpers resolve the id through
 * land.getMS() and return null when it is unset or unknown. isValid and getConData depend on the
 * same lookup, so an unresolvable msid makes the service invalid and, outside application-server
 * mode, gives an empty connection string.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.platin.trace.T;
import com.sap.xml.XMLNode;

import java.util.Enumeration;
import java.util.Vector;

public class LandscapeServiceAbapMobile extends LandscapeService implements LandscapeServiceMSI {
    
    /**
     * Built on the first getProperties call from the base keys plus mode, msid, server,
     * transaction, language and client, then shared by all instances of this class.
     */
    private static Vector<String> mProperties;

    // Mode 0: Group
    // Mode 1: Application
    public final static String kATTR_Mode       = "mode";
    public final static String kATTR_Server     = "server";
    public final static int kVAL_ModeGrp        = 0;
    public final static int kVAL_ModeAppSrv     = 1;

    public final static String kATTR_Trans     = "transaction";
    public final static String kATTR_LANG      = "language";
    public final static String kATTR_CLIENT    = "client";

    
    public LandscapeServiceAbapMobile() {
        super(ServiceType.ABAPMOBILE);
        checkData();
    }
    
    public LandscapeServiceAbapMobile(String uuid) {
        super(ServiceType.ABAPMOBILE,uuid);
        checkData();
    }

    public LandscapeServiceAbapMobile(XMLNode serviceNode) {
        super(serviceNode);
        checkData();
    }

    protected void initMandatory() {
        super.initMandatory();
    }
    
    public boolean isMandatory(String key) {
        // Both msid and server are mandatory, so checkData gives each a default when it is
        // missing, whatever the mode.
        boolean mandatory =   super.isMandatory(key) 
                || "msid".equals(key) 
                || kATTR_Server.equals(key);
        return mandatory;
    }
    
    public Enumeration<String> getProperties() {
        
        if (null == mProperties) {
            Vector<String> props = new Vector<String>();
            Enumeration<String> sprops = super.getProperties();
            while (sprops.hasMoreElements())
                props.add(sprops.nextElement());
            props.add(kATTR_Mode);
            props.add("msid");
            props.add(kATTR_Server);
            props.add(kATTR_Trans);
            props.add(kATTR_LANG);
            props.add(kATTR_CLIENT);
            mProperties = props;
        }
        return mProperties.elements();
    }
    
    public String getServer() {
        return getProperty(kATTR_Server);
    }
    
    public void setServer(String server) {
        setProperty(kATTR_Server,server);
    }
    
    public String getMsgServerId() {
        return getProperty("msid");
    }
    
    public void setMsgServerId(String id) {
        setProperty("msid",id);
    }
    
    public String getLanguage() {
        return getProperty(kATTR_LANG);
    }
    
    public void setLanguage(String language) {
        setProperty(kATTR_LANG,language);
    }

    public String getClient() {
        return getProperty(kATTR_CLIENT);
    }
    
    public void setClient(String client) {
        setProperty(kATTR_CLIENT,client);
    }

    public LandscapeMessageServer getMsgServer(Landscape land) {
        String msgsrvId = getMsgServerId();
        // A null id returns null without a lookup, and an id not in the list also gives null. The
        // getters below pass that on as null.
        if (msgsrvId != null) {
            return land.getMS().get(msgsrvId);
        }
        return null;
    }
    
    public String getMsgServerName(Landscape land) {
        String name = null;
        LandscapeMessageServer ms = getMsgServer(land);
        if (ms != null) {
            name = ms.getName();
        }
        return name;
    }
    
    public String getMsgServerDesc(Landscape land) {
        String name = null;
        LandscapeMessageServer ms = getMsgServer(land);
        if (ms != null) {
            name = ms.getDescription();
        }
        return name;
    }
    
    public String getMsgServerHost(Landscape land) {
        String host = null;
        LandscapeMessageServer ms = getMsgServer(land);
        if (ms != null) {
            host = ms.getMsgServerHost();
        }
        return host;
    }

    public String getHTTPPort(Landscape land) {
        String port = null;
        LandscapeMessageServer ms = getMsgServer(land);
        if (ms != null) {
            port = ms.getHttpPort();
        }
        return port;
    }
    
    public boolean isValid(Landscape land) {
        if (super.isValid(land)) {
            // Only a non-empty msid that cannot be resolved makes the service invalid; an absent
            // or empty msid counts as valid.
            String msId = getMsgServerId();
            if (msId != null && msId.length() > 0) {
                if (land.getMS().get(msId) == null) {
                    if (T.race("LANDSCAPE"))
                        T.race("LANDSCAPE","LandscapeServiceABAPMobile msid <" + msId + "> not valid");
                    return false;
                }
            }
            return true;
        }
        return false;
        
    }
    
    public String getConData(Landscape land) {
        String host = "";
        String msId = getProperty("msid");
        if (getPropertyAsInt(kATTR_Mode) == kVAL_ModeAppSrv) {
            host = getProperty(kATTR_Server);
        } else {
            LandscapeMessageServer ms = (land==null?null:land.getMS().get(msId));
            host = (ms == null?"":"http://"+ms.getMsgServerHost()+":"+ms.getHttpPort());
        }
        return host;
    }
    
}
