package motif.file;

import app.motif.voice.UserVoiceCollection;
import belroTia.MotifData;
import common.synth.DataBlock;
import common.synth.SynthObject;
import data.frame.PerformanceList;
import data.wave.WaveCollection;
import model.arpeggio.ArpeggioSet;
import model.drum.DrumList;
import model.timbre.TimbreEntry;
import model.timbre.TimbreList;
import model.voice.VoiceBank;
import motif.pattern.PatternEntry;
import motif.song.SongEntry;
import motif.waveform.Waveform;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.Vector;

/**
 * The base of the Motif files: the write primitives, the running id of the chunk entries, the
 * parsed file, and the builders and loaders of the chunks that the files share.
 * <p>
 * A chunk starts with a 32-byte header: its tag, its total length and 24 bytes 0xFF. An entry
 * chunk (E...) then has a 32-byte row per entry: its name (10 characters and 6 zeros), its
 * number, the size of its data, the row's offset in the chunk and its id. A data chunk (D...) has
 * a 32-byte slot row per entry (its id, the format flag of common.Constants as 1 or 0, the start
 * of its data from the chunk's start, 20 bytes 0xFF), then the data of each entry: the whole
 * entry as its writeTo writes it. The ids of a song's three chunks (names, motifs, pattern steps)
 * and of a pattern's four (names, motifs, chords, parts) run in turn, as the DROT rows of the
 * files number them. A song's or a pattern's data is all in its names chunk; the other chunks of
 * the group have only its rows.
 */
public abstract class ChunkFileBase {

    /** The id the next chunk entry gets. */
    protected int sequence;

    /** The file being loaded. */
    protected ChunkReader reader;

    /** Writes a part of entry i. */
    protected interface Part {
        /**
         * @param out the stream
         * @param i the entry's position
         * @throws IOException when the stream fails
         */
        void write(OutputStream out, int i) throws IOException;
    }

    /** Reads a part of entry i. */
    protected interface Load {
        /**
         * @param in the stream, at the entry's data
         * @param i the entry's position
         * @throws IOException when the data ends first
         */
        void read(InputStream in, int i) throws IOException;
    }

    // ------------------------------------------------------------------ write primitives

    /**
     * Writes the characters of a string, one byte each, with nothing around them.
     *
     * @param out the stream
     * @param text the string
     * @throws IOException when the stream fails
     */
    protected final void writeTag(final OutputStream out, final String text) throws IOException {
        for (int i = 0; i < text.length(); i++) {
            out.write(text.charAt(i));
        }
    }

    /** The same as {@link #writeTag}. */
    protected final void writeString(final OutputStream out, final String text) throws IOException {
        writeTag(out, text);
    }

    /**
     * Writes 4 bytes, high byte first.
     *
     * @param out the stream
     * @param value the value
     * @throws IOException when the stream fails
     */
    protected final void writeInt(final OutputStream out, final int value) throws IOException {
        writeShort(out, value >> 16);
        writeShort(out, value);
    }

    /**
     * Writes 2 bytes, high byte first.
     *
     * @param out the stream
     * @param value the value
     * @throws IOException when the stream fails
     */
    protected final void writeShort(final OutputStream out, final int value) throws IOException {
        out.write(value >> 8);
        out.write(value);
    }

    /**
     * Writes the low 8 bits of a value.
     *
     * @param out the stream
     * @param value the value
     * @throws IOException when the stream fails
     */
    protected final void writeByte(final OutputStream out, final int value) throws IOException {
        out.write(value);
    }

    /**
     * Writes a byte a number of times; nothing when the number is not positive.
     *
     * @param out the stream
     * @param count the number of bytes
     * @param value the byte
     * @throws IOException when the stream fails
     */
    protected final void writeFill(final OutputStream out, final int count, final int value)
            throws IOException {
        for (int i = 0; i < count; i++) {
            out.write(value);
        }
    }

    /** The same as {@link #writeFill}. */
    protected final void fill(final OutputStream out, final int count, final int value) throws IOException {
        writeFill(out, count, value);
    }

