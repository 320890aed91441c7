/*
 * Builds a plain-text patch-name script for a sequencer from loaded synth data. The script export
 * asks for an output path and opens a PrintStream kept in a field. It then writes the header, any
 * voice, drum, plugin, performance and multi sections, and the footer, in that order. Every write
 * helper prints through that shared stream, so each must run after the stream is opened and before
 * it is closed. Entry lines take the form "[pN, nnn, value] label:name", with the entry number
 * space-padded to three characters. The patch-list export instead passes the work table and a
 * progress monitor to a separate task object.
 */
package belroTia.export;

import common.HelpSupport;
import common.ErrorReporter;
import common.WorkTable;
import common.synth.SynthSettings;

import preset.VoiceNames;

import motif.drum.DataEntry;
import motif.performance.Performance;
import model.part.PerformancePart;
import common.SynthFactory;
import motif.voice.MotifVoice;

import belroTia.MotifData;
import belroTia.table.PatchListDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.ProgressMonitor;

/**
 * Export Voice Data to Steinberg Cubase.
 */
public final class CubasePatchExporter {

    /**
     * Holds the default file name derived from the source file until the dialog is accepted, then
     * the absolute chosen path. The open and the final error message both use it.
     */
    private String outputPath = null;

    /**
     * Set only when an export is accepted. Each helper then writes through the print stream
     * wrapped around it.
     */
    FileOutputStream outputStream = null;
    /**
     * Shared by every write helper. It is null until the script export opens the output file, so a
     * helper called earlier has no stream to write to.
     */
    PrintStream printStream = null;

    private MotifData motifData;

    /**
     * Export Motif Voice Data to Steinberg Cubase
     *
     *
     * @param parentFrame    the parent frame
     * @param motifData      the data
     * @param sourceFile     the source file containing the Motif object's data
     * @param lastFolderPath the initial folder for the file dialog
     */
    public final void exportCubaseScript(JFrame parentFrame, MotifData motifData, File sourceFile, File lastFolderPath)
    {
        // Kept for the duration of the export, although the section writers receive the same data
        // as a parameter.
        this.motifData = motifData;

        // Display file dialog
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.addChoosableFileFilter(new CubaseFileFilter());
        fileChooser.setDialogTitle("Select Output Cubase Patch Script File");

        // Default folder
        if (lastFolderPath != null) {
            fileChooser.setCurrentDirectory(lastFolderPath);
        }

        // Default the output file name to the source file name
        outputPath = sourceFile.getName();

        // Only the last dot counts. For example, "bank.v1.dat" becomes "bank.v1.txt" and "bank"
        // becomes "bank.txt".
        int dotPosition = outputPath.lastIndexOf('.');
        if (dotPosition != -1) {
            // Replace the extension with .txt
            outputPath = outputPath.substring(0, dotPosition) + ".txt";
        } else {
            // Append .txt extension
            outputPath = outputPath + ".txt";
        }
        // Only pre-fills the name box. The directory comes from lastFolderPath, or the chooser's
        // own default when that is null.
        fileChooser.setSelectedFile(new File(outputPath));

        HelpSupport.setupFileChooser(fileChooser, "EditExportCubase");

        boolean accepted = false;

        // Blocks until the dialog closes. Cancel and error return codes leave accepted false, so
        // no file is created or touched.
        int returnCode = fileChooser.showSaveDialog(parentFrame );

        if (returnCode == JFileChooser.APPROVE_OPTION) {
            accepted = true;
            // The check is case-sensitive, so a chosen "out.TXT" becomes "out.TXT.txt".
            outputPath = fileChooser.getSelectedFile().getAbsolutePath();
            if (!outputPath.endsWith(".txt")) {
                outputPath = outputPath + ".txt";
            }
        }

        // The whole write happens inside this branch, so a declined dialog skips the header, all
        // sections and the footer.
        if (accepted == true) {
            // Open output file
            try {
                // FileOutputStream truncates an existing file. If the path cannot be opened, the
                // error is logged and the method returns before any header is written.
                outputStream = new FileOutputStream(outputPath);
                // PrintStream does not throw on write errors, so failures in the writes below show
                // only through checkError(), read after the close.
                printStream = new PrintStream(outputStream);
            } catch (IOException ioe) {
                // Only logged here. The user sees no dialog for an open failure.
                ErrorReporter.log("Application Error", ioe);
                return;
            }

            // Write header
            writeHeader(sourceFile.getName());

            // Write user voice banks
            if (motifData.hasVoices()) {
                // These three sections share the single hasVoices check and appear in this fixed
                // order: user banks, the drum bank, then plugin banks. All of them use group level
                // 1.
                writeUserVoiceBanks(motifData, 1);
                writeDrumVoiceBank(motifData, 1);
                writePluginVoiceBanks(motifData, 1);
            }

            // Write performances
            if (motifData.hasPerformances()) {
                // Runs independently of the voice check, so a file with only performances still
                // gets a valid header, this section and the footer.
                writePerformances(motifData, 1);
            }

            // Write multis
            if (motifData.hasMultis() && motifData.multisEnabled()) {
                // Multis need both the data to be present and the feature to be enabled. Either
                // flag being false omits the section.
                writeMultis(motifData, 1);
            }

            // Write footer
            writeFooter();

            // Close output
            printStream.close();
            // A write failure is logged, not thrown, so the method returns normally either way.
            if (printStream.checkError()) ErrorReporter.log("Application Error", new IOException("Could not write " + outputPath));
        }                                    	
    }

