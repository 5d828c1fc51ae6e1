/*
 * Registers a Spark filter that marks every response as JSON and a POST /send route. The route
 * parses the body into a Solicitud and passes its message, its phone and the "credentials" header
 * to the SMSSender singleton, then returns the Respuesta serialized by JsonUtil.
 */
package io.seltanix.prueba.rest;

import com.google.gson.Gson;

import io.seltanix.prueba.modelo.Respuesta;
import io.seltanix.prueba.modelo.Solicitud;
import io.seltanix.prueba.util.JsonUtil;
import io.seltanix.prueba.util.SMSSender;

import spark.Spark;

public class SMSController {

    private Gson gson = new Gson();

    public SMSController() {

        Spark.before((req, res) -> {
            res.type("application/json");
        });

        Spark.post("/send", (req, res) -> {

            Solicitud solicitud = gson.fromJson(req.body(), Solicitud.class);

            String clave = req.headers("credentials");

            Respuesta respuesta = SMSSender.getInstance().send(solicitud.getMensaje(), solicitud.getTelefono(), clave);
            // The caller's IP is added only after the send attempt has finished.
            respuesta.setIpCaller(req.ip());

            return respuesta;
        }, JsonUtil.json());

    }
}
