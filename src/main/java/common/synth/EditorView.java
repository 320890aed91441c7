package common.synth;

import java.awt.Component;

/**
 * The editor of a window: the right side, where the entries of the window's data are edited.
 */
public interface EditorView {

    /**
     * Shows other data, as after a conversion replaced the window's data.
     *
     * @param data the data
     */
    void setData(SynthData data);

    /**
     * @return the component that shows the view
     */
    default Component getComponent() {
        return (Component) this;
    }
}
