/*
 * Static helpers for the hex text in which frames are built and parsed: conversions between hex
 * text, bytes and numbers, XOR and sum checks over byte pairs, and mm:ss time text.
 */
package cn.elretix.ble.utils;

public class StringUtil {
	public static String charToHex(char[] c,int begin,int len) {
		// Copies len characters starting at begin as they are, with no hex conversion.
		StringBuffer sb=new StringBuffer("");
		for (int i = begin; i < begin+len; i++) {
			sb.append(c[i]);
		}
		return sb.toString();
	}
	public static float getTime(String time){
		// Reads "mm:ss" as seconds, so "02:30" gives 150.
		String[] ts=time.split(":");
		return Integer.valueOf(ts[0])*60+Integer.valueOf(ts[1]);
	}
	
	public static String getTimeStr(int time){
		// Inverse of getTime: 150 gives "02:30", and 100 or more minutes simply widen the first
		// field.
		int min = time/60;
		int sec = time%60;
		return String.format("%02d", min)+":"+String.format("%02d", sec);
	}

	public static byte[] parseHexStringToBytes(String hexString){
		hexString = hexString.replaceAll("[^[0-9][a-f]]", "");
		// Each remaining pair of characters becomes one byte; an odd final character is dropped.
		byte[] bytes = new byte[hexString.length() / 2];
		for(int i=0;i<bytes.length;i++){
			String subStr = hexString.substring(i * 2, i * 2 + 2);
			bytes[i] = Long.decode("0x"+subStr).byteValue();
		}
		return bytes;
	}

	public static String xor(String msg) {
		// XORs every byte pair: "0102" gives 01 ^ 02 = 3, returned as "03".
		String[] ms = change(msg).split(" ");
		int temp = 0;
		for (int i = 0; i < ms.length; i++) {
			temp = temp ^ Integer.parseInt(ms[i], 16);
		}
		if (temp < 10)
			return new StringBuffer().append("0").append(temp).toString();
		else {
			String hex = Integer.toHexString(temp);
			if (hex.length() < 2) {
				hex = "0" + hex;
			}
			return hex;
		}
	}

	// 两个一组加空格 便于做异或"11 22 33 44"
	private static String change(String msg) {
		// Puts a space before each even position, so "112233" becomes "11 22 33" after the trim.
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < msg.length(); i++) {
			if (i % 2 == 0) {
				sb.append(" ");
				sb.append(msg.substring(i, i + 1));
			} else {
				sb.append(msg.substring(i, i + 1));
			}
		}
		return sb.toString().trim();
	}

	public static String bytesToHexString(byte[] src) {
		StringBuilder stringBuilder = new StringBuilder("");
		// Null or empty input returns null, not "".
		if (src == null || src.length <= 0) {
			return null;
		}

		for (int i = 0; i < src.length; i++) {
			int v = src[i] & 0xFF;// 位与 高位拉码截取数值
			String hv = Integer.toHexString(v);
			if (hv.length() < 2) {
				stringBuilder.append(0);
			}
			stringBuilder.append(hv);
		}

		return stringBuilder.toString();
	}

	/* 转换成10进制
	 * @param h
	 * @return
	 */

	public static float parse16to10(String h) {
		return Integer.valueOf(h, 16);
	}

	public static int parse16to10ByInt(String h) {
		return Integer.valueOf(h, 16);
	}

	/*
	 * 10进制转16进制
	 * @param d
	 * @return
	 */
	public static String parse10to16L2(int d) {
		return String.format("%02x", d);// int 转2位16进制
	}

	public static String parse10to16L4(int d) {
		return String.format("%04x", d);// int 转4位16进制
	}

	public static String getCheckValue(String str) {
		// Adds up the byte pairs; once the sum passes 0xff its first hex digit is dropped, so 0x80
		// + 0x90 = 0x110 gives "10".
		int total = 0;
		int len = str.length();
		int num = 0;
		while (num < len) {
			String s = str.substring(num, (num = num + 2));
			total += parse16to10(s);
		}

		String hex = Integer.toHexString(total);
		if (hex.length() > 2) {
			hex = hex.substring(1);
		}
		return hex;
	}

	public static String stringToAscii(String value)
	{
		// Appends each char's code in hex without padding, so "A1" gives "4131".
		StringBuffer sbu = new StringBuffer();
		char[] chars = value.toCharArray(); //将字符串转为字符数组
		for (int i = 0; i < chars.length; i++) {
			String s = Integer.toHexString(chars[i]);
			sbu.append(s);

		}
		return sbu.toString();
	}
}
