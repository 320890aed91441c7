package belroTia;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import app.motif.sysex.SysexAddress;
import app.motif.sysex.SysexMessage;
import app.motif.voice.UserVoiceCollection;
import common.FileType;
import common.SynthFactory;
import common.synth.DataBlock;
import common.synth.SynthData;
import common.synth.SynthObject;
import common.synth.SynthSettings;
import common.synth.midi.SynthMessage;
import data.frame.PerformanceList;
import data.patch.PatchSet;
import data.song.Song;
import data.wave.WaveCollection;
import model.arpeggio.ArpeggioSet;
import model.drum.DrumList;
import model.part.Performance;
import model.timbre.TimbreList;
import model.voice.VoiceBank;
import motif.file.ArpeggioFile;
import motif.file.MotifFileWriter;
import motif.file.PatternFile;
import motif.file.SampleFile;
import motif.file.SongFile;
import motif.file.VceFile;
import motif.file.VoiceEditorFile;
import motif.file.VoiceFile;
import motif.file.WaveformFile;
import motif.master.PatternList;
import motif.system.SystemSettings;
import motif.waveform.Waveform;

/**
 * The bulk data of a Motif: the data in the synthesizer, or in a file of one of its types. Each
 * type holds the kinds of entry that its files hold; the other collections are empty.
 */
public class MotifData extends SynthData {

    /** Bulk header address byte: an entry starts (0E kind number). */
    private static final int BULK_HEADER = 0x0E;

    /** Bulk footer address byte: an entry ends (0F kind number). */
    private static final int BULK_FOOTER = 0x0F;

    /** Address byte of the data messages of a drum voice. */
    private static final int DRUM_DATA = 0x49;

    /** Kind bytes of the bulk header: normal voices (per bank of 128), drum and plugin voices. */
    private static final int KIND_VOICE = 0x10;

    private static final int KIND_DRUM = 0x20;

    private static final int KIND_PLUGIN = 0x30;

    /** The most data bytes in one message. */
    private static final int MESSAGE_SIZE = 128;

    private VoiceBank voices;

    private UserVoiceCollection pluginVoices;

    private DrumList drumVoices;

    private TimbreList mixingVoices;

    private PerformanceList performances;

    private Performance multis;

    private PatternList masters;

    private PatchSet patterns;

    private Song songs;

    private ArpeggioSet arpeggios;

    private WaveCollection waves;

    private SystemSettings systemSettings;

    private DataBlock arpeggio;

    private DataBlock songChannels;

    /**
     * Creates the data of the given file and type, with the entries the type holds reset.
     *
     * @param file the file, or null for the synthesizer
     * @param type the type
     */
    public MotifData(final File file, final FileType type) {
        super(file, type);
        initialize();
    }

    /**
     * Makes the collections, sized for the type.
     */
    @Override
    public void initialize() {
        super.initialize();
        final FileType t = getType();
        final boolean all = t == FileType.MOTIF_SYNTHESIZER || t == FileType.W7A;
        final boolean voiceFile = all || isSyx() || t == FileType.W7V || t == FileType.VCE
                || isEditorFile();
        voices = new VoiceBank(this, voiceFile ? 256 : 0);
        drumVoices = new DrumList(this, voiceFile ? 32 : 0);
        pluginVoices = new UserVoiceCollection(this);
        final int pluginCount = (all || isSyx() || t == FileType.W7V) ? 192
                : (t == FileType.VCE) ? 128 : 0;
        for (int i = 0; i < pluginCount; i++) {
            pluginVoices.addChild(new app.motif.voice.MotifVoice(pluginVoices, i));
        }
        performances = new PerformanceList(this, (all || isEditorFile()) ? 128 : 0);
        masters = new PatternList(this, all ? 128 : 0);
        multis = new Performance(this, all ? 64 : 0);
        mixingVoices = new TimbreList(this,
                (all || t == FileType.W7P || t == FileType.W7S) ? 256 : 0);
        patterns = new PatchSet(this, (all || t == FileType.W7P) ? 64 : 0);
        songs = new Song(this, (all || t == FileType.W7S) ? 64 : 0);
        arpeggios = new ArpeggioSet(this, all ? 256 : 0);
        waves = new WaveCollection(this, 0);
        systemSettings = new SystemSettings(this, 0);
        arpeggio = new DataBlock(this, 1);
        arpeggio.setValue(t == FileType.W7R ? 0 : 0xFE);
        songChannels = new DataBlock(this, 4);
        for (final SynthObject collection : new SynthObject[] {voices, drumVoices, pluginVoices,
            mixingVoices, performances, multis, masters, patterns, songs, arpeggios, waves,
            systemSettings}) {
            addChild(collection);
        }
    }

