package data.template;

import data.base.TemplateBase;

/**
 * A patch template. It holds its lfo and patch.
 */
public class PatchTemplate extends TemplateBase {
}
