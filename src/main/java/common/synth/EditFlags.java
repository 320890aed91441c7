package common.synth;

/**
 * The user's switches for what a copy, paste, delete, insert, move or sort takes along: copying
 * programs into other data copies the user arpeggios they use, and changing the order of the
 * arpeggios remaps the references of each kind of program. All are on at start.
 */
public final class EditFlags {

    /** Copying voices, drum, plugin and mixing voices takes their user arpeggios along. */
    public static boolean voiceEditEnabled = true;

    /** Copying multis takes their user arpeggios along. */
    public static boolean multiEditEnabled = true;

    /** Copying performances takes their user arpeggios along. */
    public static boolean performanceEditEnabled = true;

    /** Arpeggio changes remap the references of voices, drum, plugin and mixing voices. */
    public static boolean deleteAllEnabled = true;

    /** Arpeggio changes remap the references of performances. */
    public static boolean deletePartialEnabled = true;

    /** Arpeggio changes remap the references of multis, patterns and songs. */
    public static boolean deleteMultiEnabled = true;

    private EditFlags() {
    }

    /** Copying masters into other data takes the voices they call up along. */
    public static boolean copyMasters = true;

    /** Copying multis or their parts into other data takes the voices they use along. */
    public static boolean copyMultis = true;

    /** Copying performances or their layers into other data takes the voices they use along. */
    public static boolean copyPerformances = true;

    /** Voice changes (delete, insert, move, sort) remap the references of performances. */
    public static boolean remapPerformances = true;

    /** Voice changes remap the references of multis and of the mixes of songs and patterns. */
    public static boolean remapMultis = true;

    /** Voice changes remap the references of masters. */
    public static boolean remapMasters = true;
}
