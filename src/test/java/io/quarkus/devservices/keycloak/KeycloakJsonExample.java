/*
 * Command-line tool that parses each argument's file as a realm and prints it re-serialized, one
 * file after another.
 */
package io.quarkus.devservices.keycloak;

import java.io.FileInputStream;
import java.io.InputStream;

public class KeycloakJsonExample {

    public static void main(String[] args) throws Exception {
        for (String file : args) {
            try (InputStream is = new FileInputStream(file)) {
                System.out.println(KeycloakJson.writeRealm(KeycloakJson.readRealm(is)));
            }
        }
    }
}