    private boolean holdsWaves() {
        return type == FileType.MOTIF_SYNTHESIZER || type == FileType.W7A || type == FileType.W7V
                || type.ordinal() >= FileType.W7W.ordinal() && type != FileType.VCE;
    }

    private boolean isSyx() {
        return type == FileType.SYX || type == FileType.MOTIF_ES_SYX
                || type == FileType.MOTIF_ES_RACK_SYX;
    }

    private boolean isEditorFile() {
        return type == FileType.W7E || type == FileType.W9E;
    }

    // ------------------------------------------------------------------ collections

    /** @return the normal voices */
    public VoiceBank getVoiceBank() {
        return voices;
    }

    /** @return the normal voices */
    public VoiceBank getNormalVoices() {
        return voices;
    }

    /** @return the normal voices */
    public VoiceBank getVoices() {
        return voices;
    }

    /** @return the plugin voices */
    public UserVoiceCollection getPluginVoices() {
        return pluginVoices;
    }

    /** @return the drum voices */
    public DrumList getDrumVoices() {
        return drumVoices;
    }

    /** @return the drum voices */
    public DrumList getDataEntries() {
        return drumVoices;
    }

    /** @return the mixing voices */
    public TimbreList getMixingVoices() {
        return mixingVoices;
    }

    /** @return the mixing voices */
    public TimbreList getMixer() {
        return mixingVoices;
    }

    /** @return the performances */
    public PerformanceList getPerformances() {
        return performances;
    }

    /** @return the multis */
    public Performance getMultis() {
        return multis;
    }

    /** @return the multis */
    public Performance getPerformanceParts() {
        return multis;
    }

    /** @return the masters */
    public PatternList getMasters() {
        return masters;
    }

    /** @return the pattern entries */
    public PatchSet getPatterns() {
        return patterns;
    }

    /** @return the pattern entries */
    public PatchSet getPatternEntries() {
        return patterns;
    }

    /** @return the song entries */
    public Song getSongs() {
        return songs;
    }

    /** @return the user arpeggios */
    public ArpeggioSet getArpeggios() {
        return arpeggios;
    }

    /** @return the arpeggio of an ARPEGGIO file: its number, 0xFE when there is none */
    public DataBlock getArpeggio() {
        return arpeggio;
    }

    /** @return 0 when the data holds no arpeggio of an ARPEGGIO file */
    public int getArpeggioMode() {
        return (arpeggio.getValue() == 0xFE) ? 0 : 1;
    }

    /** @return the waveforms */
    public WaveCollection getWaves() {
        return waves;
    }

    /** @return the waveforms */
    public WaveCollection getWaveforms() {
        return waves;
    }

    /** @return the waveforms */
    public WaveCollection getWaveformBank() {
        return waves;
    }

    /**
     * @param index a waveform number
     * @return the waveform, or null when there is none with the number
     */
    public Waveform getElement(final int index) {
        return (index >= 0 && index < waves.size()) ? waves.get(index) : null;
    }

    /** @return the system settings */
    public SystemSettings getSystemSettings() {
        return systemSettings;
    }

    /** @return the song channel settings of a SONG file */
    public DataBlock getSongChannels() {
        return songChannels;
    }

    /** @return the song channel settings of a SONG file */
    public DataBlock getSchSettings() {
        return songChannels;
    }

    // ------------------------------------------------------------------ counts and geometry

    /** @return the number of normal voices */
    public int getNormalVoiceCount() {
        return voices.size();
    }

    /** @return the number of drum voices */
    public int getDrumVoiceCount() {
        return drumVoices.size();
    }

    /** @return the number of plugin voices */
    public int getPluginVoiceCount() {
        return pluginVoices.size();
    }

    /** @return the number of performances */
    public int getPerformanceCount() {
        return performances.size();
    }

    /** @return the number of masters */
    public int getMasterCount() {
        return masters.size();
    }

    /** @return the number of song entries */
    public int getSongCount() {
        return songs.size();
    }

    /** @return the number of pattern entries */
    public int getPatternEntryCount() {
        return patterns.size();
    }

    /** @return the number of mixing voices */
    public int getMixingVoiceCount() {
        return mixingVoices.size();
    }

    /** @return the number of waveforms */
    public int getWaveformCount() {
        return waves.size();
    }

    /** @return the number of user arpeggios */
    public int getArpeggioCount() {
        return arpeggios.size();
    }

