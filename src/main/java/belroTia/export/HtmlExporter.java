/*
 * Writes a chosen subset of loaded synthesiser librarian data to one HTML file. exportHtml drives
 * the whole export: it shows an options dialog, copies each choice into a boolean field, asks for
 * an output file, then writes the page head, an index list, one summary table per selected
 * category, and one detail section per entry in the same category order. Summary rows link to
 * anchors that the later detail sections declare. The private write helpers print through the
 * shared writer field, so they work only between the point where exportHtml opens that stream and
 * the point where it closes it.
 */
package belroTia.export;

import common.ErrorReporter;
import common.FileType;
import common.HelpSupport;
import common.synth.SynthObject;

import motif.drum.DataEntry;
import motif.master.Pattern;
import model.timbre.TimbreEntry;
import model.part.PerformancePart;
import motif.pattern.PatternEntry;
import motif.performance.Performance;
import motif.song.SongChain;
import motif.song.SongEntry;
import model.track.Track;
import model.track.Group;
import model.base.Program;
import data.element.ToneParameter;
import model.voice.ControllerList;
import motif.voice.MotifVoice;
import belroTia.MotifData;
import belroTia.table.ExportOptions;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import javax.swing.JFileChooser;
import javax.swing.JFrame;

/**
 * Exports librarian data to HTML format.
 */
public final class HtmlExporter
{
  /**
   * Holds a default file name built from the input file's name, then the absolute path the user
   * picked. After the export it is reused in the write-failure message.
   */
  private String outputPath = null;
  /**
   * Opened in exportHtml and wrapped by writer. Closing writer also closes this stream, because a
   * PrintStream closes its underlying stream.
   */
  private FileOutputStream outputStream = null;
  /**
   * The single sink for every helper method. It is null until exportHtml opens the output file,
   * and it is set again on each export.
   */
  private PrintStream writer = null;

  /**
   * Rebuilt from the data on each exportHtml call, so choices from an earlier export do not carry
   * over.
   */
  private ExportOptions options;

  /**
   * Each include flag is copied from the options once per export. It then gates three things
   * together: the index list item, the summary table and the detail sections. These three parts of
   * the page therefore always appear or disappear as a group.
   */
  private boolean includeVoices = false;
  private boolean includeDrumVoices = false;
  private boolean includePluginVoices = false;
  private boolean includePerformances = false;
  private boolean includeMultis = false;
  private boolean includeMasters = false;
  private boolean includeArpeggios = false;
  private boolean includePatterns = false;
  private boolean includeSongs = false;
  private boolean includeSongChains = false;
  private boolean includeMixingVoices = false;
  private boolean includeWaves = false;

