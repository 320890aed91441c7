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
import common.synth.midi.InterfaceTester;
import common.synth.midi.ReplyListener;
import common.synth.midi.SynthMessage;
import data.frame.PerformanceList;
import data.patch.PatchSet;
import data.song.Song;
import data.wave.WaveCollection;
import model.arpeggio.ArpeggioSet;
import model.base.Entry;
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
import motif.voice.MotifVoice;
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

    /** Address byte of the message of a normal voice's arpeggio settings. */
    private static final int STATE_DATA = 0x4A;

    /** Address byte of the data messages of an entry sent as one block. */
    private static final int BLOCK_DATA = 0x49;

    /** Kind bytes of the bulk header: normal voices (per bank of 128), drum voices, plugin voices
     * (per bank of 64). */
    private static final int KIND_VOICE = 0x10;

    private static final int KIND_DRUM = 0x20;

    private static final int KIND_PLUGIN = 0x30;

    /** Kind bytes of performances, multis, masters and the system settings. */
    private static final int KIND_PERFORMANCE = 0x40;

    private static final int KIND_MULTI = 0x50;

    private static final int KIND_MASTER = 0x60;

    private static final int KIND_SYSTEM = 0x70;

    /** The low half of a kind byte that means the edit buffer of the kind. */
    private static final int EDIT_BUFFER = 0x0F;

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
        arpeggios = new ArpeggioSet(this, all ? 256 : (t == FileType.W7R) ? 1 : 0);
        waves = new WaveCollection(this, 0);
        systemSettings = new SystemSettings(this, 11);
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

    // ------------------------------------------------------------------ arpeggio references

    /** @return the user arpeggios; the same as getArpeggios */
    public ArpeggioSet getArpeggioSet() {
        return arpeggios;
    }

    /**
     * @param index a user arpeggio slot
     * @return its arpeggio; an initial one, in no data, when the data holds no arpeggio there
     *         (the programs of a voice file refer to arpeggios the file does not hold)
     */
    public model.arpeggio.ArpeggioUnit getUnit(final int index) {
        return (index < arpeggios.size()) ? arpeggios.get(index)
                : new model.arpeggio.ArpeggioUnit(null, index);
    }

    /** @return the number of user arpeggio slots: the size of the arpeggio remap tables */
    public int getSlotCount() {
        return arpeggios.size();
    }

    /** @return true when arpeggios can be copied into the data: it holds user arpeggios */
    public boolean isEditable() {
        return arpeggios.size() > 0;
    }

    /** @return true when the data holds drum voices */
    public boolean hasDrums() {
        return drumVoices.size() > 0;
    }

    /** @return the normal voices, whose arpeggio references follow the arpeggios */
    public VoiceBank getVoiceList() {
        return voices;
    }

    /** @return the plugin voices, whose arpeggio references follow the arpeggios */
    public UserVoiceCollection getPluginList() {
        return pluginVoices;
    }

    /** @return the mixing voices, whose arpeggio references follow the arpeggios */
    public TimbreList getTimbreList() {
        return mixingVoices;
    }

    /** @return true when the data holds normal voices; the same as hasVoices */
    public boolean hasVoiceEdits() {
        return hasVoices();
    }

    /** @return true when the data holds drum voices; the same as hasDrums */
    public boolean hasRouteEdits() {
        return hasDrums();
    }

    /** @return true when the data holds plugin voices */
    public boolean hasPluginEdits() {
        return pluginVoices.size() > 0;
    }

    /** @return true when the data holds mixing voices */
    public boolean hasTimbreEdits() {
        return mixingVoices.size() > 0;
    }

    /** @return true when the data holds performances; the same as hasPerformances */
    public boolean hasPartialEdits() {
        return hasPerformances();
    }

    /** @return true when the data holds multis; the same as hasMultis */
    public boolean hasItemEdits() {
        return hasMultis();
    }

    /** @return true when the data holds songs or patterns */
    public boolean hasPatchEdits() {
        return songs.size() > 0 || patterns.size() > 0;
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
    public Waveform getWaveform(final int index) {
        return (index >= 0 && index < waves.size()) ? waves.get(index) : null;
    }

    /** @return the system settings */
    public SystemSettings getSystemSettings() {
        return (SystemSettings) getChild(11);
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

    // ------------------------------------------------------------------ exports

    /** The song chains: no file type holds them, so the list stays empty. */
    private final motif.song.SongChainList songChains = new motif.song.SongChainList(this, 0);

    /** @return the song chains */
    public motif.song.SongChainList getSongChains() {
        return songChains;
    }

    /** @return the normal voices; the same as getVoiceBank */
    public VoiceBank getUserVoices() {
        return voices;
    }

    /** @return true when the data holds normal voices (and with them drum and plugin voices) */
    public boolean hasVoices() {
        return voices.size() > 0;
    }

    /** @return true when the data holds performances */
    public boolean hasPerformances() {
        return performances.size() > 0;
    }

    /** @return true when the data holds multis */
    public boolean hasMultis() {
        return multis.size() > 0;
    }

    /** @return true when the model in the settings has a multi mode: the rack models (1 and 3) */
    public boolean supportsMultis() {
        return SynthSettings.modelType == 1 || SynthSettings.modelType == 3;
    }

    /** @return the same as supportsMultis */
    public boolean multisEnabled() {
        return supportsMultis();
    }

    /** @return the number of user banks of normal voices the data holds */
    public int getUserBankCount() {
        return voices.size() / getVoicesPerBank();
    }

    /** @return the same as getUserBankCount */
    public int getVoiceBankCount() {
        return getUserBankCount();
    }

    /** @return the number of normal voices in a user bank; the same as getVoicesPerBank */
    public static int getUserVoicesPerBank() {
        return getVoicesPerBank();
    }

    /** @return the number of plugin voice banks the data holds */
    public int getPluginBankCount() {
        return pluginVoices.size() / getBankSize();
    }

    /** @return the same as getPluginBankCount */
    public int getPluginVoiceBankCount() {
        return getPluginBankCount();
    }

    /** @return the number of plugin voices in a bank; the same as getBankSize */
    public static int getPluginVoicesPerBank() {
        return getBankSize();
    }

    /** @return the number of drum voices the data holds: its one drum bank */
    public int getDrumBankSize() {
        return drumVoices.size();
    }

    /** @return the number of preset voice banks */
    public static int getPresetBankCount() {
        return voiceCount() / voicesPerBank();
    }

    /** @return the number of voices in a preset bank; the same as voicesPerBank */
    public static int getPresetVoicesPerBank() {
        return voicesPerBank();
    }

    /** @return the number of General MIDI voices; the same as gmVoiceCount */
    public static int getGmVoiceCount() {
        return gmVoiceCount();
    }

    /** @return the type; the same as getType */
    public FileType getFileType() {
        return getType();
    }

    /**
     * @return true when the insertion effects are off in the whole data: no part of a
     *         performance or multi (plugin parts included) has its insert switch on
     */
    public boolean lacksInsertEffects() {
        for (int i = 0; i < performances.size(); i++) {
            if (anyInsert(performances.get(i).getParts())
                    || anyInsert(performances.get(i).getPluginParts())) {
                return false;
            }
        }
        for (int i = 0; i < multis.size(); i++) {
            if (anyInsert(multis.get(i).getParts()) || anyInsert(multis.get(i).getPluginParts())) {
                return false;
            }
        }
        return true;
    }

    private static boolean anyInsert(final common.synth.SynthDataList parts) {
        for (int i = 0; i < parts.size(); i++) {
            if (((data.element.ToneParameter) parts.get(i)).isInsertSwitchOn()) {
                return true;
            }
        }
        return false;
    }

    /** @return the same as lacksInsertEffects */
    public boolean isInsertEffectsOff() {
        return lacksInsertEffects();
    }

    // ------------------------------------------------------------------ edits (app.edit)

    /**
     * @param kind the owner kind, 0 song, 1 pattern
     * @param number the number of the song or pattern
     * @param part the part
     * @return the first mixing voice owned by that part, or null when there is none
     */
    public model.timbre.TimbreEntry findVoice(final int kind, final int number, final int part) {
        for (int i = 0; i < mixingVoices.size(); i++) {
            final model.timbre.TimbreEntry voice = mixingVoices.get(i);
            if (voice.getMode() == kind && voice.getValue() == number
                    && voice.getPartIndex() == part) {
                return voice;
            }
        }
        return null;
    }

    /** The same as {@link #findVoice(int, int, int)}. */
    public model.timbre.TimbreEntry findEntry(final int kind, final int number, final int part) {
        return findVoice(kind, number, part);
    }

    /** @return the number of normal voices in a user bank (as getVoicesPerBank) */
    public int soundsPerBank() {
        return getVoicesPerBank();
    }

    /** @return the number of normal voices in a user bank (as getVoicesPerBank) */
    public int getStepSize() {
        return getVoicesPerBank();
    }

    /** @return the number of normal voices in a user bank (as getVoicesPerBank) */
    public int tonesPerGroup() {
        return getVoicesPerBank();
    }

    /** @return the number of plugin voices in a bank (as getBankSize) */
    public int channelsPerType() {
        return getBankSize();
    }

    /** @return the number of plugin voices in a bank (as getBankSize) */
    public static int pitchBankSize() {
        return getBankSize();
    }

    /** @return the zones of the masters, four per master */
    public directory.ZoneList getZones() {
        return new directory.ZoneList(masters);
    }

    /** The same as {@link #getZones}. */
    public directory.ZoneList getAssignments() {
        return getZones();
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
        // the waveforms the data already has take the samples of a SAMPLE file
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
                    // a waveform for each 16-byte entry after the 512-byte header; unused ones are 0xFF fill
                    in.mark(16896);
                    in.skipNBytes(512);
                    final byte[] entries = in.readNBytes(16896 - 512);
                    int n = 0;
                    while (n < entries.length / 16 && entries[16 * n] != (byte) 0xFF) {
                        n++;
                    }
                    waves.setSize(n);
                    in.reset();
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
        target.systemSettings = (SystemSettings) getSystemSettings().clone();
        target.setChild(target.systemSettings, 11);
        target.saved = false;
        return target;
    }

    // ------------------------------------------------------------------ tables

    /** @param i a position @return the normal voice there */
    public motif.voice.MotifVoice getVoice(final int i) {
        return voices.get(i);
    }

    /** @param i a position @return the plugin voice there */
    public app.motif.voice.MotifVoice getPluginVoice(final int i) {
        return pluginVoices.get(i);
    }

    /** @param i a position @return the drum voice there */
    public motif.drum.DataEntry getDrumVoice(final int i) {
        return drumVoices.get(i);
    }

    /** @param i a position @return the mixing voice there */
    public model.timbre.TimbreEntry getMixingVoice(final int i) {
        return mixingVoices.get(i);
    }

    /** @param i a position @return the performance there */
    public motif.performance.Performance getPerformance(final int i) {
        return performances.get(i);
    }

    /** @return the flavor normal voices are transferred in */
    public java.awt.datatransfer.DataFlavor getVoiceFormat() {
        return motif.voice.MotifVoice.FLAVOR;
    }

    /** @return the flavor drum voices are transferred in */
    public java.awt.datatransfer.DataFlavor getDrumVoiceFormat() {
        return motif.drum.DataEntry.FLAVOR;
    }

    /** @return the flavor plugin voices are transferred in */
    public java.awt.datatransfer.DataFlavor getPluginVoiceFormat() {
        return app.motif.voice.MotifVoice.FLAVOR;
    }

    /** @return the flavor performances are transferred in */
    public java.awt.datatransfer.DataFlavor getPerformanceFormat() {
        return motif.performance.Performance.FLAVOR;
    }

    /** @return the flavor multis are transferred in */
    public java.awt.datatransfer.DataFlavor getMultiFormat() {
        return model.part.PerformancePart.FLAVOR;
    }

    /** @return the flavor masters are transferred in */
    public java.awt.datatransfer.DataFlavor getMasterFormat() {
        return motif.master.Pattern.FLAVOR;
    }

    /** @return the flavor mixing voices are transferred in */
    public java.awt.datatransfer.DataFlavor getMixingVoiceFormat() {
        return model.timbre.TimbreEntry.FLAVOR;
    }

    /** @return the flavor user arpeggios are transferred in */
    public java.awt.datatransfer.DataFlavor getArpeggioFormat() {
        return model.arpeggio.ArpeggioUnit.FLAVOR;
    }

    /** @return the flavor pattern entries are transferred in */
    public java.awt.datatransfer.DataFlavor getPatternFormat() {
        return motif.pattern.PatternEntry.FLAVOR;
    }

    /** @return the flavor song entries are transferred in */
    public java.awt.datatransfer.DataFlavor getSongFormat() {
        return motif.song.SongEntry.FLAVOR;
    }

    /** @return the flavor waveforms are transferred in */
    public java.awt.datatransfer.DataFlavor getWaveFormat() {
        return Waveform.FLAVOR;
    }

    /**
     * @param entry an entry of the data
     * @return true when another entry refers to it by its position
     */
    public boolean hasReferences(final SynthObject entry) {
        return !getReferences(entry).isEmpty();
    }

    /**
     * Finds what refers to an entry by its position: the parts of performances, multis and the
     * mixes of patterns and songs name a voice by its type (bank LSB: 8-10 normal, 24-26 plugin,
     * 40 drum) and number; masters name a voice (mode 0, with the same bank and number), a
     * performance (1), a pattern (2) or a song (3) by number (common bytes 2 and 3); the switched
     * on elements of normal voices name a waveform by number.
     *
     * @param entry an entry of the data
     * @return a line for each referring entry, such as "Performance 003 Init Perf: part 2"
     */
    public java.util.List<String> getReferences(final SynthObject entry) {
        final java.util.List<String> found = new java.util.ArrayList<>();
        final int at = entry.getIndex();
        int bank = -1;
        int mode = -1;
        int number = at;
        if (entry instanceof model.timbre.TimbreEntry) {
            return found;
        } else if (entry instanceof motif.voice.MotifVoice) {
            bank = 8 + at / getVoicesPerBank();
            number = at % getVoicesPerBank();
        } else if (entry instanceof app.motif.voice.MotifVoice) {
            bank = 24 + at / getBankSize();
            number = at % getBankSize();
        } else if (entry instanceof motif.drum.DataEntry) {
            bank = 40;
        } else if (entry instanceof motif.performance.Performance) {
            mode = 1;
        } else if (entry instanceof motif.pattern.PatternEntry) {
            mode = 2;
        } else if (entry instanceof motif.song.SongEntry) {
            mode = 3;
        } else if (entry instanceof Waveform) {
            for (int i = 0; i < voices.size(); i++) {
                for (int k = 0; k < voices.get(i).getOperators().size(); k++) {
                    final motif.voice.Operator op = voices.get(i).getOperators().get(k);
                    if (op.isEnabled() && op.getReference() == at) {
                        found.add(String.format("Voice %03d %s: element %d", i + 1,
                                voices.get(i).getName().trim(), k + 1));
                    }
                }
            }
        }
        if (bank >= 0) {
            mode = 0;
            for (int i = 0; i < performances.size(); i++) {
                addParts(found, "Performance", i, performances.get(i), performances.get(i).getParts(), bank, number);
                addParts(found, "Performance", i, performances.get(i), performances.get(i).getPluginParts(), bank, number);
            }
            for (int i = 0; i < multis.size(); i++) {
                addParts(found, "Multi", i, multis.get(i), multis.get(i).getParts(), bank, number);
                addParts(found, "Multi", i, multis.get(i), multis.get(i).getPluginParts(), bank, number);
            }
            for (int i = 0; i < patterns.size(); i++) {
                addParts(found, "Pattern", i, patterns.get(i), patterns.get(i).getPart().getParts(), bank, number);
            }
            for (int i = 0; i < songs.size(); i++) {
                addParts(found, "Song", i, songs.get(i), songs.get(i).getPart().getParts(), bank, number);
            }
        }
        for (int i = 0; mode >= 0 && i < masters.size(); i++) {
            final byte[] master = masters.get(i).toBytes();
            if (master[10] == mode && master[13] == number && (mode != 0 || master[12] == bank)) {
                found.add(String.format("Master %03d %s", i + 1, masters.get(i).getName().trim()));
            }
        }
        return found;
    }

    private static void addParts(final java.util.List<String> found, final String kind, final int i,
            final SynthObject owner, final common.synth.SynthDataList parts, final int bank, final int number) {
        for (int p = 0; p < parts.size(); p++) {
            final data.element.ToneParameter part = (data.element.ToneParameter) parts.get(p);
            if (part.getType() == bank && part.getValue() == number) {
                found.add(String.format("%s %03d %s: part %d", kind, i + 1, owner.getName().trim(), p + 1));
            }
        }
    }

    // ------------------------------------------------------------------ SysEx bulk dumps

    /**
     * Reads the entries of a SysEx bulk file: each entry is framed by a bulk header (0E kind
     * number) and a bulk footer (0F kind number).
     *
     * @return false when the file holds no Motif bulk entry
     */
    private boolean readSyx(final File f) throws IOException {
        boolean found = false;
        Vector<SynthMessage> entry = null;
        int kind = 0;
        int number = 0;
        for (final SynthMessage message : splitMessages(f)) {
            final SysexMessage m = new SysexMessage(message);
            if (m.getAddress() == SysexAddress.INVALID) {
                continue;
            }
            final int[] where = addressOf(m);
            if (where[0] == BULK_HEADER) {
                entry = new Vector<>();
                kind = where[1];
                number = where[2];
            } else if (where[0] == BULK_FOOTER && entry != null) {
                final SynthObject target = entryAt(kind, number);
                if (target != null) {
                    readInto(target, entry);
                    found = true;
                }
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

    /**
     * @param kind a kind byte: its high half the kind of entry, its low half the bank, or F for the
     *        edit buffer, whose entry is the first of its kind here
     * @param number the number in the bank
     * @return the entry of this data there, or null when it holds none
     */
    private SynthObject entryAt(final int kind, final int number) {
        final int bank = ((kind & 0x0F) == EDIT_BUFFER) ? 0 : kind & 0x0F;
        final int at = ((kind & 0x0F) == EDIT_BUFFER) ? 0 : number;
        final SynthObject list;
        int index = at;
        switch (kind & 0xF0) {
            case KIND_VOICE:
                list = voices;
                index += bank * getVoicesPerBank();
                break;
            case KIND_PLUGIN:
                list = pluginVoices;
                index += bank * getBankSize();
                break;
            case KIND_DRUM:
                list = drumVoices;
                break;
            case KIND_PERFORMANCE:
                list = performances;
                break;
            case KIND_MULTI:
                list = multis;
                break;
            case KIND_MASTER:
                list = masters;
                break;
            case KIND_SYSTEM:
                return getSystemSettings();
            default:
                return null;
        }
        return (index < list.getChildCount()) ? list.getChild(index) : null;
    }

    /**
     * @param entry an entry of this data
     * @param editBuffer true for the edit buffer of its kind
     * @return the kind byte and number that address it in bulk dumps
     */
    private int[] addressOf(final SynthObject entry, final boolean editBuffer) {
        final int index = entry.getIndex();
        final int base;
        int perBank = Integer.MAX_VALUE;
        if (entry instanceof app.motif.voice.MotifVoice) {
            base = KIND_PLUGIN;
            perBank = getBankSize();
        } else if (entry instanceof MotifVoice) {
            base = KIND_VOICE;
            perBank = getVoicesPerBank();
        } else if (entry instanceof motif.drum.DataEntry) {
            base = KIND_DRUM;
        } else if (entry instanceof motif.performance.Performance) {
            base = KIND_PERFORMANCE;
        } else if (entry instanceof model.part.PerformancePart) {
            base = KIND_MULTI;
        } else if (entry instanceof motif.master.Pattern) {
            base = KIND_MASTER;
        } else {
            return new int[] {KIND_SYSTEM, 0};
        }
        return editBuffer ? new int[] {base + EDIT_BUFFER, 0}
                : new int[] {base + index / perBank, index % perBank};
    }

    /**
     * The bulk dump of one entry: header, the entry's messages, footer. The two voices send their
     * own blocks; the others send their whole block as two 4-bit halves a byte, high half first.
     */
    private Vector<SynthMessage> frame(final int kind, final int number, final SynthObject entry)
            throws IOException {
        final Vector<SynthMessage> messages = new Vector<>();
        messages.add(bulkMessage(BULK_HEADER, kind, number, new byte[0]));
        if (entry instanceof MotifVoice) {
            ((MotifVoice) entry).writeMessages(messages);
            messages.add(bulkMessage(STATE_DATA, 0, number,
                    ((MotifVoice) entry).getState().getBytes()));
        } else if (entry instanceof app.motif.voice.MotifVoice) {
            ((app.motif.voice.MotifVoice) entry).addChildren(messages);
        } else {
            final ByteArrayOutputStream block = new ByteArrayOutputStream();
            ((Entry) entry).writeTo(block);
            final byte[] bytes = block.toByteArray();
            for (int at = 0, part = 0; at < bytes.length; at += MESSAGE_SIZE / 2, part++) {
                final byte[] data = new byte[2 * Math.min(MESSAGE_SIZE / 2, bytes.length - at)];
                for (int j = 0; j < data.length; j += 2) {
                    data[j] = (byte) ((bytes[at + j / 2] >> 4) & 0x0F);
                    data[j + 1] = (byte) (bytes[at + j / 2] & 0x0F);
                }
                messages.add(bulkMessage(BLOCK_DATA, part, number, data));
            }
        }
        messages.add(bulkMessage(BULK_FOOTER, kind, number, new byte[0]));
        return messages;
    }

    /** Reads the messages between a bulk header and footer into an entry. */
    private static void readInto(final SynthObject entry, final Vector<SynthMessage> messages)
            throws IOException {
        if (entry instanceof MotifVoice) {
            final Vector<SynthMessage> blocks = new Vector<>();
            byte[] state = null;
            for (final SynthMessage message : messages) {
                final byte[] bytes = message.getMessage();
                if (bytes[3] == 0x7F && bytes[7] == STATE_DATA) {
                    state = bytes;
                } else {
                    blocks.add(message);
                }
            }
            ((MotifVoice) entry).readMessages(blocks);
            if (state != null) {
                ((MotifVoice) entry).getState().read(
                        new ByteArrayInputStream(state, 10, state.length - 12));
            }
        } else if (entry instanceof app.motif.voice.MotifVoice) {
            ((app.motif.voice.MotifVoice) entry).readChildren(messages);
        } else {
            final ByteArrayOutputStream payload = new ByteArrayOutputStream();
            for (final SynthMessage message : messages) {
                final byte[] bytes = message.getMessage();
                for (int i = (bytes[3] == 0x7F) ? 10 : 9; i + 3 < bytes.length; i += 2) {
                    payload.write((bytes[i] << 4) | bytes[i + 1]);
                }
            }
            ((Entry) entry).readFrom(new ByteArrayInputStream(payload.toByteArray()));
        }
    }

    /**
     * The bulk dump of the entry this data holds where a kind byte and number address it, as the
     * synthesizer sends it.
     *
     * @param kind the kind byte
     * @param number the number
     * @return the messages, or none when the data holds no such entry
     * @throws IOException when the entry cannot be written
     */
    public Vector<SynthMessage> entryMessages(final int kind, final int number)
            throws IOException {
        final SynthObject entry = entryAt(kind, number);
        return (entry == null) ? new Vector<>() : frame(kind, number, entry);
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
     * Writes the normal, drum and plugin voices as SysEx bulk dumps.
     *
     * @param out the stream
     * @throws IOException when the stream fails
     */
    public void writeSyx(final OutputStream out) throws IOException {
        for (final SynthObject list : new SynthObject[] {voices, drumVoices, pluginVoices}) {
            for (int i = 0; i < list.getChildCount(); i++) {
                final int[] at = addressOf(list.getChild(i), false);
                for (final SynthMessage message : frame(at[0], at[1], list.getChild(i))) {
                    out.write(message.getMessage());
                }
            }
        }
    }

    // ------------------------------------------------------------------ transfers with the Motif

    /**
     * Asks the synthesizer for the bulk dump of an entry and reads it into a copy of the entry.
     * Runs between MotifTester.begin and end.
     *
     * @param entry the entry of this data whose place is asked for
     * @param editBuffer true to ask for the edit buffer of its kind
     * @return the copy, holding what the synthesizer sent
     * @throws Exception when the ports fail or the synthesizer does not answer in time
     */
    private SynthObject receive(final SynthObject entry, final boolean editBuffer)
            throws Exception {
        final int[] at = addressOf(entry, editBuffer);
        final SynthObject copy = (SynthObject) entry.clone();
        final int expected = frame(at[0], at[1], copy).size();
        final ReplyListener listener = new ReplyListener(SynthSettings.sysexId);
        InterfaceTester.getInput().addListener(listener);
        InterfaceTester.getOutput().send(new SynthMessage(new byte[] {(byte) 0xF0, 0x43,
            (byte) (0x20 + SynthSettings.sysexId), 0x7F, 0x00, BULK_HEADER, (byte) at[0],
            (byte) at[1], (byte) 0xF7}));
        listener.waitForReplies(expected);
        final Vector<SynthMessage> body = new Vector<>();
        for (int i = 1; i < expected - 1; i++) {
            body.add(listener.getReply(i));
        }
        readInto(copy, body);
        return copy;
    }

    /**
     * Sends an entry to the synthesizer: to its place in the memory, or to the edit buffer of its
     * kind. Runs between MotifTester.begin and end.
     *
     * @param entry the entry
     * @param editBuffer true for the edit buffer
     * @throws Exception when the ports fail
     */
    public void send(final SynthObject entry, final boolean editBuffer) throws Exception {
        send(entry, entry, editBuffer);
    }

    /**
     * Sends the values of one entry to the place of another (or the edit buffer of its kind).
     *
     * @param values the entry whose values are sent
     * @param place the entry of this data whose place takes them
     * @param editBuffer true for the edit buffer
     * @throws Exception when the ports fail
     */
    public void send(final SynthObject values, final SynthObject place, final boolean editBuffer)
            throws Exception {
        final int[] at = addressOf(place, editBuffer);
        for (final SynthMessage message : frame(at[0], at[1], values)) {
            InterfaceTester.getOutput().send(message);
        }
    }

    /**
     * @param entry an entry of this data
     * @param editBuffer true for the edit buffer of its kind
     * @return what the synthesizer holds in the entry's place (or edit buffer)
     * @throws Exception when the ports fail or the synthesizer does not answer in time
     */
    public SynthObject receiveEntry(final SynthObject entry, final boolean editBuffer)
            throws Exception {
        return receive(entry, editBuffer);
    }

    /** @return the normal voice i from the synthesizer's memory */
    public MotifVoice loadVoice(final int i) throws Exception {
        return (MotifVoice) receive(voices.get(i), false);
    }

    /** @return the plugin voice i from the synthesizer's memory */
    public app.motif.voice.MotifVoice loadPluginVoice(final int i) throws Exception {
        return (app.motif.voice.MotifVoice) receive(pluginVoices.get(i), false);
    }

    /** @return the drum voice i from the synthesizer's memory */
    public motif.drum.DataEntry loadDrumVoice(final int i) throws Exception {
        return (motif.drum.DataEntry) receive(drumVoices.get(i), false);
    }

    /** @return the performance i from the synthesizer's memory */
    public motif.performance.Performance loadPerformance(final int i) throws Exception {
        return (motif.performance.Performance) receive(performances.get(i), false);
    }

    /** @return the multi i from the synthesizer's memory */
    public model.part.PerformancePart loadMulti(final int i) throws Exception {
        return (model.part.PerformancePart) receive(multis.get(i), false);
    }

    /** @return the master i from the synthesizer's memory */
    public motif.master.Pattern loadMaster(final int i) throws Exception {
        return (motif.master.Pattern) receive(masters.get(i), false);
    }

    /** @return the system settings from the synthesizer */
    public SystemSettings systemSettings() throws Exception {
        return (SystemSettings) receive(getSystemSettings(), false);
    }

    /** @return the normal voice in the edit buffer, to take the place of voice i */
    public MotifVoice findVoice(final int i) throws Exception {
        return (MotifVoice) receive(voices.get(i), true);
    }

    /** @return the plugin voice in the edit buffer, to take the place of plugin voice i */
    public app.motif.voice.MotifVoice findPluginVoice(final int i) throws Exception {
        return (app.motif.voice.MotifVoice) receive(pluginVoices.get(i), true);
    }

    /** @return the drum voice in the edit buffer, to take the place of drum voice i */
    public motif.drum.DataEntry findDrumVoice(final int i) throws Exception {
        return (motif.drum.DataEntry) receive(drumVoices.get(i), true);
    }

    /** @return the performance in the edit buffer, to take the place of performance i */
    public motif.performance.Performance findPerformance(final int i) throws Exception {
        return (motif.performance.Performance) receive(performances.get(i), true);
    }

    /** @return the multi in the edit buffer, to take the place of multi i */
    public model.part.PerformancePart findMulti(final int i) throws Exception {
        return (model.part.PerformancePart) receive(multis.get(i), true);
    }

    /** @return the master in the edit buffer, to take the place of master i */
    public motif.master.Pattern findMaster(final int i) throws Exception {
        return (motif.master.Pattern) receive(masters.get(i), true);
    }

    /** @return the normal voices, where received voices are put */
    public VoiceBank voiceStore() {
        return voices;
    }

    /** @return the plugin voices, where received plugin voices are put */
    public UserVoiceCollection pluginVoiceStore() {
        return pluginVoices;
    }

    /** @return the drum voices, where received drum voices are put */
    public DrumList drumVoiceStore() {
        return drumVoices;
    }

    /** @return the performances, where received performances are put */
    public PerformanceList performanceStore() {
        return performances;
    }

    /** @return the multis, where received multis are put */
    public Performance multiStore() {
        return multis;
    }

    /** @return the masters, where received masters are put */
    public PatternList masterStore() {
        return masters;
    }

    /** @return the system settings, whose values received ones replace */
    public SystemSettings systemStore() {
        return getSystemSettings();
    }

    /**
     * @param settings the system settings from now on
     */
    public void setSystemSettings(final SystemSettings settings) {
        setChild(settings, 11);
    }

    /**
     * Takes note of an entry put into the data, as received from the synthesizer.
     *
     * @param item the entry
     */
    public void addItem(final SynthObject item) {
        notifyReplaced(item, item);
    }

    /** @return the type of the data (the same as getType) */
    public FileType getSynthType() {
        return getType();
    }

    /** @return false: the program keeps no mode of the synthesizer up to date by itself */
    public boolean isOnline() {
        return false;
    }

    /**
     * Shows the current state of the data in the program's windows.
     */
    public void refresh() {
        if (BelroTia.instance != null) {
            BelroTia.instance.refresh();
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

    // ------------------------------------------------------------------ voice references

    /** @return the number of user voice slots: the size of the voice remap tables */
    public int getVoiceSlotCount() {
        return voices.size();
    }

    /** @return true when the data holds a third user voice bank (bank 10) */
    public boolean hasThirdVoiceBank() {
        return voices.size() > 2 * getVoicesPerBank();
    }

    /** @return the drum voices, whose keys refer to voices; the same as getDrumVoices */
    public DrumList getDrums() {
        return drumVoices;
    }

    /** @return the songs, whose mixes refer to voices; the same as getSongs */
    public Song getSongMultis() {
        return songs;
    }

    /** @return the patterns, whose mixes refer to voices; the same as getPatterns */
    public PatchSet getPatternMultis() {
        return patterns;
    }

    /** @return true when the data holds masters */
    public boolean hasMasters() {
        return masters.size() > 0;
    }

    /** @return true when a whole other data may be pasted over this one: it holds every kind */
    public boolean acceptsFullPaste() {
        return type == FileType.MOTIF_SYNTHESIZER || type == FileType.W7A;
    }
}
