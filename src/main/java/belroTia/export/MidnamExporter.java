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
 * Exports the program names of a MotifData to a MIDINameDocument (.midnam) XML file.
 */
public final class MidnamExporter {

	/**
	 * Holds the suggested file name first, then the absolute path the user chose, which is the
	 * path opened for writing.
	 */
	private String outputPath = null;

	private FileOutputStream fileStream = null;
	private PrintStream printStream = null;

	// ------------------------------------------------------------------------

	private MotifData motif = null;

	// ------------------------------------------------------------------------

	/**
	 * Output MotifData to a .midnam XML file.
	 *
	 * @param owner The parent screen
	 * @param m The MotifData to export from
	 * @param inFile File whose name seeds the suggested output file name
	 * @param outDir Initial directory of the file chooser, may be null
	 */
	public final void exportMidnam(JFrame owner, MotifData m, File inFile, File outDir) {

		// Kept on the instance, but the export below reads everything from m.
		motif = m;

		// Choose output file ---

		JFileChooser outputFileSelector = new JFileChooser();
		outputFileSelector.addChoosableFileFilter(new MidnamFileFilter());
		outputFileSelector.setDialogTitle("Select Output ProTools File");

		if (outDir != null) {
			outputFileSelector.setCurrentDirectory(outDir);
		}

		boolean haveSelectedOutputFilepath = false;

		// The suggestion swaps only the text after the last dot, so "set.v1.x3a" becomes
		// "set.v1.midnam", and "set" becomes "set.midnam".
		outputPath = inFile.getName();

		int i = outputPath.lastIndexOf('.');

		if (i != -1) {
			outputPath = outputPath.substring(0, i) + ".midnam";
		} else {
			outputPath = outputPath + ".midnam";
		}

		outputFileSelector.setSelectedFile(new File(outputPath));
		HelpSupport.setHelpId(outputFileSelector, "EditExportProTools");

		if (outputFileSelector.showSaveDialog(owner) == JFileChooser.APPROVE_OPTION) {

			haveSelectedOutputFilepath = true;

			File saveFile = outputFileSelector.getSelectedFile();

			outputPath = saveFile.getAbsolutePath();

			// Ensure output file is midnam
			if (!outputPath.endsWith(".midnam")) {
				// The check is case-sensitive, so "banks.MIDNAM" becomes "banks.MIDNAM.midnam".
				outputPath = outputPath + ".midnam";
			}

		} else {

			haveSelectedOutputFilepath = false;

		}

		// Write document ---

		if (haveSelectedOutputFilepath == true) {

			try {

				// If the file cannot be opened, the error is reported and nothing is written.
				// After this point, PrintStream does not throw on write failures; it only sets an
				// error flag, which is read after the close. The bytes are UTF-8, as the header says.
				fileStream = new FileOutputStream(outputPath);
				printStream = new PrintStream(fileStream, false, java.nio.charset.StandardCharsets.UTF_8);

			} catch (IOException e) {

				ErrorReporter.report("Application Error", e);
				return;

			}

			final String modelName;

			// Only model types 0 to 3 have a name. Any other value still produces a file, with "**
			// Error" as the Model.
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

			printStream.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			printStream.println("<!DOCTYPE MIDINameDocument PUBLIC \"-//MIDI Manufacturers Association//DTD MIDINameDocument 0.7//EN\" \"http://www.sonosphere.com/dtds/MIDINameDocument.dtd\">");
			printStream.println();
			printStream.println("<MIDINameDocument>");
			printStream.println("  <Author>motif.factory</Author>");
			printStream.println("  <MasterDeviceNames>");
			printStream.println("    <Manufacturer>Yamaha</Manufacturer>");
			printStream.println("    <Model>" + modelName + "</Model>");

			// Custom device mode
			printStream.println("    <CustomDeviceMode Name=\"\">");
			// Every one of the 16 channels points at the NameSet "Voices". That name must stay
			// equal to the ChannelNameSet Name opened below, or the assignments resolve to
			// nothing.
			printStream.println("      <ChannelNameSetAssignments>");
			for (int ch = 1; ch <= 16; ch++) {
				printStream.println("        <ChannelNameSetAssign Channel=\"" + ch + "\" NameSet=\"Voices\" />");
			}
			printStream.println("      </ChannelNameSetAssignments>");
			printStream.println("    </CustomDeviceMode>");

			// Channel name set
			printStream.println("    <ChannelNameSet Name=\"Voices\">");
			printStream.println("      <AvailableForChannels>");
			for (int ch = 1; ch <= 16; ch++) {
				printStream.println("        <AvailableChannel Channel=\"" + ch + "\" Available=\"true\" />");
			}
			printStream.println("      </AvailableForChannels>");

			// Patch banks: internal, drum, plugin
			if (m.hasVoices() == true) {

				// ----------------------------------------------------------------
				// Voices -- one PatchBank per bank, each with its own
				// MIDI Bank Select CC commands
				// ----------------------------------------------------------------

				// Bank Select LSB of bank b is b + 8

				for (int b = 0; b < m.getVoiceBankCount(); b++) {

					String bankLabel = "Voices U" + (b + 1);
					// Bank MSB is always 63, and only the LSB tells the banks apart: U1 sends LSB
					// 8, U2 sends 9, U3 sends 10.
					printStream.println("      <PatchBank Name=\"" + bankLabel + "\" ROM=\"false\">");
					printStream.println("        <MIDICommands>");
					printStream.println("          <ControlChange Control=\"0\" Value=\"63\" />");  // Bank MSB = 63
					printStream.println("          <ControlChange Control=\"32\" Value=\"" + (b + 8) + "\" />"); // Bank LSB = b+8
					printStream.println("        </MIDICommands>");
					printStream.println("        <PatchNameList>");

					for (int p = 0; p < MotifData.getVoicesPerBank(); p++) {
						MotifVoice voice = m.getVoices().getBankEntry(b, p);
						// ProgramChange restarts at 0 in each bank. Only the voice name is
						// XML-escaped; the number label and root note name are inserted as they
						// are.
						printStream.println("          <Patch Number=\"" + voice.getNumberLabel(false) + "\" Name=\"" + voice.getRootNoteName() + ":" + escapeXml(voice.getName()) + "\" ProgramChange=\"" + p + "\" />");
					}

					printStream.println("        </PatchNameList>");
					printStream.println("      </PatchBank>");
				}

				// Drum Voices ----------------------------------------------------

				printStream.println("      <PatchBank Name=\"Drum Voices\" ROM=\"false\">");
				printStream.println("        <MIDICommands>");
				printStream.println("          <ControlChange Control=\"0\" Value=\"63\" />");   // Bank MSB = 63
				printStream.println("          <ControlChange Control=\"32\" Value=\"40\" />");  // Bank LSB = 40 (drum voices)
				printStream.println("        </MIDICommands>");
				printStream.println("        <PatchNameList>");

				// All drum voices share one bank with LSB 40, so ProgramChange here is the
				// position in the whole drum list.
				for (int d = 0; d < m.getDrumVoiceCount(); d++) {
					DataEntry de = m.getDrumVoices().getEntry(d);
					printStream.println("          <Patch Number=\"" + de.getNumberLabel(false) + "\" Name=\"" + de.getTypeLabel() + ":" + escapeXml(de.getName()) + "\" ProgramChange=\"" + (d) + "\" />");
				}

				printStream.println("        </PatchNameList>");
				printStream.println("      </PatchBank>");

				// Plugin Voices --------------------------------------------------

				for (int b = 0; b < m.getPluginVoiceBankCount(); b++) {

					String bankLabel = "Plugin Voices U" + (b + 1);
					// Plugin banks use LSB 24 plus the bank index: U1 sends 24, U2 sends 25.
					printStream.println("      <PatchBank Name=\"" + bankLabel + "\" ROM=\"false\">");
					printStream.println("        <MIDICommands>");
					printStream.println("          <ControlChange Control=\"0\" Value=\"63\" />");      // Bank MSB = 63
					printStream.println("          <ControlChange Control=\"32\" Value=\"" + (b + 24) + "\" />"); // Bank LSB = b+24
					printStream.println("        </MIDICommands>");
					printStream.println("        <PatchNameList>");

					for (int p = 0; p < MotifData.getPluginVoicesPerBank(); p++) {
						app.motif.voice.MotifVoice pv = m.getPluginVoices().getBankEntry(b, p);
						printStream.println("          <Patch Number=\"" + pv.getLabel(false) + "\" Name=\"" + pv.getShortLabel() + ":" + escapeXml(pv.getName()) + "\" ProgramChange=\"" + p + "\" />");
					}

					printStream.println("        </PatchNameList>");
					printStream.println("      </PatchBank>");
				}

			} // if internal voices

			// Performances -------------------------------------------------------

			if (m.hasPerformances() == true) {

				// The Performances bank is written only when performances exist, and is not tied
				// to whether voices were written.
				printStream.println("      <PatchBank Name=\"Performances\" ROM=\"false\">");
				printStream.println("        <MIDICommands>");
				printStream.println("          <ControlChange Control=\"0\" Value=\"63\" />");   // Bank MSB = 63
				printStream.println("          <ControlChange Control=\"32\" Value=\"64\" />");   // Bank LSB = 64
				printStream.println("        </MIDICommands>");
				printStream.println("        <PatchNameList>");

				// ProgramChange is the position in the performance list, not perf.getIndex().
				for (int p = 0; p < m.getPerformances().getCount(); p++) {
					Performance perf = m.getPerformances().getEntry(p);
					printStream.println("          <Patch Number=\"" + perf.getDisplayName() + "\" Name=\"" + perf.getCategoryLabel() + ":" + escapeXml(perf.getName()) + "\" ProgramChange=\"" + p + "\" />");
				}

				printStream.println("        </PatchNameList>");
				printStream.println("      </PatchBank>");

			} // if performances

			// Multis -------------------------------------------------------------

			if (m.hasMultis() == true) {

				// Multis need both data in the file and a model that supports them; otherwise the
				// bank is left out.
				if (m.supportsMultis() == true) {

					printStream.println("      <PatchBank Name=\"Multis\" ROM=\"false\">");
					printStream.println("        <MIDICommands>");
					printStream.println("          <ControlChange Control=\"0\" Value=\"63\" />");   // Bank MSB = 63
					printStream.println("          <ControlChange Control=\"32\" Value=\"65\" />");   // Bank LSB = 65
					printStream.println("        </MIDICommands>");
					printStream.println("        <PatchNameList>");

					for (int p = 0; p < m.getMultis().getCount(); p++) {
						PerformancePart multi = m.getMultis().getEntry(p);
						printStream.println("          <Patch Number=\"" + multi.getDisplayName() + "\" Name=\"" + escapeXml(multi.getName()) + "\" ProgramChange=\"" + p + "\" />");
					}

					printStream.println("        </PatchNameList>");
					printStream.println("      </PatchBank>");

				}

			} // if multis

			// Footer --

			printStream.println("    </ChannelNameSet>");
			printStream.println("  </MasterDeviceNames>");
			printStream.println("</MIDINameDocument>");

			// Cleanup

			printStream.close();
			if (printStream.checkError()) ErrorReporter.report("Application Error", new IOException("Could not write " + outputPath));

		} // if have output file
	}

	/**
	 * Escape special XML characters in a string.
	 */
	private static String escapeXml(String s) {

		// Escapes the five characters with predefined XML entities, one character at a time, so
		// "A&B \"x\"" becomes "A&amp;B &quot;x&quot;". All other characters, control characters
		// included, are copied unchanged. An empty string gives an empty result.
		StringBuffer sb = new StringBuffer(50);

		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			// Because each character is handled on its own, an ampersand is never escaped twice.
			if (c == '<') sb.append("&lt;");
			else if (c == '>') sb.append("&gt;");
			else if (c == '&') sb.append("&amp;");
			else if (c == '\'') sb.append("&apos;");
			else if (c == '"') sb.append("&quot;");
			else sb.append(c);
		}

		return sb.toString();
	}
}