    /** @return the number of plugin voices in a bank */
    public static int getBankSize() {
        return 64;
    }

    /** @return the number of plugin voices in a bank */
    public static int userVoicesPerBank() {
        return getBankSize();
    }

    /** @return the number of normal voices in a user bank */
    public static int getVoicesPerBank() {
        return 128;
    }

    /** @return true when the data is of the rack form, whose plugin voices have the extension */
    public boolean isExtended() {
        return type == FileType.W9E || type == FileType.MOTIF_ES_RACK_SYX
                || (type == FileType.MOTIF_SYNTHESIZER && SynthSettings.modelNumber == 7);
    }

    /** @return true when the data is of the rack form */
    public boolean hasExtension() {
        return isExtended();
    }

    /** @return true when SysEx data of this data is of the rack form */
    public boolean isRackSyx() {
        return isExtended();
    }

    /**
     * @return the number of voices in a preset bank
     */
    public static int voicesPerBank() {
        return 128;
    }

    /**
     * @return the number of preset voices, in all preset banks
     */
    public static int voiceCount() {
        return 6 * voicesPerBank();
    }

    /**
     * @return the number of General MIDI voices
     */
    public static int gmVoiceCount() {
        return 128;
    }

    /**
     * @return the number of preset drum voices
     */
    public static int drumVoiceCount() {
        return 64;
    }

    /**
     * @return the number of General MIDI drum voices
     */
    public static int gmDrumVoiceCount() {
        return 1;
    }

    // ------------------------------------------------------------------ document

    /**
     * @param newType the type of the data from now on
     */
    public void setType(final FileType newType) {
        type = newType;
    }

    /**
     * Reads the file. Its format is told by its header, or for SysEx by its messages; a voice
     * editor file of the keyboard form stays W7E, of the rack form W9E.
     *
     * @param factory the application
     * @param quiet not used
     * @return false when the file holds no Motif data
     * @throws IOException when the file cannot be read
     */
    public boolean load(final SynthFactory factory, final boolean quiet) throws IOException {
        final File f = getFile();
        final FileType detected = detect(f);
        if (detected == null) {
            return false;
        }
        if (!(detected == FileType.W7E && isEditorFile()) && !(detected == FileType.SYX && isSyx())) {
            type = detected;
        }
        // a SAMPLE file holds the samples of the waveforms the data already has
        if (detected != FileType.W7M) {
            initialize();
        }
        switch (detected) {
            case W7A:
                new MotifFileWriter().load(null, f, this);
                break;
            case W7V:
                new VoiceFile().loadVoice(f, this);
                break;
            case W7E:
                new VoiceEditorFile().load(f, this);
                break;
            case VCE:
                VceFile.loadVce(f, this);
                break;
            case W7W:
                new WaveformFile().loadWaveform(f, this);
                break;
            case W7M:
                try (InputStream in = new BufferedInputStream(new FileInputStream(f))) {
                    SampleFile.readSamples(in, this);
                }
                break;
            case W7P:
                new PatternFile().load(f, this);
                break;
            case W7S:
                new SongFile().load(f, this);
                break;
            case W7R:
                new ArpeggioFile().load(f, this);
                break;
            default:
                if (!readSyx(f)) {
                    return false;
                }
                break;
        }
        saved = true;
        return true;
    }

    /**
     * @param f a file
     * @return the type its contents are of, SYX for SysEx, or null for no Motif data
     */
    private static FileType detect(final File f) throws IOException {
        if (MotifFileWriter.isValidHeader(f)) {
            return FileType.W7A;
        } else if (VoiceFile.isVoiceFile(f)) {
            return FileType.W7V;
        } else if (VoiceEditorFile.checkHeader(f)) {
            return FileType.W7E;
        } else if (VceFile.isVceFile(f)) {
            return FileType.VCE;
        } else if (WaveformFile.isWaveformFile(f)) {
            return FileType.W7W;
        } else if (SampleFile.isSampleFile(f)) {
            return FileType.W7M;
        } else if (PatternFile.checkHeader(f)) {
            return FileType.W7P;
        } else if (SongFile.checkHeader(f)) {
            return FileType.W7S;
        } else if (ArpeggioFile.checkHeader(f)) {
            return FileType.W7R;
        }
        try (InputStream in = new FileInputStream(f)) {
            return (in.read() == 0xF0) ? FileType.SYX : null;
        }
    }

