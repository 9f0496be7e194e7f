/*
 * Message-server list that adds lookups by host and port on top of LandscapeServer's name lookups,
 * and repairs entries whose port is not usable as a number. getMessageServerByHS parses a hostspec
 * into host and port, and falls back to the cached name lookup when that yields nothing. The
 * three-argument getMessageServer narrows by name first. repairContentData resolves symbolic ports
 * through resolvePort, which looks up other entries by the system id taken from the port text.
 */
package com.sap.platin.base.logon.landscape;

import com.sap.platin.trace.T;

import java.util.ArrayList;

public class LandscapeServerMS extends LandscapeServer<LandscapeMessageServer> {

    public LandscapeServerMS(Landscape land) {
        super(land, "Messageservers");
    }
    
    public LandscapeMessageServer getMessageServer(String host,String port) {
        // Returns the first entry in list order whose host and port both equal the arguments; null
        // if either argument is null.
        if (host != null && port != null) {
            int size = size();
            for(int i=0;i<size;++i) {
                LandscapeMessageServer srv = get(i);
                if (srv != null && host.equals(srv.getMsgServerHost()) 
                                && port.equals(srv.getMsgServerPort()))
                    return srv;
            }
        }
        return null;
    }
    
    // hostspec may be both, sapms or combination: host:port
    public LandscapeMessageServer getMessageServerByHS(String name,String hostspec) {
        LandscapeMessageServer ms = null;
        String hostPort[] = LandscapeUtil.getHostPortFromHostspec(hostspec);
        // A null parse result means no host and port could be taken from the hostspec, so only the
        // name is used, through the cached getByName.
        if (hostPort != null) {
            ms = getMessageServer(name,hostPort[0],hostPort[1]);
        } else if (name != null) {
            ms = getByName(name);
        }
        return ms;
    }
    
    public LandscapeMessageServer getMessageServer(String name, String host, String port) {
        if (host != null && port != null) {
            // With no name, matching falls back to host and port across all entries.
            if (name == null) 
                return getMessageServer(host,port);
            ArrayList<LandscapeMessageServer> list = getAllByName(name);
            for(int i=0;i<list.size();++i) {
                LandscapeMessageServer ms = list.get(i);
                if (host.equals(ms.getMsgServerHost()) && port.equals(ms.getMsgServerPort()))
                    return ms;
            }
        }
        return null;
    }
    
    public String getMessageServerHostspecByName(String name) {
        LandscapeMessageServer ms = getByName(name);
        if (ms != null)
            return ms.getMessageServerHostspec();
        return null;
    }
    
    public String getMessageServerIdByName(String name) {
        LandscapeMessageServer ms = getByName(name);
        if (ms != null)
            return ms.getID();
        return null;
    }
    
    public String resolvePort(String sapmsPort) {
        String port = null;
        // Case-insensitive prefix test. For example, "sapmsXYZ" gives the system id "XYZ", which
        // is then looked up as an entry name. Input without the prefix returns null, and sapmsPort
        // must not be null.
        if (sapmsPort.toLowerCase().startsWith("sapms")) {
            String sapmsSysID = sapmsPort.substring(5);
            ArrayList<LandscapeMessageServer> allMS = getAllByName(sapmsSysID);
            for(int i=0;i<allMS.size();++i) {
                LandscapeMessageServer ms = allMS.get(i);
                // Entries whose own port is also in sapms form are skipped. When several entries
                // qualify, the last one in list order wins.
                if (ms.getMsgServerPort() != null
                    && !ms.getMsgServerPort().toLowerCase().startsWith("sapms"))
                {
                    port = ms.getMsgServerPort();
                }
            }
        }
        return port;
    }
    
    public int repairContentData() {
        int ret = 0;
        for(int i=0;i<size();++i) {
            LandscapeMessageServer ms = get(i);
            // Each entry with a negative numeric port is rewritten, either to the resolved port or
            // to "0" when resolvePort finds none, and is counted in the result.
            if ( ms.getMsgServerPortAsNum() < 0) {
                String port = resolvePort(ms.getMsgServerPort());
                if (port == null) {
                    port = "0";
                }
                if (T.race("LANDSCAPE")) 
                    T.race("LANDSCAPE","LandscapeServerMS.repairContentData() repair port "+ms.getMsgServerPort()+" <- "+port+
                            "   "+ms.getName() + "  " + ms.getID());
                ms.setMsgServerPort(port);
                ret++;
            }
        }
        return ret;
    }
    
    
}
