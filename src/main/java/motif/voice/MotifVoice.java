/*
 * Holds one voice as raw parameter bytes plus five typed sub-components and a Group component, and
 * moves it between three forms: SysEx bulk messages (readMessages and writeMessages, one block per
 * address), a flat VCE record (writeTo and readFrom), and in-memory copies (clone, copyInto,
 * toVoiceCopy, equals). The byte-level read/write pairs are shared between the forms: writeCommon
 * reuses writeVoice without its name bytes, readCommon puts the current name in front of the
 * stream for readVoice, and the VCE portamento, assign and effect blocks reuse the pitch, extra
 * and effect pairs. Location and slot labels come from the index and MotifData.getVoicesPerBank(),
 * and many getters only alias others for export.
 */
package motif.voice;

import app.handlers.AlgorithmHandler;
import app.handlers.EffectHandler;
import app.handlers.ExtraHandler;
import app.handlers.FeedbackHandler;
import app.handlers.LfoDelayHandler;
import app.handlers.LfoSpeedHandler;
import app.handlers.LfoWaveHandler;
import app.handlers.NameHandler;
import app.handlers.OperatorEffectHandler;
import app.handlers.OperatorEgHandler;
import app.handlers.OperatorLevelHandler;
import app.handlers.OperatorMiscHandler;
import app.handlers.OperatorPitchHandler;
import app.handlers.OperatorRangeHandler;
import app.handlers.OperatorRateHandler;
import app.handlers.PitchEgHandler;
import app.handlers.PitchParamsHandler;
import app.motif.sysex.SysexMessage;

import common.FileType;
import common.synth.DataBlock;
import common.synth.SynthObject;
import common.synth.SynthData;
import common.synth.SynthSettings;
import common.synth.midi.MessageDump;
import common.synth.midi.SynthMessage;

import motif.base.AmpEnvelope;
import motif.base.MotifBase;
import motif.base.Modulation;
import motif.base.PitchEnvelope;
import motif.base.StepNames;
import motif.copy.VoiceCopy;
import motif.names.ModeNames;
import motif.waveform.Waveform;
import model.track.Group;
import model.base.StreamBlock;
import model.voice.ControllerList;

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
 * Voice record for one memory slot: fixed-width name, global and LFO bytes, pitch-envelope, pitch,
 * extra and effect blocks, plus five sub-components. Any new field must be added to reset,
 * copyInto, the matching read/write pair and equals, or copies and comparisons will drift apart.
 * The exports read the effect types as the four pitch steps (reverb, chorus, insertion 1 and 2),
 * the audition as the amplitude envelope mode, and 6 controller sets of 3 bytes (source,
 * destination, depth) as bytes 0-17 of the effect block.
 */
public class MotifVoice extends MotifBase {

	/**
	 * The constructor puts this in dataFlavors[0], so data transfers of a voice carry this flavor
	 * first.
	 */
	public static final DataFlavor FLAVOR = new DataFlavor(MotifVoice.class,"Motif Voice");

	/**
	 * These ten bytes, with the inherited group and number between feedback and lfoSpeed, follow
	 * the 10 name bytes in the voice block, in the order readVoice and writeVoice handle them.
	 */
	private byte algorithm;
	private byte feedback;
	private byte lfoSpeed;
	private byte lfoDelay;
	private byte lfoPitchDepth;
	private byte lfoAmpDepth;
	private byte lfoSync;
	private byte lfoWaveform;

	/**
	 * The 30 bytes that close the voice block, after the pitch envelope; reset sets the first to
	 * 2, most others to 64, and 9, 13 and 24-30 to 0.
	 */
	private byte operatorParam1;
	private byte operatorParam2;
	private byte operatorParam3;
	private byte operatorParam4;
	private byte operatorParam5;
	private byte operatorParam6;
	private byte operatorParam7;
	private byte operatorParam8;
	private byte operatorParam9;
	private byte operatorParam10;
	private byte operatorParam11;
	private byte operatorParam12;
	private byte operatorParam13;
	private byte operatorParam14;
	private byte operatorParam15;
	private byte operatorParam16;
	private byte operatorParam17;
	private byte operatorParam18;
	private byte operatorParam19;
	private byte operatorParam20;
	private byte operatorParam21;
	private byte operatorParam22;
	private byte operatorParam23;
	private byte operatorParam24;
	private byte operatorParam25;
	private byte operatorParam26;
	private byte operatorParam27;
	private byte operatorParam28;
	private byte operatorParam29;
	private byte operatorParam30;

	/**
	 * The rates, the levels and pitchParam9-17 make up the 17-byte pitch block (SysEx block 4, VCE
	 * portamento); the numbering runs on so that pitchParamN is byte N-1 of that block, e.g.
	 * pitchParam9 is byte 8.
	 */
	private byte pitchEgRate1;
	private byte pitchEgRate2;
	private byte pitchEgRate3;
	private byte pitchEgRate4;
	private byte pitchEgLevel1;
	private byte pitchEgLevel2;
	private byte pitchEgLevel3;
	private byte pitchEgLevel4;

	private byte pitchParam9;
	private byte pitchParam10;
	private byte pitchParam11;
	private byte pitchParam12;
	private byte pitchParam13;
	private byte pitchParam14;
	private byte pitchParam15;
	private byte pitchParam16;
	private byte pitchParam17;

	/**
	 * The 4-byte block sent as SysEx block 5 and stored as the VCE assign block.
	 */
	private byte extraParam1;
	private byte extraParam2;
	private byte extraParam3;
	private byte extraParam4;

	/**
	 * The 38-byte effect block (SysEx block 11, VCE effect); effectParamN is byte N-1, and bytes
	 * 0-17 are also reached as controller sets through getControllers.
	 */
	private byte effectParam1;
	private byte effectParam2;
	private byte effectParam3;
	private byte effectParam4;
	private byte effectParam5;
	private byte effectParam6;
	private byte effectParam7;
	private byte effectParam8;
	private byte effectParam9;
	private byte effectParam10;
	private byte effectParam11;
	private byte effectParam12;
	private byte effectParam13;
	private byte effectParam14;
	private byte effectParam15;
	private byte effectParam16;
	private byte effectParam17;
	private byte effectParam18;
	private byte effectParam19;
	private byte effectParam20;
	private byte effectParam21;
	private byte effectParam22;
	private byte effectParam23;
	private byte effectParam24;
	private byte effectParam25;
	private byte effectParam26;
	private byte effectParam27;
	private byte effectParam28;
	private byte effectParam29;
	private byte effectParam30;
	private byte effectParam31;
	private byte effectParam32;
	private byte effectParam33;
	private byte effectParam34;
	private byte effectParam35;
	private byte effectParam36;
	private byte effectParam37;
	private byte effectParam38;

	/**
	 * These fields point at entries 0-4 of the component list; setComponent keeps them in step
	 * when a component is replaced, and copyInto re-binds them by position.
	 */
	private Operators operators;
	private PitchParams pitchParams;
	private Lfo lfo;
	private PitchEnvelope pitchEnvelope;
	private AmpEnvelope ampEnvelope;
	
