/*
 * Imports a batch of synth items from the synthesizer's memory as one undoable command. Redo walks
 * the items in order, sending a mode switch when an item's kind needs a different mode. It loads
 * each item into the first item's store at that item's index. When a second MotifData is given, it
 * also runs a CopyParameters over the matching slot in both. A ProgressMonitor tracks the walk and
 * can cancel it, MotifTester.begin and end bracket the whole transfer, and undo writes each held
 * item back through its writer.
 */
package app.edit;

import java.awt.Component;

import javax.sound.midi.MidiUnavailableException;
import javax.swing.ProgressMonitor;

// An "MemoryReceive" command can undo or redo the effect of the provided
// Synth Items received from the Motif memory
//
public final class MemoryReceive extends common.undo.UndoableCommand
{
    /**
     * Owner of the progress dialog and of error reports.
     */
    private Component parent;

    /**
     * Optional second data set; null, or the same object as the first item's store, skips every
     * copy to it and refresh of it.
     */
    private belroTia.MotifData otherData;
    /**
     * Last mode switched to during the current redo; unlike the edit-buffer command, this is kept
     * per instance.
     */
    private motif.mode.Mode mode;

    /**
     * items must hold at least one entry, since the description and redo both read items[0].
     */
    public MemoryReceive(Component parent,
                         belroTia.MotifData otherData,
                         common.synth.SynthObject[] items)
    {
        this.parent = parent;
        this.items = items;
        this.otherData = otherData;
        description = "import " + items[0].getTypeName() + "s from Synth Memory";
    }

