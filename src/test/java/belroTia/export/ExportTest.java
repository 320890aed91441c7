/*
 * Runs the Export menu's jobs end to end through their Swing dialogs and checks the written files.
 * makeData builds ALL-file data in a fresh temporary folder and names the first entries. Each
 * export starts on the event thread through start, which returns a latch. Meanwhile the test
 * thread polls the open windows for showing dialogs, presses buttons by their text, approves the
 * file chooser, waits on the latch and reads the file. closeWindows disposes every window and
 * takes the data off the WorkTable, so dialogs and table entries do not carry into the next test.
 */
package belroTia.export;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import belroTia.MotifData;
import belroTia.table.PatchListDialog;
import common.FileType;
import common.WorkTable;
import common.synth.SynthSettings;
import data.element.ToneParameter;
import motif.performance.Performance;

/**
 * The Export menu's jobs on data the program made, driven through their dialogs as a user would.
 */
class ExportTest {

    /**
     * New for each test; it is both the data file's folder and where the exports are saved.
     */
    @TempDir
    Path dir;

    private MotifData data;

    /** Insert effects listed after a performance's or multi's master effect. */
    private static final String INSERTS = "</masterEffect>" + System.lineSeparator()
            + "        <insertEffect1";

    /** An ALL file's data with the first entry of each kind named. */
    @BeforeEach
    void makeData() {
        // A static setting, set before the data is built; the midnam test overrides it, and the
        // change lasts until the next makeData.
        SynthSettings.modelType = 3;
        // The file name bank.w7a appears in the Cubase device name and in the patch list's group
        // line.
        data = new MotifData(new File(dir.toFile(), "bank.w7a"), FileType.W7A);
        data.getVoices().get(0).setLabel("Piano");
        // Index 129 is number 1 of the second user bank, which several exports check.
        data.getVoices().get(129).setLabel("Strings");
        // The ampersand checks escaping: XML and midnam must write &amp;, while HTML, Cubase and
        // the patch list show it as is.
        data.getPluginVoices().get(5).setLabel("Plug & Go");
        data.getDrumVoices().get(0).setName("Kit");
        data.getPerformances().get(0).setName("Perf");
        data.getMultis().get(0).setName("Multi");
        data.getMasters().get(0).setName("Mstr");
        data.getArpeggios().get(0).setName("Arp");
    }

    @AfterEach
    void closeWindows() throws Exception {
        // Disposes windows on the event thread, including any left open after a failure, so find
        // cannot pick up an old dialog.
        SwingUtilities.invokeAndWait(() -> {
            for (final Window w : Window.getWindows()) {
                w.dispose();
            }
        });
        // Undoes the WorkTable.add of the patch list test; for the other tests the data was never
        // added.
        WorkTable.remove(data);
    }

    /** Runs an export on the event thread; the latch counts down when it returns. */
    private static CountDownLatch start(final Runnable export) {
        final CountDownLatch done = new CountDownLatch(1);
        // The export blocks in its dialogs until the test thread answers them, so it is queued
        // with invokeLater rather than awaited here.
        SwingUtilities.invokeLater(() -> {
            export.run();
            // Reached only if run returns normally; if the export throws, the latch stays at 1 and
            // the await times out.
            done.countDown();
        });
        return done;
    }