	public MotifVoice(SynthObject synth,int index) {
		super(synth,index);
		// Matches the fixed 10-byte name that readVoice reads and writeName writes.
		nameLength = 10;
		dataFlavors[0] = FLAVOR;
		// The components must exist before reset runs, since reset calls their reset methods.
		operators = new Operators(this);
		pitchParams = new PitchParams(this,0);
		lfo = new Lfo(this,0);
		pitchEnvelope = new PitchEnvelope(this,0);
		ampEnvelope = new AmpEnvelope(this,0);
		// The add order fixes list positions 0-5: copyInto casts positions 0-4 to these types, and
		// getComponentCount drops the last one (the Group) for owners that are not extended.
		addComponent(operators);
		addComponent(pitchParams);
		addComponent(lfo);
		addComponent(pitchEnvelope);
		addComponent(ampEnvelope);
		// The Group sits last, at position 5, so it is the component hidden by getComponentCount
		// when the owner is not extended.
		addComponent(new Group(this,0));
		// Runs only after every component is added; calling it earlier would dereference null
		// component fields.
		reset();
		initialize();
	}

	@Override
	public void reset() {
		// The inherited reset runs first, so the values below override whatever it set for name,
		// group and number.
		super.reset();

		// "Init Voice" is exactly 10 characters, so writeName writes it with no padding.
		name = "Init Voice";
		algorithm = 0;
		feedback = 0;
		group = 0;
		number = 0;
		lfoSpeed = 0;
		lfoDelay = 0;
		lfoPitchDepth = 0;
		lfoAmpDepth = 0;
		lfoSync = 0;
		lfoWaveform = 0;
		// Each component's reset is placed where its data sits in the byte layout: the pitch
		// envelope between the LFO bytes and the operator bytes, the amplitude envelope after
		// them.
		pitchEnvelope.reset();
		operatorParam1 = 2;
		operatorParam2 = 64;
		operatorParam3 = 64;
		operatorParam4 = 64;
		operatorParam5 = 64;
		operatorParam6 = 64;
		operatorParam7 = 64;
		operatorParam8 = 64;
		operatorParam9 = 0;
		operatorParam10 = 64;
		operatorParam11 = 64;
		operatorParam12 = 64;
		operatorParam13 = 0;
		operatorParam14 = 64;
		operatorParam15 = 64;
		operatorParam16 = 64;
		operatorParam17 = 64;
		operatorParam18 = 64;
		operatorParam19 = 64;
		operatorParam20 = 64;
		operatorParam21 = 64;
		operatorParam22 = 64;
		operatorParam23 = 64;
		operatorParam24 = 0;
		operatorParam25 = 0;
		operatorParam26 = 0;
		operatorParam27 = 0;
		operatorParam28 = 0;
		operatorParam29 = 0;
		operatorParam30 = 0;
		ampEnvelope.reset();
		// Defaults of the pitch block, in byte order 0-7: four rates then four levels.
		pitchEgRate1 = 3;
		pitchEgRate2 = 127;
		pitchEgRate3 = 1;
		pitchEgRate4 = 1;
		pitchEgLevel1 = 0;
		pitchEgLevel2 = 66;
		pitchEgLevel3 = 62;
		pitchEgLevel4 = 1;
		pitchParam9 = 0;
		pitchParam10 = 64;
		pitchParam11 = 0;
		pitchParam12 = 12;
		pitchParam13 = 0;
		pitchParam14 = 0;
		pitchParam15 = 127;
		pitchParam16 = 0;
		pitchParam17 = 0;
		extraParam1 = 1;
		extraParam2 = 127;
		extraParam3 = 127;
		extraParam4 = 0;
		pitchParams.reset();
		// Effect defaults in byte order; bytes 0-17 are the six 3-byte controller sets, e.g. set 0
		// resets to 0, 0, 32 and set 1 to 11, 0, 0.
		effectParam1 = 0;
		effectParam2 = 0;
		effectParam3 = 32;
		effectParam4 = 11;
		effectParam5 = 0;
		effectParam6 = 0;
		effectParam7 = 0;
		effectParam8 = 127;
		effectParam9 = 64;
		effectParam10 = 2;
		effectParam11 = 2;
		effectParam12 = 0;
		effectParam13 = 0;
		effectParam14 = 4;
		effectParam15 = 0;
		effectParam16 = 0;
		effectParam17 = 4;
		effectParam18 = 0;
		effectParam19 = 0;
		effectParam20 = 6;
		effectParam21 = 0;
		effectParam22 = 64;
		effectParam23 = 64;
		effectParam24 = 64;
		effectParam25 = 64;
		effectParam26 = 64;
		effectParam27 = 64;
		effectParam28 = 64;
		effectParam29 = 64;
		effectParam30 = 64;
		effectParam31 = 64;
		effectParam32 = 64;
		effectParam33 = 64;
		effectParam34 = 64;
		effectParam35 = 64;
		effectParam36 = 64;
		effectParam37 = 64;
		effectParam38 = 0;
		lfo.reset();
		operators.reset();
		// Resets the arpeggio settings through the Group view that getState returns.
		getState().reset();
	}

	@Override
	public Object clone() {
		// The constructor already builds a full set of components and runs reset, so copyInto only
		// has to overwrite data; the clone keeps the same synth and index.
		MotifVoice v = new MotifVoice(synth,index);
		copyInto(v);
		return v;
	}

