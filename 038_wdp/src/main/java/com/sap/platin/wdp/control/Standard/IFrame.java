package com.sap.platin.wdp.control.Standard;

import com.sap.platin.wdp.api.Standard.IFrameBase;
import com.sap.platin.wdp.session.WdpSessionRootI;
import com.sap.platin.wdp.util.Statics;
import com.sap.platin.wdp.util.WdpSize;

/**
 * An IFrame: it embeds the page its source names, a Web Dynpro application or any other page.
 */
public class IFrame extends IFrameBase
{

  /**
   * Setup the IFrame view.
   *
   * @param c the view of the IFrame
   */
  protected void setupComponentImpl(Object c)
  {
    // With no view, nothing is set up, not even the base part.
    if (c == null)
    {
      return;
    }
    super.setupComponentImpl(c);
    if (c instanceof IFrameViewI)
    {
      IFrameViewI view = (IFrameViewI) c;
      view.setLocalWidth(WdpSize.valueOf(getWdpWidth()));
      view.setLocalHeight(WdpSize.valueOf(getWdpHeight()));
      view.setScrollingMode(getWdpScrollingMode().intValue());
      String source = getWdpSource();
      // With a null or empty source, setUrl is not called.
      if (source != null && source.length() > 0)
      {
        WdpSessionRootI session = getSessionRoot();
        String sessionUrl = session.getSessionUrl();
        // The user agent is taken from the connection context's "UserAgent" service.
        String userAgent = (String) session.getConnectionRoot().getConnectionContext().getService("UserAgent");
        // The type is asked before the relative URL is resolved, as getURLType resolves it itself.
        int urlType = Statics.getURLType(source, sessionUrl, null, userAgent);
        if (Statics.isRelativeURL(source))
        {
          // A relative source is resolved against the session URL.
          source = Statics.resolveRelativeUrl(sessionUrl, source);
        }
        view.setUrl(source, urlType);
      }
    }
  }

}
