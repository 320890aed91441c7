/*
 * Switches one master to type 2 with a given program number as an undoable command. The
 * constructor records the current type and program number and makes the master's writer the
 * command's store. Redo and undo each set both fields, cast to bytes, then call the base refresh.
 */
package app.edit;

// An "SetMasterPattern" command can undo or redo the effect of switching
// a Motif MASTER to type 2 ("Pattern") with the given setting
//
public final class SetMasterPattern extends common.undo.UndoableCommand
{
    private motif.master.Pattern master = null;

    private int oldValue;
    private int oldSetting;
    private int newValue;
    private int newSetting;

    public SetMasterPattern(motif.master.Pattern master, int newSetting)
    {
        this.master = master;
        this.store = master.getWriter();
        items = new common.synth.SynthObject[1];
        items[0] = master;

        this.oldValue = this.master.getModeNumber();
        this.oldSetting = this.master.getProgramNumber();
        this.newValue = 2;
        this.newSetting = newSetting;

        description = "set Master Pattern";
    }

    @Override
    public final void undo()
    {
        master.setModeNumber((byte)oldValue);
        master.setProgramNumber((byte)oldSetting);
        super.refresh();
    }

    @Override
    public final void redo()
    {
        master.setModeNumber((byte)newValue);
        master.setProgramNumber((byte)newSetting);
        super.refresh();
    }
}
