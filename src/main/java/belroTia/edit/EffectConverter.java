package belroTia.edit;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;

import common.synth.DataBlock;
import model.base.ChorusEffect;
import model.base.EffectBlock;
import model.base.InsertionEffect;
import model.base.ReverbEffect;
import model.voice.VoiceChorus;
import model.voice.VoiceInsertion;
import model.voice.VoiceReverb;
import motif.effect.EffectSettings;

/**
 * Converts an effect of any program (drum voice, plugin voice, performance, multi part,
 * template: type MSB, type LSB, parameters) to the voice form (type, parameters): a new, detached
 * voice effect whose type is the LSB and which takes as many parameters, in order, as it holds.
 */
public final class EffectConverter {

    private EffectConverter() {
    }

    /**
     * @param reverb a reverb (a plugin voice's is its master effect)
     * @return the voice reverb
     */
    public static VoiceReverb convert(final ReverbEffect reverb) {
        return fill(new VoiceReverb(null, null, 0), reverb);
    }

    /**
     * @param chorus a chorus (a plugin voice's is its effects unit)
     * @return the voice chorus
     */
    public static VoiceChorus convert(final ChorusEffect chorus) {
        return fill(new VoiceChorus(null, null, 0), chorus);
    }

    /**
     * @param insertion an insertion, a layer insertion or an insertion template
     * @return the voice insertion
     */
    public static VoiceInsertion convert(final InsertionEffect insertion) {
        return fill(new VoiceInsertion(null, null, 0, "Insertion"), insertion);
    }

    /**
     * @param effect an effect of any form
     * @return its bytes: type MSB, type LSB, then the parameters
     */
    public static byte[] bytes(final Object effect) {
        if (effect instanceof DataBlock) {
            return ((DataBlock) effect).getBytes();
        }
        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ((EffectSettings) effect).write(out);
        } catch (final IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    private static <T extends EffectBlock> T fill(final T target, final Object source) {
        final byte[] b = bytes(source);
        for (int i = 0; i + 1 < b.length && i < target.getLength(); i++) {
            target.set(i, b[i + 1] & 0xFF);
        }
        return target;
    }
}
