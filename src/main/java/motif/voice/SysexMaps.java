package motif.voice;

import app.motif.sysex.SysexAddress;

/**
 * The SysEx bulk addresses of a normal voice. Each block of the voice travels in a message of its
 * own, at an address whose high and middle bytes name the block (ES form F0 43 0n 7F 00 bh bl ah am
 * al data cs F7; the low byte is 0). The operator blocks take the operator number, 0 to 3, as the
 * middle byte: SysexMessage.getDeviceNumber reads it back.
 * <pre>
 * block  address  SysexAddress   contents
 * 1      0E       ADDR_0E        bulk header (no voice data)
 * 2      0F       ADDR_0F        bulk footer (no voice data)
 * 3      30 00    ADDR_30_00     voice block: name, algorithm ... operator parameters
 * 4      30 01    ADDR_30_01     pitch parameters
 * 5      30 02    ADDR_30_02     extra parameters
 * 6-9    36 00-03 ADDR_36_00-03  pitch steps 1 to 4
 * 10     30 03    ADDR_30_03     LFO
 * 11     30 04    ADDR_30_04     effect parameters
 * 12     30 10    ADDR_30_10     amplitude envelope
 * 13-19  31 32 33 34 37 10 11 (then the operator): ADDR_31 ADDR_32 ADDR_33 ADDR_34 ADDR_37
 *        ADDR_10 ADDR_11: the parts 0 to 6 of the operator
 * </pre>
 */
public final class SysexMaps {

    /** The high and middle address bytes of blocks 3 to 19; 13 to 19 take the operator. */
    private static final int[][] ADDRESSES = {
        {0x30, 0x00}, {0x30, 0x01}, {0x30, 0x02}, {0x36, 0x00}, {0x36, 0x01}, {0x36, 0x02},
        {0x36, 0x03}, {0x30, 0x03}, {0x30, 0x04}, {0x30, 0x10},
        {0x31, 0}, {0x32, 0}, {0x33, 0}, {0x34, 0}, {0x37, 0}, {0x10, 0}, {0x11, 0}};

    /** The block of each SysexAddress constant, at the constant minus 1; 0 for no block. */
    public static final int[] addressIndex = new int[SysexAddress.ADDR_4C_70];

    static {
        final int[] addresses = {SysexAddress.ADDR_0E, SysexAddress.ADDR_0F,
            SysexAddress.ADDR_30_00, SysexAddress.ADDR_30_01, SysexAddress.ADDR_30_02,
            SysexAddress.ADDR_36_00, SysexAddress.ADDR_36_01, SysexAddress.ADDR_36_02,
            SysexAddress.ADDR_36_03, SysexAddress.ADDR_30_03, SysexAddress.ADDR_30_04,
            SysexAddress.ADDR_30_10, SysexAddress.ADDR_31, SysexAddress.ADDR_32,
            SysexAddress.ADDR_33, SysexAddress.ADDR_34, SysexAddress.ADDR_37,
            SysexAddress.ADDR_10, SysexAddress.ADDR_11};
        for (int i = 0; i < addresses.length; i++) {
            addressIndex[addresses[i] - 1] = i + 1;
        }
    }

    private SysexMaps() {
    }

    /**
     * @param block a block, 3 to 19
     * @return the high address byte of its messages
     */
    public static int high(final int block) {
        return ADDRESSES[block - 3][0];
    }

    /**
     * @param block a block, 3 to 19
     * @param operator the operator of an operator block
     * @return the middle address byte of its message
     */
    public static int mid(final int block, final int operator) {
        return (block >= 13) ? operator : ADDRESSES[block - 3][1];
    }
}