    /** Waits for a showing dialog that holds a component of the kind. */
    private static <T extends Component> T find(final Class<T> kind, final Predicate<T> test)
            throws Exception {
        // Up to 200 passes of 50 ms, about ten seconds, before failing.
        for (int tries = 0; tries < 200; tries++) {
            for (final Window w : Window.getWindows()) {
                // Only showing JDialogs are searched, so closed or hidden windows left behind are
                // ignored.
                final T c = (w instanceof JDialog && w.isShowing()) ? search(w, kind, test) : null;
                if (c != null) {
                    return c;
                }
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no dialog with a " + kind.getSimpleName());
    }

    private static <T extends Component> T search(final Container c, final Class<T> kind,
            final Predicate<T> test) {
        // Depth-first: the container itself is tested before its children, and the first match in
        // component order wins.
        if (kind.isInstance(c) && test.test(kind.cast(c))) {
            return kind.cast(c);
        }
        for (final Component child : c.getComponents()) {
            final T found = (child instanceof Container) ? search((Container) child, kind, test)
                    : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void press(final String text) throws Exception {
        // Matches the whole button text exactly; the first such button found is clicked.
        final AbstractButton b = find(AbstractButton.class, x -> text.equals(x.getText()));
        SwingUtilities.invokeAndWait(b::doClick);
    }

    /** Picks the file in the save dialog and waits for the export to end. */
    private static void save(final CountDownLatch done, final File file) throws Exception {
        // The first chooser found is used; the file is set and approved on the event thread, then
        // the export has up to 60 seconds to finish.
        final JFileChooser chooser = find(JFileChooser.class, x -> true);
        SwingUtilities.invokeAndWait(() -> {
            chooser.setSelectedFile(file);
            chooser.approveSelection();
        });
        assertTrue(done.await(60, TimeUnit.SECONDS));
    }

    /**
     * With options set, the options dialog's OK is pressed before the file chooser; the file's
     * text is returned for string checks.
     */
    private String export(final Runnable export, final boolean options, final String name)
            throws Exception {
        final CountDownLatch done = start(export);
        if (options) {
            press("OK");
        }
        save(done, dir.resolve(name).toFile());
        return Files.readString(dir.resolve(name));
    }

    private File source() {
        return data.getFile();
    }

    @Test
    void htmlListsTheKindsPicked() throws Exception {
        final String html = export(() -> new HtmlExporter().exportHtml(null, data, source(),
                dir.toFile()), true, "bank.html");
        assertTrue(html.contains("This is a Motif ES ALL File (W7A)."));
        assertTrue(html.contains("<A HREF=\"#VOICE1\"> Piano"));
        // Anchors count from 1, so voice index 129 gets the anchor VOICE130.
        assertTrue(html.contains("NAME=\"VOICE130\"> Voice 129 0:Strings"));
        assertTrue(html.contains("NAME=\"DRUMVOICE1\"> Drum Voice 0 0:Kit"));
        assertTrue(html.contains("Plugin Voice 5 0:Plug & Go"));
        assertTrue(html.contains("Master 0 Mstr"));
        assertTrue(html.contains("<p>Voice, bank 0, number 1, zones off<p>"));
        assertTrue(html.contains("<H2>Mix </H2>"), "a pattern's multi is its mix");
        assertTrue(html.contains("<LI>C#0: off</LI>"));
        assertFalse(html.contains("#SONGCHAINS"), "the data holds no song chains");
    }

    @Test
    void cancelledOptionsWriteNothing() throws Exception {
        // Cancelling at the options dialog must still let the export return, releasing the latch.
        final CountDownLatch done = start(() -> new XmlExporter().export(null, data, source(),
                dir.toFile()));
        press("Cancel");
        assertTrue(done.await(30, TimeUnit.SECONDS));
        // The folder holds nothing else, so a count of 0 means no file of any kind was written.
        assertEquals(0, Files.list(dir).count());
    }

    @Test
    void xmlHoldsTheNamesAndEveryArpeggio() throws Exception {
        // a plugin part of performance 1 plays plugin voice U1-006 through the insertion effects
        final Performance perf = data.getPerformances().get(1);
        final ToneParameter part = perf.getPluginParts().get(0);
        part.set(0, 63);
        part.set(1, 24);
        // Number 5 shows up as U1-006 in the output, since printed numbers count from 1.
        part.set(2, 5);
        part.set(12, 1);
        final String xml = export(() -> new XmlExporter().export(null, data, source(), null),
                true, "bank.xml");
        // Parsing into a DOM also fails the test if the file is not well-formed XML.
        final Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(dir.resolve("bank.xml").toFile());
        final Element root = doc.getDocumentElement();
        assertEquals(256, ((Element) root.getElementsByTagName("voices").item(0))
                .getElementsByTagName("voice").getLength());
        // the slip: the arpeggios were counted by the songs (64)
        int arpeggios = 0;
        // Only the root's direct children named arpeggios are counted, so arpeggio tags elsewhere
        // do not add to the total.
        for (org.w3c.dom.Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
            arpeggios += "arpeggios".equals(n.getNodeName())
                    ? ((Element) n).getElementsByTagName("arpeggio").getLength() : 0;
        }
        assertEquals(256, arpeggios);
        assertTrue(xml.contains("<name>Plug &amp; Go </name>"));
        assertTrue(xml.contains("<text>U1-006 Plug &amp; Go </text>"));
        assertTrue(xml.contains("<insert>true</insert>"));
        assertEquals(63, readParameter(perf),
                "the plugin part is kept in the performance's parameters block");
        assertTrue(xml.contains(INSERTS), "insert effects are on in one part");
    }

    private static int readParameter(final Performance perf) throws Exception {
        final java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        perf.writeParameters(out);
        // The first byte written is parameter 0 of the plugin part, set to 63 above; it fits in a
        // signed byte, so the comparison holds.
        return out.toByteArray()[0];
    }

    @Test
    void insertEffectsAreLeftOutWhenNoPartUsesThem() throws Exception {
        // Fresh data with no part using insertion effects.
        final String xml = export(() -> new XmlExporter().export(null, data, source(), null),
                true, "bank.xml");
        assertTrue(xml.contains("</masterEffect>"));
        assertFalse(xml.contains(INSERTS), "no performance or multi lists insert effects");
    }

    @Test
    void cubaseScriptListsBanksWithTheirNumbers() throws Exception {
        // The Cubase script has no options dialog and goes straight to the file chooser.
        final String txt = export(() -> new CubasePatchExporter().exportCubaseScript(null, data,
                source(), null), false, "bank.txt");
        assertTrue(txt.startsWith("[cubase parse file]"));
        assertTrue(txt.contains("[device name]Motif ES Rack - bank.w7a"));
        assertTrue(txt.contains("[p2,   0, 8072] Category 0:Piano"));
        assertTrue(txt.contains("[p2,   1, 8073] Category 0:Strings"), "voice 129 is U2 number 1");
        assertTrue(txt.contains("[p2,   5, 8088] Category 0:Plug & Go"));
        assertTrue(txt.contains("[p2,   0, 8104] Category 0-0:Kit"));
        assertTrue(txt.contains("[p2,   0, 8128] Category 0:Perf"));
        assertTrue(txt.contains("[p2,   0, 8129] Multi"));
        // trim drops the trailing line break so endsWith can match the closing tag.
        assertTrue(txt.trim().endsWith("[end]"));
    }

    @Test
    void cancelledChooserWritesNothing() throws Exception {
        final CountDownLatch done = start(() -> new CubasePatchExporter().exportCubaseScript(
                null, data, source(), null));
        final JFileChooser chooser = find(JFileChooser.class, x -> true);
        // Reads the help ID that JavaHelp's CSH attached to the chooser.
        assertEquals("EditExportCubase", javax.help.CSH.getHelpIDString(chooser));
        SwingUtilities.invokeAndWait(chooser::cancelSelection);
        assertTrue(done.await(30, TimeUnit.SECONDS));
        assertEquals(0, Files.list(dir).count());
    }

    @Test
    void midnamNamesEachBankAndPatch() throws Exception {
        // Set after makeData, so it applies to this export only; it changes the model written in
        // the header.
        SynthSettings.modelType = 2;
        final String midnam = export(() -> new MidnamExporter().exportMidnam(null, data, source(),
                null), false, "bank.midnam");
        assertTrue(midnam.contains("<Model>Motif ES</Model>"));
        // Names are padded to ten characters: Piano gets five spaces and Plug & Go one.
        assertTrue(midnam.contains("<Patch Number=\"U1-001\" Name=\"Category 0:Piano     \" "
                + "ProgramChange=\"0\" />"));
        assertTrue(midnam.contains("<Patch Number=\"U1-006\" Name=\"Category 0:Plug &amp; Go \" "
                + "ProgramChange=\"5\" />"));
        assertTrue(midnam.contains("<ControlChange Control=\"32\" Value=\"26\" />"), "plugin U3");
        assertTrue(midnam.contains("<Patch Number=\"001\" Name=\"Category 0:Perf      \""));
        assertFalse(midnam.contains("Multis"), "the Motif ES keyboard has no multis");
    }

    @Test
    void sonarDefinesTheInstrument() throws Exception {
        final String ins = export(() -> new SonarPatchExporter().exportSonarScript(null, data,
                source(), null), false, "bank.ins");
        // Sonar lines use \n, not the system separator; keys count from 0 and labels from 1, so
        // key 1 is U2-002, voice 129.
        assertTrue(ins.contains("[bank Voices U2 >8073]\n0=U2-001 Category 0:Init Voice\n"
                + "1=U2-002 Category 0:Strings"));
        assertTrue(ins.contains("[bank Drum Voices >8104]\n0=001 Category 0-0:Kit"));
        assertTrue(ins.contains("[bank Multis >8129]\n0=001: Multi"));
        assertTrue(ins.contains("Patch[8129]=bank Multis"));
    }

    @Test
    void masterPatchListCoversTheWorkTable() throws Exception {
        // Puts the data on the work table so the master patch list includes it; closeWindows
        // removes it.
        WorkTable.add(data);
        final File out = dir.resolve("list.txt").toFile();
        SwingUtilities.invokeLater(() -> new PatchListDialog(null, dir.toFile()).setVisible(true));
        // The first text field found is the dialog's output path.
        final JTextField path = find(JTextField.class, x -> true);
        SwingUtilities.invokeAndWait(() -> path.setText(out.getPath()));
        press("Write");
        // Polls for up to about ten seconds for the dialog to close after Write.
        for (int i = 0; i < 200 && path.isShowing(); i++) {
            Thread.sleep(50);
        }
        assertFalse(path.isShowing(), "the dialog closes when the list is written");
        final List<String> lines = Files.readAllLines(out.toPath());
        assertTrue(lines.contains("[g1] bank.w7a"));
        assertTrue(lines.contains("[p3,   0, 8104] Category 0-0:Kit       "));
        assertTrue(lines.contains("[p3,   5, 8088] Category 0:Plug & Go "));
        // the slip: every preset drum line had number 0 and the first drum's name
        final int first = lines.indexOf("[g2] Preset Drum Voice Bank") + 1;
        for (int i = 0; i < MotifData.drumVoiceCount(); i++) {
            // For preset drum i, number i is padded to three places and PDR- takes i+1 in three
            // digits; i=0 gives "[p3,   0, 8096] " + name + ":PDR-001".
            assertEquals(String.format("[p3, %3d, 8096] ", i) + preset.VoiceNames.getName(63, 32,
                    i) + ":PDR-" + String.format("%03d", i + 1), lines.get(first + i));
        }
        // The GM bank header must follow straight after the last preset drum line.
        assertEquals("[g2] Preset GM Voice Bank", lines.get(first + MotifData.drumVoiceCount()));
    }
}
