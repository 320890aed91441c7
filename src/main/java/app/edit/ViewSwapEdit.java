/*
 * Redo swaps the view extracted from the body into the part parent and a detached clone of the
 * body into the item parent, notifying each document with the same object as old and new.
 */
package app.edit;

public final class ViewSwapEdit extends common.edit.FrameReplaceEdit
{   public ViewSwapEdit(model.part.Body body,model.view.View old)
    {   super(body,old);
    }
    public final void redo()
    {   common.synth.SynthObject bb=(common.synth.SynthObject)items[0].clone();
        bb.detach();
        model.view.View p=belroTia.edit.PartFactory.extractView((model.part.Body)items[0]);
        partParent.replace(p,partIndices[0]);
        itemParent.replace(bb,itemIndices[0]);
        itemParent.getDocument().fireReplaced(bb,bb);
        partParent.getDocument().fireReplaced(p,p);
    }
}
