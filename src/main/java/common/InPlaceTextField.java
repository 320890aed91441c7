package common;

import javax.swing.JTextField;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;

/**
 * A text field for editing a name in a table cell: it takes no more characters than the name
 * can hold.
 */
public class InPlaceTextField extends JTextField {

    /**
     * @param columns the most characters the field takes
     */
    public InPlaceTextField(final int columns) {
        super(columns);
        ((AbstractDocument) getDocument()).setDocumentFilter(new DocumentFilter() {
            @Override
            public void insertString(final FilterBypass fb, final int offset, final String text,
                    final AttributeSet attr) throws BadLocationException {
                replace(fb, offset, 0, text, attr);
            }

            @Override
            public void replace(final FilterBypass fb, final int offset, final int length,
                    final String text, final AttributeSet attrs) throws BadLocationException {
                final int room = columns - fb.getDocument().getLength() + length;
                final String t = (text == null) ? "" : text;
                super.replace(fb, offset, length, t.substring(0, Math.max(0,
                        Math.min(room, t.length()))), attrs);
            }
        });
    }
}