	public final void copyInto(MotifVoice v) {
		// Inherited state is left to copyBase; only the fields declared here are copied below.
		super.copyBase(v);
		v.algorithm = algorithm;
		v.feedback = feedback;
		v.number = number;
		v.lfoSpeed = lfoSpeed;
		v.lfoDelay = lfoDelay;
		v.lfoPitchDepth = lfoPitchDepth;
		v.lfoAmpDepth = lfoAmpDepth;
		v.lfoSync = lfoSync;
		v.lfoWaveform = lfoWaveform;
		v.operatorParam1 = operatorParam1;
		v.operatorParam2 = operatorParam2;
		v.operatorParam3 = operatorParam3;
		v.operatorParam4 = operatorParam4;
		v.operatorParam5 = operatorParam5;
		v.operatorParam6 = operatorParam6;
		v.operatorParam7 = operatorParam7;
		v.operatorParam8 = operatorParam8;
		v.operatorParam9 = operatorParam9;
		v.operatorParam10 = operatorParam10;
		v.operatorParam11 = operatorParam11;
		v.operatorParam12 = operatorParam12;
		v.operatorParam13 = operatorParam13;
		v.operatorParam14 = operatorParam14;
		v.operatorParam15 = operatorParam15;
		v.operatorParam16 = operatorParam16;
		v.operatorParam17 = operatorParam17;
		v.operatorParam18 = operatorParam18;
		v.operatorParam19 = operatorParam19;
		v.operatorParam20 = operatorParam20;
		v.operatorParam21 = operatorParam21;
		v.operatorParam22 = operatorParam22;
		v.operatorParam23 = operatorParam23;
		v.operatorParam24 = operatorParam24;
		v.operatorParam25 = operatorParam25;
		v.operatorParam26 = operatorParam26;
		v.operatorParam27 = operatorParam27;
		v.operatorParam28 = operatorParam28;
		v.operatorParam29 = operatorParam29;
		v.operatorParam30 = operatorParam30;
		v.pitchEgRate1 = pitchEgRate1;
		v.pitchEgRate2 = pitchEgRate2;
		v.pitchEgRate3 = pitchEgRate3;
		v.pitchEgRate4 = pitchEgRate4;
		v.pitchEgLevel1 = pitchEgLevel1;
		v.pitchEgLevel2 = pitchEgLevel2;
		v.pitchEgLevel3 = pitchEgLevel3;
		v.pitchEgLevel4 = pitchEgLevel4;
		v.pitchParam9 = pitchParam9;
		v.pitchParam10 = pitchParam10;
		v.pitchParam11 = pitchParam11;
		v.pitchParam12 = pitchParam12;
		v.pitchParam13 = pitchParam13;
		v.pitchParam14 = pitchParam14;
		v.pitchParam15 = pitchParam15;
		v.pitchParam16 = pitchParam16;
		v.pitchParam17 = pitchParam17;
		v.extraParam1 = extraParam1;
		v.extraParam2 = extraParam2;
		v.extraParam3 = extraParam3;
		v.extraParam4 = extraParam4;
		v.effectParam1 = effectParam1;
		v.effectParam2 = effectParam2;
		v.effectParam3 = effectParam3;
		v.effectParam4 = effectParam4;
		v.effectParam5 = effectParam5;
		v.effectParam6 = effectParam6;
		v.effectParam7 = effectParam7;
		v.effectParam8 = effectParam8;
		v.effectParam9 = effectParam9;
		v.effectParam10 = effectParam10;
		v.effectParam11 = effectParam11;
		v.effectParam12 = effectParam12;
		v.effectParam13 = effectParam13;
		v.effectParam14 = effectParam14;
		v.effectParam15 = effectParam15;
		v.effectParam16 = effectParam16;
		v.effectParam17 = effectParam17;
		v.effectParam18 = effectParam18;
		v.effectParam19 = effectParam19;
		v.effectParam20 = effectParam20;
		v.effectParam21 = effectParam21;
		v.effectParam22 = effectParam22;
		v.effectParam23 = effectParam23;
		v.effectParam24 = effectParam24;
		v.effectParam25 = effectParam25;
		v.effectParam26 = effectParam26;
		v.effectParam27 = effectParam27;
		v.effectParam28 = effectParam28;
		v.effectParam29 = effectParam29;
		v.effectParam30 = effectParam30;
		v.effectParam31 = effectParam31;
		v.effectParam32 = effectParam32;
		v.effectParam33 = effectParam33;
		v.effectParam34 = effectParam34;
		v.effectParam35 = effectParam35;
		v.effectParam36 = effectParam36;
		v.effectParam37 = effectParam37;
		v.effectParam38 = effectParam38;
		// Re-binds v's typed fields to whatever its component list holds after copyBase, by the
		// positions the constructor used; a change in addComponent order would make these casts
		// fail.
		v.operators = (Operators)v.components.get(0);
		v.pitchParams = (PitchParams)v.components.get(1);
		v.lfo = (Lfo)v.components.get(2);
		v.pitchEnvelope = (PitchEnvelope)v.components.get(3);
		v.ampEnvelope = (AmpEnvelope)v.components.get(4);
	}

	public final void readVoice(InputStream in) throws IOException {
		// Name bytes are decoded in the platform default charset, the same one writeName encodes
		// with, and NUL bytes become spaces; trailing spaces are kept, so a name written with
		// padding comes back 10 characters long.
		byte[] data = new byte[10];
		in.read(data,0,10);
		name = new String(data,0,10);
		name = name.replace('\0',' ');
		// Each field takes one byte; at end of stream read() returns -1, which is stored as the
		// byte -1.
		algorithm = (byte)in.read();
		feedback = (byte)in.read();
		group = (byte)in.read();
		number = (byte)in.read();
		lfoSpeed = (byte)in.read();
		lfoDelay = (byte)in.read();
		lfoPitchDepth = (byte)in.read();
		lfoAmpDepth = (byte)in.read();
		lfoSync = (byte)in.read();
		lfoWaveform = (byte)in.read();
		// The pitch envelope reads its own bytes between the LFO bytes and the operator bytes;
		// this order must mirror writeVoice exactly.
		pitchEnvelope.readFrom(in);
		operatorParam1 = (byte)in.read();
		operatorParam2 = (byte)in.read();
		operatorParam3 = (byte)in.read();
		operatorParam4 = (byte)in.read();
		operatorParam5 = (byte)in.read();
		operatorParam6 = (byte)in.read();
		operatorParam7 = (byte)in.read();
		operatorParam8 = (byte)in.read();
		operatorParam9 = (byte)in.read();
		operatorParam10 = (byte)in.read();
		operatorParam11 = (byte)in.read();
		operatorParam12 = (byte)in.read();
		operatorParam13 = (byte)in.read();
		operatorParam14 = (byte)in.read();
		operatorParam15 = (byte)in.read();
		operatorParam16 = (byte)in.read();
		operatorParam17 = (byte)in.read();
		operatorParam18 = (byte)in.read();
		operatorParam19 = (byte)in.read();
		operatorParam20 = (byte)in.read();
		operatorParam21 = (byte)in.read();
		operatorParam22 = (byte)in.read();
		operatorParam23 = (byte)in.read();
		operatorParam24 = (byte)in.read();
		operatorParam25 = (byte)in.read();
		operatorParam26 = (byte)in.read();
		operatorParam27 = (byte)in.read();
		operatorParam28 = (byte)in.read();
		operatorParam29 = (byte)in.read();
		operatorParam30 = (byte)in.read();
	}

	@Override
	public final void createHandlers(Vector handlers) throws IOException {
		// The owner's isExtended decides whether the extra handler is added; a voice without owner
		// counts as extended only when SynthSettings.modelType is 3.
		boolean isExtended = false;
		MotifData d;
		if ((d = getOwner()) == null) {
			if (SynthSettings.modelType == 3)
				isExtended = true;
		} else
			isExtended = d.isExtended();
		// Handlers are added in a fixed order: name, the optional extra handler, the global and
		// LFO handlers, then seven handler kinds for operator indexes 0-3.
		handlers.add(new NameHandler(this));
		if (isExtended)
			handlers.add(new ExtraHandler(this));
		handlers.add(new AlgorithmHandler(this));
		handlers.add(new FeedbackHandler(this));
		handlers.add(new LfoSpeedHandler(this));
		handlers.add(new LfoDelayHandler(this));
		handlers.add(new LfoWaveHandler(this));
		handlers.add(new PitchEgHandler(this));
		handlers.add(new PitchParamsHandler(this));
		handlers.add(new EffectHandler(this));
		// The operator handlers are made for the fixed indexes 0-3, whatever
		// operators.getComponentCount() returns.
		handlers.add(new OperatorLevelHandler(this,0));
		handlers.add(new OperatorLevelHandler(this,1));
		handlers.add(new OperatorLevelHandler(this,2));
		handlers.add(new OperatorLevelHandler(this,3));
		handlers.add(new OperatorRateHandler(this,0));
		handlers.add(new OperatorRateHandler(this,1));
		handlers.add(new OperatorRateHandler(this,2));
		handlers.add(new OperatorRateHandler(this,3));
		handlers.add(new OperatorRangeHandler(this,0));
		handlers.add(new OperatorRangeHandler(this,1));
		handlers.add(new OperatorRangeHandler(this,2));
		handlers.add(new OperatorRangeHandler(this,3));
		handlers.add(new OperatorEgHandler(this,0));
		handlers.add(new OperatorEgHandler(this,1));
		handlers.add(new OperatorEgHandler(this,2));
		handlers.add(new OperatorEgHandler(this,3));
		handlers.add(new OperatorPitchHandler(this,0));
		handlers.add(new OperatorPitchHandler(this,1));
		handlers.add(new OperatorPitchHandler(this,2));
		handlers.add(new OperatorPitchHandler(this,3));
		handlers.add(new OperatorEffectHandler(this,0));
		handlers.add(new OperatorEffectHandler(this,1));
		handlers.add(new OperatorEffectHandler(this,2));
		handlers.add(new OperatorEffectHandler(this,3));
		handlers.add(new OperatorMiscHandler(this,0));
		handlers.add(new OperatorMiscHandler(this,1));
		handlers.add(new OperatorMiscHandler(this,2));
		handlers.add(new OperatorMiscHandler(this,3));
	}

