/*
 * Points a group of timbre entries at one program's bank and index and at the selected notes' own
 * indices, and can set them back. The constructor takes the destination program from the first
 * selected note. It pairs each assigned note, in order, with the next entry of the event selection
 * and stores that entry's old bank, program index and part index. redo and undo write the new or
 * old values and refresh the tone parameters at the recorded note indices.
 */
package app.edit;

public final class ValueSnapshotEdit extends common.undo.UndoableCommand
{   private belroTia.MotifData owner;
    private model.part.PerformancePart sequence;
    private int newChannel;
    private int newPitch;
    /**
     * newValues[i] is the index of the i-th assigned note; it goes into entry i and picks the tone
     * parameter refreshed for it.
     */
    private int newValues[];
    private int count;
    private int oldChannels[];
    private int oldPitches[];
    private int oldValues[];
    private model.base.Program note;
    private belroTia.selection.VoiceSelection events;
    private belroTia.selection.NoteSelection selection;
    public ValueSnapshotEdit(
            belroTia.selection.NoteSelection pnotes,
            belroTia.selection.VoiceSelection pevents,String name)
    {   note=
                ((data.element.ToneParameter)pnotes.first()).getProgram();
        sequence=note.getPerformancePart();
        selection=pnotes;
        events=pevents;
        presentationName=name;
        // count comes from the event selection and should equal the number of assigned notes. With
        // fewer, trailing slots keep Java's default 0; with more, the count-sized arrays are
        // indexed past their end.
        count=pevents.size();
        newChannel=note.getBank();
        newPitch=note.getIndex();
        newValues=new int[count];
        oldChannels=new int[count];
        oldPitches=new int[count];
        oldValues=new int[count];
        int valuePtr=0;
        for(int i=0;i<selection.size();i++)
        {   data.element.ToneParameter pv=
                    (data.element.ToneParameter)pnotes.get(i);
            if(pv.isAssigned())
            {   model.timbre.TimbreEntry ev=
                        (model.timbre.TimbreEntry)pevents.get(
                                valuePtr);
                oldChannels[valuePtr]=ev.getBank();
                oldPitches[valuePtr]=ev.getProgramIndex();
                oldValues[valuePtr]=ev.getPartIndex();
                newValues[valuePtr]=pv.getIndex();
                valuePtr++;
            }
        }
        presentationName=name;
        owner=(belroTia.MotifData)pevents.getDocument();
    }
    public final void undo()
    {   belroTia.selection.NoteSelection sels=
                new belroTia.selection.NoteSelection();
        for(int i=0;i<count;i++)
        {   model.timbre.TimbreEntry ev=
                    (model.timbre.TimbreEntry)events.get(i);
            ev.setBank(oldChannels[i]);
            ev.setProgramIndex(oldPitches[i]);
            ev.setPartIndex(oldValues[i]);
            sels.add(
                    sequence.getToneList().item(newValues[i]));
        }
        if(sels.size()!=0){
            owner.refresh(sels.toArray());
        }
    }
    public final void redo()
    {   belroTia.selection.NoteSelection sels=
                new belroTia.selection.NoteSelection();
        for(int i=0;i<count;i++)
        {   model.timbre.TimbreEntry ev=
                    (model.timbre.TimbreEntry)events.get(i);
            // Example: a first note whose program has bank 1 and index 5, with assigned notes at
            // indices 3 and 7, sets the two entries to 1, 5, 3 and 1, 5, 7.
            ev.setBank(newChannel);
            ev.setProgramIndex(newPitch);
            ev.setPartIndex(newValues[i]);
            sels.add(
                    sequence.getToneList().item(newValues[i]));
        }
        if(sels.size()!=0){
            owner.refresh(sels.toArray());
        }
    }
}
