/*
 * Hex and time string helpers for the device frames. They convert between hex text, bytes and
 * numbers, format mm:ss, and compute an additive and an XOR checksum.
 */
package cn.elretix.device.util;

public class StringUtil {

    /**
     * Copies length characters starting at start into a String with no conversion; ['2','0','a']
     * with start 0 and length 2 gives "20". Reading past the end of the array throws.
     */
    public static String charToHex(char[] arr, int start, int length) {

        StringBuffer s = new StringBuffer();

        for (int i = start; i < (start + length); i++) {

            s.append(arr[i]);
        }
        return s.toString();
    }

    /**
     * "03:15" gives 3*60+15 = 195; the input needs at least two colon-separated parts.
     */
    public static float getTime(String time){
        String[] ret = time.split(":");
        return (float) Integer.valueOf(ret[0]) * 60 + Integer.valueOf(ret[1]);
    }

    /**
     * 195 gives "03:15"; more than 99 minutes prints with more digits.
     */
    public static String getTimeStr(int seconds){
        String min = String.format("%02d",seconds / 60);
        String sec = String.format("%02d",seconds % 60);
        return min + ":" + sec;
    }

    /**
     * Each pair of characters becomes one byte: "fa01" gives 0xfa (stored as -6) and 0x01. An odd
     * count drops the last character because length/2 rounds down.
     */
    public static byte[] parseHexStringToBytes(String hexString){
        hexString = hexString.replaceAll("[^[0-9][a-f]]", "");

        byte[] bytes = new byte[hexString.length() / 2];

        for (int i = 0; i < bytes.length; i++) {   //解析每一个字节,一个字节8位,二进制位对应十六进制的两位
            String subHex= hexString.substring(i*2,i*2+2);    //每一次截取两位
            bytes[i]= (byte) Long.decode("0x"+subHex).longValue();

        }

        return bytes;
    }

    /**
     * "a1b2" is split into "a1 b2" and gives 0xa1 ^ 0xb2 = 0x13, returned as "13". Results under
     * 10 are padded as decimal digits, which match hex for 0 to 9.
     */
    public static String xor(String data) {
        String data_tmp = change(data);
        String[] c = data_tmp.split(" ");
        int ret = 0;
        for(int i = 0; i < c.length; i++) {
            ret ^= Integer.parseInt(c[i], 16);
        }
        if(ret < 10){
            return "0" + ret;
        }
        String tmp = Integer.toHexString(ret);
        if(tmp.length() < 2){
            return "0" + tmp;
        }

        return tmp;
    }

    /**
     * Puts a space before every even-indexed character, so "a1b2c3" becomes "a1 b2 c3" after trim.
     */
    private static String change(String data){
        StringBuilder sb = new StringBuilder();
        for(int i = 0; i < data.length(); i++){
            if(i % 2 == 0){
                sb.append(" ");
                sb.append(data.substring(i, i+1));
            }else{
                sb.append(data.substring(i, i+1));
            }
        }

        return sb.toString().trim();

    }

    /**
     * Null or empty input gives null, not "". Each byte is masked to 0–255 and padded to two
     * digits, so -6 becomes "fa".
     */
    public static String bytesToHexString(byte[] bArray) {
        StringBuilder sb = new StringBuilder("");
        if(bArray == null || bArray.length <= 0) {
            return null;
        }
        for (int i = 0; i < bArray.length; i++) {
            String sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp);
        }
        return sb.toString();
    }

    public static float parse16to10(String value){
        return Integer.valueOf(value, 16);
    }

    public static int parse16to10ByInt(String value){
        return Integer.valueOf(value, 16);
    }

    public static String parse10to16L2(int value){
        return String.format("%02x",value);
    }

    public static String parse10to16L4(int value){
        return String.format("%04x",value);
    }

    /**
     * Sums the bytes of an even-length hex string. When the sum has three hex digits, the first is
     * dropped: "8090" gives 0x80+0x90 = 0x110, then "110", then "10". Sums below 0x10 give a
     * single digit.
     */
    public static String getCheckValue(String value){
        int ret = 0;
        for(int i = 0; i < value.length(); ){
            ret += parse16to10(value.substring(i, i+2));
            i += 2;
        }

        String tmp = Integer.toHexString(ret);

        if(tmp.length() > 2){
            tmp = tmp.substring(1);
        }

        return tmp;
    }

    /**
     * Writes each char's code in hex with no padding: "A1" gives "41" + "31" = "4131".
     */
    public static String stringToAscii(String value)
    {
        StringBuffer sbu = new StringBuffer();
        char[] chars = value.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            sbu.append(Integer.toHexString(chars[i]));
        }
        return sbu.toString();
    }
}