	/**
	 * Writes exactly the 10 name bytes readVoice reads, in the platform default charset as
	 * readVoice decodes them: whole characters that do not fit are cut.
	 */
	public final void writeName(OutputStream out) throws IOException {
		int len;
		// The loop drops one whole character at a time until the encoded name fits; e.g. the
		// 12-character ASCII name "Grand Piano1" is cut to "Grand Pian", while an 8-character name
		// passes as is and gets two pad spaces. The name field itself is not changed.
		byte[] bytes = name.getBytes();
		for (len = name.length(); bytes.length > 10; ) bytes = name.substring(0, --len).getBytes();
		out.write(bytes);
		// pad the name with spaces to 10 bytes
		for (len = bytes.length; len < 10; ++len)
			out.write(' ');
	}

	/**
	 * Byte order mirrors readVoice; OutputStream.write(int) keeps the low 8 bits, so each byte
	 * field, including -1, round-trips unchanged.
	 */
	public final void writeVoice(OutputStream out) throws IOException {
		writeName(out);
		out.write(algorithm);
		out.write(feedback);
		out.write(group);
		out.write(number);
		out.write(lfoSpeed);
		out.write(lfoDelay);
		out.write(lfoPitchDepth);
		out.write(lfoAmpDepth);
		out.write(lfoSync);
		out.write(lfoWaveform);
		// The pitch envelope writes its own bytes at the same place readVoice reads them.
		pitchEnvelope.writeTo(out);
		out.write(operatorParam1);
		out.write(operatorParam2);
		out.write(operatorParam3);
		out.write(operatorParam4);
		out.write(operatorParam5);
		out.write(operatorParam6);
		out.write(operatorParam7);
		out.write(operatorParam8);
		out.write(operatorParam9);
		out.write(operatorParam10);
		out.write(operatorParam11);
		out.write(operatorParam12);
		out.write(operatorParam13);
		out.write(operatorParam14);
		out.write(operatorParam15);
		out.write(operatorParam16);
		out.write(operatorParam17);
		out.write(operatorParam18);
		out.write(operatorParam19);
		out.write(operatorParam20);
		out.write(operatorParam21);
		out.write(operatorParam22);
		out.write(operatorParam23);
		out.write(operatorParam24);
		out.write(operatorParam25);
		out.write(operatorParam26);
		out.write(operatorParam27);
		out.write(operatorParam28);
		out.write(operatorParam29);
		out.write(operatorParam30);
	}
	
	@Override
	public final void readMessages(Vector messages) throws IOException {
		InputStream in;
		Iterator ix = messages.iterator();
		// count is the 1-based number of the message being handled; it serves both the log text
		// and elementAt(count-1), so it is only incremented after the dump.
		int count = 1;
		while (ix.hasNext()) {
			SysexMessage m = new SysexMessage((SynthMessage)ix.next());
			// A message that is not acknowledged is only reported; its payload is still parsed
			// below.
			if (!m.isAcknowledge())
				System.out.println("** Checksum Failure in Message " + count + " (" +
					Integer.toHexString(m.getByte(5)) + ") " + MessageDump.format(((SynthMessage)messages.elementAt(count-1)).getMessage()));
			++count;
			in = m.getPayloadStream();
			// the message address selects which block of the voice the payload fills
			switch (SysexMaps.addressIndex[m.getAddress()-1]) {
				// The indexes 3-19 are the blocks writeMessages emits; unknown indexes fall to
				// default and their payload is skipped.
				case 3:
					readVoice(in);
					break;
				case 4:
					readPitchParams(in);
					break;
				case 5:
					readExtraParams(in);
					break;
				case 6:
					pitchParams.step1().readFrom(in);
					break;
				case 7:
					pitchParams.step2().readFrom(in);
					break;
				case 8:
					pitchParams.step3().readFrom(in);
					break;
				case 9:
					pitchParams.step4().readFrom(in);
					break;
				case 10:
					readLfo(in);
					break;
				case 11:
					readEffectParams(in);
					break;
				case 12:
					readAmpEnvelope(in);
					break;
				case 13:
					// For blocks 13-19 the message's device number picks the operator; the other
					// blocks ignore it.
					operators.getOperator(m.getDeviceNumber()).readPrimary(in);
					break;
				case 14:
					operators.getOperator(m.getDeviceNumber()).readSecondary(in);
					break;
				case 15:
					operators.getOperator(m.getDeviceNumber()).readModulation(in);
					break;
				case 16:
					operators.getOperator(m.getDeviceNumber()).readKeyScaling(in);
					break;
				case 17:
					operators.getOperator(m.getDeviceNumber()).readEnvelope(in);
					break;
				case 18:
					operators.getOperator(m.getDeviceNumber()).readFeatures(in);
					break;
				case 19:
					operators.getOperator(m.getDeviceNumber()).readMisc(in);
					break;
				default:
					break;
			}
		}
	}

	/**
	 * Appends the voice as complete SysEx bulk messages of the ES form, one per block and one per
	 * operator block of each operator, at the addresses SysexMaps lists; readMessages reads them
	 * back into an equal voice.
	 */
	public final void writeMessages(Vector messages) throws IOException {
		// Blocks 3-12 give one message each, blocks 13-19 one per operator; with four operators
		// that is 10 + 7 × 4 = 38 messages.
		for (int block = 3; block <= 19; block++) {
			int count = (block < 13) ? 1 : operators.getComponentCount();
			for (int i = 0; i < count; i++) {
				// A fresh buffer per message, so each payload holds exactly one block.
				ByteArrayOutputStream out = new ByteArrayOutputStream();
				switch (block) {
					case 3:
						writeVoice(out);
						break;
					case 4:
						writePitchParams(out);
						break;
					case 5:
						writeExtraParams(out);
						break;
					case 6:
						pitchParams.step1().writeTo(out);
						break;
					case 7:
						pitchParams.step2().writeTo(out);
						break;
					case 8:
						pitchParams.step3().writeTo(out);
						break;
					case 9:
						pitchParams.step4().writeTo(out);
						break;
					case 10:
						writeLfo(out);
						break;
					case 11:
						writeEffectParams(out);
						break;
					case 12:
						writeAmpEnvelope(out);
						break;
					default:
						// block - 13 gives the operator's own block number 0-6, matching
						// readMessages' cases 13-19 (primary to misc).
						operators.getOperator(i).write(block - 13,out);
						break;
				}
				// The high address byte comes from the block alone and the middle byte from the
				// block and operator index; the low address byte is always 0 here.
				messages.add(MotifData.bulkMessage(SysexMaps.high(block),SysexMaps.mid(block,i),0,
					out.toByteArray()));
			}
		}
	}

