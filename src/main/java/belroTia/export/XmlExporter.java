/*
 * Writes a synth data set to an XML file the user chooses. export first shows an options dialog
 * and copies its twelve section flags into fields. It then asks for an output path in a save
 * dialog that is seeded from the source file's name. Once a path is approved, it opens a UTF-8
 * PrintStream in the shared writer field and emits one root element, with one section per enabled
 * flag in a fixed order. writeArpeggios, writeControllers and writePart print into that same
 * writer, so they may only run while export has it open; escapeXml and highByte format text and
 * numbers for them. Write failures show up only through the stream's error flag, which is checked
 * after closing.
 */
package belroTia.export;

import common.HelpSupport;
import common.ErrorReporter;
import common.XmlFileFilter;
import common.synth.SynthObject;

import model.track.Track;
import model.track.Group;
import model.base.PartContainer;
import data.element.ToneParameter;
import motif.drum.DataEntry;
import motif.drum.DrumKey;
import motif.master.Pattern;
import model.timbre.TimbreEntry;
import model.part.PerformancePart;
import motif.performance.Performance;
import preset.ArpeggioNames;
import motif.song.SongChain;
import model.voice.ControllerList;
import motif.voice.MotifVoice;
import motif.voice.Operator;

import belroTia.MotifData;
import belroTia.table.ExportOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Keeps each export's state in instance fields rather than locals, so the helper methods can reach
 * the open stream without taking it as a parameter. Each export call that gets past the options
 * dialog overwrites every flag, and each call that opens a file replaces the writer and the file
 * name.
 */
public final class XmlExporter {
    /**
     * First holds the suggested name built from the source file, then the absolute path chosen in
     * the save dialog; that final path is also the one named in the write-failure message.
     */
    private String fileName = null;
    private FileOutputStream fileStream = null;
    /**
     * Shared output for every write in this class; it stays null until export opens a file, and
     * the helpers dereference it without a check.
     */
    private PrintStream writer = null;
    /**
     * Options dialog of the most recent export call, read only inside export right after it
     * closes.
     */
    private ExportOptions dialog;
    /**
     * Each of the twelve flags mirrors one section choice from the options dialog and decides
     * whether export writes that section's element at all.
     */
    private boolean exportVoices = false;
    
    private boolean exportDrumVoices = false;
    
    private boolean exportPluginVoices = false;
    
    private boolean exportPerformances = false;
    
    private boolean exportMultis = false;
    
    private boolean exportMasters = false;
    
    private boolean exportArpeggios = false;
    
    private boolean exportPatterns = false;
    
    private boolean exportSongs = false;
    
    private boolean exportSongChains = false;
    
    private boolean exportMixingVoices = false;
    private boolean exportWaves = false;

