/*
 * Copies controller zone assignments from one program's tone parameters to another's. load pairs
 * each source parameter, by position, with the zone number that the voice's controller map returns
 * for it. applyToSequence then applies the zone found under that number to the target parameter at
 * the same position, and adds program change edits to the undo stack for linked sources.
 */
package app.edit;

import java.util.Vector;

public final class ControllerEdit extends common.undo.UndoableCommand
{   private belroTia.MotifData track;
    /**
     * fromNotes and values are parallel: entry i of each belongs to position i of the source tone
     * list.
     */
    private Vector fromNotes=new Vector();
    private Vector values=new Vector();
    private common.undo.UndoStack undoManager;
    public ControllerEdit(
            directory.SongVoice ptrack,motif.song.SongEntry pfrom,
            common.undo.UndoStack pundoManager)
    {   track=ptrack.getDocument();
        load(pfrom,ptrack.getControllerMap(),pundoManager);
    }
    public ControllerEdit(
            directory.PatchVoice ptrack,motif.pattern.PatternEntry pfrom,
            common.undo.UndoStack pundoManager)
    {   track=ptrack.getDocument();
        load(pfrom,ptrack.getControllerMap(),pundoManager);
    }
    private void load(model.base.Program pfrom,
                      common.synth.map.IndexMap engine,
                      common.undo.UndoStack pundoManager)
    {   model.part.ToneList pevent=pfrom.getPerformancePart().getToneList();
        undoManager=pundoManager;
        for(int i=0;i<pevent.size();i++)
        {   data.element.ToneParameter pt=pevent.item(i);
            fromNotes.add(pt);
            // The map is looked up at position plus 48, so the first parameter uses key 48 and the
            // third key 50; a result of -1 makes applyToSequence skip that position.
            int ctl=
                        engine.lookup(i+48);
            values.add(Integer.valueOf(ctl));
        }
    }
    public final void applyToSequence(model.part.PerformancePart pto)
    {   model.part.ToneList pevent=pto.getToneList();
        Vector v=new Vector();
        for(int i=0;i<pevent.size();i++)
        {   v.add(pevent.item(i));
        }
        // The loop runs over the parts that both target and source have; a target's parts past
        // the source's have no assignment recorded and stay as they are.
        for(int i=0;i<v.size()&&i<fromNotes.size();i++)
        {   data.element.ToneParameter vpfrom=
                    (data.element.ToneParameter)fromNotes.get(i);
            data.element.ToneParameter vpto=(data.element.ToneParameter)v.get(i);
            int ctl=
                    ((Integer)values.get(i)).intValue();
            if(ctl!=-1)
            {   directory.Zone cpp=
                        track.getAssignments().item(
                            ctl);
                // A number with no zone in the document's assignments is skipped.
                if(cpp!=null)
                {   directory.ZoneTools.apply(
                            undoManager,track,cpp,
                            vpto);
                    if(vpfrom.isLinked())
                    {   ProgramChangeEdit vp=
                                new ProgramChangeEdit(
                                vpfrom.getProgram(),vpfrom.getValue(),
                                -1);
                        // The program change is redone at once and then pushed, so it takes effect
                        // now and stays undoable.
                        vp.redo();
                        undoManager.addEdit(vp);
                    }
                }
            }
        }
    }
    public final void applyToEvent(model.base.Program pto)
    {   applyToSequence(pto.getPerformancePart());
    }
}
