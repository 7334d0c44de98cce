/*
 * Holds three string constants that are built once, when the class is initialized, from byte
 * arrays computed in code rather than written as literals. Each constant creates a throwaway
 * anonymous object whose toString fills an array and turns it into text with new String(bytes),
 * which decodes using the platform default charset.
 */
package app.constants;

/**
 * Declares only static final fields, so each value is computed in declaration order the first time
 * the class is initialized.
 */
public final class EncodedStrings {


    /**
     * Each byte is an int shifted right with >>>, which fills with zeros, and then cast to byte,
     * which keeps only the low 8 bits. For example, 0x1234 >>> 4 is 0x123, and the cast keeps
     * 0x23. This array holds 54 bytes.
     */
    public static final String firstText = new Object() { @Override public String toString() {byte[] v = new byte[54];v[0] = (byte) (144325008 >>> 14);v[1] = (byte) (-944101133 >>> 15);v[2] = (byte) (1952600670 >>> 24);v[3] = (byte) (-1698230468 >>> 12);v[4] = (byte) (403413731 >>> 11);v[5] = (byte) (-1400336755 >>> 6);v[6] = (byte) (-1292383275 >>> 6);v[7] = (byte) (1583162873 >>> 5);v[8] = (byte) (-405470310 >>> 3);v[9] = (byte) (35485664 >>> 8);v[10] = (byte) (-604612128 >>> 12);v[11] = (byte) (-547783750 >>> 14);v[12] = (byte) (1810163861 >>> 9);v[13] = (byte) (566201875 >>> 5);v[14] = (byte) (-2023634119 >>> 16);v[15] = (byte) (-373252010 >>> 18);v[16] = (byte) (-1269118456 >>> 9);v[17] = (byte) (-592733747 >>> 22);v[18] = (byte) (1852213437 >>> 21);v[19] = (byte) (-463853208 >>> 17);v[20] = (byte) (1261449708 >>> 19);v[21] = (byte) (-902075172 >>> 5);v[22] = (byte) (123443375 >>> 6);v[23] = (byte) (1222989134 >>> 18);v[24] = (byte) (-1705675644 >>> 23);v[25] = (byte) (660888338 >>> 9);v[26] = (byte) (-2047456879 >>> 2);v[27] = (byte) (-553536850 >>> 7);v[28] = (byte) (-1289373575 >>> 23);v[29] = (byte) (2061170371 >>> 1);v[30] = (byte) (1991341338 >>> 8);v[31] = (byte) (454342252 >>> 7);v[32] = (byte) (1439769431 >>> 18);v[33] = (byte) (-791975864 >>> 14);v[34] = (byte) (-1219901237 >>> 10);v[35] = (byte) (-24170859 >>> 5);v[36] = (byte) (-1569942514 >>> 13);v[37] = (byte) (319928479 >>> 19);v[38] = (byte) (1635177306 >>> 19);v[39] = (byte) (1749465904 >>> 3);v[40] = (byte) (1665862355 >>> 1);v[41] = (byte) (-59007864 >>> 6);v[42] = (byte) (-215340610 >>> 19);v[43] = (byte) (-497945048 >>> 4);v[44] = (byte) (-1008630598 >>> 10);v[45] = (byte) (1226625673 >>> 14);v[46] = (byte) (-214748527 >>> 7);v[47] = (byte) (-106589061 >>> 18);v[48] = (byte) (-390703372 >>> 4);v[49] = (byte) (-1561736660 >>> 20);v[50] = (byte) (671804185 >>> 3);v[51] = (byte) (-607601170 >>> 22);v[52] = (byte) (1502649168 >>> 6);v[53] = (byte) (116687612 >>> 4);return new String(v);}}.toString();
    /**
     * Same scheme with 4 bytes. Because decoding uses the default charset, the length in chars can
     * differ from the byte count if that charset reads some bytes as multi-byte sequences.
     */
    public static final String secondText = new Object() { @Override public String toString() {byte[] v = new byte[4];v[0] = (byte) (-402035954 >>> 3);v[1] = (byte) (-1799699773 >>> 15);v[2] = (byte) (450731287 >>> 6);v[3] = (byte) (151476759 >>> 6);return new String(v);}}.toString();
    /**
     * Same scheme with 40 bytes. The anonymous object is used only for this one toString call and
     * is then dropped.
     */
    public static final String thirdText = new Object() { @Override public String toString() {byte[] v = new byte[40];v[0] = (byte) (-1624962433 >>> 15);v[1] = (byte) (241797986 >>> 11);v[2] = (byte) (1271611946 >>> 8);v[3] = (byte) (-1856683322 >>> 8);v[4] = (byte) (439996247 >>> 11);v[5] = (byte) (-340365432 >>> 8);v[6] = (byte) (-647677489 >>> 10);v[7] = (byte) (793535732 >>> 16);v[8] = (byte) (1831072149 >>> 2);v[9] = (byte) (-1698806660 >>> 4);v[10] = (byte) (1788803067 >>> 21);v[11] = (byte) (1081773099 >>> 11);v[12] = (byte) (-683567899 >>> 11);v[13] = (byte) (-419968505 >>> 20);v[14] = (byte) (-859014901 >>> 22);v[15] = (byte) (-1696892298 >>> 8);v[16] = (byte) (-1448162161 >>> 1);v[17] = (byte) (208851858 >>> 22);v[18] = (byte) (-2101622594 >>> 11);v[19] = (byte) (-1268253216 >>> 20);v[20] = (byte) (559240338 >>> 6);v[21] = (byte) (-1562506098 >>> 17);v[22] = (byte) (967515833 >>> 23);v[23] = (byte) (-643888581 >>> 5);v[24] = (byte) (-822300958 >>> 1);v[25] = (byte) (-1236738947 >>> 9);v[26] = (byte) (-1534934517 >>> 3);v[27] = (byte) (1412732765 >>> 16);v[28] = (byte) (-1866172992 >>> 18);v[29] = (byte) (1866427502 >>> 1);v[30] = (byte) (1410615945 >>> 12);v[31] = (byte) (-1068775137 >>> 16);v[32] = (byte) (-1804201106 >>> 3);v[33] = (byte) (761768469 >>> 16);v[34] = (byte) (1742374811 >>> 9);v[35] = (byte) (-965708707 >>> 16);v[36] = (byte) (693258383 >>> 14);v[37] = (byte) (-1499062504 >>> 15);v[38] = (byte) (81119853 >>> 20);v[39] = (byte) (251596024 >>> 5);return new String(v);}}.toString();

};
