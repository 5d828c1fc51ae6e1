/*
 * Starts the service by constructing the SMS controller, whose constructor registers the Spark
 * routes, then prints how many milliseconds that took and the port Spark reports.
 */
package io.seltanix.prueba;

import io.seltanix.prueba.rest.SMSController;

import spark.Spark;

public class Main {

    public static void main(String[] args) {
        
        long start = System.currentTimeMillis();
        
        new SMSController();

        long end = System.currentTimeMillis();
        long diff = end - start;
        
        System.out.println("\n\n"
                + "Tiempo que tardó en arrancar el aplicativo: " 
                + diff 
                + " milisegundos.\n"
                + "Spark levantado en el puerto: "
                + Spark.port()       
                );
    }
}
