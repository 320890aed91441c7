package directory;

import motif.master.PatternStep;

/**
 * A zone of a master, seen as the voice it calls up. Its bytes are those of the zone
 * (motif.master.PatternStep, in the order its javadoc gives): 0 switch, 1 transmit channel, 2-3
 * note limits, 4-5 velocity limits, 6 transpose, 7 bank select MSB, 8 bank select LSB, 9 program.
 */
public class Zone {

    private final PatternStep step;

    /**
     * @param step the zone of the master
     */
    public Zone(final PatternStep step) {
        this.step = step;
    }

    /** @return the zone of the master */
    public PatternStep getStep() {
        return step;
    }

    /** @return true when the zone is switched on */
    public boolean isOn() {
        return step.get(0) != 0;
    }

    /** @return the MIDI channel the zone sends on */
    public int getChannel() {
        return step.get(1);
    }

    /** @return the bank select MSB the zone sends */
    public int getBankMsb() {
        return step.get(7);
    }

    /** @return the bank select LSB the zone sends: the voice type */
    public int getBankLsb() {
        return step.get(8);
    }

    /** @return the program the zone sends: the voice number */
    public int getProgram() {
        return step.get(9);
    }
}