    /**
     * @param b bytes
     * @param at a position
     * @return the 4 bytes at the position, high byte first
     */
    static int readInt(final byte[] b, final int at) {
        return (b[at] & 0xFF) << 24 | (b[at + 1] & 0xFF) << 16 | (b[at + 2] & 0xFF) << 8 | b[at + 3] & 0xFF;
    }

    // ------------------------------------------------------------------ chunk forms

    /**
     * Builds an entry chunk. Entry i gets id sequence + stride * i; then the sequence moves on by
     * one, or, for the last chunk of a group, past the whole group.
     *
     * @param tag the tag
     * @param list the entries (SynthObjects, or names), or null for none
     * @param stride the number of chunks of the group
     * @param last true for the last chunk of the group
     * @param data writes the data of an entry, or null when the chunk's entries have none
     * @return the chunk
     * @throws IOException when an entry cannot be written
     */
    private byte[] entries(final String tag, final List<?> list, final int stride, final boolean last,
            final Part data) throws IOException {
        final int n = (list == null) ? 0 : list.size();
        final ByteArrayOutputStream b = new ByteArrayOutputStream();
        writeTag(b, tag);
        writeInt(b, 32 + (n << 5));
        writeFill(b, 24, 0xFF);
        for (int i = 0; i < n; i++) {
            final Object e = list.get(i);
            final String name = (e instanceof SynthObject) ? ((SynthObject) e).getName() : String.valueOf(e);
            writeTag(b, (name + "          ").substring(0, model.base.Entry.NAME_LENGTH));
            writeFill(b, 6, 0);
            writeInt(b, i);
            writeInt(b, (data == null) ? 0 : block(data, i).length);
            writeInt(b, (i + 1) << 5);
            writeInt(b, sequence + stride * i);
        }
        sequence += last ? stride * (n - 1) + 1 : 1;
        return b.toByteArray();
    }

    /**
     * Builds a data chunk; the ids go as in entries.
     *
     * @param tag the tag
     * @param n the number of entries
     * @param stride the number of chunks of the group
     * @param last true for the last chunk of the group
     * @param format the format flag written in each slot row
     * @param data writes the data of an entry, or null when it is kept in another chunk
     * @return the chunk
     * @throws IOException when an entry cannot be written
     */
    private byte[] slots(final String tag, final int n, final int stride, final boolean last,
            final boolean format, final Part data) throws IOException {
        final byte[][] blocks = new byte[n][];
        int size = 32 + (n << 5);
        for (int i = 0; i < n; i++) {
            blocks[i] = (data == null) ? new byte[0] : block(data, i);
            size += blocks[i].length;
        }
        final ByteArrayOutputStream b = new ByteArrayOutputStream();
        writeTag(b, tag);
        writeInt(b, size);
        writeFill(b, 24, 0xFF);
        int address = 32 + (n << 5);
        for (int i = 0; i < n; i++) {
            writeInt(b, sequence + stride * i);
            writeInt(b, format ? 1 : 0);
            writeInt(b, address);
            writeFill(b, 20, 0xFF);
            address += blocks[i].length;
        }
        for (final byte[] block : blocks) {
            b.write(block);
        }
        sequence += last ? stride * (n - 1) + 1 : 1;
        return b.toByteArray();
    }

    private static byte[] block(final Part data, final int i) throws IOException {
        final ByteArrayOutputStream b = new ByteArrayOutputStream();
        data.write(b, i);
        return b.toByteArray();
    }

    /** @return the bytes of a chunk, header included; none when the file has no such chunk */
    private byte[] content(final String tag) {
        final Chunk chunk = reader.getChunk(tag);
        return (chunk == null) ? new byte[0] : chunk.getContent().getBytes();
    }

    /** @return the number of slot rows of a data chunk */
    private static int rows(final byte[] c) {
        return (c.length > 32) ? (readInt(c, 40) - 32) >> 5 : 0;
    }

