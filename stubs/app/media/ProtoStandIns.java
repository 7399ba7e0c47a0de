package app.media;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/*
 * Stand-ins for protobuf-lite: the generated-message base, its builder, the dispatch operations,
 * schema info, parser, byte input and extension registry, and the small messages that PlaybackConfig
 * holds and HmacKeyRegistry builds.
 */

/** Stands in for protobuf's GeneratedMessageLite.MethodToInvoke, in its order. */
enum MessageOp {
    GET_MEMOIZED_IS_INITIALIZED, SET_MEMOIZED_IS_INITIALIZED, BUILD_MESSAGE_INFO, NEW_MUTABLE_INSTANCE, NEW_BUILDER,
    GET_DEFAULT_INSTANCE, GET_PARSER
}

/** Stands in for protobuf's MessageLiteOrBuilder. */
interface MessageView {
}

/** Stands in for protobuf's Parser. */
interface MessageParser {
}

/** Stands in for protobuf's DefaultInstanceBasedParser; messages parse through LiteMessage.parseWith. */
final class DefaultMessageParser implements MessageParser {
}

/** Stands in for protobuf's ExtensionRegistryLite; no extensions are known. */
final class ExtensionLookup {
}

/** Stands in for protobuf's RawMessageInfo: the default instance with its schema string and objects. */
final class SchemaInfo {
    final Object defaultInstance;
    final String info;
    final Object[] objects;

    SchemaInfo(Object defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}

/** Stands in for protobuf's CodedInputStream over bytes: reads var-ints and skips fields. */
final class ByteSource {
    private final byte[] bytes;
    private int position;

    ByteSource(byte[] bytes) {
        this.bytes = bytes;
    }

    boolean atEnd() {
        return this.position == this.bytes.length;
    }

    long readVarint() {
        long value = 0;
        for (int shift = 0; shift < 64; shift += 7) {
            byte b = readByte();
            value |= (long) (b & 0x7F) << shift;
            if ((b & 0x80) == 0) {
                return value;
            }
        }
        throw new IllegalArgumentException("malformed varint");
    }

    private byte readByte() {
        if (atEnd()) {
            throw new IllegalArgumentException("truncated message");
        }
        return this.bytes[this.position++];
    }

    void skip(long count) {
        if (count < 0 || count > this.bytes.length - this.position) {
            throw new IllegalArgumentException("truncated message");
        }
        this.position += (int) count;
    }

    /** Skips the field of the given tag by its wire type. */
    void skipField(long tag) {
        switch ((int) (tag & 7)) {
            case 0:
                readVarint();
                return;
            case 1:
                skip(8);
                return;
            case 2:
                skip(readVarint());
                return;
            case 5:
                skip(4);
                return;
            // Protobuf's CodedInputStream skips a group for wire type 3 and ends on wire type 4,
            // but here both are rejected.
            default:
                throw new IllegalArgumentException("unsupported wire type in tag " + tag);
        }
    }
}

/** Stands in for protobuf's GeneratedMessageLite.Builder: changes a copy once a message is built. */
class ProtoBuilder {
    private final LiteMessage defaultInstance;
    LiteMessage instance;
    private boolean built;

    ProtoBuilder(LiteMessage defaultInstance) {
        this.defaultInstance = defaultInstance;
        this.instance = defaultInstance.newMutableInstance();
    }

    void copyOnWrite() {
        if (this.built) {
            LiteMessage copy = this.defaultInstance.newMutableInstance();
            copy.mergeFrom(this.instance);
            this.instance = copy;
            this.built = false;
        }
    }

    LiteMessage build() {
        this.built = true;
        return this.instance;
    }
}

/** Stands in for protobuf's GeneratedMessageLite. */
abstract class LiteMessage {
    private static final Map<Class<?>, LiteMessage> DEFAULTS = new ConcurrentHashMap<>();

