package directory;

import motif.pattern.PatternEntry;

/**
 * The zones that play the parts of a pattern from the masters, as SongVoice gives them.
 */
public class PatchVoice extends SongVoice {

    /**
     * @param entry the pattern entry, in its data
     */
    public PatchVoice(final PatternEntry entry) {
        super(entry);
    }
}
