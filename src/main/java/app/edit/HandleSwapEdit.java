/*
 * Redo writes the handle taken from the body into the part parent and a detached copy of the body
 * into the item parent, then notifies both documents.
 */
package app.edit;

public final class HandleSwapEdit extends common.edit.FrameReplaceEdit
{   public HandleSwapEdit(model.part.Body body,model.handle.Handle old)
    {   super(body,old);
    }
    public final void redo()
    {   common.synth.SynthObject bb=(common.synth.SynthObject)items[0].clone();
        bb.detach();
        model.handle.Handle p=belroTia.edit.PartFactory.extractHandle((model.part.Body)items[0]);
        partParent.replace(p,partIndices[0]);
        itemParent.replace(bb,itemIndices[0]);
        itemParent.getDocument().fireReplaced(bb,bb);
        partParent.getDocument().fireReplaced(p,p);
    }
}
