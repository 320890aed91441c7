/*
 * Writes the program names of a MotifData as a plain-text .ins instrument definition file. A save
 * dialog is seeded with the input file's base name plus ".ins". The file then gets three sections
 * in this order: a Patch Names section with one bracketed list per voice bank, the drum voices,
 * each plugin voice bank, the performances and the multis; a Controller Names section keyed by the
 * model name; and an Instrument Definitions section that refers back to those lists by their exact
 * header text. The list headers and the Patch[...] references are both built from
 * baseName(inFile), so the two must stay in step.
 */
package belroTia.export;

import common.ErrorReporter;
import common.HelpSupport;
import model.part.PerformancePart;
import common.synth.SynthSettings;

import motif.drum.DataEntry;
import motif.performance.Performance;
import motif.voice.MotifVoice;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

import belroTia.MotifData;

/**
 * Each call to exportSonarScript overwrites every field below, so they hold only the state of the
 * latest export.
 */
public final class SonarPatchExporter {

	/**
	 * Holds the suggested name first and the chosen absolute path after the dialog; the final path
	 * also appears in the write-error message.
	 */
	private String outputPath = null;

	private FileOutputStream fileStream = null;
	private PrintStream printStream = null;

	// ------------------------------------------------------------------------

	private MotifData motif = null;

	// ------------------------------------------------------------------------

