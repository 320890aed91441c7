package app.edit;

// An "ParameterCopyType0" command can undo or redo the renumbering of the
// selected type-0 ("Voice") masters whose bank is 40.
//
// ... the "redo" method uses each master's current number to look up the
// replacement value (-1 keeps the number)
//
public final class ParameterCopyType0 extends common.undo.UndoableCommand
{
    private belroTia.MotifData synth;
    private motif.master.PatternList target;
    private int[] oldValues;
    private int[] newValues;

    public ParameterCopyType0(motif.master.PatternList target, int[] values, String description)
    {
        // Without flags, every master in the list is selected.
        this(target, values, description, belroTia.edit.SelectionFactory.allocate(target.size(), true));
    }

    public ParameterCopyType0(motif.master.PatternList target, int[] values, String description, boolean[] flags)
    {
        this.target = target;
        this.newValues = values;
        this.description = description;
        this.synth = (belroTia.MotifData)(target.getStore());
        oldValues = new int[this.target.size()];
        // flags must have at least target.size() entries. Only selected type-0 masters whose bank
        // field is 40 are recorded, and every other entry holds -1 and is never touched.
        for (int i = 0; i < this.target.size(); i ++)
        {
            motif.master.Pattern pattern = this.target.getPattern(i);
            byte bank = pattern.getBank();
            if (flags[i] && pattern.getModeNumber() == 0 && bank == 40)
            {
                oldValues[i] = pattern.getProgramNumber();
            }
            else
            {
                oldValues[i] = -1;
            }
        }
    }

    @Override
    public final void undo()
    {
        belroTia.items.PatternCollection affected = new belroTia.items.PatternCollection();
        for (int i = 0; i < target.size(); i ++)
        {
            motif.master.Pattern pattern = target.getPattern(i);
            if (oldValues[i] != -1)
            {
                pattern.setProgramNumber((byte)oldValues[i]);
                affected.add(pattern);
            }
        }
        // The write happens in one batch, and only if at least one master was recorded.
        if (affected.size() != 0)
        {
            target.getStore().writeAll(affected.toArray());
        }
    }

    @Override
    public final void redo()
    {
        belroTia.items.PatternCollection affected = new belroTia.items.PatternCollection();
        for (int i = 0; i < target.size(); i ++)
        {
            motif.master.Pattern pattern = target.getPattern(i);
            if (oldValues[i] != -1)
            {
                // The lookup uses the current number, so newValues needs an entry for every
                // number in use. For example, 5 with newValues[5] = 9 becomes 9.
                int number = pattern.getProgramNumber();
                if (newValues[number] != -1)
                {
                    pattern.setProgramNumber((byte)newValues[number]);
                }
                // Recorded masters are written even when their number is kept.
                affected.add(pattern);
            }
        }
        if (affected.size() != 0)
        {
            target.getStore().writeAll(affected.toArray());
        }
    }
}
