package belroTia.edit;

import common.synth.DataBlock;
import model.mixing.ToneH;
import model.mixing.ToneI;
import model.performance.ToneG;
import model.sample.ToneJ;
import model.sound.ToneC;
import model.sound.ToneC2;
import model.voice.ToneO;

/**
 * Converts tones from one form to another. The result is a new, detached tone of the other form
 * with the name of the tone and its parameter values; where the forms differ in length, the
 * values that both hold are taken and the rest keep their initial value.
 */
public final class Converters {

    private Converters() {
    }

    /**
     * @param tone a tone in performance form
     * @return the tone in sound form
     */
    public static ToneC toC(final ToneG tone) {
        return convert(tone, new ToneC());
    }

    /**
     * @param tone a tone in mixing form
     * @return the tone in sound form
     */
    public static ToneC toC(final ToneI tone) {
        return convert(tone, new ToneC());
    }

    /**
     * @param tone a tone in the second mixing form
     * @return the tone in the second sound form
     */
    public static ToneC2 toC(final ToneH tone) {
        return convert(tone, new ToneC2());
    }

    /**
     * @param tone a tone in mixing form
     * @return the tone in performance form
     */
    public static ToneG toG(final ToneI tone) {
        return convert(tone, new ToneG());
    }

    /**
     * @param tone a tone in performance form
     * @return the tone in mixing form
     */
    public static ToneI toI(final ToneG tone) {
        return convert(tone, new ToneI());
    }

    /**
     * @param tone a tone in performance form
     * @return the tone in sample form
     */
    public static ToneJ toJ(final ToneG tone) {
        return convert(tone, new ToneJ());
    }

    /**
     * @param tone a tone in mixing form
     * @return the tone in sample form
     */
    public static ToneJ toJ(final ToneI tone) {
        return convert(tone, new ToneJ());
    }

    /**
     * @param tone a tone in performance form
     * @return the tone in voice form
     */
    public static ToneO toO(final ToneG tone) {
        return convert(tone, new ToneO());
    }

    /**
     * @param tone a tone in mixing form
     * @return the tone in voice form
     */
    public static ToneO toO(final ToneI tone) {
        return convert(tone, new ToneO());
    }

    private static <T extends DataBlock> T convert(final DataBlock from, final T to) {
        from.copyInto(to);
        for (int i = 0; i < Math.min(from.getLength(), to.getLength()); i++) {
            to.set(i, from.get(i));
        }
        return to;
    }
}
