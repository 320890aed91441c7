package common;

import java.awt.Component;

import javax.help.CSH;

/**
 * Ties components to the topics of the JavaHelp help set.
 */
public final class HelpSupport {

    private HelpSupport() {
    }

    /**
     * Gives a component (such as a file chooser) the help topic that context help shows for it.
     *
     * @param component the component
     * @param helpId the topic id
     */
    public static void setHelpId(final Component component, final String helpId) {
        CSH.setHelpIDString(component, helpId);
    }

    /** The same as {@link #setHelpId}. */
    public static void setupFileChooser(final Component component, final String helpId) {
        setHelpId(component, helpId);
    }

    /** The same as {@link #setHelpId}. */
    public static void configure(final Component component, final String helpId) {
        setHelpId(component, helpId);
    }
}
