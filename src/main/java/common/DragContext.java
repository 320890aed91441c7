package common;

/**
 * What the views of one window share for selection and drag and drop: the window they are in,
 * which is the parent of their dialogs and leads to the application.
 */
public class DragContext {

    private final SynthFrame frame;

    /**
     * @param frame the window of the views
     */
    public DragContext(final SynthFrame frame) {
        this.frame = frame;
    }

    /**
     * @return the window of the views
     */
    public SynthFrame getFrame() {
        return frame;
    }
}
