/*
 * Shows HTML in a SapBrowser, loaded either from an explicitly set URL or from a URL held by the
 * Personas delegate. When no URL was set, setup asks the session's PersonasManager to check and
 * load the delegate's URL. The loaded text comes back through setPersonasResourceCallback and
 * becomes the browser content.
 */
package com.sap.platin.r3.control;

import com.sap.components.controls.html.SapBrowser;
import com.sap.platin.r3.api.GuiComponentAutoI;
import com.sap.platin.r3.api.GuiComponentProxyI;
import com.sap.platin.r3.cfw.GuiVComponent;
import com.sap.platin.r3.personas.PersonasManager;
import com.sap.platin.r3.personas.PersonasResourceConsumerI;
import com.sap.platin.r3.personas.api.PersonasGuiHtmlViewerI;
import com.sap.platin.r3.personas.util.PersonasLanguage;
import com.sap.platin.trace.T;

import java.awt.Color;
import java.awt.Component;

public class GuiHtmlViewer extends GuiVComponent implements GuiComponentAutoI, GuiComponentProxyI,
PersonasResourceConsumerI<String> {

  /** The url to be loaded */
  private String mUrl = null;

  public GuiHtmlViewer() {
    if (T.race("GBT")) {
      T.race("GBT", "new GuiHtmlViewer");
    }
    // Prevent component from caching
    mCacheDelegate = false;
  }

  @Override
protected void setupComponentImpl(Component c) {
    //Type check hack
    if (c == null)
      return;

    super.setupComponentImpl(c);

    SapBrowser b = (SapBrowser) c;
    b.setTransparency(true);
    // A colour with zero alpha, together with setTransparency, lets whatever is behind the browser
    // show through.
    b.setBackground(new Color(0,0,0,0));

    PersonasGuiHtmlViewerI htmlBackpack = getPersonasDelegate();

    // A URL set through setUrl takes precedence, so the Personas delegate is only consulted while
    // mUrl is null.
    if (mUrl == null) {

        // Do we have an URL to load ?
        PersonasManager pm = null;
        String persUrl;
        // pm is only assigned once the earlier checks pass. If checkUrl fails, nothing is loaded
        // and the browser is left as it was.
        if (   htmlBackpack != null
            && (persUrl = htmlBackpack.getUrl()) != null
            && getSessionRoot() != null
            && (pm = getSessionRoot().getPersonasManager()).checkUrl(persUrl)) {
          // Load the resource from the PersonasModel
          // and call back the "callback" method after completion

          pm.loadResource(persUrl, this, null);
          // URLs with this prefix are served only through the loadResource callback, while any
          // other URL is also given straight to the browser.
          if (!persUrl.startsWith("SAPR3://")) {
              b.setUrl(persUrl);
          }

        }
    } else {
        b.setUrl(mUrl);
    }
}

  /**
   * Returngiven htmlviewer personas delegate cast to PersonasGuiHtmlViewerI
   * @return personas delegate
   */
  private PersonasGuiHtmlViewerI getPersonasDelegate() {
    return (PersonasGuiHtmlViewerI) getBasicPersonasDelegate();
  }

  /**
   * Setup runs again right away, so the browser follows the new URL at once.
   */
  public void setUrl(String url) {
      mUrl = url;
      setupComponent();
  }

  public String getUrl() {
      // Reads the browser's current URL, not the stored mUrl.
      return delegate().getUrl();
  }

  public Component createDefaultEditor() {
    return createDefaultRenderer();
  }

  public Component createDefaultRenderer()
  {
    SapBrowser b = new SapBrowser();
    // Editor and renderer both come from here, so each call builds and initialises a new browser.
    b.InitControl();

    return b;
  }

  public SapBrowser delegate() {
    return (SapBrowser) mAWTComponent;
  }

  public String getContent() {
      return delegate().getContent();
  }

  public void setContent(String _content) {
    delegate().setContent(_content);
  }

  public void setPersonasResourceCallback(String url, String resource,
      Object cookie) {
    if (T.race("HTML")) {
      T.race("HTML", "Load STRING done: " + url + "\t\t cookie:" + cookie);
    }

    // For this page, matched ignoring case, placeholders in the text are replaced. pm is null when
    // there is no session root.
    if (url.equalsIgnoreCase("SAPR3://Not_Whitelisted.html")) {
      // Resolve placeholders found in the content
      PersonasManager pm = getSessionRoot() != null ? getSessionRoot().getPersonasManager() :
                null ;
      resource = PersonasLanguage.handleNoWhitelistReplacement(resource, pm);
    }

    setContent(resource);
  }

}