    /**
     * Writes the data to its file, in the format of its type.
     *
     * @throws IOException when the file cannot be written
     */
    public void write() throws IOException {
        final File f = getFile();
        switch (type) {
            case W7A:
                new MotifFileWriter().save(f, this);
                break;
            case W7V:
                new VoiceFile().saveVoice(f, this);
                break;
            case W7E:
            case W9E:
                new VoiceEditorFile().save(f, this);
                break;
            case VCE:
                new VceFile().saveVce(f, this);
                break;
            case W7W:
                new WaveformFile().saveWaveform(f, this);
                break;
            case W7M:
                new SampleFile().saveSample(f, this);
                break;
            case W7P:
                new PatternFile().save(f, this);
                break;
            case W7S:
                new SongFile().save(f, this);
                break;
            case W7R:
                new ArpeggioFile().save(f, this);
                break;
            case SYX:
            case MOTIF_ES_SYX:
            case MOTIF_ES_RACK_SYX:
                try (OutputStream out = new FileOutputStream(f)) {
                    writeSyx(out);
                }
                break;
            default:
                throw new IOException("The data of " + type + " is not kept in a file");
        }
        saved = true;
    }

    // ------------------------------------------------------------------ conversion

    /**
     * @param newType a type
     * @return true when the data can be written in the type: a file type that holds some kind of
     *         entry that this data holds
     */
    public boolean canConvertTo(final FileType newType) {
        if (newType == type || newType.ordinal() <= FileType.EMPTY.ordinal()) {
            return false;
        }
        final MotifData target = new MotifData(null, newType);
        for (int i = 0; i < getChildCount(); i++) {
            if (i != 11 && getChild(i).getChildCount() > 0
                    && target.getChild(i).getChildCount() > 0) {
                return true;
            }
        }
        return holdsWaves() && target.holdsWaves() && waves.size() > 0;
    }

    /**
     * Makes the data of another type, holding a copy of each entry of this data that the type
     * holds, position by position.
     *
     * @param newType the type
     * @return the new data
     */
    public SynthData convertTo(final FileType newType) {
        final MotifData target = new MotifData(getFile(), newType);
        for (int i = 0; i < getChildCount(); i++) {
            final SynthObject from = getChild(i);
            final SynthObject to = target.getChild(i);
            for (int j = 0; j < Math.min(from.getChildCount(), to.getChildCount()); j++) {
                to.setChild((SynthObject) from.getChild(j).clone(), j);
            }
        }
        if (target.holdsWaves()) {
            waves.copyInto(target.waves);
        }
        target.systemSettings = (SystemSettings) systemSettings.clone();
        target.setChild(target.systemSettings, 11);
        target.saved = false;
        return target;
    }

    // ------------------------------------------------------------------ SysEx bulk files

    /**
     * Reads the normal, drum and plugin voices of a SysEx bulk file: each entry is framed by a
     * bulk header (0E kind number) and a bulk footer (0F kind number).
     *
     * @return false when the file holds no Motif bulk entry
     */
    private boolean readSyx(final File f) throws IOException {
        final Vector<SynthMessage> messages = splitMessages(f);
        boolean found = false;
        Vector<SynthMessage> entry = null;
        int kind = 0;
        int number = 0;
        for (final SynthMessage message : messages) {
            final SysexMessage m = new SysexMessage(message);
            final int address = m.getAddress();
            if (address == SysexAddress.INVALID) {
                continue;
            }
            final int[] where = addressOf(m);
            if (where[0] == BULK_HEADER) {
                entry = new Vector<>();
                kind = where[1];
                number = where[2];
            } else if (where[0] == BULK_FOOTER && entry != null) {
                found |= readEntry(kind, number, entry);
                entry = null;
            } else if (entry != null) {
                entry.add(message);
            }
        }
        return found;
    }

    /** @return the three address bytes of a bulk message, for either header form */
    private static int[] addressOf(final SysexMessage m) {
        final int at = (m.getByte(3) == 0x7F) ? 7 : 6;
        return new int[] {m.getByte(at), m.getByte(at + 1), m.getByte(at + 2)};
    }

    private boolean readEntry(final int kind, final int number, final Vector<SynthMessage> entry)
            throws IOException {
        if ((kind & 0xF0) == KIND_VOICE) {
            final int index = (kind & 0x0F) * getVoicesPerBank() + number;
            if (index < voices.size()) {
                voices.get(index).readMessages(entry);
                return true;
            }
        } else if (kind == KIND_DRUM && number < drumVoices.size()) {
            // the block's bytes travel as two 4-bit halves each, high half first
            final ByteArrayOutputStream payload = new ByteArrayOutputStream();
            for (final SynthMessage message : entry) {
                final byte[] bytes = message.getMessage();
                for (int i = (bytes[3] == 0x7F) ? 10 : 9; i + 3 < bytes.length; i += 2) {
                    payload.write((bytes[i] << 4) | bytes[i + 1]);
                }
            }
            drumVoices.get(number).readFrom(new ByteArrayInputStream(payload.toByteArray()));
            return true;
        } else if ((kind & 0xF0) == KIND_PLUGIN) {
            final int index = (kind & 0x0F) * getBankSize() + number;
            if (index < pluginVoices.size()) {
                pluginVoices.getVoice(index).readChildren(entry);
                return true;
            }
        }
        return false;
    }

