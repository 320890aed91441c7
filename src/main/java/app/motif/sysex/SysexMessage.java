/*
 * Wraps a raw system-exclusive byte array and reads fields from fixed header offsets. Two header
 * layouts are handled: one where data[3] is 0x7F, which is one byte longer, and one where the
 * later fields sit one index lower. getPayloadStream, getDeviceNumber and getAddress each test
 * data[3] to choose their offsets. A message comes from another message or from reading a fixed
 * number of bytes off a stream. getAddress checks the leading bytes and header form first, then
 * maps the address bytes to a SysexAddress constant, with INVALID for anything it does not
 * recognize.
 */
package app.motif.sysex;

import common.synth.midi.SynthMessage;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Every accessor indexes the inherited data array directly and checks no length first, so a
 * message too short for the offset it reads throws ArrayIndexOutOfBoundsException.
 */
public class SysexMessage extends SynthMessage {
    
    /**
     * Constructs a reusable, empty message instance.
     */
    public SysexMessage() {
    }
    
    /**
     * Constructs a SYSEX message from the given SYSEX message.
     * 
     * @param message the SYSEX message
     */
    public SysexMessage(final SynthMessage message) {
        super (message);
    }
    
    /**
     * Constructs a new SYSEX message from the given input stream.
     * 
     * @param inputStream the input stream
     * @param messageSize the size of the message
     * @throws IOException when the stream ends before the message does
     */
    public SysexMessage(final BufferedInputStream inputStream, final int messageSize) throws IOException {
        // Reserves ten bytes beyond messageSize, the same count that getPayloadStream skips for
        // the 0x7F form, plus two more; for a messageSize of 4 the array holds 16 bytes.
        data = new byte[messageSize + 10 + 2];
        // length is kept equal to the full array size, with the header and trailing bytes
        // included.
        length = data.length;
        // readFully blocks until the whole array is filled and throws EOFException if the stream
        // ends first. The wrapper is never closed, so the caller's stream stays open and
        // positioned just after this message.
        new DataInputStream(inputStream).readFully(data);
    }
    
    /**
     * @return true if the message is an acknowledgement
     */
    public final boolean isAcknowledge() {
        return super.isType(0x05);
    }
    
    /**
     * @return an input stream of the underlying byte array.
     */
    public final InputStream getPayloadStream() {
        // ByteArrayInputStream reads the field's own array rather than a copy, so later writes to
        // data show through the returned stream.
        final ByteArrayInputStream inputStream = new ByteArrayInputStream(data);
        
        // skip ahead past the header bytes
        if (data[3] == (byte) 0x7F) {
            // The 0x7F header is ten bytes long and the other form is nine. The skip result is
            // ignored: on a shorter array the skip stops at the end and the stream is simply
            // empty.
            inputStream.skip(10);
        }
        else {
            inputStream.skip(9);
        }
        
        return inputStream;
    }
    
    /**
     * @return the device number byte, whose position depends on the header format
     */
    public final int getDeviceNumber() {
        // The byte widens with its sign, so device bytes from 0x80 to 0xFF come back negative.
        return (data[3] == (byte) 0x7F) ? data[8] : data[7];
    }
    
