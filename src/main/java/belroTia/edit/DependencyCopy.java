package belroTia.edit;

import java.util.HashMap;
import java.util.Map;

import belroTia.MotifData;
import common.synth.SynthObject;
import common.undo.NamedCompoundEdit;
import data.wave.WaveCollection;
import motif.voice.MotifVoice;
import motif.voice.Operator;
import motif.voice.Operators;
import motif.waveform.Waveform;

/**
 * Takes the user waveforms that voices pasted from other data play along into the target data:
 * a waveform of the same name there is used, else the waveform is copied into a free slot; the
 * elements of the pasted voices are then pointed at it. ClipboardEdits.copyDependencies takes
 * the user arpeggios along.
 */
public final class DependencyCopy extends PasteSupport {

    private DependencyCopy() {
    }

    /**
     * Copies the waveforms the selected voices of the target play, as steps of the compound edit.
     *
     * @param edit the compound edit
     * @param source the data the voices come from
     * @param target the data they were pasted into
     * @param voices the pasted voice, voices or bank (as in the source)
     * @param selection the target voices that were pasted
     * @return true when every waveform found a place
     */
    public static boolean copyDependencies(final NamedCompoundEdit edit, final MotifData source,
            final MotifData target, final SynthObject voices, final boolean[] selection) {
        final Map<Integer, Integer> placed = new HashMap<>();
        boolean all = true;
        for (int i = 0; i < selection.length && i < target.getVoiceBank().size(); i++) {
            if (!selection[i]) {
                continue;
            }
            final Operators ops = target.getVoiceBank().get(i).getOperators();
            for (int k = 0; k < ops.size(); k++) {
                final Operator op = ops.get(k);
                final Waveform wave = source.getWaveform(op.getReference());
                if (!op.isEnabled() || wave == null || wave.isEmpty()) {
                    continue;
                }
                final int now = placed.computeIfAbsent(op.getReference(), r -> place(wave, target.getWaves(), edit));
                if (now < 0) {
                    all = false;
                } else if (now != op.getReference()) {
                    final Operator moved = (Operator) op.clone();
                    moved.setValue(now);
                    pasteNode(1, moved, op, edit);
                }
            }
        }
        return all;
    }

    /** @return the position of the waveform in the target's waveforms, or -1 when there is no room */
    private static int place(final Waveform wave, final WaveCollection waves, final NamedCompoundEdit edit) {
        for (int i = 0; i < waves.size(); i++) {
            if (!waves.get(i).isEmpty() && waves.get(i).getName().trim().equals(wave.getName().trim())) {
                return i;
            }
        }
        final SynthObject free = appendInitVoices(waves, 1, 0, "Init Wave");
        if (free == null) {
            return -1;
        }
        final int index = free.getIndex();
        pasteNode(1, wave, free, edit);
        return index;
    }
}
