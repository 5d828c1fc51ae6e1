/*
 * Declares user operations: listing users, fetching one by string id, and changing a given user.
 */
package io.seltanix.prueba.service;

import io.seltanix.prueba.modelo.Usuario;

import java.util.List;

public interface UserService {

	List<Usuario> getAllUsers();

	Usuario getUserById(String idParam);

	Usuario cambia(Usuario source, String dato);

}