    /**
     * sourceFile must be non-null, because its name seeds the suggested output name; directory may
     * be null. Nothing is written unless the options dialog is confirmed and the save dialog is
     * approved.
     */
    public final void export(JFrame frame, MotifData data, File sourceFile, File directory) {
        dialog = new ExportOptions(data);
        // The cancel test and the flag reads come right after show, so they see whatever the
        // dialog reports once show returns.
        dialog.show(frame, "XML");

        // Returning here skips the file chooser entirely, and any existing output file is left
        // untouched.
        if (dialog.isCancelled())
            return;
        
        // Flags are copied before the save dialog opens, so the choices made in the options dialog
        // hold even if the user later cancels the save dialog.
        exportVoices = dialog.isExportVoices();
        exportDrumVoices = dialog.isExportDrumVoices();
        exportPluginVoices = dialog.isExportPluginVoices();
        exportPerformances = dialog.isExportPerformances();
        exportMultis = dialog.isExportMultis();
        exportMasters = dialog.isExportMasters();
        exportArpeggios = dialog.isExportArpeggios();
        exportPatterns = dialog.isExportPatterns();
        exportSongs = dialog.isExportSongs();
        exportSongChains = dialog.isExportSongChains();
        exportMixingVoices = dialog.isExportMixingVoices();
        exportWaves = dialog.isExportWaves();
        
        File fromFile = sourceFile;
        File toFile = directory;
        JFrame owner = frame;
        
        JFileChooser fileChooser = new JFileChooser();
        
        fileChooser.addChoosableFileFilter(new XmlFileFilter());
        fileChooser.setDialogTitle("Select Output XML File");
        // A null directory leaves the chooser at its own default starting folder.
        if (toFile != null)
            fileChooser.setCurrentDirectory(toFile);
        // Throws NullPointerException here if sourceFile is null.
        fileName = fromFile.getName();
        
        // Only the last dot counts as the extension start: "bank.w2" becomes "bank.xml",
        // "my.set.x" becomes "my.set.xml", and "bank" with no dot becomes "bank.xml". A
        // leading-dot name such as ".cfg" gives index 0 and so becomes ".xml".
        int dotIndex = -1;
        if ((dotIndex = fileName.lastIndexOf('.')) != -1)
            fileName = fileName.substring(0, dotIndex) + ".xml";
        else
            fileName = fileName + ".xml";
        
        // Pre-fills the name field with the derived name; the directory comes from the
        // setCurrentDirectory call above.
        fileChooser.setSelectedFile(new File(fileName));
        HelpSupport.configure(fileChooser,"EditExportXml");

        // ask the user for the file to write to
        boolean fileIsSelected = false;
        // Any result other than approval, such as cancel or a dialog error, leaves fileIsSelected
        // false, and export then ends without writing or reporting anything.
        if (fileChooser.showSaveDialog(owner) == JFileChooser.APPROVE_OPTION) {
            // set file to write
            fileName = fileChooser.getSelectedFile().getAbsolutePath();

            // The suffix test is case-sensitive, so a chosen "out.XML" becomes "out.XML.xml",
            // while "out.xml" is kept as it is.
            if (!fileName.endsWith(".xml")) {
                fileName += ".xml";
            }

            fileIsSelected = true;
        }

        // Everything below runs only for an approved path, so writer is created and closed only in
        // this branch.
        if (fileIsSelected == true) {
            try {
                // FileNotFoundException from this constructor is a subclass of IOException, so a
                // missing folder or a denied path lands in the catch below; an existing file at
                // the path is truncated.
                fileStream = new FileOutputStream(fileName);
                // PrintStream methods do not throw IOException, so write failures after this point
                // are not reported as exceptions; its error flag is read after the close. The
                // document declares no encoding, so it is written in UTF-8.
                writer = new PrintStream(fileStream, false, java.nio.charset.StandardCharsets.UTF_8);
            } catch (IOException e) {
                // Returning here is needed because writer was never assigned for this call, so the
                // close in the later finally block must not be reached.
                ErrorReporter.show("Application Error", e);
                return;
            }

            // The finally block closes the stream even when a runtime exception escapes the
            // writing, for example from a null name passed to escapeXml; that exception still
            // propagates after the close, and the error check below is then skipped.
            try {
            writer.println("<?xml version=\"1.0\" ?>");
            writer.println();
            // Every section element below is a direct child of this root, and the root is closed
            // only after the last enabled section has been written.
            writer.println("<motifSynthFile>");
            
            writer.print("  <fileType>");
            writer.print("SYX");
            writer.println("</fileType>");
            
            // Voice numbers are zero-based list indexes, so the first voice is written as
            // number="0".
            if (exportVoices) {
                writer.println();
                writer.println("  <voices>");
                writer.println();
                for (int v = 0; v < data.getVoices().size(); v++) {
                    MotifVoice voice = data.getVoices().get(v);

                    writer.println("    <voice number=\"" + v + "\">");
                    writer.println("      <category value=\"" + voice.getCategory() + "\">" + voice.getRootNoteName()
                            + "</category>");
                    writer.println("      <name>" + escapeXml(voice.getName()) + "</name>");
                    // The total attribute comes from the operator list's count, but the loop below
                    // always writes exactly four element slots, whatever that count is.
                    writer.println("      <elements total=\"" + voice.getOperators().getCount() + "\">");

                    // Slots 0 to 3 are written in order; a slot whose operator is null becomes a
                    // self-closing element, so every voice shows all four slot numbers.
                    for (int e = 0; e < 4; e++) {
                        Operator operator;

                        if ((operator = voice.getOperators().get(e)) == null) {
                            writer.println("        <element number=\"" + e + "\" />");
                        } else {
                            writer.println("        <element number=\"" + e + "\">");
                            writer.println("          <wave>" + operator.getWave() + "</wave>");
                            writer.println("          <text>" + escapeXml(operator.toString()) + "</text>");
                            writer.println("        </element>");
                        }
                    }

                    writer.println("      </elements>");
                    writer.println("      <effects>");
                    // The value is split into two attributes: 258 (0x0102) gives msb="1" and
                    // lsb="2". Only bits 0 to 15 survive this split. The label text is inserted
                    // without escapeXml, unlike the name.
                    writer.println("        <reverb msb=\"" + highByte(voice.getPitchStep1Value()) + "\" lsb=\""
                            + (voice.getPitchStep1Value() & 255) + "\">" + voice.getPitchStep1Label()
                            + "</reverb>");
                    writer.println("        <chorus msb=\"" + highByte(voice.getPitchStep2Value()) + "\" lsb=\""
                            + (voice.getPitchStep2Value() & 255) + "\">" + voice.getPitchStep2Label()
                            + "</chorus>");
                    writer.println("        <insertEffect1 msb=\"" + highByte(voice.getPitchStep3Value()) + "\" lsb=\""
                            + (voice.getPitchStep3Value() & 255) + "\">" + voice.getPitchStep3Label()
                            + "</insertEffect1>");
                    writer.println("        <insertEffect2 msb=\"" + highByte(voice.getPitchStep4Value()) + "\" lsb=\""
                            + (voice.getPitchStep4Value() & 255) + "\">" + voice.getPitchStep4Label()
                            + "</insertEffect2>");
                    writer.println("      </effects>");
                    // Arpeggios, controllers and audition are written in this order inside the
                    // voice element, at the same indentation the helpers use for every voice type.
                    writeArpeggios(voice.getArpeggios());
                    writeControllers(voice.getControllers());
                    writer.println("      <audition number=\"" + voice.getAmpEnvelopeValue() + "\">"
                            + voice.getAmpEnvelopeLabel() + "</audition>");
                    writer.println("    </voice>");
                }

                writer.println();
                writer.println("  </voices>");
                writer.println();
            }
            
            // Drum voices follow the same layout as voices, except that a drum-key list replaces
            // the operator elements.
            if (exportDrumVoices) {
                writer.println();
                writer.println("  <drumVoices>");
                writer.println();
                for (int v = 0; v < data.getDrumVoices().size(); v++) {
                    DataEntry drumVoice = data.getDrumVoices().get(v);

                    writer.println("    <drumVoice number=\"" + v + "\">");
                    writer.println("      <category value=\"" + drumVoice.getCategory() + "\">"
                            + drumVoice.getCategoryName() + "</category>");
                    writer.println("      <name>" + escapeXml(drumVoice.getName()) + "</name>");
                    writer.println("      <drumKeys>");

                    // Exactly 73 key slots, numbered 0 to 72, are written for every drum voice, so
                    // the key list must accept each of those indexes; empty keys become
                    // self-closing elements.
                    for (int dk = 0; dk < 73; dk++) {
                        DrumKey drumKey;

                        if ((drumKey = drumVoice.getDrumKeys().get(dk)) == null) {
                            writer.println("        <element number=\"" + dk + "\" />");
                        } else {
                            writer.println("        <element number=\"" + dk + "\">");
                            writer.println("          <wave>" + drumKey.getWave() + "</wave>");
                            writer.println("          <text>" + escapeXml(drumKey.toString()) + "</text>");
                            writer.println("        </element>");
                        }
                    }

                    writer.println("      </drumKeys>");

                    writer.println("      <effects>");
                    writer.println("        <reverb msb=\"" + highByte(drumVoice.getReverbValue()) + "\" lsb=\""
                            + (drumVoice.getReverbValue() & 255) + "\">" + drumVoice.getReverbName()
                            + "</reverb>");
                    writer.println("        <chorus msb=\"" + highByte(drumVoice.getChorusValue()) + "\" lsb=\""
                            + (drumVoice.getChorusValue() & 255) + "\">" + drumVoice.getChorusName()
                            + "</chorus>");
                    writer.println("        <insertEffect1 msb=\"" + highByte(drumVoice.getInsertEffect1Value()) + "\" lsb=\""
                            + (drumVoice.getInsertEffect1Value() & 255) + "\">" + drumVoice.getInsertEffect1Name()
                            + "</insertEffect1>");
                    writer.println("        <insertEffect2 msb=\"" + highByte(drumVoice.getInsertEffect2Value()) + "\" lsb=\""
                            + (drumVoice.getInsertEffect2Value() & 255) + "\">" + drumVoice.getInsertEffect2Name()
                            + "</insertEffect2>");
                    writer.println("      </effects>");
                    writeArpeggios(drumVoice.getArpeggios());
                    writeControllers(drumVoice.getControllers());
                    writer.println("      <audition number=\"" + drumVoice.getAuditionNumber() + "\">"
                            + drumVoice.getAuditionName() + "</audition>");
                    writer.println("    </drumVoice>");
                }

                writer.println();
                writer.println("  </drumVoices>");
                writer.println();
            }
            
            // Plugin voices have no element or key list. Their four effect tags carry the bank,
            // track, patch and setting indexes and labels, split with the same msb/lsb rule.
            if (exportPluginVoices) {
                writer.println();
                writer.println("  <pluginVoices>");
                writer.println();
                for (int v = 0; v < data.getPluginVoices().size(); v++) {
                    app.motif.voice.MotifVoice pluginVoice = data.getPluginVoices().get(v);

                    writer.println("    <pluginVoice number=\"" + v + "\">");
                    writer.println("      <category value=\"" + pluginVoice.getCategory() + "\">"
                            + pluginVoice.getShortLabel() + "</category>");
                    writer.println("      <name>" + escapeXml(pluginVoice.getName()) + "</name>");
                    writer.println("      <effects>");
                    writer.println("        <reverb msb=\"" + highByte(pluginVoice.getBankIndex()) + "\" lsb=\""
                            + (pluginVoice.getBankIndex() & 255) + "\">"
                            + pluginVoice.getBankLabel() + "</reverb>");
                    writer.println("        <chorus msb=\"" + highByte(pluginVoice.getTrackIndex()) + "\" lsb=\""
                            + (pluginVoice.getTrackIndex() & 255) + "\">"
                            + pluginVoice.getTrackLabel() + "</chorus>");
                    writer.println("        <insertEffect1 msb=\"" + highByte(pluginVoice.getPatchIndex()) + "\" lsb=\""
                            + (pluginVoice.getPatchIndex() & 255) + "\">"
                            + pluginVoice.getPatchLabel() + "</insertEffect1>");
                    writer.println("        <insertEffect2 msb=\"" + highByte(pluginVoice.getSettingIndex()) + "\" lsb=\""
                            + (pluginVoice.getSettingIndex() & 255) + "\">"
                            + pluginVoice.getSettingLabel() + "</insertEffect2>");
                    writer.println("      </effects>");
                    writeArpeggios(pluginVoice.getArpeggios());
                    writeControllers(pluginVoice.getControllers());
                    writer.println("      <audition number=\"" + pluginVoice.getSessionIndex() + "\">"
                            + pluginVoice.getSessionName() + "</audition>");
                    writer.println("    </pluginVoice>");
                }

                writer.println();
                writer.println("  </pluginVoices>");
                writer.println();
            }

            // Performance sections, and the sections after them, are written without the blank
            // separator lines used around the voice sections.
            if (exportPerformances) {
                writer.println("  <performances>");
                for (int p = 0; p < data.getPerformances().size(); p++) {
                    Performance perf = data.getPerformances().get(p);

                    writer.println("    <performance number=\"" + p + "\">");
                    writer.println("      <category value=\"" + perf.getCategory() + "\">"
                            + perf.getCategoryName() + "</category>");
                    writer.println("      <name>" + escapeXml(perf.getName()) + "</name>");
                    writer.println("      <parts>");
                    for (int l = 0; l < perf.getParts().size(); l++) {
                        // Passing the Performance as the container makes writePart ask that
                        // performance whether the part is an insert.
                        writePart(data, perf, perf.getParts().get(l));
                    }
                    writer.println("      </parts>");
                    
                    writer.println("      <pluginParts>");
                    for (int l = 0; l < perf.getPluginParts().size(); l++) {
                        writePart(data, perf, perf.getPluginParts().get(l));
                    }
                    writer.println("      </pluginParts>");
                    
                    writer.println("      <effects>");
                    writer.println("        <reverb msb=\"" + highByte(perf.getReverbValue()) + "\" lsb=\""
                            + (perf.getReverbValue() & 255) + "\">" + perf.getReverbName()
                            + "</reverb>");
                    writer.println("        <chorus msb=\"" + highByte(perf.getChorusValue()) + "\" lsb=\""
                            + (perf.getChorusValue() & 255) + "\">" + perf.getChorusName()
                            + "</chorus>");
                    writer.println("        <masterEffect msb=\"" + highByte(perf.getMasterEffectValue()) + "\" lsb=\""
                            + (perf.getMasterEffectValue() & 255) + "\">" + perf.getMasterEffectName()
                            + "</masterEffect>");

                    // One data-wide switch drops both insert-effect tags from every performance;
                    // reverb, chorus and master effect are always written.
                    if (!data.isInsertEffectsOff()) {
                        writer.println("        <insertEffect1 msb=\"" + highByte(perf.getInsertEffect1Value()) + "\" lsb=\""
                                + (perf.getInsertEffect1Value() & 255) + "\">"
                                + perf.getInsertEffect1Name() + "</insertEffect1>");
                        writer.println("        <insertEffect2 msb=\"" + highByte(perf.getInsertEffect2Value()) + "\" lsb=\""
                                + (perf.getInsertEffect2Value() & 255) + "\">"
                                + perf.getInsertEffect2Name() + "</insertEffect2>");
                    }

                    writer.println("      </effects>");
                    writer.println("    </performance>");
                }

                writer.println("  </performances>");
            }
            
            // Multis are PerformancePart objects, which sends writePart into its second branch to
            // decide the insert flag.
            if (exportMultis) {
                writer.println("  <multis>");
                for (int p = 0; p < data.getMultis().size(); p++) {
                    PerformancePart mult = data.getMultis().get(p);

                    writer.println("    <multi number=\"" + p + "\">");
                    writer.println("      <name>" + escapeXml(mult.getName()) + "</name>");
                    writer.println("      <parts>");
                    for (int l = 0; l < mult.getParts().size(); l++) {
                        // Regular parts and plugin parts share writePart, so both are written with
                        // the same part layout.
                        writePart(data, mult, mult.getParts().get(l));
                    }
                    writer.println("      </parts>");
                    
                    writer.println("      <pluginParts>");
                    for (int l = 0; l < mult.getPluginParts().size(); l++) {
                        writePart(data, mult, mult.getPluginParts().get(l));
                    }
                    writer.println("      </pluginParts>");
                    
                    writer.println("      <effects>");
                    writer.println("        <reverb msb=\"" + highByte(mult.getReverbValue()) + "\" lsb=\""
                            + (mult.getReverbValue() & 255) + "\">" + mult.getReverbName()
                            + "</reverb>");
                    writer.println("        <chorus msb=\"" + highByte(mult.getChorusValue()) + "\" lsb=\""
                            + (mult.getChorusValue() & 255) + "\">" + mult.getChorusName()
                            + "</chorus>");
                    writer.println("        <masterEffect msb=\"" + highByte(mult.getMasterEffectValue()) + "\" lsb=\""
                            + (mult.getMasterEffectValue() & 255) + "\">" + mult.getMasterEffectName()
                            + "</masterEffect>");

                    // The same data-wide insert-effects switch as for performances applies to
                    // multis.
                    if (!data.isInsertEffectsOff()) {
                        writer.println("        <insertEffect1 msb=\"" + highByte(mult.getInsertEffect1Value()) + "\" lsb=\""
                                + (mult.getInsertEffect1Value() & 255) + "\">"
                                + mult.getInsertEffect1Name() + "</insertEffect1>");
                        writer.println("        <insertEffect2 msb=\"" + highByte(mult.getInsertEffect2Value()) + "\" lsb=\""
                                + (mult.getInsertEffect2Value() & 255) + "\">"
                                + mult.getInsertEffect2Name() + "</insertEffect2>");
                    }

                    writer.println("      </effects>");
                    writer.println("    </multi>");
                }

                writer.println("  </multis>");
            }
            
            // Each master writes exactly four zones, taking each zone's number from the zone
            // object itself rather than from the loop index.
            if (exportMasters) {
                writer.println("  <masters>");
                for (int p = 0; p < data.getMasters().size(); p++) {
                    Pattern master = data.getMasters().get(p);

                    writer.println("    <master number=\"" + p + "\">");
                    writer.println("      <name>" + escapeXml(master.getName()) + "</name>");
                    writer.println("      <mode>" + escapeXml(master.getMode()) + "</mode>");
                    writer.println("      <zones>");
                    for (int z = 0; z < 4; z++) {
                        // Unlike voice elements, a zone is used without a null check, so
                        // master.get must return an object for each of indexes 0 to 3.
                        SynthObject zone = master.get(z);
                        writer.println("        <zone number=\"" + zone.getNumber() + "\">");
                        writer.println("          <text>" + escapeXml(zone.toString()) + "</text>");
                        writer.println("        </zone>");
                    }
                    writer.println("      </zones>");
                    writer.println("    </master>");
                }

                writer.println("  </masters>");
            }
            
            // Arpeggio, pattern, song and wave entries are written as a zero-based number plus an
            // escaped name only; arpeggios are fetched with getItem instead of get.
            if (exportArpeggios) {
                writer.println("  <arpeggios>");
                for (int p = 0; p < data.getArpeggios().size(); p++) {
                    SynthObject arpeggio = data.getArpeggios().getItem(p);

                    writer.println("    <arpeggio number=\"" + p + "\">");
                    writer.println("      <name>" + escapeXml(arpeggio.getName()) + "</name>");
                    writer.println("    </arpeggio>");
                }

                writer.println("  </arpeggios>");
            }
            
            if (exportPatterns) {
                writer.println("  <patterns>");
                for (int p = 0; p < data.getPatterns().size(); p++) {
                    SynthObject pattern = data.getPatterns().get(p);

                    writer.println("    <pattern number=\"" + p + "\">");
                    writer.println("      <name>" + escapeXml(pattern.getName()) + "</name>");
                    writer.println("    </pattern>");
                }

                writer.println("  </patterns>");
            }
            
            if (exportSongs) {
                writer.println("  <songs>");
                for (int p = 0; p < data.getSongs().size(); p++) {
                    SynthObject song = data.getSongs().get(p);

                    writer.println("    <song number=\"" + p + "\">");
                    writer.println("      <name>" + escapeXml(song.getName()) + "</name>");
                    writer.println("    </song>");
                }

                writer.println("  </songs>");
            }
            
            // A song chain is written as its escaped text alone, numbered by its list index.
            if (exportSongChains) {
                writer.println("  <songChains>");
                for (int p = 0; p < data.getSongChains().size(); p++) {
                    SongChain chain = data.getSongChains().get(p);

                    writer.println("    <songChain number=\"" + p + "\">");
                    writer.println("      <text>" + escapeXml(chain.getText()) + "</text>");
                    writer.println("    </songChain>");
                }

                writer.println("  </songChains>");
            }
            
            // Mixing voices repeat the voice layout exactly: four element slots, four split effect
            // values, arpeggios, controllers and audition.
            if (exportMixingVoices) {
                writer.println();
                writer.println("  <mixingVoices>");
                writer.println();
                for (int v = 0; v < data.getMixingVoices().size(); v++) {
                    TimbreEntry m_voice = data.getMixingVoices().get(v);

                    writer.println("    <mixingVoice number=\"" + v + "\">");
                    writer.println("      <category value=\"" + m_voice.getCategory() + "\">" + m_voice.getRootNoteName()
                            + "</category>");
                    writer.println("      <name>" + escapeXml(m_voice.getName()) + "</name>");
                    writer.println("      <elements total=\"" + m_voice.getOperators().getCount() + "\">");

                    for (int e = 0; e < 4; e++) {
                        Operator operator;

                        if ((operator = m_voice.getOperators().get(e)) == null) {
                            writer.println("        <element number=\"" + e + "\" />");
                        } else {
                            writer.println("        <element number=\"" + e + "\">");
                            writer.println("          <wave>" + operator.getWave() + "</wave>");
                            writer.println("          <text>" + escapeXml(operator.toString()) + "</text>");
                            writer.println("        </element>");
                        }
                    }

                    writer.println("      </elements>");
                    writer.println("      <effects>");
                    writer.println("        <reverb msb=\"" + highByte(m_voice.getPitchStep1Value()) + "\" lsb=\""
                            + (m_voice.getPitchStep1Value() & 255) + "\">" + m_voice.getPitchStep1Label()
                            + "</reverb>");
                    writer.println("        <chorus msb=\"" + highByte(m_voice.getPitchStep2Value()) + "\" lsb=\""
                            + (m_voice.getPitchStep2Value() & 255) + "\">" + m_voice.getPitchStep2Label()
                            + "</chorus>");
                    writer.println("        <insertEffect1 msb=\"" + highByte(m_voice.getPitchStep3Value()) + "\" lsb=\""
                            + (m_voice.getPitchStep3Value() & 255) + "\">" + m_voice.getPitchStep3Label()
                            + "</insertEffect1>");
                    writer.println("        <insertEffect2 msb=\"" + highByte(m_voice.getPitchStep4Value()) + "\" lsb=\""
                            + (m_voice.getPitchStep4Value() & 255) + "\">" + m_voice.getPitchStep4Label()
                            + "</insertEffect2>");
                    writer.println("      </effects>");
                    writeArpeggios(m_voice.getArpeggios());
                    writeControllers(m_voice.getControllers());
                    writer.println("      <audition number=\"" + m_voice.getAmpEnvelopeValue() + "\">"
                            + m_voice.getAmpEnvelopeLabel() + "</audition>");
                    writer.println("    </mixingVoice>");
                }

                writer.println();
                writer.println("  </mixingVoices>");
                writer.println();
            }
            
            if (exportWaves) {
                writer.println("  <waves>");
                for (int p = 0; p < data.getWaves().size(); p++) {
                    SynthObject wave = data.getWaves().get(p);

                    writer.println("    <wave number=\"" + p + "\">");
                    writer.println("      <name>" + escapeXml(wave.getName()) + "</name>");
                    writer.println("    </wave>");
                }

                writer.println("  </waves>");
            }
            
            writer.println();
            // The root closes after every enabled section, so a run with all flags off still
            // yields a document holding only fileType.
            writer.println("</motifSynthFile>");

            } finally {
            // Closing the PrintStream also closes the FileOutputStream beneath it and flushes the
            // remaining buffered text.
            writer.close();
            }
            // PrintStream swallows its own IOExceptions and records them in an error flag, and
            // close records any flush failure in that same flag; one check after closing therefore
            // covers every print and the final flush.
            if (writer.checkError()) ErrorReporter.show("Application Error", new IOException("Could not write " + fileName));
        }
    }

