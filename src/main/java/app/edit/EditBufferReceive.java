/*
 * Wraps one synth item in an undoable command. Redo fetches that item's current state from the
 * synthesizer's edit buffer, using the item's own store cast to MotifData. It writes the result
 * into the store slot of the same index and adds it to the data. Undo writes the held item back
 * through its writer and restores it in its store. A mode switch may be sent first through the
 * static setMode, whose remembered mode is shared by all instances, and every transfer is
 * bracketed by MotifTester.begin and end.
 */
package app.edit;

import java.awt.Component;

import javax.sound.midi.MidiUnavailableException;

// An "EditBufferReceive" command can undo or redo the effect of the provided
// Synth Item received from the Motif Edit Buffer
//
public final class EditBufferReceive extends common.undo.UndoableCommand
{
    /**
     * Owner component passed to ErrorReporter when redo fails.
     */
    private Component parent;

    /**
     * This is shared by every EditBufferReceive and is never reset. A mode switch is skipped
     * whenever the last switch sent by any instance was to the same mode, even one from an
     * earlier command.
     */
    private static motif.mode.Mode mode = motif.mode.Mode.UNKNOWN_MODE;

    /**
     * The item supplies both the slot index and, through getStore, the data that redo works on.
     */
    public EditBufferReceive(Component parent, common.synth.SynthObject item)
    {
        this.parent = parent;
        items = new common.synth.SynthObject[1];
        items[0] = item;
        description = "import " + item.getTypeName() + " from Synth Edit Buffer";
    }

    /**
     * Puts the held item back: its writer writes it to its own index, then its store is asked to
     * restore it from itself.
     */
    @Override
    public final void undo()
    {
        for (int i = 0; i < items.length; i ++)
        {
            items[i].getWriter().write(items[i], items[i].getIndex());
            items[i].getStore().restore(items[i], items[i]);
        }
    }

    @Override
    public final void redo()
    {
        common.synth.SynthObject item;
        belroTia.MotifData data;
        try
        {
            if (common.synth.SynthSettings.logTransfers)
            {
                common.Log.log("Receiving from Edit Buffer " + items[0].getTypeName() + " " + items[0].getName());
            }

            // Opened inside the outer try so that the finally always reaches end, even when the
            // cast or a dispatch branch throws.
            app.motif.MotifTester.begin();

            // The store must be a MotifData; any other store makes the cast throw, and the outer
            // catch reports it.
            data = (belroTia.MotifData)(items[0].getStore());
            item = items[0];
            try
            {
                // The branches are tested in order and at most one runs. An item of none of these
                // types does nothing but still opens and closes the transfer bracket.
                if (item instanceof motif.voice.MotifVoice)
                {
                    setMode(data, motif.mode.Mode.VOICE_MODE);
                    motif.voice.MotifVoice voice = data.findVoice(item.getIndex());
                    data.voiceStore().write(voice, item.getIndex());
                    data.addItem(voice);
                }
                else if (item instanceof app.motif.voice.MotifVoice)
                {
                    setMode(data, motif.mode.Mode.VOICE_MODE);
                    app.motif.voice.MotifVoice voice = data.findPluginVoice(item.getIndex());
                    data.pluginVoiceStore().write(voice, item.getIndex());
                    data.addItem(voice);
                }
                else if (item instanceof motif.drum.DataEntry)
                {
                    setMode(data, motif.mode.Mode.VOICE_MODE);
                    motif.drum.DataEntry voice = data.findDrumVoice(item.getIndex());
                    data.drumVoiceStore().write(voice, item.getIndex());
                    data.addItem(voice);
                }
                else if (item instanceof motif.performance.Performance)
                {
                    setMode(data, motif.mode.Mode.PERFORMANCE_MODE);
                    motif.performance.Performance performance = data.findPerformance(item.getIndex());
                    data.performanceStore().write(performance, item.getIndex());
                    data.addItem(performance);
                }
                else if (item instanceof model.part.PerformancePart)
                {
                    // A PerformancePart is routed by the class of its writer. A Performance writer
                    // gets a multi-mode switch and a write into the multi store. Song and pattern
                    // writers get no mode switch; the fetched part goes to index 0 through that
                    // writer. Any other writer does nothing.
                    if (item.getWriter() instanceof model.part.Performance)
                    {
                        setMode(data, motif.mode.Mode.MULTI_MODE);
                        model.part.PerformancePart part = data.findMulti(item.getIndex());
                        data.multiStore().write(part, item.getIndex());
                        data.addItem(part);
                    }
                    else if (item.getWriter() instanceof motif.song.SongEntry)
                    {
                        model.part.PerformancePart part = data.findMulti(item.getIndex());
                        item.getWriter().write(part, 0);
                        data.addItem(part);
                    }
                    else if (item.getWriter() instanceof motif.pattern.PatternEntry)
                    {
                        model.part.PerformancePart part = data.findMulti(item.getIndex());
                        item.getWriter().write(part, 0);
                        data.addItem(part);
                    }
                }
                else if (item instanceof motif.master.Pattern)
                {
                    setMode(data, motif.mode.Mode.MASTER_MODE);
                    motif.master.Pattern master = data.findMaster(item.getIndex());
                    data.masterStore().write(master, item.getIndex());
                    data.addItem(master);
                }
            }
            catch (Exception ex)
            {
                // Failures in the dispatch are reported with the item count; the return value is
                // not used, so redo simply ends.
                common.ErrorReporter.report(parent, ex, items.length);
            }
        }
        catch (Exception ex)
        {
            common.ErrorReporter.report(parent, ex);
        }
        finally
        {
            app.motif.MotifTester.end();
        }
    }

    // A mode switch is sent only when the mode changes and the data is not online; the mode is
    // remembered once its switch was sent
    private static void setMode(belroTia.MotifData data, motif.mode.Mode mode)
            throws MidiUnavailableException
    {
        if (EditBufferReceive.mode != mode)
        {
            if (!data.isOnline())
            {
                new midi.sysex.ModeSwitch(mode).send();
                EditBufferReceive.mode = mode;
            }
        }
    }
}
