/*
 * Sets up the file dialog for Motif bulk data by registering one filter per file kind, most built
 * from an extension, a description and a FileType, and makes the W7A filter the one picked when
 * the dialog opens.
 */
package belroTia.table;

import common.FileType;
import common.FileTypeFilter;
import common.SynthFileDialog;

/**
 * The file chooser of Motif bulk files: one filter for each type the data is kept in, the ALL
 * file's first.
 */
public final class MotifFileChooser extends SynthFileDialog {

    /**
     * Creates the chooser with its filters.
     */
    public MotifFileChooser() {
        // Kept in a variable so the same filter object can be made the current one at the end.
        final FileTypeFilter all = new FileTypeFilter("w7a", "Motif ES All Files (W7A)", FileType.W7A);
        addChoosableFileFilter(all);
        addChoosableFileFilter(new FileTypeFilter("w7e", "Motif ES Voice Editor Files (W7E)", FileType.W7E));
        // These three kinds use their own filter classes instead of an extension string.
        addChoosableFileFilter(new MotifEsRackFileType());
        addChoosableFileFilter(new MotifEsVoiceFileType());
        addChoosableFileFilter(new MotifEsWaveFileType());
        addChoosableFileFilter(new FileTypeFilter("w7m", "Motif ES Sample Files (W7M)", FileType.W7M));
        addChoosableFileFilter(new FileTypeFilter("w7p", "Motif ES Pattern Files (W7P)", FileType.W7P));
        addChoosableFileFilter(new FileTypeFilter("w7s", "Motif ES Song Files (W7S)", FileType.W7S));
        addChoosableFileFilter(new FileTypeFilter("w7r", "Motif ES Arpeggio Files (W7R)", FileType.W7R));
        addChoosableFileFilter(new FileTypeFilter("vce", "Motif VCE Voice Files (VCE)", FileType.VCE));
        addChoosableFileFilter(new FileTypeFilter("syx", "SysEx Bulk Files (SYX)", FileType.SYX));
        addChoosableFileFilter(new FileTypeFilter("s7e", "Motif ES All Voice Editor Files (S7E)", FileType.W7E));
        addChoosableFileFilter(new WorkspaceFileType());
        // Setting the filter after all are added makes W7A the starting choice.
        setFileFilter(all);
    }
}
