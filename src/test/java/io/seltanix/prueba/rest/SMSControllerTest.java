/*
 * End-to-end test of the /send endpoint over real HTTP. Before any test it starts a local SNS stub
 * in a separate JVM, then starts the application and waits for Spark to be ready. Each test posts
 * JSON requests and checks the JSON reply; for accepted messages it also reads the line the stub
 * prints for each Publish it receives. Both tests share one stub and one server, which are stopped
 * after all tests run.
 */
package io.seltanix.prueba.rest;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.amazonaws.http.IdleConnectionReaper;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.seltanix.prueba.Main;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import spark.Spark;

class SMSControllerTest {

    /**
     * Shared by the setup, both tests and the teardown; salidaSns reads the stub's combined output
     * in order, so tests depend on which lines the stub has already printed.
     */
    private static Process sns;
    private static BufferedReader salidaSns;

    @BeforeAll
    static void arranca() throws Exception {
        // The stub's port comes from the SNS_ENDPOINT environment variable, so the stub listens
        // where the application is expected to send its SNS calls.
        String puerto = String.valueOf(URI.create(System.getenv("SNS_ENDPOINT")).getPort());
        // Runs the stub as a single-file source program with the same JDK, merging its error
        // output into standard output so one reader sees everything.
        sns = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/SnsStub.java", puerto)
                .redirectErrorStream(true).start();
        salidaSns = new BufferedReader(new InputStreamReader(sns.getInputStream()));
        // Blocks until the stub prints its startup line, which it does only after its server has
        // started, so the application never calls SNS before the stub is listening.
        salidaSns.readLine();
        Main.main(new String[0]);
        Spark.awaitInitialization();
    }

    @AfterAll
    static void para() {
        Spark.stop();
        sns.destroy();
    }

    private static JsonObject envia(String clave, String mensaje, String telefono) throws Exception {
        // The JSON body is built by string concatenation with no escaping, so arguments must not
        // contain quotes or backslashes.
        HttpRequest request = HttpRequest.newBuilder(URI.create("http://localhost:" + Spark.port() + "/send"))
                .header("credentials", clave)
                .POST(HttpRequest.BodyPublishers.ofString(
                        "{\"mensaje\": \"" + mensaje + "\", \"telefono\": \"" + telefono + "\"}"))
                .build();
        String body = HttpClient.newHttpClient().send(request, HttpResponse.BodyHandlers.ofString()).body();
        return JsonParser.parseString(body).getAsJsonObject();
    }

    @Test
    void enviaSms() throws Exception {
        JsonObject respuesta = envia("clave-de-prueba", "Hola mundo", "+521234567890");

        assertTrue(respuesta.get("exito").getAsBoolean());
        // The result text is expected to be a 36-character UUID-shaped id, matching the MessageId
        // the stub generates for each Publish.
        assertTrue(respuesta.get("resultMsg").getAsString().matches("[0-9a-f-]{36}"));
        assertEquals("127.0.0.1", respuesta.get("ipCaller").getAsString());
        // The stub prints one line per Publish; this read blocks until that line arrives.
        assertEquals("SMS a +521234567890: Hola mundo", salidaSns.readLine());

        // Counts the connection managers the AWS SDK has registered before a second send; equal
        // counts afterwards mean the second request registered no new one.
        int clientes = IdleConnectionReaper.getRegisteredConnectionManagers().size();
        assertTrue(envia("clave-de-prueba", "Otra vez", "+521234567890").get("exito").getAsBoolean());
        assertEquals(clientes, IdleConnectionReaper.getRegisteredConnectionManagers().size());
    }

    @Test
    void rechazos() throws Exception {
        JsonObject claveMala = envia("otra", "Hola", "+521234567890");
        assertFalse(claveMala.get("exito").getAsBoolean());
        assertEquals("Clave Incorrecta", claveMala.get("resultMsg").getAsString());

        JsonObject telefonoMalo = envia("clave-de-prueba", "Hola", "+52123456789a");
        assertFalse(telefonoMalo.get("exito").getAsBoolean());
        assertEquals("Teléfono Incorrecto", telefonoMalo.get("resultMsg").getAsString());

        // A message of a single space must be rejected; its result text is not checked.
        assertFalse(envia("clave-de-prueba", " ", "+521234567890").get("exito").getAsBoolean());
    }
}
