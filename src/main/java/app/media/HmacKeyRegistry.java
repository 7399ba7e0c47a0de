/*
 * Holds static converters and serializers for HMAC keys, all built once in the static initializer.
 * These are a two-way mapping between proto prefix types and HMAC variants, a mapping between
 * proto and library hash types, and encoders and parsers for parameters and keys under the HMAC
 * key type URL. toProto relies on the hash mapping to turn HMAC settings into a parameters proto.
 */
package app.media;

import java.security.GeneralSecurityException;
import java.util.Collections;
import java.util.HashMap;

public final class HmacKeyRegistry {

    public static final EnumMapping outputPrefixConverter;
    public static final ParametersEncoder parametersSerializer;
    public static final ParametersDecoder parametersParser;
    public static final EnumMapping hashTypeConverter;
    public static final KeyEncoder keySerializer;
    public static final DelegatingKeyManager keyParser;

    /**
     * Copies the size and the converted hash type into a new proto builder. Each copyOnWrite comes
     * before a direct setter on builder.instance, as the generated lite builder requires before
     * its message is mutated.
     */
    public static HmacParamsProto toProto(HmacSettings parameters) throws GeneralSecurityException {
        ProtoBuilder builder = HmacParamsProto.newBuilder();
        int size = parameters.size;
        builder.copyOnWrite();
        HmacParamsProto.setSize((HmacParamsProto)builder.instance, size);
        HashTypeProto hashType = (HashTypeProto)hashTypeConverter.toProtoEnum(parameters.hashType);
        builder.copyOnWrite();
        HmacParamsProto.setHash((HmacParamsProto)builder.instance, hashType);
        return (HmacParamsProto)builder.build();
    }

    static {
        TypeUrl typeUrl = KeyUtil.toTypeUrl("type.googleapis.com/google.crypto.tink.HmacKey");
        // The two maps are filled in lockstep, so each of the four prefix types maps to one
        // variant and back again. Both maps are wrapped unmodifiable before being handed to
        // EnumMapping.
        HashMap map = new HashMap<>();
        HashMap reverseMap = new HashMap<>();
        map.put(PrefixTypeProto.RAW, HmacVariant.RAW);
        reverseMap.put(HmacVariant.RAW, PrefixTypeProto.RAW);
        map.put(PrefixTypeProto.TINK, HmacVariant.TINK);
        reverseMap.put(HmacVariant.TINK, PrefixTypeProto.TINK);
        map.put(PrefixTypeProto.LEGACY, HmacVariant.LEGACY);
        reverseMap.put(HmacVariant.LEGACY, PrefixTypeProto.LEGACY);
        map.put(PrefixTypeProto.CRUNCHY, HmacVariant.CRUNCHY);
        reverseMap.put(HmacVariant.CRUNCHY, PrefixTypeProto.CRUNCHY);
        outputPrefixConverter = new EnumMapping(Collections.unmodifiableMap(map), Collections.unmodifiableMap(reverseMap));
        // Only these five hash types are registered; any other hash type has no entry in this
        // mapping.
        EnumMapBuilder hashBuilder = new EnumMapBuilder(null);
        hashBuilder.add(HashTypeProto.SHA1, HashType.SHA1);
        hashBuilder.add(HashTypeProto.SHA224, HashType.SHA224);
        hashBuilder.add(HashTypeProto.SHA256, HashType.SHA256);
        hashBuilder.add(HashTypeProto.SHA384, HashType.SHA384);
        hashBuilder.add(HashTypeProto.SHA512, HashType.SHA512);
        hashTypeConverter = hashBuilder.build();
        // The encoders are keyed by class and the decoders by type URL, so both directions are
        // registered for the HMAC type.
        parametersSerializer = new ParametersEncoder(HmacSettings.class, new IndexedFunction(18));
        parametersParser = new ParametersDecoder(typeUrl, new app.function.SwitchFunction(15));
        keySerializer = new KeyEncoder(HmacKeyData.class, new app.util.IndexedMapper(15));
        keyParser = new DelegatingKeyManager(typeUrl, new app.lambda.KeyParseLambda(13));
    }
}
