package directory;

import motif.master.PatternList;

/**
 * The zones of the masters of a data set, numbered four per master: zone n is zone n % 4 of
 * master n / 4.
 */
public class ZoneList {

    private final PatternList masters;

    /**
     * @param masters the masters
     */
    public ZoneList(final PatternList masters) {
        this.masters = masters;
    }

    /** @return the number of zones */
    public int size() {
        return 4 * masters.size();
    }

    /**
     * @param number a zone number
     * @return the zone, or null when there is none with the number
     */
    public Zone getZone(final int number) {
        return (number >= 0 && number < size())
                ? new Zone(masters.get(number / 4).get(number % 4)) : null;
    }

    /** The same as {@link #getZone}. */
    public Zone item(final int number) {
        return getZone(number);
    }
}