	/**
	 * Reads the 17 pitch bytes in field order; the same pair serves SysEx block 4 and the VCE
	 * portamento block, so both formats share one layout.
	 */
	public final void readPitchParams(InputStream in) throws IOException {
		pitchEgRate1 = (byte)in.read();
		pitchEgRate2 = (byte)in.read();
		pitchEgRate3 = (byte)in.read();
		pitchEgRate4 = (byte)in.read();
		pitchEgLevel1 = (byte)in.read();
		pitchEgLevel2 = (byte)in.read();
		pitchEgLevel3 = (byte)in.read();
		pitchEgLevel4 = (byte)in.read();
		pitchParam9 = (byte)in.read();
		pitchParam10 = (byte)in.read();
		pitchParam11 = (byte)in.read();
		pitchParam12 = (byte)in.read();
		pitchParam13 = (byte)in.read();
		pitchParam14 = (byte)in.read();
		pitchParam15 = (byte)in.read();
		pitchParam16 = (byte)in.read();
		pitchParam17 = (byte)in.read();
	}

	/**
	 * Writes the bytes in the same order readPitchParams reads them.
	 */
	public final void writePitchParams(OutputStream out) throws IOException {
		out.write(pitchEgRate1);
		out.write(pitchEgRate2);
		out.write(pitchEgRate3);
		out.write(pitchEgRate4);
		out.write(pitchEgLevel1);
		out.write(pitchEgLevel2);
		out.write(pitchEgLevel3);
		out.write(pitchEgLevel4);
		out.write(pitchParam9);
		out.write(pitchParam10);
		out.write(pitchParam11);
		out.write(pitchParam12);
		out.write(pitchParam13);
		out.write(pitchParam14);
		out.write(pitchParam15);
		out.write(pitchParam16);
		out.write(pitchParam17);
	}

	/**
	 * Four bytes in field order, shared by SysEx block 5 and the VCE assign block.
	 */
	public final void readExtraParams(InputStream in) throws IOException {
		extraParam1 = (byte)in.read();
		extraParam2 = (byte)in.read();
		extraParam3 = (byte)in.read();
		extraParam4 = (byte)in.read();
	}

	public final void writeExtraParams(OutputStream out) throws IOException {
		out.write(extraParam1);
		out.write(extraParam2);
		out.write(extraParam3);
		out.write(extraParam4);
	}

	/**
	 * Delegates to the envelope's own format, which readMessages uses for block 12 and the VCE
	 * record through getModulation.
	 */
	public final void readAmpEnvelope(InputStream in) throws IOException {
		ampEnvelope.readFrom(in);
	}

	public final void writeAmpEnvelope(OutputStream out) throws IOException {
		ampEnvelope.writeTo(out);
	}

	/**
	 * Delegates to the LFO's own format, used for SysEx block 10.
	 */
	public final void readLfo(InputStream in) throws IOException {
		lfo.readFrom(in);
	}

	public final void writeLfo(OutputStream out) throws IOException {
		lfo.writeTo(out);
	}

	/**
	 * Reads 38 bytes in field order; getControllers also calls this to store edited controller
	 * bytes, so its length and order must stay at 38 in step with writeEffectParams.
	 */
	public final void readEffectParams(InputStream in) throws IOException {
		effectParam1 = (byte)in.read();
		effectParam2 = (byte)in.read();
		effectParam3 = (byte)in.read();
		effectParam4 = (byte)in.read();
		effectParam5 = (byte)in.read();
		effectParam6 = (byte)in.read();
		effectParam7 = (byte)in.read();
		effectParam8 = (byte)in.read();
		effectParam9 = (byte)in.read();
		effectParam10 = (byte)in.read();
		effectParam11 = (byte)in.read();
		effectParam12 = (byte)in.read();
		effectParam13 = (byte)in.read();
		effectParam14 = (byte)in.read();
		effectParam15 = (byte)in.read();
		effectParam16 = (byte)in.read();
		effectParam17 = (byte)in.read();
		effectParam18 = (byte)in.read();
		effectParam19 = (byte)in.read();
		effectParam20 = (byte)in.read();
		effectParam21 = (byte)in.read();
		effectParam22 = (byte)in.read();
		effectParam23 = (byte)in.read();
		effectParam24 = (byte)in.read();
		effectParam25 = (byte)in.read();
		effectParam26 = (byte)in.read();
		effectParam27 = (byte)in.read();
		effectParam28 = (byte)in.read();
		effectParam29 = (byte)in.read();
		effectParam30 = (byte)in.read();
		effectParam31 = (byte)in.read();
		effectParam32 = (byte)in.read();
		effectParam33 = (byte)in.read();
		effectParam34 = (byte)in.read();
		effectParam35 = (byte)in.read();
		effectParam36 = (byte)in.read();
		effectParam37 = (byte)in.read();
		effectParam38 = (byte)in.read();
	}

	/**
	 * Writes the 38 bytes in the order readEffectParams reads them; getControllers reads
	 * controller bytes through this method.
	 */
	public final void writeEffectParams(OutputStream out) throws IOException {
		out.write(effectParam1);
		out.write(effectParam2);
		out.write(effectParam3);
		out.write(effectParam4);
		out.write(effectParam5);
		out.write(effectParam6);
		out.write(effectParam7);
		out.write(effectParam8);
		out.write(effectParam9);
		out.write(effectParam10);
		out.write(effectParam11);
		out.write(effectParam12);
		out.write(effectParam13);
		out.write(effectParam14);
		out.write(effectParam15);
		out.write(effectParam16);
		out.write(effectParam17);
		out.write(effectParam18);
		out.write(effectParam19);
		out.write(effectParam20);
		out.write(effectParam21);
		out.write(effectParam22);
		out.write(effectParam23);
		out.write(effectParam24);
		out.write(effectParam25);
		out.write(effectParam26);
		out.write(effectParam27);
		out.write(effectParam28);
		out.write(effectParam29);
		out.write(effectParam30);
		out.write(effectParam31);
		out.write(effectParam32);
		out.write(effectParam33);
		out.write(effectParam34);
		out.write(effectParam35);
		out.write(effectParam36);
		out.write(effectParam37);
		out.write(effectParam38);
	}

	public final Operators getOperators() {
		return operators;
	}

	/**
	 * The four operators (as getOperators).
	 */
	public Operators getElements() {
		return getOperators();
	}

	public final PitchEnvelope getPitchEnvelope() {
		return pitchEnvelope;
	}

	public final AmpEnvelope getAmpEnvelope() {
		return ampEnvelope;
	}

	public final Lfo getLfo() {
		return lfo;
	}

	public final PitchParams getPitchParams() {
		return pitchParams;
	}

