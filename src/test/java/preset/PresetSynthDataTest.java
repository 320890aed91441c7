/*
 * Builds PresetSynthData over fresh synthesizer data for two model numbers and checks the names
 * and counts of its children. The model number is a static setting, so build writes it and restore
 * puts back the value read when the test object was made.
 */
package preset;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import belroTia.MotifData;
import common.FileType;
import common.synth.SynthObject;
import common.synth.SynthSettings;

class PresetSynthDataTest {

    /**
     * Read when the test instance is created, before any build changes it.
     */
    private final int model = SynthSettings.modelNumber;

    @AfterEach
    void restore() {
        SynthSettings.modelNumber = model;
    }

    private static PresetSynthData build(final int modelNumber) {
        SynthSettings.modelNumber = modelNumber;
        return new PresetSynthData(new MotifData(null, FileType.MOTIF_SYNTHESIZER));
    }

    @Test
    void treeForEachDeviceType() {
        // With model 7 the seventh child holds audition phrases; with model 4 it holds phrases.
        final PresetSynthData rack = build(7);
        assertEquals("Preset Synth Data", rack.toString());
        final String[] lists = {"Preset Voices", "Preset GM Voices", "Preset Drum Voices",
            "Preset GM Drum Voices", "Preset Waves", "Preset Arpeggios"};
        for (int i = 0; i < lists.length; i++) {
            assertEquals(lists[i], rack.getChild(i).toString());
        }
        assertEquals(7, rack.getChildCount());
        final SynthObject auditions = rack.getChild(6);
        assertEquals("Preset Audition Phrases", auditions.getTypeName());
        assertEquals(AuditionNames.count(), auditions.getChildCount());
        // Child index 9 shows as 010, so the labels count from one.
        assertEquals("010: 0010", auditions.getChild(9).toString());

        final PresetSynthData keyboard = build(4);
        assertEquals("Preset Phrases", keyboard.getChild(6).getTypeName());
        assertEquals(PhraseNames.count(), keyboard.getChild(6).getChildCount());
    }

    @Test
    void labelsOfVoicesAndWaves() {
        final PresetSynthData data = build(4);
        final SynthObject voices = data.getChild(0);
        assertEquals(MotifData.voiceCount(), voices.getChildCount());
        // toString puts bank and number before the name, here PRE2:003 for index 130; GM index 127
        // likewise shows as 128.
        assertEquals("PRE2  003: PRE2:003", voices.getChild(130).toString());
        assertEquals("PRE2:003", voices.getChild(130).getName());
        assertEquals("GM  128: GM:128", data.getChild(1).getChild(127).toString());
        assertEquals("PDR  002: PDR:002", data.getChild(2).getChild(1).toString());
        final SynthObject waves = data.getChild(4);
        assertEquals(WaveNames.count(), waves.getChildCount());
        // The last wave, at count minus one, is numbered 1859.
        final SynthObject last = waves.getChild(waves.getChildCount() - 1);
        assertEquals("WAVE  1859: WAVE:1859", last.toString());
        assertEquals("WAVE:1859", last.getName());
    }
}
