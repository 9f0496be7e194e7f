// Stand-in for macOS's com.apple.eawt.OpenFilesHandler.
package com.apple.eawt;

public interface OpenFilesHandler {
    void openFiles(AppEvent.OpenFilesEvent event);
}