    /**
     * Reads the entries of a data chunk, each from the start of its data: as many as the file and
     * the list both hold. Nothing is read when the file has no such chunk.
     *
     * @param tag the tag
     * @param n the number of entries in the list
     * @param load reads an entry
     * @throws IOException when the data ends inside an entry
     */
    private void load(final String tag, final int n, final Load load) throws IOException {
        final byte[] c = content(tag);
        for (int i = 0; i < Math.min(n, rows(c)); i++) {
            final int at = readInt(c, 40 + (i << 5));
            load.read(new ByteArrayInputStream(c, at, c.length - at), i);
        }
    }

    // ------------------------------------------------------------------ voices
    // The format flag is written in the slot rows of DNVC and DDVC. The voices refer to waveforms
    // by number, so the data builders do not need the EWFM chunk they are given.

    /** Builds ENVC: a row per normal voice. */
    protected final byte[] createEnvcChunk(final MotifData d, final boolean format) throws IOException {
        final VoiceBank v = d.getNormalVoices();
        return entries("ENVC", v.getEntries(), 1, true, (o, i) -> v.get(i).writeTo(o));
    }

    /** The same as {@link #createEnvcChunk}. */
    protected final byte[] createNormalVoiceEntries(final MotifData d, final boolean format) throws IOException {
        return createEnvcChunk(d, format);
    }

    /** Builds DNVC: the normal voices. */
    protected final byte[] createDnvcChunk(final MotifData d, final byte[] ewfm, final boolean format)
            throws IOException {
        final VoiceBank v = d.getNormalVoices();
        return slots("DNVC", v.size(), 1, true, format, (o, i) -> v.get(i).writeTo(o));
    }

    /** The same as {@link #createDnvcChunk}. */
    protected final byte[] createNormalVoiceData(final MotifData d, final byte[] ewfm, final boolean format)
            throws IOException {
        return createDnvcChunk(d, ewfm, format);
    }

    /** Reads the normal voices from DNVC. */
    protected final void readNvcChunk(final VoiceBank v) throws IOException {
        load("DNVC", v.size(), (in, i) -> v.get(i).readFrom(in));
    }

    /** The same as {@link #readNvcChunk}. */
    protected final void loadNormalVoices(final VoiceBank v) throws IOException {
        readNvcChunk(v);
    }

    /** Builds EDVC: a row per drum voice. */
    protected final byte[] createEdvcChunk(final MotifData d, final boolean format) throws IOException {
        final DrumList v = d.getDrumVoices();
        return entries("EDVC", v.getEntries(), 1, true, (o, i) -> v.get(i).writeTo(o));
    }

    /** The same as {@link #createEdvcChunk}. */
    protected final byte[] createDrumVoiceEntries(final MotifData d, final boolean format) throws IOException {
        return createEdvcChunk(d, format);
    }

    /** Builds DDVC: the drum voices. */
    protected final byte[] createDdvcChunk(final MotifData d, final byte[] ewfm, final boolean format)
            throws IOException {
        final DrumList v = d.getDrumVoices();
        return slots("DDVC", v.size(), 1, true, format, (o, i) -> v.get(i).writeTo(o));
    }

    /** The same as {@link #createDdvcChunk}. */
    protected final byte[] createDrumVoiceData(final MotifData d, final byte[] ewfm, final boolean format)
            throws IOException {
        return createDdvcChunk(d, ewfm, format);
    }

    /** Reads the drum voices from DDVC. */
    protected final void readDvcChunk(final DrumList v) throws IOException {
        load("DDVC", v.size(), (in, i) -> v.get(i).readFrom(in));
    }

    /** The same as {@link #readDvcChunk}. */
    protected final void loadDrumVoices(final DrumList v) throws IOException {
        readDvcChunk(v);
    }

    /** Builds EPVC: a row per plugin voice. */
    protected final byte[] createEpvcChunk(final MotifData d) throws IOException {
        final UserVoiceCollection v = d.getPluginVoices();
        return entries("EPVC", v.getEntries(), 1, true, (o, i) -> v.getVoice(i).writeTo(o));
    }

    /** The same as {@link #createEpvcChunk}. */
    protected final byte[] createPluginVoiceEntries(final MotifData d) throws IOException {
        return createEpvcChunk(d);
    }

