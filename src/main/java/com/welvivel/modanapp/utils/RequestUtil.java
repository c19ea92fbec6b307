/*
 * Builds binary request frames for a ticket gate and supplies the hex helpers they rely on. Most
 * builders fill a fresh byte array with a two-byte command and a two-byte big-endian length equal
 * to the array size minus five. They then add fields such as scenic code, channel, card or ticket
 * bytes and verification levels, and bytes they never write stay zero as padding. These builders
 * end by calling xor, which writes the XOR of all earlier bytes into the last byte and logs the
 * frame. Int arguments are cast to byte, which keeps only their low 8 bits.
 */
package com.welvivel.modanapp.utils;

import android.util.Log;

import talex.zsw.baselibrary.util.klog.KLog;

/**
 * Description：报文配置
 */

public class RequestUtil {
    /**
     * Command codes written as hex text; TYPE_ERWEIMA spells the same value that
     * getQrTicketQueryRequestBytes writes as its first byte.
     */
    public static final String TYPE_ERWEIMA = "0xB0";
    public static final String TYPE_IDCARD = "0xD0";

    /**
     * 刷卡之后查询是否有票
     */
    public static byte[] getCardQueryRequestBytes(int jingdian, int tongdao, String cardNum) {
        // Layout: C0 03, length 23 (28 minus 5), version 03, scenic code, channel, card bytes from
        // index 7, then 16 zero bytes. An 8-character card number fills 7..10, padding fills
        // 11..26 and the checksum lands at 27. Card numbers of up to 10 hex characters fit, and
        // longer ones make the padding copy throw ArrayIndexOutOfBoundsException.
        byte[] cardNumBytes = hexStringToByte(cardNum);
        KLog.d("卡序列号-----------" + cardNumBytes.length);

        byte[] extalBytes = new byte[16];

        int charArrayLen = 23;
        byte[] sendChar = new byte[28];
        // 0 命令字节
        sendChar[0] = (byte) 0xC0;
        // 1 设备类型字节
        sendChar[1] = (byte) 0x03;
        // 2,3char[3]为长度域，占2字节。

        byte commandlen1 = (byte) (charArrayLen / 256);
        // The length is split into high and low bytes: 23 / 256 = 0 and 23 % 256 = 23, so bytes 2
        // and 3 become 00 17.
        byte commandlen2 = (byte) (charArrayLen % 256);
        sendChar[2] = commandlen1;
        sendChar[3] = commandlen2;
        // 4 协议版本号
        sendChar[4] = (byte) 0x03;
        // 5 景区代码
        sendChar[5] = (byte) jingdian;
        // 6 通道号
        sendChar[6] = (byte) tongdao;

        System.arraycopy(cardNumBytes, 0, sendChar, 7, cardNumBytes.length);
        System.arraycopy(extalBytes, 0, sendChar, 7 + cardNumBytes.length, extalBytes.length);
        xor(sendChar);
        return sendChar;
    }

    /**
     * 卡票校验
     */
    public static byte[] getCardCheckRequestBytes(int jingdian, int tongdao, String cardNum, byte imgModel, byte fingerModel, byte idCardModel) {
        // Same header as the query frame, but with command CF and length 26 (31 minus 5). The card
        // is expected to fill 7..10, because the three verification levels are written to 11..13
        // after the copy. The 16 zero bytes then occupy 14..29, which leaves index 30 for the
        // checksum.
        byte[] cardNumBytes = hexStringToByte(cardNum);
        byte[] extalBytes = new byte[16];
        int charArrayLen = 26;
        byte[] sendChar = new byte[31];
        // 0 命令字节
        sendChar[0] = (byte) 0xCF;
        // 1 设备类型字节
        sendChar[1] = (byte) 0x03;
        // 2,3char[3]为长度域，占2字节。

        byte commandlen1 = (byte) (charArrayLen / 256);
        byte commandlen2 = (byte) (charArrayLen % 256);
        sendChar[2] = commandlen1;
        sendChar[3] = commandlen2;
        // 4 协议版本号
        sendChar[4] = (byte) 0x03;
        // 5 景区代码
        sendChar[5] = (byte) jingdian;
        // 6 通道号
        sendChar[6] = (byte) tongdao;
        System.arraycopy(cardNumBytes, 0, sendChar, 7, cardNumBytes.length);

        sendChar[11] = imgModel; // 11 图片校验等级
        sendChar[12] = fingerModel;// 12 指纹校验
        sendChar[13] = idCardModel;  // 13 证件照片校验

        System.arraycopy(extalBytes, 0, sendChar, 14, extalBytes.length);
        xor(sendChar);
        return sendChar;
    }

