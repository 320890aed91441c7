/*
 * On redo, the item extracted from the body goes to the part parent at partIndices[0], and a
 * detached clone of the body goes to the item parent at itemIndices[0].
 */
package app.edit;

public final class ItemSwapEdit extends common.edit.FrameReplaceEdit
{   public ItemSwapEdit(model.part.Body body,model.view.Item old)
    {   super(body,old);
    }
    public final void redo()
    {   common.synth.SynthObject bb=(common.synth.SynthObject)items[0].clone();
        bb.detach();
        model.view.Item p=belroTia.edit.PartFactory.extractItem((model.part.Body)items[0]);
        partParent.replace(p,partIndices[0]);
        itemParent.replace(bb,itemIndices[0]);
        itemParent.getDocument().fireReplaced(bb,bb);
        partParent.getDocument().fireReplaced(p,p);
    }
}
