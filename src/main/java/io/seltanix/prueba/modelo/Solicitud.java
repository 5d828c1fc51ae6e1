/*
 * Incoming SMS request: message text and phone number, read through getters.
 */
package io.seltanix.prueba.modelo;

public class Solicitud {

    private String mensaje;
    private String telefono;

    public String getMensaje() {
        return mensaje;
    }

    public String getTelefono() {
        return telefono;
    }
}
