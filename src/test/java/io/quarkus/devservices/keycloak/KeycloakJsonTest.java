/*
 * Round-trips a realm through KeycloakJson on the normal class path and inside a loader that hides
 * any class named JsonSerialization.
 */
package io.quarkus.devservices.keycloak;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.net.URL;
import java.net.URLClassLoader;

import org.junit.Test;
import org.keycloak.representations.idm.RealmRepresentation;

public class KeycloakJsonTest {

    public static void roundTrip() throws Exception {
        String text = "{\"realm\":\"demo\",\"users\":[{\"username\":\"alice\"},{\"username\":\"bob\"}]}";
        // The second pass parses what the first pass wrote, so writing must keep the realm name
        // and the order of users.
        for (int i = 0; i < 2; i++) {
            RealmRepresentation realm = KeycloakJson.readRealm(new ByteArrayInputStream(text.getBytes()));
            assertEquals("demo", realm.getRealm());
            assertEquals("bob", realm.getUsers().get(1).getUsername());
            text = KeycloakJson.writeRealm(realm);
        }
    }

    @Test
    public void jackson2() throws Exception {
        roundTrip();
    }

    @Test
    public void jackson3WithoutJsonSerialization() throws Exception {
        URL[] dirs = {new URL("file:target/classes/"), new URL("file:target/test-classes/")};
        // A fresh copy of this test class is loaded and its static roundTrip is invoked, so
        // KeycloakJson runs under this loader.
        new URLClassLoader(dirs, getClass().getClassLoader()) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (name.endsWith(".JsonSerialization")) {
                    throw new ClassNotFoundException(name);
                }
                // This package is defined anew here, child-first, so its classes link against the
                // hidden class instead of reusing the parent's copies.
                return name.startsWith(KeycloakJson.class.getPackageName()) ? findClass(name) : super.loadClass(name, resolve);
            }
        }.loadClass(getClass().getName()).getMethod("roundTrip").invoke(null);
    }
}
