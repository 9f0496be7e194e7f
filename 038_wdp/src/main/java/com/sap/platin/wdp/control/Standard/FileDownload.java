/*
 * Sets up a download link view from the element's text and type. On each state change it resolves
 * the resource to download and passes it to the window manager. The resource property is used
 * first; the data value is used only when the resource is null or empty, and nothing is downloaded
 * when both are null.
 */
package com.sap.platin.wdp.control.Standard;

import com.sap.platin.micro.GuiPrincipal;
import com.sap.platin.wdp.api.Standard.FileDownloadBase;
import com.sap.platin.wdp.event.WdpStateChangedEvent;
import com.sap.platin.wdp.mgr.WdpWindowManager;
import com.sap.platin.wdp.session.WdpSessionRootI;

import java.net.URI;
import java.security.PrivilegedAction;

import javax.security.auth.Subject;

public class FileDownload extends FileDownloadBase
{
  public static final String __perforceId = "$Id: //javagui/750_REL/src/java_wdp/com/sap/platin/wdp/control/Standard/FileDownload.java#1 $";

  protected void setupComponentImpl(Object c)
  {
    super.setupComponentImpl(c);
    FileDownloadViewI lw = (FileDownloadViewI)c;

    lw.setText(getWdpText());
    lw.setType(getWdpType());
  }

  @Override
  protected void processWdpStateChange( WdpStateChangedEvent event)
  {
    // Returns before any base processing while isChanging() is true, so no download starts in that
    // state.
    if (isChanging()) return;

    super.processWdpStateChange(event);

    String relativeURLString = (String) getProperty(String.class, "resource");
    if (relativeURLString == null || relativeURLString.length() == 0) {
      relativeURLString = (String)getWdpData();
    }
    if (relativeURLString != null) {
      // The URL manager turns the relative string into an absolute URI, using this element's
      // component id.
      final URI resolvedUrl = mViewRoot.getSessionRoot().getUrlManager().resolveURL(relativeURLString, getComponentId());
      final WdpSessionRootI session = getSessionRoot();
      final WdpWindowManager wm = session.getWindowManager();
      // The download call runs as a privileged action under the GUI user subject created by
      // GuiPrincipal.
      Subject.doAsPrivileged(GuiPrincipal.createSubject(GuiPrincipal.Subjects.SAPGUIUser), new PrivilegedAction<Object>(){
        public Object run()
        {
          wm.Download(resolvedUrl);
          return null;
        }
      }, null);
    }
  }
}
