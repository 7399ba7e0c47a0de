package app.media;

import java.security.GeneralSecurityException;

/**
 * Stands in for Tink's ProtoKeySerialization of an HMAC key: type URL, proto parameters, key bytes
 * and the id its output prefix carries.
 */
public final class SerializedKey {
    final TypeUrl typeUrl;
    final HmacParamsProto params;
    final byte[] keyBytes;
    final Integer idRequirement;

    SerializedKey(TypeUrl typeUrl, HmacParamsProto params, byte[] keyBytes, Integer idRequirement) {
        this.typeUrl = typeUrl;
        this.params = params;
        this.keyBytes = keyBytes;
        this.idRequirement = idRequirement;
    }

    /** The HMAC key it serializes; the proto hash must be one the registry maps. */
    public app.keys.AbstractKey toHmacKey() throws GeneralSecurityException {
        // Tink's parsing checks the type URL and key version and sets an output-prefix variant,
        // but none of that happens here.
        HashType hashType = (HashType) HmacKeyRegistry.hashTypeConverter.fromProtoEnum(this.params.hash);
        HmacFormat format = new HmacFormat(this.keyBytes.length, new HmacSettings(this.params.size, hashType));
        return new HmacKeyData(format, this.keyBytes, this.idRequirement);
    }
}
