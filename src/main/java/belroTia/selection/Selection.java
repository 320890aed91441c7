package belroTia.selection;

import common.synth.SynthData;
import common.synth.SynthDataList;
import common.synth.SynthObject;

/**
 * Entries picked in a table or gathered for a paste: the payload of a copy or a drag. It holds
 * the entries themselves, without becoming their parent; pasting makes the copies. Its document
 * is that of the collection it was made from, or else that of its first entry.
 */
public class Selection extends SynthDataList {

    /** What the entries are called, for the undo labels ("Voices"). */
    private final String noun;

    /**
     * @param source the collection the entries come from, or null
     * @param noun what the entries are called
     */
    protected Selection(final SynthObject source, final String noun) {
        super(source, 0);
        this.noun = noun;
    }

    /**
     * Adds an entry at the end; the entry keeps its parent.
     *
     * @param entry the entry
     */
    @Override
    public void add(final SynthObject entry) {
        children.add(entry);
    }

    /** @return the first entry, or null when there is none */
    public SynthObject first() {
        return (size() == 0) ? null : get(0);
    }

    /** @return the entries, in order */
    public SynthObject[] toArray() {
        return getChildren();
    }

    /**
     * @param name a name (spaces at the ends do not count)
     * @return the first entry with that name, or null
     */
    public SynthObject find(final String name) {
        final int i = indexOf(name);
        return (i < 0) ? null : get(i);
    }

    /**
     * @param name a name (spaces at the ends do not count)
     * @return the position of the first entry with that name, or -1
     */
    public int indexOf(final String name) {
        for (int i = 0; i < size(); i++) {
            if (get(i).getName().trim().equals(name.trim())) {
                return i;
            }
        }
        return -1;
    }

    /** @return the document of the source collection, or of the first entry */
    @Override
    public SynthData getRoot() {
        if (parent == null && size() > 0) {
            return get(0).getStore();
        }
        return super.getRoot();
    }

    /** @return the name of the single entry, or the number of entries and what they are */
    @Override
    public String getName() {
        return (size() == 1) ? get(0).getName().trim() : size() + " " + noun;
    }
}
