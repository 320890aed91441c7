/*
 * Redo of a frame replacement that sets the shape extracted from the body into the part parent and
 * a detached clone of the body into the item parent.
 */
package app.edit;

public final class ShapeSwapEdit extends common.edit.FrameReplaceEdit
{   public ShapeSwapEdit(model.part.Body body,model.sound.Shape old)
    {   super(body,old);
    }
    public final void redo()
    {   common.synth.SynthObject bb=(common.synth.SynthObject)items[0].clone();
        bb.detach();
        model.sound.Shape p=belroTia.edit.PartFactory.extractShape((model.part.Body)items[0]);
        partParent.replace(p,partIndices[0]);
        itemParent.replace(bb,itemIndices[0]);
        itemParent.getDocument().fireReplaced(bb,bb);
        partParent.getDocument().fireReplaced(p,p);
    }
}
