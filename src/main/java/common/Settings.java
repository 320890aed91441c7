/*
 * Fills the static SynthSettings fields from the user's settings file when constructed. The data
 * folder comes first, from the belroTia.dir system property or the home folder, because the file
 * is looked up there. Each setting then takes the file's value for its key, or keeps its current
 * value when the key is absent or no file exists. A failed read is only logged, so the fields keep
 * their values for keys not loaded.
 */
package common;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import common.synth.SynthSettings;

/**
 * The user's settings: read from settings.properties in the folder named by the system property
 * belroTia.dir (the home folder by default) into SynthSettings.
 */
public class Settings {

    private final Properties properties = new Properties();

    /**
     * Loads the settings file, where there is one, into SynthSettings.
     */
    public Settings() {
        SynthSettings.dataDirectory = System.getProperty("belroTia.dir",
                System.getProperty("user.home"));
        final File file = new File(SynthSettings.dataDirectory, "settings.properties");
        if (file.exists()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (final IOException e) {
                Log.error("Cannot read " + file, e);
            }
        }
        SynthSettings.midiInput = properties.getProperty("midi.input", SynthSettings.midiInput);
        SynthSettings.midiOutput = properties.getProperty("midi.output", SynthSettings.midiOutput);
        SynthSettings.sysexId = getInt("midi.sysexId", SynthSettings.sysexId);
        SynthSettings.modelNumber = getInt("motif.type", SynthSettings.modelNumber);
        SynthSettings.midiTimeout = getInt("midi.timeout", SynthSettings.midiTimeout);
        // Any text other than "true", in any case, gives false.
        SynthSettings.SHOW_DEBUG = Boolean.parseBoolean(
                properties.getProperty("debug", String.valueOf(SynthSettings.SHOW_DEBUG)));
    }

    /**
     * A value such as " 5 " is trimmed to 5; text that is not a whole number throws
     * NumberFormatException out of the constructor.
     */
    private int getInt(final String key, final int value) {
        return Integer.parseInt(properties.getProperty(key, String.valueOf(value)).trim());
    }
}
