/*
 * Converts packets to and from a text wire form in which one digit gives the type and the rest is
 * the payload; binary payloads go as base64 after a 'b' prefix. Several packets share one payload
 * string, separated by U+001E. Decoding reports each packet with its index and the total, and
 * stops when the callback returns false or a packet fails to parse.
 */
package socket.packet;

import android.util.Base64;

import java.util.HashMap;
import java.util.Map;

public class PacketCodec {
    private static final Map<String, Integer> typeCodes = new HashMap<String, Integer>() {
        {
            put("open", 0);
            put("close", 1);
            put("ping", 2);
            put("pong", 3);
            put("message", 4);
            put("upgrade", 5);
            put("noop", 6);
        }
    };

    /**
     * Reverse of typeCodes, filled by the static block below; that block must stay after both
     * declarations so typeCodes is already populated.
     */
    private static final Map<Integer, String> typeNames = new HashMap<>();

    private static final Packet<String> errorPacket = new Packet<>("error", "parser error");

    static {
        for (Map.Entry<String, Integer> entry : typeCodes.entrySet()) {
            typeNames.put(entry.getValue(), entry.getKey());
        }
    }


    public static Packet decodePacket(String input) {
        if (input == null) return errorPacket;
        if (input.charAt(0) == 'b')
            return new Packet("message", Base64.decode(input.substring(1), Base64.DEFAULT));

        return decodeTextPacket(input);
    }

    public static Packet<String> decodeTextPacket(String input) {
        if (input == null) return errorPacket;
        int type = -1;
        try {
            type = Character.getNumericValue(input.charAt(0));
        } catch (IndexOutOfBoundsException ignored) {
        }
        // Only digits 0 to 6 map to a type; a non-digit first character gives a negative value or
        // one of 10 or more and yields the error packet. For example, "4hello" decodes to a
        // message with data "hello", and "2" to a ping with null data.
        if (type < 0 || type >= typeNames.size()) return errorPacket;
        return input.length() > 1 ? new Packet<>(typeNames.get(type), input.substring(1)) :
                new Packet<>(typeNames.get(type));
    }

    public static Packet<byte[]> binaryMessage(byte[] data) {
        return new Packet<>("message", data);
    }

    public static void decodePayload(String input, DecodeCallback<String> callback) {
        if (input == null || input.length() == 0) {
            callback.onPacketDecoded(errorPacket, 0, 1);
            return;
        }

        String[] packets = input.split(String.valueOf('\u001e'));

        for (int i = 0, l = packets.length; i < l; i++) {
            String packet = packets[i];
            Packet decodedPacket = decodePacket(packet);
            // A failing packet aborts the whole payload: the callback gets only the error packet,
            // reported as index 0 of 1.
            if (errorPacket.type.equals(decodedPacket.type) &&
                    errorPacket.data.equals(decodedPacket.data)) {
                callback.onPacketDecoded(errorPacket, 0, 1);
                return;
            }

            boolean res = callback.onPacketDecoded(decodedPacket, i, l);
            if (!res) return;
        }
    }

    public static void encodePacket(Packet packet, EncodeCallback callback) {
        // Byte payloads are handed to the callback as raw bytes; other payloads become the type
        // digit followed by their string form, so a ping with no data encodes to "2".
        if (packet.data instanceof byte[])
            callback.onEncoded(packet.data);
        else
            callback.onEncoded(String.valueOf(typeCodes.get(packet.type)) +
                    (packet.data != null ? String.valueOf(packet.data) : ""));
    }

    private static void encodeTextOrBinary(Packet packet, EncodeCallback<String> callback) {
        if (packet.data instanceof byte[])
            callback.onEncoded("b" + Base64.encodeToString((byte[]) packet.data, Base64.DEFAULT));
        else
            encodePacket(packet, callback);
    }

    public static void encodePayload(Packet[] packets, EncodeCallback<String> callback) {
        if (packets.length == 0) {
            // An empty array encodes to the fixed string "0:" instead of an empty string.
            callback.onEncoded("0:");
            return;
        }

        StringBuilder sb = new StringBuilder();

        for (int i = 0, l = packets.length; i < l; i++) {
            final boolean last = i == l - 1;
            // The separator is appended after every packet except the last, so [ping, message
            // "hi"] encodes to "2", U+001E, "4hi".
            encodeTextOrBinary(packets[i], new EncodeCallback<String>() {
                @Override
                public void onEncoded(String s) {
                    sb.append(s);
                    if (!last) sb.append('\u001e');
                }
            });
        }

        callback.onEncoded(sb.toString());
    }

    public interface DecodeCallback<T> {
        boolean onPacketDecoded(Packet<T> packet, int index, int total);
    }

    public interface EncodeCallback<T> {
        void onEncoded(T data);
    }
}
