package common.synth;

import java.awt.Component;

/**
 * The navigator of a window: the left side, over the parts of the window's data.
 */
public interface PrimaryView {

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
