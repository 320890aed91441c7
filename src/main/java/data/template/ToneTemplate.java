package data.template;

import data.base.TemplateBase;

/**
 * A tone template. It holds its tone data.
 */
public class ToneTemplate extends TemplateBase {
}