	/**
	 * The arpeggio settings (default and 5 slots): the sixth component, carried by files, SysEx,
	 * copies and clones.
	 */
	public final Group getState() {
		// Each call asks Group.of for the view of this voice; reset, writeControllers and
		// readControllers all fetch it anew instead of keeping a field.
		return Group.of(this,null,0);
	}

	/**
	 * The arpeggio settings (as getState).
	 */
	public final Group getArpeggio() {
		return getState();
	}

	/**
	 * Writes the whole voice, 276 bytes, as one record of a VCE file: name (10 bytes), common (48),
	 * effect (38), the modulation blocks (LFO 6, pitch steps 4, filter 0, amplitude envelope 9),
	 * portamento (17), assign (4), controllers (the arpeggio settings, 12), then the four operators
	 * (32 each).
	 */
	public void writeTo(OutputStream out) throws IOException {
		// The order here fixes the VCE record layout; readFrom must call the matching readers in
		// the same order.
		writeName(out);
		writeCommon(out);
		writeEffect(out);
		getModulation().write(out);
		writePortamento(out);
		writeAssign(out);
		writeControllers(out);
		// Operators follow the controller block in list order.
		for (int i = 0; i < operators.size(); i++)
			operators.get(i).write(out);
	}

	/**
	 * Reads the whole voice as writeTo writes it.
	 */
	public void readFrom(InputStream in) throws IOException {
		// Mirrors writeTo step by step; a change to either order breaks records written by the
		// other.
		readName(in);
		readCommon(in);
		readEffect(in);
		getModulation().read(in);
		readPortamento(in);
		readAssign(in);
		readControllers(in);
		for (int i = 0; i < operators.size(); i++)
			operators.get(i).read(in);
	}

	/**
	 * The common block of a VCE record: the voice block after its 10 name bytes, 48 bytes.
	 */
	public final void writeCommon(OutputStream out) throws IOException {
		// The whole voice block is written to a buffer and its first 10 bytes dropped; this works
		// because writeName always emits exactly 10 bytes, by cutting or padding.
		ByteArrayOutputStream block = new ByteArrayOutputStream();
		writeVoice(block);
		out.write(block.toByteArray(),10,block.size() - 10);
	}

	/**
	 * Reads the common block written by writeCommon; the name stays.
	 */
	public final void readCommon(InputStream in) throws IOException {
		// The current name is encoded and chained in front of the input, so readVoice reads it
		// back and the rest of the block from the stream; the name thereby comes back cut to 10
		// bytes and padded with spaces.
		ByteArrayOutputStream block = new ByteArrayOutputStream();
		writeName(block);
		readVoice(new SequenceInputStream(new ByteArrayInputStream(block.toByteArray()),in));
	}

	/**
	 * The effect block of a VCE record: the effect parameters.
	 */
	public final void writeEffect(OutputStream out) throws IOException {
		// The VCE effect block has the same 38-byte layout as SysEx block 11.
		writeEffectParams(out);
	}

	public final void readEffect(InputStream in) throws IOException {
		readEffectParams(in);
	}

	/**
	 * The modulation blocks of a VCE record: the LFO, the pitch steps, no filter (the voice has
	 * none) and the amplitude envelope.
	 */
	public final Modulation getModulation() {
		// Built anew on each call around the current component objects, with a zero-length
		// DataBlock in the filter position so the record keeps its block order.
		return new Modulation(lfo,pitchParams,new DataBlock(this,0),ampEnvelope);
	}

	/**
	 * The portamento block of a VCE record: the pitch parameters.
	 */
	public final void writePortamento(OutputStream out) throws IOException {
		writePitchParams(out);
	}

	public final void readPortamento(InputStream in) throws IOException {
		readPitchParams(in);
	}

	/**
	 * The assign block of a VCE record: the extra parameters.
	 */
	public final void writeAssign(OutputStream out) throws IOException {
		writeExtraParams(out);
	}

	public final void readAssign(InputStream in) throws IOException {
		readExtraParams(in);
	}

	/**
	 * The controller block of a VCE record: the voice's arpeggio settings (getState, 12 bytes).
	 */
	public final void writeControllers(OutputStream out) throws IOException {
		getState().write(out);
	}

	public final void readControllers(InputStream in) throws IOException {
		getState().read(in);
	}

	/**
	 * The category is the voice's group.
	 */
	@Override
	public final int getCategory() {
		// The mask gives 0-255; e.g. a stored byte of -1 reads as 255.
		return group & 0xFF;
	}

	/**
	 * The category is the voice's group, the sub-category its number.
	 */
	@Override
	public final void setCategory(int category) {
		// Only the low 8 bits are kept, so 256 stores as 0 and 255 reads back as 255 through
		// getCategory.
		group = (byte)category;
	}

	@Override
	public final int getSubCategory() {
		// Masked like getCategory, giving 0-255.
		return number & 0xFF;
	}

	@Override
	public final void setSubCategory(int subCategory) {
		number = (byte)subCategory;
	}

	@Override
	public final void setComponent(SynthObject component,int index) {
		// The superclass stores the component first; then the typed field that matches it is
		// updated, so later reads and writes use the new object.
		super.setComponent(component,index);
		// The first matching type wins; a Group or any other type is only stored by the
		// superclass.
		if (component instanceof Operators) {
			operators = (Operators)component;
			return;
		}
		if (component instanceof PitchParams) {
			pitchParams = (PitchParams)component;
			return;
		}
		if (component instanceof Lfo) {
			lfo = (Lfo)component;
			return;
		}
		if (component instanceof PitchEnvelope) {
			pitchEnvelope = (PitchEnvelope)component;
			return;
		}
		if (component instanceof AmpEnvelope) {
			ampEnvelope = (AmpEnvelope)component;
		}
	}

	@Override
	public String getTypeName() {
		return "Voice";
	}

	public final String getGroupName() {
		// Label of the group byte as VoiceTypes names it.
		return VoiceTypes.groupName(group);
	}

	public final String getGroupNumberName() {
		return VoiceTypes.groupNumberName(group,number);
	}

	@Override
	public final String getLocationName() {
		return getLocation(true);
	}

	public String getLocation(boolean withSlot) {
		// Location of this voice's index in the owner's banks.
		return formatLocation(getOwner(),index,withSlot);
	}

	// bank prefix (U1/U2/U3), three-digit number and optionally the slot as letter plus 01-16
	public static String formatLocation(MotifData data,int index,boolean withSlot) {
		// Bank split: indexes below MotifData.getVoicesPerBank() are U1, indexes below 256 are U2
		// offset by the bank size, and the rest are U3 offset by 256.
		int pos = index;
		char[] letters = {'A','B','C','D','E','F','G','H'};
		StringBuffer buffer = new StringBuffer(50);
		// Example: index 9 skips the first pad ("9 < 9" is false) but gets the second, giving
		// "U1-010"; index 0 gives "U1-001 (A01)". If getVoicesPerBank() returned 128, index 130
		// would give pos 2 and "U2-003 (A03)".
		if (pos < MotifData.getVoicesPerBank()) {
			buffer.append("U1-");
		} else if (pos < 256) {
			buffer.append("U2-");
			pos -= MotifData.getVoicesPerBank();
		} else {
			buffer.append("U3-");
			pos -= 256;
		}
		// The two checks pad the 1-based number to three digits: pos 0-8 gets two zeros, 9-98 one,
		// 99 and up none.
		if (pos < 9)
			buffer.append("0");
		if (pos < 99)
			buffer.append("0");
		buffer.append(pos + 1);
		if (withSlot) {
			buffer.append(" (");
			// Sixteen positions per letter: pos 37 gives letter index 2 and number 37 % 16 + 1 =
			// 6, so "(C06)"; the eight letters cover pos 0-127.
			buffer.append(letters[pos / 16]);
			if (pos % 16 < 9)
				buffer.append("0");
			buffer.append(pos % 16 + 1);
			buffer.append(")");
		}
		return buffer.toString();
	}

