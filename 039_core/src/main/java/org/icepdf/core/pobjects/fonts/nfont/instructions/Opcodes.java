/*
 * Gives each hinting instruction name its opcode value as a public int constant, with no behavior
 * of its own. Every value lies between 0 and 255, so each fits one unsigned byte, and no two names
 * share a value, so any of them can serve as a switch label. The constants are listed
 * alphabetically rather than by value, so neighbours here are rarely neighbours in value; for
 * example, AND = 90 sits just below AA = 127.
 */
package org.icepdf.core.pobjects.fonts.nfont.instructions;

/**
 * Opcodes of the TrueType hinting instructions.
 * Variants of an instruction that differ only in their flag bits are
 * suffixed with the value of those bits.
 */
public class Opcodes {
    public static final int AA = 127;
    public static final int ABS = 100;
    public static final int ADD = 96;
    public static final int ALIGNPTS = 39;
    public static final int ALIGNRP = 60;
    public static final int AND = 90;
    public static final int CALL = 43;
    public static final int CEILING = 103;
    public static final int CINDEX = 37;
    public static final int CLEAR = 34;
    public static final int DEBUG = 79;
    /**
     * DELTAC1 to DELTAC3 are consecutive, 115 to 117, but their digits count from 1, so the value
     * is 114 + n rather than a base plus the suffix.
     */
    public static final int DELTAC1 = 115;
    public static final int DELTAC2 = 116;
    public static final int DELTAC3 = 117;
    /**
     * DELTAP1 = 93 is far from DELTAP2 = 113 and DELTAP3 = 114, so no single base + n formula or
     * range test covers all three.
     */
    public static final int DELTAP1 = 93;
    public static final int DELTAP2 = 113;
    public static final int DELTAP3 = 114;
    public static final int DEPTH = 36;
    public static final int DIV = 98;
    public static final int DUP = 32;
    public static final int EIF = 89;
    /**
     * ELSE = 27 lies far from IF = 88 and EIF = 89, so a check for ELSE or EIF must compare each
     * value separately; no range covers both.
     */
    public static final int ELSE = 27;
    public static final int ENDF = 45;
    public static final int EQ = 84;
    public static final int EVEN = 87;
    public static final int FDEF = 44;
    public static final int FLIPOFF = 78;
    public static final int FLIPON = 77;
    /**
     * FLIPPT = 128 is the lowest value outside the signed byte range; held in a Java byte it reads
     * as -128 and only matches after masking with 0xFF.
     */
    public static final int FLIPPT = 128;
    public static final int FLIPRGOFF = 130;
    public static final int FLIPRGON = 129;
    public static final int FLOOR = 102;
    public static final int GC_0 = 70;
    public static final int GC_1 = 71;
    public static final int GETINFO = 136;
    public static final int GFV = 13;
    public static final int GPV = 12;
    public static final int GT = 82;
    public static final int GTEQ = 83;
    public static final int IDEF = 137;
    public static final int IF = 88;
    /**
     * INSTCTRL = 142 is the highest value below the PUSHB block; nothing is assigned to 143
     * through 175, nor to 40, 123, 131 or 132, so those bytes match no constant.
     */
    public static final int INSTCTRL = 142;
    public static final int IP = 57;
    public static final int ISECT = 15;
    public static final int IUP_0 = 48;
    public static final int IUP_1 = 49;
    public static final int JMPR = 28;
    public static final int JROF = 121;
    public static final int JROT = 120;
    public static final int LOOPCALL = 42;
    public static final int LT = 80;
    public static final int LTEQ = 81;
    public static final int MAX = 139;
    /**
     * MD_0 = 73 has an odd base, so its variant is opcode - 73; opcode & 1 would wrongly give 1
     * for MD_0 and 0 for MD_1.
     */
    public static final int MD_0 = 73;
    public static final int MD_1 = 74;
    public static final int MDAP_0 = 46;
    public static final int MDAP_1 = 47;
    /**
     * MDRP_00 to MDRP_31 fill 192 to 223 with no gaps, and 192 is a multiple of 32, so opcode & 31
     * gives the suffix; for example, 205 & 31 = 13 is MDRP_13.
     */
    public static final int MDRP_00 = 192;
    public static final int MDRP_01 = 193;
    public static final int MDRP_02 = 194;
    public static final int MDRP_03 = 195;
    public static final int MDRP_04 = 196;
    public static final int MDRP_05 = 197;
    public static final int MDRP_06 = 198;
    public static final int MDRP_07 = 199;
    public static final int MDRP_08 = 200;
    public static final int MDRP_09 = 201;
    public static final int MDRP_10 = 202;
    public static final int MDRP_11 = 203;
    public static final int MDRP_12 = 204;
    public static final int MDRP_13 = 205;
    public static final int MDRP_14 = 206;
    public static final int MDRP_15 = 207;
    public static final int MDRP_16 = 208;
    public static final int MDRP_17 = 209;
    public static final int MDRP_18 = 210;
    public static final int MDRP_19 = 211;
    public static final int MDRP_20 = 212;
    public static final int MDRP_21 = 213;
    public static final int MDRP_22 = 214;
    public static final int MDRP_23 = 215;
    public static final int MDRP_24 = 216;
    public static final int MDRP_25 = 217;
    public static final int MDRP_26 = 218;
    public static final int MDRP_27 = 219;
    public static final int MDRP_28 = 220;
    public static final int MDRP_29 = 221;
    public static final int MDRP_30 = 222;
    public static final int MDRP_31 = 223;
    public static final int MIAP_0 = 62;
    public static final int MIAP_1 = 63;
    public static final int MIN = 140;
    public static final int MINDEX = 38;
    /**
     * MIRP_00 to MIRP_31 run from 224 to 255, directly after the MDRP block, and the same opcode &
     * 31 rule applies: 237 & 31 = 13 is MIRP_13.
     */
    public static final int MIRP_00 = 224;
    public static final int MIRP_01 = 225;
    public static final int MIRP_02 = 226;
    public static final int MIRP_03 = 227;
    public static final int MIRP_04 = 228;
    public static final int MIRP_05 = 229;
    public static final int MIRP_06 = 230;
    public static final int MIRP_07 = 231;
    public static final int MIRP_08 = 232;
    public static final int MIRP_09 = 233;
    public static final int MIRP_10 = 234;
    public static final int MIRP_11 = 235;
    public static final int MIRP_12 = 236;
    public static final int MIRP_13 = 237;
    public static final int MIRP_14 = 238;
    public static final int MIRP_15 = 239;
    public static final int MIRP_16 = 240;
    public static final int MIRP_17 = 241;
    public static final int MIRP_18 = 242;
    public static final int MIRP_19 = 243;
    public static final int MIRP_20 = 244;
    public static final int MIRP_21 = 245;
    public static final int MIRP_22 = 246;
    public static final int MIRP_23 = 247;
    public static final int MIRP_24 = 248;
    public static final int MIRP_25 = 249;
    public static final int MIRP_26 = 250;
    public static final int MIRP_27 = 251;
    public static final int MIRP_28 = 252;
    public static final int MIRP_29 = 253;
    public static final int MIRP_30 = 254;
    /**
     * MIRP_31 = 255 is the largest value, the top of an unsigned byte; stored in a Java byte it
     * reads as -1.
     */
    public static final int MIRP_31 = 255;
    public static final int MPPEM = 75;
    public static final int MPS = 76;
    public static final int MSIRP_0 = 58;
    public static final int MSIRP_1 = 59;
    public static final int MUL = 99;
    public static final int NEG = 101;
    public static final int NEQ = 85;
    public static final int NOT = 92;
    /**
     * NPUSHB = 64 and NPUSHW = 65 sit apart from the PUSHB and PUSHW blocks, so a range test on
     * 176 to 191 does not include them.
     */
    public static final int NPUSHB = 64;
    public static final int NPUSHW = 65;
    /**
     * ROUND_0 to ROUND_3 (104 to 107) and NROUND_0 to NROUND_3 (108 to 111) are adjacent blocks of
     * four starting at multiples of 4, so opcode & 3 gives the suffix in both; for example, 110 &
     * 3 = 2 is NROUND_2.
     */
    public static final int NROUND_0 = 108;
    public static final int NROUND_1 = 109;
    public static final int NROUND_2 = 110;
    public static final int NROUND_3 = 111;
    public static final int ODD = 86;
    public static final int OR = 91;
    public static final int POP = 33;
    /**
     * PUSHB_0 to PUSHB_7 take 176 to 183 and PUSHW_0 to PUSHW_7 take 184 to 191, so one test 176
     * <= op <= 191 catches both and op & 7 is the suffix, as 186 & 7 = 2 for PUSHW_2.
     */
    public static final int PUSHB_0 = 176;
    public static final int PUSHB_1 = 177;
    public static final int PUSHB_2 = 178;
    public static final int PUSHB_3 = 179;
    public static final int PUSHB_4 = 180;
    public static final int PUSHB_5 = 181;
    public static final int PUSHB_6 = 182;
    public static final int PUSHB_7 = 183;
    public static final int PUSHW_0 = 184;
    public static final int PUSHW_1 = 185;
    public static final int PUSHW_2 = 186;
    public static final int PUSHW_3 = 187;
    public static final int PUSHW_4 = 188;
    public static final int PUSHW_5 = 189;
    public static final int PUSHW_6 = 190;
    public static final int PUSHW_7 = 191;
    public static final int RCVT = 69;
    public static final int RDTG = 125;
    public static final int ROFF = 122;
    public static final int ROLL = 138;
    public static final int ROUND_0 = 104;
    public static final int ROUND_1 = 105;
    public static final int ROUND_2 = 106;
    public static final int ROUND_3 = 107;
    public static final int RS = 67;
    public static final int RTDG = 61;
    public static final int RTG = 24;
    public static final int RTHG = 25;
    public static final int RUTG = 124;
    public static final int S45ROUND = 119;
    public static final int SANGW = 126;
    public static final int SCANCTRL = 133;
    public static final int SCANTYPE = 141;
    public static final int SCFS = 72;
    public static final int SCVTCI = 29;
    public static final int SDB = 94;
    public static final int SDPVTL_0 = 134;
    public static final int SDPVTL_1 = 135;
    public static final int SDS = 95;
    public static final int SFVFS = 11;
    public static final int SFVTCA_0 = 4;
    public static final int SFVTCA_1 = 5;
    public static final int SFVTL_0 = 8;
    public static final int SFVTL_1 = 9;
    public static final int SFVTPV = 14;
    public static final int SHC_0 = 52;
    public static final int SHC_1 = 53;
    public static final int SHP_0 = 50;
    public static final int SHP_1 = 51;
    public static final int SHPIX = 56;
    public static final int SHZ_0 = 54;
    public static final int SHZ_1 = 55;
    public static final int SLOOP = 23;
    public static final int SMD = 26;
    public static final int SPVFS = 10;
    public static final int SPVTCA_0 = 2;
    public static final int SPVTCA_1 = 3;
    public static final int SPVTL_0 = 6;
    public static final int SPVTL_1 = 7;
    public static final int SROUND = 118;
    /**
     * SRP0 to SRP2 are 16 to 18 and SZP0 to SZP2 are 19 to 21, each digit equal to the opcode
     * minus the first of its group; SZPS = 22 follows them but carries no digit.
     */
    public static final int SRP0 = 16;
    public static final int SRP1 = 17;
    public static final int SRP2 = 18;
    public static final int SSW = 31;
    public static final int SSWCI = 30;
    public static final int SUB = 97;
    /**
     * SVTCA_0 = 0 is the smallest value, so an opcode of 0 is a real instruction rather than an
     * empty slot.
     */
    public static final int SVTCA_0 = 0;
    public static final int SVTCA_1 = 1;
    public static final int SWAP = 35;
    public static final int SZP0 = 19;
    public static final int SZP1 = 20;
    public static final int SZP2 = 21;
    public static final int SZPS = 22;
    public static final int UTP = 41;
    public static final int WCVTF = 112;
    public static final int WCVTP = 68;
    public static final int WS = 66;
}
