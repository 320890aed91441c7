/*
 * Remaps the values of type-40 tone parameters in one or more performance parts through a lookup
 * table, as an undoable command. The constructors collect the parts from a performance, a patch
 * set, a song or a single part, then call buildMask, which snapshots the values of the selected
 * events among the first 16 of each tone list. redo passes each snapshotted event's current value
 * through map, and undo writes the snapshot back. Both refresh the touched parameters through the
 * document.
 */
package app.edit;

public final class NoteValueEdit extends common.undo.UndoableCommand
{   private int[] map;
    private int[][] masks;
    private belroTia.MotifData target;
    private model.part.PerformancePart sources[];
    public NoteValueEdit(model.part.Performance all,int[] from,
                         String name)
    {   this(all,from,name,
                belroTia.edit.SelectionFactory.filled(
                    all.size(),true));
    }
    public NoteValueEdit(model.part.Performance all,int[] from,
                         String name,boolean use[])
    {   sources=new model.part.PerformancePart[all.size()];
        for (int i=0;i<sources.length;i++)
            sources[i]=all.item(i);
        map=from;
        presentationName=name;
        target=(belroTia.MotifData)all.getDocument();
        // Construction records state only; the values change when redo runs.
        buildMask(use);
    }
    public NoteValueEdit(data.patch.PatchSet all,
            int[] from,String name,boolean use[])
    {   sources=new model.part.PerformancePart[all.size()];
        for (int i=0;i<sources.length;i++)
            sources[i]=all.item(i).getPerformancePart();
        map=from;
        presentationName=name;
        target=(belroTia.MotifData)all.getDocument();
        buildMask(use);
    }
    public NoteValueEdit(data.song.Song all,
                         int[] from,String name,boolean use[])
    {   sources=new model.part.PerformancePart[all.size()];
        for (int i=0;i<sources.length;i++)
        sources[i]=all.item(i).getPerformancePart();
        map=from;
        presentationName=name;
        target=(belroTia.MotifData)all.getDocument();
        buildMask(use);
    }
    public NoteValueEdit(model.part.PerformancePart one,
            int[] from,String name,boolean use[])
    {   sources=new model.part.PerformancePart[1];
        sources[0]=one;
        map=from;
        presentationName=name;
        target=(belroTia.MotifData)one.getDocument();
        buildMask(use);
    }
    // remembers the old value of every event of type 40, -1 marks events left alone
    private void buildMask(boolean use[])
    {   masks=new int[sources.length][16];
        // Each tone list must have at least 16 items, because items 0 to 15 are read whatever its
        // size; undo and redo read the same positions.
        for(int i=0;i<sources.length;i++)
        {   model.part.ToneList s=sources[i].getToneList();
            for(int j=0;j<16;j++)
            {   byte type=(byte)s.item(j).getType();
                if(use[i] && type==40){
                    // Example: an event of type 40 with value 5 stores 5, and undo later writes 5
                    // back.
                    masks[i][j]=s.item(j).getValue();
                }
                else{
                    masks[i][j]=-1;
                }
            }
        }
    }
    public final void undo()
    {   belroTia.selection.NoteSelection bb=new belroTia.selection.NoteSelection();
        for(int i=0;i<sources.length;i++)
        {   model.part.ToneList s=sources[i].getToneList();
            for(int j=0;j<16;j++)
            {   data.element.ToneParameter k=s.item(j);
                if(masks[i][j]!=-1)
                {   k.setValue((byte)masks[i][j]);
                    bb.add(k);
                }
            }
        }
        if(bb.size()!=0){
            target.refresh(bb.toArray());
        }
    }
    public final void redo()
    {   belroTia.selection.NoteSelection bb=new belroTia.selection.NoteSelection();
        for(int i=0;i<sources.length;i++)
        {   model.part.ToneList s=sources[i].getToneList();
            for(int j=0;j<16;j++)
            {   data.element.ToneParameter k=s.item(j);
                // Redo maps the current value, so after an undo it starts again from the snapshot:
                // with map[5]=9, value 5 becomes 9.
                if(masks[i][j]!=-1)
                {   byte v=(byte)k.getValue();
                    // map is indexed by the value read back as a byte, and -1 leaves that value
                    // alone; the event is still refreshed.
                    if(map[v]!=-1){
                        k.setValue((byte)map[v]);
                    }
                    bb.add(k);
                }
            }
        }
        if(bb.size()!=0){
            target.refresh(bb.toArray());
        }
    }
}