    static void registerDefault(Class<?> type, LiteMessage defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    abstract Object dispatch(MessageOp op, Object arg);

    LiteMessage newMutableInstance() {
        return (LiteMessage) dispatch(MessageOp.NEW_MUTABLE_INSTANCE, null);
    }

    ProtoBuilder makeBuilder() {
        return (ProtoBuilder) dispatch(MessageOp.NEW_BUILDER, null);
    }

    /** Copies every field of other, as protobuf's schema does for a builder's copy. */
    void mergeFrom(LiteMessage other) {
        try {
            for (Field field : getClass().getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers())) {
                    field.setAccessible(true);
                    field.set(this, field.get(other));
                }
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new message read from input. The messages' schema strings are empty, so no field number is
     * known: every field is checked and skipped as unknown.
     */
    @SuppressWarnings("unchecked")
    static <T extends LiteMessage> T parseWith(T defaultInstance, ByteSource input, ExtensionLookup extensions) {
        T message = (T) defaultInstance.newMutableInstance();
        while (!input.atEnd()) {
            long tag = input.readVarint();
            if (tag >>> 3 == 0) {
                throw new IllegalArgumentException("invalid tag " + tag);
            }
            // Protobuf-lite keeps unknown fields on the message, but here skipped bytes are
            // dropped, so the result always equals a fresh instance.
            input.skipField(tag);
        }
        return message;
    }
}

/** Stands in for a generated message without set fields, as held by PlaybackConfig. */
final class ConfigMessage extends LiteMessage {
    private static final ConfigMessage DEFAULT_INSTANCE = new ConfigMessage();

    static ConfigMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    Object dispatch(MessageOp op, Object arg) {
        // Every op but GET_DEFAULT_INSTANCE gives a fresh ConfigMessage; generated code gives a
        // builder for NEW_BUILDER, a parser for GET_PARSER and schema info for BUILD_MESSAGE_INFO.
        return op == MessageOp.GET_DEFAULT_INSTANCE ? DEFAULT_INSTANCE : new ConfigMessage();
    }
}

/** Stands in for a generated message without set fields, as held by PlaybackConfig. */
final class OptionsMessage extends LiteMessage {
    private static final OptionsMessage DEFAULT_INSTANCE = new OptionsMessage();

    static OptionsMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    @Override
    Object dispatch(MessageOp op, Object arg) {
        // As in ConfigMessage, NEW_BUILDER, GET_PARSER and BUILD_MESSAGE_INFO give a fresh
        // message, not what generated code returns.
        return op == MessageOp.GET_DEFAULT_INSTANCE ? DEFAULT_INSTANCE : new OptionsMessage();
    }
}

/** Stands in for PlaybackConfig's generated Builder. */
final class PlaybackConfigBuilder extends ProtoBuilder {
    PlaybackConfigBuilder(Object unused) {
        super(PlaybackConfig.getDefaultInstance());
    }
}

/** Stands in for Tink's HmacParams proto: tag size and hash. */
final class HmacParamsProto extends LiteMessage {
    private static final HmacParamsProto DEFAULT_INSTANCE = new HmacParamsProto();
    int size;
    HashTypeProto hash;

    static ProtoBuilder newBuilder() {
        return DEFAULT_INSTANCE.makeBuilder();
    }

    static void setSize(HmacParamsProto message, int size) {
        message.size = size;
    }

    static void setHash(HmacParamsProto message, HashTypeProto hash) {
        message.hash = hash;
    }

    @Override
    Object dispatch(MessageOp op, Object arg) {
        switch (op) {
            case NEW_BUILDER:
                return new ProtoBuilder(DEFAULT_INSTANCE);
            case GET_DEFAULT_INSTANCE:
                return DEFAULT_INSTANCE;
            // GET_PARSER and BUILD_MESSAGE_INFO also land here and give a fresh message, not the
            // parser or schema info of generated code.
            default:
                return new HmacParamsProto();
        }
    }
}
