/*
 * Remaps control events of types 24 to 26 to other type-and-value pairs through a lookup table, as
 * an undoable command. The constructors collect parts from a performance, a single part, a song or
 * a patch set, then call buildMask, which snapshots the packed index of every selected event of
 * those types. redo packs each such event's current type and value, looks that index up in map and
 * writes the destination back. undo writes the snapshot back, and both refresh the touched events
 * through the document.
 */
package app.edit;

public final class ChannelRemapEdit extends common.undo.UndoableCommand
{   private int[] map;
    private int[][] remap;
    private belroTia.MotifData target;
    private model.part.PerformancePart sources[];
    public ChannelRemapEdit(model.part.Performance all,
            int[] from,String name)
    {   this(all,from,name,
                belroTia.edit.SelectionFactory.filled(
                    all.size(),true));
    }
    public ChannelRemapEdit(model.part.Performance all,
            int[] from,String name,boolean use[])
    {   sources=new model.part.PerformancePart[all.size()];
        for (int i=0;i<sources.length;i++)
            sources[i]=all.item(i);
        map=from;
        presentationName=name;
        target=(belroTia.MotifData)all.getDocument();
        // buildMask reads both sources and target, so it must come last; construction alone
        // changes no event.
        buildMask(use);
    }
    public ChannelRemapEdit(model.part.PerformancePart one,
            int[] from,String name,boolean use[])
    {   sources=new model.part.PerformancePart[1];
        // use is indexed per source, so only use[0] is read for this one part.
        sources[0]=one;
        map=from;
        presentationName=name;
        target=(belroTia.MotifData)one.getDocument();
        buildMask(use);
    }
    public ChannelRemapEdit(data.song.Song all,
            int[] from,String name,boolean use[])
    {   sources=new model.part.PerformancePart[all.size()];
        for (int i=0;i<sources.length;i++)
            sources[i]=all.item(i).getPerformancePart();
        map=from;
        presentationName=name;
        target=(belroTia.MotifData)all.getDocument();
        buildMask(use);
    }
    // event types 24..26 are packed together with their value into one index
    private void buildMask(boolean use[])
    {   remap=new int[sources.length][];
        for(int i=0;i<sources.length;i++)
        {   data.frame.PartBlock s=sources[i].getControlList();
            // One slot per control event as the list stands now; undo and redo walk the same lists
            // by position, so the lists must keep their length and order in between.
            remap[i]=new int[s.size()];
            for(int j=0;j<s.size();j++)
            {   byte type=(byte)s.item(j).getType();
                // Example with 16 channels per type: type 25 value 3 packs to 3+1*16=19, and type
                // 26 value 15 packs to 47, so indices run from 0 to 47.
                if(use[i] &&
                        (type==24||
                         type==25||
                         type==
                             26))
                    remap[i][j]=
                        s.item(j).getValue()+
                                (type-24)*
                                        target.channelsPerType();
                else{
                    // -1 marks events of other types or events in unselected parts; undo and redo
                    // skip them.
                    remap[i][j]=-1;
                }
            }
        }
    }
    public ChannelRemapEdit(data.patch.PatchSet all,
                            int[] from,String name,
                            boolean use[])
    {   sources=new model.part.PerformancePart[all.size()];
        for (int i=0;i<sources.length;i++)
            sources[i]=all.item(i).getPerformancePart();
        map=from;
        presentationName=name;
        target=(belroTia.MotifData)all.getDocument();
        buildMask(use);
    }
    public final void undo()
    {   belroTia.items.PatternCollection bb=
                new belroTia.items.PatternCollection();
        for(int i=0;i<sources.length;i++)
        {   data.frame.PartBlock s=sources[i].getControlList();
            for(int j=0;j<s.size();j++)
            {   data.element.ToneParameter k=s.item(j);
                if(remap[i][j]!=-1)
                {   int v=remap[i][j];
                    // Unpacks the snapshot: with 16 per type, 19 gives type 19/16+24=25 and value
                    // 19%16=3.
                    k.setType((byte)(v/
                            target.channelsPerType()+24));
                    k.setValue((byte)(v%
                            target.channelsPerType()));
                    bb.add(k);
                }
            }
        }
        if(bb.size()!=0){
            target.refresh(bb.toArray());
        }
    }
    public final void redo()
    {   belroTia.items.PatternCollection bb=
                new belroTia.items.PatternCollection();
        for(int i=0;i<sources.length;i++)
        {   data.frame.PartBlock s=sources[i].getControlList();
            for(int j=0;j<s.size();j++)
            {   data.element.ToneParameter k=s.item(j);
                if(remap[i][j]!=-1)
                {   byte ch=(byte)k.getValue();
                    // Redo packs the event's current type and value, not the snapshot, so after an
                    // undo it starts again from the original.
                    int ty=
                            k.getType()-
                                    24;
                    int v=ch+ty*target.channelsPerType();
                    // map needs an entry for every packed index below 3*channelsPerType; -1 leaves
                    // that event unchanged.
                    if(map[v]!=-1)
                    {   int dest=map[v];
                        k.setType((byte)
                                (dest/
                                         target.channelsPerType()+
                                             24));
                        k.setValue((byte)
                                (dest%
                                         target.channelsPerType()));
                    }
                    // Events left unchanged are still handed to refresh.
                    bb.add(k);
                }
            }
        }
        if(bb.size()!=0){
            target.refresh(bb.toArray());
        }
    }
}
