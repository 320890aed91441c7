package common.synth;

import javax.swing.Action;

/**
 * The action of a table that deletes the selected rows: the table binds it to the Delete key.
 */
public interface SynthDeleteAction extends Action {
}