    // F1 01 00 19, 4-7 卡内部序号, 12 请求次数, 28 为 03, 最后一字节为异或和
    public static byte[] getCardImgRequestBytes(String cardNum, int times) {
        // Fixed 30-byte frame whose header is F1 01 00 19, where 0x19 is 25, the size minus five.
        // Only the first 4 decoded card bytes go to 4..7, so cardNum needs at least 8 hex
        // characters. times keeps its low 8 bits in byte 12, byte 28 is fixed at 03 and xor fills
        // byte 29.
        byte[] commadBytes = new byte[30];
        commadBytes[0] = (byte) 0xF1;
        commadBytes[1] = (byte) 0x01;
        commadBytes[2] = (byte) 0x00;
        commadBytes[3] = (byte) 0x19;
        byte[] imgDayByte = hexStringToByte(cardNum);
        System.arraycopy(imgDayByte, 0, commadBytes, 4, 4);
        commadBytes[12] = (byte) times;
        commadBytes[28] = (byte) 0x03;
        xor(commadBytes);
        // Integer.toHexString widens the signed byte, so a checksum of 0x80 or more is logged with
        // leading ffffff.
        KLog.e("校验",Integer.toHexString(commadBytes[29]));
        return commadBytes;
    }

    /**
     * 门票查询
     */
    public static byte[] getTicketQueryRequestBytes(byte[] commad, int jingdian, int tongdao, int checkType, String keHudaima, String content) {
        // The command bytes are copied from the first two bytes of commad rather than fixed.
        // content is encoded with the platform default charset, and its byte count sets the length
        // field to content + 24 and the array size to that + 5. For example, 10 content bytes and
        // an 8-character keHudaima give length 34 (00 22) in a 39-byte array: header 0..9,
        // customer code 10..13, content 14..23, zeros 24..37 and checksum 38.
        byte[] idNumBytes = content.getBytes();
        int charArrayLen = idNumBytes.length + 3 + 5 + 16;
        byte[] sendChar = new byte[5 + charArrayLen];
        System.arraycopy(commad, 0, sendChar, 0, 2);
        byte commandlen1 = (byte) (charArrayLen / 256);
        byte commandlen2 = (byte) (charArrayLen % 256);

        // 2,3char[3]为长度域，占2字节。
        sendChar[2] = commandlen1;
        sendChar[3] = commandlen2;
        // 4 协议版本号
        sendChar[4] = (byte) 0x03;
        // 5 景区代码
        sendChar[5] = (byte) jingdian;
        // 6 通道
        sendChar[6] = (byte) tongdao;
        // 7,8,9
        sendChar[7] = (byte) (checkType / 65536);
        // checkType is written big-endian over three bytes, so 0x012345 puts 01 at 7, 23 at 8 and
        // 45 at 9; the byte casts drop any bits above 24.
        sendChar[8] = (byte) ((checkType % 65536) / 256);
        sendChar[9] = (byte) (checkType % 256);
        byte[] keHuCodeBytes = hexStringToByte(keHudaima);
        System.arraycopy(keHuCodeBytes, 0, sendChar, 10, keHuCodeBytes.length);

        System.arraycopy(idNumBytes, 0, sendChar, 10 + keHuCodeBytes.length, idNumBytes.length);

        xor(sendChar);
        return sendChar;
    }