    /** Builds DPVC: the plugin voices. */
    protected final byte[] createDpvcChunk(final MotifData d) throws IOException {
        final UserVoiceCollection v = d.getPluginVoices();
        return slots("DPVC", v.size(), 1, true, false, (o, i) -> v.getVoice(i).writeTo(o));
    }

    /** The same as {@link #createDpvcChunk}. */
    protected final byte[] createPluginVoiceData(final MotifData d) throws IOException {
        return createDpvcChunk(d);
    }

    /** Reads the plugin voices from DPVC. */
    protected final void readPvcChunk(final UserVoiceCollection v) throws IOException {
        load("DPVC", v.size(), (in, i) -> v.getVoice(i).readFrom(in));
    }

    /** The same as {@link #readPvcChunk}. */
    protected final void loadPluginVoices(final UserVoiceCollection v) throws IOException {
        readPvcChunk(v);
    }

    /** Builds EPVC of the voice editor file, which keeps performances there: a row per performance. */
    protected final byte[] buildPerformanceChunk(final MotifData d) throws IOException {
        final PerformanceList v = d.getPerformances();
        return entries("EPVC", v.getEntries(), 1, true, (o, i) -> v.get(i).writeTo(o));
    }

    /** Builds DPVC of the voice editor file: the performances. */
    protected final byte[] buildPerformanceData(final MotifData d) throws IOException {
        final PerformanceList v = d.getPerformances();
        return slots("DPVC", v.size(), 1, true, false, (o, i) -> v.get(i).writeTo(o));
    }

    /** Reads the performances from DPVC of the voice editor file. */
    protected final void loadPerformances(final PerformanceList v) throws IOException {
        load("DPVC", v.size(), (in, i) -> v.get(i).readFrom(in));
    }

    // ------------------------------------------------------------------ arpeggio, song channels

    /** Builds EARP: the one row of the user arpeggios; DARP tells their size. */
    protected final byte[] createEarpChunk() throws IOException {
        return entries("EARP", List.of("UserARP"), 1, true, null);
    }

    /** The same as {@link #createEarpChunk}. */
    protected final byte[] buildArpeggioChunk() throws IOException {
        return createEarpChunk();
    }

    /** Builds DARP: one slot of the arpeggio block, then the user arpeggios of its data. */
    protected final byte[] createDarpChunk(final DataBlock arpeggio) throws IOException {
        final ArpeggioSet set = ((MotifData) arpeggio.getRoot()).getArpeggios();
        return slots("DARP", 1, 1, true, false, (o, i) -> {
            arpeggio.write(o);
            for (int j = 0; j < set.size(); j++) {
                set.get(j).writeTo(o);
            }
        });
    }

    /** The same as {@link #createDarpChunk}. */
    protected final byte[] buildArpeggioData(final DataBlock arpeggio) throws IOException {
        return createDarpChunk(arpeggio);
    }

    /** Reads the arpeggio block and the user arpeggios from DARP. */
    protected final void readArpChunk(final MotifData d) throws IOException {
        load("DARP", 1, (in, i) -> {
            d.getArpeggio().read(in);
            for (int j = 0; j < d.getArpeggios().size(); j++) {
                d.getArpeggios().get(j).readFrom(in);
            }
        });
    }

    /** The same as {@link #readArpChunk}. */
    protected final void loadArpeggioTable(final MotifData d) throws IOException {
        readArpChunk(d);
    }

    /** Builds ESCH: the one row of the song channel settings. */
    protected final byte[] createEschChunk(final MotifData d) throws IOException {
        return entries("ESCH", List.of("channel"), 1, true, (o, i) -> d.getSongChannels().write(o));
    }

    /** The same as {@link #createEschChunk}. */
    protected final byte[] buildSongChannels(final MotifData d) throws IOException {
        return createEschChunk(d);
    }

    /** Builds DSCH: the song channel settings. */
    protected final byte[] createDschChunk(final MotifData d) throws IOException {
        return slots("DSCH", 1, 1, true, false, (o, i) -> d.getSongChannels().write(o));
    }