	public final void exportSonarScript(JFrame owner, MotifData m, File inFile, File outDir) {

		motif = m;

		// Choose output file ---

		JFileChooser outputFileSelector = new JFileChooser();
		outputFileSelector.addChoosableFileFilter(new SonarInsFileFilter());
		outputFileSelector.setDialogTitle("Select Output Sonar Patch Script File");

		if (outDir != null) {
			outputFileSelector.setCurrentDirectory(outDir);
		}

		boolean haveSelectedOutputFilepath = false;

		outputPath = inFile.getName();

		// Only the last extension is replaced: "song.all" becomes "song.ins", "a.b.c" becomes
		// "a.b.ins", and a name with no dot, such as "song", becomes "song.ins".
		int i = outputPath.lastIndexOf('.');

		if (i != -1) {
			outputPath = outputPath.substring(0, i) + ".ins";
		} else {
			outputPath = outputPath + ".ins";
		}

		outputFileSelector.setSelectedFile(new File(outputPath));
		HelpSupport.setHelpId(outputFileSelector, "EditSonarCubase");

		if (outputFileSelector.showSaveDialog(owner) == JFileChooser.APPROVE_OPTION) {

			haveSelectedOutputFilepath = true;

			File saveFile = outputFileSelector.getSelectedFile();

			outputPath = saveFile.getAbsolutePath();

			// Ensure output file is .ins
			if (!outputPath.endsWith(".ins")) {
				// The check is case-sensitive, so a chosen "x.INS" is saved as "x.INS.ins".
				outputPath = outputPath + ".ins";
			}

		} else {

			haveSelectedOutputFilepath = false;

		}

		// Write buffer to file ---

		if (haveSelectedOutputFilepath == true) {

			try {

				// If the file cannot be opened, the error is reported and nothing is written.
				// Later write failures only set PrintStream's error flag, read after the close.
				fileStream = new FileOutputStream(outputPath);
				// This PrintStream uses the platform default charset, so names with non-ASCII
				// characters are encoded in whatever that charset is.
				printStream = new PrintStream(fileStream);

			} catch (IOException e) {

				ErrorReporter.report("Application Error", e);
				return;

			}

			// Patch names section
			printStream.println("; ----------------------------------------------------------------------");
			printStream.println();
			printStream.println(".Patch Names");
			printStream.println();

			if (m.hasVoices() == true) {

				// ----------------------------------------------------------------
				// Internal Voices
				// ----------------------------------------------------------------

				int numCounter = 0;

				// Banks ---------------------------------------------------------

				for (int b = 0; b < m.getVoiceBankCount(); b++) {

					printStream.println();
					// The header reads "[<base> Voices U<n> >N]" with N = b + 8072, so bank 0
					// gives ">8072" and bank 2 gives ">8074"; the Patch[...] lines below must
					// repeat this text exactly.
					printStream.println("[" + baseName(inFile) + " Voices U" + Integer.toString(b + 1) + " >" + Integer.toString(b + 8072) + "]");

					// Voices ------------------------------------------------

					for (int p = 0; p < MotifData.getVoicesPerBank(); p++) {

						// numCounter indexes the voices as one flat list and is not reset per
						// bank, so with n voices per bank, bank 1 starts at entry n. The key
						// written before "=" is still the in-bank position p.
						MotifVoice v = m.getVoices().getEntry(numCounter);

						printStream.println(Integer.toString(p) + "=" + v.getDisplayName() + " " + v.getRootNoteName() + ":" + v.getName());

						numCounter++;

					}

				}

				// Drum Voices ---------------------------------------------------

				printStream.println();
				// Drum voices share one list with the fixed number 8104, whatever their count.
				printStream.println("[" + baseName(inFile) + " Drum Voices >8104]");

				for (int d = 0; d < m.getDrumVoiceCount(); d++) {
					DataEntry e = m.getDrumVoices().getEntry(d);
					// Unlike the bank loops, the key here is the entry's own getIndex(), not the
					// loop counter d.
					printStream.println(Integer.toString(e.getIndex()) + "=" + e.getDisplayName() + " " + e.getTypeLabel() + ":" + e.getName());
				}

				// Plugin Voices -------------------------------------------------

				numCounter = 0;

				// numCounter restarts at zero because the plugin voices are a separate flat list,
				// walked bank by bank in the same way as the internal voices.
				for (int b = 0; b < m.getPluginVoiceBankCount(); b++) {

					printStream.println();
					// Plugin bank b gets the number b + 8088, so U1 is 8088 and U2 is 8089.
					printStream.println("[" + baseName(inFile) + " Plugin Voices U" + Integer.toString(b + 1) + " >" + Integer.toString(b + 8088) + "]");

					// Voices ------------------------------------------------

					for (int p = 0; p < MotifData.getPluginVoicesPerBank(); p++) {

						app.motif.voice.MotifVoice pv = m.getPluginVoices().getEntry(numCounter);

						printStream.println(Integer.toString(p) + "=" + pv.getDisplayName() + " " + pv.getShortLabel() + ":" + pv.getName());

						numCounter++;

					}

				}

			} // if internal voices

			// Performances ---------------------------------------------------

			if (m.hasPerformances() == true) {

				printStream.println();
				printStream.println("[" + baseName(inFile) + " Performances >8128]");

				for (int p = 0; p < m.getPerformances().getCount(); p++) {
					Performance perf = m.getPerformances().getEntry(p);
					// The key is the performance's own getIndex(), followed by its display name
					// and then "category:name".
					printStream.println(Integer.toString(perf.getIndex()) + "=" + perf.getDisplayName() + " " + perf.getCategoryLabel() + ":" + perf.getName());
				}

			} // if performances

			// Multis ---------------------------------------------------------

			if (m.hasMultis() == true) {

				// The multis list is written only when the data both has multis and supports them;
				// otherwise it is skipped with no message.
				if (m.supportsMultis() == true) {

					printStream.println();
					printStream.println("[" + baseName(inFile) + " Multis >8129]");

					for (int p = 0; p < m.getMultis().getCount(); p++) {
						PerformancePart multi = m.getMultis().getEntry(p);
						// Multi lines carry no type or category label, so the display name is
						// followed directly by ": " and the name.
						printStream.println(Integer.toString(multi.getIndex()) + "=" + multi.getDisplayName() + ": " + multi.getName());

					}

				}

			} // if multis

			// Footer -------------------------------------------------------------

			// Controllers
			printStream.println();
			printStream.println("; ----------------------------------------------------------------------");
			printStream.println();
			printStream.println(".Controller Names");
			printStream.println();
			printStream.println();

			final String modelName;

			// modelName is only chosen here, after the Patch Names section. It names the
			// controller list and the instrument definition, and an unknown modelType still writes
			// output, under "** Error".
			switch (SynthSettings.modelType) {
				case 0: {
					modelName = "Motif";
					break;
				}
				case 1: {
					modelName = "Motif Rack";
					break;
				}
				case 2: {
					modelName = "Motif ES";
					break;
				}
				case 3: {
					modelName = "Motif ES Rack";
					break;
				}
				default: {
					modelName = "** Error";
					break;
				}
			}

			// This header must match the "Control=" line below, which links the instrument to this
			// controller list by name.
			printStream.println("[" + modelName + "]");
			printStream.println("0=Bank MSB (off)");
			printStream.println("1=Modulation Wheel1");
			printStream.println("2=Breath Controller");
			printStream.println("4=Foot Controller");
			printStream.println("5=Portamento Time");
			printStream.println("6=Data Entry MSB");
			printStream.println("7=Main Volume");
			printStream.println("10=Pan Pot");
			printStream.println("11=Expression");
			printStream.println("13=Modulation Wheel2");
			printStream.println("16=General Purpose (Knob 1)");
			printStream.println("17=General Purpose (Knob 2)");
			printStream.println("18=General Purpose (Knob 3)");
			printStream.println("19=General Purpose (Knob 4)");
			printStream.println("20=General Purpose (Knob 5)");
			printStream.println("21=General Purpose (Knob 6)");
			printStream.println("32=Bank LSB (off)");
			printStream.println("38=Data Entry LSB (off)");
			printStream.println("64=Sustain");
			printStream.println("65=Portamento Switch");
			printStream.println("66=Sostenuto");
			printStream.println("71=Harmonic Contents");
			printStream.println("72=Release Time");
			printStream.println("73=Attack Time");
			printStream.println("74=Brightness");
			printStream.println("84=Portamento Control");
			printStream.println("91=Effect 1");
			printStream.println("92=Effect 2");
			printStream.println("93=Effect 3");
			printStream.println("94=Effect 4");
			printStream.println("95=Effect 5");
			printStream.println("96=Data Increment");
			printStream.println("97=Data Decrement");
			printStream.println("98=NRPN LSB");
			printStream.println("99=NRPN MSB");
			printStream.println("100=RPN LSB");
			printStream.println("101=RPN MSB");

			// Instrument definitions
			printStream.println();
			printStream.println("; ----------------------------------------------------------------------");
			printStream.println();
			printStream.println(".Instrument Definitions");
			printStream.println();
			printStream.println("[" + modelName + " " + baseName(inFile) + "]");
			printStream.println("Control=" + modelName);
			// The list references are fixed: three voice banks, two plugin banks, drums,
			// performances and multis are always written, whatever was actually output above. Each
			// text after "=" has to equal a header from the Patch Names section, number included.
			printStream.println("Patch[8072]=" + baseName(inFile) + " Voices U1 >8072");
			printStream.println("Patch[8073]=" + baseName(inFile) + " Voices U2 >8073");
			printStream.println("Patch[8074]=" + baseName(inFile) + " Voices U3 >8074");
			printStream.println("Patch[8104]=" + baseName(inFile) + " Drum Voices >8104");
			printStream.println("Patch[8088]=" + baseName(inFile) + " Plugin Voices U1 >8088");
			printStream.println("Patch[8089]=" + baseName(inFile) + " Plugin Voices U2 >8089");
			printStream.println("Patch[8128]=" + baseName(inFile) + " Performances >8128");
			printStream.println("Patch[8129]=" + baseName(inFile) + " Multis >8129");
			printStream.println("Key[*,*]=Diatonic");

			// Cleanup

			printStream.close();
			// close() flushes the remaining buffered text before the flag is read, so a failure
			// during that final flush is reported here too.
			if (printStream.checkError()) ErrorReporter.report("Application Error", new IOException("Could not write " + outputPath));

		} // if have output file
	}

	// ------------------------------------------------------------------------

	private static String baseName(File f) {

		// Strips only the last extension, so "set.x.all" gives "set.x"; a name without a dot is
		// returned unchanged. The result is used in every list header and definition line.
		String fn = f.getName();

		int i = fn.lastIndexOf('.');

		if (i != -1) {
			return fn.substring(0, i);
		} else {
			return fn;
		}

	}
}
