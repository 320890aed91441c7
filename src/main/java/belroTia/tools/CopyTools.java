package belroTia.tools;

import belroTia.edit.FrameDataLookup;
import common.synth.SynthObject;
import data.base.TemplateBase;
import data.item.Effect;
import data.item.Patch;
import data.pattern.PatternTemplate;
import data.pattern.RhythmPattern;
import data.rhythm.Lfo;
import data.rhythm.RhythmSettings;
import data.template.PatchTemplate;
import data.template.ToneTemplate;
import data.timbre.Timbre;
import data.voice.ToneData;
import data.voice.VoiceTemplate;

/**
 * Copies the elements out of templates. A template holds its elements as children; each method
 * returns a new, detached copy, ready to be put in a target slot.
 */
public final class CopyTools {

    private CopyTools() {
    }

    /**
     * @param template a voice template
     * @return a copy of its effect
     */
    public static Effect copyEffect(final VoiceTemplate template) {
        return FrameDataLookup.copyOf(template, Effect.class);
    }

    /**
     * @param template a voice template
     * @return a copy of its rhythm pattern
     */
    public static RhythmPattern copyRhythmPattern(final VoiceTemplate template) {
        return FrameDataLookup.copyOf(template, RhythmPattern.class);
    }

    /**
     * @param template a voice template
     * @return a copy of its rhythm settings
     */
    public static RhythmSettings copyRhythm(final VoiceTemplate template) {
        return FrameDataLookup.copyOf(template, RhythmSettings.class);
    }

    /**
     * @param template a voice template
     * @return a copy of its timbre
     */
    public static Timbre copyTimbre(final VoiceTemplate template) {
        return FrameDataLookup.copyOf(template, Timbre.class);
    }

    /**
     * @param template a patch template
     * @return a copy of its patch
     */
    public static Patch copyPatch(final PatchTemplate template) {
        return FrameDataLookup.copyOf(template, Patch.class);
    }

    /**
     * @param template a template
     * @return a copy of its lfo
     */
    public static Lfo copyLfo(final TemplateBase template) {
        return FrameDataLookup.copyOf(template, Lfo.class);
    }

    /**
     * @param template a tone template
     * @return a copy of its tone data
     */
    public static ToneData copyTone(final ToneTemplate template) {
        return FrameDataLookup.copyOf(template, ToneData.class);
    }

    /**
     * Makes a pattern template of a template: its names and a copy of each of its elements.
     *
     * @param template a template
     * @return the new pattern template
     */
    public static PatternTemplate copyPatternTemplate(final TemplateBase template) {
        final PatternTemplate copy = new PatternTemplate();
        template.copyInto(copy);
        for (int i = 0; i < template.getChildCount(); i++) {
            copy.addChild((SynthObject) template.getChild(i).clone());
        }
        return copy;
    }
}
