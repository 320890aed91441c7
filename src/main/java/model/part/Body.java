package model.part;

import model.base.Element;

/**
 * The body of a part. It holds its data, filter, handle, item, shape and view.
 */
public class Body extends Element {
}