    /**
     * Replaces the five predefined XML entity characters and copies every other character
     * unchanged. Each input character is handled once, so an ampersand produced by an earlier
     * replacement is never escaped again. For example, "R&B <1>" becomes "R&amp;B &lt;1&gt;". An
     * empty string returns empty. A null argument throws NullPointerException at s.length(), so
     * callers must pass non-null text.
     */
    private static String escapeXml(String s) {
        // The capacity of 50 is only a starting size, and the buffer grows for longer text.
        StringBuffer buffer = new StringBuffer(50);

        for (int i = 0; i < s.length(); i++) {
            char c;

            if ((c = s.charAt(i)) == '<') {
                buffer.append("&lt;");
            } else if (c == '>') {
                buffer.append("&gt;");
            } else if (c == '&') {
                buffer.append("&amp;");
            } else if (c == '\'') {
                buffer.append("&apos;");
            } else if (c == '"') {
                buffer.append("&quot;");
            } else {
                buffer.append(c);
            }
        }

        return buffer.toString();
    }

    /**
     * Writes the default arpeggio first and then one element per entry of the group, all as
     * children of one arpeggios element inside the current voice.
     */
    private void writeArpeggios(Group arpeggios) {
        writer.println("      <arpeggios>");
        // The default id is looked up three times, for category, number and name; only the name is
        // passed through escapeXml.
        writer.println(
            "      \t<default category=\"" +
                ArpeggioNames.getCategoryName(arpeggios.getDefaultId()) +
                "\" number=\"" +
                ArpeggioNames.getNumber(arpeggios.getDefaultId()) +
                "\">" +
                escapeXml(ArpeggioNames.getName(arpeggios.getDefaultId())) +
                "</default>"
        );

        // Every element of the group is cast to Track, so any other element type makes this throw
        // ClassCastException in the middle of a write.
        for (int i = 0; i < arpeggios.size(); i++) {
            // Each element of the settings is a slot (SF 1 to SF 5) holding an arpeggio reference.
            Track entry = (Track) arpeggios.elementAt(i);
            int id;

            id = entry.getId();
            // The lookups mirror the default line, so each slot is written with the same category,
            // number and name attributes as the default.
            writer.println(
                "      \t<arpeggio category=\"" +
                    ArpeggioNames.getCategoryName(id) +
                    "\" number=\"" +
                    ArpeggioNames.getNumber(id) +
                    "\">" +
                    escapeXml(ArpeggioNames.getName(id)) +
                    "</arpeggio>"
            );
        }

        writer.println("      </arpeggios>");
    }