  /**
   * Exports the specified data to HTML format.
   * 
   * @param parent the parent window
   * @param data the data to export
   * @param inputFile the input file from which the data is loaded
   * @param exportPath the directory in which the file chooser starts
   */
  public final void exportHtml(JFrame parent, MotifData data, File inputFile,
      File exportPath)
  {
    // The options dialog is shown before the file chooser. Cancelling it returns before any
    // chooser appears or any file is touched.
    this.options = new ExportOptions(data);
    this.options.showDialog(parent, "HTML");
    if (this.options.isCancelled())
    {
      return;
    }
    // Copying the choices into fields lets the index, the summary tables and the detail sections
    // all test the same values, even though they are written far apart.
    this.includeVoices = options.isVoicesSelected();
    this.includeDrumVoices = options.isDrumVoicesSelected();
    this.includePluginVoices = options.isPluginVoicesSelected();
    this.includePerformances = options.isPerformancesSelected();
    this.includeMultis = options.isMultisSelected();
    this.includeMasters = options.isMastersSelected();
    this.includeArpeggios = options.isArpeggiosSelected();
    this.includePatterns = options.isPatternsSelected();
    this.includeSongs = options.isSongsSelected();
    this.includeSongChains = options.isSongChainsSelected();
    this.includeMixingVoices = options.isMixingVoicesSelected();
    this.includeWaves = options.isWavesSelected();

    // Set only when the save dialog is approved. Any other chooser result, such as cancel or an
    // error, leaves it false, and the method ends without creating a file.
    boolean doExport = false;

    final JFileChooser fc = new JFileChooser();
    fc.addChoosableFileFilter(new HtmlFileFilter());
    fc.setDialogTitle("Select Output HTML File");
    if (exportPath != null)
    {
      fc.setCurrentDirectory(exportPath);
    }
    // Derives the suggested name by cutting at the last period. For example, "bank.w2v" has its
    // period at position 4 and becomes "bank.html", "a.b.c" becomes "a.b.html", and "bank" with no
    // period becomes "bank.html". inputFile must be non-null, and getName drops its directory
    // part.
    this.outputPath = inputFile.getName();
    int periodPos = this.outputPath.lastIndexOf('.');
    if (periodPos != -1)
    {
      this.outputPath = this.outputPath.substring(0, periodPos) + ".html";
    } else
    {
      this.outputPath += ".html";
    }
    // Only the bare file name is preselected, so the chooser combines it with the current
    // directory, which is exportPath when one was given.
    fc.setSelectedFile(new File(this.outputPath));
    HelpSupport.setHelpId(fc, "EditExportHtml");

    // Show the file chooser; when it returns continue exporting.
    final int returnVal = fc.showSaveDialog(parent);

    // Continue exporting to the chosen file.
    if (returnVal == JFileChooser.APPROVE_OPTION)
    {
      // Get the chosen file.
      this.outputPath = fc.getSelectedFile().getAbsolutePath();
      // Both suffixes must be tested because "x.html" does not end with ".htm". The test is
      // case-sensitive. For example, "list" becomes "list.htm", "list.html" is kept as it is, and
      // "list.HTML" becomes "list.HTML.htm". The appended suffix is ".htm", while the suggested
      // default uses ".html".
      if (!this.outputPath.endsWith(".htm") && !this.outputPath
          .endsWith(".html"))
      {
        this.outputPath += ".htm";
      }
      doExport = true;
    }
    if (doExport == true)
    {
      try
      {
        // Creating the stream throws FileNotFoundException, a subclass of IOException, when the
        // path cannot be opened for writing. The catch reports the error and returns before any
        // HTML is written.
        this.outputStream = new FileOutputStream(this.outputPath);
        // PrintStream never throws IOException on write. Any failure after this point only sets
        // its internal error flag, which shows only through checkError(), read after the close.
        this.writer = new PrintStream(this.outputStream);
      } catch (IOException ex1)
      {
        ErrorReporter.report("Application Error", ex1);
        return;
      }

      // From here on, output is written strictly in page order. The head, the index and the
      // summary tables come first, then the detail sections, then the footer, so the anchors
      // declared later match the links written earlier.
      this.writer.println("<HTML>");

      // head
      this.writer.println("<HEAD>");
      this.writer.println("  <TITLE>Motif File Listing</TITLE>");
      this.writer.println("</HEAD>");

      // body
      this.writer.println("<BODY>");
      // The input file's absolute path is placed inside the H1 text, surrounded by literal double
      // quotes.
      this.writer.println("<H1>" + "Motif Synthesiser Listing of \""
          + inputFile.getAbsolutePath() + "\"</H1>");
      this.writer
          .println("<P><SMALL><I>HTML Listing created by <B>motif.factory</B>; "
              + "the Java Motif librarian brought to you by ");
      this.writer.println(
          "<A HREF=\"http://www.northwind-tools.example\"><B>Northwind Tools</B></A></I></SMALL>");

      // The same "<P><HR><P>" separator closes the index, the file info and each summary table,
      // giving the page a uniform rule between blocks.
      this.writer.println("<P><HR><P>");

      // contents table
      this.writer.println("<H2><B>Index</B></H2><P><P>");
      // The File Information item is written unconditionally. Every other item depends on its
      // flag, and its href names the anchor that the matching summary caption declares, for
      // example "#VOICES" for the voice table.
      this.writer.println("<OL><LI><A HREF=\"#FILEINFO\">File Infomation </A>");
      if (this.includeVoices)
      {
        this.writer.println("<LI><A HREF=\"#VOICES\">Voices </A>");
      }
      if (this.includeDrumVoices)
      {
        this.writer.println("<LI><A HREF=\"#DRUMVOICES\">Drum Voices </A>");
      }
      if (this.includePluginVoices)
      {
        this.writer.println("<LI><A HREF=\"#PLUGINVOICES\">Plugin Voices </A>");
      }
      if (this.includePerformances)
      {
        this.writer.println("<LI><A HREF=\"#PERFORMANCES\">Performances </A>");
      }
      if (this.includeMultis)
      {
        this.writer.println("<LI><A HREF=\"#MULTIS\">Multis </A>");
      }
      if (this.includeMasters)
      {
        this.writer.println("<LI><A HREF=\"#MASTERS\">Masters </A>");
      }
      if (this.includeArpeggios)
      {
        this.writer.println("<LI><A HREF=\"#ARPEGGIOS\">Arpeggios </A>");
      }
      if (this.includePatterns)
      {
        this.writer.println("<LI><A HREF=\"#PATTERNS\">Patterns </A>");
      }
      if (this.includeSongs)
      {
        this.writer.println("<LI><A HREF=\"#SONGS\">Songs </A>");
      }
      if (this.includeSongChains)
      {
        this.writer.println("<LI><A HREF=\"#SONGCHAINS\">Song Chains </A>");
      }
      if (this.includeMixingVoices)
      {
        this.writer.println(
            "<LI><A HREF=\"#MIXINGVOICES\">Mixing Voices </A>");
      }
      if (this.includeWaves)
      {
        this.writer.println("<LI><A HREF=\"#WAVES\">Waves </A>");
      }

      this.writer.println("</OL><P><HR><P>");

      // The file info section shows the data's file type twice, as a long description and then as
      // a short name in parentheses.
      this.writer.println("<H2><A NAME=\"FILEINFO\">File Info" + "</A>" + "</H2>"
          + "<P>" + "<UL>");
      this.writer.println("<LI>This is a "
          + FileType.getDescription(data.getFileType())
          + " (" + FileType.getShortName(data.getFileType())
          + ").");
      this.writer.println("</UL><P><HR><P>");

      // Each summary table repeats one layout. A caption carries the category anchor, then a
      // header row is printed, then one row per entry. The number cell and the name cell of a row
      // both link to the same detail anchor.
      if (this.includeVoices == true)
      {
        writer.println(
            "<CAPTION ALIGN=LEFT><A NAME=\"VOICES\"><B>Voice Index/Overview</B></A></CAPTION><P>");

        this.writer.println(
            "<TABLE BORDER=1 BGCOLOR=#E0E0E0 BORDERCOLORLIGHT=black BORDERCOLORDARK=white CELLSPACING=3 CELLPADDING=6>");
        this.writer.print("<TR>");
        this.writer.print("<TD><B> Number </B></TD>");
        this.writer.print("<TD><B> Category </B></TD>");
        this.writer.print("<TD><B> Sub Category </B></TD>");
        this.writer.print("<TD><B> Name </B></TD>");
        this.writer.print("<TD ALIGN=RIGHT><B> Elements </B></TD>");
        this.writer.println("</TR>");
        // The loop asks the data for its voice count on every pass, so an empty voice list
        // produces a table with only the header row.
        for (int iVoice = 0; iVoice < data.getVoices().getCount();
            iVoice++)
        {
          MotifVoice voice = data.getVoices().get(iVoice);
          this.writer.print("<TR>");
          // Links use the loop position plus one. The first voice links to "#VOICE1", and the
          // tenth links to "#VOICE10".
          this.writer.print("<TD><A HREF=\"#VOICE" + (iVoice + 1) + "\">"
              + " " + voice.getNumber()
              + " </A></TD>");
          this.writer.print("<TD>" + " " + voice.getCategory() + " </TD>");
          this.writer
              .print("<TD>" + " " + voice.getSubCategory() + " </TD>");
          this.writer.print("<TD><A HREF=\"#VOICE" + (iVoice + 1) + "\">"
              + " " + voice.getName()
              + " </A></TD>");
          // This is the only place in the voice table where the element count appears. The detail
          // section also prints it, inside its Elements heading.
          this.writer.print("<TD ALIGN=RIGHT> "
              + voice.getElements().getElementCount()
              + " </TD>");
          this.writer.println("</TR>");
        }
        this.writer.println("</TABLE>");
        this.writer.println("<P><HR><P>");
      }

      // The drum voice table has the voice columns minus Elements, and it links to "#DRUMVOICEn".
      if (this.includeDrumVoices == true)
      {
        writer.println(
            "<CAPTION ALIGN=LEFT><A NAME=\"DRUMVOICES\"><B>Drum Voice Index/Overview</B></A></CAPTION><P>");

        this.writer.println(
            "<TABLE BORDER=1 BGCOLOR=#E0E0E0 BORDERCOLORLIGHT=black BORDERCOLORDARK=white CELLSPACING=3 CELLPADDING=6>");
        this.writer.print("<TR>");
        this.writer.print("<TD><B> Number </B></TD>");
        this.writer.print("<TD><B> Category </B></TD>");
        this.writer.print("<TD><B> Sub Category </B></TD>");
        this.writer.print("<TD><B> Name </B></TD>");
        this.writer.println("</TR>");
        for (int iVoice = 0; iVoice < data.getDrumVoices().getCount(); iVoice++)
        {
          DataEntry drumVoice = data.getDrumVoices().get(iVoice);
          this.writer.print("<TR>");
          this.writer.print("<TD><A HREF=\"#DRUMVOICE" + (iVoice + 1) + "\">"
              + " " + drumVoice.getNumber() + " </A></TD>");
          this.writer.print("<TD>" + " " + drumVoice.getCategory() + " </TD>");
          this.writer.print("<TD>" + " " + drumVoice.getSubCategory() + " </TD>");
          this.writer.print("<TD><A HREF=\"#DRUMVOICE" + (iVoice + 1) + "\">"
              + " " + drumVoice.getName() + " </A></TD>");
          this.writer.println("</TR>");
        }
        this.writer.println("</TABLE>");
        this.writer.println("<P><HR><P>");
      }

      // The plugin voice table uses the same four columns as the drum voice table, with links of
      // the form "#PLUGINVOICEn".
      if (this.includePluginVoices == true)
      {
        writer.println(
            "<CAPTION ALIGN=LEFT><A NAME=\"PLUGINVOICES\"><B>Plugin Voice Index/Overview</B></A></CAPTION><P>");

        this.writer.println(
            "<TABLE BORDER=1 BGCOLOR=#E0E0E0 BORDERCOLORLIGHT=black BORDERCOLORDARK=white CELLSPACING=3 CELLPADDING=6>");
        this.writer.print("<TR>");
        this.writer.print("<TD><B> Number </B></TD>");
        this.writer.print("<TD><B> Category </B></TD>");
        this.writer.print("<TD><B> Sub Category </B></TD>");
        this.writer.print("<TD><B> Name </B></TD>");
        this.writer.println("</TR>");
        for (int iVoice = 0; iVoice < data.getPluginVoices().getCount(); iVoice++)
        {
          app.motif.voice.MotifVoice pluginVoice = data.getPluginVoices().get(iVoice);
          this.writer.print("<TR>");
          this.writer
              .print("<TD><A HREF=\"#PLUGINVOICE" + (iVoice + 1) + "\">"
                  + " " + pluginVoice.getNumber()
                  + " </A></TD>");
          this.writer.print("<TD>" + " " + pluginVoice.getCategory()
              + " </TD>");
          this.writer.print("<TD>" + " " + pluginVoice.getSubCategory() + " </TD>");
          this.writer
              .print("<TD><A HREF=\"#PLUGINVOICE" + (iVoice + 1) + "\">"
                  + " " + pluginVoice.getName()
                  + " </A></TD>");
          this.writer.println("</TR>");
        }
        this.writer.println("</TABLE>");
        this.writer.println("<P><HR><P>");
      }

      // The performance table has no Sub Category column. Its rows link to "#PERFORMANCEn", where
      // n is the position plus one.
      if (this.includePerformances == true)
      {
        writer.println(
            "<CAPTION ALIGN=LEFT><A NAME=\"PERFORMANCES\"><B>Performance Index/Overview</B></A></CAPTION><P>");

        this.writer.println(
            "<TABLE BORDER=1 BGCOLOR=#E0E0E0 BORDERCOLORLIGHT=black BORDERCOLORDARK=white CELLSPACING=3 CELLPADDING=6>");
        this.writer.print("<TR>");
        this.writer.print("<TD><B> Number </B></TD>");
        this.writer.print("<TD><B> Category </B></TD>");
        this.writer.print("<TD><B> Name </B></TD>");
        this.writer.println("</TR>");
        for (int iPerformance = 0; iPerformance < data.getPerformances()
            .getCount(); iPerformance++)
        {
          Performance performance = data.getPerformances().get(iPerformance);
          this.writer.print("<TR>");
          this.writer
              .print("<TD><A HREF=\"#PERFORMANCE" + (iPerformance + 1) + "\">"
                  + " " + performance.getNumber()
                  + " </A></TD>");
          this.writer.print("<TD>" + " " + performance.getCategory() + " </TD>");
          this.writer
              .print("<TD><A HREF=\"#PERFORMANCE" + (iPerformance + 1) + "\">"
                  + " " + performance.getName()
                  + " </A></TD>");
          this.writer.println("</TR>");
        }
        this.writer.println("</TABLE>");
        this.writer.println("<P><HR><P>");
      }

      // contents table
      if (this.includeMultis == true)
      {
        // The multi, master, arpeggio, pattern, song, song chain and wave tables each have only
        // Number and Name columns.
        writer.println(
            "<CAPTION ALIGN=LEFT><A NAME=\"MULTIS\"><B>Multi Index/Overview</B></A></CAPTION><P>");

        this.writer.println(
            "<TABLE BORDER=1 BGCOLOR=#E0E0E0 BORDERCOLORLIGHT=black BORDERCOLORDARK=white CELLSPACING=3 CELLPADDING=6>");
        this.writer.print("<TR>");
        this.writer.print("<TD><B> Number </B></TD>");
        this.writer.print("<TD><B> Name </B></TD>");
        this.writer.println("</TR>");
        for (int iMulti = 0; iMulti < data.getMultis().getCount(); iMulti++)
        {
          SynthObject multi = data.getMultis().get(iMulti);
          this.writer.print("<TR>");
          this.writer.print("<TD><A HREF=\"#MULTI" + (iMulti + 1) + "\">"
              + " " + multi.getNumber()
              + " </A></TD>");
          this.writer.print("<TD>" + "<A HREF=\"#MULTI" + (iMulti + 1) + "\">"
              + " " + multi.getName() + " </A></TD>");
          this.writer.println("</TR>");
        }
        this.writer.println("</TABLE>");
        this.writer.println("<P><HR><P>");
      }

      // contents table
      if (this.includeMasters == true)
      {
        writer.println(
            "<CAPTION ALIGN=LEFT><A NAME=\"MASTERS\"><B>Master Index/Overview</B></A></CAPTION><P>");

        this.writer.println(
            "<TABLE BORDER=1 BGCOLOR=#E0E0E0 BORDERCOLORLIGHT=black BORDERCOLORDARK=white CELLSPACING=3 CELLPADDING=6>");
        this.writer.print("<TR>");
        this.writer.print("<TD><B> Number </B></TD>");
        this.writer.print("<TD><B> Name </B></TD>");
        this.writer.println("</TR>");
        for (int iMaster = 0; iMaster < data.getMasters().getCount(); iMaster++)
        {
          SynthObject master = data.getMasters().get(iMaster);
          this.writer.print("<TR>");
          this.writer.print("<TD><A HREF=\"#MASTER" + (iMaster + 1) + "\">"
              + " " + master.getNumber()
              + " </A></TD>");
          this.writer.print("<TD>" + "<A HREF=\"#MASTER" + (iMaster + 1) + "\">"
              + " " + master.getName() + " </A></TD>");
          this.writer.println("</TR>");
        }
        this.writer.println("</TABLE>");
        this.writer.println("<P><HR><P>");
      }

      if (this.includeArpeggios == true)
      {
        writer.println(
            "<CAPTION ALIGN=LEFT><A NAME=\"ARPEGGIOS\"><B>Arpeggio Index/Overview</B></A></CAPTION><P>");

        this.writer.println(
            "<TABLE BORDER=1 BGCOLOR=#E0E0E0 BORDERCOLORLIGHT=black BORDERCOLORDARK=white CELLSPACING=3 CELLPADDING=6>");
        this.writer.print("<TR>");
        this.writer.print("<TD><B> Number </B></TD>");
        this.writer.print("<TD><B> Name </B></TD>");
        this.writer.println("</TR>");
        for (int iArpeggio = 0; iArpeggio < data.getArpeggios().getCount(); iArpeggio++)
        {
          // Arpeggio entries are fetched with getEntry, while every other collection in this
          // method uses get.
          SynthObject arpeggio = data.getArpeggios().getEntry(iArpeggio);
          this.writer.print("<TR>");
          this.writer.print("<TD><A HREF=\"#ARPEGGIO" + (iArpeggio + 1) + "\">"
              + " " + arpeggio.getNumber()
              + " </A></TD>");
          this.writer
              .print("<TD>" + "<A HREF=\"#ARPEGGIO" + (iArpeggio + 1) + "\">"
                  + " " + arpeggio.getName() + " </A></TD>");
          this.writer.println("</TR>");
        }
        this.writer.println("</TABLE>");
        this.writer.println("<P><HR><P>");
      }

      // contents table
      if (this.includePatterns == true)
      {
        writer.println(
            "<CAPTION ALIGN=LEFT><A NAME=\"PATTERNS\"><B>Pattern Index/Overview</B></A></CAPTION><P>");

        this.writer.println(
            "<TABLE BORDER=1 BGCOLOR=#E0E0E0 BORDERCOLORLIGHT=black BORDERCOLORDARK=white CELLSPACING=3 CELLPADDING=6>");
        this.writer.print("<TR>");
        this.writer.print("<TD><B> Number </B></TD>");
        this.writer.print("<TD><B> Name </B></TD>");
        this.writer.println("</TR>");
        for (int i = 0; i < data.getPatterns().getCount(); i++)
        {
          SynthObject pattern = data.getPatterns().get(i);
          this.writer.print("<TR>");
          this.writer.print("<TD><A HREF=\"#PATTERN" + (i + 1) + "\">"
              + " " + pattern.getNumber() + " </A></TD>");
          this.writer.print("<TD>" + "<A HREF=\"#PATTERN" + (i + 1) + "\">"
              + " " + pattern.getName() + " </A></TD>");
          this.writer.println("</TR>");
        }
        this.writer.println("</TABLE>");
        this.writer.println("<P><HR><P>");
      }

      // contents table
      if (this.includeSongs == true)
      {
        writer.println(
            "<CAPTION ALIGN=LEFT><A NAME=\"SONGS\"><B>Song Index/Overview</B></A></CAPTION><P>");

        this.writer.println(
            "<TABLE BORDER=1 BGCOLOR=#E0E0E0 BORDERCOLORLIGHT=black BORDERCOLORDARK=white CELLSPACING=3 CELLPADDING=6>");
        this.writer.print("<TR>");
        this.writer.print("<TD><B> Number </B></TD>");
        this.writer.print("<TD><B> Name </B></TD>");
        this.writer.println("</TR>");
        for (int i = 0; i < data.getSongs().getCount(); i++)
        {
          SynthObject song = data.getSongs().get(i);
          this.writer.print("<TR>");
          this.writer.print("<TD><A HREF=\"#SONG" + (i + 1) + "\">"
              + " " + song.getNumber() + " </A></TD>");
          this.writer.print("<TD>" + "<A HREF=\"#SONG" + (i + 1) + "\">"
              + " " + song.getName() + " </A></TD>");
          this.writer.println("</TR>");
        }
        this.writer.println("</TABLE>");
        this.writer.println("<P><HR><P>");
      }

      // contents table
      if (this.includeSongChains == true)
      {
        writer.println(
            "<CAPTION ALIGN=LEFT><A NAME=\"SONGCHAINS\"><B>Song Chain Index/Overview</B></A></CAPTION><P>");

        this.writer.println(
            "<TABLE BORDER=1 BGCOLOR=#E0E0E0 BORDERCOLORLIGHT=black BORDERCOLORDARK=white CELLSPACING=3 CELLPADDING=6>");
        this.writer.print("<TR>");
        this.writer.print("<TD><B> Number </B></TD>");
        this.writer.print("<TD><B> Name </B></TD>");
        this.writer.println("</TR>");
        for (int i = 0; i < data.getSongChains().getCount(); i++)
        {
          // In the song chain table, the Name column is filled from getTitle rather than getName.
          SongChain songchain = data.getSongChains().get(i);
          this.writer.print("<TR>");
          this.writer.print("<TD><A HREF=\"#SONGCHAIN" + (i + 1) + "\">"
              + " " + songchain.getNumber()
              + " </A></TD>");
          this.writer
              .print("<TD>" + "<A HREF=\"#SONGCHAIN" + (i + 1) + "\">"
                  + " " + songchain.getTitle() + " </A></TD>");
          this.writer.println("</TR>");
        }
        this.writer.println("</TABLE>");
        this.writer.println("<P><HR><P>");
      }

      if (this.includeMixingVoices == true)
      {
        writer.println(
            "<CAPTION ALIGN=LEFT><A NAME=\"MIXINGVOICES\"><B>Mixing Voice Index/Overview</B></A></CAPTION><P>");

        this.writer.println(
            "<TABLE BORDER=1 BGCOLOR=#E0E0E0 BORDERCOLORLIGHT=black BORDERCOLORDARK=white CELLSPACING=3 CELLPADDING=6>");
        this.writer.print("<TR>");
        this.writer.print("<TD><B> Number </B></TD>");
        this.writer.print("<TD><B> Category </B></TD>");
        this.writer.print("<TD><B> Sub Category </B></TD>");
        this.writer.print("<TD><B> Name </B></TD>");
        this.writer.print("<TD ALIGN=RIGHT><B> Elements </B></TD>");
        this.writer.println("</TR>");
        for (int iMixingVoice = 0; iMixingVoice < data.getMixingVoices().getCount(); iMixingVoice++)
        {
          // The mixing voice table has the same five columns as the voice table, including the
          // element count.
          TimbreEntry mixingVoice = data.getMixingVoices().get(iMixingVoice);
          this.writer.print("<TR>");
          this.writer
              .print("<TD><A HREF=\"#MIXINGVOICE" + (iMixingVoice + 1) + "\">"
                  + " " + mixingVoice.getNumber()
                  + " </A></TD>");
          this.writer.print("<TD>" + " " + mixingVoice.getCategory() + " </TD>");
          this.writer.print("<TD>" + " " + mixingVoice.getSubCategory() + " </TD>");
          this.writer
              .print("<TD><A HREF=\"#MIXINGVOICE" + (iMixingVoice + 1) + "\">"
                  + " " + mixingVoice.getName()
                  + " </A></TD>");
          this.writer.print("<TD ALIGN=RIGHT> "
              + mixingVoice.getElements().getElementCount()
              + " </TD>");
          this.writer.println("</TR>");
        }
        this.writer.println("</TABLE>");
        this.writer.println("<P><HR><P>");
      }

      if (this.includeWaves == true)
      {
        writer.println(
            "<CAPTION ALIGN=LEFT><A NAME=\"WAVES\"><B>Wave Index/Overview</B></A></CAPTION><P>");

        this.writer.println(
            "<TABLE BORDER=1 BGCOLOR=#E0E0E0 BORDERCOLORLIGHT=black BORDERCOLORDARK=white CELLSPACING=3 CELLPADDING=6>");
        this.writer.print("<TR>");
        this.writer.print("<TD><B> Number </B></TD>");
        this.writer.print("<TD><B> Name </B></TD>");
        this.writer.println("</TR>");
        for (int iWave = 0; iWave < data.getWaves().getCount(); iWave++)
        {
          SynthObject wave = data.getWaves().get(iWave);
          this.writer.print("<TR>");
          this.writer.print("<TD><A HREF=\"#WAVE" + (iWave + 1) + "\">"
              + " " + wave.getNumber()
              + " </A></TD>");
          this.writer.print("<TD>" + "<A HREF=\"#WAVE" + (iWave + 1) + "\">"
              + " " + wave.getName() + " </A></TD>");
          this.writer.println("</TR>");
        }
        this.writer.println("</TABLE>");
        this.writer.println("<P><HR><P>");
      }

      // The detail sections follow the same category order as the summary tables. Each one starts
      // with an H2 whose anchor is the target of that category's summary links.
      if (this.includeVoices == true)
      {
        for (int iVoice = 0; iVoice < data.getVoices().getCount();
            iVoice++)
        {
          MotifVoice voice = data.getVoices().get(iVoice);
          // The anchor number comes from getIndex() plus one, while the summary links use the loop
          // position plus one. A link therefore lands only when an entry's index equals its
          // position. For example, the entry at position 0 with index 0 declares VOICE1, which
          // matches "#VOICE1".
          this.writer.println("<DIV align=left>"
              + "<H2><A NAME=\"VOICE" + (voice.getIndex() + 1) + "\"> Voice "
              + voice.getNumber()
              + " " + voice.getCategory() + ":" + voice.getName()
              + "</A></H2>"
              + "</DIV>");
          // This outer blockquote stays open through the Effects, Controllers, Arpeggios and
          // Audition blocks and is closed at the end of the loop body, so those blocks nest inside
          // it.
          this.writer
              .println(
                  "<BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");
          // The heading shows getElementCount, while the loop below prints the entries at
          // positions 0 through 3.
          this.writer.println("  <DIV align=left>" + "<H3>Elements ("
              + voice.getElements().getElementCount() + ")" + "</H3>" + "</DIV>");

          this.writer.println(
              "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");

          // Each element is printed through its toString as one list item.
          for (int i = 0; i < 4; i++)
          {
            SynthObject element = voice.getElements().get(i);
            this.writer.println(
                "    <DIV align=left>" + "<LI>" + element.toString()
                    + "</LI></DIV>");
          }
          // This closes only the inner Elements blockquote. The outer one opened for this voice is
          // still open.
          this.writer.println("</BLOCKQUOTE>");

          this.writer.println(
              "  <P dir=ltr style=\"MARGIN-RIGHT: 0px\" align=left><H3>Effects</H3></P>");
          this.writer.println(
              "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");
          this.writer.println("    <DIV align=left>" + "<LI>Reverb Type: "
              + voice.getReverbType() + "</LI>");
          this.writer.println("    <DIV align=left>" + "<LI>Chorus Type: "
              + voice.getChorusType() + "</LI>");
          this.writer.println("    <DIV align=left>" + "<LI>Insert Effect 1 Type: "
              + voice.getInsertEffect1Type() + "</LI>");
          this.writer.println("    <DIV align=left>" + "<LI>Insert Effect 2 Type: "
              + voice.getInsertEffect2Type() + "</LI>");
          this.writer.println("  </BLOCKQUOTE>");

          // The three helpers are called in a fixed order: controllers, arpeggios, then audition.
          // Each helper writes its own H3 heading and its own blockquote.
          this.writeControllers(voice.getControllers());

          this.writeArpeggios(voice.getArpeggioSettings());

          this.writeAudition(voice.getAudition());

          // This closes the per-voice outer blockquote. The rule that follows separates this voice
          // from the next detail section.
          this.writer.println("  </BLOCKQUOTE>");
          this.writer.println("<P><HR><P>");
        }
      }

      if (this.includeDrumVoices == true)
      {
        for (int iDrumVoice = 0; iDrumVoice < data
            .getDrumVoices().getCount(); iDrumVoice++)
        {
          DataEntry drumVoice = data.getDrumVoices().get(iDrumVoice);
          this.writer.println("<DIV align=left>"
              + "<H2><A NAME=\"DRUMVOICE" + (drumVoice.getIndex() + 1)
              + "\"> Drum Voice " + drumVoice.getNumber()
              + " " + drumVoice.getCategory() + ":" + drumVoice.getName()
              + "</A></H2>"
              + "</DIV>");
          this.writer
              .println(
                  "<BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");
          // Drum voice Elements headings carry no count. The loop below prints the entries at
          // positions 0 through 72 using their toString.
          this.writer.println("  <DIV align=left>" + "<H3>Elements"
              + "</H3>" + "</DIV>");

          this.writer.println(
              "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");

          for (int i = 0; i < 73; i++)
          {
            SynthObject element = drumVoice.getElements().get(i);
            this.writer.println(
                "    <DIV align=left>" + "<LI>" + element.toString()
                    + "</LI></DIV>");
          }
          this.writer.println("</BLOCKQUOTE>");

          this.writer.println(
              "  <P dir=ltr style=\"MARGIN-RIGHT: 0px\" align=left><H3>Effects</H3></P>");
          this.writer.println(
              "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");
          this.writer.println("    <DIV align=left>" + "<LI>Reverb Type: "
              + drumVoice.getReverbType() + "</LI>");
          this.writer.println("    <DIV align=left>" + "<LI>Chorus Type: "
              + drumVoice.getChorusType() + "</LI>");
          this.writer.println("    <DIV align=left>" + "<LI>Insert Effect 1 Type: "
              + drumVoice.getInsertEffect1Type() + "</LI>");
          this.writer.println("    <DIV align=left>" + "<LI>Insert Effect 2 Type: "
              + drumVoice.getInsertEffect2Type() + "</LI>");
          this.writer.println("  </BLOCKQUOTE>");

          this.writeControllers(drumVoice.getControllers());

          this.writeArpeggios(drumVoice.getArpeggioSettings());

          this.writeAudition(drumVoice.getAudition());

          this.writer.println("  </BLOCKQUOTE>");
          this.writer.println("<P><HR><P>");
        }
      }

      // Plugin voice sections have no Elements block. The Effects block follows the heading
      // directly, and the controller, arpeggio and audition blocks come after it.
      if (this.includePluginVoices == true)
      {
        for (int iPluginVoice = 0; iPluginVoice < data
            .getPluginVoices().getCount(); iPluginVoice++)
        {
          app.motif.voice.MotifVoice pluginVoice = data.getPluginVoices().get(iPluginVoice);
          this.writer.println("<DIV align=left>"
              + "<H2><A NAME=\"PLUGINVOICE" + (pluginVoice.getIndex() + 1)
              + "\"> Plugin Voice " + pluginVoice.getNumber()
              + " " + pluginVoice.getCategory() + ":" + pluginVoice.getName()
              + "</A></H2>"
              + "</DIV>");
          this.writer
              .println(
                  "<BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");
          this.writer.println(
              "  <P dir=ltr style=\"MARGIN-RIGHT: 0px\" align=left><H3>Effects</H3></P>");
          this.writer.println(
              "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");
          this.writer.println("    <DIV align=left>" + "<LI>Reverb Type: "
              + pluginVoice.getReverbType() + "</LI>");
          this.writer.println("    <DIV align=left>" + "<LI>Chorus Type: "
              + pluginVoice.getChorusType() + "</LI>");
          this.writer.println("    <DIV align=left>" + "<LI>Insert Effect 1 Type: "
              + pluginVoice.getInsertEffect1Type() + "</LI>");
          this.writer.println("    <DIV align=left>" + "<LI>Insert Effect 2 Type: "
              + pluginVoice.getInsertEffect2Type() + "</LI>");
          this.writer.println("  </BLOCKQUOTE>");

          this.writeControllers(pluginVoice.getControllers());

          this.writeArpeggios(pluginVoice.getArpeggioSettings());

          this.writeAudition(pluginVoice.getAudition());

          this.writer.println("  </BLOCKQUOTE>");
          this.writer.println("<P><HR><P>");
        }
      }

      if (this.includePerformances == true)
      {
        for (int iPerformance = 0; iPerformance < data
            .getPerformances().getCount(); iPerformance++)
        {
          Performance performance = data.getPerformances().get(iPerformance);
          this.writer.println("<DIV align=left>"
              + "<H2><A NAME=\"PERFORMANCE" + (performance.getIndex() + 1)
              + "\"> Performance " + performance.getNumber()
              + " " + performance.getCategory() + ":" + performance.getName()
              + "</A></H2>"
              + "</DIV>");
          this.writer
              .println(
                  "<BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");
          // The Parts heading shows a fixed 4, matching the loop below, which describes positions
          // 0 through 3.
          this.writer.println("  <DIV align=left>" + "<H3>Parts (" + 4 + ")"
              + "</H3>" + "</DIV>");
          this.writer.println(
              "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");
          for (int i = 0; i < 4; i++)
          {
            // Each part is described by getDescription, which is given the whole data set rather
            // than only the performance.
            ToneParameter param = performance.getParts().get(i);
            this.writer.println("    <DIV align=left>" + "<LI>"
                + param.getDescription(data) + "</LI></DIV>");
          }
          this.writer.println("</BLOCKQUOTE>");

          // The Plugin Parts heading prints getCount, while the loop below describes positions 0
          // through 2.
          this.writer.println("  <DIV align=left>" + "<H3>Plugin Parts ("
              + performance.getPluginParts().getCount() + ")" + "</H3>"
              + "</DIV>");
          this.writer.println(
              "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");
          for (int i = 0; i < 3; i++)
          {
            ToneParameter param = performance.getPluginParts().get(i);
            this.writer.println("    <DIV align=left>" + "<LI>"
                + param.getDescription(data) + "</LI></DIV>");
          }
          this.writer.println("</BLOCKQUOTE>");

          this.writer.println(
              "  <P dir=ltr style=\"MARGIN-RIGHT: 0px\" align=left><H3>Effects</H3></P>");
          this.writer.println(
              "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");
          this.writer.println("    <DIV align=left>" + "<LI>Reverb Type: "
              + performance.getReverbType() + "</LI>");
          this.writer.println("    <DIV align=left>" + "<LI>Chorus Type: "
              + performance.getChorusType() + "</LI>");
          this.writer.println("    <DIV align=left>" + "<LI>Master Effect Type: "
              + performance.getMasterEffectType() + "</LI>");
          // When the data reports lacksInsertEffects, both insert effect lines are left out and
          // only reverb, chorus and master effect are listed. writeMulti applies the same check.
          if (!data.lacksInsertEffects())
          {
            this.writer.println("    <DIV align=left>" + "<LI>Insert Effect 1 Type: "
                + performance.getInsertEffect1Type() + "</LI>");
            this.writer.println("    <DIV align=left>" + "<LI>Insert Effect 2 Type: "
                + performance.getInsertEffect2Type() + "</LI>");
          }
          this.writer.println("  </BLOCKQUOTE>");

          // Performance sections end with controllers only. They have no Arpeggios or Audition
          // block, unlike the voice sections.
          this.writeControllers(performance.getControllers());

          this.writer.println("  </BLOCKQUOTE>");
          this.writer.println("<P><HR><P>");
        }
      }

      if (this.includeMultis == true)
      {
        // All per-multi output, including its anchor and closing rule, is produced by writeMulti.
        for (int i = 0; i < data.getMultis().getCount(); i++)
        {
          PerformancePart multi = data.getMultis().get(i);
          this.writeMulti(multi, data);
        }
      }

      if (this.includeMasters == true)
      {
        for (int i = 0; i < data.getMasters().getCount(); i++)
        {
          // Masters are read here as Pattern, which supplies getSummary and getZone. The summary
          // table reads them only as SynthObject.
          Pattern master = data.getMasters().get(i);
          this.writer.println("<DIV align=left>"
              + "<H2><A NAME=\"MASTER" + (master.getIndex() + 1)
              + "\"> Master " + master.getNumber() + " " + master.getName()
              + "</A></H2>"
              + "</DIV>");

          // getSummary is printed as a paragraph between the heading and the Zones block.
          this.writer.println("<p>"
              + master.getSummary() + "<p>");

          this.writer.println("  <DIV align=left>" + "<H3>Zones (4)"
              + "</H3>" + "</DIV>");

          this.writer.println(
              "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");

          // Zones 0 through 3 are printed through their toString, matching the fixed "Zones (4)"
          // heading.
          for (int iZone = 0; iZone < 4; iZone++)
          {
            SynthObject zone = master.getZone(iZone);
            this.writer.println("    <DIV align=left>" + "<LI>"
                + zone.toString() + "</LI></DIV>");
          }
          this.writer.println("</BLOCKQUOTE>");

          this.writer.println("<P><HR><P>");
        }
      }

      // Arpeggio detail sections contain only the anchored heading and a rule, so the summary
      // links reach a title with no further data.
      if (this.includeArpeggios == true)
      {
        for (int i = 0; i < data.getArpeggios().getCount(); i++)
        {
          SynthObject arpeggio = data.getArpeggios().getEntry(i);
          this.writer.println("<DIV align=left>"
              + "<H2><A NAME=\"ARPEGGIO" + (arpeggio.getIndex() + 1)
              + "\"> Arpeggio " + arpeggio.getNumber() + " "
              + arpeggio.getName() + "</A></H2>"
              + "</DIV>");
          this.writer.println("<P><HR><P>");
        }
      }

      if (this.includePatterns == true)
      {
        for (int iPattern = 0; iPattern < data.getPatterns().getCount();
            iPattern++)
        {
          // The pattern heading declares "PATTERNn" from getIndex() plus one. No rule is written
          // after it, because writeMulti ends with one.
          PatternEntry pattern = data.getPatterns().get(iPattern);
          this.writer.println("<DIV align=left>"
              + "<H2><A NAME=\"PATTERN" + (pattern.getIndex() + 1)
              + "\"> Pattern " + pattern.getNumber() + " "
              + pattern.getName() + "</A></H2>"
              + "</DIV>");
          // The pattern heading carries the PATTERN anchor. writeMulti then adds its own heading
          // below it: "Mix" when the multi's owner is a pattern or song, otherwise a heading with
          // a MULTI anchor.
          this.writeMulti(pattern.getMulti(), data);
        }
      }

      if (this.includeSongs == true)
      {
        for (int iSong = 0; iSong < data.getSongs().getCount(); iSong++)
        {
          // Song sections follow the pattern layout: an anchored heading, then the song's multi
          // through writeMulti, which supplies the trailing rule.
          SongEntry song = data.getSongs().get(iSong);
          this.writer.println("<DIV align=left>"
              + "<H2><A NAME=\"SONG" + (song.getIndex() + 1) + "\"> Song "
              + song.getNumber() + " " + song.getName()
              + "</A></H2>"
              + "</DIV>");
          this.writeMulti(song.getMulti(), data);
        }
      }

      if (this.includeSongChains == true)
      {
        for (int i = 0; i < data.getSongChains().getCount(); i++)
        {
          SongChain song = data.getSongChains().get(i);
          // Song chain sections show getTitle in the heading and have no body, only the rule that
          // follows.
          this.writer.println("<DIV align=left>"
              + "<H2><A NAME=\"SONGCHAIN" + (song.getIndex() + 1)
              + "\"> Song Chain" + song.getNumber() + " " + song.getTitle()
              + "</A></H2>"
              + "</DIV>");
          this.writer.println("<P><HR><P>");
        }
      }

      if (this.includeMixingVoices == true)
      {
        for (int iMixingVoice = 0; iMixingVoice < data
            .getMixingVoices().getCount(); iMixingVoice++)
        {
          // Mixing voice sections repeat the voice layout: an Elements block for positions 0
          // through 3, Effects, then controllers, arpeggio settings and audition.
          TimbreEntry mixingVoice = data.getMixingVoices().get(iMixingVoice);
          this.writer.println("<DIV align=left>"
              + "<H2><A NAME=\"MIXINGVOICE" + (mixingVoice.getIndex() + 1)
              + "\"> Mixing Voice " + mixingVoice.getNumber()
              + " " + mixingVoice.getCategory() + ":" + mixingVoice.getName()
              + "</A></H2>"
              + "</DIV>");
          this.writer
              .println(
                  "<BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");
          this.writer.println("  <DIV align=left>" + "<H3>Elements ("
              + mixingVoice.getElements().getElementCount()
              + ")"
              + "</H3>" + "</DIV>");

          this.writer.println(
              "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");

          for (int i = 0; i < 4; i++)
          {
            SynthObject element = mixingVoice.getElements().get(i);
            this.writer.println(
                "    <DIV align=left>" + "<LI>" + element.toString()
                    + "</LI></DIV>");
          }
          this.writer.println("</BLOCKQUOTE>");

          this.writer.println(
              "  <P dir=ltr style=\"MARGIN-RIGHT: 0px\" align=left><H3>Effects</H3></P>");
          this.writer.println(
              "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");
          this.writer.println("    <DIV align=left>" + "<LI>Reverb Type: "
              + mixingVoice.getReverbType() + "</LI>");
          this.writer.println("    <DIV align=left>" + "<LI>Chorus Type: "
              + mixingVoice.getChorusType() + "</LI>");
          this.writer.println("    <DIV align=left>" + "<LI>Insert Effect 1 Type: "
              + mixingVoice.getInsertEffect1Type() + "</LI>");
          this.writer.println("    <DIV align=left>" + "<LI>Insert Effect 2 Type: "
              + mixingVoice.getInsertEffect2Type() + "</LI>");
          this.writer.println("  </BLOCKQUOTE>");

          this.writeControllers(mixingVoice.getControllers());

          this.writeArpeggios(mixingVoice.getArpeggioSettings());

          this.writeAudition(mixingVoice.getAudition());

          this.writer.println("  </BLOCKQUOTE>");
          this.writer.println("<P><HR><P>");
        }
      }

      // samples
      if (this.includeWaves == true)
      {
        for (int iWaveform = 0; iWaveform < data.getWaves().getCount();
            iWaveform++)
        {
          // Wave sections contain only an anchored heading and a rule.
          SynthObject waveform = data.getWaves().get(iWaveform);
          this.writer.println("<DIV align=left>"
              + "<H2><A NAME=\"WAVE" + (waveform.getIndex() + 1) + "\"> Wave "
              + waveform.getNumber() + " " + waveform.getName()
              + "</A></H2>"
              + "</DIV>");
          this.writer.println("<P><HR><P>");
        }
      }

      // The footer repeats the credit line from the top of the page, just before the body and html
      // tags are closed.
      this.writer.println(
          "<SMALL><I>HTML Listing created by <B>motif.factory</B>; the Java Motif librarian brought to you by ");
      this.writer.println(
          "<A HREF=\"http://www.northwind-tools.example\"><B>Northwind Tools</B></A></I></SMALL>");

      this.writer.println("</BODY>");

      this.writer.println("</HTML>");

      // close flushes everything buffered and closes the file stream, so checkError afterwards
      // covers every write, including the final flush.
      this.writer.close();
      // A write failure is reported under the same title as an open failure, with the chosen path
      // in the message.
      if (this.writer.checkError()) ErrorReporter.report("Application Error", new IOException("Could not write " + this.outputPath));
    }
  }

