package app.log;

/**
 * Interfaz implementada por los proveedores de información a ser utilizados por el
 * {@link	Logger#addAditionalProvider(LogProvider)}.
 */
public interface LogProvider {

	void log(com.renvolia.framework.base.debug.log.LogLevel level, String tag, String message);

	void log(com.renvolia.framework.base.debug.log.LogLevel level, String tag, String message, Throwable t);
}