    /**
     * Controllers are numbered by their position in the list, starting at 0; an empty list yields
     * an empty controllers element.
     */
    private void writeControllers(ControllerList controllers) {
        writer.println("      <controllers>");
        for (int i = 0; i < controllers.size(); i++) {
            writer.println(
                "      \t<controller number=\"" +
                    i +
                    "\">" +
                    escapeXml(controllers.get(i).getValue()) +
                    "</controller>"
            );
        }
        writer.println("      </controllers>");
    }

    /**
     * The container must be a Performance or a PerformancePart, because any other PartContainer
     * fails the cast in the else branch with ClassCastException. The part's numbers are written as
     * they are returned, and only its text is escaped.
     */
    private void writePart(MotifData data, PartContainer performance, ToneParameter part) {
        writer.println("        <part number=\"" + part.getNumber() + "\">");
        writer.println("          <bankMsb>" + part.getBankMsb() + "</bankMsb>");
        writer.println("          <bankLsb>" + part.getBankLsb() + "</bankLsb>");
        writer.println("          <voice>" + part.getVoice() + "</voice>");
        boolean insert;
        // The insert flag is asked of the container rather than of the part, so the same part may
        // be written as an insert in one container and not in another.
        if (performance instanceof Performance) {
            insert = ((Performance) performance).isInsert(part);
        } else {
            insert = ((PerformancePart) performance).isInsert(part);
        }
        
        // Prints the literal words true or false, the same output that printing the boolean
        // directly would give.
        if (insert)
            writer.println("          <insert>true</insert>");
        else
            writer.println("          <insert>false</insert>");

        if (part.isLayer()) {
            writer.println("          <layer>true</layer>");
        } else {
            writer.println("          <layer>false</layer>");
        }

        // The part's text is built with the whole data set passed in, then escaped before it is
        // written.
        writer.println("          <text>" + escapeXml(part.getText(data)) + "</text>");
        writer.println("        </part>");
    }
    
    // bits 8-15 of the value, written as the MSB attribute
    private static int highByte(int word) {
        // Masking after the shift keeps exactly eight bits, so a negative word such as -1 still
        // gives 255. Together with the inline "& 255" for the low byte this covers bits 0 to 15:
        // 70000 (0x11170) gives msb 17 and lsb 112.
        return (word >> 8) & 0xff;
    }
}