    /**
     * 门票校验
     */
    public static byte[] getTicketCheckRequestBytes(byte[] commad, byte[] ids, String content, int jingdian, int tongdao) {
        // The length field is content bytes + 22 and there is no version byte. After the header
        // come ids at 4..7, scenic code at 8, channel at 9 and content from 10. With 10 content
        // bytes the array is 37 long: content ends at 19, bytes 20..35 stay zero and the checksum
        // sits at 36.
        byte[] idNumBytes = content.getBytes();
        int charArrayLen = idNumBytes.length + 22;
        byte[] sendChar = new byte[5 + charArrayLen];
        System.arraycopy(commad, 0, sendChar, 0, 2);
        byte commandlen1 = (byte) (charArrayLen / 256);
        byte commandlen2 = (byte) (charArrayLen % 256);

        // 2,3char[3]为长度域，占2字节。
        sendChar[2] = commandlen1;
        sendChar[3] = commandlen2;
        // ids needs at least 4 bytes, and only the first 4 are copied.
        System.arraycopy(ids, 0, sendChar, 4, 4);
        sendChar[8] = (byte) jingdian;
        sendChar[9] = (byte) tongdao;

        System.arraycopy(idNumBytes, 0, sendChar, 10, idNumBytes.length);
        xor(sendChar);
        return sendChar;
    }

    /******************************* 以下是二维码门票查询和核对的报文 *****************************************************************************************/
    /**
     * 门票查询
     */
    public static byte[] getQrTicketQueryRequestBytes(int jingdian, int tongdao, int checkType, String keHudaima, String content) {
        // Uses the same layout as getTicketQueryRequestBytes, with the command fixed to B0 03 and
        // the length again content bytes + 24 (8 + 16).
        byte[] idNumBytes = content.getBytes();
        int charArrayLen = idNumBytes.length + 8 + 16;
        byte[] sendChar = new byte[5 + charArrayLen];
        sendChar[0] = (byte) 0xB0;
        sendChar[1] = (byte) 0x03;
        byte commandlen1 = (byte) (charArrayLen / 256);
        byte commandlen2 = (byte) (charArrayLen % 256);

        // 2,3char[3]为长度域，占2字节。
        sendChar[2] = commandlen1;
        sendChar[3] = commandlen2;
        // 4 协议版本号3
        sendChar[4] = (byte) 0x03;
        // 5 景区代码
        sendChar[5] = (byte) jingdian;
        // 6 通道
        sendChar[6] = (byte) tongdao;
        // 7,8,9
        sendChar[7] = (byte) (checkType / 65536);
        sendChar[8] = (byte) ((checkType % 65536) / 256);
        sendChar[9] = (byte) (checkType % 256);
        byte[] keHuCodeBytes = hexStringToByte(keHudaima);
        System.arraycopy(keHuCodeBytes, 0, sendChar, 10, keHuCodeBytes.length);

        System.arraycopy(idNumBytes, 0, sendChar, 10 + keHuCodeBytes.length, idNumBytes.length);

        xor(sendChar);
        return sendChar;
    }

