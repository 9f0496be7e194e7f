// Stand-in for macOS's com.apple.eawt.PreferencesHandler.
package com.apple.eawt;

public interface PreferencesHandler {
    void handlePreferences(AppEvent.PreferencesEvent event);
}