	@Override
	public final boolean isStorable() {
		return true;
	}

	@Override
	public String toString() {
		// Location with slot, two spaces, then group label and name.
		String location = getLocation(true);
		return location + "  " + VoiceTypes.groupName(group) + ": " + getName();
	}

	@Override
	public boolean isEditable() {
		return true;
	}

	public final String getStep1Name() {
		// Steps 1-4 are read from the pitch-parameter component and labelled by StepNames; the
		// exports treat them as reverb, chorus and the two insertion types.
		return StepNames.format(pitchParams.step1().getValue());
	}

	public final String getStep2Name() {
		return StepNames.format(pitchParams.step2().getValue());
	}

	public final String getStep3Name() {
		return StepNames.format(pitchParams.step3().getValue());
	}

	public final String getStep4Name() {
		return StepNames.format(pitchParams.step4().getValue());
	}

	public final int getStep1Value() {
		return pitchParams.step1().getValue();
	}

	public final int getStep2Value() {
		return pitchParams.step2().getValue();
	}

	public final int getStep3Value() {
		return pitchParams.step3().getValue();
	}

	public final int getStep4Value() {
		return pitchParams.step4().getValue();
	}

	public final int getAmpEnvelopeMode() {
		// The mode of the amplitude envelope, which the exports use as the audition.
		return ampEnvelope.getMode();
	}

	public final String getAmpEnvelopeModeName() {
		return ModeNames.format(ampEnvelope.getMode());
	}

	// slot within the bank as letter A-H plus 01-16
	public final String getSlotName() {
		// Same bank split as formatLocation with the checks in reverse order; both give the same
		// offset when getVoicesPerBank() is at most 256. Example: an index 16 past the bank start
		// gives "B01".
		int slot = this.index;
		char[] letters = {'A','B','C','D','E','F','G','H'};
		StringBuffer buffer = new StringBuffer(50);
		if (this.index >= 256) {
			slot -= 256;
		} else if (this.index >= MotifData.getVoicesPerBank()) {
			slot -= MotifData.getVoicesPerBank();
		}
		buffer.append(letters[slot / 16]);
		if (slot % 16 < 9)
			buffer.append("0");
		buffer.append(slot % 16 + 1);
		return buffer.toString();
	}

	@Override
	public final int getComponentCount() {
		// A voice with no owner, or whose owner is extended, reports every component; otherwise
		// the last-added one (the Group) is left out, e.g. 6 components report as 5.
		SynthData owner;
		if ((owner = getOwner()) == null)
			return components.size();
		if (((MotifData)owner).isExtended())
			return components.size();
		return components.size() - 1;
	}

	public final Vector getReferencedIndexes() {
		// getOwner() is dereferenced here, so the voice needs an owner; W7E files yield an empty
		// list.
		Vector indexes = new Vector<>();
		if (getOwner().getType() != FileType.W7E) {
			for (int i = 0; i < operators.getComponentCount(); i++) {
				Operator op;
				Waveform component;
				// Each enabled operator contributes its reference once, and only when the owner
				// has a non-empty waveform there; the result keeps operator order.
				if ((op = operators.getOperator(i)).isEnabled() && !indexes.contains(op.getReference())
						&& (component = getOwner().getWaveform(op.getReference())) != null && !component.isEmpty()) {
					indexes.add(Integer.valueOf(op.getReference()));
				}
			}
		}
		return indexes;
	}

	public final VoiceCopy toVoiceCopy() {
		// VoiceCopy is filled through copyInto, which takes a MotifVoice; the copy starts with no
		// synth and index 0, so only data is carried over.
		VoiceCopy copy = new VoiceCopy(null,0);
		copyInto(copy);
		return copy;
	}

