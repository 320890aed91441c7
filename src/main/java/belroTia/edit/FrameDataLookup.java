package belroTia.edit;

import app.motif.voice.MasterEffectSettings;
import common.synth.SynthObject;
import data.cell.Cell;
import data.cell.Column;
import data.clip.Clip;
import data.clip.Template;
import data.element.Control;
import data.frame.Layout;
import data.frame.PatternFrame;
import data.frame.Section;
import data.frame.Track;
import data.mode.Level;
import data.mode.Mode;
import data.part.Grid;
import data.part.Row;
import data.part.ToneSource;
import data.voice.VoiceGroup;

/**
 * Finds the data node that belongs to a frame. A frame holds its data nodes as children (the
 * master effect settings inside its effects units); each lookup returns a detached copy of the
 * one asked for, ready to be put in the data's own slot.
 */
public final class FrameDataLookup {

    private FrameDataLookup() {
    }

    /**
     * Finds the node of a type that belongs to a node: its first child of the type or, when it
     * has none, the first one held further down, child by child.
     *
     * @param <T> the type
     * @param node the node
     * @param type the class of the type
     * @return a detached copy of the node found
     * @throws IllegalArgumentException when the node holds none of the type
     */
    public static <T extends SynthObject> T copyOf(final SynthObject node, final Class<T> type) {
        final T found = find(node, type);
        if (found == null) {
            throw new IllegalArgumentException(
                    node.getTypeName() + " has no " + type.getSimpleName());
        }
        final T copy = type.cast(found.clone());
        copy.detach();
        return copy;
    }

    private static <T extends SynthObject> T find(final SynthObject node, final Class<T> type) {
        for (int i = 0; i < node.getChildCount(); i++) {
            if (type.isInstance(node.getChild(i))) {
                return type.cast(node.getChild(i));
            }
        }
        for (int i = 0; i < node.getChildCount(); i++) {
            final T found = find(node.getChild(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * @param layout a layout frame
     * @return a copy of its column
     */
    public static Column columnOf(final Layout layout) {
        return copyOf(layout, Column.class);
    }

    /**
     * @param layout a layout frame
     * @return a copy of its tone source
     */
    public static ToneSource toneSourceOf(final Layout layout) {
        return copyOf(layout, ToneSource.class);
    }

    /**
     * @param layout a layout frame
     * @return a copy of its tempo mode
     */
    public static Mode modeOf(final Layout layout) {
        return copyOf(layout, Mode.class);
    }

    /**
     * @param layout a layout frame
     * @return a copy of its master effect settings
     */
    public static MasterEffectSettings effectSettingsOf(final Layout layout) {
        return copyOf(layout, MasterEffectSettings.class);
    }

    /**
     * @param section a section frame
     * @return a copy of its template
     */
    public static Template templateOf(final Section section) {
        return copyOf(section, Template.class);
    }

    /**
     * @param section a section frame
     * @return a copy of its row
     */
    public static Row rowOf(final Section section) {
        return copyOf(section, Row.class);
    }

    /**
     * @param section a section frame
     * @return a copy of its pattern frame
     */
    public static PatternFrame patternFrameOf(final Section section) {
        return copyOf(section, PatternFrame.class);
    }

    /**
     * @param frame a pattern frame
     * @return a copy of its template
     */
    public static Template patternTemplateOf(final PatternFrame frame) {
        return copyOf(frame, Template.class);
    }

    /**
     * @param control a section or a pattern frame
     * @return a copy of its voice group
     */
    public static VoiceGroup voiceGroupOf(final Control control) {
        return copyOf(control, VoiceGroup.class);
    }

    /**
     * @param control a section or a pattern frame
     * @return a copy of its level
     */
    public static Level levelOf(final Control control) {
        return copyOf(control, Level.class);
    }

    /**
     * @param control a section frame
     * @return a copy of its header cell
     */
    public static Cell cellOf(final Control control) {
        return copyOf(control, Cell.class);
    }

    /**
     * @param track a track frame
     * @return a copy of its clip
     */
    public static Clip clipOf(final Track track) {
        return copyOf(track, Clip.class);
    }

    /**
     * @param track a track frame
     * @return a copy of its grid
     */
    public static Grid gridOf(final Track track) {
        return copyOf(track, Grid.class);
    }
}
