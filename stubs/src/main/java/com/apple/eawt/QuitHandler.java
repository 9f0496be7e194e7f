// Stand-in for macOS's com.apple.eawt.QuitHandler.
package com.apple.eawt;

public interface QuitHandler {
    void handleQuitRequestWith(AppEvent.QuitEvent event, QuitResponse response);
}
