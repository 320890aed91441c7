package app.motif.voice;

import app.motif.sysex.SysexAddress;
import app.motif.sysex.SysexMessage;
import bulk.voice.VoiceBankChunk;
import bulk.voice.VoiceExtensionChunk;
import bulk.voice.VoiceHeaderChunk;
import bulk.voice.VoicePatchChunk;
import bulk.voice.VoiceSessionChunk;
import bulk.voice.VoiceSettings1Chunk;
import bulk.voice.VoiceSettings2Chunk;
import bulk.voice.VoiceSettings3Chunk;
import bulk.voice.VoiceSettings4Chunk;
import bulk.voice.VoiceTrackChunk;

import common.synth.DataBlock;
import common.synth.SynthSettings;
import common.synth.SynthObject;
import common.synth.midi.SynthMessage;

import motif.voice.VoiceTypes;
import motif.base.MotifBase;
import motif.base.Modulation;
import motif.common.PatchData;
import model.track.Group;
import model.base.StreamBlock;
import model.voice.ControllerList;
import motif.common.TypeNames;
import preset.AuditionNames;
import motif.track.TrackData;

import belroTia.MotifData;

import java.awt.datatransfer.DataFlavor;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.SequenceInputStream;
import java.util.Iterator;
import java.util.Vector;

/**
 * A Motif plugin voice. It holds its raw header, extension, patch and bank bytes as plain fields,
 * and four child objects: effects settings, track data, session data and patch data. The read and
 * write methods for each block must handle the same bytes in the same order, because readChildren
 * and addChildren rebuild a voice from these blocks alone.
 */
