package data.song;

import common.synth.SynthObject;

/**
 * A track of a song shown as an entry of its own. The bulk data keeps the tracks inside their
 * song entries, so no table holds one; the library takes one as it takes a song.
 */
public class SongTrackEntry extends SynthObject {
}
