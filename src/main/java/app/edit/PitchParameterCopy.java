/*
 * Renumbers selected type-0 masters in banks 24 to 26 as one undoable command, treating the three
 * banks as one run of numbers. The constructor records each chosen master's combined number. Redo
 * maps the current combined number through newValues and splits the result back into bank and
 * number, and undo splits the recorded value the same way. Changed masters go to the store's
 * writeAll in one call.
 */
package app.edit;

// An "PitchParameterCopy" command can undo or redo the renumbering of the
// selected type-0 ("Voice") masters whose bank is 24, 25 or 26.
//
// ... numbers are combined over those three banks
// (number + (bank - 24) * bank size); the "redo" method uses the combined
// number to look up the replacement value (-1 keeps the number)
//
public final class PitchParameterCopy extends common.undo.UndoableCommand
{
    private belroTia.MotifData synth;
    private motif.master.PatternList target;
    private int[] oldValues;
    private int[] newValues;

    public PitchParameterCopy(motif.master.PatternList target, int[] values, String description)
    {
        this(target, values, description, belroTia.edit.SelectionFactory.allocate(target.size(), true));
    }

    public PitchParameterCopy(motif.master.PatternList target, int[] values, String description, boolean[] flags)
    {
        this.target = target;
        this.newValues = values;
        this.description = description;
        this.synth = (belroTia.MotifData)(target.getStore());
        oldValues = new int[this.target.size()];
        for (int i = 0; i < this.target.size(); i ++)
        {
            motif.master.Pattern pattern = this.target.getPattern(i);
            byte bank = pattern.getBank();
            if (flags[i] && pattern.getModeNumber() == 0
                         && (bank == 24
                            || bank == 25
                            || bank == 26))
            {
                // The combined number is the program number plus (bank − 24) banks of
                // pitchBankSize, so bank 25 with number 3 gives size + 3.
                oldValues[i] = pattern.getProgramNumber() +
                               ((bank - 24) * belroTia.MotifData.pitchBankSize());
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
                int oldValue = oldValues[i];
                // Division gives the bank offset and the remainder gives the number: size + 3
                // splits into 1, so bank 25, and number 3.
                pattern.setBank((byte)(oldValue / belroTia.MotifData.pitchBankSize() + 24));
                pattern.setProgramNumber((byte)(oldValue % belroTia.MotifData.pitchBankSize()));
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
                // newValues needs an entry for every combined number across the three banks. A
                // result from 0 to 3 × size − 1 splits back into banks 24 to 26.
                int combined = pattern.getProgramNumber() +
                             ((pattern.getBank() - 24) * belroTia.MotifData.pitchBankSize());
                if (newValues[combined] != -1)
                {
                    int newValue = newValues[combined];
                    pattern.setBank((byte)(newValue / belroTia.MotifData.pitchBankSize() + 24));
                    pattern.setProgramNumber((byte)(newValue % belroTia.MotifData.pitchBankSize()));
                }
                // Added even when the lookup gave -1 and nothing changed, so it is rewritten.
                affected.add(pattern);
            }
        }
        if (affected.size() != 0)
        {
            target.getStore().writeAll(affected.toArray());
        }
    }
}