    /**
     * Write a Master Patch List text file for Motif.
     *  
     * @param patchListDialog the parent dialog
     * @param outputFilePath the file path to output to
     * @param includePluginVoices flag passed on to the export task
     */
    public final void exportPatchList(PatchListDialog patchListDialog, String outputFilePath, boolean includePluginVoices) {
        // Get the entries to write
        Vector table = WorkTable.getEntries();

        // The maximum is the table's entry count, so progress values reported by the task are read
        // against that count. An empty table gives a range of 0 to 0.
        ProgressMonitor progressMonitor = new ProgressMonitor(patchListDialog, "Writing Data to the Motif Master Patch List. Please Wait ...", "" , 0, table.size());

        // Only exceptions raised while setting up or starting the task are caught here. Each one
        // is logged and also shown to the user in an error dialog.
        try {
            // Zero decide and popup delays make the monitor eligible to show as soon as progress
            // is reported.
            progressMonitor.setProgress(0);
            progressMonitor.setMillisToDecideToPopup(0);
            progressMonitor.setMillisToPopup(0);

            // Run the export task with progress monitoring
            PatchListTask patchListTask = new PatchListTask(this, patchListDialog, outputFilePath,
                    includePluginVoices, progressMonitor, table, patchListDialog);
            // The task receives this exporter, so it can use the package-visible writers such as
            // the header, footer and preset writers.
            patchListTask.execute();
        } catch (Exception exception ) {
            ErrorReporter.log("Application Error", exception);
            JOptionPane.showMessageDialog(patchListDialog, exception.getMessage(), SynthFactory.getAppTitle() + " Error",
                JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * Write internal preset voices definitions
     */
    final void writePresetVoices() {
        // Nests three levels: a g1 group for all presets, a g2 group per bank, and p3 entry lines
        // under each.
        printStream.println(
        "[g1]" + " Preset Voices"
        );

        // Preset voice banks
        for (int i = 0; i < MotifData.getPresetBankCount(); i++) {
            // Bank labels count from 1, so loop index 0 prints "P1".
            printStream.println(
            "[g2]" + " Preset Voice Bank P" + (i + 1)
            );

            // Bank items
            for (int j = 0; j < MotifData.getPresetVoicesPerBank(); j++) {
                // Passes the zero-based bank and slot. The slot becomes the entry number and the
                // bank selects the name lookup.
                writeJlVstPresetVoice(i, j);
            }
         }

        // Preset voice drums
        printStream.println(
        "[g2]" + " Preset Drum Voice Bank"
        );

        // Bank items
        for (int i = 0; i < MotifData.drumVoiceCount(); i++) {
            // Drum presets form one bank, so bank index 0 is passed for every entry.
            writeJlVstPresetDrumVoice(0, i);
         }

        // GM bank 0

        printStream.println(
        "[g2]" + " Preset GM Voice Bank"
        );

        // Bank items
        for (int i = 0; i < MotifData.getGmVoiceCount(); i++) {
            // The GM entries all share value 0, with one entry per GM voice slot.
            writeJlVstGmVoice(0, i);
         }

        // Preset GM drums
        printStream.println(
        "[g2]" + " GM Drum Voice Bank"
        );

        // Bank items
        writeJlVstGmDrumVoice();
    }

    /**
     * Writes one preset entry line. The name and code come from the name tables for group 63,
     * keyed by bank and slot.
     */
    private void writeJlVstPresetVoice(int bankNumber, int number) {
    	// Consecutive banks get consecutive values from a fixed base. Bank index 2 gives 8066.
    	int patchNumber = bankNumber + 8064;
        StringBuffer numberBuffer = new StringBuffer(50);
        // Pads to three characters. Slot 7 gets two spaces ("  7"), 42 gets one (" 42"), and 123
        // gets none.
        if (number < 10) {
            numberBuffer.append(" ");
        }
        if (number < 100) {
            numberBuffer.append(" ");
        }
        numberBuffer.append(number);

        printStream.println(
        "[p3, " + numberBuffer + ", " + patchNumber + "]" + " " + VoiceNames.getName(63, bankNumber, number) +
            ":" + VoiceNames.getCode(63, bankNumber, number)
        );
    }

    /**
     * Every drum preset uses the same value and name-table bank 32. The bankNumber argument does
     * not affect the output.
     */
    private void writeJlVstPresetDrumVoice(int bankNumber, int number) {
    	int patchNumber = 8096;
        StringBuffer numberBuffer = new StringBuffer(50);
        if (number < 10) {
            numberBuffer.append(" ");
        }
        if (number < 100) {
            numberBuffer.append(" ");
        }
        numberBuffer.append(number);

        printStream.println(
        "[p3, " + numberBuffer + ", " + patchNumber + "]" + " " + VoiceNames.getName(63, 32, number) +
            ":" + VoiceNames.getCode(63, 32, number)
        );
    }

    /**
     * Reads names from group 0. Every entry gets value 0, so only the entry number tells entries
     * apart.
     */
    private void writeJlVstGmVoice(int bankNumber, int number) {
    	int patchNumber = 0;
        StringBuffer numberBuffer = new StringBuffer(50);
        if (number < 10) {
            numberBuffer.append(" ");
        }
        if (number < 100) {
            numberBuffer.append(" ");
        }
        numberBuffer.append(number);

        printStream.println(
        "[p3, " + numberBuffer + ", " + patchNumber + "]" + " " + VoiceNames.getName(0, bankNumber, number) +
            ":" + VoiceNames.getCode(0, bankNumber, number)
        );
    }

    /**
     * Writes exactly one entry, taking its name from group 127, bank 0, slot 0.
     */
    private void writeJlVstGmDrumVoice() {
    	int patchNumber = 16256;
        StringBuffer numberBuffer = new StringBuffer(50);
        // Written as "000", unlike the space padding the other entry writers use.
        numberBuffer.append("000");

        printStream.println(
        "[p3, " + numberBuffer + ", " + patchNumber + "]" + " " + VoiceNames.getName(127, 0, 0) +
            ":" + VoiceNames.getCode(127, 0, 0)
        );
    }

    /**
     * Write header
     *
     * @param midiFilePath the source file name
     */
    final void writeHeader(String midiFilePath) {
        String title;
        // The model setting picks the title used in the device name, script name and mode lines.
        // Any value outside 0 to 3 still writes the file, with an error marker as the title.
        switch (SynthSettings.modelType) {
        case 0:
            title = "Motif";
            break;
        case 1:
            title = "Motif Rack";
            break;
        case 2:
            title = "Motif ES";
            break;
        case 3:
            title = "Motif ES Rack";
            break;
        default:
            title = "** Error";
        }
        // These tag lines must come first, because the define-patchnames and mode lines open the
        // block that all later group and entry lines belong to.
        printStream.println(
        "[cubase parse file]"
        );
        printStream.println(
        "[parser version 0001]"
        );
        printStream.println(
        ""
        );
        printStream.println(
        "[creators first name]Jordan"
        );
        printStream.println(
        "[creators last name]Example"
        );
        printStream.println(
        "[device manufacturer]Yamaha"
        );
        printStream.println(
        "[device name]" + title + " - " + midiFilePath
        );
        printStream.println(
        "[script name]" + title + " - " + midiFilePath
        );
        printStream.println(
        "[script version]version 1.00"
        );
        printStream.println(
        ""
        );
        printStream.println(
        "[define patchnames]"
        );
        printStream.println(
        "[mode] Yamaha " + title + " Patches"
        );
    }

    /**
     * Write footer
     */
    final void writeFooter() {
        // Closes the block that the header opened. It must be the last line written before the
        // stream is closed.
        printStream.println(
        ""
        );
        printStream.println(
        "[end]"
        );
    }

    // Write user voice banks
    private void writeUserVoiceBanks(MotifData motifData, int channel) {
        // Runs across all banks without resetting. Bank i, slot j reads item i times the per-bank
        // count plus j, so the user list must hold at least banks times per-bank items.
        int voiceIndex = 0;
        String channelString = Integer.toString(channel);

        for (int i = 0; i < motifData.getUserBankCount(); i++) {
            // Each bank starts with a blank line and a group line at the given level. With channel
            // 1 the group tag is g1, while entries are written as p2.
            printStream.println(""
            );
            printStream.println(
            "[g" + channelString + "] Voice Bank U" + (i + 1)
            );

            // Write voices in the bank
            for (int j = 0; j < MotifData.getUserVoicesPerBank(); j++) {

                // Get next voice
                MotifVoice motifVoice = motifData.getUserVoices().getItem(voiceIndex);
                voiceIndex++;

                // Write the voice
                writeUserVoice(motifVoice, channel);
            }
         }
    }

    /**
     * Derives the entry number and value from the voice's own number, not its position in the
     * list. The label is the root note name and voice name joined by a colon.
     */
    private void writeUserVoice(MotifVoice motifVoice, int channelNumber) {
        int voiceNumber = motifVoice.getNumber();
        StringBuffer numberBuffer = new StringBuffer(50);
        // The entry level is one deeper than the group level passed in.
        String midiChannel = Integer.toString(channelNumber + 1);
        int patchNumber;
        
        // Voices beyond the first bank are numbered from the start of their own bank
        if (motifVoice.getNumber() < MotifData.getUserVoicesPerBank()) {
        	// Numbers below the bank size keep their number and take the first value. If the bank
        	// size were 128, voice 40 would be written as " 40" under 8072.
        	patchNumber = 8072;
        } else {
        	// Numbers from the bank size up to 255 take the second value, and 256 and above take
        	// the third. With a bank size of 128, voice 200 becomes entry 72 and voice 300 becomes
        	// entry 44.
        	if (motifVoice.getNumber() < 256) {
        		patchNumber = 8073;
        		voiceNumber -= MotifData.getUserVoicesPerBank();
        	} else {
        		patchNumber = 8074;
        		voiceNumber -= 256;
        	}
        }
        if (voiceNumber < 10) {
            numberBuffer.append(" ");
        }
        if (voiceNumber < 100) {
            numberBuffer.append(" ");
        }
        numberBuffer.append(voiceNumber);

        StringBuffer buf = new StringBuffer();
        buf.append(motifVoice.getRootNoteName());
        buf.append(":");
        buf.append(motifVoice.getName());
        printStream.println(
        "[p" + midiChannel + ", " + numberBuffer + ", " + patchNumber + "]" + " " + buf
        );
    }

    // Write plugin voice banks
    final void writePluginVoiceBanks(MotifData motifData, int channel) {
        // Like the user-bank writer, this index keeps counting across banks, so items are read in
        // list order, one bank after another.
        int voiceIndex = 0;
        String channelString = Integer.toString(channel);

        for (int i = 0; i < motifData.getPluginBankCount(); i++) {
            printStream.println(
            ""
            );
            // The label reuses the "U" prefix, numbered from 1 per plugin bank.
            printStream.println(
            "[g" + channelString + "] Plugin Voice Bank U" + (i + 1)
            );

            // Write voices in the bank
            for (int j = 0; j < MotifData.getPluginVoicesPerBank(); j++) {

                // Get next voice
                app.motif.voice.MotifVoice pluginVoice = motifData.getPluginVoices().getItem(voiceIndex);
                voiceIndex++;

                // Write the voice
                writePluginVoice(pluginVoice, channel);
            }
         }
    }

    /**
     * Splits only two ways: numbers below the plugin bank size keep their value under 8088, and
     * everything else is offset by one bank under 8089. The label is the short label joined to the
     * name.
     */
    private void writePluginVoice(app.motif.voice.MotifVoice pluginVoice, int channelNumber) {
        int voiceNumber = pluginVoice.getNumber();
        StringBuffer numberBuffer = new StringBuffer(50);
        String midiChannel = Integer.toString(channelNumber + 1);
        int patchNumber;
        
        // Voices beyond the first bank are numbered from the start of the second bank
        if (pluginVoice.getNumber() < MotifData.getPluginVoicesPerBank()) {
        	patchNumber = 8088;
        } else {
       		patchNumber = 8089;
       		voiceNumber -= MotifData.getPluginVoicesPerBank();
        }
        if (voiceNumber < 10) {
            numberBuffer.append(" ");
        }
        if (voiceNumber < 100) {
            numberBuffer.append(" ");
        }
        numberBuffer.append(voiceNumber);

        StringBuffer buf = new StringBuffer();
        buf.append(pluginVoice.getShortLabel());
        buf.append(":");
        buf.append(pluginVoice.getName());
        printStream.println(
        "[p" + midiChannel + ", " + numberBuffer + ", " + patchNumber + "]" + " " + buf
        );
    }

    // Write drum voice bank
    final void writeDrumVoiceBank(MotifData motifData, int channelNumber) {
        // Writes one group for the whole drum bank. The entry count comes from the drum bank size,
        // not from the list itself.
        String channelString = Integer.toString(channelNumber);

        printStream.println(
        ""
        );
        printStream.println(
        "[g" + channelString + "] Drum Voice Bank"
        );

        // Write drums
        for (int j = 0; j < motifData.getDrumBankSize(); j++) {

            // Get next voice
            DataEntry dataEntry = motifData.getDrumVoices().getItem(j);

            // Write the voice
            writeDrumVoice(dataEntry, channelNumber);
        }
    }

    /**
     * Each drum entry uses the same fixed value. The entry number comes from the entry's own
     * number, and the label is the long label joined to the name.
     */
    private void writeDrumVoice(DataEntry dataEntry, int channelNumber) {
        int voiceNumber = dataEntry.getNumber();
    	int patchNumber = 8104;
        StringBuffer numberBuffer = new StringBuffer(50);
        String midiChannel = Integer.toString(channelNumber + 1);

        if (voiceNumber < 10) {
            numberBuffer.append(" ");
        }
        if (voiceNumber < 100) {
            numberBuffer.append(" ");
        }
        numberBuffer.append(voiceNumber);

        StringBuffer buf = new StringBuffer();
        buf.append(dataEntry.getLongLabel());
        buf.append(":");
        buf.append(dataEntry.getName());
        printStream.println(
        "[p" + midiChannel + ", " + numberBuffer + ", " + patchNumber + "]" + " " + buf
        );
    }

    // Write performances
    final void writePerformances(MotifData motifData, int channelNumber) {
        // Loops over every stored performance, so an empty list leaves just the blank line and the
        // group line.
        String channelString = Integer.toString(channelNumber);

        printStream.println(
        ""
        );
        printStream.println(
        "[g" + channelString + "] Performances"
        );

        // Write performances
        for (int j = 0; j < motifData.getPerformances().getItemCount(); j++) {

            // Get next performance
            Performance performance = motifData.getPerformances().getItem(j);

            // Write the performance
            writePerformance(performance, channelNumber);
        }
    }

    /**
     * All performances share one value. The entry number comes from the performance's own number,
     * with the same three-character padding; a number of 1000 or more prints unpadded and wider.
     */
    private void writePerformance(Performance performance, int channelNumber) {
        int voiceNumber = performance.getNumber();
    	int patchNumber = 8128;
        StringBuffer numberBuffer = new StringBuffer(50);
        String midiChannel = Integer.toString(channelNumber + 1);

        if (voiceNumber < 10) {
            numberBuffer.append(" ");
        }
        if (voiceNumber < 100) {
            numberBuffer.append(" ");
        }
        numberBuffer.append(voiceNumber);

        StringBuffer buf = new StringBuffer();
        buf.append(performance.getLabel());
        buf.append(":");
        buf.append(performance.getName());
        printStream.println(
        "[p" + midiChannel + ", " + numberBuffer + ", " + patchNumber + "]" + " " + buf
        );
    }

    // Write multis
    final void writeMultis(MotifData motifData, int channelNumber) {
        // Like performances, this writes one group and then one entry per stored multi part.
        String channelString = Integer.toString(channelNumber);

        printStream.println(
        ""
        );
        printStream.println(
        "[g" + channelString + "] Multis"
        );

        // Write multi parts
        for (int j = 0; j < motifData.getMultis().getItemCount(); j++) {

            // Get next multi part
            PerformancePart multiPart = motifData.getMultis().getItem(j);

            // Write the multi part
            writeMultiPart(multiPart, channelNumber);
        }
    }

    /**
     * Uses the value after the performance one, and prints only the part name with no label
     * prefix.
     */
    private void writeMultiPart(PerformancePart multiPart, int channelNumber) {
        int voiceNumber = multiPart.getNumber();
    	int patchNumber = 8129;
        StringBuffer numberBuffer = new StringBuffer(50);
        String midiChannel = Integer.toString(channelNumber + 1);

        if (voiceNumber < 10) {
            numberBuffer.append(" ");
        }
        if (voiceNumber < 100) {
            numberBuffer.append(" ");
        }
        numberBuffer.append(voiceNumber);

        StringBuffer buf = new StringBuffer();
        buf.append(multiPart.getName());
        printStream.println(
        "[p" + midiChannel + ", " + numberBuffer + ", " + patchNumber + "]" + " " + buf
        );
    }

}
