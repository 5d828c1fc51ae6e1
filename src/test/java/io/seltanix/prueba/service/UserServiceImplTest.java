/*
 * Checks the fixed results UserServiceImpl gives: the size of the user list and its last id, ids
 * parsed from text, and what cambia returns.
 */
package io.seltanix.prueba.service;

import static org.junit.jupiter.api.Assertions.assertEquals;

import io.seltanix.prueba.modelo.Usuario;

import java.util.List;

import org.junit.jupiter.api.Test;

class UserServiceImplTest {

	private UserService servicio = new UserServiceImpl();

	@Test
	void usuarios() {
		List<Usuario> todos = servicio.getAllUsers();
		assertEquals(4, todos.size());
		assertEquals(100, todos.get(3).getId());

		assertEquals(7, servicio.getUserById("7").getId());
		// A non-numeric id is expected to give a user with id 0 rather than throw.
		assertEquals(0, servicio.getUserById("siete").getId());

		Usuario cambiado = servicio.cambia(new Usuario(5), "Ana");
		// cambia is expected to return id 99, not the id 5 passed in, along with the new name.
		assertEquals(99, cambiado.getId());
		assertEquals("Ana", cambiado.getNombre());
	}
}
