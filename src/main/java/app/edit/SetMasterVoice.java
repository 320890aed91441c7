package app.edit;

// An "SetMasterVoice" command can undo or redo the effect of switching
// a Motif MASTER to type 0 ("Voice") with the given settings
public final class SetMasterVoice extends common.undo.UndoableCommand
{
    private motif.master.Pattern master = null;

    private int oldValue;
    private int oldSetting2;
    private int oldSetting;
    private int oldSetting3;

    private int type;
    private int newValue;
    private int newSetting;
    private int newSetting2;

    public SetMasterVoice(motif.master.Pattern master, int newValue, int newSetting, int newSetting2)
    {
        this.master = master;
        this.store = master.getWriter();
        items = new common.synth.SynthObject[1];
        items[0] = master;

        // Mode, zone switch, bank and number go in order into oldValue, oldSetting2, oldSetting and
        // oldSetting3, so the names do not follow the field numbers. Undo writes each one back to
        // the field it came from.
        this.oldValue = this.master.getModeNumber();
        this.oldSetting2 = this.master.getZoneSwitch();
        this.oldSetting = this.master.getBank();
        this.oldSetting3 = this.master.getProgramNumber();

        this.type = 0;
        this.newValue = newValue;
        this.newSetting = newSetting;
        this.newSetting2 = newSetting2;

        description = "set Master Voice";
    }

    @Override
    public final void undo()
    {
        master.setModeNumber((byte)oldValue);
        master.setZoneSwitch((byte)oldSetting2);
        master.setBank((byte)oldSetting);
        master.setProgramNumber((byte)oldSetting3);
        super.refresh();
    }

    @Override
    public final void redo()
    {
        // The type is always 0. The constructor's newValue goes to the zone switch, newSetting to
        // the bank and newSetting2 to the number, each cast to a byte.
        master.setModeNumber((byte)type);
        master.setZoneSwitch((byte)newValue);
        master.setBank((byte)newSetting);
        master.setProgramNumber((byte)newSetting2);
        super.refresh();
    }
}