    /**
     * 门票校验
     */
    public static byte[] getQrTicketCheckRequestBytes(byte[] ids, String content, int jingdian, int tongdao, byte picModel, byte fingerModel, byte certModel) {
        // Command BF 03 with length content bytes + 25. The three verification levels take 10..12
        // and content starts at 13, so after the content come 16 zero bytes and then the checksum.
        byte[] idNumBytes = content.getBytes();
        int charArrayLen = idNumBytes.length + 25;
        byte[] sendChar = new byte[5 + charArrayLen];
        sendChar[0] = (byte) 0xBF;
        sendChar[1] = (byte) 0x03;
        byte commandlen1 = (byte) (charArrayLen / 256);
        byte commandlen2 = (byte) (charArrayLen % 256);

        // 2,3char[3]为长度域，占2字节。
        sendChar[2] = commandlen1;
        sendChar[3] = commandlen2;
        System.arraycopy(ids, 0, sendChar, 4, 4);
        sendChar[8] = (byte) jingdian;
        sendChar[9] = (byte) tongdao;

        sendChar[10] = picModel;
        sendChar[11] = fingerModel;
        sendChar[12] = certModel;
        System.arraycopy(idNumBytes, 0, sendChar, 13, idNumBytes.length);
        xor(sendChar);
        return sendChar;
    }

    /**
     * XOR-folds bytes[0] through bytes[length-2] and stores the result in the last byte,
     * overwriting it. For A1 00 00 00 the checksum is A1. A one-byte array gets its own value as
     * the checksum, and an empty array throws at bytes[0].
     */
    public static byte xor(byte[] bytes) {
        byte xorbyte = bytes[0];

        for (int i = 1; i <= bytes.length - 2; i++) {
            xorbyte = (byte) (bytes[i] ^ xorbyte);
        }
        bytes[bytes.length - 1] = xorbyte;
        String sendStr = bytesToHexString(bytes);
        Log.e("校验命令", sendStr.length() + "  " + sendStr);
        return xorbyte;
    }

    /**
     * Decodes two characters per byte with the high nibble first, so "1A" gives 1<<4 | 10 = 0x1A,
     * and an odd trailing character is ignored. Any character other than 0-9 or uppercase A-F gets
     * -1 from toByte, whose set bits spill into the result; "a1" becomes 0xF1.
     */
    public static byte[] hexStringToByte(String hex) {
        int len = (hex.length() / 2);
        byte[] result = new byte[len];
        char[] achar = hex.toCharArray();
        for (int i = 0; i < len; i++) {
            int pos = i * 2;
            result[i] = (byte) (toByte(achar[pos]) << 4 | toByte(achar[pos + 1]));
        }
        return result;
    }
    /**
     * Returns the bytes of "X" in the platform default charset, without a header or checksum.
     */
    public static byte[] getScenicListRequest() {
        return "X".getBytes();
    }

    public static byte[] getCheckReport(int jingdian, int tongdao) {
        return new byte[10];
    }

    /**
     * Returns the character's index in the uppercase hex alphabet, or -1 for any other character;
     * the byte cast leaves 0..15 and -1 unchanged.
     */
    private static int toByte(char c) {
        return (byte) "0123456789ABCDEF".indexOf(c);
    }

    /**
     * Prints each byte as two uppercase hex digits and masks with 0xFF so negative bytes print
     * unsigned: -1 gives "FF" and 5 gives "05". A null array yields the text "null".
     */
    public static final String bytesToHexString(byte[] bArray) {
        if (bArray == null) {
            return "null";
        }
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Produces the same output as bytesToHexString for every input.
     */
    public static final String usefullBytesToHexString(byte[] bArray) {
        if (bArray == null) {
            return "null";
        }
        StringBuffer sb = new StringBuffer(bArray.length);
        String sTemp;
        for (int i = 0; i < bArray.length; i++) {
            sTemp = Integer.toHexString(0xFF & bArray[i]);
            if (sTemp.length() < 2)
                sb.append(0);
            sb.append(sTemp.toUpperCase());
        }
        return sb.toString();
    }

    /**
     * Fixed frame A1 00, length 00 00 (size 5 minus 5), a zero byte and then the checksum, which
     * xor computes as A1 because every other byte is zero.
     */
    public static final byte[] getSystemTime() {
        byte[] request = new byte[5];

        request[0] = (byte) 0xA1;
        request[1] = 0x00;
        request[2] = 0x00;
        request[3] = 0x00;

        xor(request);
        return request;
    }

}
