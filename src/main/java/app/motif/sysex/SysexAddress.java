package app.motif.sysex;

/**
 * The Motif bulk dump addresses that SysexMessage.getAddress tells apart, numbered from 1 in the
 * order of their address bytes; INVALID (0) is a message that is no Motif bulk dump.
 */
public final class SysexAddress {

    /** No Motif bulk dump. */
    public static final int INVALID = 0;

    /** Address 00 00. */
    public static final int ADDR_00_00 = 1;

    /** Address 00 10. */
    public static final int ADDR_00_10 = 2;

    /** Address 00 20. */
    public static final int ADDR_00_20 = 3;

    /** Address 00 21. */
    public static final int ADDR_00_21 = 4;

    /** Address 00 22. */
    public static final int ADDR_00_22 = 5;

    /** Address 0A. */
    public static final int ADDR_0A = 6;

    /** Address 0E. */
    public static final int ADDR_0E = 7;

    /** Address 0F. */
    public static final int ADDR_0F = 8;

    /** Address 10. */
    public static final int ADDR_10 = 9;

    /** Address 11. */
    public static final int ADDR_11 = 10;

    /** Address 30 00. */
    public static final int ADDR_30_00 = 11;

    /** Address 30 01. */
    public static final int ADDR_30_01 = 12;

    /** Address 30 02. */
    public static final int ADDR_30_02 = 13;

    /** Address 30 03. */
    public static final int ADDR_30_03 = 14;

    /** Address 30 04. */
    public static final int ADDR_30_04 = 15;

    /** Address 30 10. */
    public static final int ADDR_30_10 = 16;

    /** Address 30 11. */
    public static final int ADDR_30_11 = 17;

    /** Address 30 20. */
    public static final int ADDR_30_20 = 18;

    /** Address 31. */
    public static final int ADDR_31 = 19;

    /** Address 31 60. */
    public static final int ADDR_31_60 = 20;

    /** Address 32. */
    public static final int ADDR_32 = 21;

    /** Address 33. */
    public static final int ADDR_33 = 22;

    /** Address 34. */
    public static final int ADDR_34 = 23;

    /** Address 36 00. */
    public static final int ADDR_36_00 = 24;

    /** Address 36 01. */
    public static final int ADDR_36_01 = 25;

    /** Address 36 02. */
    public static final int ADDR_36_02 = 26;

    /** Address 36 03. */
    public static final int ADDR_36_03 = 27;

    /** Address 36 04. */
    public static final int ADDR_36_04 = 28;

    /** Address 36 10. */
    public static final int ADDR_36_10 = 29;

    /** Address 36 11. */
    public static final int ADDR_36_11 = 30;

    /** Address 36 20. */
    public static final int ADDR_36_20 = 31;

    /** Address 37. */
    public static final int ADDR_37 = 32;

    /** Address 37 60. */
    public static final int ADDR_37_60 = 33;

    /** Address 40 00 00. */
    public static final int ADDR_40_00_00 = 34;

    /** Address 40 00 40. */
    public static final int ADDR_40_00_40 = 35;

    /** Address 40 01. */
    public static final int ADDR_40_01 = 36;

    /** Address 40 02. */
    public static final int ADDR_40_02 = 37;

    /** Address 40 03. */
    public static final int ADDR_40_03 = 38;

    /** Address 40 04. */
    public static final int ADDR_40_04 = 39;

    /** Address 40 05. */
    public static final int ADDR_40_05 = 40;

    /** Address 40 06. */
    public static final int ADDR_40_06 = 41;

    /** Address 40 07. */
    public static final int ADDR_40_07 = 42;

    /** Address 40 70. */
    public static final int ADDR_40_70 = 43;

    /** Address 41 00. */
    public static final int ADDR_41_00 = 44;

    /** Address 41 20. */
    public static final int ADDR_41_20 = 45;

    /** Address 42. */
    public static final int ADDR_42 = 46;

    /** Address 43. */
    public static final int ADDR_43 = 47;

    /** Address 44 00. */
    public static final int ADDR_44_00 = 48;

    /** Address 44 40. */
    public static final int ADDR_44_40 = 49;

    /** Address 44 50. */
    public static final int ADDR_44_50 = 50;

    /** Address 46 00 00. */
    public static final int ADDR_46_00_00 = 51;

    /** Address 46 00 40. */
    public static final int ADDR_46_00_40 = 52;

    /** Address 46 01. */
    public static final int ADDR_46_01 = 53;

    /** Address 46 02. */
    public static final int ADDR_46_02 = 54;

    /** Address 46 03. */
    public static final int ADDR_46_03 = 55;

    /** Address 46 04. */
    public static final int ADDR_46_04 = 56;

    /** Address 46 05. */
    public static final int ADDR_46_05 = 57;

    /** Address 46 06. */
    public static final int ADDR_46_06 = 58;

    /** Address 46 70. */
    public static final int ADDR_46_70 = 59;

    /** Address 47 00. */
    public static final int ADDR_47_00 = 60;

    /** Address 47 20. */
    public static final int ADDR_47_20 = 61;

    /** Address 48. */
    public static final int ADDR_48 = 62;

    /** Address 49. */
    public static final int ADDR_49 = 63;

    /** Address 4A. */
    public static final int ADDR_4A = 64;

    /** Address 4C 00. */
    public static final int ADDR_4C_00 = 65;

    /** Address 4C 01. */
    public static final int ADDR_4C_01 = 66;

    /** Address 4C 02. */
    public static final int ADDR_4C_02 = 67;

    /** Address 4C 03. */
    public static final int ADDR_4C_03 = 68;

    /** Address 4C 04. */
    public static final int ADDR_4C_04 = 69;

    /** Address 4C 05. */
    public static final int ADDR_4C_05 = 70;

    /** Address 4C 06. */
    public static final int ADDR_4C_06 = 71;

    /** Address 4C 10. */
    public static final int ADDR_4C_10 = 72;

    /** Address 4C 20. */
    public static final int ADDR_4C_20 = 73;

    /** Address 4C 70. */
    public static final int ADDR_4C_70 = 74;

    /** The header block of a plugin voice (address 40 00 00). */
    public static final int VOICEDATA_VOICEHEADER = ADDR_40_00_00;

    /** The extension block of a plugin voice (address 40 00 40). */
    public static final int VOICEDATA_EXTENSION = ADDR_40_00_40;

    /** The first effect (master effect) of a plugin voice (address 40 01 00). */
    public static final int VOICEDATA_SETTINGS1 = ADDR_40_01;

    /** The second effect (effects unit) of a plugin voice (address 40 02 00). */
    public static final int VOICEDATA_SETTINGS2 = ADDR_40_02;

    /** The third effect (insert effect 1) of a plugin voice (address 40 03 00). */
    public static final int VOICEDATA_SETTINGS3 = ADDR_40_03;

    /** The fourth effect (insert effect 2) of a plugin voice (address 40 04 00). */
    public static final int VOICEDATA_SETTINGS4 = ADDR_40_04;

    /** The track data of a plugin voice (address 40 05 00). */
    public static final int VOICEDATA_TRACKDATA = ADDR_40_05;

    /** The session (audition) block of a plugin voice (address 40 06 00). */
    public static final int VOICEDATA_SESSION = ADDR_40_06;

    /** The patch block of a plugin voice (address 40 07 00). */
    public static final int VOICEDATA_PATCH = ADDR_40_07;

    /** The bank block of a plugin voice (address 40 70 00). */
    public static final int VOICEDATA_BANK = ADDR_40_70;

    private SysexAddress() {
    }
}
