/*
 * Frame replacement whose redo sets the filter extracted from the body at the part index and a
 * detached clone of the body at the item index.
 */
package app.edit;

public final class FilterSwapEdit extends common.edit.FrameReplaceEdit
{   public FilterSwapEdit(model.part.Body body,model.filter.Filter old)
    {   super(body,old);
    }
    public final void redo()
    {   common.synth.SynthObject bb=(common.synth.SynthObject)items[0].clone();
        bb.detach();
        model.filter.Filter p=belroTia.edit.PartFactory.extractFilter((model.part.Body)items[0]);
        partParent.replace(p,partIndices[0]);
        itemParent.replace(bb,itemIndices[0]);
        itemParent.getDocument().fireReplaced(bb,bb);
        partParent.getDocument().fireReplaced(p,p);
    }
}
