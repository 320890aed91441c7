/*
 * Redo places event data extracted from a kit body into the part parent and puts a detached clone
 * of that kit body into the item parent.
 */
package app.edit;

public final class EventSwapEdit extends common.edit.FrameReplaceEdit
{   public EventSwapEdit(model.part.KitBody body,model.data.EventData old)
    {   super(body,old);
    }
    public final void redo()
    {   common.synth.SynthObject bb=(common.synth.SynthObject)items[0].clone();
        bb.detach();
        model.data.EventData p=belroTia.edit.PartFactory.extractEventData((model.part.KitBody)items[0]);
        partParent.replace(p,partIndices[0]);
        itemParent.replace(bb,itemIndices[0]);
        itemParent.getDocument().fireReplaced(bb,bb);
        partParent.getDocument().fireReplaced(p,p);
    }
}
