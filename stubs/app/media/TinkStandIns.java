package app.media;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/*
 * Stand-ins for Tink's HMAC parts: type URLs, enum mappings between proto and object forms, the
 * HMAC parameters, formats and keys, their serialized form, and the (de)serializer holders.
 */

/** Stands in for Tink's Bytes of a key type URL. */
final class TypeUrl {
    final String url;

    TypeUrl(String url) {
        this.url = url;
    }
}

/** Stands in for Tink's Util. */
final class KeyUtil {
    static TypeUrl toTypeUrl(String url) {
        // Tink's conversion rejects characters outside printable ASCII, but this stub wraps any
        // string.
        return new TypeUrl(url);
    }
}

/** Stands in for Tink's proto OutputPrefixType. */
enum PrefixTypeProto { RAW, TINK, LEGACY, CRUNCHY }

/** Stands in for Tink's HmacParameters.Variant. */
enum HmacVariant { RAW, TINK, LEGACY, CRUNCHY }

/** Stands in for Tink's proto HashType. */
enum HashTypeProto { SHA1, SHA224, SHA256, SHA384, SHA512 }

/** Stands in for Tink's HmacParameters.HashType. */
enum HashType { SHA1, SHA224, SHA256, SHA384, SHA512 }

/** Stands in for Tink's EnumTypeProtoConverter: proto enum values to object values and back. */
final class EnumMapping {
    private final Map<Object, Object> fromProto;
    private final Map<Object, Object> toProto;

    EnumMapping(Map fromProto, Map toProto) {
        this.fromProto = fromProto;
        this.toProto = toProto;
    }

    Object toProtoEnum(Object value) throws GeneralSecurityException {
        Object proto = this.toProto.get(value);
        if (proto == null) {
            throw new GeneralSecurityException("Unable to convert object enum: " + value);
        }
        return proto;
    }

    Object fromProtoEnum(Object proto) throws GeneralSecurityException {
        Object value = this.fromProto.get(proto);
        if (value == null) {
            throw new GeneralSecurityException("Unable to convert proto enum: " + proto);
        }
        return value;
    }
}

/** Stands in for Tink's EnumTypeProtoConverter.Builder. */
final class EnumMapBuilder {
    private final Map<Object, Object> fromProto = new HashMap<>();
    private final Map<Object, Object> toProto = new HashMap<>();

    EnumMapBuilder(Object unused) {
    }

    EnumMapBuilder add(Object proto, Object value) {
        this.fromProto.put(proto, value);
        this.toProto.put(value, proto);
        return this;
    }

    EnumMapping build() {
        return new EnumMapping(Collections.unmodifiableMap(this.fromProto), Collections.unmodifiableMap(this.toProto));
    }
}

/** Stands in for Tink's Parameters. */
abstract class KeyParameters {
}

/** Stands in for Tink's HmacParameters as the proto form sees them: tag size and hash. */
final class HmacSettings extends KeyParameters {
    final int size;
    final HashType hashType;

    HmacSettings(int size, HashType hashType) {
        this.size = size;
        this.hashType = hashType;
    }
}

/** Stands in for Tink's HmacKeyFormat: key size, tag size and hash of the keys to make. */
final class HmacFormat extends KeyParameters {
    final int keySize;
    final HmacSettings settings;

    HmacFormat(int keySize, HmacSettings settings) {
        this.keySize = keySize;
        this.settings = settings;
    }
}

/** Stands in for Tink's HMAC key manager checks. */
final class HmacValidator {
    static void validate(HmacFormat format) throws GeneralSecurityException {
        if (format.keySize < 16) {
            throw new GeneralSecurityException("key too short");
        }
        // Tink also caps the tag size for each hash, from 20 bytes for SHA1 up to 64 for SHA512,
        // and rejects unknown hashes; this stub checks only the two floors.
        if (format.settings.size < 10) {
            throw new GeneralSecurityException("tag size too small");
        }
    }
}

/** Stands in for Tink's SecretBytes.randomBytes. */
final class KeyMaterial {
    private static final SecureRandom RANDOM = new SecureRandom();

    static byte[] random(int size) {
        byte[] bytes = new byte[size];
        RANDOM.nextBytes(bytes);
        return bytes;
    }
}

/** Stands in for Tink's HmacKey. */
final class HmacKeyData extends app.keys.AbstractKey {
    final HmacFormat format;
    final byte[] keyBytes;
    final Integer idRequirement;

    HmacKeyData(HmacFormat format, byte[] keyBytes, Integer idRequirement) {
        this.format = format;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }

    @Override
    public Integer getIdRequirement() {
        return this.idRequirement;
    }
}

/** Stands in for Tink's HmacKey.Builder. */
final class HmacKeyBuilder {
    HmacFormat format;
    byte[] keyBytes;
    Integer idRequirement;

    HmacKeyData build() throws GeneralSecurityException {
        // Tink's HmacKey.Builder also requires an id requirement when the variant adds a prefix
        // and forbids one otherwise, but here the id requirement is never checked.
        if (this.format == null || this.keyBytes == null || this.keyBytes.length != this.format.keySize) {
            throw new GeneralSecurityException("key bytes do not match the format");
        }
        return new HmacKeyData(this.format, this.keyBytes, this.idRequirement);
    }
}

/** Stands in for Tink's KeyCreator. */
interface KeyCreator {
    app.keys.AbstractKey createKey(KeyParameters format, Integer idRequirement) throws GeneralSecurityException;
}

/** Stands in for Tink's KeyParser: parses serialized keys of one type URL. */
abstract class TypedKeyParser {
    final TypeUrl typeUrl;

    TypedKeyParser(TypeUrl typeUrl) {
        this.typeUrl = typeUrl;
    }

    abstract app.keys.AbstractKey parse(SerializedKey key) throws GeneralSecurityException;
}

/** Stands in for Tink's ParametersSerializer: the parameters class and its serializing function. */
final class ParametersEncoder {
    final Class<?> parametersClass;
    final IndexedFunction function;

    ParametersEncoder(Class<?> parametersClass, IndexedFunction function) {
        this.parametersClass = parametersClass;
        this.function = function;
    }
}

/** Stands in for Tink's ParametersParser: the type URL and its parsing function. */
final class ParametersDecoder {
    final TypeUrl typeUrl;
    final app.function.SwitchFunction function;

    ParametersDecoder(TypeUrl typeUrl, app.function.SwitchFunction function) {
        this.typeUrl = typeUrl;
        this.function = function;
    }
}

/** Stands in for Tink's KeySerializer: the key class and its serializing function. */
final class KeyEncoder {
    final Class<?> keyClass;
    final app.util.IndexedMapper function;

    KeyEncoder(Class<?> keyClass, app.util.IndexedMapper function) {
        this.keyClass = keyClass;
        this.function = function;
    }
}

/** Stands in for Tink's wrapped primitive type. */
final class WrappedPrimitive {
}

/** Stands in for Tink's AeadParameters. */
abstract class CipherParameters {
    abstract boolean isValid();
}

/** Stands in for Tink's XChaCha20Poly1305Parameters.Variant. */
final class ParameterVariant {
    static final ParameterVariant TINK = new ParameterVariant("TINK");
    static final ParameterVariant CRUNCHY = new ParameterVariant("CRUNCHY");
    static final ParameterVariant NONE = new ParameterVariant("NONE");
    final String name;

    private ParameterVariant(String name) {
        this.name = name;
    }
}