	@Override
	public boolean equals(Object o) {
		// The cast below is reached only after super.equals accepts o; after that each declared
		// byte is compared, and the components are not compared here.
		if (!super.equals(o))
			return false;
		MotifVoice v = (MotifVoice)o;
		if (v.algorithm != algorithm) return false;
		if (v.feedback != feedback) return false;
		if (v.number != number) return false;
		if (v.lfoSpeed != lfoSpeed) return false;
		if (v.lfoDelay != lfoDelay) return false;
		if (v.lfoPitchDepth != lfoPitchDepth) return false;
		if (v.lfoAmpDepth != lfoAmpDepth) return false;
		if (v.lfoSync != lfoSync) return false;
		if (v.lfoWaveform != lfoWaveform) return false;
		if (v.operatorParam1 != operatorParam1) return false;
		if (v.operatorParam2 != operatorParam2) return false;
		if (v.operatorParam3 != operatorParam3) return false;
		if (v.operatorParam4 != operatorParam4) return false;
		if (v.operatorParam5 != operatorParam5) return false;
		if (v.operatorParam6 != operatorParam6) return false;
		if (v.operatorParam7 != operatorParam7) return false;
		if (v.operatorParam8 != operatorParam8) return false;
		if (v.operatorParam9 != operatorParam9) return false;
		if (v.operatorParam10 != operatorParam10) return false;
		if (v.operatorParam11 != operatorParam11) return false;
		if (v.operatorParam12 != operatorParam12) return false;
		if (v.operatorParam13 != operatorParam13) return false;
		if (v.operatorParam14 != operatorParam14) return false;
		if (v.operatorParam15 != operatorParam15) return false;
		if (v.operatorParam16 != operatorParam16) return false;
		if (v.operatorParam17 != operatorParam17) return false;
		if (v.operatorParam18 != operatorParam18) return false;
		if (v.operatorParam19 != operatorParam19) return false;
		if (v.operatorParam20 != operatorParam20) return false;
		if (v.operatorParam21 != operatorParam21) return false;
		if (v.operatorParam22 != operatorParam22) return false;
		if (v.operatorParam23 != operatorParam23) return false;
		if (v.operatorParam24 != operatorParam24) return false;
		if (v.operatorParam25 != operatorParam25) return false;
		if (v.operatorParam26 != operatorParam26) return false;
		if (v.operatorParam27 != operatorParam27) return false;
		if (v.operatorParam28 != operatorParam28) return false;
		if (v.operatorParam29 != operatorParam29) return false;
		if (v.operatorParam30 != operatorParam30) return false;
		if (v.pitchEgRate1 != pitchEgRate1) return false;
		if (v.pitchEgRate2 != pitchEgRate2) return false;
		if (v.pitchEgRate3 != pitchEgRate3) return false;
		if (v.pitchEgRate4 != pitchEgRate4) return false;
		if (v.pitchEgLevel1 != pitchEgLevel1) return false;
		if (v.pitchEgLevel2 != pitchEgLevel2) return false;
		if (v.pitchEgLevel3 != pitchEgLevel3) return false;
		if (v.pitchEgLevel4 != pitchEgLevel4) return false;
		if (v.pitchParam9 != pitchParam9) return false;
		if (v.pitchParam10 != pitchParam10) return false;
		if (v.pitchParam11 != pitchParam11) return false;
		if (v.pitchParam12 != pitchParam12) return false;
		if (v.pitchParam13 != pitchParam13) return false;
		if (v.pitchParam14 != pitchParam14) return false;
		if (v.pitchParam15 != pitchParam15) return false;
		if (v.pitchParam16 != pitchParam16) return false;
		if (v.pitchParam17 != pitchParam17) return false;
		if (v.extraParam1 != extraParam1) return false;
		if (v.extraParam2 != extraParam2) return false;
		if (v.extraParam3 != extraParam3) return false;
		if (v.extraParam4 != extraParam4) return false;
		if (v.effectParam1 != effectParam1) return false;
		if (v.effectParam2 != effectParam2) return false;
		if (v.effectParam3 != effectParam3) return false;
		if (v.effectParam4 != effectParam4) return false;
		if (v.effectParam5 != effectParam5) return false;
		if (v.effectParam6 != effectParam6) return false;
		if (v.effectParam7 != effectParam7) return false;
		if (v.effectParam8 != effectParam8) return false;
		if (v.effectParam9 != effectParam9) return false;
		if (v.effectParam10 != effectParam10) return false;
		if (v.effectParam11 != effectParam11) return false;
		if (v.effectParam12 != effectParam12) return false;
		if (v.effectParam13 != effectParam13) return false;
		if (v.effectParam14 != effectParam14) return false;
		if (v.effectParam15 != effectParam15) return false;
		if (v.effectParam16 != effectParam16) return false;
		if (v.effectParam17 != effectParam17) return false;
		if (v.effectParam18 != effectParam18) return false;
		if (v.effectParam19 != effectParam19) return false;
		if (v.effectParam20 != effectParam20) return false;
		if (v.effectParam21 != effectParam21) return false;
		if (v.effectParam22 != effectParam22) return false;
		if (v.effectParam23 != effectParam23) return false;
		if (v.effectParam24 != effectParam24) return false;
		if (v.effectParam25 != effectParam25) return false;
		if (v.effectParam26 != effectParam26) return false;
		if (v.effectParam27 != effectParam27) return false;
		if (v.effectParam28 != effectParam28) return false;
		if (v.effectParam29 != effectParam29) return false;
		if (v.effectParam30 != effectParam30) return false;
		if (v.effectParam31 != effectParam31) return false;
		if (v.effectParam32 != effectParam32) return false;
		if (v.effectParam33 != effectParam33) return false;
		if (v.effectParam34 != effectParam34) return false;
		if (v.effectParam35 != effectParam35) return false;
		if (v.effectParam36 != effectParam36) return false;
		if (v.effectParam37 != effectParam37) return false;
		if (v.effectParam38 != effectParam38) return false;
		return true;
	}

	/** The value of pitch step 1 (as getStep1Value). */
	public final int getPitchStep1Value() {
		// The aliases below only forward to the step, envelope-mode and state getters, so the
		// export names stay in step with them.
		return getStep1Value();
	}

	/** The label of pitch step 1 (as getStep1Name). */
	public final String getPitchStep1Label() {
		return getStep1Name();
	}

	/** The label of the Reverb type: pitch step 1 (as getStep1Name). */
	public final String getReverbType() {
		return getStep1Name();
	}

	/** The value of pitch step 2 (as getStep2Value). */
	public final int getPitchStep2Value() {
		return getStep2Value();
	}

	/** The label of pitch step 2 (as getStep2Name). */
	public final String getPitchStep2Label() {
		return getStep2Name();
	}

	/** The label of the Chorus type: pitch step 2 (as getStep2Name). */
	public final String getChorusType() {
		return getStep2Name();
	}

	/** The value of pitch step 3 (as getStep3Value). */
	public final int getPitchStep3Value() {
		return getStep3Value();
	}

	/** The label of pitch step 3 (as getStep3Name). */
	public final String getPitchStep3Label() {
		return getStep3Name();
	}

	/** The label of the InsertEffect1 type: pitch step 3 (as getStep3Name). */
	public final String getInsertEffect1Type() {
		return getStep3Name();
	}

	/** The value of pitch step 4 (as getStep4Value). */
	public final int getPitchStep4Value() {
		return getStep4Value();
	}

	/** The label of pitch step 4 (as getStep4Name). */
	public final String getPitchStep4Label() {
		return getStep4Name();
	}

	/** The label of the InsertEffect2 type: pitch step 4 (as getStep4Name). */
	public final String getInsertEffect2Type() {
		return getStep4Name();
	}

	/** The audition: the amplitude envelope mode (as getAmpEnvelopeMode). */
	public final int getAmpEnvelopeValue() {
		return getAmpEnvelopeMode();
	}

	/** The label of the audition (as getAmpEnvelopeModeName). */
	public final String getAmpEnvelopeLabel() {
		return getAmpEnvelopeModeName();
	}

	/** The label of the audition (as getAmpEnvelopeModeName). */
	public final String getAudition() {
		return getAmpEnvelopeModeName();
	}

	/** The arpeggio settings (as getState). */
	public final Group getArpeggios() {
		return getState();
	}

	/** The arpeggio settings (as getState). */
	public final Group getArpeggioSettings() {
		return getState();
	}

	/**
	 * The 6 controller sets: bytes 0-17 of the effect block, read and changed through
	 * writeEffectParams and readEffectParams.
	 */
	public final ControllerList getControllers() {
		// The 38-byte StreamBlock reads and writes the effect bytes through this voice's own
		// methods; the list starts at offset 0 with 6 sets of 3 bytes, so set k spans bytes 3k to
		// 3k+2, e.g. set 2 is bytes 6-8 (effectParam7-9).
		StreamBlock effect = new StreamBlock(this,38,this::writeEffectParams,this::readEffectParams);
		return new ControllerList(this,effect,0,6,3);
	}

	/** The label of the category (as getGroupName). */
	public final String getRootNoteName() {
		// Returns the group label, as getGroupName does.
		return getGroupName();
	}

	/** The location (as getLocation). */
	public final String getNumberLabel(boolean withSlot) {
		// The withSlot flag is passed on unchanged, giving e.g. "U1-010 (A10)" or "U1-010".
		return getLocation(withSlot);
	}

	/** The location without the slot, such as "U1-010". */
	public String getDisplayName() {
		return getLocation(false);
	}

	/**
	 * The common settings: a view of the 48-byte common block; a paste onto it changes the voice.
	 */
	public final model.base.CommonSettings getCommon() {
		// A new view object on each call.
		return new model.base.CommonSettings(this);
	}

	/**
	 * The effects (reverb, chorus, insertions A and B): a view of the voice's effect types and
	 * parameters; a paste onto it changes the voice.
	 */
	public final model.voice.VoiceEffects getEffects() {
		// A new view object on each call.
		return new model.voice.VoiceEffects(this);
	}
}
