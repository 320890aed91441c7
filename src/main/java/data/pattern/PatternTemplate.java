package data.pattern;

import data.base.TemplateBase;

/**
 * A pattern template, made from the elements of another template.
 */
public class PatternTemplate extends TemplateBase {
}
