package app.log;

/**
 * Interfaz que permite loguear de forma sencilla.
 */
public interface Logger {

	/**
	 * Añade un proveedor de información adicional.
	 *
	 * @param	provider	Proveedor de información.
	 */
	void addAditionalProvider(LogProvider provider);

	/**
	 * Elimina el proveedor de información de la lista.
	 *
	 * @param	provider	Proveedor de información.
	 */
	void removeAdditionalProvider(LogProvider provider);


	/**
	 * Registra un mensaje informativo.
	 *
	 * @param	clazz	Clase asociada.
	 * @param	message	Mensaje.
	 */
	void i(String clazz, String... message);

	/**
	 * Idem {@link Logger#i(String, String...)} , pero añadiendo información sobre una excepción.
	 *
	 * @param	clazz	Clase asociada.
	 * @param	exception	Excepción.
	 * @param	message	Mensaje.
	 */
	void i(String clazz, Throwable exception, String... message);

	/**
	 * Registra un mensaje de error.
	 *
	 * @param	clazz	Clase asociada.
	 * @param	message	Mensaje.
	 */
	void e(String clazz, String... message);

	/**
	 * Idem {@link Logger#e(String, String...)} , pero añadiendo información sobre una excepción.
	 *
	 * @param	clazz	Clase asociada.
	 * @param	exception	Excepción.
	 * @param	message	Mensaje.
	 */
	void e(String clazz, Throwable exception, String... message);

	/**
	 * Registra un mensaje de depuración.
	 *
	 * @param	clazz	Clase asociada.
	 * @param	message	Mensaje.
	 */
	void d(String clazz, String... message);

	/**
	 * Idem {@link Logger#d(String, String...)} , pero añadiendo información sobre una excepción.
	 *
	 * @param	clazz	Clase asociada.
	 * @param	exception	Excepción.
	 * @param	message	Mensaje.
	 */
	void d(String clazz, Throwable exception, String... message);

	/**
	 * Registra un mensaje detallado.
	 *
	 * @param	clazz	Clase asociada.
	 * @param	message	Mensaje.
	 */
	void v(String clazz, String... message);

	/**
	 * Idem {@link Logger#v(String, String...)} , pero añadiendo información sobre una excepción.
	 *
	 * @param	clazz	Clase asociada.
	 * @param	exception	Excepción.
	 * @param	message	Mensaje.
	 */
	void v(String clazz, Throwable exception, String... message);

	/**
	 * Registra un mensaje de aviso.
	 *
	 * @param	clazz	Clase asociada.
	 * @param	message	Mensaje.
	 */
	void w(String clazz, String... message);

	/**
	 * Idem {@link Logger#w(String, String...)} , pero añadiendo información sobre una excepción.
	 *
	 * @param	clazz	Clase asociada.
	 * @param	exception	Excepción.
	 * @param	message	Mensaje.
	 */
	void w(String clazz, Throwable exception, String... message);

}
