/*
 * Redo of a frame replacement: the body's data is extracted into the part parent, while a detached
 * clone of the body refills the item parent.
 */
package app.edit;

public final class DataSwapEdit extends common.edit.FrameReplaceEdit
{   public DataSwapEdit(model.part.Body body,model.data.Data old)
    {   super(body,old);
    }
    public final void redo()
    {   common.synth.SynthObject bb=(common.synth.SynthObject)items[0].clone();
        bb.detach();
        model.data.Data p=belroTia.edit.PartFactory.extractData((model.part.Body)items[0]);
        partParent.replace(p,partIndices[0]);
        itemParent.replace(bb,itemIndices[0]);
        itemParent.getDocument().fireReplaced(bb,bb);
        partParent.getDocument().fireReplaced(p,p);
    }
}
