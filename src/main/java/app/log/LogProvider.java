package app.log;

/**
 * Interfaz implementada por los proveedores de información a ser utilizados por el
 * {@link	Logger#addAditionalProvider(LogProvider)}.
 */
public interface LogProvider {
}
