/*
 * Renumbers the selected masters of type 1 as one undoable command. The constructor records each
 * selected type-1 master's program number in oldValues, with -1 for all others. Redo maps each
 * recorded master's current number through newValues, and undo writes the recorded numbers back.
 * Both hand the changed masters to the store's writeAll in one call.
 */
package app.edit;

// An "ParameterCopyType1" command can undo or redo the renumbering of the
// selected type-1 ("Performance") masters.
//
// ... the "redo" method uses each master's current number to look up the
// replacement value (-1 keeps the number)
//
public final class ParameterCopyType1 extends common.undo.UndoableCommand
{
    private belroTia.MotifData synth;
    private motif.master.PatternList target;
    private int[] oldValues;
    private int[] newValues;

    /**
     * Takes its selection from SelectionFactory.allocate, sized to the list.
     */
    public ParameterCopyType1(motif.master.PatternList target, int[] values, String description)
    {
        this(target, values, description, belroTia.edit.SelectionFactory.allocate(target.size(), true));
    }

    public ParameterCopyType1(motif.master.PatternList target, int[] values, String description, boolean[] flags)
    {
        this.target = target;
        this.newValues = values;
        this.description = description;
        this.synth = (belroTia.MotifData)(target.getStore());
        oldValues = new int[this.target.size()];
        // flags needs at least target.size() entries. Selection and type are read only here, so
        // later type changes do not alter which masters the command touches.
        for (int i = 0; i < this.target.size(); i ++)
        {
            motif.master.Pattern pattern = this.target.getPattern(i);
            if (flags[i] && pattern.getModeNumber() == 1)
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
                // The current number indexes newValues, which needs an entry for every number in
                // use. For example, 5 with newValues[5] = 9 becomes 9; with -1 it stays 5 but is
                // still written.
                byte number = pattern.getProgramNumber();
                if (newValues[number] != -1)
                {
                    pattern.setProgramNumber((byte)newValues[number]);
                }
                affected.add(pattern);
            }
        }
        if (affected.size() != 0)
        {
            target.getStore().writeAll(affected.toArray());
        }
    }
}
