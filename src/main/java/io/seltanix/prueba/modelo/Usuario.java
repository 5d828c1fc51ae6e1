/*
 * User with an id given at construction and a name that stays null until setNombre is called.
 */
package io.seltanix.prueba.modelo;

public class Usuario {

    private int id;
    private String nombre;

    public Usuario(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }
}
