/*
 * Implements UserService by building users on each call instead of reading any store.
 */
package io.seltanix.prueba.service;

import io.seltanix.prueba.modelo.Usuario;

import java.util.ArrayList;
import java.util.List;

public class UserServiceImpl implements UserService {

	@Override
	public List<Usuario> getAllUsers() {
		// Returns four separate Usuario objects, each constructed with 100.
		Usuario usuario1 = new Usuario(100);
		Usuario usuario2 = new Usuario(100);
		Usuario usuario3 = new Usuario(100);
		Usuario usuario4 = new Usuario(100);
		
		List<Usuario> lista = new ArrayList<Usuario>();
		
		lista.add(usuario1);
		lista.add(usuario2);
		lista.add(usuario3);
		lista.add(usuario4);
		
		return lista;
	}

	@Override
	public Usuario getUserById(String idParam) {
		
		// A string that does not parse leaves id at 0, so "abc" yields a Usuario with id 0 rather
		// than an error.
		int id = 0;
		try {
			id = Integer.parseInt(idParam);
		} catch (Exception e) {
			System.out.println("No se pudo parsear a entero:" + idParam);
		}
		
		return new Usuario(id);
	}

	@Override
	public Usuario cambia(Usuario source, String dato) {
		// Changes and returns the caller's own object, and the id becomes 99 whatever it was.
		source.setId(99);
		source.setNombre(dato);
		
		return source;
	}

}
