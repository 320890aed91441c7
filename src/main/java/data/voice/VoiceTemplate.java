package data.voice;

import data.base.TemplateBase;

/**
 * A voice template. It holds its effect, rhythm pattern, rhythm settings and timbre.
 */
public class VoiceTemplate extends TemplateBase {
}
