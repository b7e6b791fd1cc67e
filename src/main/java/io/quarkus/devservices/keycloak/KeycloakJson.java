package io.quarkus.devservices.keycloak;

import java.io.IOException;
import java.io.InputStream;

import org.keycloak.admin.client.jackson3.Jackson3JsonMapper;
import org.keycloak.representations.idm.RealmRepresentation;
import org.keycloak.util.JsonSerialization;

/**
 * JSON read/write helper for Keycloak {@link RealmRepresentation} imports.
 * <p>
 * Uses Keycloak's Jackson 2 based {@link JsonSerialization} when it is on the classpath,
 * otherwise the admin client's Jackson 3 mapper.
 */
final class KeycloakJson {

    /**
     * Checked once at class load, so every read and write uses the same mapper for this class
     * loader.
     */
    private static final boolean JACKSON2_REPRESENTATIONS = isPresent("org.keycloak.util.JsonSerialization");

    private KeycloakJson() {
    }

    static RealmRepresentation readRealm(InputStream is) throws IOException {
        if (JACKSON2_REPRESENTATIONS) {
            return JsonSerialization.readValue(is, RealmRepresentation.class);
        }

        return jackson3Mapper().readValue(is, RealmRepresentation.class);
    }

    static String writeRealm(RealmRepresentation realm) throws IOException {
        if (JACKSON2_REPRESENTATIONS) {
            return JsonSerialization.writeValueAsString(realm);
        }

        return jackson3Mapper().writeValueAsString(realm);
    }

    // Holder class so the Jackson 3 mapper is only created when first needed
    private static final class Jackson3 {

        /**
         * Built on first access through jackson3Mapper; JVM class initialization makes this
         * thread-safe and creates one mapper.
         */
        static final Jackson3JsonMapper MAPPER = new Jackson3JsonMapper();
    }

    private static Jackson3JsonMapper jackson3Mapper() {
        return Jackson3.MAPPER;
    }

    private static boolean isPresent(String className) {
        try {
            // false loads without initializing, so the probed class's static setup doesn't run.
            Class.forName(className, false, KeycloakJson.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }
}