public class MotifVoice
extends MotifBase {

    /**
    Flavor for data transfer.
    */
    public static final DataFlavor FLAVOR = new DataFlavor( MotifVoice.class, "Motif Plugin Voice" );

    //variables
    private byte headerByte0;
    private byte headerByte1;
    private byte headerByte2;
    private byte headerByte3;
    private byte headerByte4;
    private byte headerByte5;
    private byte headerByte6;
    private byte headerByte7;
    private byte headerByte8;
    private byte headerByte9;
    private byte headerByte10;
    private byte headerByte11;
    private byte headerByte12;
    private byte headerByte13;
    private byte headerByte14;
    private byte headerByte15;
    private byte headerByte16;
    private byte headerByte17;
    private byte headerByte18;
    private byte headerByte19;
    private byte headerByte20;
    private byte headerByte21;
    private byte headerByte22;
    private byte headerByte23;
    private byte headerByte24;
    private byte headerByte25;
    private byte headerByte26;
    private byte headerByte27;
    private byte headerByte28;
    private byte headerByte29;
    private byte headerByte30;
    private byte headerByte31;
    private byte headerByte32;
    private byte headerByte33;
    private byte headerByte34;
    private byte headerByte35;
    private byte headerByte36;
    private byte headerByte37;
    private byte extensionByte0;
    private byte extensionByte1;
    private byte extensionByte2;
    private byte extensionByte3;
    private byte extensionByte4;
    private byte extensionByte5;
    private byte extensionByte6;
    private byte extensionByte7;
    private byte extensionByte8;
    private byte extensionByte9;
    private byte extensionByte10;
    private byte extensionByte11;
    private byte extensionByte12;
    private byte patchByte0;
    private byte patchByte1;
    private byte patchByte2;
    private byte patchByte3;
    private byte patchByte4;
    private byte patchByte5;
    private byte patchByte6;
    private byte patchByte7;
    private byte patchByte8;
    private byte patchByte9;
    private byte patchByte10;
    private byte patchByte11;
    private byte patchByte12;
    private byte patchByte13;
    private byte patchByte14;
    private byte patchByte15;
    private byte patchByte16;
    private byte patchByte17;
    private byte patchByte18;
    private byte patchByte19;
    private byte patchByte20;
    private byte patchByte21;
    private byte patchByte22;
    private byte patchByte23;
    private byte patchByte24;
    private byte patchByte25;
    private byte patchByte26;
    private byte patchByte27;
    private byte patchByte28;
    private byte patchByte29;
    private byte patchByte30;
    private byte patchByte31;
    private byte patchByte32;
    private byte patchByte33;
    private byte patchByte34;
    /**
     * Always 64 bytes, allocated in the constructor. readBank, writeBank, copyTo and equals all
     * use this length, so the bank block is 64 bytes followed by the four tail bytes.
     */
    private byte[] bankBytes;
    private byte bankTail0;
    private byte bankTail1;
    private byte bankTail2;
    private byte bankTail3;
    /**
     * These four fields point at the entries in children. The constructor, copyTo and setChild
     * must keep them in step, or reads and writes would go to objects that are no longer children.
     */
    private EffectsUnits settings;
    private TrackData tracks;
    private Group sessionData;
    private PatchData patchData;

    /**
    Constructor.
    @param c The Collection to which this Object belongs.
    @param patch The index of this Object within a Collection.
    */
    public MotifVoice( SynthObject c, int patch ) {
        super( c, patch );
        // Ten matches the fixed name width that readHeader reads and writeName pads to.
        this.nameLength = 10;
        this.flavors[0] = FLAVOR;
        // The order of the addChild calls sets the child indexes: 0 settings, 1 tracks, 2
        // sessionData, 3 patchData. copyTo reads the children back by these indexes.
        this.settings   = new EffectsUnits( this, 0 );
        this.tracks     = new TrackData( this, 0 );
        this.sessionData    = new Group( this, 0 );
        this.patchData  = new PatchData( this, 0 );
        this.bankBytes  = new byte[64];
        this.addChild( this.settings );
        this.addChild( this.tracks );
        this.addChild( this.sessionData );
        this.addChild( this.patchData );
        // reset runs only after all four children exist, because it resets each of them.
        this.reset();
        this.initialize();
    }

    /**
    Reset to default values.
    */
    @Override
    public final void reset() {
        // Only the name, category and children are set back here. The raw header, extension, patch
        // and bank bytes keep their current values.
        super.reset();
        name = "----------";
        category = 0;
        subCategory = 0;
        sessionData.reset();
        patchData.reset();
        settings.reset();
        tracks.reset();
    }

    /**
    Get a deep clone of this Object.
    @return The cloning result.
    */
    @Override
    public Object clone() {
        // The clone gets its own children from the constructor, and copyTo then fills in the
        // values.
        MotifVoice p = new MotifVoice( collection, index );
        this.copyTo( p );
        return p;
    }

    /**
    Fill in the fields of the given MotifVoice with the values of this Object.
    @param p The MotifVoice to receive the values of this Object.
    */
    public final void copyTo( MotifVoice p ) {
        super.copyPatchTo( p );
        p.headerByte0 = headerByte0;
        p.headerByte1 = headerByte1;
        p.headerByte2 = headerByte2;
        p.headerByte3 = headerByte3;
        p.headerByte4 = headerByte4;
        p.headerByte5 = headerByte5;
        p.headerByte6 = headerByte6;
        p.headerByte7 = headerByte7;
        p.headerByte8 = headerByte8;
        p.headerByte9 = headerByte9;
        p.headerByte10 = headerByte10;
        p.headerByte11 = headerByte11;
        p.headerByte12 = headerByte12;
        p.headerByte13 = headerByte13;
        p.headerByte14 = headerByte14;
        p.headerByte15 = headerByte15;
        p.headerByte16 = headerByte16;
        p.headerByte17 = headerByte17;
        p.headerByte18 = headerByte18;
        p.headerByte19 = headerByte19;
        p.headerByte20 = headerByte20;
        p.headerByte21 = headerByte21;
        p.headerByte22 = headerByte22;
        p.headerByte23 = headerByte23;
        p.headerByte24 = headerByte24;
        p.headerByte25 = headerByte25;
        p.headerByte26 = headerByte26;
        p.headerByte27 = headerByte27;
        p.headerByte28 = headerByte28;
        p.headerByte29 = headerByte29;
        p.headerByte30 = headerByte30;
        p.headerByte31 = headerByte31;
        p.headerByte32 = headerByte32;
        p.headerByte33 = headerByte33;
        p.headerByte34 = headerByte34;
        p.headerByte35 = headerByte35;
        p.headerByte36 = headerByte36;
        p.headerByte37 = headerByte37;
        p.extensionByte0 = extensionByte0;
        p.extensionByte1 = extensionByte1;
        p.extensionByte2 = extensionByte2;
        p.extensionByte3 = extensionByte3;
        p.extensionByte4 = extensionByte4;
        p.extensionByte5 = extensionByte5;
        p.extensionByte6 = extensionByte6;
        p.extensionByte7 = extensionByte7;
        p.extensionByte8 = extensionByte8;
        p.extensionByte9 = extensionByte9;
        p.extensionByte10 = extensionByte10;
        p.extensionByte11 = extensionByte11;
        p.extensionByte12 = extensionByte12;
        // This assumes p.bankBytes is at least as long as this one. That holds because every
        // MotifVoice allocates 64 bytes.
        for ( int i = 0; i < bankBytes.length; i++ ) p.bankBytes[i] = bankBytes[i];
        p.bankTail0 = bankTail0;
        p.bankTail1 = bankTail1;
        p.bankTail2 = bankTail2;
        p.bankTail3 = bankTail3;
        p.patchByte0 = patchByte0;
        p.patchByte1 = patchByte1;
        p.patchByte2 = patchByte2;
        p.patchByte3 = patchByte3;
        p.patchByte4 = patchByte4;
        p.patchByte5 = patchByte5;
        p.patchByte6 = patchByte6;
        p.patchByte7 = patchByte7;
        p.patchByte8 = patchByte8;
        p.patchByte9 = patchByte9;
        p.patchByte10 = patchByte10;
        p.patchByte11 = patchByte11;
        p.patchByte12 = patchByte12;
        p.patchByte13 = patchByte13;
        p.patchByte14 = patchByte14;
        p.patchByte15 = patchByte15;
        p.patchByte16 = patchByte16;
        p.patchByte17 = patchByte17;
        p.patchByte18 = patchByte18;
        p.patchByte19 = patchByte19;
        p.patchByte20 = patchByte20;
        p.patchByte21 = patchByte21;
        p.patchByte22 = patchByte22;
        p.patchByte23 = patchByte23;
        p.patchByte24 = patchByte24;
        p.patchByte25 = patchByte25;
        p.patchByte26 = patchByte26;
        p.patchByte27 = patchByte27;
        p.patchByte28 = patchByte28;
        p.patchByte29 = patchByte29;
        p.patchByte30 = patchByte30;
        p.patchByte31 = patchByte31;
        p.patchByte32 = patchByte32;
        p.patchByte33 = patchByte33;
        p.patchByte34 = patchByte34;
        // The typed fields are set again from p.children by position. This relies on the child
        // order set in the constructor.
        p.settings   = (EffectsUnits)p.children.get( 0 );
        p.tracks     = (TrackData)p.children.get( 1 );
        p.sessionData    = (Group)p.children.get( 2 );
        p.patchData  = (PatchData)p.children.get( 3 );
    }

    /**
    Read the voice header from the given InputStream, and place it in this Object. The header
    starts with the ten characters of the voice name; null characters in the name are
    replaced by spaces.
    */
    public final void readHeader( InputStream is ) throws IOException {
        byte[] data = new byte[10];
        // The ten name bytes are decoded with the platform default charset.
        is.read( data, 0, 10 );
        name = new String( data, 0, 10 );
        name = name.replace( '\000', ' ' );
        // At end of stream read() returns -1, which is stored as (byte)0xFF. The same applies to
        // every single-byte read below.
        headerByte0 = (byte)is.read();
        headerByte1 = (byte)is.read();
        // Header layout: 10 name bytes, 2 bytes, category, subCategory, 6 bytes, the sessionData
        // block, then 30 more bytes. writeHeader must follow exactly this order.
        category = (byte)is.read();
        subCategory = (byte)is.read();
        headerByte2 = (byte)is.read();
        headerByte3 = (byte)is.read();
        headerByte4 = (byte)is.read();
        headerByte5 = (byte)is.read();
        headerByte6 = (byte)is.read();
        headerByte7 = (byte)is.read();
        // The session block sits inside the header, between headerByte7 and headerByte8, so its
        // length moves every later offset.
        sessionData.read( is );
        headerByte8 = (byte)is.read();
        headerByte9 = (byte)is.read();
        headerByte10 = (byte)is.read();
        headerByte11 = (byte)is.read();
        headerByte12 = (byte)is.read();
        headerByte13 = (byte)is.read();
        headerByte14 = (byte)is.read();
        headerByte15 = (byte)is.read();
        headerByte16 = (byte)is.read();
        headerByte17 = (byte)is.read();
        headerByte18 = (byte)is.read();
        headerByte19 = (byte)is.read();
        headerByte20 = (byte)is.read();
        headerByte21 = (byte)is.read();
        headerByte22 = (byte)is.read();
        headerByte23 = (byte)is.read();
        headerByte24 = (byte)is.read();
        headerByte25 = (byte)is.read();
        headerByte26 = (byte)is.read();
        headerByte27 = (byte)is.read();
        headerByte28 = (byte)is.read();
        headerByte29 = (byte)is.read();
        headerByte30 = (byte)is.read();
        headerByte31 = (byte)is.read();
        headerByte32 = (byte)is.read();
        headerByte33 = (byte)is.read();
        headerByte34 = (byte)is.read();
        headerByte35 = (byte)is.read();
        headerByte36 = (byte)is.read();
        headerByte37 = (byte)is.read();
    }
         
    /**
    Write the voice header to the given OutputStream. The voice name is padded
    with spaces if it is shorter than ten bytes.
    */
    public final void writeHeader( OutputStream os ) throws IOException {
        // The name field always takes 10 bytes. See writeName.
        writeName( os );
        os.write( headerByte0 );
        os.write( headerByte1 );
        os.write( category );
        os.write( subCategory );
        os.write( headerByte2 );
        os.write( headerByte3 );
        os.write( headerByte4 );
        os.write( headerByte5 );
        os.write( headerByte6 );
        os.write( headerByte7 );
        // This must stay at the same position as sessionData.read in readHeader.
        sessionData.write( os );
        os.write( headerByte8 );
        os.write( headerByte9 );
        os.write( headerByte10 );
        os.write( headerByte11 );
        os.write( headerByte12 );
        os.write( headerByte13 );
        os.write( headerByte14 );
        os.write( headerByte15 );
        os.write( headerByte16 );
        os.write( headerByte17 );
        os.write( headerByte18 );
        os.write( headerByte19 );
        os.write( headerByte20 );
        os.write( headerByte21 );
        os.write( headerByte22 );
        os.write( headerByte23 );
        os.write( headerByte24 );
        os.write( headerByte25 );
        os.write( headerByte26 );
        os.write( headerByte27 );
        os.write( headerByte28 );
        os.write( headerByte29 );
        os.write( headerByte30 );
        os.write( headerByte31 );
        os.write( headerByte32 );
        os.write( headerByte33 );
        os.write( headerByte34 );
        os.write( headerByte35 );
        os.write( headerByte36 );
        os.write( headerByte37 );
    }

    /**
    Write the voice name to the given OutputStream. The voice name is padded
    with spaces if it is shorter than ten bytes.
    */
    public final void writeName( OutputStream os ) throws IOException {
        // The bytes use the platform default charset, as readHeader and readName decode them, and
        // take exactly ten: whole characters that do not fit are cut, and 0x20 bytes pad the rest.
        byte[] bytes = name.getBytes();
        for ( int n = name.length(); bytes.length > 10; ) bytes = name.substring( 0, --n ).getBytes();
        os.write( bytes );
        for ( int i = bytes.length; i < 10; i++ ) os.write( 0x20 );
    }

    /**
    Read the voice extension data.
    */
    public final void readExtension( InputStream is ) throws IOException {
        extensionByte0 = (byte)is.read();
        extensionByte1 = (byte)is.read();
        extensionByte2 = (byte)is.read();
        extensionByte3 = (byte)is.read();
        extensionByte4 = (byte)is.read();
        extensionByte5 = (byte)is.read();
        extensionByte6 = (byte)is.read();
        extensionByte7 = (byte)is.read();
        extensionByte8 = (byte)is.read();
        extensionByte9 = (byte)is.read();
        extensionByte10 = (byte)is.read();
        extensionByte11 = (byte)is.read();
        extensionByte12 = (byte)is.read();
    }

    /**
    Write the voice extension data.
    */
    public final void writeExtension( OutputStream os ) throws IOException {
        os.write( extensionByte0 );
        os.write( extensionByte1 );
        os.write( extensionByte2 );
        os.write( extensionByte3 );
        os.write( extensionByte4 );
        os.write( extensionByte5 );
        os.write( extensionByte6 );
        os.write( extensionByte7 );
        os.write( extensionByte8 );
        os.write( extensionByte9 );
        os.write( extensionByte10 );
        os.write( extensionByte11 );
        os.write( extensionByte12 );
    }

    /**
    Read the voice session data.
    */
    public final void readSessionData( InputStream is ) throws IOException {
        // Despite the method name, this reads into patchData, not sessionData. sessionData is read
        // as part of the header.
        patchData.read( is );
    }

    /**
    Write the voice session data.
    */
    public final void writeSessionData( OutputStream os ) throws IOException {
        // Writes patchData, the counterpart of readSessionData.
        patchData.write( os );
    }

    /**
    Read the Voice track data.
    */
    public final void readTrackData( InputStream is ) throws IOException {
        tracks.read( is );
    }

    /**
    Write the Voice track data.
    */
    public final void writeTrackData( OutputStream os ) throws IOException {
        tracks.write( os );
    }

    /**
    Read the voice patch data.
    */
    public final void readPatchData( InputStream is ) throws IOException {
        patchByte0 = (byte)is.read();
        patchByte1 = (byte)is.read();
        patchByte2 = (byte)is.read();
        patchByte3 = (byte)is.read();
        patchByte4 = (byte)is.read();
        patchByte5 = (byte)is.read();
        patchByte6 = (byte)is.read();
        patchByte7 = (byte)is.read();
        patchByte8 = (byte)is.read();
        patchByte9 = (byte)is.read();
        patchByte10 = (byte)is.read();
        patchByte11 = (byte)is.read();
        patchByte12 = (byte)is.read();
        patchByte13 = (byte)is.read();
        patchByte14 = (byte)is.read();
        patchByte15 = (byte)is.read();
        patchByte16 = (byte)is.read();
        patchByte17 = (byte)is.read();
        patchByte18 = (byte)is.read();
        patchByte19 = (byte)is.read();
        patchByte20 = (byte)is.read();
        patchByte21 = (byte)is.read();
        patchByte22 = (byte)is.read();
        patchByte23 = (byte)is.read();
        patchByte24 = (byte)is.read();
        patchByte25 = (byte)is.read();
        patchByte26 = (byte)is.read();
        patchByte27 = (byte)is.read();
        patchByte28 = (byte)is.read();
        patchByte29 = (byte)is.read();
        patchByte30 = (byte)is.read();
        patchByte31 = (byte)is.read();
        patchByte32 = (byte)is.read();
        patchByte33 = (byte)is.read();
        patchByte34 = (byte)is.read();
    }

    /**
    Write the voice patch data.
    */
    public final void writePatchData( OutputStream os ) throws IOException {
        os.write( patchByte0 );
        os.write( patchByte1 );
        os.write( patchByte2 );
        os.write( patchByte3 );
        os.write( patchByte4 );
        os.write( patchByte5 );
        os.write( patchByte6 );
        os.write( patchByte7 );
        os.write( patchByte8 );
        os.write( patchByte9 );
        os.write( patchByte10 );
        os.write( patchByte11 );
        os.write( patchByte12 );
        os.write( patchByte13 );
        os.write( patchByte14 );
        os.write( patchByte15 );
        os.write( patchByte16 );
        os.write( patchByte17 );
        os.write( patchByte18 );
        os.write( patchByte19 );
        os.write( patchByte20 );
        os.write( patchByte21 );
        os.write( patchByte22 );
        os.write( patchByte23 );
        os.write( patchByte24 );
        os.write( patchByte25 );
        os.write( patchByte26 );
        os.write( patchByte27 );
        os.write( patchByte28 );
        os.write( patchByte29 );
        os.write( patchByte30 );
        os.write( patchByte31 );
        os.write( patchByte32 );
        os.write( patchByte33 );
        os.write( patchByte34 );
    }

    /**
    Read the Voice Bank.
    */
    public final void readBank( InputStream is ) throws IOException {
        // Fills the 64-byte bankBytes, then reads four tail bytes, 68 bytes in all.
        is.read( bankBytes );
        bankTail0 = (byte)is.read();
        bankTail1 = (byte)is.read();
        bankTail2 = (byte)is.read();
        bankTail3 = (byte)is.read();
    }

    /**
    Write the Voice Bank.
    */
    public final void writeBank( OutputStream os ) throws IOException {
        os.write( bankBytes );
        os.write( bankTail0 );
        os.write( bankTail1 );
        os.write( bankTail2 );
        os.write( bankTail3 );
    }

    /**
    Write the whole voice, 275 bytes, as one record of a VCE file: name (10 bytes), common
    (52), the modulation blocks (track data 16, patch data 1, filter 0, envelope 0), portamento
    (13), assign (35), controllers (68), then effect (80).
    */
    public final void writeTo( OutputStream os ) throws IOException {
        writeName( os );
        writeCommon( os );
        getModulation().write( os );
        writePortamento( os );
        writeAssign( os );
        writeControllers( os );
        writeEffect( os );
    }

    /**
    Read the whole voice as writeTo writes it.
    */
    public final void readFrom( InputStream is ) throws IOException {
        readName( is );
        readCommon( is );
        getModulation().read( is );
        readPortamento( is );
        readAssign( is );
        readControllers( is );
        readEffect( is );
    }

    /**
    Write the common block of a VCE record: the header after its ten name bytes.
    */
    public final void writeCommon( OutputStream os ) throws IOException {
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeHeader( header );
        os.write( header.toByteArray(), 10, header.size() - 10 );
    }

    /**
    Read the common block written by writeCommon; the name stays.
    */
    public final void readCommon( InputStream is ) throws IOException {
        ByteArrayOutputStream header = new ByteArrayOutputStream();
        writeName( header );
        InputStream name = new ByteArrayInputStream( header.toByteArray() );
        readHeader( new SequenceInputStream( name, is ) );
    }

    /**
    Get the modulation blocks of a VCE record: the track data, the patch data, and no filter or
    envelope (the voice has none).
    */
    public final Modulation getModulation() {
        DataBlock none = new DataBlock( this, 0 );
        return new Modulation( tracks, patchData, none, none );
    }

    /**
    Write the portamento block of a VCE record: the extension.
    */
    public final void writePortamento( OutputStream os ) throws IOException {
        writeExtension( os );
    }

    /**
    Read the portamento block of a VCE record: the extension.
    */
    public final void readPortamento( InputStream is ) throws IOException {
        readExtension( is );
    }

    /**
    Write the assign block of a VCE record: the patch data bytes.
    */
    public final void writeAssign( OutputStream os ) throws IOException {
        writePatchData( os );
    }

    /**
    Read the assign block of a VCE record: the patch data bytes.
    */
    public final void readAssign( InputStream is ) throws IOException {
        readPatchData( is );
    }

    /**
    Write the controller block of a VCE record: the bank.
    */
    public final void writeControllers( OutputStream os ) throws IOException {
        writeBank( os );
    }

    /**
    Read the controller block of a VCE record: the bank.
    */
    public final void readControllers( InputStream is ) throws IOException {
        readBank( is );
    }

    /**
    Write the effect block of a VCE record: the four effect settings, 20 bytes each.
    */
    public final void writeEffect( OutputStream os ) throws IOException {
        settings.getMasterEffect().write( os );
        settings.getEffectsUnit().write( os );
        settings.getInsertEffect1().write( os );
        settings.getInsertEffect2().write( os );
    }

    /**
    Read the effect block of a VCE record.
    */
    public final void readEffect( InputStream is ) throws IOException {
        settings.getMasterEffect().read( is );
        settings.getEffectsUnit().read( is );
        settings.getInsertEffect1().read( is );
        settings.getInsertEffect2().read( is );
    }

    /**
    Return the settings object.
    */
    public final EffectsUnits getSettings() {
        return settings;
    }

    /**
    Get the type name. Return "Plugin Voice".
    @return The type name.
    */
    @Override
    public final String getTypeName() {
        // This fixed text is the type name shown for every voice of this class.
        return "Plugin Voice";
    }

    /**
    Get the short label of the category.
    @return The category label.
    */
    public final String getShortLabel() {
        return VoiceTypes.format( category );
    }

    /**
    Get the long label of the category and sub category.
    @return The category label.
    */
    public final String getLongLabel() {
        return VoiceTypes.format( category, subCategory );
    }

    /**
    Get the Voice name: the ten characters held in the name field.
    @return The Voice name.
    */
    @Override
    public final String getName() {
        return name;
    }

    /**
    Get the Voice location label, such as "U1-018". If the argument is true, then the
    position within the bank is appended, such as "U1-018 (B02)".
    @param showLocation True if the position within the bank is to be shown.
    @return The Voice location label.
    */
    public final String getLabel( boolean showLocation ) {
        return formatVoiceName( getSynth(), index, showLocation );
    }

    /**
    Return a string like "U1-018 (B02)".
    */
    public static String formatVoiceName( MotifData parent, int index, boolean showLocation ) {
        // patchPos is the position within the bank. The pc array has four letters for groups of
        // 16, so patchPos must be below 64 when showLocation is true.
        int patchPos = index;
        char[] pc = { 'A', 'B', 'C', 'D' };
        StringBuffer sb = new StringBuffer( 50 );

        // User banks: U1 covers indexes below the bank size, U2 covers up to 127 with the bank
        // size subtracted, and U3 covers 128 to 191 with 128 subtracted.
        if ( index < MotifData.getBankSize() ) {
            sb.append( "U1-" );
        }
        else if ( index < 128 ) {
            sb.append( "U2-" );
            patchPos -= MotifData.getBankSize();
        }
        else if ( index < 192 ) {
            sb.append( "U3-" );
            patchPos -= 128;
        }
        else {
            String[] bankNames = { "S1-P1-", "S1-P2-", "S1-P3-", "S2-P1-", "S2-P2-", "S2-P3-", "S3-P1-", "S3-P2-", "S3-P3-" };
            // For the remaining indexes, index / bank size must be from 70 to 78 to select one of
            // the nine names. Any other value throws ArrayIndexOutOfBoundsException.
            int bankIndex = index / MotifData.getBankSize() - 70;
            patchPos = index % MotifData.getBankSize();
            sb.append( bankNames[bankIndex] );
        }

        // This pads the 1-based number to three digits. patchPos 0 gives "001", 17 gives "018" and
        // 99 gives "100".
        if ( patchPos < 9 ) sb.append( "0" );
        if ( patchPos < 99 ) sb.append( "0" );
        sb.append( patchPos + 1 );

        if ( showLocation ) {
            sb.append( " (" );
            // patchPos 17 gives group 17 / 16 = 1, which is 'B', and slot 17 % 16 + 1 = 2, which
            // is "02". So index 17 in U1 gives "U1-018 (B02)".
            sb.append( pc[patchPos / 16] );
            if ( patchPos % 16 < 9 ) sb.append( "0" );
            sb.append( patchPos % 16 + 1 );
            sb.append( ")" );
        }
        return sb.toString();
    }

    /**
    Return the location, category and display name.
    @return The Voice information.
    */
    @Override
    public String toString() {
        // Example: "U1-018 (B02)  " plus the category label, then ": " and the voice name.
        return this.getLabel( true ) + "  " + VoiceTypes.format( category ) + ":" + " " + this.getName();
    }
             
    /**
    Get the session extension.
    */
    public final Group getSessionData() {
        return sessionData;
    }

    /**
    Get the Voice patch data.
    */
    public final PatchData getPatchData() {
        return patchData;
    }

    /**
    Get the track data.
    */
    public final TrackData getTrackData() {
        return tracks;
    }

    /**
    * @return True.
    */
    @Override
    public final boolean isSupported() { return true; }

    /**
    * @return True.
    */
    @Override
    public final boolean isEnabled() { return true; }

    /**
    Get the bank label.
    @return The bank label.
    */
    public final String getBankLabel() { return TypeNames.format( settings.getMasterEffect().getValue() ); }

    /**
    Get the track label.
    @return The track label.
    */
    public final String getTrackLabel() { return TypeNames.format( settings.getEffectsUnit().getValue() ); }

    /**
    Get the patch label.
    @return The patch label.
    */
    public final String getPatchLabel() { return TypeNames.format( settings.getInsertEffect1().getValue() ); }

    /**
    Get the setting label.
    @return The setting label.
    */
    public final String getSettingLabel() { return TypeNames.format( settings.getInsertEffect2().getValue() ); }

    /**
    Get the bank index.
    @return The bank index.
    */
    public final int getBankIndex() { return settings.getMasterEffect().getValue(); }

    /**
    Get the track index.
    @return The track index.
    */
    public final int getTrackIndex() { return settings.getEffectsUnit().getValue(); }

    /**
    Get the patch index.
    @return The patch index.
    */
    public final int getPatchIndex() { return settings.getInsertEffect1().getValue(); }

    /**
    Get the setting index.
    @return The setting index.
    */
    public final int getSettingIndex() { return settings.getInsertEffect2().getValue(); }

    /**
    Get the session index.
    @return The session index.
    */
    public final int getSessionIndex() { return patchData.getIndex(); }

    /**
    Get the session item label.
    @return The session label.
    */
    public final String getSessionName() { return AuditionNames.name( patchData.getIndex() ); }

    /**
    Get the Voice label.
    @return The Voice label.
    */
    public final String getVoiceLabel() {
        // Same letter and slot format as the location part of formatVoiceName. Here patchPos is
        // always index modulo the bank size, so no U1, U2 or U3 offset is applied.
        int voiceIndex = this.index;
        char[] pc = { 'A', 'B', 'C', 'D' };
        StringBuffer sb = new StringBuffer( 50 );
        int patchPos = voiceIndex % MotifData.getBankSize();
        sb.append( pc[patchPos / 16] );
        if ( patchPos % 16 < 9 ) sb.append( "0" );
        sb.append( patchPos % 16 + 1 );
        return sb.toString();
    }

    /**
    Add chunks to the given Vector so as to represent the state of this MotifVoice.
    The extension chunk is only added when the parent has the extension, or, without
    a parent, when the device type is 3.
    @param v The Vector to receive the chunks.
    */
    @Override
    public final void addChildren( Vector v ) throws IOException {
        // The chunk order below is the order in which the blocks are emitted. readChildren matches
        // chunks by address, so it does not depend on this order.
        MotifData data = this.getSynth();
        // Without a synth, the device type preference decides whether the extension chunk is
        // added. With a synth, its hasExtension decides.
        boolean ext64 = ( data == null )? ( SynthSettings.modelType == 3 ): data.hasExtension();
        v.add( new VoiceHeaderChunk( this ) );
        // This is the only optional chunk, so a voice without the extension produces nine chunks
        // instead of ten.
        if ( ext64 ) v.add( new VoiceExtensionChunk( this ) );
        v.add( new VoiceSettings1Chunk( this ) );
        v.add( new VoiceSettings2Chunk( this ) );
        v.add( new VoiceSettings3Chunk( this ) );
        v.add( new VoiceSettings4Chunk( this ) );
        v.add( new VoiceTrackChunk( this ) );
        v.add( new VoiceSessionChunk( this ) );
        v.add( new VoicePatchChunk( this ) );
        v.add( new VoiceBankChunk( this ) );
    }

    /**
    Read from the given Vector.
    @param v The Vector from which to take chunks.
    */
    @Override
    public final void readChildren( Vector v ) throws java.io.IOException {
        Iterator iter = v.iterator();
        while ( iter.hasNext() ) {
            // Every element of v must be a SynthMessage, or this cast throws ClassCastException.
            SynthMessage chunk = (SynthMessage)iter.next();
            SysexMessage sox = new SysexMessage( chunk );
            // Each payload is read from its own stream, so a short or long block does not shift
            // the next chunk.
            java.io.InputStream is = sox.getPayloadStream();
            int address = sox.getAddress();
            // Chunks are dispatched by address. Any order works, and a repeated address simply
            // overwrites the earlier values.
            if ( address == SysexAddress.VOICEDATA_VOICEHEADER ) {
                this.readHeader( is );
            }
            else if ( address == SysexAddress.VOICEDATA_EXTENSION ) {
                this.readExtension( is );
            }
            else if ( address == SysexAddress.VOICEDATA_SETTINGS1 ) {
                // Settings chunks 1 to 4 map to the bank, track, patch and setting parts of the
                // settings child, in that order.
                this.settings.getMasterEffect().read( is );
            }
            else if ( address == SysexAddress.VOICEDATA_SETTINGS2 ) {
                this.settings.getEffectsUnit().read( is );
            }
            else if ( address == SysexAddress.VOICEDATA_SETTINGS3 ) {
                this.settings.getInsertEffect1().read( is );
            }
            else if ( address == SysexAddress.VOICEDATA_SETTINGS4 ) {
                this.settings.getInsertEffect2().read( is );
            }
            else if ( address == SysexAddress.VOICEDATA_TRACKDATA ) {
                this.readTrackData( is );
            }
            else if ( address == SysexAddress.VOICEDATA_SESSION ) {
                // The session address fills patchData through readSessionData, not sessionData.
                this.readSessionData( is );
            }
            else if ( address == SysexAddress.VOICEDATA_PATCH ) {
                this.readPatchData( is );
            }
            else if ( address == SysexAddress.VOICEDATA_BANK ) {
                this.readBank( is );
            }
            // other addresses are ignored
        }
    }
    
    /**
    Get the number of children.
    @return The number of children, one less if the parent has no extension.
    */
    @Override
    public final int getChildCount() {
        // Without a synth, all children are counted.
        if ( this.getSynth() == null ) {
            return this.children.size();
        }
        else if  ( this.getSynth().hasExtension() ) {
            return this.children.size();
        } 
        else {
            // A synth without the extension makes the count one less than children.size(), so the
            // last child is not counted.
            return this.children.size() - 1;
        }
    }

    /**
    Set the child Object in this Voice.
    @param child The child Object.
    @param childNumber Index into the array of children.
    */
    @Override
    public final void setChild( SynthObject child, int childNumber ) {
        // After super.setChild, the matching typed field is updated by the runtime class of the
        // child. A child of any other type only changes the base class state.
        super.setChild( child, childNumber );
        if ( child instanceof EffectsUnits ) {
            this.settings = (EffectsUnits)child;
        }
        else if ( child instanceof TrackData ) {
            this.tracks = (TrackData)child;
        }
        else if ( child instanceof Group ) {
            this.sessionData = (Group)child;
        }
        else if ( child instanceof PatchData ) {
            this.patchData = (PatchData)child;
        }
    }
         
    /**
    Return true if the state of this MotifVoice equals the state of the given object.
    */
    @Override
    public boolean equals( Object o ) {
        // Name, category and the other base fields are left to super.equals. The child objects are
        // not compared here.
        if ( super.equals( o ) == false ) return false;
        // This cast throws ClassCastException if super.equals accepted an object that is not a
        // MotifVoice.
        MotifVoice p = (MotifVoice)o;
        if ( p.headerByte0 != headerByte0 ) return false;
        if ( p.headerByte1 != headerByte1 ) return false;
        if ( p.headerByte2 != this.headerByte2 ) return false;
        if ( p.headerByte3 != headerByte3 ) return false;
        if ( p.headerByte4 != headerByte4 ) return false;
        if ( p.headerByte5 != headerByte5 ) return false;
        if ( p.headerByte6 != headerByte6 ) return false;
        if ( p.headerByte7 != headerByte7 ) return false;
        if ( p.headerByte8 != headerByte8 ) return false;
        if ( p.headerByte9 != headerByte9 ) return false;
        if ( p.headerByte10 != headerByte10 ) return false;
        if ( p.headerByte11 != headerByte11 ) return false;
        if ( p.headerByte12 != headerByte12 ) return false;
        if ( p.headerByte13 != headerByte13 ) return false;
        if ( p.headerByte14 != headerByte14 ) return false;
        if ( p.headerByte15 != headerByte15 ) return false;
        if ( p.headerByte16 != headerByte16 ) return false;
        if ( p.headerByte17 != headerByte17 ) return false;
        if ( p.headerByte18 != headerByte18 ) return false;
        if ( p.headerByte19 != headerByte19 ) return false;
        if ( p.headerByte20 != headerByte20 ) return false;
        if ( p.headerByte21 != headerByte21 ) return false;
        if ( p.headerByte22 != headerByte22 ) return false;
        if ( p.headerByte23 != headerByte23 ) return false;
        if ( p.headerByte24 != headerByte24 ) return false;
        if ( p.headerByte25 != headerByte25 ) return false;
        if ( p.headerByte26 != headerByte26 ) return false;
        if ( p.headerByte27 != headerByte27 ) return false;
        if ( p.headerByte28 != headerByte28 ) return false;
        if ( p.headerByte29 != headerByte29 ) return false;
        if ( p.headerByte30 != headerByte30 ) return false;
        if ( p.headerByte31 != headerByte31 ) return false;
        if ( p.headerByte32 != headerByte32 ) return false;
        if ( p.headerByte33 != headerByte33 ) return false;
        if ( p.headerByte34 != headerByte34 ) return false;
        if ( p.headerByte35 != headerByte35 ) return false;
        if ( p.headerByte36 != headerByte36 ) return false;
        if ( p.headerByte37 != headerByte37 ) return false;
        if ( p.extensionByte0 != extensionByte0 ) return false;
        if ( p.extensionByte1 != extensionByte1 ) return false;
        if ( p.extensionByte2 != extensionByte2 ) return false;
        if ( p.extensionByte3 != extensionByte3 ) return false;
        if ( p.extensionByte4 != extensionByte4 ) return false;
        if ( p.extensionByte5 != extensionByte5 ) return false;
        if ( p.extensionByte6 != extensionByte6 ) return false;
        if ( p.extensionByte7 != extensionByte7 ) return false;
        if ( p.extensionByte8 != extensionByte8 ) return false;
        if ( p.extensionByte9 != extensionByte9 ) return false;
        if ( p.extensionByte10 != extensionByte10 ) return false;
        if ( p.extensionByte11 != extensionByte11 ) return false;
        if ( p.extensionByte12 != extensionByte12 ) return false;
        // p.bankBytes is indexed by this array's length, which is always 64 for every MotifVoice.
        for ( int i = 0; i < bankBytes.length; i++ ) {
            if ( p.bankBytes[i] != bankBytes[i] ) return false;
        }
        if ( p.bankTail0 != bankTail0 ) return false;
        if ( p.bankTail1 != bankTail1 ) return false;
        if ( p.bankTail2 != bankTail2 ) return false;
        if ( p.bankTail3 != bankTail3 ) return false;
        if ( p.patchByte0 != patchByte0 ) return false;
        if ( p.patchByte1 != patchByte1 ) return false;
        if ( p.patchByte2 != patchByte2 ) return false;
        if ( p.patchByte3 != patchByte3 ) return false;
        if ( p.patchByte4 != patchByte4 ) return false;
        if ( p.patchByte5 != patchByte5 ) return false;
        if ( p.patchByte6 != patchByte6 ) return false;
        if ( p.patchByte7 != patchByte7 ) return false;
        if ( p.patchByte8 != patchByte8 ) return false;
        if ( p.patchByte9 != patchByte9 ) return false;
        if ( p.patchByte10 != patchByte10 ) return false;
        if ( p.patchByte11 != patchByte11 ) return false;
        if ( p.patchByte12 != patchByte12 ) return false;
        if ( p.patchByte13 != patchByte13 ) return false;
        if ( p.patchByte14 != patchByte14 ) return false;
        if ( p.patchByte15 != patchByte15 ) return false;
        if ( p.patchByte16 != patchByte16 ) return false;
        if ( p.patchByte17 != patchByte17 ) return false;
        if ( p.patchByte18 != patchByte18 ) return false;
        if ( p.patchByte19 != patchByte19 ) return false;
        if ( p.patchByte20 != patchByte20 ) return false;
        if ( p.patchByte21 != patchByte21 ) return false;
        if ( p.patchByte22 != patchByte22 ) return false;
        if ( p.patchByte23 != patchByte23 ) return false;
        if ( p.patchByte24 != patchByte24 ) return false;
        if ( p.patchByte25 != patchByte25 ) return false;
        if ( p.patchByte26 != patchByte26 ) return false;
        if ( p.patchByte27 != patchByte27 ) return false;
        if ( p.patchByte28 != patchByte28 ) return false;
        if ( p.patchByte29 != patchByte29 ) return false;
        if ( p.patchByte30 != patchByte30 ) return false;
        if ( p.patchByte31 != patchByte31 ) return false;
        if ( p.patchByte32 != patchByte32 ) return false;
        if ( p.patchByte33 != patchByte33 ) return false;
        if ( p.patchByte34 != patchByte34 ) return false;
        return true;
    }

    /**
    Get the arpeggio settings: the session data.
    @return The arpeggio settings.
    */
    public final Group getState() {
        return sessionData;
    }

    /** @return the arpeggio settings (as getState) */
    public final Group getArpeggios() {
        return getState();
    }

    /** @return the arpeggio settings (as getState) */
    public final Group getArpeggioSettings() {
        return getState();
    }

    /** @return the label of the reverb type: the master effect (as getBankLabel) */
    public final String getReverbType() { return getBankLabel(); }

    /** @return the label of the chorus type: the effects unit (as getTrackLabel) */
    public final String getChorusType() { return getTrackLabel(); }

    /** @return the label of the type of insert effect 1 (as getPatchLabel) */
    public final String getInsertEffect1Type() { return getPatchLabel(); }

    /** @return the label of the type of insert effect 2 (as getSettingLabel) */
    public final String getInsertEffect2Type() { return getSettingLabel(); }

    /** @return the label of the audition (as getSessionName) */
    public final String getAudition() { return getSessionName(); }

    /**
    Get the 6 controller sets: bytes 0-23 of the bank bytes (the VCE controller block), 4 each
    (source, destination, depth, 0), read and changed through writeBank and readBank.
    @return The controller sets.
    */
    public final ControllerList getControllers() {
        StreamBlock bank = new StreamBlock( this, 68, this::writeBank, this::readBank );
        return new ControllerList( this, bank, 0, 6, 4 );
    }

    /** @return the location without the slot, such as "U1-018" (as getLabel(false)) */
    @Override
    public String getDisplayName() {
        return getLabel( false );
    }
}
