package database;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import app.motif.db.ArpeggioCollection;
import app.motif.db.ArpeggioEntry;
import app.motif.db.DatabaseEntry;
import app.motif.db.DrumVoiceCollection;
import app.motif.db.DrumVoiceEntry;
import app.motif.db.MasterCollection;
import app.motif.db.MasterEntry;
import app.motif.db.MixingVoiceCollection;
import app.motif.db.MixingVoiceEntry;
import app.motif.db.MultiCollection;
import app.motif.db.MultiEntry;
import app.motif.db.RecordCollection;
import app.motif.db.RecordEntry;
import common.ErrorReporter;
import common.FileType;
import common.SynthFactory;
import common.synth.EntryCollection;
import common.synth.SynthData;
import common.synth.SynthObject;
import common.synth.SynthSettings;
import common.synth.SynthTransfer;
import model.arpeggio.ArpeggioUnit;
import model.part.PerformancePart;
import model.timbre.TimbreEntry;
import motif.drum.DataEntry;
import motif.master.Pattern;
import motif.pattern.PatternEntry;
import motif.performance.Performance;
import motif.song.SongEntry;
import motif.voice.MotifVoice;
import motif.waveform.Waveform;

/**
 * The Motif library: an embedded H2 database in the data directory (file motiflibrary.mv.db),
 * shown as folders: Arpeggios, Drum Voices, Masters, Mixing Voices, Multis/Mixing Templates,
 * Voices, Plugin Voices, Performances, Patterns, Songs and Waves, one table each. The database
 * is opened on first use and its tables are made from database/schema.sql when they do not exist
 * yet.
 */
public class MotifDatabase extends SynthData {

    /** The base name of the database file. */
    public static final String FILE_NAME = "motiflibrary";

    /** The tables with a contents column (13). */
    private static final List<String> WITH_CONTENTS = List.of("DRUMVOICES", "MIXINGVOICES", "MULTIS");

    /** The open connection, or null. */
    private Connection connection;

    /**
     * Creates the library of the data directory of the settings.
     */
    public MotifDatabase() {
        this(new File(SynthSettings.dataDirectory));
    }

    /**
     * Creates the library kept in a directory; nothing is opened yet.
     *
     * @param directory the directory
     */
    public MotifDatabase(final File directory) {
        super(new File(directory, FILE_NAME), FileType.MOTIF_SYNTHESIZER_LIBRARY);
        setLabel("Motif Library");
        addChild(new ArpeggioCollection(this));
        addChild(new DrumVoiceCollection(this));
        addChild(new MasterCollection(this));
        addChild(new MixingVoiceCollection(this));
        addChild(new MultiCollection(this));
        addChild(new RecordCollection(this, "VOICES", "Voices", MotifVoice.class));
        addChild(new RecordCollection(this, "PLUGINVOICES", "Plugin Voices", app.motif.voice.MotifVoice.class));
        addChild(new RecordCollection(this, "PERFORMANCES", "Performances", Performance.class));
        addChild(new RecordCollection(this, "PATTERNS", "Patterns", PatternEntry.class));
        addChild(new RecordCollection(this, "SONGS", "Songs", SongEntry.class));
        addChild(new RecordCollection(this, "WAVES", "Waves", Waveform.class));
    }

    /**
     * @param index 0 to 10: arpeggios, drum voices, masters, mixing voices, multis, voices,
     *        plugin voices, performances, patterns, songs, waves
     * @return the folder
     */
    public EntryCollection getFolder(final int index) {
        return (EntryCollection) getChild(index);
    }

    /**
     * Opens the database at the file (again) and lists the entries of every folder.
     *
     * @param factory the application
     * @param quiet true to leave errors unreported
     * @return false when the database cannot be opened or read
     */
    public boolean load(final SynthFactory factory, final boolean quiet) {
        try {
            close();
            final Connection c = getConnection();
            for (int i = 0; i < getChildCount(); i++) {
                getFolder(i).load(c);
            }
            markSaved();
            return true;
        } catch (final SQLException | IOException e) {
            if (!quiet) {
                ErrorReporter.report("Library Error", e);
            }
            return false;
        }
    }

    /**
     * @return the connection, opened (and the tables made) on first use
     * @throws SQLException when the database cannot be opened
     * @throws IOException when the schema cannot be read
     */
    public Connection getConnection() throws SQLException, IOException {
        if (connection == null) {
            final Connection c = DriverManager.getConnection("jdbc:h2:" + getFile().getAbsolutePath() + ";TRACE_LEVEL_FILE=0");
            try (InputStream in = MotifDatabase.class.getResourceAsStream("/database/schema.sql");
                    Statement s = c.createStatement()) {
                final String schema = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                for (final String sql : schema.replaceAll("(?m)^--.*$", "").split(";")) {
                    if (!sql.isBlank()) {
                        s.execute(sql);
                    }
                }
            } catch (final SQLException | IOException e) {
                c.close();
                throw e;
            }
            connection = c;
        }
        return connection;
    }

    /**
     * Closes the database; the next use opens it again.
     */
    public void close() {
        if (connection != null) {
            try {
                connection.close();
            } catch (final SQLException e) {
                ErrorReporter.report("Library Error", e);
            }
            connection = null;
        }
    }

    /**
     * Adds the selected rows of a bulk table to the library (Add to Library), each kind to its
     * folder; kinds without a folder are passed over. The open windows are then refreshed.
     *
     * @param app the application, or null
     * @param rows the selected rows
     * @return the number of entries stored
     */
    public int apply(final SynthFactory app, final SynthTransfer rows) {
        int stored = 0;
        for (final Object item : rows.getObjects()) {
            if (store(item)) {
                stored++;
            }
        }
        if (stored > 0 && app != null) {
            app.refresh();
        }
        return stored;
    }

    /**
     * Stores one arpeggio, drum voice, master, mixing voice, multi, normal or plugin voice,
     * performance, pattern, song or wave as a new entry of its folder; a library not opened yet
     * is opened and listed first.
     *
     * @param item the data
     * @return false when the item has no folder or cannot be stored
     */
    public boolean store(final Object item) {
        final DatabaseEntry entry;
        int folder;
        if (item instanceof ArpeggioUnit) {
            entry = new ArpeggioEntry((ArpeggioUnit) item);
            folder = 0;
        } else if (item instanceof DataEntry) {
            entry = new DrumVoiceEntry((DataEntry) item);
            folder = 1;
        } else if (item instanceof Pattern) {
            entry = new MasterEntry((Pattern) item);
            folder = 2;
        } else if (item instanceof TimbreEntry) {
            entry = new MixingVoiceEntry((TimbreEntry) item);
            folder = 3;
        } else if (item instanceof PerformancePart) {
            entry = new MultiEntry((PerformancePart) item);
            folder = 4;
        } else if ((folder = recordFolder(item)) >= 0) {
            entry = new RecordEntry((SynthObject) item);
        } else {
            return false;
        }
        if (connection == null && !load(null, false)) {
            return false;
        }
        try {
            final EntryCollection f = getFolder(folder);
            final String table = f.getTableKey();
            f.loadRow(connection, entry.insert(connection, table, WITH_CONTENTS.contains(table)));
            return true;
        } catch (final SQLException | IOException e) {
            ErrorReporter.report("Library Error", e);
            return false;
        }
    }

    /**
     * @param item the data
     * @return the first folder of record entries that keeps the item's kind, or -1
     */
    private int recordFolder(final Object item) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getFolder(i) instanceof RecordCollection && ((RecordCollection) getFolder(i)).holds(item)) {
                return i;
            }
        }
        return -1;
    }
}