    /** The same as {@link #createDschChunk}. */
    protected final byte[] buildSongChannelData(final MotifData d) throws IOException {
        return createDschChunk(d);
    }

    /** Reads the song channel settings from DSCH. */
    protected final void readSchChunk(final MotifData d) throws IOException {
        load("DSCH", 1, (in, i) -> d.getSongChannels().read(in));
    }

    /** The same as {@link #readSchChunk}. */
    protected final void loadSongMixer(final MotifData d) throws IOException {
        readSchChunk(d);
    }

    // ------------------------------------------------------------------ songs
    // Three ids each (names, motifs, pattern steps); the names chunk holds the songs' data.

    private static Part song(final List<?> v) {
        return (o, i) -> ((SongEntry) v.get(i)).writeTo(o);
    }

    /** Builds ESNG: a row per song, with the first of its ids. */
    protected final byte[] createEsngChunk(final MotifData d) throws IOException {
        final Vector<?> v = d.getSongs().getEntries();
        return entries("ESNG", v, 3, false, song(v));
    }

    /** The same as {@link #createEsngChunk}. */
    protected final byte[] buildSongNames(final MotifData d) throws IOException {
        return createEsngChunk(d);
    }

    /** Builds ESMT: a row per song, with the second of its ids. */
    protected final byte[] createEsmtChunk(final Vector<?> v) throws IOException {
        return entries("ESMT", v, 3, false, null);
    }

    /** The same as {@link #createEsmtChunk}. */
    protected final byte[] buildSongMotifs(final Vector<?> v) throws IOException {
        return createEsmtChunk(v);
    }

    /** Builds EPST: a row per song, with the third of its ids. */
    protected final byte[] createEpstChunk(final Vector<?> v) throws IOException {
        return entries("EPST", v, 3, true, null);
    }

    /** The same as {@link #createEpstChunk}. */
    protected final byte[] buildSongPatternSteps(final Vector<?> v) throws IOException {
        return createEpstChunk(v);
    }

    /** Builds DSNG: the songs. */
    protected final byte[] createDsngChunk(final MotifData d, final byte[] ewfm) throws IOException {
        final Vector<?> v = d.getSongs().getEntries();
        return slots("DSNG", v.size(), 3, false, false, song(v));
    }

    /** The same as {@link #createDsngChunk}. */
    protected final byte[] buildSongNameData(final MotifData d, final byte[] ewfm) throws IOException {
        return createDsngChunk(d, ewfm);
    }

    /** Builds DSMT: a slot row per song. */
    protected final byte[] createDsmtChunk(final Vector<?> v) throws IOException {
        return slots("DSMT", v.size(), 3, false, false, null);
    }

    /** The same as {@link #createDsmtChunk}. */
    protected final byte[] buildSongMotifData(final Vector<?> v) throws IOException {
        return createDsmtChunk(v);
    }

    /** Builds DPST: a slot row per song. */
    protected final byte[] createDpstChunk(final Vector<?> v) throws IOException {
        return slots("DPST", v.size(), 3, true, false, null);
    }

    /** The same as {@link #createDpstChunk}. */
    protected final byte[] buildSongPatternStepData(final Vector<?> v) throws IOException {
        return createDpstChunk(v);
    }

    /** Reads the songs from DSNG. */
    protected final void readSngChunk(final MotifData d) throws IOException {
        load("DSNG", d.getSongs().size(), (in, i) -> d.getSongs().get(i).readFrom(in));
    }

    /** The same as {@link #readSngChunk}. */
    protected final void loadSongNames(final MotifData d) throws IOException {
        readSngChunk(d);
    }

    /** Reads nothing: DSMT holds only slot rows. */
    protected final void readSmtChunk(final MotifData d) {
    }

    /** The same as {@link #readSmtChunk}. */
    protected final void loadSongMotifs(final MotifData d) {
    }

    /** Reads nothing: DPST holds only slot rows. */
    protected final void readPstChunk(final MotifData d) {
    }

    /** The same as {@link #readPstChunk}. */
    protected final void loadSongPatterns(final MotifData d) {
    }

