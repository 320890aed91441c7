package data.frame;

import data.element.Control;

/**
 * A pattern frame. Besides what a Control holds, it holds its template.
 */
public class PatternFrame extends Control {
}
