/*
 * Holds the outcome of one SMS send request: when it was made, the text, the phone number, whether
 * it succeeded and a result text, plus the caller's IP. The outcome and caller IP can be changed
 * after construction; the request data cannot.
 */
package io.seltanix.prueba.modelo;

public class Respuesta {

    private long fecha;
    private String mensaje;
    private String telefono;
    private boolean exito;
    private String resultMsg;
    /**
     * Not set by the constructor, so it stays null until setIpCaller is called, and toString then
     * prints null.
     */
    private String ipCaller;

    public Respuesta(long fecha, String mensaje, String telefono, boolean exito, String resultMsg) {
        this.fecha = fecha;
        this.mensaje = mensaje;
        this.telefono = telefono;
        this.exito = exito;
        this.resultMsg = resultMsg;
    }

    public void setExito(boolean exito) {
        this.exito = exito;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setIpCaller(String ipCaller) {
        this.ipCaller = ipCaller;
    }

    @Override
    public String toString() {
        return "Respuesta [fecha=" + fecha + ", mensaje=" + mensaje + ", telefono=" + telefono
                + ", exito=" + exito + ", resultMsg=" + resultMsg + ", ipCaller=" + ipCaller + "]";
    }
}
