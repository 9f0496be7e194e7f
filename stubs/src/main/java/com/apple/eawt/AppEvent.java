// Stand-in for macOS's com.apple.eawt.AppEvent: the events handed to the application handlers.
package com.apple.eawt;

import java.io.File;
import java.util.EventObject;
import java.util.List;

public abstract class AppEvent extends EventObject {
    AppEvent() {
        super(Application.getApplication());
    }

    public static class AboutEvent extends AppEvent {
    }

    public static class PreferencesEvent extends AppEvent {
    }

    public static class QuitEvent extends AppEvent {
    }

    public static class OpenFilesEvent extends AppEvent {
        private final List<File> mFiles;

        public OpenFilesEvent(List<File> files) {
            mFiles = files;
        }

        public List<File> getFiles() {
            return mFiles;
        }
    }
}