    /** @return the SysEx messages of a file, F0 to F7 each */
    private static Vector<SynthMessage> splitMessages(final File f) throws IOException {
        final byte[] bytes;
        try (InputStream in = new FileInputStream(f)) {
            bytes = in.readAllBytes();
        }
        final Vector<SynthMessage> messages = new Vector<>();
        int start = -1;
        for (int i = 0; i < bytes.length; i++) {
            if (bytes[i] == (byte) 0xF0) {
                start = i;
            } else if (bytes[i] == (byte) 0xF7 && start >= 0) {
                final byte[] message = new byte[i - start + 1];
                System.arraycopy(bytes, start, message, 0, message.length);
                messages.add(new SynthMessage(message));
                start = -1;
            }
        }
        return messages;
    }

    /**
     * Writes the normal, drum and plugin voices as SysEx bulk messages.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeSyx(final OutputStream out) throws IOException {
        final Vector<SynthMessage> messages = new Vector<>();
        for (int i = 0; i < voices.size(); i++) {
            final int kind = KIND_VOICE + i / getVoicesPerBank();
            final int number = i % getVoicesPerBank();
            messages.add(bulkMessage(BULK_HEADER, kind, number, new byte[0]));
            voices.get(i).writeMessages(messages);
            messages.add(bulkMessage(BULK_FOOTER, kind, number, new byte[0]));
        }
        for (int i = 0; i < drumVoices.size(); i++) {
            messages.add(bulkMessage(BULK_HEADER, KIND_DRUM, i, new byte[0]));
            final ByteArrayOutputStream block = new ByteArrayOutputStream();
            drumVoices.get(i).writeTo(block);
            final byte[] bytes = block.toByteArray();
            for (int at = 0, part = 0; at < bytes.length; at += MESSAGE_SIZE / 2, part++) {
                final byte[] data = new byte[2 * Math.min(MESSAGE_SIZE / 2, bytes.length - at)];
                for (int j = 0; j < data.length; j += 2) {
                    data[j] = (byte) ((bytes[at + j / 2] >> 4) & 0x0F);
                    data[j + 1] = (byte) (bytes[at + j / 2] & 0x0F);
                }
                messages.add(bulkMessage(DRUM_DATA, part, i, data));
            }
            messages.add(bulkMessage(BULK_FOOTER, KIND_DRUM, i, new byte[0]));
        }
        for (int i = 0; i < pluginVoices.size(); i++) {
            final int kind = KIND_PLUGIN + i / getBankSize();
            final int number = i % getBankSize();
            messages.add(bulkMessage(BULK_HEADER, kind, number, new byte[0]));
            pluginVoices.getVoice(i).addChildren(messages);
            messages.add(bulkMessage(BULK_FOOTER, kind, number, new byte[0]));
        }
        for (final SynthMessage message : messages) {
            out.write(message.getMessage());
        }
    }

    /**
     * Builds a bulk dump message of the ES form: F0 43 0n 7F 00 bh bl ah am al data cs F7.
     *
     * @return the message, its checksum making the 7-bit sum of bh to cs zero
     */
    public static SynthMessage bulkMessage(final int high, final int mid, final int low,
            final byte[] data) {
        final byte[] m = new byte[data.length + 12];
        m[0] = (byte) 0xF0;
        m[1] = 0x43;
        m[2] = (byte) SynthSettings.sysexId;
        m[3] = 0x7F;
        m[4] = 0x00;
        m[5] = (byte) (data.length >> 7);
        m[6] = (byte) (data.length & 0x7F);
        m[7] = (byte) high;
        m[8] = (byte) mid;
        m[9] = (byte) low;
        System.arraycopy(data, 0, m, 10, data.length);
        int sum = 0;
        for (int i = 5; i < m.length - 2; i++) {
            sum += m[i];
        }
        m[m.length - 2] = (byte) ((-sum) & 0x7F);
        m[m.length - 1] = (byte) 0xF7;
        return new SynthMessage(m);
    }
}
