/*
 * Builds bulk dumps with dump, which always writes a matching checksum, and checks what
 * SysexMessage reads from them: the address entry chosen from the three address bytes, the device
 * number, the payload stream and whether the message is an acknowledge. Both header lengths, with
 * a model id of one or two bytes, are tried. The tests also cover messages that must give INVALID,
 * a spoiled checksum, and a message read from a stream that yields only five bytes per call.
 */
package app.motif.sysex;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.jupiter.api.Test;

import common.synth.midi.SynthMessage;

class SysexMessageTest {

    /** A bulk dump F0 43 0n, the model id, byte count, address, data, checksum, F7. */
    private static SysexMessage dump(final int[] model, final int a1, final int a2, final int a3,
            final int... payload) {
        // Three fixed bytes plus the model id form the header; five counted bytes, the payload,
        // the checksum and F7 follow.
        final int header = 3 + model.length;
        final byte[] m = new byte[header + 5 + payload.length + 2];
        m[0] = (byte) 0xF0;
        m[1] = 0x43;
        m[2] = 0x02;
        for (int i = 0; i < model.length; i++) {
            m[3 + i] = (byte) model[i];
        }
        // Byte count, high then low, then the three address bytes; all five, like the payload,
        // enter the checksum.
        final int[] counted = {0, payload.length, a1, a2, a3};
        int sum = 0;
        for (int i = 0; i < counted.length; i++) {
            m[header + i] = (byte) counted[i];
            sum += counted[i];
        }
        for (int i = 0; i < payload.length; i++) {
            m[header + 5 + i] = (byte) payload[i];
            sum += payload[i];
        }
        // Makes the low seven bits of everything summed plus the checksum zero. For address 0E 05
        // 00 and payload 11 22 the sum is 2 + 14 + 5 + 17 + 34 = 72, so the checksum is 56 and 72
        // + 56 = 128. A sum of 0 gives 128, which the mask turns back to 0.
        m[m.length - 2] = (byte) ((128 - (sum & 0x7F)) & 0x7F);
        m[m.length - 1] = (byte) 0xF7;
        return new SysexMessage(new SynthMessage(m));
    }

    /**
     * ES has a two-byte model id, MOTIF and RACK one byte each, so the header is five or four
     * bytes long.
     */
    private static final int[] ES = {0x7F, 0x00};

    private static final int[] MOTIF = {0x6B};

    private static final int[] RACK = {0x6F};

    @Test
    void bothHeaderFormsGiveAddressPayloadAndDeviceNumber() throws Exception {
        for (final int[] model : new int[][] {ES, MOTIF, RACK}) {
            final SysexMessage m = dump(model, 0x0E, 0x05, 0x00, 0x11, 0x22);
            assertEquals(SysexAddress.ADDR_0E, m.getAddress());
            assertEquals(5, m.getDeviceNumber());
            assertTrue(m.isAcknowledge());
            final InputStream in = m.getPayloadStream();
            assertEquals(0x11, in.read());
            assertEquals(0x22, in.read());
        }
    }

    @Test
    void addressTablesAndFallThroughs() {
        // RACK is left out of this table. 0x00 0x30 gives ADDR_10 and 0x38 00 00 gives ADDR_34,
        // entries named for other bytes, while 0x55 matches none.
        for (final int[] model : new int[][] {ES, MOTIF}) {
            assertEquals(SysexAddress.ADDR_00_21, dump(model, 0x00, 0x21, 0x00).getAddress());
            assertEquals(SysexAddress.ADDR_10, dump(model, 0x00, 0x30, 0x00).getAddress());
            assertEquals(SysexAddress.ADDR_31_60, dump(model, 0x30, 0x61, 0x00).getAddress());
            assertEquals(SysexAddress.ADDR_34, dump(model, 0x38, 0x00, 0x00).getAddress());
            assertEquals(SysexAddress.ADDR_40_00_40, dump(model, 0x40, 0x00, 0x40).getAddress());
            assertEquals(SysexAddress.ADDR_41_20, dump(model, 0x40, 0x08, 0x20).getAddress());
            assertEquals(SysexAddress.ADDR_46_01, dump(model, 0x44, 0x01, 0x10).getAddress());
            assertEquals(SysexAddress.ADDR_37_60, dump(model, 0x4C, 0x60, 0x00).getAddress());
            assertEquals(SysexAddress.INVALID, dump(model, 0x55, 0x00, 0x00).getAddress());
        }
    }

    @Test
    void aMessageArrivingInPiecesIsReadWhole() throws Exception {
        final byte[] bytes = dump(ES, 0x0E, 0x05, 0x00, 0x11, 0x22, 0x33, 0x44).getMessage();
        // Each read yields at most five bytes and available always says zero, so a reader that
        // stopped at the first short read or trusted available would get only part of the message.
        final InputStream pieces = new ByteArrayInputStream(bytes) {
            @Override
            public synchronized int read(final byte[] b, final int off, final int len) {
                return super.read(b, off, Math.min(len, 5));
            }

            @Override
            public synchronized int available() {
                return 0;
            }
        };
        final SysexMessage m = new SysexMessage(new BufferedInputStream(pieces), 4);
        assertArrayEquals(bytes, m.getMessage());
        assertTrue(m.isAcknowledge());
    }

    @Test
    void otherMessagesAreInvalidAndBadChecksumsAreNoAcknowledge() {
        // A third byte other than the one dump writes gives INVALID.
        final byte[] request = {(byte) 0xF0, 0x43, 0x22, 0x7F, 0x00, 0x0E, 0x00, 0x00, 0x00,
            0x00, (byte) 0xF7};
        assertEquals(SysexAddress.INVALID, new SysexMessage(new SynthMessage(request)).getAddress());
        // A second byte other than 0x43 gives INVALID as well.
        final byte[] other = {(byte) 0xF0, 0x41, 0x00, 0x7F, 0x00, 0x0E, 0x00, 0x00, 0x00,
            0x00, (byte) 0xF7};
        assertEquals(SysexAddress.INVALID, new SysexMessage(new SynthMessage(other)).getAddress());
        final SysexMessage bad = dump(ES, 0x0E, 0x00, 0x00, 0x10);
        final byte[] bytes = bad.getMessage();
        // Raising the last payload byte, just before the checksum, breaks the seven-bit sum, so
        // the rebuilt message is not an acknowledge.
        bytes[bytes.length - 3]++;
        assertFalse(new SysexMessage(new SynthMessage(bytes)).isAcknowledge());
    }
}
