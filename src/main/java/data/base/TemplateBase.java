package data.base;

import common.synth.SynthObject;

/**
 * The base of templates. A template holds, as children, the elements that
 * belroTia.tools.CopyTools copies out of it.
 */
public class TemplateBase extends SynthObject {
}