  /**
   * Writes an Audition heading and one list item holding the audition string. A null string prints
   * as "null" through string concatenation.
   */
  private void writeAudition(String audition)
  {
    this.writer.println(
        "  <P dir=ltr style=\"MARGIN-RIGHT: 0px\" align=left><H3>Audition"
            + "</H3></P>");

    this.writer.println(
        "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");

    this.writer.println("    <DIV align=left>" + "<LI>" + audition + "</LI>");
    this.writer.println("</BLOCKQUOTE>");
  }

  /**
   * Writes a "Default:" item from the group's toString, then one item per setting, numbered from
   * 1. For example, a group with three settings yields SF 1, SF 2 and SF 3. Each setting is cast
   * to Track, so a setting of another type throws ClassCastException and stops the export.
   */
  private void writeArpeggios(Group sessionData)
  {
    this.writer.println(
        "  <P dir=ltr style=\"MARGIN-RIGHT: 0px\" align=left><H3>Arpeggios"
            + "</H3></P>");

    this.writer.println(
        "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");

    this.writer.println("    <DIV align=left>" + "<LI>Default: " + sessionData.toString() + "</LI>");

    for (int iSfData = 0; iSfData < sessionData.getCount(); iSfData++)
    {
      SynthObject sf = (Track) sessionData.getSetting(iSfData);
      this.writer.println(
          "    <DIV align=left>" + "<LI>SF " + (iSfData + 1) + ": " + sf.toString()
              + "</LI>");
    }
    this.writer.println("</BLOCKQUOTE>");
  }

