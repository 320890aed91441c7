package app.edit;

// An "SetMasterVoice" command can undo or redo the effect of switching
// a Motif MASTER to type 0 ("Voice") with the given settings
public final class SetMasterVoice extends common.undo.UndoableCommand
{
    private motif.master.Pattern master = null;

    private int oldMode;
    private int oldZoneSwitch;
    private int oldBank;
    private int oldNumber;

    private int type;
    private int newZoneSwitch;
    private int newBank;
    private int newNumber;

    public SetMasterVoice(motif.master.Pattern master, int newZoneSwitch, int newBank, int newNumber)
    {
        this.master = master;
        this.store = master.getWriter();
        items = new common.synth.SynthObject[1];
        items[0] = master;

        // Undo writes each value back to the field it came from.
        this.oldMode = this.master.getModeNumber();
        this.oldZoneSwitch = this.master.getZoneSwitch();
        this.oldBank = this.master.getBank();
        this.oldNumber = this.master.getProgramNumber();

        this.type = 0;
        this.newZoneSwitch = newZoneSwitch;
        this.newBank = newBank;
        this.newNumber = newNumber;

        description = "set Master Voice";
    }

    @Override
    public final void undo()
    {
        master.setModeNumber((byte)oldMode);
        master.setZoneSwitch((byte)oldZoneSwitch);
        master.setBank((byte)oldBank);
        master.setProgramNumber((byte)oldNumber);
        super.refresh();
    }

    @Override
    public final void redo()
    {
        // The type is always 0. The new values are each cast to a byte.
        master.setModeNumber((byte)type);
        master.setZoneSwitch((byte)newZoneSwitch);
        master.setBank((byte)newBank);
        master.setProgramNumber((byte)newNumber);
        super.refresh();
    }
}
