package io.seltanix.prueba.service;

import io.seltanix.prueba.modelo.Usuario;

import java.util.ArrayList;
import java.util.List;

public class UserServiceImpl implements UserService {

	@Override
	public List<Usuario> getAllUsers() {
		Usuario vu1 = new Usuario(100);
		Usuario vu2 = new Usuario(100);
		Usuario vu3 = new Usuario(100);
		Usuario vu4 = new Usuario(100);
		
		List<Usuario> lista = new ArrayList<Usuario>();
		
		lista.add(vu1);
		lista.add(vu2);
		lista.add(vu3);
		lista.add(vu4);
		
		return lista;
	}

	@Override
	public Usuario getUserById(String idParam) {
		
		int id = 0;
		try {
			id = Integer.parseInt(idParam);
		} catch (Exception e) {
			System.out.println("No se pudo parsear a entero:" + idParam);
		}
		
		Usuario vu1 = new Usuario(id);		
		return vu1;
	}

	@Override
	public Usuario cambia(Usuario source, String dato) {
		source.setId(99);
		source.setNombre(dato);
		
		return source;
	}

}
