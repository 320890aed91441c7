package data.frame;

import data.element.Control;

/**
 * A section frame. Besides what a Control holds, it holds its template, row and pattern frame.
 */
public class Section extends Control {
}
