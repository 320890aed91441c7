package external;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import belroTia.MotifData;
import belroTia.edit.PasteSupport;
import common.Clipboard;
import common.synth.SynthDataList;
import common.synth.SynthObject;
import common.undo.NamedCompoundEdit;
import model.base.Entry;

/**
 * Entries in the external format: each as the bytes of its file record (writeTo), so that they
 * travel between programs through the system clipboard or a drag from another window, with no
 * tie to the data they came from. A paste reads each record into a new entry of the target data,
 * as a copy; what the entries refer to stays as it is.
 */
public class ExternalData implements Transferable, Serializable {

    private static final long serialVersionUID = 1L;

    private final DataFlavor flavor;

    private final String name;

    private final List<byte[]> records = new ArrayList<>();

    /**
     * @param flavor the flavor of the payload
     * @param entries the entries (normal, plugin or mixing voices, or entries of the data)
     */
    protected ExternalData(final DataFlavor flavor, final SynthObject... entries) {
        this.flavor = flavor;
        name = (entries.length == 1) ? entries[0].getName().trim() : entries.length + " Entries";
        for (final SynthObject entry : entries) {
            final ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                if (entry instanceof Entry) {
                    ((Entry) entry).writeTo(out);
                } else if (entry instanceof motif.voice.MotifVoice) {
                    ((motif.voice.MotifVoice) entry).writeTo(out);
                } else {
                    ((app.motif.voice.MotifVoice) entry).writeTo(out);
                }
            } catch (final IOException e) {
                throw new UncheckedIOException(e);
            }
            records.add(out.toByteArray());
        }
    }

    /** @return the number of entries */
    public int size() {
        return records.size();
    }

    /** @return the name of the single entry, or the number of entries */
    public String getName() {
        return name;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {flavor};
    }

    @Override
    public boolean isDataFlavorSupported(final DataFlavor f) {
        return flavor.equals(f);
    }

    @Override
    public Object getTransferData(final DataFlavor f) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(f)) {
            throw new UnsupportedFlavorException(f);
        }
        return this;
    }

    /**
     * Pastes the external entries on the clipboard onto the entries of a collection from a row
     * on, as one undoable edit posted to the clipboard's undo support.
     *
     * @param data the data
     * @param list the collection
     * @param row the first row pasted onto
     * @param f the flavor of the payload
     * @return false when there is no such payload, or it does not fit
     */
    public static boolean paste(final MotifData data, final SynthDataList list, final int row, final DataFlavor f) {
        final Transferable t = Clipboard.getTransferable();
        final ExternalData payload;
        try {
            payload = (t != null && t.isDataFlavorSupported(f)) ? (ExternalData) t.getTransferData(f) : null;
        } catch (final UnsupportedFlavorException | IOException e) {
            return false;
        }
        if (payload == null || row < 0 || row + payload.size() > list.size()) {
            return false;
        }
        final NamedCompoundEdit edit = new NamedCompoundEdit("Paste " + payload.getName());
        for (int k = 0; k < payload.size(); k++) {
            final SynthObject target = list.get(row + k);
            final SynthObject entry = (SynthObject) target.clone();
            final ByteArrayInputStream in = new ByteArrayInputStream(payload.records.get(k));
            try {
                if (entry instanceof Entry) {
                    ((Entry) entry).readFrom(in);
                } else if (entry instanceof motif.voice.MotifVoice) {
                    ((motif.voice.MotifVoice) entry).readFrom(in);
                } else {
                    ((app.motif.voice.MotifVoice) entry).readFrom(in);
                }
            } catch (final IOException e) {
                return false;
            }
            PasteSupport.pasteNode(1, entry, target, edit);
        }
        edit.end();
        Clipboard.getUndoSupport().postEdit(edit);
        return true;
    }
}
