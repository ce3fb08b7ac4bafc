package standin.card;

import android.nfc.Tag;
import android.nfc.TagLostException;
import android.nfc.tech.IsoDep;
import android.nfc.tech.NfcA;
import android.os.Bundle;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the card stand-in (it stands in for a real citizen card, a device that can't be had): the
 * card's state and how it answers APDUs, as a PBOC-style contactless CPU card does. It holds the DF
 * "YC1.市民一卡通" with binary file SFI 05, and the ADF "ADF1公共钱包应用" with binary file SFI 15 (issuer
 * data with the card number), the e-purse balance (fen), its online (load) sequence number, the PIN,
 * and the cyclic record files 0018 (transactions) and 001A (loads), 23-byte records, newest first.
 * It reaches the app through ShadowCitizenCardIsoDep: {@link #tag()} is the Tag the system delivers.
 *
 * Tests set the state through the public members: {@link #balance}, {@link #loadSeq}, {@link #pin},
 * {@link #addRecord}, {@link #binaries} and {@link #records} (remove one to make a file missing),
 * {@link #away} (the card taken away: every command fails with TagLostException) and
 * {@link #tearOn} (the card is taken away when a command with that hex prefix arrives).
 */
public final class CitizenCard {

    public static final String TRANSACTIONS = "0018";
    public static final String LOADS = "001a";
    /** How many records a cyclic file keeps. */
    public static final int RECORDS_KEPT = 10;

    private static final Charset GBK = Charset.forName("GBK");
    private static final byte[] DF_YC1 = concat("YC1.".getBytes(GBK), "市民一卡通".getBytes(GBK));
    private static final byte[] ADF1 = concat("ADF1".getBytes(GBK), "公共钱包应用".getBytes(GBK));
    private static final Map<String, CitizenCard> IN_FIELD = new HashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The 20-digit card number the app reads (EF 15 bytes 2-3 and 12-19). */
    public final String cardNo;
    /** The e-purse balance in fen. */
    public int balance;
    /** The online (load) transaction sequence number, 2 bytes. */
    public int loadSeq;
    public String pin = "123456";
    /** Binary files by DF ("yc1" or "adf1") and SFI, e.g. "adf1/15". */
    public final Map<String, byte[]> binaries = new LinkedHashMap<>();
    /** Record files of the ADF by file id ("0018", "001a"), record 1 (newest) first. */
    public final Map<String, List<byte[]>> records = new LinkedHashMap<>();
    /** The card is out of the field: connect and transceive fail with TagLostException. */
    public boolean away;
    /** Hex prefix of a command (e.g. "8052") at whose arrival the card is taken away (once); null for none. */
    public String tearOn;

    private final byte[] id = new byte[7];
    private String df;
    private String ef;
    private boolean pinVerified;
    private int pinTries = 3;
    /** The load that INITIALIZE FOR LOAD prepared: amount, terminal, random, seq, balance before. */
    private int[] pendingLoad;
    private String pendingTerminal;
    private String pendingRandom;

    public CitizenCard(String cardNo, int balance) {
        if (!cardNo.matches("\\d{20}")) {
            throw new IllegalArgumentException("a card number has 20 digits");
        }
        this.cardNo = cardNo;
        this.balance = balance;
        RANDOM.nextBytes(id);
        id[0] = 0x08;
        binaries.put("yc1/05", CardKeys.bytes("6401" + "0000" + cardNo + "01" + "00"
                + "20240101" + "20341231" + "0000"));
        binaries.put("adf1/15", CardKeys.bytes("0000" + cardNo.substring(0, 4) + "00000000" + "0101" + "0000"
                + cardNo.substring(4) + "20240101" + "20341231" + "0000"));
        records.put(TRANSACTIONS, new ArrayList<>());
        records.put(LOADS, new ArrayList<>());
    }

    /**
     * Writes a record as the newest of the file (its oldest drops out past RECORDS_KEPT): seq, amount
     * in fen, type ("02" load, "06" purchase, "09" complex purchase), terminal (12 hex), time
     * yyyyMMddHHmmss. The balance is left as it is.
     */
    public CitizenCard addRecord(String file, int seq, int amount, String type, String terminal, String time) {
        byte[] record = ByteBuffer.allocate(23).putShort((short) seq).put(new byte[3]).putInt(amount)
                .put(CardKeys.bytes(type)).put(CardKeys.bytes(terminal)).put(CardKeys.bytes(time)).array();
        List<byte[]> list = records.get(file);
        list.add(0, record);
        while (list.size() > RECORDS_KEPT) {
            list.remove(list.size() - 1);
        }
        return this;
    }

    /** The Tag of this card as the system delivers it to the app (techs IsoDep and NfcA). */
    public Tag tag() {
        IN_FIELD.put(CardKeys.hex(id), this);
        Bundle nfcA = new Bundle();
        nfcA.putShort(NfcA.EXTRA_SAK, (short) 0x20);
        nfcA.putByteArray(NfcA.EXTRA_ATQA, new byte[]{0x04, 0x00});
        Bundle isoDep = new Bundle();
        isoDep.putByteArray(IsoDep.EXTRA_HIST_BYTES, new byte[0]);
        // TagTechnology.ISO_DEP = 3, NFC_A = 1
        return Tag.createMockTag(id, new int[]{3, 1}, new Bundle[]{isoDep, nfcA}, 0);
    }

    /** The card behind a tag that {@link #tag()} made, or null. */
    static CitizenCard of(Tag tag) {
        return tag == null ? null : IN_FIELD.get(CardKeys.hex(tag.getId()));
    }

    /** A new session in the field: nothing selected, PIN not verified, no pending load. */
    void connect() throws IOException {
        if (away) {
            throw new TagLostException("Tag was lost.");
        }
        df = null;
        ef = null;
        pinVerified = false;
        pendingLoad = null;
    }

    byte[] transceive(byte[] apdu) throws IOException {
        if (away || (tearOn != null && CardKeys.hex(apdu).startsWith(tearOn.toLowerCase()))) {
            away = true;
            tearOn = null;
            throw new TagLostException("Tag was lost.");
        }
        if (apdu.length < 4) {
            return sw("6700");
        }
        int cla = apdu[0] & 0xff;
        int ins = apdu[1] & 0xff;
        int p1 = apdu[2] & 0xff;
        int p2 = apdu[3] & 0xff;
        byte[] body = apdu.length > 5 ? Arrays.copyOfRange(apdu, 5, Math.min(apdu.length, 5 + (apdu[4] & 0xff))) : new byte[0];
        int le = apdu.length == 5 ? apdu[4] & 0xff : -1;
        if (cla != 0x00 && cla != 0x80) {
            return sw("6e00");
        }
        switch (ins) {
            case 0xa4:
                return select(p1, body);
            case 0xb0:
                return readBinary(p1, p2, le);
            case 0xb2:
                return readRecord(p1, p2);
            case 0x20:
                return verify(body);
            case 0x5c:
                return "adf1".equals(df) ? concat(ByteBuffer.allocate(4).putInt(balance).array(), sw("9000")) : sw("6985");
            case 0x50:
                return initializeForLoad(p1, p2, body);
            case 0x52:
                return creditForLoad(body);
            case 0xc0:
                return sw("6985");
            default:
                return sw("6d00");
        }
    }

    private byte[] select(int p1, byte[] body) {
        if (p1 == 0x04) {
            String name = Arrays.equals(body, DF_YC1) ? "yc1" : Arrays.equals(body, ADF1) ? "adf1" : null;
            if (name == null) {
                return sw("6a82");
            }
            df = name;
            ef = null;
            pinVerified = false;
            pendingLoad = null;
            byte[] fci = concat(new byte[]{0x6f, (byte) (body.length + 2), (byte) 0x84, (byte) body.length}, body);
            return concat(fci, sw("9000"));
        }
        String fid = CardKeys.hex(body);
        if (p1 == 0x00 && "adf1".equals(df) && records.containsKey(fid)) {
            ef = fid;
            return sw("9000");
        }
        return sw("6a82");
    }

    private byte[] readBinary(int p1, int offset, int le) {
        if ((p1 & 0x80) == 0) {
            return sw("6986");
        }
        byte[] file = binaries.get(df + "/" + String.format("%02x", p1 & 0x1f));
        if (file == null) {
            return sw("6a82");
        }
        int length = le == 0 || le < 0 ? file.length - offset : le;
        if (offset + length > file.length) {
            return sw("6b00");
        }
        return concat(Arrays.copyOfRange(file, offset, offset + length), sw("9000"));
    }

    private byte[] readRecord(int number, int p2) {
        if (ef == null) {
            return sw("6986");
        }
        if (p2 != 0x04) {
            return sw("6a86");
        }
        List<byte[]> list = records.get(ef);
        if (list == null) {
            return sw("6a82");
        }
        if (number < 1 || number > list.size()) {
            return sw("6a83");
        }
        return concat(list.get(number - 1), sw("9000"));
    }

    private byte[] verify(byte[] body) {
        if (pinTries == 0) {
            return sw("6983");
        }
        if (CardKeys.hex(body).equals(pin)) {
            pinTries = 3;
            pinVerified = true;
            return sw("9000");
        }
        pinTries--;
        return sw("63c" + pinTries);
    }

    private byte[] initializeForLoad(int p1, int p2, byte[] body) {
        if (p1 != 0x00 || p2 != 0x02 || body.length != 11) {
            return sw("6a86");
        }
        if (!"adf1".equals(df) || !pinVerified) {
            return sw("6982");
        }
        if (body[0] != 0x01) {
            return sw("9403");
        }
        int amount = ByteBuffer.wrap(body, 1, 4).getInt();
        byte[] random = new byte[4];
        RANDOM.nextBytes(random);
        pendingLoad = new int[]{amount, loadSeq, balance};
        pendingTerminal = CardKeys.hex(Arrays.copyOfRange(body, 5, 11));
        pendingRandom = CardKeys.hex(random);
        byte[] mac1 = CardKeys.bytes(CardKeys.mac1(cardNo, pendingRandom, loadSeq, balance, amount, pendingTerminal));
        byte[] answer = ByteBuffer.allocate(16).putInt(balance).putShort((short) loadSeq).put((byte) 0x01)
                .put((byte) 0x00).put(random).put(mac1).array();
        return concat(answer, sw("9000"));
    }

    private byte[] creditForLoad(byte[] body) {
        if (pendingLoad == null) {
            return sw("6901");
        }
        if (body.length != 11) {
            return sw("6700");
        }
        int amount = pendingLoad[0];
        int seq = pendingLoad[1];
        pendingLoad = null;
        String time = CardKeys.hex(Arrays.copyOfRange(body, 0, 7));
        String mac2 = CardKeys.hex(Arrays.copyOfRange(body, 7, 11));
        if (!mac2.equals(CardKeys.mac2(cardNo, pendingRandom, seq, amount, pendingTerminal, time))) {
            return sw("9302");
        }
        balance += amount;
        loadSeq = (seq + 1) & 0xffff;
        for (String file : new String[]{LOADS, TRANSACTIONS}) {
            if (records.containsKey(file)) {
                addRecord(file, seq, amount, "02", pendingTerminal, time);
            }
        }
        return concat(CardKeys.bytes(CardKeys.tac(balance, seq, amount, pendingTerminal, time)), sw("9000"));
    }

    private static byte[] sw(String hex) {
        return CardKeys.bytes(hex);
    }

    private static byte[] concat(byte[] a, byte[] b) {
        byte[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }
}
