package app.edit;

import java.util.Vector;

/**
 * Records, per source tone part, an assignment index, then writes the matching assignment onto the
 * target part at the same position.
 */
public final class ControllerEdit extends common.undo.Edit
{   private controller.ControlTrack track;
    private Vector fromNotes=new Vector();
    private Vector values=new Vector();
    private common.undo.EditQueue undoManager;
    public ControllerEdit(
            controller.LibraryTrack ptrack,model.library.LibraryProgram pfrom,
            common.undo.EditQueue pundoManager)
    {   track=(controller.ControlTrack)ptrack.getDocument();
        load(pfrom,ptrack.getControllerMap(),pundoManager);
    }
    public ControllerEdit(
            controller.BankTrack ptrack,model.bank.BankProgram pfrom,
            common.undo.EditQueue pundoManager)
    {   track=(controller.ControlTrack)ptrack.getDocument();
        load(pfrom,ptrack.getControllerMap(),pundoManager);
    }
    private void load(model.base.Program pfrom,
                      common.synth.control.ControllerMap engine,
                      common.undo.EditQueue pundoManager)
    {   model.part.ToneList pevent=pfrom.getPerformancePart().getToneList();
        undoManager=pundoManager;
        for(int i=0;i<pevent.size();i++)
        {   model.part.TonePart pt=pevent.item(i);
            fromNotes.add(pt);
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
        // The loop runs over the target's parts; a target longer than the source makes
        // fromNotes.get throw.
        for(int i=0;i<v.size();i++)
        {   model.part.TonePart vpfrom=
                    (model.part.TonePart)fromNotes.get(i);
            model.part.TonePart vpto=(model.part.TonePart)v.get(i);
            int ctl=
                    ((Integer)values.get(i)).intValue();
            // A lookup result of -1, or an index with no assignment, leaves the target part alone.
            if(ctl!=-1)
            {   controller.Assignment cpp=
                        (controller.Assignment)track.getAssignments().item(
                            ctl);
                if(cpp!=null)
                {   controller.AssignmentWriter.apply(
                            undoManager,track,cpp,
                            vpto);
                    // The program change goes to the source part's program, and only after an
                    // assignment was written.
                    if(vpfrom.isLinked())
                    {   ProgramChangeEdit vpp=
                                new ProgramChangeEdit(
                                vpfrom.getProgram(),vpfrom.getValue(),
                                -1);
                        ProgramChangeEdit vp=
                                (ProgramChangeEdit)vpp;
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