    // ------------------------------------------------------------------ patterns
    // Four ids each (names, motifs, chords, parts); the names chunk holds the patterns' data.

    private static Part pattern(final List<?> v) {
        return (o, i) -> ((PatternEntry) v.get(i)).writeTo(o);
    }

    /** Builds EPTN: a row per pattern, with the first of its ids. */
    protected final byte[] createEptnChunk(final MotifData d) throws IOException {
        final Vector<?> v = d.getPatterns().getEntries();
        return entries("EPTN", v, 4, false, pattern(v));
    }

    /** The same as {@link #createEptnChunk}. */
    protected final byte[] buildPatternNames(final MotifData d) throws IOException {
        return createEptnChunk(d);
    }

    /** Builds EPMT: a row per pattern, with the second of its ids. */
    protected final byte[] createEpmtChunk(final Vector<?> v) throws IOException {
        return entries("EPMT", v, 4, false, null);
    }

    /** The same as {@link #createEpmtChunk}. */
    protected final byte[] buildPatternMotifs(final Vector<?> v) throws IOException {
        return createEpmtChunk(v);
    }

    /** Builds EPCH: a row per pattern, with the third of its ids. */
    protected final byte[] createEpchChunk(final Vector<?> v) throws IOException {
        return entries("EPCH", v, 4, false, null);
    }

    /** The same as {@link #createEpchChunk}. */
    protected final byte[] buildPatternChords(final Vector<?> v) throws IOException {
        return createEpchChunk(v);
    }

    /** Builds EPPT: a row per pattern, with the fourth of its ids. */
    protected final byte[] createEpptChunk(final Vector<?> v) throws IOException {
        return entries("EPPT", v, 4, true, null);
    }

    /** The same as {@link #createEpptChunk}. */
    protected final byte[] buildPatternParts(final Vector<?> v) throws IOException {
        return createEpptChunk(v);
    }

    /** Builds DPTN: the patterns. */
    protected final byte[] createDptnChunk(final MotifData d, final byte[] ewfm) throws IOException {
        final Vector<?> v = d.getPatterns().getEntries();
        return slots("DPTN", v.size(), 4, false, false, pattern(v));
    }

    /** The same as {@link #createDptnChunk}. */
    protected final byte[] buildPatternNameData(final MotifData d, final byte[] ewfm) throws IOException {
        return createDptnChunk(d, ewfm);
    }

    /** Builds DPMT: a slot row per pattern. */
    protected final byte[] createDpmtChunk(final Vector<?> v) throws IOException {
        return slots("DPMT", v.size(), 4, false, false, null);
    }

    /** The same as {@link #createDpmtChunk}. */
    protected final byte[] buildPatternMotifData(final Vector<?> v) throws IOException {
        return createDpmtChunk(v);
    }

    /** Builds DPCH: a slot row per pattern. */
    protected final byte[] createDpchChunk(final Vector<?> v) throws IOException {
        return slots("DPCH", v.size(), 4, false, false, null);
    }

    /** The same as {@link #createDpchChunk}. */
    protected final byte[] buildPatternChordData(final Vector<?> v) throws IOException {
        return createDpchChunk(v);
    }

    /** Builds DPPT: a slot row per pattern. */
    protected final byte[] createDpptChunk(final Vector<?> v) throws IOException {
        return slots("DPPT", v.size(), 4, true, false, null);
    }

    /** The same as {@link #createDpptChunk}. */
    protected final byte[] buildPatternPartData(final Vector<?> v) throws IOException {
        return createDpptChunk(v);
    }

    /** Reads the patterns from DPTN. */
    protected final void readPtnChunk(final MotifData d) throws IOException {
        load("DPTN", d.getPatterns().size(), (in, i) -> d.getPatterns().get(i).readFrom(in));
    }

    /** The same as {@link #readPtnChunk}. */
    protected final void loadPatternNames(final MotifData d) throws IOException {
        readPtnChunk(d);
    }

    /** Reads nothing: DPMT holds only slot rows. */
    protected final void readPmtChunk(final MotifData d) {
    }