    /**
     * Walks every item, writing it back to its own index through its writer before its store
     * restores it.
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
        ProgressMonitor monitor = null;
        belroTia.MotifData data;
        // Every item is loaded into this one store, the first item's, even if later items report a
        // different store.
        data = (belroTia.MotifData)(items[0].getStore());
        // This is reset on every redo, so the first item that needs a mode always sends a switch
        // unless the data is online. Later items send one only when their mode differs from the
        // one last switched to.
        mode = motif.mode.Mode.UNKNOWN_MODE;
        try
        {
            // The maximum is items.length, and the two zero delays ask Swing to show the dialog at
            // once instead of waiting to judge how long the task takes.
            monitor =
                    new ProgressMonitor(parent, "Reading Data From Motif. Please Wait ...",
                                               "", 0, items.length);
            monitor.setProgress(0);
            monitor.setMillisToDecideToPopup(0);
            monitor.setMillisToPopup(0);

            // Holds the text for the dialog note; an item of no listed type keeps the previous
            // note, or null if it is the first.
            String note = null;
            app.motif.MotifTester.begin();

            for (int i = 0; i < items.length; i ++)
            {
                common.synth.SynthObject item = items[i];
                if (common.synth.SynthSettings.logTransfers)
                {
                    common.Log.log("Receiving from Memory " + item.getTypeName() + " " + item.getName());
                }
                try
                {
                    if (item instanceof motif.voice.MotifVoice)
                    {
                        setMode(data, motif.mode.Mode.VOICE_MODE);
                        common.synth.SynthObject voice = data.loadVoice(item.getIndex());
                        data.voiceStore().write(voice, item.getIndex());
                        data.addItem(voice);
                        note = "Voices: " + voice.getName() + ": " + voice.getSummary();
                        // When otherData exists and is a different object, a CopyParameters is
                        // built from this slot's values in data, then the same slot in otherData,
                        // and redone at once.
                        if (otherData != null && otherData != data)
                        {
                            common.undo.CopyParameters entries =
                              new common.undo.CopyParameters(data.voiceStore().getValues(item.getIndex()),
                                                             otherData.voiceStore().getValues(item.getIndex()));
                            entries.redo();
                        }
                    }
                    else if (item instanceof app.motif.voice.MotifVoice)
                    {
                        setMode(data, motif.mode.Mode.VOICE_MODE);
                        common.synth.SynthObject voice = data.loadPluginVoice(item.getIndex());
                        data.pluginVoiceStore().write(voice, item.getIndex());
                        data.addItem(voice);
                        note = "Plugin Voices: " + voice.getName() + ": " + voice.getSummary();
                        if (otherData != null && otherData != data)
                        {
                            common.undo.CopyParameters entries =
                              new common.undo.CopyParameters(data.pluginVoiceStore().getValues(item.getIndex()),
                                                             otherData.pluginVoiceStore().getValues(item.getIndex()));
                            entries.redo();
                        }
                    }
                    else if (item instanceof motif.drum.DataEntry)
                    {
                        setMode(data, motif.mode.Mode.VOICE_MODE);
                        common.synth.SynthObject voice = data.loadDrumVoice(item.getIndex());
                        data.drumVoiceStore().write(voice, item.getIndex());
                        data.addItem(voice);
                        note = "Drum Voices: " + voice.getName() + ": " + voice.getSummary();
                        if (otherData != null && otherData != data)
                        {
                            common.undo.CopyParameters entries =
                              new common.undo.CopyParameters(data.drumVoiceStore().getValues(item.getIndex()),
                                                             otherData.drumVoiceStore().getValues(item.getIndex()));
                            entries.redo();
                        }
                    }
                    else if (item instanceof motif.performance.Performance)
                    {
                        setMode(data, motif.mode.Mode.PERFORMANCE_MODE);
                        common.synth.SynthObject performance = data.loadPerformance(item.getIndex());
                        data.performanceStore().write(performance, item.getIndex());
                        data.addItem(performance);
                        note = "Performance: " + performance.getName() + ": " + performance.getSummary();
                        if (otherData != null && otherData != data)
                        {
                            common.undo.CopyParameters entries =
                              new common.undo.CopyParameters(data.performanceStore().getValues(item.getIndex()),
                                                             otherData.performanceStore().getValues(item.getIndex()));
                            entries.redo();
                        }
                    }
                    else if (item instanceof model.part.PerformancePart)
                    {
                        setMode(data, motif.mode.Mode.MULTI_MODE);
                        common.synth.SynthObject multi = data.loadMulti(item.getIndex());
                        data.multiStore().write(multi, item.getIndex());
                        data.addItem(multi);
                        note = "Multi: " + multi.getName() + ": " + multi.getSummary();
                        if (otherData != null && otherData != data)
                        {
                            common.undo.CopyParameters entries =
                              new common.undo.CopyParameters(data.multiStore().getValues(item.getIndex()),
                                                             otherData.multiStore().getValues(item.getIndex()));
                            entries.redo();
                        }
                    }
                    else if (item instanceof motif.master.Pattern)
                    {
                        setMode(data, motif.mode.Mode.MASTER_MODE);
                        common.synth.SynthObject master = data.loadMaster(item.getIndex());
                        data.masterStore().write(master, item.getIndex());
                        data.addItem(master);
                        note = "Master: " + master.getName() + ": " + master.getSummary();
                        if (otherData != null && otherData != data)
                        {
                            common.undo.CopyParameters entries =
                              new common.undo.CopyParameters(data.masterStore().getValues(item.getIndex()),
                                                             otherData.masterStore().getValues(item.getIndex()));
                            entries.redo();
                        }
                    }
                    else if (item instanceof motif.system.SystemSettings)
                    {
                        // System settings need no mode switch. systemSettings() receives them
                        // from the synthesizer, they take the data's place, and the whole system
                        // store is copied rather than one slot.
                        motif.system.SystemSettings settings = data.systemSettings();
                        data.setSystemSettings(settings);
                        data.addItem(settings);
                        note = "System Parameters";
                        if (otherData != null && otherData != data)
                        {
                            common.undo.CopyParameters entries =
                              new common.undo.CopyParameters(data.systemStore(),
                                                             otherData.systemStore());
                            entries.redo();
                        }
                    }
                    // Cancel is checked only after the item has been loaded and written, so the
                    // item in hand when cancel is pressed is still imported. The break also skips
                    // its progress update and the pause.
                    if (monitor.isCanceled())
                    {
                        break;
                    }
                    // After item i the bar shows i, so for 4 items it reads 0, 1, 2, 3 and is
                    // closed before it reaches 4.
                    monitor.setProgress(i);
                    monitor.setNote(note);
                    // Only a MOTIF_SYNTHESIZER data set is refreshed after each item, and once
                    // more after the loop.
                    if (data.getSynthType() == common.FileType.MOTIF_SYNTHESIZER)
                    {
                        data.refresh();
                    }
                    // otherData is refreshed after every item, whatever its synth type.
                    if (otherData != null && otherData != data)
                    {
                        otherData.refresh();
                    }
                }
                catch (Exception ex)
                {
                    // ErrorReporter decides whether the batch goes on: false stops the loop, while
                    // true moves to the next item after the usual pause.
                    boolean continueFlag =
                        common.ErrorReporter.report(parent, ex, items.length);
                    if (!continueFlag)
                    {
                        break;
                    }
                }
                // Runs after each item that finished, or failed but was continued; a cancel or
                // stop breaks out before it.
                app.motif.MotifTester.sleep(100);
            }
            // Final refresh after the loop, also reached after a cancel or stop.
            if (data.getSynthType() == common.FileType.MOTIF_SYNTHESIZER)
            {
                data.refresh();
            }
        }
        catch (Exception ex)
        {
            // Catches failures outside the per-item handling, such as building the monitor.
            common.ErrorReporter.report(parent, ex);
        }
        finally
        {
            // end is called even after an error and is followed by a pause before the dialog
            // closes; monitor is null only if its creation failed.
            app.motif.MotifTester.end();
            app.motif.MotifTester.sleep(100);
            if (monitor != null)
            {
                monitor.close();
            }
        }
    }

    // A mode switch is sent only when the mode changes and the data is not online; the mode is
    // remembered once its switch was sent
    private void setMode(belroTia.MotifData data, motif.mode.Mode mode)
            throws MidiUnavailableException
    {
        // When the data is online the remembered mode stays as it was, so each later item repeats
        // the comparison and still sends nothing.
        if (this.mode != mode)
        {
            if (!data.isOnline())
            {
                new midi.sysex.ModeSwitch(mode).send();
                this.mode = mode;
            }
        }
    }
}