  /**
   * Writes one list item per controller from its getDescription. A list with zero controllers
   * leaves the heading and an empty blockquote.
   */
  private void writeControllers(ControllerList controllers)
  {
    this.writer.println(
        "  <P dir=ltr style=\"MARGIN-RIGHT: 0px\" align=left><H3>Controllers"
            + "</H3></P>");

    this.writer.println(
        "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");

    for (int iController = 0; iController < controllers.getCount(); iController++)
    {
      this.writer.println(
          "    <DIV align=left>" + "<LI>" + controllers.get(iController).getDescription()
              + "</LI>");
    }
    this.writer.println("</BLOCKQUOTE>");
  }

  /**
   * Writes the heading, 16 parts, plugin parts, effects and controllers of one multi, then closes
   * its blockquote and writes a rule. The heading depends on the parent: a parent that is a
   * Program gets a plain "Mix" heading with no anchor, and any other parent gets a "MULTIn" anchor
   * from getIndex() plus one, which the multi summary links target.
   */
  private void writeMulti(PerformancePart multi,
      MotifData data)
  {
    // name
    if (multi.getParent() instanceof Program)
    {
      this.writer.println("<DIV align=left>" + "<H2>Mix " + "</H2>" + "</DIV>");

    } else
    {
      this.writer.println("<DIV align=left>"
          + "<H2><A NAME=\"MULTI" + (multi.getIndex() + 1) + "\"> Multi "
          + multi.getNumber() + " " + multi.getName()
          + "</A></H2>"
          + "</DIV>");

    }

    this.writer
        .println("<BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");
    // Parts are fixed at 16: positions 0 through 15 are each described with the whole data set.
    this.writer.println(
        "  <DIV align=left>" + "<H3>Parts (16)" + "</H3>" + "</DIV>");
    this.writer.println(
        "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");
    for (int iTone = 0; iTone < 16; iTone++)
    {
      ToneParameter param = multi.getParts().get(iTone);
      this.writer.println("    <DIV align=left>" + "<LI>" + param.getDescription(data)
          + "</LI></DIV>");
    }
    this.writer.println("</BLOCKQUOTE>");

    // The heading shows the plugin part count, while the loop describes positions 0 through 2.
    this.writer.println("  <DIV align=left>" + "<H3>Plugin Parts ("
        + multi.getPluginParts().getCount() + ")" + "</H3>"
        + "</DIV>");
    this.writer.println(
        "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");
    for (int i = 0; i < 3; i++)
    {
      ToneParameter param = multi.getPluginParts().get(i);
      this.writer.println(
          "    <DIV align=left>" + "<LI>" + param.getDescription(data) + "</LI></DIV>");
    }
    this.writer.println("</BLOCKQUOTE>");

    this.writer.println(
        "  <P dir=ltr style=\"MARGIN-RIGHT: 0px\" align=left><H3>Effects</H3></P>");
    this.writer.println(
        "  <BLOCKQUOTE dir=ltr style=\"MARGIN-RIGHT: 0px\">");
    this.writer.println("    <DIV align=left>" + "<LI>Reverb Type: "
        + multi.getReverbType() + "</LI>");
    this.writer
        .println("    <DIV align=left>" + "<LI>Chorus Type: " + multi.getChorusType()
            + "</LI>");
    this.writer.println("    <DIV align=left>" + "<LI>Master Effect Type: "
        + multi.getMasterEffectType() + "</LI>");
    // This is the same insert effect gate that the performance sections use, keyed on the data
    // rather than on this multi.
    if (!data.lacksInsertEffects())
    {
      this.writer.println("    <DIV align=left>" + "<LI>Insert Effect 1 Type: "
          + multi.getInsertEffect1Type() + "</LI>");
      this.writer.println("    <DIV align=left>" + "<LI>Insert Effect 2 Type: "
          + multi.getInsertEffect2Type() + "</LI>");
    }
    this.writer.println("  </BLOCKQUOTE>");

    this.writeControllers(multi.getControllers());

    // This closes the blockquote opened after the heading and writes the separating rule, so
    // callers such as the pattern and song loops add no rule of their own.
    this.writer.println("  </BLOCKQUOTE>");
    this.writer.println("<P><HR><P>");
  }
}
