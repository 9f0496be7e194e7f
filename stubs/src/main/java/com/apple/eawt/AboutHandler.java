// Stand-in for macOS's com.apple.eawt.AboutHandler.
package com.apple.eawt;

public interface AboutHandler {
    void handleAbout(AppEvent.AboutEvent event);
}
