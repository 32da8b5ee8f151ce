/*
 * The event uploader's endpoint: it takes upload frames (protobuf wire form: 1 frame_uuid,
 * 2 repeated packets of 1 event_uuid, 2 client_fields, 3 payload_message_type, 4 payload) and
 * keeps each packet's uuid, type and payload in memory, in the order received.
 */
package devserver;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class EventSink {

    private final List<Map<String, Object>> events = new ArrayList<>();

    /** Records every event of one frame; a body that is no frame throws IllegalArgumentException. */
    synchronized int accept(byte[] frame) {
        int count = 0;
        for (Field field : fields(frame)) {
            if (field.number != 2) continue;
            Map<String, Object> event = new LinkedHashMap<>();
            for (Field f : fields(field.bytes)) {
                if (f.number == 1) event.put("event_uuid", f.text());
                else if (f.number == 3) event.put("payload_message_type", f.text());
                else if (f.number == 4) event.put("payload", f.text());
            }
            events.add(event);
            count++;
        }
        return count;
    }

    synchronized List<Map<String, Object>> events() {
        return new ArrayList<>(events);
    }

    private static final class Field {
        final int number;
        final byte[] bytes;

        Field(int number, byte[] bytes) {
            this.number = number;
            this.bytes = bytes;
        }

        String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    /** The length-delimited fields of one message; varint and fixed fields are skipped. */
    private static List<Field> fields(byte[] message) {
        List<Field> out = new ArrayList<>();
        ByteArrayInputStream in = new ByteArrayInputStream(message);
        try {
            while (in.available() > 0) {
                long key = varint(in);
                int number = (int) (key >>> 3);
                switch ((int) (key & 7)) {
                    case 0: varint(in); break;
                    case 1: skip(in, 8); break;
                    case 5: skip(in, 4); break;
                    case 2:
                        int length = (int) varint(in);
                        byte[] bytes = in.readNBytes(length);
                        if (bytes.length != length) throw new IllegalArgumentException("truncated field " + number);
                        out.add(new Field(number, bytes));
                        break;
                    // Wire types 3 and 4 (start and end group) land here and reject the whole
                    // frame, whereas standard protobuf parsers accept groups and can skip them as
                    // unknown fields.
                    default: throw new IllegalArgumentException("bad wire type in field " + number);
                }
            }
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
        return out;
    }

    private static long varint(ByteArrayInputStream in) {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            int b = in.read();
            if (b < 0) throw new IllegalArgumentException("truncated varint");
            value |= (long) (b & 0x7f) << shift;
            if ((b & 0x80) == 0) return value;
        }
        throw new IllegalArgumentException("varint too long");
    }

    private static void skip(ByteArrayInputStream in, int n) throws IOException {
        if (in.skip(n) != n) throw new IllegalArgumentException("truncated fixed field");
    }
}
