/*
 * Redo extracts the index from the kit body into the part parent, reinserts a detached clone of
 * the kit body into the item parent, and signals both documents.
 */
package app.edit;

public final class IndexSwapEdit extends common.edit.FrameReplaceEdit
{   public IndexSwapEdit(model.part.KitBody body,model.view.Index old)
    {   super(body,old);
    }
    public final void redo()
    {   common.synth.SynthObject bb=(common.synth.SynthObject)items[0].clone();
        bb.detach();
        model.view.Index p=belroTia.edit.PartFactory.extractIndex((model.part.KitBody)items[0]);
        partParent.replace(p,partIndices[0]);
        itemParent.replace(bb,itemIndices[0]);
        itemParent.getDocument().fireReplaced(bb,bb);
        partParent.getDocument().fireReplaced(p,p);
    }
}
