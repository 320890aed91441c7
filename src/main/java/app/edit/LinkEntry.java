/*
 * One recorded tone with its bank and the offsets undo and redo write.
 */
package app.edit;

import model.base.Program;
import data.element.ToneParameter;

	final class LinkEntry {
		Program	bank;
		ToneParameter		tone;
		int		oldIndex;
		int		newIndex;
	}
