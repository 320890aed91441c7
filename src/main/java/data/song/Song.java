package data.song;

import common.synth.SynthDataList;
import common.synth.SynthObject;
import motif.song.SongEntry;

/**
 * The song entries.
 */
public class Song extends SynthDataList {

    /**
     * Creates the list, holding the given number of initial songs.
     *
     * @param parent the data
     * @param size the number of songs
     */
    public Song(final SynthObject parent, final int size) {
        super(parent, 0);
        for (int i = 0; i < size; i++) {
            add(new SongEntry(this, i));
        }
    }

    @Override
    public SongEntry get(final int index) {
        return (SongEntry) super.get(index);
    }

    /** The same as {@link #get}. */
    @Override
    @SuppressWarnings("unchecked")
    public SongEntry getEntry(final int index) {
        return get(index);
    }

    /** The same as {@link #get}. */
    public SongEntry item(final int index) {
        return get(index);
    }
}
