package app.galdevan;

/**
 * Interfaz que permite recoger argumentos opcionales de forma sencilla
 */
public interface ArgumentReader {

	/**
	 * Recoge el siguiente argumento opcional.
	 *
	 * @return	Siguiente argumento, o null si no hay ninguno.
	 */
	String nextOptionalArg();

}
