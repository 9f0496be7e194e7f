/*
 * Plays short built-in alert sounds, one enum constant per wave resource under a fixed class-path
 * prefix. playSound first checks the look-and-feel flag audiofeedback and that at least one audio
 * mixer exists. On first use it reads the whole resource into memory and keeps it as that
 * constant's cached stream. Each play rewinds the cached stream, opens a new Clip on it and starts
 * it, and a listener closes and detaches the clip when it stops.
 */
package com.sap.plaf.common;

import com.sap.platin.trace.T;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URL;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;
import javax.sound.sampled.LineUnavailableException;
import javax.sound.sampled.UnsupportedAudioFileException;
import javax.swing.UIManager;

/**
 * This Enum represent all Alerts in the Platin Platform
 */
public enum Alert {

    treeopen("treeopen.wav"), 
    treeclose("treeclse.wav"), 
    error("saperror.wav"),
    message("sapmsg.wav"),
    sndtb("sapsndtb-wav"),
    sound01("sapsnd01.wav"),
    sound02("sapsnd02.wav"),
    sound03("sapsnd03.wav"),
    sound04("sapsnd04.wav"),
    sound05("sapsnd05.wav"),
    sound06("sapsnd06.wav"),
    sound07("sapsnd07.wav"),
    ssin("sapssin.wav"),
    sslp("sapsslp.wav");
    
    /**
     * Prefixed to each constant's file name to form the resource path, for example
     * com/sap/plaf/common/saperror.wav for error.
     */
    public static final String root = "com/sap/plaf/common/";

    URL mUrl;
    private String mPath;
    /**
     * Holds the whole decoded resource in memory after a successful load; while loading fails it
     * stays null, so playSound retries the load on every call.
     */
    AudioInputStream mCachedSound;

    Alert(String s) {
        mPath = s;
    }

    private void loadSound(String path) {
        URL url = null;
        // A class loaded by the bootstrap loader reports a null class loader, so the system loader
        // resolves the resource instead.
        ClassLoader loader = Alert.class.getClassLoader();
        if(loader==null) {
        	loader = ClassLoader.getSystemClassLoader();	
        }
        
        url = loader.getResource(root + path);

        if (url == null) {
            T.raceError("Alert.loadSound url == null for path=" + root + path);
        } else {
            AudioInputStream reusableAudioInputStream = null;
            try {
                reusableAudioInputStream = createReusableAudioInputStream(url);
            } catch (UnsupportedAudioFileException e) {
                T.raceError("Alert.loadSound UnsupportedAudioFileException path=" + path.toString());
            }

            mCachedSound = reusableAudioInputStream;
        }
    }

    public void playSound() {
        if (UIManager.getBoolean("audiofeedback")) {
            if (isJavaSoundInstalled()) {
                if (mCachedSound == null) {
                    loadSound(mPath);
                }
                
                final AudioInputStream stream = mCachedSound;
                Clip clip = null;
                if (stream != null) {
                    try {
                        // Rewinds the memory-backed stream to its start so the same bytes play
                        // again; without this a second play would find the stream exhausted.
                        stream.reset();

                        clip = AudioSystem.getClip();
                        // The listener closes the clip on STOP, so each play's audio line is
                        // released once playback ends.
                        clip.addLineListener(new MyLineListener());
                        clip.open(stream);
                        clip.start();
                    } catch (IOException e) {
                        T.raceError("Alert.playSound IOException path=" + mPath.toString());
                    } catch (LineUnavailableException e2) {
                        T.raceError("Alert.playSound UnsupportedAudioFileException path=" + mPath.toString());
                    } catch (IllegalArgumentException e3) {
                        T.raceError("Alert.playSound IllegalArgumentException path cause= " + e3.getCause());
                        // Happens if the hardware do not support the
                        // AudioFormat encoding.
                    }
                }
            }
        }
    }

    /**
     * Check if system has java sound installed.
     * 
     * @return true if java sound installed otherwise false.
     */
    public static boolean isJavaSoundInstalled() {
        boolean result = false;
        try {
            // Any failure while querying mixers, including errors from a missing sound
            // implementation, is swallowed and reported as false.
            result = AudioSystem.getMixerInfo().length > 0;
        } catch (Throwable e) {
        }
        return result;
    }

    private static AudioInputStream createReusableAudioInputStream(URL url) throws UnsupportedAudioFileException {
        AudioInputStream reusableAis = null;
        try {
            AudioInputStream ais = AudioSystem.getAudioInputStream(url);
            try (ais) {
                // Copies the decoded audio in 32768-byte chunks; a 100000-byte sound takes three
                // full reads and one of 1696 bytes before read returns -1.
                byte buffer[] = new byte[32768];
                int read = 0;
                ByteArrayOutputStream baos = new ByteArrayOutputStream(buffer.length);
                while ((read = ais.read(buffer, 0, buffer.length)) != -1) {
                    baos.write(buffer, 0, read);
                }
                // Backing the copy with a ByteArrayInputStream makes it rewindable for playSound,
                // and the unspecified frame length lets readers consume until the bytes run out;
                // the source stream is closed by the enclosing try-with-resources.
                reusableAis = new AudioInputStream(new ByteArrayInputStream(baos.toByteArray()), ais
                        .getFormat(), AudioSystem.NOT_SPECIFIED);
            }
        } catch (IOException e) {
            T.raceError("Alert.createReusableAudioInputStream(): Error reading from internal audio stream url: \"" + url + "\"", e);
        }
        return reusableAis;
    }

    // ~
    ///////////////////////////////////////////////////////////////////////////
    // Inner classes
    // ~
    /**
     * Listens for the STOP event of a clip and then closes the clip and
     * removes itself, to release the resources.
     */
    private class MyLineListener implements LineListener {

        public void update(LineEvent event) {
            if (event.getType() == LineEvent.Type.STOP) {
                // The event source is the clip this listener was registered on in playSound.
                Clip clip = (Clip) event.getSource();
                clip.close();
                clip.removeLineListener(this);
            }
        }
    }
}