    /**
     * @return a Sysex Address constant
     */
    public final int getAddress() {
        // The mask keeps the top four bits, so data[2] passes only for values 0x00 to 0x0F. A
        // negative byte keeps its high bits and fails.
        if ((data[0] == (byte) 0xf0) &&
                (data[1] == (byte) 0x43) &&
                ((data[2] & (byte) 0xf0) == 0x00)) {
            // Set only when one of the three header forms below matches; otherwise the method
            // falls to the final INVALID return.
            boolean ok = false;

            // each header check falls through to the next one when it does not match
            switch (MotifType.MOTIF_ES_RACK) {
                // The switch value is the constant MOTIF_ES_RACK, so control always enters at that
                // label. The three header tests then run in order, each falling through to the
                // next when it fails.
                case MOTIF_ES_6:
                case MOTIF_ES_7:
                case MOTIF_ES_8:
                case MOTIF_ES_RACK:
                    // The 0x7F form also needs data[4] to be zero; a 0x7F header with any other
                    // data[4] still goes on to the 0x6B and 0x6F tests, which it cannot pass.
                    if (data[3] == (byte) 0x7F &&
                            (data[4] == 0x00)) {
                        ok = true;
                        break;
                    }
                case MOTIF_6:
                case MOTIF_7:
                case MOTIF_8:
                    if (data[3] == (byte) 0x6B) {
                        ok = true;
                        break;
                    }
                case MOTIF_RACK:
                    if (data[3] == (byte) 0x6F) {
                        ok = true;
                        break;
                    }
                // Reached only when no header test matched, leaving ok false.
                default:
                    break;
            }

            // Address bytes are read from data[7], data[8] and data[9] of the 7F form; the
            // one-byte model id forms put them one byte earlier, so their bytes are shifted up.
            if (ok) {
                // The local array shadows the field, so every data[...] below reads this copy. It
                // is one byte longer so that the shifted copy fits.
                final byte[] data = new byte[this.data.length + 1];
                // For example, a 0x6B header with original bytes 0x40, 0x00, 0x40 at indexes 6 to
                // 8 lands them at 7 to 9 of the copy, which gives ADDR_40_00_40. A 0x7F message is
                // copied unshifted, and its extra last byte stays zero.
                System.arraycopy(this.data, 0, data, (this.data[3] == (byte) 0x7F) ? 0 : 1,
                        this.data.length);

                // return the address
                switch (data[7]) {
                    case (byte) 0x00:
                        switch (data[8]) {
                            case (byte) 0x00:
                                return SysexAddress.ADDR_00_00;
                            case (byte) 0x10:
                                return SysexAddress.ADDR_00_10;
                            case (byte) 0x20:
                                return SysexAddress.ADDR_00_20;
                            case (byte) 0x21:
                                return SysexAddress.ADDR_00_21;
                            case (byte) 0x22:
                                return SysexAddress.ADDR_00_22;
                            default:
                                // Any unlisted second byte under first byte 0x00 yields ADDR_10,
                                // the same constant as first byte 0x10.
                                return SysexAddress.ADDR_10;
                        }
                    case (byte) 0x0A:
                        return SysexAddress.ADDR_0A;
                    case (byte) 0x0E:
                        return SysexAddress.ADDR_0E;
                    case (byte) 0x0F:
                        return SysexAddress.ADDR_0F;
                    case (byte) 0x10:
                        return SysexAddress.ADDR_10;
                    case (byte) 0x11:
                        return SysexAddress.ADDR_11;
                    case (byte) 0x30:
                        switch (data[8]) {
                            case (byte) 0x00:
                                return SysexAddress.ADDR_30_00;
                            case (byte) 0x01:
                                return SysexAddress.ADDR_30_01;
                            case (byte) 0x02:
                                return SysexAddress.ADDR_30_02;
                            case (byte) 0x03:
                                return SysexAddress.ADDR_30_03;
                            case (byte) 0x04:
                                return SysexAddress.ADDR_30_04;
                            case (byte) 0x10:
                                return SysexAddress.ADDR_30_10;
                            case (byte) 0x11:
                                return SysexAddress.ADDR_30_11;
                            case (byte) 0x20:
                                return SysexAddress.ADDR_30_20;
                            default:
                                // An unlisted second byte under 0x30 drops into the 0x31 test:
                                // 0x30 0x60 yields ADDR_31_60 and 0x30 0x05 yields ADDR_31.
                                break;
                        }
                        // other addresses are handled like 0x31
                    case (byte) 0x31:
                        if ((data[8] == (byte) 0x60) ||
                                (data[8] == (byte) 0x61) ||
                                (data[8] == (byte) 0x62)) {
                            return SysexAddress.ADDR_31_60;
                        } else {
                            return SysexAddress.ADDR_31;
                        }
                    case (byte) 0x32:
                        return SysexAddress.ADDR_32;
                    case (byte) 0x33:
                        return SysexAddress.ADDR_33;
                    case (byte) 0x34:
                    // First bytes 0x34 and 0x38 map to the same constant.
                    case (byte) 0x38:
                        return SysexAddress.ADDR_34;
                    case (byte) 0x4C:
                        switch (data[8]) {
                            case (byte) 0x00:
                                return SysexAddress.ADDR_4C_00;
                            case (byte) 0x01:
                                return SysexAddress.ADDR_4C_01;
                            case (byte) 0x02:
                                return SysexAddress.ADDR_4C_02;
                            case (byte) 0x03:
                                return SysexAddress.ADDR_4C_03;
                            case (byte) 0x04:
                                return SysexAddress.ADDR_4C_04;
                            case (byte) 0x05:
                                return SysexAddress.ADDR_4C_05;
                            case (byte) 0x06:
                                return SysexAddress.ADDR_4C_06;
                            case (byte) 0x10:
                                return SysexAddress.ADDR_4C_10;
                            case (byte) 0x20:
                                return SysexAddress.ADDR_4C_20;
                            case (byte) 0x70:
                                return SysexAddress.ADDR_4C_70;
                            default:
                                // Falling into the 0x36 switch re-tests data[8] against a
                                // different list. Of its values, only 0x11 is not already handled
                                // above, so 0x4C 0x11 yields ADDR_36_11. Anything else continues
                                // to the 0x37 test.
                                break;
                        }
                        // other addresses are handled like 0x36
                    case (byte) 0x36:
                        switch (data[8]) {
                            case (byte) 0x00:
                                return SysexAddress.ADDR_36_00;
                            case (byte) 0x01:
                                return SysexAddress.ADDR_36_01;
                            case (byte) 0x02:
                                return SysexAddress.ADDR_36_02;
                            case (byte) 0x03:
                                return SysexAddress.ADDR_36_03;
                            case (byte) 0x04:
                                return SysexAddress.ADDR_36_04;
                            case (byte) 0x10:
                                return SysexAddress.ADDR_36_10;
                            case (byte) 0x11:
                                return SysexAddress.ADDR_36_11;
                            case (byte) 0x20:
                                return SysexAddress.ADDR_36_20;
                            default:
                                break;
                        }
                        // other addresses are handled like 0x37
                    case (byte) 0x37:
                        if ((data[8] == (byte) 0x60) ||
                                (data[8] == (byte) 0x61) ||
                                (data[8] == (byte) 0x62)) {
                            return SysexAddress.ADDR_37_60;
                        } else {
                            return SysexAddress.ADDR_37;
                        }
                    case (byte) 0x40:
                        switch (data[8]) {
                            case (byte) 0x00:
                                // The third byte matters only when data[8] is zero. Third bytes
                                // other than 0x00 and 0x40 give ADDR_40_01, the same as second
                                // byte 0x01.
                                switch (data[9]) {
                                    case (byte) 0x00:
                                        return SysexAddress.ADDR_40_00_00;
                                    case (byte) 0x40:
                                        return SysexAddress.ADDR_40_00_40;
                                    default:
                                        return SysexAddress.ADDR_40_01;
                                }
                            case (byte) 0x01:
                                return SysexAddress.ADDR_40_01;
                            case (byte) 0x02:
                                return SysexAddress.ADDR_40_02;
                            case (byte) 0x03:
                                return SysexAddress.ADDR_40_03;
                            case (byte) 0x04:
                                return SysexAddress.ADDR_40_04;
                            case (byte) 0x05:
                                return SysexAddress.ADDR_40_05;
                            case (byte) 0x06:
                                return SysexAddress.ADDR_40_06;
                            case (byte) 0x07:
                                return SysexAddress.ADDR_40_07;
                            case (byte) 0x70:
                                return SysexAddress.ADDR_40_70;
                            default:
                                // For example, 0x40 0x08 0x20 misses every second-byte case and
                                // reaches the 0x41 test, which yields ADDR_41_20.
                                break;
                        }
                        // other addresses are handled like 0x41
                    case (byte) 0x41:
                        // This branch tests the third byte, data[9], rather than the second. Any
                        // unlisted value gives ADDR_42.
                        switch (data[9]) {
                            case (byte) 0x00:
                                return SysexAddress.ADDR_41_00;
                            case (byte) 0x20:
                                return SysexAddress.ADDR_41_20;
                            default:
                                return SysexAddress.ADDR_42;
                        }
                    case (byte) 0x42:
                        return SysexAddress.ADDR_42;
                    case (byte) 0x43:
                        return SysexAddress.ADDR_43;
                    case (byte) 0x44:
                        // Under 0x44 only the third byte, data[9], is examined at first.
                        switch (data[9]) {
                            case (byte) 0x00:
                                return SysexAddress.ADDR_44_00;
                            case (byte) 0x40:
                                return SysexAddress.ADDR_44_40;
                            case (byte) 0x50:
                                return SysexAddress.ADDR_44_50;
                            default:
                                // For example, 0x44 0x08 0x20 misses these cases and the 0x46
                                // second-byte cases, then matches 0x20 in the 0x47 test and yields
                                // ADDR_47_20. A fall-through with second byte 0x00 returns
                                // ADDR_46_01, because third bytes 0x00 and 0x40 were already taken
                                // here.
                                break;
                        }
                        // other addresses are handled like 0x46
                    case (byte) 0x46:
                        switch (data[8]) {
                            case (byte) 0x00:
                                switch (data[9]) {
                                    case (byte) 0x00:
                                        return SysexAddress.ADDR_46_00_00;
                                    case (byte) 0x40:
                                        return SysexAddress.ADDR_46_00_40;
                                    default:
                                        return SysexAddress.ADDR_46_01;
                                }
                            case (byte) 0x01:
                                return SysexAddress.ADDR_46_01;
                            case (byte) 0x02:
                                return SysexAddress.ADDR_46_02;
                            case (byte) 0x03:
                                return SysexAddress.ADDR_46_03;
                            case (byte) 0x04:
                                return SysexAddress.ADDR_46_04;
                            case (byte) 0x05:
                                return SysexAddress.ADDR_46_05;
                            case (byte) 0x06:
                                return SysexAddress.ADDR_46_06;
                            case (byte) 0x70:
                                return SysexAddress.ADDR_46_70;
                            default:
                                break;
                        }
                        // other addresses are handled like 0x47
                    case (byte) 0x47:
                        switch (data[9]) {
                            case (byte) 0x00:
                                return SysexAddress.ADDR_47_00;
                            case (byte) 0x20:
                                return SysexAddress.ADDR_47_20;
                            default:
                                // Unlisted third bytes under 0x47, or those that arrive by falling
                                // through, give ADDR_48, the same as first byte 0x48.
                                return SysexAddress.ADDR_48;
                        }
                    case (byte) 0x48:
                        return SysexAddress.ADDR_48;
                    case (byte) 0x49:
                        return SysexAddress.ADDR_49;
                    case (byte) 0x4A:
                        return SysexAddress.ADDR_4A;
                    default:
                        // A first address byte outside the listed set gives INVALID even when the
                        // header matched.
                        return SysexAddress.INVALID;
                }

            }

        }

        // return the invalid address constant
        return SysexAddress.INVALID;

    }

}