    /** The same as {@link #readPmtChunk}. */
    protected final void loadPatternMotifs(final MotifData d) {
    }

    /** Reads nothing: DPCH holds only slot rows. */
    protected final void readPchChunk(final MotifData d) {
    }

    /** The same as {@link #readPchChunk}. */
    protected final void loadPatternChords(final MotifData d) {
    }

    /** Reads nothing: DPPT holds only slot rows. */
    protected final void readPptChunk(final MotifData d) {
    }

    /** The same as {@link #readPptChunk}. */
    protected final void loadPatternParts(final MotifData d) {
    }

    // ------------------------------------------------------------------ mixing voices

    /** Builds EMXV: a row per mixing voice. */
    protected final byte[] createEmxvChunk(final Vector<?> v) throws IOException {
        return entries("EMXV", v, 1, true, (o, i) -> ((TimbreEntry) v.get(i)).writeTo(o));
    }

    /** The same as {@link #createEmxvChunk}. */
    protected final byte[] buildMixerChunk(final Vector<?> v) throws IOException {
        return createEmxvChunk(v);
    }

    /** Builds DMXV: the mixing voices. */
    protected final byte[] createDmxvChunk(final MotifData d) throws IOException {
        final TimbreList v = d.getMixingVoices();
        return slots("DMXV", v.size(), 1, true, false, (o, i) -> v.get(i).writeTo(o));
    }

    /** The same as {@link #createDmxvChunk}. */
    protected final byte[] buildMixerRecords(final MotifData d) throws IOException {
        return createDmxvChunk(d);
    }

    /** Reads the mixing voices from DMXV. */
    protected final void readMxvChunk(final TimbreList v) throws IOException {
        load("DMXV", v.size(), (in, i) -> v.get(i).readFrom(in));
    }

    /** The same as {@link #readMxvChunk}. */
    protected final void loadMixer(final TimbreList v) throws IOException {
        readMxvChunk(v);
    }

    // ------------------------------------------------------------------ waveforms

    /** Builds EWFM: a row per waveform; null stands for none. */
    protected final byte[] createEwfmChunk(final Vector<?> v) throws IOException {
        return entries("EWFM", v, 1, true, (o, i) -> ((Waveform) v.get(i)).writeTo(o));
    }

    /** The same as {@link #createEwfmChunk}. */
    protected final byte[] buildWaveforms(final Vector<?> v) throws IOException {
        return createEwfmChunk(v);
    }

    /** The same as {@link #createEwfmChunk}. */
    protected final byte[] createWaveformEntries(final Vector<?> v) throws IOException {
        return createEwfmChunk(v);
    }

    /** Builds DWFM: the waveforms; null stands for none. */
    protected final byte[] createDwfmChunk(final Vector<?> v) throws IOException {
        final int n = (v == null) ? 0 : v.size();
        return slots("DWFM", n, 1, true, false, (o, i) -> ((Waveform) v.get(i)).writeTo(o));
    }

    /** The same as {@link #createDwfmChunk}. */
    protected final byte[] buildWaveformData(final Vector<?> v) throws IOException {
        return createDwfmChunk(v);
    }

    /** The same as {@link #createDwfmChunk}. */
    protected final byte[] createWaveformData(final Vector<?> v) throws IOException {
        return createDwfmChunk(v);
    }

    /**
     * Reads the waveforms from DWFM, when the file has it. Their number is not fixed: the
     * collection is made to hold as many as the file.
     *
     * @param d the data
     * @throws IOException when the data ends inside a waveform
     */
    protected final void readWfmChunk(final MotifData d) throws IOException {
        if (!reader.hasChunk("DWFM")) {
            return;
        }
        final WaveCollection v = d.getWaveforms();
        final int n = rows(content("DWFM"));
        v.setSize(n);
        load("DWFM", n, (in, i) -> v.get(i).readFrom(in));
    }

    /** The same as {@link #readWfmChunk}. */
    protected final void loadWaveforms(final MotifData d) throws IOException {
        readWfmChunk(d);
    }
}
