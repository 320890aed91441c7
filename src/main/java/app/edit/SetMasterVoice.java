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

        // Fields 1 to 4 are captured in order into oldValue, oldSetting2, oldSetting and
        // oldSetting3, so the names do not follow the field numbers. Undo writes each one back to
        // the field it came from.
        this.oldValue = this.master.getField1();
        this.oldSetting2 = this.master.getField2();
        this.oldSetting = this.master.getField3();
        this.oldSetting3 = this.master.getField4();

        this.type = 0;
        this.newValue = newValue;
        this.newSetting = newSetting;
        this.newSetting2 = newSetting2;

        description = "set Master Voice";
    }

    @Override
    public final void undo()
    {
        master.setField1((byte)oldValue);
        master.setField2((byte)oldSetting2);
        master.setField3((byte)oldSetting);
        master.setField4((byte)oldSetting3);
        super.refresh();
    }

    @Override
    public final void redo()
    {
        // The type is always 0. The constructor's newValue goes to field 2, newSetting to field 3
        // and newSetting2 to field 4, each cast to a byte.
        master.setField1((byte)type);
        master.setField2((byte)newValue);
        master.setField3((byte)newSetting);
        master.setField4((byte)newSetting2);
        super.refresh();
    }
}
