package motif.voice;

import common.synth.SynthDataList;
import common.synth.SynthObject;

/**
 * The four operators of a normal voice.
 */
public class Operators extends SynthDataList {

    /** The flavor of the list on the clipboard, pasted onto the same section of a voice. */
    public static final java.awt.datatransfer.DataFlavor FLAVOR =
            new java.awt.datatransfer.DataFlavor(Operators.class, "Motif Voice Elements");

    {
        flavors[0] = FLAVOR;
    }

    /**
     * Creates the operators, reset.
     *
     * @param voice the voice
     */
    public Operators(final SynthObject voice) {
        super(voice, 0);
        for (int i = 0; i < 4; i++) {
            addChild(new Operator(this, i));
        }
    }

    @Override
    public Operator get(final int index) {
        return (Operator) super.get(index);
    }

    /**
     * @param index an operator number
     * @return the operator; the same as get
     */
    public Operator getOperator(final int index) {
        return get(index);
    }

    /** @return the number of operators; the same as size */
    public int getComponentCount() {
        return size();
    }

    /** Resets every operator. */
    @Override
    public void reset() {
        for (int i = 0; i < size(); i++) {
            get(i).reset();
        }
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof Operators && children.equals(((Operators) other).children);
    }

    @Override
    public int hashCode() {
        return children.hashCode();
    }

    /** @return the number of operators; the same as size */
    public int getCount() {
        return size();
    }

    /** @return the number of operators; the same as size */
    public int getElementCount() {
        return size();
    }
}
