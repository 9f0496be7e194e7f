// Stand-in for macOS's com.apple.eawt.QuitResponse: the answer to a quit request.
package com.apple.eawt;

public class QuitResponse {
    public void performQuit() {
        System.exit(0);
    }

    public void cancelQuit() {
    }
}
