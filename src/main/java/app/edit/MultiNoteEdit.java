/*
 * Copies voice assignments from source tone parameters onto target parameters, in the same
 * document or another, and pushes each change onto an undo stack as it is made. The constructors
 * pair sources with targets one to one, either by selection order following next() or by list
 * position. For each source they snapshot its program's bank and index and its own index, or 2, 0,
 * 0 when it is unassigned. The apply methods gather the parameters to change into a Vector for
 * applyAll, which for each pair reassigns in place, assigns the recorded voice, or copies its
 * sound into the target document.
 */
package app.edit;

import java.util.Vector;

public final class MultiNoteEdit extends common.undo.UndoableCommand
{   private belroTia.MotifData fromTrack;
    private belroTia.MotifData toTrack;
    /**
     * Number of recorded pairs; applyAll reads that many entries from every Vector, including the
     * one passed in, so avTo must hold at least count parameters.
     */
    private int count;
    /**
     * Only 1 and 2 take special paths in applyAll; any other value, or mode 2 across two
     * documents, goes through the general assignment.
     */
    private int mode;
    private Vector fromNotes=new Vector();
    private Vector toNotes=new Vector();
    /**
     * kinds, starts and ends hold, per pair, the three arguments that applyAll passes to
     * findVoice.
     */
    private Vector kinds=new Vector();
    private Vector starts=new Vector();
    private Vector ends=new Vector();
    private common.undo.UndoStack undoManager;
    public MultiNoteEdit(
            int pmode,data.element.ToneParameter pfrom,data.element.ToneParameter pto,
            common.undo.UndoStack pundoManager)
    {   fromTrack=(belroTia.MotifData)pfrom.getDocument();
        toTrack=(belroTia.MotifData)pto.getDocument();
        fromNotes.add(pfrom);
        toNotes.add(pto);
        undoManager=pundoManager;
        mode=pmode;
        count=1;
        // The triple is taken at construction, so applyAll looks the voice up where the source was
        // assigned then, even if that has changed since.
        if(pfrom.isAssigned())
        {   model.base.Program vo=pfrom.getProgram();
            kinds.add(Integer.valueOf(vo.getBank()));
            starts.add(Integer.valueOf(vo.getIndex()));
            ends.add(Integer.valueOf(pfrom.getIndex()));
        }
        else
        {   kinds.add(Integer.valueOf(2));
            // This triple is read only if the source has become assigned by the time applyAll
            // runs, since pairs with an unassigned source are skipped.
            starts.add(Integer.valueOf(0));
            ends.add(Integer.valueOf(0));
        }
    }
    public MultiNoteEdit(
        int pmode,belroTia.selection.NoteSelection pfroms,
            data.element.ToneParameter pto,
            common.undo.UndoStack pundoManager)
    {   fromTrack=(belroTia.MotifData)pfroms.getDocument();
        toTrack=(belroTia.MotifData)pto.getDocument();
        undoManager=pundoManager;
        mode=pmode;
        // All selected sources share one run of targets: the first pairs with pto, and each later
        // one pairs with the parameter after the previous target.
        count=pfroms.size();
        for(int i=0;i<count;i++)
        {   data.element.ToneParameter pfrom=(data.element.ToneParameter)pfroms.get(i);
            fromNotes.add(pfrom);
            toNotes.add(pto);
            if(pfrom.isAssigned())
            {   model.base.Program vo=pfrom.getProgram();
                kinds.add(Integer.valueOf(vo.getBank()));
                starts.add(Integer.valueOf(vo.getIndex()));
                ends.add(Integer.valueOf(pfrom.getIndex()));
            }
            else
            {   kinds.add(Integer.valueOf(2));
                starts.add(Integer.valueOf(0));
                ends.add(Integer.valueOf(0));
            }
            pto=(data.element.ToneParameter)pto.next();
        }
    }
    public MultiNoteEdit(int pmode,
                         model.part.ToneList pfroms,model.part.ToneList ptos,
                         common.undo.UndoStack pundoManager)
    {   fromTrack=(belroTia.MotifData)pfroms.getDocument();
        toTrack=(belroTia.MotifData)ptos.getDocument();
        undoManager=pundoManager;
        mode=pmode;
        // Pairs by position, so ptos must have at least pfroms.size() items.
        count=pfroms.size();
        for(int i=0;i<count;i++)
        {   data.element.ToneParameter pfrom=
                    pfroms.get(i);
            data.element.ToneParameter pto=ptos.get(i);
            fromNotes.add(pfrom);
            toNotes.add(pto);
            if(pfrom.isAssigned())
            {   model.base.Program vo=pfrom.getProgram();
                kinds.add(Integer.valueOf(vo.getBank()));
                starts.add(Integer.valueOf(vo.getIndex()));
                ends.add(Integer.valueOf(pfrom.getIndex()));
            }
            else
            {   kinds.add(Integer.valueOf(2));
                starts.add(Integer.valueOf(0));
                ends.add(Integer.valueOf(0));
            }
        }
    }
    public MultiNoteEdit(int pmode,model.base.Program pfrom,
                          model.base.Program pto,common.undo.UndoStack pundoManager)
    {   this(pmode,
                pfrom.getPerformancePart().getToneList(),pto.getPerformancePart().getToneList(),
                pundoManager);
    }
    /**
     * A single target fits only an edit with count 1, since applyAll reads avTo up to index
     * count-1.
     */
    public final void applyToNote(data.element.ToneParameter pto)
    {   Vector v=new Vector();
        v.add(pto);
        applyAll(v);
    }
    public final void applyToEvent(model.part.ToneList pto)
    {   Vector v=new Vector();
        for(int i=0;i<pto.size();i++)
        {   v.add(pto.item(i));
        }
        applyAll(v);
    }
    public final void applyToSequence(model.part.PerformancePart pto)
    {   applyToEvent(pto.getToneList());
    }
    public final void applyToProgram(model.base.Program pto)
    {   applyToEvent(pto.getPerformancePart().getToneList());
    }
    /**
     * avTo supplies the parameters that change; the recorded targets in toNotes only drive the
     * mode 1 step and the program change for a linked target.
     */
    public final void applyAll(Vector avTo)
    {   for(int i=0;i<count;i++)
        {   data.element.ToneParameter vpfrom=
                    (data.element.ToneParameter)fromNotes.get(i);
            data.element.ToneParameter vpto=(data.element.ToneParameter)toNotes.get(i);
            data.element.ToneParameter avPart=(data.element.ToneParameter)avTo.get(i);
            int kind=
                    ((Integer)kinds.get(i)).intValue();
            int grp=((Integer)starts.get(i)).intValue();
            int item=((Integer)ends.get(i)).intValue();
            // The source's assignment is checked at apply time. An assignable target receives the
            // recorded voice; any other target gets a copy of that voice's sound, or has its VOICE
            // parameter written as 0, 0 when the recorded triple finds no voice.
            if(vpfrom.isAssigned())
            {   if(avPart.isAssignable())
                {   model.base.Program avTo2=avPart.getProgram();
                    model.timbre.TimbreEntry applyToVoice=
                            fromTrack.findVoice(kind,grp,item);
                    // Mode 2 within one document reassigns the target in place through a single
                    // PerformanceVoiceEdit at the target's own bank and index.
                    if(fromTrack==toTrack && mode==2)
                    {   PerformanceVoiceEdit vee=
                                new PerformanceVoiceEdit(
                                avPart,applyToVoice,avTo2.getBank(),
                                avTo2.getIndex(),avPart.getIndex());
                        // Each sub-edit is redone at once and then added, so the change is visible
                        // now and the stack holds it for undo.
                        vee.redo();
                        undoManager.addEdit(vee);
                    }
                    else
                    {   if(avPart.isAssignable())
                        {   if(fromTrack==toTrack &&
                               vpfrom.getSlot()==avPart.getSlot() &&
                               mode==1)
                            {   if(vpto.isAssigned())
                                {   model.timbre.TimbreEntry toVoice=
                                       fromTrack.findVoice(kind,grp,
                                           vpto.getValue());
                                    // In mode 1 within one document, with source and target in the
                                    // same slot, an assigned recorded target first gets a
                                    // PerformanceVoiceEdit with 2, 0, 0, the triple kept for
                                    // unassigned sources, before the recorded voice goes to
                                    // avPart.
                                    PerformanceVoiceEdit vef=
                                        new
                                        PerformanceVoiceEdit(
                                            vpto,toVoice,2,
                                            0,0);
                                    vef.redo();
                                    undoManager.addEdit(vef);
                                }
                            }
                            // assign receives the undo stack and runs for every assignable target
                            // outside the mode 2 in-place case.
                            belroTia.edit.VoiceAssigner.assign(
                                    undoManager,fromTrack,
                                    applyToVoice,avPart);
                            // A linked recorded target also gets a program change for its own
                            // program and value, run now and pushed.
                            if(vpto.isLinked())
                            {   ProgramChangeEdit vp=
                                        new ProgramChangeEdit(
                                        vpto.getProgram(),vpto.getValue(),
                                        -1);
                                vp.redo();
                                undoManager.addEdit(vp);
                            }
                        }
                    }
                }
                else
                {   if(fromTrack.findVoice(kind,grp,item)!=null)
                    {   motif.voice.MotifVoice applyToVoice=
                                fromTrack.findVoice(kind,grp,item).getSound();
                        // When SoundStore.findFree returns null for the target document, no sound
                        // is copied and the target stays as it is.
                        motif.voice.MotifVoice v=
                                belroTia.edit.SoundStore.findFree(toTrack,
                                        1);
                        // Example with 128 sounds per bank: a free sound at index 130 is written
                        // as bank 130/128+8=9 and number 130%128=2.
                        if(v!=null)
                        {   belroTia.edit.SoundStore.copy(
                                1,applyToVoice,v,
                                undoManager);
                            // the copied sound's slot is split into bank (offset by 8) and number
                            belroTia.tools.ToneParameters.write(
                                    avPart,belroTia.tools.ToneParameters.VOICE,
                                    v.getIndex()/
                                          toTrack.soundsPerBank()+8,
                                      v.getIndex()%
                                          toTrack.soundsPerBank(),
                                      undoManager);
                        }
                    }
                    else
                    {   belroTia.tools.ToneParameters.write(
                                avPart,belroTia.tools.ToneParameters.VOICE,0,0,
                                undoManager);
                    }
                }
            }
        }
    }
}
