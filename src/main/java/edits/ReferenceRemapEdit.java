package edits;

import java.util.ArrayList;
import java.util.List;
import java.util.function.IntConsumer;
import java.util.function.IntSupplier;

import belroTia.MotifData;
import common.synth.DataBlock;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import common.undo.UndoableCommand;
import data.element.ToneParameter;
import model.base.Program;
import model.part.PerformancePart;
import model.timbre.TimbreEntry;
import motif.master.Pattern;
import motif.voice.MotifVoice;
import motif.voice.Operator;
import motif.voice.Operators;

/**
 * Remaps the references to one kind of entry after entries of that kind were moved, deleted,
 * inserted or sorted: the map gives each old number its new number, or -1 to keep it. The
 * references are: to drum and plugin voices, the parts of performances, multis and mixes
 * (bank LSB 40, 24-26) and the masters (bank byte); to performances, patterns and songs, the
 * masters (mode 1, 2, 3); to patterns and songs also the mixing voices they own; to waveforms,
 * the elements of normal and mixing voices.
 */
public class ReferenceRemapEdit extends UndoableCommand {

    /** The kinds of entry. */
    public static final int DRUM_VOICE = 0, PLUGIN_VOICE = 1, PERFORMANCE = 2, PATTERN = 3,
            SONG = 4, WAVE = 5;

    private final List<IntSupplier> getters = new ArrayList<>();

    private final List<IntConsumer> setters = new ArrayList<>();

    private final int[] map;

    private final MotifData data;

    private int[] saved;

    /**
     * Takes the references of the kind; redo remaps them.
     *
     * @param data the data
     * @param kind DRUM_VOICE ... WAVE
     * @param map the new number of each number, or -1
     * @param title the undo label
     */
    public ReferenceRemapEdit(final MotifData data, final int kind, final int[] map, final String title) {
        this.data = data;
        this.map = map;
        description = title;
        if (kind == WAVE) {
            for (final SynthDataList voices : new SynthDataList[] {data.getVoiceBank(), data.getMixingVoices()}) {
                for (int i = 0; i < voices.size(); i++) {
                    final Operators ops = ((MotifVoice) voices.get(i)).getOperators();
                    for (int k = 0; k < ops.size(); k++) {
                        final Operator op = ops.get(k);
                        add(op::getReference, op::setValue);
                    }
                }
            }
            save();
            return;
        }
        if (kind == DRUM_VOICE || kind == PLUGIN_VOICE) {
            for (int i = 0; i < data.getPerformances().size(); i++) {
                parts(data.getPerformances().get(i).getParts(), kind);
                parts(data.getPerformances().get(i).getPluginParts(), kind);
            }
            final SynthDataList[] owners = {data.getMultis(), data.getSongs(), data.getPatterns()};
            for (final SynthDataList entries : owners) {
                for (int i = 0; i < entries.size(); i++) {
                    final SynthObject e = entries.get(i);
                    final PerformancePart multi = (e instanceof Program) ? ((Program) e).getPart()
                            : (PerformancePart) e;
                    parts(multi.getParts(), kind);
                    parts(multi.getPluginParts(), kind);
                }
            }
        }
        if (kind >= PATTERN && kind <= SONG) {
            final int owner = (kind == SONG) ? 0 : 1;
            for (int i = 0; i < data.getMixingVoices().size(); i++) {
                final TimbreEntry voice = data.getMixingVoices().get(i);
                if (voice.getMode() == owner) {
                    add(voice::getValue, voice::setValue);
                }
            }
        }
        for (int i = 0; i < data.getMasters().size(); i++) {
            final DataBlock common = (DataBlock) data.getMasters().get(i).getChild(0);
            final int mode = common.get(0);
            final int bank = common.get(2);
            if (mode == 0 && kind == DRUM_VOICE && bank == 40
                    || mode == 0 && kind == PLUGIN_VOICE && bank >= 24 && bank <= 26
                    || mode == kind - 1 && kind >= PERFORMANCE && kind <= SONG) {
                reference(common, 2, 3, kind);
            }
        }
        save();
    }

    private void parts(final SynthDataList parts, final int kind) {
        for (int i = 0; i < parts.size(); i++) {
            final ToneParameter part = (ToneParameter) parts.get(i);
            if (kind == DRUM_VOICE && part.getType() == 40
                    || kind == PLUGIN_VOICE && part.getType() >= 24 && part.getType() <= 26) {
                reference(part, 1, 2, kind);
            }
        }
    }

    /** A reference of a bank byte and a number byte; plugin voices are numbered across banks. */
    private void reference(final DataBlock block, final int bank, final int number, final int kind) {
        final int size = MotifData.getBankSize();
        if (kind == PLUGIN_VOICE) {
            add(() -> (block.get(bank) - 24) * size + block.get(number), n -> {
                block.set(bank, 24 + n / size);
                block.set(number, n % size);
            });
        } else {
            add(() -> block.get(number), n -> block.set(number, n));
        }
    }

    private void add(final IntSupplier getter, final IntConsumer setter) {
        getters.add(getter);
        setters.add(setter);
    }

    private void save() {
        saved = new int[getters.size()];
        for (int i = 0; i < saved.length; i++) {
            saved[i] = getters.get(i).getAsInt();
        }
    }

    /** @return the number of references the edit remaps */
    public int size() {
        return saved.length;
    }

    @Override
    public void redo() {
        for (int i = 0; i < saved.length; i++) {
            final int n = saved[i];
            if (n >= 0 && n < map.length && map[n] != -1) {
                setters.get(i).accept(map[n]);
            }
        }
        data.update();
    }

    @Override
    public void undo() {
        for (int i = 0; i < saved.length; i++) {
            setters.get(i).accept(saved[i]);
        }
        data.update();
    }
}
